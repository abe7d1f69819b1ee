/*
 * Holds a ServiceManager as a Streamable; _type returns the interface TypeCode, but _read and
 * _write delegate to ServiceManagerHelper, whose read and write throw MARSHAL.
 */
package com.gallerel.servlet.IT_ServletAdapter;

public final class ServiceManagerHolder implements org.omg.CORBA.portable.Streamable
{
  public ServiceManager value = null;

  public ServiceManagerHolder ()
  {
  }

  public ServiceManagerHolder (ServiceManager initialValue)
  {
    value = initialValue;
  }

  public void _read (org.omg.CORBA.portable.InputStream i)
  {
    value = ServiceManagerHelper.read(i);
  }

  public void _write (org.omg.CORBA.portable.OutputStream o)
  {
    ServiceManagerHelper.write(o,value);
  }

  public org.omg.CORBA.TypeCode _type ()
  {
    return ServiceManagerHelper.type ();
  }

}
