/*
 * Wraps one ErrorType for CORBA out or inout parameters, passing marshalling and the type code to
 * ErrorTypeHelper.
 */
package com.gallerel.corba.IT_ConfigPDK;

public final class ErrorTypeHolder  implements org.omg.CORBA.portable.Streamable  {
    public com.gallerel.corba.IT_ConfigPDK.ErrorType value;

    public ErrorTypeHolder() {}

    public ErrorTypeHolder(final com.gallerel.corba.IT_ConfigPDK.ErrorType initial) {
        value = initial;
    }

    public void _read(final org.omg.CORBA.portable.InputStream i) {
        // An unknown code on the stream leaves value set to ErrorType.IT_ENUM_MAX rather than
        // failing.
        value = (com.gallerel.corba.IT_ConfigPDK.ErrorTypeHelper.read(i));
    }

    public void _write(final org.omg.CORBA.portable.OutputStream o) {
        com.gallerel.corba.IT_ConfigPDK.ErrorTypeHelper.write(o, value);
    }

    public org.omg.CORBA.TypeCode _type() {
        return com.gallerel.corba.IT_ConfigPDK.ErrorTypeHelper.type();
    }
}
