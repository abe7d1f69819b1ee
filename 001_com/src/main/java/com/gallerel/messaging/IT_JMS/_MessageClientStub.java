/*
 * Forwards calls on a messaging client object either across the ORB or straight to a servant in
 * the same process. Every method runs the same loop. When the object is remote, it marshals the
 * arguments into a request, invokes it, unmarshals any result and releases the reply. When the
 * object is local, it gets the servant through _servant_preinvoke, calls it directly and hands it
 * back through _servant_postinvoke. A remote user exception whose repository id matches
 * JMSException is rebuilt and rethrown, and any other becomes CORBA UNKNOWN. The static _opsClass
 * tells the ORB which operations interface a local servant must implement.
 */
package com.gallerel.messaging.IT_JMS;

/**
 * One object reference serves three interfaces, and _ids reports one repository id for each of
 * them.
 */
public class _MessageClientStub extends org.omg.CORBA.portable.ObjectImpl
        implements MessageClient, ClientReceiveBox, HeartBeat
{

    public void receiveEnvelope (EnvelopMember[] msgs) throws javax.jms.JMSException
    {
        org.omg.CORBA.portable.InputStream $in = null;
        // The loop ends only through a return or a throw; it repeats after a RemarshalException or
        // when no local servant is obtained.
        while (true) {
            if (!_is_local())
            {
                try
                {
                    // The second argument asks for a reply, which is how a failure raised by the
                    // target comes back here as an ApplicationException.
                    org.omg.CORBA.portable.OutputStream $out = _request ("receiveEnvelope", true);
                    MessageEnvelopeHelper.write ($out,msgs);
                    // $in is set only once _invoke returns, so the finally block below sees null
                    // if the request failed before any reply arrived.
                    $in = _invoke ($out);
                    return;
                }
                catch (org.omg.CORBA.portable.RemarshalException $ex)
                {
                    // Fall through and reattempt the request
                }
                catch (org.omg.CORBA.portable.ApplicationException $ex)
                {
                    // Example: an id equal to JMSExceptionHelper.id() rethrows the decoded
                    // JMSException, while an id "X" yields UNKNOWN with the message "Unexpected
                    // User Exception;X".
                    String $_id = $ex.getId ();
                    if ($_id.equals(javax.jms.JMSExceptionHelper.id()))
                    throw javax.jms.JMSExceptionHelper.read($ex.getInputStream ());
                    else
                        throw new org.omg.CORBA.UNKNOWN ("Unexpected User Exception;" + $_id);
                }
                finally
                {
                    // Runs on return, on retry and on throw, so each reply stream from _invoke is
                    // released before the next attempt or exit.
                    _releaseReply ($in);
                }
            }
            else
            {
                // Passing _opsClass lets the ORB check that the local servant implements the
                // operations interface; a null result means the direct call cannot be used right
                // now.
                org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke ("receiveEnvelope",_opsClass);
                if (_so == null)
                {
                    // Going round again re-runs _is_local, so the call can fall through to the
                    // remote path.
                    continue;
                }
                MessageClientOperations _self = (MessageClientOperations) _so.servant;
                try
                {
                    _self.receiveEnvelope(msgs);
                    return;
                }
                finally
                {
                    // Paired with the preinvoke above and runs even when the servant throws, so
                    // the servant is always handed back.
                    _servant_postinvoke (_so);
                }

            }
        }
    }

    /**
     * Arguments are written in declaration order, the byte data first and then the Java long; the
     * receiver reads them in that order, so reordering the writes would garble the request.
     */
    public void receiveMessage (byte[] data, long codeBase) throws javax.jms.JMSException
    {
        org.omg.CORBA.portable.InputStream $in = null;
        while (true) {
            if (!_is_local())
            {
                try
                {
                    org.omg.CORBA.portable.OutputStream $out = _request ("receiveMessage", true);
                    MessageDataHelper.write ($out,data);
                    // codeBase is a Java long written through JavaLongHelper, unlike the iterator
                    // stub's getMessages, which sends its codeBase as a 32-bit int.
                    JavaLongHelper.write ($out,codeBase);
                    $in = _invoke ($out);
                    return;
                }
                catch (org.omg.CORBA.portable.RemarshalException $ex)
                {
                    // Fall through and reattempt the request
                }
                catch (org.omg.CORBA.portable.ApplicationException $ex)
                {
                    String $_id = $ex.getId ();
                    if ($_id.equals(javax.jms.JMSExceptionHelper.id()))
                    throw javax.jms.JMSExceptionHelper.read($ex.getInputStream ());
                    else
                        throw new org.omg.CORBA.UNKNOWN ("Unexpected User Exception;" + $_id);
                }
                finally
                {
                    _releaseReply ($in);
                }
            }
            else
            {
                org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke ("receiveMessage",_opsClass);
                if (_so == null)
                {
                    continue;
                }
                MessageClientOperations _self = (MessageClientOperations) _so.servant;
                try
                {
                    _self.receiveMessage(data,codeBase);
                    return;
                }
                finally
                {
                    _servant_postinvoke (_so);
                }

            }
        }
    }

    /**
     * No user exceptions are declared here, so any ApplicationException becomes UNKNOWN instead of
     * being decoded as a JMSException.
     */
    public boolean isAlive ()
    {
        org.omg.CORBA.portable.InputStream $in = null;
        while (true) {
            if (!_is_local())
            {
                try
                {
                    org.omg.CORBA.portable.OutputStream $out = _request ("isAlive", true);
                    $in = _invoke ($out);
                    // The result must be read before the finally block releases $in.
                    boolean $result = ($in.read_boolean ());
                    return $result;
                }
                catch (org.omg.CORBA.portable.RemarshalException $ex)
                {
                    // Fall through and reattempt the request
                }
                catch (org.omg.CORBA.portable.ApplicationException $ex)
                {
                    String $_id = $ex.getId ();
                    throw new org.omg.CORBA.UNKNOWN ("Unexpected User Exception;" + $_id);
                }
                finally
                {
                    _releaseReply ($in);
                }
            }
            else
            {
                org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke ("isAlive",_opsClass);
                if (_so == null)
                {
                    continue;
                }
                // The assignment compiles only because MessageClientOperations is a subtype of
                // HeartBeatOperations, so a servant of the client interface also answers the
                // heartbeat.
                HeartBeatOperations _self = (MessageClientOperations) _so.servant;
                try
                {
                    return _self.isAlive();
                }
                finally
                {
                    _servant_postinvoke (_so);
                }

            }
        }
    }

    public String getClientId () throws javax.jms.JMSException
    {
        org.omg.CORBA.portable.InputStream $in = null;
        while (true) {
            if (!_is_local())
            {
                try
                {
                    org.omg.CORBA.portable.OutputStream $out = _request ("getClientId", true);
                    $in = _invoke ($out);
                    // The id is decoded as a wide string, so the other side must have written it
                    // in that form.
                    String $result = ($in.read_wstring ());
                    return $result;
                }
                catch (org.omg.CORBA.portable.RemarshalException $ex)
                {
                    // Fall through and reattempt the request
                }
                catch (org.omg.CORBA.portable.ApplicationException $ex)
                {
                    String $_id = $ex.getId ();
                    if ($_id.equals(javax.jms.JMSExceptionHelper.id()))
                    throw javax.jms.JMSExceptionHelper.read($ex.getInputStream ());
                    else
                        throw new org.omg.CORBA.UNKNOWN ("Unexpected User Exception;" + $_id);
                }
                finally
                {
                    _releaseReply ($in);
                }
            }
            else
            {
                org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke ("getClientId",_opsClass);
                if (_so == null)
                {
                    continue;
                }
                MessageClientOperations _self = (MessageClientOperations) _so.servant;
                try
                {
                    return _self.getClientId();
                }
                finally
                {
                    _servant_postinvoke (_so);
                }

            }
        }
    }

    /**
     * The error is passed in as an argument rather than thrown, and no user exception is declared,
     * so every ApplicationException becomes UNKNOWN.
     */
    public void onException (JMSEx theErr)
    {
        org.omg.CORBA.portable.InputStream $in = null;
        while (true) {
            if (!_is_local())
            {
                try
                {
                    org.omg.CORBA.portable.OutputStream $out = _request ("onException", true);
                    JMSExHelper.write ($out,theErr);
                    $in = _invoke ($out);
                    return;
                }
                catch (org.omg.CORBA.portable.RemarshalException $ex)
                {
                    // Fall through and reattempt the request
                }
                catch (org.omg.CORBA.portable.ApplicationException $ex)
                {
                    String $_id = $ex.getId ();
                    throw new org.omg.CORBA.UNKNOWN ("Unexpected User Exception;" + $_id);
                }
                finally
                {
                    _releaseReply ($in);
                }
            }
            else
            {
                org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke ("onException",_opsClass);
                if (_so == null)
                {
                    continue;
                }
                MessageClientOperations _self = (MessageClientOperations) _so.servant;
                try
                {
                    _self.onException(theErr);
                    return;
                }
                finally
                {
                    _servant_postinvoke (_so);
                }

            }
        }
    }

    // Type-specific CORBA::Object operations
    public static final String[] _interfaces =
            {
                    "IDL:iona.com/IT_JMS/HeartBeat:1.0", "IDL:iona.com/IT_JMS/MessageClient:1.0", "IDL:iona.com/IT_JMS/ClientReceiveBox:1.0"
            };

    /**
     * Returns the static array itself, so every caller shares the same instance.
     */
    public String[] _ids ()
    {
        return _interfaces;
    }
    /**
     * Set when the class is initialized; messageClientOperationsClass has no initializer of its
     * own, so the value that getOpsClass stores is not reset when that later declaration is
     * reached.
     */
    public static final Class _opsClass = getOpsClass();
    private static Class getOpsClass() {
        // The cache is filled on the first call, and later calls return the stored Class.
        if (_MessageClientStub.messageClientOperationsClass == null)
        {
            _MessageClientStub.messageClientOperationsClass = (_MessageClientStub.messageClientOperationsClass = com.gallerel.messaging.IT_JMS.MessageClientOperations.class);
        }
        return _MessageClientStub.messageClientOperationsClass;
    }
    /* Cached classes */
    static Class messageClientOperationsClass;

}
