/*
 * Routes RequestProcessingPolicy and Policy operations to the object behind this reference:
 * through _request and _invoke when it is remote, or directly on a
 * RequestProcessingPolicyOperations servant from _servant_preinvoke when it is colocated. Each
 * remote branch decodes any result with the matching Helper, reports every user exception as
 * UNKNOWN and releases the reply stream. Each local branch brackets the servant call with
 * _servant_postinvoke. Retries after a RemarshalException or a null ServantObject re-enter the
 * same method.
 */
package org.omg.PortableServer;

/**
 * Stub for the RequestProcessingPolicy interface.
 * 
 * <b>IDL:omg.org/PortableServer/RequestProcessingPolicy:1.0</b>
 *
 */
public class _RequestProcessingPolicyStub
        extends org.omg.CORBA.portable.ObjectImpl
        implements org.omg.PortableServer.RequestProcessingPolicy,
                org.omg.CORBA.Policy
{

	public int policy_type()
	{
		// Asked again on every call, so the path can change between calls on one stub.
		if (!this._is_local())
		{
			org.omg.CORBA.portable.InputStream _in = null;
			try
			{
				// Attribute reads use the "_get_" prefix on the wire; true requests a reply.
				org.omg.CORBA.portable.OutputStream _out =
				        _request("_get_policy_type", true);
				_in = _invoke(_out);
				int __result = org
				        .omg.CORBA.PolicyTypeHelper.read(_in);
				return __result;
			}
			catch (org.omg.CORBA.portable.RemarshalException _rx)
			{
				// Resending is requested by the ORB; the recursive call rebuilds the request from
				// scratch.
				return policy_type(); // Try again.
			}
			catch (org.omg.CORBA.portable.ApplicationException _ax)
			{
				java.lang.String _id = _ax.getId();
				// The attribute has no user exceptions, so the id from the reply is only carried
				// in the UNKNOWN message.
				throw new org.omg.CORBA.UNKNOWN(
			            "Unexpected UserException : " + _id);
			}
			finally
			{
				// Returns the reply stream to the ORB on every exit, whether a value was read or
				// an exception was thrown.
				_releaseReply(_in);
			}
		}
		// The operation name and expected Operations class let the delegate decide whether and how
		// the servant can be called in place.
		final org.omg.CORBA.portable.ServantObject _so =
		        _servant_preinvoke("policy_type", _opsClass);
		if (_so == null)
		{
			// Null from _servant_preinvoke means no local dispatch; re-entry checks _is_local
			// again and may take the remote branch.
			return policy_type(); // Try again.
		}
		final org.omg.PortableServer.RequestProcessingPolicyOperations _self =
		        (org.omg.PortableServer.RequestProcessingPolicyOperations) _so.servant;
		try
		{
			return _self.policy_type();
		}
		finally
		{
			// Paired with the successful _servant_preinvoke above, also when the servant throws.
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
				// The reply holds an object reference, decoded as a Policy.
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
		final org.omg.PortableServer.RequestProcessingPolicyOperations _self =
		        (org.omg.PortableServer.RequestProcessingPolicyOperations) _so.servant;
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
				// This return keeps the finished retry from falling through to the local path and
				// calling destroy again.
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
		final org.omg.PortableServer.RequestProcessingPolicyOperations _self =
		        (org.omg.PortableServer.RequestProcessingPolicyOperations) _so.servant;
		try
		{
			_self.destroy();
		}
		finally
		{
			_servant_postinvoke(_so);
		}
	}

	public org.omg.PortableServer.RequestProcessingPolicyValue value()
	{
		org.omg.PortableServer.RequestProcessingPolicyValue __result = null;
		if (!this._is_local())
		{
			org.omg.CORBA.portable.InputStream _in = null;
			try
			{
				org.omg.CORBA.portable.OutputStream _out =
				        _request("_get_value", true);
				_in = _invoke(_out);
				// The enum carried in the reply is decoded by RequestProcessingPolicyValueHelper.
				__result =
				        org.omg.PortableServer.RequestProcessingPolicyValueHelper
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
		final org.omg.PortableServer.RequestProcessingPolicyOperations _self =
		        (org.omg.PortableServer.RequestProcessingPolicyOperations) _so.servant;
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
	 * cachedOpsClass is declared later and so is still null when this initializer runs, which
	 * makes loadClass run once and fill both fields.
	 */
	public final static java.lang.Class _opsClass =
	        _RequestProcessingPolicyStub.cachedOpsClass == null
	                ? (_RequestProcessingPolicyStub.cachedOpsClass = loadClass(
	                        "org.omg.PortableServer.RequestProcessingPolicyOperations"))
	                : _RequestProcessingPolicyStub.cachedOpsClass;

	/**
	 * Most specific repository id first, then the inherited CORBA Policy id.
	 */
	public final static java.lang.String[] _interfaces =
	{ "IDL:omg.org/PortableServer/RequestProcessingPolicy:1.0",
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
			// Turned into an Error so it can leave the static initializer of _opsClass.
			throw new java.lang.NoClassDefFoundError(ex.getMessage());
		}
	}
}
