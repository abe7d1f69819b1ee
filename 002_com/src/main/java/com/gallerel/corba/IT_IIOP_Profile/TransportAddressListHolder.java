/*
 * Carries a TransportAddress[] for out and inout parameters. _read swaps in a newly allocated
 * array decoded from the stream, while _write and _type defer to TransportAddressListHelper. value
 * is null until it is set or read.
 */
package com.gallerel.corba.IT_IIOP_Profile;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.Streamable;

public final class TransportAddressListHolder
  implements Streamable
{
  public TransportAddress[] value;

  public TransportAddressListHolder ()
  {
  }

  public TransportAddressListHolder (TransportAddress[] value)
  {
    this.value = value;
  }

  public void _read (org.omg.CORBA.portable.InputStream istream)
  {
    value = TransportAddressListHelper.read (istream);
  }

  public void _write (org.omg.CORBA.portable.OutputStream ostream)
  {
    TransportAddressListHelper.write (ostream, value);
  }

  public TypeCode _type ()
  {
    return TransportAddressListHelper.type ();
  }

}
