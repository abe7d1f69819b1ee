/*
 * Marshals the ListenerTargetRange enum for CORBA. write and read carry it as an unsigned long
 * holding its value() ordinal. insert and extract wrap it in an Any tagged with the enum TypeCode,
 * which type() builds on first use and caches in a static field.
 */
package com.gallerel.corba.IT_CFR;

public class ListenerTargetRangeHelper
{
  private static org.omg.CORBA.TypeCode _type;

  public static void insert (org.omg.CORBA.Any any, ListenerTargetRange s)
  {
    any.type (type ());
    write (any.create_output_stream (), s);
  }

  public static ListenerTargetRange extract (org.omg.CORBA.Any any)
  {
    if (!any.type ().equal (type ()))
      throw new org.omg.CORBA.BAD_TYPECODE ("Error inserting/extracting value from typecode.");
    return read (any.create_input_stream ());
  }

  public static org.omg.CORBA.TypeCode type ()
  {
    if (_type == null)
    {
      // The order of these labels sets their ordinals in the TypeCode (OBJECT_ONLY 0, ONELEVEL 1,
      // SUBTREE 2).
      String[] members = new String [] { "OBJECT_ONLY", "ONELEVEL", "SUBTREE"};
      _type = _orb().create_enum_tc (id (), "ListenerTargetRange", members);
    }
    return _type;
  }

  public static org.omg.CORBA.ORB _orb ()
  {
      return org.omg.CORBA.ORB.init ();
  }

  public static String id ()
  {
    return "IDL:iona.com/IT_CFR/ListenerTargetRange:1.0";
  }

  public static ListenerTargetRange read (org.omg.CORBA.portable.InputStream istream)
  {
    return ListenerTargetRange.from_int (istream.read_ulong ());
  }

  public static void write (org.omg.CORBA.portable.OutputStream ostream, ListenerTargetRange s)
  {
    ostream.write_ulong (s.value ());
  }

}
