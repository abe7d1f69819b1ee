/*
 * Client-side proxy for a remote registry entry that can add and look up child entries, expose its
 * name, ORB name, id, replica list and load balancer, and be destroyed. Every public operation
 * runs the same retry loop: it asks the inherited object implementation whether the target lives
 * in this process. If not, it marshals the arguments into a request, invokes it and unmarshals the
 * reply. If so, it obtains the servant through _opsClass and calls it directly. A user exception
 * carried in a reply is either rebuilt as POAAlreadyRegistered for the three add operations or
 * turned into a CORBA UNKNOWN system exception.
 */
package com.gallerel.corba.IT_POAIMRAdmin;

/**
 * The delegate used by _request, _invoke, _is_local and the servant calls comes from ObjectImpl,
 * so a stub must have its delegate set before any method here is called.
 */
public class _POAStub
	extends org.omg.CORBA.portable.ObjectImpl
	implements com.gallerel.corba.IT_POAIMRAdmin.POA
{
	/**
	 * Repository ids this proxy claims to support, with one entry for the single interface it
	 * implements.
	 */
	public static final String[] _interfaces = {
		"IDL:iona.com/IT_POAIMRAdmin/POA:1.0"
	};

	/**
	 * Returns the shared static array itself rather than a copy, so every stub instance reports
	 * the same ids and any change to an element is seen by all callers.
	 */
	public String[] _ids()
	{
		return _interfaces;
	}

	//	Methods
	//	IDL operations
	public com.gallerel.corba.IT_POAIMRAdmin.POA add(java.lang.String name, boolean is_persistent, boolean allow_dynamic_creation, java.lang.String orb_name)
		throws com.gallerel.corba.IT_POAIMRAdmin.POAAlreadyRegistered
	{
		// There is no retry limit: the loop ends only when a branch returns or throws, and a
		// remarshal request or a missing local servant sends control back here to choose the path
		// again.
		while(true)
		{
			// Re-evaluated on every pass, so a retry after the local servant could not be obtained
			// may take the remote path instead.
			if(!this._is_local())
			{
				// Declared outside the try and set to null so the finally block can release the
				// reply even when _request or _invoke throws before any reply exists.
				org.omg.CORBA.portable.InputStream in = null;
				try
				{
					// The second argument asks for a reply, which the caller must receive before
					// it can read a result or learn of a user exception.
					org.omg.CORBA.portable.OutputStream out = _request("add",true);
					// Arguments are written in declaration order, and the server reads them back
					// in that order; for add("a", true, false, "o") the stream holds string a,
					// boolean true, boolean false, string o.
					out.write_string(name);
					out.write_boolean(is_persistent);
					out.write_boolean(allow_dynamic_creation);
					out.write_string(orb_name);
					in = _invoke(out);
					// Decodes an object reference from the reply and narrows it to the proxy
					// interface, so the caller gets a POA proxy for the entry the server created.
					com.gallerel.corba.IT_POAIMRAdmin.POA _result = com.gallerel.corba.IT_POAIMRAdmin.POAHelper.read(in);
					return _result;
				}
				catch(org.omg.CORBA.portable.ApplicationException ex)
				{
					// The repository id in the exception reply decides which exception to throw;
					// its body is still unread in ex.getInputStream().
					String _id = ex.getId();
					// Only a reply whose id equals the one POAAlreadyRegisteredHelper reports is
					// rebuilt as the typed checked exception declared by this method.
					if(_id.equals(com.gallerel.corba.IT_POAIMRAdmin.POAAlreadyRegisteredHelper.id()))
					{
						throw com.gallerel.corba.IT_POAIMRAdmin.POAAlreadyRegisteredHelper.read(ex.getInputStream());
					}
					else
					{
						// Any other user exception id is reported as UNKNOWN with the id appended,
						// for example "Unexpected User Exception;IDL:X:1.0" for id IDL:X:1.0.
						throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _id);
					}
				}
				catch(org.omg.CORBA.portable.RemarshalException rx)
				{
					// The ORB asks for the request to be rebuilt and sent again, so the whole
					// marshalling step is repeated from the top of the loop.
					continue;
				}
				finally
				{
					// Runs on success, on a thrown exception and before the continue takes effect,
					// returning the reply stream to the ORB after each attempt.
					this._releaseReply(in);
				}
			}
			else
			{
				// Asks for the in-process servant for this operation, checked against the
				// operations interface class so that the cast below matches.
				org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("add", _opsClass);
				if(_so == null)
				{
					// A null result means the servant cannot be used for a direct call now, so the
					// loop retries instead of failing.
					continue;
				}
				// The servant is used only through the operations interface, which declares the
				// same methods as this proxy.
				com.gallerel.corba.IT_POAIMRAdmin.POAOperations _self = (com.gallerel.corba.IT_POAIMRAdmin.POAOperations) _so.servant;
				try
				{
					// The arguments go to the servant as ordinary Java references without being
					// marshalled, and a POAAlreadyRegistered thrown by the servant reaches the
					// caller unchanged.
					return _self.add(name, is_persistent, allow_dynamic_creation, orb_name);
				}
				finally
				{
					// Paired with the preinvoke call and placed in finally so it runs whether the
					// servant returns or throws.
					_servant_postinvoke(_so);
				}
			}
		}
	}

	/**
	 * Same remote and local flow as add, with a string sequence of replica ORB names and a load
	 * balancer name in place of the persistence flag and ORB name.
	 */
	public com.gallerel.corba.IT_POAIMRAdmin.POA add_persistent_child(java.lang.String name, boolean allow_dynamic_creation, boolean allow_dynamic_replicas, java.lang.String[] orb_replicas, java.lang.String load_balancer)
		throws com.gallerel.corba.IT_POAIMRAdmin.POAAlreadyRegistered
	{
		while(true)
		{
			if(!this._is_local())
			{
				org.omg.CORBA.portable.InputStream in = null;
				try
				{
					org.omg.CORBA.portable.OutputStream out = _request("add_persistent_child",true);
					out.write_string(name);
					out.write_boolean(allow_dynamic_creation);
					out.write_boolean(allow_dynamic_replicas);
					// The replica array is written as a CORBA string sequence, between the second
					// boolean and the load balancer string, matching the server's read order.
					org.omg.CORBA.StringSeqHelper.write(out,orb_replicas);
					out.write_string(load_balancer);
					in = _invoke(out);
					com.gallerel.corba.IT_POAIMRAdmin.POA _result = com.gallerel.corba.IT_POAIMRAdmin.POAHelper.read(in);
					return _result;
				}
				catch(org.omg.CORBA.portable.ApplicationException ex)
				{
					String _id = ex.getId();
					if(_id.equals(com.gallerel.corba.IT_POAIMRAdmin.POAAlreadyRegisteredHelper.id()))
					{
						throw com.gallerel.corba.IT_POAIMRAdmin.POAAlreadyRegisteredHelper.read(ex.getInputStream());
					}
					else
					{
						throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _id);
					}
				}
				catch(org.omg.CORBA.portable.RemarshalException rx)
				{
					continue;
				}
				finally
				{
					this._releaseReply(in);
				}
			}
			else
			{
				org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("add_persistent_child", _opsClass);
				if(_so == null)
				{
					continue;
				}
				com.gallerel.corba.IT_POAIMRAdmin.POAOperations _self = (com.gallerel.corba.IT_POAIMRAdmin.POAOperations) _so.servant;
				try
				{
					return _self.add_persistent_child(name, allow_dynamic_creation, allow_dynamic_replicas, orb_replicas, load_balancer);
				}
				finally
				{
					_servant_postinvoke(_so);
				}
			}
		}
	}

	/**
	 * Only the name and the dynamic-creation flag are sent; apart from that, replies and
	 * exceptions are handled exactly as in add.
	 */
	public com.gallerel.corba.IT_POAIMRAdmin.POA add_transient_child(java.lang.String name, boolean allow_dynamic_creation)
		throws com.gallerel.corba.IT_POAIMRAdmin.POAAlreadyRegistered
	{
		while(true)
		{
			if(!this._is_local())
			{
				org.omg.CORBA.portable.InputStream in = null;
				try
				{
					org.omg.CORBA.portable.OutputStream out = _request("add_transient_child",true);
					out.write_string(name);
					out.write_boolean(allow_dynamic_creation);
					in = _invoke(out);
					com.gallerel.corba.IT_POAIMRAdmin.POA _result = com.gallerel.corba.IT_POAIMRAdmin.POAHelper.read(in);
					return _result;
				}
				catch(org.omg.CORBA.portable.ApplicationException ex)
				{
					String _id = ex.getId();
					if(_id.equals(com.gallerel.corba.IT_POAIMRAdmin.POAAlreadyRegisteredHelper.id()))
					{
						throw com.gallerel.corba.IT_POAIMRAdmin.POAAlreadyRegisteredHelper.read(ex.getInputStream());
					}
					else
					{
						throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _id);
					}
				}
				catch(org.omg.CORBA.portable.RemarshalException rx)
				{
					continue;
				}
				finally
				{
					this._releaseReply(in);
				}
			}
			else
			{
				org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("add_transient_child", _opsClass);
				if(_so == null)
				{
					continue;
				}
				com.gallerel.corba.IT_POAIMRAdmin.POAOperations _self = (com.gallerel.corba.IT_POAIMRAdmin.POAOperations) _so.servant;
				try
				{
					return _self.add_transient_child(name, allow_dynamic_creation);
				}
				finally
				{
					_servant_postinvoke(_so);
				}
			}
		}
	}

	/**
	 * Attribute getter: on the wire the operation is named with a _get_ prefix, while the local
	 * path below uses the bare attribute name.
	 */
	public boolean allow_dynamic_registration()
	{
		while(true)
		{
			if(!this._is_local())
			{
				org.omg.CORBA.portable.InputStream in = null;
				try
				{
					// No arguments are written, so the request carries only the operation name.
					org.omg.CORBA.portable.OutputStream out = _request("_get_allow_dynamic_registration",true);
					in = _invoke(out);
					boolean _result = in.read_boolean();
					return _result;
				}
				catch(org.omg.CORBA.portable.ApplicationException ex)
				{
					String _id = ex.getId();
					// Attribute accessors declare no user exceptions, so any exception reply
					// becomes UNKNOWN, whose message uses a different format from the operations,
					// for example "Unexpected UserException : IDL:X:1.0".
					throw new org.omg.CORBA.UNKNOWN("Unexpected UserException : " + _id);
				}
				catch(org.omg.CORBA.portable.RemarshalException rx)
				{
					continue;
				}
				finally
				{
					this._releaseReply(in);
				}
			}
			else
			{
				// The local path identifies the call by the bare attribute name; the Java overload
				// chosen below tells getter from setter.
				org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("allow_dynamic_registration", _opsClass);
				if(_so == null)
				{
					continue;
				}
				com.gallerel.corba.IT_POAIMRAdmin.POAOperations _self = (com.gallerel.corba.IT_POAIMRAdmin.POAOperations) _so.servant;
				try
				{
					return _self.allow_dynamic_registration();
				}
				finally
				{
					_servant_postinvoke(_so);
				}
			}
		}
	}

	/**
	 * Attribute setter: the remote operation name carries a _set_ prefix and the single argument
	 * is the new value.
	 */
	public void allow_dynamic_registration(boolean value)
	{
		while(true)
		{
			if(!this._is_local())
			{
				org.omg.CORBA.portable.InputStream in = null;
				try
				{
					org.omg.CORBA.portable.OutputStream out = _request("_set_allow_dynamic_registration",true);
					out.write_boolean(value);
					in = _invoke(out);
					// Nothing is read from the reply; the call returns once _invoke completes, and
					// the finally block still releases the reply.
					return;
				}
				catch(org.omg.CORBA.portable.ApplicationException ex)
				{
					String _id = ex.getId();
					throw new org.omg.CORBA.UNKNOWN("Unexpected UserException : " + _id);
				}
				catch(org.omg.CORBA.portable.RemarshalException rx)
				{
					continue;
				}
				finally
				{
					this._releaseReply(in);
				}
			}
			else
			{
				org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("allow_dynamic_registration", _opsClass);
				if(_so == null)
				{
					continue;
				}
				com.gallerel.corba.IT_POAIMRAdmin.POAOperations _self = (com.gallerel.corba.IT_POAIMRAdmin.POAOperations) _so.servant;
				try
				{
					// Local setter calls the servant's one-argument overload and then returns,
					// since a setter yields no value.
					_self.allow_dynamic_registration(value);
					return;
				}
				finally
				{
					_servant_postinvoke(_so);
				}
			}
		}
	}

	/**
	 * Getter for the replicas flag, following the same pattern as allow_dynamic_registration.
	 */
	public boolean allow_dynamic_replicas()
	{
		while(true)
		{
			if(!this._is_local())
			{
				org.omg.CORBA.portable.InputStream in = null;
				try
				{
					org.omg.CORBA.portable.OutputStream out = _request("_get_allow_dynamic_replicas",true);
					in = _invoke(out);
					boolean _result = in.read_boolean();
					return _result;
				}
				catch(org.omg.CORBA.portable.ApplicationException ex)
				{
					String _id = ex.getId();
					throw new org.omg.CORBA.UNKNOWN("Unexpected UserException : " + _id);
				}
				catch(org.omg.CORBA.portable.RemarshalException rx)
				{
					continue;
				}
				finally
				{
					this._releaseReply(in);
				}
			}
			else
			{
				org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("allow_dynamic_replicas", _opsClass);
				if(_so == null)
				{
					continue;
				}
				com.gallerel.corba.IT_POAIMRAdmin.POAOperations _self = (com.gallerel.corba.IT_POAIMRAdmin.POAOperations) _so.servant;
				try
				{
					return _self.allow_dynamic_replicas();
				}
				finally
				{
					_servant_postinvoke(_so);
				}
			}
		}
	}

	/**
	 * Setter counterpart that sends one boolean under the _set_ operation name.
	 */
	public void allow_dynamic_replicas(boolean value)
	{
		while(true)
		{
			if(!this._is_local())
			{
				org.omg.CORBA.portable.InputStream in = null;
				try
				{
					org.omg.CORBA.portable.OutputStream out = _request("_set_allow_dynamic_replicas",true);
					out.write_boolean(value);
					in = _invoke(out);
					return;
				}
				catch(org.omg.CORBA.portable.ApplicationException ex)
				{
					String _id = ex.getId();
					throw new org.omg.CORBA.UNKNOWN("Unexpected UserException : " + _id);
				}
				catch(org.omg.CORBA.portable.RemarshalException rx)
				{
					continue;
				}
				finally
				{
					this._releaseReply(in);
				}
			}
			else
			{
				org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("allow_dynamic_replicas", _opsClass);
				if(_so == null)
				{
					continue;
				}
				com.gallerel.corba.IT_POAIMRAdmin.POAOperations _self = (com.gallerel.corba.IT_POAIMRAdmin.POAOperations) _so.servant;
				try
				{
					_self.allow_dynamic_replicas(value);
					return;
				}
				finally
				{
					_servant_postinvoke(_so);
				}
			}
		}
	}

	/**
	 * Child entries come back as an array of proxies decoded from the list type by POAListHelper.
	 */
	public com.gallerel.corba.IT_POAIMRAdmin.POA[] children()
	{
		while(true)
		{
			if(!this._is_local())
			{
				org.omg.CORBA.portable.InputStream in = null;
				try
				{
					org.omg.CORBA.portable.OutputStream out = _request("children",true);
					in = _invoke(out);
					// Each element of the decoded sequence is an object reference narrowed to the
					// proxy interface.
					com.gallerel.corba.IT_POAIMRAdmin.POA[] _result = com.gallerel.corba.IT_POAIMRAdmin.POAListHelper.read(in);
					return _result;
				}
				catch(org.omg.CORBA.portable.ApplicationException ex)
				{
					String _id = ex.getId();
					throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _id);
				}
				catch(org.omg.CORBA.portable.RemarshalException rx)
				{
					continue;
				}
				finally
				{
					this._releaseReply(in);
				}
			}
			else
			{
				org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("children", _opsClass);
				if(_so == null)
				{
					continue;
				}
				com.gallerel.corba.IT_POAIMRAdmin.POAOperations _self = (com.gallerel.corba.IT_POAIMRAdmin.POAOperations) _so.servant;
				try
				{
					return _self.children();
				}
				finally
				{
					_servant_postinvoke(_so);
				}
			}
		}
	}

	/**
	 * Takes no arguments and returns nothing; only a system exception or the UNKNOWN mapping can
	 * report a failure.
	 */
	public void destroy()
	{
		while(true)
		{
			if(!this._is_local())
			{
				org.omg.CORBA.portable.InputStream in = null;
				try
				{
					org.omg.CORBA.portable.OutputStream out = _request("destroy",true);
					in = _invoke(out);
					// The reply has no body to read, so completing _invoke is the only sign that
					// the server accepted the call.
					return;
				}
				catch(org.omg.CORBA.portable.ApplicationException ex)
				{
					String _id = ex.getId();
					throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _id);
				}
				catch(org.omg.CORBA.portable.RemarshalException rx)
				{
					continue;
				}
				finally
				{
					this._releaseReply(in);
				}
			}
			else
			{
				org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("destroy", _opsClass);
				if(_so == null)
				{
					continue;
				}
				com.gallerel.corba.IT_POAIMRAdmin.POAOperations _self = (com.gallerel.corba.IT_POAIMRAdmin.POAOperations) _so.servant;
				try
				{
					_self.destroy();
					return;
				}
				finally
				{
					_servant_postinvoke(_so);
				}
			}
		}
	}

	/**
	 * The full name arrives as an array of strings decoded by FullyQualifiedNameHelper.
	 */
	public java.lang.String[] full_name()
	{
		while(true)
		{
			if(!this._is_local())
			{
				org.omg.CORBA.portable.InputStream in = null;
				try
				{
					org.omg.CORBA.portable.OutputStream out = _request("_get_full_name",true);
					in = _invoke(out);
					java.lang.String[] _result = com.gallerel.corba.IT_POAIMRAdmin.FullyQualifiedNameHelper.read(in);
					return _result;
				}
				catch(org.omg.CORBA.portable.ApplicationException ex)
				{
					String _id = ex.getId();
					throw new org.omg.CORBA.UNKNOWN("Unexpected UserException : " + _id);
				}
				catch(org.omg.CORBA.portable.RemarshalException rx)
				{
					continue;
				}
				finally
				{
					this._releaseReply(in);
				}
			}
			else
			{
				org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("full_name", _opsClass);
				if(_so == null)
				{
					continue;
				}
				com.gallerel.corba.IT_POAIMRAdmin.POAOperations _self = (com.gallerel.corba.IT_POAIMRAdmin.POAOperations) _so.servant;
				try
				{
					return _self.full_name();
				}
				finally
				{
					_servant_postinvoke(_so);
				}
			}
		}
	}

	/**
	 * The id is returned as raw bytes decoded by POAIdHelper, and its contents are never
	 * interpreted here.
	 */
	public byte[] id()
	{
		while(true)
		{
			if(!this._is_local())
			{
				org.omg.CORBA.portable.InputStream in = null;
				try
				{
					org.omg.CORBA.portable.OutputStream out = _request("_get_id",true);
					in = _invoke(out);
					byte[] _result = com.gallerel.corba.IT_POAIMRAdmin.POAIdHelper.read(in);
					return _result;
				}
				catch(org.omg.CORBA.portable.ApplicationException ex)
				{
					String _id = ex.getId();
					throw new org.omg.CORBA.UNKNOWN("Unexpected UserException : " + _id);
				}
				catch(org.omg.CORBA.portable.RemarshalException rx)
				{
					continue;
				}
				finally
				{
					this._releaseReply(in);
				}
			}
			else
			{
				org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("id", _opsClass);
				if(_so == null)
				{
					continue;
				}
				com.gallerel.corba.IT_POAIMRAdmin.POAOperations _self = (com.gallerel.corba.IT_POAIMRAdmin.POAOperations) _so.servant;
				try
				{
					return _self.id();
				}
				finally
				{
					_servant_postinvoke(_so);
				}
			}
		}
	}

	/**
	 * Reads the load balancer attribute as a single string.
	 */
	public java.lang.String load_balancer()
	{
		while(true)
		{
			if(!this._is_local())
			{
				org.omg.CORBA.portable.InputStream in = null;
				try
				{
					org.omg.CORBA.portable.OutputStream out = _request("_get_load_balancer",true);
					in = _invoke(out);
					java.lang.String _result = in.read_string();
					return _result;
				}
				catch(org.omg.CORBA.portable.ApplicationException ex)
				{
					String _id = ex.getId();
					throw new org.omg.CORBA.UNKNOWN("Unexpected UserException : " + _id);
				}
				catch(org.omg.CORBA.portable.RemarshalException rx)
				{
					continue;
				}
				finally
				{
					this._releaseReply(in);
				}
			}
			else
			{
				org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("load_balancer", _opsClass);
				if(_so == null)
				{
					continue;
				}
				com.gallerel.corba.IT_POAIMRAdmin.POAOperations _self = (com.gallerel.corba.IT_POAIMRAdmin.POAOperations) _so.servant;
				try
				{
					return _self.load_balancer();
				}
				finally
				{
					_servant_postinvoke(_so);
				}
			}
		}
	}

	/**
	 * Sends the new load balancer name as one string under the _set_ operation name.
	 */
	public void load_balancer(java.lang.String value)
	{
		while(true)
		{
			if(!this._is_local())
			{
				org.omg.CORBA.portable.InputStream in = null;
				try
				{
					org.omg.CORBA.portable.OutputStream out = _request("_set_load_balancer",true);
					out.write_string(value);
					in = _invoke(out);
					return;
				}
				catch(org.omg.CORBA.portable.ApplicationException ex)
				{
					String _id = ex.getId();
					throw new org.omg.CORBA.UNKNOWN("Unexpected UserException : " + _id);
				}
				catch(org.omg.CORBA.portable.RemarshalException rx)
				{
					continue;
				}
				finally
				{
					this._releaseReply(in);
				}
			}
			else
			{
				org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("load_balancer", _opsClass);
				if(_so == null)
				{
					continue;
				}
				com.gallerel.corba.IT_POAIMRAdmin.POAOperations _self = (com.gallerel.corba.IT_POAIMRAdmin.POAOperations) _so.servant;
				try
				{
					_self.load_balancer(value);
					return;
				}
				finally
				{
					_servant_postinvoke(_so);
				}
			}
		}
	}

	/**
	 * Unlike the add operations, lookup declares no user exception, so every exception reply
	 * becomes UNKNOWN.
	 */
	public com.gallerel.corba.IT_POAIMRAdmin.POA lookup(java.lang.String name)
	{
		while(true)
		{
			if(!this._is_local())
			{
				org.omg.CORBA.portable.InputStream in = null;
				try
				{
					org.omg.CORBA.portable.OutputStream out = _request("lookup",true);
					// The name to look up is the only argument written to the request.
					out.write_string(name);
					in = _invoke(out);
					com.gallerel.corba.IT_POAIMRAdmin.POA _result = com.gallerel.corba.IT_POAIMRAdmin.POAHelper.read(in);
					return _result;
				}
				catch(org.omg.CORBA.portable.ApplicationException ex)
				{
					String _id = ex.getId();
					throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _id);
				}
				catch(org.omg.CORBA.portable.RemarshalException rx)
				{
					continue;
				}
				finally
				{
					this._releaseReply(in);
				}
			}
			else
			{
				org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("lookup", _opsClass);
				if(_so == null)
				{
					continue;
				}
				com.gallerel.corba.IT_POAIMRAdmin.POAOperations _self = (com.gallerel.corba.IT_POAIMRAdmin.POAOperations) _so.servant;
				try
				{
					return _self.lookup(name);
				}
				finally
				{
					_servant_postinvoke(_so);
				}
			}
		}
	}

	/**
	 * Read-only in this proxy: there is a getter for name and no setter overload.
	 */
	public java.lang.String name()
	{
		while(true)
		{
			if(!this._is_local())
			{
				org.omg.CORBA.portable.InputStream in = null;
				try
				{
					org.omg.CORBA.portable.OutputStream out = _request("_get_name",true);
					in = _invoke(out);
					java.lang.String _result = in.read_string();
					return _result;
				}
				catch(org.omg.CORBA.portable.ApplicationException ex)
				{
					String _id = ex.getId();
					throw new org.omg.CORBA.UNKNOWN("Unexpected UserException : " + _id);
				}
				catch(org.omg.CORBA.portable.RemarshalException rx)
				{
					continue;
				}
				finally
				{
					this._releaseReply(in);
				}
			}
			else
			{
				org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("name", _opsClass);
				if(_so == null)
				{
					continue;
				}
				com.gallerel.corba.IT_POAIMRAdmin.POAOperations _self = (com.gallerel.corba.IT_POAIMRAdmin.POAOperations) _so.servant;
				try
				{
					return _self.name();
				}
				finally
				{
					_servant_postinvoke(_so);
				}
			}
		}
	}

	/**
	 * Reads the ORB name attribute; a setter overload follows.
	 */
	public java.lang.String orb_name()
	{
		while(true)
		{
			if(!this._is_local())
			{
				org.omg.CORBA.portable.InputStream in = null;
				try
				{
					org.omg.CORBA.portable.OutputStream out = _request("_get_orb_name",true);
					in = _invoke(out);
					java.lang.String _result = in.read_string();
					return _result;
				}
				catch(org.omg.CORBA.portable.ApplicationException ex)
				{
					String _id = ex.getId();
					throw new org.omg.CORBA.UNKNOWN("Unexpected UserException : " + _id);
				}
				catch(org.omg.CORBA.portable.RemarshalException rx)
				{
					continue;
				}
				finally
				{
					this._releaseReply(in);
				}
			}
			else
			{
				org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("orb_name", _opsClass);
				if(_so == null)
				{
					continue;
				}
				com.gallerel.corba.IT_POAIMRAdmin.POAOperations _self = (com.gallerel.corba.IT_POAIMRAdmin.POAOperations) _so.servant;
				try
				{
					return _self.orb_name();
				}
				finally
				{
					_servant_postinvoke(_so);
				}
			}
		}
	}

	/**
	 * Writes the ORB name attribute as one string.
	 */
	public void orb_name(java.lang.String value)
	{
		while(true)
		{
			if(!this._is_local())
			{
				org.omg.CORBA.portable.InputStream in = null;
				try
				{
					org.omg.CORBA.portable.OutputStream out = _request("_set_orb_name",true);
					out.write_string(value);
					in = _invoke(out);
					return;
				}
				catch(org.omg.CORBA.portable.ApplicationException ex)
				{
					String _id = ex.getId();
					throw new org.omg.CORBA.UNKNOWN("Unexpected UserException : " + _id);
				}
				catch(org.omg.CORBA.portable.RemarshalException rx)
				{
					continue;
				}
				finally
				{
					this._releaseReply(in);
				}
			}
			else
			{
				org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("orb_name", _opsClass);
				if(_so == null)
				{
					continue;
				}
				com.gallerel.corba.IT_POAIMRAdmin.POAOperations _self = (com.gallerel.corba.IT_POAIMRAdmin.POAOperations) _so.servant;
				try
				{
					_self.orb_name(value);
					return;
				}
				finally
				{
					_servant_postinvoke(_so);
				}
			}
		}
	}

	/**
	 * Returns the enclosing entry as a proxy decoded by POAHelper, the same way the add operations
	 * decode their results.
	 */
	public com.gallerel.corba.IT_POAIMRAdmin.POA parent()
	{
		while(true)
		{
			if(!this._is_local())
			{
				org.omg.CORBA.portable.InputStream in = null;
				try
				{
					org.omg.CORBA.portable.OutputStream out = _request("parent",true);
					in = _invoke(out);
					com.gallerel.corba.IT_POAIMRAdmin.POA _result = com.gallerel.corba.IT_POAIMRAdmin.POAHelper.read(in);
					return _result;
				}
				catch(org.omg.CORBA.portable.ApplicationException ex)
				{
					String _id = ex.getId();
					throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _id);
				}
				catch(org.omg.CORBA.portable.RemarshalException rx)
				{
					continue;
				}
				finally
				{
					this._releaseReply(in);
				}
			}
			else
			{
				org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("parent", _opsClass);
				if(_so == null)
				{
					continue;
				}
				com.gallerel.corba.IT_POAIMRAdmin.POAOperations _self = (com.gallerel.corba.IT_POAIMRAdmin.POAOperations) _so.servant;
				try
				{
					return _self.parent();
				}
				finally
				{
					_servant_postinvoke(_so);
				}
			}
		}
	}

	/**
	 * Getter only, reporting whether the entry is persistent as one boolean read from the reply.
	 */
	public boolean persistent()
	{
		while(true)
		{
			if(!this._is_local())
			{
				org.omg.CORBA.portable.InputStream in = null;
				try
				{
					org.omg.CORBA.portable.OutputStream out = _request("_get_persistent",true);
					in = _invoke(out);
					boolean _result = in.read_boolean();
					return _result;
				}
				catch(org.omg.CORBA.portable.ApplicationException ex)
				{
					String _id = ex.getId();
					throw new org.omg.CORBA.UNKNOWN("Unexpected UserException : " + _id);
				}
				catch(org.omg.CORBA.portable.RemarshalException rx)
				{
					continue;
				}
				finally
				{
					this._releaseReply(in);
				}
			}
			else
			{
				org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("persistent", _opsClass);
				if(_so == null)
				{
					continue;
				}
				com.gallerel.corba.IT_POAIMRAdmin.POAOperations _self = (com.gallerel.corba.IT_POAIMRAdmin.POAOperations) _so.servant;
				try
				{
					return _self.persistent();
				}
				finally
				{
					_servant_postinvoke(_so);
				}
			}
		}
	}

	/**
	 * The replica list is read as a CORBA string sequence into a Java string array.
	 */
	public java.lang.String[] replicas()
	{
		while(true)
		{
			if(!this._is_local())
			{
				org.omg.CORBA.portable.InputStream in = null;
				try
				{
					org.omg.CORBA.portable.OutputStream out = _request("_get_replicas",true);
					in = _invoke(out);
					java.lang.String[] _result = org.omg.CORBA.StringSeqHelper.read(in);
					return _result;
				}
				catch(org.omg.CORBA.portable.ApplicationException ex)
				{
					String _id = ex.getId();
					throw new org.omg.CORBA.UNKNOWN("Unexpected UserException : " + _id);
				}
				catch(org.omg.CORBA.portable.RemarshalException rx)
				{
					continue;
				}
				finally
				{
					this._releaseReply(in);
				}
			}
			else
			{
				org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("replicas", _opsClass);
				if(_so == null)
				{
					continue;
				}
				com.gallerel.corba.IT_POAIMRAdmin.POAOperations _self = (com.gallerel.corba.IT_POAIMRAdmin.POAOperations) _so.servant;
				try
				{
					return _self.replicas();
				}
				finally
				{
					_servant_postinvoke(_so);
				}
			}
		}
	}

	/**
	 * Replaces the replica list; the array is sent as a string sequence on the remote path and
	 * passed as is to a local servant.
	 */
	public void replicas(java.lang.String[] value)
	{
		while(true)
		{
			if(!this._is_local())
			{
				org.omg.CORBA.portable.InputStream in = null;
				try
				{
					org.omg.CORBA.portable.OutputStream out = _request("_set_replicas",true);
					// Written with StringSeqHelper, the same encoding add_persistent_child uses
					// for its replica argument.
					org.omg.CORBA.StringSeqHelper.write(out,value);
					in = _invoke(out);
					return;
				}
				catch(org.omg.CORBA.portable.ApplicationException ex)
				{
					String _id = ex.getId();
					throw new org.omg.CORBA.UNKNOWN("Unexpected UserException : " + _id);
				}
				catch(org.omg.CORBA.portable.RemarshalException rx)
				{
					continue;
				}
				finally
				{
					this._releaseReply(in);
				}
			}
			else
			{
				org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("replicas", _opsClass);
				if(_so == null)
				{
					continue;
				}
				com.gallerel.corba.IT_POAIMRAdmin.POAOperations _self = (com.gallerel.corba.IT_POAIMRAdmin.POAOperations) _so.servant;
				try
				{
					_self.replicas(value);
					return;
				}
				finally
				{
					_servant_postinvoke(_so);
				}
			}
		}
	}

	//	Class variable for the Operations class
	public static final Class	_opsClass = com.gallerel.corba.IT_POAIMRAdmin.POAOperations.class;

}
