/*
 * Marshals ProcessEventValue as one CORBA unsigned long holding its integer code, and carries the
 * same encoding through an Any via insert and extract after setting or checking the type code.
 * type builds an enum type code from the repository ID and the enumerator names the first time it
 * is called, then returns the cached copy.
 */
package com.gallerel.corba.IT_Activation.ProcessMonitorPackage;

public class ProcessEventValueHelper
{
  public static void insert (org.omg.CORBA.Any a, ProcessEventValue that)
  {
    a.type (type ());
    write (a.create_output_stream (), that);
  }

  public static ProcessEventValue extract (org.omg.CORBA.Any a)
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
      // Names must stay in code order, STARTED=0, NOT_STARTED=1, DIED=2, so each position matches
      // what from_int decodes.
      String [] enumerators = {"STARTED", "NOT_STARTED", "DIED"};
      __typeCode = _orb ().create_enum_tc (ProcessEventValueHelper.id (), "ProcessEventValue", enumerators);
    }
    return __typeCode;
  }

  public static org.omg.CORBA.ORB _orb ()
  {
    return org.omg.CORBA.ORB.init ();
  }

  public static String id ()
  {
    return "IDL:iona.com/IT_Activation/ProcessMonitor/ProcessEventValue:1.0";
  }

  public static ProcessEventValue read (org.omg.CORBA.portable.InputStream istream)
  {
    // An unsigned value above Integer.MAX_VALUE arrives as a negative int and, like any unlisted
    // code, decodes to IT_ENUM_MAX.
    return ProcessEventValue.from_int (istream.read_ulong ());
  }

  public static void write (org.omg.CORBA.portable.OutputStream ostream, ProcessEventValue value)
  {
    ostream.write_ulong (value.value ());
  }

}
