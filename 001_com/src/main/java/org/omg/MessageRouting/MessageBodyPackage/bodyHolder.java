/*
 * Holds a byte array as a Streamable out or inout argument, handing _read, _write and _type to
 * bodyHelper so the wire format matches it. The value starts null, and _write on a null value
 * fails inside the helper.
 */
package org.omg.MessageRouting.MessageBodyPackage;


/* An octet string (any number, including zero of n bits) */
public final class bodyHolder implements org.omg.CORBA.portable.Streamable
{
  public byte value[] = null;

  public bodyHolder ()
  {
  }

  public bodyHolder (byte[] initialValue)
  {
    value = initialValue;
  }

  public void _read (org.omg.CORBA.portable.InputStream i)
  {
    value = org.omg.MessageRouting.MessageBodyPackage.bodyHelper.read (i);
  }

  public void _write (org.omg.CORBA.portable.OutputStream o)
  {
    org.omg.MessageRouting.MessageBodyPackage.bodyHelper.write (o, value);
  }

  public org.omg.CORBA.TypeCode _type ()
  {
    return org.omg.MessageRouting.MessageBodyPackage.bodyHelper.type ();
  }

}
