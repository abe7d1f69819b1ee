/*
 * Holds a CFRException for out or inout parameter passing and streams it through
 * CFRExceptionHelper; a _write followed by _read on the same stream carries the repository ID and
 * the reason, but not any detail message.
 */
package com.gallerel.corba.IT_CFR;

public final class CFRExceptionHolder implements org.omg.CORBA.portable.Streamable
{
  public com.gallerel.corba.IT_CFR.CFRException value = null;

  public CFRExceptionHolder ()
  {
  }

  public CFRExceptionHolder (com.gallerel.corba.IT_CFR.CFRException initialValue)
  {
    value = initialValue;
  }

  public void _read (org.omg.CORBA.portable.InputStream i)
  {
    value = com.gallerel.corba.IT_CFR.CFRExceptionHelper.read (i);
  }

  public void _write (org.omg.CORBA.portable.OutputStream o)
  {
    com.gallerel.corba.IT_CFR.CFRExceptionHelper.write (o, value);
  }

  public org.omg.CORBA.TypeCode _type ()
  {
    return com.gallerel.corba.IT_CFR.CFRExceptionHelper.type ();
  }

}
