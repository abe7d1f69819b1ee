/*
 * Holds the date, time or timestamp text from an escape clause and slices fixed character
 * positions out of it for each field. getEscapeType from the base class picks the string that is
 * read: 1 for time, 2 for date, 3 for timestamp; any other type makes every field getter return
 * null. The positions assume a yyyy-mm-dd date and an hh:mm:ss time, and setTimestamp joins the
 * two with one space.
 */
package com.gallerel.jdbc.slbase;

public class BaseTimestampEscape
  extends BaseEscape
{
    private String timestampValue;
    private String timeValue;
    private String dateValue;

    // Escape types: 1 = time, 2 = date, 3 = timestamp

    // Get methods

    public final String getDate()
    {
        return dateValue;
    }

    public final String getDay()
    {
        String          value;

        value               = null;

        // Day is characters 8–9 in both a date and a timestamp, since the timestamp begins with
        // the same yyyy-mm-dd layout.
        if (getEscapeType() == 2)
            value           = dateValue.substring(8, 10);
        else if (getEscapeType() == 3)
            value           = timestampValue.substring(8, 10);

        return value;
    }

    public final String getHour()
    {
        String          value;
                        
        value               = null;
                        
        // In a timestamp the time starts at index 11, after the 10-character date and a space, so
        // hour is 11–12 there versus 0–1 in a time value.
        if (getEscapeType() == 1)
            value           = timeValue.substring(0, 2);
        else if (getEscapeType() == 3)
            value           = timestampValue.substring(11, 13);

        return value;
    }

    public final String getMinutes()
    {
        String          value;
                        
        value               = null;
                        
        if (getEscapeType() == 1)
            value           = timeValue.substring(3, 5);
        else if (getEscapeType() == 3)
            value           = timestampValue.substring(14, 16);

        return value;
    }

    public final String getMonth()
    {
        String          value;
                        
        value               = null;
                        
        if (getEscapeType() == 2)
            value           = dateValue.substring(5, 7);
        else if (getEscapeType() == 3)
            value           = timestampValue.substring(5, 7);

        return value;
    }

    public final String getSeconds()
    {
        String          value;
                        
        value               = null;
                        
        if (getEscapeType() == 1)
            value           = timeValue.substring(6, 8);
        else if (getEscapeType() == 3)
            value           = timestampValue.substring(17, 19);

        return value;
    }

    public final String getSecondsFraction()
    {
        String          value;
                        
        value               = null;
                        
        // A fraction is returned only when a '.' appears after the first character. It starts one
        // past the dot's fixed position (index 9 in hh:mm:ss.f, 20 in the timestamp) and runs to
        // the end, so its digit count stays as written.
        if ((getEscapeType() == 1) &&
            (timeValue.indexOf('.') > 0))
        {
                value       = timeValue.substring(9, timeValue.length());
        }
        else if ((getEscapeType() == 3) &&
                 (timestampValue.indexOf('.') > 0))
        {
            value           = timestampValue.substring(20, timestampValue.length());
        }

        return value;
    }

    public final String getTime()
    {
        return timeValue;
    }

    public final String getTimestamp()
    {
        return timestampValue;
    }

    public final String getYear()
    {
        String          value ;
                        
        value           = null;
                        
        if (getEscapeType() == 2)
            value       = dateValue.substring(0, 4);
        else if (getEscapeType() == 3)
            value       = timestampValue.substring(0, 4);

        return value;
    }

    // Reset timestamp data

    public void resetEscapeData()
    {
        // All three values become empty strings before the base class resets its own escape state.
        timeValue       = "";
        timestampValue  = "";
        dateValue       = "";
        super.resetEscapeData();
    }

    // Set methods

    final void setDate(String date)
    {
        dateValue       = date;
    }

    final void setTime(String time)
    {
        timeValue       = time;
    }

    /**
     * The result is date, one space, then time, which is the layout the timestamp getters index
     * into.
     */
    final void setTimestamp(String date, String time)
    {
        timestampValue  = date;

        // Add a space between date and time

        timestampValue  += " ";
        timestampValue  += time;
    }

} // End BaseTimestampEscape
