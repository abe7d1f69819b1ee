/*
 * Holder that carries one UpdateProxyAction through CORBA out and inout parameters. Each of its
 * Streamable calls forwards to UpdateProxyActionHelper.
 */
package com.gallerel.corba.IT_FPS_Registration;

public final class UpdateProxyActionHolder implements org.omg.CORBA.portable.Streamable
{
  /**
   * Starts null and is overwritten in full by each _read.
   */
  public com.gallerel.corba.IT_FPS_Registration.UpdateProxyAction value = null;

  public UpdateProxyActionHolder ()
  {
  }

  public UpdateProxyActionHolder (com.gallerel.corba.IT_FPS_Registration.UpdateProxyAction initialValue)
  {
    value = initialValue;
  }

  public void _read (org.omg.CORBA.portable.InputStream i)
  {
    value = com.gallerel.corba.IT_FPS_Registration.UpdateProxyActionHelper.read (i);
  }

  public void _write (org.omg.CORBA.portable.OutputStream o)
  {
    com.gallerel.corba.IT_FPS_Registration.UpdateProxyActionHelper.write (o, value);
  }

  public org.omg.CORBA.TypeCode _type ()
  {
    return com.gallerel.corba.IT_FPS_Registration.UpdateProxyActionHelper.type ();
  }

}
