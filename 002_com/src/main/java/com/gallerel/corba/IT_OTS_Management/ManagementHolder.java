/*
 * Wraps a Management reference in a mutable cell so it can travel as an out or inout argument;
 * reading, writing and the TypeCode all delegate to ManagementHelper.
 */
package com.gallerel.corba.IT_OTS_Management;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public final class ManagementHolder implements org.omg.CORBA.portable.Streamable {
  public Management value;
  
  public ManagementHolder() {}
  
  public ManagementHolder(Management _value) {
    value = _value;
  }
  
  public void _read(InputStream _is) {
    value = ManagementHelper.read(_is);
  }
  
  public void _write(OutputStream _os) {
    ManagementHelper.write(_os, value);
  }
  
  public TypeCode _type() {
    return ManagementHelper.type();
  }
}
