package org.omg.CosTrading.LinkPackage;

/**
 * Mutable box around a DefaultFollowTooPermissive that lets it be streamed as a Streamable.
 * Reading, writing and the type code are all delegated to DefaultFollowTooPermissiveHelper.
 */
public final class DefaultFollowTooPermissiveHolder implements org.omg.CORBA.portable.Streamable
{
    public org.omg.CosTrading.LinkPackage.DefaultFollowTooPermissive value = null;

    public DefaultFollowTooPermissiveHolder ()
    {
    }

    public DefaultFollowTooPermissiveHolder (org.omg.CosTrading.LinkPackage.DefaultFollowTooPermissive initial)
    {
        value = initial;
    }

    public void _read (org.omg.CORBA.portable.InputStream i)
    {
        // Replaces value with a newly read instance instead of filling the existing one.
        value = org.omg.CosTrading.LinkPackage.DefaultFollowTooPermissiveHelper.read (i);
    }

    public void _write (org.omg.CORBA.portable.OutputStream o)
    {
        // If value is still null this throws, because the helper dereferences its fields.
        org.omg.CosTrading.LinkPackage.DefaultFollowTooPermissiveHelper.write (o, value);
    }

    public org.omg.CORBA.TypeCode _type ()
    {
        return org.omg.CosTrading.LinkPackage.DefaultFollowTooPermissiveHelper.type ();
    }

}
