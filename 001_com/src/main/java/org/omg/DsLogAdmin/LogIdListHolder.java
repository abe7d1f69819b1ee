/*
 * Holds a LogIdList for out and inout parameters, handing its stream reads, writes and TypeCode to
 * LogIdListHelper.
 */
package org.omg.DsLogAdmin;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class LogIdListHolder implements Streamable  {
  public LogIdListHolder() {}
  
  public LogIdListHolder(int[] initial) {
    value = initial;
  }
  
  /**
   * _read replaces this array with a newly read one rather than filling it in place.
   */
  public int[] value;
  
  public void _read(InputStream _stream) {
    value = LogIdListHelper.read(_stream);
  }
  
  public TypeCode _type() {
    return LogIdListHelper.type();
  }
  
  public void _write(OutputStream _stream) {
    LogIdListHelper.write(_stream,value);
  }
}
