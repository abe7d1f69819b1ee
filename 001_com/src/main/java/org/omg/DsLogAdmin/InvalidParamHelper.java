/*
 * Moves InvalidParam exceptions between streams and Any values. write sends the repository id and
 * then details; read skips the id and reads details into a new exception, so both must keep that
 * order. type() caches a one-member exception type code whose member is a string.
 */
package org.omg.DsLogAdmin;

import org.omg.CORBA.ORB;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.OutputStream;

public class InvalidParamHelper
{
  private static TypeCode _type;

  public static ORB _orb()
  {
    return ORB.init();
  }

  public static InvalidParam extract(org.omg.CORBA.Any a)
  {
    // Uses equal, so the Any's type code must match exactly.
    if (!a.type().equal(type()))
      throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
    return read(a.create_input_stream());
  }

  public static String id()
  {
    return "IDL:omg.org/DsLogAdmin/InvalidParam:1.0";
  }

  public static void insert(org.omg.CORBA.Any a, InvalidParam value)
  {
    a.type(type());
    OutputStream _stream = a.create_output_stream();
    write(_stream, value);
  }

  public static InvalidParam read(org.omg.CORBA.portable.InputStream _stream)
  {
    // Discards the id written first by write.
    _stream.read_string();
    InvalidParam value = new InvalidParam();
    value.details = _stream.read_string();
    return value;
  }

  public static TypeCode type()
  {
    if (_type == null)
    {
      StructMember[] _s = new StructMember[1];
      TypeCode _tc_details_0 = _orb().get_primitive_tc(TCKind.tk_string);
      _s[0] = new StructMember("details", _tc_details_0, null);
      _type = _orb().create_exception_tc(id(), "InvalidParam", _s);
    }
    return _type;
  }

  public static void write(org.omg.CORBA.portable.OutputStream _stream, InvalidParam value)
  {
    _stream.write_string(id());
    // Only details is sent; the reason-bearing message stays local.
    _stream.write_string(value.details);
  }
}
