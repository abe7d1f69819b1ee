/*
 * Client-side proxy for ConsumerAdmin. Each operation calls a servant in the same process directly
 * when the ORB reports the reference as local. Otherwise it sends a request and unmarshals the
 * returned supplier reference. A refused local dispatch or a RemarshalException leads to another
 * pass of the loop.
 */
package org.omg.CosEventChannelAdmin;

public class _ConsumerAdminStub extends org.omg.CORBA.portable.ObjectImpl implements ConsumerAdmin {

	public ProxyPushSupplier obtain_push_supplier() {
		// retry until either the local servant or the remote call produces a result
		for (;;) {
			if (_is_local() == true) {
				// Passing the operations interface lets the ORB check the servant's type. A null
				// result restarts the loop, and the finally block pairs postinvoke with every
				// preinvoke that returned a servant.
				org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("obtain_push_supplier", _opsClass);
				if (_so == null) {
					continue;
				}
				ConsumerAdminOperations _self = (ConsumerAdminOperations) _so.servant;
				try {
					return _self.obtain_push_supplier();
				} finally {
					_servant_postinvoke(_so);
				}
			}

			org.omg.CORBA.portable.OutputStream _output = null;
			org.omg.CORBA.portable.InputStream _input = null;
			try {
				// The true argument asks for a reply. No user exceptions are declared, so any
				// ApplicationException is reported as UNKNOWN with its id. _releaseReply also runs
				// when _input is still null because the request failed.
				_output = _request("obtain_push_supplier", true);
				_input = _invoke(_output);
				ProxyPushSupplier _result = ProxyPushSupplierHelper.read(_input);
				return _result;
			} catch (org.omg.CORBA.portable.RemarshalException _exception) {
				continue;
			} catch (org.omg.CORBA.portable.ApplicationException _exception) {
				String _exception_id = _exception.getId();
				throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _exception_id);
			} finally {
				this._releaseReply(_input);
			}
		}

	}

	public ProxyPullSupplier obtain_pull_supplier() {
		// retry until either the local servant or the remote call produces a result
		for (;;) {
			if (_is_local() == true) {
				org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("obtain_pull_supplier", _opsClass);
				if (_so == null) {
					continue;
				}
				ConsumerAdminOperations _self = (ConsumerAdminOperations) _so.servant;
				try {
					return _self.obtain_pull_supplier();
				} finally {
					_servant_postinvoke(_so);
				}
			}

			org.omg.CORBA.portable.OutputStream _output = null;
			org.omg.CORBA.portable.InputStream _input = null;
			try {
				// Same remote path as obtain_push_supplier, reading a ProxyPullSupplier reference
				// from the reply.
				_output = _request("obtain_pull_supplier", true);
				_input = _invoke(_output);
				ProxyPullSupplier _result = ProxyPullSupplierHelper.read(_input);
				return _result;
			} catch (org.omg.CORBA.portable.RemarshalException _exception) {
				continue;
			} catch (org.omg.CORBA.portable.ApplicationException _exception) {
				String _exception_id = _exception.getId();
				throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _exception_id);
			} finally {
				this._releaseReply(_input);
			}
		}

	}

	public String[] _ids() {
		return _interfaces;
	}

	static Class loadClass(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

	/**
	 * Evaluated during class initialization, before consumerAdminOperationsClass is assigned. The
	 * field therefore reads null, and loadClass resolves the interface at this point.
	 */
	public static final Class _opsClass = _ConsumerAdminStub.consumerAdminOperationsClass == null
			? (_ConsumerAdminStub.consumerAdminOperationsClass = loadClass(
					"org.omg.CosEventChannelAdmin.ConsumerAdminOperations"))
			: _ConsumerAdminStub.consumerAdminOperationsClass;
	public static final String[] _interfaces = { "IDL:omg.org/CosEventChannelAdmin/ConsumerAdmin:1.0" };
	static Class consumerAdminOperationsClass;

}
