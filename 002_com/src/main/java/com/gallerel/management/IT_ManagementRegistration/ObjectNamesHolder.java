/*
 * Holds an ObjectNames value as a String array so it can be passed as an out or inout parameter.
 * Its stream and TypeCode methods delegate to ObjectNamesHelper, so it uses the same
 * count-then-strings layout.
 */
package com.gallerel.management.IT_ManagementRegistration;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class ObjectNamesHolder
    implements Streamable{
  public String value[];
  public ObjectNamesHolder() {
    super();
  }
  public ObjectNamesHolder(String[] value) {
    super();
    this.value = value;
  }
  public void _read(InputStream is) {
    value = ObjectNamesHelper.read(is);
  }
  public void _write(OutputStream os) {
    ObjectNamesHelper.write(os, value);
  }
  public TypeCode _type() {
    return ObjectNamesHelper.type();
  }
}
