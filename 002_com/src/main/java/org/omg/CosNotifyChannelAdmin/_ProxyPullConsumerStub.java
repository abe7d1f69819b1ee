/*
 * Client-side proxy for a notification channel's pull-consumer proxy object; each public method
 * forwards one operation either across the ORB or straight to a servant in the same process. Every
 * method runs the same loop. When _is_local() is false, it builds a request named after the
 * operation, marshals the arguments in parameter order, invokes it and unmarshals the result or
 * out value. When it is true, it fetches the servant through _servant_preinvoke, checked against
 * _opsClass, calls it directly and then calls _servant_postinvoke. A RemarshalException or a null
 * servant sends control back round the loop, where locality is tested again.
 */
package org.omg.CosNotifyChannelAdmin;

import org.omg.CORBA.UNKNOWN;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.RemarshalException;
import org.omg.CORBA.portable.ServantObject;
import org.omg.CosEventChannelAdmin.AlreadyConnected;
import org.omg.CosEventChannelAdmin.AlreadyConnectedHelper;
import org.omg.CosEventChannelAdmin.TypeError;
import org.omg.CosEventChannelAdmin.TypeErrorHelper;
import org.omg.CosEventComm.PullSupplier;
import org.omg.CosNotification.EventType;
import org.omg.CosNotification.EventTypeSeqHelper;
import org.omg.CosNotification.NamedPropertyRangeSeqHolder;
import org.omg.CosNotification.Property;
import org.omg.CosNotification.UnsupportedQoS;
import org.omg.CosNotification.UnsupportedQoSHelper;
import org.omg.CosNotifyComm.InvalidEventType;
import org.omg.CosNotifyComm.InvalidEventTypeHelper;
import org.omg.CosNotifyComm.PullConsumer;
import org.omg.CosNotifyFilter.Filter;
import org.omg.CosNotifyFilter.FilterHelper;
import org.omg.CosNotifyFilter.FilterIDHelper;
import org.omg.CosNotifyFilter.FilterIDSeqHelper;
import org.omg.CosNotifyFilter.FilterNotFound;
import org.omg.CosNotifyFilter.FilterNotFoundHelper;

/**
 * Delegate handling comes from ObjectImpl. Apart from that delegate and the two static tables at
 * the end, the stub keeps no state, so calls share nothing and may be made in any order.
 */
public class _ProxyPullConsumerStub extends ObjectImpl implements ProxyPullConsumer, ProxyConsumer, PullConsumer {
    /**
     * Fetches the target's QoS properties as a Property array. Remotely, the request carries no
     * arguments and the whole reply body is the property sequence.
     */
    public Property[] get_qos() {
        // The loop ends only by return or throw. A remarshal request or an unavailable local
        // servant falls through to the next pass, which re-checks _is_local(), so a retried call
        // may take the other path.
        while (true) {
            if (!_is_local()) {
                OutputStream _output = null;
                InputStream _input = null;
                try {
                    // The second argument true asks for a reply. Every operation here needs one,
                    // since results, out values and user exceptions all come back in it.
                    _output = _request("get_qos", true);
                    // Assigning _input inside the call expression lets the finally block release
                    // the reply stream once the result has been read.
                    Property _result[] = org.omg.CosNotification.QoSPropertiesHelper.read(_input = _invoke(_output));
                    return _result;
                } catch (RemarshalException _exception) {
                } catch (ApplicationException _exception) {
                    // get_qos declares no user exceptions, so any ApplicationException is turned
                    // into a CORBA UNKNOWN whose message ends with the reply's repository id.
                    String _exception_id = _exception.getId();
                    throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
                } finally {
                    // Runs on success, on a thrown exception and before a remarshal retry, so each
                    // reply stream is handed back before the method leaves or loops.
                    _releaseReply(_input);
                }
            } else {
                // The operation name and _opsClass let the delegate hand back a servant that can
                // be cast to ProxyPullConsumerOperations.
                ServantObject _so = _servant_preinvoke("get_qos", _opsClass);
                // A null ServantObject means no local servant can serve this call now; the loop
                // then tries again instead of failing.
                if (_so != null) {
                    ProxyPullConsumerOperations _self = (ProxyPullConsumerOperations) _so.servant;
                    try {
                        return _self.get_qos();
                    } finally {
                        // Pairs every successful preinvoke with a postinvoke, even when the
                        // servant throws.
                        _servant_postinvoke(_so);
                    }
                }
            }
        }
    }

    /**
     * Replaces QoS settings with the given properties; the reply carries no result, only success
     * or an exception.
     */
    public void set_qos(Property[] qos) throws UnsupportedQoS {
        while (true) {
            if (!_is_local()) {
                OutputStream _output = null;
                InputStream _input = null;
                try {
                    _output = _request("set_qos", true);
                    // The property array is the only request argument; nothing else is written
                    // after it.
                    org.omg.CosNotification.QoSPropertiesHelper.write(_output, qos);
                    _input = _invoke(_output);
                    // Returning after _invoke still waits for the reply, so a server-side
                    // UnsupportedQoS reaches the caller rather than being lost.
                    return;
                } catch (RemarshalException _exception) {
                } catch (ApplicationException _exception) {
                    String _exception_id = _exception.getId();
                    // The reply's repository id is compared with the one exception this operation
                    // declares. On a match, the helper reads the full UnsupportedQoS from the
                    // exception's stream so its fields reach the caller.
                    if (_exception_id.equals(UnsupportedQoSHelper.id())) {
                        throw UnsupportedQoSHelper.read(_exception.getInputStream());
                    } else {
                        throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
                    }
                } finally {
                    _releaseReply(_input);
                }
            } else {
                ServantObject _so = _servant_preinvoke("set_qos", _opsClass);
                if (_so != null) {
                    ProxyPullConsumerOperations _self = (ProxyPullConsumerOperations) _so.servant;
                    try {
                        _self.set_qos(qos);
                    } finally {
                        _servant_postinvoke(_so);
                    }
                    // The return sits after the try/finally, so _servant_postinvoke has already
                    // run when a void local call completes.
                    return;
                }
            }
        }
    }

    /**
     * Checks whether the required properties could be met. Only required_qos goes out on the wire;
     * available_qos is an out parameter whose holder is filled from the reply.
     */
    public void validate_qos(Property[] required_qos, NamedPropertyRangeSeqHolder available_qos) throws UnsupportedQoS {
        while (true) {
            if (!_is_local()) {
                OutputStream _output = null;
                InputStream _input = null;
                try {
                    _output = _request("validate_qos", true);
                    // Only the in argument is marshalled; the holder's current value is never
                    // sent.
                    org.omg.CosNotification.QoSPropertiesHelper.write(_output, required_qos);
                    _input = _invoke(_output);
                    // The reply body after _invoke is the out value, so it is read into
                    // available_qos.value before returning. If the call throws, the holder keeps
                    // whatever it held.
                    available_qos.value = org.omg.CosNotification.NamedPropertyRangeSeqHelper.read(_input);
                    return;
                } catch (RemarshalException _exception) {
                } catch (ApplicationException _exception) {
                    String _exception_id = _exception.getId();
                    if (_exception_id.equals(UnsupportedQoSHelper.id())) {
                        throw UnsupportedQoSHelper.read(_exception.getInputStream());
                    } else {
                        throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
                    }
                } finally {
                    _releaseReply(_input);
                }
            } else {
                ServantObject _so = _servant_preinvoke("validate_qos", _opsClass);
                if (_so != null) {
                    ProxyPullConsumerOperations _self = (ProxyPullConsumerOperations) _so.servant;
                    try {
                        // In-process, the same holder object is passed to the servant, which sets
                        // its value itself.
                        _self.validate_qos(required_qos, available_qos);
                    } finally {
                        _servant_postinvoke(_so);
                    }
                    return;
                }
            }
        }
    }

    /**
     * Attaches a filter and returns the integer id assigned to it; the id is what get_filter and
     * remove_filter expect later.
     */
    public int add_filter(Filter new_filter) {
        while (true) {
            if (!_is_local()) {
                OutputStream _output = null;
                InputStream _input = null;
                try {
                    _output = _request("add_filter", true);
                    FilterHelper.write(_output, new_filter);
                    // FilterIDHelper reads the id as a plain int, so callers get the raw number
                    // rather than a wrapper.
                    int _result = FilterIDHelper.read(_input = _invoke(_output));
                    return _result;
                } catch (RemarshalException _exception) {
                } catch (ApplicationException _exception) {
                    String _exception_id = _exception.getId();
                    throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
                } finally {
                    _releaseReply(_input);
                }
            } else {
                ServantObject _so = _servant_preinvoke("add_filter", _opsClass);
                if (_so != null) {
                    ProxyPullConsumerOperations _self = (ProxyPullConsumerOperations) _so.servant;
                    try {
                        return _self.add_filter(new_filter);
                    } finally {
                        _servant_postinvoke(_so);
                    }
                }
            }
        }
    }

    /**
     * Detaches the filter with the given id; an id the target does not know comes back as
     * FilterNotFound.
     */
    public void remove_filter(int filter) throws FilterNotFound {
        while (true) {
            if (!_is_local()) {
                OutputStream _output = null;
                InputStream _input = null;
                try {
                    _output = _request("remove_filter", true);
                    FilterIDHelper.write(_output, filter);
                    _input = _invoke(_output);
                    return;
                } catch (RemarshalException _exception) {
                } catch (ApplicationException _exception) {
                    String _exception_id = _exception.getId();
                    // FilterNotFound is the only user exception recognised here; any other id
                    // becomes UNKNOWN.
                    if (_exception_id.equals(FilterNotFoundHelper.id())) {
                        throw FilterNotFoundHelper.read(_exception.getInputStream());
                    } else {
                        throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
                    }
                } finally {
                    _releaseReply(_input);
                }
            } else {
                ServantObject _so = _servant_preinvoke("remove_filter", _opsClass);
                if (_so != null) {
                    ProxyPullConsumerOperations _self = (ProxyPullConsumerOperations) _so.servant;
                    try {
                        _self.remove_filter(filter);
                    } finally {
                        _servant_postinvoke(_so);
                    }
                    return;
                }
            }
        }
    }

    /**
     * Looks up the filter object for an id returned earlier by add_filter.
     */
    public Filter get_filter(int filter) throws FilterNotFound {
        while (true) {
            if (!_is_local()) {
                OutputStream _output = null;
                InputStream _input = null;
                try {
                    _output = _request("get_filter", true);
                    FilterIDHelper.write(_output, filter);
                    // The reply is unmarshalled as a Filter reference, so the caller gets a proxy
                    // for the filter object.
                    Filter _result = FilterHelper.read(_input = _invoke(_output));
                    return _result;
                } catch (RemarshalException _exception) {
                } catch (ApplicationException _exception) {
                    String _exception_id = _exception.getId();
                    if (_exception_id.equals(FilterNotFoundHelper.id())) {
                        throw FilterNotFoundHelper.read(_exception.getInputStream());
                    } else {
                        throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
                    }
                } finally {
                    _releaseReply(_input);
                }
            } else {
                ServantObject _so = _servant_preinvoke("get_filter", _opsClass);
                if (_so != null) {
                    ProxyPullConsumerOperations _self = (ProxyPullConsumerOperations) _so.servant;
                    try {
                        return _self.get_filter(filter);
                    } finally {
                        _servant_postinvoke(_so);
                    }
                }
            }
        }
    }

    /**
     * Lists the ids of all attached filters; the array may be empty when none are attached.
     */
    public int[] get_all_filters() {
        while (true) {
            if (!_is_local()) {
                OutputStream _output = null;
                InputStream _input = null;
                try {
                    _output = _request("get_all_filters", true);
                    // The reply holds one sequence of filter ids and nothing else.
                    int _result[] = FilterIDSeqHelper.read(_input = _invoke(_output));
                    return _result;
                } catch (RemarshalException _exception) {
                } catch (ApplicationException _exception) {
                    String _exception_id = _exception.getId();
                    throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
                } finally {
                    _releaseReply(_input);
                }
            } else {
                ServantObject _so = _servant_preinvoke("get_all_filters", _opsClass);
                if (_so != null) {
                    ProxyPullConsumerOperations _self = (ProxyPullConsumerOperations) _so.servant;
                    try {
                        return _self.get_all_filters();
                    } finally {
                        _servant_postinvoke(_so);
                    }
                }
            }
        }
    }

    /**
     * Detaches every filter; no arguments are sent and no result is read.
     */
    public void remove_all_filters() {
        while (true) {
            if (!_is_local()) {
                OutputStream _output = null;
                InputStream _input = null;
                try {
                    _output = _request("remove_all_filters", true);
                    // _invoke still waits for the reply, so completion of the removal is confirmed
                    // before returning.
                    _input = _invoke(_output);
                    return;
                } catch (RemarshalException _exception) {
                } catch (ApplicationException _exception) {
                    String _exception_id = _exception.getId();
                    throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
                } finally {
                    _releaseReply(_input);
                }
            } else {
                ServantObject _so = _servant_preinvoke("remove_all_filters", _opsClass);
                if (_so != null) {
                    ProxyPullConsumerOperations _self = (ProxyPullConsumerOperations) _so.servant;
                    try {
                        _self.remove_all_filters();
                    } finally {
                        _servant_postinvoke(_so);
                    }
                    return;
                }
            }
        }
    }

    /**
     * Reads the proxy-type attribute of the target.
     */
    public ProxyType MyType() {
        while (true) {
            if (!_is_local()) {
                OutputStream _output = null;
                InputStream _input = null;
                try {
                    // Attribute reads travel as "_get_" plus the attribute name, as IDL attribute
                    // getters do, while the local path below uses the bare name "MyType".
                    _output = _request("_get_MyType", true);
                    ProxyType _result = ProxyTypeHelper.read(_input = _invoke(_output));
                    return _result;
                } catch (RemarshalException _exception) {
                } catch (ApplicationException _exception) {
                    String _exception_id = _exception.getId();
                    // This message uses a different wording ("UserException : ") from the
                    // operation methods, which matters to anything matching on UNKNOWN messages.
                    throw new UNKNOWN("Unexpected UserException : " + _exception_id);
                } finally {
                    _releaseReply(_input);
                }
            } else {
                // The bare name is passed here, unlike the "_get_MyType" request name on the
                // remote path.
                ServantObject _so = _servant_preinvoke("MyType", _opsClass);
                if (_so != null) {
                    ProxyPullConsumerOperations _self = (ProxyPullConsumerOperations) _so.servant;
                    try {
                        return _self.MyType();
                    } finally {
                        _servant_postinvoke(_so);
                    }
                }
            }
        }
    }

    /**
     * Reads the admin object this proxy belongs to, returned as a SupplierAdmin reference.
     */
    public SupplierAdmin MyAdmin() {
        while (true) {
            if (!_is_local()) {
                OutputStream _output = null;
                InputStream _input = null;
                try {
                    _output = _request("_get_MyAdmin", true);
                    // The reply is unmarshalled straight into a SupplierAdmin reference through
                    // its helper.
                    SupplierAdmin _result = SupplierAdminHelper.read(_input = _invoke(_output));
                    return _result;
                } catch (RemarshalException _exception) {
                } catch (ApplicationException _exception) {
                    String _exception_id = _exception.getId();
                    throw new UNKNOWN("Unexpected UserException : " + _exception_id);
                } finally {
                    _releaseReply(_input);
                }
            } else {
                ServantObject _so = _servant_preinvoke("MyAdmin", _opsClass);
                if (_so != null) {
                    ProxyPullConsumerOperations _self = (ProxyPullConsumerOperations) _so.servant;
                    try {
                        return _self.MyAdmin();
                    } finally {
                        _servant_postinvoke(_so);
                    }
                }
            }
        }
    }

    /**
     * Asks which event types are subscribed, with mode controlling how the call is processed on
     * the target.
     */
    public EventType[] obtain_subscription_types(ObtainInfoMode mode) {
        while (true) {
            if (!_is_local()) {
                OutputStream _output = null;
                InputStream _input = null;
                try {
                    _output = _request("obtain_subscription_types", true);
                    // The mode enum is the only argument and is written before the call is sent.
                    ObtainInfoModeHelper.write(_output, mode);
                    EventType _result[] = EventTypeSeqHelper.read(_input = _invoke(_output));
                    return _result;
                } catch (RemarshalException _exception) {
                } catch (ApplicationException _exception) {
                    String _exception_id = _exception.getId();
                    throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
                } finally {
                    _releaseReply(_input);
                }
            } else {
                ServantObject _so = _servant_preinvoke("obtain_subscription_types", _opsClass);
                if (_so != null) {
                    ProxyPullConsumerOperations _self = (ProxyPullConsumerOperations) _so.servant;
                    try {
                        return _self.obtain_subscription_types(mode);
                    } finally {
                        _servant_postinvoke(_so);
                    }
                }
            }
        }
    }

    /**
     * Same shape as validate_qos but under a different operation name: required_qos goes out and
     * available_qos is filled from the reply.
     */
    public void validate_event_qos(Property[] required_qos, NamedPropertyRangeSeqHolder available_qos) throws UnsupportedQoS {
        while (true) {
            if (!_is_local()) {
                OutputStream _output = null;
                InputStream _input = null;
                try {
                    _output = _request("validate_event_qos", true);
                    org.omg.CosNotification.QoSPropertiesHelper.write(_output, required_qos);
                    _input = _invoke(_output);
                    // Read only after _invoke returns normally, so an UnsupportedQoS leaves the
                    // holder untouched.
                    available_qos.value = org.omg.CosNotification.NamedPropertyRangeSeqHelper.read(_input);
                    return;
                } catch (RemarshalException _exception) {
                } catch (ApplicationException _exception) {
                    String _exception_id = _exception.getId();
                    if (_exception_id.equals(UnsupportedQoSHelper.id())) {
                        throw UnsupportedQoSHelper.read(_exception.getInputStream());
                    } else {
                        throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
                    }
                } finally {
                    _releaseReply(_input);
                }
            } else {
                ServantObject _so = _servant_preinvoke("validate_event_qos", _opsClass);
                if (_so != null) {
                    ProxyPullConsumerOperations _self = (ProxyPullConsumerOperations) _so.servant;
                    try {
                        _self.validate_event_qos(required_qos, available_qos);
                    } finally {
                        _servant_postinvoke(_so);
                    }
                    return;
                }
            }
        }
    }

    /**
     * Reports event types newly offered and withdrawn; both arrays are always sent, even when
     * empty.
     */
    public void offer_change(EventType[] added, EventType[] removed) throws InvalidEventType {
        while (true) {
            if (!_is_local()) {
                OutputStream _output = null;
                InputStream _input = null;
                try {
                    _output = _request("offer_change", true);
                    // added is written before removed. The server reads them in that order, so
                    // swapping these lines would swap the two lists at the receiver.
                    org.omg.CosNotification.EventTypeSeqHelper.write(_output, added);
                    org.omg.CosNotification.EventTypeSeqHelper.write(_output, removed);
                    _input = _invoke(_output);
                    return;
                } catch (RemarshalException _exception) {
                } catch (ApplicationException _exception) {
                    String _exception_id = _exception.getId();
                    if (_exception_id.equals(InvalidEventTypeHelper.id())) {
                        throw InvalidEventTypeHelper.read(_exception.getInputStream());
                    } else {
                        throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
                    }
                } finally {
                    _releaseReply(_input);
                }
            } else {
                ServantObject _so = _servant_preinvoke("offer_change", _opsClass);
                if (_so != null) {
                    ProxyPullConsumerOperations _self = (ProxyPullConsumerOperations) _so.servant;
                    try {
                        _self.offer_change(added, removed);
                    } finally {
                        _servant_postinvoke(_so);
                    }
                    return;
                }
            }
        }
    }

    /**
     * Ends this proxy's connection; the request carries no arguments and the method returns only
     * after the reply.
     */
    public void disconnect_pull_consumer() {
        while (true) {
            if (!_is_local()) {
                OutputStream _output = null;
                InputStream _input = null;
                try {
                    _output = _request("disconnect_pull_consumer", true);
                    // The reply is awaited although it holds no data, so failures still surface as
                    // exceptions.
                    _input = _invoke(_output);
                    return;
                } catch (RemarshalException _exception) {
                } catch (ApplicationException _exception) {
                    String _exception_id = _exception.getId();
                    throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
                } finally {
                    _releaseReply(_input);
                }
            } else {
                ServantObject _so = _servant_preinvoke("disconnect_pull_consumer", _opsClass);
                if (_so != null) {
                    ProxyPullConsumerOperations _self = (ProxyPullConsumerOperations) _so.servant;
                    try {
                        _self.disconnect_pull_consumer();
                    } finally {
                        _servant_postinvoke(_so);
                    }
                    return;
                }
            }
        }
    }

    /**
     * Connects a pull supplier to this proxy. Two user exceptions are recognised, each rebuilt
     * from the reply by its helper.
     */
    public void connect_any_pull_supplier(PullSupplier pull_supplier) throws AlreadyConnected, TypeError {
        while (true) {
            if (!_is_local()) {
                OutputStream _output = null;
                InputStream _input = null;
                try {
                    _output = _request("connect_any_pull_supplier", true);
                    org.omg.CosEventComm.PullSupplierHelper.write(_output, pull_supplier);
                    _input = _invoke(_output);
                    return;
                } catch (RemarshalException _exception) {
                } catch (ApplicationException _exception) {
                    String _exception_id = _exception.getId();
                    // The ids are tested in order. For example, a reply carrying the TypeError id
                    // fails the first test, matches the second and is rethrown as TypeError, while
                    // an id matching neither becomes UNKNOWN with "Unexpected User Exception;"
                    // followed by that id.
                    if (_exception_id.equals(AlreadyConnectedHelper.id())) {
                        throw AlreadyConnectedHelper.read(_exception.getInputStream());
                    } else if (_exception_id.equals(TypeErrorHelper.id())) {
                        throw TypeErrorHelper.read(_exception.getInputStream());
                    } else {
                        throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
                    }
                } finally {
                    _releaseReply(_input);
                }
            } else {
                ServantObject _so = _servant_preinvoke("connect_any_pull_supplier", _opsClass);
                if (_so != null) {
                    ProxyPullConsumerOperations _self = (ProxyPullConsumerOperations) _so.servant;
                    try {
                        _self.connect_any_pull_supplier(pull_supplier);
                    } finally {
                        _servant_postinvoke(_so);
                    }
                    return;
                }
            }
        }
    }

    /**
     * Suspends the connection; the reply may carry ConnectionAlreadyInactive or NotConnected, and
     * any other user exception becomes UNKNOWN.
     */
    public void suspend_connection() throws ConnectionAlreadyInactive, NotConnected {
        while (true) {
            if (!_is_local()) {
                OutputStream _output = null;
                InputStream _input = null;
                try {
                    _output = _request("suspend_connection", true);
                    _input = _invoke(_output);
                    return;
                } catch (RemarshalException _exception) {
                } catch (ApplicationException _exception) {
                    String _exception_id = _exception.getId();
                    // ConnectionAlreadyInactive is checked first, then NotConnected, before
                    // falling back to UNKNOWN.
                    if (_exception_id.equals(ConnectionAlreadyInactiveHelper.id())) {
                        throw ConnectionAlreadyInactiveHelper.read(_exception.getInputStream());
                    } else if (_exception_id.equals(NotConnectedHelper.id())) {
                        throw NotConnectedHelper.read(_exception.getInputStream());
                    } else {
                        throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
                    }
                } finally {
                    _releaseReply(_input);
                }
            } else {
                ServantObject _so = _servant_preinvoke("suspend_connection", _opsClass);
                if (_so != null) {
                    ProxyPullConsumerOperations _self = (ProxyPullConsumerOperations) _so.servant;
                    try {
                        _self.suspend_connection();
                    } finally {
                        _servant_postinvoke(_so);
                    }
                    return;
                }
            }
        }
    }

    /**
     * Mirror of suspend_connection, using ConnectionAlreadyActive in place of
     * ConnectionAlreadyInactive.
     */
    public void resume_connection() throws ConnectionAlreadyActive, NotConnected {
        while (true) {
            if (!_is_local()) {
                OutputStream _output = null;
                InputStream _input = null;
                try {
                    _output = _request("resume_connection", true);
                    _input = _invoke(_output);
                    return;
                } catch (RemarshalException _exception) {
                } catch (ApplicationException _exception) {
                    String _exception_id = _exception.getId();
                    // ConnectionAlreadyActive is checked first, then NotConnected, before falling
                    // back to UNKNOWN.
                    if (_exception_id.equals(ConnectionAlreadyActiveHelper.id())) {
                        throw ConnectionAlreadyActiveHelper.read(_exception.getInputStream());
                    } else if (_exception_id.equals(NotConnectedHelper.id())) {
                        throw NotConnectedHelper.read(_exception.getInputStream());
                    } else {
                        throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
                    }
                } finally {
                    _releaseReply(_input);
                }
            } else {
                ServantObject _so = _servant_preinvoke("resume_connection", _opsClass);
                if (_so != null) {
                    ProxyPullConsumerOperations _self = (ProxyPullConsumerOperations) _so.servant;
                    try {
                        _self.resume_connection();
                    } finally {
                        _servant_postinvoke(_so);
                    }
                    return;
                }
            }
        }
    }

    /**
     * Passed to every _servant_preinvoke so a local servant is accepted only if it implements
     * these operations, which makes the cast that follows it valid.
     */
    public static final Class _opsClass = ProxyPullConsumerOperations.class;

    /**
     * Repository ids this stub claims to support, most-derived interface first, followed by each
     * inherited interface.
     */
    public static final String _interfaces[] = { "IDL:omg.org/CosNotifyChannelAdmin/ProxyPullConsumer:1.0", "IDL:omg.org/CosNotifyChannelAdmin/ProxyConsumer:1.0", "IDL:omg.org/CosNotification/QoSAdmin:1.0", "IDL:omg.org/CosNotifyFilter/FilterAdmin:1.0", "IDL:omg.org/CosNotifyComm/PullConsumer:1.0", "IDL:omg.org/CosNotifyComm/NotifyPublish:1.0", "IDL:omg.org/CosEventComm/PullConsumer:1.0" };

    /**
     * ObjectImpl requires this method. It returns the shared static array itself, so callers that
     * modify the result would change it for every stub.
     */
    public String[] _ids() {
        return _interfaces;
    }

}
