/*
 * Stores a display locale, a sorting locale and a time zone in fields set by the constructor; only
 * the sorting locale and time zone have setters, so the display locale keeps its constructed
 * value.
 */
package com.gallerel.common.i18n;

import java.util.Locale;
import java.util.TimeZone;

/**
 * Default implementation of LocaleSettings holding the settings in fields
 */
public class DefaultLocaleSettingsImpl implements LocaleSettings
{
    protected Locale   m_locale;
    /**
     * Protected fields let subclasses read or replace any value directly, including the display
     * locale, without going through the setters.
     */
    protected Locale   m_sortingLocale;
    protected TimeZone m_timeZone;

    public DefaultLocaleSettingsImpl (Locale   locale, 
				      Locale   sortingLocale,
				      TimeZone timeZone)
    {
        m_locale        = locale;
        m_sortingLocale = sortingLocale;
        m_timeZone      = timeZone;
    }
    
    public Locale getLocale()
    {
        return m_locale;
    }
    
    public Locale getSortingLocale()
    {
        return m_sortingLocale;
    }

    public TimeZone getTimeZone()
    {
        return m_timeZone;
    }
    
    public void setSortingLocale(Locale sortingLocale) 
    { 
        this.m_sortingLocale = sortingLocale; 
    }

    public void setTimeZone(TimeZone timeZone) 
    { 
        this.m_timeZone = timeZone; 
    }

}
