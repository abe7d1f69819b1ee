/*
 * Forwards LifespanPolicy and Policy calls either through the ORB or to a servant in this process,
 * choosing per call with _is_local. The remote path builds a request with _request, sends it with
 * _invoke, decodes any result with a Helper and releases the reply in finally. The local path
 * fetches the servant with _servant_preinvoke, checked against _opsClass, and calls it through
 * LifespanPolicyOperations. A RemarshalException or a null ServantObject restarts the call from
 * the top.
 */
package org.omg.PortableServer;

/**
 * Stub for the LifespanPolicy interface.
 * 
 * <b>IDL:omg.org/PortableServer/LifespanPolicy:1.0</b>
 *
 */
public class _LifespanPolicyStub
        extends org.omg.CORBA.portable.ObjectImpl
        implements org.omg.PortableServer.LifespanPolicy, org.omg.CORBA.Policy
{

	public int policy_type()
	{
		// The test runs on every call, so the same stub takes the remote or the colocated path
		// according to the delegate's answer at that moment.
		if (!this._is_local())
		{
			org.omg.CORBA.portable.InputStream _in = null;
			try
			{
				// policy_type is an IDL attribute, so its operation name on the wire is
				// "_get_policy_type"; true asks for a reply, which _invoke returns as a stream.
				org.omg.CORBA.portable.OutputStream _out =
				        _request("_get_policy_type", true);
				_in = _invoke(_out);
				int __result = org
				        .omg.CORBA.PolicyTypeHelper.read(_in);
				return __result;
			}
			catch (org.omg.CORBA.portable.RemarshalException _rx)
			{
				// The ORB wants the request sent again; restarting also repeats the locality test.
				return policy_type(); // Try again.
			}
			catch (org.omg.CORBA.portable.ApplicationException _ax)
			{
				java.lang.String _id = _ax.getId();
				// No user exception is declared for this attribute, so any user exception id in
				// the reply is reported as CORBA UNKNOWN naming that id.
				throw new org.omg.CORBA.UNKNOWN(
			            "Unexpected UserException : " + _id);
			}
			finally
			{
				// _in is still null here when _invoke itself threw.
				_releaseReply(_in);
			}
		}
		// Passing the Operations class lets the delegate check the servant's type before the cast
		// below.
		final org.omg.CORBA.portable.ServantObject _so =
		        _servant_preinvoke("policy_type", _opsClass);
		if (_so == null)
		{
			// Null means no local servant can take this call now; re-entering may then go the
			// remote way.
			return policy_type(); // Try again.
		}
		final org.omg.PortableServer.LifespanPolicyOperations _self =
		        (org.omg.PortableServer.LifespanPolicyOperations) _so.servant;
		try
		{
			return _self.policy_type();
		}
		finally
		{
			_servant_postinvoke(_so);
		}
	}

	public org.omg.CORBA.Policy copy()
	{
		org.omg.CORBA.Policy __result = null;
		if (!this._is_local())
		{
			org.omg.CORBA.portable.InputStream _in = null;
			try
			{
				org.omg.CORBA.portable.OutputStream _out =
				        _request("copy", true);
				_in = _invoke(_out);
				__result = org.omg.CORBA.PolicyHelper
				        .read(_in);
				return __result;
			}
			catch (org.omg.CORBA.portable.RemarshalException _rx)
			{
				return copy(); // Try again.
			}
			catch (org.omg.CORBA.portable.ApplicationException _ax)
			{
				java.lang.String _id = _ax.getId();
				throw new org.omg.CORBA.UNKNOWN(
			            "Unexpected User Exception;" + _id);
			}
			finally
			{
				_releaseReply(_in);
			}
		}
		final org.omg.CORBA.portable.ServantObject _so =
		        _servant_preinvoke("copy", _opsClass);
		if (_so == null)
		{
			return copy(); // Try again.
		}
		final org.omg.PortableServer.LifespanPolicyOperations _self =
		        (org.omg.PortableServer.LifespanPolicyOperations) _so.servant;
		try
		{
			return _self.copy();
		}
		finally
		{
			_servant_postinvoke(_so);
		}
	}

	public void destroy()
	{
		if (!this._is_local())
		{
			org.omg.CORBA.portable.InputStream _in = null;
			try
			{
				org.omg.CORBA.portable.OutputStream _out =
				        _request("destroy", true);
				_in = _invoke(_out);
				// destroy has no result, so the reply is only awaited and then released in
				// finally.
				return;
			}
			catch (org.omg.CORBA.portable.RemarshalException _rx)
			{
				destroy(); // Try again.
				// Without this return the catch would fall through past the remote block and run
				// destroy a second time on the local path.
				return;
			}
			catch (org.omg.CORBA.portable.ApplicationException _ax)
			{
				java.lang.String _id = _ax.getId();
				throw new org.omg.CORBA.UNKNOWN(
			            "Unexpected User Exception;" + _id);
			}
			finally
			{
				_releaseReply(_in);
			}
		}
		final org.omg.CORBA.portable.ServantObject _so =
		        _servant_preinvoke("destroy", _opsClass);
		if (_so == null)
		{
			destroy(); // Try again.
			return;
		}
		final org.omg.PortableServer.LifespanPolicyOperations _self =
		        (org.omg.PortableServer.LifespanPolicyOperations) _so.servant;
		try
		{
			_self.destroy();
		}
		finally
		{
			_servant_postinvoke(_so);
		}
	}

	public org.omg.PortableServer.LifespanPolicyValue value()
	{
		org.omg.PortableServer.LifespanPolicyValue __result = null;
		if (!this._is_local())
		{
			org.omg.CORBA.portable.InputStream _in = null;
			try
			{
				org.omg.CORBA.portable.OutputStream _out =
				        _request("_get_value", true);
				_in = _invoke(_out);
				__result =
				        org.omg.PortableServer.LifespanPolicyValueHelper.read(
				                _in);
				return __result;
			}
			catch (org.omg.CORBA.portable.RemarshalException _rx)
			{
				return value(); // Try again.
			}
			catch (org.omg.CORBA.portable.ApplicationException _ax)
			{
				java.lang.String _id = _ax.getId();
				throw new org.omg.CORBA.UNKNOWN(
			            "Unexpected UserException : " + _id);
			}
			finally
			{
				_releaseReply(_in);
			}
		}
		final org.omg.CORBA.portable.ServantObject _so =
		        _servant_preinvoke("value", _opsClass);
		if (_so == null)
		{
			return value(); // Try again.
		}
		final org.omg.PortableServer.LifespanPolicyOperations _self =
		        (org.omg.PortableServer.LifespanPolicyOperations) _so.servant;
		try
		{
			return _self.value();
		}
		finally
		{
			_servant_postinvoke(_so);
		}
	}

	public java.lang.String[] _ids()
	{
		return _interfaces;
	}

	/**
	 * Runs at class initialization, when cachedOpsClass, declared later, still holds its default
	 * null, so loadClass runs and its result is stored in both fields.
	 */
	public final static java.lang.Class _opsClass =
	        _LifespanPolicyStub.cachedOpsClass == null
	                ? (_LifespanPolicyStub.cachedOpsClass = loadClass(
	                        "org.omg.PortableServer.LifespanPolicyOperations"))
	                : _LifespanPolicyStub.cachedOpsClass;

	public final static java.lang.String[] _interfaces =
	{ "IDL:omg.org/PortableServer/LifespanPolicy:1.0",
	        "IDL:omg.org/CORBA/Policy:1.0" };
	static java.lang.Class cachedOpsClass;

	static java.lang.Class loadClass(final java.lang.String clsName)
	{
		try
		{
			return java.lang.Class.forName(clsName);
		}
		catch (final java.lang.ClassNotFoundException ex)
		{
			// An Error is thrown because a checked exception may not escape the initializer of
			// _opsClass.
			throw new java.lang.NoClassDefFoundError(ex.getMessage());
		}
	}
}
