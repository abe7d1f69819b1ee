/*
 * Marshals a LogId, which is an IDL alias of unsigned long carried as a Java int, to and from
 * CORBA streams and Any values. type() builds the alias TypeCode on first use and caches it.
 * insert and extract pair that TypeCode with write and read.
 */
package org.omg.DsLogAdmin;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public class LogIdHelper {
  public LogIdHelper() {}
  
  public static ORB _orb() { 
    return ORB.init();
  }
  
  private static TypeCode _type;
  
  public static int extract(Any any) {
    // equivalent ignores alias wrappers, so an Any typed as plain ulong is also accepted here.
    if (!any.type().equivalent(type())) {
      throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
    }
    return read(any.create_input_stream());
  }
  
  public static String id() {
    return "IDL:omg.org/DsLogAdmin/LogId:1.0"; }
  
  public static void insert(Any any, int value)   {
    any.type(type());
    OutputStream _stream = any.create_output_stream();
    write(_stream,value);
  }
  
  public static int read(InputStream _stream)   {
    int value;
    // ulong values above Integer.MAX_VALUE come back negative; for example, 4294967295 reads as
    // -1.
    value = _stream.read_ulong();
    return value;
  }
  
  public static TypeCode type() {
    if (_type == null)  {
      TypeCode _tc_td_0 = _orb().get_primitive_tc(TCKind.tk_ulong);
      _type = _orb().create_alias_tc("IDL:omg.org/DsLogAdmin/LogId:1.0","LogId",_tc_td_0);
    }
    return _type;
  }
  
  public static void write(OutputStream _stream, int value)   {
    _stream.write_ulong(value);
  }
}
