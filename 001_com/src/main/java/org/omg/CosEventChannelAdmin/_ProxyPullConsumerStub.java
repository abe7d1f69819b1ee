/*
 * Client-side proxy through which a pull supplier is attached to or detached from a pull-consumer
 * proxy of an event channel. Both operations retry in a loop, going remote or to a colocated
 * servant on each pass; the connect call marshals its argument before sending and, unlike the
 * detach call, maps two declared user exceptions back to their Java types.
 */
package org.omg.CosEventChannelAdmin;

import org.omg.CORBA.UNKNOWN;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.RemarshalException;
import org.omg.CORBA.portable.ServantObject;
import org.omg.CosEventComm.PullConsumer;
import org.omg.CosEventComm.PullSupplier;
import org.omg.CosEventComm.PullSupplierHelper;

public class _ProxyPullConsumerStub extends ObjectImpl implements ProxyPullConsumer, PullConsumer {

	// Constructors 

	// NOTE: If the default constructor is used, the 
	// object is useless until _set_delegate (Delegate)
	// is called. 
	public _ProxyPullConsumerStub() {
		super();
	}

	// Cached ProxyPullConsumerOperations class, resolved lazily by name
	static Class _proxyPullConsumerOperationsClass;

	/**
	 * Same once-at-initialization lookup as the other stubs; an absent operations interface fails
	 * class loading with NoClassDefFoundError.
	 */
	public static final Class _opsClass = (_proxyPullConsumerOperationsClass != null) ? _proxyPullConsumerOperationsClass
			: (_proxyPullConsumerOperationsClass = classForName("org.omg.CosEventChannelAdmin.ProxyPullConsumerOperations"));

	static Class classForName(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException ex) {
			throw new NoClassDefFoundError(ex.getMessage());
		}
	}

	public String[] _ids() {
		return _interfaces;
	}

	/**
	 * The most derived interface id comes first, followed by the inherited pull-consumer id, so
	 * _ids reports both.
	 */
	public static final String[] _interfaces = { "IDL:omg.org/CosEventChannelAdmin/ProxyPullConsumer:1.0",
			"IDL:omg.org/CosEventComm/PullConsumer:1.0"
	};

	// IDL operations 
	public void connect_pull_supplier(PullSupplier pull_supplier) throws AlreadyConnected,
			TypeError {
		while (true) {
			if (!this._is_local()) {
				OutputStream _os = null;
				InputStream _is = null;
				try {
					_os = _request("connect_pull_supplier", true);
					// The argument must be written after _request and before _invoke, since the
					// request stream is only sent by _invoke.
					PullSupplierHelper.write(_os, pull_supplier);
					_is = _invoke(_os);
					return; // method is void
				} catch (RemarshalException _ex) {
					continue;
				} catch (ApplicationException _ex) {
					String _id = _ex.getId();
					// The repository id picks the typed exception, whose fields are then decoded
					// from the exception's own stream; any other id becomes UNKNOWN.
					if (_id.equals(AlreadyConnectedHelper.id()))
						throw AlreadyConnectedHelper.read(_ex.getInputStream());
					else if (_id.equals(TypeErrorHelper.id()))
						throw TypeErrorHelper.read(_ex.getInputStream());
					else
						throw new UNKNOWN("Unexpected User Exception;" + _id);
				} finally {
					this._releaseReply(_is);
				}
			} else {
				ServantObject _so = _servant_preinvoke("connect_pull_supplier", _opsClass);
				if (_so == null)
					continue;
				else {
					ProxyPullConsumerOperations _self = (ProxyPullConsumerOperations) _so.servant;
					try {
						// The local path passes the same reference straight to the servant without
						// marshalling, so declared exceptions it throws propagate unchanged.
						_self.connect_pull_supplier(pull_supplier);
					} finally {
						_servant_postinvoke(_so);
					}
					return;
				}
			}
		}
	}

	public void disconnect_pull_consumer() {
		while (true) {
			if (!this._is_local()) {
				OutputStream _os = null;
				InputStream _is = null;
				try {
					_os = _request("disconnect_pull_consumer", true);
					_is = _invoke(_os);
					return; // method is void
				} catch (RemarshalException _ex) {
					continue;
				} catch (ApplicationException _ex) {
					String _id = _ex.getId();
					// Disconnect declares no user exceptions, so any reported one is wrapped as
					// UNKNOWN with its id.
					throw new UNKNOWN("Unexpected User Exception;" + _id);
				} finally {
					this._releaseReply(_is);
				}
			} else {
				ServantObject _so = _servant_preinvoke("disconnect_pull_consumer", _opsClass);
				if (_so == null)
					continue;
				else {
					ProxyPullConsumerOperations _self = (ProxyPullConsumerOperations) _so.servant;
					try {
						_self.disconnect_pull_consumer();
					} finally {
						_servant_postinvoke(_so);
					}
					return;
				}
			}
		}
	}

} // class _ProxyPullConsumerStub
