package com.gallerel.corba.IT_CFR;

/**
 * The ListenerTargetRange defines a set of levels within a particular context that
 * indicates whether a listener is tied to an object only, or to all the
 * children of a particular context.
 */
public class ListenerTargetRange
    implements org.omg.CORBA.portable.IDLEntity
{
    public static final int _OBJECT_ONLY = 0;
    public static final ListenerTargetRange
 OBJECT_ONLY = new ListenerTargetRange(_OBJECT_ONLY);
    public static final int _ONELEVEL = 1;
    public static final ListenerTargetRange
 ONELEVEL = new ListenerTargetRange(_ONELEVEL);
    public static final int _SUBTREE = 2;
    public static final ListenerTargetRange
 SUBTREE = new ListenerTargetRange(_SUBTREE);
    /**
     * Sentinel returned by from_int for any unknown value, so it never yields null.
     */
    public static final ListenerTargetRange
 IT_ENUM_MAX = new ListenerTargetRange(Integer.MAX_VALUE);

    /**
     * Maps 0, 1 and 2 to the shared constants; any other value, for example 7, gives IT_ENUM_MAX.
     */
    public static ListenerTargetRange from_int(int value)
    {
        switch (value)
        {
    	case _OBJECT_ONLY: return OBJECT_ONLY;
    	case _ONELEVEL: return ONELEVEL;
    	case _SUBTREE: return SUBTREE;
default:
            return IT_ENUM_MAX;
        }
    }

    public int value ()
    {
        return ___value;
    }

    private int ___value;

    private ListenerTargetRange(int value)
    {
        ___value = value;
    }

    public Object clone()
    {
        // Returns the shared constant, so instances can be compared with ==.
        return from_int(___value);
    }
};
