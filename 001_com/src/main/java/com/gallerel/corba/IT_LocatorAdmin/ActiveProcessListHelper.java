/*
 * Marshals ActiveProcessList, an unbounded sequence of ActiveProcessEntry structs, as a Java
 * array: a ulong length followed by each entry in index order through ActiveProcessEntryHelper.
 * Its TypeCode is an alias named ActiveProcessList around that sequence, and extract compares with
 * equivalent, which looks through aliases, so a plain sequence of the same entries also passes.
 */
package com.gallerel.corba.IT_LocatorAdmin;

//
// A list of ActiveProcess entries
//
public class ActiveProcessListHelper
{
  private static org.omg.CORBA.TypeCode _type = null;
  public static org.omg.CORBA.ORB _orb()
  {
    return org.omg.CORBA.ORB.init();
  }

  public static com.gallerel.corba.IT_LocatorAdmin.ActiveProcessEntry[] extract (org.omg.CORBA.Any a)
  {
    if (!a.type ().equivalent (type ()))
      throw new org.omg.CORBA.BAD_TYPECODE ("Error inserting/extracting value from typecode.");
    return read (a.create_input_stream ());
  }

  public static java.lang.String id ()
  {
    return "IDL:iona.com/IT_LocatorAdmin/ActiveProcessList:1.0";
  }

  public static void insert (org.omg.CORBA.Any a, com.gallerel.corba.IT_LocatorAdmin.ActiveProcessEntry[] that)
  {
    a.type (type ());
    org.omg.CORBA.portable.OutputStream out = a.create_output_stream ();
    write (out, that);
  }

  public static com.gallerel.corba.IT_LocatorAdmin.ActiveProcessEntry[] read (org.omg.CORBA.portable.InputStream istream)
  {
    com.gallerel.corba.IT_LocatorAdmin.ActiveProcessEntry value[] = null;
    // The array is sized from the stream's count; for example two entries arrive as 2 followed by
    // name, ref, name, ref, and a count of 0 gives an empty array.
    int _len0 = istream.read_ulong ();
    value = new com.gallerel.corba.IT_LocatorAdmin.ActiveProcessEntry[_len0];
    try
    {
      type ().content_type ();
      for (int _o1 = 0;_o1 < value.length; ++_o1)
        value[_o1] = com.gallerel.corba.IT_LocatorAdmin.ActiveProcessEntryHelper.read (istream);
    }
    catch (org.omg.CORBA.TypeCodePackage.BadKind ex)
    {
      //Impossible Exception
    }
    return value;
  }

  public static org.omg.CORBA.TypeCode type ()
  {
    if (_type == null)
    {
      org.omg.CORBA.TypeCode _ptc;
      org.omg.CORBA.TypeCode tmp_type = null;
      tmp_type = com.gallerel.corba.IT_LocatorAdmin.ActiveProcessEntryHelper.type ();
      // A bound of 0 makes the sequence unbounded.
      _ptc = _orb ().create_sequence_tc (0, tmp_type);
      _type = _orb ().create_alias_tc ("IDL:iona.com/IT_LocatorAdmin/ActiveProcessList:1.0",
                                       "ActiveProcessList",
                                       _ptc);
    }
    return _type;
  }

  public static void write (org.omg.CORBA.portable.OutputStream ostream, com.gallerel.corba.IT_LocatorAdmin.ActiveProcessEntry[] value)
  {
    // The length prefix goes before the elements, and read() depends on it to size its array.
    ostream.write_ulong (value.length);
    for (int _i0 = 0;_i0 < (value.length); ++ _i0)
      com.gallerel.corba.IT_LocatorAdmin.ActiveProcessEntryHelper.write (ostream, value[_i0]);
  }

}
