/*
 * Streamable holder for one Settings reference in the public value field; _read, _write and _type
 * all hand off to SettingsHelper, so it owns no marshalling logic.
 */
package com.gallerel.corba.IT_ATLI2;

public final class SettingsHolder implements org.omg.CORBA.portable.Streamable
{
  public Settings value;

  public SettingsHolder() {
  }
  public SettingsHolder(Settings initial) {
    value = initial;
  }
  public void _read(org.omg.CORBA.portable.InputStream in) {
    value = SettingsHelper.read(in);
  }
  public void _write(org.omg.CORBA.portable.OutputStream out) {
    SettingsHelper.write(out, value);
  }
  public org.omg.CORBA.TypeCode _type() {
    return SettingsHelper.type();
  }
}
