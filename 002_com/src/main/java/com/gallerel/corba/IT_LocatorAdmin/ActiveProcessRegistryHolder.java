/*
 * Holds an ActiveProcessRegistry reference for out and inout parameters, reading, writing and
 * typing it through ActiveProcessRegistryHelper.
 */
package com.gallerel.corba.IT_LocatorAdmin;

final public class ActiveProcessRegistryHolder implements org.omg.CORBA.portable.Streamable {
  /**
   * Starts null with the no-argument constructor and is replaced on each _read.
   */
  public ActiveProcessRegistry value;

  public ActiveProcessRegistryHolder() {
  }

  public ActiveProcessRegistryHolder(ActiveProcessRegistry initialValue) {
    value = initialValue;
  }

  public void _read(org.omg.CORBA.portable.InputStream i) {
    value = ActiveProcessRegistryHelper.read(i);
  }

  public void _write(org.omg.CORBA.portable.OutputStream o) {
    ActiveProcessRegistryHelper.write(o, value);
  }

  public org.omg.CORBA.TypeCode _type() {
    return ActiveProcessRegistryHelper.type();
  }
}
