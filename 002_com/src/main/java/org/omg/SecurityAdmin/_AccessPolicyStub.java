/*
 * Client-side proxy for an AccessPolicy object. Each operation either marshals its arguments into
 * a request, sends it through the ORB and unmarshals the reply, or, when the target is in the same
 * process, gets the servant and calls it directly through AccessPolicyOperations. Every method
 * runs the same retry loop. A RemarshalException or a null ServantObject starts the loop again,
 * while a user exception in a reply becomes CORBA UNKNOWN carrying its repository id. _opsClass,
 * resolved once when the class initializes, tells the ORB which operations interface a local
 * servant must implement.
 */
package org.omg.SecurityAdmin;

import org.omg.CORBA.Policy;
import org.omg.CORBA.PolicyHelper;
import org.omg.CORBA.PolicyTypeHelper;
import org.omg.CORBA.UNKNOWN;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.RemarshalException;
import org.omg.CORBA.portable.ServantObject;
import org.omg.Security.AttributeListHelper;
import org.omg.Security.ExtensibleFamily;
import org.omg.Security.ExtensibleFamilyHelper;
import org.omg.Security.Right;
import org.omg.Security.RightsListHelper;
import org.omg.Security.SecAttribute;

public class _AccessPolicyStub
	extends ObjectImpl
	implements AccessPolicy, Policy
{
	static Class accessPolicyOperationsClass = null; 
	/**
	 * This runs during class initialization, when the cache field above is still null, so the name
	 * is looked up here. A missing class surfaces as NoClassDefFoundError from classForName.
	 */
	public static final Class _opsClass =
		accessPolicyOperationsClass == null
		? (accessPolicyOperationsClass = classForName ("org.omg.SecurityAdmin.AccessPolicyOperations"))
		: accessPolicyOperationsClass;
	
	public int policy_type () 
	{
		// Retry until the call goes through remotely or a local servant is available
		while (true)
		{
			// _is_local is checked again on every pass, so a retry can switch between the remote
			// path and the in-process path.
			if (!_is_local ())
			{
				InputStream _in = null;
				// A RemarshalException thrown in this block is swallowed. The while loop then
				// builds and sends a fresh request, because the old stream cannot be reused.
				try
				{
					// policy_type is an IDL attribute, so its remote read uses the _get_ prefix on
					// the wire. The local path below names the Java method instead. The true flag
					// means a reply is expected.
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
			        // This runs on success, on retry and on failure. _in is still null if _invoke
			        // threw before a reply existed.
			        _releaseReply (_in);
			    }
			}
			else
			{
				// A null result means the servant cannot be used for this call, so the loop starts
				// over and re-checks _is_local.
				ServantObject _so = _servant_preinvoke ("policy_type", _opsClass);
				if (_so == null)
					continue;
				AccessPolicyOperations _self = (AccessPolicyOperations) _so.servant;
				try
				{       
					return _self.policy_type ();   
				}
				finally
				{
					// Each successful preinvoke must be paired with postinvoke, even when the
					// servant throws.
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
				AccessPolicyOperations _self = (AccessPolicyOperations) _so.servant;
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
				AccessPolicyOperations _self = (AccessPolicyOperations) _so.servant;
				try {       
					_self.destroy();   
				} finally {
					_servant_postinvoke(_so);
				}
				// The method returns only after postinvoke has run. An exception from the servant
				// propagates out instead.
				return;
			}
		}
	}

	public Right[] get_effective_rights ( SecAttribute[] attributes,
		ExtensibleFamily family)
	{
		while (true)
		{
			if (!_is_local ())
			{
				InputStream _in = null;
				OutputStream _out = null;
				try
				{
					_out = _request ("get_effective_rights", true);
					// Arguments are written in IDL parameter order, attributes first and then
					// family. The receiver reads them back in that same order.
					AttributeListHelper.write (_out,attributes);
					ExtensibleFamilyHelper.write (_out, family);
					_in = _invoke(_out);
					return  RightsListHelper.read (_in);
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
				ServantObject _so = _servant_preinvoke ("get_effective_rights", _opsClass);
				if (_so == null)
					continue;
				AccessPolicyOperations _self = (AccessPolicyOperations) _so.servant;
				try
				{       
					// The caller's array and family go straight to the servant, and no marshalling
					// happens on this path.
					return _self.get_effective_rights (attributes, family);   
				}
				finally
				{
					_servant_postinvoke(_so);
				}
			}
		}
	}
	
	public Right[] get_all_effective_rights (SecAttribute[] attributes)
	{
		while (true)
		{
			if (!_is_local ())
			{
				InputStream _in = null;
				OutputStream _out = null;
				try
				{
					_out = _request ("get_all_effective_rights", true);
					// Same as get_effective_rights but with only the attribute list, so the
					// request body holds a single argument.
					AttributeListHelper.write (_out, attributes);
					_in = _invoke(_out);
					return  RightsListHelper.read (_in);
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
				ServantObject _so = _servant_preinvoke ("get_all_effective_rights", _opsClass);
				if (_so == null)
					continue;
				AccessPolicyOperations _self = (AccessPolicyOperations) _so.servant;
				try
				{       
					return _self.get_all_effective_rights (attributes);   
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
			"IDL:omg.org/SecurityAdmin/AccessPolicy:1.5",
			"IDL:omg.org/CORBA/Policy:1.0"};
	
	public String[] _ids () 
	{
		// These are the repository ids the stub claims, with the most-derived interface first and
		// the base Policy interface second.
		return _interfaces;
	}
	
	
	static Class classForName (String className)
	{
		try
		{
			// Only the _opsClass initializer calls this. It turns the checked
			// ClassNotFoundException into an Error, which can escape a static field initializer.
			return Class.forName(className);
		} catch(ClassNotFoundException ex)
		{
			throw new NoClassDefFoundError(ex.getMessage());
		} 
	}
	
}
