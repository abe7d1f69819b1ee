/*
 * Carries an AdminInfo for CORBA out and inout parameters. _read replaces value with a newly
 * decoded struct, and _write marshals the current one through AdminInfoHelper.
 */
package com.gallerel.corba.trading.trader.IT_TraderReplication;

public final class AdminInfoHolder
  implements org.omg.CORBA.portable.Streamable {
  public AdminInfo value;
  public AdminInfoHolder() {}
  public AdminInfoHolder(AdminInfo initial) {
    value = initial;
  }

  public void _read(org.omg.CORBA.portable.InputStream i) {
    value = AdminInfoHelper.read(i);
  }

  public org.omg.CORBA.TypeCode _type() {
    return AdminInfoHelper.type();
  }
  public void _write(org.omg.CORBA.portable.OutputStream o) {
    AdminInfoHelper.write(o,value);
  }
}
