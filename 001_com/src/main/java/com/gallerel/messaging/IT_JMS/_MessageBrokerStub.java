package com.gallerel.messaging.IT_JMS;

/**
 * Client-side proxy for MessageBroker: each call goes over the ORB when the target is remote, or straight
 * to the servant when the ORB reports it as local. Out parameters are read back into their holders.
 */
public class _MessageBrokerStub extends org.omg.CORBA.portable.ObjectImpl implements MessageBroker
{
    /**
     * Repository ids this stub reports as supported; _ids returns this shared array itself.
     */
    public static final String[] _interfaces = {
        com.gallerel.messaging.IT_JMS.MessageBrokerHelper.id ()
    };

    public String[] _ids ()
    {
        return _interfaces;
    }

    /**
     * Expected servant type handed to _servant_preinvoke on the local path; the returned servant
     * is cast to the operations interface.
     */
    public static final Class _opsClass = MessageBrokerOperations.class;

    /**
     * Every operation loops until it returns or throws. A remarshal request or a refused local
     * call sends it round again, and each pass re-checks _is_local.
     */
    public boolean attach (int arg0, com.gallerel.messaging.IT_JMS.MessageBroker arg1)
    {
        while (true)
        {
            if (!_is_local ())
            {
                // Starts null because the finally block runs even when no reply stream was
                // obtained.
                org.omg.CORBA.portable.InputStream $in = null;
                try
                {
                    // true asks for a reply, from which the result is read.
                    org.omg.CORBA.portable.OutputStream $out = _request ("attach", true);
                    // Arguments are written in IDL parameter order; the receiving side reads them
                    // in the same order.
                    $out.write_long (arg0);
                    com.gallerel.messaging.IT_JMS.MessageBrokerHelper.write ($out, arg1);
                    $in = _invoke ($out);
                    boolean $result = $in.read_boolean ();
                    return $result;
                }
                catch (org.omg.CORBA.portable.ApplicationException $ex)
                {
                    // attach declares no user exceptions, so any application exception becomes
                    // UNKNOWN, with its id appended to the message.
                    String $id = $ex.getId ();
                    throw new org.omg.CORBA.UNKNOWN ("Unexpected User Exception;" + $id);
                }
                catch (org.omg.CORBA.portable.RemarshalException $rm)
                {
                    // The ORB asked for the request to be sent again, so the loop builds it afresh
                    // from the arguments.
                    continue;
                }
                finally
                {
                    // Runs on return, on throw and on retry, so every reply stream is handed back
                    // to the ORB.
                    _releaseReply ($in);
                }
            }
            else
            {
                // Null means the servant cannot be used in-process for this call. The loop retries
                // and re-checks _is_local.
                org.omg.CORBA.portable.ServantObject $so = _servant_preinvoke ("attach", _opsClass);
                if ($so == null)
                    continue;
                MessageBrokerOperations $self = (MessageBrokerOperations) $so.servant;
                try
                {
                    // The servant is called directly, with no marshalling, so it receives the
                    // caller's own argument objects.
                    return $self.attach (arg0, arg1);
                }
                finally
                {
                    // Pairs with every successful preinvoke, even when the servant throws.
                    _servant_postinvoke ($so);
                }
            }
        }
    }

    public boolean detach (com.gallerel.messaging.IT_JMS.MessageBroker arg0)
    {
        while (true)
        {
            if (!_is_local ())
            {
                org.omg.CORBA.portable.InputStream $in = null;
                try
                {
                    org.omg.CORBA.portable.OutputStream $out = _request ("detach", true);
                    com.gallerel.messaging.IT_JMS.MessageBrokerHelper.write ($out, arg0);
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
                org.omg.CORBA.portable.ServantObject $so = _servant_preinvoke ("detach", _opsClass);
                if ($so == null)
                    continue;
                MessageBrokerOperations $self = (MessageBrokerOperations) $so.servant;
                try
                {
                    return $self.detach (arg0);
                }
                finally
                {
                    _servant_postinvoke ($so);
                }
            }
        }
    }

    /**
     * JMSException is the only declared user exception. A reply with its id is unmarshalled and
     * rethrown, and any other id becomes UNKNOWN.
     */
    public com.gallerel.messaging.IT_JMS.RemoteConnection getConnection (int arg0, com.gallerel.messaging.IT_JMS.MessageClient arg1, com.gallerel.messaging.IT_JMS.QOP arg2, com.gallerel.messaging.IT_JMS.Mode arg3, byte[] arg4) throws javax.jms.JMSException
    {
        while (true)
        {
            if (!_is_local ())
            {
                org.omg.CORBA.portable.InputStream $in = null;
                try
                {
                    org.omg.CORBA.portable.OutputStream $out = _request ("getConnection", true);
                    $out.write_long (arg0);
                    com.gallerel.messaging.IT_JMS.MessageClientHelper.write ($out, arg1);
                    com.gallerel.messaging.IT_JMS.QOPHelper.write ($out, arg2);
                    com.gallerel.messaging.IT_JMS.ModeHelper.write ($out, arg3);
                    // arg4 goes on the wire as a tid octet sequence: its length first, then its
                    // bytes.
                    com.gallerel.messaging.IT_JMS.otid_tPackage.tidHelper.write ($out, arg4);
                    $in = _invoke ($out);
                    // The reference is read back through the helper, which narrows it to
                    // RemoteConnection.
                    com.gallerel.messaging.IT_JMS.RemoteConnection $result = com.gallerel.messaging.IT_JMS.RemoteConnectionHelper.read ($in);
                    return $result;
                }
                catch (org.omg.CORBA.portable.ApplicationException $ex)
                {
                    String $id = $ex.getId ();
                    // The id is compared as an exact string, so an exception from a different
                    // repository id is not mapped to JMSException.
                    if ($id.equals (javax.jms.JMSExceptionHelper.id ()))
                        throw javax.jms.JMSExceptionHelper.read ($ex.getInputStream ());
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
                org.omg.CORBA.portable.ServantObject $so = _servant_preinvoke ("getConnection", _opsClass);
                if ($so == null)
                    continue;
                MessageBrokerOperations $self = (MessageBrokerOperations) $so.servant;
                try
                {
                    return $self.getConnection (arg0, arg1, arg2, arg3, arg4);
                }
                finally
                {
                    _servant_postinvoke ($so);
                }
            }
        }
    }

    public java.lang.String getName () throws javax.jms.JMSException
    {
        while (true)
        {
            if (!_is_local ())
            {
                org.omg.CORBA.portable.InputStream $in = null;
                try
                {
                    org.omg.CORBA.portable.OutputStream $out = _request ("getName", true);
                    $in = _invoke ($out);
                    // IDL string maps to Java String and is read as one string value.
                    java.lang.String $result = $in.read_string ();
                    return $result;
                }
                catch (org.omg.CORBA.portable.ApplicationException $ex)
                {
                    String $id = $ex.getId ();
                    if ($id.equals (javax.jms.JMSExceptionHelper.id ()))
                        throw javax.jms.JMSExceptionHelper.read ($ex.getInputStream ());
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
                org.omg.CORBA.portable.ServantObject $so = _servant_preinvoke ("getName", _opsClass);
                if ($so == null)
                    continue;
                MessageBrokerOperations $self = (MessageBrokerOperations) $so.servant;
                try
                {
                    return $self.getName ();
                }
                finally
                {
                    _servant_postinvoke ($so);
                }
            }
        }
    }

    public com.gallerel.messaging.IT_JMS.JProperty[] getProperties () throws javax.jms.JMSException
    {
        while (true)
        {
            if (!_is_local ())
            {
                org.omg.CORBA.portable.InputStream $in = null;
                try
                {
                    org.omg.CORBA.portable.OutputStream $out = _request ("getProperties", true);
                    $in = _invoke ($out);
                    // The property array is read as a single sequence, in the layout
                    // JPropertiesHelper writes.
                    com.gallerel.messaging.IT_JMS.JProperty[] $result = com.gallerel.messaging.IT_JMS.JPropertiesHelper.read ($in);
                    return $result;
                }
                catch (org.omg.CORBA.portable.ApplicationException $ex)
                {
                    String $id = $ex.getId ();
                    if ($id.equals (javax.jms.JMSExceptionHelper.id ()))
                        throw javax.jms.JMSExceptionHelper.read ($ex.getInputStream ());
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
                org.omg.CORBA.portable.ServantObject $so = _servant_preinvoke ("getProperties", _opsClass);
                if ($so == null)
                    continue;
                MessageBrokerOperations $self = (MessageBrokerOperations) $so.servant;
                try
                {
                    return $self.getProperties ();
                }
                finally
                {
                    _servant_postinvoke ($so);
                }
            }
        }
    }

    /**
     * Getter for the host attribute. On both paths the operation name is _get_host, not host.
     */
    public java.lang.String host ()
    {
        while (true)
        {
            if (!_is_local ())
            {
                org.omg.CORBA.portable.InputStream $in = null;
                try
                {
                    // IDL attribute reads use the _get_ prefix as the operation name.
                    org.omg.CORBA.portable.OutputStream $out = _request ("_get_host", true);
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
                // The local path uses the same _get_host name, so preinvoke matches the remote
                // operation.
                org.omg.CORBA.portable.ServantObject $so = _servant_preinvoke ("_get_host", _opsClass);
                if ($so == null)
                    continue;
                MessageBrokerOperations $self = (MessageBrokerOperations) $so.servant;
                try
                {
                    return $self.host ();
                }
                finally
                {
                    _servant_postinvoke ($so);
                }
            }
        }
    }

    public boolean isMaster ()
    {
        while (true)
        {
            if (!_is_local ())
            {
                org.omg.CORBA.portable.InputStream $in = null;
                try
                {
                    org.omg.CORBA.portable.OutputStream $out = _request ("isMaster", true);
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
                org.omg.CORBA.portable.ServantObject $so = _servant_preinvoke ("isMaster", _opsClass);
                if ($so == null)
                    continue;
                MessageBrokerOperations $self = (MessageBrokerOperations) $so.servant;
                try
                {
                    return $self.isMaster ();
                }
                finally
                {
                    _servant_postinvoke ($so);
                }
            }
        }
    }

    public int priority ()
    {
        while (true)
        {
            if (!_is_local ())
            {
                org.omg.CORBA.portable.InputStream $in = null;
                try
                {
                    org.omg.CORBA.portable.OutputStream $out = _request ("priority", true);
                    $in = _invoke ($out);
                    // IDL long is 32 bits and maps to Java int.
                    int $result = $in.read_long ();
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
                org.omg.CORBA.portable.ServantObject $so = _servant_preinvoke ("priority", _opsClass);
                if ($so == null)
                    continue;
                MessageBrokerOperations $self = (MessageBrokerOperations) $so.servant;
                try
                {
                    return $self.priority ();
                }
                finally
                {
                    _servant_postinvoke ($so);
                }
            }
        }
    }

    /**
     * Sends the tid octets. There is no result, but JMSException from the receiving side is
     * rethrown as on the other JMS operations.
     */
    public void shutdown (byte[] arg0) throws javax.jms.JMSException
    {
        while (true)
        {
            if (!_is_local ())
            {
                org.omg.CORBA.portable.InputStream $in = null;
                try
                {
                    org.omg.CORBA.portable.OutputStream $out = _request ("shutdown", true);
                    com.gallerel.messaging.IT_JMS.otid_tPackage.tidHelper.write ($out, arg0);
                    $in = _invoke ($out);
                    // There is no result to read; the reply is still released in finally.
                    return;
                }
                catch (org.omg.CORBA.portable.ApplicationException $ex)
                {
                    String $id = $ex.getId ();
                    if ($id.equals (javax.jms.JMSExceptionHelper.id ()))
                        throw javax.jms.JMSExceptionHelper.read ($ex.getInputStream ());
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
                org.omg.CORBA.portable.ServantObject $so = _servant_preinvoke ("shutdown", _opsClass);
                if ($so == null)
                    continue;
                MessageBrokerOperations $self = (MessageBrokerOperations) $so.servant;
                try
                {
                    // A void operation, so the local path returns right after the servant call.
                    $self.shutdown (arg0);
                    return;
                }
                finally
                {
                    _servant_postinvoke ($so);
                }
            }
        }
    }
}
