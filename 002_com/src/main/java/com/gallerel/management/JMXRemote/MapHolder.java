/*
 * Wraps a Map reference in a public mutable value field for CORBA out and inout arguments,
 * reading, writing and typing it through MapHelper.
 */
package com.gallerel.management.JMXRemote;

final public class MapHolder
  implements org.omg.CORBA.portable.Streamable
{
    public Map value;
    public MapHolder()
    {
    }

    public MapHolder(Map initialValue)
    {
	value = initialValue;
    }

    public void _read(org.omg.CORBA.portable.InputStream i)
    {
	value = MapHelper.read(i);
    }

    public void _write(org.omg.CORBA.portable.OutputStream o)
    {
	MapHelper.write(o, value);
    }

    public org.omg.CORBA.TypeCode _type()
    {
	return MapHelper.type();
    }

}
