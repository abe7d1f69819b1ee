/*
 * Fixed-instance enum for the servant retention policy. RETAIN and NON_RETAIN carry 0 and 1, and
 * any other integer maps to the IT_ENUM_MAX instance, which holds 2147483647.
 */
package org.omg.PortableServer;

public class ServantRetentionPolicyValue implements org.omg.CORBA.portable.IDLEntity
{
    public static final int _RETAIN = 0;
    public static final ServantRetentionPolicyValue RETAIN = new ServantRetentionPolicyValue(_RETAIN);
    public static final int _NON_RETAIN = 1;
    public static final ServantRetentionPolicyValue NON_RETAIN = new ServantRetentionPolicyValue(_NON_RETAIN);
    public static final ServantRetentionPolicyValue IT_ENUM_MAX = new ServantRetentionPolicyValue(2147483647);
    private int ___value;

    /**
     * Returns the shared constants, never new objects, so instances can be compared by reference;
     * for example, from_int(5) gives IT_ENUM_MAX.
     */
    public static ServantRetentionPolicyValue from_int(int value) {
        switch (value)
        {
        case _RETAIN:
            return RETAIN;
        case _NON_RETAIN:
            return NON_RETAIN;
        default:
            return IT_ENUM_MAX;
        }
    }

    public int value() {
        return ___value;
    }

    private ServantRetentionPolicyValue(int value) {
        ___value = value;
    }

    /**
     * Yields the shared constant for this value rather than a distinct copy.
     */
    public Object clone() {
        return from_int(___value);
    }
}
