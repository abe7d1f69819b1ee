/*
 * Streamable wrapper around one TypedProxyPullSupplier reference. value starts null unless one is
 * given, _read overwrites it, and _write and _type delegate to TypedProxyPullSupplierHelper.
 */
package org.omg.CosTypedEventChannelAdmin;

import org.omg.CORBA.TypeCode;

public final class TypedProxyPullSupplierHolder    implements org.omg.CORBA.portable.Streamable
{
  public TypedProxyPullSupplier value = null;

  public TypedProxyPullSupplierHolder ()
  {
  }

  public TypedProxyPullSupplierHolder (TypedProxyPullSupplier initialValue)
  {
    value = initialValue;
  }

  public void _read (org.omg.CORBA.portable.InputStream i)
  {
    // Replaces any earlier value with the narrowed reference read from the stream.
    value = TypedProxyPullSupplierHelper.read (i);
  }

  public void _write (org.omg.CORBA.portable.OutputStream o)
  {
    TypedProxyPullSupplierHelper.write (o, value);
  }

  public TypeCode _type ()
  {
    return TypedProxyPullSupplierHelper.type ();
  }

}
