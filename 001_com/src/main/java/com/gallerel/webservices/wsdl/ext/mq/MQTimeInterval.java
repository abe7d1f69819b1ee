package com.gallerel.webservices.wsdl.ext.mq;

/*
 * MQTimeInterval class
 */
public class MQTimeInterval 
{
    /*
     * check string is a valid time interval
     */
    public static boolean isValidTimeInterval(String ti) 
    {
        // Only the all-lowercase and all-uppercase spellings count, so "Infinite" fails. Otherwise
        // the value must parse as an int; it may be negative, and anything outside the int range
        // fails.
        if ("infinite".equals(ti) || "INFINITE".equals(ti)) 
        {
            return true;
        }
        
        try {
            // The result is thrown away; only whether parsing throws matters.
            Integer.parseInt(ti);
            return true;
        } 
        catch (NumberFormatException e) 
        {
            return false;
        }
    }

    /*
     * create an Integer time interval
     * @param ti int time interval to use
     * @return MQTimeInterval that has been created.
     */
    public static MQTimeInterval createTimeInterval(int ti) 
    {
        return new MQTimeInterval(ti);
    }

    /*
     * create a string ti object
     * @param ti string value to use
     * @return MQTimeInterval that has been created
     */
    public static MQTimeInterval createTimeInterval(String ti)
    {
        // A null or unparseable value yields null instead of an exception. For example, "250"
        // yields an interval of 250 and "abc" yields null.
        if (ti == null) return null;
        if ("infinite".equals(ti) || "INFINITE".equals(ti)) 
        {
            // Keeps the original spelling, so toString gives back "INFINITE" or "infinite" as it
            // was given.
            return new MQTimeInterval(ti);
        } 
        else 
        {
            try 
            {
                int info = Integer.parseInt(ti);
                return new MQTimeInterval(info);
            } 
            catch (NumberFormatException ex) 
            {
                return null;
            }
        }
    }

    /*
     * private constructors
     */
    private MQTimeInterval(int time) 
    {
        this.time = time;
        inf = null;
    }
    private MQTimeInterval(String inf) 
    {
        // For an infinite interval, time is 0, so check isInfinite before using getTimeInterval.
        time = 0;
        this.inf = inf;
    }

    /*
     * accessor methods  
     * does time represent infinity.
     * @return true if the interval represented is infinite
     */
    public boolean isInfinite() 
    {
        if ("infinite".equals(inf) || "INFINITE".equals(inf)) return true;
        return false;
    }

    /*
     * get the interval as a int time interval
     * @return int of Interval.
     */ 
    public int getTimeInterval() 
    {
        return time;
    }

    /*
     * get string representation of this
     * @return string of this
     */
    public String toString() 
    {
        // A non-null inf means the interval is infinite; otherwise it prints the int, so 30
        // becomes "30".
        if (inf != null) return inf;
        return Integer.toString(time);
    }

    private final String inf;
    
    private final int time;
}
