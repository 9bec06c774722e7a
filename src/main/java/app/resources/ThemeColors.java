/*
 * Resolves a colour key to an ARGB int, trying the organization's colour string first and the
 * app's colour resource second. The organization's colour set is looked up once in the constructor
 * through OrgRepository and kept, so later changes to the stored organization are not seen by an
 * existing instance. getColor and colorFor behave the same.
 */
package app.resources;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import app.model.OrgSettingsColors;
import app.model.Organization;
import app.repository.OrgRepository;

import in.galrelix.rapl.R;

/**
 * The stored organization's theme colours, read once when this is built. A colour is asked for by
 * its key: "highlight", "lowlight", "original", "substitute", "bound", "normal", "active",
 * "success", "warn" or "separator". A key the organization gives no valid colour for falls back
 * to the app's own colour for that key.
 */
public class ThemeColors {

    private final Context context;
    private final OrgSettingsColors colors;

    public ThemeColors(Context context) {
        this.context = context;
        Organization org = new OrgRepository().getCurrentOrg();
        // Null when there is no stored organization or it has no settings; getColor then uses the
        // app colours for every key.
        colors = (org != null && org.getSettings() != null) ? org.getSettings().getColors() : null;
    }

    /**
     * The key must not be null: switching on a null String throws NullPointerException.
     */
    public int getColor(String key) {
        String value = colors == null ? null : orgColor(key);
        // Null and empty strings both skip parsing; a value such as "#RRGGBB" or "#AARRGGBB" is
        // parsed, while one without "#" throws and falls back.
        if (!TextUtils.isEmpty(value)) {
            try {
                return Color.parseColor(value);
            } catch (IllegalArgumentException ignored) {
                // An unparsable value falls back like a missing one.
            }
        }
        return ContextCompat.getColor(context, defaultColor(key));
    }

    public int colorFor(String key) {
        return getColor(key);
    }

    private String orgColor(String key) {
        switch (key) {
            case "highlight":
                return colors.getHighLight();
            case "lowlight":
                return colors.getLowLight();
            case "original":
                return colors.getOriginal();
            case "substitute":
                return colors.getSubstitute();
            case "bound":
                return colors.getBound();
            case "normal":
                return colors.getNormal();
            case "active":
                return colors.getActive();
            case "success":
                return colors.getSuccess();
            case "warn":
                return colors.getWarn();
            case "separator":
                return colors.getSeparator();
            default:
                // An unknown key gives null, so getColor falls back to the app colour.
                return null;
        }
    }

    /**
     * Returns a colour resource id, not a colour; getColor resolves it through ContextCompat for
     * the given context.
     */
    private static int defaultColor(String key) {
        switch (key) {
            case "lowlight":
                return R.color.alice_blue;
            case "substitute":
                return R.color.white;
            case "bound":
                return R.color.veryLightGrey;
            case "normal":
                return R.color.suvaGray;
            case "success":
                return R.color.kellyGreen;
            case "warn":
                return R.color.red;
            case "separator":
                return R.color.separator;
            default:
                // highlight, original, active and unknown keys
                return R.color.blueWhale;
        }
    }
}
