/*
 * Client-side proxy for a configuration scope object. It reaches the object either remotely
 * through request and reply streams or through a co-located servant, and each method loops until
 * it returns or throws. It retries when the ORB signals remarshal or when no local servant is
 * available. Operations taking a compound name write it with CompoundNameHelper before invoking.
 * get_subscope, create_subscope, destroy_subscope and scope_lookup turn a CFRException reply back
 * into that typed exception; other user exceptions, and any from attribute reads or
 * get_scope_contents, become CORBA UNKNOWN. scope_lookup also returns a boolean through its
 * BooleanHolder argument.
 */
package com.gallerel.corba.IT_CFR;

public class _ConfigScope2Stub extends org.omg.CORBA.portable.ObjectImpl implements com.gallerel.corba.IT_CFR.ConfigScope2 , com.gallerel.corba.IT_CFR.ConfigScope
{

	/**
	 * The local path casts every servant to ConfigScope2Operations, including for name, parent and
	 * the other ConfigScope methods.
	 */
	public static final Class _opsClass = com.gallerel.corba.IT_CFR.ConfigScope2Operations.class;

	/**
	 * Lists the ConfigScope2 id and then its base ConfigScope id, matching the two interfaces the
	 * class implements.
	 */
	public static final String[] _interfaces = {"IDL:iona.com/IT_CFR/ConfigScope2:1.0","IDL:iona.com/IT_CFR/ConfigScope:1.0"};

	public com.gallerel.corba.IT_CFR.ConfigScope get_subscope(java.lang.String[] key) throws com.gallerel.corba.IT_CFR.CFRException
	{
		// local variable initialization
		org.omg.CORBA.portable.InputStream in = null;

		// The loop ends only by return or throw; remarshal or an unusable local servant sends
		// control back here to re-check _is_local().
		while(true)
		{
			if (!(this._is_local()))
			{
				ConfigScope _result = null ;
				try
				{

					org.omg.CORBA.portable.OutputStream out = this._request("get_subscope",true);
					// Arguments must be written after _request creates the stream and before
					// _invoke sends it; the key sequence is the only in parameter.
					CompoundNameHelper.write(out,key);
					in = this._invoke(out);
					return ConfigScopeHelper.read(in);
				}
				catch(org.omg.CORBA.portable.ApplicationException e)
				{
					String id = e.getId();
					// Only the CFRException id is mapped. For example, an id equal to
					// CFRExceptionHelper.id() makes the stub read and throw a typed CFRException
					// from the exception's stream, while any other id becomes UNKNOWN with the id
					// appended.
					if(id.equals(CFRExceptionHelper.id()))
					{
						throw CFRExceptionHelper.read(e.getInputStream());
					}
					else
					{
						throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + id);
					}
				}
				catch(org.omg.CORBA.portable.RemarshalException e)
				{
					// The ORB asked for the request to be sent again, so the request and its key
					// argument are rebuilt on the next pass.
					continue ;
				}
				finally
				{
					// Releases the reply on every exit, after the result or exception has been
					// read; in is still null if sending failed.
					this._releaseReply(in);
				}
			}
			else
			{
				org.omg.CORBA.portable.ServantObject so = this._servant_preinvoke("get_subscope",_opsClass);
				// A null ServantObject means the co-located servant cannot serve this call now, so
				// the loop retries.
				if (so == null)
				{
					continue;
				}
				com.gallerel.corba.IT_CFR.ConfigScope2Operations self =
					(com.gallerel.corba.IT_CFR.ConfigScope2Operations)so.servant;
				try
				{
					// On this path key is passed directly to the servant and nothing is
					// marshalled; a CFRException from the servant propagates as is.
					com.gallerel.corba.IT_CFR.ConfigScope __result = self.get_subscope(key);
					return __result;
				}
				finally
				{
					// Runs whether the servant returns or throws, closing the preinvoke above.
					this._servant_postinvoke(so);
				}
			}
		}
	}

	public com.gallerel.corba.IT_CFR.ConfigScope create_subscope(java.lang.String[] key) throws com.gallerel.corba.IT_CFR.CFRException
	{
		// local variable initialization
		org.omg.CORBA.portable.InputStream in = null;

		while(true)
		{
			if (!(this._is_local()))
			{
				ConfigScope _result = null ;
				try
				{

					org.omg.CORBA.portable.OutputStream out = this._request("create_subscope",true);
					// Same argument marshalling as get_subscope; only the operation name differs.
					CompoundNameHelper.write(out,key);
					in = this._invoke(out);
					return ConfigScopeHelper.read(in);
				}
				catch(org.omg.CORBA.portable.ApplicationException e)
				{
					String id = e.getId();
					if(id.equals(CFRExceptionHelper.id()))
					{
						// A CFRException from the remote side is rebuilt here with its fields read
						// from the exception stream.
						throw CFRExceptionHelper.read(e.getInputStream());
					}
					else
					{
						throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + id);
					}
				}
				catch(org.omg.CORBA.portable.RemarshalException e)
				{
					continue ;
				}
				finally
				{
					this._releaseReply(in);
				}
			}
			else
			{
				org.omg.CORBA.portable.ServantObject so = this._servant_preinvoke("create_subscope",_opsClass);
				if (so == null)
				{
					continue;
				}
				com.gallerel.corba.IT_CFR.ConfigScope2Operations self =
					(com.gallerel.corba.IT_CFR.ConfigScope2Operations)so.servant;
				try
				{
					com.gallerel.corba.IT_CFR.ConfigScope __result = self.create_subscope(key);
					return __result;
				}
				finally
				{
					this._servant_postinvoke(so);
				}
			}
		}
	}

	public void destroy_subscope(java.lang.String[] key) throws com.gallerel.corba.IT_CFR.CFRException
	{
		// local variable initialization
		org.omg.CORBA.portable.InputStream in = null;

		while(true)
		{
			if (!(this._is_local()))
			{
				try
				{

					org.omg.CORBA.portable.OutputStream out = this._request("destroy_subscope",true);
					// destroy_subscope returns nothing; success means _invoke completed without an
					// exception.
					CompoundNameHelper.write(out,key);
					in = this._invoke(out);
					return;
				}
				catch(org.omg.CORBA.portable.ApplicationException e)
				{
					String id = e.getId();
					if(id.equals(CFRExceptionHelper.id()))
					{
						// The same CFRException mapping as the other keyed operations.
						throw CFRExceptionHelper.read(e.getInputStream());
					}
					else
					{
						throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + id);
					}
				}
				catch(org.omg.CORBA.portable.RemarshalException e)
				{
					continue ;
				}
				finally
				{
					this._releaseReply(in);
				}
			}
			else
			{
				org.omg.CORBA.portable.ServantObject so = this._servant_preinvoke("destroy_subscope",_opsClass);
				if (so == null)
				{
					continue;
				}
				com.gallerel.corba.IT_CFR.ConfigScope2Operations self =
					(com.gallerel.corba.IT_CFR.ConfigScope2Operations)so.servant;
				try
				{
					self.destroy_subscope(key);
					return;
				}
				finally
				{
					this._servant_postinvoke(so);
				}
			}
		}
	}

	public org.omg.CORBA.Any scope_lookup(java.lang.String[] name, java.lang.String[] repository_id, org.omg.CORBA.BooleanHolder isLocal) throws com.gallerel.corba.IT_CFR.CFRException
	{
		// local variable initialization
		org.omg.CORBA.portable.InputStream in = null;

		while(true)
		{
			if (!(this._is_local()))
			{
				org.omg.CORBA.Any _result = null ;
				try
				{

					org.omg.CORBA.portable.OutputStream out = this._request("scope_lookup",true);
					// name is written before repository_id, and this order must match the
					// operation's parameter order.
					CompoundNameHelper.write(out,name);
					CompoundNameHelper.write(out,repository_id);
					in = this._invoke(out);
					// The reply carries the return value first and then the out parameter, so the
					// Any must be read before the boolean.
					org.omg.CORBA.Any __result2 = CFRObjectHelper.read(in);
					// isLocal must be non-null; its value is overwritten with the out value from
					// the reply.
					isLocal.value=in.read_boolean();
					return __result2;
				}
				catch(org.omg.CORBA.portable.ApplicationException e)
				{
					String id = e.getId();
					if(id.equals(CFRExceptionHelper.id()))
					{
						throw CFRExceptionHelper.read(e.getInputStream());
					}
					else
					{
						throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + id);
					}
				}
				catch(org.omg.CORBA.portable.RemarshalException e)
				{
					continue ;
				}
				finally
				{
					this._releaseReply(in);
				}
			}
			else
			{
				org.omg.CORBA.portable.ServantObject so = this._servant_preinvoke("scope_lookup",_opsClass);
				if (so == null)
				{
					continue;
				}
				com.gallerel.corba.IT_CFR.ConfigScope2Operations self =
					(com.gallerel.corba.IT_CFR.ConfigScope2Operations)so.servant;
				try
				{
					// Locally the servant receives the caller's holder and sets isLocal itself.
					org.omg.CORBA.Any __result = self.scope_lookup(name,repository_id,isLocal);
					return __result;
				}
				finally
				{
					this._servant_postinvoke(so);
				}
			}
		}
	}

	public com.gallerel.corba.IT_CFR.Namespace root_namespace()
	{
		// local variable initialization
		org.omg.CORBA.portable.InputStream in = null;

		while(true)
		{
			if (!(this._is_local()))
			{
				Namespace _result = null ;
				try
				{

					// root_namespace is an attribute, read through _get_root_namespace; the reply
					// holds a Namespace reference.
					org.omg.CORBA.portable.OutputStream out = this._request("_get_root_namespace",true);
					in = this._invoke(out);
					return NamespaceHelper.read(in);
				}
				catch(org.omg.CORBA.portable.ApplicationException e)
				{
					String id = e.getId();
					throw new org.omg.CORBA.UNKNOWN("Unexpected UserException : " + id);
				}
				catch(org.omg.CORBA.portable.RemarshalException e)
				{
					continue ;
				}
				finally
				{
					this._releaseReply(in);
				}
			}
			else
			{
				org.omg.CORBA.portable.ServantObject so = this._servant_preinvoke("root_namespace",_opsClass);
				if (so == null)
				{
					continue;
				}
				com.gallerel.corba.IT_CFR.ConfigScope2Operations self =
					(com.gallerel.corba.IT_CFR.ConfigScope2Operations)so.servant;
				try
				{
					com.gallerel.corba.IT_CFR.Namespace __result = self.root_namespace();
					return __result;
				}
				finally
				{
					this._servant_postinvoke(so);
				}
			}
		}
	}

	public com.gallerel.corba.IT_CFR.ConfigScope parent()
	{
		// local variable initialization
		org.omg.CORBA.portable.InputStream in = null;

		while(true)
		{
			if (!(this._is_local()))
			{
				ConfigScope _result = null ;
				try
				{

					org.omg.CORBA.portable.OutputStream out = this._request("_get_parent",true);
					in = this._invoke(out);
					// The parent scope comes back as an object reference read by
					// ConfigScopeHelper.
					return ConfigScopeHelper.read(in);
				}
				catch(org.omg.CORBA.portable.ApplicationException e)
				{
					String id = e.getId();
					throw new org.omg.CORBA.UNKNOWN("Unexpected UserException : " + id);
				}
				catch(org.omg.CORBA.portable.RemarshalException e)
				{
					continue ;
				}
				finally
				{
					this._releaseReply(in);
				}
			}
			else
			{
				org.omg.CORBA.portable.ServantObject so = this._servant_preinvoke("parent",_opsClass);
				if (so == null)
				{
					continue;
				}
				com.gallerel.corba.IT_CFR.ConfigScope2Operations self =
					(com.gallerel.corba.IT_CFR.ConfigScope2Operations)so.servant;
				try
				{
					com.gallerel.corba.IT_CFR.ConfigScope __result = self.parent();
					return __result;
				}
				finally
				{
					this._servant_postinvoke(so);
				}
			}
		}
	}

	public com.gallerel.corba.IT_CFR.ConfigScope[] subscopes()
	{
		// local variable initialization
		org.omg.CORBA.portable.InputStream in = null;

		while(true)
		{
			if (!(this._is_local()))
			{
				ConfigScope[] _result = null ;
				try
				{

					org.omg.CORBA.portable.OutputStream out = this._request("_get_subscopes",true);
					in = this._invoke(out);
					// ConfigScopeListHelper reads the sequence of scope references into an array.
					return ConfigScopeListHelper.read(in);
				}
				catch(org.omg.CORBA.portable.ApplicationException e)
				{
					String id = e.getId();
					throw new org.omg.CORBA.UNKNOWN("Unexpected UserException : " + id);
				}
				catch(org.omg.CORBA.portable.RemarshalException e)
				{
					continue ;
				}
				finally
				{
					this._releaseReply(in);
				}
			}
			else
			{
				org.omg.CORBA.portable.ServantObject so = this._servant_preinvoke("subscopes",_opsClass);
				if (so == null)
				{
					continue;
				}
				com.gallerel.corba.IT_CFR.ConfigScope2Operations self =
					(com.gallerel.corba.IT_CFR.ConfigScope2Operations)so.servant;
				try
				{
					com.gallerel.corba.IT_CFR.ConfigScope[] __result = self.subscopes();
					return __result;
				}
				finally
				{
					this._servant_postinvoke(so);
				}
			}
		}
	}

	public java.lang.String name()
	{
		// local variable initialization
		org.omg.CORBA.portable.InputStream in = null;

		while(true)
		{
			if (!(this._is_local()))
			{
				String _result = "" ;
				try
				{

					org.omg.CORBA.portable.OutputStream out = this._request("_get_name",true);
					in = this._invoke(out);
					// The scope's name is read as a plain string.
					return in.read_string();
				}
				catch(org.omg.CORBA.portable.ApplicationException e)
				{
					String id = e.getId();
					throw new org.omg.CORBA.UNKNOWN("Unexpected UserException : " + id);
				}
				catch(org.omg.CORBA.portable.RemarshalException e)
				{
					continue ;
				}
				finally
				{
					this._releaseReply(in);
				}
			}
			else
			{
				org.omg.CORBA.portable.ServantObject so = this._servant_preinvoke("name",_opsClass);
				if (so == null)
				{
					continue;
				}
				com.gallerel.corba.IT_CFR.ConfigScope2Operations self =
					(com.gallerel.corba.IT_CFR.ConfigScope2Operations)so.servant;
				try
				{
					java.lang.String __result = self.name();
					return __result;
				}
				finally
				{
					this._servant_postinvoke(so);
				}
			}
		}
	}

	public com.gallerel.corba.IT_CFR.ConfigRepository repository()
	{
		// local variable initialization
		org.omg.CORBA.portable.InputStream in = null;

		while(true)
		{
			if (!(this._is_local()))
			{
				ConfigRepository _result = null ;
				try
				{

					org.omg.CORBA.portable.OutputStream out = this._request("_get_repository",true);
					in = this._invoke(out);
					// The owning repository comes back as a reference, which
					// ConfigRepositoryHelper wraps as a ConfigRepository.
					return ConfigRepositoryHelper.read(in);
				}
				catch(org.omg.CORBA.portable.ApplicationException e)
				{
					String id = e.getId();
					throw new org.omg.CORBA.UNKNOWN("Unexpected UserException : " + id);
				}
				catch(org.omg.CORBA.portable.RemarshalException e)
				{
					continue ;
				}
				finally
				{
					this._releaseReply(in);
				}
			}
			else
			{
				org.omg.CORBA.portable.ServantObject so = this._servant_preinvoke("repository",_opsClass);
				if (so == null)
				{
					continue;
				}
				com.gallerel.corba.IT_CFR.ConfigScope2Operations self =
					(com.gallerel.corba.IT_CFR.ConfigScope2Operations)so.servant;
				try
				{
					com.gallerel.corba.IT_CFR.ConfigRepository __result = self.repository();
					return __result;
				}
				finally
				{
					this._servant_postinvoke(so);
				}
			}
		}
	}

	public com.gallerel.corba.IT_CFR.ScopeContents get_scope_contents()
	{
		// local variable initialization
		org.omg.CORBA.portable.InputStream in = null;

		while(true)
		{
			if (!(this._is_local()))
			{
				ScopeContents _result = null ;
				try
				{

					// get_scope_contents is an operation rather than an attribute, so it is sent
					// under its own name with no _get_ prefix and no arguments.
					org.omg.CORBA.portable.OutputStream out = this._request("get_scope_contents",true);
					in = this._invoke(out);
					return ScopeContentsHelper.read(in);
				}
				catch(org.omg.CORBA.portable.ApplicationException e)
				{
					String id = e.getId();
					// No user exception is declared for get_scope_contents, so even a CFRException
					// reply surfaces as UNKNOWN.
					throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + id);
				}
				catch(org.omg.CORBA.portable.RemarshalException e)
				{
					continue ;
				}
				finally
				{
					this._releaseReply(in);
				}
			}
			else
			{
				org.omg.CORBA.portable.ServantObject so = this._servant_preinvoke("get_scope_contents",_opsClass);
				if (so == null)
				{
					continue;
				}
				com.gallerel.corba.IT_CFR.ConfigScope2Operations self =
					(com.gallerel.corba.IT_CFR.ConfigScope2Operations)so.servant;
				try
				{
					com.gallerel.corba.IT_CFR.ScopeContents __result = self.get_scope_contents();
					return __result;
				}
				finally
				{
					this._servant_postinvoke(so);
				}
			}
		}
	}

	// Type-specific CORBA::Object operations
	public String[] _ids()
	{
		// Returns the shared static array, so every instance reports both ids in the same order.
		return _interfaces;
	}
}
