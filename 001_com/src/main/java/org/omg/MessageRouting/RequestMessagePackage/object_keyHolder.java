/*
 * Carries an object key byte array as a Streamable out or inout argument. Reading replaces value
 * with a new array from object_keyHelper, writing sends value through the same helper, and the
 * reported TypeCode is the helper's octet sequence.
 */
package org.omg.MessageRouting.RequestMessagePackage;


/*This OCTET string contains the object_key to destination object */
public final class object_keyHolder implements org.omg.CORBA.portable.Streamable
{
  public byte value[] = null;

  public object_keyHolder ()
  {
  }

  public object_keyHolder (byte[] initialValue)
  {
    value = initialValue;
  }

  public void _read (org.omg.CORBA.portable.InputStream i)
  {
    value = org.omg.MessageRouting.RequestMessagePackage.object_keyHelper.read (i);
  }

  public void _write (org.omg.CORBA.portable.OutputStream o)
  {
    org.omg.MessageRouting.RequestMessagePackage.object_keyHelper.write (o, value);
  }

  public org.omg.CORBA.TypeCode _type ()
  {
    return org.omg.MessageRouting.RequestMessagePackage.object_keyHelper.type ();
  }

}
