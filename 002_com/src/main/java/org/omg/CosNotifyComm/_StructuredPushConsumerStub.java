/*
 * Forwards calls on a structured push consumer to a CORBA object. The call either goes out as a
 * marshalled request or goes straight to a servant in the same process. Each operation runs a
 * loop. When the object is not local, it writes the arguments in declared order and invokes the
 * request. A returned user exception is turned into its typed Java exception by repository id, or
 * into UNKNOWN if the id is not recognised. When the object is local, the call goes to the servant
 * between _servant_preinvoke and _servant_postinvoke. A RemarshalException, or a null servant from
 * preinvoke, sends the loop round for another attempt.
 */
package org.omg.CosNotifyComm;

import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CosEventComm.Disconnected;
import org.omg.CosEventComm.DisconnectedHelper;
import org.omg.CosNotification.EventType;
import org.omg.CosNotification.EventTypeSeqHelper;
import org.omg.CosNotification.StructuredEvent;
import org.omg.CosNotification.StructuredEventHelper;

public class _StructuredPushConsumerStub extends ObjectImpl implements StructuredPushConsumer, NotifyPublish {
	/**
	 * Passed to _servant_preinvoke on the local path as the operations type the servant must
	 * implement.
	 */
	public static final Class _opsClass = org.omg.CosNotifyComm.StructuredPushConsumerOperations.class;
	/**
	 * Repository ids returned by _ids for this proxy.
	 */
	public static final String[] _interfaces = {"IDL:omg.org/CosNotifyComm/StructuredPushConsumer:1.0", "IDL:omg.org/CosNotifyComm/NotifyPublish:1.0"};

	public void offer_change(EventType[] added, EventType[] removed) throws InvalidEventType {
		// The loop ends only by return or by a thrown exception. The empty RemarshalException
		// catch falls through to another attempt.
		while (true) {
			if (this._is_local() != true) {
				org.omg.CORBA.portable.OutputStream _output = null;
				org.omg.CORBA.portable.InputStream _input = null;
				try {
					// The second argument asks for a reply, so _invoke waits for the response and
					// raises user exceptions as ApplicationException.
					_output = _request("offer_change", true);
					// added must be written before removed, because the receiving side reads the
					// two sequences in the same order.
					EventTypeSeqHelper.write(_output, added);
					EventTypeSeqHelper.write(_output, removed);
					_input = _invoke(_output);
					return;
				} catch (org.omg.CORBA.portable.RemarshalException _exception) {
				} catch (org.omg.CORBA.portable.ApplicationException _exception) {
					String _exception_id = _exception.getId();
					// InvalidEventType is the only user exception rebuilt from the reply stream.
					// Any other id becomes UNKNOWN with that id appended to the message.
					if (_exception_id.equals(InvalidEventTypeHelper.id())) {
						throw InvalidEventTypeHelper.read(_exception.getInputStream());
					}
					throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _exception_id);
				} finally {
					// Runs on return, retry and throw alike. _input is still null if _invoke was
					// never reached.
					_releaseReply(_input);
				}
			} else {
				org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("offer_change", _opsClass);
				// A null servant means local dispatch cannot be used on this pass, so the loop
				// repeats and checks _is_local again.
				if (_so != null) {
					StructuredPushConsumerOperations _self = (StructuredPushConsumerOperations) _so.servant;
					try {
						_self.offer_change(added, removed);
					} finally {
						// Runs even if the servant throws, so every successful preinvoke is
						// matched by a postinvoke.
						_servant_postinvoke(_so);
					}
					return;
				}
			}
		}
	}

	public void push_structured_event(StructuredEvent notification) throws Disconnected {
		while (true) {
			if (this._is_local() != true) {
				org.omg.CORBA.portable.OutputStream _output = null;
				org.omg.CORBA.portable.InputStream _input = null;
				try {
					_output = _request("push_structured_event", true);
					StructuredEventHelper.write(_output, notification);
					_input = _invoke(_output);
					return;
				} catch (org.omg.CORBA.portable.RemarshalException _exception) {
				} catch (org.omg.CORBA.portable.ApplicationException _exception) {
					String _exception_id = _exception.getId();
					// Disconnected is the only user exception mapped for this operation.
					if (_exception_id.equals(DisconnectedHelper.id())) {
						throw DisconnectedHelper.read(_exception.getInputStream());
					}
					throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _exception_id);
				} finally {
					_releaseReply(_input);
				}
			} else {
				org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("push_structured_event", _opsClass);
				if (_so != null) {
					StructuredPushConsumerOperations _self = (StructuredPushConsumerOperations) _so.servant;
					try {
						_self.push_structured_event(notification);
					} finally {
						_servant_postinvoke(_so);
					}
					return;
				}
			}
		}
	}

	public void disconnect_structured_push_consumer() {
		while (true) {
			if (this._is_local() != true) {
				org.omg.CORBA.portable.OutputStream _output = null;
				org.omg.CORBA.portable.InputStream _input = null;
				try {
					_output = _request("disconnect_structured_push_consumer", true);
					_input = _invoke(_output);
					return;
				} catch (org.omg.CORBA.portable.RemarshalException _exception) {
				} catch (org.omg.CORBA.portable.ApplicationException _exception) {
					// No user exceptions are declared here, so every ApplicationException becomes
					// UNKNOWN.
					String _exception_id = _exception.getId();
					throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _exception_id);
				} finally {
					_releaseReply(_input);
				}
			} else {
				org.omg.CORBA.portable.ServantObject _so =
						_servant_preinvoke("disconnect_structured_push_consumer", _opsClass);
				// A null servant sends the loop round again rather than returning.
				if (_so != null) {
					StructuredPushConsumerOperations _self = (StructuredPushConsumerOperations) _so.servant;
					try {
						_self.disconnect_structured_push_consumer();
					} finally {
						_servant_postinvoke(_so);
					}
					return;
				}
			}
		}
	}

	/**
	 * Returns the shared static array itself, not a copy.
	 */
	public String[] _ids() {
		return _interfaces;
	}
}
