package org.omg.CosTrading.LinkPackage;

/**
 * Streamable wrapper for a DuplicateLinkName, used where a mutable holder is needed. It delegates
 * streaming and the type code to DuplicateLinkNameHelper.
 */
public final class DuplicateLinkNameHolder implements org.omg.CORBA.portable.Streamable
{
    public org.omg.CosTrading.LinkPackage.DuplicateLinkName value = null;

    public DuplicateLinkNameHolder ()
    {
    }

    public DuplicateLinkNameHolder (org.omg.CosTrading.LinkPackage.DuplicateLinkName initial)
    {
        value = initial;
    }

    public void _read (org.omg.CORBA.portable.InputStream i)
    {
        // Assigns a new instance from the helper, discarding whatever value held before.
        value = org.omg.CosTrading.LinkPackage.DuplicateLinkNameHelper.read (i);
    }

    public void _write (org.omg.CORBA.portable.OutputStream o)
    {
        // Needs a non-null value; the helper reads value.name.
        org.omg.CosTrading.LinkPackage.DuplicateLinkNameHelper.write (o, value);
    }

    public org.omg.CORBA.TypeCode _type ()
    {
        return org.omg.CosTrading.LinkPackage.DuplicateLinkNameHelper.type ();
    }

}
