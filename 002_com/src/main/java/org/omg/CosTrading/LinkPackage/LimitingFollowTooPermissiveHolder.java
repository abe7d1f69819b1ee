package org.omg.CosTrading.LinkPackage;

/**
 * Streamable holder that keeps a LimitingFollowTooPermissive in a mutable field. It delegates
 * reading, writing and the type code to LimitingFollowTooPermissiveHelper.
 */
public final class LimitingFollowTooPermissiveHolder implements org.omg.CORBA.portable.Streamable
{
    public org.omg.CosTrading.LinkPackage.LimitingFollowTooPermissive value = null;

    public LimitingFollowTooPermissiveHolder ()
    {
    }

    public LimitingFollowTooPermissiveHolder (org.omg.CosTrading.LinkPackage.LimitingFollowTooPermissive initial)
    {
        value = initial;
    }

    public void _read (org.omg.CORBA.portable.InputStream i)
    {
        // Replaces value with a newly decoded instance rather than updating the old one.
        value = org.omg.CosTrading.LinkPackage.LimitingFollowTooPermissiveHelper.read (i);
    }

    public void _write (org.omg.CORBA.portable.OutputStream o)
    {
        // Throws while value is null, since the helper reads both option fields.
        org.omg.CosTrading.LinkPackage.LimitingFollowTooPermissiveHelper.write (o, value);
    }

    public org.omg.CORBA.TypeCode _type ()
    {
        return org.omg.CosTrading.LinkPackage.LimitingFollowTooPermissiveHelper.type ();
    }

}
