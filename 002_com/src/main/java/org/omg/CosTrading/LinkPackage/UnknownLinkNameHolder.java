package org.omg.CosTrading.LinkPackage;

/**
 * Holder giving an UnknownLinkName a mutable, streamable slot. It delegates to
 * UnknownLinkNameHelper for reading, writing and the type code.
 */
public final class UnknownLinkNameHolder implements org.omg.CORBA.portable.Streamable
{
    public org.omg.CosTrading.LinkPackage.UnknownLinkName value = null;

    public UnknownLinkNameHolder ()
    {
    }

    public UnknownLinkNameHolder (org.omg.CosTrading.LinkPackage.UnknownLinkName initial)
    {
        value = initial;
    }

    public void _read (org.omg.CORBA.portable.InputStream i)
    {
        // Puts a freshly decoded instance into value, dropping the previous one.
        value = org.omg.CosTrading.LinkPackage.UnknownLinkNameHelper.read (i);
    }

    public void _write (org.omg.CORBA.portable.OutputStream o)
    {
        // Needs value set first, since the helper dereferences value.name.
        org.omg.CosTrading.LinkPackage.UnknownLinkNameHelper.write (o, value);
    }

    public org.omg.CORBA.TypeCode _type ()
    {
        return org.omg.CosTrading.LinkPackage.UnknownLinkNameHelper.type ();
    }

}
