/*
 * Holds a LogOffDuty exception for out and inout parameters, handing its stream reads, writes and
 * TypeCode to LogOffDutyHelper.
 */
package org.omg.DsLogAdmin;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class LogOffDutyHolder implements Streamable  {
  public LogOffDutyHolder() {}
  
  public LogOffDutyHolder(LogOffDuty initial) {
    value = initial;
  }
  
  /**
   * _read replaces this with a newly built exception.
   */
  public LogOffDuty value;
  
  public void _read(InputStream _stream) {
    value = LogOffDutyHelper.read(_stream);
  }
  
  public TypeCode _type() {
    return LogOffDutyHelper.type();
  }
  
  public void _write(OutputStream _stream) {
    LogOffDutyHelper.write(_stream,value);
  }
}
