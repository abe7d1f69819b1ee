/*
 * Holder for a LeasingRequiredPolicy. Because the helper's read and write always throw MARSHAL,
 * _read and _write here do too; only _type and direct access to value complete normally.
 */
package com.gallerel.corba.IT_Leasing;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class LeasingRequiredPolicyHolder implements Streamable
{
  public LeasingRequiredPolicy value;

  public LeasingRequiredPolicyHolder()
  {
  }

  public LeasingRequiredPolicyHolder(LeasingRequiredPolicy initial)
  {
    value = initial;
  }

  public void _read(InputStream i)
  {
    value=LeasingRequiredPolicyHelper.read(i);
  }

  public void _write(OutputStream o)
  {
    LeasingRequiredPolicyHelper.write(o,value);
  }

  public TypeCode _type()
  {
    return LeasingRequiredPolicyHelper.type();
  }
}
