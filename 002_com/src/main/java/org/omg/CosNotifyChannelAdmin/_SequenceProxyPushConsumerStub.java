/*
 * Client-side proxy that carries every operation of a sequence proxy push consumer either across
 * the ORB or straight to a servant in the same process. Each public method runs the same loop:
 * when _is_local() is false it opens a request with _request, writes the arguments with the
 * matching helper, sends it with _invoke and reads the reply; otherwise it takes the servant from
 * _servant_preinvoke, casts it to the operations type held in _opsClass, calls it directly and
 * pairs that call with _servant_postinvoke. A RemarshalException or a null servant restarts the
 * loop, so locality is tested again on each pass. A reply carrying a declared user exception is
 * read back through that exception's helper and rethrown; any other ApplicationException becomes
 * CORBA UNKNOWN.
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
import org.omg.CosEventComm.Disconnected;
import org.omg.CosEventComm.DisconnectedHelper;
import org.omg.CosNotification.EventBatchHelper;
import org.omg.CosNotification.EventType;
import org.omg.CosNotification.EventTypeSeqHelper;
import org.omg.CosNotification.NamedPropertyRangeSeqHelper;
import org.omg.CosNotification.NamedPropertyRangeSeqHolder;
import org.omg.CosNotification.Property;
import org.omg.CosNotification.QoSPropertiesHelper;
import org.omg.CosNotification.StructuredEvent;
import org.omg.CosNotification.UnsupportedQoS;
import org.omg.CosNotification.UnsupportedQoSHelper;
import org.omg.CosNotifyComm.InvalidEventType;
import org.omg.CosNotifyComm.InvalidEventTypeHelper;
import org.omg.CosNotifyComm.SequencePushConsumer;
import org.omg.CosNotifyComm.SequencePushSupplier;
import org.omg.CosNotifyComm.SequencePushSupplierHelper;
import org.omg.CosNotifyFilter.Filter;
import org.omg.CosNotifyFilter.FilterHelper;
import org.omg.CosNotifyFilter.FilterIDHelper;
import org.omg.CosNotifyFilter.FilterIDSeqHelper;
import org.omg.CosNotifyFilter.FilterNotFound;
import org.omg.CosNotifyFilter.FilterNotFoundHelper;

/**
 * Implements the three Java interfaces whose repository ids, plus those of their bases, are listed
 * in _interfaces; the delegate that ObjectImpl holds is the only connection state, and no method
 * stores anything of its own between calls.
 */
public class _SequenceProxyPushConsumerStub extends ObjectImpl implements SequenceProxyPushConsumer,
		ProxyConsumer, SequencePushConsumer {

	/**
	 * Returns the proxy's current QoS properties, read from the reply with QoSPropertiesHelper, or
	 * from the servant when the object is colocated.
	 */
	public Property[] get_qos() {
		// The loop only ends by returning or throwing; each continue goes back to the _is_local()
		// check, so a retry may take the other path.
		while (true) {
			if (!_is_local()) {
				OutputStream _output = null;
				InputStream _input = null;
				try {
					// The second argument asks for a reply; the returned stream has only the
					// header, and arguments, if any, follow it.
					_output = _request("get_qos", true);
					_input = _invoke(_output);
					Property[] _result = QoSPropertiesHelper.read(_input);
					return _result;
				} catch (RemarshalException _exception) {
					// The ORB asks for the request to be built and sent again, for example after
					// the target has moved, so the whole call is redone from the top of the loop.
					continue;
				} catch (ApplicationException _exception) {
					// get_qos declares no user exception, so every id lands in UNKNOWN; an id "X"
					// yields the message "Unexpected User Exception;X".
					String _exception_id = _exception.getId();
					throw new UNKNOWN((new StringBuffer())
							.append("Unexpected User Exception;").append(
									_exception_id).toString());
				} finally {
					// Runs on every exit from the try, including continue and throw; _input is
					// still null when _request or _invoke failed before a reply was read.
					_releaseReply(_input);
				}
			}
			// Colocated path: the operation name and the expected operations class let the ORB
			// hand back the servant, or null if it cannot be used for this call.
			ServantObject _so = _servant_preinvoke("get_qos", _opsClass);
			if (_so == null) {
				// A null servant means the direct call is not possible now, so the loop retries
				// and may fall back to the remote path.
				continue;
			}
			// The cast relies on _opsClass having been passed to _servant_preinvoke, which asks
			// for a servant of that type.
			SequenceProxyPushConsumerOperations _self = (SequenceProxyPushConsumerOperations) _so.servant;
			try {
				return _self.get_qos();
			} finally {
				// Always paired with the successful preinvoke above, even when the servant throws.
				_servant_postinvoke(_so);
			}
		}
	}

	/**
	 * Replaces QoS settings on the proxy; the only user exception passed through to the caller is
	 * UnsupportedQoS.
	 */
	public void set_qos(Property qos[]) throws UnsupportedQoS {
		while (true) {
			if (!_is_local()) {
				OutputStream _output = null;
				InputStream _input = null;
				try {
					_output = _request("set_qos", true);
					// Arguments must be written after _request and before _invoke, since _invoke
					// sends whatever the stream holds.
					QoSPropertiesHelper.write(_output, qos);
					_input = _invoke(_output);
					// A void reply has no body; _input is kept only so the finally block can
					// release it.
					return;
				} catch (RemarshalException _exception) {
					continue;
				} catch (ApplicationException _exception) {
					String _exception_id = _exception.getId();
					// Compares the reply's repository id with the helper's id; only a match is
					// decoded as a typed exception from the exception's own stream.
					if (_exception_id.equals(UnsupportedQoSHelper.id())) {
						throw UnsupportedQoSHelper.read(_exception
								.getInputStream());
					}
					throw new UNKNOWN((new StringBuffer())
							.append("Unexpected User Exception;").append(
									_exception_id).toString());
				} finally {
					_releaseReply(_input);
				}
			}
			ServantObject _so = _servant_preinvoke("set_qos", _opsClass);
			if (_so == null) {
				continue;
			}
			SequenceProxyPushConsumerOperations _self = (SequenceProxyPushConsumerOperations) _so.servant;
			try {
				_self.set_qos(qos);
			} finally {
				_servant_postinvoke(_so);
			}
			// Reached only when the servant returned normally, ending the loop after a single
			// local call.
			return;
		}
	}

	/**
	 * Checks whether the required QoS could be set and reports the permitted ranges through the
	 * holder; nothing is applied.
	 */
	public void validate_qos(Property required_qos[],
			NamedPropertyRangeSeqHolder available_qos) throws UnsupportedQoS {
		while (true) {
			if (!_is_local()) {
				OutputStream _output = null;
				InputStream _input = null;
				try {
					_output = _request("validate_qos", true);
					QoSPropertiesHelper.write(_output, required_qos);
					_input = _invoke(_output);
					// The out parameter is carried in the reply body and overwrites the holder's
					// value; a null holder would throw NullPointerException here, after the
					// request has already been carried out.
					available_qos.value = NamedPropertyRangeSeqHelper
							.read(_input);
					return;
				} catch (RemarshalException _exception) {
					continue;
				} catch (ApplicationException _exception) {
					String _exception_id = _exception.getId();
					if (_exception_id.equals(UnsupportedQoSHelper.id())) {
						throw UnsupportedQoSHelper.read(_exception
								.getInputStream());
					}
					throw new UNKNOWN((new StringBuffer())
							.append("Unexpected User Exception;").append(
									_exception_id).toString());
				} finally {
					_releaseReply(_input);
				}
			}
			ServantObject _so = _servant_preinvoke("validate_qos", _opsClass);
			if (_so == null) {
				continue;
			}
			SequenceProxyPushConsumerOperations _self = (SequenceProxyPushConsumerOperations) _so.servant;
			try {
				// On the local path the servant fills the holder itself, so the caller sees the
				// same holder object updated either way.
				_self.validate_qos(required_qos, available_qos);
			} finally {
				_servant_postinvoke(_so);
			}
			return;
		}
	}

	/**
	 * Attaches a filter object reference and returns the numeric id the target assigned to it.
	 */
	public int add_filter(Filter new_filter) {
		while (true) {
			if (!_is_local()) {
				OutputStream _output = null;
				InputStream _input = null;
				try {
					_output = _request("add_filter", true);
					FilterHelper.write(_output, new_filter);
					_input = _invoke(_output);
					// FilterIDHelper reads the id as a single int from the reply.
					int _result = FilterIDHelper.read(_input);
					return _result;
				} catch (RemarshalException _exception) {
					continue;
				} catch (ApplicationException _exception) {
					String _exception_id = _exception.getId();
					throw new UNKNOWN((new StringBuffer())
							.append("Unexpected User Exception;").append(
									_exception_id).toString());
				} finally {
					_releaseReply(_input);
				}
			}
			ServantObject _so = _servant_preinvoke("add_filter", _opsClass);
			if (_so == null) {
				continue;
			}
			SequenceProxyPushConsumerOperations _self = (SequenceProxyPushConsumerOperations) _so.servant;
			try {
				return _self.add_filter(new_filter);
			} finally {
				_servant_postinvoke(_so);
			}
		}
	}

	/**
	 * Detaches the filter with the given id; an unknown id comes back as FilterNotFound rather
	 * than UNKNOWN.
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
					// FilterNotFound is the only declared exception, so any other user exception
					// id still becomes UNKNOWN.
					if (_exception_id.equals(FilterNotFoundHelper.id())) {
						throw FilterNotFoundHelper.read(_exception
								.getInputStream());
					}
					throw new UNKNOWN((new StringBuffer())
							.append("Unexpected User Exception;").append(
									_exception_id).toString());
				} finally {
					_releaseReply(_input);
				}
			}
			ServantObject _so = _servant_preinvoke("remove_filter", _opsClass);
			if (_so == null) {
				continue;
			}
			SequenceProxyPushConsumerOperations _self = (SequenceProxyPushConsumerOperations) _so.servant;
			try {
				_self.remove_filter(filter);
			} finally {
				_servant_postinvoke(_so);
			}
			return;
		}
	}

	/**
	 * Looks up a filter reference by its id; the same FilterNotFound mapping as remove_filter
	 * applies.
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
					// The reply holds an object reference, which FilterHelper turns into a Filter
					// through its narrowing step.
					Filter _result = FilterHelper.read(_input);
					return _result;
				} catch (RemarshalException _exception) {
					continue;
				} catch (ApplicationException _exception) {
					String _exception_id = _exception.getId();
					if (_exception_id.equals(FilterNotFoundHelper.id())) {
						throw FilterNotFoundHelper.read(_exception
								.getInputStream());
					}
					throw new UNKNOWN((new StringBuffer())
							.append("Unexpected User Exception;").append(
									_exception_id).toString());
				} finally {
					_releaseReply(_input);
				}
			}
			ServantObject _so = _servant_preinvoke("get_filter", _opsClass);
			if (_so == null) {
				continue;
			}
			SequenceProxyPushConsumerOperations _self = (SequenceProxyPushConsumerOperations) _so.servant;
			try {
				return _self.get_filter(filter);
			} finally {
				_servant_postinvoke(_so);
			}
		}
	}

	/**
	 * Returns the ids of all attached filters as one int sequence, read in a single reply.
	 */
	public int[] get_all_filters() {
		while (true) {
			if (!_is_local()) {
				OutputStream _output = null;
				InputStream _input = null;
				try {
					_output = _request("get_all_filters", true);
					_input = _invoke(_output);
					int _result[] = FilterIDSeqHelper.read(_input);
					return _result;
				} catch (RemarshalException _exception) {
					continue;
				} catch (ApplicationException _exception) {
					String _exception_id = _exception.getId();
					throw new UNKNOWN((new StringBuffer())
							.append("Unexpected User Exception;").append(
									_exception_id).toString());
				} finally {
					_releaseReply(_input);
				}
			}
			ServantObject _so = _servant_preinvoke("get_all_filters",
					_opsClass);
			if (_so == null) {
				continue;
			}
			SequenceProxyPushConsumerOperations _self = (SequenceProxyPushConsumerOperations) _so.servant;
			try {
				return _self.get_all_filters();
			} finally {
				_servant_postinvoke(_so);
			}
		}
	}

	/**
	 * Detaches every filter in one request; no argument and no user exception are involved.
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
					throw new UNKNOWN((new StringBuffer())
							.append("Unexpected User Exception;").append(
									_exception_id).toString());
				} finally {
					_releaseReply(_input);
				}
			}
			ServantObject _so = _servant_preinvoke("remove_all_filters",
					_opsClass);
			if (_so == null) {
				continue;
			}
			SequenceProxyPushConsumerOperations _self = (SequenceProxyPushConsumerOperations) _so.servant;
			try {
				_self.remove_all_filters();
			} finally {
				_servant_postinvoke(_so);
			}
			return;
		}
	}

	/**
	 * Reads the MyType attribute, which describes what kind of proxy this is.
	 */
	public ProxyType MyType() {
		while (true) {
			if (!_is_local()) {
				OutputStream _output = null;
				InputStream _input = null;
				try {
					// An IDL attribute getter goes on the wire as "_get_" followed by the
					// attribute name, while the local preinvoke below passes the plain name
					// "MyType".
					_output = _request("_get_MyType", true);
					_input = _invoke(_output);
					ProxyType _result = ProxyTypeHelper.read(_input);
					return _result;
				} catch (RemarshalException _exception) {
					continue;
				} catch (ApplicationException _exception) {
					String _exception_id = _exception.getId();
					// The UNKNOWN message here takes the form "Unexpected UserException : "
					// followed by the id, unlike the operations above.
					throw new UNKNOWN((new StringBuffer())
							.append("Unexpected UserException : ").append(
									_exception_id).toString());
				} finally {
					_releaseReply(_input);
				}
			}
			ServantObject _so = _servant_preinvoke("MyType", _opsClass);
			if (_so == null) {
				continue;
			}
			SequenceProxyPushConsumerOperations _self = (SequenceProxyPushConsumerOperations) _so.servant;
			try {
				return _self.MyType();
			} finally {
				_servant_postinvoke(_so);
			}
		}
	}

	/**
	 * Reads the MyAdmin attribute, giving the SupplierAdmin object reference for this proxy.
	 */
	public SupplierAdmin MyAdmin() {
		while (true) {
			if (!_is_local()) {
				OutputStream _output = null;
				InputStream _input = null;
				try {
					// Same wire-name rule as MyType: the getter is sent as "_get_MyAdmin".
					_output = _request("_get_MyAdmin", true);
					_input = _invoke(_output);
					SupplierAdmin _result = SupplierAdminHelper.read(_input);
					return _result;
				} catch (RemarshalException _exception) {
					continue;
				} catch (ApplicationException _exception) {
					String _exception_id = _exception.getId();
					throw new UNKNOWN((new StringBuffer())
							.append("Unexpected UserException : ").append(
									_exception_id).toString());
				} finally {
					_releaseReply(_input);
				}
			}
			ServantObject _so = _servant_preinvoke("MyAdmin", _opsClass);
			if (_so == null) {
				continue;
			}
			SequenceProxyPushConsumerOperations _self = (SequenceProxyPushConsumerOperations) _so.servant;
			try {
				return _self.MyAdmin();
			} finally {
				_servant_postinvoke(_so);
			}
		}
	}

	/**
	 * Asks which event types consumers have subscribed to; mode is sent first and steers what the
	 * target returns.
	 */
	public EventType[] obtain_subscription_types(ObtainInfoMode mode) {
		while (true) {
			if (!_is_local()) {
				OutputStream _output = null;
				InputStream _input = null;
				try {
					_output = _request("obtain_subscription_types", true);
					// The enum is written with its helper before _invoke, as the only argument.
					ObtainInfoModeHelper.write(_output, mode);
					_input = _invoke(_output);
					EventType _result[] = EventTypeSeqHelper.read(_input);
					return _result;
				} catch (RemarshalException _exception) {
					continue;
				} catch (ApplicationException _exception) {
					String _exception_id = _exception.getId();
					throw new UNKNOWN((new StringBuffer())
							.append("Unexpected User Exception;").append(
									_exception_id).toString());
				} finally {
					_releaseReply(_input);
				}
			}
			ServantObject _so = _servant_preinvoke(
					"obtain_subscription_types", _opsClass);
			if (_so == null) {
				continue;
			}
			SequenceProxyPushConsumerOperations _self = (SequenceProxyPushConsumerOperations) _so.servant;
			try {
				return _self.obtain_subscription_types(mode);
			} finally {
				_servant_postinvoke(_so);
			}
		}
	}

	/**
	 * Same request shape as validate_qos, but for QoS carried on events rather than on the proxy;
	 * results again come back through the holder.
	 */
	public void validate_event_qos(Property required_qos[],
			NamedPropertyRangeSeqHolder available_qos) throws UnsupportedQoS {
		while (true) {
			if (!_is_local()) {
				OutputStream _output = null;
				InputStream _input = null;
				try {
					_output = _request("validate_event_qos", true);
					QoSPropertiesHelper.write(_output, required_qos);
					_input = _invoke(_output);
					// As in validate_qos, the reply body replaces the holder's value.
					available_qos.value = NamedPropertyRangeSeqHelper
							.read(_input);
					return;
				} catch (RemarshalException _exception) {
					continue;
				} catch (ApplicationException _exception) {
					String _exception_id = _exception.getId();
					if (_exception_id.equals(UnsupportedQoSHelper.id())) {
						throw UnsupportedQoSHelper.read(_exception
								.getInputStream());
					}
					throw new UNKNOWN((new StringBuffer())
							.append("Unexpected User Exception;").append(
									_exception_id).toString());
				} finally {
					_releaseReply(_input);
				}
			}
			ServantObject _so = _servant_preinvoke("validate_event_qos",
					_opsClass);
			if (_so == null) {
				continue;
			}
			SequenceProxyPushConsumerOperations _self = (SequenceProxyPushConsumerOperations) _so.servant;
			try {
				_self.validate_event_qos(required_qos, available_qos);
			} finally {
				_servant_postinvoke(_so);
			}
			return;
		}
	}

	/**
	 * Reports changes to the event types the supplier offers, passing lists of added and removed
	 * types.
	 */
	public void offer_change(EventType added[], EventType removed[])
			throws InvalidEventType {
		while (true) {
			if (!_is_local()) {
				OutputStream _output = null;
				InputStream _input = null;
				try {
					_output = _request("offer_change", true);
					// The two sequences are written in parameter order, added then removed; the
					// target reads them in that order, so swapping the writes would swap the lists
					// it sees.
					EventTypeSeqHelper.write(_output, added);
					EventTypeSeqHelper.write(_output, removed);
					_input = _invoke(_output);
					return;
				} catch (RemarshalException _exception) {
					continue;
				} catch (ApplicationException _exception) {
					String _exception_id = _exception.getId();
					// InvalidEventType is rethrown typed; other user exception ids fall through to
					// UNKNOWN.
					if (_exception_id.equals(InvalidEventTypeHelper.id())) {
						throw InvalidEventTypeHelper.read(_exception
								.getInputStream());
					}
					throw new UNKNOWN((new StringBuffer())
							.append("Unexpected User Exception;").append(
									_exception_id).toString());
				} finally {
					_releaseReply(_input);
				}
			}
			ServantObject _so = _servant_preinvoke("offer_change", _opsClass);
			if (_so == null) {
				continue;
			}
			SequenceProxyPushConsumerOperations _self = (SequenceProxyPushConsumerOperations) _so.servant;
			try {
				_self.offer_change(added, removed);
			} finally {
				_servant_postinvoke(_so);
			}
			return;
		}
	}

	/**
	 * Sends a batch of structured events in one request; the whole array is written before
	 * anything is sent.
	 */
	public void push_structured_events(StructuredEvent notifications[])
			throws Disconnected {
		while (true) {
			if (!_is_local()) {
				OutputStream _output = null;
				InputStream _input = null;
				try {
					_output = _request("push_structured_events", true);
					// EventBatchHelper writes the sequence length and then each event.
					EventBatchHelper.write(_output, notifications);
					_input = _invoke(_output);
					return;
				} catch (RemarshalException _exception) {
					continue;
				} catch (ApplicationException _exception) {
					String _exception_id = _exception.getId();
					// Disconnected reports that the target is no longer connected; it is decoded
					// from the exception stream and rethrown.
					if (_exception_id.equals(DisconnectedHelper.id())) {
						throw DisconnectedHelper.read(_exception
								.getInputStream());
					}
					throw new UNKNOWN((new StringBuffer())
							.append("Unexpected User Exception;").append(
									_exception_id).toString());
				} finally {
					_releaseReply(_input);
				}
			}
			ServantObject _so = _servant_preinvoke("push_structured_events",
					_opsClass);
			if (_so == null) {
				continue;
			}
			SequenceProxyPushConsumerOperations _self = (SequenceProxyPushConsumerOperations) _so.servant;
			try {
				_self.push_structured_events(notifications);
			} finally {
				_servant_postinvoke(_so);
			}
			return;
		}
	}

	/**
	 * Ends the connection on the target; no arguments, no result and no declared user exception.
	 */
	public void disconnect_sequence_push_consumer() {
		while (true) {
			if (!_is_local()) {
				OutputStream _output = null;
				InputStream _input = null;
				try {
					_output = _request("disconnect_sequence_push_consumer",
							true);
					_input = _invoke(_output);
					return;
				} catch (RemarshalException _exception) {
					continue;
				} catch (ApplicationException _exception) {
					String _exception_id = _exception.getId();
					throw new UNKNOWN((new StringBuffer())
							.append("Unexpected User Exception;").append(
									_exception_id).toString());
				} finally {
					_releaseReply(_input);
				}
			}
			ServantObject _so = _servant_preinvoke(
					"disconnect_sequence_push_consumer", _opsClass);
			if (_so == null) {
				continue;
			}
			SequenceProxyPushConsumerOperations _self = (SequenceProxyPushConsumerOperations) _so.servant;
			try {
				_self.disconnect_sequence_push_consumer();
			} finally {
				_servant_postinvoke(_so);
			}
			return;
		}
	}

	/**
	 * Registers a supplier reference with this consumer proxy; a second connection is refused with
	 * AlreadyConnected.
	 */
	public void connect_sequence_push_supplier(
			SequencePushSupplier push_supplier) throws AlreadyConnected {
		while (true) {
			if (!_is_local()) {
				OutputStream _output = null;
				InputStream _input = null;
				try {
					_output = _request("connect_sequence_push_supplier", true);
					// The supplier is sent as an object reference, so the target can call back
					// into it.
					SequencePushSupplierHelper.write(_output, push_supplier);
					_input = _invoke(_output);
					return;
				} catch (RemarshalException _exception) {
					continue;
				} catch (ApplicationException _exception) {
					String _exception_id = _exception.getId();
					// Only AlreadyConnected is mapped to a typed exception for this operation.
					if (_exception_id.equals(AlreadyConnectedHelper.id())) {
						throw AlreadyConnectedHelper.read(_exception
								.getInputStream());
					}
					throw new UNKNOWN((new StringBuffer())
							.append("Unexpected User Exception;").append(
									_exception_id).toString());
				} finally {
					_releaseReply(_input);
				}
			}
			ServantObject _so = _servant_preinvoke(
					"connect_sequence_push_supplier", _opsClass);
			if (_so == null) {
				continue;
			}
			SequenceProxyPushConsumerOperations _self = (SequenceProxyPushConsumerOperations) _so.servant;
			try {
				_self.connect_sequence_push_supplier(push_supplier);
			} finally {
				_servant_postinvoke(_so);
			}
			return;
		}
	}

	/**
	 * Returns the same static array on every call, so any change a caller makes to it is seen by
	 * every instance of this stub.
	 */
	public String[] _ids() {
		return _interfaces;
	}

	/**
	 * Wraps the checked ClassNotFoundException in NoClassDefFoundError so the lookup can be used
	 * in a static field initializer, where checked exceptions are not allowed.
	 */
	static Class classForName(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException ex) {
			throw new NoClassDefFoundError(ex.getMessage());
		}
	}

	/**
	 * Has no initializer of its own, so it is still null when _opsClass is set in textual order
	 * below; it is assigned as a side effect of that initialization.
	 */
	static Class sequenceProxyPushConsumerOperationsClass;
	/**
	 * Since the cache field is null at that point, classForName is always called once during class
	 * initialization, and both fields end up holding the operations class used by every
	 * _servant_preinvoke call.
	 */
	public static final Class _opsClass = sequenceProxyPushConsumerOperationsClass != null ? sequenceProxyPushConsumerOperationsClass
			: (sequenceProxyPushConsumerOperationsClass = classForName("org.omg.CosNotifyChannelAdmin.SequenceProxyPushConsumerOperations"));
	/**
	 * Lists the repository ids this stub supports, most derived first and then the interfaces it
	 * inherits from; the six entries cover every IDL interface whose operations appear above.
	 */
	public static final String _interfaces[] = {
			"IDL:omg.org/CosNotifyChannelAdmin/SequenceProxyPushConsumer:1.0",
			"IDL:omg.org/CosNotifyChannelAdmin/ProxyConsumer:1.0",
			"IDL:omg.org/CosNotification/QoSAdmin:1.0",
			"IDL:omg.org/CosNotifyFilter/FilterAdmin:1.0",
			"IDL:omg.org/CosNotifyComm/SequencePushConsumer:1.0",
			"IDL:omg.org/CosNotifyComm/NotifyPublish:1.0" };

}
