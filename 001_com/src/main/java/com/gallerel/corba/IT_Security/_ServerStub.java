/*
 * Client proxy for a remote security server offering authenticate, authorize, get_admin and
 * logout. Each method loops until it returns or throws: if the object is remote, it marshals the
 * arguments into a request, invokes it and unmarshals the reply; if it is colocated, it gets the
 * servant from the ORB and calls it directly. A remarshal signal or a null servant sends the loop
 * round again, which re-checks locality.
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
	 * Loaded once through loadClass and cached in serverOperationsClass, then passed to
	 * _servant_preinvoke as the expected servant type for the colocated path.
	 */
	public static final Class _opsClass = (_ServerStub.serverOperationsClass != null) ? _ServerStub.serverOperationsClass : (_ServerStub.serverOperationsClass = _ServerStub.loadClass ("com.gallerel.corba.IT_Security.ServerOperations"));
	/**
	 * Repository ids returned by _ids, which the ORB consults when asked whether this reference
	 * supports a given type.
	 */
	public static final String[] _interfaces =
	{
		"IDL:iona.com/IT_Security/Server:1.0"
	};
	static Class serverOperationsClass;

	public String[] _ids ()
	{
		return _ServerStub._interfaces;
	}

	/**
	 * The credential comes back through the holder, which must be non-null; on the remote path it
	 * is set after the boolean result is read, matching the order of the reply.
	 */
	public boolean authenticate (final String xml_document, final StringHolder xml_credential) throws SecException
	{
		while (true)
		{
			if (! _is_local ())
			{
				OutputStream _output = null;
				InputStream _input = null;

				try
				{
					_output = _request ("authenticate", true);
					_output.write_string (xml_document);
					_input = _invoke (_output);
					final boolean _result = _input.read_boolean ();
					xml_credential.value = _input.read_string ();
					return _result;
				}
				catch (final RemarshalException re)
				{
					// The ORB asked for the request to be marshalled again, so the loop rebuilds
					// and resends it from the start.
					continue;
				}
				catch (final ApplicationException ae)
				{
					final String _exception_id = ae.getId ();

					// SecException is the only declared user exception, so its body is decoded
					// from the reply and thrown typed; any other id becomes UNKNOWN with the id
					// appended.
					if (_exception_id.equals (SecExceptionHelper.id ()))
					{
						throw SecExceptionHelper.read (ae.getInputStream ());
					}
					else
						throw new UNKNOWN ("Unexpected User Exception;" + _exception_id);
				}
				finally
				{
					// Runs on every exit, retries included, so each reply stream goes back to the
					// ORB before the next attempt.
					_releaseReply (_input);
				}
			}
			else
			{
				final ServantObject _so = _servant_preinvoke ("authenticate", _opsClass);
				// A null servant means the ORB will not serve this call locally, so the loop
				// repeats and re-checks _is_local.
				if (_so != null)
				{
					final ServerOperations _self = (ServerOperations) _so.servant;

					try
					{
						return _self.authenticate (xml_document, xml_credential);
					}
					finally
					{
						// Pairs with the preinvoke even when the servant throws.
						_servant_postinvoke (_so);
					}
				}
			}
		}
	}

	public boolean authorize (final String xml_credential, final String xml_resource) throws SecException
	{
		while (true)
		{
			if (! _is_local ())
			{
				OutputStream _output = null;
				InputStream _input = null;

				try
				{
					_output = _request ("authorize", true);
					_output.write_string (xml_credential);
					_output.write_string (xml_resource);
					_input = _invoke (_output);
					final boolean _result = _input.read_boolean ();
					return _result;
				}
				catch (final RemarshalException re)
				{
					continue;
				}
				catch (final ApplicationException ae)
				{
					final String _exception_id = ae.getId ();

					if (_exception_id.equals (SecExceptionHelper.id ()))
					{
						throw SecExceptionHelper.read (ae.getInputStream ());
					}
					else
						throw new UNKNOWN ("Unexpected User Exception;" + _exception_id);
				}
				finally
				{
					_releaseReply (_input);
				}
			}
			else
			{
				final ServantObject _so = _servant_preinvoke ("authorize", _opsClass);
				if (_so != null)
				{
					final ServerOperations _self = (ServerOperations) _so.servant;

					try
					{
						return _self.authorize (xml_credential, xml_resource);
					}
					finally
					{
						_servant_postinvoke (_so);
					}
				}
			}
		}
	}

	static Class loadClass (final String className)
	{
		try
		{
			return Class.forName (className);
		}
		catch (final ClassNotFoundException e)
		{
			// A missing operations class becomes an error, which is raised while initializing
			// _opsClass.
			throw new NoClassDefFoundError (e.getMessage ());
		}
	}

	public Admin get_admin ()
	{
		while (true)
		{
			if (! _is_local ())
			{
				OutputStream _output = null;
				InputStream _input = null;

				try
				{
					_output = _request ("get_admin", true);
					_input = _invoke (_output);
					final Admin _result = AdminHelper.read (_input);
					return _result;
				}
				catch (final RemarshalException re)
				{
					continue;
				}
				catch (final ApplicationException ae)
				{
					final String _exception_id = ae.getId ();

					// get_admin declares no user exceptions, so every application exception id is
					// reported as UNKNOWN.
					throw new UNKNOWN ("Unexpected User Exception;" + _exception_id);
				}
				finally
				{
					_releaseReply (_input);
				}
			}
			else
			{
				final ServantObject _so = _servant_preinvoke ("get_admin", _opsClass);
				if (_so != null)
				{
					final ServerOperations _self = (ServerOperations) _so.servant;

					try
					{
						return _self.get_admin ();
					}
					finally
					{
						_servant_postinvoke (_so);
					}
				}
			}
		}
	}

	public void logout (final String authToken) throws SecException
	{
		while (true)
		{
			if (! _is_local ())
			{
				OutputStream _output = null;
				InputStream _input = null;

				try
				{
					_output = _request ("logout", true);
					_output.write_string (authToken);
					_input = _invoke (_output);
					// logout returns nothing, so a reply without an exception ends the call.
					return;
				}
				catch (final RemarshalException re)
				{
					continue;
				}
				catch (final ApplicationException ae)
				{
					final String _exception_id = ae.getId ();

					if (_exception_id.equals (SecExceptionHelper.id ()))
					{
						throw SecExceptionHelper.read (ae.getInputStream ());
					}
					else
						throw new UNKNOWN ("Unexpected User Exception;" + _exception_id);
				}
				finally
				{
					_releaseReply (_input);
				}
			}
			else
			{
				final ServantObject _so = _servant_preinvoke ("logout", _opsClass);
				if (_so != null)
				{
					final ServerOperations _self = (ServerOperations) _so.servant;

					try
					{
						_self.logout (authToken);
						return;
					}
					finally
					{
						_servant_postinvoke (_so);
					}
				}
			}
		}
	}
}
