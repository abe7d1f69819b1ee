/*
 * Wraps a ReplaceableObject array so it can travel as a CORBA out or inout argument, handing
 * marshalling and TypeCode lookup to ReplaceableObjectListHelper.
 */
package com.gallerel.corba.IT_TLS_REPLACEABILITY;

public final class ReplaceableObjectListHolder implements org.omg.CORBA.portable.Streamable
{
  /**
   * Null until a constructor, the caller or _read assigns it.
   */
  public ReplaceableObject value[] = null;

  public ReplaceableObjectListHolder ()
  {
  }

  public ReplaceableObjectListHolder (ReplaceableObject[] initialValue)
  {
    value = initialValue;
  }

  public void _read (org.omg.CORBA.portable.InputStream i)
  {
    value = ReplaceableObjectListHelper.read (i);
  }

  public void _write (org.omg.CORBA.portable.OutputStream o)
  {
    ReplaceableObjectListHelper.write (o, value);
  }

  public org.omg.CORBA.TypeCode _type ()
  {
    return ReplaceableObjectListHelper.type ();
  }

}
