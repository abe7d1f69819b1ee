/*
 * Carries one TransportAddress for out and inout parameters, with reading, writing and its
 * TypeCode all going through TransportAddressHelper. value stays null until it is set or read.
 */
package com.gallerel.corba.IT_IIOP_Profile;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.Streamable;

public final class TransportAddressHolder
  implements Streamable
{
  public TransportAddress value;

  public TransportAddressHolder ()
  {
  }

  public TransportAddressHolder (TransportAddress value)
  {
    this.value = value;
  }

  public void _read (org.omg.CORBA.portable.InputStream istream)
  {
    value = TransportAddressHelper.read (istream);
  }

  public void _write (org.omg.CORBA.portable.OutputStream ostream)
  {
    TransportAddressHelper.write (ostream, value);
  }

  public TypeCode _type ()
  {
    return TransportAddressHelper.type ();
  }

}
