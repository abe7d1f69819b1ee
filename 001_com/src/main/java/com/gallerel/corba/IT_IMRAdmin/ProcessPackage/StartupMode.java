/*
 * A CORBA enum with three values, ON_DEMAND (0), ALWAYS (1) and DISABLE_START (2), each a single
 * shared instance. from_int maps an int to its instance, and value() gives the int back.
 */
package com.gallerel.corba.IT_IMRAdmin.ProcessPackage;

public class StartupMode
    implements org.omg.CORBA.portable.IDLEntity
{
    //
    // IDL:iona.com/IT_IMRAdmin/Process/StartupMode:1.0
    //

    private StartupMode(int value)
    {
        _value = value;
    }

    public Object
    clone()
    {
        // This returns the shared constant instead of a new object, so a clone is the same
        // instance as the original for every value.
        return StartupMode.from_int(_value);
    }

    public static StartupMode
    from_int(int value)
    {
        switch(value)
        {
        case _ON_DEMAND:
            return ON_DEMAND;
        case _ALWAYS:
            return ALWAYS;
        case _DISABLE_START:
            return DISABLE_START;
        default:
            // Any other int, such as 3 or -1, gives IT_ENUM_MAX, whose value is 0x7fffffff,
            // instead of throwing an exception.
            return IT_ENUM_MAX;
        }
    }

    public int value()
    {
        return _value;
    }

    //
    // Data members
    //
    private int _value;

    //
    // Enumerations
    //
    static public final int _ON_DEMAND = 0;
    static public final StartupMode ON_DEMAND = new StartupMode(_ON_DEMAND);
    static public final int _ALWAYS = 1;
    static public final StartupMode ALWAYS = new StartupMode(_ALWAYS);
    static public final int _DISABLE_START = 2;
    static public final StartupMode DISABLE_START = new StartupMode(_DISABLE_START);
    static public final StartupMode IT_ENUM_MAX = new StartupMode(0x7fffffff);
}
