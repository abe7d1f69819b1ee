/*
 * Carries an ErrorType for out and inout parameters. _read decodes an unsigned long code into the
 * matching shared constant through ErrorTypeHelper, _write sends the code of value, and _type
 * reports the enum TypeCode.
 */
package com.gallerel.corba.IT_CFR;

/**
 *	Generated from IDL definition of enum "ErrorType"
 */
public final class ErrorTypeHolder implements org.omg.CORBA.portable.Streamable
{
    public ErrorType value;
    public ErrorTypeHolder() {}
    public ErrorTypeHolder(com.gallerel.corba.IT_CFR.ErrorType _value)
    {
        this.value = _value;
    }
    public void _read(org.omg.CORBA.portable.InputStream in)
    {
        value = ErrorTypeHelper.read(in);
    }
    public void _write(org.omg.CORBA.portable.OutputStream out)
    {
        ErrorTypeHelper.write(out,value);
    }
    public org.omg.CORBA.TypeCode _type()
    {
        return ErrorTypeHelper.type();
    }
}
