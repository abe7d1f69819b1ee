/*
 * Marshals NodeDaemonEntry arrays as an unbounded CORBA sequence aliased under the NodeDaemonList
 * repository id, for both streams and Any values. write sends the element count as an unsigned
 * long and then each entry through NodeDaemonEntryHelper, and read takes them back in the same
 * order. The type code is composed from the entry type code once and then cached in a static
 * field.
 */
package com.gallerel.corba.IT_NodeDaemon;

import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCodePackage.BadKind;

public class NodeDaemonListHelper
{
  private static String  _id = "IDL:IT_NodeDaemon/NodeDaemonList:1.0";

  public static void insert (org.omg.CORBA.Any a, com.gallerel.corba.IT_NodeDaemon.NodeDaemonEntry[] that)
  {
    a.type (type ());
    write (a.create_output_stream (), that);
  }

  public static com.gallerel.corba.IT_NodeDaemon.NodeDaemonEntry[] extract (org.omg.CORBA.Any a)
  {
    // Unlike NodeDaemonHelper, this check uses equivalent, so a type code that matches only once
    // aliases are stripped is still accepted.
    if (!a.type ().equivalent (type ()))
      throw new BAD_TYPECODE ("Error inserting/extracting value from typecode.");
    return read (a.create_input_stream ());
  }

  private static org.omg.CORBA.TypeCode __typeCode = null;
  public static org.omg.CORBA.TypeCode type ()
  {
    if (__typeCode == null)
    {
      // The type code is built from the inside out: the entry type, wrapped in a sequence with
      // bound 0, meaning unbounded, then wrapped in an alias carrying this id.
      __typeCode = com.gallerel.corba.IT_NodeDaemon.NodeDaemonEntryHelper.type ();
      __typeCode = org.omg.CORBA.ORB.init ().create_sequence_tc (0, __typeCode);
      __typeCode = org.omg.CORBA.ORB.init ().create_alias_tc (com.gallerel.corba.IT_NodeDaemon.NodeDaemonListHelper.id (), "NodeDaemonList", __typeCode);
    }
    return __typeCode;
  }

  public static ORB _orb ()
  {
    return org.omg.CORBA.ORB.init ();
  }

  public static String id ()
  {
    return _id;
  }

  public static com.gallerel.corba.IT_NodeDaemon.NodeDaemonEntry[] read (org.omg.CORBA.portable.InputStream istream)
  {
    com.gallerel.corba.IT_NodeDaemon.NodeDaemonEntry value[] = null;
    // The count read from the stream sizes the array directly, so a count of 0 yields an empty
    // array, not null.
    int _len0 = istream.read_ulong ();
    value = new com.gallerel.corba.IT_NodeDaemon.NodeDaemonEntry[_len0];
    try
    {
      type ().content_type ();
      for (int _o0 = 0;_o0 < value.length; ++_o0)
        value[_o0] = com.gallerel.corba.IT_NodeDaemon.NodeDaemonEntryHelper.read (istream);
    }
    catch (BadKind ex)
    {
    }
    return value;
  }

  public static void write (org.omg.CORBA.portable.OutputStream ostream, com.gallerel.corba.IT_NodeDaemon.NodeDaemonEntry[] value)
  {
    // length is read first, so a null array throws NullPointerException before anything is
    // written.
    ostream.write_ulong (value.length);
    for (int _i0 = 0;_i0 < value.length; ++_i0)
      com.gallerel.corba.IT_NodeDaemon.NodeDaemonEntryHelper.write (ostream, value[_i0]);
  }

}
