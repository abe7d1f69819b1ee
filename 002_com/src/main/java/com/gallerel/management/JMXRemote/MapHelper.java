/*
 * Moves Map object references between CORBA streams or Any values and Java. insert and extract
 * wrap write and read around an Any. read passes the decoded reference to narrow. narrow returns
 * it unchanged when it already implements Map, throws BAD_PARAM when _is_a(id()) is false, and
 * otherwise builds a _MapStub that shares the reference's delegate.
 */
package com.gallerel.management.JMXRemote;

import org.omg.CORBA.ORB;

public class MapHelper
{
  private static org.omg.CORBA.TypeCode _type = null;
  public static void insert (org.omg.CORBA.Any any, Map that)
  {
    any.type (type ());
    write (any.create_output_stream (), that);
  }

  public static Map extract (org.omg.CORBA.Any any)
  {
    // Only an exact TypeCode match is read; anything else throws BAD_TYPECODE.
    if ( any.type().equal( type() ) ) 
      return read( any.create_input_stream() );
    else
      throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
  }

  public static org.omg.CORBA.TypeCode type ()
  {
    if (_type == null)
    {
      _type = _orb().create_interface_tc
      (id (), "Map");
    }
    return _type;
  }

  public static ORB _orb() 
  {
    return (ORB.init());
  }

  public static String id ()
  {
    return "IDL:com.sun.javax.management/JMXRemote/Map:1.0";
  }

  public static Map read (org.omg.CORBA.portable.InputStream istream)
  {
    return narrow(istream.read_Object());
  }

  public static void write (org.omg.CORBA.portable.OutputStream ostream, Map value)
  {
    ostream.write_Object(value);
  }

  public static Map narrow (org.omg.CORBA.Object obj) throws org.omg.CORBA.BAD_PARAM
  {
    // A null reference decodes to null rather than an error.
    if (obj == null)
      return null;
    else if (obj instanceof Map)
      return (Map)obj;
    else if (!obj._is_a(id()))
      throw new org.omg.CORBA.BAD_PARAM();
    else
    {
      org.omg.CORBA.portable.Delegate delegate = ((org.omg.CORBA.portable.ObjectImpl)obj)._get_delegate();
      _MapStub stub = new _MapStub();
      stub._set_delegate(delegate);
      return stub;
    }
  }

}
