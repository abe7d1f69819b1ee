/*
 * Client-side proxy for a structured pull supplier in a notification channel: each operation
 * either goes straight to a servant in the same process or is sent across the ORB as a request.
 * Each method loops. If the object is collocated, it gets the servant through _servant_preinvoke,
 * calls the matching method on the operations interface held in _opsClass, and releases the
 * servant in a finally block. Otherwise it marshals the arguments into a request, invokes it and
 * unmarshals the reply. A RemarshalException or a null servant restarts the loop, declared user
 * exceptions are rebuilt from the reply, and any other user exception becomes UNKNOWN.
 */
package com.gallerel.corba.IT_NotifyChannelAdmin;

import org.omg.CORBA.BooleanHolder;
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
import org.omg.CosNotification.NamedPropertyRangeSeqHelper;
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
import org.omg.CosNotifyComm.StructuredPullConsumer;
import org.omg.CosNotifyComm.StructuredPullConsumerHelper;
import org.omg.CosNotifyFilter.Filter;
import org.omg.CosNotifyFilter.FilterHelper;
import org.omg.CosNotifyFilter.FilterIDHelper;
import org.omg.CosNotifyFilter.FilterIDSeqHelper;
import org.omg.CosNotifyFilter.FilterNotFound;
import org.omg.CosNotifyFilter.FilterNotFoundHelper;
import org.omg.CosNotifyFilter.MappingFilter;
import org.omg.CosNotifyFilter.MappingFilterHelper;

/**
 * Implements the package's own supplier interface, NotifyProxySupplier and the standard
 * CosNotifyChannelAdmin supplier interface, so one stub instance can be passed to code written
 * against any of them. ObjectImpl supplies the delegate behind _is_local, _request, _invoke and
 * the servant pre/post invoke calls used in every method.
 */
public class _StructuredProxyPullSupplierStub extends ObjectImpl implements StructuredProxyPullSupplier, NotifyProxySupplier, org.omg.CosNotifyChannelAdmin.StructuredProxyPullSupplier {
    // operations interface used for collocated (local servant) calls
    public static final Class _opsClass = (_StructuredProxyPullSupplierStub.cachedOpsClass != null) ? _StructuredProxyPullSupplierStub.cachedOpsClass : (_StructuredProxyPullSupplierStub.cachedOpsClass = loadClass("com.gallerel.corba.IT_NotifyChannelAdmin.StructuredProxyPullSupplierOperations"));
    /**
     * Repository IDs returned by _ids, one for each IDL interface this stub stands for: the
     * standard notification bases and the package-specific interfaces that extend them.
     */
    public static final String[] _interfaces = { "IDL:omg.org/CosNotifyComm/StructuredPullSupplier:1.0", "IDL:iona.com/IT_NotifyChannelAdmin/StructuredProxyPullSupplier:1.0", "IDL:iona.com/IT_NotifyChannelAdmin/IT_ProxySupplier:1.0", "IDL:iona.com/IT_NotifyChannelAdmin/NotifyProxySupplier:1.0", "IDL:omg.org/CosNotification/QoSAdmin:1.0", "IDL:omg.org/CosNotifyChannelAdmin/ProxySupplier:1.0", "IDL:omg.org/CosNotifyChannelAdmin/StructuredProxyPullSupplier:1.0", "IDL:omg.org/CosNotifyComm/NotifySubscribe:1.0", "IDL:omg.org/CosNotifyFilter/FilterAdmin:1.0" };
    /**
     * Cache filled by the _opsClass initializer through loadClass. Static initializers run in
     * source order, so when _opsClass is initialized this field still holds its default null, and
     * loadClass runs and stores the result here.
     */
    static Class cachedOpsClass;

    /**
     * Reads the MyAdmin attribute. The local path calls the servant's getter; the remote path
     * sends _get_MyAdmin and unmarshals a standard ConsumerAdmin reference from the reply. The
     * attribute declares no user exceptions, so any ApplicationException is reported as UNKNOWN
     * with the received repository ID in its message.
     */
    @Override
    public org.omg.CosNotifyChannelAdmin.ConsumerAdmin MyAdmin() {
        // The loop exists only for retries: every path either returns, throws, or continues after
        // a null servant or a RemarshalException.
        do {
            if (_is_local()) {
                final ServantObject _so = _servant_preinvoke("MyAdmin", _StructuredProxyPullSupplierStub._opsClass);
                // A null ServantObject means the local call cannot go ahead this time, so the loop
                // restarts and asks _is_local again, which may now send the call down the remote
                // path.
                if (_so == null) {
                    continue;
                }
                // The cast relies on the servant implementing
                // StructuredProxyPullSupplierOperations, the same class passed to
                // _servant_preinvoke.
                final StructuredProxyPullSupplierOperations _self = (StructuredProxyPullSupplierOperations)_so.servant;
                try {
                    return _self.MyAdmin();
                }
                finally {
                    // Runs even when the servant throws, so each successful preinvoke is paired
                    // with a postinvoke.
                    _servant_postinvoke(_so);
                }
            }
            OutputStream _output = null;
            InputStream _input = null;
            try {
                // The true argument asks for a reply. The name carries the _get_ prefix used on
                // the wire for attribute reads, while _servant_preinvoke above is given the plain
                // attribute name.
                _output = _request("_get_MyAdmin", true);
                _input = _invoke(_output);
                final org.omg.CosNotifyChannelAdmin.ConsumerAdmin _result = org.omg.CosNotifyChannelAdmin.ConsumerAdminHelper.read(_input);
                return _result;
            }
            catch (RemarshalException re) {
                // The ORB signals that the request has to be built again, so the loop starts over
                // and creates a fresh output stream.
                continue;
            }
            catch (ApplicationException _exception) {
                final String _exception_id = _exception.getId();
                // The received repository ID goes into the message, so the unexpected exception
                // type can still be identified from the UNKNOWN.
                throw new UNKNOWN("Unexpected UserException : " + _exception_id);
            }
            finally {
                // Releases the reply on every exit, including the retry path; _input is still null
                // if _invoke threw before returning.
                _releaseReply(_input);
            }
        } while (true);
    }
    
    /**
     * Same pattern as MyAdmin for the MyType attribute, sent as _get_MyType. The reply is decoded
     * with the standard CosNotifyChannelAdmin ProxyTypeHelper into the ProxyType enumeration;
     * proxy_type below instead reads a short through this package's own helper.
     */
    @Override
    public ProxyType MyType() {
        do {
            if (_is_local()) {
                final ServantObject _so = _servant_preinvoke("MyType", _StructuredProxyPullSupplierStub._opsClass);
                if (_so == null) {
                    continue;
                }
                final StructuredProxyPullSupplierOperations _self = (StructuredProxyPullSupplierOperations)_so.servant;
                try {
                    return _self.MyType();
                }
                finally {
                    _servant_postinvoke(_so);
                }
            }
            OutputStream _output = null;
            InputStream _input = null;
            try {
                _output = _request("_get_MyType", true);
                _input = _invoke(_output);
                final ProxyType _result = org.omg.CosNotifyChannelAdmin.ProxyTypeHelper.read(_input);
                return _result;
            }
            catch (RemarshalException re) {
                continue;
            }
            catch (ApplicationException _exception) {
                final String _exception_id = _exception.getId();
                throw new UNKNOWN("Unexpected UserException : " + _exception_id);
            }
            finally {
                _releaseReply(_input);
            }
        } while (true);
    }
    
    /**
     * Supplies the repository IDs in _interfaces to ObjectImpl's type queries.
     */
    @Override
    public String[] _ids() {
        return _StructuredProxyPullSupplierStub._interfaces;
    }
    
    /**
     * Attaches a filter and returns the integer filter ID produced on the serving side; get_filter
     * and remove_filter take that ID, and get_all_filters lists it. This method tests for the
     * remote case first, but it behaves like the do-while methods: remote calls retry on
     * RemarshalException, and local calls retry when no servant is handed out.
     */
    public int add_filter(final Filter new_filter) {
        while (true) {
            if (!this._is_local()) {
                OutputStream _output = null;
                InputStream _input = null;
                try {
                    _output = this._request("add_filter", true);
                    // Arguments are marshalled after _request and before _invoke; the filter
                    // travels as an object reference.
                    FilterHelper.write(_output, new_filter);
                    _input = this._invoke(_output);
                    final int _result = FilterIDHelper.read(_input);
                    return _result;
                }
                catch (RemarshalException re) {
                    continue;
                }
                catch (ApplicationException _exception) {
                    final String _exception_id = _exception.getId();
                    throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
                }
                finally {
                    this._releaseReply(_input);
                }
            }
            // Reached only when _is_local() returned true, because the remote branch always
            // returns, throws or continues.
            final ServantObject _so = this._servant_preinvoke("add_filter", _StructuredProxyPullSupplierStub._opsClass);
            if (_so == null) {
                continue;
            }
            final StructuredProxyPullSupplierOperations _self = (StructuredProxyPullSupplierOperations)_so.servant;
            try {
                return _self.add_filter(new_filter);
            }
            finally {
                this._servant_postinvoke(_so);
            }
        }
    }
    
    /**
     * Resolves the operations interface by name for _opsClass. A missing class is rethrown as
     * NoClassDefFoundError. Because that is an Error, it leaves static initialization unwrapped,
     * and the stub class then cannot be initialized.
     */
    static Class loadClass(final String className) {
        try {
            return Class.forName(className);
        }
        catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
    
    /**
     * Registers the pull consumer with this proxy. AlreadyConnected is the only user exception
     * recognised: its repository ID is matched, the exception is unmarshalled from the reply and
     * rethrown, and any other ID becomes UNKNOWN.
     */
    @Override
    public void connect_structured_pull_consumer(final StructuredPullConsumer pull_consumer) throws AlreadyConnected {
        while (true) {
            if (!this._is_local()) {
                OutputStream _output = null;
                InputStream _input = null;
                try {
                    _output = this._request("connect_structured_pull_consumer", true);
                    StructuredPullConsumerHelper.write(_output, pull_consumer);
                    // Nothing is read from the reply because the operation returns void; a normal
                    // return from _invoke means success.
                    _input = this._invoke(_output);
                }
                catch (RemarshalException re) {
                    continue;
                }
                catch (ApplicationException _exception) {
                    final String _exception_id = _exception.getId();
                    if (_exception_id.equals(AlreadyConnectedHelper.id())) {
                        // The exception's input stream holds the encoded user exception, and the
                        // helper reads it back into an AlreadyConnected object that is thrown to
                        // the caller.
                        throw AlreadyConnectedHelper.read(_exception.getInputStream());
                    }
                    throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
                }
                finally {
                    this._releaseReply(_input);
                }
                // Reached only after _invoke returned normally, since both catch clauses either
                // continue or throw.
                return;
            }
            final ServantObject _so = this._servant_preinvoke("connect_structured_pull_consumer", _StructuredProxyPullSupplierStub._opsClass);
            if (_so == null) {
                continue;
            }
            final StructuredProxyPullSupplierOperations _self = (StructuredProxyPullSupplierOperations)_so.servant;
            try {
                _self.connect_structured_pull_consumer(pull_consumer);
            }
            finally {
                this._servant_postinvoke(_so);
            }
            // Leaves the loop after a successful local call; an exception from the servant passes
            // straight out once postinvoke has run.
            break;
        }
    }
    
    /**
     * Asks the proxy to drop its connection. It takes no arguments and declares no user
     * exceptions, so apart from system exceptions only UNKNOWN can come out of the remote path.
     */
    @Override
    public void disconnect_structured_pull_supplier() {
        while (true) {
            if (!this._is_local()) {
                OutputStream _output = null;
                InputStream _input = null;
                try {
                    _output = this._request("disconnect_structured_pull_supplier", true);
                    _input = this._invoke(_output);
                }
                catch (RemarshalException re) {
                    continue;
                }
                catch (ApplicationException _exception) {
                    final String _exception_id = _exception.getId();
                    throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
                }
                finally {
                    this._releaseReply(_input);
                }
                return;
            }
            final ServantObject _so = this._servant_preinvoke("disconnect_structured_pull_supplier", _StructuredProxyPullSupplierStub._opsClass);
            if (_so == null) {
                continue;
            }
            final StructuredProxyPullSupplierOperations _self = (StructuredProxyPullSupplierOperations)_so.servant;
            try {
                _self.disconnect_structured_pull_supplier();
            }
            finally {
                this._servant_postinvoke(_so);
            }
            break;
        }
    }
    
    /**
     * Returns the IDs of all attached filters. FilterIDSeqHelper decodes the length-prefixed
     * sequence into an int array, so an empty sequence gives a zero-length array rather than null.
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
                    final int[] _result = FilterIDSeqHelper.read(_input);
                    return _result;
                }
                catch (RemarshalException re) {
                    continue;
                }
                catch (ApplicationException _exception) {
                    final String _exception_id = _exception.getId();
                    throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
                }
                finally {
                    this._releaseReply(_input);
                }
            }
            final ServantObject _so = this._servant_preinvoke("get_all_filters", _StructuredProxyPullSupplierStub._opsClass);
            if (_so == null) {
                continue;
            }
            final StructuredProxyPullSupplierOperations _self = (StructuredProxyPullSupplierOperations)_so.servant;
            try {
                return _self.get_all_filters();
            }
            finally {
                this._servant_postinvoke(_so);
            }
        }
    }
    
    /**
     * Looks up a filter by an ID such as one add_filter returned. The ID is marshalled with
     * FilterIDHelper and the filter comes back as an object reference.
     */
    @Override
    public Filter get_filter(final int filter) throws FilterNotFound {
        while (true) {
            if (!this._is_local()) {
                OutputStream _output = null;
                InputStream _input = null;
                try {
                    _output = this._request("get_filter", true);
                    FilterIDHelper.write(_output, filter);
                    _input = this._invoke(_output);
                    final Filter _result = FilterHelper.read(_input);
                    return _result;
                }
                catch (RemarshalException re) {
                    continue;
                }
                catch (ApplicationException _exception) {
                    final String _exception_id = _exception.getId();
                    // The repository ID in the reply selects the exception type. FilterNotFound is
                    // the only declared one, so it is the only exception rethrown as itself.
                    if (_exception_id.equals(FilterNotFoundHelper.id())) {
                        throw FilterNotFoundHelper.read(_exception.getInputStream());
                    }
                    throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
                }
                finally {
                    this._releaseReply(_input);
                }
            }
            final ServantObject _so = this._servant_preinvoke("get_filter", _StructuredProxyPullSupplierStub._opsClass);
            if (_so == null) {
                continue;
            }
            final StructuredProxyPullSupplierOperations _self = (StructuredProxyPullSupplierOperations)_so.servant;
            try {
                return _self.get_filter(filter);
            }
            finally {
                this._servant_postinvoke(_so);
            }
        }
    }
    
    /**
     * Reads the proxy's current QoS settings as an array of name-value properties, using the same
     * QoSProperties encoding that set_qos and the two validate methods write.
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
                    final Property[] _result = QoSPropertiesHelper.read(_input);
                    return _result;
                }
                catch (RemarshalException re) {
                    continue;
                }
                catch (ApplicationException _exception) {
                    final String _exception_id = _exception.getId();
                    throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
                }
                finally {
                    this._releaseReply(_input);
                }
            }
            final ServantObject _so = this._servant_preinvoke("get_qos", _StructuredProxyPullSupplierStub._opsClass);
            if (_so == null) {
                continue;
            }
            final StructuredProxyPullSupplierOperations _self = (StructuredProxyPullSupplierOperations)_so.servant;
            try {
                return _self.get_qos();
            }
            finally {
                this._servant_postinvoke(_so);
            }
        }
    }
    
    /**
     * Getter for the lifetime_filter attribute, sent on the wire as _get_lifetime_filter; the
     * reply is decoded as a MappingFilter reference.
     */
    @Override
    public MappingFilter lifetime_filter() {
        do {
            if (_is_local()) {
                final ServantObject _so = _servant_preinvoke("lifetime_filter", _StructuredProxyPullSupplierStub._opsClass);
                if (_so == null) {
                    continue;
                }
                final StructuredProxyPullSupplierOperations _self = (StructuredProxyPullSupplierOperations)_so.servant;
                try {
                    return _self.lifetime_filter();
                }
                finally {
                    _servant_postinvoke(_so);
                }
            }
            OutputStream _output = null;
            InputStream _input = null;
            try {
                _output = _request("_get_lifetime_filter", true);
                _input = _invoke(_output);
                final MappingFilter _result = MappingFilterHelper.read(_input);
                return _result;
            }
            catch (RemarshalException re) {
                continue;
            }
            catch (ApplicationException _exception) {
                final String _exception_id = _exception.getId();
                throw new UNKNOWN("Unexpected UserException : " + _exception_id);
            }
            finally {
                _releaseReply(_input);
            }
        } while (true);
    }
    
    /**
     * Setter overload of the same attribute, sent as _set_lifetime_filter. Unlike the getters, it
     * uses if/else so that both paths fall through to the trailing break, which is the only way
     * out besides throwing.
     */
    @Override
    public void lifetime_filter(final MappingFilter _val) {
        do {
            if (_is_local()) {
                final ServantObject _so = _servant_preinvoke("lifetime_filter", _StructuredProxyPullSupplierStub._opsClass);
                if (_so == null) {
                    // In a do-while, continue jumps to the while(true) test, so the loop restarts
                    // just as it does in the getters.
                    continue;
                }
                final StructuredProxyPullSupplierOperations _self = (StructuredProxyPullSupplierOperations)_so.servant;
                try {
                    _self.lifetime_filter(_val);
                }
                finally {
                    _servant_postinvoke(_so);
                }
            }
            else {
                OutputStream _output = null;
                InputStream _input = null;
                try {
                    _output = _request("_set_lifetime_filter", true);
                    MappingFilterHelper.write(_output, _val);
                    _input = _invoke(_output);
                }
                catch (RemarshalException re) {
                    continue;
                }
                catch (ApplicationException _exception) {
                    final String _exception_id = _exception.getId();
                    throw new UNKNOWN("Unexpected UserException : " + _exception_id);
                }
                finally {
                    _releaseReply(_input);
                }
            }
            // Exits after either path completes; a retry skips this line through continue.
            break;
        } while (true);
    }
    
    /**
     * Sends the ObtainInfoMode value as the single argument and returns the offered event types,
     * decoded from the reply as an EventType sequence.
     */
    @Override
    public EventType[] obtain_offered_types(final ObtainInfoMode mode) {
        while (true) {
            if (!this._is_local()) {
                OutputStream _output = null;
                InputStream _input = null;
                try {
                    _output = this._request("obtain_offered_types", true);
                    ObtainInfoModeHelper.write(_output, mode);
                    _input = this._invoke(_output);
                    final EventType[] _result = EventTypeSeqHelper.read(_input);
                    return _result;
                }
                catch (RemarshalException re) {
                    continue;
                }
                catch (ApplicationException _exception) {
                    final String _exception_id = _exception.getId();
                    throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
                }
                finally {
                    this._releaseReply(_input);
                }
            }
            final ServantObject _so = this._servant_preinvoke("obtain_offered_types", _StructuredProxyPullSupplierStub._opsClass);
            if (_so == null) {
                continue;
            }
            final StructuredProxyPullSupplierOperations _self = (StructuredProxyPullSupplierOperations)_so.servant;
            try {
                return _self.obtain_offered_types(mode);
            }
            finally {
                this._servant_postinvoke(_so);
            }
        }
    }
    
    /**
     * Takes no arguments and returns the subscribed event types as an EventType sequence. The
     * operation string given to _request and to _servant_preinvoke must match the IDL operation
     * name exactly.
     */
    @Override
    public EventType[] obtain_subscription_types_for_proxy() {
        while (true) {
            if (!this._is_local()) {
                OutputStream _output = null;
                InputStream _input = null;
                try {
                    _output = this._request("obtain_subscription_types_for_proxy", true);
                    _input = this._invoke(_output);
                    final EventType[] _result = EventTypeSeqHelper.read(_input);
                    return _result;
                }
                catch (RemarshalException re) {
                    continue;
                }
                catch (ApplicationException _exception) {
                    final String _exception_id = _exception.getId();
                    throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
                }
                finally {
                    this._releaseReply(_input);
                }
            }
            final ServantObject _so = this._servant_preinvoke("obtain_subscription_types_for_proxy", _StructuredProxyPullSupplierStub._opsClass);
            if (_so == null) {
                continue;
            }
            final StructuredProxyPullSupplierOperations _self = (StructuredProxyPullSupplierOperations)_so.servant;
            try {
                return _self.obtain_subscription_types_for_proxy();
            }
            finally {
                this._servant_postinvoke(_so);
            }
        }
    }
    
    /**
     * Same as the lifetime_filter getter but for the priority_filter attribute, sent as
     * _get_priority_filter.
     */
    @Override
    public MappingFilter priority_filter() {
        do {
            if (_is_local()) {
                final ServantObject _so = _servant_preinvoke("priority_filter", _StructuredProxyPullSupplierStub._opsClass);
                if (_so == null) {
                    continue;
                }
                final StructuredProxyPullSupplierOperations _self = (StructuredProxyPullSupplierOperations)_so.servant;
                try {
                    return _self.priority_filter();
                }
                finally {
                    _servant_postinvoke(_so);
                }
            }
            OutputStream _output = null;
            InputStream _input = null;
            try {
                _output = _request("_get_priority_filter", true);
                _input = _invoke(_output);
                final MappingFilter _result = MappingFilterHelper.read(_input);
                return _result;
            }
            catch (RemarshalException re) {
                continue;
            }
            catch (ApplicationException _exception) {
                final String _exception_id = _exception.getId();
                throw new UNKNOWN("Unexpected UserException : " + _exception_id);
            }
            finally {
                _releaseReply(_input);
            }
        } while (true);
    }
    
    /**
     * Stores the priority filter through _set_priority_filter, passing a MappingFilter reference.
     * There is no return value, so the remote path only watches for exceptions.
     */
    @Override
    public void priority_filter(final MappingFilter _val) {
        do {
            if (_is_local()) {
                final ServantObject _so = _servant_preinvoke("priority_filter", _StructuredProxyPullSupplierStub._opsClass);
                if (_so == null) {
                    continue;
                }
                final StructuredProxyPullSupplierOperations _self = (StructuredProxyPullSupplierOperations)_so.servant;
                try {
                    _self.priority_filter(_val);
                }
                finally {
                    _servant_postinvoke(_so);
                }
            }
            else {
                OutputStream _output = null;
                InputStream _input = null;
                try {
                    _output = _request("_set_priority_filter", true);
                    MappingFilterHelper.write(_output, _val);
                    _input = _invoke(_output);
                }
                catch (RemarshalException re) {
                    continue;
                }
                catch (ApplicationException _exception) {
                    final String _exception_id = _exception.getId();
                    throw new UNKNOWN("Unexpected UserException : " + _exception_id);
                }
                finally {
                    _releaseReply(_input);
                }
            }
            break;
        } while (true);
    }
    
    /**
     * Getter for the proxy_info attribute, sent as _get_proxy_info. It is decoded with this
     * package's ProxySupplierInfoHelper, which is not imported from a standard module.
     */
    @Override
    public ProxySupplierInfo proxy_info() {
        do {
            if (_is_local()) {
                final ServantObject _so = _servant_preinvoke("proxy_info", _StructuredProxyPullSupplierStub._opsClass);
                if (_so == null) {
                    continue;
                }
                final StructuredProxyPullSupplierOperations _self = (StructuredProxyPullSupplierOperations)_so.servant;
                try {
                    return _self.proxy_info();
                }
                finally {
                    _servant_postinvoke(_so);
                }
            }
            OutputStream _output = null;
            InputStream _input = null;
            try {
                _output = _request("_get_proxy_info", true);
                _input = _invoke(_output);
                final ProxySupplierInfo _result = ProxySupplierInfoHelper.read(_input);
                return _result;
            }
            catch (RemarshalException re) {
                continue;
            }
            catch (ApplicationException _exception) {
                final String _exception_id = _exception.getId();
                throw new UNKNOWN("Unexpected UserException : " + _exception_id);
            }
            finally {
                _releaseReply(_input);
            }
        } while (true);
    }
    
    /**
     * Reads the proxy_name attribute; the reply holds a single string, which is read directly from
     * the stream with no helper class.
     */
    @Override
    public String proxy_name() {
        do {
            if (_is_local()) {
                final ServantObject _so = _servant_preinvoke("proxy_name", _StructuredProxyPullSupplierStub._opsClass);
                if (_so == null) {
                    continue;
                }
                final StructuredProxyPullSupplierOperations _self = (StructuredProxyPullSupplierOperations)_so.servant;
                try {
                    return _self.proxy_name();
                }
                finally {
                    _servant_postinvoke(_so);
                }
            }
            OutputStream _output = null;
            InputStream _input = null;
            try {
                _output = _request("_get_proxy_name", true);
                _input = _invoke(_output);
                final String _result = _input.read_string();
                return _result;
            }
            catch (RemarshalException re) {
                continue;
            }
            catch (ApplicationException _exception) {
                final String _exception_id = _exception.getId();
                throw new UNKNOWN("Unexpected UserException : " + _exception_id);
            }
            finally {
                _releaseReply(_input);
            }
        } while (true);
    }
    
    /**
     * Attribute read that yields a short, decoded by this package's ProxyTypeHelper rather than
     * the standard one used in MyType. The two type getters therefore return different Java types.
     */
    @Override
    public short proxy_type() {
        do {
            if (_is_local()) {
                final ServantObject _so = _servant_preinvoke("proxy_type", _StructuredProxyPullSupplierStub._opsClass);
                if (_so == null) {
                    continue;
                }
                final StructuredProxyPullSupplierOperations _self = (StructuredProxyPullSupplierOperations)_so.servant;
                try {
                    return _self.proxy_type();
                }
                finally {
                    _servant_postinvoke(_so);
                }
            }
            OutputStream _output = null;
            InputStream _input = null;
            try {
                _output = _request("_get_proxy_type", true);
                _input = _invoke(_output);
                final short _result = ProxyTypeHelper.read(_input);
                return _result;
            }
            catch (RemarshalException re) {
                continue;
            }
            catch (ApplicationException _exception) {
                final String _exception_id = _exception.getId();
                throw new UNKNOWN("Unexpected UserException : " + _exception_id);
            }
            finally {
                _releaseReply(_input);
            }
        } while (true);
    }
    
    /**
     * Pulls one structured event from the proxy. If the reply carries Disconnected, that user
     * exception is rebuilt and rethrown; a retry after RemarshalException sends a new pull
     * request.
     */
    @Override
    public StructuredEvent pull_structured_event() throws org.omg.CosEventComm.Disconnected {
        while (true) {
            if (!this._is_local()) {
                OutputStream _output = null;
                InputStream _input = null;
                try {
                    _output = this._request("pull_structured_event", true);
                    _input = this._invoke(_output);
                    final StructuredEvent _result = StructuredEventHelper.read(_input);
                    return _result;
                }
                catch (RemarshalException re) {
                    continue;
                }
                catch (ApplicationException _exception) {
                    final String _exception_id = _exception.getId();
                    if (_exception_id.equals(DisconnectedHelper.id())) {
                        throw DisconnectedHelper.read(_exception.getInputStream());
                    }
                    throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
                }
                finally {
                    this._releaseReply(_input);
                }
            }
            final ServantObject _so = this._servant_preinvoke("pull_structured_event", _StructuredProxyPullSupplierStub._opsClass);
            if (_so == null) {
                continue;
            }
            final StructuredProxyPullSupplierOperations _self = (StructuredProxyPullSupplierOperations)_so.servant;
            try {
                return _self.pull_structured_event();
            }
            finally {
                this._servant_postinvoke(_so);
            }
        }
    }
    
    /**
     * Detaches all filters. It returns nothing and declares no user exceptions, so success is
     * simply a normal return from _invoke.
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
                }
                catch (RemarshalException re) {
                    continue;
                }
                catch (ApplicationException _exception) {
                    final String _exception_id = _exception.getId();
                    throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
                }
                finally {
                    this._releaseReply(_input);
                }
                return;
            }
            final ServantObject _so = this._servant_preinvoke("remove_all_filters", _StructuredProxyPullSupplierStub._opsClass);
            if (_so == null) {
                continue;
            }
            final StructuredProxyPullSupplierOperations _self = (StructuredProxyPullSupplierOperations)_so.servant;
            try {
                _self.remove_all_filters();
            }
            finally {
                this._servant_postinvoke(_so);
            }
            break;
        }
    }
    
    /**
     * Removes a filter by ID. FilterNotFound arriving in the reply is rebuilt and rethrown; any
     * other user exception ID becomes UNKNOWN.
     */
    @Override
    public void remove_filter(final int filter) throws FilterNotFound {
        while (true) {
            if (!this._is_local()) {
                OutputStream _output = null;
                InputStream _input = null;
                try {
                    _output = this._request("remove_filter", true);
                    FilterIDHelper.write(_output, filter);
                    _input = this._invoke(_output);
                }
                catch (RemarshalException re) {
                    continue;
                }
                catch (ApplicationException _exception) {
                    final String _exception_id = _exception.getId();
                    if (_exception_id.equals(FilterNotFoundHelper.id())) {
                        throw FilterNotFoundHelper.read(_exception.getInputStream());
                    }
                    throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
                }
                finally {
                    this._releaseReply(_input);
                }
                return;
            }
            final ServantObject _so = this._servant_preinvoke("remove_filter", _StructuredProxyPullSupplierStub._opsClass);
            if (_so == null) {
                continue;
            }
            final StructuredProxyPullSupplierOperations _self = (StructuredProxyPullSupplierOperations)_so.servant;
            try {
                _self.remove_filter(filter);
            }
            finally {
                this._servant_postinvoke(_so);
            }
            break;
        }
    }
    
    /**
     * Sends the requested QoS properties. A rejection reported as UnsupportedQoS is unmarshalled
     * from the reply and thrown, carrying whatever detail the serving side encoded into it.
     */
    @Override
    public void set_qos(final Property[] qos) throws UnsupportedQoS {
        while (true) {
            if (!this._is_local()) {
                OutputStream _output = null;
                InputStream _input = null;
                try {
                    _output = this._request("set_qos", true);
                    QoSPropertiesHelper.write(_output, qos);
                    _input = this._invoke(_output);
                }
                catch (RemarshalException re) {
                    continue;
                }
                catch (ApplicationException _exception) {
                    final String _exception_id = _exception.getId();
                    if (_exception_id.equals(UnsupportedQoSHelper.id())) {
                        throw UnsupportedQoSHelper.read(_exception.getInputStream());
                    }
                    throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
                }
                finally {
                    this._releaseReply(_input);
                }
                return;
            }
            final ServantObject _so = this._servant_preinvoke("set_qos", _StructuredProxyPullSupplierStub._opsClass);
            if (_so == null) {
                continue;
            }
            final StructuredProxyPullSupplierOperations _self = (StructuredProxyPullSupplierOperations)_so.servant;
            try {
                _self.set_qos(qos);
            }
            finally {
                this._servant_postinvoke(_so);
            }
            break;
        }
    }
    
    /**
     * Sends two EventType sequences naming the types added and removed; InvalidEventType is the
     * one declared user exception rebuilt from the reply.
     */
    @Override
    public void subscription_change(final EventType[] added, final EventType[] removed) throws InvalidEventType {
        while (true) {
            if (!this._is_local()) {
                OutputStream _output = null;
                InputStream _input = null;
                try {
                    _output = this._request("subscription_change", true);
                    // added is written before removed, and the receiver reads the two sequences in
                    // that order, so swapping these lines would swap their meaning.
                    EventTypeSeqHelper.write(_output, added);
                    EventTypeSeqHelper.write(_output, removed);
                    _input = this._invoke(_output);
                }
                catch (RemarshalException re) {
                    continue;
                }
                catch (ApplicationException _exception) {
                    final String _exception_id = _exception.getId();
                    if (_exception_id.equals(InvalidEventTypeHelper.id())) {
                        throw InvalidEventTypeHelper.read(_exception.getInputStream());
                    }
                    throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
                }
                finally {
                    this._releaseReply(_input);
                }
                return;
            }
            final ServantObject _so = this._servant_preinvoke("subscription_change", _StructuredProxyPullSupplierStub._opsClass);
            if (_so == null) {
                continue;
            }
            final StructuredProxyPullSupplierOperations _self = (StructuredProxyPullSupplierOperations)_so.servant;
            try {
                _self.subscription_change(added, removed);
            }
            finally {
                this._servant_postinvoke(_so);
            }
            break;
        }
    }
    
    /**
     * The event is the return value and has_event is an out parameter. On the remote path this
     * stub writes has_event.value after decoding the event, so a null holder would fail there once
     * the reply has arrived. On the local path the holder goes to the servant unchanged.
     */
    @Override
    public StructuredEvent try_pull_structured_event(final BooleanHolder has_event) throws org.omg.CosEventComm.Disconnected {
        while (true) {
            if (!this._is_local()) {
                OutputStream _output = null;
                InputStream _input = null;
                try {
                    _output = this._request("try_pull_structured_event", true);
                    _input = this._invoke(_output);
                    // In the reply the return value comes first and the out parameters follow, so
                    // the event must be read before the boolean.
                    final StructuredEvent _result = StructuredEventHelper.read(_input);
                    has_event.value = _input.read_boolean();
                    return _result;
                }
                catch (RemarshalException re) {
                    continue;
                }
                catch (ApplicationException _exception) {
                    final String _exception_id = _exception.getId();
                    if (_exception_id.equals(DisconnectedHelper.id())) {
                        throw DisconnectedHelper.read(_exception.getInputStream());
                    }
                    throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
                }
                finally {
                    this._releaseReply(_input);
                }
            }
            final ServantObject _so = this._servant_preinvoke("try_pull_structured_event", _StructuredProxyPullSupplierStub._opsClass);
            if (_so == null) {
                continue;
            }
            final StructuredProxyPullSupplierOperations _self = (StructuredProxyPullSupplierOperations)_so.servant;
            try {
                return _self.try_pull_structured_event(has_event);
            }
            finally {
                this._servant_postinvoke(_so);
            }
        }
    }
    
    /**
     * Reads the ObtainInfoMode for this proxy. It is sent as an ordinary operation named
     * update_mode, not as an attribute, so there is no _get_ prefix.
     */
    @Override
    public ObtainInfoMode update_mode() {
        while (true) {
            if (!this._is_local()) {
                OutputStream _output = null;
                InputStream _input = null;
                try {
                    _output = this._request("update_mode", true);
                    _input = this._invoke(_output);
                    final ObtainInfoMode _result = ObtainInfoModeHelper.read(_input);
                    return _result;
                }
                catch (RemarshalException re) {
                    continue;
                }
                catch (ApplicationException _exception) {
                    final String _exception_id = _exception.getId();
                    throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
                }
                finally {
                    this._releaseReply(_input);
                }
            }
            final ServantObject _so = this._servant_preinvoke("update_mode", _StructuredProxyPullSupplierStub._opsClass);
            if (_so == null) {
                continue;
            }
            final StructuredProxyPullSupplierOperations _self = (StructuredProxyPullSupplierOperations)_so.servant;
            try {
                return _self.update_mode();
            }
            finally {
                this._servant_postinvoke(_so);
            }
        }
    }
    
    /**
     * Sends the required QoS properties and receives the available ranges as an out parameter in
     * available_qos; the method itself returns void, and UnsupportedQoS is the one declared user
     * exception.
     */
    @Override
    public void validate_event_qos(final Property[] required_qos, final NamedPropertyRangeSeqHolder available_qos) throws UnsupportedQoS {
        while (true) {
            if (!this._is_local()) {
                OutputStream _output = null;
                InputStream _input = null;
                try {
                    _output = this._request("validate_event_qos", true);
                    QoSPropertiesHelper.write(_output, required_qos);
                    _input = this._invoke(_output);
                    // The holder is filled only after a normal reply; if UnsupportedQoS is raised
                    // instead, _invoke throws first and available_qos keeps its previous value.
                    available_qos.value = NamedPropertyRangeSeqHelper.read(_input);
                }
                catch (RemarshalException re) {
                    continue;
                }
                catch (ApplicationException _exception) {
                    final String _exception_id = _exception.getId();
                    if (_exception_id.equals(UnsupportedQoSHelper.id())) {
                        throw UnsupportedQoSHelper.read(_exception.getInputStream());
                    }
                    throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
                }
                finally {
                    this._releaseReply(_input);
                }
                return;
            }
            final ServantObject _so = this._servant_preinvoke("validate_event_qos", _StructuredProxyPullSupplierStub._opsClass);
            if (_so == null) {
                continue;
            }
            final StructuredProxyPullSupplierOperations _self = (StructuredProxyPullSupplierOperations)_so.servant;
            try {
                _self.validate_event_qos(required_qos, available_qos);
            }
            finally {
                this._servant_postinvoke(_so);
            }
            break;
        }
    }
    
    /**
     * Same wire shape as validate_event_qos under the operation name validate_qos: a Property
     * sequence goes out, a NamedPropertyRange sequence comes back into the holder, and
     * UnsupportedQoS is the one declared user exception.
     */
    @Override
    public void validate_qos(final Property[] required_qos, final NamedPropertyRangeSeqHolder available_qos) throws UnsupportedQoS {
        while (true) {
            if (!this._is_local()) {
                OutputStream _output = null;
                InputStream _input = null;
                try {
                    _output = this._request("validate_qos", true);
                    QoSPropertiesHelper.write(_output, required_qos);
                    _input = this._invoke(_output);
                    available_qos.value = NamedPropertyRangeSeqHelper.read(_input);
                }
                catch (RemarshalException re) {
                    continue;
                }
                catch (ApplicationException _exception) {
                    final String _exception_id = _exception.getId();
                    if (_exception_id.equals(UnsupportedQoSHelper.id())) {
                        throw UnsupportedQoSHelper.read(_exception.getInputStream());
                    }
                    throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
                }
                finally {
                    this._releaseReply(_input);
                }
                return;
            }
            // In the collocated case the holder is passed to the servant unchanged, so filling
            // available_qos is left to the servant's own method.
            final ServantObject _so = this._servant_preinvoke("validate_qos", _StructuredProxyPullSupplierStub._opsClass);
            if (_so == null) {
                continue;
            }
            final StructuredProxyPullSupplierOperations _self = (StructuredProxyPullSupplierOperations)_so.servant;
            try {
                _self.validate_qos(required_qos, available_qos);
            }
            finally {
                this._servant_postinvoke(_so);
            }
            break;
        }
    }
}
