/*
 * Mutable wrapper around one OfferInfo for out and inout parameters; _read, _write and _type
 * delegate to OfferInfoHelper, and _read replaces value with a new struct.
 */
package org.omg.CosTrading.RegisterPackage;

public final class OfferInfoHolder implements org.omg.CORBA.portable.Streamable
{
    public OfferInfo value;

    public OfferInfoHolder()
    {
    }

    public OfferInfoHolder(OfferInfo value)
    {
        this.value = value;
    }

    public void _read(org.omg.CORBA.portable.InputStream input)
    {
        value = OfferInfoHelper.read(input);
    }

    public void _write(org.omg.CORBA.portable.OutputStream output)
    {
        OfferInfoHelper.write(output, value);
    }

    public org.omg.CORBA.TypeCode _type()
    {
        return OfferInfoHelper.type();
    }

}
