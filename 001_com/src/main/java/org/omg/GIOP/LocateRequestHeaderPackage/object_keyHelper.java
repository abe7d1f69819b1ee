/*
 * Marshals a GIOP object key, an unbounded sequence of octets, between byte arrays, CORBA streams
 * and Any values. read and write use a ulong length prefix followed by the raw octets. insert and
 * extract reuse them over an Any's streams, after setting or checking the TypeCode that type()
 * builds once and caches in a static field.
 */
package org.omg.GIOP.LocateRequestHeaderPackage;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.MARSHAL;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public class object_keyHelper {
  public static void insert(Any a, byte[] that) {
    a.type(type());
    write(a.create_output_stream(), that);
  }

  public static byte[] extract(Any a) {
    // The Any must carry a TypeCode equal to this sequence type; otherwise its stream is never
    // read.
    if (!a.type().equal(type())) throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
    return read(a.create_input_stream());
  }

  private static TypeCode _type;

  public static TypeCode type() {
    if (_type == null) {
      _type = ORB.init().create_sequence_tc(0,
        ORB.init().get_primitive_tc(TCKind.tk_octet));
    }
    return _type;
  }

  public static ORB _orb() {
    return ORB.init();
  }

  public static String id() {
    return "IDL:omg.org/GIOP/LocateRequestHeader/object_key:1.0";
  }

  public static byte[] read(InputStream istream) {
    byte[] value;
    int len = istream.read_ulong();
    // A negative int means the unsigned length exceeded Integer.MAX_VALUE; masking reports it
    // unsigned, so a raw value of -1 is shown as 4294967295.
    if (len < 0) {
      throw new MARSHAL("Sequence length out of range: " + (len & 0xFFFFFFFFL));
    }
    value = readOctets(istream, len);
    return value;
  }

  private static byte[] readOctets(InputStream istream, int len) {
    // The buffer starts at no more than 4096 bytes and doubles each time it fills, capped at len,
    // so memory grows only as octets are actually read. For len 10000 the sizes are 4096, 8192 and
    // 10000.
    byte[] value = new byte[Math.min(len, 4096)];
    int off = 0;
    while (off < len) {
      if (off == value.length) {
        // The doubling is done in long arithmetic so it cannot overflow int before being capped at
        // len.
        value = java.util.Arrays.copyOf(value, (int) Math.min(len, 2L * value.length));
      }
      int n = value.length - off;
      istream.read_octet_array(value, off, n);
      off += n;
    }
    return value;
  }

  public static void write(OutputStream ostream , byte[] value) {
    ostream.write_ulong(value.length);
    ostream.write_octet_array(value, 0, value.length);
  }
}
