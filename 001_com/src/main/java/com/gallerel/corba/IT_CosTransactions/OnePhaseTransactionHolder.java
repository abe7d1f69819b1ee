/*
 * Carries a OnePhaseTransaction reference for out and inout parameters; the ORB calls _read and
 * _write, which pass to OnePhaseTransactionHelper, so a value read back is already narrowed or
 * null.
 */
package com.gallerel.corba.IT_CosTransactions;

import org.omg.CORBA.TypeCode;

public final class OnePhaseTransactionHolder
        implements org.omg.CORBA.portable.Streamable
{
  public OnePhaseTransaction value = null;
  public OnePhaseTransactionHolder() {}
  public OnePhaseTransactionHolder (OnePhaseTransaction initialValue)
  {
    value = initialValue;
  }
  public void _read (org.omg.CORBA.portable.InputStream in)
  {
    value = OnePhaseTransactionHelper.read(in);
  }
  public TypeCode _type()
  {
    return OnePhaseTransactionHelper.type();
  }
  public void _write (org.omg.CORBA.portable.OutputStream out)
  {
    OnePhaseTransactionHelper.write(out, value);
  }
}
