/*
 * Wraps one CascadedObjectPair in a mutable Streamable holder for out and inout parameters. All
 * marshaling and the TypeCode are forwarded to CascadedObjectPairHelper, so the holder only owns
 * the value field, which stays null until it is set or read.
 */
package com.gallerel.management.JMXRemote;

public final class CascadedObjectPairHolder implements org.omg.CORBA.portable.Streamable
{
  public com.gallerel.management.JMXRemote.CascadedObjectPair value;

  public CascadedObjectPairHolder()
  {
  }

  public CascadedObjectPairHolder(com.gallerel.management.JMXRemote.CascadedObjectPair _value)
  {
    value = _value;
  }

  public void _read(org.omg.CORBA.portable.InputStream in)
  {
    value = com.gallerel.management.JMXRemote.CascadedObjectPairHelper.read(in);
  }

  public void _write(org.omg.CORBA.portable.OutputStream out)
  {
    com.gallerel.management.JMXRemote.CascadedObjectPairHelper.write(out, value);
  }

  public org.omg.CORBA.TypeCode _type()
  {
    return com.gallerel.management.JMXRemote.CascadedObjectPairHelper.type();
  }

} // class CascadedObjectPairHolder
