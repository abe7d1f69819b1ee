/*
 * Converts TLS manager references to and from CORBA Any values and streams. insert and extract
 * delegate to write and read, which move the value as an object reference, and read narrows what
 * it gets. The interface TypeCode is built on first use from the repository id and then reused.
 */
package com.gallerel.corba.IT_CORBA_SSO;

public class CorbaSSO_TLS_ManagerHelper
{
  private static org.omg.CORBA.TypeCode _type;
  public static void insert(org.omg.CORBA.Any any, CorbaSSO_TLS_Manager val)
  {
    any.type(type());
    write(any.create_output_stream(), val);
  }
  public static CorbaSSO_TLS_Manager extract(org.omg.CORBA.Any any)
  {
    // Only an exact TypeCode match passes; any other Any fails with BAD_TYPECODE before its stream
    // is read.
    if (!any.type().equal(type()))
      throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
    return read(any.create_input_stream());
  }

  public static org.omg.CORBA.TypeCode type()
  {
    if (_type == null) {
       _type = _orb().create_interface_tc(id(), "CorbaSSO_TLS_Manager");
    }
    return _type;
  }

  public static org.omg.CORBA.ORB _orb() {
    return org.omg.CORBA.ORB.init();
  }

  public static String  id()
  {
    return _id;
  }

  private static final String _id = "IDL:iona.com/IT_CORBA_SSO/CorbaSSO_TLS_Manager:1.0";

  public static CorbaSSO_TLS_Manager read(org.omg.CORBA.portable.InputStream istream)
  {
      return narrow(istream.read_Object());
  }

  public static void write(org.omg.CORBA.portable.OutputStream ostream, CorbaSSO_TLS_Manager value)
  {
    ostream.write_Object(value);
  }

  public static CorbaSSO_TLS_Manager narrow(org.omg.CORBA.Object obj)
    throws org.omg.CORBA.BAD_PARAM
  {
    if (obj == null)
      return null;
    if (obj instanceof CorbaSSO_TLS_Manager)
      return (CorbaSSO_TLS_Manager)obj;
    // A reference that reports this repository id gets a new stub sharing its delegate; any other
    // reference fails with BAD_PARAM.
    if (obj._is_a(id()))
    {
      _CorbaSSO_TLS_ManagerStub stub = new _CorbaSSO_TLS_ManagerStub();
      stub._set_delegate(((org.omg.CORBA.portable.ObjectImpl)obj)._get_delegate());
      return stub;
    }
    throw new org.omg.CORBA.BAD_PARAM();
  }
}
