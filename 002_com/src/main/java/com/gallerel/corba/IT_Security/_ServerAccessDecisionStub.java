/*
 * Sends a boolean decision_allowed query, a get_acl_policy_data lookup and a service ID read to a
 * ServerAccessDecision object, through the ORB or directly to a colocated servant. Each method
 * loops until it returns or throws. Remote calls marshal arguments, invoke and unmarshal the
 * reply, while local calls bracket the servant with preinvoke and postinvoke, and
 * RemarshalException restarts the loop. Only get_acl_policy_data maps a user exception back to a
 * typed one; the other two methods report any user exception as UNKNOWN.
 */
package com.gallerel.corba.IT_Security;

import com.gallerel.corba.IT_ISF.ServiceObject;
import com.gallerel.corba.IT_SecurityXtras.Action;
import com.gallerel.corba.IT_SecurityXtras.ActionHelper;

import org.omg.CORBA.StringHolder;
import org.omg.CORBA.UNKNOWN;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.RemarshalException;
import org.omg.CORBA.portable.ServantObject;

public class _ServerAccessDecisionStub extends ObjectImpl implements ServerAccessDecision, ServiceObject
{

	public static final Class _opsClass = _ServerAccessDecisionStub.class$("com.gallerel.corba.IT_Security.ServerAccessDecisionOperations");

	public String service_id()
	{
		while(true)
		{
			InputStream _in = null;
			try
			{
				if(!_is_local())
				{
					// This is an attribute read, hence the accessor operation name on the wire
					// rather than service_id.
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

					com.gallerel.corba.IT_Security.ServerAccessDecisionOperations _localServant = (com.gallerel.corba.IT_Security.ServerAccessDecisionOperations) _so.servant;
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
				throw new UNKNOWN("Unexpected UserException : " + _id);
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

	public boolean decision_allowed(String securityName, String application, String operation, Action action)
	{
		while(true)
		{
			InputStream _in = null;
			try
			{
				if(!_is_local())
				{
					OutputStream _out = _request("decision_allowed",true);
					_out.write_string(securityName);
					_out.write_string(application);
					_out.write_string(operation);
					// The Action value is marshalled by ActionHelper after the three strings,
					// matching the parameter order the server reads.
					ActionHelper.write(_out, action);
					_in = _invoke(_out);
					boolean boolean_result = _in.read_boolean();
					return boolean_result;
				} 
				else 
				{
					ServantObject _so = _servant_preinvoke("decision_allowed", _opsClass);
					if(_so == null)
					{ 
						continue;
					}

					com.gallerel.corba.IT_Security.ServerAccessDecisionOperations _localServant = (com.gallerel.corba.IT_Security.ServerAccessDecisionOperations)_so.servant;
					try
					{
						return _localServant.decision_allowed(securityName, application, operation, action);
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
				// decision_allowed declares no user exception, so every ApplicationException
				// surfaces as UNKNOWN and the loop ends.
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

	public boolean get_acl_policy_data(String principal, String application, String function, String domain, StringHolder policy_data, StringHolder policy_type) throws SecAuthorizationException
	{
		while(true) 
		{
			InputStream _in = null;
			try
			{
				if(!_is_local())
				{
					OutputStream _out = _request("get_acl_policy_data", true);
					_out.write_string(principal);
					_out.write_string(application);
					_out.write_string(function);
					_out.write_string(domain);
					_in = _invoke(_out);
					// The reply holds the boolean result first, then policy_data, then
					// policy_type; reading them in any other order misaligns the stream. On the
					// local path the servant fills the holders itself.
					boolean _result = _in.read_boolean();
					policy_data.value = _in.read_string();
					policy_type.value = _in.read_string();
					return _result;
				} 
				else
				{
					ServantObject _so = _servant_preinvoke("get_acl_policy_data",_opsClass);
					// No colocated servant is available for this call; loop and re-check
					// _is_local().
					if(_so == null)
					{ 
						continue;
					}

					com.gallerel.corba.IT_Security.ServerAccessDecisionOperations _localServant = (com.gallerel.corba.IT_Security.ServerAccessDecisionOperations)_so.servant;
					try
					{
						return _localServant.get_acl_policy_data(principal, application, function, domain, policy_data, policy_type);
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

				// A matching ID is rebuilt as SecAuthorizationException from the reply stream;
				// other IDs become UNKNOWN.
				if(_id.equals(SecAuthorizationExceptionHelper.id()))
					throw SecAuthorizationExceptionHelper.read(_ax.getInputStream());
				throw new UNKNOWN("Unexpected User Exception;" + _id);
			} 
			catch(RemarshalException _rx) 
			{
			} 
			finally 
			{
				// Releases whatever reply was obtained on every exit, including the fall-through
				// after RemarshalException that re-sends the request.
				_releaseReply(_in);
			}
		}
	}

	/**
	 * Repository IDs for both implemented interfaces, returned by _ids() for the ORB's type
	 * checks.
	 */
	public static final String _interfaces[] = { 
			"IDL:iona.com/IT_Security/ServerAccessDecision:1.0",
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
