/*
 * Catalogue of supported languages, each with a lower-case code, an English name, a name in its
 * own script and a right-to-left flag. A static block indexes every constant by code and by
 * English name. The two lookups consult those maps and fall back to English for anything unknown.
 */
package rapl.models;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public enum Language {
    AR("ar", "Arabic", "\u0627\u0644\u0639\u064e\u0631\u064e\u0628\u0650\u064a\u064e\u0651\u0629", true),
    BN("bn", "Bangla", "\u09ac\u09be\u0982\u09b2\u09be", false),
    PT_BR("pt_br", "Brazilian Portuguese", "Portugues do Brasil", false),
    ZH_HANS("zh_hans", "Chinese (Simplified)", "\u7b80\u4f53\u4e2d\u6587", false),
    ZH_HANT("zh_hant", "Chinese (Traditional)", "\u7e41\u9ad4\u4e2d\u6587", false),
    CS("cs", "Czech", "\u010de\u0161tina", false),
    EN("en", "English", "English", false),
    EN_US("en_us", "English (US)", "English (United States)", false),
    DE("de", "German", "Deutsch", false),
    GU("gu", "Gujarati", "\u0a97\u0ac1\u0a9c\u0ab0\u0abe\u0aa4\u0ac0", false),
    HI("hi", "Hindi", "\u0939\u093f\u0902\u0926\u0940", false),
    ID("id", "Indonesian", "Bahasa Indonesia", false),
    KN("kn", "Kannada", "\u0c95\u0ca8\u0ccd\u0ca8\u0ca1", false),
    ML("ml", "Malayalam", "\u0d2e\u0d32\u0d2f\u0d3e\u0d33\u0d02", false),
    MR("mr", "Marathi", "\u092e\u0930\u093e\u0920\u0940", false),
    MS("ms", "Malay", "Bahasa Melayu", false),
    OR("or", "Odiya", "\u0b13\u0b21\u0b3f\u0b06", false),
    PA("pa", "Punjabi", "\u0a2a\u0a70\u0a1c\u0a3e\u0a2c\u0a40", false),
    SI("si", "Sinhala", "\u0dc3\u0dd2\u0d82\u0dc4\u0dbd", false),
    ES("es", "Spanish", "Espa\u00f1ol", false),
    TA("ta", "Tamil", "\u0ba4\u0bae\u0bbf\u0bb4\u0bcd", false),
    TE("te", "Telugu", "\u0c24\u0c46\u0c32\u0c41\u0c17\u0c41", false),
    TH("th", "Thai", "\u0e20\u0e32\u0e29\u0e32\u0e44\u0e17\u0e22", false),
    UR("ur", "Urdu", "\u0627\u064f\u0631\u062f\u064f\u0648", true),
    VI("vi", "Vietnamese", "Ti\u1ebfng Vi\u1ec7t", false);

    /**
     * Sized to the constant count and filled once in the static block below. That block runs after
     * every constant is built, so values() is complete there.
     */
    private static final Map<String, Language> byCode = new HashMap<>(Language.values().length);
    private static final Map<String, Language> byName = new HashMap<>(Language.values().length);

    static {
        for (Language language : Language.values()) {
            byCode.put(language.getCode(), language);
            byName.put(language.getEnglishName(), language);
        }
    }


    private final String code;
    private final String englishName;
    private final String nativeName;
    private final boolean rtl;

    Language(final String code, final String englishName, final String nativeName, boolean rtl) {
        this.code = code;
        this.englishName = englishName;
        this.nativeName = nativeName;
        this.rtl = rtl;
    }

    public static Language fromCode(final String code) {
        // Lower-cases with Locale.ENGLISH so the match does not depend on the device locale; PT_BR
        // becomes pt_br and finds PT_BR. Unknown codes give EN, and a null code throws
        // NullPointerException.
        Language language = byCode.get(code.toLowerCase(Locale.ENGLISH));
        return language == null ? EN : language;
    }

    public static Language fromName(final String name) {
        // Exact, case-sensitive match on the English name, so Spanish finds ES but spanish falls
        // back to EN.
        Language language = byName.get(name);
        return language == null ? EN : language;
    }

    public String getNativeName() {
        return nativeName;
    }

    public String getCode() {
        return code;
    }

    public String getEnglishName() {
        return englishName;
    }


    /**
     * True only for AR and UR in this list.
     */
    public boolean isRtl() {
        return rtl;
    }
}
