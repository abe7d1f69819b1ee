/*
 * Carries one TLS_SEC_TRANS for out and inout parameters. _read replaces value from a stream and
 * _write marshals it, both through TLS_SEC_TRANSHelper.
 */
package com.gallerel.corba.IT_IIOP_Profile;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.Streamable;

public final class TLS_SEC_TRANSHolder
  implements Streamable
{
  public TLS_SEC_TRANS value;

  public TLS_SEC_TRANSHolder ()
  {
  }

  public TLS_SEC_TRANSHolder (TLS_SEC_TRANS value)
  {
    this.value = value;
  }

  public void _read (org.omg.CORBA.portable.InputStream istream)
  {
    value = TLS_SEC_TRANSHelper.read (istream);
  }

  public void _write (org.omg.CORBA.portable.OutputStream ostream)
  {
    TLS_SEC_TRANSHelper.write (ostream, value);
  }

  public TypeCode _type ()
  {
    return TLS_SEC_TRANSHelper.type ();
  }

}
