package com.gallerel.corba.IT_CFR;

/**
 * Carries a ScopeContents for out and inout parameters; value is null until it is set or read.
 */
public final class ScopeContentsHolder implements org.omg.CORBA.portable.Streamable
{
  public ScopeContents value = null;

  public ScopeContentsHolder ()
  {
  }

  public ScopeContentsHolder (ScopeContents initialValue)
  {
    value = initialValue;
  }

  public void _read (org.omg.CORBA.portable.InputStream i)
  {
    value = ScopeContentsHelper.read (i);
  }

  public void _write (org.omg.CORBA.portable.OutputStream o)
  {
    // The whole nested tree is written, including every subscope.
    ScopeContentsHelper.write (o, value);
  }

  public org.omg.CORBA.TypeCode _type ()
  {
    return ScopeContentsHelper.type ();
  }

}
