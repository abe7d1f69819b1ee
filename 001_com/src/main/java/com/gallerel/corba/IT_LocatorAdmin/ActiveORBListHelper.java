/*
 * Marshals ActiveORBList, an alias for an unbounded sequence of ActiveORBEntry structs, which Java
 * holds as an ActiveORBEntry array. write emits the element count as an unsigned long and then
 * each entry through ActiveORBEntryHelper, and read reverses this. For example, three entries go
 * out as the count 3 followed by name and ref for each entry.
 */
package com.gallerel.corba.IT_LocatorAdmin;

public class ActiveORBListHelper
{
  private static String  _id = "IDL:iona.com/IT_LocatorAdmin/ActiveORBList:1.0";

  public static org.omg.CORBA.ORB _orb ()
  {
    return org.omg.CORBA.ORB.init ();
  }

  public static void insert (org.omg.CORBA.Any a, com.gallerel.corba.IT_LocatorAdmin.ActiveORBEntry[] that)
  {
    a.type (type ());
    org.omg.CORBA.portable.OutputStream out = a.create_output_stream ();
    write (out, that);
  }

  public static com.gallerel.corba.IT_LocatorAdmin.ActiveORBEntry[] extract (org.omg.CORBA.Any a)
  {
    // equivalent ignores alias wrapping, so an Any whose TypeCode is the bare sequence is accepted
    // as well as one tagged ActiveORBList.
    if (!a.type ().equivalent (type ()))
      throw new org.omg.CORBA.BAD_TYPECODE ("Error inserting/extracting value from typecode.");
    return read (a.create_input_stream ());
  }

  private static org.omg.CORBA.TypeCode __typeCode = null;
  public static org.omg.CORBA.TypeCode type ()
  {
    if (__typeCode == null)
    {
      org.omg.CORBA.TypeCode _tc_td_seq_1 = com.gallerel.corba.IT_LocatorAdmin.ActiveORBEntryHelper.type ();
      // A bound of 0 makes the sequence unbounded.
      org.omg.CORBA.TypeCode _tc_td_0 = org.omg.CORBA.ORB.init ().create_sequence_tc (0, _tc_td_seq_1);
      __typeCode = org.omg.CORBA.ORB.init ().create_alias_tc (com.gallerel.corba.IT_LocatorAdmin.ActiveORBListHelper.id (), "ActiveORBList", _tc_td_0);
    }
    return __typeCode;
  }

  public static String id ()
  {
    return _id;
  }

  public static com.gallerel.corba.IT_LocatorAdmin.ActiveORBEntry[] read (org.omg.CORBA.portable.InputStream istream)
  {
    com.gallerel.corba.IT_LocatorAdmin.ActiveORBEntry value[] = null;
    // The unsigned count is stored in a Java int, so a count above 2147483647 turns negative and
    // the array allocation throws NegativeArraySizeException.
    int _len0 = istream.read_ulong ();
    value = new com.gallerel.corba.IT_LocatorAdmin.ActiveORBEntry[_len0];
    try{
    // content type lookup may raise BadKind, which leaves the elements unread
    type ().content_type ();
    for (int _o1 = 0;_o1 < _len0; ++_o1)
        value[_o1] = com.gallerel.corba.IT_LocatorAdmin.ActiveORBEntryHelper.read (istream);
    }
    catch(org.omg.CORBA.TypeCodePackage.BadKind e){}
    return value;
  }

  public static void write (org.omg.CORBA.portable.OutputStream ostream, com.gallerel.corba.IT_LocatorAdmin.ActiveORBEntry[] value)
  {
    ostream.write_ulong (value.length);
    for (int _o0 = 0;_o0 < value.length; ++_o0)
        com.gallerel.corba.IT_LocatorAdmin.ActiveORBEntryHelper.write (ostream, value[_o0]);
  }

}
