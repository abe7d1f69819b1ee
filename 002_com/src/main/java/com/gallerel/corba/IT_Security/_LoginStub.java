/*
 * Forwards login and logout calls for a Login object, either as ORB requests or directly to a
 * colocated servant. Each method loops: when _is_local() is false it marshals the arguments, calls
 * _invoke and reads the reply; otherwise it borrows the servant between _servant_preinvoke and
 * _servant_postinvoke. A RemarshalException restarts the loop. A user exception in the reply
 * becomes SecException when its ID matches, and UNKNOWN otherwise.
 */
package com.gallerel.corba.IT_Security;

import org.omg.CORBA.UNKNOWN;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.RemarshalException;
import org.omg.CORBA.portable.ServantObject;

public class _LoginStub extends ObjectImpl implements Login
{
	/**
	 * Operations interface passed to _servant_preinvoke so the returned servant can be cast to
	 * LoginOperations; it is resolved once, when this class loads.
	 */
	public static final Class _opsClass = _LoginStub.class$("com.gallerel.corba.IT_Security.LoginOperations");

	public String loginUsernamePassword(String username, String password, String realm) throws SecException
	{
		while(true)
		{
			InputStream _in = null;
			try
			{
				if(!_is_local()) 
				{
					// Arguments go out in the order username, password, realm; the server reads
					// them by position, so reordering these writes swaps what it receives.
					OutputStream _out = _request("loginUsernamePassword", true);
					_out.write_string(username);
					_out.write_string(password);
					_out.write_string(realm);
					_in = _invoke(_out);
					String string_result = _in.read_string();
					return string_result;
				} 
				else 
				{
					ServantObject _so = _servant_preinvoke("loginUsernamePassword", _opsClass);
					// A null ServantObject means the colocated servant can't take this call;
					// continue re-runs the loop, which re-checks _is_local() and may go remote
					// instead.
					if(_so == null) { continue; }

					com.gallerel.corba.IT_Security.LoginOperations _localServant = (com.gallerel.corba.IT_Security.LoginOperations) _so.servant;
					try
					{
						return _localServant.loginUsernamePassword(username, password, realm);
					} 
					finally 
					{
						// Pairs every successful preinvoke with a postinvoke even when the servant
						// throws; a SecException from the local call propagates as is, since only
						// _invoke raises ApplicationException.
						_servant_postinvoke(_so);
					}
				}
			} 
			catch(ApplicationException _ax) 
			{
				String _id = _ax.getId();

				// The reply names the thrown user exception by repository ID; only the ID from
				// SecExceptionHelper can be unmarshalled here, so any other ID becomes UNKNOWN
				// carrying that ID.
				if(_id.equals(SecExceptionHelper.id()))
				{
					throw SecExceptionHelper.read(_ax.getInputStream());
				}
				throw new UNKNOWN("Unexpected User Exception;" + _id);
			} 
			catch(RemarshalException _rx) 
			{
				// retry the invocation
			} 
			finally
			{
				// Runs on every exit, retries included, and returns each attempt's reply stream to
				// the ORB; _in is still null if no reply was received.
				_releaseReply(_in);
			}
		}
	}

	public String loginCertificate() throws SecException
	{
		while(true)
		{
			InputStream _in = null;
			try
			{
				if(!_is_local()) 
				{
					OutputStream _out = _request("loginCertificate", true);
					_in = _invoke(_out);
					String _result = _in.read_string();
					return _result;
				} 
				else 
				{
					ServantObject _so = _servant_preinvoke("loginCertificate", _opsClass);
					if(_so == null) { continue; }

					com.gallerel.corba.IT_Security.LoginOperations _localServant = (com.gallerel.corba.IT_Security.LoginOperations) _so.servant;
					try
					{
						return _localServant.loginCertificate();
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
				// retry the invocation
			} 
			finally 
			{
				_releaseReply(_in);
			}
		}
	}

	public String loginAuthToken(String auth_token) throws SecException
	{
		while(true)
		{
			InputStream _in = null;
			try
			{
				if(!_is_local()) 
				{
					OutputStream _out = _request("loginAuthToken",true);
					_out.write_string(auth_token);
					_in = _invoke(_out);
					return _in.read_string();
				} 
				else 
				{
					ServantObject _so = _servant_preinvoke("loginAuthToken", _opsClass);
					if(_so == null) { continue; }

					com.gallerel.corba.IT_Security.LoginOperations _localServant = (com.gallerel.corba.IT_Security.LoginOperations) _so.servant;
					try
					{
						return _localServant.loginAuthToken(auth_token);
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
					throw SecExceptionHelper.read( _ax.getInputStream());
				}
				throw new UNKNOWN("Unexpected User Exception;" + _id);
			} 
			catch(RemarshalException _rx) 
			{ 
				// retry the invocation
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
					// logout has no result, so the reply isn't read; the finally block still
					// releases it.
					return;
				} 
				else 
				{
					ServantObject _so = _servant_preinvoke("logout", _opsClass);
					if(_so == null) { continue; }

					com.gallerel.corba.IT_Security.LoginOperations _localServant = (com.gallerel.corba.IT_Security.LoginOperations) _so.servant;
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
					throw SecExceptionHelper.read( _ax.getInputStream());
				}
				throw new UNKNOWN("Unexpected User Exception;" + _id);
			} 
			catch(RemarshalException _rx) 
			{
				// retry the invocation
			} 
			finally 
			{
				_releaseReply(_in);
			}
		}
	}

	/**
	 * Repository ID reported by _ids(), which the ORB checks when asked whether this reference
	 * supports the Login interface.
	 */
	public static final String _interfaces[] = { "IDL:iona.com/IT_Security/Login:1.0" };
	public String[] _ids()
    {
		return _interfaces;
	}

	/**
	 * Wraps Class.forName and turns ClassNotFoundException into the unchecked NoClassDefFoundError
	 * so it can run in a static field initializer.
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
