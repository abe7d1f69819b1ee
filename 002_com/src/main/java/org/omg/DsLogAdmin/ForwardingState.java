/*
 * Models a two-valued state as singletons, on (0) and off (1), with from_int turning wire integers
 * back into them so states compare by identity.
 */
package org.omg.DsLogAdmin;

import org.omg.CORBA.portable.IDLEntity;

public class ForwardingState implements IDLEntity
{
    public static final int _on = 0;
    
    public static final ForwardingState on =
        new ForwardingState (_on);

    public static final int _off = 1;
    
    public static final ForwardingState off =
        new ForwardingState (_off);

    /**
     * Returned by from_int for values that match no known state.
     */
    public static final ForwardingState IT_ENUM_MAX = 
        new ForwardingState (Integer.MAX_VALUE);

    /**
     * 0 gives on, 1 gives off, and anything else, such as 2, gives IT_ENUM_MAX rather than an
     * exception.
     */
    public static ForwardingState from_int (int value)
    {
        switch (value)
        {
        case _on: 
            return on;
        case _off: 
            return off;
        default : 
            return IT_ENUM_MAX;
        }
    }

    public int value ()
    {
        return ___value;
    }

    private int ___value;

    private ForwardingState (int value)
    {
        ___value = value;
    }

    /**
     * Yields the existing singleton, not a copy.
     */
    public java.lang.Object clone ()
    {
        return from_int (___value);
    }

}
