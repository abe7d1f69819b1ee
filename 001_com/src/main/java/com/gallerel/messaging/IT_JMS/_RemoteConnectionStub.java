/*
 * Client-side proxy for one remote messaging connection, offering the destination, consumer,
 * transaction, send, receive, heartbeat and connection-lifecycle operations as ordinary Java
 * methods. Each method runs the same loop. When the ORB delegate reports the target as remote, it
 * builds a two-way request, writes the arguments in a fixed order, invokes it and decodes the
 * reply. When the target is collocated, it borrows the servant through _servant_preinvoke and
 * calls it directly, always followed by _servant_postinvoke. A RemarshalException, or a local
 * lookup that yields no servant, sends the loop round again. All methods share the static
 * _opsClass and the delegate the ORB must attach to the stub before any call.
 */
package com.gallerel.messaging.IT_JMS;

import javax.jms.JMSException;
import javax.jms.JMSExceptionHelper;

import org.omg.CORBA.IntHolder;
import org.omg.CORBA.UNKNOWN;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.RemarshalException;
import org.omg.CORBA.portable.ServantObject;

/**
 * Implements six operation interfaces on one object, so a single reference can be handed to code
 * that expects any of them. Each local branch views the servant through the operations interface
 * of its own group, which compiles only because RemoteConnectionOperations is assignable to every
 * one of those interfaces.
 */
public class _RemoteConnectionStub extends ObjectImpl implements
        RemoteConnection, DestinationFactory, TxServerSession, ServerSendBox,
        ServerReceiveBox, HeartBeat {
    /**
     * Holds the loaded operations class. It is still null when the class initializer evaluates
     * _opsClass, so classForName runs once each time this stub class is initialized; it is
     * package-visible and not final.
     */
    static Class opsClassCache;

    /**
     * Operations interface expected of a collocated servant.
     */
    public static final Class _opsClass = opsClassCache == null ? (opsClassCache = classForName("com.gallerel.messaging.IT_JMS.RemoteConnectionOperations"))
            : opsClassCache;

    /**
     * All the repository ids supported by this stub.
     */
    public static final String[] _interfaces = {
            "IDL:iona.com/IT_JMS/ServerSession:1.0",
            "IDL:iona.com/IT_JMS/DestinationFactory:1.0",
            "IDL:iona.com/IT_JMS/HeartBeat:1.0",
            "IDL:iona.com/IT_JMS/RemoteConnection:1.0",
            "IDL:iona.com/IT_JMS/TxServerSession:1.0",
            "IDL:iona.com/IT_JMS/ServerReceiveBox:1.0",
            "IDL:iona.com/IT_JMS/ServerSendBox:1.0" };

    /**
     * DestinationFactory operations.
     */
    @Override
    public long getDestinationNum(String p_name) throws JMSException {
        // Asks the server for the number it associates with a destination name. The loop ends only
        // by returning or throwing. A remarshal request, or a local lookup that finds no usable
        // servant, falls through to the next pass, which asks the delegate again whether the
        // target is local.
        while (true) {
            // _is_local asks the delegate whether the servant runs in this same ORB, which decides
            // between marshaling the call and invoking the servant directly.
            if (!_is_local()) {
                // marshal the request and call through the delegate
                InputStream _in = null;
                // _in starts as null so that the finally block can call _releaseReply even when
                // _request or _invoke throws before any reply stream exists.
                try {
                    // The true flag makes the call two-way, so _invoke waits for the reply and
                    // returns its stream; the operation name is what the server dispatches on.
                    OutputStream _out = _request("getDestinationNum", true);
                    // Arguments are written in declaration order and the server reads them back in
                    // that same order, so changing a parameter list means changing both sides
                    // together.
                    _out.write_wstring(p_name);
                    // CORBA system exceptions raised while invoking, such as a communication
                    // failure, are not caught by this method and leave the loop after the finally
                    // block runs.
                    _in = _invoke(_out);
                    // The reply body holds only the return value, decoded here by JavaLongHelper.
                    return JavaLongHelper.read(_in);
                } catch (RemarshalException _exception) {
                    // retry (loop)
                } catch (ApplicationException _exception) {
                    // An ApplicationException carries a user exception raised by the servant. Its
                    // repository id identifies which exception it is, and its stream is positioned
                    // to unmarshal that exception's fields.
                    String _exceptionId = _exception.getId();
                    // JMSException is the only user exception this method declares, so a matching
                    // id is decoded back into a JMSException that carries the server's details.
                    if (_exceptionId.equals(JMSExceptionHelper.id())) {
                        // The decoded JMSException is thrown to the caller as is, with no
                        // wrapping, so callers see the same checked type on the remote path as on
                        // the local path.
                        throw JMSExceptionHelper.read(_exception
                                .getInputStream());
                    } else {
                        // Any other id cannot be expressed in the throws clause, so it surfaces as
                        // the unchecked CORBA UNKNOWN exception. For an id X, the message is
                        // "Unexpected User Exception;X", with no space before the id.
                        throw new UNKNOWN("Unexpected User Exception;"
                                + _exceptionId);
                    }
                } finally {
                    // Runs on every exit path, including the retry after a RemarshalException, so
                    // each pass hands back its reply stream before the next request is built.
                    _releaseReply(_in);
                }
            } else {
                // try to use collocated version of this method
                ServantObject _so = _servant_preinvoke("getDestinationNum",
                        _opsClass);
                // _servant_preinvoke returns null when the servant cannot be used locally, for
                // example when it does not implement _opsClass. The block is then skipped and the
                // loop starts a new pass.
                if (_so != null) {
                    // The servant is cast to the full RemoteConnectionOperations type and then
                    // held through the narrower DestinationFactoryOperations view that this method
                    // belongs to.
                    DestinationFactoryOperations _localServant = (RemoteConnectionOperations) _so.servant;
                    long result;
                    // A local call skips marshaling, so p_name and the result are the very same
                    // references the servant sees.
                    try {
                        result = _localServant.getDestinationNum(p_name);
                    } finally {
                        // Sits in finally so the ORB always gets back the servant it lent, even
                        // when the servant throws; a JMSException from the servant then reaches
                        // the caller unchanged.
                        _servant_postinvoke(_so);
                    }
                    return result;
                }
            }
        }
    }

    /**
     * Fetches the property list of a named destination. The request holds the name alone, and the
     * reply holds only the property sequence.
     */
    @Override
    public JProperty[] getDestinationProps(String p_name) throws JMSException {
        while (true) {
            if (!_is_local()) {
                // marshal the request and call through the delegate
                InputStream _in = null;
                try {
                    OutputStream _out = _request("getDestinationProps", true);
                    // The name is the single argument; it is written as a wide string, as every
                    // name and selector in this stub is.
                    _out.write_wstring(p_name);
                    _in = _invoke(_out);
                    // JPropertiesHelper decodes the whole JProperty array from the reply, so the
                    // reply's layout must match what the server writes for this operation.
                    return JPropertiesHelper.read(_in);
                } catch (RemarshalException _exception) {
                    // retry (loop)
                } catch (ApplicationException _exception) {
                    // The id is read once and compared against JMSExceptionHelper.id(), the one
                    // user exception this operation may raise.
                    String _exceptionId = _exception.getId();
                    if (_exceptionId.equals(JMSExceptionHelper.id())) {
                        throw JMSExceptionHelper.read(_exception
                                .getInputStream());
                    } else {
                        throw new UNKNOWN("Unexpected User Exception;"
                                + _exceptionId);
                    }
                } finally {
                    // Releasing here keeps the reply stream from leaking whether the call
                    // returned, threw JMSException, threw UNKNOWN or is about to be retried.
                    _releaseReply(_in);
                }
            } else {
                // try to use collocated version of this method
                ServantObject _so = _servant_preinvoke("getDestinationProps",
                        _opsClass);
                // A null servant object means the local path is unavailable for now, so control
                // drops to the end of the loop body and repeats the locality check.
                if (_so != null) {
                    DestinationFactoryOperations _localServant = (RemoteConnectionOperations) _so.servant;
                    JProperty[] result;
                    try {
                        // The returned array is passed to the caller as the servant built it, with
                        // no copy made on this path.
                        result = _localServant.getDestinationProps(p_name);
                    } finally {
                        _servant_postinvoke(_so);
                    }
                    return result;
                }
            }
        }
    }

    /**
     * Replaces the properties of a named destination. The call is two-way even though it returns
     * nothing, so the caller blocks until the server confirms the change or reports an error.
     */
    @Override
    public void setDestinationProps(String p_name, JProperty[] p_props)
            throws JMSException {
        while (true) {
            if (!_is_local()) {
                // marshal the request and call through the delegate
                InputStream _in = null;
                try {
                    OutputStream _out = _request("setDestinationProps", true);
                    // The name goes first and the property sequence second; the server must read
                    // them in that order.
                    _out.write_wstring(p_name);
                    JPropertiesHelper.write(_out, p_props);
                    // The reply carries no body, but _in is still kept so the finally block can
                    // release the stream.
                    _in = _invoke(_out);
                    // Returning from inside the try still runs the finally block before control
                    // leaves the method.
                    return;
                } catch (RemarshalException _exception) {
                    // retry (loop)
                } catch (ApplicationException _exception) {
                    String _exceptionId = _exception.getId();
                    if (_exceptionId.equals(JMSExceptionHelper.id())) {
                        throw JMSExceptionHelper.read(_exception
                                .getInputStream());
                    } else {
                        throw new UNKNOWN("Unexpected User Exception;"
                                + _exceptionId);
                    }
                } finally {
                    _releaseReply(_in);
                }
            } else {
                // try to use collocated version of this method
                ServantObject _so = _servant_preinvoke("setDestinationProps",
                        _opsClass);
                // When the servant is available locally, the same p_props array object reaches the
                // servant, so changes the servant makes to it are visible to the caller.
                if (_so != null) {
                    DestinationFactoryOperations _localServant = (RemoteConnectionOperations) _so.servant;
                    try {
                        _localServant.setDestinationProps(p_name, p_props);
                    } finally {
                        _servant_postinvoke(_so);
                    }
                    return;
                }
            }
        }
    }

    /**
     * Lists topic names. The request carries no arguments, and the reply is a string sequence
     * decoded by StringSeqHelper.
     */
    @Override
    public String[] getTopics() throws JMSException {
        while (true) {
            if (!_is_local()) {
                // marshal the request and call through the delegate
                InputStream _in = null;
                try {
                    // With no arguments to write, the request is invoked as soon as it is created.
                    OutputStream _out = _request("getTopics", true);
                    _in = _invoke(_out);
                    return StringSeqHelper.read(_in);
                } catch (RemarshalException _exception) {
                    // retry (loop)
                } catch (ApplicationException _exception) {
                    // Only JMSException is translated back; any other user exception id leads to
                    // UNKNOWN below.
                    String _exceptionId = _exception.getId();
                    if (_exceptionId.equals(JMSExceptionHelper.id())) {
                        throw JMSExceptionHelper.read(_exception
                                .getInputStream());
                    } else {
                        throw new UNKNOWN("Unexpected User Exception;"
                                + _exceptionId);
                    }
                } finally {
                    _releaseReply(_in);
                }
            } else {
                // try to use collocated version of this method
                ServantObject _so = _servant_preinvoke("getTopics", _opsClass);
                // The local path needs no marshaling at all, because the servant's getTopics
                // returns the array directly.
                if (_so != null) {
                    DestinationFactoryOperations _localServant = (RemoteConnectionOperations) _so.servant;
                    String[] result;
                    try {
                        result = _localServant.getTopics();
                    } finally {
                        _servant_postinvoke(_so);
                    }
                    return result;
                }
            }
        }
    }

    /**
     * Lists queue names in the same way getTopics lists topic names: no arguments, and a string
     * sequence in the reply.
     */
    @Override
    public String[] getQueues() throws JMSException {
        while (true) {
            if (!_is_local()) {
                // marshal the request and call through the delegate
                InputStream _in = null;
                try {
                    OutputStream _out = _request("getQueues", true);
                    _in = _invoke(_out);
                    // The reply is decoded with the same StringSeqHelper used for topics, so both
                    // operations share one wire format for their results.
                    return StringSeqHelper.read(_in);
                } catch (RemarshalException _exception) {
                    // retry (loop)
                } catch (ApplicationException _exception) {
                    String _exceptionId = _exception.getId();
                    if (_exceptionId.equals(JMSExceptionHelper.id())) {
                        throw JMSExceptionHelper.read(_exception
                                .getInputStream());
                    } else {
                        throw new UNKNOWN("Unexpected User Exception;"
                                + _exceptionId);
                    }
                } finally {
                    _releaseReply(_in);
                }
            } else {
                // try to use collocated version of this method
                ServantObject _so = _servant_preinvoke("getQueues", _opsClass);
                // Control reaches here only while _is_local was true on this pass and the servant
                // matched _opsClass.
                if (_so != null) {
                    DestinationFactoryOperations _localServant = (RemoteConnectionOperations) _so.servant;
                    String[] result;
                    try {
                        result = _localServant.getQueues();
                    } finally {
                        _servant_postinvoke(_so);
                    }
                    return result;
                }
            }
        }
    }

    /**
     * Creates a destination from a name and a property list, and returns the byte array that
     * IdentityHelper decodes from the reply.
     */
    public byte[] createDestination(String p_name, JProperty[] p_props) throws JMSException {
        while (true) {
            if (!_is_local()) {
                // marshal the request and call through the delegate
                InputStream _in = null;
                try {
                    OutputStream _out = _request("createDestination", true);
                    // The name is written before the properties; this order matches
                    // setDestinationProps, but each operation is dispatched and decoded separately
                    // by the server.
                    _out.write_wstring(p_name);
                    JPropertiesHelper.write(_out, p_props);
                    _in = _invoke(_out);
                    // The identity bytes are read straight from the reply, so an empty array comes
                    // back as a zero-length array rather than as null.
                    return IdentityHelper.read(_in);
                } catch (RemarshalException _exception) {
                    // retry (loop)
                } catch (ApplicationException _exception) {
                    String _exceptionId = _exception.getId();
                    if (_exceptionId.equals(JMSExceptionHelper.id())) {
                        throw JMSExceptionHelper.read(_exception
                                .getInputStream());
                    } else {
                        throw new UNKNOWN("Unexpected User Exception;"
                                + _exceptionId);
                    }
                } finally {
                    _releaseReply(_in);
                }
            } else {
                // try to use collocated version of this method
                ServantObject _so = _servant_preinvoke("createDestination",
                        _opsClass);
                if (_so != null) {
                    DestinationFactoryOperations _localServant = (RemoteConnectionOperations) _so.servant;
                    byte[] result;
                    try {
                        // On the local path the servant's own byte array is returned, with no
                        // decoding step.
                        result = _localServant.createDestination(p_name, p_props);
                    } finally {
                        _servant_postinvoke(_so);
                    }
                    return result;
                }
            }
        }
    }

    /**
     * Removes a named destination; only the name is sent, and nothing is read from the reply.
     */
    @Override
    public void deleteDestination(String p_name) throws JMSException {
        while (true) {
            if (!_is_local()) {
                // marshal the request and call through the delegate
                InputStream _in = null;
                try {
                    OutputStream _out = _request("deleteDestination", true);
                    // The single wide-string argument is the whole request body.
                    _out.write_wstring(p_name);
                    _in = _invoke(_out);
                    return;
                } catch (RemarshalException _exception) {
                    // retry (loop)
                } catch (ApplicationException _exception) {
                    // A server-side failure to delete comes back as an ApplicationException and is
                    // handled like every other JMSException reply.
                    String _exceptionId = _exception.getId();
                    if (_exceptionId.equals(JMSExceptionHelper.id())) {
                        throw JMSExceptionHelper.read(_exception
                                .getInputStream());
                    } else {
                        throw new UNKNOWN("Unexpected User Exception;"
                                + _exceptionId);
                    }
                } finally {
                    _releaseReply(_in);
                }
            } else {
                // try to use collocated version of this method
                ServantObject _so = _servant_preinvoke("deleteDestination",
                        _opsClass);
                if (_so != null) {
                    DestinationFactoryOperations _localServant = (RemoteConnectionOperations) _so.servant;
                    try {
                        // The servant's deleteDestination runs on the caller's thread, since a
                        // local call involves no request at all.
                        _localServant.deleteDestination(p_name);
                    } finally {
                        _servant_postinvoke(_so);
                    }
                    return;
                }
            }
        }
    }

    /**
     * Asks the server to create a temporary destination and returns the string it replies with.
     */
    @Override
    public String createTempDestination() throws JMSException {
        while (true) {
            if (!_is_local()) {
                // marshal the request and call through the delegate
                InputStream _in = null;
                try {
                    OutputStream _out = _request("createTempDestination", true);
                    _in = _invoke(_out);
                    // The result is read as a wide string, which matches how names are written
                    // elsewhere in this stub.
                    return _in.read_wstring();
                } catch (RemarshalException _exception) {
                    // retry (loop)
                } catch (ApplicationException _exception) {
                    String _exceptionId = _exception.getId();
                    if (_exceptionId.equals(JMSExceptionHelper.id())) {
                        throw JMSExceptionHelper.read(_exception
                                .getInputStream());
                    } else {
                        throw new UNKNOWN("Unexpected User Exception;"
                                + _exceptionId);
                    }
                } finally {
                    _releaseReply(_in);
                }
            } else {
                // try to use collocated version of this method
                ServantObject _so = _servant_preinvoke("createTempDestination",
                        _opsClass);
                if (_so != null) {
                    DestinationFactoryOperations _localServant = (RemoteConnectionOperations) _so.servant;
                    String result;
                    try {
                        // The string comes directly from the servant, with no wire encoding
                        // involved.
                        result = _localServant.createTempDestination();
                    } finally {
                        _servant_postinvoke(_so);
                    }
                    return result;
                }
            }
        }
    }

    /**
     * Deletes a temporary destination by the name the caller passes, typically one earlier
     * returned by createTempDestination.
     */
    @Override
    public void deleteTempDestination(String p_name) throws JMSException {
        while (true) {
            if (!_is_local()) {
                // marshal the request and call through the delegate
                InputStream _in = null;
                try {
                    OutputStream _out = _request("deleteTempDestination", true);
                    // Written as a wide string, like the name createTempDestination reads from its
                    // reply.
                    _out.write_wstring(p_name);
                    _in = _invoke(_out);
                    return;
                } catch (RemarshalException _exception) {
                    // retry (loop)
                } catch (ApplicationException _exception) {
                    String _exceptionId = _exception.getId();
                    if (_exceptionId.equals(JMSExceptionHelper.id())) {
                        throw JMSExceptionHelper.read(_exception
                                .getInputStream());
                    } else {
                        throw new UNKNOWN("Unexpected User Exception;"
                                + _exceptionId);
                    }
                } finally {
                    _releaseReply(_in);
                }
            } else {
                // try to use collocated version of this method
                ServantObject _so = _servant_preinvoke("deleteTempDestination",
                        _opsClass);
                if (_so != null) {
                    DestinationFactoryOperations _localServant = (RemoteConnectionOperations) _so.servant;
                    try {
                        // The local servant receives the same String reference the caller passed
                        // in.
                        _localServant.deleteTempDestination(p_name);
                    } finally {
                        _servant_postinvoke(_so);
                    }
                    return;
                }
            }
        }
    }

    /**
     * ServerSession operations.
     */
    @Override
    public long registerConsumer(String p_destination, String p_selector,
            String p_subscriptionName, boolean p_isNoLocal, boolean p_isDurable,
            long p_prefetch) throws JMSException {
        // Registers a consumer on a destination and returns the long that the server assigns. The
        // server's reading order is fixed, so the six arguments must stay in the order written
        // below.
        while (true) {
            if (!_is_local()) {
                // marshal the request and call through the delegate
                InputStream _in = null;
                try {
                    OutputStream _out = _request("registerConsumer", true);
                    // Wire order: destination, selector and subscription name as wide strings,
                    // then the no-local flag, then the durable flag, then the prefetch value
                    // through JavaLongHelper.
                    _out.write_wstring(p_destination);
                    _out.write_wstring(p_selector);
                    _out.write_wstring(p_subscriptionName);
                    // The two flags are separate booleans; swapping these two writes would
                    // silently change meaning, because both share the same wire type.
                    _out.write_boolean(p_isNoLocal);
                    _out.write_boolean(p_isDurable);
                    JavaLongHelper.write(_out, p_prefetch);
                    _in = _invoke(_out);
                    // Only the single long result is read; the reply carries no out parameters.
                    return JavaLongHelper.read(_in);
                } catch (RemarshalException _exception) {
                    // retry (loop)
                } catch (ApplicationException _exception) {
                    String _exceptionId = _exception.getId();
                    if (_exceptionId.equals(JMSExceptionHelper.id())) {
                        throw JMSExceptionHelper.read(_exception
                                .getInputStream());
                    } else {
                        throw new UNKNOWN("Unexpected User Exception;"
                                + _exceptionId);
                    }
                } finally {
                    _releaseReply(_in);
                }
            } else {
                // try to use collocated version of this method
                ServantObject _so = _servant_preinvoke("registerConsumer",
                        _opsClass);
                if (_so != null) {
                    // Consumer operations are viewed through ServerSessionOperations, although the
                    // cast still goes through RemoteConnectionOperations.
                    ServerSessionOperations _localServant = (RemoteConnectionOperations) _so.servant;
                    long result;
                    try {
                        // All six arguments are handed to the servant unchanged and in the same
                        // order as the remote write sequence.
                        result = _localServant.registerConsumer(p_destination,
                                p_selector, p_subscriptionName, p_isNoLocal,
                                p_isDurable, p_prefetch);
                    } finally {
                        _servant_postinvoke(_so);
                    }
                    return result;
                }
            }
        }
    }

    /**
     * Removes a consumer by the long id the caller passes; the reply body is empty.
     */
    public void deregisterConsumer(long p_consumerId) throws JMSException {
        while (true) {
            if (!_is_local()) {
                // marshal the request and call through the delegate
                InputStream _in = null;
                try {
                    OutputStream _out = _request("deregisterConsumer", true);
                    // The id is encoded with JavaLongHelper, the same helper registerConsumer uses
                    // to read its result.
                    JavaLongHelper.write(_out, p_consumerId);
                    _in = _invoke(_out);
                    return;
                } catch (RemarshalException _exception) {
                    // retry (loop)
                } catch (ApplicationException _exception) {
                    String _exceptionId = _exception.getId();
                    if (_exceptionId.equals(JMSExceptionHelper.id())) {
                        throw JMSExceptionHelper.read(_exception
                                .getInputStream());
                    } else {
                        throw new UNKNOWN("Unexpected User Exception;"
                                + _exceptionId);
                    }
                } finally {
                    _releaseReply(_in);
                }
            } else {
                // try to use collocated version of this method
                ServantObject _so = _servant_preinvoke("deregisterConsumer",
                        _opsClass);
                if (_so != null) {
                    // The local branch needs no id translation; the servant receives the same
                    // primitive value.
                    ServerSessionOperations _localServant = (RemoteConnectionOperations) _so.servant;
                    try {
                        _localServant.deregisterConsumer(p_consumerId);
                    } finally {
                        _servant_postinvoke(_so);
                    }
                    return;
                }
            }
        }
    }

    /**
     * Changes a consumer's mode; the request carries the consumer id followed by the Mode value.
     */
    @Override
    public void setConsumerMode(long p_consumerId, Mode p_ASYNC)
            throws JMSException {
        while (true) {
            if (!_is_local()) {
                // marshal the request and call through the delegate
                InputStream _in = null;
                try {
                    OutputStream _out = _request("setConsumerMode", true);
                    JavaLongHelper.write(_out, p_consumerId);
                    // ModeHelper encodes whichever Mode value is passed, whatever the parameter's
                    // name suggests.
                    ModeHelper.write(_out, p_ASYNC);
                    _in = _invoke(_out);
                    return;
                } catch (RemarshalException _exception) {
                    // retry (loop)
                } catch (ApplicationException _exception) {
                    String _exceptionId = _exception.getId();
                    if (_exceptionId.equals(JMSExceptionHelper.id())) {
                        throw JMSExceptionHelper.read(_exception
                                .getInputStream());
                    } else {
                        throw new UNKNOWN("Unexpected User Exception;"
                                + _exceptionId);
                    }
                } finally {
                    _releaseReply(_in);
                }
            } else {
                // try to use collocated version of this method
                ServantObject _so = _servant_preinvoke("setConsumerMode",
                        _opsClass);
                if (_so != null) {
                    ServerSessionOperations _localServant = (RemoteConnectionOperations) _so.servant;
                    try {
                        // The Mode object itself is passed to the local servant, without any
                        // encoding step.
                        _localServant.setConsumerMode(p_consumerId, p_ASYNC);
                    } finally {
                        _servant_postinvoke(_so);
                    }
                    return;
                }
            }
        }
    }

    /**
     * Opens an iterator over a destination's messages that match a selector, and returns the
     * MessageIterator that the server provides.
     */
    @Override
    public MessageIterator getIterator(String p_destination, String p_selector)
            throws JMSException {
        while (true) {
            if (!_is_local()) {
                // marshal the request and call through the delegate
                InputStream _in = null;
                try {
                    OutputStream _out = _request("getIterator", true);
                    _out.write_wstring(p_destination);
                    // The destination is written first and the selector second, both as wide
                    // strings.
                    _out.write_wstring(p_selector);
                    _in = _invoke(_out);
                    // MessageIteratorHelper decodes the returned iterator from the reply.
                    return MessageIteratorHelper.read(_in);
                } catch (RemarshalException _exception) {
                    // retry (loop)
                } catch (ApplicationException _exception) {
                    String _exceptionId = _exception.getId();
                    if (_exceptionId.equals(JMSExceptionHelper.id())) {
                        throw JMSExceptionHelper.read(_exception
                                .getInputStream());
                    } else {
                        throw new UNKNOWN("Unexpected User Exception;"
                                + _exceptionId);
                    }
                } finally {
                    _releaseReply(_in);
                }
            } else {
                // try to use collocated version of this method
                ServantObject _so = _servant_preinvoke("getIterator",
                        _opsClass);
                if (_so != null) {
                    ServerSessionOperations _localServant = (RemoteConnectionOperations) _so.servant;
                    MessageIterator result;
                    try {
                        // The local path returns the MessageIterator object the servant built,
                        // untouched.
                        result = _localServant.getIterator(p_destination, p_selector);
                    } finally {
                        _servant_postinvoke(_so);
                    }
                    return result;
                }
            }
        }
    }

    /**
     * Removes a subscription by name; the name is the only argument, and nothing comes back on
     * success.
     */
    public void unsubscribe(String p_name) throws JMSException {
        while (true) {
            if (!_is_local()) {
                // marshal the request and call through the delegate
                InputStream _in = null;
                try {
                    OutputStream _out = _request("unsubscribe", true);
                    // Like the destination operations, this sends a single wide-string name.
                    _out.write_wstring(p_name);
                    _in = _invoke(_out);
                    return;
                } catch (RemarshalException _exception) {
                    // retry (loop)
                } catch (ApplicationException _exception) {
                    String _exceptionId = _exception.getId();
                    if (_exceptionId.equals(JMSExceptionHelper.id())) {
                        throw JMSExceptionHelper.read(_exception
                                .getInputStream());
                    } else {
                        throw new UNKNOWN("Unexpected User Exception;"
                                + _exceptionId);
                    }
                } finally {
                    _releaseReply(_in);
                }
            } else {
                // try to use collocated version of this method
                ServantObject _so = _servant_preinvoke("unsubscribe",
                        _opsClass);
                if (_so != null) {
                    ServerSessionOperations _localServant = (RemoteConnectionOperations) _so.servant;
                    try {
                        // Any JMSException the servant throws leaves through the finally block, so
                        // postinvoke still runs before it propagates.
                        _localServant.unsubscribe(p_name);
                    } finally {
                        _servant_postinvoke(_so);
                    }
                    return;
                }
            }
        }
    }

    /**
     * Starts a consumer by id. Like deregisterConsumer, it writes one long and reads nothing back.
     */
    @Override
    public void startConsumer(long p_consumerId) throws JMSException {
        while (true) {
            if (!_is_local()) {
                // marshal the request and call through the delegate
                InputStream _in = null;
                try {
                    OutputStream _out = _request("startConsumer", true);
                    // Encoded with JavaLongHelper, the same as every consumer id in this stub.
                    JavaLongHelper.write(_out, p_consumerId);
                    _in = _invoke(_out);
                    return;
                } catch (RemarshalException _exception) {
                    // retry (loop)
                } catch (ApplicationException _exception) {
                    String _exceptionId = _exception.getId();
                    if (_exceptionId.equals(JMSExceptionHelper.id())) {
                        throw JMSExceptionHelper.read(_exception
                                .getInputStream());
                    } else {
                        throw new UNKNOWN("Unexpected User Exception;"
                                + _exceptionId);
                    }
                } finally {
                    _releaseReply(_in);
                }
            } else {
                // try to use collocated version of this method
                ServantObject _so = _servant_preinvoke("startConsumer",
                        _opsClass);
                if (_so != null) {
                    ServerSessionOperations _localServant = (RemoteConnectionOperations) _so.servant;
                    try {
                        // A local servant is called with the primitive id directly.
                        _localServant.startConsumer(p_consumerId);
                    } finally {
                        _servant_postinvoke(_so);
                    }
                    return;
                }
            }
        }
    }

    /**
     * TxServerSession operations.
     */
    @Override
    public void commit(Messages p_messages, SessionAckData[] p_acks)
            throws JMSException {
        // Commits a batch of messages together with session acknowledgements in one two-way call.
        // The messages are written before the acknowledgement sequence.
        while (true) {
            if (!_is_local()) {
                // marshal the request and call through the delegate
                InputStream _in = null;
                try {
                    OutputStream _out = _request("commit", true);
                    // MessagesHelper and SessionAckSeqHelper encode the two arguments in turn; the
                    // server decodes them in this order.
                    MessagesHelper.write(_out, p_messages);
                    SessionAckSeqHelper.write(_out, p_acks);
                    // Success is signalled only by a normal reply; a commit failure arrives as the
                    // JMSException handled below.
                    _in = _invoke(_out);
                    return;
                } catch (RemarshalException _exception) {
                    // retry (loop)
                } catch (ApplicationException _exception) {
                    String _exceptionId = _exception.getId();
                    if (_exceptionId.equals(JMSExceptionHelper.id())) {
                        throw JMSExceptionHelper.read(_exception
                                .getInputStream());
                    } else {
                        throw new UNKNOWN("Unexpected User Exception;"
                                + _exceptionId);
                    }
                } finally {
                    _releaseReply(_in);
                }
            } else {
                // try to use collocated version of this method
                ServantObject _so = _servant_preinvoke("commit", _opsClass);
                if (_so != null) {
                    // Transaction operations are viewed through TxServerSessionOperations.
                    TxServerSessionOperations _localServant = (RemoteConnectionOperations) _so.servant;
                    try {
                        _localServant.commit(p_messages, p_acks);
                    } finally {
                        _servant_postinvoke(_so);
                    }
                    return;
                }
            }
        }
    }

    @Override
    public void xa_prepare(otid_t p_otid, Messages p_messages,
            boolean p_sendsOnly) throws JMSException {
        // First phase of a two-phase commit for the transaction identified by p_otid. The request
        // is the transaction id, the messages and a boolean flag, in that order.
        while (true) {
            if (!_is_local()) {
                // marshal the request and call through the delegate
                InputStream _in = null;
                try {
                    OutputStream _out = _request("xa_prepare", true);
                    // otid_tHelper writes the transaction id; every xa_ operation here sends it
                    // first.
                    otid_tHelper.write(_out, p_otid);
                    MessagesHelper.write(_out, p_messages);
                    // The boolean is written after the messages and is passed to the server
                    // unchanged.
                    _out.write_boolean(p_sendsOnly);
                    _in = _invoke(_out);
                    return;
                } catch (RemarshalException _exception) {
                    // retry (loop)
                } catch (ApplicationException _exception) {
                    String _exceptionId = _exception.getId();
                    if (_exceptionId.equals(JMSExceptionHelper.id())) {
                        throw JMSExceptionHelper.read(_exception
                                .getInputStream());
                    } else {
                        throw new UNKNOWN("Unexpected User Exception;"
                                + _exceptionId);
                    }
                } finally {
                    _releaseReply(_in);
                }
            } else {
                // try to use collocated version of this method
                ServantObject _so = _servant_preinvoke("xa_prepare", _opsClass);
                if (_so != null) {
                    TxServerSessionOperations _localServant = (RemoteConnectionOperations) _so.servant;
                    try {
                        // The local servant receives the same otid_t and Messages objects the
                        // caller supplied.
                        _localServant.xa_prepare(p_otid, p_messages, p_sendsOnly);
                    } finally {
                        _servant_postinvoke(_so);
                    }
                    return;
                }
            }
        }
    }

    @Override
    public void one_phase(otid_t p_otid, Messages p_messages,
            SessionAckData[] p_acks) throws JMSException {
        // Single-call commit that carries the transaction id, messages and acknowledgements
        // together, in the same order as xa_prepare followed by the acknowledgements used in
        // commit.
        while (true) {
            if (!_is_local()) {
                // marshal the request and call through the delegate
                InputStream _in = null;
                try {
                    OutputStream _out = _request("one_phase", true);
                    otid_tHelper.write(_out, p_otid);
                    MessagesHelper.write(_out, p_messages);
                    // The acknowledgement sequence is written last, which makes this request the
                    // widest of the transaction calls.
                    SessionAckSeqHelper.write(_out, p_acks);
                    _in = _invoke(_out);
                    return;
                } catch (RemarshalException _exception) {
                    // retry (loop)
                } catch (ApplicationException _exception) {
                    String _exceptionId = _exception.getId();
                    if (_exceptionId.equals(JMSExceptionHelper.id())) {
                        throw JMSExceptionHelper.read(_exception
                                .getInputStream());
                    } else {
                        throw new UNKNOWN("Unexpected User Exception;"
                                + _exceptionId);
                    }
                } finally {
                    _releaseReply(_in);
                }
            } else {
                // try to use collocated version of this method
                ServantObject _so = _servant_preinvoke("one_phase", _opsClass);
                if (_so != null) {
                    TxServerSessionOperations _localServant = (RemoteConnectionOperations) _so.servant;
                    try {
                        // The same three objects go to the local servant without copying.
                        _localServant.one_phase(p_otid, p_messages, p_acks);
                    } finally {
                        _servant_postinvoke(_so);
                    }
                    return;
                }
            }
        }
    }

    @Override
    public void xa_commit(otid_t p_otid) throws JMSException {
        // Second-phase commit for a transaction that was already prepared; only the transaction id
        // is sent.
        while (true) {
            if (!_is_local()) {
                // marshal the request and call through the delegate
                InputStream _in = null;
                try {
                    OutputStream _out = _request("xa_commit", true);
                    // The transaction id is the entire request body.
                    otid_tHelper.write(_out, p_otid);
                    _in = _invoke(_out);
                    return;
                } catch (RemarshalException _exception) {
                    // retry (loop)
                } catch (ApplicationException _exception) {
                    String _exceptionId = _exception.getId();
                    if (_exceptionId.equals(JMSExceptionHelper.id())) {
                        throw JMSExceptionHelper.read(_exception
                                .getInputStream());
                    } else {
                        throw new UNKNOWN("Unexpected User Exception;"
                                + _exceptionId);
                    }
                } finally {
                    _releaseReply(_in);
                }
            } else {
                // try to use collocated version of this method
                ServantObject _so = _servant_preinvoke("xa_commit", _opsClass);
                if (_so != null) {
                    TxServerSessionOperations _localServant = (RemoteConnectionOperations) _so.servant;
                    try {
                        // A local commit runs synchronously inside this call, between preinvoke
                        // and postinvoke.
                        _localServant.xa_commit(p_otid);
                    } finally {
                        _servant_postinvoke(_so);
                    }
                    return;
                }
            }
        }
    }

    @Override
    public void xa_rollback(otid_t p_otid) throws JMSException {
        // Rolls back the transaction identified by p_otid; only the transaction id is sent.
        while (true) {
            if (!_is_local()) {
                // marshal the request and call through the delegate
                InputStream _in = null;
                try {
                    OutputStream _out = _request("xa_rollback", true);
                    // The request encoding is identical to xa_commit's; only the operation name
                    // tells the server which action to take.
                    otid_tHelper.write(_out, p_otid);
                    _in = _invoke(_out);
                    return;
                } catch (RemarshalException _exception) {
                    // retry (loop)
                } catch (ApplicationException _exception) {
                    String _exceptionId = _exception.getId();
                    if (_exceptionId.equals(JMSExceptionHelper.id())) {
                        throw JMSExceptionHelper.read(_exception
                                .getInputStream());
                    } else {
                        throw new UNKNOWN("Unexpected User Exception;"
                                + _exceptionId);
                    }
                } finally {
                    _releaseReply(_in);
                }
            } else {
                // try to use collocated version of this method
                ServantObject _so = _servant_preinvoke("xa_rollback", _opsClass);
                if (_so != null) {
                    TxServerSessionOperations _localServant = (RemoteConnectionOperations) _so.servant;
                    try {
                        _localServant.xa_rollback(p_otid);
                    } finally {
                        _servant_postinvoke(_so);
                    }
                    return;
                }
            }
        }
    }

    @Override
    public void xa_forget(otid_t p_otid) throws JMSException {
        // Tells the server to forget the transaction identified by p_otid; only the transaction id
        // is sent, and the reply body is empty.
        while (true) {
            if (!_is_local()) {
                // marshal the request and call through the delegate
                InputStream _in = null;
                try {
                    OutputStream _out = _request("xa_forget", true);
                    // The same single-argument encoding as xa_commit and xa_rollback.
                    otid_tHelper.write(_out, p_otid);
                    _in = _invoke(_out);
                    return;
                } catch (RemarshalException _exception) {
                    // retry (loop)
                } catch (ApplicationException _exception) {
                    String _exceptionId = _exception.getId();
                    if (_exceptionId.equals(JMSExceptionHelper.id())) {
                        throw JMSExceptionHelper.read(_exception
                                .getInputStream());
                    } else {
                        throw new UNKNOWN("Unexpected User Exception;"
                                + _exceptionId);
                    }
                } finally {
                    _releaseReply(_in);
                }
            } else {
                // try to use collocated version of this method
                ServantObject _so = _servant_preinvoke("xa_forget", _opsClass);
                if (_so != null) {
                    TxServerSessionOperations _localServant = (RemoteConnectionOperations) _so.servant;
                    try {
                        _localServant.xa_forget(p_otid);
                    } finally {
                        _servant_postinvoke(_so);
                    }
                    return;
                }
            }
        }
    }

    @Override
    public otid_t[] xa_recover() throws JMSException {
        // Requests the server's list of transaction ids, sending no arguments and decoding an
        // otid_t array from the reply.
        while (true) {
            if (!_is_local()) {
                // marshal the request and call through the delegate
                InputStream _in = null;
                try {
                    OutputStream _out = _request("xa_recover", true);
                    _in = _invoke(_out);
                    // xidsHelper decodes the whole sequence; an empty sequence yields a
                    // zero-length array.
                    return xidsHelper.read(_in);
                } catch (RemarshalException _exception) {
                    // retry (loop)
                } catch (ApplicationException _exception) {
                    String _exceptionId = _exception.getId();
                    if (_exceptionId.equals(JMSExceptionHelper.id())) {
                        throw JMSExceptionHelper.read(_exception
                                .getInputStream());
                    } else {
                        throw new UNKNOWN("Unexpected User Exception;"
                                + _exceptionId);
                    }
                } finally {
                    _releaseReply(_in);
                }
            } else {
                // try to use collocated version of this method
                ServantObject _so = _servant_preinvoke("xa_recover", _opsClass);
                if (_so != null) {
                    TxServerSessionOperations _localServant = (RemoteConnectionOperations) _so.servant;
                    otid_t[] result;
                    try {
                        // Locally, the servant's array is returned as is.
                        result = _localServant.xa_recover();
                    } finally {
                        _servant_postinvoke(_so);
                    }
                    return result;
                }
            }
        }
    }

    /**
     * Ends the transaction identified by p_otid, sending its id followed by the session
     * acknowledgements.
     */
    public void xa_end(otid_t p_otid, SessionAckData[] p_acks)
            throws JMSException {
        while (true) {
            if (!_is_local()) {
                // marshal the request and call through the delegate
                InputStream _in = null;
                try {
                    OutputStream _out = _request("xa_end", true);
                    otid_tHelper.write(_out, p_otid);
                    // Acknowledgements are encoded with the same SessionAckSeqHelper used by
                    // commit and one_phase.
                    SessionAckSeqHelper.write(_out, p_acks);
                    _in = _invoke(_out);
                    return;
                } catch (RemarshalException _exception) {
                    // retry (loop)
                } catch (ApplicationException _exception) {
                    String _exceptionId = _exception.getId();
                    if (_exceptionId.equals(JMSExceptionHelper.id())) {
                        throw JMSExceptionHelper.read(_exception
                                .getInputStream());
                    } else {
                        throw new UNKNOWN("Unexpected User Exception;"
                                + _exceptionId);
                    }
                } finally {
                    _releaseReply(_in);
                }
            } else {
                // try to use collocated version of this method
                ServantObject _so = _servant_preinvoke("xa_end", _opsClass);
                if (_so != null) {
                    TxServerSessionOperations _localServant = (RemoteConnectionOperations) _so.servant;
                    try {
                        _localServant.xa_end(p_otid, p_acks);
                    } finally {
                        _servant_postinvoke(_so);
                    }
                    return;
                }
            }
        }
    }

    /**
     * ServerSendBox operations.
     */
    public void send(byte[] p_data) throws JMSException {
        // Sends one message, already encoded as bytes; the bytes are the only argument.
        while (true) {
            if (!_is_local()) {
                // marshal the request and call through the delegate
                InputStream _in = null;
                try {
                    OutputStream _out = _request("send", true);
                    // MessageDataHelper writes the byte array; receive decodes replies with the
                    // same helper.
                    MessageDataHelper.write(_out, p_data);
                    _in = _invoke(_out);
                    return;
                } catch (RemarshalException _exception) {
                    // retry (loop)
                } catch (ApplicationException _exception) {
                    String _exceptionId = _exception.getId();
                    if (_exceptionId.equals(JMSExceptionHelper.id())) {
                        throw JMSExceptionHelper.read(_exception
                                .getInputStream());
                    } else {
                        throw new UNKNOWN("Unexpected User Exception;"
                                + _exceptionId);
                    }
                } finally {
                    _releaseReply(_in);
                }
            } else {
                // try to use collocated version of this method
                ServantObject _so = _servant_preinvoke("send", _opsClass);
                if (_so != null) {
                    ServerSendBoxOperations _localServant = (RemoteConnectionOperations) _so.servant;
                    try {
                        // The local servant receives the caller's array itself, so the caller
                        // should not modify it until the call returns.
                        _localServant.send(p_data);
                    } finally {
                        _servant_postinvoke(_so);
                    }
                    return;
                }
            }
        }
    }

    /**
     * Sends several messages in one request instead of calling send once for each message.
     */
    public void bulkSend(Messages p_messages) throws JMSException {
        while (true) {
            if (!_is_local()) {
                // marshal the request and call through the delegate
                InputStream _in = null;
                try {
                    OutputStream _out = _request("bulkSend", true);
                    // The whole Messages value is encoded in a single write, as commit does.
                    MessagesHelper.write(_out, p_messages);
                    _in = _invoke(_out);
                    return;
                } catch (RemarshalException _exception) {
                    // retry (loop)
                } catch (ApplicationException _exception) {
                    String _exceptionId = _exception.getId();
                    if (_exceptionId.equals(JMSExceptionHelper.id())) {
                        throw JMSExceptionHelper.read(_exception
                                .getInputStream());
                    } else {
                        throw new UNKNOWN("Unexpected User Exception;"
                                + _exceptionId);
                    }
                } finally {
                    _releaseReply(_in);
                }
            } else {
                // try to use collocated version of this method
                ServantObject _so = _servant_preinvoke("bulkSend", _opsClass);
                if (_so != null) {
                    ServerSendBoxOperations _localServant = (RemoteConnectionOperations) _so.servant;
                    try {
                        // The local path hands the Messages object straight to the servant.
                        _localServant.bulkSend(p_messages);
                    } finally {
                        _servant_postinvoke(_so);
                    }
                    return;
                }
            }
        }
    }

    /**
     * ServerReceiveBox operations.
     */
    public byte[] receive(long p_consumerId, long p_timeout)
            throws JMSException {
        // Fetches one message for a consumer, sending the consumer id and then the timeout, and
        // returns the message's bytes.
        while (true) {
            if (!_is_local()) {
                // marshal the request and call through the delegate
                InputStream _in = null;
                try {
                    OutputStream _out = _request("receive", true);
                    JavaLongHelper.write(_out, p_consumerId);
                    // The timeout follows the consumer id and uses the same long encoding.
                    JavaLongHelper.write(_out, p_timeout);
                    _in = _invoke(_out);
                    // The reply is the message bytes alone, decoded by MessageDataHelper.
                    return MessageDataHelper.read(_in);
                } catch (RemarshalException _exception) {
                    // retry (loop)
                } catch (ApplicationException _exception) {
                    String _exceptionId = _exception.getId();
                    if (_exceptionId.equals(JMSExceptionHelper.id())) {
                        throw JMSExceptionHelper.read(_exception
                                .getInputStream());
                    } else {
                        throw new UNKNOWN("Unexpected User Exception;"
                                + _exceptionId);
                    }
                } finally {
                    _releaseReply(_in);
                }
            } else {
                // try to use collocated version of this method
                ServantObject _so = _servant_preinvoke("receive", _opsClass);
                if (_so != null) {
                    ServerReceiveBoxOperations _localServant = (RemoteConnectionOperations) _so.servant;
                    byte[] result;
                    try {
                        // Locally, the servant's own byte array is returned.
                        result = _localServant.receive(p_consumerId, p_timeout);
                    } finally {
                        _servant_postinvoke(_so);
                    }
                    return result;
                }
            }
        }
    }

    /**
     * Fetches a batch of messages for a consumer. The return value holds the messages, and the
     * IntHolder out parameter receives the reply's second value.
     */
    @Override
    public Messages bulkReceive(long p_consumerId, int p_maxCount,
            int p_maxBytes, long p_tmpL, IntHolder p_receivedBytes)
            throws JMSException {
        while (true) {
            if (!_is_local()) {
                // marshal the request and call through the delegate
                InputStream _in = null;
                try {
                    OutputStream _out = _request("bulkReceive", true);
                    JavaLongHelper.write(_out, p_consumerId);
                    // The two int limits are written with write_long, because a CORBA long is 32
                    // bits wide like a Java int. They follow the consumer id, and p_tmpL comes
                    // after them.
                    _out.write_long(p_maxCount);
                    _out.write_long(p_maxBytes);
                    JavaLongHelper.write(_out, p_tmpL);
                    _in = _invoke(_out);
                    // The Messages result must be read before the out parameter, because the reply
                    // stores the return value first.
                    Messages result = MessagesHelper.read(_in);
                    // p_receivedBytes must not be null on this path, because its value field is
                    // assigned directly. If decoding fails before this line, the holder keeps its
                    // old value.
                    p_receivedBytes.value = _in.read_long();
                    return result;
                } catch (RemarshalException _exception) {
                    // retry (loop)
                } catch (ApplicationException _exception) {
                    String _exceptionId = _exception.getId();
                    if (_exceptionId.equals(JMSExceptionHelper.id())) {
                        throw JMSExceptionHelper.read(_exception
                                .getInputStream());
                    } else {
                        throw new UNKNOWN("Unexpected User Exception;"
                                + _exceptionId);
                    }
                } finally {
                    _releaseReply(_in);
                }
            } else {
                // try to use collocated version of this method
                ServantObject _so = _servant_preinvoke("bulkReceive", _opsClass);
                if (_so != null) {
                    ServerReceiveBoxOperations _localServant = (RemoteConnectionOperations) _so.servant;
                    Messages result;
                    try {
                        // Locally, the servant gets the caller's own IntHolder and fills it
                        // itself; no decoding takes place.
                        result = _localServant.bulkReceive(p_consumerId, p_maxCount,
                                p_maxBytes, p_tmpL, p_receivedBytes);
                    } finally {
                        _servant_postinvoke(_so);
                    }
                    return result;
                }
            }
        }
    }

    /**
     * Acknowledges one message for a consumer. The consumer id and the message id are both sent as
     * longs, in that order.
     */
    public void acknowledge(long p_consumerId, long p_messageNumId)
            throws JMSException {
        while (true) {
            if (!_is_local()) {
                // marshal the request and call through the delegate
                InputStream _in = null;
                try {
                    OutputStream _out = _request("acknowledge", true);
                    JavaLongHelper.write(_out, p_consumerId);
                    // The message id follows the consumer id; both use JavaLongHelper, so swapping
                    // them would not be caught on the wire.
                    JavaLongHelper.write(_out, p_messageNumId);
                    _in = _invoke(_out);
                    return;
                } catch (RemarshalException _exception) {
                    // retry (loop)
                } catch (ApplicationException _exception) {
                    String _exceptionId = _exception.getId();
                    if (_exceptionId.equals(JMSExceptionHelper.id())) {
                        throw JMSExceptionHelper.read(_exception
                                .getInputStream());
                    } else {
                        throw new UNKNOWN("Unexpected User Exception;"
                                + _exceptionId);
                    }
                } finally {
                    _releaseReply(_in);
                }
            } else {
                // try to use collocated version of this method
                ServantObject _so = _servant_preinvoke("acknowledge", _opsClass);
                if (_so != null) {
                    ServerReceiveBoxOperations _localServant = (RemoteConnectionOperations) _so.servant;
                    try {
                        // The two primitive ids are passed to the local servant unchanged.
                        _localServant.acknowledge(p_consumerId, p_messageNumId);
                    } finally {
                        _servant_postinvoke(_so);
                    }
                    return;
                }
            }
        }
    }

    /**
     * Acknowledges several messages of one consumer in a single call: the consumer id goes first,
     * then the id sequence.
     */
    public void bulkAcknowledge(long p_consumerId, long[] p_messageIds)
            throws JMSException {
        while (true) {
            if (!_is_local()) {
                // marshal the request and call through the delegate
                InputStream _in = null;
                try {
                    OutputStream _out = _request("bulkAcknowledge", true);
                    JavaLongHelper.write(_out, p_consumerId);
                    // JavaLongsHelper encodes the whole long array, including a zero-length one.
                    JavaLongsHelper.write(_out, p_messageIds);
                    _in = _invoke(_out);
                    return;
                } catch (RemarshalException _exception) {
                    // retry (loop)
                } catch (ApplicationException _exception) {
                    String _exceptionId = _exception.getId();
                    if (_exceptionId.equals(JMSExceptionHelper.id())) {
                        throw JMSExceptionHelper.read(_exception
                                .getInputStream());
                    } else {
                        throw new UNKNOWN("Unexpected User Exception;"
                                + _exceptionId);
                    }
                } finally {
                    _releaseReply(_in);
                }
            } else {
                // try to use collocated version of this method
                ServantObject _so = _servant_preinvoke("bulkAcknowledge",
                        _opsClass);
                if (_so != null) {
                    ServerReceiveBoxOperations _localServant = (RemoteConnectionOperations) _so.servant;
                    try {
                        // The local servant receives the caller's array reference.
                        _localServant.bulkAcknowledge(p_consumerId, p_messageIds);
                    } finally {
                        _servant_postinvoke(_so);
                    }
                    return;
                }
            }
        }
    }

    /**
     * Acknowledges on behalf of sessions by sending one sequence of SessionAckData records.
     */
    @Override
    public void bulkAcknowledgeSession(SessionAckData[] p_transActs)
            throws JMSException {
        while (true) {
            if (!_is_local()) {
                // marshal the request and call through the delegate
                InputStream _in = null;
                try {
                    OutputStream _out = _request("bulkAcknowledgeSession", true);
                    // The same sequence encoding as commit and xa_end, but sent here with no
                    // messages or transaction id.
                    SessionAckSeqHelper.write(_out, p_transActs);
                    _in = _invoke(_out);
                    return;
                } catch (RemarshalException _exception) {
                    // retry (loop)
                } catch (ApplicationException _exception) {
                    String _exceptionId = _exception.getId();
                    if (_exceptionId.equals(JMSExceptionHelper.id())) {
                        // This branch follows the same pattern as the other operations, written on
                        // a single line.
                        throw JMSExceptionHelper.read(_exception.getInputStream());
                    } else {
                        throw new UNKNOWN("Unexpected User Exception;" + _exceptionId);
                    }
                } finally {
                    _releaseReply(_in);
                }
            } else {
                // try to use collocated version of this method
                ServantObject _so = _servant_preinvoke("bulkAcknowledgeSession",
                        _opsClass);
                if (_so != null) {
                    ServerReceiveBoxOperations _localServant = (RemoteConnectionOperations) _so.servant;
                    try {
                        _localServant.bulkAcknowledgeSession(p_transActs);
                    } finally {
                        _servant_postinvoke(_so);
                    }
                    return;
                }
            }
        }
    }

    /**
     * HeartBeat operations.
     */
    public boolean isAlive() {
        // Heartbeat check returning the server's boolean. It declares no JMSException, so every
        // user-exception reply becomes UNKNOWN, and a failed invocation surfaces as a CORBA system
        // exception rather than as false.
        while (true) {
            if (!_is_local()) {
                // marshal the request and call through the delegate
                InputStream _in = null;
                try {
                    OutputStream _out = _request("isAlive", true);
                    _in = _invoke(_out);
                    // The reply body is a single boolean.
                    return _in.read_boolean();
                } catch (RemarshalException _exception) {
                    // retry (loop)
                } catch (ApplicationException _exception) {
                    String _exceptionId = _exception.getId();
                    // With no declared user exceptions, the id is not matched against anything and
                    // goes straight into the UNKNOWN message.
                    throw new UNKNOWN("Unexpected User Exception;" + _exceptionId);
                } finally {
                    _releaseReply(_in);
                }
            } else {
                // try to use collocated version of this method
                ServantObject _so = _servant_preinvoke("isAlive", _opsClass);
                if (_so != null) {
                    HeartBeatOperations _localServant = (RemoteConnectionOperations) _so.servant;
                    boolean result;
                    try {
                        // Locally, this reports whatever the servant returns, with no network
                        // round trip involved.
                        result = _localServant.isAlive();
                    } finally {
                        _servant_postinvoke(_so);
                    }
                    return result;
                }
            }
        }
    }

    /**
     * RemoteConnection operations.
     */
    @Override
    public void initialize() throws JMSException {
        // Connection lifecycle call with no arguments and no result; the server either completes
        // it or reports a JMSException.
        while (true) {
            if (!_is_local()) {
                // marshal the request and call through the delegate
                InputStream _in = null;
                try {
                    OutputStream _out = _request("initialize", true);
                    // The request carries only the operation name, so the server acts on this
                    // connection object alone.
                    _in = _invoke(_out);
                    return;
                } catch (RemarshalException _exception) {
                    // retry (loop)
                } catch (ApplicationException _exception) {
                    String _exceptionId = _exception.getId();
                    if (_exceptionId.equals(JMSExceptionHelper.id())) {
                        throw JMSExceptionHelper.read(_exception
                                .getInputStream());
                    } else {
                        throw new UNKNOWN("Unexpected User Exception;"
                                + _exceptionId);
                    }
                } finally {
                    _releaseReply(_in);
                }
            } else {
                // try to use collocated version of this method
                ServantObject _so = _servant_preinvoke("initialize", _opsClass);
                if (_so != null) {
                    // Lifecycle operations need no narrower view, so the servant is held as
                    // RemoteConnectionOperations itself.
                    RemoteConnectionOperations _localServant = (RemoteConnectionOperations) _so.servant;
                    try {
                        _localServant.initialize();
                    } finally {
                        _servant_postinvoke(_so);
                    }
                    return;
                }
            }
        }
    }

    @Override
    public void start() throws JMSException {
        // Starts the connection; like initialize, it sends no arguments and expects an empty
        // reply.
        while (true) {
            if (!_is_local()) {
                // marshal the request and call through the delegate
                InputStream _in = null;
                try {
                    OutputStream _out = _request("start", true);
                    _in = _invoke(_out);
                    return;
                } catch (RemarshalException _exception) {
                    // retry (loop)
                } catch (ApplicationException _exception) {
                    String _exceptionId = _exception.getId();
                    if (_exceptionId.equals(JMSExceptionHelper.id())) {
                        throw JMSExceptionHelper.read(_exception
                                .getInputStream());
                    } else {
                        throw new UNKNOWN("Unexpected User Exception;"
                                + _exceptionId);
                    }
                } finally {
                    _releaseReply(_in);
                }
            } else {
                // try to use collocated version of this method
                ServantObject _so = _servant_preinvoke("start", _opsClass);
                if (_so != null) {
                    RemoteConnectionOperations _localServant = (RemoteConnectionOperations) _so.servant;
                    try {
                        // The local servant's start runs on the caller's thread before postinvoke.
                        _localServant.start();
                    } finally {
                        _servant_postinvoke(_so);
                    }
                    return;
                }
            }
        }
    }

    @Override
    public void stop() throws JMSException {
        // Stops the connection, with the same empty request and reply as start.
        while (true) {
            if (!_is_local()) {
                // marshal the request and call through the delegate
                InputStream _in = null;
                try {
                    OutputStream _out = _request("stop", true);
                    _in = _invoke(_out);
                    return;
                } catch (RemarshalException _exception) {
                    // retry (loop)
                } catch (ApplicationException _exception) {
                    String _exceptionId = _exception.getId();
                    if (_exceptionId.equals(JMSExceptionHelper.id())) {
                        throw JMSExceptionHelper.read(_exception
                                .getInputStream());
                    } else {
                        throw new UNKNOWN("Unexpected User Exception;"
                                + _exceptionId);
                    }
                } finally {
                    _releaseReply(_in);
                }
            } else {
                // try to use collocated version of this method
                ServantObject _so = _servant_preinvoke("stop", _opsClass);
                if (_so != null) {
                    RemoteConnectionOperations _localServant = (RemoteConnectionOperations) _so.servant;
                    try {
                        // Any JMSException from the servant propagates after postinvoke completes.
                        _localServant.stop();
                    } finally {
                        _servant_postinvoke(_so);
                    }
                    return;
                }
            }
        }
    }

    @Override
    public void close() throws JMSException {
        // Closes the connection on the server. Nothing here marks the stub as closed, so later
        // calls on it are still sent.
        while (true) {
            if (!_is_local()) {
                // marshal the request and call through the delegate
                InputStream _in = null;
                try {
                    OutputStream _out = _request("close", true);
                    _in = _invoke(_out);
                    return;
                } catch (RemarshalException _exception) {
                    // retry (loop)
                } catch (ApplicationException _exception) {
                    String _exceptionId = _exception.getId();
                    if (_exceptionId.equals(JMSExceptionHelper.id())) {
                        throw JMSExceptionHelper.read(_exception
                                .getInputStream());
                    } else {
                        throw new UNKNOWN("Unexpected User Exception;"
                                + _exceptionId);
                    }
                } finally {
                    _releaseReply(_in);
                }
            } else {
                // try to use collocated version of this method
                ServantObject _so = _servant_preinvoke("close", _opsClass);
                if (_so != null) {
                    RemoteConnectionOperations _localServant = (RemoteConnectionOperations) _so.servant;
                    try {
                        // A local close also runs between preinvoke and postinvoke, so the servant
                        // is released even if closing fails.
                        _localServant.close();
                    } finally {
                        _servant_postinvoke(_so);
                    }
                    return;
                }
            }
        }
    }

    @Override
    public int get_timeout() throws JMSException {
        // Reads the connection's timeout as an int; the request carries no arguments.
        while (true) {
            if (!_is_local()) {
                // marshal the request and call through the delegate
                InputStream _in = null;
                try {
                    OutputStream _out = _request("get_timeout", true);
                    _in = _invoke(_out);
                    // read_long decodes a 32-bit CORBA long, which maps directly to the Java int
                    // result.
                    return _in.read_long();
                } catch (RemarshalException _exception) {
                    // retry (loop)
                } catch (ApplicationException _exception) {
                    String _exceptionId = _exception.getId();
                    if (_exceptionId.equals(JMSExceptionHelper.id())) {
                        throw JMSExceptionHelper.read(_exception
                                .getInputStream());
                    } else {
                        throw new UNKNOWN("Unexpected User Exception;"
                                + _exceptionId);
                    }
                } finally {
                    _releaseReply(_in);
                }
            } else {
                // try to use collocated version of this method
                ServantObject _so = _servant_preinvoke("get_timeout", _opsClass);
                if (_so != null) {
                    RemoteConnectionOperations _localServant = (RemoteConnectionOperations) _so.servant;
                    int result;
                    try {
                        // The servant's int is returned directly on the local path.
                        result = _localServant.get_timeout();
                    } finally {
                        _servant_postinvoke(_so);
                    }
                    return result;
                }
            }
        }
    }

    @Override
    public boolean set_timeout(int p_timeout) throws JMSException {
        // Sets the timeout and returns the server's boolean answer.
        while (true) {
            if (!_is_local()) {
                // marshal the request and call through the delegate
                InputStream _in = null;
                try {
                    OutputStream _out = _request("set_timeout", true);
                    // The int timeout is written as a 32-bit CORBA long, the mirror of how
                    // get_timeout reads it.
                    _out.write_long(p_timeout);
                    _in = _invoke(_out);
                    // The reply is one boolean; its meaning is defined by the server.
                    return _in.read_boolean();
                } catch (RemarshalException _exception) {
                    // retry (loop)
                } catch (ApplicationException _exception) {
                    String _exceptionId = _exception.getId();
                    if (_exceptionId.equals(JMSExceptionHelper.id())) {
                        throw JMSExceptionHelper.read(_exception
                                .getInputStream());
                    } else {
                        throw new UNKNOWN("Unexpected User Exception;"
                                + _exceptionId);
                    }
                } finally {
                    _releaseReply(_in);
                }
            } else {
                // try to use collocated version of this method
                ServantObject _so = _servant_preinvoke("set_timeout", _opsClass);
                if (_so != null) {
                    RemoteConnectionOperations _localServant = (RemoteConnectionOperations) _so.servant;
                    boolean result;
                    try {
                        // The local servant decides the boolean result itself.
                        result = _localServant.set_timeout(p_timeout);
                    } finally {
                        _servant_postinvoke(_so);
                    }
                    return result;
                }
            }
        }
    }

    /**
     * The ORB consults this list of repository ids to answer type queries on the stub. The shared
     * static array itself is returned, so all seven ids are reported for every operation group.
     */
    public String[] _ids() {
        return _interfaces;
    }

    /**
     * Loads a class by name, reporting a missing class as NoClassDefFoundError.
     */
    static Class classForName(String className) {
        // Uses Class.forName with the caller's class loader. A missing class becomes
        // NoClassDefFoundError, an Error, so during the static initialization of _opsClass it
        // propagates as is instead of being wrapped in ExceptionInInitializerError.
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException ex) {
            // Only the message of the ClassNotFoundException is carried over; its stack trace and
            // cause are not attached.
            throw new NoClassDefFoundError(ex.getMessage());
        }
    }
}
