/*
 * Wraps a Registration reference in a mutable holder for out and inout parameters. Its _read,
 * _write and _type delegate to RegistrationHelper, so references are carried as object references
 * and narrowed on read.
 */
package com.gallerel.management.IT_ManagementRegistration;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class RegistrationHolder
    implements Streamable{
  public Registration value;
  public RegistrationHolder() {
    super();
  }
  public RegistrationHolder(Registration value) {
    super();
    this.value = value;
  }
  public void _read(InputStream is) {
    value = RegistrationHelper.read(is);
  }
  public void _write(OutputStream os) {
    RegistrationHelper.write(os, value);
  }
  public TypeCode _type() {
    return RegistrationHelper.type();
  }
}
