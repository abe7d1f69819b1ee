/*
 * Holds a Current for out and inout parameters, passing stream and type work to CurrentHelper;
 * since that helper's read and write throw MARSHAL, _read and _write always fail.
 */
package com.gallerel.corba.IT_CosTransactions;

import org.omg.CORBA.TypeCode;

public final class CurrentHolder
        implements org.omg.CORBA.portable.Streamable
{
  public Current value = null;
  public CurrentHolder() {}
  public CurrentHolder (Current initialValue)
  {
    value = initialValue;
  }
  public void _read (org.omg.CORBA.portable.InputStream in)
  {
    value = CurrentHelper.read(in);
  }
  public TypeCode _type()
  {
    return CurrentHelper.type();
  }
  public void _write (org.omg.CORBA.portable.OutputStream out)
  {
    CurrentHelper.write(out, value);
  }
}
