/*
 * Holds a LogLocked exception for out and inout parameters, handing its stream reads, writes and
 * TypeCode to LogLockedHelper.
 */
package org.omg.DsLogAdmin;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class LogLockedHolder implements Streamable  {
  public LogLockedHolder() {}
  
  public LogLockedHolder(LogLocked initial) {
    value = initial;
  }
  
  /**
   * _read replaces this with a newly built exception.
   */
  public LogLocked value;
  
  public void _read(InputStream _stream) {
    value = LogLockedHelper.read(_stream);
  }
  
  public TypeCode _type() {
    return LogLockedHelper.type();
  }
  
  public void _write(OutputStream _stream) {
    LogLockedHelper.write(_stream,value);
  }
}
