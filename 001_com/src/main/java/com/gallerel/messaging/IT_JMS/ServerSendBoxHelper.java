/*
 * Marshals send-box references into streams and Any values and narrows generic references to this
 * interface. The cached TypeCode and the repository ID tie these together: insert tags an Any with
 * the TypeCode, extract checks it, and read hands every reference it reads to narrow.
 */
package com.gallerel.messaging.IT_JMS;

public class ServerSendBoxHelper
{
  public static void insert (org.omg.CORBA.Any a, ServerSendBox that)
  {
    a.type (type ());
    write (a.create_output_stream (), that);
  }

  public static ServerSendBox extract (org.omg.CORBA.Any a)
  {
    // The type codes must be equal; otherwise BAD_TYPECODE is thrown and the Any's content is not
    // read.
    if (!a.type ().equal (type ()))
      throw new org.omg.CORBA.BAD_TYPECODE ("Error inserting/extracting value from typecode.");
    return read (a.create_input_stream ());
  }

  private static org.omg.CORBA.TypeCode __typeCode = null;
  public static org.omg.CORBA.TypeCode type ()
  {
    if (__typeCode == null)
    {
      __typeCode = _orb ().create_interface_tc (ServerSendBoxHelper.id (), "ServerSendBox");
    }
    return __typeCode;
  }

  public static org.omg.CORBA.ORB _orb ()
  {
    // ORB.init with no arguments returns the process-wide singleton ORB, used here just to create
    // the TypeCode.
    return org.omg.CORBA.ORB.init ();
  }

  public static String id ()
  {
    return "IDL:iona.com/IT_JMS/ServerSendBox:1.0";
  }

  public static ServerSendBox read (org.omg.CORBA.portable.InputStream istream)
  {
    return narrow (istream.read_Object ());
  }

  public static void write (org.omg.CORBA.portable.OutputStream ostream, ServerSendBox value)
  {
    ostream.write_Object ((org.omg.CORBA.Object) value);
  }

  public static ServerSendBox narrow (org.omg.CORBA.Object obj) throws org.omg.CORBA.BAD_PARAM
  {
    // An object that fails _is_a gets BAD_PARAM; one that passes but is not local is wrapped in a
    // new stub that shares its delegate.
    if (obj == null)
      return null;
    else if (obj instanceof ServerSendBox)
      return (ServerSendBox)obj;
    else if (!obj._is_a (id ()))
      throw new org.omg.CORBA.BAD_PARAM ();
    else
    {
      org.omg.CORBA.portable.Delegate delegate = ((org.omg.CORBA.portable.ObjectImpl)obj)._get_delegate ();
      _ServerSendBoxStub stub = new _ServerSendBoxStub ();
      stub._set_delegate(delegate);
      return stub;
    }
  }

} // class ServerSendBoxHelper
