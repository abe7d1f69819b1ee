/*
 * Streamable holder for an AuthMethodObject array passed as an out or inout argument. _read
 * replaces value with the array that AuthMethodObjectListHelper reads, and _write and _type
 * delegate to the same helper.
 */
package com.gallerel.corba.IT_TLS_API_INT;

public final class AuthMethodObjectListHolder
    implements org.omg.CORBA.portable.Streamable
{

    public AuthMethodObject[] value;

    public AuthMethodObjectListHolder()
    {
    }

    public AuthMethodObjectListHolder(final AuthMethodObject[] _value)
    {
         value = _value;
    }

    public void _read(org.omg.CORBA.portable.InputStream in)
    {
        value = AuthMethodObjectListHelper.read(in);
    }

    public void _write(org.omg.CORBA.portable.OutputStream out)
    {
        AuthMethodObjectListHelper.write(out, value);
    }

    public org.omg.CORBA.TypeCode _type()
    {
        return AuthMethodObjectListHelper.type();
    }

}
