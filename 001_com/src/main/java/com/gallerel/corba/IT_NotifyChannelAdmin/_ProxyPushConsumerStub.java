/*
 * Client-side CORBA stub for a notification channel's proxy push consumer: every method sends one
 * call either straight to an in-process servant or as a marshalled request over the ORB. Each
 * method runs the same loop. When _is_local is true, _servant_preinvoke hands out a servant
 * checked against _opsClass, the call goes to it, and _servant_postinvoke always follows.
 * Otherwise _request opens a request by operation name, helper classes write the arguments in
 * declaration order, _invoke sends it, helpers read the reply, and _releaseReply runs in finally.
 * A RemarshalException restarts the loop; declared user exceptions are matched by repository id
 * and rebuilt, and any other ApplicationException becomes CORBA UNKNOWN.
 */
package com.gallerel.corba.IT_NotifyChannelAdmin;

import org.omg.CORBA.Any;
import org.omg.CORBA.UNKNOWN;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.RemarshalException;
import org.omg.CORBA.portable.ServantObject;
import org.omg.CosEventChannelAdmin.AlreadyConnected;
import org.omg.CosEventChannelAdmin.AlreadyConnectedHelper;
import org.omg.CosEventComm.DisconnectedHelper;
import org.omg.CosEventComm.PushSupplier;
import org.omg.CosEventComm.PushSupplierHelper;
import org.omg.CosNotification.EventType;
import org.omg.CosNotification.EventTypeSeqHelper;
import org.omg.CosNotification.NamedPropertyRangeSeqHelper;
import org.omg.CosNotification.NamedPropertyRangeSeqHolder;
import org.omg.CosNotification.Property;
import org.omg.CosNotification.QoSPropertiesHelper;
import org.omg.CosNotification.UnsupportedQoS;
import org.omg.CosNotification.UnsupportedQoSHelper;
import org.omg.CosNotifyChannelAdmin.ObtainInfoMode;
import org.omg.CosNotifyChannelAdmin.ObtainInfoModeHelper;
import org.omg.CosNotifyChannelAdmin.ProxyType;
import org.omg.CosNotifyComm.InvalidEventType;
import org.omg.CosNotifyComm.InvalidEventTypeHelper;
import org.omg.CosNotifyFilter.Filter;
import org.omg.CosNotifyFilter.FilterHelper;
import org.omg.CosNotifyFilter.FilterIDHelper;
import org.omg.CosNotifyFilter.FilterIDSeqHelper;
import org.omg.CosNotifyFilter.FilterNotFound;
import org.omg.CosNotifyFilter.FilterNotFoundHelper;

/**
 * Implements this package's ProxyPushConsumer and NotifyProxyConsumer views and the standard
 * CosNotifyChannelAdmin ProxyPushConsumer view, so one reference serves callers of any of them;
 * the ObjectImpl calls used below (_is_local, _request, _invoke and the rest) all go through the
 * delegate the ORB attaches to this stub.
 */
public class _ProxyPushConsumerStub extends ObjectImpl implements ProxyPushConsumer, NotifyProxyConsumer, org.omg.CosNotifyChannelAdmin.ProxyPushConsumer {
   
    /**
     * Registers a filter object with the proxy and returns the integer filter ID that get_filter
     * and remove_filter later take; the Filter goes out as an object reference, and the int comes
     * back in the reply body.
     */
    public int add_filter(Filter filter) {
        // The endless loop lets both paths start over: a null servant or a remarshal request sends
        // control back here, where the local or remote choice is made again. Each successful pass
        // leaves by return or by a thrown exception.
        while(true) {
            if (_is_local()) {
                // Passing _opsClass lets the ORB check that the servant implements the operations
                // interface before handing it out for a direct Java call.
                ServantObject _so = _servant_preinvoke("add_filter", _opsClass);
                // A null result means no servant can be used for this direct call, so the loop
                // goes back to the _is_local test instead of dereferencing null.
                if (_so == null) {
                    continue;
                }
                // The cast relies on the servant matching _opsClass, which is the type preinvoke
                // was asked to check.
                ProxyPushConsumerOperations _self = (ProxyPushConsumerOperations) _so.servant;
                try {
                    return _self.add_filter(filter);
                } finally {
                    // Postinvoke sits in finally so it is paired with every successful preinvoke,
                    // even when the servant throws; the pairing holds only if no code path leaves
                    // between the two calls without passing through here.
                    _servant_postinvoke(_so);
                }
            }

            // Both streams start as null so the finally block can call _releaseReply when _request
            // or _invoke throws before any reply exists.
            OutputStream _output = null;
            InputStream _input = null;
            try {
                // The second argument true asks for a reply, so the call waits for the result
                // rather than being sent one-way.
                _output = _request("add_filter", true);
                FilterHelper.write(_output, filter);
                _input = _invoke(_output);
                // The result is read only after _invoke returns, from the reply stream, in the
                // order the operation defines; here that is the single int filter ID.
                int _result =FilterIDHelper.read(_input);
                return _result;
            } catch(RemarshalException _exception) {
                continue;
            } catch(ApplicationException _exception) {
                String _exception_id = _exception.getId();
                throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
            } finally {
                // Runs on every exit from the try, including the remarshal continue, so each pass
                // releases its own reply before the next request is built.
                _releaseReply(_input);
            }
        }
    }

    /**
     * Turns the checked ClassNotFoundException into NoClassDefFoundError, an Error, so the lookup
     * can sit in a static field initializer, which may not throw checked exceptions.
     */
    static Class classForName(String className)
    {
        try { return Class.forName(className); }
        catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        } 
    } 

    /**
     * Loaded once during class initialization and shared by every local-path call as the expected
     * servant type; if the operations class cannot be found, initializing this stub class fails
     * with the error from classForName.
     */
    public static final Class _opsClass = classForName("com.gallerel.corba.IT_NotifyChannelAdmin.ProxyPushConsumerOperations");

    /**
     * Attaches a push supplier reference to this proxy; AlreadyConnected is the only user
     * exception this method decodes.
     */
    public void connect_any_push_supplier(PushSupplier push_supplier)throws AlreadyConnected {
        while(true) {
            if (_is_local()) {
                ServantObject _so = _servant_preinvoke("connect_any_push_supplier", _opsClass);
                if (_so == null) {
                    continue;
                }
                ProxyPushConsumerOperations _self = (ProxyPushConsumerOperations) _so.servant;
                try {
                    _self.connect_any_push_supplier(push_supplier);
                } finally {
                    _servant_postinvoke(_so);
                }
                // The explicit return is required for void methods: without it the while(true)
                // would loop and call the servant a second time.
                return;
            }

            OutputStream _output = null;
            InputStream _input = null;
            try {
                _output = _request("connect_any_push_supplier", true);
                PushSupplierHelper.write(_output, push_supplier);
                _input = _invoke(_output);
                // Nothing is read from the reply because the operation returns nothing; returning
                // right after _invoke still lets finally release the reply.
                return;
            } catch(RemarshalException _exception) {
                continue;
            } catch(ApplicationException _exception) {
                String _exception_id = _exception.getId();
                // The reply's repository id is compared with the helper's id. On a match, the
                // exception body is unmarshalled from the exception's own input stream and thrown
                // as the typed Java exception; any other id falls through to UNKNOWN.
                if (_exception_id.equals(AlreadyConnectedHelper.id())) {
                    throw( AlreadyConnectedHelper.read(_exception.getInputStream()) );
                } else {
                    throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
                }
            } finally {
                _releaseReply(_input);
            }
        }
    }

    /**
     * Sends an operation with no arguments and no result, so only the request header built by
     * _request goes out.
     */
    public void disconnect_push_consumer() {
        while(true) {
            if (_is_local()) {
                ServantObject _so = _servant_preinvoke("disconnect_push_consumer", _opsClass);
                if (_so == null) {
                    continue;
                }
                ProxyPushConsumerOperations _self = (ProxyPushConsumerOperations) _so.servant;
                try {
                    _self.disconnect_push_consumer();
                } finally {
                    _servant_postinvoke(_so);
                }
                return;
            }

            OutputStream _output = null;
            InputStream _input = null;
            try {
                _output = _request("disconnect_push_consumer", true);
                // The reply carries no body; the call succeeds once _invoke returns without
                // throwing.
                _input = _invoke(_output);
                return;
            } catch(RemarshalException _exception) {
                continue;
            } catch(ApplicationException _exception) {
                String _exception_id = _exception.getId();
                throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
            } finally {
                _releaseReply(_input);
            }
        }
    }

    /**
     * Fetches the IDs of all filters attached to the proxy as an int array read by the sequence
     * helper; an empty sequence reads as a zero-length array.
     */
    public int[] get_all_filters() {
        while(true) {
            if (_is_local()) {
                ServantObject _so = _servant_preinvoke("get_all_filters", _opsClass);
                if (_so == null) {
                    continue;
                }
                ProxyPushConsumerOperations _self = (ProxyPushConsumerOperations) _so.servant;
                try {
                    return _self.get_all_filters();
                } finally {
                    _servant_postinvoke(_so);
                }
            }

            OutputStream _output = null;
            InputStream _input = null;
            try {
                _output = _request("get_all_filters", true);
                _input = _invoke(_output);
                // The whole sequence, length prefix first, is decoded in one helper call before
                // returning.
                int[] _result =FilterIDSeqHelper.read(_input);
                return _result;
            } catch(RemarshalException _exception) {
                continue;
            } catch(ApplicationException _exception) {
                String _exception_id = _exception.getId();
                throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
            } finally {
                _releaseReply(_input);
            }
        }
    }

    /**
     * Looks up the Filter reference for a filter ID returned earlier by add_filter; the int goes
     * out through FilterIDHelper, and FilterNotFound is the only typed failure.
     */
    public Filter get_filter(int filter)throws FilterNotFound {
        while(true) {
            if (_is_local()) {
                ServantObject _so = _servant_preinvoke("get_filter", _opsClass);
                if (_so == null) {
                    continue;
                }
                ProxyPushConsumerOperations _self = (ProxyPushConsumerOperations) _so.servant;
                try {
                    return _self.get_filter(filter);
                } finally {
                    _servant_postinvoke(_so);
                }
            }

            OutputStream _output = null;
            InputStream _input = null;
            try {
                _output = _request("get_filter", true);
                FilterIDHelper.write(_output, filter);
                _input = _invoke(_output);
                // The reply holds an object reference, so the caller receives a Filter reference
                // that may itself be a stub for a remote object.
                Filter _result =FilterHelper.read(_input);
                return _result;
            } catch(RemarshalException _exception) {
                continue;
            } catch(ApplicationException _exception) {
                String _exception_id = _exception.getId();
                if (_exception_id.equals(FilterNotFoundHelper.id())) {
                    throw( FilterNotFoundHelper.read(_exception.getInputStream()) );
                } else {
                    throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
                }
            } finally {
                _releaseReply(_input);
            }
        }
    }

    /**
     * Returns the proxy's QoS settings as a Property array read with QoSPropertiesHelper, the same
     * helper set_qos uses to write them.
     */
    public Property[] get_qos() {
        while(true) {
            if (_is_local()) {
                ServantObject _so = _servant_preinvoke("get_qos", _opsClass);
                if (_so == null) {
                    continue;
                }
                ProxyPushConsumerOperations _self = (ProxyPushConsumerOperations) _so.servant;
                try {
                    return _self.get_qos();
                } finally {
                    _servant_postinvoke(_so);
                }
            }

            OutputStream _output = null;
            InputStream _input = null;
            try {
                _output = _request("get_qos", true);
                _input = _invoke(_output);
                Property[] _result =QoSPropertiesHelper.read(_input);
                return _result;
            } catch(RemarshalException _exception) {
                continue;
            } catch(ApplicationException _exception) {
                String _exception_id = _exception.getId();
                throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
            } finally {
                _releaseReply(_input);
            }
        }
    }

    /**
     * Asks the proxy which event types it has been offered and returns them as an EventType array;
     * no arguments are sent.
     */
    public EventType[] obtain_offered_types_for_proxy() {
        while(true) {
            if (_is_local()) {
                ServantObject _so = _servant_preinvoke("obtain_offered_types_for_proxy", _opsClass);
                if (_so == null) {
                    continue;
                }
                ProxyPushConsumerOperations _self = (ProxyPushConsumerOperations) _so.servant;
                try {
                    return _self.obtain_offered_types_for_proxy();
                } finally {
                    _servant_postinvoke(_so);
                }
            }

            OutputStream _output = null;
            InputStream _input = null;
            try {
                _output = _request("obtain_offered_types_for_proxy", true);
                _input = _invoke(_output);
                EventType[] _result =EventTypeSeqHelper.read(_input);
                return _result;
            } catch(RemarshalException _exception) {
                continue;
            } catch(ApplicationException _exception) {
                String _exception_id = _exception.getId();
                throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
            } finally {
                _releaseReply(_input);
            }
        }
    }

    /**
     * Returns the subscription event types; the mode argument is written as an enum by
     * ObtainInfoModeHelper before _invoke, and the reply is a plain EventType sequence.
     */
    public EventType[] obtain_subscription_types(ObtainInfoMode mode) {
        while(true) {
            if (_is_local()) {
                ServantObject _so = _servant_preinvoke("obtain_subscription_types", _opsClass);
                if (_so == null) {
                    continue;
                }
                ProxyPushConsumerOperations _self = (ProxyPushConsumerOperations) _so.servant;
                try {
                    return _self.obtain_subscription_types(mode);
                } finally {
                    _servant_postinvoke(_so);
                }
            }

            OutputStream _output = null;
            InputStream _input = null;
            try {
                _output = _request("obtain_subscription_types", true);
                ObtainInfoModeHelper.write(_output, mode);
                _input = _invoke(_output);
                EventType[] _result =EventTypeSeqHelper.read(_input);
                return _result;
            } catch(RemarshalException _exception) {
                continue;
            } catch(ApplicationException _exception) {
                String _exception_id = _exception.getId();
                throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
            } finally {
                _releaseReply(_input);
            }
        }
    }

    /**
     * Tells the proxy which event types the supplier starts and stops offering; InvalidEventType
     * is the only user exception decoded.
     */
    public void offer_change(EventType[] added, EventType[] removed)throws InvalidEventType {
        while(true) {
            if (_is_local()) {
                ServantObject _so = _servant_preinvoke("offer_change", _opsClass);
                if (_so == null) {
                    continue;
                }
                ProxyPushConsumerOperations _self = (ProxyPushConsumerOperations) _so.servant;
                try {
                    _self.offer_change(added, removed);
                } finally {
                    _servant_postinvoke(_so);
                }
                return;
            }

            OutputStream _output = null;
            InputStream _input = null;
            try {
                _output = _request("offer_change", true);
                // The two sequences are written back to back and read by the receiver by position,
                // so added must precede removed; with added holding one type and removed empty,
                // the body is a one-element sequence followed by a zero-length one.
                EventTypeSeqHelper.write(_output, added);
                EventTypeSeqHelper.write(_output, removed);
                _input = _invoke(_output);
                return;
            } catch(RemarshalException _exception) {
                continue;
            } catch(ApplicationException _exception) {
                String _exception_id = _exception.getId();
                if (_exception_id.equals(InvalidEventTypeHelper.id())) {
                    throw( InvalidEventTypeHelper.read(_exception.getInputStream()) );
                } else {
                    throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
                }
            } finally {
                _releaseReply(_input);
            }
        }
    }

    /**
     * Read of an attribute: the local path calls the Java accessor, while the remote path asks for
     * the operation named with a _get_ prefix, which is how IDL attribute reads travel on the
     * wire.
     */
    public ProxyConsumerInfo proxy_info() {
        while(true) {
            if (_is_local()) {
                ServantObject _so = _servant_preinvoke("proxy_info", _opsClass);
                if (_so == null) {
                    continue;
                }
                ProxyPushConsumerOperations _self = (ProxyPushConsumerOperations) _so.servant;
                try {
                    return _self.proxy_info();
                } finally {
                    _servant_postinvoke(_so);
                }
            }

            OutputStream _output = null;
            InputStream _input = null;
            try {
                _output = _request("_get_proxy_info", true);
                _input = _invoke(_output);
                ProxyConsumerInfo _result =ProxyConsumerInfoHelper.read(_input);
                return _result;
            } catch(RemarshalException _exception) {
                continue;
            } catch(ApplicationException _exception) {
                String _exception_id = _exception.getId();
                // Attribute reads build the UNKNOWN message as "Unexpected UserException : " plus
                // the id, a different text from the one used by operations, so log matching has to
                // allow for both forms.
                throw new UNKNOWN("Unexpected UserException : " + _exception_id);
            } finally {
                _releaseReply(_input);
            }
        }
    }

    /**
     * Another attribute read sent as _get_proxy_name; the string comes back as a bare CORBA
     * string, so the stream's read_string decodes it without a helper.
     */
    public String proxy_name() {
        while(true) {
            if (_is_local()) {
                ServantObject _so = _servant_preinvoke("proxy_name", _opsClass);
                if (_so == null) {
                    continue;
                }
                ProxyPushConsumerOperations _self = (ProxyPushConsumerOperations) _so.servant;
                try {
                    return _self.proxy_name();
                } finally {
                    _servant_postinvoke(_so);
                }
            }

            OutputStream _output = null;
            InputStream _input = null;
            try {
                _output = _request("_get_proxy_name", true);
                _input = _invoke(_output);
                String _result =_input.read_string();
                return _result;
            } catch(RemarshalException _exception) {
                continue;
            } catch(ApplicationException _exception) {
                String _exception_id = _exception.getId();
                throw new UNKNOWN("Unexpected UserException : " + _exception_id);
            } finally {
                _releaseReply(_input);
            }
        }
    }

    /**
     * Returns the proxy type as a short decoded by this package's ProxyTypeHelper, unlike MyType,
     * which uses the standard CosNotifyChannelAdmin helper and returns the ProxyType enum object.
     */
    public short proxy_type() {
        while(true) {
            if (_is_local()) {
                ServantObject _so = _servant_preinvoke("proxy_type", _opsClass);
                if (_so == null) {
                    continue;
                }
                ProxyPushConsumerOperations _self = (ProxyPushConsumerOperations) _so.servant;
                try {
                    return _self.proxy_type();
                } finally {
                    _servant_postinvoke(_so);
                }
            }

            OutputStream _output = null;
            InputStream _input = null;
            try {
                _output = _request("_get_proxy_type", true);
                _input = _invoke(_output);
                short _result =ProxyTypeHelper.read(_input);
                return _result;
            } catch(RemarshalException _exception) {
                continue;
            } catch(ApplicationException _exception) {
                String _exception_id = _exception.getId();
                throw new UNKNOWN("Unexpected UserException : " + _exception_id);
            } finally {
                _releaseReply(_input);
            }
        }
    }

    /**
     * Delivers one event to the channel as a CORBA Any; write_any sends the value together with
     * its TypeCode, so the receiver can decode it without knowing the type in advance.
     * Disconnected is the only typed failure.
     */
    public void push(Any data)throws org.omg.CosEventComm.Disconnected {
        while(true) {
            if (_is_local()) {
                ServantObject _so = _servant_preinvoke("push", _opsClass);
                if (_so == null) {
                    continue;
                }
                ProxyPushConsumerOperations _self = (ProxyPushConsumerOperations) _so.servant;
                try {
                    _self.push(data);
                } finally {
                    _servant_postinvoke(_so);
                }
                return;
            }

            OutputStream _output = null;
            InputStream _input = null;
            try {
                _output = _request("push", true);
                _output.write_any(data);
                _input = _invoke(_output);
                return;
            } catch(RemarshalException _exception) {
                continue;
            } catch(ApplicationException _exception) {
                String _exception_id = _exception.getId();
                if (_exception_id.equals(DisconnectedHelper.id())) {
                    throw( DisconnectedHelper.read(_exception.getInputStream()) );
                } else {
                    throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
                }
            } finally {
                _releaseReply(_input);
            }
        }
    }

    /**
     * Detaches every filter from the proxy in one call with no arguments and no result; after it
     * succeeds, get_all_filters is expected to report an empty ID list.
     */
    public void remove_all_filters() {
        while(true) {
            if (_is_local()) {
                ServantObject _so = _servant_preinvoke("remove_all_filters", _opsClass);
                if (_so == null) {
                    continue;
                }
                ProxyPushConsumerOperations _self = (ProxyPushConsumerOperations) _so.servant;
                try {
                    _self.remove_all_filters();
                } finally {
                    _servant_postinvoke(_so);
                }
                return;
            }

            OutputStream _output = null;
            InputStream _input = null;
            try {
                _output = _request("remove_all_filters", true);
                _input = _invoke(_output);
                return;
            } catch(RemarshalException _exception) {
                continue;
            } catch(ApplicationException _exception) {
                String _exception_id = _exception.getId();
                throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
            } finally {
                _releaseReply(_input);
            }
        }
    }

    /**
     * Removes one filter by its ID; FilterNotFound is decoded the same way as in get_filter, and
     * any other user exception becomes UNKNOWN.
     */
    public void remove_filter(int filter)throws FilterNotFound {
        while(true) {
            if (_is_local()) {
                ServantObject _so = _servant_preinvoke("remove_filter", _opsClass);
                if (_so == null) {
                    continue;
                }
                ProxyPushConsumerOperations _self = (ProxyPushConsumerOperations) _so.servant;
                try {
                    _self.remove_filter(filter);
                } finally {
                    _servant_postinvoke(_so);
                }
                return;
            }

            OutputStream _output = null;
            InputStream _input = null;
            try {
                _output = _request("remove_filter", true);
                FilterIDHelper.write(_output, filter);
                _input = _invoke(_output);
                return;
            } catch(RemarshalException _exception) {
                continue;
            } catch(ApplicationException _exception) {
                String _exception_id = _exception.getId();
                if (_exception_id.equals(FilterNotFoundHelper.id())) {
                    throw( FilterNotFoundHelper.read(_exception.getInputStream()) );
                } else {
                    throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
                }
            } finally {
                _releaseReply(_input);
            }
        }
    }

    /**
     * Sends the new QoS settings as a Property sequence; UnsupportedQoS is rebuilt from the reply
     * when the receiver rejects them.
     */
    public void set_qos(Property[] qos)throws UnsupportedQoS {
        while(true) {
            if (_is_local()) {
                ServantObject _so = _servant_preinvoke("set_qos", _opsClass);
                if (_so == null) {
                    continue;
                }
                ProxyPushConsumerOperations _self = (ProxyPushConsumerOperations) _so.servant;
                try {
                    _self.set_qos(qos);
                } finally {
                    _servant_postinvoke(_so);
                }
                return;
            }

            OutputStream _output = null;
            InputStream _input = null;
            try {
                _output = _request("set_qos", true);
                QoSPropertiesHelper.write(_output, qos);
                _input = _invoke(_output);
                return;
            } catch(RemarshalException _exception) {
                continue;
            } catch(ApplicationException _exception) {
                String _exception_id = _exception.getId();
                if (_exception_id.equals(UnsupportedQoSHelper.id())) {
                    throw( UnsupportedQoSHelper.read(_exception.getInputStream()) );
                } else {
                    throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
                }
            } finally {
                _releaseReply(_input);
            }
        }
    }

    /**
     * Returns the proxy's update mode as the ObtainInfoMode enum, decoded with the same helper
     * that writes the mode argument of obtain_subscription_types.
     */
    public ObtainInfoMode update_mode() {
        while(true) {
            if (_is_local()) {
                ServantObject _so = _servant_preinvoke("update_mode", _opsClass);
                if (_so == null) {
                    continue;
                }
                ProxyPushConsumerOperations _self = (ProxyPushConsumerOperations) _so.servant;
                try {
                    return _self.update_mode();
                } finally {
                    _servant_postinvoke(_so);
                }
            }

            OutputStream _output = null;
            InputStream _input = null;
            try {
                _output = _request("update_mode", true);
                _input = _invoke(_output);
                ObtainInfoMode _result =ObtainInfoModeHelper.read(_input);
                return _result;
            } catch(RemarshalException _exception) {
                continue;
            } catch(ApplicationException _exception) {
                String _exception_id = _exception.getId();
                throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
            } finally {
                _releaseReply(_input);
            }
        }
    }

    /**
     * Uses a holder as an out parameter. On the local path the servant fills available_qos itself;
     * on the remote path only required_qos is marshalled, and the holder's value is set from the
     * reply after _invoke.
     */
    public void validate_event_qos(Property[] required_qos, NamedPropertyRangeSeqHolder available_qos)throws UnsupportedQoS {
        while(true) {
            if (_is_local()) {
                ServantObject _so = _servant_preinvoke("validate_event_qos", _opsClass);
                if (_so == null) {
                    continue;
                }
                ProxyPushConsumerOperations _self = (ProxyPushConsumerOperations) _so.servant;
                try {
                    _self.validate_event_qos(required_qos, available_qos);
                } finally {
                    _servant_postinvoke(_so);
                }
                return;
            }

            OutputStream _output = null;
            InputStream _input = null;
            try {
                _output = _request("validate_event_qos", true);
                QoSPropertiesHelper.write(_output, required_qos);
                _input = _invoke(_output);
                // Assigned only after a normal reply, so when UnsupportedQoS or any other
                // exception is thrown on the remote path, the holder keeps whatever value the
                // caller put in it.
                available_qos.value = NamedPropertyRangeSeqHelper.read(_input);
                return;
            } catch(RemarshalException _exception) {
                continue;
            } catch(ApplicationException _exception) {
                String _exception_id = _exception.getId();
                if (_exception_id.equals(UnsupportedQoSHelper.id())) {
                    throw( UnsupportedQoSHelper.read(_exception.getInputStream()) );
                } else {
                    throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
                }
            } finally {
                _releaseReply(_input);
            }
        }
    }

    /**
     * Same out-parameter pattern as validate_event_qos: the required properties go out, the
     * available ranges come back into the holder, and UnsupportedQoS is the only typed failure.
     */
    public void validate_qos(Property[] required_qos, NamedPropertyRangeSeqHolder available_qos)throws UnsupportedQoS {
        while(true) {
            if (_is_local()) {
                ServantObject _so = _servant_preinvoke("validate_qos", _opsClass);
                if (_so == null) {
                    continue;
                }
                ProxyPushConsumerOperations _self = (ProxyPushConsumerOperations) _so.servant;
                try {
                    _self.validate_qos(required_qos, available_qos);
                } finally {
                    _servant_postinvoke(_so);
                }
                return;
            }

            OutputStream _output = null;
            InputStream _input = null;
            try {
                _output = _request("validate_qos", true);
                QoSPropertiesHelper.write(_output, required_qos);
                _input = _invoke(_output);
                // The ranges are read into the holder after _invoke returns, so the caller sees
                // the ranges only once the call has succeeded.
                available_qos.value = NamedPropertyRangeSeqHelper.read(_input);
                return;
            } catch(RemarshalException _exception) {
                continue;
            } catch(ApplicationException _exception) {
                String _exception_id = _exception.getId();
                if (_exception_id.equals(UnsupportedQoSHelper.id())) {
                    throw( UnsupportedQoSHelper.read(_exception.getInputStream()) );
                } else {
                    throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
                }
            } finally {
                _releaseReply(_input);
            }
        }
    }

    /**
     * Attribute read returning the SupplierAdmin that owns this proxy; the remote request is named
     * _get_MyAdmin, and the reference is decoded with the standard SupplierAdminHelper.
     */
    public org.omg.CosNotifyChannelAdmin.SupplierAdmin MyAdmin() {
        while(true) {
            if (_is_local()) {
                ServantObject _so = _servant_preinvoke("MyAdmin", _opsClass);
                if (_so == null) {
                    continue;
                }
                ProxyPushConsumerOperations _self = (ProxyPushConsumerOperations) _so.servant;
                try {
                    return _self.MyAdmin();
                } finally {
                    _servant_postinvoke(_so);
                }
            }

            OutputStream _output = null;
            InputStream _input = null;
            try {
                _output = _request("_get_MyAdmin", true);
                _input = _invoke(_output);
                org.omg.CosNotifyChannelAdmin.SupplierAdmin _result =org.omg.CosNotifyChannelAdmin.SupplierAdminHelper.read(_input);
                return _result;
            } catch(RemarshalException _exception) {
                continue;
            } catch(ApplicationException _exception) {
                String _exception_id = _exception.getId();
                throw new UNKNOWN("Unexpected UserException : " + _exception_id);
            } finally {
                _releaseReply(_input);
            }
        }
    }

    /**
     * Attribute read sent as _get_MyType; the standard ProxyTypeHelper decodes the ProxyType enum,
     * in contrast to the short returned by proxy_type.
     */
    public ProxyType MyType() {
        while(true) {
            if (_is_local()) {
                ServantObject _so = _servant_preinvoke("MyType", _opsClass);
                if (_so == null) {
                    continue;
                }
                ProxyPushConsumerOperations _self = (ProxyPushConsumerOperations) _so.servant;
                try {
                    return _self.MyType();
                } finally {
                    _servant_postinvoke(_so);
                }
            }

            OutputStream _output = null;
            InputStream _input = null;
            try {
                _output = _request("_get_MyType", true);
                _input = _invoke(_output);
                ProxyType _result =org.omg.CosNotifyChannelAdmin.ProxyTypeHelper.read(_input);
                return _result;
            } catch(RemarshalException _exception) {
                continue;
            } catch(ApplicationException _exception) {
                String _exception_id = _exception.getId();
                throw new UNKNOWN("Unexpected UserException : " + _exception_id);
            } finally {
                _releaseReply(_input);
            }
        }
    }
    /**
     * Repository IDs of the interfaces this stub presents, returned by _ids so the ORB and callers
     * can tell which IDL types the reference supports; the list has to stay in step with the
     * interfaces named in the implements clause.
     */
    public static final String _interfaces[] = {
        "IDL:iona.com/IT_NotifyChannelAdmin/NotifyProxyConsumer:1.0",
        "IDL:omg.org/CosNotification/QoSAdmin:1.0",
        "IDL:omg.org/CosNotifyComm/PushConsumer:1.0",
        "IDL:iona.com/IT_NotifyChannelAdmin/IT_ProxyConsumer:1.0",
        "IDL:omg.org/CosEventComm/PushConsumer:1.0",
        "IDL:omg.org/CosNotifyComm/NotifyPublish:1.0",
        "IDL:iona.com/IT_NotifyChannelAdmin/ProxyPushConsumer:1.0",
        "IDL:omg.org/CosNotifyChannelAdmin/ProxyPushConsumer:1.0",
        "IDL:omg.org/CosNotifyChannelAdmin/ProxyConsumer:1.0",
        "IDL:omg.org/CosNotifyFilter/FilterAdmin:1.0"
    };
    /**
     * Returns the static array itself rather than a copy, so every instance of this stub returns
     * the same array object.
     */
    public String[] _ids()
    {
        return _interfaces;
    }
}
