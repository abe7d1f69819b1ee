/*
 * Holds an Iterator reference for Streamable out and inout use, delegating stream reads, writes
 * and TypeCode lookups to IteratorHelper.
 */
package org.omg.DsLogAdmin;

public final class IteratorHolder implements org.omg.CORBA.portable.Streamable
{
  /**
   * Null until set by a constructor or _read.
   */
  public Iterator value = null;

  public IteratorHolder ()
  {
  }

  public IteratorHolder (Iterator initialValue)
  {
    value = initialValue;
  }

  public void _read (org.omg.CORBA.portable.InputStream _stream)
  {
    value = IteratorHelper.read (_stream);
  }

  public org.omg.CORBA.TypeCode _type ()
  {
    return IteratorHelper.type ();
  }

  public void _write (org.omg.CORBA.portable.OutputStream _stream)
  {
    IteratorHelper.write (_stream,value);
  }

}
