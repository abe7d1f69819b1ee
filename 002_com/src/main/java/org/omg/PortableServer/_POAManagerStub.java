/*
 * Forwards POA manager operations either to a remote object through the ORB or to a servant in
 * this process, deciding per call with _is_local. Remote calls marshal their boolean arguments in
 * parameter order, invoke, and turn an AdapterInactive reply back into that exception, while any
 * other user exception becomes UNKNOWN. Colocated calls get a POAManagerOperations servant from
 * _servant_preinvoke and end with _servant_postinvoke in finally. RemarshalException and a null
 * ServantObject both restart the call from the top.
 */
package org.omg.PortableServer;

/**
 * Stub for the POAManager interface.
 * 
 * <b>IDL:omg.org/PortableServer/POAManager:1.0</b>
 *
 */
public class _POAManagerStub extends org.omg.CORBA.portable.ObjectImpl
        implements org.omg.PortableServer.POAManager
{

	public void activate()
	        throws org.omg.PortableServer.POAManagerPackage.AdapterInactive
	{
		if (!this._is_local())
		{
			org.omg.CORBA.portable.InputStream _in = null;
			try
			{
				org.omg.CORBA.portable.OutputStream _out =
				        _request("activate", true);
				// Nothing is read from the reply: activate returns void, and failures arrive as a
				// thrown RemarshalException or ApplicationException rather than through _in.
				_in = _invoke(_out);
				return;
			}
			catch (org.omg.CORBA.portable.RemarshalException _rx)
			{
				// The retry's own return or exception ends this call; the return below keeps
				// execution from falling through to the local path and activating twice.
				activate(); // Try again.
				return;
			}
			catch (org.omg.CORBA.portable.ApplicationException _ax)
			{
				java.lang.String _id = _ax.getId();
				// AdapterInactive is the only user exception declared here, so its repository id
				// is matched and the exception is decoded from the exception's stream and rethrown
				// typed; for example, an id equal to AdapterInactiveHelper.id() yields
				// AdapterInactive, any other id yields UNKNOWN.
				if (_id.equals(
				        org.omg.PortableServer.POAManagerPackage.AdapterInactiveHelper
				                .id()))
				{
					throw org.omg.PortableServer.POAManagerPackage.AdapterInactiveHelper
					        .read(_ax.getInputStream());
				}
				throw new org.omg.CORBA.UNKNOWN(
			            "Unexpected User Exception;" + _id);
			}
			finally
			{
				// On the ApplicationException path _in is still null, since _invoke threw before
				// assigning it.
				_releaseReply(_in);
			}
		}
		final org.omg.CORBA.portable.ServantObject _so =
		        _servant_preinvoke("activate", _opsClass);
		if (_so == null)
		{
			// Re-entering repeats the _is_local test; the return stops this frame from going on to
			// the code below with a null _so.
			activate(); // Try again.
			return;
		}
		final org.omg.PortableServer.POAManagerOperations _self =
		        (org.omg.PortableServer.POAManagerOperations) _so.servant;
		try
		{
			_self.activate();
		}
		finally
		{
			_servant_postinvoke(_so);
		}
	}

	public void hold_requests(final boolean wait_for_completion)
	        throws org.omg.PortableServer.POAManagerPackage.AdapterInactive
	{
		if (!this._is_local())
		{
			org.omg.CORBA.portable.InputStream _in = null;
			try
			{
				org.omg.CORBA.portable.OutputStream _out =
				        _request("hold_requests", true);
				// The flag must be written after _request and before _invoke, as the operation's
				// single argument.
				_out.write_boolean(wait_for_completion);
				_in = _invoke(_out);
				return;
			}
			catch (org.omg.CORBA.portable.RemarshalException _rx)
			{
				hold_requests(wait_for_completion); // Try again.
				return;
			}
			catch (org.omg.CORBA.portable.ApplicationException _ax)
			{
				java.lang.String _id = _ax.getId();
				if (_id.equals(
				        org.omg.PortableServer.POAManagerPackage.AdapterInactiveHelper
				                .id()))
				{
					throw org.omg.PortableServer.POAManagerPackage.AdapterInactiveHelper
					        .read(_ax.getInputStream());
				}
				throw new org.omg.CORBA.UNKNOWN(
			            "Unexpected User Exception;" + _id);
			}
			finally
			{
				_releaseReply(_in);
			}
		}
		final org.omg.CORBA.portable.ServantObject _so =
		        _servant_preinvoke("hold_requests", _opsClass);
		if (_so == null)
		{
			// The same flag is passed on so the retried call carries the caller's argument.
			hold_requests(wait_for_completion); // Try again.
			return;
		}
		final org.omg.PortableServer.POAManagerOperations _self =
		        (org.omg.PortableServer.POAManagerOperations) _so.servant;
		try
		{
			_self.hold_requests(wait_for_completion);
		}
		finally
		{
			_servant_postinvoke(_so);
		}
	}

	public void discard_requests(final boolean wait_for_completion)
	        throws org.omg.PortableServer.POAManagerPackage.AdapterInactive
	{
		if (!this._is_local())
		{
			org.omg.CORBA.portable.InputStream _in = null;
			try
			{
				org.omg.CORBA.portable.OutputStream _out =
				        _request("discard_requests", true);
				// Same single boolean argument as hold_requests, written before the request is
				// sent.
				_out.write_boolean(wait_for_completion);
				_in = _invoke(_out);
				return;
			}
			catch (org.omg.CORBA.portable.RemarshalException _rx)
			{
				discard_requests(wait_for_completion); // Try again.
				return;
			}
			catch (org.omg.CORBA.portable.ApplicationException _ax)
			{
				java.lang.String _id = _ax.getId();
				if (_id.equals(
				        org.omg.PortableServer.POAManagerPackage.AdapterInactiveHelper
				                .id()))
				{
					throw org.omg.PortableServer.POAManagerPackage.AdapterInactiveHelper
					        .read(_ax.getInputStream());
				}
				throw new org.omg.CORBA.UNKNOWN(
			            "Unexpected User Exception;" + _id);
			}
			finally
			{
				_releaseReply(_in);
			}
		}
		final org.omg.CORBA.portable.ServantObject _so =
		        _servant_preinvoke("discard_requests", _opsClass);
		if (_so == null)
		{
			discard_requests(wait_for_completion); // Try again.
			return;
		}
		final org.omg.PortableServer.POAManagerOperations _self =
		        (org.omg.PortableServer.POAManagerOperations) _so.servant;
		try
		{
			_self.discard_requests(wait_for_completion);
		}
		finally
		{
			_servant_postinvoke(_so);
		}
	}

	public void deactivate(
	        final boolean etherealize_objects,
	        final boolean wait_for_completion)
	        throws org.omg.PortableServer.POAManagerPackage.AdapterInactive
	{
		if (!this._is_local())
		{
			org.omg.CORBA.portable.InputStream _in = null;
			try
			{
				org.omg.CORBA.portable.OutputStream _out =
				        _request("deactivate", true);
				// Arguments are marshalled in IDL parameter order, etherealize_objects then
				// wait_for_completion; swapping these writes would make the receiver read each
				// flag as the other.
				_out.write_boolean(etherealize_objects);
				_out.write_boolean(wait_for_completion);
				_in = _invoke(_out);
				return;
			}
			catch (org.omg.CORBA.portable.RemarshalException _rx)
			{
				deactivate(etherealize_objects, wait_for_completion); // Try again.
				return;
			}
			catch (org.omg.CORBA.portable.ApplicationException _ax)
			{
				java.lang.String _id = _ax.getId();
				if (_id.equals(
				        org.omg.PortableServer.POAManagerPackage.AdapterInactiveHelper
				                .id()))
				{
					throw org.omg.PortableServer.POAManagerPackage.AdapterInactiveHelper
					        .read(_ax.getInputStream());
				}
				throw new org.omg.CORBA.UNKNOWN(
			            "Unexpected User Exception;" + _id);
			}
			finally
			{
				_releaseReply(_in);
			}
		}
		final org.omg.CORBA.portable.ServantObject _so =
		        _servant_preinvoke("deactivate", _opsClass);
		if (_so == null)
		{
			deactivate(etherealize_objects, wait_for_completion); // Try again.
			return;
		}
		final org.omg.PortableServer.POAManagerOperations _self =
		        (org.omg.PortableServer.POAManagerOperations) _so.servant;
		try
		{
			// The servant receives the two flags in the order the caller gave them, with no
			// marshalling in between.
			_self.deactivate(etherealize_objects, wait_for_completion);
		}
		finally
		{
			_servant_postinvoke(_so);
		}
	}

	public org.omg.PortableServer.POAManagerPackage.State get_state()
	{
		org.omg.PortableServer.POAManagerPackage.State __result = null;
		if (!this._is_local())
		{
			org.omg.CORBA.portable.InputStream _in = null;
			try
			{
				org.omg.CORBA.portable.OutputStream _out =
				        _request("get_state", true);
				_in = _invoke(_out);
				// StateHelper decodes the manager's state enum from the reply.
				__result = org.omg.PortableServer.POAManagerPackage.StateHelper
				        .read(_in);
				return __result;
			}
			catch (org.omg.CORBA.portable.RemarshalException _rx)
			{
				return get_state(); // Try again.
			}
			catch (org.omg.CORBA.portable.ApplicationException _ax)
			{
				// get_state declares no user exceptions, so unlike the other operations here even
				// an AdapterInactive id is reported as UNKNOWN.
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
		        _servant_preinvoke("get_state", _opsClass);
		if (_so == null)
		{
			return get_state(); // Try again.
		}
		final org.omg.PortableServer.POAManagerOperations _self =
		        (org.omg.PortableServer.POAManagerOperations) _so.servant;
		try
		{
			// Returning inside try still runs _servant_postinvoke after the state value has been
			// obtained.
			return _self.get_state();
		}
		finally
		{
			_servant_postinvoke(_so);
		}
	}

	public java.lang.String[] _ids()
	{
		// Returns the shared static array itself, not a copy.
		return _interfaces;
	}

	/**
	 * During class initialization cachedOpsClass, declared further down, still holds its default
	 * null, so this always loads POAManagerOperations and records it in both fields.
	 */
	public final static java.lang.Class _opsClass =
	        _POAManagerStub.cachedOpsClass == null
	                ? (_POAManagerStub.cachedOpsClass = loadClass(
	                        "org.omg.PortableServer.POAManagerOperations"))
	                : _POAManagerStub.cachedOpsClass;

	/**
	 * The single repository id this reference reports through _ids.
	 */
	public final static java.lang.String[] _interfaces =
	{ "IDL:omg.org/PortableServer/POAManager:1.0" };
	static java.lang.Class cachedOpsClass;

	static java.lang.Class loadClass(final java.lang.String clsName)
	{
		try
		{
			return java.lang.Class.forName(clsName);
		}
		catch (final java.lang.ClassNotFoundException ex)
		{
			// Converted to an Error because the static initializer of _opsClass cannot throw a
			// checked ClassNotFoundException.
			throw new java.lang.NoClassDefFoundError(ex.getMessage());
		}
	}
}
