/*
 * Marshals the field-less ProcessAlreadyActive exception. write puts only the repository ID on the
 * stream, and read consumes that string and builds a fresh instance. insert and extract carry the
 * same encoding through an Any, after setting or checking its type code. type builds that
 * exception type code once, from the ID and an empty member list, and reuses it afterwards.
 */
package com.gallerel.corba.IT_Activation.ProcessMonitorPackage;

public class ProcessAlreadyActiveHelper
{
  public static void insert (org.omg.CORBA.Any a, ProcessAlreadyActive that)
  {
    a.type (type ());
    write (a.create_output_stream (), that);
  }

  public static ProcessAlreadyActive extract (org.omg.CORBA.Any a)
  {
    if (!a.type ().equal (type ()))
    {
      throw new org.omg.CORBA.BAD_TYPECODE ("Error inserting/extracting value from typecode.");
    }
    return read (a.create_input_stream ());
  }

  private static org.omg.CORBA.TypeCode __typeCode = null;
  public static org.omg.CORBA.TypeCode type ()
  {
    if (__typeCode == null)
    {
      __typeCode = _orb ().create_exception_tc (ProcessAlreadyActiveHelper.id (), "ProcessAlreadyActive", new org.omg.CORBA.StructMember[0]);
    }
    return __typeCode;
  }

  public static org.omg.CORBA.ORB _orb ()
  {
    return org.omg.CORBA.ORB.init ();
  }

  public static String id ()
  {
    return "IDL:iona.com/IT_Activation/ProcessMonitor/ProcessAlreadyActive:1.0";
  }

  public static ProcessAlreadyActive read (org.omg.CORBA.portable.InputStream istream)
  {
    // No reason text is marshalled, so an instance rebuilt here has the bare ID as its message,
    // whatever reason the sender supplied.
    ProcessAlreadyActive value = new ProcessAlreadyActive ();
    // read and discard the repository ID
    istream.read_string ();
    return value;
  }

  public static void write (org.omg.CORBA.portable.OutputStream ostream, ProcessAlreadyActive value)
  {
    // write the repository ID
    ostream.write_string (id ());
  }

}
