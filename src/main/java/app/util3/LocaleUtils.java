/*
 * Applies the language stored in preferences to a context's resources. wrap reads
 * "rapl_default_language", which defaults to the code of Language.EN, upper-cases it and maps it
 * to a Locale through toLocale. It then sets that Locale as the JVM default. On API 26 and above
 * it returns a new configuration context; below that it updates the given context's resources in
 * place and returns that same context.
 */
package app.util3;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;

import java.util.Locale;

import kotlin.text.StringsKt;

import rapl.models.Language;

import app.prefs.PrefsStore;

public final class LocaleUtils {
    public static final LocaleUtils INSTANCE = new LocaleUtils();

    /**
     * Codes are matched ignoring case, so the upper-cased input still matches. An unmatched code
     * goes to new Locale(language), which lowercases it, so "FR" becomes fr.
     */
    private final Locale toLocale(String language) {
        Locale locale;
        if (StringsKt.equals(Language.ZH_HANS.getCode(), language, true)) {
            locale = Locale.SIMPLIFIED_CHINESE;
        } else if (StringsKt.equals(Language.ZH_HANT.getCode(), language, true)) {
            locale = Locale.TRADITIONAL_CHINESE;
        } else if (StringsKt.equals(Language.PT_BR.getCode(), language, true)) {
            locale = new Locale("pt", "BR");
        } else if (StringsKt.equals(Language.ID.getCode(), language, true)) {
            // Indonesian uses "in", the legacy language code that Java's Locale keeps for it.
            locale = new Locale("in", "ID");
        } else if (StringsKt.equals(Language.EN_US.getCode(), language, true)) {
            locale = Locale.US;
        } else {
            locale = new Locale(language);
        }
        return locale;
    }

    private LocaleUtils() {
    }

    public static final Context wrap(Context context) {
        return INSTANCE.applyLocale(context);
    }

    private final Context applyLocale(Context context) {
        String language = PrefsStore.Companion.getString("rapl_default_language", Language.EN.getCode());
        Locale locale = Locale.ENGLISH;
        String upperCase = language.toUpperCase(locale);
        return Build.VERSION.SDK_INT > 25 ? updateConfiguration(context, upperCase) : updateConfigurationLegacy(context, upperCase);
    }

    private final Context updateConfigurationLegacy(Context context, String language) {
        Locale locale = toLocale(language);
        Locale.setDefault(locale);
        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        // Before API 26, the deprecated locale field and updateConfiguration change the Resources
        // the context already holds, which is why the same context is returned.
        configuration.locale = locale;
        configuration.setLayoutDirection(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        return context;
    }

    private final Context updateConfiguration(Context context, String language) {
        Locale locale = toLocale(language);
        Locale.setDefault(locale);
        Configuration configuration = context.getResources().getConfiguration();
        configuration.setLocale(locale);
        configuration.setLayoutDirection(locale);
        Context createConfigurationContext = context.createConfigurationContext(configuration);
        return createConfigurationContext;
    }
}
