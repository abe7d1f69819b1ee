/*
 * Moves InvalidAttribute exceptions between streams and Any values. write sends the repository id,
 * then attr_name, then the value Any, and read takes the same three items in the same order, so
 * the two must change together. type() builds a two-member exception type code once and keeps it
 * in a static field.
 */
package org.omg.DsLogAdmin;

import org.omg.CORBA.ORB;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.OutputStream;

public class InvalidAttributeHelper
{
  private static TypeCode _type;

  public static ORB _orb()
  {
    return ORB.init();
  }

  public static InvalidAttribute extract(org.omg.CORBA.Any a)
  {
    // equal demands an exact type code match, unlike a looser equivalence test.
    if (!a.type().equal(type()))
      throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
    return read(a.create_input_stream());
  }

  public static String id()
  {
    return "IDL:omg.org/DsLogAdmin/InvalidAttribute:1.0";
  }

  public static void insert(org.omg.CORBA.Any a, InvalidAttribute value)
  {
    a.type(type());
    OutputStream _stream = a.create_output_stream();
    write(_stream, value);
  }

  public static InvalidAttribute read(org.omg.CORBA.portable.InputStream _stream)
  {
    // Consumes the leading id written by write without comparing it.
    _stream.read_string();
    InvalidAttribute value = new InvalidAttribute();
    value.attr_name = _stream.read_string();
    value.value = _stream.read_any();
    return value;
  }

  public static TypeCode type()
  {
    if (_type == null)
    {
      // Member order here matches the field order used by read and write.
      StructMember[] _s = new StructMember[2];
      TypeCode _tc_attr_name_0 = _orb().get_primitive_tc(TCKind.tk_string);
      _s[0] = new StructMember("attr_name", _tc_attr_name_0, null);
      TypeCode _tc_value_0 = _orb().get_primitive_tc(TCKind.tk_any);
      _s[1] = new StructMember("value", _tc_value_0, null);
      _type = _orb().create_exception_tc(id(), "InvalidAttribute", _s);
    }
    return _type;
  }

  public static void write(org.omg.CORBA.portable.OutputStream _stream, InvalidAttribute value)
  {
    _stream.write_string(id());
    _stream.write_string(value.attr_name);
    _stream.write_any(value.value);
  }
}
