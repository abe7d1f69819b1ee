/*
 * Marshals ProcessList, an alias for an unbounded sequence of Process; on the wire it is an
 * unsigned long count followed by that many Process structs. The alias type code wraps a sequence
 * type code around ProcessHelper's struct type, with bound 0 meaning unbounded, and is cached
 * after first use.
 */
package com.gallerel.corba.IT_NodeDaemon;

import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;

public class ProcessListHelper
{

  public static void insert (org.omg.CORBA.Any a, Process[] that)
  {
    a.type (type ());
    write (a.create_output_stream (), that);
  }

  public static Process[] extract (org.omg.CORBA.Any a)
  {
    // equivalent is used rather than equal, so an Any whose type code differs only by aliasing is
    // still accepted.
    if ( ! a.type ().equivalent (type ()))
      throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
    return read (a.create_input_stream ());
  }

  private static org.omg.CORBA.TypeCode __typeCode = null;
  public static org.omg.CORBA.TypeCode type ()
  {
    if (__typeCode == null)
    {
      __typeCode = ProcessHelper.type ();
      __typeCode = _orb().create_sequence_tc (0, __typeCode);
      __typeCode = _orb().create_alias_tc (com.gallerel.corba.IT_NodeDaemon.ProcessListHelper.id (), "ProcessList", __typeCode);
    }
    return __typeCode;
  }

  public static String id ()
  {
    return "IDL:IT_NodeDaemon/ProcessList:1.0";
  }
  public static ORB _orb(){
    return ORB.init();
  }

  public static Process[] read (org.omg.CORBA.portable.InputStream istream)
  {
    Process value[] = null;
    // The count sets the array size: a count of 2 makes a two-element array filled by two
    // ProcessHelper.read calls, and a count of 0 yields an empty array.
    int _len0 = istream.read_ulong ();
    value = new Process[_len0];
    try {
      // content_type() throws BadKind if the type code is not a sequence
      type ().content_type ();

      for (int _o1 = 0;_o1 < value.length; ++_o1)
        value[_o1] = ProcessHelper.read (istream);
    } catch (org.omg.CORBA.TypeCodePackage.BadKind ex) {
      // do nothing
    }
    return value;
  }

  public static void write (org.omg.CORBA.portable.OutputStream ostream, Process[] value)
  {
    ostream.write_ulong (value.length);
    for (int _i0 = 0;_i0 < value.length; ++_i0)
      ProcessHelper.write (ostream, value[_i0]);
  }

}
