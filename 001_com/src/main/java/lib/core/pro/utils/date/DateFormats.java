/*
 * Shared date pattern: year to second, with a 24-hour clock.
 */
package lib.core.pro.utils.date;

/**
 * Date patterns.
 */
public class DateFormats {
    public static final String DATE_TIME = "yyyy-MM-dd HH:mm:ss";
}
