/*
 * Streamable wrapper that lets an ExceptionHolder travel as an out or inout argument. _read and
 * _write cast the stream to its CORBA 2.3 form before calling ExceptionHolderHelper, so a stream
 * of another kind throws ClassCastException.
 */
package org.omg.Messaging;


public final class ExceptionHolderHolder implements org.omg.CORBA.portable.Streamable
{
  public org.omg.Messaging.ExceptionHolder value = null;

  public ExceptionHolderHolder ()
  {
  }

  public ExceptionHolderHolder (org.omg.Messaging.ExceptionHolder initialValue)
  {
    value = initialValue;
  }

  public void _read (org.omg.CORBA.portable.InputStream i)
  {
    value = org.omg.Messaging.ExceptionHolderHelper.read ((org.omg.CORBA_2_3.portable.InputStream) i);
  }

  public void _write (org.omg.CORBA.portable.OutputStream o)
  {
    org.omg.Messaging.ExceptionHolderHelper.write ((org.omg.CORBA_2_3.portable.OutputStream) o, value);
  }

  public org.omg.CORBA.TypeCode _type ()
  {
    return org.omg.Messaging.ExceptionHolderHelper.type ();
  }

}
