/*
 * Moves a string-valued IDL alias between CORBA Any values and portable streams. type() builds the
 * alias TypeCode over the primitive string kind on first use and caches it. extract checks an Any
 * against that TypeCode and then reads through read, while read and write each carry one string.
 */
package com.gallerel.corba.IT_ATLI2_TLS.ToolkitIdentityFactoryPackage;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;

public class OpaqueHelper
{

  public static void insert (Any a, String that)
  {
    a.type (type ());
    org.omg.CORBA.portable.OutputStream out = a.create_output_stream ();
    write (out, that);
  }

  public static String extract (Any a)
  {
    // equivalent, unlike equal, looks through aliases, so an Any typed as a plain string also
    // passes this check.
    if (!a.type ().equivalent (type ()))
      throw new BAD_TYPECODE ("Error inserting/extracting value from typecode.");
    return read (a.create_input_stream ());
  }

  /**
   * Null until the first type() call builds it; later calls reuse the cached TypeCode.
   */
  private static TypeCode _type = null;
  public static TypeCode type ()
  {
    if (_type == null)
    {
      TypeCode code = _orb().get_primitive_tc (TCKind.tk_string);
      _type = _orb().create_alias_tc (com.gallerel.corba.IT_ATLI2_TLS.ToolkitIdentityFactoryPackage.OpaqueHelper.id (), "Opaque", code);
    }
    return _type;
  }

  public static ORB _orb()
  {
    return ORB.init();
  }

  public static String id ()
  {
    return "IDL:iona.com/IT_ATLI2_TLS/ToolkitIdentityFactory/Opaque:1.0";
  }

  public static String read (org.omg.CORBA.portable.InputStream istream)
  {
    java.lang.String value = null;
    value = istream.read_string ();
    return value;
  }

  public static void write (org.omg.CORBA.portable.OutputStream ostream, String value)
  {
    ostream.write_string (value);
  }

}
