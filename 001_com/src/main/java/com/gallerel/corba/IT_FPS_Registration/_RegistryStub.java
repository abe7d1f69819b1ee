/*
 * Client-side proxy for the Registry interface, which registers and unregisters proxies. Each
 * operation runs in a loop. When the target is remote, it marshals the arguments into a request,
 * invokes it and unmarshals the reply. When the target is colocated, it calls the servant directly
 * through RegistryOperations. The loop repeats on a RemarshalException or when no local servant is
 * handed out, and each reply stream or servant is released in a finally block.
 */
package com.gallerel.corba.IT_FPS_Registration;

import com.gallerel.corba.IT_FPS_Agent.ServerCallback;
import com.gallerel.corba.IT_FPS_Agent.ServerCallbackHelper;

import org.omg.CORBA.UNKNOWN;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.RemarshalException;
import org.omg.CORBA.portable.ServantObject;

public class _RegistryStub
	extends org.omg.CORBA.portable.ObjectImpl
	implements Registry
{
	static Class registryOperationsClass;

	/**
	 * registryOperationsClass is still null when this initializer runs, so loadClass executes
	 * during class initialization, and a missing class surfaces as NoClassDefFoundError.
	 */
	public static final Class _opsClass =(registryOperationsClass != null ? registryOperationsClass : (registryOperationsClass = loadClass("com.gallerel.corba.IT_FPS_Registration.RegistryOperations")));
	public String[] _ids()
	{
		// Returns the shared static array itself.
		return _interfaces; 
	}

	public static final String[] _interfaces =
	{
		"IDL:iona.com/IT_FPS_Registration/Registry:1.0",
	};

	static Class loadClass(String className)
	{
		try
		{
			return Class.forName(className);
		}
		catch(final ClassNotFoundException err)
		{
			throw new NoClassDefFoundError(err.getMessage());
		}
	}

	// constructors
	public _RegistryStub()
	{
	}
	public com.gallerel.corba.IT_FPS_Registration.ProxyInfo register_proxy(boolean ephemeral, com.gallerel.corba.IT_FPS_Registration.ServerInfo server_info, com.gallerel.corba.IT_FPS_Agent.ServerCallback server_callback)
	{
		while(true)
		{
			// The local check is repeated on every pass, so a retry can switch between the remote
			// and colocated paths.
			if(!_is_local())
			{
				OutputStream _output = null;
				InputStream _input = null;
				
				try
				{
					// The true flag asks for a reply. Arguments are then written in parameter
					// order: ephemeral, server_info, server_callback.
					_output = this._request("register_proxy", true);
					_output.write_boolean(ephemeral);
					ServerInfoHelper.write(_output, server_info);
					com.gallerel.corba.IT_FPS_Agent.ServerCallbackHelper.write(_output, server_callback);
					_input = this._invoke(_output);
					final com.gallerel.corba.IT_FPS_Registration.ProxyInfo _result = ProxyInfoHelper.read(_input);
					return _result;
				}
				catch(final RemarshalException _ex)
				{
				}
				catch(final ApplicationException _ax)
				{
					// Any user-exception reply is surfaced as UNKNOWN carrying its repository id,
					// because this stub maps no user exceptions.
					final String _exception_id = _ax.getId();
					
					throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
				}
				finally
				{
					// Runs on every exit, including the empty RemarshalException path that falls
					// through to another loop pass. _input is still null if the failure happened
					// before _invoke returned.
					this._releaseReply(_input);
				}
			}
			else
			{
				final org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("register_proxy", _opsClass);
				if(_so == null)
				{
					// A null ServantObject means the local servant cannot be used right now, so
					// the loop retries and re-checks whether the target is local.
					continue;
				}
				
				final RegistryOperations _self = (RegistryOperations)_so.servant;
				
				try
				{
					return _self.register_proxy(ephemeral, server_info, server_callback);
				}
				finally
				{
					// Pairs with the successful preinvoke even when the servant call throws.
					_servant_postinvoke(_so);
				}
			}
		}
	}

	public boolean unregister_proxy(com.gallerel.corba.IT_FPS_Registration.ProxyInfo proxy_info)
	{
		while(true)
		{
			if(!_is_local())
			{
				OutputStream _output = null;
				InputStream _input = null;
				
				try
				{
					_output = this._request("unregister_proxy", true);
					ProxyInfoHelper.write(_output, proxy_info);
					_input = this._invoke(_output);
					// The reply body is a single boolean, read directly from the stream.
					final boolean _result = _input.read_boolean();
					return _result;
				}
				catch(final RemarshalException _ex)
				{
				}
				catch(final ApplicationException _ax)
				{
					final String _exception_id = _ax.getId();
					
					throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
				}
				finally
				{
					this._releaseReply(_input);
				}
			}
			else
			{
				final org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("unregister_proxy", _opsClass);
				if(_so == null)
				{
					continue;
				}
				
				final RegistryOperations _self = (RegistryOperations)_so.servant;
				
				try
				{
					return _self.unregister_proxy(proxy_info);
				}
				finally
				{
					_servant_postinvoke(_so);
				}
			}
		}
	}

}
