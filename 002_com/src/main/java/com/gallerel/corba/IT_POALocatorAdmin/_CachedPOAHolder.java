/*
 * Holder for a _CachedPOA reference used for out and inout parameters; _read and _write stream
 * value through _CachedPOAHelper as an object reference.
 */
package com.gallerel.corba.IT_POALocatorAdmin;

final public class _CachedPOAHolder
    implements org.omg.CORBA.portable.Streamable
{
  public _CachedPOA value;
  public _CachedPOAHolder ()
  {
  }
  public _CachedPOAHolder (final _CachedPOA _value)
  {
    value = _value;
  }
  public void _read (final org.omg.CORBA.portable.InputStream _in)
  {
    value = _CachedPOAHelper.read (_in);
  }
  public void _write (final org.omg.CORBA.portable.OutputStream _out)
  {
    _CachedPOAHelper.write (_out, value);
  }
  public org.omg.CORBA.TypeCode _type ()
  {
    return _CachedPOAHelper.type ();
  }
} // class _CachedPOAHolder
