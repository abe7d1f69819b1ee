/*
 * Converts an unbounded CORBA sequence of strings, aliased as seq_string, between Java String
 * arrays, marshal streams and Any values. write sends the element count as an unsigned long, then
 * each string, and read reverses that. extract first checks the Any's type code against type().
 */
package com.gallerel.management.JMXRemote;

public class seq_stringHelper
{
  /**
   * Built on the first type() call and reused afterwards.
   */
  private static org.omg.CORBA.TypeCode _type;

  public static void insert(final org.omg.CORBA.Any _any, final String[] _type_var)
  {
    _any.type(type());
    write(_any.create_output_stream(), _type_var);
  }

  public static String[] extract(final org.omg.CORBA.Any _any)
  {
    if (!_any.type().equivalent(type()))
      throw new org.omg.CORBA.BAD_TYPECODE(
      "Error inserting/extracting value from typecode.");

    return read(_any.create_input_stream());
  }

  public static org.omg.CORBA.TypeCode type()
  {
    if (_type == null) {
      org.omg.CORBA.TypeCode _primtc;
      org.omg.CORBA.TypeCode _seqtc;

      _primtc = _orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string);
      // A bound of 0 makes the sequence unbounded.
      _seqtc = _orb().create_sequence_tc(0, _primtc);

      _type = _orb().create_alias_tc(id(), "seq_string", _seqtc);
    }

    return _type;
  }

  public static org.omg.CORBA.ORB _orb()
  {
    return org.omg.CORBA.ORB.init();
  }

  public static String id()
  {
    return "IDL:com.sun.javax.management/JMXRemote/seq_string:1.0";
  }

  public static String[] read(final org.omg.CORBA.portable.InputStream _input)
  {
    String[] result;

    int seq_length;

    seq_length = _input.read_ulong();
    // read_ulong returns a Java int, so counts above Integer.MAX_VALUE arrive negative (for
    // example 0xFFFFFFFF reads as -1) and are rejected.
    if (seq_length < 0) {
      throw new org.omg.CORBA.MARSHAL("Invalid sequence length: " + seq_length);
    }
    final java.util.List elements = new java.util.ArrayList();

    try {
      type().content_type();
      for (int i = 0;i < seq_length;i++) {
        elements.add(_input.read_string());
      }
    } catch (final org.omg.CORBA.TypeCodePackage.BadKind ex) {
    }

    result = (String[]) elements.toArray(new String[elements.size()]);

    return result;
  }

  public static void write(final org.omg.CORBA.portable.OutputStream _output, final String[] _value)
  {
    // A null array throws NullPointerException here, before anything is written.
    _output.write_ulong(_value.length);

    for (int i = 0;i < _value.length;i++) {
      _output.write_string(_value[i]);
    }
  }

}
