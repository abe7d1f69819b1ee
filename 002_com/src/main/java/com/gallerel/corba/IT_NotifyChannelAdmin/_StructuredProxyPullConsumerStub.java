/*
 * Acts as the client-side proxy for a structured pull-consumer proxy object of a CORBA
 * notification channel. Each Java call becomes either a remote request through the ORB or a direct
 * call on a servant in the same process. Each operation method runs one loop: when _is_local() is
 * false it marshals the arguments, invokes, unmarshals the reply and maps user exceptions;
 * otherwise it fetches the servant with _servant_preinvoke, using _opsClass, and calls it through
 * the operations interface. A RemarshalException or a null servant makes the loop try again. The
 * static _opsClass and _interfaces are shared by all instances, and the stub keeps no per-call
 * state of its own.
 */
package com.gallerel.corba.IT_NotifyChannelAdmin;

import org.omg.CORBA.UNKNOWN;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.RemarshalException;
import org.omg.CORBA.portable.ServantObject;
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
import org.omg.CosNotifyChannelAdmin.ConnectionAlreadyActive;
import org.omg.CosNotifyChannelAdmin.ConnectionAlreadyActiveHelper;
import org.omg.CosNotifyChannelAdmin.ConnectionAlreadyInactive;
import org.omg.CosNotifyChannelAdmin.ConnectionAlreadyInactiveHelper;
import org.omg.CosNotifyChannelAdmin.NotConnected;
import org.omg.CosNotifyChannelAdmin.NotConnectedHelper;
import org.omg.CosNotifyChannelAdmin.ObtainInfoMode;
import org.omg.CosNotifyChannelAdmin.ObtainInfoModeHelper;
import org.omg.CosNotifyComm.InvalidEventType;
import org.omg.CosNotifyComm.InvalidEventTypeHelper;
import org.omg.CosNotifyComm.StructuredPullSupplier;
import org.omg.CosNotifyComm.StructuredPullSupplierHelper;
import org.omg.CosNotifyFilter.FilterHelper;
import org.omg.CosNotifyFilter.FilterIDHelper;
import org.omg.CosNotifyFilter.FilterIDSeqHelper;
import org.omg.CosNotifyFilter.FilterNotFound;
import org.omg.CosNotifyFilter.FilterNotFoundHelper;

/**
 * Extends ObjectImpl, whose delegate carries out _request, _invoke, _releaseReply, _is_local and
 * the servant pre- and post-invoke calls used below. Because it implements both the package's
 * StructuredProxyPullConsumer and the standard one, a single reference can be used as either type.
 */
public class _StructuredProxyPullConsumerStub extends ObjectImpl 
    implements StructuredProxyPullConsumer, NotifyProxyConsumer, 
               org.omg.CosNotifyChannelAdmin.StructuredProxyPullConsumer
{
    /**
     * Resolved once, when the class is initialized. Static initializers run in source order, so
     * structuredProxyPullConsumerOperationsClass is still null at this point; classForName
     * therefore loads the operations interface and stores it in that cache field as a side effect.
     * Every local path passes this class to _servant_preinvoke as the type the servant is expected
     * to implement.
     */
    public static final Class _opsClass = _StructuredProxyPullConsumerStub.structuredProxyPullConsumerOperationsClass == null
        ? (_StructuredProxyPullConsumerStub.structuredProxyPullConsumerOperationsClass = 
           classForName("com.gallerel.corba.IT_NotifyChannelAdmin.StructuredProxyPullConsumerOperations")) 
        : _StructuredProxyPullConsumerStub.structuredProxyPullConsumerOperationsClass;

    /**
     * Reads the proxy_type attribute. Remotely the request is named _get_proxy_type, the usual
     * getter form for IDL attributes, while the local call uses the plain name. The short is
     * decoded by this package's ProxyTypeHelper, not by the standard ProxyTypeHelper that MyType
     * uses.
     */
    public short proxy_type() {
        // Loops until a reply, a return value or an exception ends the call. Each pass re-checks
        // _is_local(), so a retry can move between the remote and local paths. Here the
        // RemarshalException catch is empty, so control drops out of the try and the next pass
        // starts a fresh request.
        while (true) {
            if (!_is_local()) {
                // Both start as null so that the finally block can release the reply even when
                // _request or _invoke throws before _input is set.
                OutputStream _output = null;
                InputStream _input = null;
                try {
                    try {
                        // The true flag asks for a response. Nothing is written to the request
                        // because attribute reads take no arguments.
                        _output = _request("_get_proxy_type", true);
                        // _invoke sends the request and blocks for the reply. Instead of
                        // returning, it throws RemarshalException when the ORB needs the request
                        // sent again, or ApplicationException when the server raised a user
                        // exception.
                        _input = _invoke(_output);
                        short _result = ProxyTypeHelper.read(_input);
                        return _result;
                    } finally {
                        // Runs on every exit, including the return just above, so the reply stream
                        // goes back to the ORB only after the value has been read from it.
                        _releaseReply(_input);
                    }
                } catch (RemarshalException _exception) {
                    // continue
                } catch (ApplicationException _exception) {
                    // No user exceptions are declared for this attribute, so any
                    // ApplicationException is reported as the CORBA system exception UNKNOWN, with
                    // the repository id of the exception that arrived in its message.
                    String _exception_id = _exception.getId();
                    throw new UNKNOWN("Unexpected UserException : " + _exception_id);
                }
            } else {
                // Local path: _servant_preinvoke returns a ServantObject holding the co-located
                // servant, or null when none can be used. On null the loop starts over and
                // re-checks locality.
                ServantObject _so = _servant_preinvoke("proxy_type", _opsClass);
                if (_so == null) {
                    continue;   
                }
                // The cast relies on the servant implementing the class that was passed as
                // _opsClass.
                StructuredProxyPullConsumerOperations _self = (StructuredProxyPullConsumerOperations) _so.servant;
                try {
                    // Exceptions thrown by the servant propagate unchanged here; nothing maps them
                    // to UNKNOWN the way the remote path does.
                    return _self.proxy_type();
                } finally {
                    // Must follow every successful _servant_preinvoke, and runs whether the
                    // servant returned or threw.
                    _servant_postinvoke(_so);
                }
            }
        }
    }

     /**
      * Uses the same scheme as proxy_type for the proxy_name attribute, with _get_proxy_name on
      * the wire and proxy_name for the local servant.
      */
     public String proxy_name() {
        while (true) {
            if (!_is_local()) {
                OutputStream _output = null;
                InputStream _input = null;
                try {
                    try {
                        _output = _request("_get_proxy_name", true);
                        _input = _invoke(_output);
                        // The string is read directly from the reply with read_string, so no
                        // helper class is involved.
                        String _result = _input.read_string();
                        return _result;
                    } finally {
                        _releaseReply(_input);
                    }
                } catch (RemarshalException _exception) {
                    // An explicit continue, unlike proxy_type; the effect is the same, and the
                    // next pass builds a new request from scratch.
                    continue;
                } catch (ApplicationException _exception) {
                    String _exception_id = _exception.getId();
                    // The message uses the form "Unexpected UserException : " followed by the id,
                    // as in the other attribute getters.
                    throw new UNKNOWN("Unexpected UserException : " + _exception_id);
                }
            } else {
                ServantObject _so = _servant_preinvoke("proxy_name", _opsClass);
                if (_so == null) {
                    continue;   
                }
                StructuredProxyPullConsumerOperations _self = (StructuredProxyPullConsumerOperations) _so.servant;
                try {
                    return _self.proxy_name();
                } finally {
                    _servant_postinvoke(_so);
                }
            }
        }
    }

   /**
    * Reads the proxy_info attribute. Only the remote path decodes anything; the local path returns
    * whatever object the servant hands back.
    */
   public ProxyConsumerInfo proxy_info() {
        while (true) {
            if (!_is_local()) {
                OutputStream _output = null;
                InputStream _input = null;
                try {
                    try {
                        _output = _request("_get_proxy_info", true);
                        _input = _invoke(_output);
                        // ProxyConsumerInfoHelper decodes the whole structure from the reply
                        // before the finally block releases the stream.
                        ProxyConsumerInfo _result = ProxyConsumerInfoHelper.read(_input);
                        return _result;
                    } finally {
                        _releaseReply(_input);
                    }
                } catch (RemarshalException _exception) {
                    continue;
                } catch (ApplicationException _exception) {
                    String _exception_id = _exception.getId();
                    throw new UNKNOWN("Unexpected UserException : " + _exception_id);
                }
            } else {
                ServantObject _so = _servant_preinvoke("proxy_info", _opsClass);
                if (_so == null) {
                    continue;   
                }
                StructuredProxyPullConsumerOperations _self = (StructuredProxyPullConsumerOperations) _so.servant;
                try {
                    return _self.proxy_info();
                } finally {
                    _servant_postinvoke(_so);
                }
            }
        }
    }

   /**
    * Fetches the current QoS settings as a Property array. This is an ordinary operation, not an
    * attribute, so the name get_qos is the same on both paths.
    */
   public Property[] get_qos() {
        while (true) {
            if (!_is_local()) {
                OutputStream _output = null;
                InputStream _input = null;
                try {
                    try {
                        _output = _request("get_qos", true);
                        _input = _invoke(_output);
                        // QoSPropertiesHelper reads a length-prefixed sequence, so an empty
                        // setting comes back as a zero-length array.
                        Property[] _result = QoSPropertiesHelper.read(_input);
                        return _result;
                    } finally {
                        _releaseReply(_input);
                    }
                } catch (RemarshalException _exception) {
                    continue;
                } catch (ApplicationException _exception) {
                    String _exception_id = _exception.getId();
                    // The operations use a different message form from the attribute getters:
                    // "User Exception;" followed directly by the id. Anything that matches on
                    // message text must allow for both forms.
                    throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
                }
            } else {
                ServantObject _so = _servant_preinvoke("get_qos", _opsClass);
                if (_so == null) {
                    continue;   
                }
                StructuredProxyPullConsumerOperations _self = (StructuredProxyPullConsumerOperations) _so.servant;
                try {
                    return _self.get_qos();
                } finally {
                    _servant_postinvoke(_so);
                }
            }
        }
    }

    /**
     * Sends the requested QoS properties and expects an empty reply. UnsupportedQoS is the only
     * user exception it passes through to the caller.
     */
    public void set_qos(Property[] qos) throws UnsupportedQoS {
        while (true) {
            if (!_is_local()) {
                OutputStream _output = null;
                InputStream _input = null;
                try {
                    try {
                        _output = _request("set_qos", true);
                        // Arguments must be written after _request and before _invoke, because
                        // _invoke sends whatever has been marshalled by that point.
                        QoSPropertiesHelper.write(_output, qos);
                        _input = _invoke(_output);
                        // Returns without reading anything; the finally block still releases the
                        // empty reply.
                        return;
                    } finally {
                        _releaseReply(_input);
                    }
                } catch (RemarshalException _exception) {
                     continue;
                } catch (ApplicationException _exception) {
                    String _exception_id = _exception.getId();
                    // The id of the exception in the reply is compared with
                    // UnsupportedQoSHelper.id(). On a match, the exception body is decoded from
                    // the exception's own input stream and rethrown as the declared type.
                    if (_exception_id.equals(UnsupportedQoSHelper.id())) {
                        throw UnsupportedQoSHelper.read(_exception.getInputStream());
                    }
                    // Any other id falls through to UNKNOWN, since the method declares no other
                    // checked exception.
                    throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
                }
            } else {
                ServantObject _so = _servant_preinvoke("set_qos", _opsClass);
                if (_so == null) {
                    continue;   
                }
                StructuredProxyPullConsumerOperations _self = (StructuredProxyPullConsumerOperations) _so.servant;
                try {
                    // The local call passes the caller's array straight to the servant, and the
                    // stub itself makes no copy of it.
                    _self.set_qos(qos);
                    return;
                } finally {
                    _servant_postinvoke(_so);
                }
            }
        }
    }

    /**
     * Checks a set of required QoS properties and returns the ranges the server reports through
     * the available_qos holder, which carries the out parameter of the operation.
     */
    public void validate_qos(Property[] required_qos, NamedPropertyRangeSeqHolder available_qos) throws UnsupportedQoS {
        while (true) {
            if (!_is_local()) {
                OutputStream _output = null;
                InputStream _input = null;
                try {
                    try {
                        _output = _request("validate_qos", true);
                        // Only required_qos is marshalled. The holder is out-only, so its current
                        // value is never sent.
                        QoSPropertiesHelper.write(_output, required_qos);
                        _input = _invoke(_output);
                        // Fills the holder from the reply. A null holder would fail here with
                        // NullPointerException, after the server has already handled the request.
                        available_qos.value = NamedPropertyRangeSeqHelper.read(_input);
                        return;
                    } finally {
                        _releaseReply(_input);
                    }
                } catch (RemarshalException _exception) {
                    continue;
                } catch (ApplicationException _exception) {
                    String _exception_id = _exception.getId();
                    if (_exception_id.equals(UnsupportedQoSHelper.id())) {
                        throw UnsupportedQoSHelper.read(_exception.getInputStream());
                    }
                    throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
                }
            } else {
                ServantObject _so = _servant_preinvoke("validate_qos", _opsClass);
                if (_so == null) {
                    continue;   
                }
                StructuredProxyPullConsumerOperations _self = (StructuredProxyPullConsumerOperations) _so.servant;
                try {
                    // Locally, the servant receives the holder object itself, and the caller sees
                    // whatever value the servant sets in it.
                    _self.validate_qos(required_qos, available_qos);
                    return;
                } finally {
                    _servant_postinvoke(_so);
                }
            }
        }
    }

    /**
     * Registers a filter with the proxy and returns the integer id that comes back. That id is the
     * value later passed to get_filter and remove_filter.
     */
    public int add_filter(org.omg.CosNotifyFilter.Filter new_filter) {
        while (true) {
            if (!_is_local()) {
                OutputStream _output = null;
                InputStream _input = null;
                try {
                    try {
                        _output = _request("add_filter", true);
                        // FilterHelper.write marshals the filter as an object reference, so the
                        // server receives a reference to the caller's filter object rather than
                        // its state.
                        FilterHelper.write(_output, new_filter);
                        _input = _invoke(_output);
                        // FilterIDHelper reads the id as the IDL FilterID type, which maps to a
                        // Java int.
                        int _result = FilterIDHelper.read(_input);
                        return _result;
                    } finally {
                        _releaseReply(_input);
                    }
                } catch (RemarshalException _exception) {
                    continue;
                } catch (ApplicationException _exception) {
                    String _exception_id = _exception.getId();
                    // No user exceptions are mapped for this operation; any that arrives becomes
                    // UNKNOWN.
                    throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
                }
            } else {
                ServantObject _so = _servant_preinvoke("add_filter", _opsClass);
                if (_so == null) {
                    continue;   
                }
                StructuredProxyPullConsumerOperations _self = (StructuredProxyPullConsumerOperations) _so.servant;
                try {
                    return _self.add_filter(new_filter);
                } finally {
                    _servant_postinvoke(_so);
                }
            }
        }
    }

    /**
     * Removes the filter with the given id. An id the server rejects comes back as FilterNotFound,
     * which is decoded and rethrown.
     */
    public void remove_filter(int filter) throws FilterNotFound {
        while (true) {
            if (!_is_local()) {
                OutputStream _output = null;
                InputStream _input = null;
                try {
                    try {
                        _output = _request("remove_filter", true);
                        // The id goes out through FilterIDHelper, matching the type that
                        // add_filter returned.
                        FilterIDHelper.write(_output, filter);
                        _input = _invoke(_output);
                        return;
                    } finally {
                        _releaseReply(_input);
                    }
                } catch (RemarshalException _exception) {
                    continue;
                } catch (ApplicationException _exception) {
                    String _exception_id = _exception.getId();
                    // Only FilterNotFound is recognized; every other id reaches the UNKNOWN below.
                    if (_exception_id.equals(FilterNotFoundHelper.id())) {
                        throw FilterNotFoundHelper.read(_exception.getInputStream());
                    }
                    throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
                }
            } else {
                ServantObject _so = _servant_preinvoke("remove_filter", _opsClass);
                if (_so == null) {
                    continue;   
                }
                StructuredProxyPullConsumerOperations _self = (StructuredProxyPullConsumerOperations) _so.servant;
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
     * Looks up the filter reference registered under an id, using the same FilterNotFound mapping
     * as remove_filter.
     */
    public org.omg.CosNotifyFilter.Filter get_filter(int filter) throws FilterNotFound {
        while (true) {
            if (!_is_local()) {
                OutputStream _output = null;
                InputStream _input = null;
                try {
                    try {
                        _output = _request("get_filter", true);
                        FilterIDHelper.write(_output, filter);
                        _input = _invoke(_output);
                        // Decodes an object reference to the filter, not a copy of it, so calls on
                        // the result go back to that filter object.
                        org.omg.CosNotifyFilter.Filter _result = FilterHelper.read(_input);
                        return _result;
                    } finally {
                        _releaseReply(_input);
                    }
                } catch (RemarshalException _exception) {
                    continue;
                } catch (ApplicationException _exception) {
                    String _exception_id = _exception.getId();
                    if (_exception_id.equals(FilterNotFoundHelper.id())) {
                        throw FilterNotFoundHelper.read(_exception.getInputStream());
                    }
                    throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
                }
            } else {
                ServantObject _so = _servant_preinvoke("get_filter", _opsClass);
                if (_so == null) {
                    continue;   
                }
                StructuredProxyPullConsumerOperations _self = (StructuredProxyPullConsumerOperations) _so.servant;
                try {
                    return _self.get_filter(filter);
                } finally {
                    _servant_postinvoke(_so);
                }
            }
        }
    }

    /**
     * Returns the ids of the filters the server reports, decoded as a FilterID sequence.
     */
    public int[] get_all_filters() {
        while (true) {
            if (!_is_local()) {
                OutputStream _output = null;
                InputStream _input = null;
                try {
                    try {
                        _output = _request("get_all_filters", true);
                        _input = _invoke(_output);
                        // A zero-length sequence decodes to an empty int array, not to null.
                        int[] _result = FilterIDSeqHelper.read(_input);
                        return _result;
                    } finally {
                        _releaseReply(_input);
                    }
                } catch (RemarshalException _exception) {
                    continue;
                } catch (ApplicationException _exception) {
                    String _exception_id = _exception.getId();
                    throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
                }
            } else {
                ServantObject _so = _servant_preinvoke("get_all_filters", _opsClass);
                if (_so == null) {
                    continue;   
                }
                StructuredProxyPullConsumerOperations _self = (StructuredProxyPullConsumerOperations) _so.servant;
                try {
                    return _self.get_all_filters();
                } finally {
                    _servant_postinvoke(_so);
                }
            }
        }
    }

    /**
     * Asks the proxy to drop its filters in one request. No arguments go out, no result is read,
     * and no user exceptions are mapped.
     */
    public void remove_all_filters() {
        while (true) {
            if (!_is_local()) {
                OutputStream _output = null;
                InputStream _input = null;
                try {
                    try {
                        _output = _request("remove_all_filters", true);
                        _input = _invoke(_output);
                        return;
                    } finally {
                        _releaseReply(_input);
                    }
                } catch (RemarshalException _exception) {
                    continue;
                } catch (ApplicationException _exception) {
                    String _exception_id = _exception.getId();
                    throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
                }
            } else {
                ServantObject _so = _servant_preinvoke("remove_all_filters", _opsClass);
                if (_so == null) {
                    continue;   
                }
                StructuredProxyPullConsumerOperations _self = (StructuredProxyPullConsumerOperations) _so.servant;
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
     * Reads the MyType attribute as the standard ProxyType enum. The fully qualified standard
     * helper decodes it, so it does not clash with this package's ProxyTypeHelper, which
     * proxy_type uses.
     */
    public org.omg.CosNotifyChannelAdmin.ProxyType MyType() {
        while (true) {
            if (!_is_local()) {
                OutputStream _output = null;
                InputStream _input = null;
                try {
                    try {
                        // _get_MyType is the name sent on the wire; the local path below uses
                        // MyType.
                        _output = _request("_get_MyType", true);
                        _input = _invoke(_output);
                        org.omg.CosNotifyChannelAdmin.ProxyType _result = 
                                org.omg.CosNotifyChannelAdmin.ProxyTypeHelper.read(_input);
                        return _result;
                    } finally {
                        _releaseReply(_input);
                    }
                } catch (RemarshalException _exception) {
                    continue;
                } catch (ApplicationException _exception) {
                    String _exception_id = _exception.getId();
                    throw new UNKNOWN("Unexpected UserException : " + _exception_id);
                }
            } else {
                ServantObject _so = _servant_preinvoke("MyType", _opsClass);
                if (_so == null) {
                    continue;   
                }
                StructuredProxyPullConsumerOperations _self = (StructuredProxyPullConsumerOperations) _so.servant;
                try {
                    return _self.MyType();
                } finally {
                    _servant_postinvoke(_so);
                }
            }
        }
    }

    /**
     * Reads the MyAdmin attribute as a SupplierAdmin object reference, decoded by
     * SupplierAdminHelper.
     */
    public org.omg.CosNotifyChannelAdmin.SupplierAdmin MyAdmin() {
        while (true) {
            if (!_is_local()) {
                OutputStream _output = null;
                InputStream _input = null;
                try {
                    try {
                        // Sent under the getter name _get_MyAdmin, while the local path passes
                        // MyAdmin to _servant_preinvoke.
                        _output = _request("_get_MyAdmin", true);
                        _input = _invoke(_output);
                        org.omg.CosNotifyChannelAdmin.SupplierAdmin _result = 
                                org.omg.CosNotifyChannelAdmin.SupplierAdminHelper.read(_input);
                        return _result;
                    } finally {
                        _releaseReply(_input);
                    }
                } catch (RemarshalException _exception) {
                    continue;
                } catch (ApplicationException _exception) {
                    String _exception_id = _exception.getId();
                    throw new UNKNOWN("Unexpected UserException : " + _exception_id);
                }
            } else {
                ServantObject _so = _servant_preinvoke("MyAdmin", _opsClass);
                if (_so == null) {
                    continue;   
                }
                StructuredProxyPullConsumerOperations _self = (StructuredProxyPullConsumerOperations) _so.servant;
                try {
                    return _self.MyAdmin();
                } finally {
                    _servant_postinvoke(_so);
                }
            }
        }
    }

    /**
     * Sends an ObtainInfoMode value and reads back the event types the server reports, as an
     * EventType sequence.
     */
    public EventType[] obtain_subscription_types(ObtainInfoMode mode) {
        while (true) {
            if (!_is_local()) {
                OutputStream _output = null;
                InputStream _input = null;
                try {
                    try {
                        _output = _request("obtain_subscription_types", true);
                        // The mode is the only argument, and it is written before _invoke so that
                        // it goes out with the request.
                        ObtainInfoModeHelper.write(_output, mode);
                        _input = _invoke(_output);
                        EventType[] _result = EventTypeSeqHelper.read(_input);
                        return _result;
                    } finally {
                        _releaseReply(_input);
                    }
                } catch (RemarshalException _exception) {
                    continue;
                } catch (ApplicationException _exception) {
                    String _exception_id = _exception.getId();
                    // No user exceptions are mapped for this operation; any that arrives becomes
                    // UNKNOWN.
                    throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
                }
            } else {
                ServantObject _so = _servant_preinvoke("obtain_subscription_types", _opsClass);
                if (_so == null) {
                    continue;   
                }
                StructuredProxyPullConsumerOperations _self = (StructuredProxyPullConsumerOperations) _so.servant;
                try {
                    return _self.obtain_subscription_types(mode);
                } finally {
                    _servant_postinvoke(_so);
                }
            }
        }
    }

    /**
     * Follows the same request, holder and exception pattern as validate_qos, but under the
     * operation name validate_event_qos.
     */
    public void validate_event_qos(Property[] required_qos, NamedPropertyRangeSeqHolder available_qos) throws UnsupportedQoS {
        while (true) {
            if (!_is_local()) {
                OutputStream _output = null;
                InputStream _input = null;
                try {
                    try {
                        _output = _request("validate_event_qos", true);
                        QoSPropertiesHelper.write(_output, required_qos);
                        _input = _invoke(_output);
                        // As in validate_qos, the holder is filled only from the reply, so it must
                        // not be null.
                        available_qos.value = NamedPropertyRangeSeqHelper.read(_input);
                        return;
                    } finally {
                        _releaseReply(_input);
                    }
                } catch (RemarshalException _exception) {
                    continue;
                } catch (ApplicationException _exception) {
                    String _exception_id = _exception.getId();
                    if (_exception_id.equals(UnsupportedQoSHelper.id())) {
                        throw UnsupportedQoSHelper.read(_exception.getInputStream());
                    }
                    throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
                }
            } else {
                ServantObject _so = _servant_preinvoke("validate_event_qos", _opsClass);
                if (_so == null) {
                    continue;   
                }
                StructuredProxyPullConsumerOperations _self = (StructuredProxyPullConsumerOperations) _so.servant;
                try {
                    _self.validate_event_qos(required_qos, available_qos);
                    return;
                } finally {
                    _servant_postinvoke(_so);
                }
            }
        }
    }

    /**
     * Takes no arguments and returns the event types decoded as an EventType sequence. No user
     * exceptions are mapped.
     */
    public EventType[] obtain_offered_types_for_proxy() {
        while (true) {
            if (!_is_local()) {
                OutputStream _output = null;
                InputStream _input = null;
                try {
                    try {
                        _output = _request("obtain_offered_types_for_proxy", true);
                        _input = _invoke(_output);
                        // The array is built from the reply before the finally block releases the
                        // stream.
                        EventType[] _result = EventTypeSeqHelper.read(_input);
                        return _result;
                    } finally {
                        _releaseReply(_input);
                    }
                } catch (RemarshalException _exception) {
                    continue;
                } catch (ApplicationException _exception) {
                    String _exception_id = _exception.getId();
                    throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
                }
            } else {
                ServantObject _so = _servant_preinvoke("obtain_offered_types_for_proxy", _opsClass);
                if (_so == null) {
                    continue;   
                }
                StructuredProxyPullConsumerOperations _self = (StructuredProxyPullConsumerOperations) _so.servant;
                try {
                    return _self.obtain_offered_types_for_proxy();
                } finally {
                    _servant_postinvoke(_so);
                }
            }
        }
    }


    /**
     * Reads the ObtainInfoMode value. It is sent as an ordinary operation named update_mode on
     * both paths, with no _get_ prefix.
     */
    public ObtainInfoMode update_mode() {
        while (true) {
            if (!_is_local()) {
                OutputStream _output = null;
                InputStream _input = null;
                try {
                    try {
                        _output = _request("update_mode", true);
                        _input = _invoke(_output);
                        // ObtainInfoModeHelper turns the value in the reply back into the enum
                        // object.
                        ObtainInfoMode _result = ObtainInfoModeHelper.read(_input);
                        return _result;
                    } finally {
                        _releaseReply(_input);
                    }
                } catch (RemarshalException _exception) {
                    continue;
                } catch (ApplicationException _exception) {
                    String _exception_id = _exception.getId();
                    throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
                }
            } else {
                ServantObject _so = _servant_preinvoke("update_mode", _opsClass);
                if (_so == null) {
                    continue;   
                }
                StructuredProxyPullConsumerOperations _self = (StructuredProxyPullConsumerOperations) _so.servant;
                try {
                    return _self.update_mode();
                } finally {
                    _servant_postinvoke(_so);
                }
            }
        }
    }

    /**
     * Reports event types added to and removed from what is offered. The two sequences are
     * marshalled in parameter order, added first, and InvalidEventType is the only user exception
     * passed back.
     */
    public void offer_change(EventType[] added, EventType[] removed) throws InvalidEventType {
        while (true) {
            if (!_is_local()) {
                OutputStream _output = null;
                InputStream _input = null;
                try { 
                    try {
                        _output = _request("offer_change", true);
                        // These two writes must stay in this order. Nothing on the wire labels
                        // which list is which, so swapping them would make the server read the
                        // lists the wrong way round.
                        EventTypeSeqHelper.write(_output, added);
                        EventTypeSeqHelper.write(_output, removed);
                        _input = _invoke(_output);
                        return;
                    } finally {
                        _releaseReply(_input);
                    }
                } catch (RemarshalException _exception) {
                    continue;
                } catch (ApplicationException _exception) {
                    String _exception_id = _exception.getId();
                    // A matching InvalidEventType is decoded from the exception's input stream and
                    // rethrown; any other id becomes UNKNOWN.
                    if (_exception_id.equals(InvalidEventTypeHelper.id())) {
                        throw InvalidEventTypeHelper.read(_exception.getInputStream());
                    }
                    throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
                }
            } else {
                ServantObject _so = _servant_preinvoke("offer_change", _opsClass);
                if (_so == null) {
                    continue;   
                }
                StructuredProxyPullConsumerOperations _self = (StructuredProxyPullConsumerOperations) _so.servant;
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
     * Asks the proxy to end its connection in one request with no arguments; any user exception is
     * turned into UNKNOWN.
     */
    public void disconnect_structured_pull_consumer() {
        while (true) {
            if (!_is_local()) {
                OutputStream _output = null;
                InputStream _input = null;
                try {
                    try {
                        // The true flag still asks for a reply, so the call blocks until the
                        // server has handled the disconnect.
                        _output = _request("disconnect_structured_pull_consumer", true);
                        _input = _invoke(_output);
                        return;
                    } finally {
                        _releaseReply(_input);
                    }
                } catch (RemarshalException _exception) {
                    continue;
                } catch (ApplicationException _exception) {
                    String _exception_id = _exception.getId();
                    throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
                }
            } else {
                ServantObject _so = _servant_preinvoke("disconnect_structured_pull_consumer", _opsClass);
                if (_so == null) {
                    continue;   
                }
                StructuredProxyPullConsumerOperations _self = (StructuredProxyPullConsumerOperations) _so.servant;
                try {
                    _self.disconnect_structured_pull_consumer();
                    return;
                } finally {
                    _servant_postinvoke(_so);
                }
            }
        }
    }

    /**
     * Connects a structured pull supplier to this proxy by sending its reference. AlreadyConnected
     * and TypeError are decoded and rethrown, each checked against its own id in turn.
     */
    public void connect_structured_pull_supplier(StructuredPullSupplier pull_supplier) 
            throws org.omg.CosEventChannelAdmin.AlreadyConnected,
                   TypeError {
        while (true) {
            if (!_is_local()) {
                OutputStream _output = null;
                InputStream _input = null;
                try {
                    try {
                        _output = _request("connect_structured_pull_supplier", true);
                        // The supplier is marshalled as an object reference, so the server works
                        // with that object, not a copy.
                        StructuredPullSupplierHelper.write(_output, pull_supplier);
                        _input = _invoke(_output);
                        return;
                    } finally {
                        _releaseReply(_input);
                    }
                } catch (RemarshalException _exception) {
                    continue;
                } catch (ApplicationException _exception) {
                    String _exception_id = _exception.getId();
                    // The ids are tested one after the other; an id matching neither of them
                    // reaches UNKNOWN.
                    if (_exception_id.equals(AlreadyConnectedHelper.id())) {
                        throw AlreadyConnectedHelper.read(_exception.getInputStream());
                    }
                    if (_exception_id.equals(TypeErrorHelper.id())) {
                        throw TypeErrorHelper.read(_exception.getInputStream());
                    }
                    throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
                }
            } else {
                ServantObject _so = _servant_preinvoke("connect_structured_pull_supplier", _opsClass);
                if (_so == null) {
                    continue;   
                }
                StructuredProxyPullConsumerOperations _self = (StructuredProxyPullConsumerOperations) _so.servant;
                try {
                    _self.connect_structured_pull_supplier(pull_supplier);
                    return;
                } finally {
                    _servant_postinvoke(_so);
                }
            }
        }
    }

    /**
     * Suspends the connection. ConnectionAlreadyInactive and NotConnected are the two user
     * exceptions passed back. The stub keeps no connection state, so the server alone decides when
     * either one applies.
     */
    public void suspend_connection() 
            throws ConnectionAlreadyInactive,
                   NotConnected {
        while (true) {
            if (!_is_local()) {
                OutputStream _output = null;
                InputStream _input = null;
                try {
                    try {
                        _output = _request("suspend_connection", true);
                        _input = _invoke(_output);
                        return;
                    } finally {
                        _releaseReply(_input);
                    }
                } catch (RemarshalException _exception) {
                    continue;
                } catch (ApplicationException _exception) {
                    String _exception_id = _exception.getId();
                    // The two ids are checked in order. Only one can match, because a reply
                    // carries a single exception.
                    if (_exception_id.equals(ConnectionAlreadyInactiveHelper.id())) {
                        throw ConnectionAlreadyInactiveHelper.read(_exception.getInputStream());
                    }
                    if (_exception_id.equals(NotConnectedHelper.id())) {
                        throw NotConnectedHelper.read(_exception.getInputStream());
                    }
                    throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
                }
            } else {
                ServantObject _so = _servant_preinvoke("suspend_connection", _opsClass);
                if (_so == null) {
                    continue;   
                }
                StructuredProxyPullConsumerOperations _self = (StructuredProxyPullConsumerOperations) _so.servant;
                try {
                    _self.suspend_connection();
                    return;
                } finally {
                    _servant_postinvoke(_so);
                }
            }
        }
    }

    /**
     * The counterpart of suspend_connection: it resumes the connection, and
     * ConnectionAlreadyActive and NotConnected are the user exceptions passed back.
     */
    public void resume_connection() throws ConnectionAlreadyActive, NotConnected {
        while (true) {
            if (!_is_local()) {
                OutputStream _output = null;
                InputStream _input = null;
                try {
                    try {
                        _output = _request("resume_connection", true);
                        _input = _invoke(_output);
                        return;
                    } finally {
                        _releaseReply(_input);
                    }
                } catch (RemarshalException _exception) {
                    continue;
                } catch (ApplicationException _exception) {
                    String _exception_id = _exception.getId();
                    // Each known id is decoded from the exception's input stream; anything else
                    // becomes UNKNOWN.
                    if (_exception_id.equals(ConnectionAlreadyActiveHelper.id())) {
                        throw ConnectionAlreadyActiveHelper.read(_exception.getInputStream());
                    }
                    if (_exception_id.equals(NotConnectedHelper.id())) {
                        throw NotConnectedHelper.read(_exception.getInputStream());
                    }
                    throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
                }
            } else {
                ServantObject _so = _servant_preinvoke("resume_connection", _opsClass);
                if (_so == null) {
                    continue;   
                }
                StructuredProxyPullConsumerOperations _self = (StructuredProxyPullConsumerOperations) _so.servant;
                try {
                    _self.resume_connection();
                    return;
                } finally {
                    _servant_postinvoke(_so);
                }
            }
        }
    }

    /**
     * Returns the shared static array itself, not a copy, so callers must not modify it. The ORB
     * can consult this list for type checks on the reference.
     */
    public String[] _ids() {
        return _interfaces;
    }

    /**
     * Repository ids, with the most derived interface first and then the interfaces it inherits.
     * There are nine entries; the trailing comma after the last one adds no element.
     */
    public static final String[] _interfaces = {
        "IDL:iona.com/IT_NotifyChannelAdmin/StructuredProxyPullConsumer:1.0",
        "IDL:iona.com/IT_NotifyChannelAdmin/NotifyProxyConsumer:1.0",
        "IDL:iona.com/IT_NotifyChannelAdmin/IT_ProxyConsumer:1.0",
	"IDL:omg.org/CosNotifyChannelAdmin/ProxyConsumer:1.0",
        "IDL:omg.org/CosNotification/QoSAdmin:1.0",
        "IDL:omg.org/CosNotifyFilter/FilterAdmin:1.0",
        "IDL:omg.org/CosNotifyChannelAdmin/StructuredProxyPullConsumer:1.0",
	"IDL:omg.org/CosNotifyComm/StructuredPullConsumer:1.0",
        "IDL:omg.org/CosNotifyComm/NotifyPublish:1.0",
    };

    /**
     * Written only by the _opsClass initializer, which reads it first and assigns it while it is
     * null.
     */
    static Class structuredProxyPullConsumerOperationsClass;

    /**
     * Loads a class by name through Class.forName. A missing class is rethrown as
     * NoClassDefFoundError, which is an Error, so a failure during static initialization
     * propagates as is and leaves the stub class unusable.
     */
    static Class classForName(String cln) {
        try { 
             return Class.forName(cln);
        } catch(ClassNotFoundException ex) {
             throw new NoClassDefFoundError(ex.getMessage());
        }
    }
}
