/*
 * Carries a Replica, null until set, as an out or inout parameter. Its streaming calls go to
 * ReplicaHelper and so throw MARSHAL, while _type returns ReplicaHelper's TypeCode.
 */
package com.gallerel.corba.IT_ClientRouting;

public final class ReplicaHolder implements org.omg.CORBA.portable.Streamable
{
  public com.gallerel.corba.IT_ClientRouting.Replica value = null;

  public ReplicaHolder ()
  {
  }

  public ReplicaHolder (com.gallerel.corba.IT_ClientRouting.Replica initialValue)
  {
    value = initialValue;
  }

  public void _read (org.omg.CORBA.portable.InputStream i)
  {
    value = ReplicaHelper.read (i);
  }

  public void _write (org.omg.CORBA.portable.OutputStream o)
  {
    ReplicaHelper.write (o, value);
  }

  public org.omg.CORBA.TypeCode _type ()
  {
    return ReplicaHelper.type ();
  }

}
