/*
 * Holder carrying one ActiveProcess reference for out and inout parameters, with reading and
 * writing done through ActiveProcessHelper.
 */
package com.gallerel.corba.IT_LocatorAdmin;

public final class ActiveProcessHolder implements org.omg.CORBA.portable.Streamable {
  public ActiveProcess value;
  public ActiveProcessHolder() {}
  public ActiveProcessHolder(ActiveProcess value) {
    this.value = value;
  }
  /**
   * narrow turns a null reference into a null value.
   */
  public void _read(org.omg.CORBA.portable.InputStream in){
    value = ActiveProcessHelper.read(in);

  }
  public void _write(org.omg.CORBA.portable.OutputStream out) {
    ActiveProcessHelper.write(out, value);

  }
  public org.omg.CORBA.TypeCode _type() {
    return ActiveProcessHelper.type();
  }
}
