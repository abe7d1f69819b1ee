/*
 * Holder for a `Filter` reference in out and inout parameters, with every stream and type
 * operation forwarded to `FilterHelper`.
 */
package com.gallerel.corba.IT_NotifyFilterInternal;

public final class FilterHolder
    implements org.omg.CORBA.portable.Streamable
{
  public Filter value = null;

  public FilterHolder()
  {
  }

  public FilterHolder (Filter initial)
  {
    this.value = initial;
  }

  public void _read (org.omg.CORBA.portable.InputStream _in)
  {
    // The reference read from the stream is narrowed, so `value` holds a typed stub or null.
    this.value = FilterHelper.read(_in);
  }

  public org.omg.CORBA.TypeCode _type ()
  {
    return FilterHelper.type();
  }

  public void _write (org.omg.CORBA.portable.OutputStream _out)
  {
    FilterHelper.write(_out, this.value);
  }

}
