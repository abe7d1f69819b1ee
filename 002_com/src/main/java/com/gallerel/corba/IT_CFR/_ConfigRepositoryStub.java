/*
 * Client-side proxy for a configuration repository object. Each method either marshals a request
 * and unmarshals the reply, or calls the servant directly when the target is co-located. Every
 * method loops until one path returns or throws; a RemarshalException on the remote path, or a
 * null ServantObject on the local path, restarts the loop and re-checks locality. No operation
 * here declares a user exception, so any ApplicationException in a reply becomes CORBA UNKNOWN
 * carrying the exception's repository id. Attribute reads go out under _get_-prefixed operation
 * names, while the local path uses the plain attribute name.
 */
package com.gallerel.corba.IT_CFR;

public class _ConfigRepositoryStub extends org.omg.CORBA.portable.ObjectImpl implements com.gallerel.corba.IT_CFR.ConfigRepository
{

	/**
	 * Passed to _servant_preinvoke as the expected servant type; the local path casts so.servant
	 * to this interface.
	 */
	public static final Class _opsClass = com.gallerel.corba.IT_CFR.ConfigRepositoryOperations.class;

	/**
	 * The repository id list that _ids() reports for every reference of this stub class.
	 */
	public static final String[] _interfaces = {"IDL:iona.com/IT_CFR/ConfigRepository:1.0"};

	public com.gallerel.corba.IT_CFR.ConfigScope get_root_scope()
	{
		// local variable initialization
		org.omg.CORBA.portable.InputStream in = null;

		// The loop exits only through a return or a throw. Each pass re-evaluates _is_local(), so
		// a retry can switch between the remote and local paths.
		while(true)
		{
			if (!(this._is_local()))
			{
				ConfigScope _result = null ;
				try
				{

					// The flag true requests a reply. get_root_scope has no in parameters, so the
					// request is invoked right after it is created.
					org.omg.CORBA.portable.OutputStream out = this._request("get_root_scope",true);
					in = this._invoke(out);
					// The reply body holds only an object reference, which ConfigScopeHelper turns
					// into a ConfigScope proxy.
					return ConfigScopeHelper.read(in);
				}
				catch(org.omg.CORBA.portable.ApplicationException e)
				{
					// The id of an undeclared user exception is kept only so it can be appended to
					// the UNKNOWN message.
					String id = e.getId();
					throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + id);
				}
				catch(org.omg.CORBA.portable.RemarshalException e)
				{
					// A RemarshalException means the ORB wants the request sent again, so the loop
					// builds a fresh request from the start.
					continue ;
				}
				finally
				{
					// This runs on every exit, including the return above, so the reply is
					// released only after the value has been read; in is still null if _request or
					// _invoke threw.
					this._releaseReply(in);
				}
			}
			else
			{
				org.omg.CORBA.portable.ServantObject so = this._servant_preinvoke("get_root_scope",_opsClass);
				// A null ServantObject means the local servant cannot be used at this moment;
				// looping re-checks _is_local() and may fall back to the remote path.
				if (so == null)
				{
					continue;
				}
				com.gallerel.corba.IT_CFR.ConfigRepositoryOperations self =
					(com.gallerel.corba.IT_CFR.ConfigRepositoryOperations)so.servant;
				try
				{
					com.gallerel.corba.IT_CFR.ConfigScope __result = self.get_root_scope();
					return __result;
				}
				finally
				{
					// Pairs with the successful preinvoke and runs even if the servant method
					// throws.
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

					// name is an attribute, so the request uses the _get_name operation while the
					// local path asks preinvoke for "name".
					org.omg.CORBA.portable.OutputStream out = this._request("_get_name",true);
					in = this._invoke(out);
					// The string is read directly from the reply without a helper.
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
				com.gallerel.corba.IT_CFR.ConfigRepositoryOperations self =
					(com.gallerel.corba.IT_CFR.ConfigRepositoryOperations)so.servant;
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

	public java.lang.String host()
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

					// Same attribute-read pattern as name: _get_host on the wire, "host" on the
					// local path.
					org.omg.CORBA.portable.OutputStream out = this._request("_get_host",true);
					in = this._invoke(out);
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
				org.omg.CORBA.portable.ServantObject so = this._servant_preinvoke("host",_opsClass);
				if (so == null)
				{
					continue;
				}
				com.gallerel.corba.IT_CFR.ConfigRepositoryOperations self =
					(com.gallerel.corba.IT_CFR.ConfigRepositoryOperations)so.servant;
				try
				{
					java.lang.String __result = self.host();
					return __result;
				}
				finally
				{
					this._servant_postinvoke(so);
				}
			}
		}
	}

	public long start_time()
	{
		// local variable initialization
		org.omg.CORBA.portable.InputStream in = null;

		while(true)
		{
			if (!(this._is_local()))
			{
				long _result = 0;
				try
				{

					org.omg.CORBA.portable.OutputStream out = this._request("_get_start_time",true);
					in = this._invoke(out);
					// TimeTHelper reads the time value from the reply as a Java long.
					return org.omg.TimeBase.TimeTHelper.read(in);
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
				org.omg.CORBA.portable.ServantObject so = this._servant_preinvoke("start_time",_opsClass);
				if (so == null)
				{
					continue;
				}
				com.gallerel.corba.IT_CFR.ConfigRepositoryOperations self =
					(com.gallerel.corba.IT_CFR.ConfigRepositoryOperations)so.servant;
				try
				{
					long __result = self.start_time();
					return __result;
				}
				finally
				{
					this._servant_postinvoke(so);
				}
			}
		}
	}

	public long last_sync_time()
	{
		// local variable initialization
		org.omg.CORBA.portable.InputStream in = null;

		while(true)
		{
			if (!(this._is_local()))
			{
				long _result = 0;
				try
				{

					org.omg.CORBA.portable.OutputStream out = this._request("_get_last_sync_time",true);
					in = this._invoke(out);
					// Same TimeT read as start_time, for the _get_last_sync_time attribute.
					return org.omg.TimeBase.TimeTHelper.read(in);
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
				org.omg.CORBA.portable.ServantObject so = this._servant_preinvoke("last_sync_time",_opsClass);
				if (so == null)
				{
					continue;
				}
				com.gallerel.corba.IT_CFR.ConfigRepositoryOperations self =
					(com.gallerel.corba.IT_CFR.ConfigRepositoryOperations)so.servant;
				try
				{
					long __result = self.last_sync_time();
					return __result;
				}
				finally
				{
					this._servant_postinvoke(so);
				}
			}
		}
	}

	public boolean is_master()
	{
		// local variable initialization
		org.omg.CORBA.portable.InputStream in = null;

		while(true)
		{
			if (!(this._is_local()))
			{
				boolean _result = false;
				try
				{

					// The reply to _get_is_master carries a single boolean.
					org.omg.CORBA.portable.OutputStream out = this._request("_get_is_master",true);
					in = this._invoke(out);
					return in.read_boolean();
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
				org.omg.CORBA.portable.ServantObject so = this._servant_preinvoke("is_master",_opsClass);
				if (so == null)
				{
					continue;
				}
				com.gallerel.corba.IT_CFR.ConfigRepositoryOperations self =
					(com.gallerel.corba.IT_CFR.ConfigRepositoryOperations)so.servant;
				try
				{
					boolean __result = self.is_master();
					return __result;
				}
				finally
				{
					this._servant_postinvoke(so);
				}
			}
		}
	}

	public void force_sync()
	{
		// local variable initialization
		org.omg.CORBA.portable.InputStream in = null;

		while(true)
		{
			if (!(this._is_local()))
			{
				try
				{

					// force_sync writes no arguments and reads no result. Returning from _invoke
					// without an exception is the whole outcome, and the reply is still awaited
					// because the flag is true.
					org.omg.CORBA.portable.OutputStream out = this._request("force_sync",true);
					in = this._invoke(out);
					return;
				}
				catch(org.omg.CORBA.portable.ApplicationException e)
				{
					String id = e.getId();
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
				org.omg.CORBA.portable.ServantObject so = this._servant_preinvoke("force_sync",_opsClass);
				if (so == null)
				{
					continue;
				}
				com.gallerel.corba.IT_CFR.ConfigRepositoryOperations self =
					(com.gallerel.corba.IT_CFR.ConfigRepositoryOperations)so.servant;
				try
				{
					self.force_sync();
					return;
				}
				finally
				{
					this._servant_postinvoke(so);
				}
			}
		}
	}

	public void shutdown()
	{
		// local variable initialization
		org.omg.CORBA.portable.InputStream in = null;

		while(true)
		{
			if (!(this._is_local()))
			{
				try
				{

					// shutdown follows the force_sync pattern: it waits for the reply, then
					// returns with nothing read.
					org.omg.CORBA.portable.OutputStream out = this._request("shutdown",true);
					in = this._invoke(out);
					return;
				}
				catch(org.omg.CORBA.portable.ApplicationException e)
				{
					String id = e.getId();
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
				org.omg.CORBA.portable.ServantObject so = this._servant_preinvoke("shutdown",_opsClass);
				if (so == null)
				{
					continue;
				}
				com.gallerel.corba.IT_CFR.ConfigRepositoryOperations self =
					(com.gallerel.corba.IT_CFR.ConfigRepositoryOperations)so.servant;
				try
				{
					self.shutdown();
					return;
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
		// Returns the shared static array rather than a copy.
		return _interfaces;
	}
}
