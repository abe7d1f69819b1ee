/*
 * Carries a NameAttrValue array in a mutable value field for CORBA out and inout parameters.
 * Reading, writing and the TypeCode all go through NAVListHelper.
 */
package com.gallerel.management.JMXRemote;

final public class NAVListHolder
  implements org.omg.CORBA.portable.Streamable
{
    public NameAttrValue[] value;
    public NAVListHolder()
    {
    }

    public NAVListHolder(NameAttrValue[] initialValue)
    {
	value = initialValue;
    }

    public void _read(org.omg.CORBA.portable.InputStream i)
    {
	value = NAVListHelper.read(i);
    }

    public void _write(org.omg.CORBA.portable.OutputStream o)
    {
	NAVListHelper.write(o, value);
    }

    public org.omg.CORBA.TypeCode _type()
    {
	return NAVListHelper.type();
    }

}
