/*
 * Client proxy for the Manager interface. Each operation loops until it finishes. When the target
 * is not colocated, it marshals a request, invokes it, decodes the reply and releases the reply
 * stream. When the target is colocated, it calls the servant directly between _servant_preinvoke
 * and _servant_postinvoke. A RemarshalException, or a null ServantObject, restarts the loop.
 * Neither operation declares user exceptions, so any ApplicationException is rethrown as CORBA
 * UNKNOWN carrying the exception's repository id.
 */
package com.gallerel.corba.IT_FPS_Admin;

/**
 *	Generated from IDL definition of interface "Manager"
 */


public class _ManagerStub
	extends org.omg.CORBA.portable.ObjectImpl
        implements com.gallerel.corba.IT_FPS_Admin.Manager
{

	/**
	 * Resolved once at class initialization and passed to _servant_preinvoke as the type the local
	 * servant must implement.
	 */
	public static final Class _opsClass = _ManagerStub.cachedManagerOperationsClass != null ? _ManagerStub.cachedManagerOperationsClass : (cachedManagerOperationsClass = classForName ("com.gallerel.corba.IT_FPS_Admin.ManagerOperations"));
    /**
     * Repository ids returned by _ids(), which the ORB uses for type checks such as _is_a.
     */
    public static final java.lang.String[] _interfaces = {
		"IDL:iona.com/IT_FPS_Admin/Manager:1.0"
	};

	public java.lang.String[] _ids ()
	{
		return _interfaces;
	}

    static Class cachedManagerOperationsClass;

    /**
     * Wraps ClassNotFoundException in the unchecked NoClassDefFoundError, so the call can be used
     * in the static field initializer above.
     */
    static Class classForName (String className)
    {
        try
        {
            return Class.forName (className);
        }
        catch (ClassNotFoundException ex)
        {
            throw new NoClassDefFoundError(ex.getMessage());
        }
    }

	public com.gallerel.corba.IT_FPS_Admin.ProxyRegistryInfo proxy_registry_info()
	{
		while(true)
		{
			if(!_is_local())
			{
				org.omg.CORBA.portable.OutputStream _output = null;
				org.omg.CORBA.portable.InputStream _input = null;
				try
				{
					// The _get_ prefix is the operation name CORBA uses for reading an IDL
					// attribute; true requests a reply.
					_output = _request("_get_proxy_registry_info", true);
					_input = _invoke(_output);
					final com.gallerel.corba.IT_FPS_Admin.ProxyRegistryInfo _result = com.gallerel.corba.IT_FPS_Admin.ProxyRegistryInfoHelper.read(_input);
					return _result;
				}
				catch(final org.omg.CORBA.portable.RemarshalException _exception)
				{
					// The ORB asked for the request to be sent again, so the loop rebuilds it from
					// scratch.
					continue;
				}
				catch(final org.omg.CORBA.portable.ApplicationException _exception)
				{
					final String _exception_id = _exception.getId();
					throw new org.omg.CORBA.UNKNOWN("Unexpected UserException : " + _exception_id);
				}
				finally
				{
					// Runs on return, continue and throw alike; _input is still null if _invoke
					// did not return.
					_releaseReply(_input);
				}
			}
			else
			{
				final org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("proxy_registry_info", _opsClass);
				// A null result means the servant cannot be used locally right now, so the loop
				// checks _is_local again.
				if(_so == null)
					continue;
				final com.gallerel.corba.IT_FPS_Admin.ManagerOperations _self = (com.gallerel.corba.IT_FPS_Admin.ManagerOperations)_so.servant;
				try
				{
					return _self.proxy_registry_info();
				}
				finally
				{
					_servant_postinvoke(_so);
				}
			}
		}
	}

	public void shutdown()
	{
		while(true)
		{
			if(!_is_local())
			{
				org.omg.CORBA.portable.OutputStream _output = null;
				org.omg.CORBA.portable.InputStream _input = null;
				try
				{
					// A reply is requested even though none is read, so the call waits until the
					// server has processed shutdown.
					_output = _request("shutdown", true);
					_input = _invoke(_output);
					// The reply carries no result, so nothing is read from _input.
					return ;
				}
				catch(final org.omg.CORBA.portable.RemarshalException _exception)
				{
					continue;
				}
				catch(final org.omg.CORBA.portable.ApplicationException _exception)
				{
					final String _exception_id = _exception.getId();
					throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _exception_id);
				}
				finally
				{
					_releaseReply(_input);
				}
			}
			else
			{
				final org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("shutdown", _opsClass);
				if(_so == null)
					continue;
				final com.gallerel.corba.IT_FPS_Admin.ManagerOperations _self = (com.gallerel.corba.IT_FPS_Admin.ManagerOperations)_so.servant;
				try
				{
					_self.shutdown();
					return ;
				}
				finally
				{
					_servant_postinvoke(_so);
				}
			}
		}
	}

}
