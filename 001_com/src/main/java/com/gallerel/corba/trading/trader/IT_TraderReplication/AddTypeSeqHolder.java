/*
 * Wraps an AddTypeInfo array so it can travel as a CORBA out or inout argument. _read, _write and
 * _type all defer to AddTypeSeqHelper.
 */
package com.gallerel.corba.trading.trader.IT_TraderReplication;

public final class AddTypeSeqHolder
  implements org.omg.CORBA.portable.Streamable {
  public AddTypeInfo[] value;
  public AddTypeSeqHolder() {}
  public AddTypeSeqHolder(AddTypeInfo[] initial) {
    value = initial;
  }

  public void _read(org.omg.CORBA.portable.InputStream i) {
    value = AddTypeSeqHelper.read(i);
  }

  public org.omg.CORBA.TypeCode _type() {
    return AddTypeSeqHelper.type();
  }
  public void _write(org.omg.CORBA.portable.OutputStream o) {
    AddTypeSeqHelper.write(o,value);
  }
}
