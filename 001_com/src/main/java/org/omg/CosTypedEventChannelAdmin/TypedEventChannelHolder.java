/*
 * Holds one TypedEventChannel reference in a public, mutable value field that starts as null, and
 * does its reading, writing and type reporting through TypedEventChannelHelper.
 */
package org.omg.CosTypedEventChannelAdmin;

import org.omg.CORBA.TypeCode;

public final class TypedEventChannelHolder    implements org.omg.CORBA.portable.Streamable
{
  public TypedEventChannel value = null;

  public TypedEventChannelHolder ()
  {
  }

  public TypedEventChannelHolder (TypedEventChannel initialValue)
  {
    value = initialValue;
  }

  public void _read (org.omg.CORBA.portable.InputStream i)
  {
    // Replaces any earlier value with the narrowed reference read from the stream.
    value = TypedEventChannelHelper.read (i);
  }

  public void _write (org.omg.CORBA.portable.OutputStream o)
  {
    TypedEventChannelHelper.write (o, value);
  }

  public TypeCode _type ()
  {
    return TypedEventChannelHelper.type ();
  }

}
