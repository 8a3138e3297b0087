package com.teldeza.app.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtil {

    /**
     * get date str like "yyyy-MM-dd".
     * @param time
     * @return
     */
    public static String formatDay(long time) {
       // This gives the same output as formatDayIso.
       return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(time);
    }

    /**
     * reformat the date
     *
     * @param input
     * @param format
     * @return
     */
    public static String reformatDate(long input, String format) {
        // The time is first cut to the precision of the format and then formatted. With
        // "yyyy-MM-dd", the time is cut to midnight.
        return formatDate(normalizeDate(input, format), format);
    }

    public static String formatDate(Date date, String format) {
        // This uses the default locale and time zone, unlike the methods that fix Locale.US.
        SimpleDateFormat dateFormat = new SimpleDateFormat(format);
        return dateFormat.format(date);
    }

    /**
     * This returns null when strTime does not match format.
     */
    public static Date parseDate(String strTime, String format) {
        Date date = null;
        SimpleDateFormat dateFormat = new SimpleDateFormat(format);
        try {
            date = dateFormat.parse(strTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return date;
    }

    /**
     * get date str like "HH:mm".
     *
     * @param time
     * @return
     */
    public static String formatTime(long time) {
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm", Locale.US);
        return sdf.format(time);
    }

    /**
     * normalize the date to the precision of the given format.
     *
     * @param input
     * @param format
     * @return
     */
    public static Date normalizeDate(long input, String format) {
        // Only the fields in the format survive the round trip. For example, 14:37:52 with "HH:mm"
        // comes back as 14:37 with no seconds, and the day is reset to the parser's default.
        Date dateTime = new Date(input);
        String temp_time = formatDate(dateTime, format);
        return parseDate(temp_time, format);
    }

    /**
     * get date time str like "yyyy-MM-dd HH:mm".
     *
     * @param time
     * @return
     */
    public static String formatDateTime(long time) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US);
        return sdf.format(time);
    }

    /**
     * get date str like "yyyy-MM-dd".
     *
     * @param time
     * @return
     */
    public static String formatDayIso(long time) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        return sdf.format(time);
    }

    /**
     * 根据时间决定显示什么格式时间.
     *
     * @param time
     * @return
     */
    public static String formatSmart(long time) {
        // Both sides are compared as day strings in the default time zone. A time on the current
        // day gives "HH:mm", and any other time gives "yyyy-MM-dd HH:mm".
        if (formatDayIso(System.currentTimeMillis()).equals(formatDayIso(time))) {
            return formatTime(time);
        }
        return formatDateTime(time);
    }
}
