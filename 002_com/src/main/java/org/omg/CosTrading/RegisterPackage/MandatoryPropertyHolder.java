/*
 * Mutable wrapper around one MandatoryProperty for out and inout parameters; _read, _write and
 * _type delegate to MandatoryPropertyHelper, and _read replaces value with a new instance.
 */
package org.omg.CosTrading.RegisterPackage;

public final class MandatoryPropertyHolder implements org.omg.CORBA.portable.Streamable
{
    public MandatoryProperty value;

    public MandatoryPropertyHolder()
    {
    }

    public MandatoryPropertyHolder(MandatoryProperty value)
    {
        this.value = value;
    }

    public void _read(org.omg.CORBA.portable.InputStream input)
    {
        value = MandatoryPropertyHelper.read(input);
    }

    public void _write(org.omg.CORBA.portable.OutputStream output)
    {
        MandatoryPropertyHelper.write(output, value);
    }

    public org.omg.CORBA.TypeCode _type()
    {
        return MandatoryPropertyHelper.type();
    }

}
