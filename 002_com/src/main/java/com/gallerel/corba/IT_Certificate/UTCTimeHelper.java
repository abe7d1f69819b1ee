/*
 * Marshals UTCTime, an alias for an unbounded sequence of strings, between String arrays, CORBA
 * streams and Any values. The encoding is a ulong count followed by that many strings. read and
 * write must stay mirror images of each other.
 */
package com.gallerel.corba.IT_Certificate;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.TypeCodePackage.BadKind;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public class UTCTimeHelper {
  private static TypeCode _type;

  public static void insert(Any a, String[] that) {
    a.type(type());
    OutputStream out = a.create_output_stream();
    write(out, that);
  }

  public static String[] extract(Any a) {
    if (!a.type().equivalent(type())) {
      throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
    }
    InputStream _in = a.create_input_stream();
    return read(_in);
  }

  public static TypeCode type() {
    if (_type == null) {
      TypeCode memberType = _orb().get_primitive_tc(TCKind.tk_string);
      // A bound of 0 makes the sequence unbounded.
      TypeCode _sequence_tc = _orb().create_sequence_tc(0, memberType);
      _type = _orb().create_alias_tc(id(), "UTCTime", _sequence_tc);
    }
    return _type;
  }

  public static ORB _orb() {
    return ORB.init();
  }

  public static String id() {
    return "IDL:iona.com/IT_Certificate/UTCTime:1.0";
  }

  /**
   * A count above 2147483647 reads as negative, and the array allocation then throws
   * NegativeArraySizeException.
   */
  public static String[] read(InputStream in) {
    int _length0 = in.read_ulong();
    String[] _result = new String[_length0];
    {
      try {
        // The result is unused; if BadKind were thrown, the loop would be skipped and every
        // element left null.
        type().content_type();
        for (int _i0 = 0; _i0 < _length0; ++_i0) {
          _result[_i0] = in.read_string();
        }
      } catch (BadKind badKind) {}
    }
    return _result;
  }

  /**
   * A null array throws NullPointerException, and an empty one writes only the count 0. For
   * {"a","b"}, the stream gets 2, then "a", then "b".
   */
  public static void write(OutputStream out, String[] value) {
    int _length0 = value.length;
    out.write_ulong(_length0);
    for (int _i0 = 0; _i0 < _length0; _i0++) {
      out.write_string(value[_i0]);
    }
  }
}
