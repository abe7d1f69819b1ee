/*
 * Converts the ProcessAlreadyActive exception, which has no members, to and from CDR streams and
 * Any values. On the wire it is only its repository id string: write emits that string, and read
 * consumes it before building a fresh instance. insert and extract route an Any through these two
 * methods after setting or checking the cached TypeCode.
 */
package com.gallerel.corba.IT_Activation.ProcessMonitorPackage;

public class ProcessAlreadyActiveHelper
{
  private static org.omg.CORBA.TypeCode _type;
  public static void insert (org.omg.CORBA.Any a, ProcessAlreadyActive that)
  {
    a.type (type ());
    org.omg.CORBA.portable.OutputStream out = a.create_output_stream ();
    write (out, that);
  }
  public static ProcessAlreadyActive extract (org.omg.CORBA.Any a)
  {
    // equal compares the whole TypeCode, id and name included, so an Any holding any other
    // exception type gets BAD_TYPECODE.
    if (!a.type ().equal (type ()))
      throw new org.omg.CORBA.BAD_TYPECODE ("Error inserting/extracting value from typecode.");
    return read (a.create_input_stream ());
  }
  public static org.omg.CORBA.TypeCode type ()
  {
    if (_type == null)
      {
        // An empty member list means the exception carries no data beyond its id.
        org.omg.CORBA.StructMember[] _smem = {};
        _type = org.omg.CORBA.ORB.init ().create_exception_tc (id (), "ProcessAlreadyActive", _smem);
      }
    return _type;
  }
  public static org.omg.CORBA.ORB _orb ()
  {
    return org.omg.CORBA.ORB.init ();
  }
  public static String id ()
  {
    return "IDL:iona.com/IT_Activation/ProcessMonitor/ProcessAlreadyActive:1.0";
  }
  public static ProcessAlreadyActive read (org.omg.CORBA.portable.InputStream in)
  {
    // skip the repository id
    in.read_string ();
    ProcessAlreadyActive result = new ProcessAlreadyActive ();
    return((ProcessAlreadyActive) result);
  }
  public static void write (org.omg.CORBA.portable.OutputStream out, ProcessAlreadyActive that)
  {
    out.write_string (ProcessAlreadyActiveHelper.id ());
  }
}
