/*
 * Carries a NotifyLogFactory reference as a Streamable for out and inout parameters; reading,
 * writing and the TypeCode all go through NotifyLogFactoryHelper.
 */
package com.gallerel.corba.IT_NotifyLogAdmin;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class NotifyLogFactoryHolder
                        implements Streamable
{
  /**
   * Starts null with the no-argument constructor; _read replaces it with the narrowed reference.
   */
  public NotifyLogFactory value;
  public NotifyLogFactoryHolder()
  {
  }
  public NotifyLogFactoryHolder(NotifyLogFactory init)
  {
    value = init;
  }
  public void _read(InputStream in)
  {
    value = NotifyLogFactoryHelper.read(in);
  }
  public void _write(OutputStream out)
  {
    NotifyLogFactoryHelper.write(out,value);
  }
  public TypeCode _type()
  {
    return NotifyLogFactoryHelper.type();
  }
} // class NotifyLogFactoryHolder
