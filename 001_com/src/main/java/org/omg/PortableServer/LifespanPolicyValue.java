/*
 * Enum-style value type for the lifespan policy; the private constructor limits instances to three
 * shared constants, so values can be compared by identity.
 */
package org.omg.PortableServer;

import org.omg.CORBA.portable.IDLEntity;

public class LifespanPolicyValue
    implements IDLEntity
{

    public static final int _TRANSIENT = 0;
    public static final LifespanPolicyValue TRANSIENT = new LifespanPolicyValue(0);
    public static final int _PERSISTENT = 1;
    public static final LifespanPolicyValue PERSISTENT = new LifespanPolicyValue(1);
    public static final LifespanPolicyValue IT_ENUM_MAX = new LifespanPolicyValue(0x7fffffff);
    private int ___value;

    public static LifespanPolicyValue from_int(int value)
    {
        switch(value)
        {
        case 0:
            return TRANSIENT;

        case 1:
            return PERSISTENT;
        }
        // Any other number, e.g. 5 read off the wire, maps to IT_ENUM_MAX rather than failing.
        return IT_ENUM_MAX;
    }

    public int value()
    {
        return ___value;
    }

    private LifespanPolicyValue(int value)
    {
        ___value = value;
    }

    public Object clone()
    {
        // Returns the shared constant, not a new object, so identity comparison still holds.
        return from_int(___value);
    }

}
