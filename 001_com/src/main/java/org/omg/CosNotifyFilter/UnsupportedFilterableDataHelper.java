/*
 * Marshals UnsupportedFilterableData, which has no members, so on the wire it is only its
 * repository id string. write sends just that id, and read consumes one string and returns a new
 * instance, so no reason text is carried across. The helper also moves the exception into and out
 * of an Any and builds its TypeCode on demand.
 */
package org.omg.CosNotifyFilter;

import org.omg.CORBA.TypeCode;

public class UnsupportedFilterableDataHelper
{
  /**
   * Built by type() on its first call and reused afterwards.
   */
  static private TypeCode _type;
  static public org.omg.CORBA.ORB _orb ()
    {
      // Returns the ORB from the no-argument ORB.init, which type() uses to build the exception
      // TypeCode.
      return org.omg.CORBA.ORB.init ();
    }
  static public UnsupportedFilterableData extract (org.omg.CORBA.Any any)
    {
      // Rejects an Any whose TypeCode differs from this exception's before reading from it.
      if (!any.type ().equal (type ()))
        throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
      org.omg.CORBA.portable.InputStream _in = any.create_input_stream ();
      return  read (_in);
    }
  static public String id ()
    {
      return "IDL:omg.org/CosNotifyFilter/UnsupportedFilterableData:1.0";
    }
  static public void insert (org.omg.CORBA.Any any, UnsupportedFilterableData value)
    {
      // Sets the TypeCode first so the Any describes the value that write then puts in its stream.
      any.type(type ());
      org.omg.CORBA.portable.OutputStream _out = any.create_output_stream();
      write (_out, value);
    }
  static public UnsupportedFilterableData read (org.omg.CORBA.portable.InputStream _in)
    {
      // Reads past the repository id that write puts first; there are no fields to read.
      _in.read_string ();
      UnsupportedFilterableData value = new UnsupportedFilterableData ();
      return value;
    }
  static public TypeCode type ()
    {
      if (_type == null)
        {
          // Zero members, because the exception type carries only its id and name.
          org.omg.CORBA.StructMember[] members = new org.omg.CORBA.StructMember [0];
          _type = _orb().create_exception_tc (UnsupportedFilterableDataHelper.id(), "UnsupportedFilterableData", members);
        }
      return _type;
    }
  static public void write (org.omg.CORBA.portable.OutputStream _out, UnsupportedFilterableData value)
    {
      _out.write_string (UnsupportedFilterableDataHelper.id());
    }
}
