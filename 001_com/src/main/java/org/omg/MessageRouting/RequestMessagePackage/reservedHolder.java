/*
 * Wraps the three-octet reserved array as a Streamable argument. _read replaces value with a new
 * three-byte array from reservedHelper, and _write and _type pass straight to the same helper.
 */
package org.omg.MessageRouting.RequestMessagePackage;


/* Fixed array of three reserved octets */
public final class reservedHolder implements org.omg.CORBA.portable.Streamable
{
  public byte value[] = null;

  public reservedHolder ()
  {
  }

  public reservedHolder (byte[] initialValue)
  {
    value = initialValue;
  }

  public void _read (org.omg.CORBA.portable.InputStream i)
  {
    value = org.omg.MessageRouting.RequestMessagePackage.reservedHelper.read (i);
  }

  public void _write (org.omg.CORBA.portable.OutputStream o)
  {
    org.omg.MessageRouting.RequestMessagePackage.reservedHelper.write (o, value);
  }

  public org.omg.CORBA.TypeCode _type ()
  {
    return org.omg.MessageRouting.RequestMessagePackage.reservedHelper.type ();
  }

}
