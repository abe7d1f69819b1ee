/*
 * Marshals the GIOP message magic as a fixed array of four chars with no length prefix. read and
 * write handle the stream form. insert and extract apply them to an Any after setting or checking
 * the array TypeCode that type() builds once and caches.
 */
package org.omg.GIOP.MessageHeader_1_1Package;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public class magicHelper {
  public static void insert(Any a, char[] that) {
    a.type(type());
    write(a.create_output_stream(), that);
  }

  public static char[] extract(Any a) {
    if (!a.type().equal(type())) throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
    return read(a.create_input_stream());
  }

  private static TypeCode _type;

  public static TypeCode type() {
    if (_type == null) {
      // Array TypeCode: four elements of the primitive char kind.
      _type = _orb().create_array_tc(4,
       _orb().get_primitive_tc(TCKind.tk_char));
    }
    return _type;
  }

  public static ORB _orb() {
    return ORB.init();
  }

  public static String id() {
    return "IDL:omg.org/GIOP/MessageHeader_1_1/magic:1.0";
  }

  public static char[] read(InputStream istream) {
    char[] value;
    // read always allocates and reads exactly four chars, while write sends value.length chars as
    // given, so the two match only for four-element arrays.
    value = new char[4];
    istream.read_char_array(value, 0, 4);
    return value;
  }

  public static void write(OutputStream ostream , char[] value) {
    ostream.write_char_array(value, 0, value.length);
  }
}
