/*
 * Formats text for TextViews in two ways. One is Markdown, rendered through a Markwon instance
 * built on first use. The other is SpannableStrings that set a typeface, color, alignment and size
 * on a whole string or on the last regex match of a keyword. Every Markdown alias and the
 * companion go through setStyledText, which builds the renderer on demand, so no setup call is
 * needed first. The span builders each return a new SpannableString and change no shared state.
 */
package app.util3;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.AlignmentSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Window;
import android.widget.TextView;

import io.noties.markwon.Markwon;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kotlin.jvm.internal.Intrinsics;

public final class TextStyler {
    public static final TextStyler instance = new TextStyler();

    private TextStyler() {
    }

    /** Renders the Markdown that titles, questions, choices and descriptions are written in. */
    private static Markwon markwon;

    public static final TextStylerCompanion companion = new TextStylerCompanion();

    /** Builds the Markdown renderer once, from the application context. */
    public static synchronized void init(Context context) {
        // The null check runs under the class lock, so the renderer is built only once and later
        // calls return straight away.
        if (markwon == null) {
            // The application context is stored instead of the view's, so the static field does
            // not keep an Activity alive.
            markwon = Markwon.create(context.getApplicationContext());
        }
    }

    /** Shows the Markdown text in the view, styled; null shows nothing. */
    public static void setStyledText(TextView view, String text) {
        // Calling init here means callers need not have called it beforehand.
        init(view.getContext());
        markwon.setMarkdown(view, text == null ? "" : text);
    }

    // setStyledText under the names that callers written for other versions use.

    public static void setFormattedText(TextView view, String text) {
        setStyledText(view, text);
    }

    public static void setText(TextView view, String text) {
        setStyledText(view, text);
    }

    public static void applyStyle(TextView view, String text) {
        setStyledText(view, text);
    }

    public static void applyText(TextView view, String text) {
        setStyledText(view, text);
    }

    public static void applyTextStyle(TextView view, String text) {
        setStyledText(view, text);
    }

    public static void setStyledChoiceText(TextView view, String text) {
        setStyledText(view, text);
    }

    public static void styleText(TextView view, String text) {
        setStyledText(view, text);
    }

    /** The styling entry point as an object, for callers that hold it. */
    public static final class TextStylerCompanion {

        private TextStylerCompanion() {
        }

        public void apply(TextView view, String text) {
            setStyledText(view, text);
        }
    }

    /**
     * Adds the window flag whose bit value is Integer.MIN_VALUE, then applies color to this
     * window's status bar.
     */
    public static final void setStatusBar(Window window, int color) {
        Intrinsics.checkNotNullParameter(window, "window");
        window.addFlags(Integer.MIN_VALUE);
        window.setStatusBarColor(color);
    }


    /**
     * keyword is compiled as a regular expression, so characters such as '.' or '(' keep their
     * regex meaning. Only the last match is styled: for "a-b-a" with keyword "a", the matches at
     * 0..1 and 4..5 leave only 4..5 colored and set in font. With no match, both spans cover the
     * empty range 0..0 and the text looks unchanged.
     */
    public static final SpannableString highlightLastMatch(String string, String keyword, Typeface font, int color) {
        Intrinsics.checkNotNullParameter(string, "string");
        Intrinsics.checkNotNullParameter(keyword, "keyword");
        Intrinsics.checkNotNullParameter(font, "font");

        Pattern pattern = Pattern.compile(keyword.toString());
        Matcher matcher = pattern.matcher(string);

        int lastMatchStart = 0;
        int lastMatchEnd = 0;
        // Each find overwrites the bounds, so after the loop they hold the final match.
        while (matcher.find()) {
            lastMatchStart = matcher.start();
            lastMatchEnd = matcher.end();
        }

        SpannableString spannableString = new SpannableString(string);
        spannableString.setSpan(new ForegroundColorSpan(color), lastMatchStart, lastMatchEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new CustomTypefaceSpan(font), lastMatchStart, lastMatchEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spannableString;
    }


    /**
     * Applies font and an alignment to the whole string, and a size only when one is given. A null
     * sizeInPixels keeps the TextView's own text size.
     */
    public static final SpannableString styleText(String string, Typeface font, Integer sizeInPixels) {
        Intrinsics.checkNotNullParameter(string, "string");
        Intrinsics.checkNotNullParameter(font, "font");

        SpannableString spannable = new SpannableString(string);
        spannable.setSpan(new CustomTypefaceSpan(font), 0, spannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Right-to-left mode picks ALIGN_OPPOSITE, and left-to-right picks ALIGN_NORMAL.
        if (AppHelper.Companion.isRtl()) {
            spannable.setSpan(new AlignmentSpan.Standard(Layout.Alignment.ALIGN_OPPOSITE), 0, spannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            spannable.setSpan(new AlignmentSpan.Standard(Layout.Alignment.ALIGN_NORMAL), 0, spannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        if (sizeInPixels != null) {
            // The true argument makes AbsoluteSizeSpan read the number as dp, so 16 renders at
            // 16dp scaled by screen density.
            spannable.setSpan(new AbsoluteSizeSpan(sizeInPixels, true), 0, spannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        return spannable;
    }

    /**
     * Works like styleText, with a ForegroundColorSpan in color over the whole string added first.
     */
    public static final SpannableString styleTextWithColor(
            String string,
            Typeface font,
            Integer sizeInPixels,
            int color) {
        Intrinsics.checkNotNullParameter(string, "string");
        Intrinsics.checkNotNullParameter(font, "font");

        SpannableString spannable = new SpannableString(string);

        spannable.setSpan(new ForegroundColorSpan(color), 0, spannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new CustomTypefaceSpan(font), 0, spannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        if (AppHelper.Companion.isRtl()) {
            spannable.setSpan(new AlignmentSpan.Standard(Layout.Alignment.ALIGN_OPPOSITE), 0, spannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            spannable.setSpan(new AlignmentSpan.Standard(Layout.Alignment.ALIGN_NORMAL), 0, spannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        if (sizeInPixels != null) {
            spannable.setSpan(new AbsoluteSizeSpan(sizeInPixels, true), 0, spannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        return spannable;
    }


    /**
     * Instance method, reached through TextStyler.instance. keyword and count are both compiled as
     * regexes, and only the last match of each is styled: keyword in keywordColor, count in
     * countColor, both in font. For "Apples 3 apples" with keyword "apples" and count "3", the
     * keyword span is 9..15, since the capitalised first word does not match, and the count span
     * is 7..8.
     */
    public final SpannableString highlightKeywordAndCount(String string, String keyword, Typeface font, int countColor, String count, int keywordColor) {
        Intrinsics.checkNotNullParameter(string, "string");
        Intrinsics.checkNotNullParameter(keyword, "keyword");
        Intrinsics.checkNotNullParameter(font, "font");
        Intrinsics.checkNotNullParameter(count, "count");

        Pattern keywordPattern = Pattern.compile(keyword.toString());
        Pattern countPattern = Pattern.compile(count.toString());

        Matcher keywordMatcher = keywordPattern.matcher(string);
        Matcher countMatcher = countPattern.matcher(string);

        int keywordMatchStart = 0;
        int keywordMatchEnd = 0;
        while (keywordMatcher.find()) {
            keywordMatchStart = keywordMatcher.start();
            keywordMatchEnd = keywordMatcher.end();
        }

        // Tracked apart from the keyword bounds, so either one can be absent. An absent one stays
        // at the empty range 0..0.
        int countMatchStart = 0;
        int countMatchEnd = 0;
        while (countMatcher.find()) {
            countMatchStart = countMatcher.start();
            countMatchEnd = countMatcher.end();
        }

        SpannableString spannableString = new SpannableString(string);

        spannableString.setSpan(new ForegroundColorSpan(keywordColor), keywordMatchStart, keywordMatchEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new CustomTypefaceSpan(font), keywordMatchStart, keywordMatchEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        spannableString.setSpan(new ForegroundColorSpan(countColor), countMatchStart, countMatchEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new CustomTypefaceSpan(font), countMatchStart, countMatchEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spannableString;
    }




}
