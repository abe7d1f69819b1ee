/*
 * Mutable box for one FullBindings so it can pass as a CORBA out or inout argument; it reads,
 * writes and reports its typecode through FullBindingsHelper.
 */
package com.gallerel.corba.IT_CFR;

public final class FullBindingsHolder implements org.omg.CORBA.portable.Streamable
{
    public FullBindings value;

    public FullBindingsHolder()
    {
    }

    public FullBindingsHolder(FullBindings initial)
    {
	value = initial;
    }

    public void _read(org.omg.CORBA.portable.InputStream in)
    {
	value = FullBindingsHelper.read(in);
    }

    public void _write(org.omg.CORBA.portable.OutputStream out)
    {
	FullBindingsHelper.write(out,value);
    }

    public org.omg.CORBA.TypeCode _type()
    {
	return FullBindingsHelper.type();
    }
}
