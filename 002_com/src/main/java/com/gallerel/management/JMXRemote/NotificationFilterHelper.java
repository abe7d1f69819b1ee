/*
 * Moves NotificationFilter references in and out of CORBA streams and Any values, and narrows
 * generic CORBA objects to this type. The interface TypeCode is created on the first call to
 * type() and cached in _type. Reading always passes the incoming reference through narrow, while
 * writing sends the reference as it is.
 */
package com.gallerel.management.JMXRemote;

public class NotificationFilterHelper
{
  private static org.omg.CORBA.TypeCode _type;
  public static void insert (org.omg.CORBA.Any a, com.gallerel.management.JMXRemote.NotificationFilter that)
  {
    a.type (type ());
    write (a.create_output_stream (), that);
  }

  public static com.gallerel.management.JMXRemote.NotificationFilter extract (org.omg.CORBA.Any a)
  {
    // Strict TypeCode equality; a mismatching Any raises BAD_TYPECODE before anything is read.
    if (!a.type ().equal (type ()))
      throw new org.omg.CORBA.BAD_TYPECODE ("Error inserting/extracting value from typecode.");
    return read (a.create_input_stream ());
  }

  public static org.omg.CORBA.TypeCode type ()
  {
    if (_type == null)
    {
      _type = _orb().create_interface_tc (com.gallerel.management.JMXRemote.NotificationFilterHelper.id (), "NotificationFilter");
    }
    return _type;
  }

  public static org.omg.CORBA.ORB _orb(){
      return org.omg.CORBA.ORB.init();
  }

  public static String id ()
  {
    return "IDL:com.sun.javax.management/JMXRemote/NotificationFilter:1.0";
  }

  public static com.gallerel.management.JMXRemote.NotificationFilter read (org.omg.CORBA.portable.InputStream istream)
  {
    return narrow (istream.read_Object ());
  }

  public static void write (org.omg.CORBA.portable.OutputStream ostream, com.gallerel.management.JMXRemote.NotificationFilter value)
  {
    ostream.write_Object ((org.omg.CORBA.Object) value);
  }

  /**
   * A null reference narrows to null, and an object that already is a NotificationFilter is cast.
   * An object whose remote _is_a query rejects id() raises BAD_PARAM. Otherwise a new
   * _NotificationFilterStub takes over the object's delegate, so calls go to the same target.
   */
  public static com.gallerel.management.JMXRemote.NotificationFilter narrow (org.omg.CORBA.Object obj) throws org.omg.CORBA.BAD_PARAM
  {
    if (obj == null)
      return null;
    else if (obj instanceof com.gallerel.management.JMXRemote.NotificationFilter)
      return (com.gallerel.management.JMXRemote.NotificationFilter)obj;
    else if (!obj._is_a (id ()))
      throw new org.omg.CORBA.BAD_PARAM ();
    else
    {
      _NotificationFilterStub stub = new _NotificationFilterStub ();
      stub._set_delegate(((org.omg.CORBA.portable.ObjectImpl) obj)._get_delegate());
      return stub;
    }
  }

}
