/*
 * Marshals NVList, an unbounded sequence of NVPair, as an NVPair array. Each pair is read and
 * written through NVPairHelper after a ulong element count. The TypeCode is an alias over a
 * sequence of NVPairHelper.type(), built once and cached.
 */
package org.omg.DsLogAdmin;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.TypeCodePackage.BadKind;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public class NVListHelper {
  public NVListHelper() {}
  
  public static ORB _orb() { 
    return ORB.init();
  }
  
  private static TypeCode _type;
  
  public static NVPair[] extract(Any any) {
    if (!any.type().equivalent(type())) {
      throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
    }
    return read(any.create_input_stream());
  }
  
  public static String id() {
    return "IDL:omg.org/DsLogAdmin/NVList:1.0"; }
  
  public static void insert(Any any, NVPair[] value)   {
    any.type(type());
    OutputStream _stream = any.create_output_stream();
    write(_stream,value);
  }
  
  public static NVPair[] read(InputStream _stream)   {
    NVPair[] value;
    int _l_seq0 = _stream.read_ulong();
    // The array is sized from the count before any pair is read; a count of 0 gives an empty
    // array.
    value = new NVPair[_l_seq0];
    
    try { 
      // content_type() is the call in this try that declares BadKind, and its result is not used.
      // The loop then reads exactly the counted number of pairs in order.
      type().content_type();
      for (int _i_seq0 = 0;_i_seq0 < _l_seq0;_i_seq0++)
        value[_i_seq0] = NVPairHelper.read(_stream);
    }
    catch (BadKind ex)  {}
    
    return value;
  }
  
  public static TypeCode type() {
    if (_type == null)  {
      TypeCode _tc_td_seq_1 = NVPairHelper.type();
      TypeCode _tc_td_0 = _orb().create_sequence_tc(0,_tc_td_seq_1);
      _type = _orb().create_alias_tc("IDL:omg.org/DsLogAdmin/NVList:1.0","NVList",_tc_td_0);
    }
    return _type;
  }
  
  public static void write(OutputStream _stream, NVPair[] value)   {
    // The count goes first, then each pair in array order, mirroring read.
    _stream.write_ulong(value.length);
    for (int _i_seq0 = 0;_i_seq0 < value.length;_i_seq0++)
      NVPairHelper.write(_stream,value[_i_seq0]);
  }
}
