/*
 * Moves session references between CORBA streams, Any values and typed form. read unmarshals a
 * reference and passes it to narrow, and write marshals a reference unchanged. insert and extract
 * add a TypeCode, created once through the default ORB and then cached, and extract refuses any
 * Any whose TypeCode differs.
 */
package com.gallerel.messaging.IT_JMS;

public class ServerSessionHelper
{
  public static void insert (org.omg.CORBA.Any a, ServerSession that)
  {
    a.type (type ());
    write (a.create_output_stream (), that);
  }

  public static ServerSession extract (org.omg.CORBA.Any a)
  {
    if (!a.type ().equal (type ()))
      throw new org.omg.CORBA.BAD_TYPECODE ("Error inserting/extracting value from typecode.");
    return read (a.create_input_stream ());
  }

  private static org.omg.CORBA.TypeCode __typeCode = null;
  public static org.omg.CORBA.TypeCode type ()
  {
    // Cached after the first call, so later calls return the same TypeCode.
    if (__typeCode == null)
    {
      __typeCode = _orb ().create_interface_tc (ServerSessionHelper.id (), "ServerSession");
    }
    return __typeCode;
  }

  public static org.omg.CORBA.ORB _orb ()
  {
    return org.omg.CORBA.ORB.init ();
  }

  public static String id ()
  {
    return "IDL:iona.com/IT_JMS/ServerSession:1.0";
  }

  public static ServerSession read (org.omg.CORBA.portable.InputStream istream)
  {
    return narrow (istream.read_Object ());
  }

  public static void write (org.omg.CORBA.portable.OutputStream ostream, ServerSession value)
  {
    ostream.write_Object ((org.omg.CORBA.Object) value);
  }

  public static ServerSession narrow (org.omg.CORBA.Object obj) throws org.omg.CORBA.BAD_PARAM
  {
    // Nothing remote happens for null or for an object that already implements ServerSession.
    // Otherwise _is_a may query the object, and a match is returned as a new stub over the same
    // delegate.
    if (obj == null)
      return null;
    else if (obj instanceof ServerSession)
      return (ServerSession)obj;
    else if (!obj._is_a (id ()))
      throw new org.omg.CORBA.BAD_PARAM ();
    else
    {
      org.omg.CORBA.portable.Delegate delegate = ((org.omg.CORBA.portable.ObjectImpl)obj)._get_delegate ();
      _ServerSessionStub stub = new _ServerSessionStub ();
      stub._set_delegate(delegate);
      return stub;
    }
  }

} // class ServerSessionHelper
