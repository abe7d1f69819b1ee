/*
 * Wraps a NotifyLog reference as a Streamable holder, handing reading, writing and the TypeCode to
 * NotifyLogHelper.
 */
package com.gallerel.corba.IT_NotifyLogAdmin;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class NotifyLogHolder
                        implements Streamable
{
  public NotifyLog value;
  public NotifyLogHolder()
  {
  }
  public NotifyLogHolder(NotifyLog init)
  {
    value = init;
  }
  public void _read(InputStream in)
  {
    // The reference read is narrowed, so a remote object of another type throws BAD_PARAM here.
    value = NotifyLogHelper.read(in);
  }
  public void _write(OutputStream out)
  {
    NotifyLogHelper.write(out,value);
  }
  public TypeCode _type()
  {
    return NotifyLogHelper.type();
  }
} // class NotifyLogHolder
