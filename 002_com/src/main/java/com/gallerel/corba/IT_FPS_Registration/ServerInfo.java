/*
 * Plain IDL struct with three public fields, which ServerInfoHelper streams one after another in
 * declared order. The full constructor stores the given references as they are, without copying.
 */
package com.gallerel.corba.IT_FPS_Registration;

public final class ServerInfo implements org.omg.CORBA.portable.IDLEntity
{

  public String orb_name;

  public byte endpoint_id[] = null;

  public org.omg.CORBA.Object object_template = null;

  public ServerInfo ()
  {
  } // ctor

  public ServerInfo (String _orb_name, byte[] _endpoint_id, org.omg.CORBA.Object _object_template)
  {
    orb_name = _orb_name;
    endpoint_id = _endpoint_id;
    object_template = _object_template;
  } // ctor

} // class ServerInfo
