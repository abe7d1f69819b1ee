/*
 * Holds a ReplicaGroup, initially null, for out and inout parameters. _read and _write delegate to
 * ReplicaGroupHelper and therefore throw MARSHAL; _type returns that helper's cached TypeCode.
 */
package com.gallerel.corba.IT_ClientRouting;

public final class ReplicaGroupHolder implements org.omg.CORBA.portable.Streamable
{
  public com.gallerel.corba.IT_ClientRouting.ReplicaGroup value = null;

  public ReplicaGroupHolder ()
  {
  }

  public ReplicaGroupHolder (com.gallerel.corba.IT_ClientRouting.ReplicaGroup initialValue)
  {
    value = initialValue;
  }

  public void _read (org.omg.CORBA.portable.InputStream i)
  {
    value = ReplicaGroupHelper.read (i);
  }

  public void _write (org.omg.CORBA.portable.OutputStream o)
  {
    ReplicaGroupHelper.write (o, value);
  }

  public org.omg.CORBA.TypeCode _type ()
  {
    return ReplicaGroupHelper.type ();
  }

}
