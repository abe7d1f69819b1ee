/*
 * Holder that lets a GSPComponent reference travel as an out or inout parameter; reading, writing
 * and the TypeCode go to GSPComponentHelper.
 */
package com.gallerel.corba.IT_GSP_Component;

public final class GSPComponentHolder implements org.omg.CORBA.portable.Streamable
{
  public com.gallerel.corba.IT_GSP_Component.GSPComponent value = null;

  public GSPComponentHolder ()
  {
  }

  public GSPComponentHolder (com.gallerel.corba.IT_GSP_Component.GSPComponent initialValue)
  {
    value = initialValue;
  }

  public void _read (org.omg.CORBA.portable.InputStream i)
  {
    // Throws MARSHAL from the helper, leaving value as it was.
    value = GSPComponentHelper.read (i);
  }

  public void _write (org.omg.CORBA.portable.OutputStream o)
  {
    GSPComponentHelper.write (o, value);
  }

  public org.omg.CORBA.TypeCode _type ()
  {
    return GSPComponentHelper.type ();
  }

}
