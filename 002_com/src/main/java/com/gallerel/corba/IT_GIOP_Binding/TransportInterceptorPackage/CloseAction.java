/*
 * Maps the three wire values 0, 1 and 2 to shared singleton instances, with the constructor
 * private so from_int and the constants are the only sources of instances. Each constant pairs an
 * int code with its object, and the switch in from_int must list every code so that decoding
 * returns the same object the sender encoded.
 */
package com.gallerel.corba.IT_GIOP_Binding.TransportInterceptorPackage;

public class CloseAction implements org.omg.CORBA.portable.IDLEntity
{
    public static final int _GRACEFUL_CLOSE = 0;
    public static final com.gallerel.corba.IT_GIOP_Binding.TransportInterceptorPackage.CloseAction GRACEFUL_CLOSE = new com.gallerel.corba.IT_GIOP_Binding.TransportInterceptorPackage.CloseAction(_GRACEFUL_CLOSE);
    public static final int _ABORTIVE_CLOSE = 1;
    public static final com.gallerel.corba.IT_GIOP_Binding.TransportInterceptorPackage.CloseAction ABORTIVE_CLOSE = new com.gallerel.corba.IT_GIOP_Binding.TransportInterceptorPackage.CloseAction(_ABORTIVE_CLOSE);
    public static final int _DISCRETIONARY_ABORTIVE_CLOSE = 2;
    public static final com.gallerel.corba.IT_GIOP_Binding.TransportInterceptorPackage.CloseAction DISCRETIONARY_ABORTIVE_CLOSE = new com.gallerel.corba.IT_GIOP_Binding.TransportInterceptorPackage.CloseAction(_DISCRETIONARY_ABORTIVE_CLOSE);
    /**
     * Uses 0x7fffffff as its code; from_int returns it for any unlisted value, e.g. 3 or -1.
     */
    public static final com.gallerel.corba.IT_GIOP_Binding.TransportInterceptorPackage.CloseAction IT_ENUM_MAX = new com.gallerel.corba.IT_GIOP_Binding.TransportInterceptorPackage.CloseAction(0x7fffffff);
    public int value () { return _value; }
    public static com.gallerel.corba.IT_GIOP_Binding.TransportInterceptorPackage.CloseAction from_int (int value) {
        switch (value) {
            case _GRACEFUL_CLOSE:
                return GRACEFUL_CLOSE;
            case _ABORTIVE_CLOSE:
                return ABORTIVE_CLOSE;
            case _DISCRETIONARY_ABORTIVE_CLOSE:
                return DISCRETIONARY_ABORTIVE_CLOSE;
            default:
                return IT_ENUM_MAX;
        }
    }
    private int _value;
    private CloseAction (int value) { _value = value; }
    /**
     * Hands back the shared constant for the same code, so a clone is the same reference as the
     * original.
     */
    public Object clone() {
        return com.gallerel.corba.IT_GIOP_Binding.TransportInterceptorPackage.CloseAction.from_int(_value);
    }
} // CloseAction
