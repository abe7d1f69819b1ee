/*
 * Mutable wrapper used to pass a `FilterFactory` reference as an out or inout argument. Streaming
 * and the TypeCode are delegated to `FilterFactoryHelper`.
 */
package com.gallerel.corba.IT_NotifyFilterInternal;

public final class FilterFactoryHolder
    implements org.omg.CORBA.portable.Streamable
{
  public FilterFactory value = null;

  public FilterFactoryHolder()
  {
  }

  public FilterFactoryHolder (FilterFactory initial)
  {
    this.value = initial;
  }

  public void _read (org.omg.CORBA.portable.InputStream _in)
  {
    // Replaces `value` with the narrowed reference read from the stream, so a nil reference sets
    // it to null.
    this.value = FilterFactoryHelper.read(_in);
  }

  public org.omg.CORBA.TypeCode _type ()
  {
    return FilterFactoryHelper.type();
  }

  public void _write (org.omg.CORBA.portable.OutputStream _out)
  {
    FilterFactoryHelper.write(_out, this.value);
  }

}
