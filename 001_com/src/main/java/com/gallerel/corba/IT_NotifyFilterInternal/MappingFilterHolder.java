/*
 * Holder that lets a `MappingFilter` reference travel as an out or inout parameter, with `_read`,
 * `_write` and `_type` forwarded to `MappingFilterHelper`.
 */
package com.gallerel.corba.IT_NotifyFilterInternal;

public final class MappingFilterHolder
    implements org.omg.CORBA.portable.Streamable
{
  public MappingFilter value = null;

  public MappingFilterHolder()
  {
  }

  public MappingFilterHolder (MappingFilter initial)
  {
    this.value = initial;
  }

  public void _read (org.omg.CORBA.portable.InputStream _in)
  {
    // Overwrites `value` with the narrowed reference from the stream, which is null when a nil
    // reference was sent.
    this.value = MappingFilterHelper.read(_in);
  }

  public org.omg.CORBA.TypeCode _type ()
  {
    return MappingFilterHelper.type();
  }

  public void _write (org.omg.CORBA.portable.OutputStream _out)
  {
    MappingFilterHelper.write(_out, this.value);
  }

}
