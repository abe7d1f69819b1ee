/*
 * Client-side proxy that hands out pull and push supplier proxies from a consumer-admin object,
 * either remote or in the same ORB. Each operation loops: remote targets get a marshalled request
 * sent through the delegate and a reply decoded by a helper, local targets get a direct servant
 * call bracketed by preinvoke and postinvoke, and a remarshal signal or missing local servant
 * restarts the loop.
 */
package org.omg.CosEventChannelAdmin;

import org.omg.CORBA.UNKNOWN;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.RemarshalException;
import org.omg.CORBA.portable.ServantObject;

public class _ConsumerAdminStub extends ObjectImpl implements ConsumerAdmin {

	// Constructors 

	// NOTE: If the default constructor is used, the 
	// object is useless until _set_delegate (Delegate)
	// is called. 
	public _ConsumerAdminStub() {
		super();
	}

	// Cached ConsumerAdminOperations class, resolved lazily by name
	static Class _consumerAdminOperationsClass;

	/**
	 * The cache field is still null when this initializer runs, so the class is looked up by name
	 * once at class initialization; a missing class fails initialization through classForName.
	 */
	public static final Class _opsClass = (_consumerAdminOperationsClass != null) ? _consumerAdminOperationsClass
			: (_consumerAdminOperationsClass = classForName("org.omg.CosEventChannelAdmin.ConsumerAdminOperations"));

	static Class classForName(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException ex) {
			// Wrapping in an Error keeps the checked exception out of the static initializer that
			// calls this.
			throw new NoClassDefFoundError(ex.getMessage());
		}
	}

	public String[] _ids() {
		// Returns the shared array itself, so callers must not modify it.
		return _interfaces;
	}

	public static final String[] _interfaces = { "IDL:omg.org/CosEventChannelAdmin/ConsumerAdmin:1.0" };

	// IDL operations 
	public ProxyPullSupplier obtain_pull_supplier() {
		while (true) {
			if (!this._is_local()) {
				OutputStream _os = null;
				InputStream _is = null;
				try {
					_os = _request("obtain_pull_supplier", true);
					_is = _invoke(_os);
					{
						ProxyPullSupplier _result = ProxyPullSupplierHelper.read(_is);
						return _result;
					}
				} catch (RemarshalException _ex) {
					// The ORB asked for the request to be rebuilt and resent, so the loop starts
					// over.
					continue;
				} catch (ApplicationException _ex) {
					String _id = _ex.getId();
					// No user exceptions are declared for this operation, so any that arrives is
					// reported as UNKNOWN carrying its repository id.
					throw new UNKNOWN("Unexpected User Exception;" + _id);
				} finally {
					this._releaseReply(_is);
				}
			} else {
				ServantObject _so = _servant_preinvoke("obtain_pull_supplier", _opsClass);
				// A null servant means the local call can't go ahead now; looping checks _is_local
				// again and may switch to the remote path.
				if (_so == null)
					continue;
				ConsumerAdminOperations _self = (ConsumerAdminOperations) _so.servant;
				try {
					return _self.obtain_pull_supplier();
				} finally {
					_servant_postinvoke(_so);
				}
			}
		}
	}

	public ProxyPushSupplier obtain_push_supplier() {
		while (true) {
			if (!this._is_local()) {
				OutputStream _os = null;
				InputStream _is = null;
				try {
					_os = _request("obtain_push_supplier", true);
					_is = _invoke(_os);
					{
						ProxyPushSupplier _result = ProxyPushSupplierHelper.read(_is);
						return _result;
					}
				} catch (RemarshalException _ex) {
					continue;
				} catch (ApplicationException _ex) {
					String _id = _ex.getId();
					throw new UNKNOWN("Unexpected User Exception;" + _id);
				} finally {
					this._releaseReply(_is);
				}
			} else {
				ServantObject _so = _servant_preinvoke("obtain_push_supplier", _opsClass);
				if (_so == null)
					continue;
				ConsumerAdminOperations _self = (ConsumerAdminOperations) _so.servant;
				try {
					return _self.obtain_push_supplier();
				} finally {
					_servant_postinvoke(_so);
				}
			}
		}
	}

} // class _ConsumerAdminStub
