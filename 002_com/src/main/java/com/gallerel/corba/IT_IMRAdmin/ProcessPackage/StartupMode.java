/*
 * A fixed set of startup-mode constants, each pairing an int code from 0 to 3 with one shared
 * instance. The constructor is private, so only these instances and IT_ENUM_MAX exist and can be
 * compared by identity.
 */
package com.gallerel.corba.IT_IMRAdmin.ProcessPackage;

import org.omg.CORBA.portable.IDLEntity;

public class StartupMode
    implements IDLEntity
{
    public static final int _ON_DEMAND = 0;
    public static final StartupMode ON_DEMAND = new StartupMode(_ON_DEMAND);
    public static final int _ALWAYS = 1;
    public static final StartupMode ALWAYS = new StartupMode(_ALWAYS);
    public static final int _DISABLE_START = 2;
    public static final StartupMode DISABLE_START = new StartupMode(_DISABLE_START);
    public static final int _PER_CLIENT = 3;
    public static final StartupMode PER_CLIENT = new StartupMode(_PER_CLIENT);
    /**
     * Sentinel returned by from_int for any code outside 0 to 3.
     */
    public static final StartupMode IT_ENUM_MAX = new StartupMode(0x7fffffff);
    
    /**
     * Maps a code to its shared constant; for example 2 gives DISABLE_START, while 9 or -1 gives
     * IT_ENUM_MAX.
     */
    public static StartupMode from_int (int value)
    {
        switch (value) {
        case _ON_DEMAND: return ON_DEMAND;
        case _ALWAYS: return ALWAYS;
        case _DISABLE_START: return DISABLE_START;
        case _PER_CLIENT: return PER_CLIENT;
        default: return IT_ENUM_MAX;
        }
    }
    
    public int value ()
    {
        return ___value;
    }
    
    private int ___value;
    private StartupMode (int value) {___value = value;}
    
    /**
     * Returns the shared constant for this code instead of a new object, so identity comparisons
     * still hold on the clone.
     */
    public Object clone ()
    {
        return from_int(___value);
    }
}
