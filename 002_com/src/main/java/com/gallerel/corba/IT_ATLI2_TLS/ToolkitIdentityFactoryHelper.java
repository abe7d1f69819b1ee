/*
 * Static helpers for the ToolkitIdentityFactory interface: they build and cache its interface
 * TypeCode, narrow generic object references, and route Any insertion and extraction through read
 * and write. Because read and write always throw MARSHAL, insert ends in that exception after it
 * has set the Any's type, and extract ends in it once the type check passes; only type, id, _orb
 * and narrow return normally.
 */
package com.gallerel.corba.IT_ATLI2_TLS;

public class ToolkitIdentityFactoryHelper
{
  private static String  _id = "IDL:iona.com/IT_ATLI2_TLS/ToolkitIdentityFactory:1.0";

  public static void insert (org.omg.CORBA.Any any, com.gallerel.corba.IT_ATLI2_TLS.ToolkitIdentityFactory that)
  {
    any.type (type ());
    write (any.create_output_stream (), that);
  }

  public static com.gallerel.corba.IT_ATLI2_TLS.ToolkitIdentityFactory extract (org.omg.CORBA.Any any)
  {
    // TypeCode.equal is a strict comparison, so a TypeCode that differs, even only as an alias, is
    // rejected with BAD_TYPECODE before any stream is opened.
    if (!any.type ().equal (type ()))
      throw new org.omg.CORBA.BAD_TYPECODE ("Error inserting/extracting value from typecode.");
    return read (any.create_input_stream ());
  }

  /**
   * Null until the first type() call, which builds the TypeCode and keeps it for every later call.
   */
  private static org.omg.CORBA.TypeCode __typeCode = null;
  public static org.omg.CORBA.TypeCode type ()
  {
    if (__typeCode == null)
    {
      __typeCode = _orb().create_interface_tc (com.gallerel.corba.IT_ATLI2_TLS.ToolkitIdentityFactoryHelper.id (), "ToolkitIdentityFactory");
    }
    return __typeCode;
  }

  public static String id ()
  {
    return _id;
  }

  // This interface cannot be marshalled.
  public static com.gallerel.corba.IT_ATLI2_TLS.ToolkitIdentityFactory read (org.omg.CORBA.portable.InputStream istream)
  {
    throw new org.omg.CORBA.MARSHAL();
  }

  public static void write (org.omg.CORBA.portable.OutputStream ostream, com.gallerel.corba.IT_ATLI2_TLS.ToolkitIdentityFactory value)
  {
    throw new org.omg.CORBA.MARSHAL();
  }

  public static org.omg.CORBA.ORB _orb ()
  {
	  return org.omg.CORBA.ORB.init();
  }

  public static com.gallerel.corba.IT_ATLI2_TLS.ToolkitIdentityFactory narrow (org.omg.CORBA.Object obj) throws org.omg.CORBA.BAD_PARAM
  {
    // Only a reference that already implements ToolkitIdentityFactory is accepted. Unlike
    // ToolkitIdentityHelper.narrow, there is no _is_a check and no stub wrapping, so any other
    // non-null reference raises BAD_PARAM.
    if (obj == null)
      return null;
    else if (obj instanceof com.gallerel.corba.IT_ATLI2_TLS.ToolkitIdentityFactory)
      return (com.gallerel.corba.IT_ATLI2_TLS.ToolkitIdentityFactory)obj;
    else
      throw new org.omg.CORBA.BAD_PARAM();
  }

}
