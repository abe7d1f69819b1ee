/*
 * Proxy for a Server object offering authenticate, authorize, logout and get_admin, routed through
 * the ORB or directly to a colocated servant. Every method runs the same loop. Remote calls
 * marshal arguments and unmarshal the reply in declared order, while local calls borrow the
 * servant between _servant_preinvoke and _servant_postinvoke. RemarshalException makes the loop
 * send again; SecException is rebuilt from a matching user-exception reply, and other IDs become
 * UNKNOWN.
 */
package com.gallerel.corba.IT_Security;

import org.omg.CORBA.StringHolder;
import org.omg.CORBA.UNKNOWN;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.RemarshalException;
import org.omg.CORBA.portable.ServantObject;

public class _ServerStub extends ObjectImpl implements Server
{
	/**
	 * Passed to _servant_preinvoke so the borrowed servant can be cast to ServerOperations.
	 */
	public static final Class _opsClass = _ServerStub.class$("com.gallerel.corba.IT_Security.ServerOperations");

	public boolean authenticate(String sessionID, StringHolder securityName) throws SecException
	{
		while(true)
		{
			InputStream _in = null; 
			try
			{
				if(!_is_local()) 
				{
					OutputStream _out = _request("authenticate", true);
					_out.write_string(sessionID);
					_in = _invoke(_out);
					// The boolean result precedes the securityName out value in the reply, so
					// these two reads must stay in this order; here the caller's holder is
					// overwritten only on the remote path.
					boolean _result = _in.read_boolean();
					securityName.value = _in.read_string();
					return _result;
				} 
				else 
				{
					ServantObject _so = _servant_preinvoke("authenticate", _opsClass);
					// Null means the colocated servant can't serve this call; the loop restarts
					// and re-checks _is_local().
					if(_so == null)
					{ 
						continue;
					}

					com.gallerel.corba.IT_Security.ServerOperations _localServant = (com.gallerel.corba.IT_Security.ServerOperations)_so.servant;
					try
					{
						return _localServant.authenticate(sessionID, securityName);
					} 
					finally 
					{
						_servant_postinvoke(_so);
					} 
				} 
			} 
			catch(ApplicationException _ax) 
			{
				String _id = _ax.getId();

				// Only the ID from SecExceptionHelper is unmarshalled; any other user exception ID
				// becomes UNKNOWN.
				if(_id.equals(SecExceptionHelper.id())) 
					throw SecExceptionHelper.read(_ax.getInputStream());
				throw new UNKNOWN("Unexpected User Exception;" + _id);
			} 
			catch(RemarshalException _rx) 
			{
			} 
			finally 
			{
				// Releases the reply on every exit, including retries after RemarshalException,
				// whose empty handler lets the loop run again.
				_releaseReply(_in);
			}
		}
	}

	public boolean authorize(String targetName, String application) throws SecException
	{
		while(true)
		{
			InputStream _in = null; 
			try
			{
				if(!_is_local()) 
				{
					OutputStream _out = _request("authorize", true);
					_out.write_string(targetName);
					_out.write_string(application);
					_in = _invoke(_out);
					boolean _result = _in.read_boolean();
					return _result;
				} 
				else 
				{
					ServantObject _so = _servant_preinvoke("authorize", _opsClass);
					if(_so == null)
					{ 
						continue;
					}

					com.gallerel.corba.IT_Security.ServerOperations _localServant = (com.gallerel.corba.IT_Security.ServerOperations)_so.servant;
					try 
					{
						return _localServant.authorize(targetName, application);
					} 
					finally 
					{
						_servant_postinvoke(_so);
					}
				}
			} 
			catch(ApplicationException _ax) 
			{
				String _id = _ax.getId();

				if(_id.equals(SecExceptionHelper.id()))
					throw SecExceptionHelper.read(_ax.getInputStream());
				throw new UNKNOWN("Unexpected User Exception;" + _id);
			} 
			catch(RemarshalException _rx)
			{
			} 
			finally 
			{
				_releaseReply(_in);
			}
		}
	}

	public Admin get_admin()
	{
		while(true)
		{
			InputStream _in = null; 
			try
			{
				if(!_is_local()) 
				{
					OutputStream _out = _request("get_admin", true);
					_in = _invoke(_out);
					// AdminHelper unmarshals the returned object reference and produces an Admin
					// for the caller.
					Admin _result = AdminHelper.read(_in);
					return _result;
				} 
				else 
				{
					ServantObject _so = _servant_preinvoke("get_admin", _opsClass);
					if(_so == null) { 
						continue;
					}

					com.gallerel.corba.IT_Security.ServerOperations _localServant = (com.gallerel.corba.IT_Security.ServerOperations)_so.servant;
					try 
					{
						return _localServant.get_admin();
					} 
					finally 
					{
						_servant_postinvoke(_so);
					} 
				} 
			}
			catch(ApplicationException _ax) 
			{
				String _id = _ax.getId();
				// get_admin declares no user exception, so any ID in the reply is reported as
				// UNKNOWN.
				throw new UNKNOWN("Unexpected User Exception;" + _id);
			} 
			catch(RemarshalException _rx)
			{
			} 
			finally 
			{
				_releaseReply(_in);
			} 
		}
	}

	public void logout(String sessionID) throws SecException
	{
		while(true)
		{
			InputStream _in = null; 
			try
			{
				if(!_is_local()) 
				{
					OutputStream _out = _request("logout", true);
					_out.write_string(sessionID);
					_in = _invoke(_out);
					// There is no result to read; returning still releases the reply in the
					// finally block.
					return;
				} 
				else 
				{
					ServantObject _so = _servant_preinvoke("logout", _opsClass);
					if(_so == null) 
					{
						continue;
					}

					com.gallerel.corba.IT_Security.ServerOperations _localServant = (com.gallerel.corba.IT_Security.ServerOperations) _so.servant;
					try
					{
						_localServant.logout(sessionID);
						return;
					} 
					finally 
					{
						_servant_postinvoke(_so);
					} 
				}
			} 
			catch(ApplicationException _ax) 
			{
				String _id = _ax.getId();

				if(_id.equals(SecExceptionHelper.id()))
				{
					throw SecExceptionHelper.read(_ax.getInputStream());
				}
				throw new UNKNOWN("Unexpected User Exception;" + _id);
			} 
			catch(RemarshalException _rx)
			{
			} 
			finally 
			{
				_releaseReply(_in);
			}
		}
	}

	/**
	 * Repository ID returned by _ids() for the ORB's interface checks on this reference.
	 */
	public static final String _interfaces[] = { "IDL:iona.com/IT_Security/Server:1.0" };
	public String[] _ids()
	{
		return _interfaces;
	}

	/**
	 * Wraps Class.forName and turns ClassNotFoundException into the unchecked NoClassDefFoundError
	 * so the static field above can call it.
	 */
	static Class class$(String s)
	{
		try
		{
			return Class.forName(s);
		} 
		catch(ClassNotFoundException e) 
		{
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
}
