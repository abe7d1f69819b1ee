/*
 * Marshals the LogRecord struct field by field in a fixed order. The id goes through
 * RecordIdHelper, the time through TimeTHelper, attr_list through NVListHelper, and info is a raw
 * Any. type() builds a four-member struct TypeCode from those helpers' types and caches it. read,
 * write and type() must keep the same field order, or values land in the wrong fields.
 */
package org.omg.DsLogAdmin;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public class LogRecordHelper {
  public LogRecordHelper() {}
  
  public static ORB _orb() { 
    return ORB.init();
  }
  
  private static TypeCode _type;
  
  public static LogRecord extract(Any any) {
    if (!any.type().equal(type())) {
      throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
    }
    return read(any.create_input_stream());
  }
  
  public static String id() {
    return "IDL:omg.org/DsLogAdmin/LogRecord:1.0"; }
  
  public static void insert(Any any, LogRecord value)   {
    any.type(type());
    OutputStream _stream = any.create_output_stream();
    write(_stream,value);
  }
  
  public static LogRecord read(InputStream _stream)   {
    // The fields are filled in the same order that write emits them.
    LogRecord value = new LogRecord();
    value.id = RecordIdHelper.read(_stream);
    value.time = TimeTHelper.read(_stream);
    value.attr_list = NVListHelper.read(_stream);
    // read_any restores both the TypeCode and the value of info, so info needs no helper of its
    // own.
    value.info = _stream.read_any();
    return value;
  }
  
  public static TypeCode type() {
    if (_type == null)  {
      // The member order here matches the read and write order: id, time, attr_list, info.
      StructMember[] _s = new StructMember[4];
      TypeCode _tc_id_0 = RecordIdHelper.type();
      _s[0] = new StructMember("id",_tc_id_0,null);
      TypeCode _tc_time_0 = TimeTHelper.type();
      _s[1] = new StructMember("time",_tc_time_0,null);
      TypeCode _tc_attr_list_0 = NVListHelper.type();
      _s[2] = new StructMember("attr_list",_tc_attr_list_0,null);
      // info is declared as a bare any, so its TypeCode is the primitive tk_any.
      TypeCode _tc_info_0 = _orb().get_primitive_tc(TCKind.tk_any);
      _s[3] = new StructMember("info",_tc_info_0,null);
      _type = _orb().create_struct_tc(id(),"LogRecord",_s);
    }
    return _type;
  }
  
  public static void write(OutputStream _stream, LogRecord value)   {
    RecordIdHelper.write(_stream,value.id);
    TimeTHelper.write(_stream,value.time);
    NVListHelper.write(_stream,value.attr_list);
    // write_any sends info's own TypeCode together with its value, which is what read_any on the
    // other side relies on.
    _stream.write_any(value.info);
  }
}
