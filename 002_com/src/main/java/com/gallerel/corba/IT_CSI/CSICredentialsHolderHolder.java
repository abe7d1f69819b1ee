/*
 * Streamable wrapper for a CSICredentialsHolder reference; the doubled name comes from the wrapped
 * type already ending in Holder. _read and _write go through helper methods that always throw
 * MARSHAL.
 */
package com.gallerel.corba.IT_CSI;

final public class CSICredentialsHolderHolder
        implements org.omg.CORBA.portable.Streamable
{
    public CSICredentialsHolder value;

    public CSICredentialsHolderHolder()
    {
    }

    public CSICredentialsHolderHolder (CSICredentialsHolder initial)
    {
        value = initial;
    }

    public void _read(org.omg.CORBA.portable.InputStream s)
    {
        value = CSICredentialsHolderHelper.read(s);
    }

    public void _write(org.omg.CORBA.portable.OutputStream s)
    {
        CSICredentialsHolderHelper.write(s, value);
    }

    public org.omg.CORBA.TypeCode _type()
    {
        return CSICredentialsHolderHelper.type();
    }
}
