/*
 * Marshals LogIdAlreadyExists exceptions for CORBA streams and Any values. Write and read define
 * the wire form as the repository id alone, and insert and extract wrap them using the TypeCode
 * that type() builds once.
 */
package org.omg.DsLogAdmin;

public class LogIdAlreadyExistsHelper
{
  private static org.omg.CORBA.TypeCode _type = null;

  public static org.omg.CORBA.ORB _orb ()
  {
    return org.omg.CORBA.ORB.init ();
  }

  public static LogIdAlreadyExists extract (org.omg.CORBA.Any any)
  {
    if (!any.type ().equal (type ()))
      throw new org.omg.CORBA.BAD_TYPECODE ("Error inserting/extracting value from typecode.");
    return read (any.create_input_stream ());
  }

  public static java.lang.String id ()
  {
    return "IDL:omg.org/DsLogAdmin/LogIdAlreadyExists:1.0";
  }

  public static void insert (org.omg.CORBA.Any any, LogIdAlreadyExists value)
  {
    any.type (type ());
    org.omg.CORBA.portable.OutputStream _stream = any.create_output_stream ();
    write (_stream, value);
  }

  public static LogIdAlreadyExists read (org.omg.CORBA.portable.InputStream _stream)
  {
    // The id string is read and dropped without comparison, and the exception object is created
    // fresh with the repository id as its message.
    _stream.read_string ();
    LogIdAlreadyExists value = new LogIdAlreadyExists ();
    return value;
  }

  public static org.omg.CORBA.TypeCode type ()
  {
    if (_type == null)
      {
        org.omg.CORBA.StructMember[] _s = new org.omg.CORBA.StructMember []
          {
          };
        // The member list is empty because the exception has no fields.
        _type = _orb ().create_exception_tc (id (), "LogIdAlreadyExists", _s);
      }
    return _type;
  }

  public static void write (org.omg.CORBA.portable.OutputStream _stream, LogIdAlreadyExists value)
  {
    _stream.write_string (id ());
  }

}
