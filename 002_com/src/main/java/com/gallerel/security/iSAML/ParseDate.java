/*
 * Splits the text of a java.util.Date, as Date.toString() produces it in the form "EEE MMM dd
 * HH:mm:ss zzz yyyy", into six whitespace-separated tokens that the getters return as strings.
 * Both constructors format a date and then call parseString, so every field is filled before any
 * getter can run.
 */
package com.gallerel.security.iSAML;

import java.util.Date;
import java.util.StringTokenizer;

public class ParseDate
{
    // Members
    private String m_day_of_week = null;
    /**
     * The three-letter English month token, which getMonth turns into a two-digit number.
     */
    private String m_month       = null;
    private String m_day         = null;
    private String m_time        = null;
    private String m_timezone    = null;
    private String m_year        = null;
    /**
     * The full text that was parsed, kept alongside its tokens.
     */
    private String m_date_string = null;

    public ParseDate(Date d)
    {
        // A null Date throws NullPointerException here.
        m_date_string = d.toString();
        parseString(m_date_string);
    }

    public ParseDate()
    {
        // Uses the current moment, formatted in the JVM's default time zone.
        m_date_string = new Date().toString();
        parseString(m_date_string);
    }

    // Interface Methods
    public String getYear()
    {
        return m_year;
    }

    /**
     * The comparison is exact and case-sensitive, so "Mar" gives "03", while any other token, such
     * as "MAR", gives "??".
     */
    public String getMonth()
    {
        if(m_month.compareTo("Jan") == 0)
            return "01";
        else if(m_month.compareTo("Feb") == 0)
            return "02";
        else if(m_month.compareTo("Mar") == 0)
            return "03";
        else if(m_month.compareTo("Apr") == 0)
            return "04";
        else if(m_month.compareTo("May") == 0)
            return "05";
        else if(m_month.compareTo("Jun") == 0)
            return "06";
        else if(m_month.compareTo("Jul") == 0)
            return "07";
        else if(m_month.compareTo("Aug") == 0)
            return "08";
        else if(m_month.compareTo("Sep") == 0)
            return "09";
        else if(m_month.compareTo("Oct") == 0)
            return "10";
        else if(m_month.compareTo("Nov") == 0)
            return "11";
        else if(m_month.compareTo("Dec") == 0)
            return "12";
        else
            return "??";
    }

    public String getDay()
    {
        return m_day;
    }

    public String getDayOfWeek()
    {
        return m_day_of_week;
    }

    public String getTime()
    {
        return m_time;
    }

    /* Accepts a time String of the following Format: */
    /* Day Mon DD hh:mm:ss TIMEZONE YYYY              */
    protected void parseString(String time)
    {
        // Tokens are read strictly by position, so text with fewer than six tokens makes nextToken
        // throw NoSuchElementException, and the fields read before that point are already
        // overwritten.
        StringTokenizer st = new StringTokenizer(time);

        // Now we need to turn it into a string
        m_day_of_week = new String(st.nextToken());
        m_month       = new String(st.nextToken());
        m_day         = new String(st.nextToken());
        m_time        = new String(st.nextToken());
        m_timezone    = new String(st.nextToken());
        m_year        = new String(st.nextToken());

        return;
    }
}
