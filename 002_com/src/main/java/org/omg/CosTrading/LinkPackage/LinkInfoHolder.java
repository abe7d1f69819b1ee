package org.omg.CosTrading.LinkPackage;

/**
 * Mutable Streamable box for a LinkInfo. Reading, writing and the type code all go through
 * LinkInfoHelper.
 */
public final class LinkInfoHolder implements org.omg.CORBA.portable.Streamable
{
    public org.omg.CosTrading.LinkPackage.LinkInfo value = null;

    public LinkInfoHolder ()
    {
    }

    public LinkInfoHolder (org.omg.CosTrading.LinkPackage.LinkInfo initial)
    {
        value = initial;
    }

    public void _read (org.omg.CORBA.portable.InputStream i)
    {
        // Assigns a newly read LinkInfo, replacing any earlier value.
        value = org.omg.CosTrading.LinkPackage.LinkInfoHelper.read (i);
    }

    public void _write (org.omg.CORBA.portable.OutputStream o)
    {
        // Requires a non-null value, because the helper reads its fields.
        org.omg.CosTrading.LinkPackage.LinkInfoHelper.write (o, value);
    }

    public org.omg.CORBA.TypeCode _type ()
    {
        return org.omg.CosTrading.LinkPackage.LinkInfoHelper.type ();
    }

}
