/*
 * Holds a ProxyID int array for out and inout parameters, and hands its marshalling and its type
 * code to ProxyIDSeqHelper.
 */
package org.omg.CosNotifyChannelAdmin;

public final class ProxyIDSeqHolder implements org.omg.CORBA.portable.Streamable
{
  public int value[] = null;

  public ProxyIDSeqHolder ()
  {
  }

  public ProxyIDSeqHolder (int[] initialValue)
  {
    value = initialValue;
  }

  public void _read (org.omg.CORBA.portable.InputStream i)
  {
    value = ProxyIDSeqHelper.read (i);
  }

  public void _write (org.omg.CORBA.portable.OutputStream o)
  {
    ProxyIDSeqHelper.write (o, value);
  }

  public org.omg.CORBA.TypeCode _type ()
  {
    return ProxyIDSeqHelper.type ();
  }

}
