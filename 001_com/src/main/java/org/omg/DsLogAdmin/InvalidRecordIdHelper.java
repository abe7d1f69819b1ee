/*
 * Moves InvalidRecordId exceptions between streams and Any values. The wire body holds just the
 * repository id: write sends it, read consumes it and returns a fresh exception. type() lazily
 * builds and caches a member-less exception type code.
 */
package org.omg.DsLogAdmin;

import org.omg.CORBA.ORB;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.OutputStream;

public class InvalidRecordIdHelper
{
  private static TypeCode _type;

  public static ORB _orb()
  {
    return ORB.init();
  }

  public static InvalidRecordId extract(org.omg.CORBA.Any a)
  {
    // An Any whose type code is not equal to type() fails with BAD_TYPECODE.
    if (!a.type().equal(type()))
      throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
    return read(a.create_input_stream());
  }

  public static String id()
  {
    return "IDL:omg.org/DsLogAdmin/InvalidRecordId:1.0";
  }

  public static void insert(org.omg.CORBA.Any a, InvalidRecordId value)
  {
    a.type(type());
    OutputStream _stream = a.create_output_stream();
    write(_stream, value);
  }

  public static InvalidRecordId read(org.omg.CORBA.portable.InputStream _stream)
  {
    // Read only to advance past the id; its content is not compared.
    _stream.read_string();
    InvalidRecordId value = new InvalidRecordId();
    return value;
  }

  public static TypeCode type()
  {
    if (_type == null)
    {
      StructMember[] _s = new StructMember[0];
      _type = _orb().create_exception_tc(id(), "InvalidRecordId", _s);
    }
    return _type;
  }

  public static void write(org.omg.CORBA.portable.OutputStream _stream, InvalidRecordId value)
  {
    _stream.write_string(id());
  }
}
