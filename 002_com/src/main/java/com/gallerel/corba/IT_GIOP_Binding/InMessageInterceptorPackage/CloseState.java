/*
 * Maps the two wire values 0 and 1 to shared singleton instances, so callers can compare states by
 * reference or by value(). The constructor is private, so from_int and the constants are the only
 * sources of instances, and any other integer yields IT_ENUM_MAX.
 */
package com.gallerel.corba.IT_GIOP_Binding.InMessageInterceptorPackage;

public class CloseState implements org.omg.CORBA.portable.IDLEntity
{
    public static final int _CLOSED_EOF = 0;
    public static final com.gallerel.corba.IT_GIOP_Binding.InMessageInterceptorPackage.CloseState CLOSED_EOF = new com.gallerel.corba.IT_GIOP_Binding.InMessageInterceptorPackage.CloseState(_CLOSED_EOF);
    public static final int _CLOSED_IO_ERROR = 1;
    public static final com.gallerel.corba.IT_GIOP_Binding.InMessageInterceptorPackage.CloseState CLOSED_IO_ERROR = new com.gallerel.corba.IT_GIOP_Binding.InMessageInterceptorPackage.CloseState(_CLOSED_IO_ERROR);
    /**
     * Holds 0x7fffffff, the largest int, and is what from_int returns for any unmatched input,
     * e.g. from_int(5).
     */
    public static final com.gallerel.corba.IT_GIOP_Binding.InMessageInterceptorPackage.CloseState IT_ENUM_MAX = new com.gallerel.corba.IT_GIOP_Binding.InMessageInterceptorPackage.CloseState(0x7fffffff);
    public int value () { return _value; }
    public static com.gallerel.corba.IT_GIOP_Binding.InMessageInterceptorPackage.CloseState from_int (int value) {
        switch (value) {
            case _CLOSED_EOF:
                return CLOSED_EOF;
            case _CLOSED_IO_ERROR:
                return CLOSED_IO_ERROR;
            default:
                return IT_ENUM_MAX;
        }
    }
    private int _value;
    private CloseState (int value) { _value = value; }
    /**
     * Returns the existing constant for this value rather than a new object, keeping one instance
     * per state.
     */
    public Object clone() {
        return com.gallerel.corba.IT_GIOP_Binding.InMessageInterceptorPackage.CloseState.from_int(_value);
    }
} // CloseState
