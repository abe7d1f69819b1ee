/*
 * Declares read access to a display locale, sorting locale and time zone, with setters for only
 * the last two.
 */
package com.gallerel.common.i18n;

import java.util.Locale;
import java.util.TimeZone;

public interface LocaleSettings
{
    public Locale   getLocale();
    public Locale   getSortingLocale();
    public TimeZone getTimeZone();
    public void     setSortingLocale(Locale sortingLocale);
    public void     setTimeZone(TimeZone timeZone);
}
