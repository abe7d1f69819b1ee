/*
 * Models an IDL enum as a class with one shared instance per member, plus IT_ENUM_MAX for unknown
 * codes. The private constructor, together with from_int returning the constants, keeps a single
 * object per known code, so instances can be compared with ==.
 */
package com.gallerel.servlet.IT_ServletAdapter;

public class RequestProcessingPolicyValue implements org.omg.CORBA.portable.IDLEntity
{
    private        int __value;

    public static final int _USE_ACTIVE_OBJECT_MAP_ONLY = 0;
    public static final RequestProcessingPolicyValue USE_ACTIVE_OBJECT_MAP_ONLY = new RequestProcessingPolicyValue (_USE_ACTIVE_OBJECT_MAP_ONLY);
    public static final int _USE_DEFAULT_SERVLET = 1;
    public static final RequestProcessingPolicyValue USE_DEFAULT_SERVLET = new RequestProcessingPolicyValue (_USE_DEFAULT_SERVLET);
    public static final int _USE_SERVLET_MANAGER = 2;
    public static final RequestProcessingPolicyValue USE_SERVLET_MANAGER = new RequestProcessingPolicyValue (_USE_SERVLET_MANAGER);
    /**
     * IT_ENUM_MAX carries Integer.MAX_VALUE and is not listed among the helper's TypeCode names.
     */
    public static final RequestProcessingPolicyValue IT_ENUM_MAX = new RequestProcessingPolicyValue(Integer.MAX_VALUE);

    public int value ()
    {
        return __value;
    }

    public static RequestProcessingPolicyValue from_int (int value)
    {
        switch (value) {
        case _USE_ACTIVE_OBJECT_MAP_ONLY:
            return USE_ACTIVE_OBJECT_MAP_ONLY;
        case _USE_DEFAULT_SERVLET:
            return USE_DEFAULT_SERVLET;
        case _USE_SERVLET_MANAGER:
            return USE_SERVLET_MANAGER;
        // Any other code, for example from_int(7), yields IT_ENUM_MAX, whose value() is
        // 2147483647.
        default:
            return IT_ENUM_MAX;
        }
    }

    private RequestProcessingPolicyValue (int value)
    {
        __value = value;
    }

    /**
     * clone returns the shared constant instead of a copy, which keeps identity comparisons valid.
     */
    public Object clone()
    {
        return from_int(__value);
    }
}
