/*
 * Client-side proxy for the ServerValidator interface. Each of its three operations either
 * marshals its arguments into a CORBA request and sends it through the ORB, or, when the servant
 * is collocated, calls it directly through the operations interface. Both paths sit inside an
 * endless do-while that is left only by return, break or an exception, so a remarshal request or a
 * refused local preinvoke restarts the call. User exceptions in replies are matched by repository
 * id and rethrown as the declared typed exception, and results come back through holder objects.
 */
package com.gallerel.corba.IT_ServerLocation;

import com.gallerel.corba.IT_PersistentServer.DynamicRegistrationNotAllowed;
import com.gallerel.corba.IT_PersistentServer.DynamicRegistrationNotAllowedHelper;
import com.gallerel.corba.IT_PersistentServer.EndpointReplicaId;
import com.gallerel.corba.IT_PersistentServer.EndpointReplicaIdHelper;
import com.gallerel.corba.IT_PersistentServer.InvalidOrbName;
import com.gallerel.corba.IT_PersistentServer.InvalidOrbNameHelper;
import com.gallerel.corba.IT_PersistentServer.OrbInWrongProcess;
import com.gallerel.corba.IT_PersistentServer.OrbInWrongProcessHelper;
import com.gallerel.corba.IT_PersistentServer.OrbNameExist;
import com.gallerel.corba.IT_PersistentServer.OrbNameExistHelper;
import com.gallerel.corba.IT_PersistentServer.OrbNameNotExist;
import com.gallerel.corba.IT_PersistentServer.OrbNameNotExistHelper;
import com.gallerel.corba.IT_PersistentServer.ProcessExist;
import com.gallerel.corba.IT_PersistentServer.ProcessExistHelper;
import com.gallerel.corba.IT_PersistentServer.ProcessInWrongNodeDaemon;
import com.gallerel.corba.IT_PersistentServer.ProcessInWrongNodeDaemonHelper;
import com.gallerel.corba.IT_PersistentServer.ProcessNotExist;
import com.gallerel.corba.IT_PersistentServer.ProcessNotExistHelper;
import com.gallerel.corba.IT_PersistentServer.WrongType;
import com.gallerel.corba.IT_PersistentServer.WrongTypeHelper;

import org.omg.CORBA.UNKNOWN;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.RemarshalException;
import org.omg.CORBA.portable.ServantObject;

/**
 * Inherits the delegate-backed request, invoke and local-servant hooks from ObjectImpl and keeps
 * no state beyond the two static fields at the end.
 */
public class _ServerValidatorStub extends ObjectImpl
	implements ServerValidator
{

	/**
	 * Sends the endpoint id, process name and ORB name, and on success stores the returned object
	 * reference in objref.value; on the local path the servant fills objref itself.
	 */
	public void validate_endpoint(EndpointReplicaId epid, String process_name, String ORB_name, org.omg.CORBA.ObjectHolder objref)
		throws DynamicRegistrationNotAllowed, WrongType, InvalidOrbName, OrbNameNotExist, OrbInWrongProcess, ProcessNotExist, ProcessInWrongNodeDaemon
	{
		do
		{
			// Collocation is rechecked on every pass of the loop, so a retry can switch between
			// the remote and local paths.
			if(!_is_local()) // servant is not local;
			{
				final String	_opName = "validate_endpoint";
				InputStream _is = null;
				try
				{
					// Passing true asks for a reply, which is needed because the operation returns
					// data and may raise user exceptions.
					OutputStream _os = _request(_opName, true);
					// Arguments are written in the IDL parameter order because the server reads
					// them positionally.
					EndpointReplicaIdHelper.write(_os,epid);
					_os.write_string(process_name);
					_os.write_string(ORB_name);
					_is = _invoke(_os);
					// The return inside the try still runs the finally block, so the reply stream
					// is released before the caller gets the result.
					objref.value = _is.read_Object();
					return;
				}
				catch( ApplicationException _apex )
				{
					// Each Helper reads the body of its exception from the stream that the
					// ApplicationException carries.
					String _exId = _apex.getId();
					if ( _exId.equals(DynamicRegistrationNotAllowedHelper.id()) )
					{
						throw DynamicRegistrationNotAllowedHelper.read(_apex.getInputStream());
					}
					else if ( _exId.equals( WrongTypeHelper.id() ) )
					{ 
						throw WrongTypeHelper.read(_apex.getInputStream());
					}
					else if ( _exId.equals( InvalidOrbNameHelper.id() ) )
					{
						throw InvalidOrbNameHelper.read(_apex.getInputStream());
					}
					else if ( _exId.equals( OrbNameNotExistHelper.id() ) )
					{
						throw OrbNameNotExistHelper.read(_apex.getInputStream());
					}
					else if ( _exId.equals( OrbInWrongProcessHelper.id() ) )
					{
						throw OrbInWrongProcessHelper.read(_apex.getInputStream());
					}
					else if ( _exId.equals( ProcessNotExistHelper.id() ) )
					{
						throw ProcessNotExistHelper.read(_apex.getInputStream());
					}
					else if ( _exId.equals( ProcessInWrongNodeDaemonHelper.id() ) )
					{
						throw ProcessInWrongNodeDaemonHelper.read( _apex.getInputStream() );
					}
					// An id outside the throws clause cannot be raised as a checked exception, so
					// it becomes the unchecked UNKNOWN system exception carrying the id.
					throw new UNKNOWN( "Unexpected User Exception;" + _exId);
				}
				catch( RemarshalException _rmex )
				{
					// The ORB has asked for the request to be sent again; continue re-enters the
					// loop and marshals every argument from scratch.
					continue; // Remarshal the method.
				}
				finally
				{
					// Runs on return, on exceptions and before a retry, so any reply stream
					// obtained from _invoke is handed back to the ORB; _is is still null if
					// _invoke never returned.
					_releaseReply(_is);
				}
			}
			else
			{
				// A null result means the collocated servant cannot be used now, and continue
				// retries the whole call.
				ServantObject	_so = _servant_preinvoke( "validate_endpoint", _opsClass );
				if ( _so == null )
				{
					continue;
				}
				// The local path has no catch, so exceptions thrown by the servant reach the
				// caller unchanged.
				ServerValidatorOperations	__servant = (ServerValidatorOperations)_so.servant;
				try
				{
					__servant.validate_endpoint( epid, process_name, ORB_name, objref );
				}
				finally
				{
					// Postinvoke must pair with each successful preinvoke, hence finally.
					_servant_postinvoke( _so );
				}
			}
			// Only the local path reaches here; the remote path leaves by return or an exception.
			break; // Leave the retry loop.
		} // While loop.
		while ( true );
	}

	/**
	 * Same pattern as validate_endpoint with two string arguments; the IIOP address comes back in
	 * iiop_address.value.
	 */
	public void validate_process_orb(String process_name, String ORB_name, org.omg.CORBA.StringHolder iiop_address)
		throws OrbNameNotExist, ProcessNotExist, ProcessInWrongNodeDaemon
	{
		do
		{
			if(!_is_local()) // servant is not local;
			{
				final String	_opName = "validate_process_orb";
				InputStream _is = null;
				try
				{
					OutputStream _os = _request(_opName, true);
					_os.write_string(process_name);
					_os.write_string(ORB_name);
					_is = _invoke(_os);
					iiop_address.value = _is.read_string();
					return;
				}
				catch(ApplicationException _apex)
				{
					String _exId = _apex.getId();
					if(_exId.equals(OrbNameNotExistHelper.id()))
					{
						throw OrbNameNotExistHelper.read(_apex.getInputStream());
					}
					else if (_exId.equals(ProcessNotExistHelper.id()))
					{
						throw ProcessNotExistHelper.read( _apex.getInputStream() );
					}
					else if (_exId.equals(ProcessInWrongNodeDaemonHelper.id()))
					{
						throw ProcessInWrongNodeDaemonHelper.read( _apex.getInputStream() );
					}
					throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _exId);
				}
				catch(RemarshalException _RMEX) 
				{
					continue; // Remarshal the method.
				}
				finally 
				{
					_releaseReply(_is);
				}
			}
			else
			{
				ServantObject	_OBS = _servant_preinvoke("validate_process_orb", _opsClass);
				if(_OBS == null)
				{
					continue;
				}
				ServerValidatorOperations	_servant = (ServerValidatorOperations) _OBS.servant;
				try
				{
					_servant.validate_process_orb(process_name,ORB_name,iiop_address);
				}
				finally
				{
					_servant_postinvoke(_OBS);
				}
			}
			break;
		}
		while(true);
	}

	/**
	 * Sends three strings and reads no result; ProcessExist and OrbNameExist are the only user
	 * exceptions mapped, any other id becomes UNKNOWN.
	 */
	public void register_process_orb(String process_name, String ORB_name, String iiop_address)
		throws ProcessExist, OrbNameExist
	{
		do
		{
			if(!_is_local()) // servant is not local;
			{
				final String	_opName = "register_process_orb";
				InputStream _is = null;
				try
				{
					OutputStream _os = _request(_opName, true);
					_os.write_string(process_name);
					_os.write_string(ORB_name);
					_os.write_string(iiop_address);
					// The reply stream is kept only so finally can release it; nothing is read
					// from it.
					_is = _invoke(_os);
					return;
				}
				catch(ApplicationException _apex)
				{
					String _exId = _apex.getId();
					if ( _exId.equals(ProcessExistHelper.id()) )
					{
						throw ProcessExistHelper.read( _apex.getInputStream() );
					}
					else if(_exId.equals(OrbNameExistHelper.id()))
					{
						throw OrbNameExistHelper.read( _apex.getInputStream() );
					}
					throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _exId);
				}
				catch(RemarshalException _RMEX) // Remarshal the method.
				{
					continue;
				}
				finally
				{
					_releaseReply(_is);
				}
			}
			else // servant is local.
			{
				ServantObject	_OBS = _servant_preinvoke( "register_process_orb", _opsClass );
				if(_OBS == null) // retry the call
				{
					continue;
				}
				ServerValidatorOperations	_servant = (ServerValidatorOperations) _OBS.servant;
				try
				{
					_servant.register_process_orb(process_name, ORB_name, iiop_address);
				}
				finally 
				{
					_servant_postinvoke(_OBS);
				}
			}
			break;
		}
		while(true);
	}

	/**
	 * Returns the static array below, which holds a single repository id.
	 */
	public String[] _ids()
	{
		return _interfaces;
	}

	/**
	 * Passed to _servant_preinvoke so that a collocated servant is used only when it implements
	 * ServerValidatorOperations.
	 */
	public final static Class _opsClass = ServerValidatorOperations.class;
	public final static String[] _interfaces = new String[]
	{
		"IDL:IT_ServerLocation/ServerValidator:1.0"
	};
}
