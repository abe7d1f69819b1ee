/*
 * Streamable wrapper holding an InvalidName in value for CORBA out or inout slots: _read replaces
 * value with a freshly read exception, and _write sends value through InvalidNameHelper, which
 * dereferences it, so value must be non-null before _write.
 */
package com.gallerel.corba.IT_Location.LocatorPackage;

public final class InvalidNameHolder implements org.omg.CORBA.portable.Streamable
{
  public com.gallerel.corba.IT_Location.LocatorPackage.InvalidName value = null;

  public InvalidNameHolder ()
  {
  }

  public InvalidNameHolder (com.gallerel.corba.IT_Location.LocatorPackage.InvalidName initialValue)
  {
    value = initialValue;
  }

  public void _read (org.omg.CORBA.portable.InputStream i)
  {
    value = com.gallerel.corba.IT_Location.LocatorPackage.InvalidNameHelper.read (i);
  }

  public void _write (org.omg.CORBA.portable.OutputStream o)
  {
    com.gallerel.corba.IT_Location.LocatorPackage.InvalidNameHelper.write (o, value);
  }

  public org.omg.CORBA.TypeCode _type ()
  {
    return com.gallerel.corba.IT_Location.LocatorPackage.InvalidNameHelper.type ();
  }

}
