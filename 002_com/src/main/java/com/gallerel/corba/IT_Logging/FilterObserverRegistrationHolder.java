/*
 * Holds a FilterObserverRegistration in a public mutable value field so it can travel as an out or
 * inout parameter. _read refills the field through FilterObserverRegistrationHelper.read, _write
 * sends it through the helper's write, and _type returns the helper's TypeCode.
 */
package com.gallerel.corba.IT_Logging;

public final class FilterObserverRegistrationHolder implements org.omg.CORBA.portable.Streamable {
  
  public com.gallerel.corba.IT_Logging.FilterObserverRegistration value;

  public FilterObserverRegistrationHolder() {}
  public FilterObserverRegistrationHolder(com.gallerel.corba.IT_Logging.FilterObserverRegistration v) {
    value = v;
  }
  public void _read(org.omg.CORBA.portable.InputStream in) {
    value = com.gallerel.corba.IT_Logging.FilterObserverRegistrationHelper.read(in);
  }
  public void _write(org.omg.CORBA.portable.OutputStream out) {
    com.gallerel.corba.IT_Logging.FilterObserverRegistrationHelper.write(out, value);
  }
  public org.omg.CORBA.TypeCode _type() {
    return com.gallerel.corba.IT_Logging.FilterObserverRegistrationHelper.type();
  }
}
