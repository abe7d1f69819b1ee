/*
 * Pairs a POA's fully qualified name with its object reference; both fields start null until set
 * by the constructor or a reader.
 */
package com.gallerel.corba.IT_POAIMRAdmin;

public final class POAEntry implements org.omg.CORBA.portable.IDLEntity
{
  public String[] fqpn = null;
  public POA ref = null;

  public POAEntry()
  {
  } // ctor

  public POAEntry(String[] _fqpn, POA _ref)
  {
    fqpn = _fqpn;
    ref = _ref;
  } // ctor

} // class POAEntry
