/*
 * Holds a LogMgr reference for out and inout parameters, handing its stream reads, writes and
 * TypeCode to LogMgrHelper.
 */
package org.omg.DsLogAdmin;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class LogMgrHolder implements Streamable  {
  public LogMgrHolder() {}
  
  public LogMgrHolder(LogMgr initial) {
    value = initial;
  }
  
  /**
   * _read replaces this with a narrowed reference.
   */
  public LogMgr value;
  
  public void _read(InputStream _stream) {
    value = LogMgrHelper.read(_stream);
  }
  
  public TypeCode _type() {
    return LogMgrHelper.type();
  }
  
  public void _write(OutputStream _stream) {
    LogMgrHelper.write(_stream,value);
  }
}
