/*
 * Wraps a CascadedObjectPair array in a mutable Streamable holder for out and inout parameters.
 * All marshaling and the TypeCode are forwarded to CascadedObjectPairSeqHelper, so the holder only
 * owns the value field, which stays null until it is set or read.
 */
package com.gallerel.management.JMXRemote;

public final class CascadedObjectPairSeqHolder implements org.omg.CORBA.portable.Streamable
{
    public com.gallerel.management.JMXRemote.CascadedObjectPair[] value;

    public CascadedObjectPairSeqHolder()
  {
  }

    public CascadedObjectPairSeqHolder(com.gallerel.management.JMXRemote.CascadedObjectPair[] value)
  {
    this.value = value;
  }

  public void _read(org.omg.CORBA.portable.InputStream in)
  {
    value = com.gallerel.management.JMXRemote.CascadedObjectPairSeqHelper.read(in);
  }

  public void _write(org.omg.CORBA.portable.OutputStream out)
  {
    com.gallerel.management.JMXRemote.CascadedObjectPairSeqHelper.write(out, value);
  }

  public org.omg.CORBA.TypeCode _type()
  {
    return com.gallerel.management.JMXRemote.CascadedObjectPairSeqHelper.type();
  }

}
