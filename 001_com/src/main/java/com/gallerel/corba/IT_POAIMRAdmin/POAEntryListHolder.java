/*
 * Carries a POAEntry array as a Streamable for out and inout arguments, delegating stream work and
 * the TypeCode to POAEntryListHelper.
 */
package com.gallerel.corba.IT_POAIMRAdmin;

public final class POAEntryListHolder implements org.omg.CORBA.portable.Streamable
{
  public com.gallerel.corba.IT_POAIMRAdmin.POAEntry[] value = null;

  public POAEntryListHolder ()
  {
  }

  public POAEntryListHolder (com.gallerel.corba.IT_POAIMRAdmin.POAEntry[] initialValue)
  {
    value = initialValue;
  }

  public void _read (org.omg.CORBA.portable.InputStream i)
  {
    // Replaces the whole array with the one just read, sized by the count on the stream.
    value = com.gallerel.corba.IT_POAIMRAdmin.POAEntryListHelper.read (i);
  }

  public void _write (org.omg.CORBA.portable.OutputStream o)
  {
    com.gallerel.corba.IT_POAIMRAdmin.POAEntryListHelper.write (o, value);
  }

  public org.omg.CORBA.TypeCode _type ()
  {
    return com.gallerel.corba.IT_POAIMRAdmin.POAEntryListHelper.type ();
  }

}
