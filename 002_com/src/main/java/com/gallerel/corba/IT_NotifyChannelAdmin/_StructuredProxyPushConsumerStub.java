/*
 * Client-side proxy for a structured push consumer in a notification channel. Each operation
 * method sends the call as a remote request or hands it straight to a co-located servant. On the
 * remote path it marshals the arguments, invokes the request and unmarshals the result. All
 * operation methods share one retry loop. A RemarshalException, or a null servant object from
 * _servant_preinvoke, restarts the loop, and _is_local is asked again on each pass. Declared user
 * exceptions are matched by repository id and rebuilt from the reply stream; any other user
 * exception becomes CORBA UNKNOWN. The static _opsClass drives local dispatch, and _interfaces
 * supplies the ids that _ids reports.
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
import org.omg.CosNotifyComm.StructuredPushSupplier;
import org.omg.CosNotifyComm.StructuredPushSupplierHelper;
import org.omg.CosNotifyFilter.Filter;
import org.omg.CosNotifyFilter.FilterHelper;
import org.omg.CosNotifyFilter.FilterIDHelper;
import org.omg.CosNotifyFilter.FilterIDSeqHelper;
import org.omg.CosNotifyFilter.FilterNotFound;
import org.omg.CosNotifyFilter.FilterNotFoundHelper;

/**
 * Client stub for the <code>IT_NotifyChannelAdmin::StructuredProxyPushConsumer</code> interface.
 * <p>
 * Each operation is sent as a remote request, or, when the servant is co-located, invoked
 * directly on the servant's <code>StructuredProxyPushConsumerOperations</code>.
 */
public class _StructuredProxyPushConsumerStub extends ObjectImpl implements StructuredProxyPushConsumer, NotifyProxyConsumer, org.omg.CosNotifyChannelAdmin.StructuredProxyPushConsumer {
    /**
     * Performs the request for the '_get_proxy_type' operation.
     * @return short
     */
    public short proxy_type() {
	// The loop ends only by return or throw. Each continue starts a fresh attempt that checks
	// _is_local again, so a retry can switch between the remote and the local path.
	while(true) {
	    // The choice between remote marshalling and direct servant dispatch is made again on every
	    // pass, not once per call.
	    if (!_is_local()) {
		// On the wire an attribute read uses the "_get_" prefix. The local path below passes the
		// plain Java method name "proxy_type" to _servant_preinvoke instead.
		final String $method = "_get_proxy_type";
		OutputStream _output= null;
		InputStream _input=null;
		try {
		    // The second argument true asks for a reply. No arguments follow, so the request is
		    // invoked as soon as it is created.
		    _output= _request($method, true);
		    _input= _invoke(_output);
		    // ProxyTypeHelper is not imported, so it resolves to the helper in this package, which
		    // yields a short. MyType instead uses the fully qualified CosNotifyChannelAdmin helper
		    // and returns the ProxyType enum.
		    short _result = ProxyTypeHelper.read(_input);
		    return _result;
		}
		catch(RemarshalException _exception) {
		    // The ORB signals that the request must be built again, for example after a location
		    // forward. The finally block still releases this attempt's reply before the loop
		    // repeats.
		    continue;
		}
		catch(ApplicationException _exception) {
		    // This operation declares no user exceptions, so no id is compared. Every
		    // ApplicationException is turned into the system exception below.
		    final String _exception_id = _exception.getId();
		    // The repository id is kept in the message so the unexpected exception can still be
		    // identified by the caller.
		    throw new UNKNOWN("Unexpected UserException : " + _exception_id);
		}
		finally {
		    // Runs on return, on retry and on throw alike. Each attempt therefore gives back its
		    // reply stream before the next one begins.
		    _releaseReply(_input);
		}
	    }
	    else {
		// _opsClass is the operations interface the servant must implement for the co-located call
		// to be allowed.
		ServantObject _so=_servant_preinvoke("proxy_type", _opsClass);
		// A null result means the servant cannot be used locally right now. The loop re-checks
		// _is_local and tries again.
		if (_so==null) {
		    continue;
		}
		// The cast relies on _servant_preinvoke having been given _opsClass, the operations
		// interface this class loads by name.
		final StructuredProxyPushConsumerOperations _self= (StructuredProxyPushConsumerOperations) _so.servant;
		try {
		    return _self.proxy_type();
		} finally { 
		    // Must pair with the successful _servant_preinvoke above. It sits in finally so it
		    // runs even when the servant throws.
		    _servant_postinvoke(_so);
		} 
	    }
	}
    }
    
    /**
     * Performs the request for the '_get_proxy_name' operation.
     * @return String
     */
    public String proxy_name() {
	// Same retry loop as proxy_type; only the result decoding differs.
	while(true) {
	    if (!_is_local()) {
		final String $method = "_get_proxy_name";
		OutputStream _output= null;
		InputStream _input=null;
		try {
		    _output= _request($method, true);
		    _input= _invoke(_output);
		    // A plain string needs no helper, so the reply is read straight from the stream.
		    String _result = _input.read_string();
		    return _result;
		}
		catch(RemarshalException _exception) {
		    continue;
		}
		catch(ApplicationException _exception) {
		    final String _exception_id = _exception.getId();
		    // No user exceptions are declared for this attribute, so any id ends up wrapped in
		    // UNKNOWN.
		    throw new UNKNOWN("Unexpected UserException : " + _exception_id);
		}
		finally {
		    _releaseReply(_input);
		}
	    }
	    else {
		ServantObject _so=_servant_preinvoke("proxy_name", _opsClass);
		// When local dispatch is refused, the next pass may take the remote branch instead.
		if (_so==null) {
		    continue;
		}
		final StructuredProxyPushConsumerOperations _self= (StructuredProxyPushConsumerOperations) _so.servant;
		try {
		    return _self.proxy_name();
		} finally {
                    
		    // Releases the servant even if proxy_name throws, keeping preinvoke and postinvoke
		    // balanced.
		    _servant_postinvoke(_so);
                    
		} 
	    }
	}
    }
    /**
     * Performs the request for the '_get_proxy_info' operation.
     * @return com.gallerel.corba.IT_NotifyChannelAdmin.ProxyConsumerInfo
     */
    public ProxyConsumerInfo proxy_info() {
	// Reads a structure-valued attribute; the pattern is otherwise identical to the other
	// attribute getters.
	while(true) {
	    if (!_is_local()) {
		final String $method = "_get_proxy_info";
		OutputStream _output= null;
		InputStream _input=null;
		try {
		    _output= _request($method, true);
		    _input= _invoke(_output);
		    // ProxyConsumerInfoHelper unmarshals the whole structure from the reply in one call.
		    ProxyConsumerInfo _result = ProxyConsumerInfoHelper.read(_input);
		    return _result;
		}
		catch(RemarshalException _exception) {
		    continue;
		}
		catch(ApplicationException _exception) {
		    final String _exception_id = _exception.getId();
		    throw new UNKNOWN("Unexpected UserException : " + _exception_id);
		}
		finally {
		    _releaseReply(_input);
		}
	    }
	    else {
		// The local branch returns whatever object the servant builds, with no marshalling step.
		ServantObject _so=_servant_preinvoke("proxy_info", _opsClass);
		if (_so==null) {
		    continue;
		}
		final StructuredProxyPushConsumerOperations _self= (StructuredProxyPushConsumerOperations) _so.servant;
		try {
		    return _self.proxy_info();
		} finally { 
		    _servant_postinvoke(_so);
		} 
	    }
	}
    }
    
    
    /**
     * Performs the request for the 'get_qos' operation.
     * @return org.omg.CosNotification.Property[]
     */
    public Property[] get_qos() {
	// Operation names without the "_get_" prefix are sent unchanged, and the same name is used for
	// local dispatch.
	while(true) {
	    if (!_is_local()) {
		final String $method = "get_qos";
		OutputStream _output= null;
		InputStream _input=null;
		try {
		    _output= _request($method, true);
		    _input= _invoke(_output);
		    // QoSPropertiesHelper reads the sequence of properties, yielding a Property array.
		    Property[] _result = QoSPropertiesHelper.read(_input);
		    return _result;
		}
		catch(RemarshalException _exception) {
		    continue;
		}
		catch(ApplicationException _exception) {
		    final String _exception_id = _exception.getId();
		    // The message text here differs from the attribute getters ("User Exception;" rather
		    // than "UserException :"), which matters only to code that parses the message.
		    throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
		}
		finally {
		    _releaseReply(_input);
		}
	    }
	    else {
		ServantObject _so=_servant_preinvoke("get_qos", _opsClass);
		if (_so==null) {
		    continue;
		}
		final StructuredProxyPushConsumerOperations _self= (StructuredProxyPushConsumerOperations) _so.servant;
		try {
		    return _self.get_qos();
		} finally { 
		    _servant_postinvoke(_so);
                    
		} 
	    }
	}
    }
    
    
    /**
     * Performs the request for the 'set_qos' operation.
     * @param org.omg.CosNotification.Property[] qos
     */
    public void set_qos(Property[] qos) throws UnsupportedQoS {
	// The first operation with an argument and a declared exception. Arguments are written after
	// _request and before _invoke.
	while(true) {
	    if (!_is_local()) {
		final String $method = "set_qos";
		OutputStream _output= null;
		InputStream _input=null;
		try {
		    _output= _request($method, true);
		    // The arguments must be written between creating the request and invoking it; once
		    // _invoke has run the output stream is consumed.
		    QoSPropertiesHelper.write(_output, qos);
		    _input= _invoke(_output);
		    // A void operation reads nothing from the reply; returning here still triggers the
		    // finally release.
		    return;
		}
		catch(RemarshalException _exception) {
		    continue;
		}
		catch(ApplicationException _exception) {
		    final String _exception_id = _exception.getId();
		    // The id of the declared UnsupportedQoS exception is compared with the one carried by
		    // the reply.
		    if (_exception_id.equals(UnsupportedQoSHelper.id())) {
			// The typed exception is unmarshalled from the exception's own input stream and
			// rethrown to the caller.
			throw UnsupportedQoSHelper.read(_exception.getInputStream());
		    }
		    // Reached only for ids other than UnsupportedQoS.
		    throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
		}
		finally {
		    _releaseReply(_input);
		}
	    }
	    else {
		ServantObject _so=_servant_preinvoke("set_qos", _opsClass);
		if (_so==null) {
		    continue;
		}
		final StructuredProxyPushConsumerOperations _self= (StructuredProxyPushConsumerOperations) _so.servant;
		try {
		    // In the local branch the servant throws UnsupportedQoS directly, so no id matching is
		    // needed.
		    _self.set_qos(qos);
		    // The explicit return is what leaves the retry loop for a void operation.
		    return;
		} finally { 
		    _servant_postinvoke(_so);
                    
		} 
	    }
	    
	} 
    }
    
    /**
     * Performs the request for the 'validate_qos' operation.
     * @param org.omg.CosNotification.Property[] required_qos
     * @param org.omg.CosNotification.NamedPropertyRangeSeqHolder available_qos
     */
    public void validate_qos(Property[] required_qos, NamedPropertyRangeSeqHolder available_qos) throws UnsupportedQoS {
	// available_qos is an out parameter: the caller passes a holder and receives the result in its
	// value field.
	while(true) {
	    if (!_is_local()) {
		final String $method = "validate_qos";
		OutputStream _output= null;
		InputStream _input=null;
		try {
		    _output= _request($method, true);
		    // Only required_qos goes on the wire; the holder carries nothing into the request.
		    QoSPropertiesHelper.write(_output, required_qos);
		    _input= _invoke(_output);
		    // The returned ranges are stored into the caller's holder. The remote path
		    // dereferences available_qos, so the holder must not be null.
		    available_qos.value = NamedPropertyRangeSeqHelper.read(_input);
		    return;
		}
		catch(RemarshalException _exception) {
		    continue;
		}
		catch(ApplicationException _exception) {
		    final String _exception_id = _exception.getId();
		    if (_exception_id.equals(UnsupportedQoSHelper.id())) {
			// UnsupportedQoS is again the only exception rebuilt as a typed exception.
			throw UnsupportedQoSHelper.read(_exception.getInputStream());
		    }
		    throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
		}
		finally {
		    _releaseReply(_input);
		}
	    }
	    else {
		ServantObject _so=_servant_preinvoke("validate_qos", _opsClass);
		if (_so==null) {
		    continue;
		}
		final StructuredProxyPushConsumerOperations _self= (StructuredProxyPushConsumerOperations) _so.servant;
		try {
		    // The same holder is passed to the servant, which fills its value field itself.
		    _self.validate_qos(required_qos, available_qos);
		    return;
		} finally { 
		    _servant_postinvoke(_so);
		} 
	    }
	}
    }
    
    /**
     * Performs the request for the 'add_filter' operation.
     * @param org.omg.CosNotifyFilter.Filter new_filter
     * @return int
     */
    public int add_filter(Filter new_filter) {
	// Attaches a filter and returns the integer id the target assigns to it.
	while(true) {
	    if (!_is_local()) {
		final String $method = "add_filter";
		OutputStream _output= null;
		InputStream _input=null;
		try {
		    _output= _request($method, true);
		    // The filter object reference is marshalled with FilterHelper before invocation.
		    FilterHelper.write(_output, new_filter);
		    _input= _invoke(_output);
		    // FilterIDHelper reads the id as a plain int; this id is what remove_filter and
		    // get_filter expect.
		    int _result = FilterIDHelper.read(_input);
		    return _result;
		}
		catch(RemarshalException _exception) {
		    continue;
		}
		catch(ApplicationException _exception) {
		    final String _exception_id = _exception.getId();
		    // add_filter declares no user exceptions, so any id becomes UNKNOWN.
		    throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
		}
		finally {
		    _releaseReply(_input);
		}
	    }
	    else {
		ServantObject _so=_servant_preinvoke("add_filter", _opsClass);
		if (_so==null) {
		    continue;
		}
		final StructuredProxyPushConsumerOperations _self= (StructuredProxyPushConsumerOperations) _so.servant;
		try {
		    // Locally the servant's returned id is passed back unchanged.
		    return _self.add_filter(new_filter);
		} finally { 
		    _servant_postinvoke(_so);
                    
		} 
	    }
	}
    }
    
    
    /**
     * Performs the request for the 'remove_filter' operation.
     * @param int filter
     */
    public void remove_filter(int filter) throws FilterNotFound {
	// Takes a filter id, such as one returned by add_filter, and may fail with FilterNotFound.
	while(true) {
	    if (!_is_local()) {
		final String $method = "remove_filter";
		OutputStream _output= null;
		InputStream _input=null;
		try {
		    _output= _request($method, true);
		    // The id is written with FilterIDHelper, the same encoding add_filter reads.
		    FilterIDHelper.write(_output, filter);
		    _input= _invoke(_output);
		    return;
		}
		catch(RemarshalException _exception) {
		    continue;
		}
		catch(ApplicationException _exception) {
		    final String _exception_id = _exception.getId();
		    // A FilterNotFound reply is rebuilt and rethrown as the typed exception.
		    if (_exception_id.equals(FilterNotFoundHelper.id())) {
			throw FilterNotFoundHelper.read(_exception.getInputStream());
		    }
		    throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
		}
		finally {
		    _releaseReply(_input);
		}
	    }
	    else {
		ServantObject _so=_servant_preinvoke("remove_filter", _opsClass);
		if (_so==null) {
		    continue;
		}
		final StructuredProxyPushConsumerOperations _self= (StructuredProxyPushConsumerOperations) _so.servant;
		try {
		    // Locally the servant raises FilterNotFound directly.
		    _self.remove_filter(filter);
		    return;
		} finally { 
		    _servant_postinvoke(_so);
		} 
	    }
	}
    }
    
    
    /**
     * Performs the request for the 'get_filter' operation.
     * @param int filter
     * @return org.omg.CosNotifyFilter.Filter
     */
    public Filter get_filter(int filter) throws FilterNotFound {
	// Looks up a filter by the id add_filter returned.
	while(true) {
	    if (!_is_local()) {
		final String $method = "get_filter";
		OutputStream _output= null;
		InputStream _input=null;
		try {
		    _output= _request($method, true);
		    FilterIDHelper.write(_output, filter);
		    _input= _invoke(_output);
		    // The reply carries an object reference, narrowed by FilterHelper while reading.
		    Filter _result = FilterHelper.read(_input);
		    return _result;
		}
		catch(RemarshalException _exception) {
		    continue;
		}
		catch(ApplicationException _exception) {
		    final String _exception_id = _exception.getId();
		    if (_exception_id.equals(FilterNotFoundHelper.id())) {
			// An unknown id surfaces to the caller as FilterNotFound.
			throw FilterNotFoundHelper.read(_exception.getInputStream());
		    }
		    throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
		}
		finally {
		    _releaseReply(_input);
		}
	    }
	    else {
		ServantObject _so=_servant_preinvoke("get_filter", _opsClass);
		if (_so==null) {
		    continue;
		}
		final StructuredProxyPushConsumerOperations _self= (StructuredProxyPushConsumerOperations) _so.servant;
		try {
		    return _self.get_filter(filter);
		} finally { 
		    _servant_postinvoke(_so);
                    
		} 
	    }
	}
    }
    
    /**
     * Performs the request for the 'get_all_filters' operation.
     * @return int[]
     */
    public int[] get_all_filters() {
	// Returns the ids of all attached filters as an int array.
	while(true) {
	    if (!_is_local()) {
		final String $method = "get_all_filters";
		OutputStream _output= null;
		InputStream _input=null;
		try {
		    _output= _request($method, true);
		    _input= _invoke(_output);
		    // FilterIDSeqHelper reads the sequence length and then each id.
		    int[] _result = FilterIDSeqHelper.read(_input);
		    return _result;
		}
		catch(RemarshalException _exception) {
		    continue;
		}
		catch(ApplicationException _exception) {
		    final String _exception_id = _exception.getId();
		    throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
		}
		finally {
		    _releaseReply(_input);
		}
	    }
	    else {
		ServantObject _so=_servant_preinvoke("get_all_filters", _opsClass);
		if (_so==null) {
		    continue;
		}
		final StructuredProxyPushConsumerOperations _self= (StructuredProxyPushConsumerOperations) _so.servant;
		try {
		    return _self.get_all_filters();
		} finally { 
		    _servant_postinvoke(_so);
                    
		} 
	    }
	}
    }
    
    /**
     * Performs the request for the 'remove_all_filters' operation.
     */
    public void remove_all_filters() {
	// Sends no arguments and reads no result; only failures come back to the caller.
	while(true) {
	    if (!_is_local()) {
		final String $method = "remove_all_filters";
		OutputStream _output= null;
		InputStream _input=null;
		try {
		    _output= _request($method, true);
		    _input= _invoke(_output);
		    // Nothing is read from the reply before returning.
		    return;
		}
		catch(RemarshalException _exception) {
		    continue;
		}
		catch(ApplicationException _exception) {
		    final String _exception_id = _exception.getId();
		    throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
		}
		finally {
		    _releaseReply(_input);
		}
	    }
	    else {
		ServantObject _so=_servant_preinvoke("remove_all_filters", _opsClass);
		if (_so==null) {
		    continue;
		}
		final StructuredProxyPushConsumerOperations _self= (StructuredProxyPushConsumerOperations) _so.servant;
		try {
		    // The explicit return after the void call is what ends the loop.
		    _self.remove_all_filters();
		    return;
		} finally { 
		    _servant_postinvoke(_so);
                    
		} 
	    }
	} 
   }
    
    /**
     * Performs the request for the '_get_MyType' operation.
     * @return org.omg.CosNotifyChannelAdmin.ProxyType
     */
    public ProxyType MyType() {
	// Despite the similar name, this reads the standard ProxyType enum, not the short returned by
	// proxy_type.
	while(true) {
	    if (!_is_local()) {
		// As an attribute it travels as "_get_MyType", while local dispatch uses "MyType".
		final String $method = "_get_MyType";
		OutputStream _output= null;
		InputStream _input=null;
		try {
		    _output= _request($method, true);
		    _input= _invoke(_output);
		    // The helper is fully qualified so that it is not confused with the same-named
		    // ProxyTypeHelper of this package used by proxy_type.
		    ProxyType _result = org.omg.CosNotifyChannelAdmin.ProxyTypeHelper.read(_input);
		    return _result;
		}
		catch(RemarshalException _exception) {
		    continue;
		}
		catch(ApplicationException _exception) {
		    final String _exception_id = _exception.getId();
		    throw new UNKNOWN("Unexpected UserException : " + _exception_id);
		}
		finally {
		    _releaseReply(_input);
		}
	    }
	    else {
		ServantObject _so=_servant_preinvoke("MyType", _opsClass);
		if (_so==null) {
		    continue;
		}
		final StructuredProxyPushConsumerOperations _self= (StructuredProxyPushConsumerOperations) _so.servant;
		try {
		    return _self.MyType();
		} finally { 
		    _servant_postinvoke(_so);
                    
		} 
	    }
	} 
    }
    
    
    /**
     * Performs the request for the '_get_MyAdmin' operation.
     * @return org.omg.CosNotifyChannelAdmin.SupplierAdmin
     */
    public org.omg.CosNotifyChannelAdmin.SupplierAdmin MyAdmin() {
	// Returns a reference to the SupplierAdmin object, read from the reply.
	while(true) {
	    if (!_is_local()) {
		final String $method = "_get_MyAdmin";
		OutputStream _output= null;
		InputStream _input=null;
		try {
		    _output= _request($method, true);
		    _input= _invoke(_output);
		    // SupplierAdminHelper reads the reference and narrows it to SupplierAdmin.
		    org.omg.CosNotifyChannelAdmin.SupplierAdmin _result = org.omg.CosNotifyChannelAdmin.SupplierAdminHelper.read(_input);
		    return _result;
		}
		catch(RemarshalException _exception) {
		    continue;
		}
		catch(ApplicationException _exception) {
		    final String _exception_id = _exception.getId();
		    throw new UNKNOWN("Unexpected UserException : " + _exception_id);
		}
		finally {
		    _releaseReply(_input);
		}
	    }
	    else {
		ServantObject _so=_servant_preinvoke("MyAdmin", _opsClass);
		if (_so==null) {
		    continue;
		}
		final StructuredProxyPushConsumerOperations _self= (StructuredProxyPushConsumerOperations) _so.servant;
		try {
		    // The local branch returns the servant's reference directly.
		    return _self.MyAdmin();
		} finally { 
		    _servant_postinvoke(_so);
                    
		} 
	    }
	} 
    }
    
    /**
     * Performs the request for the 'obtain_subscription_types' operation.
     * @param org.omg.CosNotifyChannelAdmin.ObtainInfoMode mode
     * @return org.omg.CosNotification.EventType[]
     */
    public EventType[] obtain_subscription_types(ObtainInfoMode mode) {
	// The mode argument is the only input; the event types come back as a sequence.
	while(true) {
	    if (!_is_local()) {
		final String $method = "obtain_subscription_types";
		OutputStream _output= null;
		InputStream _input=null;
		try {
		    _output= _request($method, true);
		    // The enum is written with ObtainInfoModeHelper before invoking.
		    ObtainInfoModeHelper.write(_output, mode);
		    _input= _invoke(_output);
		    // EventTypeSeqHelper decodes the returned sequence of event types.
		    EventType[] _result = EventTypeSeqHelper.read(_input);
		    return _result;
		}
		catch(RemarshalException _exception) {
		    continue;
		}
		catch(ApplicationException _exception) {
		    final String _exception_id = _exception.getId();
		    throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
		}
		finally {
		    _releaseReply(_input);
		}
	    }
	    else {
		ServantObject _so=_servant_preinvoke("obtain_subscription_types", _opsClass);
		if (_so==null) {
		    continue;
		}
		final StructuredProxyPushConsumerOperations _self= (StructuredProxyPushConsumerOperations) _so.servant;
		try {
		    return _self.obtain_subscription_types(mode);
		} finally { 
		    _servant_postinvoke(_so);
                    
		} 
	    }
	} 
    }
    
    /**
     * Performs the request for the 'validate_event_qos' operation.
     * @param org.omg.CosNotification.Property[] required_qos
     * @param org.omg.CosNotification.NamedPropertyRangeSeqHolder available_qos
     */
    public void validate_event_qos(Property[] required_qos, NamedPropertyRangeSeqHolder available_qos) throws UnsupportedQoS {
	// Same shape as validate_qos: required_qos is sent, and available_qos is an out holder filled
	// on return.
	while(true) {
	    if (!_is_local()) {
		final String $method = "validate_event_qos";
		OutputStream _output= null;
		InputStream _input=null;
		try {
		    _output= _request($method, true);
		    QoSPropertiesHelper.write(_output, required_qos);
		    _input= _invoke(_output);
		    // The holder must be non-null because its value field is written here.
		    available_qos.value = NamedPropertyRangeSeqHelper.read(_input);
		    return;
		}
		catch(RemarshalException _exception) {
		    continue;
		}
		catch(ApplicationException _exception) {
		    final String _exception_id = _exception.getId();
		    if (_exception_id.equals(UnsupportedQoSHelper.id())) {
			// UnsupportedQoS is rebuilt from the exception stream.
			throw UnsupportedQoSHelper.read(_exception.getInputStream());
		    }
		    throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
		}
		finally {
		    _releaseReply(_input);
		}
	    }
	    else {
		ServantObject _so=_servant_preinvoke("validate_event_qos", _opsClass);
		if (_so==null) {
		    continue;
		}
		final StructuredProxyPushConsumerOperations _self= (StructuredProxyPushConsumerOperations) _so.servant;
		try {
		    // The servant fills the caller's holder directly on the local path.
		    _self.validate_event_qos(required_qos, available_qos);
		    return;
		} finally { 
		    _servant_postinvoke(_so);
                    
		} 
	    }
	}
    }
    
    /**
     * Performs the request for the 'obtain_offered_types_for_proxy' operation.
     * @return org.omg.CosNotification.EventType[]
     */
    public EventType[] obtain_offered_types_for_proxy() {
	// Takes no arguments and returns a sequence of event types.
	while(true) {
	    if (!_is_local()) {
		final String $method = "obtain_offered_types_for_proxy";
		OutputStream _output= null;
		InputStream _input=null;
		try {
		    _output= _request($method, true);
		    _input= _invoke(_output);
		    EventType[] _result = EventTypeSeqHelper.read(_input);
		    return _result;
		}
		catch(RemarshalException _exception) {
		    continue;
		}
		catch(ApplicationException _exception) {
		    final String _exception_id = _exception.getId();
		    throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
		}
		finally {
		    _releaseReply(_input);
		}
	    }
	    else {
		ServantObject _so=_servant_preinvoke("obtain_offered_types_for_proxy", _opsClass);
		if (_so==null) {
		    continue;
		}
		final StructuredProxyPushConsumerOperations _self= (StructuredProxyPushConsumerOperations) _so.servant;
		try {
		    return _self.obtain_offered_types_for_proxy();
		} finally { 
		    _servant_postinvoke(_so);
                    
		} 
	    }
	} 
    }
    
    /**
     * Performs the request for the 'update_mode' operation.
     * @return org.omg.CosNotifyChannelAdmin.ObtainInfoMode
     */
    public ObtainInfoMode update_mode() {
	// Reads the current ObtainInfoMode; no arguments are sent.
	while(true) {
	    if (!_is_local()) {
		final String $method = "update_mode";
		OutputStream _output= null;
		InputStream _input=null;
		try {
		    _output= _request($method, true);
		    _input= _invoke(_output);
		    // ObtainInfoModeHelper decodes the enum from the reply.
		    ObtainInfoMode _result = ObtainInfoModeHelper.read(_input);
		    return _result;
		}
		catch(RemarshalException _exception) {
		    continue;
		}
		catch(ApplicationException _exception) {
		    final String _exception_id = _exception.getId();
		    throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
		}
		finally {
		    _releaseReply(_input);
		}
	    }
	    else {
		ServantObject _so=_servant_preinvoke("update_mode", _opsClass);
		if (_so==null) {
		    continue;
		}
		final StructuredProxyPushConsumerOperations _self= (StructuredProxyPushConsumerOperations) _so.servant;
		try {
		    return _self.update_mode();
		} finally { 
		    _servant_postinvoke(_so);
                    
		} 
	    }
	}
    }
    
    /**
     * Performs the request for the 'offer_change' operation.
     * @param org.omg.CosNotification.EventType[] added
     * @param org.omg.CosNotification.EventType[] removed
     */
    public void offer_change(EventType[] added, EventType[] removed) throws InvalidEventType {
	// Sends two event-type sequences. The first is read as added types, the second as removed
	// ones.
	while(true) {
	    if (!_is_local()) {
		final String $method = "offer_change";
		OutputStream _output= null;
		InputStream _input=null;
		try {
		    _output= _request($method, true);
		    // added is written before removed. Swapping these two writes would swap their meaning
		    // on the receiving side.
		    EventTypeSeqHelper.write(_output, added);
		    EventTypeSeqHelper.write(_output, removed);
		    _input= _invoke(_output);
		    return;
		}
		catch(RemarshalException _exception) {
		    continue;
		}
		catch(ApplicationException _exception) {
		    final String _exception_id = _exception.getId();
		    // An InvalidEventType reply is rebuilt as the typed exception.
		    if (_exception_id.equals(InvalidEventTypeHelper.id())) {
			throw InvalidEventTypeHelper.read(_exception.getInputStream());
		    }
		    throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
		}
		finally {
		    _releaseReply(_input);
		}
	    }
	    else {
		ServantObject _so=_servant_preinvoke("offer_change", _opsClass);
		if (_so==null) {
		    continue;
		}
		final StructuredProxyPushConsumerOperations _self= (StructuredProxyPushConsumerOperations) _so.servant;
		try {
		    // Both arrays are handed to the servant unchanged.
		    _self.offer_change(added, removed);
		    return;
		} finally { 
		    _servant_postinvoke(_so);
                    
		} 
	    }
	}
    }
    
    /**
     * Performs the request for the 'push_structured_event' operation.
     * @param org.omg.CosNotification.StructuredEvent notification
     */
    public void push_structured_event(StructuredEvent notification) throws org.omg.CosEventComm.Disconnected {
	// Delivers one structured event to the target.
	while(true) {
	    if (!_is_local()) {
		final String $method = "push_structured_event";
		OutputStream _output= null;
		InputStream _input=null;
		try {
		    _output= _request($method, true);
		    // The whole event structure is marshalled by StructuredEventHelper.
		    StructuredEventHelper.write(_output, notification);
		    _input= _invoke(_output);
		    return;
		}
		catch(RemarshalException _exception) {
		    continue;
		}
		catch(ApplicationException _exception) {
		    final String _exception_id = _exception.getId();
		    // A Disconnected reply is rebuilt and rethrown as the typed exception.
		    if (_exception_id.equals(DisconnectedHelper.id())) {
			throw DisconnectedHelper.read(_exception.getInputStream());
		    }
		    throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
		}
		finally {
		    _releaseReply(_input);
		}
	    }
	    else {
		ServantObject _so=_servant_preinvoke("push_structured_event", _opsClass);
		if (_so==null) {
		    continue;
		}
		final StructuredProxyPushConsumerOperations _self= (StructuredProxyPushConsumerOperations) _so.servant;
		try {
		    // Locally the servant may throw Disconnected itself.
		    _self.push_structured_event(notification);
		    return;
		} finally { 
		    _servant_postinvoke(_so);
                    
		} 
	    }
	}
    }
    
    /**
     * Performs the request for the 'disconnect_structured_push_consumer' operation.
     */
    public void disconnect_structured_push_consumer() {
	// Sends no arguments; only a reply is awaited.
	while(true) {
	    if (!_is_local()) {
		final String $method = "disconnect_structured_push_consumer";
		OutputStream _output= null;
		InputStream _input=null;
		try {
		    _output= _request($method, true);
		    _input= _invoke(_output);
		    return;
		}
		catch(RemarshalException _exception) {
		    continue;
		}
		catch(ApplicationException _exception) {
		    final String _exception_id = _exception.getId();
		    // Any user exception from the disconnect call is reported as UNKNOWN.
		    throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
		}
		finally {
		    _releaseReply(_input);
		}
	    }
	    else {
		ServantObject _so=_servant_preinvoke("disconnect_structured_push_consumer", _opsClass);
		if (_so==null) {
		    continue;
		}
		final StructuredProxyPushConsumerOperations _self= (StructuredProxyPushConsumerOperations) _so.servant;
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
     * Performs the request for the 'connect_structured_push_supplier' operation.
     * @param org.omg.CosNotifyComm.StructuredPushSupplier push_supplier
     */
    public void connect_structured_push_supplier(StructuredPushSupplier push_supplier) throws AlreadyConnected {
	// Connects a StructuredPushSupplier to this consumer; AlreadyConnected is the only declared
	// failure.
	while(true) {
	    if (!_is_local()) {
		final String $method = "connect_structured_push_supplier";
		OutputStream _output= null;
		InputStream _input=null;
		try {
		    _output= _request($method, true);
		    // The supplier reference is marshalled so the target can call back on it.
		    StructuredPushSupplierHelper.write(_output, push_supplier);
		    _input= _invoke(_output);
		    return;
		}
		catch(RemarshalException _exception) {
		    continue;
		}
		catch(ApplicationException _exception) {
		    final String _exception_id = _exception.getId();
		    // An AlreadyConnected reply is rebuilt from the exception stream.
		    if (_exception_id.equals(AlreadyConnectedHelper.id())) {
			throw AlreadyConnectedHelper.read(_exception.getInputStream());
		    }
		    throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
		}
		finally {
		    _releaseReply(_input);
		}
	    }
	    else {
		ServantObject _so=_servant_preinvoke("connect_structured_push_supplier", _opsClass);
		if (_so==null) {
		    continue;
		}
		final StructuredProxyPushConsumerOperations _self= (StructuredProxyPushConsumerOperations) _so.servant;
		try {
		    // The supplier reference is passed to the servant as is.
		    _self.connect_structured_push_supplier(push_supplier);
		    return;
		} finally { 
		    _servant_postinvoke(_so);
                    
		} 
	    }
	} 
    }
    
    /**
     * Reports the repository ids of the most derived interface and every interface it inherits,
     * with the most derived first.
     */
    public String[] _ids() {
	return _interfaces;
    }
    
    // --------------------------------------------------------------------------
    // Class constants
    // --------------------------------------------------------------------------
    static Class opsClassCache;

    /**
     * Built during static initialization. opsClassCache has no initializer and is still null then,
     * so classForName runs and its result is stored in both fields.
     */
    public static final Class _opsClass = 
    opsClassCache==null ? 
	(opsClassCache = classForName("com.gallerel.corba.IT_NotifyChannelAdmin.StructuredProxyPushConsumerOperations"))
	: opsClassCache;
    
    /**
     * Index 0 is the most derived interface. The remaining ids cover the interfaces it inherits,
     * including the standard notification, QoS and filter admin interfaces.
     */
    public static final String[] _interfaces = {
	"IDL:iona.com/IT_NotifyChannelAdmin/StructuredProxyPushConsumer:1.0",
	"IDL:iona.com/IT_NotifyChannelAdmin/NotifyProxyConsumer:1.0",
	"IDL:iona.com/IT_NotifyChannelAdmin/IT_ProxyConsumer:1.0",
	"IDL:omg.org/CosNotifyChannelAdmin/ProxyConsumer:1.0",
	"IDL:omg.org/CosNotification/QoSAdmin:1.0",
	"IDL:omg.org/CosNotifyFilter/FilterAdmin:1.0",
	"IDL:omg.org/CosNotifyChannelAdmin/StructuredProxyPushConsumer:1.0",
	"IDL:omg.org/CosNotifyComm/StructuredPushConsumer:1.0",
	"IDL:omg.org/CosNotifyComm/NotifyPublish:1.0"
    };
    
    /**
     * Used in a static field initializer, where checked exceptions cannot be thrown, so the
     * failure is converted to an unchecked error.
     */
    static Class classForName(String className) {
	try {
	    return java.lang.Class.forName(className);
	} 
	catch (ClassNotFoundException e) 
	{
	    // A missing operations class fails initialization of this stub class rather than failing
	    // later at call time.
	    throw new NoClassDefFoundError(e.getMessage());
	}
    }
}
