/*
 * Mutable wrapper around one InterfaceTypeMismatch for out and inout parameters; _read, _write and
 * _type all delegate to InterfaceTypeMismatchHelper, and _read overwrites value with a new
 * instance read from the stream.
 */
package org.omg.CosTrading.RegisterPackage;

public final class InterfaceTypeMismatchHolder implements org.omg.CORBA.portable.Streamable
{
    public InterfaceTypeMismatch value;

    public InterfaceTypeMismatchHolder()
    {
    }

    public InterfaceTypeMismatchHolder(InterfaceTypeMismatch value)
    {
        this.value = value;
    }

    public void _read(org.omg.CORBA.portable.InputStream input)
    {
        value = InterfaceTypeMismatchHelper.read(input);
    }

    public void _write(org.omg.CORBA.portable.OutputStream output)
    {
        InterfaceTypeMismatchHelper.write(output, value);
    }

    public org.omg.CORBA.TypeCode _type()
    {
        return InterfaceTypeMismatchHelper.type();
    }

}
