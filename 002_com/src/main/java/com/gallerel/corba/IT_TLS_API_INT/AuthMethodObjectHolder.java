/*
 * Streamable holder for an AuthMethodObject reference used as an out or inout argument. All three
 * methods forward to AuthMethodObjectHelper, whose read and write throw MARSHAL, so only _type
 * completes normally.
 */
package com.gallerel.corba.IT_TLS_API_INT;

public final class AuthMethodObjectHolder 
    implements org.omg.CORBA.portable.Streamable
{
 
    public AuthMethodObject value;

    public AuthMethodObjectHolder()
    {
    }

    public AuthMethodObjectHolder(final AuthMethodObject _value)
    {
         value = _value;
    }

    public void _read(org.omg.CORBA.portable.InputStream in)
    {
        value = AuthMethodObjectHelper.read(in);    
    }

    public void _write(org.omg.CORBA.portable.OutputStream out)
    {
        AuthMethodObjectHelper.write(out, value);
    }

    public org.omg.CORBA.TypeCode _type()
    {
        return AuthMethodObjectHelper.type();
    }

}
