/*
 * Moves MapFactory object references between CORBA streams or Any values and Java. insert and
 * extract wrap write and read around an Any. read passes the decoded reference to narrow. narrow
 * returns it as is when it already implements MapFactory, throws BAD_PARAM when _is_a(id()) is
 * false, and otherwise wraps its delegate in a new _MapFactoryStub.
 */
package com.gallerel.management.JMXRemote;

import org.omg.CORBA.ORB;

public class MapFactoryHelper
{
  private static org.omg.CORBA.TypeCode _type = null;
  public static void insert (org.omg.CORBA.Any any, MapFactory that)
  {
    any.type (type ());
    write (any.create_output_stream (), that);
  }

  public static MapFactory extract (org.omg.CORBA.Any any)
  {
    // Only a TypeCode equal to the cached interface TypeCode is read; any other Any ends in
    // BAD_TYPECODE.
    if ( any.type().equal( type() ) ) 
      return read( any.create_input_stream() );
    else
      throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
  }

  public static org.omg.CORBA.TypeCode type ()
  {
    // Created from id() on first use and cached; later calls return the same TypeCode.
    if (_type == null)
    {
      _type = _orb().create_interface_tc
      (id (), "MapFactory");
    }
    return _type;
  }

  public static ORB _orb() 
  {
    return (ORB.init());
  }

  public static String id ()
  {
    return "IDL:com.sun.javax.management/JMXRemote/MapFactory:1.0";
  }

  public static MapFactory read (org.omg.CORBA.portable.InputStream istream)
  {
    return narrow(istream.read_Object());
  }

  public static void write (org.omg.CORBA.portable.OutputStream ostream, MapFactory value)
  {
    ostream.write_Object(value);
  }

  public static MapFactory narrow (org.omg.CORBA.Object obj) throws org.omg.CORBA.BAD_PARAM
  {
    if (obj == null)
      return null;
    else if (obj instanceof MapFactory)
      return (MapFactory)obj;
    else if (!obj._is_a(id()))
      throw new org.omg.CORBA.BAD_PARAM();
    else
    {
      org.omg.CORBA.portable.Delegate delegate = ((org.omg.CORBA.portable.ObjectImpl)obj)._get_delegate();
      _MapFactoryStub stub = new _MapFactoryStub();
      stub._set_delegate(delegate);
      return stub;
    }
  }

}
