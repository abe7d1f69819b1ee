/*
 * Client-side proxy for a DelegationPolicy object, offering the Policy basics plus a getter and
 * setter for the delegation mode of a category. Every operation loops. A remote target gets a
 * marshalled request and its reply decoded by the Security helpers. A co-located target is reached
 * through _servant_preinvoke and called as DelegationPolicyOperations, then released with
 * _servant_postinvoke. RemarshalException and a null ServantObject repeat the loop, and user
 * exceptions in replies are reported as UNKNOWN with their repository id.
 */
package org.omg.SecurityAdmin;

import org.omg.CORBA.Policy;
import org.omg.CORBA.PolicyHelper;
import org.omg.CORBA.PolicyTypeHelper;
import org.omg.CORBA.RepositoryIdHelper;
import org.omg.CORBA.UNKNOWN;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.RemarshalException;
import org.omg.CORBA.portable.ServantObject;
import org.omg.Security.DelegationMode;
import org.omg.Security.DelegationModeHelper;

public class _DelegationPolicyStub
	extends ObjectImpl
	implements DelegationPolicy, Policy
{
	static Class delegationPolicyOperationsClass = null;
	/**
	 * This is computed once when the class initializes, while the cache field is still null. It
	 * names the interface a local servant must implement for the local path to be taken.
	 */
	public static final Class _opsClass =
		delegationPolicyOperationsClass == null
		? (delegationPolicyOperationsClass = classForName ("org.omg.SecurityAdmin.DelegationPolicyOperations"))
		: delegationPolicyOperationsClass;

	public int policy_type () 
	{
		// Retry until the call goes through remotely or a local servant is available
		while (true)
		{
			if (!_is_local ())
			{
				InputStream _in = null;
				try
				{
					// policy_type is an IDL attribute, so the remote read goes out as
					// _get_policy_type, while the local call uses policy_type.
					_in = _invoke (_request ("_get_policy_type", true));
					return PolicyTypeHelper.read (_in);
				}
				catch (RemarshalException _rex) { /*noop*/ }
				catch (ApplicationException _aex)
			    {
			        String _id = _aex.getId ();
			        throw new UNKNOWN ("Unexpected UserException : " + _id);
				}
			    finally
			    {
			        // Releases the reply stream on every exit from the try block. _in is null if
			        // no reply arrived.
			        _releaseReply (_in);
			    }
			}
			else
			{
				// When no usable servant comes back, the loop re-checks _is_local and tries again.
				ServantObject _so = _servant_preinvoke ("policy_type", _opsClass);
				if (_so == null)
					continue;
				DelegationPolicyOperations _self = (DelegationPolicyOperations) _so.servant;
				try
				{       
					return _self.policy_type ();   
				}
				finally
				{
					_servant_postinvoke(_so);
				}
			}
		}
	}

	public Policy copy () 
	{
		while (true)
		{
			if (!_is_local ())
			{
				InputStream _in = null;
				try
				{
					_in = _invoke (_request ("copy", true));
					return PolicyHelper.read (_in);
				}
				catch (RemarshalException _rex) { /*noop*/ }
				catch (ApplicationException _aex)
			    {
			        String _id = _aex.getId ();
			        throw new UNKNOWN ("Unexpected User Exception;" + _id);
				}
			    finally
			    {
			        _releaseReply (_in);
			    }
			}
			else
			{
				ServantObject _so = _servant_preinvoke ("copy", _opsClass);
				if (_so == null)
					continue;
				DelegationPolicyOperations _self = (DelegationPolicyOperations) _so.servant;
				try
				{       
					return _self.copy ();   
				}
				finally
				{
					_servant_postinvoke(_so);
				}
			}
		}
	}
	
	public void destroy () 
	{
		while (true)
		{
			if (!_is_local ())
			{
				InputStream _in = null;
				try
				{
					// There is no reply value to decode, so the method returns once _invoke
					// completes, and finally still releases the reply.
					_in = _invoke (_request ("destroy", true));
					return;
				} catch (RemarshalException _rex) {
					/*noop*/
				} catch (ApplicationException _aex)
			    {
			        String _id = _aex.getId ();
			        throw new UNKNOWN ("Unexpected User Exception;" + _id);
				} finally {
			        _releaseReply (_in);
				}
			}
			else
			{
				ServantObject _so = _servant_preinvoke ("destroy", _opsClass);
				if (_so == null)
					continue;
				DelegationPolicyOperations _self = (DelegationPolicyOperations) _so.servant;
				try {       
					_self.destroy();   
				} finally {
					_servant_postinvoke(_so);
				}
				// This runs after postinvoke, and only when the servant's destroy returned
				// normally.
				return;
			}
		}
	}
	
	public void set_delegation_mode(String event_category,
		DelegationMode mode) 
	{
		while (true)
		{
			if (!_is_local ())
			{
				InputStream _in = null;
				OutputStream _out = null;
				try
				{
					_out = _request ("set_delegation_mode", true);
					// The category goes on the wire as a repository id string, followed by the
					// mode, matching the IDL argument order.
					RepositoryIdHelper.write (_out, event_category);
					DelegationModeHelper.write (_out, mode);
					_in = _invoke(_out);
					return;
				} catch (RemarshalException _rex) {
					/*noop*/
				} catch (ApplicationException _aex)
				{
			        String _id = _aex.getId ();
			        throw new UNKNOWN ("Unexpected User Exception;" + _id);
				}
				finally
				{
			        _releaseReply (_in);
				}
			}
			else
			{
				ServantObject _so = _servant_preinvoke ("set_delegation_mode", _opsClass);
				// The servant is cast to DelegationPolicyOperations, the interface checked through
				// _opsClass.
				if (_so == null)
					continue;
				DelegationPolicyOperations _self = (DelegationPolicyOperations) _so.servant;
				try {       
					_self.set_delegation_mode(event_category, mode);   
				}
				finally
				{
					_servant_postinvoke(_so);
				}
				return;
			}
		}
	}

	public DelegationMode get_delegation_mode (String event_category) 
	{
		while (true)
		{
			if (!_is_local ())
			{
				InputStream _in = null;
				OutputStream _out = null;
				try
				{
					// This request carries only the category. The mode comes back in the reply and
					// is decoded by DelegationModeHelper.
					_out = _request ("get_delegation_mode", true);
					RepositoryIdHelper.write (_out, event_category);
					_in = _invoke(_out);
					return DelegationModeHelper.read (_in);
				} catch (RemarshalException _rex) {
					/*noop*/
				} catch (ApplicationException _aex)
				{
			        String _id = _aex.getId ();
			        throw new UNKNOWN ("Unexpected User Exception;" + _id);
				}
				finally
				{
			        _releaseReply (_in);
				}
			}
			else
			{
				ServantObject _so = _servant_preinvoke ("get_delegation_mode", _opsClass);
				if (_so == null)
					continue;
				DelegationPolicyOperations _self = (DelegationPolicyOperations) _so.servant;
				try {       
					// The servant's result is returned directly, and finally still runs postinvoke
					// before control leaves.
					return _self.get_delegation_mode(event_category);   
				}
				finally
				{
					_servant_postinvoke(_so);
				}
			}
		}
	}

	// Type-specific CORBA::Object operations  
	public static final String[] _interfaces = {
			"IDL:omg.org/SecurityAdmin/DelegationPolicy:1.5",
			"IDL:omg.org/CORBA/Policy:1.0"};
	
	public String[] _ids () 
	{
		// The repository ids the stub claims, with DelegationPolicy first and the base Policy id
		// second.
		return _interfaces;
	}
	
	
	static Class classForName (String className)
	{
		try
		{
			// A missing class becomes NoClassDefFoundError, because a static field initializer
			// cannot throw the checked ClassNotFoundException.
			return Class.forName(className);
		} catch(ClassNotFoundException ex)
		{
			throw new NoClassDefFoundError(ex.getMessage());
		} 
	}
	
}
