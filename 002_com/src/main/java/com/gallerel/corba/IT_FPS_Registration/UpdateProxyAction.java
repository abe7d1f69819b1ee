/*
 * Plain IDL struct that pairs an endpoint byte sequence and a generic object reference with a
 * ServerCallback. UpdateProxyActionHelper streams the three fields in declared order. The full
 * constructor keeps the given references uncopied.
 */
package com.gallerel.corba.IT_FPS_Registration;

import com.gallerel.corba.IT_FPS_Agent.ServerCallback;

public final class UpdateProxyAction implements org.omg.CORBA.portable.IDLEntity
{

  public byte endpoint_id[] = null;

  public org.omg.CORBA.Object object_template = null;

  public ServerCallback server_callback = null;

  public UpdateProxyAction ()
  {
  } // ctor

  public UpdateProxyAction (byte[] _endpoint_id, org.omg.CORBA.Object _object_template, ServerCallback _server_callback)
  {
    endpoint_id = _endpoint_id;
    object_template = _object_template;
    server_callback = _server_callback;
  } // ctor

} // class UpdateProxyAction
