/*
 * Marshals LogFull exceptions for CORBA streams and Any values. Write emits the repository id and
 * then n_records_written, read consumes them in the same order, and insert and extract add a
 * TypeCode check around them.
 */
package org.omg.DsLogAdmin;

public class LogFullHelper
{
  private static org.omg.CORBA.TypeCode _type = null;

  public static org.omg.CORBA.ORB _orb ()
  {
    return org.omg.CORBA.ORB.init ();
  }

  public static LogFull extract (org.omg.CORBA.Any any)
  {
    if (!any.type ().equal (type ()))
      throw new org.omg.CORBA.BAD_TYPECODE ("Error inserting/extracting value from typecode.");
    return read (any.create_input_stream ());
  }

  public static java.lang.String id ()
  {
    return "IDL:omg.org/DsLogAdmin/LogFull:1.0";
  }

  public static void insert (org.omg.CORBA.Any any, LogFull value)
  {
    any.type (type ());
    org.omg.CORBA.portable.OutputStream _stream = any.create_output_stream ();
    write (_stream, value);
  }

  public static LogFull read (org.omg.CORBA.portable.InputStream _stream)
  {
    _stream.read_string ();
    LogFull value = new LogFull ();
    // Must come after the id is skipped, so that the short lines up with what write put after the
    // id.
    value.n_records_written = _stream.read_short ();
    return value;
  }

  public static org.omg.CORBA.TypeCode type ()
  {
    if (_type == null)
      {
        // The single member describes n_records_written as a signed short, matching the read_short
        // and write_short calls.
        org.omg.CORBA.StructMember[] _s = new org.omg.CORBA.StructMember []
          {
            new org.omg.CORBA.StructMember("n_records_written", _orb ().get_primitive_tc (org.omg.CORBA.TCKind.tk_short), null)
          };
        _type = _orb ().create_exception_tc (id (), "LogFull", _s);
      }
    return _type;
  }

  public static void write (org.omg.CORBA.portable.OutputStream _stream, LogFull value)
  {
    _stream.write_string (id ());
    _stream.write_short (value.n_records_written);
  }

}
