/*
 * Marshals POAEntryList, an alias of an unbounded sequence of POAEntry, as a Java array. write
 * emits the element count as an unsigned long and then each entry through POAEntryHelper. read
 * takes the count, allocates an array of that size and fills it element by element. For two
 * entries the stream holds 2, then the fqpn and ref of the first, then those of the second.
 */
package com.gallerel.corba.IT_POAIMRAdmin;

public class POAEntryListHelper
{
  private static org.omg.CORBA.TypeCode _type;
  public static org.omg.CORBA.ORB _orb ()
  {
    return org.omg.CORBA.ORB.init ();
  }

  public static com.gallerel.corba.IT_POAIMRAdmin.POAEntry[] extract (org.omg.CORBA.Any any)
  {
    // equivalent looks through aliases, so an Any typed with the bare sequence TypeCode is also
    // accepted.
    if (!any.type ().equivalent (type ()))
      throw new org.omg.CORBA.BAD_TYPECODE ("Error inserting/extracting value from typecode.");
    return read (any.create_input_stream ());
  }

  public static String id ()
  {
    return "IDL:iona.com/IT_POAIMRAdmin/POAEntryList:1.0";
  } // id

  public static void insert (org.omg.CORBA.Any any, com.gallerel.corba.IT_POAIMRAdmin.POAEntry[] that)
  {
    any.type (type ());
    org.omg.CORBA.portable.OutputStream out = any.create_output_stream ();
    write (out, that);
  }

  public static com.gallerel.corba.IT_POAIMRAdmin.POAEntry[] read (org.omg.CORBA.portable.InputStream istream)
  {
    com.gallerel.corba.IT_POAIMRAdmin.POAEntry[] value = null;
    int _len0 = istream.read_ulong ();
    // A count of zero yields an empty array, not null.
    value = new com.gallerel.corba.IT_POAIMRAdmin.POAEntry[_len0];
    org.omg.CORBA.TypeCode _memberType = null;
    try
      {
        _memberType = type ().content_type ();
        for (int _o0 = 0;_o0 < value.length; ++_o0)
          value[_o0] = com.gallerel.corba.IT_POAIMRAdmin.POAEntryHelper.read (istream);
      }
    catch (org.omg.CORBA.TypeCodePackage.BadKind ex) {}
    return value;
  } // read

  public static org.omg.CORBA.TypeCode type ()
  {
    if (_type == null)
      {
        org.omg.CORBA.TypeCode _tmp = com.gallerel.corba.IT_POAIMRAdmin.POAEntryHelper.type ();
        // A bound of 0 makes the sequence unbounded.
        org.omg.CORBA.TypeCode _type_0 = _orb().create_sequence_tc (0, _tmp);
        _type = _orb().create_alias_tc (com.gallerel.corba.IT_POAIMRAdmin.POAEntryListHelper.id (), "POAEntryList", _type_0);
      }
    return _type;
  } // type

  public static void write (org.omg.CORBA.portable.OutputStream ostream, com.gallerel.corba.IT_POAIMRAdmin.POAEntry[] value)
  {
    // value must not be null, since its length is read first.
    ostream.write_ulong (value.length);
    for (int _i0 = 0;_i0 < value.length; ++_i0)
      com.gallerel.corba.IT_POAIMRAdmin.POAEntryHelper.write (ostream, value[_i0]);
  }

}
