/*
 * Marshals the ObjectNames type, an alias of an unbounded sequence of strings, to and from CORBA
 * streams and Any values. write emits the element count as an unsigned long and then each string,
 * and read takes the same layout into a new array, so both sides depend on that order. insert and
 * extract wrap these calls with the cached alias TypeCode.
 */
package com.gallerel.management.IT_ManagementRegistration;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.TypeCodePackage.BadKind;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public class ObjectNamesHelper
{

  private static TypeCode _type;

  public static void insert(Any any, java.lang.String[] value) {
    any.type(type()); OutputStream _stream = any.create_output_stream(); write(_stream, value);
  } public static String[] extract(Any any) {
    // equivalent ignores aliases, so an Any typed as a plain unbounded sequence of strings is
    // accepted here too, unlike the equal test used by the interface helpers.
    if (!any.type().equivalent(type())) throw new BAD_TYPECODE("Error inserting/extracting value from typecode."); return read(any.create_input_stream());
  } public static TypeCode type() {
    // Built once in three steps: the string element type, then a sequence of it with bound 0
    // (unbounded), then an alias named ObjectNames around that sequence.
    if (_type == null) { TypeCode _tc_td_seq_1 = _orb().get_primitive_tc(TCKind.tk_string); TypeCode _tc_td_0 = _orb().create_sequence_tc(0, _tc_td_seq_1); _type = _orb().create_alias_tc("IDL:IT_ManagementRegistration/ObjectNames:1.0", "ObjectNames", _tc_td_0); }
    return _type;
  } public static ORB _orb() {
    return ORB.init();
  } public static String id() {
    return "IDL:IT_ManagementRegistration/ObjectNames:1.0";
  } public static String[] read(InputStream _stream) {
    // The count comes first and sets the array size. It is read into a signed int, so a count
    // above Integer.MAX_VALUE comes out negative and the allocation throws
    // NegativeArraySizeException.
    int _l_seq0 = _stream.read_ulong();
    String value[] = new String[_l_seq0];
    try { type().content_type(); for (int _i_seq0 = 0; _i_seq0 < _l_seq0; _i_seq0++)value[_i_seq0] = _stream.read_string(); }
        catch(BadKind ex) { }
    return value;
  } public static void write(OutputStream _stream, String[] value) {
    // Example: {"a","b"} writes ulong 2, then "a", then "b"; an empty array writes only 0, and a
    // null array throws NullPointerException on value.length.
    _stream.write_ulong(value.length);
    for (int _i_seq0 = 0; _i_seq0 < value.length; _i_seq0++)_stream.write_string(value[_i_seq0]);
  }
}
