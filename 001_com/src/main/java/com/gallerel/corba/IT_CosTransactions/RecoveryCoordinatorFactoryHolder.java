/*
 * Carries a RecoveryCoordinatorFactory reference for out and inout parameters; _read, _write and
 * _type all defer to RecoveryCoordinatorFactoryHelper, so a value read back has already been
 * narrowed and may be null.
 */
package com.gallerel.corba.IT_CosTransactions;

import org.omg.CORBA.TypeCode;

public final class RecoveryCoordinatorFactoryHolder
        implements org.omg.CORBA.portable.Streamable
{
  public RecoveryCoordinatorFactory value = null;
  public RecoveryCoordinatorFactoryHolder() {}
  public RecoveryCoordinatorFactoryHolder (RecoveryCoordinatorFactory initialValue)
  {
    value = initialValue;
  }
  public void _read (org.omg.CORBA.portable.InputStream in)
  {
    value = RecoveryCoordinatorFactoryHelper.read(in);
  }
  public TypeCode _type()
  {
    return RecoveryCoordinatorFactoryHelper.type();
  }
  public void _write (org.omg.CORBA.portable.OutputStream out)
  {
    RecoveryCoordinatorFactoryHelper.write(out, value);
  }
}
