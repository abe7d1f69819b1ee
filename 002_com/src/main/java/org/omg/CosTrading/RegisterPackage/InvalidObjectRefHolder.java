/*
 * Mutable wrapper around one InvalidObjectRef for out and inout parameters; _read, _write and
 * _type delegate to InvalidObjectRefHelper, and _read replaces value with a newly read exception.
 */
package org.omg.CosTrading.RegisterPackage;

public final class InvalidObjectRefHolder implements org.omg.CORBA.portable.Streamable
{
    public InvalidObjectRef value;

    public InvalidObjectRefHolder()
    {
    }

    public InvalidObjectRefHolder(InvalidObjectRef value)
    {
        this.value = value;
    }

    public void _read(org.omg.CORBA.portable.InputStream input)
    {
        value = InvalidObjectRefHelper.read(input);
    }

    public void _write(org.omg.CORBA.portable.OutputStream output)
    {
        InvalidObjectRefHelper.write(output, value);
    }

    public org.omg.CORBA.TypeCode _type()
    {
        return InvalidObjectRefHelper.type();
    }

}
