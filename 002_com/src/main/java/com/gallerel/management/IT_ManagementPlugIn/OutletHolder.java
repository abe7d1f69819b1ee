/*
 * Wraps an Outlet in a mutable holder so it can be passed as an out or inout argument. _read,
 * _write and _type delegate to OutletHelper, so reading or writing throws MARSHAL just as the
 * helper does.
 */
package com.gallerel.management.IT_ManagementPlugIn;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class OutletHolder
    implements Streamable{
  public Outlet value;
  public OutletHolder() {
    super();
  }
  public OutletHolder(Outlet value) {
    super();
    this.value = value;
  }
  public void _read(InputStream is) {
    value = OutletHelper.read(is);
  }
  public void _write(OutputStream os) {
    OutletHelper.write(os, value);
  }
  public TypeCode _type() {
    return OutletHelper.type();
  }
}
