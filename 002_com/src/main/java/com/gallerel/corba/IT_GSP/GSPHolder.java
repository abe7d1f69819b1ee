/*
 * Holder for a GSP reference as an out or inout parameter; both stream methods go through
 * GSPHelper and so throw MARSHAL.
 */
package com.gallerel.corba.IT_GSP;

public final class GSPHolder implements org.omg.CORBA.portable.Streamable
{
  public com.gallerel.corba.IT_GSP.GSP value = null;

  public GSPHolder ()
  {
  }

  public GSPHolder (com.gallerel.corba.IT_GSP.GSP initialValue)
  {
    value = initialValue;
  }

  public void _read (org.omg.CORBA.portable.InputStream i)
  {
    value = GSPHelper.read (i);
  }

  public void _write (org.omg.CORBA.portable.OutputStream o)
  {
    GSPHelper.write (o, value);
  }

  public org.omg.CORBA.TypeCode _type ()
  {
    return GSPHelper.type ();
  }

}
