/*
 * Date helpers that truncate times to local midnight, name weekdays from string resources and
 * build day labels with English ordinal suffixes. The public wrappers startOfDay and
 * getWeekdayName delegate to private implementations, and formatDayLabel combines SimpleDateFormat
 * output with ordinalSuffix. Every calculation uses the device's default locale and time zone
 * through Calendar.getInstance and Locale.getDefault.
 */
package app.util3;

import android.content.Context;

import in.galrelix.rapl.R;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public abstract class DateUtils2 {
    public static final Date startOfDay(final Date date) {
        return startOfDayOf(date);
    }

    public static final String getWeekdayName(final int day, final Context context) {
        return weekdayName(day, context);
    }

    /**
     * Builds a label such as "3rd" or, with shouldShowMonth, "3rd" followed by a space and the
     * capitalized month abbreviation. When DateHelpersKt reports the date outside the current
     * year, the year is appended after the month.
     */
    public static final String formatDayLabel(final Date date, final boolean shouldShowMonth) {
        String str;
        DateFormat dateFormat = new SimpleDateFormat("d", Locale.getDefault());
        DateFormat monthFormat = new SimpleDateFormat("MMM", Locale.getDefault());

        if (!DateHelpersKt.instance.isSameYear(date.getTime())) {
            monthFormat = new SimpleDateFormat("MMM yyyy", Locale.getDefault());
        }

        String dayOfMonth = dateFormat.format(date);

        if (shouldShowMonth) {
            String month = AppHelper.helper.capitalize(monthFormat.format(date));
            // The "d" pattern yields a day without padding, 1 to 31, so parseInt always gets a
            // plain number here.
            str = dayOfMonth + ordinalSuffix(Integer.parseInt(dayOfMonth)) + ' ' + month;

        } else {
            str = dayOfMonth + ordinalSuffix(Integer.parseInt(dayOfMonth));
        }

        return str;
    }

    /**
     * Same truncation as startOfDayOf but on raw epoch milliseconds, for example any time on a
     * given local day maps to that day's 00:00:00.000.
     */
    public static final long startOfDayMillis(final long epochMillis) {
        final Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(epochMillis);

        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);

        return cal.getTimeInMillis();
    }

    /**
     * The date truncated to local midnight.
     */
    private static final Date startOfDayOf(final Date date) {
        final Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);

        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);

        return new Date(calendar.getTimeInMillis());
    }

    public static final String ordinalSuffix(final int n) {
        // Within day-of-month range, 11, 12 and 13 get "th" and the others follow their last
        // digit: 1 gives "st", 22 gives "nd", 23 gives "rd", 14 gives "th".
        return (n < 11 || n >= 14) ?
                switch (n % 10) {
                    case 1 -> "st";
                    case 2 -> "nd";
                    case 3 -> "rd";
                    default -> "th";
                } : "th";
    }

    /**
     * Numbering follows Calendar.DAY_OF_WEEK, where 1 is Sunday; 7 and any value outside 1 to 6
     * fall through to Saturday.
     */
    private static final String weekdayName(final int day, final Context context) {
        String string = switch (day) {
            case 1 -> context.getString(R.string.sunday);
            case 2 -> context.getString(R.string.monday);
            case 3 -> context.getString(R.string.tuesday);
            case 4 -> context.getString(R.string.wednesday);
            case 5 -> context.getString(R.string.thursday);
            case 6 -> context.getString(R.string.friday);
            default -> context.getString(R.string.saturday);
        };

        return string;
    }
}
