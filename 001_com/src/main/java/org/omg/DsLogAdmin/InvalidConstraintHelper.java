/*
 * Moves InvalidConstraint exceptions between streams and Any values. The wire form is just the
 * repository id string: write sends it and read consumes it, then returns a new exception. type()
 * caches a member-less exception type code.
 */
package org.omg.DsLogAdmin;

import org.omg.CORBA.ORB;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.OutputStream;

public class InvalidConstraintHelper
{
  private static TypeCode _type;

  public static ORB _orb()
  {
    return ORB.init();
  }

  public static InvalidConstraint extract(org.omg.CORBA.Any a)
  {
    // Requires an exact type code match via equal.
    if (!a.type().equal(type()))
      throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
    return read(a.create_input_stream());
  }

  public static String id()
  {
    return "IDL:omg.org/DsLogAdmin/InvalidConstraint:1.0";
  }

  public static void insert(org.omg.CORBA.Any a, InvalidConstraint value)
  {
    a.type(type());
    OutputStream _stream = a.create_output_stream();
    write(_stream, value);
  }

  public static InvalidConstraint read(org.omg.CORBA.portable.InputStream _stream)
  {
    // The id is read and dropped; a reason given to the constructor never travels.
    _stream.read_string();
    InvalidConstraint value = new InvalidConstraint();
    return value;
  }

  public static TypeCode type()
  {
    if (_type == null)
    {
      // An empty member array matches the empty wire body.
      StructMember[] _s = new StructMember[0];
      _type = _orb().create_exception_tc(id(), "InvalidConstraint", _s);
    }
    return _type;
  }

  public static void write(org.omg.CORBA.portable.OutputStream _stream, InvalidConstraint value)
  {
    _stream.write_string(id());
  }
}
