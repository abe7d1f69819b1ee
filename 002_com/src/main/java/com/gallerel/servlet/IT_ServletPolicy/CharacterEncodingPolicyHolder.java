/*
 * Streamable holder for a CharacterEncodingPolicy reference; _type returns the helper's interface
 * TypeCode, while _read and _write delegate to CharacterEncodingPolicyHelper, whose read and write
 * throw MARSHAL, so this holder cannot carry the policy through a stream.
 */
package com.gallerel.servlet.IT_ServletPolicy;

public final class CharacterEncodingPolicyHolder implements org.omg.CORBA.portable.Streamable
{
  public com.gallerel.servlet.IT_ServletPolicy.CharacterEncodingPolicy value;

  public CharacterEncodingPolicyHolder ()
  {
  }
  public CharacterEncodingPolicyHolder (com.gallerel.servlet.IT_ServletPolicy.CharacterEncodingPolicy initialValue)
  {
    value = initialValue;
  }
  public void _read (org.omg.CORBA.portable.InputStream i)
  {
    value = com.gallerel.servlet.IT_ServletPolicy.CharacterEncodingPolicyHelper.read (i);
  }
  public void _write (org.omg.CORBA.portable.OutputStream o)
  {
    com.gallerel.servlet.IT_ServletPolicy.CharacterEncodingPolicyHelper.write (o, value);
  }
  public org.omg.CORBA.TypeCode _type ()
  {
    return com.gallerel.servlet.IT_ServletPolicy.CharacterEncodingPolicyHelper.type ();
  }
}
