package org.omg.CosTrading.LinkPackage;

/**
 * Holder that makes an IllegalLinkName streamable as a mutable value. It routes reading, writing
 * and the type code through IllegalLinkNameHelper.
 */
public final class IllegalLinkNameHolder implements org.omg.CORBA.portable.Streamable
{
    public org.omg.CosTrading.LinkPackage.IllegalLinkName value = null;

    public IllegalLinkNameHolder ()
    {
    }

    public IllegalLinkNameHolder (org.omg.CosTrading.LinkPackage.IllegalLinkName initial)
    {
        value = initial;
    }

    public void _read (org.omg.CORBA.portable.InputStream i)
    {
        // Overwrites value with a fresh instance from the stream.
        value = org.omg.CosTrading.LinkPackage.IllegalLinkNameHelper.read (i);
    }

    public void _write (org.omg.CORBA.portable.OutputStream o)
    {
        // Throws if value is still the initial null, since the helper reads value.name.
        org.omg.CosTrading.LinkPackage.IllegalLinkNameHelper.write (o, value);
    }

    public org.omg.CORBA.TypeCode _type ()
    {
        return org.omg.CosTrading.LinkPackage.IllegalLinkNameHelper.type ();
    }

}
