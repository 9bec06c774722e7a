/*
 * Keeps a process-wide cache of asset typefaces keyed by short names. init loads the WorkSans
 * typefaces into one shared static map, and only while that map is null. getFont and getTypeface
 * then read from the map through the companion object, so init must run before any lookup. A
 * lookup throws instead of returning null when init has not run or the name was never loaded.
 */
package app.util3;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Typeface;

import java.util.HashMap;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class FontManager {
    /**
     * Raw map from font name to Typeface, shared by every companion alias and null until init
     * runs.
     */
    private static HashMap fonts;
    public static final Companion companion = new Companion();
    // The same companion under the other names callers use.
    public static final Companion Companion = companion;
    public static final Companion instance = companion;
    public static final Companion INSTANCE = companion;

    public static final HashMap getFonts() {
        return fonts;
    }

    /**
     * Replaces the whole map. Passing null makes lookups throw until init loads the fonts again.
     */
    public static final void setFonts(HashMap hashMap) {
        fonts = hashMap;
    }

    /**
     * Both static lookups delegate to the companion, so they fail in the same ways.
     */
    public static final Typeface getFont(String str) {
        return companion.getTypeface(str);
    }

    public static final Typeface getTypeface(String str) {
        return companion.getTypeface(str);
    }

    /**
     * Synchronized on the FontManager class, while loadFonts also locks the companion object. A
     * call made after the map exists returns without loading anything.
     */
    public static final synchronized void init(Context context) {
        companion.loadFonts(context);
    }

    public static class FontManagerCompanion {
        public FontManagerCompanion(DefaultConstructorMarker constructorMarker) {
            this();
        }

        private FontManagerCompanion() {
        }

        public final synchronized void loadFonts(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            // The map is installed before any typeface is created. A second caller waiting on the
            // lock therefore finds it non-null and skips loading.
            if (FontManager.getFonts() == null) {
                FontManager.setFonts(new HashMap());
                AssetManager assets = context.getAssets();
                HashMap fonts = FontManager.getFonts();
                if (fonts == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("fonts");
                    fonts = null;
                }
                Intrinsics.checkNotNull(assets);
                HashMap hashMap = null;
                // Only "worksansSemiBold" and "worksansRegular" are loaded; any other name passed
                // to getTypeface fails.
                fonts.put("worksansSemiBold", loadTypeface(assets, "fonts/WorkSans/WorkSans-SemiBold.ttf"));
                HashMap fonts2 = FontManager.getFonts();
                if (fonts2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("fonts");
                } else {
                    hashMap = fonts2;
                }
                hashMap.put("worksansRegular", loadTypeface(assets, "fonts/WorkSans/WorkSans-Regular.ttf"));
            }
        }

        private final Typeface loadTypeface(AssetManager assetManager, String str) {
            Typeface createFromAsset = Typeface.createFromAsset(assetManager, str);
            Intrinsics.checkNotNullExpressionValue(createFromAsset, "createFromAsset(...)");
            return createFromAsset;
        }

        /**
         * Throws UninitializedPropertyAccessException when the map is null, and
         * NullPointerException when flag names no loaded font.
         */
        public final Typeface getTypeface(String flag) {
            Intrinsics.checkNotNullParameter(flag, "flag");
            HashMap fonts = FontManager.getFonts();
            if (fonts == null) {
                Intrinsics.throwUninitializedPropertyAccessException("fonts");
                fonts = null;
            }
            Object obj = fonts.get(flag);
            Intrinsics.checkNotNull(obj);
            return (Typeface) obj;
        }

        public final Typeface getFont(String flag) {
            return getTypeface(flag);
        }
    }

    public static final class Companion extends FontManagerCompanion {
        private Companion() {
            super((DefaultConstructorMarker) null);
        }
    }
}
