/*
 * Keeps a MapFactory reference in a public mutable value field so it can travel as a CORBA out or
 * inout argument. Reading, writing and the TypeCode all go through MapFactoryHelper.
 */
package com.gallerel.management.JMXRemote;

final public class MapFactoryHolder
  implements org.omg.CORBA.portable.Streamable
{
    public MapFactory value;
    public MapFactoryHolder()
    {
    }

    public MapFactoryHolder(MapFactory initialValue)
    {
	value = initialValue;
    }

    public void _read(org.omg.CORBA.portable.InputStream i)
    {
	value = MapFactoryHelper.read(i);
    }

    public void _write(org.omg.CORBA.portable.OutputStream o)
    {
	MapFactoryHelper.write(o, value);
    }

    public org.omg.CORBA.TypeCode _type()
    {
	return MapFactoryHelper.type();
    }

}
