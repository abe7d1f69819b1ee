/*
 * Mutable Streamable box for an EntryNotFound value. _read and _write hand the stream to
 * EntryNotFoundHelper, so the wire format is the repository id followed by the name. _type returns
 * the helper's cached TypeCode.
 */
package com.gallerel.corba.IT_NamedKey.NamedKeyRegistryPackage;

public final class EntryNotFoundHolder implements org.omg.CORBA.portable.Streamable
{
    public com.gallerel.corba.IT_NamedKey.NamedKeyRegistryPackage.EntryNotFound value = null;

    public EntryNotFoundHolder ()
    {
    }

    public EntryNotFoundHolder (com.gallerel.corba.IT_NamedKey.NamedKeyRegistryPackage.EntryNotFound initial)
    {
        value = initial;
    }

    public void _read (org.omg.CORBA.portable.InputStream i)
    {
        value = com.gallerel.corba.IT_NamedKey.NamedKeyRegistryPackage.EntryNotFoundHelper.read (i);
    }

    public void _write (org.omg.CORBA.portable.OutputStream o)
    {
        com.gallerel.corba.IT_NamedKey.NamedKeyRegistryPackage.EntryNotFoundHelper.write (o, value);
    }

    public org.omg.CORBA.TypeCode _type ()
    {
        return com.gallerel.corba.IT_NamedKey.NamedKeyRegistryPackage.EntryNotFoundHelper.type ();
    }

}
