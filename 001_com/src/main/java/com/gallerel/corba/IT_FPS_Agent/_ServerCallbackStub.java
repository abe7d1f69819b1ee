/*
 * Client proxy for ServerCallback, whose ping loops until it finishes. If the target is remote, it
 * sends a "ping" request and waits for the empty reply. If the target is colocated, it calls the
 * servant between _servant_preinvoke and _servant_postinvoke. A RemarshalException or a null
 * ServantObject restarts the loop. An ApplicationException becomes CORBA UNKNOWN, since ping
 * declares no user exceptions.
 */
package com.gallerel.corba.IT_FPS_Agent;

/**
 *	Generated from IDL definition of interface "ServerCallback"
 */


public class _ServerCallbackStub
	extends org.omg.CORBA.portable.ObjectImpl
        implements com.gallerel.corba.IT_FPS_Agent.ServerCallback
{

	/**
	 * Resolved once at class initialization and used by _servant_preinvoke to check the local
	 * servant's type.
	 */
	public static final Class _opsClass = _ServerCallbackStub.cachedServerCallbackOperationsClass != null ? _ServerCallbackStub.cachedServerCallbackOperationsClass : (cachedServerCallbackOperationsClass = classForName ("com.gallerel.corba.IT_FPS_Agent.ServerCallbackOperations"));
  public static final java.lang.String[] _interfaces = {
		"IDL:iona.com/IT_FPS_Agent/ServerCallback:1.0"
	};

	public java.lang.String[] _ids ()
	{
		return _interfaces;
	}

  static Class cachedServerCallbackOperationsClass;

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

	public void ping()
	{
		while(true)
		{
			if(!_is_local())
			{
				org.omg.CORBA.portable.OutputStream _output = null;
				org.omg.CORBA.portable.InputStream _input = null;
				try
				{
					// true requests a reply, so ping blocks until the servant has run.
					_output = _request("ping", true);
					_input = _invoke(_output);
					return ;
				}
				catch(final org.omg.CORBA.portable.RemarshalException _exception)
				{
					// The ORB asked for the request to be resent, so the loop builds a new one.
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
				final org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("ping", _opsClass);
				// No local servant is available, so the loop retries and may take the remote path.
				if(_so == null)
					continue;
				final com.gallerel.corba.IT_FPS_Agent.ServerCallbackOperations _self = (com.gallerel.corba.IT_FPS_Agent.ServerCallbackOperations)_so.servant;
				try
				{
					_self.ping();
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
