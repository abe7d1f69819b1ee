/*
 * Moves InvalidGrammar exceptions between streams and Any values. Only the repository id string
 * goes on the wire: write emits it, read skips it and builds a fresh exception. type() lazily
 * builds and caches a member-less exception type code.
 */
package org.omg.DsLogAdmin;

import org.omg.CORBA.ORB;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.OutputStream;

public class InvalidGrammarHelper
{
  private static TypeCode _type;

  public static ORB _orb()
  {
    return ORB.init();
  }

  public static InvalidGrammar extract(org.omg.CORBA.Any a)
  {
    // An Any whose type code is not equal to type() is rejected with BAD_TYPECODE.
    if (!a.type().equal(type()))
      throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
    return read(a.create_input_stream());
  }

  public static String id()
  {
    return "IDL:omg.org/DsLogAdmin/InvalidGrammar:1.0";
  }

  public static void insert(org.omg.CORBA.Any a, InvalidGrammar value)
  {
    a.type(type());
    OutputStream _stream = a.create_output_stream();
    write(_stream, value);
  }

  public static InvalidGrammar read(org.omg.CORBA.portable.InputStream _stream)
  {
    // Any reason text held by the sender is lost here.
    _stream.read_string();
    InvalidGrammar value = new InvalidGrammar();
    return value;
  }

  public static TypeCode type()
  {
    if (_type == null)
    {
      StructMember[] _s = new StructMember[0];
      _type = _orb().create_exception_tc(id(), "InvalidGrammar", _s);
    }
    return _type;
  }

  public static void write(org.omg.CORBA.portable.OutputStream _stream, InvalidGrammar value)
  {
    _stream.write_string(id());
  }
}
