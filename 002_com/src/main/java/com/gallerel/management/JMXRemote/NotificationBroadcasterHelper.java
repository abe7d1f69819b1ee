/*
 * Moves NotificationBroadcaster object references in and out of CORBA streams and Any values, and
 * narrows generic CORBA objects to this type. read takes an object reference off the stream and
 * passes it through narrow, so the caller gets null, the object itself, or a stub bound to the
 * same remote target. write sends the reference unchanged. The interface TypeCode is created on
 * the first call to type() and cached in _type.
 */
package com.gallerel.management.JMXRemote;

public class NotificationBroadcasterHelper
{
  private static org.omg.CORBA.TypeCode _type;
  public static void insert (org.omg.CORBA.Any a, com.gallerel.management.JMXRemote.NotificationBroadcaster that)
  {
    a.type (type ());
    write (a.create_output_stream (), that);
  }

  public static com.gallerel.management.JMXRemote.NotificationBroadcaster extract (org.omg.CORBA.Any a)
  {
    // Strict TypeCode equality; a mismatching Any raises BAD_TYPECODE.
    if (!a.type ().equal (type ()))
      throw new org.omg.CORBA.BAD_TYPECODE ("Error inserting/extracting value from typecode.");
    return read (a.create_input_stream ());
  }

  public static org.omg.CORBA.TypeCode type ()
  {
    if (_type == null)
    {
      _type = _orb().create_interface_tc (com.gallerel.management.JMXRemote.NotificationBroadcasterHelper.id (), "NotificationBroadcaster");
    }
    return _type;
  }

  public static org.omg.CORBA.ORB _orb(){
      return org.omg.CORBA.ORB.init();
  }

  public static String id ()
  {
    return "IDL:com.sun.javax.management/JMXRemote/NotificationBroadcaster:1.0";
  }

  public static com.gallerel.management.JMXRemote.NotificationBroadcaster read (org.omg.CORBA.portable.InputStream istream)
  {
    return narrow (istream.read_Object ());
  }

  public static void write (org.omg.CORBA.portable.OutputStream ostream, com.gallerel.management.JMXRemote.NotificationBroadcaster value)
  {
    ostream.write_Object ((org.omg.CORBA.Object) value);
  }

  /**
   * Checks run in this order. A null reference narrows to null, and an object already of this type
   * is returned by cast. An object whose _is_a query rejects id() raises BAD_PARAM. Any other
   * object gets a new stub that shares its delegate, so calls on the stub reach the same target.
   */
  public static com.gallerel.management.JMXRemote.NotificationBroadcaster narrow (org.omg.CORBA.Object obj) throws org.omg.CORBA.BAD_PARAM
  {
    if (obj == null)
      return null;
    else if (obj instanceof com.gallerel.management.JMXRemote.NotificationBroadcaster)
      return (com.gallerel.management.JMXRemote.NotificationBroadcaster)obj;
    else if (!obj._is_a (id ()))
      throw new org.omg.CORBA.BAD_PARAM ();
    else
    {
      _NotificationBroadcasterStub stub = new _NotificationBroadcasterStub ();
      stub._set_delegate(((org.omg.CORBA.portable.ObjectImpl) obj)._get_delegate());
      return stub;
    }
  }

}
