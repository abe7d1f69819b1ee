/*
 * Client-side proxy that runs each GroupProxyPushSupplier operation either directly on a servant
 * in the same ORB or as a request sent over the wire. Each operation method loops: when
 * _is_local() reports a collocated object, it borrows the servant through _servant_preinvoke,
 * calls the matching GroupProxyPushSupplierOperations method and releases the servant with
 * _servant_postinvoke in a finally block. Otherwise it builds a request, writes the arguments with
 * the IDL helpers in parameter order, invokes, reads the result and releases the reply stream. The
 * static _opsClass, resolved once during class initialisation, is the type every local dispatch
 * expects. _ids exposes the repository IDs this reference answers to.
 */
package com.gallerel.corba.IT_NotifyChannelAdmin;

import com.gallerel.corba.IT_NotifyComm.GroupPushConsumer;
import com.gallerel.corba.IT_NotifyComm.GroupPushConsumerHelper;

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
import org.omg.CosEventComm.PushConsumer;
import org.omg.CosEventComm.PushConsumerHelper;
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
import org.omg.CosNotifyFilter.MappingFilter;
import org.omg.CosNotifyFilter.MappingFilterHelper;

/**
 * Extends ObjectImpl, so the delegate, request creation, invocation and reply release all come
 * from the ORB. It implements both GroupProxyPushSupplier and the same-package ProxyPushSupplier,
 * so one reference can be used through either interface. The stub keeps no per-instance state of
 * its own beyond what ObjectImpl holds, so every call is independent of earlier ones.
 */
public class _GroupProxyPushSupplierStub extends ObjectImpl
        implements GroupProxyPushSupplier, ProxyPushSupplier {
    /**
     * Set during static initialisation, when groupOpsClass still has its default null. The
     * conditional therefore loads the Operations interface by name through class$ and stores the
     * same Class in groupOpsClass. Every _servant_preinvoke below passes this value as the
     * expected servant type, which is what the cast to GroupProxyPushSupplierOperations after it
     * depends on.
     */
    public static final Class _opsClass = _GroupProxyPushSupplierStub.groupOpsClass != null
            ? _GroupProxyPushSupplierStub.groupOpsClass
            : (groupOpsClass = _GroupProxyPushSupplierStub.class$("com.gallerel.corba.IT_NotifyChannelAdmin.GroupProxyPushSupplierOperations"));

    /**
     * Reads the MyAdmin attribute, the ConsumerAdmin reference for this proxy. The while loop only
     * ends by returning or throwing; both the local and the remote branch restart it with continue
     * when the call has to be tried again.
     */
    public org.omg.CosNotifyChannelAdmin.ConsumerAdmin MyAdmin() {
        while (true) {
            // Locality is asked again on every pass of the loop, so a retry can move between the
            // collocated path and the remote path.
            if (_is_local()) {
                // Borrows the servant under the operation name; a null result means the ORB offers
                // no local servant for this call at the moment.
                ServantObject _so = _servant_preinvoke(
                        "MyAdmin", _opsClass);

                if (_so != null) {
                    // The cast is sound only because the servant was requested with _opsClass as
                    // its expected type.
                    GroupProxyPushSupplierOperations _self = (GroupProxyPushSupplierOperations) _so.servant;

                    try {
                        // The servant's result is returned as is, with no marshalling and no
                        // helper involved on this path.
                        org.omg.CosNotifyChannelAdmin.ConsumerAdmin admin = _self.MyAdmin();
                        return admin;
                    } finally {
                        // Runs whether the servant returns or throws, so each successful preinvoke
                        // is matched by exactly one postinvoke.
                        _servant_postinvoke(_so);
                    }
                }
                // Reached only when _so is null; the loop starts over and re-checks _is_local()
                // rather than falling through to the remote code below.
                continue;
            }
            // Both streams start as null outside the inner try so the finally can always refer to
            // _input, even when _request or _invoke throws before anything is assigned.
            InputStream _input = null;
            OutputStream _output = null;
            // A RemarshalException caught below means the ORB wants the request sent again, for
            // example after a location forward. Because a fresh request is built on each pass,
            // continue simply rebuilds and resends it.
            try {
                try {
                    // IDL attribute reads travel as operations named _get_ plus the attribute
                    // name. The true flag asks for a reply, which a getter needs in order to bring
                    // the value back.
                    _output = _request("_get_MyAdmin", true);
                    // Sends the request and blocks until the reply stream arrives; a user
                    // exception raised by the server comes back as ApplicationException instead of
                    // a stream.
                    _input = _invoke(_output);
                    // The helper unmarshals the object reference from the reply. This has to
                    // happen before the finally hands the stream back to the ORB.
                    org.omg.CosNotifyChannelAdmin.ConsumerAdmin admin = org.omg.CosNotifyChannelAdmin.ConsumerAdminHelper.read(_input);
                    return admin;
                } catch (RemarshalException e) {
                    // the request has to be sent again
                    continue;
                } catch (ApplicationException _exception) {
                    // The attribute declares no user exceptions, so any ApplicationException id at
                    // all becomes the UNKNOWN system exception, with the id kept in the message
                    // for diagnosis.
                    String _exception_id = _exception.getId();
                    throw new UNKNOWN(
                            (new StringBuffer()).append(
                                    "Unexpected UserException : ").append(
                                    _exception_id).toString());
                }
            } finally {
                // Hands the reply stream back once unmarshalling is done. When the call failed
                // before a reply was read, _input is still null here.
                _releaseReply(_input);
            }
        }
    }

    /**
     * Reads the MyType attribute through _get_MyType. The result is the CosNotifyChannelAdmin
     * ProxyType enum, which is why its helper is written out by full name: the bare name
     * ProxyTypeHelper in this file resolves to the same-package class that proxy_type uses.
     */
    public ProxyType MyType() {
        while (true) {
            if (_is_local()) {
                // The preinvoke name is the attribute name without the _get_ prefix that the
                // remote request uses.
                ServantObject _so = _servant_preinvoke(
                        "MyType", _opsClass);

                if (_so != null) {
                    GroupProxyPushSupplierOperations _self = (GroupProxyPushSupplierOperations) _so.servant;

                    try {
                        // Locally the enum value comes straight from the servant.
                        ProxyType type = _self.MyType();
                        return type;
                    } finally {
                        _servant_postinvoke(_so);
                    }
                }
                continue;
            }
            InputStream _input = null;
            OutputStream _output = null;
            try {
                try {
                    // The getter's request carries no arguments, so nothing is written between
                    // _request and _invoke.
                    _output = _request("_get_MyType", true);
                    _input = _invoke(_output);
                    // Read after _invoke returns and before the finally releases _input.
                    ProxyType type = org.omg.CosNotifyChannelAdmin.ProxyTypeHelper.read(_input);
                    return type;
                } catch (RemarshalException e) {
                    // the request has to be sent again
                    continue;
                } catch (ApplicationException _exception) {
                    // No user exception is declared here, so every reported id is treated as
                    // unexpected.
                    String _exception_id = _exception.getId();
                    throw new UNKNOWN(
                            (new StringBuffer()).append(
                                    "Unexpected UserException : ").append(
                                    _exception_id).toString());
                }
            } finally {
                _releaseReply(_input);
            }
        }
    }

    /**
     * Attaches a Filter and returns the int id the servant assigns to it; that id is what
     * get_filter and remove_filter take later. No user exceptions are declared.
     */
    public int add_filter(Filter new_filter) {
        while (true) {
            if (_is_local()) {
                // Operation names, unlike attribute names, are used unchanged both for the local
                // preinvoke and for the remote request.
                ServantObject _so = _servant_preinvoke(
                        "add_filter", _opsClass);

                if (_so != null) {
                    GroupProxyPushSupplierOperations _self = (GroupProxyPushSupplierOperations) _so.servant;

                    try {
                        // On the collocated path the Filter reference is passed to the servant
                        // directly rather than marshalled.
                        int filterId = _self.add_filter(new_filter);
                        return filterId;
                    } finally {
                        _servant_postinvoke(_so);
                    }
                }
                continue;
            }
            InputStream _input = null;
            OutputStream _output = null;
            try {
                try {
                    // The request is built afresh on each pass, so after a remarshal the filter
                    // argument below is written again.
                    _output = _request("add_filter", true);
                    // The argument is written after _request and before _invoke, in IDL parameter
                    // order, because the server unmarshals the request body positionally.
                    FilterHelper.write(_output, new_filter);
                    _input = _invoke(_output);
                    // FilterID maps to a Java int, so the helper reads one 32-bit value from the
                    // reply.
                    int filterId = FilterIDHelper.read(_input);
                    return filterId;
                } catch (RemarshalException e) {
                    // the request has to be sent again
                    continue;
                } catch (ApplicationException _exception) {
                    // Any user exception id becomes UNKNOWN. The plain operations use the
                    // 'Unexpected User Exception;' message form, while the attribute accessors use
                    // the 'Unexpected UserException : ' form.
                    String _exception_id = _exception.getId();
                    throw new UNKNOWN(
                            (new StringBuffer()).append(
                                    "Unexpected User Exception;").append(
                                    _exception_id).toString());
                }
            } finally {
                _releaseReply(_input);
            }
        }
    }

    /**
     * Loads a class by fully qualified name for the _opsClass initialiser. The checked
     * ClassNotFoundException is turned into a NoClassDefFoundError with the same message, so a
     * missing Operations interface makes class initialisation fail and no throws clause is needed.
     */
    static Class class$(String pClassName) {
        try {
            return Class.forName(pClassName);
        } catch (ClassNotFoundException ex) {
            throw new NoClassDefFoundError(ex.getMessage());
        }
    }

    /**
     * Connects a CosEventComm PushConsumer to this proxy. Two user exceptions are declared,
     * AlreadyConnected and TypeError. Locally the servant throws them straight through the
     * finally; remotely they arrive as an ApplicationException and are rebuilt below.
     */
    public void connect_any_push_consumer(PushConsumer push_consumer) throws
            AlreadyConnected, TypeError {
        while (true) {
            if (_is_local()) {
                // Every local call, void ones included, goes through preinvoke so the ORB can
                // track the servant while it is in use.
                ServantObject _so = _servant_preinvoke(
                        "connect_any_push_consumer", _opsClass);

                if (_so != null) {
                    GroupProxyPushSupplierOperations _self = (GroupProxyPushSupplierOperations) _so.servant;

                    try {
                        // Nothing is returned; the finally still releases the servant before
                        // control leaves the method.
                        _self.connect_any_push_consumer(push_consumer);
                        return;
                    } finally {
                        _servant_postinvoke(_so);
                    }
                }
                continue;
            }
            InputStream _input = null;
            OutputStream _output = null;

            try {
                try {
                    // Sent under the plain operation name with a reply expected, so the caller
                    // waits for the outcome and sees any declared exception.
                    _output = _request("connect_any_push_consumer", true);
                    // The consumer is written as an object reference, the only argument in the
                    // request body.
                    PushConsumerHelper.write(_output, push_consumer);
                    _input = _invoke(_output);
                    // A void reply carries nothing to read, but _input is still assigned so the
                    // finally releases it.
                    return;
                } catch (RemarshalException e) {
                    // the request has to be sent again
                    continue;
                } catch (ApplicationException _exception) {
                    String _exception_id = _exception.getId();
                    // The repository id picks the exception type. Its helper reads the exception
                    // members from the stream the ApplicationException carries and gives the
                    // caller the declared checked exception. For example, an id equal to
                    // TypeErrorHelper.id() fails this first test and becomes a TypeError in the
                    // next branch.
                    if (_exception_id.equals(AlreadyConnectedHelper.id())) {
                        throw AlreadyConnectedHelper.read(_exception.
                                getInputStream());
                    } else if (_exception_id.equals(TypeErrorHelper.id())) {
                        throw TypeErrorHelper.read(_exception.
                                getInputStream());
                    } else {
                        // An id that matches neither declared exception is unexpected for this
                        // operation and becomes UNKNOWN, with the id in the message.
                        throw new UNKNOWN(
                                (new StringBuffer()).append(
                                        "Unexpected User Exception;").
                                        append(_exception_id).toString());
                    }
                }
            } finally {
                _releaseReply(_input);
            }
        }
    }

    /**
     * Same contract as connect_any_push_consumer, but the argument is a GroupPushConsumer
     * marshalled with its own helper. The same two declared exceptions are checked in the same
     * order.
     */
    public void connect_group_any_push_consumer(GroupPushConsumer
                                                group_push_consumer) throws
            AlreadyConnected, TypeError {
        while (true) {
            if (_is_local()) {
                // The group variant has its own operation name, so the servant method that runs is
                // connect_group_any_push_consumer, not the plain connect.
                ServantObject _so = _servant_preinvoke(
                        "connect_group_any_push_consumer", _opsClass);

                if (_so != null) {
                    GroupProxyPushSupplierOperations _self = (GroupProxyPushSupplierOperations) _so.servant;

                    try {
                        // The GroupPushConsumer reference goes to the servant unchanged.
                        _self.connect_group_any_push_consumer(
                                group_push_consumer);
                        return;
                    } finally {
                        _servant_postinvoke(_so);
                    }
                }
                continue;
            }
            InputStream _input = null;
            OutputStream _output = null;
            try {
                try {
                    // The request name tells the server which of the two connect operations to
                    // unmarshal for.
                    _output = _request("connect_group_any_push_consumer",
                            true);
                    // The argument is written with the helper matching its declared IDL type, the
                    // only content of the request body.
                    GroupPushConsumerHelper.write(_output,
                            group_push_consumer);
                    // Any AlreadyConnected or TypeError raised by the server surfaces from this
                    // call as ApplicationException.
                    _input = _invoke(_output);
                    return;
                } catch (RemarshalException e) {
                    // the request has to be sent again
                    continue;
                } catch (ApplicationException _exception) {
                    String _exception_id = _exception.getId();
                    // AlreadyConnected is tested first; if the id equals neither helper id, the
                    // final branch applies.
                    if (_exception_id.equals(AlreadyConnectedHelper.id())) {
                        throw AlreadyConnectedHelper.read(_exception.
                                getInputStream());
                    } else if (_exception_id.equals(TypeErrorHelper.id())) {
                        throw TypeErrorHelper.read(_exception.
                                getInputStream());
                    } else {
                        throw new UNKNOWN(
                                (new StringBuffer()).append(
                                        "Unexpected User Exception;").
                                        append(_exception_id).toString());
                    }
                }
            } finally {
                // Also runs on the exception paths above, where _input was never assigned.
                _releaseReply(_input);
            }
        }
    }

    /**
     * Forwards disconnect_push_supplier, which takes no arguments, returns nothing and declares no
     * user exceptions, so any ApplicationException becomes UNKNOWN.
     */
    public void disconnect_push_supplier() {
        while (true) {
            if (_is_local()) {
                ServantObject _so = _servant_preinvoke(
                        "disconnect_push_supplier", _opsClass);

                if (_so != null) {
                    GroupProxyPushSupplierOperations _self = (GroupProxyPushSupplierOperations) _so.servant;

                    try {
                        // Any runtime or system exception the servant throws propagates to the
                        // caller after postinvoke.
                        _self.disconnect_push_supplier();
                        return;
                    } finally {
                        _servant_postinvoke(_so);
                    }
                }
                continue;
            }
            InputStream _input = null;
            OutputStream _output = null;
            try {
                try {
                    // The request still asks for a reply, so the call waits for the server to
                    // finish and server-side errors reach the caller instead of being dropped as
                    // with a oneway send.
                    _output = _request("disconnect_push_supplier", true);
                    // No reply content is read; the return right after only confirms that the
                    // server completed the call.
                    _input = _invoke(_output);
                    return;
                } catch (RemarshalException e) {
                    // the request has to be sent again
                    continue;
                } catch (ApplicationException _exception) {
                    String _exception_id = _exception.getId();
                    // Uses the operation form of the unexpected-exception message.
                    throw new UNKNOWN(
                            (new StringBuffer()).append(
                                    "Unexpected User Exception;").append(
                                    _exception_id).toString());
                }
            } finally {
                _releaseReply(_input);
            }
        }
    }

    /**
     * Returns the ids of the filters the servant reports, as the int array counterpart of the
     * single id returned by add_filter.
     */
    public int[] get_all_filters() {
        while (true) {
            if (_is_local()) {
                // Locally the stub returns whatever array the servant returns, without copying it.
                ServantObject _so = _servant_preinvoke(
                        "get_all_filters", _opsClass);

                if (_so != null) {
                    GroupProxyPushSupplierOperations _self = (GroupProxyPushSupplierOperations) _so.servant;

                    try {
                        // The local variable exists only to return the value from inside the try
                        // so the finally can run postinvoke first.
                        int filterIds[] = _self.get_all_filters();
                        return filterIds;
                    } finally {
                        _servant_postinvoke(_so);
                    }
                }
                continue;
            }
            InputStream _input = null;
            OutputStream _output = null;
            try {
                try {
                    // No arguments, so the request body is empty.
                    _output = _request("get_all_filters", true);
                    _input = _invoke(_output);
                    // A sequence is read as a length followed by that many FilterID values, for
                    // example a length of 2 followed by two ints.
                    int filterIds[] = FilterIDSeqHelper.read(_input);
                    return filterIds;
                } catch (RemarshalException e) {
                    // the request has to be sent again
                    continue;
                } catch (ApplicationException _exception) {
                    // No user exception is declared, so every id ends as UNKNOWN.
                    String _exception_id = _exception.getId();
                    throw new UNKNOWN(
                            (new StringBuffer()).append(
                                    "Unexpected User Exception;").append(
                                    _exception_id).toString());
                }
            } finally {
                _releaseReply(_input);
            }
        }
    }

    /**
     * Looks up a filter by the int id obtained from add_filter or get_all_filters. An unknown id
     * surfaces as FilterNotFound on both paths: thrown by the servant locally, or rebuilt from the
     * reply remotely.
     */
    public Filter get_filter(int filter) throws FilterNotFound {
        while (true) {
            if (_is_local()) {
                // The id is passed unchanged to the collocated servant.
                ServantObject _so = _servant_preinvoke(
                        "get_filter", _opsClass);

                if (_so != null) {
                    GroupProxyPushSupplierOperations _self = (GroupProxyPushSupplierOperations) _so.servant;

                    try {
                        // A FilterNotFound thrown here passes through the finally, so postinvoke
                        // still runs.
                        Filter result = _self.get_filter(filter);
                        return result;
                    } finally {
                        _servant_postinvoke(_so);
                    }
                }
                continue;
            }
            InputStream _input = null;
            OutputStream _output = null;

            try {
                try {
                    _output = _request("get_filter", true);
                    // The id is written with FilterIDHelper, so it is encoded as the IDL FilterID
                    // type.
                    FilterIDHelper.write(_output, filter);
                    _input = _invoke(_output);
                    // The reply holds a Filter object reference, which the helper turns into a
                    // usable reference.
                    Filter result = FilterHelper.read(_input);
                    return result;
                } catch (RemarshalException e) {
                    // the request has to be sent again
                    continue;
                } catch (ApplicationException _exception) {
                    String _exception_id = _exception.getId();
                    // FilterNotFound is the only declared exception, so it is the single id mapped
                    // back to a checked exception.
                    if (_exception_id.equals(FilterNotFoundHelper.id())) {
                        throw FilterNotFoundHelper.read(_exception.
                                getInputStream());
                    } else {
                        throw new UNKNOWN(
                                (new StringBuffer()).append(
                                        "Unexpected User Exception;").
                                        append(_exception_id).toString());
                    }
                }
            } finally {
                _releaseReply(_input);
            }
        }
    }

    /**
     * Fetches the proxy's QoS settings as a Property array; set_qos is the matching write
     * operation.
     */
    public Property[] get_qos() {
        while (true) {
            if (_is_local()) {
                // The preinvoke name matches the remote request name because get_qos is an
                // operation, not an attribute.
                ServantObject _so = _servant_preinvoke("get_qos",
                        _opsClass);

                if (_so != null) {
                    GroupProxyPushSupplierOperations _self = (GroupProxyPushSupplierOperations) _so.servant;

                    try {
                        // The servant's array is returned by reference on this path.
                        Property properties[] = _self.get_qos();
                        return properties;
                    } finally {
                        _servant_postinvoke(_so);
                    }
                }
                continue;
            }
            InputStream _input = null;
            OutputStream _output = null;
            try {
                try {
                    // The request carries no arguments.
                    _output = _request("get_qos", true);
                    _input = _invoke(_output);
                    // QoSPropertiesHelper reads the property sequence, where each entry is a name
                    // paired with an any value.
                    Property properties[] = QoSPropertiesHelper.read(_input);
                    return properties;
                } catch (RemarshalException e) {
                    // the request has to be sent again
                    continue;
                } catch (ApplicationException _exception) {
                    // Unmatched ids, which are all ids here, become UNKNOWN.
                    String _exception_id = _exception.getId();
                    throw new UNKNOWN(
                            (new StringBuffer()).append(
                                    "Unexpected User Exception;").append(
                                    _exception_id).toString());
                }
            } finally {
                _releaseReply(_input);
            }
        }
    }

    /**
     * Getter of the lifetime_filter attribute, a MappingFilter. Locally it calls the servant's
     * no-argument overload; remotely it sends _get_lifetime_filter.
     */
    public MappingFilter lifetime_filter() {
        while (true) {
            if (_is_local()) {
                // The getter and setter share the preinvoke name lifetime_filter and are told
                // apart only by which servant overload is then called.
                ServantObject _so = _servant_preinvoke(
                        "lifetime_filter", _opsClass);

                if (_so != null) {
                    GroupProxyPushSupplierOperations _self = (GroupProxyPushSupplierOperations) _so.servant;

                    try {
                        // The no-argument call selects the servant's getter.
                        MappingFilter filter = _self.lifetime_filter();
                        return filter;
                    } finally {
                        _servant_postinvoke(_so);
                    }
                }
                continue;
            }
            InputStream _input = null;
            OutputStream _output = null;
            try {
                try {
                    // The _get_ prefix is what separates this read from the _set_lifetime_filter
                    // write in the setter.
                    _output = _request("_get_lifetime_filter", true);
                    _input = _invoke(_output);
                    // The reply holds a MappingFilter reference, read with its own helper.
                    MappingFilter filter = MappingFilterHelper.read(_input);
                    return filter;
                } catch (RemarshalException e) {
                    // the request has to be sent again
                    continue;
                } catch (ApplicationException _exception) {
                    // Attribute accessor message form.
                    String _exception_id = _exception.getId();
                    throw new UNKNOWN(
                            (new StringBuffer()).append(
                                    "Unexpected UserException : ").append(
                                    _exception_id).toString());
                }
            } finally {
                _releaseReply(_input);
            }
        }
    }

    /**
     * Setter of the same attribute. The one-argument overload maps to the _set_lifetime_filter
     * request, which carries the new MappingFilter and returns nothing.
     */
    public void lifetime_filter(MappingFilter _val) {
        while (true) {
            if (_is_local()) {
                // Same preinvoke name as the getter; only the overload called below differs.
                ServantObject _so = _servant_preinvoke(
                        "lifetime_filter", _opsClass);

                if (_so != null) {
                    GroupProxyPushSupplierOperations _self = (GroupProxyPushSupplierOperations) _so.servant;

                    try {
                        // The one-argument call selects the servant's setter.
                        _self.lifetime_filter(_val);
                        return;
                    } finally {
                        _servant_postinvoke(_so);
                    }
                }
                continue;
            }
            InputStream _input = null;
            OutputStream _output = null;
            try {
                try {
                    // Attribute writes travel as operations named _set_ plus the attribute name.
                    _output = _request("_set_lifetime_filter", true);
                    // The new value is the only thing written into the request.
                    MappingFilterHelper.write(_output, _val);
                    _input = _invoke(_output);
                    // Nothing is read from the reply; returning confirms that the server applied
                    // the write without error.
                    return;
                } catch (RemarshalException e) {
                    // the request has to be sent again
                    continue;
                } catch (ApplicationException _exception) {
                    // A setter declares no user exceptions, so any id becomes UNKNOWN.
                    String _exception_id = _exception.getId();
                    throw new UNKNOWN(
                            (new StringBuffer()).append(
                                    "Unexpected UserException : ").append(
                                    _exception_id).toString());
                }
            } finally {
                _releaseReply(_input);
            }
        }
    }

    /**
     * Passes an ObtainInfoMode and receives the offered EventType list. No user exceptions are
     * declared.
     */
    public EventType[] obtain_offered_types(ObtainInfoMode mode) {
        while (true) {
            if (_is_local()) {
                // The mode is passed unchanged to the collocated servant.
                ServantObject _so = _servant_preinvoke(
                        "obtain_offered_types", _opsClass);

                if (_so != null) {
                    GroupProxyPushSupplierOperations _self = (GroupProxyPushSupplierOperations) _so.servant;

                    try {
                        // The servant's array is handed back without copying.
                        EventType types[] = _self.
                                obtain_offered_types(mode);
                        return types;
                    } finally {
                        _servant_postinvoke(_so);
                    }
                }
                continue;
            }
            InputStream _input = null;
            OutputStream _output = null;

            try {
                try {
                    // Operation name used unchanged on the wire.
                    _output = _request("obtain_offered_types", true);
                    // The mode enum is the only argument and is written before _invoke.
                    ObtainInfoModeHelper.write(_output, mode);
                    _input = _invoke(_output);
                    // The reply is an EventType sequence read with EventTypeSeqHelper.
                    EventType types[] = EventTypeSeqHelper.read(_input);
                    return types;
                } catch (RemarshalException e) {
                    // the request has to be sent again
                    continue;
                } catch (ApplicationException _exception) {
                    // No declared exception is matched, so all ids become UNKNOWN.
                    String _exception_id = _exception.getId();
                    throw new UNKNOWN(
                            (new StringBuffer()).append(
                                    "Unexpected User Exception;").append(
                                    _exception_id).toString());
                }
            } finally {
                _releaseReply(_input);
            }
        }
    }

    /**
     * Fetches the subscription EventType list for this proxy; takes no arguments and declares no
     * user exceptions.
     */
    public EventType[] obtain_subscription_types_for_proxy() {
        while (true) {
            if (_is_local()) {
                // The long operation name is also the preinvoke name, since this is an operation
                // rather than an attribute.
                ServantObject _so = _servant_preinvoke(
                        "obtain_subscription_types_for_proxy", _opsClass);

                if (_so != null) {
                    GroupProxyPushSupplierOperations _self = (GroupProxyPushSupplierOperations) _so.servant;

                    try {
                        // Collocated result returned directly.
                        EventType types[] = _self.
                                obtain_subscription_types_for_proxy();
                        return types;
                    } finally {
                        _servant_postinvoke(_so);
                    }
                }
                continue;
            }
            InputStream _input = null;
            OutputStream _output = null;

            try {
                try {
                    // An empty request body follows, because the operation takes no parameters.
                    _output = _request(
                            "obtain_subscription_types_for_proxy", true);
                    _input = _invoke(_output);
                    // Read with the same sequence helper as obtain_offered_types, since both
                    // return EventType sequences.
                    EventType types[] = EventTypeSeqHelper.read(_input);
                    return types;
                } catch (RemarshalException e) {
                    // the request has to be sent again
                    continue;
                } catch (ApplicationException _exception) {
                    // Operation-form unexpected-exception message.
                    String _exception_id = _exception.getId();
                    throw new UNKNOWN(
                            (new StringBuffer()).append(
                                    "Unexpected User Exception;").append(
                                    _exception_id).toString());
                }
            } finally {
                _releaseReply(_input);
            }
        }
    }

    /**
     * Getter of the priority_filter attribute. It follows the lifetime_filter pattern with the
     * _get_priority_filter request name and returns a MappingFilter.
     */
    public MappingFilter priority_filter() {
        while (true) {
            if (_is_local()) {
                // Shared preinvoke name for the priority_filter getter and setter.
                ServantObject _so = _servant_preinvoke(
                        "priority_filter", _opsClass);

                if (_so != null) {
                    GroupProxyPushSupplierOperations _self = (GroupProxyPushSupplierOperations) _so.servant;

                    try {
                        // The no-argument overload on the servant is the getter.
                        MappingFilter filter = _self.priority_filter();
                        return filter;
                    } finally {
                        _servant_postinvoke(_so);
                    }
                }
                continue;
            }
            InputStream _input = null;
            OutputStream _output = null;
            try {
                try {
                    // Remote read uses the _get_ form of the attribute name.
                    _output = _request("_get_priority_filter", true);
                    _input = _invoke(_output);
                    // MappingFilter reference unmarshalled from the reply.
                    MappingFilter filter = MappingFilterHelper.read(_input);
                    return filter;
                } catch (RemarshalException e) {
                    // the request has to be sent again
                    continue;
                } catch (ApplicationException _exception) {
                    // No user exceptions for the attribute read.
                    String _exception_id = _exception.getId();
                    throw new UNKNOWN(
                            (new StringBuffer()).append(
                                    "Unexpected UserException : ").append(
                                    _exception_id).toString());
                }
            } finally {
                _releaseReply(_input);
            }
        }
    }

    /**
     * Setter of priority_filter. The new MappingFilter is sent with _set_priority_filter and
     * nothing comes back.
     */
    public void priority_filter(MappingFilter _val) {
        while (true) {
            if (_is_local()) {
                // The preinvoke name is the bare attribute name again; only the argument count
                // selects the setter on the servant.
                ServantObject _so = _servant_preinvoke(
                        "priority_filter", _opsClass);

                if (_so != null) {
                    GroupProxyPushSupplierOperations _self = (GroupProxyPushSupplierOperations) _so.servant;

                    try {
                        // The value reaches the servant as the same reference the caller passed.
                        _self.priority_filter(_val);
                        return;
                    } finally {
                        _servant_postinvoke(_so);
                    }
                }
                continue;
            }
            InputStream _input = null;
            OutputStream _output = null;
            try {
                try {
                    // Remote write uses the _set_ form of the attribute name.
                    _output = _request("_set_priority_filter", true);
                    // Sole argument of the write request.
                    MappingFilterHelper.write(_output, _val);
                    _input = _invoke(_output);
                    return;
                } catch (RemarshalException e) {
                    // the request has to be sent again
                    continue;
                } catch (ApplicationException _exception) {
                    // A setter has no declared user exceptions.
                    String _exception_id = _exception.getId();
                    throw new UNKNOWN(
                            (new StringBuffer()).append(
                                    "Unexpected UserException : ").append(
                                    _exception_id).toString());
                }
            } finally {
                _releaseReply(_input);
            }
        }
    }

    /**
     * Reads the proxy_info attribute. ProxySupplierInfo and its helper both resolve to this
     * package, as neither is imported.
     */
    public ProxySupplierInfo proxy_info() {
        while (true) {
            if (_is_local()) {
                // Preinvoke uses the bare attribute name.
                ServantObject _so = _servant_preinvoke(
                        "proxy_info", _opsClass);

                if (_so != null) {
                    GroupProxyPushSupplierOperations _self = (GroupProxyPushSupplierOperations) _so.servant;

                    try {
                        // The servant's value is returned without marshalling.
                        ProxySupplierInfo info = _self.
                                proxy_info();
                        return info;
                    } finally {
                        _servant_postinvoke(_so);
                    }
                }
                continue;
            }
            InputStream _input = null;
            OutputStream _output = null;
            try {
                try {
                    // Remote read of the attribute through its _get_ name.
                    _output = _request("_get_proxy_info", true);
                    _input = _invoke(_output);
                    // The helper unmarshals the whole value from the reply in one call.
                    ProxySupplierInfo info = ProxySupplierInfoHelper.
                            read(_input);
                    return info;
                } catch (RemarshalException e) {
                    // the request has to be sent again
                    continue;
                } catch (ApplicationException _exception) {
                    // No user exceptions are declared for proxy_info.
                    String _exception_id = _exception.getId();
                    throw new UNKNOWN(
                            (new StringBuffer()).append(
                                    "Unexpected UserException : ").append(
                                    _exception_id).toString());
                }
            } finally {
                _releaseReply(_input);
            }
        }
    }

    /**
     * Reads the proxy_name attribute as a Java String.
     */
    public String proxy_name() {
        while (true) {
            if (_is_local()) {
                // Local lookup under the attribute name.
                ServantObject _so = _servant_preinvoke(
                        "proxy_name", _opsClass);

                if (_so != null) {
                    GroupProxyPushSupplierOperations _self = (GroupProxyPushSupplierOperations) _so.servant;

                    try {
                        // String returned straight from the servant.
                        String name = _self.proxy_name();
                        return name;
                    } finally {
                        _servant_postinvoke(_so);
                    }
                }
                continue;
            }
            InputStream _input = null;
            OutputStream _output = null;
            try {
                try {
                    // Attribute read request with no arguments.
                    _output = _request("_get_proxy_name", true);
                    _input = _invoke(_output);
                    // A string needs no helper, so the reply is read directly with read_string.
                    String name = _input.read_string();
                    return name;
                } catch (RemarshalException e) {
                    // the request has to be sent again
                    continue;
                } catch (ApplicationException _exception) {
                    // Any id becomes UNKNOWN.
                    String _exception_id = _exception.getId();
                    throw new UNKNOWN(
                            (new StringBuffer()).append(
                                    "Unexpected UserException : ").append(
                                    _exception_id).toString());
                }
            } finally {
                _releaseReply(_input);
            }
        }
    }

    /**
     * Reads the proxy_type attribute as a short through the same-package ProxyTypeHelper. This
     * differs from MyType, which returns the CosNotifyChannelAdmin ProxyType enum.
     */
    public short proxy_type() {
        while (true) {
            if (_is_local()) {
                // Preinvoke name without the _get_ prefix.
                ServantObject _so = _servant_preinvoke(
                        "proxy_type", _opsClass);

                if (_so != null) {
                    GroupProxyPushSupplierOperations _self = (GroupProxyPushSupplierOperations) _so.servant;

                    try {
                        // The short comes straight from the servant.
                        short type = _self.proxy_type();
                        return type;
                    } finally {
                        _servant_postinvoke(_so);
                    }
                }
                continue;
            }
            InputStream _input = null;
            OutputStream _output = null;
            try {
                try {
                    // Remote read under _get_proxy_type.
                    _output = _request("_get_proxy_type", true);
                    _input = _invoke(_output);
                    // This helper yields a short directly, so callers receive an integer code, not
                    // an enum constant, and compare raw values.
                    short type = ProxyTypeHelper.read(_input);
                    return type;
                } catch (RemarshalException e) {
                    // the request has to be sent again
                    continue;
                } catch (ApplicationException _exception) {
                    // No user exceptions are declared for proxy_type.
                    String _exception_id = _exception.getId();
                    throw new UNKNOWN(
                            (new StringBuffer()).append(
                                    "Unexpected UserException : ").append(
                                    _exception_id).toString());
                }
            } finally {
                _releaseReply(_input);
            }
        }
    }

    /**
     * Forwards remove_all_filters, which has no arguments, no result and no declared user
     * exceptions.
     */
    public void remove_all_filters() {
        while (true) {
            if (_is_local()) {
                // Operation name used unchanged for the local call.
                ServantObject _so = _servant_preinvoke(
                        "remove_all_filters", _opsClass);

                if (_so != null) {
                    GroupProxyPushSupplierOperations _self = (GroupProxyPushSupplierOperations) _so.servant;

                    try {
                        // The servant call returns nothing; postinvoke runs next.
                        _self.remove_all_filters();
                        return;
                    } finally {
                        _servant_postinvoke(_so);
                    }
                }
                continue;
            }
            InputStream _input = null;
            OutputStream _output = null;
            try {
                try {
                    // A reply is still expected, so the caller blocks until the server has
                    // finished.
                    _output = _request("remove_all_filters", true);
                    _input = _invoke(_output);
                    // Nothing is read from the reply before returning.
                    return;
                } catch (RemarshalException e) {
                    // the request has to be sent again
                    continue;
                } catch (ApplicationException _exception) {
                    // Every id becomes UNKNOWN.
                    String _exception_id = _exception.getId();
                    throw new UNKNOWN(
                            (new StringBuffer()).append(
                                    "Unexpected User Exception;").append(
                                    _exception_id).toString());
                }
            } finally {
                _releaseReply(_input);
            }
        }
    }

    /**
     * Forwards a filter id to remove_filter. Like get_filter, it declares FilterNotFound, which
     * both paths surface to the caller.
     */
    public void remove_filter(int filter) throws FilterNotFound {
        while (true) {
            if (_is_local()) {
                // Id handed unchanged to the local servant below.
                ServantObject _so = _servant_preinvoke(
                        "remove_filter", _opsClass);

                if (_so != null) {
                    GroupProxyPushSupplierOperations _self = (GroupProxyPushSupplierOperations) _so.servant;

                    try {
                        // A FilterNotFound raised by the servant passes through the finally to the
                        // caller.
                        _self.remove_filter(filter);
                        return;
                    } finally {
                        _servant_postinvoke(_so);
                    }
                }
                continue;
            }
            InputStream _input = null;
            OutputStream _output = null;

            try {
                try {
                    // Operation request followed by its one argument.
                    _output = _request("remove_filter", true);
                    // The id is encoded as FilterID, as in get_filter.
                    FilterIDHelper.write(_output, filter);
                    _input = _invoke(_output);
                    // Void reply, so nothing is read.
                    return;
                } catch (RemarshalException e) {
                    // the request has to be sent again
                    continue;
                } catch (ApplicationException _exception) {
                    String _exception_id = _exception.getId();
                    // The only declared exception id is mapped back to FilterNotFound.
                    if (_exception_id.equals(FilterNotFoundHelper.id())) {
                        throw FilterNotFoundHelper.read(_exception.
                                getInputStream());
                    } else {
                        throw new UNKNOWN(
                                (new StringBuffer()).append(
                                        "Unexpected User Exception;").
                                        append(_exception_id).toString());
                    }
                }
            } finally {
                _releaseReply(_input);
            }
        }
    }

    /**
     * Forwards resume_connection, which declares NotConnected and ConnectionAlreadyActive. The
     * remote path tests the reply's id against each helper in that order before falling back to
     * UNKNOWN.
     */
    public void resume_connection() throws NotConnected,
                                           ConnectionAlreadyActive {
        while (true) {
            if (_is_local()) {
                // No arguments are passed either locally or remotely.
                ServantObject _so = _servant_preinvoke(
                        "resume_connection", _opsClass);

                if (_so != null) {
                    GroupProxyPushSupplierOperations _self = (GroupProxyPushSupplierOperations) _so.servant;

                    try {
                        // Either declared exception thrown by the servant propagates as is.
                        _self.resume_connection();
                        return;
                    } finally {
                        _servant_postinvoke(_so);
                    }
                }
                continue;
            }
            InputStream _input = null;
            OutputStream _output = null;

            try {
                try {
                    // No arguments are written, so the request body is empty.
                    _output = _request("resume_connection", true);
                    _input = _invoke(_output);
                    return;
                } catch (RemarshalException e) {
                    // the request has to be sent again
                    continue;
                } catch (ApplicationException _exception) {
                    String _exception_id = _exception.getId();
                    // NotConnected is tested first, then ConnectionAlreadyActive.
                    if (_exception_id.equals(NotConnectedHelper.id())) {
                        throw NotConnectedHelper.read(_exception.
                                getInputStream());
                    } else if (_exception_id.equals(ConnectionAlreadyActiveHelper.
                            id())) {
                        throw ConnectionAlreadyActiveHelper.read(
                                _exception.getInputStream());
                    } else {
                        throw new UNKNOWN(
                                (new StringBuffer()).append(
                                        "Unexpected User Exception;").
                                        append(_exception_id).toString());
                    }
                }
            } finally {
                // Releases the reply stream when _invoke returned normally; on the exception paths
                // _input is still null here.
                _releaseReply(_input);
            }
        }
    }

    /**
     * Sends a Property array to the proxy; UnsupportedQoS is the only declared exception.
     */
    public void set_qos(Property qos[]) throws UnsupportedQoS {
        while (true) {
            if (_is_local()) {
                // The preinvoke and request names are both set_qos.
                ServantObject _so = _servant_preinvoke("set_qos",
                        _opsClass);

                if (_so != null) {
                    GroupProxyPushSupplierOperations _self = (GroupProxyPushSupplierOperations) _so.servant;

                    try {
                        // The local path passes the caller's array reference itself to the
                        // servant.
                        _self.set_qos(qos);
                        return;
                    } finally {
                        _servant_postinvoke(_so);
                    }
                }
                continue;
            }
            InputStream _input = null;
            OutputStream _output = null;
            try {
                try {
                    // Operation request with a reply expected, so UnsupportedQoS can come back.
                    _output = _request("set_qos", true);
                    // The whole array is written as one sequence argument: its length, then each
                    // property.
                    QoSPropertiesHelper.write(_output, qos);
                    _input = _invoke(_output);
                    // Void reply; nothing to read.
                    return;
                } catch (RemarshalException e) {
                    // the request has to be sent again
                    continue;
                } catch (ApplicationException _exception) {
                    String _exception_id = _exception.getId();
                    // UnsupportedQoS is rebuilt from the exception stream; any other id becomes
                    // UNKNOWN.
                    if (_exception_id.equals(UnsupportedQoSHelper.id())) {
                        throw UnsupportedQoSHelper.read(_exception.
                                getInputStream());
                    } else {
                        throw new UNKNOWN(
                                (new StringBuffer()).append(
                                        "Unexpected User Exception;").
                                        append(_exception_id).toString());
                    }
                }
            } finally {
                _releaseReply(_input);
            }
        }
    }

    /**
     * Sends two EventType arrays, added then removed, and declares InvalidEventType.
     */
    public void subscription_change(EventType added[],
                                    EventType removed[]) throws
            InvalidEventType {
        while (true) {
            if (_is_local()) {
                // Both arrays reach the collocated servant as the same references.
                ServantObject _so = _servant_preinvoke(
                        "subscription_change", _opsClass);

                if (_so != null) {
                    GroupProxyPushSupplierOperations _self = (GroupProxyPushSupplierOperations) _so.servant;

                    try {
                        // Argument order matches the remote path.
                        _self.subscription_change(added, removed);
                        return;
                    } finally {
                        _servant_postinvoke(_so);
                    }
                }
                continue;
            }
            InputStream _input = null;
            OutputStream _output = null;
            try {
                try {
                    // Operation request name; the two sequences follow it.
                    _output = _request("subscription_change", true);
                    // added must be written before removed. The server reads the two sequences
                    // positionally, so swapping these two lines would swap their meaning without
                    // any error.
                    EventTypeSeqHelper.write(_output, added);
                    EventTypeSeqHelper.write(_output, removed);
                    // Sent only after both arguments are in the body.
                    _input = _invoke(_output);
                    return;
                } catch (RemarshalException e) {
                    // the request has to be sent again
                    continue;
                } catch (ApplicationException _exception) {
                    String _exception_id = _exception.getId();
                    // InvalidEventType is the one declared id; anything else becomes UNKNOWN.
                    if (_exception_id.equals(InvalidEventTypeHelper.id())) {
                        throw InvalidEventTypeHelper.read(_exception.
                                getInputStream());
                    } else {
                        throw new UNKNOWN(
                                (new StringBuffer()).append(
                                        "Unexpected User Exception;").
                                        append(_exception_id).toString());
                    }
                }
            } finally {
                _releaseReply(_input);
            }
        }
    }

    /**
     * Counterpart of resume_connection. It declares NotConnected and ConnectionAlreadyInactive,
     * and the remote path checks them in that order.
     */
    public void suspend_connection() throws NotConnected,
                                            ConnectionAlreadyInactive {
        while (true) {
            if (_is_local()) {
                // No arguments on either path.
                ServantObject _so = _servant_preinvoke(
                        "suspend_connection", _opsClass);

                if (_so != null) {
                    GroupProxyPushSupplierOperations _self = (GroupProxyPushSupplierOperations) _so.servant;

                    try {
                        // Either declared exception from the servant propagates unchanged.
                        _self.suspend_connection();
                        return;
                    } finally {
                        _servant_postinvoke(_so);
                    }
                }
                continue;
            }
            InputStream _input = null;
            OutputStream _output = null;

            try {
                try {
                    // Empty request body.
                    _output = _request("suspend_connection", true);
                    _input = _invoke(_output);
                    return;
                } catch (RemarshalException e) {
                    // the request has to be sent again
                    continue;
                } catch (ApplicationException _exception) {
                    String _exception_id = _exception.getId();
                    // NotConnected is tested first, then ConnectionAlreadyInactive.
                    if (_exception_id.equals(NotConnectedHelper.id())) {
                        throw NotConnectedHelper.read(_exception.
                                getInputStream());
                    } else if (_exception_id.equals(ConnectionAlreadyInactiveHelper.
                            id())) {
                        throw ConnectionAlreadyInactiveHelper.read(
                                _exception.getInputStream());
                    } else {
                        throw new UNKNOWN(
                                (new StringBuffer()).append(
                                        "Unexpected User Exception;").
                                        append(_exception_id).toString());
                    }
                }
            } finally {
                _releaseReply(_input);
            }
        }
    }

    /**
     * Returns an ObtainInfoMode. It is sent under the plain name update_mode, with no _get_
     * prefix, and uses the operation form of the unexpected-exception message.
     */
    public ObtainInfoMode update_mode() {
        while (true) {
            if (_is_local()) {
                // Local lookup under the same name the remote request uses.
                ServantObject _so = _servant_preinvoke(
                        "update_mode", _opsClass);

                if (_so != null) {
                    GroupProxyPushSupplierOperations _self = (GroupProxyPushSupplierOperations) _so.servant;

                    try {
                        // The enum value comes back from the servant directly.
                        ObtainInfoMode mode = _self.update_mode();
                        return mode;
                    } finally {
                        _servant_postinvoke(_so);
                    }
                }
                continue;
            }
            InputStream _input = null;
            OutputStream _output = null;

            try {
                try {
                    // No _get_ prefix: the request is an operation call with no arguments.
                    _output = _request("update_mode", true);
                    _input = _invoke(_output);
                    // The enum is read from the reply with ObtainInfoModeHelper, the same helper
                    // obtain_offered_types uses to write it.
                    ObtainInfoMode mode = ObtainInfoModeHelper.
                            read(_input);
                    return mode;
                } catch (RemarshalException e) {
                    // the request has to be sent again
                    continue;
                } catch (ApplicationException _exception) {
                    // No user exceptions are declared, so all ids become UNKNOWN.
                    String _exception_id = _exception.getId();
                    throw new UNKNOWN(
                            (new StringBuffer()).append(
                                    "Unexpected User Exception;").append(
                                    _exception_id).toString());
                }
            } finally {
                _releaseReply(_input);
            }
        }
    }

    /**
     * Passes required_qos in and receives a NamedPropertyRange sequence out through
     * available_qos.value. UnsupportedQoS is the only declared exception.
     */
    public void validate_event_qos(Property required_qos[],
                                   NamedPropertyRangeSeqHolder available_qos) throws
            UnsupportedQoS {
        while (true) {
            if (_is_local()) {
                // Operation name shared by the local and remote paths.
                ServantObject _so = _servant_preinvoke(
                        "validate_event_qos", _opsClass);

                if (_so != null) {
                    GroupProxyPushSupplierOperations _self = (GroupProxyPushSupplierOperations) _so.servant;

                    try {
                        // Locally the caller's holder is passed through, so whatever the servant
                        // stores in available_qos.value is what the caller sees.
                        _self.validate_event_qos(required_qos,
                                available_qos);
                        return;
                    } finally {
                        _servant_postinvoke(_so);
                    }
                }
                continue;
            }
            InputStream _input = null;
            OutputStream _output = null;

            try {
                try {
                    // Request for the operation; only one argument follows it.
                    _output = _request("validate_event_qos", true);
                    // Only the in parameter is marshalled; an out parameter has no content in the
                    // request.
                    QoSPropertiesHelper.write(_output, required_qos);
                    _input = _invoke(_output);
                    // The out value is read from the reply and stored into the holder, so on the
                    // remote path the holder is left untouched when an exception is raised.
                    // available_qos must be non-null: a null holder fails only at this assignment,
                    // after the request has already been sent.
                    available_qos.value = NamedPropertyRangeSeqHelper.read(
                            _input);
                    return;
                } catch (RemarshalException e) {
                    // the request has to be sent again
                    continue;
                } catch (ApplicationException _exception) {
                    String _exception_id = _exception.getId();
                    // The declared exception is mapped back; other ids become UNKNOWN.
                    if (_exception_id.equals(UnsupportedQoSHelper.id())) {
                        throw UnsupportedQoSHelper.read(_exception.
                                getInputStream());
                    } else {
                        throw new UNKNOWN(
                                (new StringBuffer()).append(
                                        "Unexpected User Exception;").
                                        append(_exception_id).toString());
                    }
                }
            } finally {
                _releaseReply(_input);
            }
        }
    }

    /**
     * Same shape as validate_event_qos under the validate_qos name: required_qos goes out,
     * available_qos.value comes back, and UnsupportedQoS is the one declared exception.
     */
    public void validate_qos(Property required_qos[],
                             NamedPropertyRangeSeqHolder available_qos) throws
            UnsupportedQoS {
        while (true) {
            if (_is_local()) {
                // Local dispatch under validate_qos.
                ServantObject _so = _servant_preinvoke(
                        "validate_qos", _opsClass);

                if (_so != null) {
                    GroupProxyPushSupplierOperations _self = (GroupProxyPushSupplierOperations) _so.servant;

                    try {
                        // The holder is shared with the servant, which fills it in place.
                        _self.validate_qos(required_qos, available_qos);
                        return;
                    } finally {
                        _servant_postinvoke(_so);
                    }
                }
                continue;
            }
            InputStream _input = null;
            OutputStream _output = null;
            try {
                try {
                    // Operation request with a reply expected, since the out value travels back in
                    // it.
                    _output = _request("validate_qos", true);
                    // The in sequence is the only thing written.
                    QoSPropertiesHelper.write(_output, required_qos);
                    _input = _invoke(_output);
                    // Filled only after a normal reply; it must stay ahead of the return so the
                    // caller receives the value.
                    available_qos.value = NamedPropertyRangeSeqHelper.read(
                            _input);
                    return;
                } catch (RemarshalException e) {
                    // the request has to be sent again
                    continue;
                } catch (ApplicationException _exception) {
                    String _exception_id = _exception.getId();
                    // UnsupportedQoS is rebuilt from the exception stream; any other id is
                    // unexpected.
                    if (_exception_id.equals(UnsupportedQoSHelper.id())) {
                        throw UnsupportedQoSHelper.read(_exception.
                                getInputStream());
                    } else {
                        throw new UNKNOWN(
                                (new StringBuffer()).append(
                                        "Unexpected User Exception;").
                                        append(_exception_id).toString());
                    }
                }
            } finally {
                _releaseReply(_input);
            }
        }
    }

    /**
     * Repository IDs returned by _ids as the types this reference reports: eleven entries, the
     * first naming GroupProxyPushSupplier itself, followed by the interfaces it inherits from the
     * notification and event service modules.
     */
    public static final String _interfaces[] = {
            "IDL:iona.com/IT_NotifyChannelAdmin/GroupProxyPushSupplier:1.0",
            "IDL:iona.com/IT_NotifyChannelAdmin/IT_ProxySupplier:1.0",
            "IDL:iona.com/IT_NotifyChannelAdmin/NotifyProxySupplier:1.0",
            "IDL:omg.org/CosNotification/QoSAdmin:1.0",
            "IDL:omg.org/CosEventComm/PushSupplier:1.0",
            "IDL:omg.org/CosNotifyComm/PushSupplier:1.0",
            "IDL:iona.com/IT_NotifyChannelAdmin/ProxyPushSupplier:1.0",
            "IDL:omg.org/CosNotifyChannelAdmin/ProxyPushSupplier:1.0",
            "IDL:omg.org/CosNotifyChannelAdmin/ProxySupplier:1.0",
            "IDL:omg.org/CosNotifyComm/NotifySubscribe:1.0",
            "IDL:omg.org/CosNotifyFilter/FilterAdmin:1.0"
    };

    /**
     * Returns the shared static array itself rather than a copy.
     */
    public String[] _ids() {
        return _interfaces;
    }

    /**
     * Cache for the class loaded by class$. It is assigned as a side effect of the _opsClass
     * initialiser, so after class initialisation both fields refer to the same Class.
     */
    static Class  groupOpsClass;
}
