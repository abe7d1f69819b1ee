/*
 * Helpers for the UnknownMaxLeft exception. Its TypeCode lists no members, so its wire form is
 * only the repository ID string.
 */
package org.omg.CosTrading;

public class UnknownMaxLeftHelper
{
  private static String  _id = "IDL:omg.org/CosTrading/UnknownMaxLeft:1.0";

  public static void insert (org.omg.CORBA.Any a, UnknownMaxLeft that)
  {
    a.type (type ());
    org.omg.CORBA.portable.OutputStream out = a.create_output_stream ();
    write (out, that);
  }

  public static UnknownMaxLeft extract (org.omg.CORBA.Any a)
  {
    // Strict equality: the Any must hold exactly this exception TypeCode.
    if (!a.type ().equal (type ()))
      throw new org.omg.CORBA.BAD_TYPECODE ("Error inserting/extracting value from typecode.");
    return read (a.create_input_stream ());
  }

  private static org.omg.CORBA.TypeCode __typeCode = null;
  public static org.omg.CORBA.TypeCode type ()
  {
    if (__typeCode == null)
    {
      __typeCode = _orb ().create_exception_tc (UnknownMaxLeftHelper.id (), "UnknownMaxLeft", new org.omg.CORBA.StructMember[0]);
    }
    return __typeCode;
  }

  public static org.omg.CORBA.ORB _orb ()
  {
    return org.omg.CORBA.ORB.init ();
  }

  public static String id ()
  {
    return _id;
  }

  public static UnknownMaxLeft read (org.omg.CORBA.portable.InputStream istream)
  {
    // read and discard the repository ID
    istream.read_string ();
    // A fresh exception is built, so any reason text from the sender is not carried across.
    UnknownMaxLeft value = new UnknownMaxLeft ();
    return value;
  }

  /**
   * The value argument is not read; only the repository ID is written, matching what read
   * consumes.
   */
  public static void write (org.omg.CORBA.portable.OutputStream ostream, UnknownMaxLeft value)
  {
    // write the repository ID
    ostream.write_string (id ());
  }

}
