/*
 * Client-side proxy for a remote or same-process pull-consumer proxy object in a notification
 * channel, covering its attributes, QoS settings, filter list, subscription and offer types, and
 * connection control. Each public method runs the same retry loop: if the target is remote, it
 * marshals the arguments into a request, sends it, decodes the reply or maps a returned user
 * exception, and always releases the reply stream. If the target is in the same process, it
 * borrows the servant and calls it directly. The shared static state is the ID list reported by
 * _ids() and the operations class that local dispatch checks servants against.
 */
package com.gallerel.corba.IT_NotifyChannelAdmin;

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
import org.omg.CosEventComm.PullSupplierHelper;
import org.omg.CosNotification.EventType;
import org.omg.CosNotification.EventTypeSeqHelper;
import org.omg.CosNotification.NamedPropertyRangeSeqHelper;
import org.omg.CosNotification.NamedPropertyRangeSeqHolder;
import org.omg.CosNotification.Property;
import org.omg.CosNotification.QoSPropertiesHelper;
import org.omg.CosNotification.UnsupportedQoS;
import org.omg.CosNotification.UnsupportedQoSHelper;
import org.omg.CosNotifyChannelAdmin.ConnectionAlreadyActive;
import org.omg.CosNotifyChannelAdmin.ConnectionAlreadyActiveHelper;
import org.omg.CosNotifyChannelAdmin.ConnectionAlreadyInactive;
import org.omg.CosNotifyChannelAdmin.ConnectionAlreadyInactiveHelper;
import org.omg.CosNotifyChannelAdmin.NotConnected;
import org.omg.CosNotifyChannelAdmin.NotConnectedHelper;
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
 * Implements three interfaces so one reference can be used through this package's own proxy types
 * and through the standard notification pull-consumer type. All transport comes from ObjectImpl
 * and the delegate it holds.
 */
public class _ProxyPullConsumerStub extends ObjectImpl implements ProxyPullConsumer, NotifyProxyConsumer, org.omg.CosNotifyChannelAdmin.ProxyPullConsumer {
    
    /**
     * Reads the proxy_type attribute as a short decoded by this package's ProxyTypeHelper. MyType
     * below returns the standard ProxyType enum instead.
     */
    public short proxy_type() {
        while (true) {
            // A false result means the servant lives in another process, so the call must go over
            // the wire. A true result means the request can be dispatched to the servant in this
            // JVM without marshalling.
            if (!_is_local()) {
                OutputStream _output = null;
                InputStream _input = null;
                try {
                    // An attribute getter travels as an operation named "_get_" plus the attribute
                    // name, here "_get_proxy_type". The true flag asks for a reply, which the
                    // decoded result needs.
                    _output = _request("_get_proxy_type", true);
                    _input = _invoke(_output);
                    short _result = ProxyTypeHelper.read(_input);
                    return _result;
                } catch (RemarshalException _exception) {
                    continue;
                } catch (ApplicationException _exception) {
                    // This attribute declares no user exceptions. Any user exception id in the
                    // reply is therefore turned into the CORBA UNKNOWN system exception, carrying
                    // the id in its message.
                    String _exception_id = _exception.getId();
                    
                    throw new UNKNOWN("Unexpected UserException : " + _exception_id);
                } finally {
                    // Runs on every exit path, including a retry or an exception. If _invoke threw
                    // before producing a reply, _input is still null here, and the null is handed
                    // on as is.
                    _releaseReply(_input);
                }
            }
            // The local path passes the plain attribute name, not the "_get_" form used remotely,
            // together with _opsClass as the type the servant is expected to have. A null result
            // means the call cannot be served locally now, so the loop goes round and checks
            // _is_local() again.
            ServantObject _so = _servant_preinvoke("proxy_type", _opsClass);
            if (_so == null) {
                continue;
            }
            // The servant is called through the operations interface, so the local path needs no
            // marshalling. Arguments and results are shared with the caller rather than copied
            // through a stream.
            ProxyPullConsumerOperations _self = (ProxyPullConsumerOperations) _so.servant;
            try {
                return _self.proxy_type();
            } finally {
                // Every successful _servant_preinvoke must be paired with this call, even when the
                // servant throws. That is why it sits in a finally block.
                _servant_postinvoke(_so);
            }
        }
    }
    
    /**
     * Reads the proxy_name attribute; the reply body is a single string read straight from the
     * stream without a helper.
     */
    public String proxy_name() {
        while (true) {
            if (!_is_local()) {
                OutputStream _output = null;
                InputStream _input = null;
                try {
                    _output = _request("_get_proxy_name", true);
                    _input = _invoke(_output);
                    // The attribute's string is the whole reply body, so one read_string consumes
                    // it.
                    String _result = _input.read_string();
                    return _result;
                } catch (RemarshalException _exception) {
                    continue;
                } catch (ApplicationException _exception) {
                    String _exception_id = _exception.getId();
                    
                    throw new UNKNOWN("Unexpected UserException : " + _exception_id);
                } finally {
                    _releaseReply(_input);
                }
            }
            ServantObject _so = _servant_preinvoke("proxy_name", _opsClass);
            if (_so == null) {
                continue;
            }
            ProxyPullConsumerOperations _self = (ProxyPullConsumerOperations) _so.servant;
            try {
                return _self.proxy_name();
            } finally {
                _servant_postinvoke(_so);
            }
        }
    }
    
    /**
     * Reads the proxy_info attribute as a ProxyConsumerInfo structure decoded by its helper.
     */
    public ProxyConsumerInfo proxy_info() {
        while (true) {
            if (!_is_local()) {
                OutputStream _output = null;
                InputStream _input = null;
                try {
                    _output = _request("_get_proxy_info", true);
                    _input = _invoke(_output);
                    ProxyConsumerInfo _result = ProxyConsumerInfoHelper.read(_input);
                    return _result;
                } catch (RemarshalException _exception) {
                    continue;
                } catch (ApplicationException _exception) {
                    String _exception_id = _exception.getId();
                    
                    throw new UNKNOWN("Unexpected UserException : " + _exception_id);
                } finally {
                    _releaseReply(_input);
                }
            }
            ServantObject _so = _servant_preinvoke("proxy_info", _opsClass);
            if (_so == null) {
                continue;
            }
            ProxyPullConsumerOperations _self = (ProxyPullConsumerOperations) _so.servant;
            try {
                return _self.proxy_info();
            } finally {
                _servant_postinvoke(_so);
            }
        }
    }
    
    // 
    // Operation  get_qos
    // 
    
    public Property[] get_qos() {
        // Fetches the current QoS settings as a Property array. It takes no arguments, so the
        // request is sent with an empty body.
        while (true) {
            if (!_is_local()) {
                OutputStream _output = null;
                InputStream _input = null;
                try {
                    _output = _request("get_qos", true);
                    _input = _invoke(_output);
                    // QoSPropertiesHelper decodes the property sequence: a count followed by that
                    // many Property entries.
                    Property[] _result = QoSPropertiesHelper.read(_input);
                    return _result;
                } catch (RemarshalException _exception) {
                    continue;
                } catch (ApplicationException _exception) {
                    String _exception_id = _exception.getId();
                    
                    // get_qos declares no user exceptions, so any id that arrives is reported as
                    // UNKNOWN.
                    throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
                } finally {
                    _releaseReply(_input);
                }
            }
            ServantObject _so = _servant_preinvoke("get_qos", _opsClass);
            if (_so == null) {
                continue;
            }
            ProxyPullConsumerOperations _self = (ProxyPullConsumerOperations) _so.servant;
            try {
                return _self.get_qos();
            } finally {
                _servant_postinvoke(_so);
            }
        }
    }
    
    // 
    // Operation  set_qos
    // 
    
    public void set_qos(Property[] qos) throws UnsupportedQoS {
        // Sends a new QoS property list to the proxy. UnsupportedQoS is the only user exception
        // passed back to the caller as itself.
        while (true) {
            if (!_is_local()) {
                OutputStream _output = null;
                InputStream _input = null;
                try {
                    _output = _request("set_qos", true);
                    // The arguments must be written after _request and before _invoke. _invoke
                    // sends whatever the stream holds at that moment.
                    QoSPropertiesHelper.write(_output, qos);
                    _input = _invoke(_output);
                    return;
                } catch (RemarshalException _exception) {
                    continue;
                } catch (ApplicationException _exception) {
                    String _exception_id = _exception.getId();
                    
                    // The reply's exception id is compared with the helper's repository id. On a
                    // match, the typed exception is rebuilt from the exception's own input stream
                    // and thrown, keeping its fields intact.
                    if (_exception_id.equals(UnsupportedQoSHelper.id())) {
                        throw UnsupportedQoSHelper.read(_exception.getInputStream());
                    }
                    throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
                } finally {
                    _releaseReply(_input);
                }
            }
            ServantObject _so = _servant_preinvoke("set_qos", _opsClass);
            if (_so == null) {
                continue;
            }
            ProxyPullConsumerOperations _self = (ProxyPullConsumerOperations) _so.servant;
            try {
                // The local call returns nothing. The explicit return ends the retry loop, and the
                // finally block still runs postinvoke.
                _self.set_qos(qos);
                return;
            } finally {
                _servant_postinvoke(_so);
            }
        }
    }
    
    // 
    // Operation  validate_qos
    // 
    
    public void validate_qos(Property[] required_qos, NamedPropertyRangeSeqHolder available_qos) throws UnsupportedQoS {
        // Asks the proxy whether required_qos could be met. The ranges it could support come back
        // through the available_qos holder, an IDL out parameter, rather than as a return value.
        while (true) {
            if (!_is_local()) {
                OutputStream _output = null;
                InputStream _input = null;
                try {
                    _output = _request("validate_qos", true);
                    QoSPropertiesHelper.write(_output, required_qos);
                    _input = _invoke(_output);
                    // The out parameter is filled only after a normal reply. If UnsupportedQoS is
                    // raised instead, available_qos.value keeps whatever it held before the call.
                    available_qos.value = NamedPropertyRangeSeqHelper.read(_input);
                    return;
                } catch (RemarshalException _exception) {
                    continue;
                } catch (ApplicationException _exception) {
                    String _exception_id = _exception.getId();
                    
                    if (_exception_id.equals(UnsupportedQoSHelper.id())) {
                        throw UnsupportedQoSHelper.read(_exception.getInputStream());
                    }
                    throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
                } finally {
                    _releaseReply(_input);
                }
            }
            ServantObject _so = _servant_preinvoke("validate_qos", _opsClass);
            if (_so == null) {
                continue;
            }
            ProxyPullConsumerOperations _self = (ProxyPullConsumerOperations) _so.servant;
            try {
                // Locally the same holder object is handed to the servant, which is expected to
                // set its value directly.
                _self.validate_qos(required_qos, available_qos);
                return;
            } finally {
                _servant_postinvoke(_so);
            }
        }
    }
    
    // 
    // Operation  add_filter
    // 
    
    public int add_filter(Filter new_filter) {
        // Registers a filter object reference with the proxy and returns the int filter id the
        // proxy assigned.
        while (true) {
            if (!_is_local()) {
                OutputStream _output = null;
                InputStream _input = null;
                try {
                    _output = _request("add_filter", true);
                    FilterHelper.write(_output, new_filter);
                    _input = _invoke(_output);
                    // FilterIDHelper encodes the id as a plain int. The value returned here is the
                    // key to pass later to get_filter or remove_filter.
                    int _result = FilterIDHelper.read(_input);
                    return _result;
                } catch (RemarshalException _exception) {
                    continue;
                } catch (ApplicationException _exception) {
                    String _exception_id = _exception.getId();
                    
                    throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
                } finally {
                    _releaseReply(_input);
                }
            }
            ServantObject _so = _servant_preinvoke("add_filter", _opsClass);
            if (_so == null) {
                continue;
            }
            ProxyPullConsumerOperations _self = (ProxyPullConsumerOperations) _so.servant;
            try {
                return _self.add_filter(new_filter);
            } finally {
                _servant_postinvoke(_so);
            }
        }
    }
    
    // 
    // Operation  remove_filter
    // 
    
    public void remove_filter(int filter) throws FilterNotFound {
        // Removes one filter by id. An id the proxy doesn't know comes back as FilterNotFound
        // rather than UNKNOWN.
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
                    continue;
                } catch (ApplicationException _exception) {
                    String _exception_id = _exception.getId();
                    
                    // FilterNotFound is the only declared exception for this operation. Every
                    // other user exception id falls through to UNKNOWN.
                    if (_exception_id.equals(FilterNotFoundHelper.id())) {
                        throw FilterNotFoundHelper.read(_exception.getInputStream());
                    }
                    throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
                } finally {
                    _releaseReply(_input);
                }
            }
            ServantObject _so = _servant_preinvoke("remove_filter", _opsClass);
            if (_so == null) {
                continue;
            }
            ProxyPullConsumerOperations _self = (ProxyPullConsumerOperations) _so.servant;
            try {
                _self.remove_filter(filter);
                return;
            } finally {
                _servant_postinvoke(_so);
            }
        }
    }
    
    // 
    // Operation  get_filter
    // 
    
    public Filter get_filter(int filter) throws FilterNotFound {
        // Looks up a filter reference by the id add_filter returned. It shares remove_filter's
        // FilterNotFound mapping.
        while (true) {
            if (!_is_local()) {
                OutputStream _output = null;
                InputStream _input = null;
                try {
                    _output = _request("get_filter", true);
                    FilterIDHelper.write(_output, filter);
                    _input = _invoke(_output);
                    // The reply holds an object reference, which FilterHelper turns into a Filter
                    // stub.
                    Filter _result = FilterHelper.read(_input);
                    return _result;
                } catch (RemarshalException _exception) {
                    continue;
                } catch (ApplicationException _exception) {
                    String _exception_id = _exception.getId();
                    
                    if (_exception_id.equals(FilterNotFoundHelper.id())) {
                        throw FilterNotFoundHelper.read(_exception.getInputStream());
                    }
                    throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
                } finally {
                    _releaseReply(_input);
                }
            }
            ServantObject _so = _servant_preinvoke("get_filter", _opsClass);
            if (_so == null) {
                continue;
            }
            ProxyPullConsumerOperations _self = (ProxyPullConsumerOperations) _so.servant;
            try {
                return _self.get_filter(filter);
            } finally {
                _servant_postinvoke(_so);
            }
        }
    }
    
    // 
    // Operation  get_all_filters
    // 
    
    public int[] get_all_filters() {
        // Returns the ids of all filters currently attached, decoded as an int sequence. An empty
        // proxy yields a zero-length array.
        while (true) {
            if (!_is_local()) {
                OutputStream _output = null;
                InputStream _input = null;
                try {
                    _output = _request("get_all_filters", true);
                    _input = _invoke(_output);
                    int[] _result = FilterIDSeqHelper.read(_input);
                    return _result;
                } catch (RemarshalException _exception) {
                    continue;
                } catch (ApplicationException _exception) {
                    String _exception_id = _exception.getId();
                    
                    throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
                } finally {
                    _releaseReply(_input);
                }
            }
            ServantObject _so = _servant_preinvoke("get_all_filters", _opsClass);
            if (_so == null) {
                continue;
            }
            ProxyPullConsumerOperations _self = (ProxyPullConsumerOperations) _so.servant;
            try {
                return _self.get_all_filters();
            } finally {
                _servant_postinvoke(_so);
            }
        }
    }
    
    // 
    // Operation  remove_all_filters
    // 
    
    public void remove_all_filters() {
        // Detaches every filter at once. It takes no arguments, returns nothing and declares no
        // user exceptions.
        while (true) {
            if (!_is_local()) {
                OutputStream _output = null;
                InputStream _input = null;
                try {
                    _output = _request("remove_all_filters", true);
                    // The reply carries no body, but it is still awaited so that system exceptions
                    // raised on the far side surface here.
                    _input = _invoke(_output);
                    return;
                } catch (RemarshalException _exception) {
                    continue;
                } catch (ApplicationException _exception) {
                    String _exception_id = _exception.getId();
                    
                    throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
                } finally {
                    _releaseReply(_input);
                }
            }
            ServantObject _so = _servant_preinvoke("remove_all_filters", _opsClass);
            if (_so == null) {
                continue;
            }
            ProxyPullConsumerOperations _self = (ProxyPullConsumerOperations) _so.servant;
            try {
                _self.remove_all_filters();
                return;
            } finally {
                _servant_postinvoke(_so);
            }
        }
    }
    
    /**
     * Reads MyType as the standard ProxyType enum, decoded with the fully qualified helper to
     * avoid this package's ProxyTypeHelper.
     */
    public ProxyType MyType() {
        while (true) {
            if (!_is_local()) {
                OutputStream _output = null;
                InputStream _input = null;
                try {
                    // Remotely the attribute is "_get_MyType"; the local dispatch below names it
                    // "MyType".
                    _output = _request("_get_MyType", true);
                    _input = _invoke(_output);
                    ProxyType _result = org.omg.CosNotifyChannelAdmin.ProxyTypeHelper.read(_input);
                    return _result;
                } catch (RemarshalException _exception) {
                    continue;
                } catch (ApplicationException _exception) {
                    String _exception_id = _exception.getId();
                    
                    throw new UNKNOWN("Unexpected UserException : " + _exception_id);
                } finally {
                    _releaseReply(_input);
                }
            }
            ServantObject _so = _servant_preinvoke("MyType", _opsClass);
            if (_so == null) {
                continue;
            }
            ProxyPullConsumerOperations _self = (ProxyPullConsumerOperations) _so.servant;
            try {
                return _self.MyType();
            } finally {
                _servant_postinvoke(_so);
            }
        }
    }
    
    /**
     * Returns the SupplierAdmin that owns this proxy, decoded from the reply as an object
     * reference stub.
     */
    public org.omg.CosNotifyChannelAdmin.SupplierAdmin MyAdmin() {
        while (true) {
            if (!_is_local()) {
                OutputStream _output = null;
                InputStream _input = null;
                try {
                    _output = _request("_get_MyAdmin", true);
                    _input = _invoke(_output);
                    // The standard SupplierAdmin type and its helper are named with full
                    // qualification throughout.
                    org.omg.CosNotifyChannelAdmin.SupplierAdmin _result = org.omg.CosNotifyChannelAdmin.SupplierAdminHelper.read(_input);
                    return _result;
                } catch (RemarshalException _exception) {
                    continue;
                } catch (ApplicationException _exception) {
                    String _exception_id = _exception.getId();
                    
                    throw new UNKNOWN("Unexpected UserException : " + _exception_id);
                } finally {
                    _releaseReply(_input);
                }
            }
            ServantObject _so = _servant_preinvoke("MyAdmin", _opsClass);
            if (_so == null) {
                continue;
            }
            ProxyPullConsumerOperations _self = (ProxyPullConsumerOperations) _so.servant;
            try {
                return _self.MyAdmin();
            } finally {
                _servant_postinvoke(_so);
            }
        }
    }
    
    /**
     * Asks which event types the proxy is subscribed to. The ObtainInfoMode argument is sent first
     * and controls how the answer is gathered on the proxy side.
     */
    public EventType[] obtain_subscription_types(ObtainInfoMode mode) {
        while (true) {
            if (!_is_local()) {
                OutputStream _output = null;
                InputStream _input = null;
                try {
                    _output = _request("obtain_subscription_types", true);
                    // The enum is marshalled by its helper as its integer value, so both sides
                    // must agree on the enum's member order.
                    ObtainInfoModeHelper.write(_output, mode);
                    _input = _invoke(_output);
                    EventType[] _result = EventTypeSeqHelper.read(_input);
                    return _result;
                } catch (RemarshalException _exception) {
                    continue;
                } catch (ApplicationException _exception) {
                    String _exception_id = _exception.getId();
                    
                    throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
                } finally {
                    _releaseReply(_input);
                }
            }
            ServantObject _so = _servant_preinvoke("obtain_subscription_types", _opsClass);
            if (_so == null) {
                continue;
            }
            ProxyPullConsumerOperations _self = (ProxyPullConsumerOperations) _so.servant;
            try {
                return _self.obtain_subscription_types(mode);
            } finally {
                _servant_postinvoke(_so);
            }
        }
    }
    
    /**
     * Works like validate_qos but under the operation name "validate_event_qos", with the same
     * holder out-parameter and UnsupportedQoS mapping.
     */
    public void validate_event_qos(Property[] required_qos, NamedPropertyRangeSeqHolder available_qos) throws UnsupportedQoS {
        while (true) {
            if (!_is_local()) {
                OutputStream _output = null;
                InputStream _input = null;
                try {
                    _output = _request("validate_event_qos", true);
                    QoSPropertiesHelper.write(_output, required_qos);
                    _input = _invoke(_output);
                    // As in validate_qos, available_qos is written only when the reply is normal.
                    available_qos.value = NamedPropertyRangeSeqHelper.read(_input);
                    return;
                } catch (RemarshalException _exception) {
                    continue;
                } catch (ApplicationException _exception) {
                    String _exception_id = _exception.getId();
                    
                    if (_exception_id.equals(UnsupportedQoSHelper.id())) {
                        throw UnsupportedQoSHelper.read(_exception.getInputStream());
                    }
                    throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
                } finally {
                    _releaseReply(_input);
                }
            }
            ServantObject _so = _servant_preinvoke("validate_event_qos", _opsClass);
            if (_so == null) {
                continue;
            }
            ProxyPullConsumerOperations _self = (ProxyPullConsumerOperations) _so.servant;
            try {
                _self.validate_event_qos(required_qos, available_qos);
                return;
            } finally {
                _servant_postinvoke(_so);
            }
        }
    }
    
    /**
     * Fetches the event types offered for this proxy, as an EventType sequence. It sends no
     * arguments.
     */
    public EventType[] obtain_offered_types_for_proxy() {
        while (true) {
            if (!_is_local()) {
                OutputStream _output = null;
                InputStream _input = null;
                try {
                    _output = _request("obtain_offered_types_for_proxy", true);
                    _input = _invoke(_output);
                    EventType[] _result = EventTypeSeqHelper.read(_input);
                    return _result;
                } catch (RemarshalException _exception) {
                    continue;
                } catch (ApplicationException _exception) {
                    String _exception_id = _exception.getId();
                    
                    throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
                } finally {
                    _releaseReply(_input);
                }
            }
            ServantObject _so = _servant_preinvoke("obtain_offered_types_for_proxy", _opsClass);
            if (_so == null) {
                continue;
            }
            ProxyPullConsumerOperations _self = (ProxyPullConsumerOperations) _so.servant;
            try {
                return _self.obtain_offered_types_for_proxy();
            } finally {
                _servant_postinvoke(_so);
            }
        }
    }
    
    /**
     * update_mode is sent without the "_get_" prefix, so on the wire it is an ordinary operation
     * and not an attribute read. It returns an ObtainInfoMode.
     */
    public ObtainInfoMode update_mode() {
        while (true) {
            if (!_is_local()) {
                OutputStream _output = null;
                InputStream _input = null;
                try {
                    _output = _request("update_mode", true);
                    _input = _invoke(_output);
                    ObtainInfoMode _result = ObtainInfoModeHelper.read(_input);
                    return _result;
                } catch (RemarshalException _exception) {
                    continue;
                } catch (ApplicationException _exception) {
                    String _exception_id = _exception.getId();
                    
                    throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
                } finally {
                    _releaseReply(_input);
                }
            }
            ServantObject _so = _servant_preinvoke("update_mode", _opsClass);
            if (_so == null) {
                continue;
            }
            ProxyPullConsumerOperations _self = (ProxyPullConsumerOperations) _so.servant;
            try {
                return _self.update_mode();
            } finally {
                _servant_postinvoke(_so);
            }
        }
    }
    
    /**
     * Announces event types being added to and removed from the supplier's offer. InvalidEventType
     * is the one user exception passed back to the caller as itself.
     */
    public void offer_change(EventType[] added, EventType[] removed) throws InvalidEventType {
        while (true) {
            if (!_is_local()) {
                OutputStream _output = null;
                InputStream _input = null;
                try {
                    _output = _request("offer_change", true);
                    // The two sequences are written in parameter order, added then removed. The
                    // receiver reads them positionally, so swapping these lines would swap their
                    // meaning.
                    EventTypeSeqHelper.write(_output, added);
                    EventTypeSeqHelper.write(_output, removed);
                    _input = _invoke(_output);
                    return;
                } catch (RemarshalException _exception) {
                    continue;
                } catch (ApplicationException _exception) {
                    String _exception_id = _exception.getId();
                    
                    if (_exception_id.equals(InvalidEventTypeHelper.id())) {
                        throw InvalidEventTypeHelper.read(_exception.getInputStream());
                    }
                    throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
                } finally {
                    _releaseReply(_input);
                }
            }
            ServantObject _so = _servant_preinvoke("offer_change", _opsClass);
            if (_so == null) {
                continue;
            }
            ProxyPullConsumerOperations _self = (ProxyPullConsumerOperations) _so.servant;
            try {
                _self.offer_change(added, removed);
                return;
            } finally {
                _servant_postinvoke(_so);
            }
        }
    }
    
    /**
     * Tells the proxy to drop its pull supplier. This operation declares no user exceptions, so
     * any that arrive become UNKNOWN.
     */
    public void disconnect_pull_consumer() {
        while (true) {
            if (!_is_local()) {
                OutputStream _output = null;
                InputStream _input = null;
                try {
                    _output = _request("disconnect_pull_consumer", true);
                    _input = _invoke(_output);
                    return;
                } catch (RemarshalException _exception) {
                    continue;
                } catch (ApplicationException _exception) {
                    String _exception_id = _exception.getId();
                    
                    throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
                } finally {
                    _releaseReply(_input);
                }
            }
            ServantObject _so = _servant_preinvoke("disconnect_pull_consumer", _opsClass);
            if (_so == null) {
                continue;
            }
            ProxyPullConsumerOperations _self = (ProxyPullConsumerOperations) _so.servant;
            try {
                _self.disconnect_pull_consumer();
                return;
            } finally {
                _servant_postinvoke(_so);
            }
        }
    }
    
    /**
     * Connects a pull supplier by sending its object reference. Two user exceptions are recognised
     * and rethrown as their typed forms.
     */
    public void connect_any_pull_supplier(PullSupplier pull_supplier) throws AlreadyConnected, TypeError {
        while (true) {
            if (!_is_local()) {
                OutputStream _output = null;
                InputStream _input = null;
                try {
                    _output = _request("connect_any_pull_supplier", true);
                    PullSupplierHelper.write(_output, pull_supplier);
                    _input = _invoke(_output);
                    return;
                } catch (RemarshalException _exception) {
                    continue;
                } catch (ApplicationException _exception) {
                    String _exception_id = _exception.getId();
                    
                    // The ids are checked one after another. For example, an id equal to
                    // AlreadyConnectedHelper.id() is rethrown as AlreadyConnected, while an id
                    // matching neither check becomes UNKNOWN with "Unexpected User Exception;" and
                    // the id as its message.
                    if (_exception_id.equals(AlreadyConnectedHelper.id())) {
                        throw AlreadyConnectedHelper.read(_exception.getInputStream());
                    }
                    if (_exception_id.equals(TypeErrorHelper.id())) {
                        throw TypeErrorHelper.read(_exception.getInputStream());
                    }
                    throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
                } finally {
                    _releaseReply(_input);
                }
            }
            ServantObject _so = _servant_preinvoke("connect_any_pull_supplier", _opsClass);
            if (_so == null) {
                continue;
            }
            ProxyPullConsumerOperations _self = (ProxyPullConsumerOperations) _so.servant;
            try {
                // Locally, TypeError and AlreadyConnected thrown by the servant propagate straight
                // through the try, since only the finally block intervenes.
                _self.connect_any_pull_supplier(pull_supplier);
                return;
            } finally {
                _servant_postinvoke(_so);
            }
        }
    }
    
    /**
     * Suspends event flow on the connection. ConnectionAlreadyInactive and NotConnected are passed
     * back to the caller as typed exceptions.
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
                    continue;
                } catch (ApplicationException _exception) {
                    String _exception_id = _exception.getId();
                    
                    // Each declared exception is matched by repository id before the UNKNOWN
                    // fallback, in the same way as connect_any_pull_supplier.
                    if (_exception_id.equals(ConnectionAlreadyInactiveHelper.id())) {
                        throw ConnectionAlreadyInactiveHelper.read(_exception.getInputStream());
                    }
                    if (_exception_id.equals(NotConnectedHelper.id())) {
                        throw NotConnectedHelper.read(_exception.getInputStream());
                    }
                    throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
                } finally {
                    _releaseReply(_input);
                }
            }
            ServantObject _so = _servant_preinvoke("suspend_connection", _opsClass);
            if (_so == null) {
                continue;
            }
            ProxyPullConsumerOperations _self = (ProxyPullConsumerOperations) _so.servant;
            try {
                _self.suspend_connection();
                return;
            } finally {
                _servant_postinvoke(_so);
            }
        }
    }
    
    /**
     * Mirrors suspend_connection. It reports ConnectionAlreadyActive instead of
     * ConnectionAlreadyInactive, and also reports NotConnected.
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
                    continue;
                } catch (ApplicationException _exception) {
                    String _exception_id = _exception.getId();
                    
                    // Only these two ids are decoded into typed exceptions; any other id becomes
                    // UNKNOWN.
                    if (_exception_id.equals(ConnectionAlreadyActiveHelper.id())) {
                        throw ConnectionAlreadyActiveHelper.read(_exception.getInputStream());
                    }
                    if (_exception_id.equals(NotConnectedHelper.id())) {
                        throw NotConnectedHelper.read(_exception.getInputStream());
                    }
                    throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
                } finally {
                    _releaseReply(_input);
                }
            }
            ServantObject _so = _servant_preinvoke("resume_connection", _opsClass);
            if (_so == null) {
                continue;
            }
            ProxyPullConsumerOperations _self = (ProxyPullConsumerOperations) _so.servant;
            try {
                _self.resume_connection();
                return;
            } finally {
                _servant_postinvoke(_so);
            }
        }
    }
    
    /**
     * Ten repository IDs this reference claims to support, with this interface's own ID first.
     * _ids() returns this very array, so changing its contents changes what every instance
     * reports.
     */
    public static final String[] _interfaces = {"IDL:iona.com/IT_NotifyChannelAdmin/ProxyPullConsumer:1.0", "IDL:iona.com/IT_NotifyChannelAdmin/NotifyProxyConsumer:1.0", "IDL:iona.com/IT_NotifyChannelAdmin/IT_ProxyConsumer:1.0", "IDL:omg.org/CosNotifyChannelAdmin/ProxyConsumer:1.0", "IDL:omg.org/CosNotification/QoSAdmin:1.0", "IDL:omg.org/CosNotifyFilter/FilterAdmin:1.0", "IDL:omg.org/CosNotifyChannelAdmin/ProxyPullConsumer:1.0", "IDL:omg.org/CosNotifyComm/PullConsumer:1.0", "IDL:omg.org/CosNotifyComm/NotifyPublish:1.0", "IDL:omg.org/CosEventComm/PullConsumer:1.0"};
    
    /**
     * Caches the operations class. It has no initializer, so it is still null when the _opsClass
     * initializer below runs during class setup.
     */
    static Class proxyPullConsumerOperationsClass;
    
    /**
     * Loads a class by name and rethrows a missing class as NoClassDefFoundError. Callers then
     * face an Error rather than a checked exception, which lets a static initializer use it.
     */
    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
    
    /**
     * Reports the shared _interfaces array; the ORB uses this list when answering type checks such
     * as _is_a for this reference.
     */
    public String[] _ids() {
        return _interfaces;
    }
    
    /**
     * Static initializers run in textual order, so the cache field declared above is null here and
     * classForName always runs once, when the class is initialized. Every local call passes the
     * resulting class to _servant_preinvoke as the expected servant type.
     */
    public static final Class _opsClass = (proxyPullConsumerOperationsClass == null) ? (proxyPullConsumerOperationsClass = classForName("com.gallerel.corba.IT_NotifyChannelAdmin.ProxyPullConsumerOperations")) : proxyPullConsumerOperationsClass;
}
