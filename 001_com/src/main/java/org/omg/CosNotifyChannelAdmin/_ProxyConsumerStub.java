/*
 * Routes every ProxyConsumer, QoSAdmin and FilterAdmin call either through the ORB or directly to
 * a collocated servant. Each method runs in a loop. If the object is not local, the method
 * marshals its arguments into a request, invokes it, unmarshals the reply with the matching helper
 * and releases the reply in a finally block; a RemarshalException sends control back to the top of
 * the loop. If the object is local, the method asks the ORB for the servant, casts it to
 * ProxyConsumerOperations, calls it directly and pairs that call with _servant_postinvoke, looping
 * again if no servant is granted. The only shared state is the static operations class and the
 * repository ID list.
 */
package org.omg.CosNotifyChannelAdmin;

import org.omg.CORBA.UNKNOWN;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.RemarshalException;
import org.omg.CORBA.portable.ServantObject;
import org.omg.CosNotification.EventType;
import org.omg.CosNotification.EventTypeSeqHelper;
import org.omg.CosNotification.NamedPropertyRangeSeqHelper;
import org.omg.CosNotification.NamedPropertyRangeSeqHolder;
import org.omg.CosNotification.Property;
import org.omg.CosNotification.QoSAdmin;
import org.omg.CosNotification.QoSPropertiesHelper;
import org.omg.CosNotification.UnsupportedQoS;
import org.omg.CosNotification.UnsupportedQoSHelper;
import org.omg.CosNotifyFilter.Filter;
import org.omg.CosNotifyFilter.FilterAdmin;
import org.omg.CosNotifyFilter.FilterHelper;
import org.omg.CosNotifyFilter.FilterIDHelper;
import org.omg.CosNotifyFilter.FilterIDSeqHelper;
import org.omg.CosNotifyFilter.FilterNotFound;
import org.omg.CosNotifyFilter.FilterNotFoundHelper;

/**
 * A single reference of this type answers proxy, QoS and filter operations, because the class
 * implements all three interfaces; ObjectImpl supplies the delegate behind _is_local, _request,
 * _invoke and the servant pre- and post-invoke calls.
 */
public class _ProxyConsumerStub extends ObjectImpl implements ProxyConsumer, QoSAdmin, FilterAdmin {
    /**
     * Resolved once, during class initialization. The static cache declared below still holds its
     * default null when this initializer runs, so classForName is called and its result is stored
     * in both fields. The value is passed to _servant_preinvoke as the expected servant type.
     */
    public static final Class _opsClass = _ProxyConsumerStub.proxyConsumerOperationsClass != null ? _ProxyConsumerStub.proxyConsumerOperationsClass : (_ProxyConsumerStub.proxyConsumerOperationsClass = classForName("org.omg.CosNotifyChannelAdmin.ProxyConsumerOperations"));
    /**
     * Repository IDs reported by _ids, one for each implemented IDL interface.
     */
    public static final String[] _interfaces = { "IDL:omg.org/CosNotification/QoSAdmin:1.0", "IDL:omg.org/CosNotifyChannelAdmin/ProxyConsumer:1.0", "IDL:omg.org/CosNotifyFilter/FilterAdmin:1.0" };
    /**
     * Package-private cache for the resolved operations class, filled as a side effect of
     * initializing _opsClass.
     */
    static Class proxyConsumerOperationsClass;
    
    /**
     * Reads the MyAdmin attribute. The remote request uses the _get_ prefix that the Java mapping
     * gives attribute reads, while the local path passes the plain name to _servant_preinvoke.
     */
    public SupplierAdmin MyAdmin() {
        while (true) {
            if (!this._is_local()) {
                InputStream _input = null;
                try {
                    OutputStream _request;
                    InputStream _invoke;
                    final SupplierAdmin _result;
                    SupplierAdmin admin;
                    try {
                        // The true flag marks the request as expecting a response, which is needed
                        // to read the attribute value back.
                        _request = this._request("_get_MyAdmin", true);
                        _input = _invoke = this._invoke(_request);
                        _result = SupplierAdminHelper.read(_invoke);
                        admin = _result;
                    }
                    catch (RemarshalException rex) {
                        // The ORB signals that the request must be marshaled again. The continue
                        // runs the finally block first; the loop then re-tests locality and builds
                        // a fresh request from scratch.
                        continue;
                    }
                    catch (ApplicationException aex) {
                        // The attribute declares no user exceptions, so any user exception from
                        // the server is reported as the system exception UNKNOWN, with its
                        // repository ID appended to the message.
                        final String _exception_id = aex.getId();
                        throw new UNKNOWN("Unexpected UserException : " + _exception_id);
                    }
                    return admin;
                }
                finally {
                    // Runs on every exit from the remote branch, including retries and thrown
                    // exceptions. _input is still null if _request or _invoke failed before a
                    // reply arrived.
                    this._releaseReply(_input);
                }
            }
            // Collocated path: the ORB hands out the servant for this operation, checked against
            // the operations class.
            final ServantObject _so = super._servant_preinvoke("MyAdmin", _ProxyConsumerStub._opsClass);
            if (_so == null) {
                // No servant was granted, for instance because the object is no longer local;
                // looping re-tests _is_local and may take the remote branch instead.
                continue;
            }
            // The cast matches the type passed to _servant_preinvoke above.
            final ProxyConsumerOperations _self = (ProxyConsumerOperations)_so.servant;
            try {
                return _self.MyAdmin();
            }
            finally {
                // Must follow every successful preinvoke, even when the servant throws, so the ORB
                // can close its bookkeeping for the call.
                super._servant_postinvoke(_so);
            }
        }
    }
    
    /**
     * Follows the same retry and dispatch pattern as MyAdmin, reading the MyType attribute and
     * decoding it with ProxyTypeHelper.
     */
    public ProxyType MyType() {
        while (true) {
            if (!this._is_local()) {
                InputStream _input = null;
                try {
                    OutputStream _request;
                    InputStream _invoke;
                    final ProxyType _result;
                    ProxyType type;
                    try {
                        _request = this._request("_get_MyType", true);
                        _input = _invoke = this._invoke(_request);
                        _result = ProxyTypeHelper.read(_invoke);
                        type = _result;
                    }
                    catch (RemarshalException rex) {
                        continue;
                    }
                    catch (ApplicationException aex) {
                        final String _exception_id = aex.getId();
                        // Same UNKNOWN mapping as MyAdmin, because this attribute also declares no
                        // user exceptions.
                        throw new UNKNOWN("Unexpected UserException : " + _exception_id);
                    }
                    return type;
                }
                finally {
                    this._releaseReply(_input);
                }
            }
            final ServantObject _so = super._servant_preinvoke("MyType", _ProxyConsumerStub._opsClass);
            if (_so == null) {
                continue;
            }
            final ProxyConsumerOperations _self = (ProxyConsumerOperations)_so.servant;
            try {
                return _self.MyType();
            }
            finally {
                super._servant_postinvoke(_so);
            }
        }
    }
    
    /**
     * Returns the shared static array itself, not a copy.
     */
    public String[] _ids() {
        return _ProxyConsumerStub._interfaces;
    }
    
    /**
     * Writes the filter reference into the request and reads back the integer ID the target
     * assigned to it. Locally, the same Filter object goes straight to the servant with no
     * marshaling.
     */
    public int add_filter(final Filter new_filter) {
        while (true) {
            if (!this._is_local()) {
                InputStream _input = null;
                try {
                    OutputStream _request;
                    InputStream _invoke;
                    final int _result;
                    int id;
                    try {
                        _request = this._request("add_filter", true);
                        // Arguments must be written after _request and before _invoke, in the
                        // order the operation declares them.
                        FilterHelper.write(_request, new_filter);
                        _input = _invoke = this._invoke(_request);
                        _result = FilterIDHelper.read(_invoke);
                        id = _result;
                    }
                    catch (RemarshalException rex) {
                        continue;
                    }
                    catch (ApplicationException aex) {
                        final String _exception_id = aex.getId();
                        // This message uses a different form from the attribute readers: an ID X
                        // yields "Unexpected User Exception;X" with no space before the ID.
                        throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
                    }
                    return id;
                }
                finally {
                    this._releaseReply(_input);
                }
            }
            final ServantObject _so = super._servant_preinvoke("add_filter", _ProxyConsumerStub._opsClass);
            if (_so == null) {
                continue;
            }
            final ProxyConsumerOperations _self = (ProxyConsumerOperations)_so.servant;
            try {
                return _self.add_filter(new_filter);
            }
            finally {
                super._servant_postinvoke(_so);
            }
        }
    }
    
    /**
     * Turns the checked ClassNotFoundException into NoClassDefFoundError, an unchecked Error, so
     * this method can be called from a static field initializer. Because it is an Error, class
     * initialization propagates it unchanged and the stub fails to load.
     */
    static Class classForName(final String className) {
        try {
            return Class.forName(className);
        }
        catch (ClassNotFoundException ex) {
            throw new NoClassDefFoundError(ex.getMessage());
        }
    }
    
    /**
     * Sends no arguments and decodes the reply as a sequence of filter IDs, the same integer type
     * that add_filter returns.
     */
    public int[] get_all_filters() {
        while (true) {
            if (!this._is_local()) {
                InputStream _input = null;
                try {
                    OutputStream _request;
                    InputStream _invoke;
                    final int[] _result;
                    int[] filterIds;
                    try {
                        _request = this._request("get_all_filters", true);
                        _input = _invoke = this._invoke(_request);
                        // The reply carries nothing but the ID sequence, so it is read in a single
                        // helper call.
                        _result = FilterIDSeqHelper.read(_invoke);
                        filterIds = _result;
                    }
                    catch (RemarshalException rex) {
                        continue;
                    }
                    catch (ApplicationException aex) {
                        final String _exception_id = aex.getId();
                        throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
                    }
                    return filterIds;
                }
                finally {
                    this._releaseReply(_input);
                }
            }
            final ServantObject _so = super._servant_preinvoke("get_all_filters", _ProxyConsumerStub._opsClass);
            if (_so == null) {
                continue;
            }
            final ProxyConsumerOperations _self = (ProxyConsumerOperations)_so.servant;
            try {
                return _self.get_all_filters();
            }
            finally {
                super._servant_postinvoke(_so);
            }
        }
    }
    
    /**
     * Takes the same kind of integer ID that add_filter hands out and returns the matching filter
     * reference.
     */
    public Filter get_filter(final int filter) throws FilterNotFound {
        while (true) {
            if (!this._is_local()) {
                InputStream _input = null;
                try {
                    OutputStream _request;
                    InputStream _invoke;
                    final Filter _result;
                    Filter foundFilter;
                    try {
                        _request = this._request("get_filter", true);
                        // The ID is marshaled with FilterIDHelper, so it travels as the IDL
                        // FilterID type, not as a bare int.
                        FilterIDHelper.write(_request, filter);
                        _input = _invoke = this._invoke(_request);
                        _result = FilterHelper.read(_invoke);
                        foundFilter = _result;
                    }
                    catch (RemarshalException rex) {
                        continue;
                    }
                    catch (ApplicationException aex) {
                        final String _exception_id = aex.getId();
                        // FilterNotFound is the one user exception this operation declares. When
                        // the reply's repository ID matches, the exception body is unmarshaled
                        // from the exception's stream and rethrown as the typed exception; any
                        // other ID falls through to UNKNOWN.
                        if (_exception_id.equals(FilterNotFoundHelper.id())) {
                            throw FilterNotFoundHelper.read(aex.getInputStream());
                        }
                        throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
                    }
                    return foundFilter;
                }
                finally {
                    this._releaseReply(_input);
                }
            }
            final ServantObject _so = super._servant_preinvoke("get_filter", _ProxyConsumerStub._opsClass);
            if (_so == null) {
                continue;
            }
            final ProxyConsumerOperations _self = (ProxyConsumerOperations)_so.servant;
            try {
                // A FilterNotFound thrown by a local servant propagates directly, without the ID
                // comparison the remote path needs.
                return _self.get_filter(filter);
            }
            finally {
                super._servant_postinvoke(_so);
            }
        }
    }
    
    /**
     * Returns the target's current QoS settings, decoded as a property sequence by
     * QoSPropertiesHelper.
     */
    public Property[] get_qos() {
        while (true) {
            if (!this._is_local()) {
                InputStream _input = null;
                try {
                    OutputStream _request;
                    InputStream _invoke;
                    final Property[] _result;
                    Property[] props;
                    try {
                        _request = this._request("get_qos", true);
                        _input = _invoke = this._invoke(_request);
                        // QoSPropertiesHelper is also used by set_qos and the validate calls, so
                        // all of them share one wire form for properties.
                        _result = QoSPropertiesHelper.read(_invoke);
                        props = _result;
                    }
                    catch (RemarshalException rex) {
                        continue;
                    }
                    catch (ApplicationException aex) {
                        final String _exception_id = aex.getId();
                        throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
                    }
                    return props;
                }
                finally {
                    this._releaseReply(_input);
                }
            }
            final ServantObject _so = super._servant_preinvoke("get_qos", _ProxyConsumerStub._opsClass);
            if (_so == null) {
                continue;
            }
            final ProxyConsumerOperations _self = (ProxyConsumerOperations)_so.servant;
            try {
                return _self.get_qos();
            }
            finally {
                super._servant_postinvoke(_so);
            }
        }
    }
    
    /**
     * Passes the mode enum to the target and returns the event types it reports.
     */
    public EventType[] obtain_subscription_types(final ObtainInfoMode mode) {
        while (true) {
            if (!this._is_local()) {
                InputStream _input = null;
                try {
                    OutputStream _request;
                    InputStream _invoke;
                    final EventType[] _result;
                    EventType[] types;
                    try {
                        _request = this._request("obtain_subscription_types", true);
                        // The mode is the only argument, written with ObtainInfoModeHelper before
                        // invocation.
                        ObtainInfoModeHelper.write(_request, mode);
                        _input = _invoke = this._invoke(_request);
                        _result = EventTypeSeqHelper.read(_invoke);
                        types = _result;
                    }
                    catch (RemarshalException rex) {
                        continue;
                    }
                    catch (ApplicationException aex) {
                        final String _exception_id = aex.getId();
                        throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
                    }
                    return types;
                }
                finally {
                    this._releaseReply(_input);
                }
            }
            final ServantObject _so = super._servant_preinvoke("obtain_subscription_types", _ProxyConsumerStub._opsClass);
            if (_so == null) {
                continue;
            }
            final ProxyConsumerOperations _self = (ProxyConsumerOperations)_so.servant;
            try {
                return _self.obtain_subscription_types(mode);
            }
            finally {
                super._servant_postinvoke(_so);
            }
        }
    }
    
    /**
     * Takes no arguments and returns nothing, so nothing is written to or read from the wire.
     */
    public void remove_all_filters() {
        while (true) {
            if (!this._is_local()) {
                InputStream _input = null;
                try {
                    OutputStream _request;
                    InputStream _invoke;
                    try {
                        _request = this._request("remove_all_filters", true);
                        _input = _invoke = this._invoke(_request);
                        // The reply carries no result and is not read, but the finally block still
                        // releases it before the method returns.
                        return;
                    }
                    catch (RemarshalException rex) {
                        continue;
                    }
                    catch (ApplicationException aex) {
                        final String _exception_id = aex.getId();
                        throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
                    }
                }
                finally {
                    this._releaseReply(_input);
                }
            }
            final ServantObject _so = super._servant_preinvoke("remove_all_filters", _ProxyConsumerStub._opsClass);
            if (_so == null) {
                continue;
            }
            final ProxyConsumerOperations _self = (ProxyConsumerOperations)_so.servant;
            try {
                _self.remove_all_filters();
            }
            finally {
                super._servant_postinvoke(_so);
            }
            // Reached only after postinvoke has run; without this return, the surrounding loop
            // would call the servant again.
            return;
        }
    }
    
    /**
     * Removes one filter by ID. Like get_filter, it maps a FilterNotFound reply back to the typed
     * exception.
     */
    public void remove_filter(final int filter) throws FilterNotFound {
        while (true) {
            if (!this._is_local()) {
                InputStream _input = null;
                try {
                    OutputStream _request;
                    InputStream _invoke;
                    try {
                        _request = this._request("remove_filter", true);
                        FilterIDHelper.write(_request, filter);
                        _input = _invoke = this._invoke(_request);
                        // Returning here skips the exception handlers; a FilterNotFound reply
                        // surfaces from _invoke as an ApplicationException instead.
                        return;
                    }
                    catch (RemarshalException rex) {
                        continue;
                    }
                    catch (ApplicationException aex) {
                        final String _exception_id = aex.getId();
                        // Same repository ID match as in get_filter: only FilterNotFound is
                        // rethrown as itself.
                        if (_exception_id.equals(FilterNotFoundHelper.id())) {
                            throw FilterNotFoundHelper.read(aex.getInputStream());
                        }
                        throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
                    }
                }
                finally {
                    this._releaseReply(_input);
                }
            }
            final ServantObject _so = super._servant_preinvoke("remove_filter", _ProxyConsumerStub._opsClass);
            if (_so == null) {
                continue;
            }
            final ProxyConsumerOperations _self = (ProxyConsumerOperations)_so.servant;
            try {
                _self.remove_filter(filter);
            }
            finally {
                super._servant_postinvoke(_so);
            }
            // As in remove_all_filters, this return keeps the loop from dispatching to the servant
            // a second time.
            return;
        }
    }
    
    /**
     * Sends the requested QoS properties. An UnsupportedQoS reply is turned back into the typed
     * exception, and any other user exception becomes UNKNOWN.
     */
    public void set_qos(final Property[] qos) throws UnsupportedQoS {
        while (true) {
            if (!this._is_local()) {
                InputStream _input = null;
                try {
                    OutputStream _request;
                    InputStream _invoke;
                    try {
                        _request = this._request("set_qos", true);
                        QoSPropertiesHelper.write(_request, qos);
                        _input = _invoke = this._invoke(_request);
                        return;
                    }
                    catch (RemarshalException rex) {
                        continue;
                    }
                    catch (ApplicationException aex) {
                        final String _exception_id = aex.getId();
                        if (_exception_id.equals(UnsupportedQoSHelper.id())) {
                            // The exception is read from the ApplicationException's own stream,
                            // not from _input, which is still null on this path.
                            throw UnsupportedQoSHelper.read(aex.getInputStream());
                        }
                        throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
                    }
                }
                finally {
                    this._releaseReply(_input);
                }
            }
            final ServantObject _so = super._servant_preinvoke("set_qos", _ProxyConsumerStub._opsClass);
            if (_so == null) {
                continue;
            }
            final ProxyConsumerOperations _self = (ProxyConsumerOperations)_so.servant;
            try {
                _self.set_qos(qos);
            }
            finally {
                super._servant_postinvoke(_so);
            }
            return;
        }
    }
    
    /**
     * Has an out parameter. The required properties go into the request, and the available ranges
     * come back in the reply and are stored into the holder's value field. The remote path assigns
     * available_qos.value, so a null holder fails there.
     */
    public void validate_event_qos(final Property[] required_qos, final NamedPropertyRangeSeqHolder available_qos) throws UnsupportedQoS {
        while (true) {
            if (!this._is_local()) {
                InputStream _input = null;
                try {
                    OutputStream _request;
                    InputStream _invoke;
                    try {
                        _request = this._request("validate_event_qos", true);
                        QoSPropertiesHelper.write(_request, required_qos);
                        _input = _invoke = this._invoke(_request);
                        // The reply holds no return value, so the out parameter's range sequence
                        // is the first and only thing decoded.
                        available_qos.value = NamedPropertyRangeSeqHelper.read(_invoke);
                        // The break leaves the loop and ends the method; the finally block still
                        // releases the reply first.
                        break;
                    }
                    catch (RemarshalException rex) {
                        continue;
                    }
                    catch (ApplicationException aex) {
                        final String _exception_id = aex.getId();
                        if (_exception_id.equals(UnsupportedQoSHelper.id())) {
                            throw UnsupportedQoSHelper.read(aex.getInputStream());
                        }
                        throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
                    }
                }
                finally {
                    this._releaseReply(_input);
                }
            }
            final ServantObject _so = super._servant_preinvoke("validate_event_qos", _ProxyConsumerStub._opsClass);
            if (_so == null) {
                continue;
            }
            final ProxyConsumerOperations _self = (ProxyConsumerOperations)_so.servant;
            try {
                // The caller's holder object is passed straight to the servant, so whatever value
                // the servant sets is the value the caller sees.
                _self.validate_event_qos(required_qos, available_qos);
            }
            finally {
                super._servant_postinvoke(_so);
            }
            // Without this break, the loop would invoke the servant a second time.
            break;
        }
    }
    
    /**
     * Performs the same exchange as validate_event_qos under the validate_qos operation name: the
     * required properties go out, and the available ranges come back through the holder.
     */
    public void validate_qos(final Property[] required_qos, final NamedPropertyRangeSeqHolder available_qos) throws UnsupportedQoS {
        while (true) {
            if (!this._is_local()) {
                InputStream _input = null;
                try {
                    OutputStream _request;
                    InputStream _invoke;
                    try {
                        _request = this._request("validate_qos", true);
                        QoSPropertiesHelper.write(_request, required_qos);
                        _input = _invoke = this._invoke(_request);
                        // The holder is filled before the break, so the caller sees the value only
                        // when the whole reply has been decoded.
                        available_qos.value = NamedPropertyRangeSeqHelper.read(_invoke);
                        break;
                    }
                    catch (RemarshalException rex) {
                        continue;
                    }
                    catch (ApplicationException aex) {
                        final String _exception_id = aex.getId();
                        if (_exception_id.equals(UnsupportedQoSHelper.id())) {
                            throw UnsupportedQoSHelper.read(aex.getInputStream());
                        }
                        throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
                    }
                }
                finally {
                    this._releaseReply(_input);
                }
            }
            final ServantObject _so = super._servant_preinvoke("validate_qos", _ProxyConsumerStub._opsClass);
            if (_so == null) {
                continue;
            }
            final ProxyConsumerOperations _self = (ProxyConsumerOperations)_so.servant;
            try {
                // The holder is passed by reference, as in validate_event_qos; no value is copied
                // in or out.
                _self.validate_qos(required_qos, available_qos);
            }
            finally {
                super._servant_postinvoke(_so);
            }
            break;
        }
    }
}
