/*
 * Marshals InvalidTime exceptions for CORBA streams and Any values. Insert sets the TypeCode and
 * then writes, extract checks the TypeCode and then reads, and both rely on the cached TypeCode
 * from type().
 */
package org.omg.DsLogAdmin;

public class InvalidTimeHelper
{
  private static org.omg.CORBA.TypeCode _type = null;

  public static org.omg.CORBA.ORB _orb ()
  {
    return org.omg.CORBA.ORB.init ();
  }

  public static InvalidTime extract (org.omg.CORBA.Any any)
  {
    if (!any.type ().equal (type ()))
      throw new org.omg.CORBA.BAD_TYPECODE ("Error inserting/extracting value from typecode.");
    return read (any.create_input_stream ());
  }

  public static java.lang.String id ()
  {
    return "IDL:omg.org/DsLogAdmin/InvalidTime:1.0";
  }

  public static void insert (org.omg.CORBA.Any any, InvalidTime value)
  {
    any.type (type ());
    org.omg.CORBA.portable.OutputStream _stream = any.create_output_stream ();
    write (_stream, value);
  }

  public static InvalidTime read (org.omg.CORBA.portable.InputStream _stream)
  {
    // Skips the repository id that write puts first; no fields follow it.
    _stream.read_string ();
    InvalidTime value = new InvalidTime ();
    return value;
  }

  public static org.omg.CORBA.TypeCode type ()
  {
    // Built once, on the first call, from an empty member list and kept in the static field for
    // later calls.
    if (_type == null)
      {
        org.omg.CORBA.StructMember[] _s = new org.omg.CORBA.StructMember []
          {
          };
        _type = _orb ().create_exception_tc (id (), "InvalidTime", _s);
      }
    return _type;
  }

  public static void write (org.omg.CORBA.portable.OutputStream _stream, InvalidTime value)
  {
    _stream.write_string (id ());
  }

}
