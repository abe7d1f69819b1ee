/*
 * Holds a ResourceRecord array in a mutable cell for out and inout arguments; marshalling and the
 * TypeCode come from ResourceRecordListHelper.
 */
package com.gallerel.corba.IT_OTS_TransactionService;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public final class ResourceRecordListHolder implements org.omg.CORBA.portable.Streamable {
  public ResourceRecord[] value;
  
  public ResourceRecordListHolder() {}
  
  public ResourceRecordListHolder(ResourceRecord[] _value) {
    value = _value;
  }
  
  public void _read(InputStream _is) {
    value = ResourceRecordListHelper.read(_is);
  }
  
  public void _write(OutputStream _os) {
    ResourceRecordListHelper.write(_os, value);
  }
  
  public TypeCode _type() {
    return ResourceRecordListHelper.type();
  }
}
