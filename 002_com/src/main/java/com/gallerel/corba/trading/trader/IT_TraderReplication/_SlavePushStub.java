/*
 * Client-side proxy for a replication push interface: six methods each send one update record to
 * the remote object or to a collocated servant. Records cover admin info, link additions and
 * removals, and type additions, masks, unmasks and removals. Every method runs the same retry
 * loop, rebuilding the request on a remarshal signal and restarting when local dispatch is
 * refused. None of these operations declare user exceptions, so any user exception in a reply
 * becomes a CORBA UNKNOWN. The operations class used for local dispatch is resolved once in the
 * static initializer.
 */
package com.gallerel.corba.trading.trader.IT_TraderReplication;

import org.omg.CORBA.UNKNOWN;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.RemarshalException;
import org.omg.CORBA.portable.ServantObject;

public class _SlavePushStub
	extends ObjectImpl
	implements SlavePush
{
	/**
	 * Sends the admin info record. It declares no checked exceptions, so remote failures reach the
	 * caller only as unchecked CORBA exceptions.
	 */
	public void PushAdminInfo(AdminInfo admin_info)
	{
		// Retry until the call goes through remotely or a local servant becomes available
		while(true)
		{
			if(!_is_local())
			{
				OutputStream _output = null;
				InputStream _input = null;
				try
				{
					// A reply is requested even though nothing is read from it, so the call waits
					// until the remote side has answered.
					_output = _request("PushAdminInfo", true);
					// The whole argument is one struct, written out entirely by its helper.
					AdminInfoHelper.write(_output, admin_info);
					_input = _invoke(_output);
					return;
				}
				catch(RemarshalException _exception)
				{
					// A remarshal signal restarts the loop and writes the record into a new
					// request.
					continue;
				}
				catch(ApplicationException _exception)
				{
					String _exception_id = _exception.getId();
					// With no declared user exceptions, every id lands here and is reported in the
					// message of an unchecked UNKNOWN.
					throw new UNKNOWN((new StringBuffer()).append("Unexpected User Exception;").append(_exception_id).toString());
				}
				finally
				{
					// Releases the reply on every exit; _input is null when the failure happened
					// before _invoke returned.
					_releaseReply(_input);
				}
			} else
			{
				// Null from the ORB means the servant cannot be called in place for this request,
				// and the loop starts again from the locality test.
				ServantObject _so = _servant_preinvoke("PushAdminInfo", _opsClass);
				if(_so == null)
					continue;
				SlavePushOperations _self = (SlavePushOperations)_so.servant;
				try
				{
					_self.PushAdminInfo(admin_info);
				}
				finally
				{
					// Ends the local dispatch even if the servant throws.
					_servant_postinvoke(_so);
				}
				return;
			}
		}
	}

	/**
	 * Pushes a link addition, with the same flow as PushAdminInfo but an AddLinkInfo record.
	 */
	public void AddLink(AddLinkInfo link_info)
	{
		while(true)
		{
			if(!_is_local())
			{
				OutputStream _output = null;
				InputStream _input = null;
				try
				{
					_output = _request("AddLink", true);
					AddLinkInfoHelper.write(_output, link_info);
					_input = _invoke(_output);
					return;
				}
				catch(RemarshalException _exception)
				{
					continue;
				}
				catch(ApplicationException _exception)
				{
					String _exception_id = _exception.getId();
					throw new UNKNOWN((new StringBuffer()).append("Unexpected User Exception;").append(_exception_id).toString());
				}
				finally
				{
					_releaseReply(_input);
				}
			} else
			{
				ServantObject _so = _servant_preinvoke("AddLink", _opsClass);
				if(_so == null)
					continue;
				SlavePushOperations _self = (SlavePushOperations)_so.servant;
				try
				{
					_self.AddLink(link_info);
				}
				finally
				{
					_servant_postinvoke(_so);
				}
				return;
			}
		}
	}

	/**
	 * Pushes a link removal record.
	 */
	public void RemoveLink(RemoveLinkInfo link_info)
	{
		while(true)
		{
			if(!_is_local())
			{
				OutputStream _output = null;
				InputStream _input = null;
				try
				{
					_output = _request("RemoveLink", true);
					RemoveLinkInfoHelper.write(_output, link_info);
					_input = _invoke(_output);
					return;
				}
				catch(RemarshalException _exception)
				{
					continue;
				}
				catch(ApplicationException _exception)
				{
					String _exception_id = _exception.getId();
					throw new UNKNOWN((new StringBuffer()).append("Unexpected User Exception;").append(_exception_id).toString());
				}
				finally
				{
					_releaseReply(_input);
				}
			} else
			{
				ServantObject _so = _servant_preinvoke("RemoveLink", _opsClass);
				if(_so == null)
					continue;
				SlavePushOperations _self = (SlavePushOperations)_so.servant;
				try
				{
					_self.RemoveLink(link_info);
				}
				finally
				{
					_servant_postinvoke(_so);
				}
				return;
			}
		}
	}

	/**
	 * Pushes a type addition record; the type methods below differ from it only in record type and
	 * operation name.
	 */
	public void AddType(AddTypeInfo type_info)
	{
		while(true)
		{
			if(!_is_local())
			{
				OutputStream _output = null;
				InputStream _input = null;
				try
				{
					_output = _request("AddType", true);
					AddTypeInfoHelper.write(_output, type_info);
					_input = _invoke(_output);
					return;
				}
				catch(RemarshalException _exception)
				{
					continue;
				}
				catch(ApplicationException _exception)
				{
					String _exception_id = _exception.getId();
					throw new UNKNOWN((new StringBuffer()).append("Unexpected User Exception;").append(_exception_id).toString());
				}
				finally
				{
					_releaseReply(_input);
				}
			} else
			{
				ServantObject _so = _servant_preinvoke("AddType", _opsClass);
				if(_so == null)
					continue;
				SlavePushOperations _self = (SlavePushOperations)_so.servant;
				try
				{
					_self.AddType(type_info);
				}
				finally
				{
					_servant_postinvoke(_so);
				}
				return;
			}
		}
	}

	public void MaskType(MaskTypeInfo type_info)
	{
		while(true)
		{
			if(!_is_local())
			{
				OutputStream _output = null;
				InputStream _input = null;
				try
				{
					_output = _request("MaskType", true);
					MaskTypeInfoHelper.write(_output, type_info);
					_input = _invoke(_output);
					return;
				}
				catch(RemarshalException _exception)
				{
					continue;
				}
				catch(ApplicationException _exception)
				{
					String _exception_id = _exception.getId();
					throw new UNKNOWN((new StringBuffer()).append("Unexpected User Exception;").append(_exception_id).toString());
				}
				finally
				{
					_releaseReply(_input);
				}
			} else
			{
				ServantObject _so = _servant_preinvoke("MaskType", _opsClass);
				if(_so == null)
					continue;
				SlavePushOperations _self = (SlavePushOperations)_so.servant;
				try
				{
					_self.MaskType(type_info);
				}
				finally
				{
					_servant_postinvoke(_so);
				}
				return;
			}
		}
	}

	public void UnmaskType(UnmaskTypeInfo type_info)
	{
		while(true)
		{
			if(!_is_local())
			{
				OutputStream _output = null;
				InputStream _input = null;
				try
				{
					_output = _request("UnmaskType", true);
					UnmaskTypeInfoHelper.write(_output, type_info);
					_input = _invoke(_output);
					return;
				}
				catch(RemarshalException _exception)
				{
					continue;
				}
				catch(ApplicationException _exception)
				{
					String _exception_id = _exception.getId();
					throw new UNKNOWN((new StringBuffer()).append("Unexpected User Exception;").append(_exception_id).toString());
				}
				finally
				{
					_releaseReply(_input);
				}
			} else
			{
				ServantObject _so = _servant_preinvoke("UnmaskType", _opsClass);
				if(_so == null)
					continue;
				SlavePushOperations _self = (SlavePushOperations)_so.servant;
				try
				{
					_self.UnmaskType(type_info);
				}
				finally
				{
					_servant_postinvoke(_so);
				}
				return;
			}
		}
	}

	public void RemoveType(RemoveTypeInfo type_info)
	{
		while(true)
		{
			if(!_is_local())
			{
				OutputStream _output = null;
				InputStream _input = null;
				try
				{
					_output = _request("RemoveType", true);
					RemoveTypeInfoHelper.write(_output, type_info);
					_input = _invoke(_output);
					return;
				}
				catch(RemarshalException _exception)
				{
					continue;
				}
				catch(ApplicationException _exception)
				{
					String _exception_id = _exception.getId();
					throw new UNKNOWN((new StringBuffer()).append("Unexpected User Exception;").append(_exception_id).toString());
				}
				finally
				{
					_releaseReply(_input);
				}
			} else
			{
				ServantObject _so = _servant_preinvoke("RemoveType", _opsClass);
				if(_so == null)
					continue;
				SlavePushOperations _self = (SlavePushOperations)_so.servant;
				try
				{
					_self.RemoveType(type_info);
				}
				finally
				{
					_servant_postinvoke(_so);
				}
				return;
			}
		}
	}

	public _SlavePushStub()
	{
	}

	/**
	 * Servant type checked by _servant_preinvoke in every local call.
	 */
	public static final Class _opsClass;
	/**
	 * Repository id this stub reports through _ids.
	 */
	public static final String _interfaces[] = {
		"IDL:iona.com/IT_TraderReplication/SlavePush:1.0"
	};
	static Class class$com$iona$corba$trading$trader$IT_TraderReplication$SlavePushOperations;

	/**
	 * Hands out the shared static array, so changes made by a caller affect every instance.
	 */
	public String[] _ids()
	{
		return _interfaces;
	}

	// Loads a class by name, turning a missing class into a linkage error
	static Class class$(String className)
	{
		try
		{
			return Class.forName(className);
		}
		catch(ClassNotFoundException exception)
		{
			throw new NoClassDefFoundError(exception.getMessage());
		}
	}

	static 
	{
		// Fills the cache on first initialization; a missing operations class makes this stub
		// class fail to initialize before any call can run.
		_opsClass = com.gallerel.corba.trading.trader.IT_TraderReplication._SlavePushStub.class$com$iona$corba$trading$trader$IT_TraderReplication$SlavePushOperations == null ? (com.gallerel.corba.trading.trader.IT_TraderReplication._SlavePushStub.class$com$iona$corba$trading$trader$IT_TraderReplication$SlavePushOperations = class$("com.gallerel.corba.trading.trader.IT_TraderReplication.SlavePushOperations")) : com.gallerel.corba.trading.trader.IT_TraderReplication._SlavePushStub.class$com$iona$corba$trading$trader$IT_TraderReplication$SlavePushOperations;
	}
}
