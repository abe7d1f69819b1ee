/*
 * Holds a ResourceRecord in a mutable cell for out and inout arguments; stream reads, writes and
 * the TypeCode are delegated to ResourceRecordHelper.
 */
package com.gallerel.corba.IT_OTS_TransactionService;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public final class ResourceRecordHolder implements org.omg.CORBA.portable.Streamable {
  public ResourceRecord value;
  
  public ResourceRecordHolder() {}
  
  public ResourceRecordHolder(ResourceRecord _value) {
    value = _value;
  }
  
  public void _read(InputStream _is) {
    value = ResourceRecordHelper.read(_is);
  }
  
  public void _write(OutputStream _os) {
    ResourceRecordHelper.write(_os, value);
  }
  
  public TypeCode _type() {
    return ResourceRecordHelper.type();
  }
}
