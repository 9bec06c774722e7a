/*
 * Copies SharedPrefs entries into PrefsStore. dump forwards to Companion.dumpPrefs, which writes
 * each int, string, boolean, long or float value under its key with the matching put call. It then
 * runs dumpDataStore, which walks the same entries again and reads PrefsStore's getAll string.
 */
package app.prefs;

import app.storage.SharedPrefs;

import java.util.Map;
import java.util.Set;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class PrefsDumper {

    public static final Companion Companion = new Companion(null);
    public static final void dump() {
        Companion.dumpPrefs();
    }
    public static final class Companion {

        private Companion() {
        }
        /**
         * The marker argument is ignored; this forwards to the private constructor and backs the
         * static Companion field.
         */
        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }

        private final void dumpDataStore() {
            for (Map.Entry entry : (Set<Map.Entry>) SharedPrefs.getAll().entrySet()) {
                String key = (String) entry.getKey();
                Object value = entry.getValue();
                new StringBuilder().append("prefs : ").append(key).append(" - ").append(value);
            }
            String string = PrefsStore.Companion.getAll();
            new StringBuilder().append("dataStore String: ").append(string);
        }

        /**
         * dumpDataStore runs only after the loop has passed every entry.
         */
        public final void dumpPrefs() {
            for (Map.Entry entry : (Set<Map.Entry>) SharedPrefs.getAll().entrySet()) {
                String key = (String) entry.getKey();
                Object value = entry.getValue();
                // Values are matched by runtime type, so a null value, or a value of any other
                // type, fits no branch and is left out of PrefsStore without error.
                if (value instanceof Integer) {
                    PrefsStore.Companion companion = PrefsStore.Companion;
                    // A null key makes Intrinsics.checkNotNull throw, which stops the copy and
                    // leaves later entries unwritten.
                    Intrinsics.checkNotNull(key);
                    companion.putIntBlocking(key, ((Number) value).intValue());
                } else if (value instanceof String) {
                    PrefsStore.Companion companion2 = PrefsStore.Companion;
                    Intrinsics.checkNotNull(key);
                    companion2.putStringBlocking(key, (String) value);
                } else if (value instanceof Boolean) {
                    PrefsStore.Companion companion3 = PrefsStore.Companion;
                    Intrinsics.checkNotNull(key);
                    companion3.putBooleanBlocking(key, (Boolean) value);
                } else if (value instanceof Long) {
                    PrefsStore.Companion companion4 = PrefsStore.Companion;
                    Intrinsics.checkNotNull(key);
                    companion4.putLongBlocking(key, ((Number) value).longValue());
                } else if (value instanceof Float) {
                    PrefsStore.Companion companion5 = PrefsStore.Companion;
                    Intrinsics.checkNotNull(key);
                    companion5.putFloatBlocking(key, ((Number) value).floatValue());
                }
            }
            dumpDataStore();
        }

    }

}
