/*
 * Streamable holder that lets a LeaseHasExpired be passed where a by-reference value is needed.
 * Reading, writing and the TypeCode are all delegated to LeaseHasExpiredHelper, so _read replaces
 * value with a newly built exception.
 */
package com.gallerel.corba.IT_Leasing;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class LeaseHasExpiredHolder implements Streamable
{
  public LeaseHasExpired value;

  public LeaseHasExpiredHolder()
  {
  }

  public LeaseHasExpiredHolder(LeaseHasExpired initial)
  {
    value = initial;
  }

  public void _read(InputStream i)
  {
    value=LeaseHasExpiredHelper.read(i);
  }

  public void _write(OutputStream o)
  {
    LeaseHasExpiredHelper.write(o,value);
  }

  public TypeCode _type()
  {
    return LeaseHasExpiredHelper.type();
  }
}
