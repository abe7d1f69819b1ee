/*
 * Mutable Streamable box for an EntryAlreadyExists value. _read and _write delegate to
 * EntryAlreadyExistsHelper, so the holder uses the same wire format of repository id followed by
 * name. _type reports the TypeCode that the helper caches.
 */
package com.gallerel.corba.IT_NamedKey.NamedKeyRegistryPackage;

public final class EntryAlreadyExistsHolder implements org.omg.CORBA.portable.Streamable
{
    public com.gallerel.corba.IT_NamedKey.NamedKeyRegistryPackage.EntryAlreadyExists value = null;

    public EntryAlreadyExistsHolder ()
    {
    }

    public EntryAlreadyExistsHolder (com.gallerel.corba.IT_NamedKey.NamedKeyRegistryPackage.EntryAlreadyExists initial)
    {
        value = initial;
    }

    public void _read (org.omg.CORBA.portable.InputStream i)
    {
        value = com.gallerel.corba.IT_NamedKey.NamedKeyRegistryPackage.EntryAlreadyExistsHelper.read (i);
    }

    public void _write (org.omg.CORBA.portable.OutputStream o)
    {
        com.gallerel.corba.IT_NamedKey.NamedKeyRegistryPackage.EntryAlreadyExistsHelper.write (o, value);
    }

    public org.omg.CORBA.TypeCode _type ()
    {
        return com.gallerel.corba.IT_NamedKey.NamedKeyRegistryPackage.EntryAlreadyExistsHelper.type ();
    }

}
