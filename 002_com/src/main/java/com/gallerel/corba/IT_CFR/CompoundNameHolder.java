/*
 * Holds a String array for out or inout CompoundName parameters; _read replaces value with a new
 * array from CompoundNameHelper.read, and _type reports the CompoundName alias TypeCode.
 */
package com.gallerel.corba.IT_CFR;

public final class CompoundNameHolder implements org.omg.CORBA.portable.Streamable
{
  public String[] value = null;

  public CompoundNameHolder ()
  {
  }

  public CompoundNameHolder (String[] initialValue)
  {
    value = initialValue;
  }

  public void _read (org.omg.CORBA.portable.InputStream i)
  {
    value = com.gallerel.corba.IT_CFR.CompoundNameHelper.read (i);
  }

  public void _write (org.omg.CORBA.portable.OutputStream o)
  {
    com.gallerel.corba.IT_CFR.CompoundNameHelper.write (o, value);
  }

  public org.omg.CORBA.TypeCode _type ()
  {
    return com.gallerel.corba.IT_CFR.CompoundNameHelper.type ();
  }

}
