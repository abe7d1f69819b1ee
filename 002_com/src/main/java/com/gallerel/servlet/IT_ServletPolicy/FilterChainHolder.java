/*
 * Streamable holder for a FilterChain, carried as a FilterDetails array; FilterChainHelper writes
 * a ulong count then each element, so an empty array writes just a zero count.
 */
package com.gallerel.servlet.IT_ServletPolicy;

public final class FilterChainHolder implements org.omg.CORBA.portable.Streamable
{
  public com.gallerel.servlet.IT_ServletPolicy.FilterDetails[] value;

  public FilterChainHolder ()
  {
  }
  public FilterChainHolder (com.gallerel.servlet.IT_ServletPolicy.FilterDetails[] initialValue)
  {
    value = initialValue;
  }
  public void _read (org.omg.CORBA.portable.InputStream i)
  {
    value = com.gallerel.servlet.IT_ServletPolicy.FilterChainHelper.read (i);
  }
  /**
   * value must be non-null, since the helper reads its length.
   */
  public void _write (org.omg.CORBA.portable.OutputStream o)
  {
    com.gallerel.servlet.IT_ServletPolicy.FilterChainHelper.write (o, value);
  }
  public org.omg.CORBA.TypeCode _type ()
  {
    return com.gallerel.servlet.IT_ServletPolicy.FilterChainHelper.type ();
  }
}
