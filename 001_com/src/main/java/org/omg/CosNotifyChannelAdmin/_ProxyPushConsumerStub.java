/*
 * Client-side proxy for a notification-channel consumer proxy: each public method forwards one
 * operation either straight to an in-process servant or across the ORB as a marshalled request.
 * Every method runs the same loop. If the object is local, the method borrows the servant with
 * _servant_preinvoke, calls the matching method on it as ProxyPushConsumerOperations, and releases
 * it with _servant_postinvoke. Otherwise it builds a request with _request, writes the arguments
 * with helper classes, sends the request with _invoke and reads the result from the reply. A
 * RemarshalException restarts the loop; a user-exception reply is rethrown as its typed exception
 * when the operation declares one and as CORBA UNKNOWN otherwise; and _releaseReply runs on every
 * exit. The static _opsClass and _interfaces fields are shared by all instances and drive local
 * dispatch and the type ids reported by _ids.
 */
package org.omg.CosNotifyChannelAdmin;

import org.omg.CORBA.Any;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.ServantObject;
import org.omg.CosEventChannelAdmin.AlreadyConnected;
import org.omg.CosEventChannelAdmin.AlreadyConnectedHelper;
import org.omg.CosEventComm.Disconnected;
import org.omg.CosEventComm.DisconnectedHelper;
import org.omg.CosEventComm.PushSupplier;
import org.omg.CosEventComm.PushSupplierHelper;
import org.omg.CosNotification.NamedPropertyRangeSeqHolder;
import org.omg.CosNotification.Property;
import org.omg.CosNotification.QoSPropertiesHelper;
import org.omg.CosNotification.UnsupportedQoS;
import org.omg.CosNotification.UnsupportedQoSHelper;
import org.omg.CosNotifyComm.InvalidEventType;
import org.omg.CosNotifyComm.InvalidEventTypeHelper;
import org.omg.CosNotifyComm.PushConsumer;
import org.omg.CosNotifyFilter.Filter;
import org.omg.CosNotifyFilter.FilterHelper;
import org.omg.CosNotifyFilter.FilterIDHelper;
import org.omg.CosNotifyFilter.FilterIDSeqHelper;
import org.omg.CosNotifyFilter.FilterNotFound;
import org.omg.CosNotifyFilter.FilterNotFoundHelper;

/**
 * Extends ObjectImpl, so every locality check and transport call goes through the delegate the ORB
 * attaches to an instance; the stub keeps no per-instance state of its own.
 */
public class _ProxyPushConsumerStub extends ObjectImpl implements
		ProxyPushConsumer, ProxyConsumer, PushConsumer {

	/**
	 * Reads the MyAdmin attribute. The local call uses the plain attribute name, while the remote
	 * request uses the IDL getter operation name _get_MyAdmin.
	 */
	public SupplierAdmin MyAdmin() {
		while (true) {
			if (_is_local()) {
				// _servant_preinvoke returns null when the servant cannot be used in-process, for
				// example when it is not an instance of _opsClass; the loop then re-checks
				// locality instead of failing.
				ServantObject _so = _servant_preinvoke("MyAdmin", _opsClass);
				if (_so != null) {
					ProxyPushConsumerOperations _self = (ProxyPushConsumerOperations) _so.servant;
					try {
						return _self.MyAdmin();
					} finally {
						// Every successful preinvoke needs a matching postinvoke, so it sits in
						// finally and runs even if the servant throws.
						_servant_postinvoke(_so);
					}
				}
				// Goes back to the locality check, which may now route the call down the remote
				// path below.
				continue;
			}
			org.omg.CORBA.portable.InputStream _input = null;
			try {
				// The true flag asks for a response, making this a two-way call that blocks until
				// the reply arrives.
				org.omg.CORBA.portable.OutputStream _output = _request(
						"_get_MyAdmin", true);
				// _invoke sends the request and returns the reply stream; a user-exception reply
				// surfaces as ApplicationException and a request to resend surfaces as
				// RemarshalException.
				_input = _invoke(_output);
				SupplierAdmin _result = SupplierAdminHelper.read(_input);
				return _result;
			} catch (org.omg.CORBA.portable.RemarshalException _rm) {
				// Restart
			} catch (org.omg.CORBA.portable.ApplicationException _ex) {
				// MyAdmin declares no user exceptions, so whatever id arrives is wrapped in a
				// system exception that carries the id in its message.
				String _exception_id = _ex.getId();
				throw new org.omg.CORBA.UNKNOWN(
						"Unexpected UserException : " + _exception_id);
			} finally {
				// Runs on success, on restart and on exception alike; _input is still null here
				// when _request or _invoke threw before it was assigned.
				_releaseReply(_input);
			}
		}
	}

	/**
	 * Same pattern as MyAdmin for the MyType attribute, with the remote getter named _get_MyType
	 * and the enum value decoded by ProxyTypeHelper.
	 */
	public ProxyType MyType() {
		while (true) {
			if (_is_local()) {
				ServantObject _so = _servant_preinvoke("MyType", _opsClass);
				if (_so != null) {
					ProxyPushConsumerOperations _self = (ProxyPushConsumerOperations) _so.servant;
					try {
						return _self.MyType();
					} finally {
						_servant_postinvoke(_so);
					}
				}
				continue;
			}
			org.omg.CORBA.portable.InputStream _input = null;
			try {
				org.omg.CORBA.portable.OutputStream _output = _request(
						"_get_MyType", true);
				_input = _invoke(_output);
				ProxyType _result = ProxyTypeHelper.read(_input);
				return _result;
			} catch (org.omg.CORBA.portable.RemarshalException _rm) {
				// Restart
			} catch (org.omg.CORBA.portable.ApplicationException _ex) {
				String _exception_id = _ex.getId();
				throw new org.omg.CORBA.UNKNOWN(
						"Unexpected UserException : " + _exception_id);
			} finally {
				_releaseReply(_input);
			}
		}
	}

	/**
	 * Returns the shared static array itself rather than a copy, so a caller that modifies it
	 * changes the ids for every instance.
	 */
	public String[] _ids() {
		return _interfaces;
	}


	
	/**
	 * Registers a filter and returns the integer id the target assigns; get_filter and
	 * remove_filter take that id.
	 */
	public int add_filter(Filter new_filter) {
		while (true) {
			if (_is_local()) {
				ServantObject _so = _servant_preinvoke("add_filter", _opsClass);
				if (_so != null) {
					ProxyPushConsumerOperations _self = (ProxyPushConsumerOperations) _so.servant;
					try {
						return _self.add_filter(new_filter);
					} finally {
						_servant_postinvoke(_so);
					}
				}
				continue;
			}
			org.omg.CORBA.portable.InputStream _input = null;
			try {
				org.omg.CORBA.portable.OutputStream _output = _request(
						"add_filter", true);
				// The filter is marshalled as an object reference, so the target receives a
				// reference to the filter object rather than its state.
				FilterHelper.write(_output, new_filter);
				_input = _invoke(_output);
				// A filter id is an IDL long, so it decodes to a Java int.
				int _result = FilterIDHelper.read(_input);
				return _result;
			} catch (org.omg.CORBA.portable.RemarshalException _rm) {
				// Restart
			} catch (org.omg.CORBA.portable.ApplicationException _ex) {
				String _exception_id = _ex.getId();
				throw new org.omg.CORBA.UNKNOWN(
						"Unexpected User Exception;" + _exception_id);
			} finally {
				_releaseReply(_input);
			}
		}
	}

	/**
	 * Connects a supplier to this proxy; an AlreadyConnected reply is rebuilt from the reply
	 * stream and rethrown as that checked exception.
	 */
	public void connect_any_push_supplier(PushSupplier push_supplier)
			throws AlreadyConnected {
		while (true) {
			if (_is_local()) {
				ServantObject _so = _servant_preinvoke(
						"connect_any_push_supplier", _opsClass);
				if (_so != null) {
					ProxyPushConsumerOperations _self = (ProxyPushConsumerOperations) _so.servant;
					try {
						_self.connect_any_push_supplier(push_supplier);
						return;
					} finally {
						_servant_postinvoke(_so);
					}
				}
				continue;
			}
			org.omg.CORBA.portable.InputStream _input = null;
			try {
				org.omg.CORBA.portable.OutputStream _output = _request(
						"connect_any_push_supplier", true);
				PushSupplierHelper.write(_output, push_supplier);
				_input = _invoke(_output);
				// There is no result to read: a normal reply alone confirms the call.
				return;
			} catch (org.omg.CORBA.portable.RemarshalException _rm) {
				// Restart
			} catch (org.omg.CORBA.portable.ApplicationException _ex) {
				String _exception_id = _ex.getId();
				// Only the declared exception's repository id is unmarshalled into its Java type;
				// any other id cannot be decoded here and becomes UNKNOWN with the id in its
				// message.
				if (_exception_id.equals(AlreadyConnectedHelper.id())) {
					throw AlreadyConnectedHelper.read(_ex
							.getInputStream());
				} else {
					throw new org.omg.CORBA.UNKNOWN(
							"Unexpected User Exception;" + _exception_id);
				}
			} finally {
				_releaseReply(_input);
			}
		}
	}
	/**
	 * Takes no arguments and declares no user exceptions, so the remote path only sends the
	 * request and waits for the reply.
	 */
	public void disconnect_push_consumer() {
		while (true) {
			if (_is_local()) {
				ServantObject _so = _servant_preinvoke(
						"disconnect_push_consumer", _opsClass);
				if (_so != null) {
					ProxyPushConsumerOperations _self = (ProxyPushConsumerOperations) _so.servant;
					try {
						_self.disconnect_push_consumer();
						return;
					} finally {
						_servant_postinvoke(_so);
					}
				}
				continue;
			}
			org.omg.CORBA.portable.InputStream _input = null;
			try {
				org.omg.CORBA.portable.OutputStream _output = _request(
						"disconnect_push_consumer", true);
				_input = _invoke(_output);
				return;
			} catch (org.omg.CORBA.portable.RemarshalException _rm) {
				// Restart
			} catch (org.omg.CORBA.portable.ApplicationException _ex) {
				String _exception_id = _ex.getId();
				throw new org.omg.CORBA.UNKNOWN(
						"Unexpected User Exception;" + _exception_id);
			} finally {
				_releaseReply(_input);
			}
		}
	}
	
	/**
	 * Returns the ids of the attached filters; an empty sequence decodes as a zero-length array,
	 * not null.
	 */
	public int[] get_all_filters() {
		while (true) {
			if (_is_local()) {
				ServantObject _so = _servant_preinvoke("get_all_filters",
						_opsClass);
				if (_so != null) {
					ProxyPushConsumerOperations _self = (ProxyPushConsumerOperations) _so.servant;
					try {
						return _self.get_all_filters();
					} finally {
						_servant_postinvoke(_so);
					}
				}
				continue;
			}
			org.omg.CORBA.portable.InputStream _input = null;
			try {
				org.omg.CORBA.portable.OutputStream _output = _request(
						"get_all_filters", true);
				_input = _invoke(_output);
				int _result[] = FilterIDSeqHelper.read(_input);
				return _result;
			} catch (org.omg.CORBA.portable.RemarshalException _rm) {
				// Restart
			} catch (org.omg.CORBA.portable.ApplicationException _ex) {
				String _exception_id = _ex.getId();
				throw new org.omg.CORBA.UNKNOWN(
						"Unexpected User Exception;" + _exception_id);
			} finally {
				_releaseReply(_input);
			}
		}
	}

	/**
	 * Looks up a filter by an id from add_filter or get_all_filters; an id the target does not
	 * know comes back as FilterNotFound.
	 */
	public Filter get_filter(int filter) throws FilterNotFound {
		while (true) {
			if (_is_local()) {
				ServantObject _so = _servant_preinvoke("get_filter", _opsClass);
				if (_so != null) {
					ProxyPushConsumerOperations _self = (ProxyPushConsumerOperations) _so.servant;
					try {
						return _self.get_filter(filter);
					} finally {
						_servant_postinvoke(_so);
					}
				}
				continue;
			}
			org.omg.CORBA.portable.InputStream _input = null;
			try {
				org.omg.CORBA.portable.OutputStream _output = _request(
						"get_filter", true);
				// The id is written with FilterIDHelper, the same helper add_filter uses to read
				// it, so both calls share one wire form.
				FilterIDHelper.write(_output, filter);
				_input = _invoke(_output);
				Filter _result = FilterHelper.read(_input);
				return _result;
			} catch (org.omg.CORBA.portable.RemarshalException _rm) {
				// Restart
			} catch (org.omg.CORBA.portable.ApplicationException _ex) {
				String _exception_id = _ex.getId();
				if (_exception_id.equals(FilterNotFoundHelper.id())) {
					throw FilterNotFoundHelper
							.read(_ex.getInputStream());
				} else {
					throw new org.omg.CORBA.UNKNOWN(
							"Unexpected User Exception;" + _exception_id);
				}
			} finally {
				_releaseReply(_input);
			}
		}
	}
	/**
	 * Fetches the current QoS settings as a property sequence; only the remote path decodes it
	 * with QoSPropertiesHelper.
	 */
	public Property[] get_qos() {
		while (true) {
			if (_is_local()) {
				ServantObject _so = _servant_preinvoke("get_qos", _opsClass);
				if (_so != null) {
					ProxyPushConsumerOperations _self = (ProxyPushConsumerOperations) _so.servant;
					try {
						return _self.get_qos();
					} finally {
						_servant_postinvoke(_so);
					}
				}
				continue;
			}
			org.omg.CORBA.portable.InputStream _input = null;
			try {
				org.omg.CORBA.portable.OutputStream _output = _request(
						"get_qos", true);
				_input = _invoke(_output);
				Property _result[] = QoSPropertiesHelper.read(_input);
				return _result;
			} catch (org.omg.CORBA.portable.RemarshalException _rm) {
				// Restart
			} catch (org.omg.CORBA.portable.ApplicationException _ex) {
				String _exception_id = _ex.getId();
				throw new org.omg.CORBA.UNKNOWN(
						"Unexpected User Exception;" + _exception_id);
			} finally {
				_releaseReply(_input);
			}
		}
	}

	/**
	 * The mode argument is the only thing written to the request; the reply carries the event type
	 * sequence.
	 */
	public org.omg.CosNotification.EventType[] obtain_subscription_types(
			ObtainInfoMode mode) {
		while (true) {
			if (_is_local()) {
				ServantObject _so = _servant_preinvoke(
						"obtain_subscription_types", _opsClass);
				if (_so != null) {
					ProxyPushConsumerOperations _self = (ProxyPushConsumerOperations) _so.servant;
					try {
						return _self.obtain_subscription_types(mode);
					} finally {
						_servant_postinvoke(_so);
					}
				}
				continue;
			}
			org.omg.CORBA.portable.InputStream _input = null;
			try {
				org.omg.CORBA.portable.OutputStream _output = _request(
						"obtain_subscription_types", true);
				ObtainInfoModeHelper.write(_output, mode);
				_input = _invoke(_output);
				org.omg.CosNotification.EventType _result[] = org.omg.CosNotification.EventTypeSeqHelper
						.read(_input);
				return _result;
			} catch (org.omg.CORBA.portable.RemarshalException _rm) {
				// Restart
			} catch (org.omg.CORBA.portable.ApplicationException _ex) {
				String _exception_id = _ex.getId();
				throw new org.omg.CORBA.UNKNOWN(
						"Unexpected User Exception;" + _exception_id);
			} finally {
				_releaseReply(_input);
			}
		}
	}

	/**
	 * The two sequences are written in the order added, then removed, and the target decodes them
	 * by position, so swapping the writes would swap their meaning. An InvalidEventType reply is
	 * rethrown as that checked exception.
	 */
	public void offer_change(
			org.omg.CosNotification.EventType[] added,
			org.omg.CosNotification.EventType[] removed)
			throws InvalidEventType {
		while (true) {
			if (_is_local()) {
				ServantObject _so = _servant_preinvoke("offer_change", _opsClass);
				if (_so != null) {
					ProxyPushConsumerOperations _self = (ProxyPushConsumerOperations) _so.servant;
					try {
						_self.offer_change(added, removed);
						return;
					} finally {
						_servant_postinvoke(_so);
					}
				}
				continue;
			}
			org.omg.CORBA.portable.InputStream _input = null;
			try {
				org.omg.CORBA.portable.OutputStream _output = _request(
						"offer_change", true);
				org.omg.CosNotification.EventTypeSeqHelper.write(_output, added);
				org.omg.CosNotification.EventTypeSeqHelper
						.write(_output, removed);
				_input = _invoke(_output);
				return;
			} catch (org.omg.CORBA.portable.RemarshalException _rm) {
				// Restart
			} catch (org.omg.CORBA.portable.ApplicationException _ex) {
				String _exception_id = _ex.getId();
				if (_exception_id.equals(InvalidEventTypeHelper.id())) {
					throw InvalidEventTypeHelper.read(_ex
							.getInputStream());
				} else {
					throw new org.omg.CORBA.UNKNOWN(
							"Unexpected User Exception;" + _exception_id);
				}
			} finally {
				_releaseReply(_input);
			}
		}
	}
	/**
	 * Delivers one event packed in an Any; a Disconnected reply is rebuilt and rethrown as that
	 * checked exception.
	 */
	public void push(Any data) throws Disconnected {
		while (true) {
			if (_is_local()) {
				ServantObject _so = _servant_preinvoke("push", _opsClass);
				if (_so != null) {
					ProxyPushConsumerOperations _self = (ProxyPushConsumerOperations) _so.servant;
					try {
						_self.push(data);
						return;
					} finally {
						_servant_postinvoke(_so);
					}
				}
				continue;
			}
			org.omg.CORBA.portable.InputStream _input = null;
			try {
				org.omg.CORBA.portable.OutputStream _output = _request(
						"push", true);
				// write_any marshals the value together with its TypeCode, so the receiver can
				// decode an event of any type.
				_output.write_any(data);
				_input = _invoke(_output);
				return;
			} catch (org.omg.CORBA.portable.RemarshalException _rm) {
				// Restart
			} catch (org.omg.CORBA.portable.ApplicationException _ex) {
				String _exception_id = _ex.getId();
				if (_exception_id.equals(DisconnectedHelper.id())) {
					throw DisconnectedHelper.read(_ex
							.getInputStream());
				} else {
					throw new org.omg.CORBA.UNKNOWN(
							"Unexpected User Exception;" + _exception_id);
				}
			} finally {
				_releaseReply(_input);
			}
		}
	}

	/**
	 * Detaches every filter; it declares no user exception, so any user-exception reply arrives as
	 * UNKNOWN.
	 */
	public void remove_all_filters() {
		while (true) {
			if (_is_local()) {
				ServantObject _so = _servant_preinvoke("remove_all_filters",
						_opsClass);
				if (_so != null) {
					ProxyPushConsumerOperations _self = (ProxyPushConsumerOperations) _so.servant;
					try {
						_self.remove_all_filters();
						return;
					} finally {
						_servant_postinvoke(_so);
					}
				}
				continue;
			}
			org.omg.CORBA.portable.InputStream _input = null;
			try {
				org.omg.CORBA.portable.OutputStream _output = _request(
						"remove_all_filters", true);
				_input = _invoke(_output);
				return;
			} catch (org.omg.CORBA.portable.RemarshalException _rm) {
				// Restart
			} catch (org.omg.CORBA.portable.ApplicationException _ex) {
				String _exception_id = _ex.getId();
				throw new org.omg.CORBA.UNKNOWN(
						"Unexpected User Exception;" + _exception_id);
			} finally {
				_releaseReply(_input);
			}
		}
	}

	/**
	 * Removes one filter by id; an id the target does not hold comes back as FilterNotFound.
	 */
	public void remove_filter(int filter) throws FilterNotFound {
		while (true) {
			if (_is_local()) {
				ServantObject _so = _servant_preinvoke("remove_filter",
						_opsClass);
				if (_so != null) {
					ProxyPushConsumerOperations _self = (ProxyPushConsumerOperations) _so.servant;
					try {
						_self.remove_filter(filter);
						return;
					} finally {
						_servant_postinvoke(_so);
					}
				}
				continue;
			}
			org.omg.CORBA.portable.InputStream _input = null;
			try {
				org.omg.CORBA.portable.OutputStream _output = _request(
						"remove_filter", true);
				FilterIDHelper.write(_output, filter);
				_input = _invoke(_output);
				return;
			} catch (org.omg.CORBA.portable.RemarshalException _rm) {
				// Restart
			} catch (org.omg.CORBA.portable.ApplicationException _ex) {
				String _exception_id = _ex.getId();
				if (_exception_id.equals(FilterNotFoundHelper.id())) {
					throw FilterNotFoundHelper
							.read(_ex.getInputStream());
				} else {
					throw new org.omg.CORBA.UNKNOWN(
							"Unexpected User Exception;" + _exception_id);
				}
			} finally {
				_releaseReply(_input);
			}
		}
	}
	/**
	 * Sends a replacement set of QoS properties; if the target rejects them, UnsupportedQoS is
	 * rebuilt and rethrown.
	 */
	public void set_qos(Property[] qos) throws UnsupportedQoS {
		while (true) {
			if (_is_local()) {
				ServantObject _so = _servant_preinvoke("set_qos", _opsClass);
				if (_so != null) {
					ProxyPushConsumerOperations _self = (ProxyPushConsumerOperations) _so.servant;
					try {
						_self.set_qos(qos);
						return;
					} finally {
						_servant_postinvoke(_so);
					}
				}
				continue;
			}
			org.omg.CORBA.portable.InputStream _input = null;
			try {
				org.omg.CORBA.portable.OutputStream _output = _request(
						"set_qos", true);
				QoSPropertiesHelper.write(_output, qos);
				_input = _invoke(_output);
				return;
			} catch (org.omg.CORBA.portable.RemarshalException _rm) {
				// Restart
			} catch (org.omg.CORBA.portable.ApplicationException _ex) {
				String _exception_id = _ex.getId();
				if (_exception_id.equals(UnsupportedQoSHelper.id())) {
					throw UnsupportedQoSHelper.read(_ex
							.getInputStream());
				} else {
					throw new org.omg.CORBA.UNKNOWN(
							"Unexpected User Exception;" + _exception_id);
				}
			} finally {
				_releaseReply(_input);
			}
		}
	}

	/**
	 * required_qos is an in parameter and available_qos an out parameter: only the first is
	 * written to the request, and the holder's value is replaced from the reply.
	 */
	public void validate_event_qos(Property[] required_qos,
			NamedPropertyRangeSeqHolder available_qos) throws UnsupportedQoS {
		while (true) {
			if (_is_local()) {
				ServantObject _so = _servant_preinvoke("validate_event_qos",
						_opsClass);
				if (_so != null) {
					ProxyPushConsumerOperations _self = (ProxyPushConsumerOperations) _so.servant;
					try {
						_self.validate_event_qos(required_qos,
								available_qos);
						return;
					} finally {
						_servant_postinvoke(_so);
					}
				}
				continue;
			}
			org.omg.CORBA.portable.InputStream _input = null;
			try {
				org.omg.CORBA.portable.OutputStream _output = _request(
						"validate_event_qos", true);
				org.omg.CosNotification.QoSPropertiesHelper.write(_output,
						required_qos);
				_input = _invoke(_output);
				// On the remote path the holder is assigned only after a normal reply, so when
				// UnsupportedQoS is thrown its previous value is left as it was.
				available_qos.value = org.omg.CosNotification.NamedPropertyRangeSeqHelper
						.read(_input);
				return;
			} catch (org.omg.CORBA.portable.RemarshalException _rm) {
				// Restart
			} catch (org.omg.CORBA.portable.ApplicationException _ex) {
				String _exception_id = _ex.getId();
				if (_exception_id.equals(UnsupportedQoSHelper.id())) {
					throw UnsupportedQoSHelper.read(_ex
							.getInputStream());
				} else {
					throw new org.omg.CORBA.UNKNOWN(
							"Unexpected User Exception;" + _exception_id);
				}
			} finally {
				_releaseReply(_input);
			}
		}
	}

	/**
	 * Mirrors validate_event_qos step for step, differing only in the operation name it preinvokes
	 * and sends.
	 */
	public void validate_qos(Property[] required_qos,
			NamedPropertyRangeSeqHolder available_qos) throws UnsupportedQoS {
		while (true) {
			if (_is_local()) {
				ServantObject _so = _servant_preinvoke("validate_qos",
						_opsClass);
				if (_so != null) {
					ProxyPushConsumerOperations _self = (ProxyPushConsumerOperations) _so.servant;
					try {
						_self.validate_qos(required_qos, available_qos);
						return;
					} finally {
						_servant_postinvoke(_so);
					}
				}
				continue;
			}
			org.omg.CORBA.portable.InputStream _input = null;
			try {
				org.omg.CORBA.portable.OutputStream _output = _request(
						"validate_qos", true);
				org.omg.CosNotification.QoSPropertiesHelper.write(_output,
						required_qos);
				_input = _invoke(_output);
				available_qos.value = org.omg.CosNotification.NamedPropertyRangeSeqHelper
						.read(_input);
				return;
			} catch (org.omg.CORBA.portable.RemarshalException _rm) {
				// Restart
			} catch (org.omg.CORBA.portable.ApplicationException _ex) {
				String _exception_id = _ex.getId();
				if (_exception_id.equals(UnsupportedQoSHelper.id())) {
					throw UnsupportedQoSHelper.read(_ex
							.getInputStream());
				} else {
					throw new org.omg.CORBA.UNKNOWN(
							"Unexpected User Exception;" + _exception_id);
				}
			} finally {
				_releaseReply(_input);
			}
		}
	}

	// Loads a class by name, turning a missing class into a linkage error
	static Class classForName(String name) {
		// NoClassDefFoundError is unchecked, so this helper can run inside a static field
		// initializer, where a checked ClassNotFoundException could not propagate.
		try {
			return Class.forName(name);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

	/**
	 * Cache slot for the operations interface; it has no initializer, so it is still null when
	 * _opsClass is computed.
	 */
	static Class proxyPushConsumerOperationsClass;

	/**
	 * Evaluated once during class initialization: the cache is null at that point, so the class is
	 * loaded by name and stored in both fields. Every local call passes it to _servant_preinvoke
	 * so that only a servant of that type is accepted.
	 */
	public static final Class _opsClass = ((proxyPushConsumerOperationsClass != null) ? proxyPushConsumerOperationsClass
			: (proxyPushConsumerOperationsClass = classForName("org.omg.CosNotifyChannelAdmin.ProxyPushConsumerOperations")));

	/**
	 * Seven repository ids, returned by _ids as the types this reference reports; each pairs an
	 * IDL module path with a version suffix.
	 */
	public static final String _interfaces[] = {
			"IDL:omg.org/CosNotification/QoSAdmin:1.0",
			"IDL:omg.org/CosNotifyComm/PushConsumer:1.0",
			"IDL:omg.org/CosNotifyChannelAdmin/ProxyPushConsumer:1.0",
			"IDL:omg.org/CosEventComm/PushConsumer:1.0",
			"IDL:omg.org/CosNotifyComm/NotifyPublish:1.0",
			"IDL:omg.org/CosNotifyChannelAdmin/ProxyConsumer:1.0",
			"IDL:omg.org/CosNotifyFilter/FilterAdmin:1.0" };

}
