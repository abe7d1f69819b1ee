/*
 * Represents a two-valued IDL enum as a class with one shared instance per value, so values
 * compare by reference; from_int turns a wire integer back into that shared instance.
 */
package com.gallerel.corba.IT_GIOP_Binding.TransportInterceptorPackage;

import org.omg.CORBA.portable.IDLEntity;

public class CloseAction implements IDLEntity
{
    public static final int _GRACEFUL_CLOSE = 0;
    public static final CloseAction GRACEFUL_CLOSE = new CloseAction(_GRACEFUL_CLOSE);
    public static final int _ABORTIVE_CLOSE = 1;
    public static final CloseAction ABORTIVE_CLOSE = new CloseAction(_ABORTIVE_CLOSE);
    /**
     * Returned by from_int for any integer other than 0 or 1, e.g. from_int(7).
     */
    public static final CloseAction IT_ENUM_MAX = new CloseAction(Integer.MAX_VALUE);
    public int value()
    {
        return ___value;
    }
    public static CloseAction from_int(int value)
    {
        switch (value) {
        case _GRACEFUL_CLOSE:
            return GRACEFUL_CLOSE;
        case _ABORTIVE_CLOSE:
            return ABORTIVE_CLOSE;
        }
        return IT_ENUM_MAX;
    }
    private int ___value;
    private CloseAction(int value)
    {
        this.___value = value;
    }
    public Object clone()
    {
        return from_int(this.___value);
    }
}
