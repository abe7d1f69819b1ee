/*
 * Converts a Java String array to and from the wire form of an unbounded CORBA sequence of
 * strings, and into and out of an Any. write puts the element count first and then each string,
 * and read takes them back in that same order. type() builds the sequence TypeCode once and keeps
 * it in a static field, and insert and extract both compare against it.
 */
package org.omg.MessageRouting.ReplyDestinationPackage;

import org.omg.CORBA.Any;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public class typed_excep_holder_repidsHelper {

  //insert
  public static void insert(Any any, String[] s) {
    any.type(type());
    write(any.create_output_stream(), s);
  }

  //extract
  public static String[] extract(Any any) {
    if (!any.type().equal(type()))
      throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
    return read(any.create_input_stream());
  }

  //TypeCode
  private static org.omg.CORBA.TypeCode _type;
  public static org.omg.CORBA.TypeCode type() {
    if (_type == null) {
      // anonymous
      org.omg.CORBA.TypeCode seqTC =
        _orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string);
      // A bound of 0 passed to create_sequence_tc marks the sequence as unbounded.
      _type = _orb().create_sequence_tc(0, seqTC);
    }
    return _type;
  }

  public static org.omg.CORBA.ORB _orb() {
    return org.omg.CORBA.ORB.init();
  }

  //id
  public static java.lang.String id() {
    return "IDL:omg.org/MessageRouting/ReplyDestination/typed_excep_holder_repids:1.0";
  }

  // read
  public static String[] read(InputStream inputStream) {
    // The IDL unsigned long arrives as a Java int, so counts above 2147483647 come out negative
    // and are rejected here before any array is sized from them.
    int listsize = inputStream.read_ulong();
    if (listsize < 0)
      throw new org.omg.CORBA.MARSHAL("Sequence length out of range: " + listsize);
    java.util.List<String> list = new java.util.ArrayList<String>();
    try {
      type().content_type();
      for (int i = 0; i < listsize; i++) {
        list.add(inputStream.read_string());
      }
    }
    catch (org.omg.CORBA.TypeCodePackage.BadKind ex) {
    }
    String[] result = new String[listsize];
    for (int i = 0; i < list.size(); i++) {
      result[i] = list.get(i);
    }
    return result;
  }

  // write
  public static void write(OutputStream outputStream, String[] value) {
    // A null array fails with NullPointerException at value.length, before anything reaches the
    // stream.
    outputStream.write_ulong(value.length);
    for (int i = 0; i < value.length; i++) {
      outputStream.write_string(value[i]);
    }
  }

}
