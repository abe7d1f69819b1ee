/*
 * Marshals the fieldless LogLocked exception. Its wire form is only the repository id string. Its
 * TypeCode is an exception TypeCode with an empty member list, built once and cached.
 */
package org.omg.DsLogAdmin;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public class LogLockedHelper {
  public LogLockedHelper() {}
  
  public static ORB _orb() { 
    return ORB.init();
  }
  
  private static TypeCode _type;
  
  public static LogLocked extract(Any any) {
    // extract uses equal rather than equivalent, so the Any's TypeCode must match exactly.
    if (!any.type().equal(type())) {
      throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
    }
    return read(any.create_input_stream());
  }
  
  public static String id() {
    return "IDL:omg.org/DsLogAdmin/LogLocked:1.0"; }
  
  public static void insert(Any any, LogLocked value)   {
    any.type(type());
    OutputStream _stream = any.create_output_stream();
    write(_stream,value);
  }
  
  public static LogLocked read(InputStream _stream)   {
    LogLocked value;
    // skip the repository id that precedes the exception body
    _stream.read_string();
    // The id string is consumed but not compared; a new exception is returned whatever the string
    // held.
    value = new LogLocked();
    return value;
  }
  
  public static TypeCode type() {
    if (_type == null)  {
      StructMember[] _s = new StructMember[0];
      _type = _orb().create_exception_tc(id(),"LogLocked",_s);
    }
    return _type;
  }
  
  public static void write(OutputStream _stream, LogLocked value)   {
    // Only the id is written and the value argument is not inspected, which keeps write symmetric
    // with read.
    _stream.write_string(id());
  }
}
