/*
 * Mutable box for a FullBindings array so it can pass as a CORBA out or inout argument; the
 * count-prefixed marshalling and the alias typecode come from FullBindingsListHelper.
 */
package com.gallerel.corba.IT_CFR;

public final class FullBindingsListHolder implements org.omg.CORBA.portable.Streamable
{
    public FullBindings[] value;

    public FullBindingsListHolder()
    {
    }

    public FullBindingsListHolder(FullBindings[] initial)
    {
	value = initial;
    }

    public void _read(org.omg.CORBA.portable.InputStream in)
    {
	value = FullBindingsListHelper.read(in);
    }

    public void _write(org.omg.CORBA.portable.OutputStream out)
    {
	FullBindingsListHelper.write(out,value);
    }

    public org.omg.CORBA.TypeCode _type()
    {
	return FullBindingsListHelper.type();
    }
}
