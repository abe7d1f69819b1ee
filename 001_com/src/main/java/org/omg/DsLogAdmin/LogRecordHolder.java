/*
 * Holds a LogRecord for out and inout parameters, handing its stream reads, writes and TypeCode to
 * LogRecordHelper.
 */
package org.omg.DsLogAdmin;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class LogRecordHolder implements Streamable  {
  public LogRecordHolder() {}
  
  public LogRecordHolder(LogRecord initial) {
    value = initial;
  }
  
  /**
   * _read replaces this with a newly built record.
   */
  public LogRecord value;
  
  public void _read(InputStream _stream) {
    value = LogRecordHelper.read(_stream);
  }
  
  public TypeCode _type() {
    return LogRecordHelper.type();
  }
  
  public void _write(OutputStream _stream) {
    LogRecordHelper.write(_stream,value);
  }
}
