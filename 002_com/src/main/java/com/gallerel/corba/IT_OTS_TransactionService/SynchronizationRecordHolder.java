/*
 * Holds a SynchronizationRecord in a mutable cell so it can be passed as an out or inout argument;
 * _read, _write and _type all go through SynchronizationRecordHelper.
 */
package com.gallerel.corba.IT_OTS_TransactionService;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public final class SynchronizationRecordHolder implements org.omg.CORBA.portable.Streamable {
  public SynchronizationRecord value;
  
  public SynchronizationRecordHolder() {}
  
  public SynchronizationRecordHolder(SynchronizationRecord _value) {
    value = _value;
  }
  
  public void _read(InputStream _is) {
    value = SynchronizationRecordHelper.read(_is);
  }
  
  public void _write(OutputStream _os) {
    SynchronizationRecordHelper.write(_os, value);
  }
  
  public TypeCode _type() {
    return SynchronizationRecordHelper.type();
  }
}
