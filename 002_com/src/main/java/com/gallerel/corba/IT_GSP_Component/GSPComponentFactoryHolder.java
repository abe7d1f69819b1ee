/*
 * Out or inout carrier for a GSPComponentFactory reference; streaming and the TypeCode come from
 * GSPComponentFactoryHelper.
 */
package com.gallerel.corba.IT_GSP_Component;

public final class GSPComponentFactoryHolder implements org.omg.CORBA.portable.Streamable
{
  public com.gallerel.corba.IT_GSP_Component.GSPComponentFactory value = null;

  public GSPComponentFactoryHolder ()
  {
  }

  public GSPComponentFactoryHolder (com.gallerel.corba.IT_GSP_Component.GSPComponentFactory initialValue)
  {
    value = initialValue;
  }

  public void _read (org.omg.CORBA.portable.InputStream i)
  {
    // The helper's read throws MARSHAL before the assignment, so value keeps what it held.
    value = GSPComponentFactoryHelper.read (i);
  }

  public void _write (org.omg.CORBA.portable.OutputStream o)
  {
    // Also throws MARSHAL, whatever value holds, null included.
    GSPComponentFactoryHelper.write (o, value);
  }

  public org.omg.CORBA.TypeCode _type ()
  {
    return GSPComponentFactoryHelper.type ();
  }

}
