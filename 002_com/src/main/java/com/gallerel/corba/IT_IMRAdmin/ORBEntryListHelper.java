/*
 * Marshals arrays of ORBEntry as a CORBA sequence: a ulong count followed by each element written
 * through ORBEntryHelper. Its TypeCode is an alias named ORBEntryList over an unbounded sequence
 * of the ORBEntry struct, built once and cached.
 */
package com.gallerel.corba.IT_IMRAdmin;

public class ORBEntryListHelper
{
  private static org.omg.CORBA.TypeCode _type = null;
  public static void insert (org.omg.CORBA.Any a, com.gallerel.corba.IT_IMRAdmin.ORBEntry[] that)
  {
    a.type (type ());
    write (a.create_output_stream (), that);
  }

  public static com.gallerel.corba.IT_IMRAdmin.ORBEntry[] extract (org.omg.CORBA.Any a)
  {
    // equivalent looks through aliases, so an Any typed as a bare sequence of ORBEntry also
    // passes.
    if (!a.type ().equivalent (type ()))
      throw new org.omg.CORBA.BAD_TYPECODE ("Error inserting/extracting value from typecode.");
    return read (a.create_input_stream ());
  }

  public static org.omg.CORBA.TypeCode type ()
  {
    if (_type == null)
    {
      _type = _orb ().create_alias_tc (id (), "ORBEntryList", _orb().create_sequence_tc(0, com.gallerel.corba.IT_IMRAdmin.ORBEntryHelper.type ()));
    }
    return _type;
  }

  public static String id ()
  {
    return "IDL:iona.com/IT_IMRAdmin/ORBEntryList:1.0";
  }

  public static org.omg.CORBA.ORB _orb ()
  {
    return org.omg.CORBA.ORB.init ();
  } // _orb

  public static com.gallerel.corba.IT_IMRAdmin.ORBEntry[] read (org.omg.CORBA.portable.InputStream in)
  {
    // The count comes first; for example a stream holding 2 and then two entries yields an array
    // of length 2, and a count of 0 yields an empty array.
    int _len0 = in.read_ulong ();
    com.gallerel.corba.IT_IMRAdmin.ORBEntry[] result = new com.gallerel.corba.IT_IMRAdmin.ORBEntry[_len0];
    try
    {
      org.omg.CORBA.TypeCode _ltc0 = type ().content_type ();
      for (int i = 0; i < result.length; i++)
        result[i] = com.gallerel.corba.IT_IMRAdmin.ORBEntryHelper.read (in);
    }
    catch (org.omg.CORBA.TypeCodePackage.BadKind ex)
    {
    }
    return result;
  }

  public static void write (org.omg.CORBA.portable.OutputStream out, com.gallerel.corba.IT_IMRAdmin.ORBEntry[] that)
  {
    // The length prefix must come before the elements so that read can size its array.
    out.write_ulong (that.length);
    for (int i = 0; i < that.length; i++)
      com.gallerel.corba.IT_IMRAdmin.ORBEntryHelper.write (out, that[i]);
  }

} // class ORBEntryListHelper
