/*
 * Converts receive-box references to and from CORBA streams and Any values, all keyed by one
 * repository ID. type() builds the interface TypeCode once and caches it. insert and extract
 * depend on that TypeCode, and read hands each reference it unmarshals to narrow, which turns a
 * plain object reference into a typed stub.
 */
package com.gallerel.messaging.IT_JMS;

public class ServerReceiveBoxHelper
{
  public static void insert (org.omg.CORBA.Any a, ServerReceiveBox that)
  {
    a.type (type ());
    write (a.create_output_stream (), that);
  }

  public static ServerReceiveBox extract (org.omg.CORBA.Any a)
  {
    // An Any whose TypeCode differs from this interface's, for example one holding another
    // interface, is rejected before any of its content is read.
    if (!a.type ().equal (type ()))
      throw new org.omg.CORBA.BAD_TYPECODE ("Error inserting/extracting value from typecode.");
    return read (a.create_input_stream ());
  }

  private static org.omg.CORBA.TypeCode __typeCode = null;
  public static org.omg.CORBA.TypeCode type ()
  {
    // Built on the first call and reused on every later call.
    if (__typeCode == null)
    {
      __typeCode = _orb ().create_interface_tc (ServerReceiveBoxHelper.id (), "ServerReceiveBox");
    }
    return __typeCode;
  }

  public static org.omg.CORBA.ORB _orb ()
  {
    return org.omg.CORBA.ORB.init ();
  }

  public static String id ()
  {
    return "IDL:iona.com/IT_JMS/ServerReceiveBox:1.0";
  }

  public static ServerReceiveBox read (org.omg.CORBA.portable.InputStream istream)
  {
    return narrow (istream.read_Object ());
  }

  public static void write (org.omg.CORBA.portable.OutputStream ostream, ServerReceiveBox value)
  {
    ostream.write_Object ((org.omg.CORBA.Object) value);
  }

  public static ServerReceiveBox narrow (org.omg.CORBA.Object obj) throws org.omg.CORBA.BAD_PARAM
  {
    // Null passes through and a local implementation is returned as is. Anything else must pass
    // _is_a against the repository ID; a match is wrapped in a new stub that shares the original
    // delegate.
    if (obj == null)
      return null;
    else if (obj instanceof ServerReceiveBox)
      return (ServerReceiveBox)obj;
    else if (!obj._is_a (id ()))
      throw new org.omg.CORBA.BAD_PARAM ();
    else
    {
      org.omg.CORBA.portable.Delegate delegate = ((org.omg.CORBA.portable.ObjectImpl)obj)._get_delegate ();
      _ServerReceiveBoxStub stub = new _ServerReceiveBoxStub ();
      stub._set_delegate(delegate);
      return stub;
    }
  }

} // class ServerReceiveBoxHelper
