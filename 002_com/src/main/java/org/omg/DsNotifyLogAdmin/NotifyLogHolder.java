/*
 * Holds a NotifyLog reference in a public field so it can pass as a Streamable. _read narrows
 * through NotifyLogHelper, giving null for a null reference and raising BAD_PARAM for an object
 * that is not a NotifyLog.
 */
package org.omg.DsNotifyLogAdmin;

import org.omg.CORBA.TypeCode;

/**
 * A holder class for the NotifyLog interface.
 */
public final class NotifyLogHolder
       implements org.omg.CORBA.portable.Streamable
{
  public NotifyLog value;
  public NotifyLogHolder() {}
  public NotifyLogHolder(NotifyLog initial) {
    value = initial;
  }
  public void _read(org.omg.CORBA.portable.InputStream in) {
    value = NotifyLogHelper.read(in);
  }
  public void _write(org.omg.CORBA.portable.OutputStream out) {
    NotifyLogHelper.write(out,value);
  }
  public TypeCode _type() {
    return NotifyLogHelper.type();
  }
}
