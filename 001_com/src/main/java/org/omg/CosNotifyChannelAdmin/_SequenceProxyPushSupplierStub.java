/*
 * Acts as a client-side proxy for a sequence push supplier in a notification channel, so callers
 * can use one Java object whether the target is remote or in the same process. Every method runs
 * the same loop. When _is_local is false, it opens a request with _request, writes the arguments
 * through the matching Helper classes, sends the request with _invoke and reads the reply. On that
 * path it retries on RemarshalException and turns declared user exceptions back into Java
 * exceptions by repository ID. Otherwise it gets the servant from _servant_preinvoke, casts it to
 * the operations interface held in _opsClass, and pairs the direct call with _servant_postinvoke.
 * The only state the methods share is the static _opsClass and its cache, both set once during
 * class initialization.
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
import org.omg.CosNotification.EventType;
import org.omg.CosNotification.EventTypeSeqHelper;
import org.omg.CosNotification.NamedPropertyRangeSeqHelper;
import org.omg.CosNotification.NamedPropertyRangeSeqHolder;
import org.omg.CosNotification.Property;
import org.omg.CosNotification.QoSPropertiesHelper;
import org.omg.CosNotification.UnsupportedQoS;
import org.omg.CosNotification.UnsupportedQoSHelper;
import org.omg.CosNotifyComm.InvalidEventType;
import org.omg.CosNotifyComm.InvalidEventTypeHelper;
import org.omg.CosNotifyComm.SequencePushConsumer;
import org.omg.CosNotifyComm.SequencePushConsumerHelper;
import org.omg.CosNotifyComm.SequencePushSupplier;
import org.omg.CosNotifyFilter.Filter;
import org.omg.CosNotifyFilter.FilterHelper;
import org.omg.CosNotifyFilter.FilterIDHelper;
import org.omg.CosNotifyFilter.FilterIDSeqHelper;
import org.omg.CosNotifyFilter.FilterNotFound;
import org.omg.CosNotifyFilter.FilterNotFoundHelper;
import org.omg.CosNotifyFilter.MappingFilter;
import org.omg.CosNotifyFilter.MappingFilterHelper;

/**
 * Holds no instance fields of its own, because the ORB connection for each stub instance lives in
 * the delegate inherited from ObjectImpl. Every interface method below maps to one IDL operation
 * or attribute accessor with the same marshalling loop.
 */
public class _SequenceProxyPushSupplierStub extends ObjectImpl implements SequenceProxyPushSupplier, ProxySupplier,
        SequencePushSupplier {
    /**
     * Static initializers run in textual order, so opsClassCache still holds its default null when
     * this expression runs. As a result, classForName runs exactly once, and its result is stored
     * in both fields. Every _servant_preinvoke call passes this class as the expected servant
     * type, which is what makes the later casts to SequenceProxyPushSupplierOperations valid.
     */
    public static final Class _opsClass =
            _SequenceProxyPushSupplierStub.opsClassCache != null
                    ? _SequenceProxyPushSupplierStub.opsClassCache
                    : (_SequenceProxyPushSupplierStub.opsClassCache =
                    classForName("org.omg.CosNotifyChannelAdmin.SequenceProxyPushSupplierOperations"));

    /**
     * Lists the six repository IDs this stub claims to support, handed to the ORB through _ids
     * when it checks or narrows the type of a reference.
     */
    public static final String[] _interfaces = {
            "IDL:omg.org/CosNotification/QoSAdmin:1.0",
            "IDL:omg.org/CosNotifyComm/SequencePushSupplier:1.0",
            "IDL:omg.org/CosNotifyComm/NotifySubscribe:1.0",
            "IDL:omg.org/CosNotifyChannelAdmin/SequenceProxyPushSupplier:1.0",
            "IDL:omg.org/CosNotifyChannelAdmin/ProxySupplier:1.0",
            "IDL:omg.org/CosNotifyFilter/FilterAdmin:1.0"};
    // Lazily resolved operations interface used for local servant dispatch
    static Class opsClassCache;

    /**
     * Reads the MyAdmin attribute. On the wire, the remote operation is named _get_MyAdmin,
     * following the IDL attribute accessor convention, but the local preinvoke passes the plain
     * name MyAdmin.
     */
    @Override
    public ConsumerAdmin MyAdmin() {
        // The loop ends only by return or throw. Each continue repeats the whole decision,
        // including _is_local, so a retry can switch between the remote and the local path.
        while (true) {
            if (!this._is_local()) {
                OutputStream _output = null;
                InputStream _input = null;
                try {
                    // Passing true asks for a reply. Without it, _invoke would not yield a stream
                    // from which to read the ConsumerAdmin reference.
                    _output = this._request("_get_MyAdmin", true);
                    _input = this._invoke(_output);
                    // ConsumerAdminHelper.read unmarshals an object reference from the reply
                    // stream, so the returned admin may itself be another stub.
                    ConsumerAdmin _result = ConsumerAdminHelper.read(_input);
                    ConsumerAdmin admin = _result;
                    return admin;
                } catch (RemarshalException _ex) {
                    // A RemarshalException means the ORB wants the request sent again, for example
                    // after a location forward. The finally block releases the reply before the
                    // loop starts over.
                    continue;
                } catch (ApplicationException _ax) {
                    // The attribute getter declares no user exceptions, so any
                    // ApplicationException is reported as the CORBA UNKNOWN system exception, with
                    // the unexpected repository ID in its message.
                    String _id = _ax.getId();
                    throw new UNKNOWN(new StringBuffer().append("Unexpected UserException : ").append(_id).toString());
                } finally {
                    // The finally block runs on return, continue and throw alike, so every reply
                    // obtained here is released. _input is still null when _request or _invoke
                    // threw before a reply existed.
                    this._releaseReply(_input);
                }
            }
            // A null result means the servant cannot be used locally for this call. The continue
            // then re-checks _is_local, which normally sends the call down the remote path.
            ServantObject _so =
                    this._servant_preinvoke("MyAdmin", _opsClass);
            if (_so == null) continue;
            // The cast holds because _opsClass, passed to _servant_preinvoke above, names
            // SequenceProxyPushSupplierOperations as the required servant type.
            SequenceProxyPushSupplierOperations _self =
                    (SequenceProxyPushSupplierOperations) _so.servant;
            try {
                ConsumerAdmin consumerAdmin = _self.MyAdmin();
                return consumerAdmin;
            } finally {
                // _servant_postinvoke must follow every non-null _servant_preinvoke, including
                // when the servant throws, so the ORB can end the local call it began.
                this._servant_postinvoke(_so);
            }
        }
    }

    /**
     * Reads the MyType attribute through _get_MyType remotely or MyType locally, and returns the
     * proxy kind as a ProxyType enum value.
     */
    @Override
    public ProxyType MyType() {
        while (true) {
            if (!this._is_local()) {
                OutputStream _output = null;
                InputStream _input = null;
                try {
                    // There are no arguments to write, so the request is sent as soon as it is
                    // created.
                    _output = this._request("_get_MyType", true);
                    _input = this._invoke(_output);
                    // ProxyTypeHelper.read decodes the enum from the reply. Its wire form must
                    // match what the servant side writes.
                    ProxyType _result = ProxyTypeHelper.read(_input);
                    ProxyType type = _result;
                    return type;
                } catch (RemarshalException _ex) {
                    continue;
                } catch (ApplicationException _ax) {
                    String _id = _ax.getId();
                    // Any user exception here is unexpected and becomes UNKNOWN carrying the
                    // offending ID.
                    throw new UNKNOWN(new StringBuffer().append("Unexpected UserException : ").append(_id).toString());
                } finally {
                    this._releaseReply(_input);
                }
            }
            ServantObject _so =
                    this._servant_preinvoke("MyType", _opsClass);
            // The same null check as MyAdmin applies: without a usable servant, the loop goes
            // round again instead of dereferencing null.
            if (_so == null) continue;
            SequenceProxyPushSupplierOperations _self =
                    (SequenceProxyPushSupplierOperations) _so.servant;
            try {
                ProxyType proxyType = _self.MyType();
                return proxyType;
            } finally {
                this._servant_postinvoke(_so);
            }
        }
    }

    /**
     * Returns the static _interfaces array itself, so every stub of this class shares the same
     * instance.
     */
    @Override
    public String[] _ids() {
        return _interfaces;
    }

    /**
     * Attaches a filter to this proxy and returns the integer filter ID, which callers later pass
     * to get_filter or remove_filter.
     */
    @Override
    public int add_filter(Filter new_filter) {
        while (true) {
            if (!this._is_local()) {
                OutputStream _output = null;
                InputStream _input = null;
                try {
                    _output = this._request("add_filter", true);
                    // The filter reference is written after _request and before _invoke. Arguments
                    // must be in the stream before the request is sent.
                    FilterHelper.write(_output, new_filter);
                    _input = this._invoke(_output);
                    // The reply body is one FilterID, read as an int.
                    int _result = FilterIDHelper.read(_input);
                    int filterId = _result;
                    return filterId;
                } catch (RemarshalException _ex) {
                    continue;
                } catch (ApplicationException _ax) {
                    String _id = _ax.getId();
                    // add_filter declares no user exceptions, so any ApplicationException ends in
                    // UNKNOWN. This message uses a different prefix from the attribute getters.
                    throw new UNKNOWN(new StringBuffer().append("Unexpected User Exception;").append(_id).toString());
                } finally {
                    this._releaseReply(_input);
                }
            }
            ServantObject _so =
                    this._servant_preinvoke("add_filter", _opsClass);
            if (_so == null) continue;
            SequenceProxyPushSupplierOperations _self =
                    (SequenceProxyPushSupplierOperations) _so.servant;
            try {
                // The local path returns the servant's filter ID unchanged, with no marshalling.
                int filterId = _self.add_filter(new_filter);
                return filterId;
            } finally {
                this._servant_postinvoke(_so);
            }
        }
    }

    /**
     * Converts the checked ClassNotFoundException into NoClassDefFoundError, which keeps the
     * original message. A static field initializer such as _opsClass cannot throw a checked
     * exception. Because the result is an Error, it propagates out of class initialization
     * unchanged.
     */
    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException ex) {
            throw new NoClassDefFoundError(ex.getMessage());
        }
    }

    /**
     * Connects a sequence push consumer to this proxy. It may raise AlreadyConnected or TypeError,
     * and both are rebuilt from the reply on the remote path.
     */
    @Override
    public void connect_sequence_push_consumer(SequencePushConsumer push_consumer) throws AlreadyConnected, TypeError {
        while (true) {
            if (!this._is_local()) {
                OutputStream _output = null;
                InputStream _input = null;
                try {
                    _output = this._request("connect_sequence_push_consumer", true);
                    // The consumer is written as an object reference, so the remote side receives
                    // a reference it can call back on, not a copy of the object.
                    SequencePushConsumerHelper.write(_output, push_consumer);
                    _input = this._invoke(_output);
                    // This is a void operation, so once _invoke returns normally there is nothing
                    // to read. The finally block still releases the reply.
                    return;
                } catch (RemarshalException _ex) {
                    continue;
                } catch (ApplicationException _ax) {
                    String _id = _ax.getId();
                    // The repository ID in the ApplicationException chooses the Java exception.
                    // AlreadyConnected is tested first, and its body is unmarshalled from
                    // _ax.getInputStream before being thrown.
                    if (_id.equals(AlreadyConnectedHelper.id())) {
                        throw AlreadyConnectedHelper.read(_ax.getInputStream());
                    }
                    if (_id.equals(TypeErrorHelper.id())) {
                        // TypeError is tested second, and is likewise rebuilt from the exception's
                        // own input stream.
                        throw TypeErrorHelper.read(_ax.getInputStream());
                    }
                    // Any ID that matches neither declared exception ends in UNKNOWN, so callers
                    // see only the two checked exceptions or a system exception.
                    throw new UNKNOWN(new StringBuffer().append("Unexpected User Exception;").append(_id).toString());
                } finally {
                    this._releaseReply(_input);
                }
            }
            ServantObject _so =
                    this._servant_preinvoke("connect_sequence_push_consumer", _opsClass);
            if (_so == null) continue;
            SequenceProxyPushSupplierOperations _self =
                    (SequenceProxyPushSupplierOperations) _so.servant;
            try {
                // Locally, the servant throws AlreadyConnected or TypeError directly, with no ID
                // matching, and the finally block still runs postinvoke.
                _self.connect_sequence_push_consumer(push_consumer);
                return;
            } finally {
                this._servant_postinvoke(_so);
            }
        }
    }

    /**
     * Sends disconnect_sequence_push_supplier with no arguments and no result. The operation
     * declares no user exceptions.
     */
    @Override
    public void disconnect_sequence_push_supplier() {
        while (true) {
            if (!this._is_local()) {
                OutputStream _output = null;
                InputStream _input = null;
                try {
                    _output = this._request("disconnect_sequence_push_supplier", true);
                    _input = this._invoke(_output);
                    return;
                } catch (RemarshalException _ex) {
                    continue;
                } catch (ApplicationException _ax) {
                    String _id = _ax.getId();
                    // Every ApplicationException becomes UNKNOWN, because no user exception is
                    // declared for this operation.
                    throw new UNKNOWN(new StringBuffer().append("Unexpected User Exception;").append(_id).toString());
                } finally {
                    this._releaseReply(_input);
                }
            }
            ServantObject _so =
                    this._servant_preinvoke("disconnect_sequence_push_supplier", _opsClass);
            if (_so == null) continue;
            SequenceProxyPushSupplierOperations _self =
                    (SequenceProxyPushSupplierOperations) _so.servant;
            try {
                // Locally, the servant method is called and the loop returns right away, with
                // postinvoke run by the finally block.
                _self.disconnect_sequence_push_supplier();
                return;
            } finally {
                this._servant_postinvoke(_so);
            }
        }
    }

    /**
     * Returns the IDs of every filter attached to this proxy, as an int array read with
     * FilterIDSeqHelper.
     */
    @Override
    public int[] get_all_filters() {
        while (true) {
            if (!this._is_local()) {
                OutputStream _output = null;
                InputStream _input = null;
                try {
                    _output = this._request("get_all_filters", true);
                    _input = this._invoke(_output);
                    // The sequence helper reads the whole ID list from the reply in one call.
                    int[] _result = FilterIDSeqHelper.read(_input);
                    int[] filterIds = _result;
                    return filterIds;
                } catch (RemarshalException _ex) {
                    continue;
                } catch (ApplicationException _ax) {
                    String _id = _ax.getId();
                    // get_all_filters declares no user exceptions, so any ApplicationException
                    // becomes UNKNOWN.
                    throw new UNKNOWN(new StringBuffer().append("Unexpected User Exception;").append(_id).toString());
                } finally {
                    this._releaseReply(_input);
                }
            }
            ServantObject _so =
                    this._servant_preinvoke("get_all_filters", _opsClass);
            if (_so == null) continue;
            SequenceProxyPushSupplierOperations _self =
                    (SequenceProxyPushSupplierOperations) _so.servant;
            try {
                int[] filterIds = _self.get_all_filters();
                return filterIds;
            } finally {
                this._servant_postinvoke(_so);
            }
        }
    }

    /**
     * Looks up one filter by the ID that add_filter returned. It raises FilterNotFound when the
     * remote side reports that exception.
     */
    @Override
    public Filter get_filter(int filter) throws FilterNotFound {
        while (true) {
            if (!this._is_local()) {
                OutputStream _output = null;
                InputStream _input = null;
                try {
                    _output = this._request("get_filter", true);
                    // The filter ID is written as the only argument before the request is sent.
                    FilterIDHelper.write(_output, filter);
                    _input = this._invoke(_output);
                    Filter _result = FilterHelper.read(_input);
                    Filter found = _result;
                    return found;
                } catch (RemarshalException _ex) {
                    continue;
                } catch (ApplicationException _ax) {
                    String _id = _ax.getId();
                    // Only the FilterNotFound repository ID becomes a checked exception, with its
                    // body unmarshalled from the exception stream. Every other ID ends in UNKNOWN.
                    if (_id.equals(FilterNotFoundHelper.id())) {
                        throw FilterNotFoundHelper.read(_ax.getInputStream());
                    }
                    throw new UNKNOWN(new StringBuffer().append("Unexpected User Exception;").append(_id).toString());
                } finally {
                    this._releaseReply(_input);
                }
            }
            ServantObject _so =
                    this._servant_preinvoke("get_filter", _opsClass);
            if (_so == null) continue;
            SequenceProxyPushSupplierOperations _self =
                    (SequenceProxyPushSupplierOperations) _so.servant;
            try {
                // Locally, the servant's own FilterNotFound propagates directly to the caller.
                Filter found = _self.get_filter(filter);
                return found;
            } finally {
                this._servant_postinvoke(_so);
            }
        }
    }

    /**
     * Fetches this proxy's current QoS settings as an array of Property name-value pairs.
     */
    @Override
    public Property[] get_qos() {
        while (true) {
            if (!this._is_local()) {
                OutputStream _output = null;
                InputStream _input = null;
                try {
                    _output = this._request("get_qos", true);
                    _input = this._invoke(_output);
                    // QoSPropertiesHelper reads the whole property sequence from the reply.
                    Property[] _result = QoSPropertiesHelper.read(_input);
                    Property[] properties = _result;
                    return properties;
                } catch (RemarshalException _ex) {
                    continue;
                } catch (ApplicationException _ax) {
                    String _id = _ax.getId();
                    // get_qos declares no user exceptions, so any ApplicationException becomes
                    // UNKNOWN.
                    throw new UNKNOWN(new StringBuffer().append("Unexpected User Exception;").append(_id).toString());
                } finally {
                    this._releaseReply(_input);
                }
            }
            ServantObject _so =
                    this._servant_preinvoke("get_qos", _opsClass);
            if (_so == null) continue;
            SequenceProxyPushSupplierOperations _self =
                    (SequenceProxyPushSupplierOperations) _so.servant;
            try {
                Property[] properties = _self.get_qos();
                return properties;
            } finally {
                this._servant_postinvoke(_so);
            }
        }
    }

    /**
     * Getter half of the lifetime_filter attribute. The remote name is _get_lifetime_filter, while
     * locally the preinvoke name is lifetime_filter.
     */
    @Override
    public MappingFilter lifetime_filter() {
        while (true) {
            if (!this._is_local()) {
                OutputStream _output = null;
                InputStream _input = null;
                try {
                    _output = this._request("_get_lifetime_filter", true);
                    _input = this._invoke(_output);
                    // Reads a MappingFilter object reference from the reply.
                    MappingFilter _result = MappingFilterHelper.read(_input);
                    MappingFilter mappingFilter = _result;
                    return mappingFilter;
                } catch (RemarshalException _ex) {
                    continue;
                } catch (ApplicationException _ax) {
                    String _id = _ax.getId();
                    throw new UNKNOWN(new StringBuffer().append("Unexpected UserException : ").append(_id).toString());
                } finally {
                    this._releaseReply(_input);
                }
            }
            // The getter and the setter below both pass lifetime_filter here, so the local servant
            // call itself tells the two apart.
            ServantObject _so =
                    this._servant_preinvoke("lifetime_filter", _opsClass);
            if (_so == null) continue;
            SequenceProxyPushSupplierOperations _self =
                    (SequenceProxyPushSupplierOperations) _so.servant;
            try {
                MappingFilter mappingFilter = _self.lifetime_filter();
                return mappingFilter;
            } finally {
                this._servant_postinvoke(_so);
            }
        }
    }

    /**
     * Setter half of the lifetime_filter attribute, sent remotely as _set_lifetime_filter with the
     * new value as its only argument.
     */
    @Override
    public void lifetime_filter(MappingFilter _val) {
        while (true) {
            if (!this._is_local()) {
                OutputStream _output = null;
                InputStream _input = null;
                try {
                    _output = this._request("_set_lifetime_filter", true);
                    // The new mapping filter reference is marshalled before _invoke. The reply
                    // carries no value, so nothing is read back.
                    MappingFilterHelper.write(_output, _val);
                    _input = this._invoke(_output);
                    return;
                } catch (RemarshalException _ex) {
                    continue;
                } catch (ApplicationException _ax) {
                    String _id = _ax.getId();
                    // The attribute setter declares no user exceptions, so any
                    // ApplicationException becomes UNKNOWN.
                    throw new UNKNOWN(new StringBuffer().append("Unexpected UserException : ").append(_id).toString());
                } finally {
                    this._releaseReply(_input);
                }
            }
            ServantObject _so =
                    this._servant_preinvoke("lifetime_filter", _opsClass);
            if (_so == null) continue;
            SequenceProxyPushSupplierOperations _self =
                    (SequenceProxyPushSupplierOperations) _so.servant;
            try {
                _self.lifetime_filter(_val);
                return;
            } finally {
                this._servant_postinvoke(_so);
            }
        }
    }

    /**
     * Asks the proxy which event types it offers. The ObtainInfoMode argument is forwarded
     * unchanged to the remote side or to the servant.
     */
    @Override
    public EventType[] obtain_offered_types(ObtainInfoMode mode) {
        while (true) {
            if (!this._is_local()) {
                OutputStream _output = null;
                InputStream _input = null;
                try {
                    _output = this._request("obtain_offered_types", true);
                    // The mode enum is written before the request is sent, and the reply holds an
                    // EventType sequence read next.
                    ObtainInfoModeHelper.write(_output, mode);
                    _input = this._invoke(_output);
                    EventType[] _result = EventTypeSeqHelper.read(_input);
                    EventType[] types = _result;
                    return types;
                } catch (RemarshalException _ex) {
                    continue;
                } catch (ApplicationException _ax) {
                    String _id = _ax.getId();
                    // obtain_offered_types declares no user exceptions, so any
                    // ApplicationException becomes UNKNOWN.
                    throw new UNKNOWN(new StringBuffer().append("Unexpected User Exception;").append(_id).toString());
                } finally {
                    this._releaseReply(_input);
                }
            }
            ServantObject _so =
                    this._servant_preinvoke("obtain_offered_types", _opsClass);
            if (_so == null) continue;
            SequenceProxyPushSupplierOperations _self =
                    (SequenceProxyPushSupplierOperations) _so.servant;
            try {
                EventType[] types = _self.obtain_offered_types(mode);
                return types;
            } finally {
                this._servant_postinvoke(_so);
            }
        }
    }

    /**
     * Getter half of the priority_filter attribute, using _get_priority_filter remotely and
     * priority_filter locally.
     */
    @Override
    public MappingFilter priority_filter() {
        while (true) {
            if (!this._is_local()) {
                OutputStream _output = null;
                InputStream _input = null;
                try {
                    _output = this._request("_get_priority_filter", true);
                    _input = this._invoke(_output);
                    // The reply carries a single MappingFilter reference.
                    MappingFilter _result = MappingFilterHelper.read(_input);
                    MappingFilter mappingFilter = _result;
                    return mappingFilter;
                } catch (RemarshalException _ex) {
                    continue;
                } catch (ApplicationException _ax) {
                    String _id = _ax.getId();
                    throw new UNKNOWN(new StringBuffer().append("Unexpected UserException : ").append(_id).toString());
                } finally {
                    this._releaseReply(_input);
                }
            }
            ServantObject _so =
                    this._servant_preinvoke("priority_filter", _opsClass);
            if (_so == null) continue;
            SequenceProxyPushSupplierOperations _self =
                    (SequenceProxyPushSupplierOperations) _so.servant;
            try {
                MappingFilter mappingFilter = _self.priority_filter();
                return mappingFilter;
            } finally {
                this._servant_postinvoke(_so);
            }
        }
    }

    /**
     * Setter half of the priority_filter attribute. It is sent as _set_priority_filter, and it
     * shares the local name priority_filter with the getter.
     */
    @Override
    public void priority_filter(MappingFilter _val) {
        while (true) {
            if (!this._is_local()) {
                OutputStream _output = null;
                InputStream _input = null;
                try {
                    _output = this._request("_set_priority_filter", true);
                    // The value is marshalled before _invoke, and no result is read from the
                    // reply.
                    MappingFilterHelper.write(_output, _val);
                    _input = this._invoke(_output);
                    return;
                } catch (RemarshalException _ex) {
                    continue;
                } catch (ApplicationException _ax) {
                    String _id = _ax.getId();
                    throw new UNKNOWN(new StringBuffer().append("Unexpected UserException : ").append(_id).toString());
                } finally {
                    this._releaseReply(_input);
                }
            }
            ServantObject _so =
                    this._servant_preinvoke("priority_filter", _opsClass);
            if (_so == null) continue;
            SequenceProxyPushSupplierOperations _self =
                    (SequenceProxyPushSupplierOperations) _so.servant;
            try {
                _self.priority_filter(_val);
                return;
            } finally {
                this._servant_postinvoke(_so);
            }
        }
    }

    /**
     * Removes every filter from this proxy in one request, with no arguments and no declared user
     * exceptions.
     */
    @Override
    public void remove_all_filters() {
        while (true) {
            if (!this._is_local()) {
                OutputStream _output = null;
                InputStream _input = null;
                try {
                    _output = this._request("remove_all_filters", true);
                    _input = this._invoke(_output);
                    return;
                } catch (RemarshalException _ex) {
                    continue;
                } catch (ApplicationException _ax) {
                    String _id = _ax.getId();
                    // Any ApplicationException becomes UNKNOWN.
                    throw new UNKNOWN(new StringBuffer().append("Unexpected User Exception;").append(_id).toString());
                } finally {
                    this._releaseReply(_input);
                }
            }
            ServantObject _so =
                    this._servant_preinvoke("remove_all_filters", _opsClass);
            if (_so == null) continue;
            SequenceProxyPushSupplierOperations _self =
                    (SequenceProxyPushSupplierOperations) _so.servant;
            try {
                _self.remove_all_filters();
                return;
            } finally {
                this._servant_postinvoke(_so);
            }
        }
    }

    /**
     * Removes the filter with the given ID. It raises FilterNotFound when the remote side reports
     * that exception.
     */
    @Override
    public void remove_filter(int filter) throws FilterNotFound {
        while (true) {
            if (!this._is_local()) {
                OutputStream _output = null;
                InputStream _input = null;
                try {
                    _output = this._request("remove_filter", true);
                    // The single int argument is written before the request is sent.
                    FilterIDHelper.write(_output, filter);
                    _input = this._invoke(_output);
                    return;
                } catch (RemarshalException _ex) {
                    continue;
                } catch (ApplicationException _ax) {
                    String _id = _ax.getId();
                    // FilterNotFound is the only user exception rebuilt from the reply. Any other
                    // ID ends in UNKNOWN.
                    if (_id.equals(FilterNotFoundHelper.id())) {
                        throw FilterNotFoundHelper.read(_ax.getInputStream());
                    }
                    throw new UNKNOWN(new StringBuffer().append("Unexpected User Exception;").append(_id).toString());
                } finally {
                    this._releaseReply(_input);
                }
            }
            ServantObject _so =
                    this._servant_preinvoke("remove_filter", _opsClass);
            if (_so == null) continue;
            SequenceProxyPushSupplierOperations _self =
                    (SequenceProxyPushSupplierOperations) _so.servant;
            try {
                _self.remove_filter(filter);
                return;
            } finally {
                this._servant_postinvoke(_so);
            }
        }
    }

    /**
     * Resumes delivery on this proxy. It can raise NotConnected or ConnectionAlreadyActive, each
     * rebuilt by ID on the remote path.
     */
    @Override
    public void resume_connection() throws NotConnected, ConnectionAlreadyActive {
        while (true) {
            if (!this._is_local()) {
                OutputStream _output = null;
                InputStream _input = null;
                try {
                    _output = this._request("resume_connection", true);
                    _input = this._invoke(_output);
                    return;
                } catch (RemarshalException _ex) {
                    continue;
                } catch (ApplicationException _ax) {
                    String _id = _ax.getId();
                    // NotConnected is tested before ConnectionAlreadyActive. Each is read from the
                    // exception's stream and thrown as the matching Java exception.
                    if (_id.equals(NotConnectedHelper.id())) {
                        throw NotConnectedHelper.read(_ax.getInputStream());
                    }
                    if (_id.equals(ConnectionAlreadyActiveHelper.id())) {
                        throw ConnectionAlreadyActiveHelper.read(_ax.getInputStream());
                    }
                    // Any ID outside the two declared exceptions ends in UNKNOWN.
                    throw new UNKNOWN(new StringBuffer().append("Unexpected User Exception;").append(_id).toString());
                } finally {
                    this._releaseReply(_input);
                }
            }
            ServantObject _so =
                    this._servant_preinvoke("resume_connection", _opsClass);
            if (_so == null) continue;
            SequenceProxyPushSupplierOperations _self =
                    (SequenceProxyPushSupplierOperations) _so.servant;
            try {
                // Locally, the servant's exceptions reach the caller directly, and postinvoke
                // still runs.
                _self.resume_connection();
                return;
            } finally {
                this._servant_postinvoke(_so);
            }
        }
    }

    /**
     * Applies the given QoS properties to this proxy. It raises UnsupportedQoS when the remote
     * side rejects them.
     */
    @Override
    public void set_qos(Property[] qos) throws UnsupportedQoS {
        while (true) {
            if (!this._is_local()) {
                OutputStream _output = null;
                InputStream _input = null;
                try {
                    _output = this._request("set_qos", true);
                    // The whole property array is written as one sequence argument.
                    QoSPropertiesHelper.write(_output, qos);
                    _input = this._invoke(_output);
                    return;
                } catch (RemarshalException _ex) {
                    continue;
                } catch (ApplicationException _ax) {
                    String _id = _ax.getId();
                    // UnsupportedQoS is rebuilt from the exception stream. Any other ID ends in
                    // UNKNOWN.
                    if (_id.equals(UnsupportedQoSHelper.id())) {
                        throw UnsupportedQoSHelper.read(_ax.getInputStream());
                    }
                    throw new UNKNOWN(new StringBuffer().append("Unexpected User Exception;").append(_id).toString());
                } finally {
                    this._releaseReply(_input);
                }
            }
            ServantObject _so =
                    this._servant_preinvoke("set_qos", _opsClass);
            if (_so == null) continue;
            SequenceProxyPushSupplierOperations _self =
                    (SequenceProxyPushSupplierOperations) _so.servant;
            try {
                _self.set_qos(qos);
                return;
            } finally {
                this._servant_postinvoke(_so);
            }
        }
    }

    /**
     * Reports a change in the caller's interest, passing two EventType sequences. It can raise
     * InvalidEventType.
     */
    @Override
    public void subscription_change(EventType[] added, EventType[] removed) throws InvalidEventType {
        while (true) {
            if (!this._is_local()) {
                OutputStream _output = null;
                InputStream _input = null;
                try {
                    _output = this._request("subscription_change", true);
                    // The added sequence is written first and the removed sequence second. The
                    // receiving side reads the arguments in declared order, so swapping these
                    // calls would swap their meaning.
                    EventTypeSeqHelper.write(_output, added);
                    EventTypeSeqHelper.write(_output, removed);
                    _input = this._invoke(_output);
                    return;
                } catch (RemarshalException _ex) {
                    continue;
                } catch (ApplicationException _ax) {
                    String _id = _ax.getId();
                    // InvalidEventType is the only user exception rebuilt. Any other ID ends in
                    // UNKNOWN.
                    if (_id.equals(InvalidEventTypeHelper.id())) {
                        throw InvalidEventTypeHelper.read(_ax.getInputStream());
                    }
                    throw new UNKNOWN(new StringBuffer().append("Unexpected User Exception;").append(_id).toString());
                } finally {
                    this._releaseReply(_input);
                }
            }
            ServantObject _so =
                    this._servant_preinvoke("subscription_change", _opsClass);
            if (_so == null) continue;
            SequenceProxyPushSupplierOperations _self =
                    (SequenceProxyPushSupplierOperations) _so.servant;
            try {
                // Locally, both arrays are passed to the servant directly, in the same order.
                _self.subscription_change(added, removed);
                return;
            } finally {
                this._servant_postinvoke(_so);
            }
        }
    }

    /**
     * Suspends delivery on this proxy. It mirrors resume_connection, but its second declared
     * exception is ConnectionAlreadyInactive.
     */
    @Override
    public void suspend_connection() throws NotConnected, ConnectionAlreadyInactive {
        while (true) {
            if (!this._is_local()) {
                OutputStream _output = null;
                InputStream _input = null;
                try {
                    _output = this._request("suspend_connection", true);
                    _input = this._invoke(_output);
                    return;
                } catch (RemarshalException _ex) {
                    continue;
                } catch (ApplicationException _ax) {
                    String _id = _ax.getId();
                    // NotConnected is checked first and ConnectionAlreadyInactive second. Any
                    // other ID ends in UNKNOWN.
                    if (_id.equals(NotConnectedHelper.id())) {
                        throw NotConnectedHelper.read(_ax.getInputStream());
                    }
                    if (_id.equals(ConnectionAlreadyInactiveHelper.id())) {
                        throw ConnectionAlreadyInactiveHelper.read(_ax.getInputStream());
                    }
                    throw new UNKNOWN(new StringBuffer().append("Unexpected User Exception;").append(_id).toString());
                } finally {
                    this._releaseReply(_input);
                }
            }
            ServantObject _so =
                    this._servant_preinvoke("suspend_connection", _opsClass);
            if (_so == null) continue;
            SequenceProxyPushSupplierOperations _self =
                    (SequenceProxyPushSupplierOperations) _so.servant;
            try {
                // Locally, the servant's NotConnected or ConnectionAlreadyInactive propagates as
                // thrown.
                _self.suspend_connection();
                return;
            } finally {
                this._servant_postinvoke(_so);
            }
        }
    }

    /**
     * Checks whether the required per-event QoS can be met. The ranges that are available come
     * back through the available_qos holder, which acts as an out parameter.
     */
    @Override
    public void validate_event_qos(Property[] required_qos, NamedPropertyRangeSeqHolder available_qos) throws UnsupportedQoS {
        while (true) {
            if (!this._is_local()) {
                OutputStream _output = null;
                InputStream _input = null;
                try {
                    _output = this._request("validate_event_qos", true);
                    // Only required_qos is marshalled. The holder's current value is not sent,
                    // because it is output only.
                    QoSPropertiesHelper.write(_output, required_qos);
                    _input = this._invoke(_output);
                    // The holder is filled from the reply after _invoke succeeds. If
                    // UnsupportedQoS is raised instead, this line is skipped and the remote path
                    // leaves the holder's previous value unchanged.
                    available_qos.value = NamedPropertyRangeSeqHelper.read(_input);
                    return;
                } catch (RemarshalException _ex) {
                    continue;
                } catch (ApplicationException _ax) {
                    String _id = _ax.getId();
                    // UnsupportedQoS is rebuilt from the exception stream. Any other ID ends in
                    // UNKNOWN.
                    if (_id.equals(UnsupportedQoSHelper.id())) {
                        throw UnsupportedQoSHelper.read(_ax.getInputStream());
                    }
                    throw new UNKNOWN(new StringBuffer().append("Unexpected User Exception;").append(_id).toString());
                } finally {
                    this._releaseReply(_input);
                }
            }
            ServantObject _so =
                    this._servant_preinvoke("validate_event_qos", _opsClass);
            if (_so == null) continue;
            SequenceProxyPushSupplierOperations _self =
                    (SequenceProxyPushSupplierOperations) _so.servant;
            try {
                // Locally, the same holder object goes to the servant, which sets its value
                // directly.
                _self.validate_event_qos(required_qos, available_qos);
                return;
            } finally {
                this._servant_postinvoke(_so);
            }
        }
    }

    /**
     * Works the same way as validate_event_qos, but checks QoS for the proxy as a whole. The
     * available ranges are written into the available_qos holder.
     */
    @Override
    public void validate_qos(Property[] required_qos, NamedPropertyRangeSeqHolder available_qos) throws UnsupportedQoS {
        while (true) {
            if (!this._is_local()) {
                OutputStream _output = null;
                InputStream _input = null;
                try {
                    _output = this._request("validate_qos", true);
                    // Only the required properties go out, and the holder is filled from the reply
                    // afterward.
                    QoSPropertiesHelper.write(_output, required_qos);
                    _input = this._invoke(_output);
                    // The value is assigned only on a normal reply. A user exception skips this
                    // assignment.
                    available_qos.value = NamedPropertyRangeSeqHelper.read(_input);
                    return;
                } catch (RemarshalException _ex) {
                    continue;
                } catch (ApplicationException _ax) {
                    String _id = _ax.getId();
                    // UnsupportedQoS is rebuilt from the exception stream. Any other repository ID
                    // ends in UNKNOWN.
                    if (_id.equals(UnsupportedQoSHelper.id())) {
                        throw UnsupportedQoSHelper.read(_ax.getInputStream());
                    }
                    throw new UNKNOWN(new StringBuffer().append("Unexpected User Exception;").append(_id).toString());
                } finally {
                    this._releaseReply(_input);
                }
            }
            ServantObject _so =
                    this._servant_preinvoke("validate_qos", _opsClass);
            if (_so == null) continue;
            SequenceProxyPushSupplierOperations _self =
                    (SequenceProxyPushSupplierOperations) _so.servant;
            try {
                // On the local path, the servant receives the caller's holder and is responsible
                // for setting available_qos.value.
                _self.validate_qos(required_qos, available_qos);
                return;
            } finally {
                this._servant_postinvoke(_so);
            }
        }
    }
}
