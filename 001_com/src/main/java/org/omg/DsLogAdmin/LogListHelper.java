/*
 * Marshals LogList, an unbounded sequence of Log object references, as a Log array. Each element
 * is read and written through LogHelper after a ulong element count. The TypeCode is an alias over
 * a sequence of LogHelper.type(), built once and cached.
 */
package org.omg.DsLogAdmin;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.TypeCodePackage.BadKind;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public class LogListHelper {
  public LogListHelper() {}
  
  public static ORB _orb() { 
    return ORB.init();
  }
  
  private static TypeCode _type;
  
  public static Log[] extract(Any any) {
    if (!any.type().equivalent(type())) {
      throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
    }
    return read(any.create_input_stream());
  }
  
  public static String id() {
    return "IDL:omg.org/DsLogAdmin/LogList:1.0"; }
  
  public static void insert(Any any, Log[] value)   {
    any.type(type());
    OutputStream _stream = any.create_output_stream();
    write(_stream,value);
  }
  
  public static Log[] read(InputStream _stream)   {
    Log[] value;
    int _l_seq0 = _stream.read_ulong();
    // The array is sized from the count before any element is read.
    value = new Log[_l_seq0];
    
    try { 
      // content_type() is the call in this try that declares BadKind, and its result is not used.
      // The loop then reads exactly the counted number of references in order.
      type().content_type();
      for (int _i_seq0 = 0;_i_seq0 < _l_seq0;_i_seq0++)
        value[_i_seq0] = LogHelper.read(_stream);
    }
    catch (BadKind ex)  {}
    
    return value;
  }
  
  public static TypeCode type() {
    if (_type == null)  {
      TypeCode _tc_td_seq_1 = LogHelper.type();
      TypeCode _tc_td_0 = _orb().create_sequence_tc(0,_tc_td_seq_1);
      _type = _orb().create_alias_tc("IDL:omg.org/DsLogAdmin/LogList:1.0","LogList",_tc_td_0);
    }
    return _type;
  }
  
  public static void write(OutputStream _stream, Log[] value)   {
    // The count goes first, then each reference in array order, mirroring read.
    _stream.write_ulong(value.length);
    for (int _i_seq0 = 0;_i_seq0 < value.length;_i_seq0++)
      LogHelper.write(_stream,value[_i_seq0]);
  }
}
