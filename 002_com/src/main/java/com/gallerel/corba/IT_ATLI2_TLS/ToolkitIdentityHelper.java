/*
 * Static marshalling support for ToolkitIdentity object references. write sends the reference with
 * write_Object, and read takes it back with read_Object and passes it through narrow. narrow
 * either reuses an object that already implements the interface or wraps the remote reference in a
 * _ToolkitIdentityStub. type builds the interface TypeCode once and caches it for insert, extract,
 * the Holder and the List helper.
 */
package com.gallerel.corba.IT_ATLI2_TLS;

public class ToolkitIdentityHelper
{
  private static String  _id = "IDL:iona.com/IT_ATLI2_TLS/ToolkitIdentity:1.0";

  public static void insert (org.omg.CORBA.Any any, com.gallerel.corba.IT_ATLI2_TLS.ToolkitIdentity that)
  {
    any.type (type ());
    write (any.create_output_stream (), that);
  }

  public static com.gallerel.corba.IT_ATLI2_TLS.ToolkitIdentity extract (org.omg.CORBA.Any any)
  {
    // A TypeCode that does not match raises BAD_TYPECODE before the Any's input stream is created.
    if (!any.type ().equal (type ()))
      throw new org.omg.CORBA.BAD_TYPECODE ("Error inserting/extracting value from typecode.");
    return read (any.create_input_stream ());
  }

  /**
   * Null until the first type() call builds it; later calls return the same TypeCode.
   */
  private static org.omg.CORBA.TypeCode __typeCode = null;
  public static org.omg.CORBA.TypeCode type ()
  {
    if (__typeCode == null)
    {
      __typeCode = _orb().create_interface_tc (com.gallerel.corba.IT_ATLI2_TLS.ToolkitIdentityHelper.id (), "ToolkitIdentity");
    }
    return __typeCode;
  }

  public static String id ()
  {
    return _id;
  }

  public static com.gallerel.corba.IT_ATLI2_TLS.ToolkitIdentity read (org.omg.CORBA.portable.InputStream istream)
  {
    return narrow (istream.read_Object ());
  }

  public static void write (org.omg.CORBA.portable.OutputStream ostream, com.gallerel.corba.IT_ATLI2_TLS.ToolkitIdentity value)
  {
    ostream.write_Object (value);
  }

  public static org.omg.CORBA.ORB _orb ()
  {
	  return org.omg.CORBA.ORB.init();
  }

  public static com.gallerel.corba.IT_ATLI2_TLS.ToolkitIdentity narrow (org.omg.CORBA.Object obj) throws org.omg.CORBA.BAD_PARAM
  {
    // A nil reference read from the stream comes back as null instead of raising an exception.
    if (obj == null)
      return null;
    else if (obj instanceof com.gallerel.corba.IT_ATLI2_TLS.ToolkitIdentity)
      return (com.gallerel.corba.IT_ATLI2_TLS.ToolkitIdentity)obj;
    else if (!obj._is_a (id ()))
      throw new org.omg.CORBA.BAD_PARAM ();
    else
    {
      // Wrap the remote reference in a stub sharing its delegate.
      org.omg.CORBA.portable.Delegate delegate = ((org.omg.CORBA.portable.ObjectImpl)obj)._get_delegate ();
      com.gallerel.corba.IT_ATLI2_TLS._ToolkitIdentityStub stub = new com.gallerel.corba.IT_ATLI2_TLS._ToolkitIdentityStub ();
      stub._set_delegate(delegate);
      return stub;
    }
  }

}
