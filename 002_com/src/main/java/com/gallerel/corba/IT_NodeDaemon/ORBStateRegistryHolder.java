/*
 * Streamable box for an ORBStateRegistry reference in out and inout parameters; reading goes
 * through ORBStateRegistryHelper.read, so value ends up null or a narrowed reference, and writing
 * and the type code come from the same helper.
 */
package com.gallerel.corba.IT_NodeDaemon;

import org.omg.CORBA.TypeCode;

public final class ORBStateRegistryHolder implements org.omg.CORBA.portable.Streamable
{
    public ORBStateRegistry value = null;

    public ORBStateRegistryHolder ()
    {
    } // ctor

    public ORBStateRegistryHolder (ORBStateRegistry initialValue)
    {
        value = initialValue;
    } // ctor

    public void _read (org.omg.CORBA.portable.InputStream i)
    {
        value = ORBStateRegistryHelper.read (i);
    } // read

    public void _write (org.omg.CORBA.portable.OutputStream o)
    {
        ORBStateRegistryHelper.write (o, value);
    } // write

    public TypeCode _type ()
    {
        return ORBStateRegistryHelper.type ();
    } // type

} // class ORBStateRegistryHolder
