/*
 * Converts FilterNotFound exceptions to and from CORBA streams and Any values, and supplies their
 * TypeCode and repository ID. insert stamps the Any with type() before writing, and extract checks
 * that TypeCode before reading; both go through write and read. On the wire the exception is only
 * its repository ID string, because it declares no members.
 */
package org.omg.CosNotifyFilter;

public class FilterNotFoundHelper
{
  /**
   * Built on the first call to type() and returned unchanged on every later call.
   */
  private static org.omg.CORBA.TypeCode _type = null;
  public static void insert (org.omg.CORBA.Any any, org.omg.CosNotifyFilter.FilterNotFound that)
  {
    any.type (type ());
    org.omg.CORBA.portable.OutputStream out = any.create_output_stream ();
    write (out, that);
  }
  public static org.omg.CosNotifyFilter.FilterNotFound extract (org.omg.CORBA.Any any)
  {
    // An Any whose TypeCode is not equal to this exception's TypeCode is rejected here instead of
    // being misread.
    if (!any.type ().equal (type ()))
      throw new org.omg.CORBA.BAD_TYPECODE ("Error inserting/extracting value from typecode.");
    return read (any.create_input_stream ());
  }
  public static org.omg.CORBA.TypeCode type ()
  {
    if (_type == null)
    {
      // An empty member array yields an exception TypeCode that carries only the repository ID and
      // the name.
      org.omg.CORBA.StructMember[] _members0 = new org.omg.CORBA.StructMember [0];
      _type = org.omg.CORBA.ORB.init ().create_exception_tc (org.omg.CosNotifyFilter.FilterNotFoundHelper.id (), "FilterNotFound", _members0);
    }
    return _type;
  }

  // Get the _orb ORB instance.
  public static org.omg.CORBA.ORB _orb() 
  {
     return org.omg.CORBA.ORB.init();
  }

  public static String id ()
  {
    return "IDL:omg.org/CosNotifyFilter/FilterNotFound:1.0";
  }

  public static org.omg.CosNotifyFilter.FilterNotFound read (org.omg.CORBA.portable.InputStream istream)
  {
    org.omg.CosNotifyFilter.FilterNotFound value = new org.omg.CosNotifyFilter.FilterNotFound ();
    // read and discard the repository ID
    istream.read_string ();
    return value;
  }

  public static void write (org.omg.CORBA.portable.OutputStream ostream, org.omg.CosNotifyFilter.FilterNotFound value)
  {
    // write the repository ID
    ostream.write_string (id ());
  }

}
