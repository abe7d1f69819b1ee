/*
 * Wraps a OnePhaseTransaction reference so it can be used as an out or inout parameter. _read,
 * _write and _type all go through OnePhaseTransactionHelper, so the value travels as an object
 * reference.
 */
package com.gallerel.corba.IT_CosTransactions;

public final class OnePhaseTransactionHolder implements org.omg.CORBA.portable.Streamable
{
  /**
   * Null until set by the constructor, by _read or by an implementation filling an out-parameter.
   */
  public com.gallerel.corba.IT_CosTransactions.OnePhaseTransaction value = null;

  public OnePhaseTransactionHolder()
  {
  }

  public OnePhaseTransactionHolder(final OnePhaseTransaction initialValue)
  {
    value = initialValue;
  }

  public void _read(org.omg.CORBA.portable.InputStream i)
  {
    value = com.gallerel.corba.IT_CosTransactions.OnePhaseTransactionHelper.read(i);
  }

  public void _write(org.omg.CORBA.portable.OutputStream o)
  {
    com.gallerel.corba.IT_CosTransactions.OnePhaseTransactionHelper.write(o, value);
  }

  public org.omg.CORBA.TypeCode _type()
  {
    return OnePhaseTransactionHelper.type();
  }
}
