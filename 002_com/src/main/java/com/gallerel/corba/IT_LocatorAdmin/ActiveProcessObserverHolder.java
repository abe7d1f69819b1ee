/*
 * Holder for one ActiveProcessObserver reference in out and inout parameters, delegating
 * marshaling and the TypeCode to ActiveProcessObserverHelper.
 */
package com.gallerel.corba.IT_LocatorAdmin;

public final class ActiveProcessObserverHolder implements org.omg.CORBA.portable.Streamable {
  public ActiveProcessObserver value;
  public ActiveProcessObserverHolder() {}
  public ActiveProcessObserverHolder(ActiveProcessObserver value) {
    this.value = value;
  }
  /**
   * The read reference is narrowed, and a null reference leaves value null.
   */
  public void _read(org.omg.CORBA.portable.InputStream in){
    value = ActiveProcessObserverHelper.read(in);

  }
  public void _write(org.omg.CORBA.portable.OutputStream out) {
    ActiveProcessObserverHelper.write(out, value);

  }
  public org.omg.CORBA.TypeCode _type() {
    return ActiveProcessObserverHelper.type();
  }
}
