/*
 * Represents the retention setting as a fixed set of shared instances. The constructor is private,
 * so only the three static instances ever exist, and values can be compared by identity. from_int
 * maps integers back to those instances and is reused by clone.
 */
package com.gallerel.servlet.IT_ServletAdapter;

public class ServletRetentionPolicyValue implements org.omg.CORBA.portable.IDLEntity
{
    private        int __value;

    public static final int _RETAIN = 0;
    public static final ServletRetentionPolicyValue RETAIN = new ServletRetentionPolicyValue (_RETAIN);
    public static final int _NON_RETAIN = 1;
    public static final ServletRetentionPolicyValue NON_RETAIN = new ServletRetentionPolicyValue (_NON_RETAIN);

    /**
     * A sentinel above every real value; from_int returns it for any integer other than 0 or 1.
     */
    public static final ServletRetentionPolicyValue IT_ENUM_MAX =
        new ServletRetentionPolicyValue (Integer.MAX_VALUE);

    public int value ()
    {
        return __value;
    }

    public static ServletRetentionPolicyValue from_int (int value)
    {
        switch (value) {
        case _RETAIN:
            return RETAIN;
        case _NON_RETAIN:
            return NON_RETAIN;
        default:
            // Unknown values map to the sentinel
            return IT_ENUM_MAX;
        }
    }

    private ServletRetentionPolicyValue (int value)
    {
        __value = value;
    }

    public Object clone ()
    {
        // Returns the shared instance, not a copy: RETAIN.clone() is RETAIN itself, and
        // IT_ENUM_MAX clones to itself because its value falls to the default case.
        ServletRetentionPolicyValue result = from_int (__value);
        return result;
    }

}
