/*
 * Moves InvalidLogFullAction exceptions between streams and Any values. The wire body is only the
 * repository id: write sends it, read discards it and returns a new exception. type() caches a
 * member-less exception type code in a static field on first call.
 */
package org.omg.DsLogAdmin;

import org.omg.CORBA.ORB;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.OutputStream;

public class InvalidLogFullActionHelper
{
  private static TypeCode _type;

  public static ORB _orb()
  {
    return ORB.init();
  }

  public static InvalidLogFullAction extract(org.omg.CORBA.Any a)
  {
    // Checked with equal, so only an exactly matching type code is accepted.
    if (!a.type().equal(type()))
      throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
    return read(a.create_input_stream());
  }

  public static String id()
  {
    return "IDL:omg.org/DsLogAdmin/InvalidLogFullAction:1.0";
  }

  public static void insert(org.omg.CORBA.Any a, InvalidLogFullAction value)
  {
    a.type(type());
    OutputStream _stream = a.create_output_stream();
    write(_stream, value);
  }

  public static InvalidLogFullAction read(org.omg.CORBA.portable.InputStream _stream)
  {
    // Skipping this string keeps the stream aligned with what write produced.
    _stream.read_string();
    InvalidLogFullAction value = new InvalidLogFullAction();
    return value;
  }

  public static TypeCode type()
  {
    if (_type == null)
    {
      StructMember[] _s = new StructMember[0];
      _type = _orb().create_exception_tc(id(), "InvalidLogFullAction", _s);
    }
    return _type;
  }

  public static void write(org.omg.CORBA.portable.OutputStream _stream, InvalidLogFullAction value)
  {
    _stream.write_string(id());
  }
}
