/*
 * Acts as the client-side proxy for a remote session object: it registers, deregisters, starts and
 * unsubscribes message consumers, changes a consumer's mode and fetches a message iterator. Each
 * operation loops: when the reference is not in-process it writes the arguments into a request,
 * sends it, waits for the reply and reads any result. A reply carrying a JMSException is rethrown
 * as that exception, and any other user exception becomes CORBA UNKNOWN. When the servant is
 * in-process, the operation gets it through _servant_preinvoke, calls it directly and releases it
 * afterwards. A RemarshalException, or a null servant, sends control back to the top of the loop
 * to try again.
 */
package com.gallerel.messaging.IT_JMS;

import javax.jms.JMSException;
import javax.jms.JMSExceptionHelper;

import org.omg.CORBA.UNKNOWN;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.RemarshalException;
import org.omg.CORBA.portable.ServantObject;

public class _ServerSessionStub extends ObjectImpl 
    implements ServerSession
{
    /**
     * Writes destination, selector, subscriptionName, noLocal, durable and extra in exactly that
     * order, and the receiving side must read them in that same order. It returns the long read
     * from the reply, or the servant's return value when the object is in-process.
     */
    public long registerConsumer(String destination,
                                 String selector,
                                 String subscriptionName,
                                 boolean noLocal,
                                 boolean durable,
                                 long extra) throws JMSException
    {
        // Only the remarshal and null-servant cases loop again; every other path returns or
        // throws.
        while(true)
        {
            // _is_local is checked on each pass, so a retry can switch between the remote path and
            // the in-process path.
            if(!_is_local())
            {
                InputStream _is = null;
                try
                {
                    // The true flag asks for a reply, so the call blocks until the server answers
                    // or raises an exception.
                    OutputStream _os = _request("registerConsumer", true);
                    _os.write_wstring(destination);
                    _os.write_wstring(selector);
                    _os.write_wstring(subscriptionName);
                    _os.write_boolean(noLocal);
                    _os.write_boolean(durable);
                    JavaLongHelper.write(_os, extra);
                    // _invoke surfaces a user exception as ApplicationException and a request that
                    // must be resent as RemarshalException.
                    _is = _invoke(_os);
                    long _aret = JavaLongHelper.read(_is);
                    return _aret;
                }
                catch(RemarshalException _exception) { }
                catch(ApplicationException _exception)
                {
                    // The repository id of the exception in the reply decides whether it can be
                    // read back as a JMSException.
                    String _id = _exception.getId();
                    if(_id.equals(JMSExceptionHelper.id()))
                    {
                        throw JMSExceptionHelper.read(_exception.getInputStream());
                    } else
                    {
                        // Any id other than the JMSException id ends the call with UNKNOWN, and
                        // the message is the fixed prefix followed by that id.
                        throw new UNKNOWN((new StringBuffer()).append("Unexpected User Exception;").append(_id).toString());
                    }
                } finally
                {
                    // Runs on return, on throw and on remarshal alike; _is is still null if
                    // _invoke never returned, as in the remarshal case.
                    _releaseReply(_is);
                }
            } else
            {
                // Passing _opsClass lets the ORB check the servant's type; a null result means no
                // usable local servant, so the loop retries.
                ServantObject _so = _servant_preinvoke("registerConsumer", _opsClass);
                if(_so == null)
                    continue;
                // The cast holds because preinvoke was given ServerSessionOperations as the
                // expected type.
                ServerSessionOperations _self = (ServerSessionOperations)_so.servant;
                try
                {
                    return _self.registerConsumer(destination, selector, subscriptionName, noLocal, durable, extra);
                } finally
                {
                    // Each successful _servant_preinvoke must be paired with this call, even when
                    // the servant throws.
                    _servant_postinvoke(_so);
                }
            }
        }
    }

    /**
     * Has no result, but the request still waits for a reply so that a JMSException raised on the
     * server reaches the caller.
     */
    public void deregisterConsumer(long consumerId) throws JMSException
    {
        while(true)
        {
            if(!_is_local())
            {
                InputStream _is = null;
                try
                {
                    OutputStream _os = _request("deregisterConsumer", true);
                    JavaLongHelper.write(_os, consumerId);
                    // The reply carries no value and is only released in the finally block.
                    _is = _invoke(_os);
                }
                catch(RemarshalException _exception) { continue; }
                catch(ApplicationException _exception)
                {
                    String _id = _exception.getId();
                    if(_id.equals(JMSExceptionHelper.id()))
                    {
                        throw JMSExceptionHelper.read(_exception.getInputStream());
                    } else
                    {
                        throw new UNKNOWN((new StringBuffer()).append("Unexpected User Exception;").append(_id).toString());
                    }
                } finally
                {
                    _releaseReply(_is);
                }
            } else
            {
                ServantObject _so = _servant_preinvoke("deregisterConsumer", _opsClass);
                // A null servant means the collocated call cannot proceed yet, so the loop starts
                // again and re-checks _is_local.
                if(_so == null)
                    continue;
                ServerSessionOperations _self = (ServerSessionOperations)_so.servant;
                try
                {
                    _self.deregisterConsumer(consumerId);
                }
                finally
                {
                    _servant_postinvoke(_so);
                }
            }
            // Reached after a successful call on either path; the explicit continue in the
            // remarshal catch is what keeps a resend from dropping through to this break.
            break;
        }
    }

    /**
     * Writes the consumer id first, then the mode through ModeHelper, matching the order the
     * server reads them.
     */
    public void setConsumerMode(long consumerId, Mode mode) throws JMSException
    {
        while(true)
        {
            if(!_is_local())
            {
                InputStream _is = null;
                try
                {
                    OutputStream _os = _request("setConsumerMode", true);
                    JavaLongHelper.write(_os, consumerId);
                    ModeHelper.write(_os, mode);
                    _is = _invoke(_os);
                }
                catch(RemarshalException _exception) { continue; }
                catch(ApplicationException _exception)
                {
                    String _id = _exception.getId();
                    if(_id.equals(JMSExceptionHelper.id()))
                    {
                        throw JMSExceptionHelper.read(_exception.getInputStream());
                    } else
                    {
                        throw new UNKNOWN((new StringBuffer()).append("Unexpected User Exception;").append(_id).toString());
                    }
                } finally
                {
                    _releaseReply(_is);
                }
            } else
            {
                ServantObject _so = _servant_preinvoke("setConsumerMode", _opsClass);
                if(_so == null)
                    continue;
                ServerSessionOperations _self = (ServerSessionOperations)_so.servant;
                try
                {
                    _self.setConsumerMode(consumerId, mode);
                }
                finally
                {
                    _servant_postinvoke(_so);
                }
            }
            break;
        }
    }

    /**
     * Returns the iterator reference read from the reply through MessageIteratorHelper; with a
     * local servant it returns the servant's own result.
     */
    public MessageIterator getIterator(String destination,
                                       String selector) throws JMSException
    {
        while(true)
        {
            if(!_is_local())
            {
                InputStream _is = null;
                try
                {
                    OutputStream _os = _request("getIterator", true);
                    _os.write_wstring(destination);
                    _os.write_wstring(selector);
                    _is = _invoke(_os);
                    MessageIterator _aret = MessageIteratorHelper.read(_is);
                    return _aret;
                }
                catch(RemarshalException _exception) { }
                catch(ApplicationException _exception)
                {
                    String _id = _exception.getId();
                    if(_id.equals(JMSExceptionHelper.id()))
                    {
                        throw JMSExceptionHelper.read(_exception.getInputStream());
                    } else
                    {
                        throw new UNKNOWN((new StringBuffer()).append("Unexpected User Exception;").append(_id).toString());
                    }
                } finally
                {
                    _releaseReply(_is);
                }
            } else
            {
                ServantObject _so = _servant_preinvoke("getIterator", _opsClass);
                if(_so == null)
                    continue;
                ServerSessionOperations _self = (ServerSessionOperations)_so.servant;
                try
                {
                    return _self.getIterator(destination, selector);
                } finally
                {
                    _servant_postinvoke(_so);
                }
            }
        }
    }

    /**
     * The subscription is named by a single wide string; no value comes back.
     */
    public void unsubscribe(String subscriptionName) throws JMSException
    {
        while(true)
        {
            if(!_is_local())
            {
                InputStream _is = null;
                try
                {
                    OutputStream _os = _request("unsubscribe", true);
                    _os.write_wstring(subscriptionName);
                    _is = _invoke(_os);
                }
                catch(RemarshalException _exception) { continue; }
                catch(ApplicationException _exception)
                {
                    String _id = _exception.getId();
                    if(_id.equals(JMSExceptionHelper.id()))
                    {
                        throw JMSExceptionHelper.read(_exception.getInputStream());
                    } else
                    {
                        throw new UNKNOWN((new StringBuffer()).append("Unexpected User Exception;").append(_id).toString());
                    }
                } finally
                {
                    _releaseReply(_is);
                }
            } else
            {
                ServantObject _so = _servant_preinvoke("unsubscribe", _opsClass);
                if(_so == null)
                    continue;
                ServerSessionOperations _self = (ServerSessionOperations)_so.servant;
                try
                {
                    _self.unsubscribe(subscriptionName);
                }
                finally
                {
                    _servant_postinvoke(_so);
                }
            }
            break;
        }
    }

    /**
     * Sends only the consumer id; success is shown only by the absence of an exception.
     */
    public void startConsumer(long consumerId) throws JMSException
    {
        while(true)
        {
            if(!_is_local())
            {
                InputStream _is = null;
                try
                {
                    OutputStream _os = _request("startConsumer", true);
                    JavaLongHelper.write(_os, consumerId);
                    _is = _invoke(_os);
                }
                catch(RemarshalException _exception) { continue; }
                catch(ApplicationException _exception)
                {
                    String _id = _exception.getId();
                    if(_id.equals(JMSExceptionHelper.id()))
                    {
                        throw JMSExceptionHelper.read(_exception.getInputStream());
                    } else
                    {
                        throw new UNKNOWN((new StringBuffer()).append("Unexpected User Exception;").append(_id).toString());
                    }
                } finally
                {
                    _releaseReply(_is);
                }
            } else
            {
                ServantObject _so = _servant_preinvoke("startConsumer", _opsClass);
                if(_so == null)
                    continue;
                ServerSessionOperations _self = (ServerSessionOperations)_so.servant;
                try
                {
                    _self.startConsumer(consumerId);
                }
                finally
                {
                    _servant_postinvoke(_so);
                }
            }
            break;
        }
    }

    /**
     * Returns the static _interfaces array itself, so changing its contents changes the ids
     * reported by every instance.
     */
    public String[] _ids()
    {
        return _interfaces;
    }

    /**
     * A delegate must be attached to this stub before any operation is called, because every call
     * goes through ObjectImpl.
     */
    public _ServerSessionStub()
    {
    }

    /**
     * Wraps ClassNotFoundException in NoClassDefFoundError so that a missing class fails class
     * initialisation instead of returning null.
     */
    static Class class$(String s)
    {
        try
        {
            return Class.forName(s);
        }
        catch(ClassNotFoundException classnotfoundexception)
        {
            throw new NoClassDefFoundError(classnotfoundexception.getMessage());
        }
    }

    /**
     * This is the type the local servant must implement for the in-process path to work.
     */
    public static final Class _opsClass = class$("com.gallerel.messaging.IT_JMS.ServerSessionOperations");
    /**
     * The single repository id this stub reports as its interface.
     */
    public static final String _interfaces[] = {
        "IDL:iona.com/IT_JMS/ServerSession:1.0"
    };

}
