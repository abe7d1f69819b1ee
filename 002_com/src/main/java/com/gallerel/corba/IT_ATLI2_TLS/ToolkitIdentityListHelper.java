/*
 * Marshals ToolkitIdentityList, an IDL alias for an unbounded sequence of ToolkitIdentity
 * references, as a Java array. On the wire it is an unsigned long count followed by each element
 * written through ToolkitIdentityHelper, and read rebuilds the array in the same order. type
 * composes its TypeCode from the element TypeCode, a sequence and an alias, then caches the
 * result.
 */
package com.gallerel.corba.IT_ATLI2_TLS;

public class ToolkitIdentityListHelper
{
  private static String  _id = "IDL:iona.com/IT_ATLI2_TLS/ToolkitIdentityList:1.0";

  public static void insert (org.omg.CORBA.Any any, com.gallerel.corba.IT_ATLI2_TLS.ToolkitIdentity[] that)
  {
    any.type (type ());
    write (any.create_output_stream (), that);
  }

  public static com.gallerel.corba.IT_ATLI2_TLS.ToolkitIdentity[] extract (org.omg.CORBA.Any any)
  {
    // equivalent is used rather than equal, so TypeCodes that differ only by aliasing still pass
    // the check.
    if (!any.type ().equivalent (type ()))
      throw new org.omg.CORBA.BAD_TYPECODE ("Error inserting/extracting value from typecode.");
    return read (any.create_input_stream ());
  }

  private static org.omg.CORBA.TypeCode __typeCode = null;
  public static org.omg.CORBA.TypeCode type ()
  {
    if (__typeCode == null)
    {
      __typeCode = com.gallerel.corba.IT_ATLI2_TLS.ToolkitIdentityHelper.type ();
      // Bound 0 makes the sequence unbounded; the next step names it with this helper's repository
      // ID.
      __typeCode = _orb().create_sequence_tc (0, __typeCode);
      __typeCode = _orb().create_alias_tc (com.gallerel.corba.IT_ATLI2_TLS.ToolkitIdentityListHelper.id (), "ToolkitIdentityList", __typeCode);
    }
    return __typeCode;
  }

  public static String id ()
  {
    return _id;
  }

  public static com.gallerel.corba.IT_ATLI2_TLS.ToolkitIdentity[] read (org.omg.CORBA.portable.InputStream istream)
  {
    com.gallerel.corba.IT_ATLI2_TLS.ToolkitIdentity value[] = null;
    // The count decides how many elements follow; for a count of 3, three references are read
    // next, each narrowed to ToolkitIdentity.
    int length = istream.read_ulong ();
    value = new com.gallerel.corba.IT_ATLI2_TLS.ToolkitIdentity[length];
    try
    {
      type ().content_type ();
      for (int i = 0;i < value.length; ++i)
        value[i] = com.gallerel.corba.IT_ATLI2_TLS.ToolkitIdentityHelper.read (istream);
    }
    catch (org.omg.CORBA.TypeCodePackage.BadKind e)
    {
    }
    return value;
  }

  public static void write (org.omg.CORBA.portable.OutputStream ostream, com.gallerel.corba.IT_ATLI2_TLS.ToolkitIdentity[] value)
  {
    // value must be non-null, or value.length throws NullPointerException. The length goes first,
    // so two references are written as 2 followed by both references, which is the layout read
    // expects.
    ostream.write_ulong (value.length);
    for (int i = 0;i < value.length; ++i)
      com.gallerel.corba.IT_ATLI2_TLS.ToolkitIdentityHelper.write (ostream, value[i]);
  }

  public static org.omg.CORBA.ORB _orb ()
  {
	  return org.omg.CORBA.ORB.init();
  }

}
