/*
 * Proxy for a ReplicatedServer object that also carries the ServiceObject identity, routing each
 * call either through the ORB or to a colocated servant. It reads a service ID and pushes
 * replication work, either by source name or as a bulk document buffer. Every method repeats the
 * same retry loop: remote marshal and invoke, or servant preinvoke and postinvoke.
 * RemarshalException sends the loop round again, and SecReplicationException is rebuilt from a
 * matching user-exception reply.
 */
package com.gallerel.corba.IT_Security;

import com.gallerel.corba.IT_ISF.ServiceObject;

import org.omg.CORBA.UNKNOWN;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.RemarshalException;
import org.omg.CORBA.portable.ServantObject;

public class _ReplicatedServerStub extends ObjectImpl implements ReplicatedServer, ServiceObject
{

	public static final Class _opsClass = _ReplicatedServerStub.class$("com.gallerel.corba.IT_Security.ReplicatedServerOperations");

	public String service_id()
	{
		while(true)
		{
			InputStream _in = null;
			try
			{
				if(!_is_local())
				{
					// service_id is read as an attribute, so the remote request uses the accessor
					// name _get_service_id while the local path passes the plain name to
					// _servant_preinvoke.
					OutputStream _out = _request("_get_service_id", true);
					_in = _invoke(_out);
					String _result = _in.read_string();
					return _result;
				} 
				else 
				{
					ServantObject _so = _servant_preinvoke("service_id", _opsClass);
					if(_so == null) 
					{
						continue;
					}

					com.gallerel.corba.IT_Security.ReplicatedServerOperations _localServant = (com.gallerel.corba.IT_Security.ReplicatedServerOperations) _so.servant;
					try
					{
						return _localServant.service_id();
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
				// This accessor declares no user exception, so any ID in the reply is reported as
				// UNKNOWN.
				throw new UNKNOWN("Unexpected UserException : " + _id);
			} 
			catch(RemarshalException _rx) 
			{
			} 
			finally 
			{
				// The RemarshalException handler above has an empty body, so control falls through
				// here and the loop sends the request again; the reply stream from each attempt is
				// released first.
				_releaseReply(_in);
			}
		}
	}

	public void replicate(String srcname) throws SecReplicationException
	{
		while(true)
		{
			InputStream _in = null;
			try
			{
				if(!_is_local()) {
					OutputStream _out = _request("replicate", true);
					_out.write_string(srcname);
					_in = _invoke(_out);
					return;
				} 
				else 
				{
					ServantObject _so = _servant_preinvoke("replicate", _opsClass);
					if(_so == null) { continue; }

					com.gallerel.corba.IT_Security.ReplicatedServerOperations _localServant = (com.gallerel.corba.IT_Security.ReplicatedServerOperations) _so.servant;
					try
					{
						_localServant.replicate(srcname);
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

				// Only the ID from SecReplicationExceptionHelper is recognised; any other user
				// exception ID becomes UNKNOWN.
				if(_id.equals(SecReplicationExceptionHelper.id()))
				{
					throw SecReplicationExceptionHelper.read( _ax.getInputStream());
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

	public void bulk_replicate(byte srcdocs[]) throws SecReplicationException
	{
		while(true)
		{
			InputStream _in = null;
			try
			{
				if(!_is_local()) 
				{
					OutputStream _out = _request("bulk_replicate", true);
					// The byte array goes out through CompressedDocumentsHelper, the marshaller
					// for the declared parameter type.
					CompressedDocumentsHelper.write(_out, srcdocs);
					_in = _invoke(_out);
					return;
				} 
				else 
				{
					ServantObject _so = _servant_preinvoke("bulk_replicate", _opsClass);
					// Null means there is no usable colocated servant for this call; the loop
					// restarts and re-evaluates _is_local().
					if(_so == null) { continue; }

					com.gallerel.corba.IT_Security.ReplicatedServerOperations _localServant = (com.gallerel.corba.IT_Security.ReplicatedServerOperations) _so.servant;
					try
					{
						_localServant.bulk_replicate(srcdocs);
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

				if(_id.equals(SecReplicationExceptionHelper.id()))
				{
					throw SecReplicationExceptionHelper.read(_ax.getInputStream());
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
	 * Two repository IDs, one per implemented interface, so the ORB treats this reference as both
	 * a ReplicatedServer and a ServiceObject.
	 */
	public static final String _interfaces[] = { 
			"IDL:iona.com/IT_Security/ReplicatedServer:1.0",
			"IDL:iona.com/IT_ISF/ServiceObject:1.0"
	};

	public String[] _ids()
	{
		return _interfaces;
	}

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
