/*
 * Holder wrapping an ActiveProcessEntry array for out and inout parameters; reading replaces value
 * with a newly allocated array, and writing emits the length-prefixed sequence through
 * ActiveProcessListHelper.
 */
package com.gallerel.corba.IT_LocatorAdmin;

public final class ActiveProcessListHolder implements org.omg.CORBA.portable.Streamable {
  public com.gallerel.corba.IT_LocatorAdmin.ActiveProcessEntry[] value;
  public ActiveProcessListHolder() {}
  public ActiveProcessListHolder(com.gallerel.corba.IT_LocatorAdmin.ActiveProcessEntry[] value) {
    this.value = value;
  }
  public void _read(org.omg.CORBA.portable.InputStream in){
    value = ActiveProcessListHelper.read(in);

  }
  public void _write(org.omg.CORBA.portable.OutputStream out) {
    // value must be non-null here, because the helper reads its length.
    ActiveProcessListHelper.write(out, value);

  }
  public org.omg.CORBA.TypeCode _type() {
    return ActiveProcessListHelper.type();
  }
}
