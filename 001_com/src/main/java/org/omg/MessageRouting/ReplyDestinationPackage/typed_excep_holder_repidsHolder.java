/*
 * Wraps a String array as a Streamable so it can travel as an out or inout argument. _read
 * replaces value with a freshly read array and _write sends the current one, both through
 * typed_excep_holder_repidsHelper, and _type reports the same sequence TypeCode.
 */
package org.omg.MessageRouting.ReplyDestinationPackage;


public final class typed_excep_holder_repidsHolder implements org.omg.CORBA.portable.Streamable
{
  public String value[] = null;

  public typed_excep_holder_repidsHolder ()
  {
  }

  public typed_excep_holder_repidsHolder (String[] initialValue)
  {
    value = initialValue;
  }

  public void _read (org.omg.CORBA.portable.InputStream i)
  {
    value = org.omg.MessageRouting.ReplyDestinationPackage.typed_excep_holder_repidsHelper.read (i);
  }

  public void _write (org.omg.CORBA.portable.OutputStream o)
  {
    org.omg.MessageRouting.ReplyDestinationPackage.typed_excep_holder_repidsHelper.write (o, value);
  }

  public org.omg.CORBA.TypeCode _type ()
  {
    return org.omg.MessageRouting.ReplyDestinationPackage.typed_excep_holder_repidsHelper.type ();
  }

}
