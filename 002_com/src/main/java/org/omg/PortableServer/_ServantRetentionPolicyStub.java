/*
 * Carries ServantRetentionPolicy and Policy calls to their target, sending a request through the
 * ORB when _is_local is false and otherwise invoking a ServantRetentionPolicyOperations servant
 * obtained with _servant_preinvoke. Remote results are read with Helper classes from the reply
 * stream, which finally hands back with _releaseReply. User exceptions in a reply become UNKNOWN.
 * Local calls always end in _servant_postinvoke, and a RemarshalException or a null ServantObject
 * makes the method call itself again.
 */
package org.omg.PortableServer;

/**
 * Stub for the ServantRetentionPolicy interface.
 * 
 * <b>IDL:omg.org/PortableServer/ServantRetentionPolicy:1.0</b>
 *
 */
public class _ServantRetentionPolicyStub
        extends org.omg.CORBA.portable.ObjectImpl
        implements org.omg.PortableServer.ServantRetentionPolicy,
                org.omg.CORBA.Policy
{

	public int policy_type()
	{
		// Evaluated per call, so remote and colocated dispatch can alternate on one stub.
		if (!this._is_local())
		{
			org.omg.CORBA.portable.InputStream _in = null;
			try
			{
				// The attribute getter travels as "_get_policy_type", and true means the caller
				// waits for a reply.
				org.omg.CORBA.portable.OutputStream _out =
				        _request("_get_policy_type", true);
				_in = _invoke(_out);
				int __result = org
				        .omg.CORBA.PolicyTypeHelper.read(_in);
				return __result;
			}
			catch (org.omg.CORBA.portable.RemarshalException _rx)
			{
				// The ORB asks for a resend; the new call redoes the locality test and the
				// request.
				return policy_type(); // Try again.
			}
			catch (org.omg.CORBA.portable.ApplicationException _ax)
			{
				java.lang.String _id = _ax.getId();
				// With no declared user exceptions, the reply's exception id survives only in the
				// UNKNOWN message.
				throw new org.omg.CORBA.UNKNOWN(
			            "Unexpected UserException : " + _id);
			}
			finally
			{
				// Runs on every exit; _in is null if _invoke threw before returning a stream.
				_releaseReply(_in);
			}
		}
		// The servant is checked against _opsClass by the delegate before the cast that follows.
		final org.omg.CORBA.portable.ServantObject _so =
		        _servant_preinvoke("policy_type", _opsClass);
		if (_so == null)
		{
			// No local servant is offered; the recursive call can take the remote branch instead.
			return policy_type(); // Try again.
		}
		final org.omg.PortableServer.ServantRetentionPolicyOperations _self =
		        (org.omg.PortableServer.ServantRetentionPolicyOperations) _so.servant;
		try
		{
			return _self.policy_type();
		}
		finally
		{
			// Pairs with _servant_preinvoke even when the servant throws.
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
				// The reply holds an object reference, which PolicyHelper decodes as a Policy.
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
		final org.omg.PortableServer.ServantRetentionPolicyOperations _self =
		        (org.omg.PortableServer.ServantRetentionPolicyOperations) _so.servant;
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
				return;
			}
			catch (org.omg.CORBA.portable.RemarshalException _rx)
			{
				destroy(); // Try again.
				// Stops the completed retry from falling through to the local branch and calling
				// destroy again.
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
		final org.omg.PortableServer.ServantRetentionPolicyOperations _self =
		        (org.omg.PortableServer.ServantRetentionPolicyOperations) _so.servant;
		try
		{
			_self.destroy();
		}
		finally
		{
			_servant_postinvoke(_so);
		}
	}

	public org.omg.PortableServer.ServantRetentionPolicyValue value()
	{
		org.omg.PortableServer.ServantRetentionPolicyValue __result = null;
		if (!this._is_local())
		{
			org.omg.CORBA.portable.InputStream _in = null;
			try
			{
				org.omg.CORBA.portable.OutputStream _out =
				        _request("_get_value", true);
				_in = _invoke(_out);
				// The enum in the reply is decoded by ServantRetentionPolicyValueHelper.
				__result =
				        org.omg.PortableServer.ServantRetentionPolicyValueHelper
				                .read(_in);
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
		final org.omg.PortableServer.ServantRetentionPolicyOperations _self =
		        (org.omg.PortableServer.ServantRetentionPolicyOperations) _so.servant;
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
		// The shared static array is returned itself, not a copy.
		return _interfaces;
	}

	/**
	 * At class initialization cachedOpsClass, declared below, still has its default null, so
	 * loadClass runs and its result fills both fields.
	 */
	public final static java.lang.Class _opsClass =
	        _ServantRetentionPolicyStub.cachedOpsClass == null
	                ? (_ServantRetentionPolicyStub.cachedOpsClass = loadClass(
	                        "org.omg.PortableServer.ServantRetentionPolicyOperations"))
	                : _ServantRetentionPolicyStub.cachedOpsClass;

	/**
	 * Most specific repository id first, then the inherited CORBA Policy id.
	 */
	public final static java.lang.String[] _interfaces =
	{ "IDL:omg.org/PortableServer/ServantRetentionPolicy:1.0",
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
			// Rethrown as an Error because a checked exception cannot leave the static initializer
			// of _opsClass.
			throw new java.lang.NoClassDefFoundError(ex.getMessage());
		}
	}
}
