/*
 * Gives a FilterObserver reference a mutable value slot for out and inout parameters. _read and
 * _write pass that slot to FilterObserverHelper, and _type reports the helper's interface
 * TypeCode.
 */
package com.gallerel.corba.IT_Logging;

public final class FilterObserverHolder implements org.omg.CORBA.portable.Streamable {
  
  public com.gallerel.corba.IT_Logging.FilterObserver value;

  public FilterObserverHolder() {}
  public FilterObserverHolder(com.gallerel.corba.IT_Logging.FilterObserver v) {
    value = v;
  }
  public void _read(org.omg.CORBA.portable.InputStream in) {
    value = com.gallerel.corba.IT_Logging.FilterObserverHelper.read(in);
  }
  public void _write(org.omg.CORBA.portable.OutputStream out) {
    com.gallerel.corba.IT_Logging.FilterObserverHelper.write(out, value);
  }
  public org.omg.CORBA.TypeCode _type() {
    return com.gallerel.corba.IT_Logging.FilterObserverHelper.type();
  }
}
