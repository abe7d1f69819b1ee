/*
 * Client proxy for a structured push supplier. It dispatches subscription_change and
 * disconnect_structured_push_supplier either over the wire or to a servant in the same process.
 * Both methods use the same retry loop. The remote path marshals the arguments, invokes with a
 * reply expected, and turns user exceptions into Java exceptions by repository id. The local path
 * wraps the servant call in _servant_preinvoke and _servant_postinvoke. A RemarshalException or a
 * null servant starts the loop again.
 */
package org.omg.CosNotifyComm;

import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CosNotification.EventType;
import org.omg.CosNotification.EventTypeSeqHelper;

public class _StructuredPushSupplierStub extends ObjectImpl implements StructuredPushSupplier, NotifySubscribe {
	public static final Class _opsClass = org.omg.CosNotifyComm.StructuredPushSupplierOperations.class;
	public static final String[] _interfaces = {"IDL:omg.org/CosNotifyComm/StructuredPushSupplier:1.0", "IDL:omg.org/CosNotifyComm/NotifySubscribe:1.0"};

	public void subscription_change(EventType[] added, EventType[] removed) throws InvalidEventType {
		while (true) {
			if (this._is_local() != true) {
				org.omg.CORBA.portable.OutputStream _output = null;
				org.omg.CORBA.portable.InputStream _input = null;
				try {
					_output = _request("subscription_change", true);
					// The order, added then removed, must match how the server unmarshals the two
					// sequences.
					EventTypeSeqHelper.write(_output, added);
					EventTypeSeqHelper.write(_output, removed);
					_input = _invoke(_output);
					return;
				} catch (org.omg.CORBA.portable.RemarshalException _exception) {
				} catch (org.omg.CORBA.portable.ApplicationException _exception) {
					String _exception_id = _exception.getId();
					// Only InvalidEventType is read back as a typed exception. Any other id ends
					// as UNKNOWN.
					if (_exception_id.equals(InvalidEventTypeHelper.id())) {
						throw InvalidEventTypeHelper.read(_exception.getInputStream());
					}
					throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _exception_id);
				} finally {
					// Releases the reply on every exit. _input is null when the request failed
					// before _invoke.
					_releaseReply(_input);
				}
			} else {
				org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("subscription_change", _opsClass);
				if (_so != null) {
					StructuredPushSupplierOperations _self = (StructuredPushSupplierOperations) _so.servant;
					try {
						_self.subscription_change(added, removed);
					} finally {
						_servant_postinvoke(_so);
					}
					return;
				}
			}
		}
	}

	public void disconnect_structured_push_supplier() {
		while (true) {
			if (this._is_local() != true) {
				org.omg.CORBA.portable.OutputStream _output = null;
				org.omg.CORBA.portable.InputStream _input = null;
				try {
					_output = _request("disconnect_structured_push_supplier", true);
					_input = _invoke(_output);
					return;
				} catch (org.omg.CORBA.portable.RemarshalException _exception) {
				} catch (org.omg.CORBA.portable.ApplicationException _exception) {
					// No user exceptions are declared, so any ApplicationException maps to
					// UNKNOWN.
					String _exception_id = _exception.getId();
					throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _exception_id);
				} finally {
					_releaseReply(_input);
				}
			} else {
				org.omg.CORBA.portable.ServantObject _so =
						_servant_preinvoke("disconnect_structured_push_supplier", _opsClass);
				// A null servant causes a retry on the next pass of the loop.
				if (_so != null) {
					StructuredPushSupplierOperations _self = (StructuredPushSupplierOperations) _so.servant;
					try {
						_self.disconnect_structured_push_supplier();
					} finally {
						_servant_postinvoke(_so);
					}
					return;
				}
			}
		}
	}

	public String[] _ids() {
		return _interfaces;
	}
}
