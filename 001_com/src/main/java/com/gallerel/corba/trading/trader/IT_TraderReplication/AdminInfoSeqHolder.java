/*
 * Holds an AdminInfo array for CORBA out and inout parameters. Reading, writing and the TypeCode
 * all come from AdminInfoSeqHelper.
 */
package com.gallerel.corba.trading.trader.IT_TraderReplication;

public final class AdminInfoSeqHolder
  implements org.omg.CORBA.portable.Streamable {
  public AdminInfo[] value;
  public AdminInfoSeqHolder() {}
  public AdminInfoSeqHolder(AdminInfo[] initial) {
    value = initial;
  }

  public void _read(org.omg.CORBA.portable.InputStream i) {
    value = AdminInfoSeqHelper.read(i);
  }

  public org.omg.CORBA.TypeCode _type() {
    return AdminInfoSeqHelper.type();
  }
  public void _write(org.omg.CORBA.portable.OutputStream o) {
    AdminInfoSeqHelper.write(o,value);
  }
}
