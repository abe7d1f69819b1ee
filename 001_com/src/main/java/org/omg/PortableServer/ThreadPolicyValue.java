/*
 * Fixed-instance enum for the thread policy. ORB_CTRL_MODEL and SINGLE_THREAD_MODEL carry 0 and 1,
 * and any other integer maps to the IT_ENUM_MAX instance, which holds 2147483647.
 */
package org.omg.PortableServer;

public class ThreadPolicyValue implements org.omg.CORBA.portable.IDLEntity
{
    public static final int _ORB_CTRL_MODEL = 0;
    public static final ThreadPolicyValue ORB_CTRL_MODEL = new ThreadPolicyValue(_ORB_CTRL_MODEL);
    public static final int _SINGLE_THREAD_MODEL = 1;
    public static final ThreadPolicyValue SINGLE_THREAD_MODEL = new ThreadPolicyValue(_SINGLE_THREAD_MODEL);
    public static final ThreadPolicyValue IT_ENUM_MAX = new ThreadPolicyValue(2147483647);
    private int ___value;

    /**
     * Hands back the shared constants, not new objects, so reference comparison works; for
     * example, from_int(-1) returns IT_ENUM_MAX.
     */
    public static ThreadPolicyValue from_int(int value) {
        switch (value)
        {
        case _ORB_CTRL_MODEL:
            return ORB_CTRL_MODEL;
        case _SINGLE_THREAD_MODEL:
            return SINGLE_THREAD_MODEL;
        default:
            return IT_ENUM_MAX;
        }
    }

    public int value() {
        return ___value;
    }

    private ThreadPolicyValue(int value) {
        ___value = value;
    }

    /**
     * Produces the shared constant for this value instead of a separate copy.
     */
    public Object clone() {
        return from_int(___value);
    }
}
