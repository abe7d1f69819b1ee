/*
 * Models a two-valued state as fixed singletons, locked (0) and unlocked (1); from_int maps wire
 * integers back to them, so states compare by identity.
 */
package org.omg.DsLogAdmin;

import org.omg.CORBA.portable.IDLEntity;

public class AdministrativeState implements IDLEntity
{
    public static final int _locked = 0;
    
    public static final AdministrativeState locked =
        new AdministrativeState (_locked);

    public static final int _unlocked = 1;
    
    public static final AdministrativeState unlocked =
        new AdministrativeState (_unlocked);

    /**
     * Returned by from_int for values that match no known state.
     */
    public static final AdministrativeState IT_ENUM_MAX = 
        new AdministrativeState (Integer.MAX_VALUE);

    /**
     * 0 gives locked, 1 gives unlocked; any other value, such as 7, gives IT_ENUM_MAX instead of
     * throwing.
     */
    public static AdministrativeState from_int (int value)
    {
        switch (value)
        {
        case _locked: 
            return locked;
        case _unlocked: 
            return unlocked;
        default : 
            return IT_ENUM_MAX;
        }
    }

    public int value ()
    {
        return ___value;
    }

    private int ___value;

    private AdministrativeState (int value)
    {
        ___value = value;
    }

    /**
     * Returns the matching singleton, not a copy, which keeps identity comparison valid.
     */
    public java.lang.Object clone ()
    {
        return from_int (___value);
    }

}
