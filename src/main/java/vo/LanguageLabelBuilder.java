/*
 * Gathers the inputs for building a language label: the context, the Language, the code that
 * decides alignment, two text sizes and several display flags. It does no formatting itself. Every
 * alias setter writes one of the fields that has a plain getter, so the last call for a field
 * decides its value. The text sizes are boxed and stay null until set. showNativeName starts true
 * and the other flags start false.
 */
package vo;

import android.content.Context;

import rapl.models.Language;

/**
 * What AppHelper.formatLanguageLabel and formatLanguageName need to build a language's two-line
 * label: the native name over the English name, their text sizes, which colours to use and how the
 * lines align. The screens fill it under the setter names of their own versions, which set the
 * same fields.
 */
public class LanguageLabelBuilder {

    private Context context;
    private Language language;
    /** The code of the language whose direction the alignment follows. */
    private String languageCode;
    private Integer highlightTextSize;
    private Integer normalTextSize;
    private boolean highlightSelected;
    private boolean defaultSelected;
    private boolean mirrored;
    private boolean showFlag;
    /**
     * The native-name line is on unless setShowNativeName(false) is called.
     */
    private boolean showNativeName = true;

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public Language getLanguage() {
        return language;
    }

    public void setLanguage(Language language) {
        this.language = language;
    }

    public String getLanguageCode() {
        return languageCode;
    }

    public void setLanguageCode(String languageCode) {
        this.languageCode = languageCode;
    }

    public void setCode(String code) {
        setLanguageCode(code);
    }

    /**
     * setText writes languageCode, the same field that setCode and setLanguageCode write.
     */
    public void setText(String text) {
        setLanguageCode(text);
    }

    public Integer getHighlightTextSize() {
        return highlightTextSize;
    }

    public void setHighlightTextSize(Integer highlightTextSize) {
        this.highlightTextSize = highlightTextSize;
    }

    /**
     * The int argument is boxed into the Integer field. setPrimaryTextSize and setTextSize both
     * set the highlight size.
     */
    public void setPrimaryTextSize(int size) {
        setHighlightTextSize(size);
    }

    public void setTextSize(int size) {
        setHighlightTextSize(size);
    }

    public Integer getNormalTextSize() {
        return normalTextSize;
    }

    public void setNormalTextSize(Integer normalTextSize) {
        this.normalTextSize = normalTextSize;
    }

    /**
     * setSecondaryTextSize and setSubTextSize both set the normal size.
     */
    public void setSecondaryTextSize(int size) {
        setNormalTextSize(size);
    }

    public void setSubTextSize(int size) {
        setNormalTextSize(size);
    }

    public boolean isHighlightSelected() {
        return highlightSelected;
    }

    public void setHighlightSelected(boolean highlightSelected) {
        this.highlightSelected = highlightSelected;
    }

    public void setSelected(boolean selected) {
        setHighlightSelected(selected);
    }

    public boolean isDefaultSelected() {
        return defaultSelected;
    }

    public void setDefaultSelected(boolean defaultSelected) {
        this.defaultSelected = defaultSelected;
    }

    /**
     * setThemed writes defaultSelected.
     */
    public void setThemed(boolean themed) {
        setDefaultSelected(themed);
    }

    public boolean isMirrored() {
        return mirrored;
    }

    public void setMirrored(boolean mirrored) {
        this.mirrored = mirrored;
    }

    /**
     * setLeftToRight and setRightAligned both pass their value straight to the mirrored flag. So
     * setLeftToRight(true) and setRightAligned(true) leave the same state.
     */
    public void setLeftToRight(boolean leftToRight) {
        setMirrored(leftToRight);
    }

    public void setRightAligned(boolean rightAligned) {
        setMirrored(rightAligned);
    }

    public boolean isShowFlag() {
        return showFlag;
    }

    public void setShowFlag(boolean showFlag) {
        this.showFlag = showFlag;
    }

    public boolean isShowNativeName() {
        return showNativeName;
    }

    public void setShowNativeName(boolean showNativeName) {
        this.showNativeName = showNativeName;
    }
}
