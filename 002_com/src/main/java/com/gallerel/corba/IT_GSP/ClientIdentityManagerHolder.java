/*
 * Out or inout wrapper for a ClientIdentityManager reference, which streams it and reports its
 * TypeCode through ClientIdentityManagerHelper.
 */
package com.gallerel.corba.IT_GSP;

/**
 * This facility enables a client to initialize its identity.
*/

public final class ClientIdentityManagerHolder implements org.omg.CORBA.portable.Streamable
{
  public com.gallerel.corba.IT_GSP.ClientIdentityManager value = null;

  public ClientIdentityManagerHolder ()
  {
  }

  public ClientIdentityManagerHolder (com.gallerel.corba.IT_GSP.ClientIdentityManager initialValue)
  {
    value = initialValue;
  }

  public void _read (org.omg.CORBA.portable.InputStream i)
  {
    // The helper's read throws MARSHAL before the assignment, so value keeps what it held.
    value = ClientIdentityManagerHelper.read (i);
  }

  public void _write (org.omg.CORBA.portable.OutputStream o)
  {
    ClientIdentityManagerHelper.write (o, value);
  }

  public org.omg.CORBA.TypeCode _type ()
  {
    return ClientIdentityManagerHelper.type ();
  }

}
