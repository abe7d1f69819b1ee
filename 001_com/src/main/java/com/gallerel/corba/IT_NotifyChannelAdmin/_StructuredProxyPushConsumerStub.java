/*
 * Client-side CORBA proxy that forwards every call on a structured push-consumer proxy object,
 * which also supports filter administration, QoS administration, event-type offers and extra proxy
 * attributes, to the object that implements it. Each public method loops between two paths: a
 * remote path that marshals the arguments with the generated helpers, sends a two-way request,
 * then reads the reply, and a local path that asks the ORB for the in-process servant and calls it
 * directly. Both paths retry from the top of the loop when the ORB signals that the call must be
 * redone. The static _opsClass, resolved once through loadClass and cached in operationsClass, is
 * the type every local call needs. The static _interfaces array lists the repository IDs this
 * reference answers to through _ids.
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
import org.omg.CosEventComm.DisconnectedHelper;
import org.omg.CosNotification.EventType;
import org.omg.CosNotification.EventTypeSeqHelper;
import org.omg.CosNotification.NamedPropertyRangeSeqHolder;
import org.omg.CosNotification.Property;
import org.omg.CosNotification.QoSPropertiesHelper;
import org.omg.CosNotification.StructuredEvent;
import org.omg.CosNotification.StructuredEventHelper;
import org.omg.CosNotification.UnsupportedQoS;
import org.omg.CosNotification.UnsupportedQoSHelper;
import org.omg.CosNotifyChannelAdmin.ObtainInfoMode;
import org.omg.CosNotifyChannelAdmin.ObtainInfoModeHelper;
import org.omg.CosNotifyChannelAdmin.ProxyType;
import org.omg.CosNotifyComm.InvalidEventType;
import org.omg.CosNotifyComm.InvalidEventTypeHelper;
import org.omg.CosNotifyComm.StructuredPushSupplier;
import org.omg.CosNotifyComm.StructuredPushSupplierHelper;
import org.omg.CosNotifyFilter.Filter;
import org.omg.CosNotifyFilter.FilterHelper;
import org.omg.CosNotifyFilter.FilterIDHelper;
import org.omg.CosNotifyFilter.FilterIDSeqHelper;
import org.omg.CosNotifyFilter.FilterNotFound;
import org.omg.CosNotifyFilter.FilterNotFoundHelper;

/**
 * Stub type the ORB binds to an object reference; it holds no per-call state of its own, so every
 * method relies on the delegate inherited from ObjectImpl to choose between local and remote
 * dispatch and to carry the request.
 */
public class _StructuredProxyPushConsumerStub extends ObjectImpl implements
        StructuredProxyPushConsumer, NotifyProxyConsumer,
        org.omg.CosNotifyChannelAdmin.StructuredProxyPushConsumer {

    /**
     * Reads the admin object that owns this proxy; the result is unmarshalled as a standard
     * SupplierAdmin reference on the remote path, or returned as-is from the servant on the local
     * path.
     */
    public org.omg.CosNotifyChannelAdmin.SupplierAdmin MyAdmin() {
        // The loop exists only for retries: each exit is a return or a throw, and a
        // RemarshalException or a null servant sends control back here to choose a path again,
        // with no limit on the number of attempts.
        while (true) {
            // _is_local asks the delegate whether the target lives in this process; the answer is
            // re-evaluated on every pass, so a retry can move a call from one path to the other.
            if (!_is_local()) {
                OutputStream _output = null;
                InputStream _input = null;
                try {
                    // Attribute reads go out under the operation name "_get_" plus the attribute
                    // name, the GIOP naming rule for attribute accessors; the true flag asks for a
                    // reply, so the call blocks until one arrives.
                    _output = _request("_get_MyAdmin", true);
                    // _invoke sends the request and returns the reply stream, or throws
                    // ApplicationException for a user exception and RemarshalException when the
                    // request has to be sent again.
                    _input = _invoke(_output);
                    org.omg.CosNotifyChannelAdmin.SupplierAdmin _result = org.omg.CosNotifyChannelAdmin.SupplierAdminHelper
                            .read(_input);
                    return _result;
                } catch (RemarshalException _exception) {
                    // The ORB asks for the whole request to be rebuilt, for example after a
                    // location forward, so the loop starts again and creates a fresh output
                    // stream.
                    continue;
                } catch (ApplicationException _exception) {
                    // MyAdmin declares no user exceptions, so any user exception id the server
                    // returns is turned into the CORBA UNKNOWN system exception with that id in
                    // its message.
                    String _exception_id = _exception.getId();
                    throw new UNKNOWN(
                            "Unexpected UserException : " + _exception_id);
                } finally {
                    // Runs on return, retry and throw alike, so the reply stream is handed back to
                    // the ORB on every exit from the remote branch; _input is still null when
                    // _invoke itself threw.
                    _releaseReply(_input);
                }
            } else {
                // Asks the ORB for the servant behind this reference, checked against the
                // operations interface held in _opsClass.
                ServantObject _so = _servant_preinvoke("MyAdmin", _opsClass);
                // A null servant means no direct call can be made now, so the loop goes back to
                // the top and re-checks _is_local instead of failing.
                if (_so == null)
                    continue;
                // The cast is why _opsClass must name the operations interface: the servant is
                // only usable through that type.
                StructuredProxyPushConsumerOperations _self = (StructuredProxyPushConsumerOperations) _so.servant;
                try {
                    return _self.MyAdmin();
                } finally {
                    // Every successful preinvoke must be matched by a postinvoke, so it sits in
                    // finally and runs even when the servant throws.
                    _servant_postinvoke(_so);
                }
            }
        }
    }

    /**
     * Reads the proxy's standard type value; same dispatch pattern as MyAdmin, with no user
     * exceptions declared.
     */
    public ProxyType MyType() {
        while (true) {
            if (!_is_local()) {
                OutputStream _output = null;
                InputStream _input = null;
                try {
                    _output = _request("_get_MyType", true);
                    _input = _invoke(_output);
                    // The standard ProxyTypeHelper is named with its full package here because
                    // proxy_type further down uses a ProxyTypeHelper from this stub's own package,
                    // which yields a short rather than the standard ProxyType value.
                    ProxyType _result = org.omg.CosNotifyChannelAdmin.ProxyTypeHelper
                            .read(_input);
                    return _result;
                } catch (RemarshalException _exception) {
                    continue;
                } catch (ApplicationException _exception) {
                    String _exception_id = _exception.getId();
                    throw new UNKNOWN(
                            "Unexpected UserException : " + _exception_id);
                } finally {
                    _releaseReply(_input);
                }
            } else {
                ServantObject _so = _servant_preinvoke("MyType", _opsClass);
                if (_so == null)
                    continue;
                StructuredProxyPushConsumerOperations _self = (StructuredProxyPushConsumerOperations) _so.servant;
                try {
                    return _self.MyType();
                } finally {
                    _servant_postinvoke(_so);
                }
            }
        }
    }

    /**
     * Returns the shared static _interfaces array itself, not a copy, so the ORB and callers see
     * the same nine repository IDs for type checks on this reference.
     */
    public String[] _ids() {
        return _interfaces;
    }

    /**
     * Registers a filter with the target proxy and returns the integer id the target assigned to
     * it; that id is the key later passed to get_filter and remove_filter.
     */
    public int add_filter(Filter new_filter) {
        while (true) {
            if (!_is_local()) {
                OutputStream _output = null;
                InputStream _input = null;
                try {
                    _output = _request("add_filter", true);
                    // Arguments are written to the request stream after _request and before
                    // _invoke, in the order the operation declares them; the filter travels as an
                    // object reference, not by value.
                    FilterHelper.write(_output, new_filter);
                    _input = _invoke(_output);
                    // The reply carries only the FilterID, read back as a plain int.
                    int _result = FilterIDHelper.read(_input);
                    return _result;
                } catch (RemarshalException _exception) {
                    continue;
                } catch (ApplicationException _exception) {
                    String _exception_id = _exception.getId();
                    throw new UNKNOWN(
                            "Unexpected User Exception;" + _exception_id);
                } finally {
                    _releaseReply(_input);
                }
            } else {
                ServantObject _so = _servant_preinvoke("add_filter", _opsClass);
                if (_so == null)
                    continue;
                StructuredProxyPushConsumerOperations _self = (StructuredProxyPushConsumerOperations) _so.servant;
                try {
                    // Locally the servant's return value is passed straight through, and any
                    // exception it throws reaches the caller unwrapped.
                    return _self.add_filter(new_filter);
                } finally {
                    _servant_postinvoke(_so);
                }
            }
        }
    }

    /**
     * Resolved once during class initialization: if operationsClass already holds a class it is
     * reused, otherwise loadClass finds the operations interface by name and stores it there as
     * well. Because operationsClass has no initializer of its own, static initialization does not
     * reset the value stored here.
     */
    public static final Class _opsClass = _StructuredProxyPushConsumerStub.operationsClass != null ? _StructuredProxyPushConsumerStub.operationsClass
            : (_StructuredProxyPushConsumerStub.operationsClass = loadClass("com.gallerel.corba.IT_NotifyChannelAdmin.StructuredProxyPushConsumerOperations"));
    /**
     * Repository IDs of the interface this stub implements and of the base interfaces it inherits,
     * most derived first; _ids hands this array to the ORB, which uses it to answer type queries
     * on the reference without contacting the server.
     */
    public static final String _interfaces[] = new String[] {
            "IDL:iona.com/IT_NotifyChannelAdmin/StructuredProxyPushConsumer:1.0",
            "IDL:iona.com/IT_NotifyChannelAdmin/NotifyProxyConsumer:1.0",
            "IDL:omg.org/CosNotification/QoSAdmin:1.0",
            "IDL:iona.com/IT_NotifyChannelAdmin/IT_ProxyConsumer:1.0",
            "IDL:omg.org/CosNotifyChannelAdmin/StructuredProxyPushConsumer:1.0",
            "IDL:omg.org/CosNotifyComm/StructuredPushConsumer:1.0",
            "IDL:omg.org/CosNotifyComm/NotifyPublish:1.0",
            "IDL:omg.org/CosNotifyChannelAdmin/ProxyConsumer:1.0",
            "IDL:omg.org/CosNotifyFilter/FilterAdmin:1.0" };

    /**
     * Loads a class by name for the static _opsClass initializer.
     */
    static Class loadClass(String cname) {
        try {
            return Class.forName(cname);
        } catch (ClassNotFoundException ex) {
            // ClassNotFoundException is checked, so it is rethrown as NoClassDefFoundError; being
            // an Error, it leaves class initialization without being wrapped, and this stub class
            // then cannot be used at all.
            throw new NoClassDefFoundError(ex.getMessage());
        }
    }

    /**
     * Attaches the supplier that will push structured events into this proxy; a repeated
     * connection comes back as AlreadyConnected.
     */
    public void connect_structured_push_supplier(StructuredPushSupplier push_supplier)
            throws AlreadyConnected {
        while (true) {
            if (!_is_local()) {
                OutputStream _output = null;
                InputStream _input = null;
                try {
                    _output = _request("connect_structured_push_supplier",
                            true);
                    StructuredPushSupplierHelper
                            .write(_output, push_supplier);
                    _input = _invoke(_output);
                    // A void operation still waits for the reply, because only the reply can carry
                    // AlreadyConnected back; nothing is read from it.
                    return;
                } catch (RemarshalException _exception) {
                    continue;
                } catch (ApplicationException _exception) {
                    String _exception_id = _exception.getId();
                    // The repository id from the reply chooses the exception: only the declared
                    // AlreadyConnected is rebuilt as a typed exception, and every other id becomes
                    // UNKNOWN.
                    if (_exception_id
                            .equals(AlreadyConnectedHelper.id())) {
                        // The exception's members are unmarshalled from the stream held by the
                        // ApplicationException, not from _input, which is still null because
                        // _invoke threw.
                        throw AlreadyConnectedHelper.read(_exception
                                .getInputStream());
                    } else {
                        throw new UNKNOWN(
                                "Unexpected User Exception;" + _exception_id);
                    }
                } finally {
                    _releaseReply(_input);
                }
            } else {
                ServantObject _so = _servant_preinvoke(
                        "connect_structured_push_supplier", _opsClass);
                if (_so == null)
                    continue;
                StructuredProxyPushConsumerOperations _self = (StructuredProxyPushConsumerOperations) _so.servant;
                try {
                    // On the local path the servant's AlreadyConnected, or any runtime exception,
                    // propagates as thrown, without the id matching the remote path does.
                    _self.connect_structured_push_supplier(push_supplier);
                    return;
                } finally {
                    _servant_postinvoke(_so);
                }
            }
        }
    }

    /**
     * Asks the target proxy to disconnect; it sends no arguments, reads nothing from the reply and
     * declares no user exceptions.
     */
    public void disconnect_structured_push_consumer() {
        while (true) {
            if (!_is_local()) {
                OutputStream _output = null;
                InputStream _input = null;
                try {
                    _output = _request("disconnect_structured_push_consumer",
                            true);
                    _input = _invoke(_output);
                    return;
                } catch (RemarshalException _exception) {
                    continue;
                } catch (ApplicationException _exception) {
                    String _exception_id = _exception.getId();
                    throw new UNKNOWN(
                            "Unexpected User Exception;" + _exception_id);
                } finally {
                    _releaseReply(_input);
                }
            } else {
                ServantObject _so = _servant_preinvoke(
                        "disconnect_structured_push_consumer", _opsClass);
                if (_so == null)
                    continue;
                StructuredProxyPushConsumerOperations _self = (StructuredProxyPushConsumerOperations) _so.servant;
                try {
                    _self.disconnect_structured_push_consumer();
                    return;
                } finally {
                    _servant_postinvoke(_so);
                }
            }
        }
    }

    /**
     * Returns the ids of all filters attached to the proxy, as issued by add_filter.
     */
    public int[] get_all_filters() {
        while (true) {
            if (!_is_local()) {
                OutputStream _output = null;
                InputStream _input = null;
                try {
                    _output = _request("get_all_filters", true);
                    _input = _invoke(_output);
                    // The id sequence is read as an int array whose length comes from the reply,
                    // so an empty sequence yields a zero-length array.
                    int _result[] = FilterIDSeqHelper.read(_input);
                    return _result;
                } catch (RemarshalException _exception) {
                    continue;
                } catch (ApplicationException _exception) {
                    String _exception_id = _exception.getId();
                    throw new UNKNOWN(
                            "Unexpected User Exception;" + _exception_id);
                } finally {
                    _releaseReply(_input);
                }
            } else {
                ServantObject _so = _servant_preinvoke("get_all_filters",
                        _opsClass);
                if (_so == null)
                    continue;
                StructuredProxyPushConsumerOperations _self = (StructuredProxyPushConsumerOperations) _so.servant;
                try {
                    return _self.get_all_filters();
                } finally {
                    _servant_postinvoke(_so);
                }
            }
        }
    }

    /**
     * Looks up the filter registered under the given id; an id the target does not know comes back
     * as FilterNotFound.
     */
    public Filter get_filter(int filter) throws FilterNotFound {
        while (true) {
            if (!_is_local()) {
                OutputStream _output = null;
                InputStream _input = null;
                try {
                    _output = _request("get_filter", true);
                    FilterIDHelper.write(_output, filter);
                    _input = _invoke(_output);
                    Filter _result = FilterHelper.read(_input);
                    return _result;
                } catch (RemarshalException _exception) {
                    continue;
                } catch (ApplicationException _exception) {
                    String _exception_id = _exception.getId();
                    // FilterNotFound is the only user exception rebuilt here; any other id becomes
                    // UNKNOWN.
                    if (_exception_id
                            .equals(FilterNotFoundHelper.id())) {
                        throw FilterNotFoundHelper.read(_exception
                                .getInputStream());
                    } else {
                        throw new UNKNOWN(
                                "Unexpected User Exception;" + _exception_id);
                    }
                } finally {
                    _releaseReply(_input);
                }
            } else {
                ServantObject _so = _servant_preinvoke("get_filter", _opsClass);
                if (_so == null)
                    continue;
                StructuredProxyPushConsumerOperations _self = (StructuredProxyPushConsumerOperations) _so.servant;
                try {
                    return _self.get_filter(filter);
                } finally {
                    _servant_postinvoke(_so);
                }
            }
        }
    }

    /**
     * Reads the proxy's current QoS settings as a sequence of name/value properties.
     */
    public Property[] get_qos() {
        while (true) {
            if (!_is_local()) {
                OutputStream _output = null;
                InputStream _input = null;
                try {
                    _output = _request("get_qos", true);
                    _input = _invoke(_output);
                    Property _result[] = QoSPropertiesHelper.read(_input);
                    return _result;
                } catch (RemarshalException _exception) {
                    continue;
                } catch (ApplicationException _exception) {
                    String _exception_id = _exception.getId();
                    throw new UNKNOWN(
                            "Unexpected User Exception;" + _exception_id);
                } finally {
                    _releaseReply(_input);
                }
            } else {
                ServantObject _so = _servant_preinvoke("get_qos", _opsClass);
                if (_so == null)
                    continue;
                StructuredProxyPushConsumerOperations _self = (StructuredProxyPushConsumerOperations) _so.servant;
                try {
                    return _self.get_qos();
                } finally {
                    _servant_postinvoke(_so);
                }
            }
        }
    }

    /**
     * Returns the event types offered to this proxy, read from the reply as an EventType sequence;
     * it takes no arguments.
     */
    public EventType[] obtain_offered_types_for_proxy() {
        while (true) {
            if (!_is_local()) {
                OutputStream _output = null;
                InputStream _input = null;
                try {
                    _output = _request("obtain_offered_types_for_proxy", true);
                    _input = _invoke(_output);
                    EventType _result[] = EventTypeSeqHelper.read(_input);
                    return _result;
                } catch (RemarshalException _exception) {
                    continue;
                } catch (ApplicationException _exception) {
                    String _exception_id = _exception.getId();
                    throw new UNKNOWN(
                            "Unexpected User Exception;" + _exception_id);
                } finally {
                    _releaseReply(_input);
                }
            } else {
                ServantObject _so = _servant_preinvoke(
                        "obtain_offered_types_for_proxy", _opsClass);
                if (_so == null)
                    continue;
                StructuredProxyPushConsumerOperations _self = (StructuredProxyPushConsumerOperations) _so.servant;
                try {
                    return _self.obtain_offered_types_for_proxy();
                } finally {
                    _servant_postinvoke(_so);
                }
            }
        }
    }

    /**
     * Returns the event types currently subscribed to; the mode argument goes out as an enum value
     * before the request is sent.
     */
    public EventType[] obtain_subscription_types(ObtainInfoMode mode) {
        while (true) {
            if (!_is_local()) {
                OutputStream _output = null;
                InputStream _input = null;
                try {
                    _output = _request("obtain_subscription_types", true);
                    ObtainInfoModeHelper.write(_output, mode);
                    _input = _invoke(_output);
                    EventType _result[] = EventTypeSeqHelper.read(_input);
                    return _result;
                } catch (RemarshalException _exception) {
                    continue;
                } catch (ApplicationException _exception) {
                    String _exception_id = _exception.getId();
                    throw new UNKNOWN(
                            "Unexpected User Exception;" + _exception_id);
                } finally {
                    _releaseReply(_input);
                }
            } else {
                ServantObject _so = _servant_preinvoke(
                        "obtain_subscription_types", _opsClass);
                if (_so == null)
                    continue;
                StructuredProxyPushConsumerOperations _self = (StructuredProxyPushConsumerOperations) _so.servant;
                try {
                    return _self.obtain_subscription_types(mode);
                } finally {
                    _servant_postinvoke(_so);
                }
            }
        }
    }

    /**
     * Reports to the proxy which event types a supplier starts and stops offering; a rejected type
     * comes back as InvalidEventType.
     */
    public void offer_change(EventType[] added, EventType[] removed)
            throws InvalidEventType {
        while (true) {
            if (!_is_local()) {
                OutputStream _output = null;
                InputStream _input = null;
                try {
                    _output = _request("offer_change", true);
                    // The added list is written before the removed list because the target reads
                    // the two sequences in that order; swapping these two lines would swap their
                    // meaning.
                    EventTypeSeqHelper.write(_output, added);
                    EventTypeSeqHelper.write(_output, removed);
                    _input = _invoke(_output);
                    return;
                } catch (RemarshalException _exception) {
                    continue;
                } catch (ApplicationException _exception) {
                    String _exception_id = _exception.getId();
                    if (_exception_id
                            .equals(InvalidEventTypeHelper.id())) {
                        throw InvalidEventTypeHelper.read(_exception
                                .getInputStream());
                    } else {
                        throw new UNKNOWN(
                                "Unexpected User Exception;" + _exception_id);
                    }
                } finally {
                    _releaseReply(_input);
                }
            } else {
                ServantObject _so = _servant_preinvoke("offer_change",
                        _opsClass);
                if (_so == null)
                    continue;
                StructuredProxyPushConsumerOperations _self = (StructuredProxyPushConsumerOperations) _so.servant;
                try {
                    _self.offer_change(added, removed);
                    return;
                } finally {
                    _servant_postinvoke(_so);
                }
            }
        }
    }

    /**
     * Reads the proxy_info attribute, sent as "_get_proxy_info", and unmarshals it with this
     * package's ProxyConsumerInfoHelper.
     */
    public ProxyConsumerInfo proxy_info() {
        while (true) {
            if (!_is_local()) {
                OutputStream _output = null;
                InputStream _input = null;
                try {
                    _output = _request("_get_proxy_info", true);
                    _input = _invoke(_output);
                    ProxyConsumerInfo _result = ProxyConsumerInfoHelper
                            .read(_input);
                    return _result;
                } catch (RemarshalException _exception) {
                    continue;
                } catch (ApplicationException _exception) {
                    String _exception_id = _exception.getId();
                    throw new UNKNOWN(
                            "Unexpected UserException : " + _exception_id);
                } finally {
                    _releaseReply(_input);
                }
            } else {
                // The local path asks for the servant under the bare attribute name, while the
                // remote request used the "_get_" form.
                ServantObject _so = _servant_preinvoke("proxy_info", _opsClass);
                if (_so == null)
                    continue;
                StructuredProxyPushConsumerOperations _self = (StructuredProxyPushConsumerOperations) _so.servant;
                try {
                    return _self.proxy_info();
                } finally {
                    _servant_postinvoke(_so);
                }
            }
        }
    }

    /**
     * Reads the proxy_name attribute; the value is a plain IDL string.
     */
    public String proxy_name() {
        while (true) {
            if (!_is_local()) {
                OutputStream _output = null;
                InputStream _input = null;
                try {
                    _output = _request("_get_proxy_name", true);
                    _input = _invoke(_output);
                    // No helper is needed for a plain string, so it is read directly from the
                    // reply stream.
                    String _result = _input.read_string();
                    return _result;
                } catch (RemarshalException _exception) {
                    continue;
                } catch (ApplicationException _exception) {
                    String _exception_id = _exception.getId();
                    throw new UNKNOWN(
                            "Unexpected UserException : " + _exception_id);
                } finally {
                    _releaseReply(_input);
                }
            } else {
                ServantObject _so = _servant_preinvoke("proxy_name", _opsClass);
                if (_so == null)
                    continue;
                StructuredProxyPushConsumerOperations _self = (StructuredProxyPushConsumerOperations) _so.servant;
                try {
                    return _self.proxy_name();
                } finally {
                    _servant_postinvoke(_so);
                }
            }
        }
    }

    /**
     * Reads the proxy_type attribute of the extended interface as a short, not as the standard
     * ProxyType value MyType returns.
     */
    public short proxy_type() {
        while (true) {
            if (!_is_local()) {
                OutputStream _output = null;
                InputStream _input = null;
                try {
                    _output = _request("_get_proxy_type", true);
                    _input = _invoke(_output);
                    // This ProxyTypeHelper is the one in this stub's own package, and its read
                    // returns a short.
                    short _result = ProxyTypeHelper.read(_input);
                    return _result;
                } catch (RemarshalException _exception) {
                    continue;
                } catch (ApplicationException _exception) {
                    String _exception_id = _exception.getId();
                    throw new UNKNOWN(
                            "Unexpected UserException : " + _exception_id);
                } finally {
                    _releaseReply(_input);
                }
            } else {
                ServantObject _so = _servant_preinvoke("proxy_type", _opsClass);
                if (_so == null)
                    continue;
                StructuredProxyPushConsumerOperations _self = (StructuredProxyPushConsumerOperations) _so.servant;
                try {
                    return _self.proxy_type();
                } finally {
                    _servant_postinvoke(_so);
                }
            }
        }
    }

    /**
     * Sends one structured event to the proxy; the target reports a broken connection as the
     * standard Disconnected exception.
     */
    public void push_structured_event(StructuredEvent notification)
            throws org.omg.CosEventComm.Disconnected {
        while (true) {
            if (!_is_local()) {
                OutputStream _output = null;
                InputStream _input = null;
                try {
                    // The request is two-way even though nothing is returned, so the caller blocks
                    // until the target has accepted the event or raised Disconnected.
                    _output = _request("push_structured_event", true);
                    StructuredEventHelper.write(_output, notification);
                    _input = _invoke(_output);
                    return;
                } catch (RemarshalException _exception) {
                    continue;
                } catch (ApplicationException _exception) {
                    String _exception_id = _exception.getId();
                    // Disconnected is matched by the standard DisconnectedHelper id; other user
                    // exception ids become UNKNOWN.
                    if (_exception_id
                            .equals(DisconnectedHelper.id())) {
                        throw DisconnectedHelper.read(_exception
                                .getInputStream());
                    } else {
                        throw new UNKNOWN(
                                "Unexpected User Exception;" + _exception_id);
                    }
                } finally {
                    _releaseReply(_input);
                }
            } else {
                ServantObject _so = _servant_preinvoke("push_structured_event",
                        _opsClass);
                if (_so == null)
                    continue;
                StructuredProxyPushConsumerOperations _self = (StructuredProxyPushConsumerOperations) _so.servant;
                try {
                    _self.push_structured_event(notification);
                    return;
                } finally {
                    _servant_postinvoke(_so);
                }
            }
        }
    }

    /**
     * Clears every filter on the proxy; no arguments, no result and no user exceptions.
     */
    public void remove_all_filters() {
        while (true) {
            if (!_is_local()) {
                OutputStream _output = null;
                InputStream _input = null;
                try {
                    _output = _request("remove_all_filters", true);
                    _input = _invoke(_output);
                    return;
                } catch (RemarshalException _exception) {
                    continue;
                } catch (ApplicationException _exception) {
                    String _exception_id = _exception.getId();
                    throw new UNKNOWN(
                            "Unexpected User Exception;" + _exception_id);
                } finally {
                    _releaseReply(_input);
                }
            } else {
                ServantObject _so = _servant_preinvoke("remove_all_filters",
                        _opsClass);
                if (_so == null)
                    continue;
                StructuredProxyPushConsumerOperations _self = (StructuredProxyPushConsumerOperations) _so.servant;
                try {
                    _self.remove_all_filters();
                    return;
                } finally {
                    _servant_postinvoke(_so);
                }
            }
        }
    }

    /**
     * Removes the filter with the given id; an unknown id comes back as FilterNotFound, matched
     * the same way as in get_filter.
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
                    continue;
                } catch (ApplicationException _exception) {
                    String _exception_id = _exception.getId();
                    if (_exception_id
                            .equals(FilterNotFoundHelper.id())) {
                        throw FilterNotFoundHelper.read(_exception
                                .getInputStream());
                    } else {
                        throw new UNKNOWN(
                                "Unexpected User Exception;" + _exception_id);
                    }
                } finally {
                    _releaseReply(_input);
                }
            } else {
                ServantObject _so = _servant_preinvoke("remove_filter",
                        _opsClass);
                if (_so == null)
                    continue;
                StructuredProxyPushConsumerOperations _self = (StructuredProxyPushConsumerOperations) _so.servant;
                try {
                    _self.remove_filter(filter);
                    return;
                } finally {
                    _servant_postinvoke(_so);
                }
            }
        }
    }

    /**
     * Applies a set of QoS properties to the proxy; settings the target rejects come back as
     * UnsupportedQoS.
     */
    public void set_qos(Property qos[]) throws UnsupportedQoS {
        while (true) {
            if (!_is_local()) {
                OutputStream _output = null;
                InputStream _input = null;
                try {
                    _output = _request("set_qos", true);
                    // The whole property array is marshalled as a QoS property sequence before the
                    // request is sent.
                    QoSPropertiesHelper.write(_output, qos);
                    _input = _invoke(_output);
                    return;
                } catch (RemarshalException _exception) {
                    continue;
                } catch (ApplicationException _exception) {
                    String _exception_id = _exception.getId();
                    if (_exception_id
                            .equals(UnsupportedQoSHelper.id())) {
                        throw UnsupportedQoSHelper.read(_exception
                                .getInputStream());
                    } else {
                        throw new UNKNOWN(
                                "Unexpected User Exception;" + _exception_id);
                    }
                } finally {
                    _releaseReply(_input);
                }
            } else {
                ServantObject _so = _servant_preinvoke("set_qos", _opsClass);
                if (_so == null)
                    continue;
                StructuredProxyPushConsumerOperations _self = (StructuredProxyPushConsumerOperations) _so.servant;
                try {
                    _self.set_qos(qos);
                    return;
                } finally {
                    _servant_postinvoke(_so);
                }
            }
        }
    }

    /**
     * Reads the update mode as an ObtainInfoMode enum; unlike the attribute readers above, the
     * request goes out under the bare name "update_mode", with no "_get_" prefix.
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
                    throw new UNKNOWN(
                            "Unexpected User Exception;" + _exception_id);
                } finally {
                    _releaseReply(_input);
                }
            } else {
                ServantObject _so = _servant_preinvoke("update_mode", _opsClass);
                if (_so == null)
                    continue;
                StructuredProxyPushConsumerOperations _self = (StructuredProxyPushConsumerOperations) _so.servant;
                try {
                    return _self.update_mode();
                } finally {
                    _servant_postinvoke(_so);
                }
            }
        }
    }

    /**
     * Checks whether the required QoS could be applied to events; required_qos is only sent, and
     * available_qos is a holder whose value the call fills with the ranges the target reports.
     */
    public void validate_event_qos(Property required_qos[],
            NamedPropertyRangeSeqHolder available_qos) throws UnsupportedQoS {
        while (true) {
            if (!_is_local()) {
                OutputStream _output = null;
                InputStream _input = null;
                try {
                    _output = _request("validate_event_qos", true);
                    // Only the in-parameter is marshalled; the holder's current value is never
                    // sent.
                    org.omg.CosNotification.QoSPropertiesHelper.write(_output,
                            required_qos);
                    _input = _invoke(_output);
                    // The holder's value is overwritten from the reply, so it is updated only when
                    // the call succeeds; on UnsupportedQoS the exception is thrown first and the
                    // holder keeps its old value.
                    available_qos.value = org.omg.CosNotification.NamedPropertyRangeSeqHelper
                            .read(_input);
                    return;
                } catch (RemarshalException _exception) {
                    continue;
                } catch (ApplicationException _exception) {
                    String _exception_id = _exception.getId();
                    if (_exception_id
                            .equals(UnsupportedQoSHelper.id())) {
                        // The UnsupportedQoS here is the same standard exception set_qos raises,
                        // rebuilt from the exception stream.
                        throw org.omg.CosNotification.UnsupportedQoSHelper
                                .read(_exception.getInputStream());
                    } else {
                        throw new UNKNOWN(
                                "Unexpected User Exception;" + _exception_id);
                    }
                } finally {
                    _releaseReply(_input);
                }
            } else {
                ServantObject _so = _servant_preinvoke("validate_event_qos",
                        _opsClass);
                if (_so == null)
                    continue;
                StructuredProxyPushConsumerOperations _self = (StructuredProxyPushConsumerOperations) _so.servant;
                try {
                    // Locally the same holder object is handed to the servant, which sets its
                    // value directly instead of through marshalling.
                    _self.validate_event_qos(required_qos, available_qos);
                    return;
                } finally {
                    _servant_postinvoke(_so);
                }
            }
        }
    }

    /**
     * Same shape as validate_event_qos, but checks QoS for the proxy itself: the required
     * properties go out, and the available ranges come back in the holder.
     */
    public void validate_qos(Property required_qos[],
            NamedPropertyRangeSeqHolder available_qos) throws UnsupportedQoS {
        while (true) {
            if (!_is_local()) {
                OutputStream _output = null;
                InputStream _input = null;
                try {
                    _output = _request("validate_qos", true);
                    org.omg.CosNotification.QoSPropertiesHelper.write(_output,
                            required_qos);
                    _input = _invoke(_output);
                    // As in validate_event_qos, the holder is written only after a successful
                    // reply.
                    available_qos.value = org.omg.CosNotification.NamedPropertyRangeSeqHelper
                            .read(_input);
                    return;
                } catch (RemarshalException _exception) {
                    continue;
                } catch (ApplicationException _exception) {
                    String _exception_id = _exception.getId();
                    if (_exception_id
                            .equals(UnsupportedQoSHelper.id())) {
                        throw org.omg.CosNotification.UnsupportedQoSHelper
                                .read(_exception.getInputStream());
                    } else {
                        throw new UNKNOWN(
                                "Unexpected User Exception;" + _exception_id);
                    }
                } finally {
                    _releaseReply(_input);
                }
            } else {
                ServantObject _so = _servant_preinvoke("validate_qos",
                        _opsClass);
                if (_so == null)
                    continue;
                StructuredProxyPushConsumerOperations _self = (StructuredProxyPushConsumerOperations) _so.servant;
                try {
                    // The servant receives the caller's holder, and any UnsupportedQoS it throws
                    // propagates unchanged.
                    _self.validate_qos(required_qos, available_qos);
                    return;
                } finally {
                    _servant_postinvoke(_so);
                }
            }
        }
    }

    // Cached operations interface used for local servant dispatch
    static Class operationsClass;
}
