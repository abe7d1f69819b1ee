/*
 * Wraps a ReplicaIterator, which starts as null, for out and inout parameters. All marshalling
 * goes through ReplicaIteratorHelper, so _read and _write throw MARSHAL, and _type returns the
 * helper's TypeCode.
 */
package com.gallerel.corba.IT_ClientRouting;

public final class ReplicaIteratorHolder implements org.omg.CORBA.portable.Streamable
{
  public com.gallerel.corba.IT_ClientRouting.ReplicaIterator value = null;

  public ReplicaIteratorHolder ()
  {
  }

  public ReplicaIteratorHolder (com.gallerel.corba.IT_ClientRouting.ReplicaIterator initialValue)
  {
    value = initialValue;
  }

  public void _read (org.omg.CORBA.portable.InputStream i)
  {
    value = ReplicaIteratorHelper.read (i);
  }

  public void _write (org.omg.CORBA.portable.OutputStream o)
  {
    ReplicaIteratorHelper.write (o, value);
  }

  public org.omg.CORBA.TypeCode _type ()
  {
    return ReplicaIteratorHelper.type ();
  }

}
