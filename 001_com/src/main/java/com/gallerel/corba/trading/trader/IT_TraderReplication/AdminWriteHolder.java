/*
 * Holds an AdminWrite reference for out and inout parameters. Reading, writing and TypeCode lookup
 * go to AdminWriteHelper, so _read narrows the decoded reference the same way.
 */
package com.gallerel.corba.trading.trader.IT_TraderReplication;

public final class AdminWriteHolder
  implements org.omg.CORBA.portable.Streamable {
  public AdminWrite value;
  public AdminWriteHolder() {}
  public AdminWriteHolder(AdminWrite initial) {
    value = initial;
  }

  public void _read(org.omg.CORBA.portable.InputStream i) {
    value = AdminWriteHelper.read(i);
  }

  public org.omg.CORBA.TypeCode _type() {
    return AdminWriteHelper.type();
  }
  public void _write(org.omg.CORBA.portable.OutputStream o) {
    AdminWriteHelper.write(o,value);
  }
}
