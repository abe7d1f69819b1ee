/*
 * Converts RemoteNotificationBroadcaster references to and from CORBA streams and Any values, and
 * narrows generic object references to this type. The type code is built on first use from the
 * repository id and then cached.
 */
package com.gallerel.management.JMXRemote;

import org.omg.CORBA.BAD_TYPECODE;

public class RemoteNotificationBroadcasterHelper
{
  private static String  _id = "IDL:com.sun.javax.management/JMXRemote/RemoteNotificationBroadcaster:1.0";

  public static void insert (org.omg.CORBA.Any a, RemoteNotificationBroadcaster that)
  {
    // The reference is written to a scratch stream and then read back into the Any under this type
    // code.
    org.omg.CORBA.portable.OutputStream out = a.create_output_stream ();
    a.type (type ());
    write (out, that);
    a.read_value (out.create_input_stream (), type ());
  }

  public static RemoteNotificationBroadcaster extract (org.omg.CORBA.Any a)
  {
    // Extraction fails with BAD_TYPECODE unless the Any holds exactly this interface type.
    if (!a.type ().equal (type ()))
      throw new BAD_TYPECODE ("Error inserting/extracting value from typecode.");
    return read (a.create_input_stream ());
  }

  private static org.omg.CORBA.TypeCode __typeCode = null;
  public static org.omg.CORBA.TypeCode type ()
  {
    if (__typeCode == null)
    {
      __typeCode = _orb ().create_interface_tc (RemoteNotificationBroadcasterHelper.id (), "RemoteNotificationBroadcaster");
    }
    return __typeCode;
  }

  public static org.omg.CORBA.ORB _orb ()
  {
    // ORB.init() with no arguments gives the singleton ORB, which is enough for building type
    // codes.
    return org.omg.CORBA.ORB.init();
  }

  public static String id ()
  {
    return _id;
  }

  public static RemoteNotificationBroadcaster read (org.omg.CORBA.portable.InputStream istream)
  {
    return narrow (istream.read_Object ());
  }

  public static void write (org.omg.CORBA.portable.OutputStream ostream, RemoteNotificationBroadcaster value)
  {
    ostream.write_Object ((org.omg.CORBA.Object)value);
  }

  public static RemoteNotificationBroadcaster narrow (org.omg.CORBA.Object obj) throws org.omg.CORBA.BAD_PARAM
  {
    // Null stays null and a local instance is cast directly. An object that does not support the
    // id raises BAD_PARAM, and any other reference gets a new stub that shares its delegate.
    if (obj == null)
      return null;
    else if (obj instanceof RemoteNotificationBroadcaster)
      return (RemoteNotificationBroadcaster)obj;
    else if (!obj._is_a (id ()))
      throw new org.omg.CORBA.BAD_PARAM ();
    else
    {
      org.omg.CORBA.portable.Delegate delegate = ((org.omg.CORBA.portable.ObjectImpl)obj)._get_delegate ();
      _RemoteNotificationBroadcasterStub stub = new _RemoteNotificationBroadcasterStub ();
      stub._set_delegate (delegate);
      return stub;
    }
  }

} // class RemoteNotificationBroadcasterHelper
