/*
 * Builds a fixed locale, time zone and encoding once, at construction, from a Properties object,
 * and hands them back through the LocaleSettings getters. The constructor reads the encoding
 * first, then the locale, then the time zone. The time zone comes after the locale because its
 * fallback message shows the default zone's name in that locale. Each missing property falls back
 * to a JVM default and is reported through Debug.printStackTrace, and construction still
 * completes.
 */
package com.gallerel.common.i18n;

import com.gallerel.common.util.Debug;

import java.util.Locale;
import java.util.Properties;
import java.util.TimeZone;

/**
 * Return the system locale, time zone, encoding to the clients
 *   that do not use i18n services
 */
public class SystemLocaleSettings implements LocaleSettings
{

    private static final boolean _debug = Debug.getSysDebugValue("com.gallerel.common.i18n");

    public static final String LANGUAGE = "com.gallerel.common.i18n.language";
    public static final String COUNTRY = "com.gallerel.common.i18n.country";
    public static final String VARIANT = "com.gallerel.common.i18n.variant";
    public static final String ENCODING = "com.gallerel.common.i18n.encoding";
    public static final String TIME_ZONE = "com.gallerel.common.i18n.time_zone";

    Locale _locale;
    TimeZone _timeZone;
    String _encoding;

    /**
     * Constructs the SystemLocaleSettings object from the locale and
     *   environment properties.
     */

    public SystemLocaleSettings(Properties props)
    {
        // init encoding
        initEncoding(props);

        // init locale
        initLocale(props);

        // init timeZone
        initTimeZone(props);
    }

    public String getEncoding()
    {
        return _encoding;
    }

    public Locale getLocale()
    {
        return _locale;
    }

    /**
     * Sorting always follows the main locale, because no separate sorting locale is stored.
     */
    public Locale getSortingLocale() {
        return getLocale();
    }

    public TimeZone getTimeZone()
    {
        return _timeZone;
    }

    protected void setEncoding(String encoding)
    {
        _encoding = encoding;
    }

    protected void setLocale(Locale l) {
        _locale = l;
    }

    /**
     * Always throws, so the sorting locale cannot be set apart from the system locale.
     */
    public void setSortingLocale(Locale loc) throws UnsupportedOperationException {
        throw new UnsupportedOperationException("Why whould you want to override sorting on system locale?");
    }

    public void setTimeZone(TimeZone tz)
    {
        _timeZone = tz;
    }

    private void initLocale(Properties props)
    {
        String language = props.getProperty(LANGUAGE);
        String country = props.getProperty(COUNTRY);
        String variant = props.getProperty(VARIANT);
        // Language and country must both be present, while variant is optional. If only one of the
        // two is set, for example language "fr" with no country, the whole locale comes from
        // Locale.getDefault().
        if (language == null || country == null)
        {
            _locale = Locale.getDefault();
            // The exception is only built to carry the message and is printed, never thrown, so
            // construction continues with the default locale.
            Debug.printStackTrace(new NullPointerException(
                                   "SystemLocaleSettings[initEncoding]: "
                                   + "\n\t" + COUNTRY + " and " +
                                   "\n\t" + LANGUAGE + "properties are not set; " +
                                   "\n\tusing Locale.getDefault() = " + _locale.toString())
                                 );
        }
        else
        {
            if (variant==null)
                _locale = new Locale(language, country);
            else
                _locale = new Locale(language, country, variant);
        }
    }

    private void initEncoding(Properties props)
    {
        String encoding = props.getProperty(ENCODING);

        if (encoding == null)
        {
            // Tries the JVM's file.encoding property first, then UTF-8 if that is also absent.
            encoding = System.getProperty("file.encoding");
            if (encoding == null) encoding = "UTF-8";
            Debug.printStackTrace(new NullPointerException(
                    "SystemLocaleSettings[initEncoding]: "
                    + "\n\t" + ENCODING + " property is not set; " +
                    "\n\t using System default " + encoding)
                  );
        }
        setEncoding(encoding);
    }

    private void initTimeZone(Properties props)
    {

        String timeZone = props.getProperty(TIME_ZONE);
        if (timeZone == null)
        {
            _timeZone = TimeZone.getDefault();
            Debug.printStackTrace(new NullPointerException(
                                   "SystemLocaleSettings[initEncoding]: "
                                   + "\n\t" + TIME_ZONE + " property is not set; " +
                                   "\n\tusing TimeZone.getDefault() = " +
                                   _timeZone.getDisplayName(_locale))
                                 );
        }
        else
        {
            // TimeZone.getTimeZone returns GMT for an ID it does not recognize, so a misspelled
            // zone gives GMT silently, with no message printed.
            _timeZone = TimeZone.getTimeZone(timeZone);
        }

    }
}
