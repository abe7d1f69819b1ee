/*
 * Marshals ServiceNameList, an unbounded sequence of ServiceName strings aliased under its own
 * repository ID. write sends a ulong count followed by each string through ServiceNameHelper, and
 * read mirrors that order into a new array. type caches the alias-of-sequence TypeCode used to tag
 * Any values.
 */
package com.gallerel.corba.IT_Location.LocatorPackage;

public class ServiceNameListHelper
{
  private static String  _id = "IDL:iona.com/IT_Location/Locator/ServiceNameList:1.0";

  public static void insert (org.omg.CORBA.Any a, String[] that)
  {
    a.type (type ());
    write (a.create_output_stream (), that);
  }

  public static String[] extract (org.omg.CORBA.Any a)
  {
    if (!a.type ().equivalent (type ()))
      throw new org.omg.CORBA.BAD_TYPECODE ("Error inserting/extracting value from typecode.");
    return read (a.create_input_stream ());
  }

  private static org.omg.CORBA.TypeCode __typeCode = null;
  public static org.omg.CORBA.TypeCode type ()
  {
    if (__typeCode == null)
    {
      org.omg.CORBA.TypeCode _ltcOf_ServiceName = com.gallerel.corba.IT_Location.LocatorPackage.ServiceNameHelper.type ();
      // A bound of 0 makes the sequence unbounded.
      org.omg.CORBA.TypeCode _seqOf_ServiceName = _orb ().create_sequence_tc (0, _ltcOf_ServiceName);
      __typeCode = _orb ().create_alias_tc (com.gallerel.corba.IT_Location.LocatorPackage.ServiceNameListHelper.id (), "ServiceNameList", _seqOf_ServiceName);
    }
    return __typeCode;
  }

  public static org.omg.CORBA.ORB _orb()
  {
    return org.omg.CORBA.ORB.init();
  }

  public static String id ()
  {
    return _id;
  }

  public static String[] read (org.omg.CORBA.portable.InputStream istream)
  {
    String value[] = null;
    // The count is read first and sizes the array exactly; a zero count yields an empty array, not
    // null.
    int _len0 = istream.read_ulong ();
    value = new String[_len0];
    try {
    com.gallerel.corba.IT_Location.LocatorPackage.ServiceNameListHelper.type().content_type();
    for (int _o1 = 0;_o1 < value.length; ++_o1)
      value[_o1] = com.gallerel.corba.IT_Location.LocatorPackage.ServiceNameHelper.read (istream);
    } catch (org.omg.CORBA.TypeCodePackage.BadKind ex) {}
    return value;
  }

  public static void write (org.omg.CORBA.portable.OutputStream ostream, String[] value)
  {
    // value must be non-null; its length goes out before any element so the reader can allocate,
    // then each element follows as a bare string.
    ostream.write_ulong (value.length);
    for (int _i0 = 0;_i0 < value.length; ++_i0)
      com.gallerel.corba.IT_Location.LocatorPackage.ServiceNameHelper.write (ostream, value[_i0]);
  }

}
