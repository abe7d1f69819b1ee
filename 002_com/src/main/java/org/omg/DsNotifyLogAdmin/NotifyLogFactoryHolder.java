/*
 * Holds a NotifyLogFactory reference in a public field so it can pass as a Streamable, delegating
 * streaming and the typecode to NotifyLogFactoryHelper.
 */
package org.omg.DsNotifyLogAdmin;

import org.omg.CORBA.TypeCode;

/**
 * A holder class for the NotifyLogFactory interface.
 */
public final class NotifyLogFactoryHolder
       implements org.omg.CORBA.portable.Streamable
{
  public NotifyLogFactory value;
  public NotifyLogFactoryHolder() {}
  public NotifyLogFactoryHolder(NotifyLogFactory initial) {
    value = initial;
  }
  public void _read(org.omg.CORBA.portable.InputStream in) {
    // The helper narrows the reference it reads: a null reference gives null, and an object that
    // is not a NotifyLogFactory raises BAD_PARAM.
    value = NotifyLogFactoryHelper.read(in);
  }
  public void _write(org.omg.CORBA.portable.OutputStream out) {
    NotifyLogFactoryHelper.write(out,value);
  }
  public TypeCode _type() {
    return NotifyLogFactoryHelper.type();
  }
}
