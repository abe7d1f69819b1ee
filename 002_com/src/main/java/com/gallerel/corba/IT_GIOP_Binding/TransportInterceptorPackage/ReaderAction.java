/*
 * Maps the wire values 0 and 1 to singleton STOP_READING and START_READING objects. The private
 * constructor leaves from_int and the constants as the only ways to get an instance.
 */
package com.gallerel.corba.IT_GIOP_Binding.TransportInterceptorPackage;

public class ReaderAction implements org.omg.CORBA.portable.IDLEntity
{
    public static final int _STOP_READING = 0;
    public static final com.gallerel.corba.IT_GIOP_Binding.TransportInterceptorPackage.ReaderAction STOP_READING = new com.gallerel.corba.IT_GIOP_Binding.TransportInterceptorPackage.ReaderAction(_STOP_READING);
    public static final int _START_READING = 1;
    public static final com.gallerel.corba.IT_GIOP_Binding.TransportInterceptorPackage.ReaderAction START_READING = new com.gallerel.corba.IT_GIOP_Binding.TransportInterceptorPackage.ReaderAction(_START_READING);
    /**
     * Carries 0x7fffffff and is the fallback from_int returns for any unlisted code, e.g. 2.
     */
    public static final com.gallerel.corba.IT_GIOP_Binding.TransportInterceptorPackage.ReaderAction IT_ENUM_MAX = new com.gallerel.corba.IT_GIOP_Binding.TransportInterceptorPackage.ReaderAction(0x7fffffff);
    public int value () { return _value; }
    /**
     * Returns shared instances, so identical codes always yield the same object and reference
     * comparison works.
     */
    public static com.gallerel.corba.IT_GIOP_Binding.TransportInterceptorPackage.ReaderAction from_int (int value) {
        switch (value) {
            case _STOP_READING:
                return STOP_READING;
            case _START_READING:
                return START_READING;
            default:
                return IT_ENUM_MAX;
        }
    }
    private int _value;
    private ReaderAction (int value) { _value = value; }
    /**
     * Returns the existing constant for this code rather than a copy.
     */
    public Object clone() {
        return com.gallerel.corba.IT_GIOP_Binding.TransportInterceptorPackage.ReaderAction.from_int(_value);
    }
} // ReaderAction
