/*
 * Holds a LogList for out and inout parameters, handing its stream reads, writes and TypeCode to
 * LogListHelper.
 */
package org.omg.DsLogAdmin;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class LogListHolder implements Streamable  {
  public LogListHolder() {}
  
  public LogListHolder(Log[] initial) {
    value = initial;
  }
  
  /**
   * _read replaces this array with a newly read one.
   */
  public Log[] value;
  
  public void _read(InputStream _stream) {
    value = LogListHelper.read(_stream);
  }
  
  public TypeCode _type() {
    return LogListHelper.type();
  }
  
  public void _write(OutputStream _stream) {
    LogListHelper.write(_stream,value);
  }
}
