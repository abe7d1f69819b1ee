package com.gallerel.messaging.IT_MessagingBridge;

/**
 * Client-side proxy for SinkEndpoint: each call goes over the ORB when the target is remote, or straight
 * to the servant when the ORB reports it as local. Out parameters are read back into their holders.
 */
public class _SinkEndpointStub extends org.omg.CORBA.portable.ObjectImpl implements SinkEndpoint
{
    /**
     * Most-derived ID first, then the inherited Endpoint ID, so _is_a checks succeed for either
     * interface. _ids() returns this array itself, not a copy.
     */
    public static final String[] _interfaces = {
        com.gallerel.messaging.IT_MessagingBridge.SinkEndpointHelper.id (),
        com.gallerel.messaging.IT_MessagingBridge.EndpointHelper.id ()
    };

    public String[] _ids ()
    {
        return _interfaces;
    }

    /**
     * Every method here matches _EndpointStub; only this class and the cast target differ, and a
     * servant that does not implement SinkEndpointOperations gets no local dispatch.
     */
    public static final Class _opsClass = SinkEndpointOperations.class;

    public com.gallerel.messaging.IT_MessagingBridge.EndpointAdmin admin ()
    {
        // Retries run without limit: RemarshalException from the remote path, or a null
        // ServantObject on the local path, sends control back here to choose the path afresh.
        while (true)
        {
            if (!_is_local ())
            {
                org.omg.CORBA.portable.InputStream $in = null;
                try
                {
                    // The admin attribute is read as "_get_admin"; true means the caller blocks
                    // for a reply.
                    org.omg.CORBA.portable.OutputStream $out = _request ("_get_admin", true);
                    // A user exception from the server arrives as ApplicationException, and a
                    // request the ORB wants resent arrives as RemarshalException.
                    $in = _invoke ($out);
                    com.gallerel.messaging.IT_MessagingBridge.EndpointAdmin $result = com.gallerel.messaging.IT_MessagingBridge.EndpointAdminHelper.read ($in);
                    return $result;
                }
                catch (org.omg.CORBA.portable.ApplicationException $ex)
                {
                    // No user exceptions are declared for this attribute, so whatever arrives is
                    // reported as UNKNOWN carrying the repository ID.
                    String $id = $ex.getId ();
                    throw new org.omg.CORBA.UNKNOWN ("Unexpected User Exception;" + $id);
                }
                catch (org.omg.CORBA.portable.RemarshalException $rm)
                {
                    continue;
                }
                finally
                {
                    // Also runs before a retry; $in is still null when _invoke threw, and that
                    // null is what gets passed.
                    _releaseReply ($in);
                }
            }
            else
            {
                org.omg.CORBA.portable.ServantObject $so = _servant_preinvoke ("_get_admin", _opsClass);
                // The ORB declined local dispatch for this call; looping lets _is_local be asked
                // again.
                if ($so == null)
                    continue;
                SinkEndpointOperations $self = (SinkEndpointOperations) $so.servant;
                try
                {
                    return $self.admin ();
                }
                finally
                {
                    // Runs even when the servant throws, so every successful preinvoke is matched
                    // by exactly one postinvoke.
                    _servant_postinvoke ($so);
                }
            }
        }
    }

    public java.lang.String bridge_name ()
    {
        while (true)
        {
            if (!_is_local ())
            {
                org.omg.CORBA.portable.InputStream $in = null;
                try
                {
                    org.omg.CORBA.portable.OutputStream $out = _request ("_get_bridge_name", true);
                    $in = _invoke ($out);
                    java.lang.String $result = $in.read_string ();
                    return $result;
                }
                catch (org.omg.CORBA.portable.ApplicationException $ex)
                {
                    String $id = $ex.getId ();
                    throw new org.omg.CORBA.UNKNOWN ("Unexpected User Exception;" + $id);
                }
                catch (org.omg.CORBA.portable.RemarshalException $rm)
                {
                    continue;
                }
                finally
                {
                    _releaseReply ($in);
                }
            }
            else
            {
                org.omg.CORBA.portable.ServantObject $so = _servant_preinvoke ("_get_bridge_name", _opsClass);
                if ($so == null)
                    continue;
                SinkEndpointOperations $self = (SinkEndpointOperations) $so.servant;
                try
                {
                    return $self.bridge_name ();
                }
                finally
                {
                    _servant_postinvoke ($so);
                }
            }
        }
    }

    public void connect (com.gallerel.messaging.IT_MessagingBridge.Endpoint arg0) throws com.gallerel.messaging.IT_MessagingBridge.InvalidEndpoint, com.gallerel.messaging.IT_MessagingBridge.EndpointAlreadyConnected
    {
        while (true)
        {
            if (!_is_local ())
            {
                org.omg.CORBA.portable.InputStream $in = null;
                try
                {
                    org.omg.CORBA.portable.OutputStream $out = _request ("connect", true);
                    // The endpoint argument is marshalled after the request header and before
                    // sending; reordering these writes would corrupt the request.
                    com.gallerel.messaging.IT_MessagingBridge.EndpointHelper.write ($out, arg0);
                    // No result is read, but $in is kept so the reply is released in the finally
                    // block.
                    $in = _invoke ($out);
                    return;
                }
                catch (org.omg.CORBA.portable.ApplicationException $ex)
                {
                    String $id = $ex.getId ();
                    // Known user exceptions are recognised by repository ID and rebuilt from the
                    // exception stream; an unrecognised ID becomes UNKNOWN.
                    if ($id.equals (com.gallerel.messaging.IT_MessagingBridge.InvalidEndpointHelper.id ()))
                        throw com.gallerel.messaging.IT_MessagingBridge.InvalidEndpointHelper.read ($ex.getInputStream ());
                    if ($id.equals (com.gallerel.messaging.IT_MessagingBridge.EndpointAlreadyConnectedHelper.id ()))
                        throw com.gallerel.messaging.IT_MessagingBridge.EndpointAlreadyConnectedHelper.read ($ex.getInputStream ());
                    throw new org.omg.CORBA.UNKNOWN ("Unexpected User Exception;" + $id);
                }
                catch (org.omg.CORBA.portable.RemarshalException $rm)
                {
                    continue;
                }
                finally
                {
                    _releaseReply ($in);
                }
            }
            else
            {
                org.omg.CORBA.portable.ServantObject $so = _servant_preinvoke ("connect", _opsClass);
                if ($so == null)
                    continue;
                SinkEndpointOperations $self = (SinkEndpointOperations) $so.servant;
                try
                {
                    // Locally the servant gets arg0 directly, with no marshalling or copy in
                    // between.
                    $self.connect (arg0);
                    return;
                }
                finally
                {
                    _servant_postinvoke ($so);
                }
            }
        }
    }

    public boolean connected ()
    {
        while (true)
        {
            if (!_is_local ())
            {
                org.omg.CORBA.portable.InputStream $in = null;
                try
                {
                    org.omg.CORBA.portable.OutputStream $out = _request ("_get_connected", true);
                    $in = _invoke ($out);
                    boolean $result = $in.read_boolean ();
                    return $result;
                }
                catch (org.omg.CORBA.portable.ApplicationException $ex)
                {
                    String $id = $ex.getId ();
                    throw new org.omg.CORBA.UNKNOWN ("Unexpected User Exception;" + $id);
                }
                catch (org.omg.CORBA.portable.RemarshalException $rm)
                {
                    continue;
                }
                finally
                {
                    _releaseReply ($in);
                }
            }
            else
            {
                org.omg.CORBA.portable.ServantObject $so = _servant_preinvoke ("_get_connected", _opsClass);
                if ($so == null)
                    continue;
                SinkEndpointOperations $self = (SinkEndpointOperations) $so.servant;
                try
                {
                    return $self.connected ();
                }
                finally
                {
                    _servant_postinvoke ($so);
                }
            }
        }
    }

    public void destroy ()
    {
        while (true)
        {
            if (!_is_local ())
            {
                org.omg.CORBA.portable.InputStream $in = null;
                try
                {
                    org.omg.CORBA.portable.OutputStream $out = _request ("destroy", true);
                    // destroy returns nothing, yet still waits for the server's reply because true
                    // was passed to _request.
                    $in = _invoke ($out);
                    return;
                }
                catch (org.omg.CORBA.portable.ApplicationException $ex)
                {
                    String $id = $ex.getId ();
                    throw new org.omg.CORBA.UNKNOWN ("Unexpected User Exception;" + $id);
                }
                catch (org.omg.CORBA.portable.RemarshalException $rm)
                {
                    continue;
                }
                finally
                {
                    _releaseReply ($in);
                }
            }
            else
            {
                org.omg.CORBA.portable.ServantObject $so = _servant_preinvoke ("destroy", _opsClass);
                if ($so == null)
                    continue;
                SinkEndpointOperations $self = (SinkEndpointOperations) $so.servant;
                try
                {
                    $self.destroy ();
                    return;
                }
                finally
                {
                    _servant_postinvoke ($so);
                }
            }
        }
    }

    public java.lang.String name ()
    {
        while (true)
        {
            if (!_is_local ())
            {
                org.omg.CORBA.portable.InputStream $in = null;
                try
                {
                    org.omg.CORBA.portable.OutputStream $out = _request ("_get_name", true);
                    $in = _invoke ($out);
                    java.lang.String $result = $in.read_string ();
                    return $result;
                }
                catch (org.omg.CORBA.portable.ApplicationException $ex)
                {
                    String $id = $ex.getId ();
                    throw new org.omg.CORBA.UNKNOWN ("Unexpected User Exception;" + $id);
                }
                catch (org.omg.CORBA.portable.RemarshalException $rm)
                {
                    continue;
                }
                finally
                {
                    _releaseReply ($in);
                }
            }
            else
            {
                org.omg.CORBA.portable.ServantObject $so = _servant_preinvoke ("_get_name", _opsClass);
                if ($so == null)
                    continue;
                SinkEndpointOperations $self = (SinkEndpointOperations) $so.servant;
                try
                {
                    return $self.name ();
                }
                finally
                {
                    _servant_postinvoke ($so);
                }
            }
        }
    }

    public com.gallerel.messaging.IT_MessagingBridge.Endpoint peer ()
    {
        while (true)
        {
            if (!_is_local ())
            {
                org.omg.CORBA.portable.InputStream $in = null;
                try
                {
                    org.omg.CORBA.portable.OutputStream $out = _request ("_get_peer", true);
                    $in = _invoke ($out);
                    // Unmarshalled as an Endpoint reference through EndpointHelper.
                    com.gallerel.messaging.IT_MessagingBridge.Endpoint $result = com.gallerel.messaging.IT_MessagingBridge.EndpointHelper.read ($in);
                    return $result;
                }
                catch (org.omg.CORBA.portable.ApplicationException $ex)
                {
                    String $id = $ex.getId ();
                    throw new org.omg.CORBA.UNKNOWN ("Unexpected User Exception;" + $id);
                }
                catch (org.omg.CORBA.portable.RemarshalException $rm)
                {
                    continue;
                }
                finally
                {
                    _releaseReply ($in);
                }
            }
            else
            {
                org.omg.CORBA.portable.ServantObject $so = _servant_preinvoke ("_get_peer", _opsClass);
                if ($so == null)
                    continue;
                SinkEndpointOperations $self = (SinkEndpointOperations) $so.servant;
                try
                {
                    return $self.peer ();
                }
                finally
                {
                    _servant_postinvoke ($so);
                }
            }
        }
    }

    public short type ()
    {
        while (true)
        {
            if (!_is_local ())
            {
                org.omg.CORBA.portable.InputStream $in = null;
                try
                {
                    org.omg.CORBA.portable.OutputStream $out = _request ("_get_type", true);
                    $in = _invoke ($out);
                    // Exactly a short is read; the server's write must match or the stream falls
                    // out of step.
                    short $result = $in.read_short ();
                    return $result;
                }
                catch (org.omg.CORBA.portable.ApplicationException $ex)
                {
                    String $id = $ex.getId ();
                    throw new org.omg.CORBA.UNKNOWN ("Unexpected User Exception;" + $id);
                }
                catch (org.omg.CORBA.portable.RemarshalException $rm)
                {
                    continue;
                }
                finally
                {
                    _releaseReply ($in);
                }
            }
            else
            {
                org.omg.CORBA.portable.ServantObject $so = _servant_preinvoke ("_get_type", _opsClass);
                if ($so == null)
                    continue;
                SinkEndpointOperations $self = (SinkEndpointOperations) $so.servant;
                try
                {
                    return $self.type ();
                }
                finally
                {
                    _servant_postinvoke ($so);
                }
            }
        }
    }
}
