/*
 * Marshals LogDisabled exceptions for CORBA streams and Any values. Insert and extract are built
 * on write and read, and they are checked against the TypeCode that type() caches.
 */
package org.omg.DsLogAdmin;

public class LogDisabledHelper
{
  private static org.omg.CORBA.TypeCode _type = null;

  public static org.omg.CORBA.ORB _orb ()
  {
    return org.omg.CORBA.ORB.init ();
  }

  public static LogDisabled extract (org.omg.CORBA.Any any)
  {
    // Rejects with BAD_TYPECODE any Any whose TypeCode is not equal to this exception's, before
    // touching its stream.
    if (!any.type ().equal (type ()))
      throw new org.omg.CORBA.BAD_TYPECODE ("Error inserting/extracting value from typecode.");
    return read (any.create_input_stream ());
  }

  public static java.lang.String id ()
  {
    return "IDL:omg.org/DsLogAdmin/LogDisabled:1.0";
  }

  public static void insert (org.omg.CORBA.Any any, LogDisabled value)
  {
    any.type (type ());
    org.omg.CORBA.portable.OutputStream _stream = any.create_output_stream ();
    write (_stream, value);
  }

  public static LogDisabled read (org.omg.CORBA.portable.InputStream _stream)
  {
    _stream.read_string ();
    LogDisabled value = new LogDisabled ();
    return value;
  }

  public static org.omg.CORBA.TypeCode type ()
  {
    if (_type == null)
      {
        org.omg.CORBA.StructMember[] _s = new org.omg.CORBA.StructMember []
          {
          };
        _type = _orb ().create_exception_tc (id (), "LogDisabled", _s);
      }
    return _type;
  }

  public static void write (org.omg.CORBA.portable.OutputStream _stream, LogDisabled value)
  {
    // An exception with no members is encoded as only its repository id.
    _stream.write_string (id ());
  }

}
