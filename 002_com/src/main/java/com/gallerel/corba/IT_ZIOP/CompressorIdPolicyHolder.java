/*
 * Wraps one CompressorIdPolicy reference in a Streamable for out or inout use. _read, _write and
 * _type all delegate to CompressorIdPolicyHelper, and value stays null until set.
 */
package com.gallerel.corba.IT_ZIOP;

public final class CompressorIdPolicyHolder implements org.omg.CORBA.portable.Streamable
{
  public com.gallerel.corba.IT_ZIOP.CompressorIdPolicy value;
  
  public CompressorIdPolicyHolder ()
  {
  }
  
  public CompressorIdPolicyHolder (com.gallerel.corba.IT_ZIOP.CompressorIdPolicy initial)
  {
    value = initial;
  }

  public void _read (org.omg.CORBA.portable.InputStream i)
  {
    value = com.gallerel.corba.IT_ZIOP.CompressorIdPolicyHelper.read (i);
  }

  public void _write (org.omg.CORBA.portable.OutputStream o)
  {
    com.gallerel.corba.IT_ZIOP.CompressorIdPolicyHelper.write (o, value);
  }

  public org.omg.CORBA.TypeCode _type ()
  {
    return com.gallerel.corba.IT_ZIOP.CompressorIdPolicyHelper.type ();
  }
}
