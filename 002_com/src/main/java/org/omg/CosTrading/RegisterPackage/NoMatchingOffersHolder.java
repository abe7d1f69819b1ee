/*
 * Mutable wrapper around one NoMatchingOffers for out and inout parameters; _read, _write and
 * _type all delegate to NoMatchingOffersHelper, and _read replaces value with a new instance.
 */
package org.omg.CosTrading.RegisterPackage;

public final class NoMatchingOffersHolder implements org.omg.CORBA.portable.Streamable
{
    public NoMatchingOffers value;

    public NoMatchingOffersHolder()
    {
    }

    public NoMatchingOffersHolder(NoMatchingOffers value)
    {
        this.value = value;
    }

    public void _read(org.omg.CORBA.portable.InputStream input)
    {
        value = NoMatchingOffersHelper.read(input);
    }

    public void _write(org.omg.CORBA.portable.OutputStream output)
    {
        NoMatchingOffersHelper.write(output, value);
    }

    public org.omg.CORBA.TypeCode _type()
    {
        return NoMatchingOffersHelper.type();
    }

}
