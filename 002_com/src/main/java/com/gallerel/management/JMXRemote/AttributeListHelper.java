/*
 * Marshals the AttributeList sequence of AttributeType values. write sends the element count as an
 * unsigned long followed by each element through AttributeTypeHelper, and read reverses that
 * order. insert and extract wrap the same encoding in a CORBA Any. type() lazily builds an alias
 * typecode over an unbounded sequence of the AttributeType typecode.
 */
package com.gallerel.management.JMXRemote;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.TypeCodePackage.BadKind;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

/**
 * List of requested attributes wrapped in an AttributeType structure.
 */
public class AttributeListHelper {

  private static TypeCode _type;

  public static void insert(Any a, AttributeType[] that) {
    Any any = a;
    any.type(type());
    write(any.create_output_stream(), that);
  }

  public static AttributeType[] extract(Any a) {
    Any any = a;
    // equivalent ignores alias wrapping, so an Any typed as a plain sequence of AttributeType is
    // accepted as well.
    if (!any.type().equivalent(type())) {
      throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
    }
    return read(any.create_input_stream());
  }

  public static TypeCode type() {
    if (_type == null) {
      TypeCode t_tmp = AttributeTypeHelper.type();
      // A bound of 0 makes the sequence unbounded.
      TypeCode t_seq1 = _orb().create_sequence_tc(0, t_tmp);
      _type = _orb().create_alias_tc(
              "IDL:com.sun.javax.management/JMXRemote/AttributeList:1.0", "AttributeList", t_seq1);
    }
    return _type;
  }

  public static ORB _orb() {
    return ORB.init();
  }

  public static String id() {
    return "IDL:com.sun.javax.management/JMXRemote/AttributeList:1.0";
  }

  public static AttributeType[] read(InputStream in) {
    // The array is sized from the wire count before any element is read; a count of 0 yields an
    // empty array.
    int _len0 = in.read_ulong();
    AttributeType[] _result = new AttributeType[_len0];
    try {
      type().content_type();
      for (int _o1 = 0; _o1 < _result.length; ++_o1) {
        _result[_o1] = AttributeTypeHelper.read(in);
      }
    } catch (BadKind e) {
    } // never raised
    return _result;
  }

  public static void write(OutputStream out, AttributeType[] that) {
    out.write_ulong(that.length);
    for (int _i0 = 0; _i0 < that.length; ++_i0) {
      AttributeTypeHelper.write(out, that[_i0]);
    }
  }
}
