/*
 * Client-side proxy for IT_ProxyConsumer that fetches three attributes, either by a remote request
 * or by calling a servant in the same process. Each getter loops until it gets a result. The
 * remote path sends a _get_ request, decodes the reply and releases it. The local path borrows the
 * servant through _servant_preinvoke and gives it back with _servant_postinvoke.
 */
package com.gallerel.corba.IT_NotifyChannelAdmin;

public class _IT_ProxyConsumerStub extends org.omg.CORBA.portable.ObjectImpl
	implements IT_ProxyConsumer
{
	public String [] _ids ()
	{
		return _interfaces;
	}
	/**
	 * Repository ids returned by _ids(), which list only the IT_ProxyConsumer interface.
	 */
	public final static String [] _interfaces = {
		"IDL:iona.com/IT_NotifyChannelAdmin/IT_ProxyConsumer:1.0"
	};

	static java.lang.Class iTProxyConsumerOperationsClass;

	/**
	 * Converts a missing class into NoClassDefFoundError, an unchecked error, which lets the
	 * static initializer of _opsClass call it without a try block.
	 */
	static java.lang.Class classForName (String className)
	{
		try {
			return java.lang.Class.forName (className);
		} catch (java.lang.ClassNotFoundException cnfe) {
			throw new java.lang.NoClassDefFoundError(cnfe.getMessage());
		}
	}

	public ProxyConsumerInfo proxy_info ()
	{
		// _get_proxy_info
		while (true) {
			if (!_is_local ()) {
				org.omg.CORBA.portable.OutputStream _output = null;
				org.omg.CORBA.portable.InputStream _input = null;
				try {
					_output = this._request ("_get_proxy_info",true);
					_input = this._invoke (_output);
					ProxyConsumerInfo _result = ProxyConsumerInfoHelper.read (_input);
					return _result;
				} catch (org.omg.CORBA.portable.RemarshalException _rm) {
					continue;
				} catch (org.omg.CORBA.portable.ApplicationException _ax) {
					String _id = _ax.getId ();
					throw new org.omg.CORBA.UNKNOWN ("Unexpected UserException : "+_id);
				} finally {
					// Runs on every exit from the remote branch, including retries and errors, and
					// hands the reply stream back to the ORB.
					this._releaseReply (_input);
				}
			} else {
				org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke ("proxy_info", _opsClass);
				// A null ServantObject means the servant can't be used locally this time, so the
				// loop tries again and re-checks _is_local.
				if (_so == null) {
					continue;
				}
				IT_ProxyConsumerOperations _self = (IT_ProxyConsumerOperations)_so.servant;
				try {
					return _self.proxy_info ();
				} finally {
					_servant_postinvoke (_so);
				}
			}
		}
	}
	/**
	 * Resolved once during class initialization. _servant_preinvoke receives this class as the
	 * type the local servant is expected to have.
	 */
	public static final java.lang.Class _opsClass = _IT_ProxyConsumerStub.iTProxyConsumerOperationsClass == null
		? (_IT_ProxyConsumerStub.iTProxyConsumerOperationsClass = _IT_ProxyConsumerStub.classForName ("com.gallerel.corba.IT_NotifyChannelAdmin.IT_ProxyConsumerOperations"))
		: _IT_ProxyConsumerStub.iTProxyConsumerOperationsClass;

	public String proxy_name ()
	{
		// _get_proxy_name
		while (true) {
			if (!_is_local ()) {
				org.omg.CORBA.portable.OutputStream _output = null;
				org.omg.CORBA.portable.InputStream _input = null;
				try {
					_output = this._request ("_get_proxy_name",true);
					_input = this._invoke (_output);
					String _result = _input.read_string ();
					return _result;
				} catch (org.omg.CORBA.portable.RemarshalException _rm) {
					continue;
				} catch (org.omg.CORBA.portable.ApplicationException _ax) {
					String _id = _ax.getId ();
					throw new org.omg.CORBA.UNKNOWN ("Unexpected UserException : "+_id);
				} finally {
					this._releaseReply (_input);
				}
			} else {
				org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke ("proxy_name", _opsClass);
				if (_so == null) {
					continue;
				}
				IT_ProxyConsumerOperations _self = (IT_ProxyConsumerOperations)_so.servant;
				try {
					return _self.proxy_name ();
				} finally {
					_servant_postinvoke (_so);
				}
			}
		}
	}

	public short proxy_type ()
	{
		// _get_proxy_type
		while (true) {
			if (!_is_local ()) {
				org.omg.CORBA.portable.OutputStream _output = null;
				org.omg.CORBA.portable.InputStream _input = null;
				try {
					_output = this._request ("_get_proxy_type",true);
					_input = this._invoke (_output);
					// The proxy type is a short decoded through ProxyTypeHelper rather than by a
					// direct read_short.
					short _result = ProxyTypeHelper.read (_input);
					return _result;
				} catch (org.omg.CORBA.portable.RemarshalException _rm) {
					continue;
				} catch (org.omg.CORBA.portable.ApplicationException _ax) {
					String _id = _ax.getId ();
					throw new org.omg.CORBA.UNKNOWN ("Unexpected UserException : "+_id);
				} finally {
					this._releaseReply (_input);
				}
			} else {
				org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke ("proxy_type", _opsClass);
				if (_so == null) {
					continue;
				}
				IT_ProxyConsumerOperations _self = (IT_ProxyConsumerOperations)_so.servant;
				try {
					return _self.proxy_type ();
				} finally {
					_servant_postinvoke (_so);
				}
			}
		}
	}
}
