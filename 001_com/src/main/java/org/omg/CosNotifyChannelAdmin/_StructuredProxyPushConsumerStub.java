/*
 * Client-side proxy for a structured push consumer proxy of a notification channel, which either
 * calls a servant in the same process directly or sends remote requests through the ORB. Each
 * operation except _ids runs the same loop. If _is_local reports a colocated servant, it gets the
 * servant from _servant_preinvoke, casts it to the operations interface held in _opsClass, calls
 * it, and always pairs the call with _servant_postinvoke. Otherwise it marshals the arguments with
 * the matching Helper classes, invokes the request and reads the result from the reply. A
 * RemarshalException restarts the loop, declared user exceptions are rebuilt from the reply and
 * rethrown, and any other user exception id becomes a CORBA UNKNOWN.
 */
package org.omg.CosNotifyChannelAdmin;

import org.omg.CORBA.UNKNOWN;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.RemarshalException;
import org.omg.CosEventChannelAdmin.AlreadyConnected;
import org.omg.CosEventChannelAdmin.AlreadyConnectedHelper;
import org.omg.CosEventComm.Disconnected;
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
import org.omg.CosNotifyComm.InvalidEventType;
import org.omg.CosNotifyComm.InvalidEventTypeHelper;
import org.omg.CosNotifyComm.StructuredPushConsumer;
import org.omg.CosNotifyComm.StructuredPushSupplier;
import org.omg.CosNotifyComm.StructuredPushSupplierHelper;
import org.omg.CosNotifyFilter.Filter;
import org.omg.CosNotifyFilter.FilterHelper;
import org.omg.CosNotifyFilter.FilterIDHelper;
import org.omg.CosNotifyFilter.FilterIDSeqHelper;
import org.omg.CosNotifyFilter.FilterNotFound;
import org.omg.CosNotifyFilter.FilterNotFoundHelper;

/**
 * Stub that callers use in place of the real object reference, so the same calls work whether the
 * target is colocated or remote. ObjectImpl supplies the delegate-backed _request, _invoke,
 * _releaseReply and servant pre/post-invoke calls that every method here relies on.
 */
public class _StructuredProxyPushConsumerStub extends ObjectImpl implements StructuredProxyPushConsumer, ProxyConsumer,
    StructuredPushConsumer
{
	/**
	 * Set at class initialization. The cache field declared below has no initializer and is still
	 * null at that point, so loadClass runs once by name. If the operations interface cannot be
	 * found, class loading of this stub fails with NoClassDefFoundError.
	 */
	public final static Class _opsClass = (_StructuredProxyPushConsumerStub.structuredProxyPushConsumerOperationsClass != null ? _StructuredProxyPushConsumerStub.structuredProxyPushConsumerOperationsClass : (_StructuredProxyPushConsumerStub.structuredProxyPushConsumerOperationsClass = _StructuredProxyPushConsumerStub.loadClass("org.omg.CosNotifyChannelAdmin.StructuredProxyPushConsumerOperations")));
	/**
	 * The six repository IDs this stub reports through _ids, listing the interfaces it claims to
	 * support, including the inherited QoS, publish and filter admin ones.
	 */
	public final static String[] _interfaces = new String[]{"IDL:omg.org/CosNotification/QoSAdmin:1.0","IDL:omg.org/CosNotifyChannelAdmin/StructuredProxyPushConsumer:1.0","IDL:omg.org/CosNotifyComm/StructuredPushConsumer:1.0","IDL:omg.org/CosNotifyComm/NotifyPublish:1.0","IDL:omg.org/CosNotifyChannelAdmin/ProxyConsumer:1.0","IDL:omg.org/CosNotifyFilter/FilterAdmin:1.0"};
	/**
	 * Cache for the loaded operations interface, filled as a side effect of the _opsClass
	 * initializer.
	 */
	static Class structuredProxyPushConsumerOperationsClass;

	/**
	 * Reads the MyAdmin attribute, returning the supplier admin this proxy belongs to, by the
	 * local-or-remote loop described for the file.
	 */
	public SupplierAdmin MyAdmin()
	{
		// The loop only ends by returning or throwing; each retry starts again with the local
		// check.
		while (true) {
			if (this._is_local()) {
				// The operation name and expected class let the ORB hand back the servant for a
				// direct call; a null result means no servant is available, and the loop retries.
				final org.omg.CORBA.portable.ServantObject _so = this._servant_preinvoke("MyAdmin", _StructuredProxyPushConsumerStub._opsClass);
				if (_so == null) continue;
				final StructuredProxyPushConsumerOperations _self = (StructuredProxyPushConsumerOperations)_so.servant;
				try {
					final SupplierAdmin supplierAdmin = _self.MyAdmin();
					return supplierAdmin;
				}
				finally {
					// Runs even when the servant throws, so every successful preinvoke is matched
					// by exactly one postinvoke.
					this._servant_postinvoke(_so);
				}
			}
			OutputStream _output = null;
			InputStream _input = null;
			try {
				// Attribute reads travel under the "_get_" prefixed name; the true flag asks for a
				// reply, which is needed to read the result.
				_output = this._request("_get_MyAdmin", true);
				_input = this._invoke(_output);
				final SupplierAdmin _result = SupplierAdminHelper.read(_input);
				return _result;
			}
			catch (RemarshalException remarshalexception) {
				continue;
			}
			catch (ApplicationException applicationexception) {
				final String _exception_id = applicationexception.getId();
				throw new UNKNOWN("Unexpected UserException : " + _exception_id);
			}
			finally {
				// Releases the reply on every exit path, including after a return or a thrown
				// exception.
				this._releaseReply(_input);
			}
		}
	}

	/**
	 * Reads the MyType attribute through the "_get_MyType" request, decoding the reply with
	 * ProxyTypeHelper; otherwise it follows the same pattern as MyAdmin.
	 */
	public ProxyType MyType()
	{
		while (true) {
			if (this._is_local()) {
				final org.omg.CORBA.portable.ServantObject _so = this._servant_preinvoke("MyType", _StructuredProxyPushConsumerStub._opsClass);
				if(_so == null) continue;
				final StructuredProxyPushConsumerOperations _self = (StructuredProxyPushConsumerOperations)_so.servant;
				try {
					final ProxyType proxyType = _self.MyType();
					return proxyType;
				}
				finally {
					this._servant_postinvoke(_so);
				}
			}
			OutputStream _output = null;
			InputStream _input = null;
			try {
				_output = this._request("_get_MyType", true);
				_input = this._invoke(_output);
				final ProxyType _result = ProxyTypeHelper.read(_input);
				return _result;
			}
			catch (RemarshalException remarshalexception) {
				continue;
			}
			catch (ApplicationException applicationexception) {
				final String _exception_id = applicationexception.getId();
				throw new UNKNOWN("Unexpected UserException : " + _exception_id);
			}
			finally {
				this._releaseReply(_input);
			}
		}
	}

	/**
	 * Returns the shared static array, not a copy, so callers must not modify it.
	 */
	public String[] _ids()
	{
		return _StructuredProxyPushConsumerStub._interfaces;
	}

	/**
	 * Attaches a filter and returns the numeric id that the target assigns to it; the id is what
	 * get_filter and remove_filter take later.
	 */
	public int add_filter(final Filter new_filter)
	{
		while (true) {
			if (this._is_local()) {
				final org.omg.CORBA.portable.ServantObject _so = this._servant_preinvoke("add_filter", _StructuredProxyPushConsumerStub._opsClass);
				if (_so == null) continue;
				final StructuredProxyPushConsumerOperations _self = (StructuredProxyPushConsumerOperations)_so.servant;
				try {
					final int _result = _self.add_filter(new_filter);
					return _result;
				}
				finally {
					this._servant_postinvoke(_so);
				}
			}
			OutputStream _output = null;
			InputStream _input = null;
			try {
				_output = this._request("add_filter", true);
				// The filter reference is written after the request header and before invoking,
				// because the target reads its arguments in this order.
				FilterHelper.write(_output, new_filter);
				_input = this._invoke(_output);
				// The reply body holds the assigned filter id, decoded as a FilterID.
				final int _result2 = FilterIDHelper.read(_input);
				return _result2;
			}
			catch (RemarshalException remarshalexception) {
				continue;
			}
			catch (ApplicationException applicationexception) {
				final String _exception_id = applicationexception.getId();
				throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
			}
			finally {
				this._releaseReply(_input);
			}
		}
	}

	/**
	 * Resolves a class by fully qualified name, turning a checked ClassNotFoundException into an
	 * unchecked NoClassDefFoundError so it can be used in a static initializer.
	 */
	static Class loadClass(final String s)
	{
		try {
			return Class.forName(s);
		}
		catch (ClassNotFoundException classnotfoundexception) {
			throw new NoClassDefFoundError(classnotfoundexception.getMessage());
		}
	}

	/**
	 * Registers the supplier that will push events into this proxy. AlreadyConnected from the
	 * target reaches the caller as a checked exception in both the local and the remote path.
	 */
	public void connect_structured_push_supplier(final StructuredPushSupplier push_supplier) throws AlreadyConnected
	{
		while (true) {
			if (this._is_local()) {
				final org.omg.CORBA.portable.ServantObject _so = this._servant_preinvoke("connect_structured_push_supplier", _StructuredProxyPushConsumerStub._opsClass);
				if (_so == null) continue;
				final StructuredProxyPushConsumerOperations _self = (StructuredProxyPushConsumerOperations)_so.servant;
				try {
					_self.connect_structured_push_supplier(push_supplier);
					return;
				}
				finally {
					this._servant_postinvoke(_so);
				}
			}
			else {
				OutputStream _output = null;
				InputStream _input = null;
				// A RemarshalException below is caught without action, so control leaves the try,
				// releases the reply and repeats the loop, just as an explicit continue would.
				try {
					_output = this._request("connect_structured_push_supplier", true);
					StructuredPushSupplierHelper.write(_output, push_supplier);
					_input = this._invoke(_output);
					// The operation returns nothing, so the reply stream is not read; reaching
					// this line means the request completed without an exception.
					return;
				}
				catch (RemarshalException remarshalexception) {
				}
				catch (ApplicationException applicationexception) {
					final String _exception_id = applicationexception.getId();
					// Only the declared AlreadyConnected id is unmarshalled from the exception
					// stream and rethrown as that type; any other id becomes UNKNOWN.
					if (_exception_id.equals(AlreadyConnectedHelper.id())) {
						throw AlreadyConnectedHelper.read(applicationexception.getInputStream());
					}
					throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
				}
				finally {
					this._releaseReply(_input);
				}
			}
		}
	}

	/**
	 * Disconnects this consumer proxy; the request carries no arguments and the reply carries no
	 * data.
	 */
	public void disconnect_structured_push_consumer()
	{
		while (true) {
			if (this._is_local()) {
				final org.omg.CORBA.portable.ServantObject _so = this._servant_preinvoke("disconnect_structured_push_consumer", _StructuredProxyPushConsumerStub._opsClass);
				if (_so == null) continue;
				final StructuredProxyPushConsumerOperations _self = (StructuredProxyPushConsumerOperations)_so.servant;
				try {
					_self.disconnect_structured_push_consumer();
					return;
				}
				finally {
					this._servant_postinvoke(_so);
				}
			}
			else {
				OutputStream _output = null;
				InputStream _input = null;
				try {
					_output = this._request("disconnect_structured_push_consumer", true);
					_input = this._invoke(_output);
					return;
				}
				catch (RemarshalException remarshalexception) {
					continue;
				}
				catch (ApplicationException applicationexception) {
					final String _exception_id = applicationexception.getId();
					throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
				}
				finally {
					this._releaseReply(_input);
				}
			}
		}
	}

	/**
	 * Returns the ids of all filters attached to this proxy, decoded as a FilterIDSeq from the
	 * reply.
	 */
	public int[] get_all_filters()
	{
		while (true) {
			if (this._is_local()) {
				final org.omg.CORBA.portable.ServantObject _so = this._servant_preinvoke("get_all_filters", _StructuredProxyPushConsumerStub._opsClass);
				if (_so == null) continue;
				final StructuredProxyPushConsumerOperations _self = (StructuredProxyPushConsumerOperations)_so.servant;
				try {
					final int[] _result = _self.get_all_filters();
					return _result;
				}
				finally {
					this._servant_postinvoke(_so);
				}
			}
			OutputStream _output = null;
			InputStream _input = null;
			try {
				_output = this._request("get_all_filters", true);
				_input = this._invoke(_output);
				final int[] _result2 = FilterIDSeqHelper.read(_input);
				return _result2;
			}
			catch (RemarshalException remarshalexception) {
				continue;
			}
			catch (ApplicationException applicationexception) {
				final String _exception_id = applicationexception.getId();
				throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
			}
			finally {
				this._releaseReply(_input);
			}
		}
	}

	/**
	 * Looks up a filter by the id that add_filter returned. An unknown id surfaces as
	 * FilterNotFound, rebuilt from the reply on the remote path.
	 */
	public Filter get_filter(final int filter) throws FilterNotFound
	{
		while (true) {
			if (this._is_local()) {
				final org.omg.CORBA.portable.ServantObject _so = this._servant_preinvoke("get_filter", _StructuredProxyPushConsumerStub._opsClass);
				if (_so == null) continue;
				final StructuredProxyPushConsumerOperations _self = (StructuredProxyPushConsumerOperations)_so.servant;
				try {
					final Filter _result = _self.get_filter(filter);
					return _result;
				}
				finally {
					this._servant_postinvoke(_so);
				}
			}
			else {
				OutputStream _output = null;
				InputStream _input = null;
				try {
					_output = this._request("get_filter", true);
					// The id is marshalled as a FilterID, matching the type that add_filter
					// returned it in.
					FilterIDHelper.write(_output, filter);
					_input = this._invoke(_output);
					final Filter _result2 = FilterHelper.read(_input);
					return _result2;
				}
				catch (RemarshalException remarshalexception) {
				}
				catch (ApplicationException applicationexception) {
					final String _exception_id = applicationexception.getId();
					if (_exception_id.equals(FilterNotFoundHelper.id())) {
						throw FilterNotFoundHelper.read(applicationexception.getInputStream());
					}
					throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
				}
				finally {
					this._releaseReply(_input);
				}
			}
		}
	}

	/**
	 * Returns the current QoS settings as an array of properties, decoded with
	 * QoSPropertiesHelper.
	 */
	public Property[] get_qos()
	{
		while (true) {
			if (this._is_local()) {
				final org.omg.CORBA.portable.ServantObject _so = this._servant_preinvoke("get_qos", _StructuredProxyPushConsumerStub._opsClass);
				if(_so == null) continue;
				final StructuredProxyPushConsumerOperations _self = (StructuredProxyPushConsumerOperations)_so.servant;
				try {
					final Property[] _result = _self.get_qos();
					return _result;
				}
				finally {
					this._servant_postinvoke(_so);
				}
			}
			OutputStream _output = null;
			InputStream _input = null;
			try {
				_output = this._request("get_qos", true);
				_input = this._invoke(_output);
				final Property[] _result2 = QoSPropertiesHelper.read(_input);
				return _result2;
			}
			catch (RemarshalException remarshalexception) {
				continue;
			}
			catch (ApplicationException applicationexception) {
				final String _exception_id = applicationexception.getId();
				throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
			}
			finally {
				this._releaseReply(_input);
			}
		}
	}

	/**
	 * Asks which event types this proxy's consumers are interested in. The mode argument is sent
	 * with the request and selects how the information is obtained.
	 */
	public EventType[] obtain_subscription_types(final ObtainInfoMode mode)
	{
		while (true) {
			if (this._is_local()) {
				final org.omg.CORBA.portable.ServantObject _so = this._servant_preinvoke("obtain_subscription_types", _StructuredProxyPushConsumerStub._opsClass);
				if (_so == null) continue;
				final StructuredProxyPushConsumerOperations _self = (StructuredProxyPushConsumerOperations)_so.servant;
				try {
					final EventType[] _result = _self.obtain_subscription_types(mode);
					return _result;
				}
				finally {
					this._servant_postinvoke(_so);
				}
			}
			OutputStream _output = null;
			InputStream _input = null;
			try {
				_output = this._request("obtain_subscription_types", true);
				// The mode must be written before _invoke, since the body is complete once the
				// request is sent.
				ObtainInfoModeHelper.write(_output, mode);
				_input = this._invoke(_output);
				final EventType[] _result2 = EventTypeSeqHelper.read(_input);
				return _result2;
			}
			catch (RemarshalException remarshalexception) {
				continue;
			}
			catch (ApplicationException applicationexception) {
				final String _exception_id = applicationexception.getId();
				throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
			}
			finally {
				this._releaseReply(_input);
			}
		}
	}

	/**
	 * Tells the target which event types the supplier adds to and removes from its offer. An
	 * invalid type is reported as InvalidEventType.
	 */
	public void offer_change(final EventType[] added, final EventType[] removed) throws InvalidEventType
	{
		while (true) {
			if (this._is_local()) {
				final org.omg.CORBA.portable.ServantObject _so = this._servant_preinvoke("offer_change", _StructuredProxyPushConsumerStub._opsClass);
				if (_so == null) continue;
				final StructuredProxyPushConsumerOperations _self = (StructuredProxyPushConsumerOperations)_so.servant;
				try {
					_self.offer_change(added, removed);
					return;
				}
				finally {
					this._servant_postinvoke(_so);
				}
			}
			else {
				OutputStream _output = null;
				InputStream _input = null;
				try {
					_output = this._request("offer_change", true);
					// Added types must be written before removed types; both travel as
					// EventTypeSeq, so swapping the two writes would swap their meaning at the
					// receiver.
					EventTypeSeqHelper.write(_output, added);
					EventTypeSeqHelper.write(_output, removed);
					_input = this._invoke(_output);
					return;
				}
				catch (RemarshalException remarshalexception) {
				}
				catch (ApplicationException applicationexception) {
					final String _exception_id = applicationexception.getId();
					if (_exception_id.equals(InvalidEventTypeHelper.id())) {
						throw InvalidEventTypeHelper.read(applicationexception.getInputStream());
					}
					throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
				}
				finally {
					this._releaseReply(_input);
				}
			}
		}
	}

	/**
	 * Delivers one structured event to the channel. If this proxy is not connected, the target
	 * reports Disconnected, which is rethrown here.
	 */
	public void push_structured_event(final StructuredEvent notification) throws Disconnected
	{
		while (true) {
			if (this._is_local()) {
				final org.omg.CORBA.portable.ServantObject _so = this._servant_preinvoke("push_structured_event", _StructuredProxyPushConsumerStub._opsClass);
				if (_so == null) continue;
				final StructuredProxyPushConsumerOperations _self = (StructuredProxyPushConsumerOperations)_so.servant;
				try {
					_self.push_structured_event(notification);
					return;
				}
				finally {
					this._servant_postinvoke(_so);
				}
			}
			else {
				OutputStream _output = null;
				InputStream _input = null;
				try {
					_output = this._request("push_structured_event", true);
					// The whole event is marshalled by StructuredEventHelper before the request is
					// sent.
					StructuredEventHelper.write(_output, notification);
					_input = this._invoke(_output);
					return;
				}
				catch (RemarshalException remarshalexception) {
				}
				catch (ApplicationException applicationexception) {
					final String _exception_id = applicationexception.getId();
					// Only Disconnected is a declared user exception for push, so it is the only
					// id rebuilt as a checked exception.
					if (_exception_id.equals(DisconnectedHelper.id())) {
						throw DisconnectedHelper.read(applicationexception.getInputStream());
					}
					throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
				}
				finally {
					this._releaseReply(_input);
				}
			}
		}
	}

	/**
	 * Detaches every filter; no arguments are sent and no reply data is read.
	 */
	public void remove_all_filters()
	{
		while (true) {
			if (this._is_local()) {
				final org.omg.CORBA.portable.ServantObject _so = this._servant_preinvoke("remove_all_filters", _StructuredProxyPushConsumerStub._opsClass);
				if (_so == null) continue;
				final StructuredProxyPushConsumerOperations _self = (StructuredProxyPushConsumerOperations)_so.servant;
				try {
					_self.remove_all_filters();
					return;
				}
				finally {
					this._servant_postinvoke(_so);
				}
			}
			else {
				OutputStream _output = null;
				InputStream _input = null;
				try {
					_output = this._request("remove_all_filters", true);
					_input = this._invoke(_output);
					return;
				}
				catch (RemarshalException remarshalexception) {
					continue;
				}
				catch (ApplicationException applicationexception) {
					final String _exception_id = applicationexception.getId();
					throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
				}
				finally {
					this._releaseReply(_input);
				}
			}
		}
	}

	/**
	 * Detaches the filter with the given id. An id that is not attached yields FilterNotFound.
	 */
	public void remove_filter(final int filter) throws FilterNotFound
	{
		while (true) {
			if (this._is_local()) {
				final org.omg.CORBA.portable.ServantObject _so = this._servant_preinvoke("remove_filter", _StructuredProxyPushConsumerStub._opsClass);
				if(_so == null) continue;
				final StructuredProxyPushConsumerOperations _self = (StructuredProxyPushConsumerOperations)_so.servant;
				try {
					_self.remove_filter(filter);
					return;
				}
				finally {
					this._servant_postinvoke(_so);
				}
			}
			else {
				OutputStream _output = null;
				InputStream _input = null;
				try {
					_output = this._request("remove_filter", true);
					FilterIDHelper.write(_output, filter);
					_input = this._invoke(_output);
					return;
				}
				catch (RemarshalException remarshalexception) {
				}
				catch (ApplicationException applicationexception) {
					final String _exception_id = applicationexception.getId();
					if (_exception_id.equals(FilterNotFoundHelper.id())) {
						throw FilterNotFoundHelper.read(applicationexception.getInputStream());
					}
					throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
				}
				finally {
					this._releaseReply(_input);
				}
			}
		}
	}

	/**
	 * Applies new QoS properties. Settings the target cannot honour are reported as
	 * UnsupportedQoS, which is rebuilt from the reply on the remote path.
	 */
	public void set_qos(final Property[] qos) throws UnsupportedQoS
	{
		while (true) {
			if (this._is_local()) {
				final org.omg.CORBA.portable.ServantObject _so = this._servant_preinvoke("set_qos", _StructuredProxyPushConsumerStub._opsClass);
				if(_so == null) continue;
				final StructuredProxyPushConsumerOperations _self = (StructuredProxyPushConsumerOperations)_so.servant;
				try {
					_self.set_qos(qos);
					return;
				}
				finally {
					this._servant_postinvoke(_so);
				}
			}
			else {
				OutputStream _output = null;
				InputStream _input = null;
				try {
					_output = this._request("set_qos", true);
					QoSPropertiesHelper.write(_output, qos);
					_input = this._invoke(_output);
					return;
				}
				catch (RemarshalException remarshalexception) {
				}
				catch (ApplicationException applicationexception) {
					final String _exception_id = applicationexception.getId();
					if (_exception_id.equals(UnsupportedQoSHelper.id())) {
						throw UnsupportedQoSHelper.read(applicationexception.getInputStream());
					}
					throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
				}
				finally {
					this._releaseReply(_input);
				}
			}
		}
	}

	/**
	 * Checks whether the required QoS could be applied to individual events. On success, the
	 * supported ranges are returned through the available_qos holder, which the caller must
	 * supply.
	 */
	public void validate_event_qos(final Property[] required_qos, final NamedPropertyRangeSeqHolder available_qos) throws UnsupportedQoS
	{
		while (true) {
			if (this._is_local()) {
				final org.omg.CORBA.portable.ServantObject _so = this._servant_preinvoke("validate_event_qos", _StructuredProxyPushConsumerStub._opsClass);
				if (_so == null) continue;
				final StructuredProxyPushConsumerOperations _self = (StructuredProxyPushConsumerOperations)_so.servant;
				try {
					_self.validate_event_qos(required_qos, available_qos);
					return;
				}
				finally {
					this._servant_postinvoke(_so);
				}
			}
			else {
				OutputStream _output = null;
				InputStream _input = null;
				try {
					_output = this._request("validate_event_qos", true);
					QoSPropertiesHelper.write(_output, required_qos);
					_input = this._invoke(_output);
					// In the remote path the holder is filled from the reply here. In the local
					// path the servant fills it directly, so a caller sees the same out value
					// either way.
					available_qos.value = NamedPropertyRangeSeqHelper.read(_input);
					return;
				}
				catch (RemarshalException remarshalexception) {
				}
				catch (ApplicationException applicationexception) {
					final String _exception_id = applicationexception.getId();
					// UnsupportedQoS is the only declared exception; its data is read from the
					// exception's own input stream, not from the reply body.
					if (_exception_id.equals(UnsupportedQoSHelper.id())) {
						throw UnsupportedQoSHelper.read(applicationexception.getInputStream());
					}
					throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
				}
				finally {
					this._releaseReply(_input);
				}
			}
		}
	}

	/**
	 * Same contract as validate_event_qos but for QoS on the proxy itself. Required properties are
	 * sent and the supported ranges come back through the holder.
	 */
	public void validate_qos(final Property[] required_qos, final NamedPropertyRangeSeqHolder available_qos) throws UnsupportedQoS
	{
		while (true) {
			if (this._is_local()) {
				final org.omg.CORBA.portable.ServantObject _so = this._servant_preinvoke("validate_qos", _StructuredProxyPushConsumerStub._opsClass);
				if (_so == null) continue;
				final StructuredProxyPushConsumerOperations _self = (StructuredProxyPushConsumerOperations)_so.servant;
				try {
					_self.validate_qos(required_qos, available_qos);
					return;
				}
				finally {
					this._servant_postinvoke(_so);
				}
			}
			else {
				OutputStream _output = null;
				InputStream _input = null;
				try {
					_output = this._request("validate_qos", true);
					QoSPropertiesHelper.write(_output, required_qos);
					_input = this._invoke(_output);
					// The holder's value is replaced only after a successful reply; if an
					// exception is thrown, the holder keeps whatever value it had before.
					available_qos.value = NamedPropertyRangeSeqHelper.read(_input);
					return;
				}
				catch (RemarshalException remarshalexception) {
				}
				catch (ApplicationException applicationexception) {
					final String _exception_id = applicationexception.getId();
					if (_exception_id.equals(UnsupportedQoSHelper.id())) {
						throw UnsupportedQoSHelper.read(applicationexception.getInputStream());
					}
					throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
				}
				finally {
					this._releaseReply(_input);
				}
			}
		}
	}
}
