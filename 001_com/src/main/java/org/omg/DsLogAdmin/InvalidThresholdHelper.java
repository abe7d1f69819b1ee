/*
 * Converts InvalidThreshold exceptions to and from CORBA streams and Any values. Insert and
 * extract go through write and read, and all of them share one TypeCode that type() builds on
 * first use.
 */
package org.omg.DsLogAdmin;

public class InvalidThresholdHelper
{
  private static org.omg.CORBA.TypeCode _type = null;

  public static org.omg.CORBA.ORB _orb ()
  {
    return org.omg.CORBA.ORB.init ();
  }

  public static InvalidThreshold extract (org.omg.CORBA.Any any)
  {
    // Strict TypeCode equality is checked before reading, so an Any of another type fails with
    // BAD_TYPECODE before its stream is read.
    if (!any.type ().equal (type ()))
      throw new org.omg.CORBA.BAD_TYPECODE ("Error inserting/extracting value from typecode.");
    return read (any.create_input_stream ());
  }

  public static java.lang.String id ()
  {
    return "IDL:omg.org/DsLogAdmin/InvalidThreshold:1.0";
  }

  public static void insert (org.omg.CORBA.Any any, InvalidThreshold value)
  {
    any.type (type ());
    org.omg.CORBA.portable.OutputStream _stream = any.create_output_stream ();
    write (_stream, value);
  }

  public static InvalidThreshold read (org.omg.CORBA.portable.InputStream _stream)
  {
    // The repository id that write puts first is consumed and discarded, and no members follow it.
    _stream.read_string ();
    InvalidThreshold value = new InvalidThreshold ();
    return value;
  }

  public static org.omg.CORBA.TypeCode type ()
  {
    if (_type == null)
      {
        org.omg.CORBA.StructMember[] _s = new org.omg.CORBA.StructMember []
          {
          };
        _type = _orb ().create_exception_tc (id (), "InvalidThreshold", _s);
      }
    return _type;
  }

  public static void write (org.omg.CORBA.portable.OutputStream _stream, InvalidThreshold value)
  {
    _stream.write_string (id ());
  }

}
