/*
 * Wraps a Current reference in a Streamable for out and inout parameters, and takes its streaming
 * and TypeCode from CurrentHelper.
 */
package com.gallerel.corba.IT_CosTransactions;

public final class CurrentHolder implements org.omg.CORBA.portable.Streamable
{
  public com.gallerel.corba.IT_CosTransactions.Current value = null;

  public CurrentHolder()
  {
  }

  public CurrentHolder(final Current initialValue)
  {
    value = initialValue;
  }

  public void _read(org.omg.CORBA.portable.InputStream i)
  {
    // CurrentHelper.read and write always throw MARSHAL, so neither _read nor _write can move a
    // value.
    value = com.gallerel.corba.IT_CosTransactions.CurrentHelper.read(i);
  }

  public void _write(org.omg.CORBA.portable.OutputStream o)
  {
    com.gallerel.corba.IT_CosTransactions.CurrentHelper.write(o, value);
  }

  public org.omg.CORBA.TypeCode _type()
  {
    return CurrentHelper.type();
  }
}
