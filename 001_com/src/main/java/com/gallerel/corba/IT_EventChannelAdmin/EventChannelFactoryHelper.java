/*
 * Converts EventChannelFactory object references to and from streams and Any values, and narrows
 * generic CORBA objects to that interface. read takes an object reference off the stream and
 * passes it through narrow. write puts the reference on the stream as a plain Object. type()
 * caches an interface TypeCode, and id() returns its repository ID literal directly.
 */
package com.gallerel.corba.IT_EventChannelAdmin;

public class EventChannelFactoryHelper
{

  public static void insert (org.omg.CORBA.Any a, com.gallerel.corba.IT_EventChannelAdmin.EventChannelFactory that)
  {
    a.type (type ());
    org.omg.CORBA.portable.OutputStream out = a.create_output_stream ();
    write (out, that);
  }

  public static com.gallerel.corba.IT_EventChannelAdmin.EventChannelFactory extract (org.omg.CORBA.Any a)
  {
    if (!a.type ().equal (type ()))
      throw new org.omg.CORBA.BAD_TYPECODE ("Error inserting/extracting value from typecode.");
    return read (a.create_input_stream ());
  }

  private static org.omg.CORBA.TypeCode __typeCode = null;
  public static org.omg.CORBA.TypeCode type ()
  {
    if (__typeCode == null)
    {
      __typeCode = _orb().create_interface_tc (com.gallerel.corba.IT_EventChannelAdmin.EventChannelFactoryHelper.id (), "EventChannelFactory");
    }
    return __typeCode;
  }

  public static String id ()
  {
    return "IDL:iona.com/IT_EventChannelAdmin/EventChannelFactory:1.0";
  }

  public static com.gallerel.corba.IT_EventChannelAdmin.EventChannelFactory read (org.omg.CORBA.portable.InputStream istream)
  {
    return narrow (istream.read_Object ());
  }

  public static void write (org.omg.CORBA.portable.OutputStream ostream, com.gallerel.corba.IT_EventChannelAdmin.EventChannelFactory value)
  {
    ostream.write_Object ((org.omg.CORBA.Object) value);
  }

  public static EventChannelFactory narrow (final org.omg.CORBA.Object obj) throws org.omg.CORBA.BAD_PARAM
  {
    // The checks run in this order. A null stays null, and an object already implementing the Java
    // interface is simply cast. An object whose _is_a check rejects this ID raises BAD_PARAM.
    // Otherwise a new stub takes over the object's delegate, so calls go through the same ORB
    // binding. The _is_a check may contact the remote object.
    if (obj == null)
      return null;
    else if (obj instanceof com.gallerel.corba.IT_EventChannelAdmin.EventChannelFactory)
      return (com.gallerel.corba.IT_EventChannelAdmin.EventChannelFactory)obj;
    else if (!obj._is_a (id ()))
      throw new org.omg.CORBA.BAD_PARAM ();
    else
    {
      _EventChannelFactoryStub stub = new _EventChannelFactoryStub ();
      stub._set_delegate(((org.omg.CORBA.portable.ObjectImpl)obj)._get_delegate());
      return stub;
    }
  }

  public static org.omg.CORBA.ORB _orb ()
  {
    return org.omg.CORBA.ORB.init ();
  }

} // class EventChannelFactoryHelper
