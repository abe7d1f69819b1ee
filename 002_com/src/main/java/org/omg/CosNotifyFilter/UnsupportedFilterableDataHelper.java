/*
 * Converts UnsupportedFilterableData between Java objects, CORBA streams and Any values, and
 * supplies its repository ID and TypeCode. The exception has no fields, so its wire form is just
 * the repository ID string.
 */
package org.omg.CosNotifyFilter;

import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;

public class UnsupportedFilterableDataHelper
{
  private static String  _id = "IDL:omg.org/CosNotifyFilter/UnsupportedFilterableData:1.0";

  public static void insert (org.omg.CORBA.Any a, UnsupportedFilterableData that)
  {
    a.type (type ());
    org.omg.CORBA.portable.OutputStream out = a.create_output_stream ();
    write (out, that);
  }

  public static UnsupportedFilterableData extract (org.omg.CORBA.Any a)
  {
    // An Any holding a different TypeCode is rejected with BAD_TYPECODE before anything is read.
    if (!a.type ().equal (type ()))
    {
      throw new BAD_TYPECODE ("Error inserting/extracting value from typecode.");
    }
    return read (a.create_input_stream ());
  }

  private static org.omg.CORBA.TypeCode __typeCode = null;
  /**
   * Builds a zero-member exception TypeCode on the first call and caches it, so later calls return
   * the same object.
   */
  public static org.omg.CORBA.TypeCode type ()
  {
    if (__typeCode == null)
    {
      __typeCode = _orb ().create_exception_tc (UnsupportedFilterableDataHelper.id (), "UnsupportedFilterableData", new org.omg.CORBA.StructMember[0]);
    }
    return __typeCode;
  }

  public static ORB _orb ()
  {
    return ORB.init ();
  }

  public static String id ()
  {
    return _id;
  }

  /**
   * Consumes the ID and returns a new instance, so a reason given to the sender's constructor does
   * not arrive here.
   */
  public static UnsupportedFilterableData read (org.omg.CORBA.portable.InputStream istream)
  {
UnsupportedFilterableData value = new UnsupportedFilterableData ();
    // read and discard the repository ID
    istream.read_string ();
    return value;
  }

  public static void write (org.omg.CORBA.portable.OutputStream ostream, UnsupportedFilterableData value)
  {
    // write the repository ID
    ostream.write_string (id ());

  }

}
