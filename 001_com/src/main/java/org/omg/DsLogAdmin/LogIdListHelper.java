/*
 * Marshals LogIdList, an unbounded sequence of LogId, as a Java int array. On the wire it is a
 * ulong element count followed by the elements. The TypeCode is an alias over a sequence whose
 * element type comes from LogIdHelper.type(), and it is built once and cached.
 */
package org.omg.DsLogAdmin;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public class LogIdListHelper {
  public LogIdListHelper() {}
  
  public static ORB _orb() { 
    return ORB.init();
  }
  
  private static TypeCode _type;
  
  public static int[] extract(Any any) {
    if (!any.type().equivalent(type())) {
      throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
    }
    return read(any.create_input_stream());
  }
  
  public static String id() {
    return "IDL:omg.org/DsLogAdmin/LogIdList:1.0"; }
  
  public static void insert(Any any, int[] value)   {
    any.type(type());
    OutputStream _stream = any.create_output_stream();
    write(_stream,value);
  }
  
  public static int[] read(InputStream _stream)   {
    int[] value;
    // The count read from the stream sizes the array directly; for example, the stream 3, 7, 8, 9
    // yields {7, 8, 9}.
    int _l_seq0 = _stream.read_ulong();
    value = new int[_l_seq0];
    _stream.read_ulong_array(value,0,_l_seq0);
    return value;
  }
  
  public static TypeCode type() {
    if (_type == null)  {
      TypeCode _tc_td_seq_1 = LogIdHelper.type();
      // Bound 0 makes the sequence unbounded.
      TypeCode _tc_td_0 = _orb().create_sequence_tc(0,_tc_td_seq_1);
      _type = _orb().create_alias_tc("IDL:omg.org/DsLogAdmin/LogIdList:1.0","LogIdList",_tc_td_0);
    }
    return _type;
  }
  
  public static void write(OutputStream _stream, int[] value)   {
    // The length goes first so that read can size its array before taking the elements.
    _stream.write_ulong(value.length);
    _stream.write_ulong_array(value,0,value.length);
  }
}
