/*
 * Carries a ReplaceableObjectType as a CORBA out or inout parameter, reading and writing it
 * through ReplaceableObjectTypeHelper and reporting the enum's TypeCode.
 */
package com.gallerel.corba.IT_TLS_REPLACEABILITY;

public final class ReplaceableObjectTypeHolder implements org.omg.CORBA.portable.Streamable
{
  public com.gallerel.corba.IT_TLS_REPLACEABILITY.ReplaceableObjectType value = null;

  public ReplaceableObjectTypeHolder ()
  {
  }

  public ReplaceableObjectTypeHolder (com.gallerel.corba.IT_TLS_REPLACEABILITY.ReplaceableObjectType initialValue)
  {
    value = initialValue;
  }

  public void _read (org.omg.CORBA.portable.InputStream i)
  {
    value = ReplaceableObjectTypeHelper.read (i);
  }

  public void _write (org.omg.CORBA.portable.OutputStream o)
  {
    // value must be set before writing, because the helper calls value() on it.
    ReplaceableObjectTypeHelper.write (o, value);
  }

  public org.omg.CORBA.TypeCode _type ()
  {
    return ReplaceableObjectTypeHelper.type ();
  }

}
