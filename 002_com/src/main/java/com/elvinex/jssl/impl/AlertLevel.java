/*
 * Wraps the two alert levels, 1 for warning and 2 for fatal, as value objects compared by number,
 * with shared WARNING and FATAL instances.
 */
package com.elvinex.jssl.impl;

public class 
AlertLevel
{
    public static final int
        ID_WARNING              = 1,
        ID_FATAL                = 2;

    public static final AlertLevel
        WARNING         = new AlertLevel(ID_WARNING),
        FATAL           = new AlertLevel(ID_FATAL);

    private int id;

    public AlertLevel(int id)
    {
        this.id = id;
    }

    public final int
    getID()
    {
        return id;
    }

    public final boolean
    equals(Object o)
    {
        return o!=null && o instanceof AlertLevel &&
               ((AlertLevel)o).id==id;
    }
    
    public String
    toString()
    {
        // Any other number, such as 3, prints as "Unknown(3)", without the space that
        // AlertDescription puts before the parenthesis.
        return id==ID_WARNING ? "Warning" :
               id==ID_FATAL ? "Fatal" :
               "Unknown("+id+")";
    }
}
