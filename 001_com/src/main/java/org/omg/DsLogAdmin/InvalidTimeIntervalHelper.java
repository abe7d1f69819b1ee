/*
 * Moves InvalidTimeInterval exceptions between CORBA streams and Any values. Read and write fix
 * the wire form, insert and extract wrap them with a TypeCode check, and type() supplies that
 * TypeCode.
 */
package org.omg.DsLogAdmin;

public class InvalidTimeIntervalHelper
{
  private static org.omg.CORBA.TypeCode _type = null;

  public static org.omg.CORBA.ORB _orb ()
  {
    // The no-argument ORB.init returns the shared singleton ORB, which is used here only to create
    // TypeCodes.
    return org.omg.CORBA.ORB.init ();
  }

  public static InvalidTimeInterval extract (org.omg.CORBA.Any any)
  {
    if (!any.type ().equal (type ()))
      throw new org.omg.CORBA.BAD_TYPECODE ("Error inserting/extracting value from typecode.");
    return read (any.create_input_stream ());
  }

  public static java.lang.String id ()
  {
    return "IDL:omg.org/DsLogAdmin/InvalidTimeInterval:1.0";
  }

  public static void insert (org.omg.CORBA.Any any, InvalidTimeInterval value)
  {
    // The Any's TypeCode is set first, and the bytes then written become its value.
    any.type (type ());
    org.omg.CORBA.portable.OutputStream _stream = any.create_output_stream ();
    write (_stream, value);
  }

  public static InvalidTimeInterval read (org.omg.CORBA.portable.InputStream _stream)
  {
    _stream.read_string ();
    InvalidTimeInterval value = new InvalidTimeInterval ();
    return value;
  }

  public static org.omg.CORBA.TypeCode type ()
  {
    if (_type == null)
      {
        org.omg.CORBA.StructMember[] _s = new org.omg.CORBA.StructMember []
          {
          };
        _type = _orb ().create_exception_tc (id (), "InvalidTimeInterval", _s);
      }
    return _type;
  }

  public static void write (org.omg.CORBA.portable.OutputStream _stream, InvalidTimeInterval value)
  {
    _stream.write_string (id ());
  }

}
