/*
 * Converts the ProcessNotActive exception of the process monitor, which has no members, to and
 * from CDR streams and Any values. write emits only the repository id, and read skips that id and
 * returns a new instance. insert sets the cached TypeCode on the Any before writing, and extract
 * checks it before reading.
 */
package com.gallerel.corba.IT_Activation.ProcessMonitorPackage;

public class ProcessNotActiveHelper
{
  private static org.omg.CORBA.TypeCode _type;
  public static void insert (org.omg.CORBA.Any a, ProcessNotActive that)
  {
    a.type (type ());
    org.omg.CORBA.portable.OutputStream out = a.create_output_stream ();
    write (out, that);
  }
  public static ProcessNotActive extract (org.omg.CORBA.Any a)
  {
    // Only a TypeCode equal to this exception's, same id and name, is accepted; anything else
    // raises BAD_TYPECODE.
    if (!a.type ().equal (type ()))
      throw new org.omg.CORBA.BAD_TYPECODE ("Error inserting/extracting value from typecode.");
    return read (a.create_input_stream ());
  }
  public static org.omg.CORBA.TypeCode type ()
  {
    if (_type == null)
      {
        // No struct members, so the id string is the whole encoded value.
        org.omg.CORBA.StructMember[] _smem = {};
        _type = org.omg.CORBA.ORB.init ().create_exception_tc (id (), "ProcessNotActive", _smem);
      }
    return _type;
  }
  public static org.omg.CORBA.ORB _orb ()
  {
    return org.omg.CORBA.ORB.init ();
  }
  public static String id ()
  {
    return "IDL:iona.com/IT_Activation/ProcessMonitor/ProcessNotActive:1.0";
  }
  public static ProcessNotActive read (org.omg.CORBA.portable.InputStream in)
  {
    // skip the repository id
    in.read_string ();
    ProcessNotActive result = new ProcessNotActive ();
    return((ProcessNotActive) result);
  }
  public static void write (org.omg.CORBA.portable.OutputStream out, ProcessNotActive that)
  {
    out.write_string (ProcessNotActiveHelper.id ());
  }
}
