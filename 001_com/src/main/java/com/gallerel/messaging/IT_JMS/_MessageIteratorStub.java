/*
 * Fetches batches of messages from an iterator object and closes it, either through the ORB or
 * directly on a servant in the same process. Both methods share one retry loop. A
 * RemarshalException, or a null servant from _servant_preinvoke, repeats the attempt. A reply
 * carrying the JMSException id is rebuilt and rethrown, while other user exceptions become CORBA
 * UNKNOWN. Reply streams and local servants are released in finally blocks on every exit.
 */
package com.gallerel.messaging.IT_JMS;

public class _MessageIteratorStub extends org.omg.CORBA.portable.ObjectImpl
        implements MessageIterator
{

    /**
     * Both ints travel as 32-bit IDL longs in argument order, codeBase first and then count; the
     * Messages result is decoded from the same reply stream.
     */
    public Messages getMessages (int codeBase, int count) throws javax.jms.JMSException
    {
        org.omg.CORBA.portable.InputStream $in = null;
        while (true) {
            if (!_is_local())
            {
                try
                {
                    org.omg.CORBA.portable.OutputStream $out = _request ("getMessages", true);
                    $out.write_long (codeBase);
                    $out.write_long (count);
                    $in = _invoke ($out);
                    // The result must be read here, before the finally block releases $in.
                    Messages $result = MessagesHelper.read ($in);
                    return $result;
                }
                catch (org.omg.CORBA.portable.RemarshalException $ex)
                {
                    // Fall through and reattempt the request
                }
                catch (org.omg.CORBA.portable.ApplicationException $ex)
                {
                    String $_id = $ex.getId ();
                    // Only the JMSException id is decoded; any other id becomes UNKNOWN, with the
                    // id appended to the message.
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
                org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke ("getMessages",_opsClass);
                if (_so == null)
                {
                    // Looping re-runs _is_local, so the call can take the remote path instead.
                    continue;
                }
                MessageIteratorOperations _self = (MessageIteratorOperations) _so.servant;
                try
                {
                    return _self.getMessages(codeBase,count);
                }
                finally
                {
                    _servant_postinvoke (_so);
                }

            }
        }
    }

    /**
     * close takes no arguments and returns nothing, but it still waits for a reply so that a
     * JMSException from the target reaches the caller.
     */
    public void close () throws javax.jms.JMSException
    {
        org.omg.CORBA.portable.InputStream $in = null;
        while (true) {
            if (!_is_local())
            {
                try
                {
                    org.omg.CORBA.portable.OutputStream $out = _request ("close", true);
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
                org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke ("close",_opsClass);
                if (_so == null)
                {
                    continue;
                }
                MessageIteratorOperations _self = (MessageIteratorOperations) _so.servant;
                try
                {
                    _self.close();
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
                    "IDL:iona.com/IT_JMS/MessageIterator:1.0"
            };

    public String[] _ids ()
    {
        return _interfaces;
    }
    /**
     * Initialized when the class loads; the cache field below has no initializer, so the stored
     * Class survives the rest of static initialization.
     */
    public static final Class _opsClass = getOpsClass();
    private static Class getOpsClass() {
        if (_MessageIteratorStub.messageIteratorOperationsClass == null)
        {
            _MessageIteratorStub.messageIteratorOperationsClass = (_MessageIteratorStub.messageIteratorOperationsClass = com.gallerel.messaging.IT_JMS.MessageIteratorOperations.class);
        }
        return _MessageIteratorStub.messageIteratorOperationsClass;
    }
    /* Cached classes */
    static Class messageIteratorOperationsClass;

}
