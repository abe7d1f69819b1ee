/*
 * Moves InvalidMask exceptions between streams and Any values. Nothing but the repository id
 * string is marshalled: write sends it, read drops it and constructs a new exception. type()
 * builds a member-less exception type code once and caches it.
 */
package org.omg.DsLogAdmin;

import org.omg.CORBA.ORB;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.OutputStream;

public class InvalidMaskHelper
{
  private static TypeCode _type;

  public static ORB _orb()
  {
    return ORB.init();
  }

  public static InvalidMask extract(org.omg.CORBA.Any a)
  {
    // equal requires an exact type code match before reading.
    if (!a.type().equal(type()))
      throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
    return read(a.create_input_stream());
  }

  public static String id()
  {
    return "IDL:omg.org/DsLogAdmin/InvalidMask:1.0";
  }

  public static void insert(org.omg.CORBA.Any a, InvalidMask value)
  {
    a.type(type());
    OutputStream _stream = a.create_output_stream();
    write(_stream, value);
  }

  public static InvalidMask read(org.omg.CORBA.portable.InputStream _stream)
  {
    // The id is consumed without comparison, so a reason set on the sender is lost.
    _stream.read_string();
    InvalidMask value = new InvalidMask();
    return value;
  }

  public static TypeCode type()
  {
    if (_type == null)
    {
      StructMember[] _s = new StructMember[0];
      _type = _orb().create_exception_tc(id(), "InvalidMask", _s);
    }
    return _type;
  }

  public static void write(org.omg.CORBA.portable.OutputStream _stream, InvalidMask value)
  {
    _stream.write_string(id());
  }
}
