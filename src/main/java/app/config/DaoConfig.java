/*
 * Configures one SharedPreferences instance and passes it to SharedPrefs.init; the outer class has
 * a private constructor and serves only as the holder for Builder. The setters may be called in
 * any order and each returns the builder for chaining. build() must come last and needs a context.
 */
package app.config;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import app.storage.SharedPrefs;

/**
 * Settings of the app's old SharedPreferences store. DatabaseSetupMigration builds it once so that
 * the stored values can be read through SharedPrefs and copied into the DataStore.
 */
public final class DaoConfig {

    private DaoConfig() {
    }

    /** Collects where the preferences live; build() opens them and hands them to SharedPrefs. */
    public static final class Builder {
        private Context context;
        /**
         * Used only for a named store; if never set it is 0, and it is ignored when the default
         * preferences are chosen.
         */
        private int mode;
        private String prefsName;
        private boolean useDefaultSharedPreference;

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder setMode(int mode) {
            this.mode = mode;
            return this;
        }

        public Builder setPrefsName(String prefsName) {
            this.prefsName = prefsName;
            return this;
        }

        public Builder setUseDefaultSharedPreference(boolean useDefaultSharedPreference) {
            this.useDefaultSharedPreference = useDefaultSharedPreference;
            return this;
        }

        /** Opens the default preferences, or the named ones in the given mode, for SharedPrefs. */
        public void build() {
            // Checked first because both branches below read the context.
            if (context == null) {
                throw new IllegalStateException("Context not set, please set context before building the preferences.");
            }
            // useDefaultSharedPreference true overrides both name and mode; otherwise a missing
            // name falls back to the package name as the store name.
            SharedPreferences preferences = useDefaultSharedPreference
                    ? PreferenceManager.getDefaultSharedPreferences(context)
                    : context.getSharedPreferences(prefsName != null ? prefsName : context.getPackageName(), mode);
            // build returns nothing; its only result is this init call, so calling build again
            // hands SharedPrefs another store.
            SharedPrefs.init(preferences);
        }
    }
}
