/*
 * Represents the IDL enum EventType as shared constant instances, one for each code from 0 to 3,
 * plus IT_ENUM_MAX. from_int turns a code into its instance and value returns the code, so
 * instances can be compared with ==.
 */
package com.gallerel.corba.IT_CFR;

/**
 *	Generated from IDL definition of enum "EventType"
 */
public class EventType implements org.omg.CORBA.portable.IDLEntity
{
    private        int myValue;

    public static final int _OBJECT_ADDED                    = 0;
    public static final EventType OBJECT_ADDED                        = new EventType(_OBJECT_ADDED);
    public static final int _OBJECT_CHANGED                  = 1;
    public static final EventType OBJECT_CHANGED                      = new EventType(_OBJECT_CHANGED);
    public static final int _OBJECT_RENAMED                  = 2;
    public static final EventType OBJECT_RENAMED                      = new EventType(_OBJECT_RENAMED);
    public static final int _OBJECT_REMOVED                  = 3;
    public static final EventType OBJECT_REMOVED                      = new EventType(_OBJECT_REMOVED);
    /**
     * Sentinel with code Integer.MAX_VALUE, which from_int returns for any code outside 0 to 3,
     * such as 4 or -1.
     */
    public static final EventType IT_ENUM_MAX = new EventType(java.lang.Integer.MAX_VALUE);

    static public EventType from_int(int value)
    {
        // For example, an incoming code of 2 selects OBJECT_RENAMED.
        switch (value)
        {
            case _OBJECT_ADDED:
                return OBJECT_ADDED;
            case _OBJECT_CHANGED:
                return OBJECT_CHANGED;
            case _OBJECT_RENAMED:
                return OBJECT_RENAMED;
            case _OBJECT_REMOVED:
                return OBJECT_REMOVED;
        }
        return IT_ENUM_MAX;
    }
    public int value()
    {
        return myValue;
    }
    private EventType(int value)
    {
        myValue = value;
    }
    /**
     * Delegates to from_int, so cloning OBJECT_RENAMED returns OBJECT_RENAMED itself and ==
     * comparisons stay valid.
     */
    public java.lang.Object clone()
    {
        return EventType.from_int(myValue);
    }
}
