/*
 * Moves LogMgr object references to and from streams and Any values. read takes a generic
 * reference and passes it through narrow. narrow either returns a local LogMgr as it is or wraps a
 * remote one in a _LogMgrStub that shares its delegate. The interface TypeCode is built once and
 * cached.
 */
package org.omg.DsLogAdmin;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;

public class LogMgrHelper {
  public LogMgrHelper() {}
  
  public static ORB _orb() { 
    return ORB.init();
  }
  
  private static TypeCode _type;
  
  public static LogMgr extract(Any any) {
    if (!any.type().equal(type())) {
      throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
    }
    return read(any.create_input_stream());
  }
  
  public static String id() {
    return "IDL:omg.org/DsLogAdmin/LogMgr:1.0"; }
  
  public static void insert(Any any, LogMgr value)   {
    any.type(type());
    OutputStream _stream = any.create_output_stream();
    write(_stream,value);
  }
  
  /**
   * A null reference gives null and a local LogMgr is cast directly. Otherwise _is_a asks the
   * object whether it supports this id, and a negative answer throws BAD_PARAM.
   */
  public static LogMgr narrow(org.omg.CORBA.Object obj) throws BAD_PARAM  {
    if (obj == null)
      return null;
    if (obj instanceof LogMgr)
      return (LogMgr)obj;
    if (obj._is_a(id()))   {
      _LogMgrStub stub;
      stub = new _LogMgrStub();
      // The stub reuses the existing reference's delegate, so calls on it go through the same
      // binding as obj.
      stub._set_delegate(((ObjectImpl)obj)._get_delegate());
      return stub;
    }
    else
      throw new BAD_PARAM();
  }
  
  public static LogMgr read(InputStream _stream)   {
    return narrow(_stream.read_Object());
  }
  
  public static TypeCode type() {
    if (_type == null)  {
      _type = _orb().create_interface_tc(id(),"LogMgr");
    }
    return _type;
  }
  
  public static void write(OutputStream _stream, LogMgr value)   {
    // The reference is written as it is; narrowing happens only on the read side.
    _stream.write_Object(value);
  }
}
