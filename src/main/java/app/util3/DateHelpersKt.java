/*
 * Turns dates and epoch millisecond values into display labels and wire timestamps. A single
 * DateFormatter held in a static field does all the work, and each static method on the outer
 * class forwards its arguments to it, so callers need no instance. Labels use SimpleDateFormat in
 * the default locale and zone. Relative phrases such as hours or days ago come from Android plural
 * resources read through a Context, and ISO strings are printed in UTC with English digits.
 * Several helpers change the fields of a Calendar the caller passes in before formatting it, and
 * every call builds fresh formatters and reads the clock itself.
 */
package app.util3;

import android.content.Context;
import android.text.format.DateUtils;

import in.galrelix.rapl.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import kotlin.text.StringsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class DateHelpersKt {
    /**
     * Shared formatter behind every static wrapper below; DateFormatter has no fields, so calls
     * through it share no state.
     */
    public static final DateFormatter instance = new DateFormatter(null);

    public static final String formatFullDateTime(Long timestamp) {
        return instance.formatFullDateTime(timestamp);
    }

    public static final String currentUtcTimestamp() {
        return instance.currentUtcTimestamp();
    }

    /**
     * Returns shifted epoch millis rather than a real instant; see DateFormatter.toLocalMillis for
     * the shift.
     */
    public static final long toLocalMillis(Date date) {
        return instance.toLocalMillis(date);
    }

    public static final int daysUntil(Date date) {
        return instance.daysUntil(date);
    }

    public static final int daysFromToday(long millis) {
        return instance.daysFromToday(millis);
    }

    public static final String formatRelativeDate(long millis, Context context) {
        return instance.formatRelativeDate(millis, context);
    }

    public static final Date earlierDate(Date date, Date date2) {
        return instance.earlierDate(date, date2);
    }

    public static final String formatDayLabel(long millis, Context context) {
        return instance.formatDayLabel(millis, context);
    }

    /**
     * Forwards to formatTimeAgo, so the result is either a platform relative span or a full date,
     * depending on whether the date is under seven days old.
     */
    public static final CharSequence formatRelativeSpan(Date date) {
        return instance.formatTimeAgo(date);
    }

    public static final String formatElapsedTime(Context context, long millis) {
        return instance.formatElapsedTime(context, millis);
    }

    public static final String formatTime(long millis) {
        return instance.formatTime(millis);
    }

    public static final String formatShortDate(Date date) {
        return instance.formatShortDate(date);
    }

    public static final String formatOrdinalDateTime(Date date, boolean showYear) {
        return instance.formatOrdinalDateTime(date, showYear);
    }

    public static final String formatOrdinalDate(Date date, boolean showYear) {
        return instance.formatOrdinalDate(date, showYear);
    }

    public static final boolean isSameYear(long millis) {
        return instance.isSameYear(millis);
    }

    public static final Date parseHttpDate(String dateString) {
        return instance.parseHttpDate(dateString);
    }

    /**
     * Holds all the logic; its constructors are the private no-argument one and the marker one
     * that the outer class uses for the shared instance.
     */
    public static final class DateFormatter {

        /**
         * Ignores the marker and delegates to the private constructor.
         */
        public DateFormatter(DefaultConstructorMarker marker) {
            this();
        }

        // Whole months between the two dates (in either order), minus one.
        private final int monthsBetween(Date date, Date date2) {
            // The calendar starts at the earlier date and adds one month per pass until it is no
            // longer before the later date. Example: from the 10th of one month to the 20th two
            // months later, it steps to the 10th one, two and three months on, counts 3 and
            // returns 2. Equal dates skip the loop and return -1.
            Calendar instance = Calendar.getInstance();
            // Whichever date is earlier seeds the calendar and the other becomes the loop bound,
            // so argument order does not change the result.
            if (date.before(date2)) {
                instance.setTime(date);
                date = date2;
            } else {
                instance.setTime(date2);
            }
            int count = 0;
            while (instance.getTime().before(date)) {
                instance.add(Calendar.MONTH, 1);
                count++;
            }
            return count - 1;
        }

        // Years needed to step from the earlier date past the later one.
        private final int yearsBetween(Date date, Date date2) {
            // Uses the same stepping as monthsBetween but by years and without the final
            // subtraction, so a partial year counts as a whole one. Example: a date 400 days back
            // steps to 35 days back and then past the later date, returning 2. Equal dates return
            // 0.
            Calendar instance = Calendar.getInstance();
            if (date.before(date2)) {
                instance.setTime(date);
                date = date2;
            } else {
                instance.setTime(date2);
            }
            int count = 0;
            while (instance.getTime().before(date)) {
                instance.add(Calendar.YEAR, 1);
                count++;
            }
            return count;
        }

        /**
         * Adds the default zone's offset at that instant, including daylight saving, so the UTC
         * fields of the result read as local wall-clock time. Example: in a zone five and a half
         * hours ahead, 00:00 UTC becomes 05:30 UTC.
         */
        public final long toLocalMillis(Date date) {
            int offset = TimeZone.getDefault().getOffset(date.getTime());
            return date.getTime() + offset;
        }

        /**
         * The opposite shift of toLocalMillis: the default zone's offset at that instant is taken
         * off, so formatting the result in the default zone shows the UTC wall-clock time.
         */
        public final Date toUtc(Date date) {
            int offset = TimeZone.getDefault().getOffset(date.getTime());
            return new Date(date.getTime() - offset);
        }

        /**
         * The cast truncates toward zero, so 36 hours ahead gives 1, 36 hours behind gives -1, and
         * anything under a day either way gives 0.
         */
        public final int daysUntil(Date date) {
            return (int) ((date.getTime() - new Date().getTime()) / DateUtils.DAY_IN_MILLIS);
        }

        /**
         * Measures the distance from now to the start of the local day holding millis, using
         * daysUntil and dropping the sign. Example: millis at 15:00 yesterday, read at 10:00
         * today, has a day start 34 hours back, which truncates to -1 and is returned as 1. A time
         * tomorrow gives 0 once the current time is past midnight, because that gap is under 24
         * hours.
         */
        public final int daysFromToday(long millis) {
            Calendar instance = Calendar.getInstance(Locale.getDefault());
            instance.setTimeInMillis(millis);
            // Clearing the time of day moves to the start of that local day.
            instance.set(Calendar.HOUR_OF_DAY, 0);
            instance.set(Calendar.MINUTE, 0);
            instance.set(Calendar.SECOND, 0);
            instance.set(Calendar.MILLISECOND, 0);
            Date time = instance.getTime();
            return Math.abs(daysUntil(time));
        }

        /**
         * Picks the earlier of two nullable dates. A null side yields to a non-null one, two nulls
         * give null, and equal dates return the first argument.
         */
        public final Date earlierDate(Date date, Date date2) {
            if (date2 == null && date == null) {
                return null;
            }
            if (date != null && date2 == null) {
                return date;
            }
            if (date == null) {
                return date2;
            }
            if (Intrinsics.areEqual(date, date2)) {
                return date;
            }
            // Equal instants were returned above and Date.equals compares the millisecond values,
            // so the times differ here and one of the two before checks holds.
            return date2.before(date) ? date2 : date.before(date2) ? date : null;
        }

        /**
         * Divides the gap between DateUtils2.startOfDay of each date by one day and adds 1, so
         * both end days count. Two dates with the same day start give 1, and starts three days
         * apart give 4. If date2 is earlier, the result is zero or negative.
         */
        public final int inclusiveDayCount(Date date, Date date2) {
            Date start = DateUtils2.startOfDay(date);
            return (int) ((DateUtils2.startOfDay(date2).getTime() - start.getTime()) / DateUtils.DAY_IN_MILLIS) + 1;
        }

        /**
         * Both years are read in the default time zone.
         */
        public final boolean isSameYear(long millis) {
            Calendar instance = Calendar.getInstance(Locale.getDefault());
            instance.setTimeInMillis(millis);
            int year = instance.get(Calendar.YEAR);
            Calendar currentYear = Calendar.getInstance(Locale.getDefault());
            return year == currentYear.get(Calendar.YEAR);
        }

        /**
         * Returns null when the text does not match the pattern. Day and month names are matched
         * in English.
         */
        public final Date parseHttpDate(String str) {
            // The pattern follows the layout of HTTP Date headers: day name, day, month name,
            // year, time and zone. The zone written in the text, not the default zone, fixes the
            // instant.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss z", Locale.ENGLISH);
            try {
                return simpleDateFormat.parse(str);
            } catch (ParseException e) {
                return null;
            }
        }

        public final String formatFullDateTime(Long timestamp) {
            // The Long is taken as epoch milliseconds, which DateFormat.format accepts for any
            // Number. The output is an unpadded day, short month name, four-digit year and 12-hour
            // time with a marker.
            String format = new SimpleDateFormat("d MMM yyyy h:mm a", Locale.getDefault()).format(timestamp);
            return format;
        }

        public final Calendar toCalendar(Date date) {
            // Returns a new Calendar in the default zone at the date's instant. Callers can change
            // its fields without affecting the Date.
            Calendar instance = Calendar.getInstance();
            instance.setTime(date);
            return instance;
        }

        public final String currentUtcTimestamp() {
            Date date = new Date();
            // Second-precision ISO-style text with no zone suffix. The UTC zone makes the digits
            // UTC wall-clock time, and the English locale keeps the digits ASCII.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH);
            simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            String format = simpleDateFormat.format(date);
            return format;
        }

        /**
         * Mutates the caller's Calendar. getActualMaximum gives that month's last day, such as 29
         * in a leap-year February.
         */
        public final String formatEndOfMonth(Calendar calendar) {
            calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
            return formatEndDateIso(calendar);
        }

        /**
         * Moves the caller's Calendar to the last millisecond of its day in the Calendar's own
         * zone, then prints that instant in UTC with a literal Z. Example: 23:59:59.999 in a zone
         * five and a half hours ahead prints as 18:29:59.999Z on the same day.
         */
        public final String formatEndDateIso(Calendar calendar) {
            calendar.set(Calendar.HOUR_OF_DAY, 23);
            calendar.set(Calendar.MINUTE, 59);
            calendar.set(Calendar.SECOND, 59);
            calendar.set(Calendar.MILLISECOND, 999);
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ENGLISH);
            simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            String format = simpleDateFormat.format(calendar.getTimeInMillis());
            return format;
        }

        /**
         * Labels a date for a reporting interval. YEARLY gives the year, DAILY gives day and
         * month, adding the year outside the current year, MONTHLY gives month name and year, and
         * QUARTERLY fills a quarter format resource with the year. Any other interval string
         * returns empty. A null interval makes the string switch throw NullPointerException.
         */
        public final String formatInterval(Context context, Date date, String interval) {
            String format = "";
            switch (interval) {
                case "YEARLY":
                    return new SimpleDateFormat("yyyy", Locale.getDefault()).format(date);
                case "DAILY": {
                    DateFormatter formatter = DateHelpersKt.instance;
                    // The instant is shifted by toLocalMillis before the year test, and the two
                    // patterns differ only in the trailing year.
                    return (formatter.isSameYear(formatter.toLocalMillis(date))
                            ? new SimpleDateFormat("dd MMM", Locale.getDefault())
                            : new SimpleDateFormat("dd MMM yyyy", Locale.getDefault())).format(date);
                }
                case "QUARTERLY": {
                    // Month and year are read with English patterns, so the comparisons below see
                    // plain two-digit text such as 03. A month with no branch returns the empty
                    // initial value.
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM", Locale.ENGLISH);
                    String year = new SimpleDateFormat("yyyy", Locale.ENGLISH).format(date);
                    String month = simpleDateFormat.format(date);
                    if (Intrinsics.areEqual("01", month)) {
                        String string = context.getResources().getString(R.string.insight_credit_quarter1_format);
                        format = String.format(string, Arrays.copyOf(new Object[]{year}, 1));
                    } else if (Intrinsics.areEqual("02", month)) {
                        String string = context.getResources().getString(R.string.insight_credit_quarter2_format);
                        format = String.format(string, Arrays.copyOf(new Object[]{year}, 1));
                    } else if (Intrinsics.areEqual("03", month)) {
                        String string = context.getResources().getString(R.string.insight_credit_quarter3_format);
                        format = String.format(string, Arrays.copyOf(new Object[]{year}, 1));
                    } else if (Intrinsics.areEqual("04", month)) {
                        String string = context.getResources().getString(R.string.insight_credit_quarter4_format);
                        format = String.format(string, Arrays.copyOf(new Object[]{year}, 1));
                    }
                    return format;
                }
                case "MONTHLY":
                    return new SimpleDateFormat("MMM yyyy", Locale.getDefault()).format(date);
                default:
                    break;
            }
            return "";
        }

        /**
         * Changes the caller's Calendar. It is moved forward by the default zone's offset, cleared
         * to midnight and formatted in the default zone. The year is dropped only when the result
         * falls in the current year and showYear is false. The current year is read before the
         * Calendar is changed.
         */
        public final String formatStartDate(Calendar calendar, boolean showYear) {
            SimpleDateFormat simpleDateFormat;
            Calendar instance = Calendar.getInstance();
            Date time = calendar.getTime();
            calendar.setTimeInMillis(toLocalMillis(time));
            calendar.set(Calendar.HOUR_OF_DAY, 0);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);
            if (calendar.get(Calendar.YEAR) == instance.get(Calendar.YEAR) && !showYear) {
                simpleDateFormat = new SimpleDateFormat("dd MMM", Locale.getDefault());
            } else {
                simpleDateFormat = new SimpleDateFormat("dd MMM yyyy", Locale.getDefault());
            }
            String format = simpleDateFormat.format(calendar.getTimeInMillis());
            return format;
        }

        /**
         * Sets the caller's Calendar to day 1, then formatIsoTimestamp clears it to midnight and
         * prints it.
         */
        public final String formatStartOfMonthIso(Calendar calendar) {
            calendar.set(Calendar.DAY_OF_MONTH, 1);
            return formatIsoTimestamp(calendar);
        }

        /**
         * Clears the caller's Calendar to midnight in its own zone and prints that instant in UTC
         * with a literal Z. Example: midnight in a zone five and a half hours ahead prints as
         * 18:30:00.000Z on the previous day, while zones behind UTC show a later hour on the same
         * day.
         */
        public final String formatIsoTimestamp(Calendar calendar) {
            calendar.set(Calendar.HOUR_OF_DAY, 0);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ENGLISH);
            simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            String format = simpleDateFormat.format(calendar.getTimeInMillis());
            return format;
        }

        /**
         * Goes through toCalendar, so the passed Date is left unchanged.
         */
        public final String formatIsoTimestamp(Date date) {
            return formatIsoTimestamp(toCalendar(date));
        }

        public final String formatShortDate(Date date) {
            // Returns null for a null date. Otherwise it compares the date's year with the current
            // year in the default zone and omits the year when they match.
            if (date != null) {
                Calendar instance = Calendar.getInstance(Locale.getDefault());
                Calendar target = Calendar.getInstance(Locale.getDefault());
                instance.setTime(new Date());
                target.setTime(date);
                return target.get(Calendar.YEAR) == instance.get(Calendar.YEAR) ? new SimpleDateFormat("dd MMM", Locale.getDefault()).format(date) : new SimpleDateFormat("dd MMM yyyy", Locale.getDefault()).format(date);
            }
            return null;
        }

        /**
         * The day number is formatted alone first, so its final digits can choose a quoted suffix.
         * Days ending in 1, 2 or 3 get st, nd or rd, except 11, 12 and 13, which take th like
         * every other day. Example: 21 gives 21st and 12 gives 12th. The suffix is literal English
         * inside the pattern, while month and time follow the default locale. In a locale whose
         * digits are not ASCII, none of the tests match and th is used.
         */
        public final String formatOrdinalDateTime(Date date, boolean showYear) {
            SimpleDateFormat simpleDateFormat;
            String format = new SimpleDateFormat("d", Locale.getDefault()).format(date);
            if (showYear) {
                // Each exclusion is tested after the single-digit match, so teen days reach the th
                // branch.
                if (StringsKt.endsWith(format, "1", false) && !StringsKt.endsWith(format, "11", false)) {
                    simpleDateFormat = new SimpleDateFormat("d'st' MMM yyyy, h:mm a", Locale.getDefault());
                } else if (StringsKt.endsWith(format, "2", false) && !StringsKt.endsWith(format, "12", false)) {
                    simpleDateFormat = new SimpleDateFormat("d'nd' MMM yyyy, h:mm a", Locale.getDefault());
                } else if (StringsKt.endsWith(format, "3", false) && !StringsKt.endsWith(format, "13", false)) {
                    simpleDateFormat = new SimpleDateFormat("d'rd' MMM yyyy, h:mm a", Locale.getDefault());
                } else {
                    simpleDateFormat = new SimpleDateFormat("d'th' MMM yyyy, h:mm a", Locale.getDefault());
                }
            } else {
                if (StringsKt.endsWith(format, "1", false) && !StringsKt.endsWith(format, "11", false)) {
                    simpleDateFormat = new SimpleDateFormat("d'st' MMM, h:mm a", Locale.getDefault());
                } else if (StringsKt.endsWith(format, "2", false) && !StringsKt.endsWith(format, "12", false)) {
                    simpleDateFormat = new SimpleDateFormat("d'nd' MMM, h:mm a", Locale.getDefault());
                } else if (StringsKt.endsWith(format, "3", false) && !StringsKt.endsWith(format, "13", false)) {
                    simpleDateFormat = new SimpleDateFormat("d'rd' MMM, h:mm a", Locale.getDefault());
                } else {
                    simpleDateFormat = new SimpleDateFormat("d'th' MMM, h:mm a", Locale.getDefault());
                }
            }
            String result = simpleDateFormat.format(date);
            return result;
        }

        /**
         * Chooses the suffix the same way as formatOrdinalDateTime but with date-only patterns.
         * showYear adds the four-digit year, and the current year is never consulted.
         */
        public final String formatOrdinalDate(Date date, boolean showYear) {
            SimpleDateFormat simpleDateFormat;
            String format = new SimpleDateFormat("d", Locale.getDefault()).format(date);
            if (showYear) {
                if (StringsKt.endsWith(format, "1", false) && !StringsKt.endsWith(format, "11", false)) {
                    simpleDateFormat = new SimpleDateFormat("d'st' MMM yyyy", Locale.getDefault());
                } else if (StringsKt.endsWith(format, "2", false) && !StringsKt.endsWith(format, "12", false)) {
                    simpleDateFormat = new SimpleDateFormat("d'nd' MMM yyyy", Locale.getDefault());
                } else if (StringsKt.endsWith(format, "3", false) && !StringsKt.endsWith(format, "13", false)) {
                    simpleDateFormat = new SimpleDateFormat("d'rd' MMM yyyy", Locale.getDefault());
                } else {
                    simpleDateFormat = new SimpleDateFormat("d'th' MMM yyyy", Locale.getDefault());
                }
            } else {
                if (StringsKt.endsWith(format, "1", false) && !StringsKt.endsWith(format, "11", false)) {
                    simpleDateFormat = new SimpleDateFormat("d'st' MMM", Locale.getDefault());
                } else if (StringsKt.endsWith(format, "2", false) && !StringsKt.endsWith(format, "12", false)) {
                    simpleDateFormat = new SimpleDateFormat("d'nd' MMM", Locale.getDefault());
                } else if (StringsKt.endsWith(format, "3", false) && !StringsKt.endsWith(format, "13", false)) {
                    simpleDateFormat = new SimpleDateFormat("d'rd' MMM", Locale.getDefault());
                } else {
                    simpleDateFormat = new SimpleDateFormat("d'th' MMM", Locale.getDefault());
                }
            }
            String result = simpleDateFormat.format(date);
            return result;
        }

        /**
         * Gives relative text for times whose day start is fewer than eight days away, and a
         * day-month label otherwise, adding the year when the local year differs from the current
         * one.
         */
        public final String formatRelativeDate(long millis, Context context) {
            Calendar instance = Calendar.getInstance(Locale.getDefault());
            instance.setTimeInMillis(millis);
            int year = instance.get(Calendar.YEAR);
            Calendar thisYear = Calendar.getInstance(Locale.getDefault());
            int currentYear = thisYear.get(Calendar.YEAR);
            // Gap from now in milliseconds, negative for past times. The hour and minute branches
            // use its absolute value.
            long time = millis - thisYear.getTime().getTime();
            int daysFromToday = daysFromToday(millis);
            if (daysFromToday >= 0) {
                // Days 1 to 7 use the days-ago plural. Example: 15:00 two days back, read at
                // 10:00, has a day start 58 hours ago and gives 2.
                if (daysFromToday < 8) {
                    if (daysFromToday >= 1) {
                        String quantityString = context.getResources().getQuantityString(R.plurals.days_ago, daysFromToday, daysFromToday);
                        return quantityString;
                    }
                    // Reached only when daysFromToday is 0. Example: a gap of 3 hours 40 minutes
                    // gives 3 hours, 40 minutes falls through to the minutes plural, and under a
                    // minute gives just now.
                    long hours = Math.abs(TimeUnit.MILLISECONDS.toHours(time));
                    if (hours >= 1) {
                        String quantityString = context.getResources().getQuantityString(R.plurals.hours_ago, (int) hours, (int) hours);
                        return quantityString;
                    }
                    long minutes = Math.abs(TimeUnit.MILLISECONDS.toMinutes(time));
                    if (minutes >= 1) {
                        String quantityString = context.getResources().getQuantityString(R.plurals.minutes_ago, (int) minutes, (int) minutes);
                        return quantityString;
                    }
                    String string = context.getResources().getString(R.string.just_now);
                    return string;
                }
            }
            if (year == currentYear) {
                String format = new SimpleDateFormat("dd MMM", Locale.getDefault()).format(millis);
                return format;
            }
            String format = new SimpleDateFormat("dd MMM yyyy", Locale.getDefault()).format(millis);
            return format;
        }

        public final String formatDayLabel(long millis, Context context) {
            // Whole days between the start of the given day and the start of today.
            long days = (DateUtils2.startOfDayMillis(millis) - DateUtils2.startOfDayMillis(new Date().getTime())) / DateUtils.DAY_IN_MILLIS;
            // days counts whole local days ahead: 0 is today, 1 is tomorrow, and 2 or more names
            // the weekday that many days from now. DAY_OF_WEEK counts Sunday as 1. Past days fall
            // through to dd MMM with no year.
            Calendar instance = Calendar.getInstance();
            if (days == 0) {
                String string = context.getString(R.string.today);
                return string;
            }
            if (days == 1) {
                String string = context.getString(R.string.tomorrow);
                return string;
            }
            if (days >= 2) {
                // Adding the day count to a calendar at the current moment lands on the target
                // day's weekday, which DateUtils2.getWeekdayName turns into text.
                instance.add(Calendar.DAY_OF_MONTH, (int) days);
                return DateUtils2.getWeekdayName(instance.get(Calendar.DAY_OF_WEEK), context);
            }
            String format = new SimpleDateFormat("dd MMM", Locale.getDefault()).format(millis);
            return format;
        }

        /**
         * Dates less than seven whole days in the past, and any future date, get the platform
         * relative span. toDays truncates, so six days and 23 hours still counts as under seven.
         * The span is computed from the toLocalMillis value, and older dates get a day, month and
         * year label.
         */
        public final CharSequence formatTimeAgo(Date date) {
            long time = new Date().getTime() - date.getTime();
            if (TimeUnit.MILLISECONDS.toDays(time) < 7) {
                return DateUtils.getRelativeTimeSpanString(toLocalMillis(date));
            }
            String format = new SimpleDateFormat("dd MMM yyyy", Locale.getDefault()).format(date);
            return format;
        }

        /**
         * Chooses a unit from the number of local day starts between the given day and today.
         * Under one day it uses the real elapsed seconds, minutes or hours. 1 to 6 days gives days
         * ago, 7 to 28 gives weeks, 29 to 364 gives months, and 365 or more gives years.
         */
        public final String formatElapsedTime(Context context, long millis) {
            Date date = new Date(millis);
            Date now = new Date();
            long dayStart = DateUtils2.startOfDayMillis(millis);
            long todayStart = DateUtils2.startOfDayMillis(new Date().getTime());
            long time = date.getTime();
            long elapsed = now.getTime() - time;
            // Counts day boundaries, not 24-hour spans. Example: 23:50 yesterday read at 00:10
            // today gives 1, so it reads as 1 day ago even though twenty minutes have passed.
            long days = (todayStart - dayStart) / DateUtils.DAY_IN_MILLIS;
            long seconds = elapsed / DateUtils.SECOND_IN_MILLIS;
            long minutes = elapsed / DateUtils.MINUTE_IN_MILLIS;
            long hours = elapsed / DateUtils.HOUR_IN_MILLIS;
            Integer one = 1;
            if (days < 1) {
                // A future millis has negative elapsed time and a day count under 1, so it also
                // reads as just now.
                if (seconds < 60) {
                    String string = context.getResources().getString(R.string.just_now);
                    return string;
                }
                if (minutes < 60) {
                    String quantityString = context.getResources().getQuantityString(R.plurals.minutes_ago, (int) minutes, (int) minutes);
                    return quantityString;
                }
                if (hours < 24) {
                    String quantityString = context.getResources().getQuantityString(R.plurals.hours_ago, (int) hours, (int) hours);
                    return quantityString;
                }
                return "";
            }
            if (1 <= days && days < 7) {
                String quantityString = context.getResources().getQuantityString(R.plurals.days_ago, (int) days, (int) days);
                return quantityString;
            }
            if (7 <= days && days < 29) {
                // Exactly 7 passes the boxed one as the format argument. Larger counts divide by 7
                // and round down, so 20 days gives 2 weeks.
                if (days == 7) {
                    String quantityString = context.getResources().getQuantityString(R.plurals.weeks_ago, 1, one);
                    return quantityString;
                }
                String quantityString = context.getResources().getQuantityString(R.plurals.weeks_ago, (int) (days / 7), (int) (days / 7));
                return quantityString;
            }
            if (29 <= days && days < 365) {
                // monthsBetween returns one less than the months stepped. Example: a date 45 days
                // back steps one month to before now, then past it, and returns 1. A zero result
                // falls back to 1 month for 29 or 30 days, and otherwise to days divided by 30.
                int months = monthsBetween(now, date);
                if (months != 0) {
                    String quantityString = context.getResources().getQuantityString(R.plurals.months_ago, months, months);
                    return quantityString;
                }
                if (days <= 30) {
                    String quantityString = context.getResources().getQuantityString(R.plurals.months_ago, 1, one);
                    return quantityString;
                }
                String quantityString = context.getResources().getQuantityString(R.plurals.months_ago, (int) (days / 30), (int) (days / 30));
                return quantityString;
            }
            // yearsBetween steps whole years from the date until it passes now, so 400 days back
            // reads as 2 years.
            int years = yearsBetween(now, date);
            String quantityString = context.getResources().getQuantityString(R.plurals.years_ago, years, years);
            return quantityString;
        }

        public final String formatTime(long millis) {
            // Two-digit 12-hour hour, minutes and day-period marker in the default locale and
            // zone. Example: 9:05 in the evening prints 09:05 PM in an English locale.
            String format = new SimpleDateFormat("hh:mm aa", Locale.getDefault()).format(millis);
            return format;
        }

        /**
         * Private, so the marker constructor used by the outer class is the only way to get an
         * instance.
         */
        private DateFormatter() {
        }
    }
}
