/*
 * Marshals a list of POAEntry as an unbounded sequence: a count followed by that many entries,
 * each handled by POAEntryHelper. The TypeCode is an alias over that sequence, built once and
 * cached.
 */
package com.gallerel.corba.IT_POAIMRAdmin;

public class POAEntryListHelper
{
  private static org.omg.CORBA.TypeCode _type = null;
  public static void insert (org.omg.CORBA.Any a, POAEntry[] that)
  {
    a.type (type ());
    org.omg.CORBA.portable.OutputStream out = a.create_output_stream ();
    write (out, that);
  }

  public static POAEntry[] extract (org.omg.CORBA.Any a)
  {
    if ( !a.type().equivalent( type() ) )
    {
      throw new org.omg.CORBA.BAD_TYPECODE ("Error inserting/extracting value from typecode.");
    }
    org.omg.CORBA.portable.InputStream in = a.create_input_stream ();
    return read (in);
  }

  public static org.omg.CORBA.TypeCode type ()
  {
    if (_type == null)
    {
      org.omg.CORBA.TypeCode _ptc = null;
      _ptc = com.gallerel.corba.IT_POAIMRAdmin.POAEntryHelper.type();
      // A bound of 0 makes the sequence unbounded.
      _ptc = _orb().create_sequence_tc (0, _ptc);
      _type = _orb().create_alias_tc (id (), "POAEntryList", _ptc);
    }
    return _type;
  }
  public static org.omg.CORBA.ORB _orb() {
return org.omg.CORBA.ORB.init();
  }

  public static String id() {
return "IDL:iona.com/IT_POAIMRAdmin/POAEntryList:1.0";
  }
  public static POAEntry[] read (org.omg.CORBA.portable.InputStream _in)
  {
    // A count above Integer.MAX_VALUE arrives as a negative int and makes the array allocation
    // throw NegativeArraySizeException; a count of 0 yields an empty array.
    int _len0 = _in.read_ulong ();
    POAEntry[] value = new POAEntry[_len0];
    try {
      // content_type() is called only for its possible BadKind exception, whose catch leaves the
      // array with any unread slots null.
      type().content_type();
      for (int _i0 = 0;_i0 < value.length; ++_i0) value[_i0] = com.gallerel.corba.IT_POAIMRAdmin.POAEntryHelper.read (_in);
    }
    catch (org.omg.CORBA.TypeCodePackage.BadKind ex) {}
    return value;
  }

  public static void write (org.omg.CORBA.portable.OutputStream _out, POAEntry[] value)
  {
    // The count is written first so read can size its array; a null array throws
    // NullPointerException here.
    _out.write_ulong (value.length);
    for (int _i0 = 0; _i0 < value.length; ++_i0)
      com.gallerel.corba.IT_POAIMRAdmin.POAEntryHelper.write (_out, value[_i0]);
  }

}
