/*
 * Client-side proxy that turns each security and service-manager call into either a remote request
 * or a direct call on a servant in the same process. Every method runs the same loop. If the
 * reference is not local, it writes the arguments in declared order into a request, invokes it,
 * and reads the reply. If it is local, it asks the ORB for the servant, casts it to the operations
 * interface named by _opsClass and calls it. A RemarshalException or a null servant sends control
 * round the loop to pick the path again, and user exceptions in a reply are rebuilt by their
 * helpers or turned into CORBA UNKNOWN.
 */
package com.gallerel.corba.IT_Security;

/**
 * One stub object serves as any of the five implemented interfaces; the connection details live in
 * the delegate held by ObjectImpl, which _request, _invoke and the servant calls all go through.
 */
public class _Server_MixingStub extends org.omg.CORBA.portable.ObjectImpl implements com.gallerel.corba.IT_Security.Server_Mixing, com.gallerel.corba.IT_ISF.ServiceManager, com.gallerel.corba.IT_Security.ServerAccessDecision, com.gallerel.corba.IT_Security.ReplicatedServer, com.gallerel.corba.IT_Security.Server
{
	/**
	 * Returns the shared static array itself rather than a copy, so every stub of this class
	 * reports the same list.
	 */
	public String[] _ids ()
 {return _interfaces;}

	/**
	 * Passed to each _servant_preinvoke call so the ORB can confirm the local servant supports
	 * this operations interface before the cast that follows.
	 */
	public final static Class _opsClass = com.gallerel.corba.IT_Security.Server_MixingOperations.class;

	/**
	 * Repository IDs that this reference reports as its types, most derived first.
	 */
	public final static String[] _interfaces = { 
		"IDL:iona.com/IT_Security/Server_Mixing:1.0", "IDL:iona.com/IT_ISF/ServiceManager:1.0", "IDL:iona.com/IT_Security/ServerAccessDecision:1.0", "IDL:iona.com/IT_ISF/ServiceObject:1.0", "IDL:iona.com/IT_Security/ReplicatedServer:1.0", "IDL:iona.com/IT_Security/Server:1.0"};

	/**
	 * Two-way call that sends one string and reads a ServiceObject reference from the reply; only
	 * BasicException is passed through as a typed exception.
	 */
	public com.gallerel.corba.IT_ISF.ServiceObject get_service_object (String id)
		throws com.gallerel.corba.IT_ISF.BasicException
		{
			// The loop only ends by returning or throwing; each pass re-checks whether the target
			// is local.
			while ( true )	{
				if ( !_is_local() ) {
					org.omg.CORBA.portable.InputStream _is = null;
					try	{
						// The true flag makes this a two-way request, so _invoke blocks until the
						// reply or an exception comes back.
						org.omg.CORBA.portable.OutputStream _os = _request( "get_service_object", true );
						_os.write_string( id );
						_is = _invoke  (_os);
						return com.gallerel.corba.IT_ISF.ServiceObjectHelper.read (_is);
					} 
					catch (org.omg.CORBA.portable.RemarshalException _rx)
					{}
					catch ( org.omg.CORBA.portable.ApplicationException _ax )
					{
						String _id = _ax.getId ();
						// An ID that matches BasicException is rebuilt from the reply stream and
						// thrown; any other ID becomes UNKNOWN, e.g. ID X gives the message
						// "Unexpected User Exception;X".
						if (_id.equals(com.gallerel.corba.IT_ISF.BasicExceptionHelper.id()))
							throw com.gallerel.corba.IT_ISF.BasicExceptionHelper.read (_ax.getInputStream ());
						else throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _id);
					} 
					finally
					{ _releaseReply(_is); }
				}
				else	{
					// Returns null when the servant cannot be used in-process for this call; the
					// continue then repeats the _is_local test, which may route the call remotely
					// instead.
					org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke( "get_service_object", _opsClass );
					if( _so == null )
						continue;
					com.gallerel.corba.IT_Security.Server_MixingOperations _self = (com.gallerel.corba.IT_Security.Server_MixingOperations) _so.servant;
					// The finally block pairs every successful preinvoke with a postinvoke, even
					// when the servant throws.
					try
					{
						return _self.get_service_object(id);
					}
					
					finally
					{_servant_postinvoke(_so);}
				}
			}
		}
  
	/**
	 * Reads a string attribute of the target, with no arguments sent.
	 */
	public String service_id ()
		{
			while ( true )	{
				if ( !_is_local() ) {
					org.omg.CORBA.portable.InputStream	_is = null;
					try {
						// Under the IDL-to-Java mapping, an attribute read goes on the wire as
						// "_get_" plus the attribute name, while the local branch below passes
						// "service_id" to preinvoke.
						_is = _invoke (_request ("_get_service_id", true));
					return  _is.read_string ();
					}
					catch (org.omg.CORBA.portable.RemarshalException _rx)
					{}
					catch (org.omg.CORBA.portable.ApplicationException _ax) {
						String _id = _ax.getId ();
						// No user exceptions are declared, so every application exception becomes
						// UNKNOWN; this message uses a different wording from the other methods.
						throw new org.omg.CORBA.UNKNOWN ("Unexpected UserException : " + _id);
					} 
					finally {
						_releaseReply (_is);
					}
				}
				else	{
					org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke( "service_id", _opsClass );
					if( _so == null )
						continue;
					com.gallerel.corba.IT_Security.Server_MixingOperations _self = (com.gallerel.corba.IT_Security.Server_MixingOperations) _so.servant;
					try
					{
						return _self.service_id();
					}
					
					finally
					{_servant_postinvoke(_so);}
				}
			}
		}
  
	/**
	 * Sends three strings and an Action, then reads one boolean; the reply carries no declared
	 * user exceptions.
	 */
	public boolean decision_allowed (String pt, String attr, String msg, com.gallerel.corba.IT_SecurityXtras.Action act)
		{
			while ( true )	{
				if ( !_is_local() ) {
					org.omg.CORBA.portable.InputStream _is = null;
					try	{
						org.omg.CORBA.portable.OutputStream _os = _request( "decision_allowed", true );
						_os.write_string( pt );
						_os.write_string( attr );
						_os.write_string( msg );
						// Action has no primitive writer, so its helper encodes it after the three
						// strings; the server must read the fields in this same order.
						com.gallerel.corba.IT_SecurityXtras.ActionHelper.write  (_os, act);
						_is = _invoke  (_os);
						return _is.read_boolean ();
					} 
					catch (org.omg.CORBA.portable.RemarshalException _rx)
					{}
					catch ( org.omg.CORBA.portable.ApplicationException _ax )
					{
						String _id = _ax.getId ();
						throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _id);
					} 
					finally
					{ _releaseReply(_is); }
				}
				else	{
					org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke( "decision_allowed", _opsClass );
					if( _so == null )
						continue;
					com.gallerel.corba.IT_Security.Server_MixingOperations _self = (com.gallerel.corba.IT_Security.Server_MixingOperations) _so.servant;
					try
					{
						return _self.decision_allowed(pt, attr, msg, act);
					}
					
					finally
					{_servant_postinvoke(_so);}
				}
			}
		}
	
	/**
	 * Sends four strings and gets back a boolean plus two strings that are stored in the caller's
	 * holders.
	 */
	public boolean get_acl_policy_data (String ai, String op, String act, String pt,
				org.omg.CORBA.StringHolder acl, org.omg.CORBA.StringHolder priv)
		throws com.gallerel.corba.IT_Security.SecAuthorizationException
		{
			while ( true )	{
				if ( !_is_local() ) {
					org.omg.CORBA.portable.InputStream	_is = null;
					try	{
						org.omg.CORBA.portable.OutputStream _os = _request( "get_acl_policy_data", true );
						_os.write_string( ai );
						_os.write_string( op );
						_os.write_string( act );
						_os.write_string( pt );
						_is = _invoke (_os);
						// The reply is read in the order the server writes it: the boolean result
						// first, then the acl string, then the priv string. Reordering these reads
						// would mismatch the values.
						boolean _rsl = _is.read_boolean ();
						acl.value = _is.read_string ();
						priv.value = _is.read_string ();
						// The holders are set only after all three values are read, so a failure
						// partway through can leave acl filled and priv unchanged.
						return _rsl;
					} 
					catch (org.omg.CORBA.portable.RemarshalException _rx)
					{}
					catch ( org.omg.CORBA.portable.ApplicationException _ax )
					{
						String _id = _ax.getId ();
						if (_id.equals(com.gallerel.corba.IT_Security.SecAuthorizationExceptionHelper.id()))
							throw com.gallerel.corba.IT_Security.SecAuthorizationExceptionHelper.read (_ax.getInputStream ());
						else throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _id);
					} 
					finally
					{ _releaseReply(_is); }
				}
				else	{
					org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke( "get_acl_policy_data", _opsClass );
					if( _so == null )
						continue;
					com.gallerel.corba.IT_Security.Server_MixingOperations _self = (com.gallerel.corba.IT_Security.Server_MixingOperations) _so.servant;
					try
					{
						// On the local path the caller's holders go straight to the servant, which
						// fills them itself.
						return _self.get_acl_policy_data(ai, op, act, pt, acl, priv);
					}
					
					finally
					{_servant_postinvoke(_so);}
				}
			}
		}
		
	/**
	 * One-way in result only: the request is still two-way, so the caller waits and can receive
	 * SecReplicationException.
	 */
	public void replicate (String scen)
		throws com.gallerel.corba.IT_Security.SecReplicationException
		{
			while ( true )	{
				if ( !_is_local() ) {
					org.omg.CORBA.portable.InputStream	_is = null;
					try	{
						org.omg.CORBA.portable.OutputStream	_os = _request( "replicate", true );
						_os.write_string( scen );
						// The reply has no body to read; reaching return means the server reported
						// success.
						_is = _invoke (_os);
						return;
					} 
					catch (org.omg.CORBA.portable.RemarshalException _rx)
					{}
					catch ( org.omg.CORBA.portable.ApplicationException _ax )
					{
						String _id = _ax.getId ();
						if (_id.equals(	com.gallerel.corba.IT_Security.SecReplicationExceptionHelper.id()))
							throw com.gallerel.corba.IT_Security.SecReplicationExceptionHelper.read (_ax.getInputStream ());
						else throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _id);
					} 
					finally
					{ _releaseReply(_is); }
				}
				else	{
					org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke( "replicate", _opsClass );
					if( _so == null )
						continue;
					com.gallerel.corba.IT_Security.Server_MixingOperations _self = (com.gallerel.corba.IT_Security.Server_MixingOperations) _so.servant;
					try
					{
						_self.replicate(scen);
						return;
					}
					
					finally
					{_servant_postinvoke(_so);}
				}
			}
		}
		
	/**
	 * Sends a byte array in one request; failure shows up as SecReplicationException, as in
	 * replicate.
	 */
	public void bulk_replicate (byte[] ds)
		throws com.gallerel.corba.IT_Security.SecReplicationException
		{
			while ( true )	{
				if ( !_is_local() ) {
					org.omg.CORBA.portable.InputStream	_is = null;
					try	{
						org.omg.CORBA.portable.OutputStream	_os = _request( "bulk_replicate", true );
						// The array is encoded by the CompressedDocuments helper rather than by a
						// raw octet write, so both sides must agree on that typedef.
						com.gallerel.corba.IT_Security.CompressedDocumentsHelper.write  (_os, ds);
						_is = _invoke (_os);
						return;
					} 
					catch (org.omg.CORBA.portable.RemarshalException _rx)
					{}
					catch ( org.omg.CORBA.portable.ApplicationException _ax )
					{
						String _id = _ax.getId ();
						if (_id.equals(	com.gallerel.corba.IT_Security.SecReplicationExceptionHelper.id()))
							throw com.gallerel.corba.IT_Security.SecReplicationExceptionHelper.read (_ax.getInputStream ());
						else throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _id);
					} 
					finally
					{ _releaseReply(_is); }
				}
				else	{
					org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke( "bulk_replicate", _opsClass );
					if( _so == null )
						continue;
					com.gallerel.corba.IT_Security.Server_MixingOperations _self = (com.gallerel.corba.IT_Security.Server_MixingOperations) _so.servant;
					try
					{
						_self.bulk_replicate(ds);
						return;
					}
					
					finally
					{_servant_postinvoke(_so);}
				}
			}
		}
  
	/**
	 * Sends one string and returns a boolean, placing a string from the reply into the holder sc.
	 */
	public boolean authenticate (String fn, org.omg.CORBA.StringHolder sc)
		throws com.gallerel.corba.IT_Security.SecException
		{
			while ( true )	{
				if ( !_is_local() ) {
					org.omg.CORBA.portable.InputStream	_is = null;
					try	{
						org.omg.CORBA.portable.OutputStream	_os = _request( "authenticate", true );
						_os.write_string( fn );
						_is = _invoke (_os);
						// The boolean precedes the string in the reply, matching the server's
						// write order; sc changes only if both reads succeed.
						boolean _rsl = _is.read_boolean ();
						sc.value = _is.read_string ();
						return _rsl;
					} 
					catch (org.omg.CORBA.portable.RemarshalException _rx)
					{}
					catch ( org.omg.CORBA.portable.ApplicationException _ax )
					{
						String _id = _ax.getId ();
						if (_id.equals(com.gallerel.corba.IT_Security.SecExceptionHelper.id()))
							throw com.gallerel.corba.IT_Security.SecExceptionHelper.read (_ax.getInputStream ());
						else throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _id);
					} 
					finally
					{ _releaseReply(_is); }
				}
				else	{
					org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke( "authenticate", _opsClass );
					if( _so == null )
						continue;
					com.gallerel.corba.IT_Security.Server_MixingOperations _self = (com.gallerel.corba.IT_Security.Server_MixingOperations) _so.servant;
					try
					{
						return _self.authenticate(fn, sc);
					}
					
					finally
					{_servant_postinvoke(_so);}
				}
			}
		}

	/**
	 * Sends two strings and reads back one boolean; SecException is the only typed failure.
	 */
	public boolean authorize (String pn, String sc)
		throws com.gallerel.corba.IT_Security.SecException
		{
			while ( true )	{
				if ( !_is_local() ) {
					org.omg.CORBA.portable.InputStream	_is = null;
					try	{
						org.omg.CORBA.portable.OutputStream	_os = _request( "authorize", true );
						_os.write_string( pn );
						_os.write_string( sc );
						_is = _invoke (_os);
						return _is.read_boolean ();
					} 
					catch (org.omg.CORBA.portable.RemarshalException _rx)
					{}
					catch ( org.omg.CORBA.portable.ApplicationException _ax )
					{
						String _id = _ax.getId ();
						if (_id.equals(com.gallerel.corba.IT_Security.SecExceptionHelper.id()))
							throw com.gallerel.corba.IT_Security.SecExceptionHelper.read (_ax.getInputStream ());
						else throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _id);
					} 
					finally
					{ _releaseReply(_is); }
				}
				else	{
					org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke( "authorize", _opsClass );
					if( _so == null )
						continue;
					com.gallerel.corba.IT_Security.Server_MixingOperations _self = (com.gallerel.corba.IT_Security.Server_MixingOperations) _so.servant;
					try
					{
						return _self.authorize(pn, sc);
					}
					
					finally
					{_servant_postinvoke(_so);}
				}
			}
		} 

	/**
	 * Fetches an object reference from the target with no arguments.
	 */
	public com.gallerel.corba.IT_Security.Admin get_admin ()
		{
			while ( true )	{
				if ( !_is_local() ) {
					org.omg.CORBA.portable.InputStream	_is = null;
					try {
						_is = _invoke (_request ("get_admin", true));
					// AdminHelper reads a reference that the client can then use for its own
					// remote calls.
					return  com.gallerel.corba.IT_Security.AdminHelper.read (_is);
					}
					catch (org.omg.CORBA.portable.RemarshalException _rx)
					{}
					catch (org.omg.CORBA.portable.ApplicationException _ax) {
						String _id = _ax.getId ();
						// No user exceptions are declared, so any application exception becomes
						// UNKNOWN with its ID appended.
						throw new org.omg.CORBA.UNKNOWN ("Unexpected User Exception;" + _id);
					} 
					finally {
						_releaseReply (_is);
					}
				}
				else	{
					org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke( "get_admin", _opsClass );
					if( _so == null )
						continue;
					com.gallerel.corba.IT_Security.Server_MixingOperations _self = (com.gallerel.corba.IT_Security.Server_MixingOperations) _so.servant;
					try
					{
						return _self.get_admin();
					}
					
					finally
					{_servant_postinvoke(_so);}
				}
			}
		}
		
	/**
	 * Sends one string and waits for an empty reply; SecException is passed through typed, and any
	 * other user exception becomes UNKNOWN.
	 */
	public void logout (String kid)
		throws com.gallerel.corba.IT_Security.SecException
		{
			while ( true )	{
				if ( !_is_local() ) {
					org.omg.CORBA.portable.InputStream _is = null;
					try	{
						org.omg.CORBA.portable.OutputStream	_os = _request( "logout", true );
						_os.write_string( kid );
						_is = _invoke (_os);
						return;
					} 
					catch (org.omg.CORBA.portable.RemarshalException _rx)
					{}
					catch ( org.omg.CORBA.portable.ApplicationException _ax )
					{
						String _id = _ax.getId ();
						if (_id.equals(com.gallerel.corba.IT_Security.SecExceptionHelper.id()))
							throw com.gallerel.corba.IT_Security.SecExceptionHelper.read (_ax.getInputStream ());
						else throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _id);
					} 
					finally
					{ _releaseReply(_is); }
				}
				else	{
					org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke( "logout", _opsClass );
					if( _so == null )
						continue;
					com.gallerel.corba.IT_Security.Server_MixingOperations _self = (com.gallerel.corba.IT_Security.Server_MixingOperations) _so.servant;
					try
					{
						// The local call returns only after the servant finishes, so a
						// SecException it throws reaches the caller after postinvoke runs.
						_self.logout(kid);
						return;
					}
					
					finally
					{_servant_postinvoke(_so);}
				}
			}
		}
}
