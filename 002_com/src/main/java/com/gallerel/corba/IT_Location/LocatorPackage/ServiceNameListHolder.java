/*
 * Streamable holder for a ServiceNameList: _read replaces value with a new array from
 * ServiceNameListHelper, _write sends the current array, and _type reports the list alias
 * TypeCode, so value must be set before writing.
 */
package com.gallerel.corba.IT_Location.LocatorPackage;

public final class ServiceNameListHolder implements org.omg.CORBA.portable.Streamable
{
  public String value[] = null;

  public ServiceNameListHolder ()
  {
  }

  public ServiceNameListHolder (String[] initialValue)
  {
    value = initialValue;
  }

  public void _read (org.omg.CORBA.portable.InputStream i)
  {
    value = com.gallerel.corba.IT_Location.LocatorPackage.ServiceNameListHelper.read (i);
  }

  public void _write (org.omg.CORBA.portable.OutputStream o)
  {
    com.gallerel.corba.IT_Location.LocatorPackage.ServiceNameListHelper.write (o, value);
  }

  public org.omg.CORBA.TypeCode _type ()
  {
    return com.gallerel.corba.IT_Location.LocatorPackage.ServiceNameListHelper.type ();
  }

}
