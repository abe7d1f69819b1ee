/*
 * Lets a LoadBalancer travel as an out or inout parameter. The public value starts as null, and
 * every stream and TypeCode call is forwarded to LoadBalancerHelper, whose read and write throw
 * MARSHAL.
 */
package com.gallerel.corba.IT_ClientRouting;

public final class LoadBalancerHolder implements org.omg.CORBA.portable.Streamable
{
  public com.gallerel.corba.IT_ClientRouting.LoadBalancer value = null;

  public LoadBalancerHolder ()
  {
  }

  public LoadBalancerHolder (com.gallerel.corba.IT_ClientRouting.LoadBalancer initialValue)
  {
    value = initialValue;
  }

  public void _read (org.omg.CORBA.portable.InputStream i)
  {
    value = LoadBalancerHelper.read (i);
  }

  public void _write (org.omg.CORBA.portable.OutputStream o)
  {
    LoadBalancerHelper.write (o, value);
  }

  public org.omg.CORBA.TypeCode _type ()
  {
    return LoadBalancerHelper.type ();
  }

}
