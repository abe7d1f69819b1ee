/*
 * Client-side proxy for an AuditPolicy object, covering the Policy basics plus operations that
 * set, clear, replace and read audit selectors and set the audit channel. Each call takes one of
 * two paths, chosen on every loop pass by _is_local. On the remote path the arguments are written
 * with the Security helper classes, the request is invoked and any reply values are read. On the
 * local path the servant is fetched with _servant_preinvoke, cast to AuditPolicyOperations and
 * called directly, then released with _servant_postinvoke. RemarshalException and a null
 * ServantObject both restart the loop. A user exception in a reply is rethrown as UNKNOWN with its
 * id.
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
import org.omg.Security.AuditChannelIdHelper;
import org.omg.Security.AuditCombinator;
import org.omg.Security.AuditCombinatorHelper;
import org.omg.Security.AuditCombinatorHolder;
import org.omg.Security.AuditEventType;
import org.omg.Security.AuditEventTypeHelper;
import org.omg.Security.AuditEventTypeListHelper;
import org.omg.Security.SelectorValue;
import org.omg.Security.SelectorValueListHelper;
import org.omg.Security.SelectorValueListHolder;

public class _AuditPolicyStub
	extends ObjectImpl
	implements AuditPolicy, Policy
{
	static Class auditPolicyOperationsClass = null; 
	/**
	 * The class is loaded when AuditPolicyStub initializes, since the cache field is null at that
	 * moment. The ORB uses it to check that a local servant implements AuditPolicyOperations.
	 */
	public static final Class _opsClass =
		auditPolicyOperationsClass == null
		? (auditPolicyOperationsClass = classForName ("org.omg.SecurityAdmin.AuditPolicyOperations"))
		: auditPolicyOperationsClass;
	
	public int policy_type () 
	{
		// Retry until the call goes through remotely or a local servant is available
		while (true)
		{
			// The loop has no counter, so a call ends only by returning or by throwing a
			// non-remarshal exception.
			if (!_is_local ())
			{
				InputStream _in = null;
				try
				{
					// The remote operation is _get_policy_type because policy_type is an IDL
					// attribute. The local call uses the plain method name.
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
			        // _releaseReply receives null when _invoke failed before a reply was obtained.
			        _releaseReply (_in);
			    }
			}
			else
			{
				// A null ServantObject sends control back to the top of the loop, which re-checks
				// _is_local before trying again.
				ServantObject _so = _servant_preinvoke ("policy_type", _opsClass);
				if (_so == null)
					continue;
				AuditPolicyOperations _self = (AuditPolicyOperations) _so.servant;
				try
				{       
					return _self.policy_type ();   
				}
				finally
				{
					// postinvoke runs whether the servant returned or threw, so every preinvoke is
					// balanced.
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
					// The reply holds the copied policy as an object reference, which PolicyHelper
					// reads back as a Policy.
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
				AuditPolicyOperations _self = (AuditPolicyOperations) _so.servant;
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
					// The method returns as soon as _invoke succeeds, because destroy produces no
					// reply value. The reply is still released in finally.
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
				AuditPolicyOperations _self = (AuditPolicyOperations) _so.servant;
				try {       
					_self.destroy();   
				}
				finally
				{
					_servant_postinvoke(_so);
				}
				// This is reached only after the servant returned normally and postinvoke has run.
				return;
			}
		}
	}
	
	public void set_audit_selectors (String event_category,
		AuditEventType[] event_type, SelectorValue[] selectors,
		AuditCombinator combinator)
	{
		while (true)
		{
			if (!_is_local ())
			{
				InputStream _in = null;
				OutputStream _out = null;
				try
				{
					_out = _request ("set_audit_selectors", true);
					// The category goes on the wire as a CORBA repository id string.
					RepositoryIdHelper.write(_out,event_category);
					AuditEventTypeListHelper.write (_out, event_type);
					SelectorValueListHelper.write (_out, selectors);
					// The write order is category, event types, selectors and then the combinator,
					// which must match the IDL signature the receiver decodes.
					AuditCombinatorHelper.write (_out, combinator);
					// The request carries a reply flag, so _invoke waits for the reply even though
					// there is no result to read.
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
				ServantObject _so = _servant_preinvoke ("set_audit_selectors", _opsClass);
				if (_so == null)
					continue;
				AuditPolicyOperations _self = (AuditPolicyOperations) _so.servant;
				try {       
					// On the local path the arrays and combinator pass to the servant without
					// being marshalled.
					_self.set_audit_selectors(event_category , event_type, selectors, combinator);   
				}
				finally
				{
					_servant_postinvoke(_so);
				}
				return;
			}
		}
	}
	
	public void clear_audit_selectors (String event_category,
		AuditEventType[] event_type)
	{
		while (true)
		{
			if (!_is_local ())
			{
				InputStream _in = null;
				OutputStream _out = null;
				try
				{
					_out = _request ("clear_audit_selectors", true);
					RepositoryIdHelper.write(_out,event_category);
				 	// Only the category and event types are sent. No selectors or combinator are
				 	// involved in clearing.
				 	AuditEventTypeListHelper.write(_out, event_type);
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
				ServantObject _so = _servant_preinvoke ("clear_audit_selectors", _opsClass);
				if (_so == null)
					continue;
				AuditPolicyOperations _self = (AuditPolicyOperations) _so.servant;
				try {       
					_self.clear_audit_selectors(event_category , event_type);   
				}
				finally
				{
					_servant_postinvoke(_so);
				}
				return;
			}
		}
	}
	
	public void replace_audit_selectors (String event_category,
		AuditEventType[] event_type, SelectorValue[] selectors,
		AuditCombinator comb)
	{
		while (true)
		{
			if (!_is_local ())
			{
				InputStream _in = null;
				OutputStream _out = null;
				try
				{
					// This marshals the same arguments as set_audit_selectors in the same order;
					// only the operation name sent differs.
					_out = _request ("replace_audit_selectors", true);
					RepositoryIdHelper.write(_out,event_category);
	 				AuditEventTypeListHelper.write(_out, event_type);
					SelectorValueListHelper.write (_out, selectors);
					AuditCombinatorHelper.write(_out, comb);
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
				ServantObject _so = _servant_preinvoke ("replace_audit_selectors", _opsClass);
				if (_so == null)
					continue;
				AuditPolicyOperations _self = (AuditPolicyOperations) _so.servant;
				try {       
					_self.replace_audit_selectors(event_category , event_type, selectors, comb);   
				}
				finally
				{
					_servant_postinvoke(_so);
				}
				return;
			}
		}
	}
	
	public void get_audit_selectors (String event_category,
		AuditEventType event_type, SelectorValueListHolder selectors,
		AuditCombinatorHolder combinator)
	{
		while (true)
		{
			if (!_is_local ())
			{
				InputStream _in = null;
				OutputStream _out = null;
				try
				{
					// Unlike the other selector calls, this one sends a single AuditEventType
					// rather than a list.
					_out = _request ("get_audit_selectors", true);
					RepositoryIdHelper.write (_out, event_category);
					AuditEventTypeHelper.write (_out, event_type);
					_in = _invoke(_out);
					// The two out values are read in reply order, selectors before combinator, and
					// stored in the caller's holders. If this loop pass retries, the holders may
					// already have been written.
					selectors.value = SelectorValueListHelper.read (_in);
					combinator.value = AuditCombinatorHelper.read (_in);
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
				ServantObject _so = _servant_preinvoke ("get_audit_selectors", _opsClass);
				if (_so == null)
					continue;
				AuditPolicyOperations _self = (AuditPolicyOperations) _so.servant;
				try {       
					// On the local path the caller's holders are passed through, and the servant
					// is expected to fill their value fields.
					_self.get_audit_selectors(event_category, event_type, selectors, combinator);   
				}
				finally
				{
					_servant_postinvoke(_so);
				}
				return;
			}
		}
	}
	
	public void set_audit_channel (int channel_id)
	{
		while (true)
		{
			if (!_is_local ())
			{
				InputStream _in = null;
				OutputStream _out = null;
				try
				{
					_out = _request ("set_audit_channel", true);
					// channel_id is marshalled through AuditChannelIdHelper as the audit channel
					// id type.
					AuditChannelIdHelper.write (_out, channel_id);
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
				ServantObject _so = _servant_preinvoke ("set_audit_channel", _opsClass);
				// This follows the same null-then-retry rule as the other local paths.
				if (_so == null)
					continue;
				AuditPolicyOperations _self = (AuditPolicyOperations) _so.servant;
				try {       
					_self.set_audit_channel(channel_id);   
				}
				finally
				{
					_servant_postinvoke(_so);
				}
				return;
			}
		}
	}
	
	// Type-specific CORBA::Object operations  
	public static final String[] _interfaces = {
			"IDL:omg.org/SecurityAdmin/AuditPolicy:1.5",
			"IDL:omg.org/CORBA/Policy:1.0"};
	
	public String[] _ids () 
	{
		// Returns the shared _interfaces array, with AuditPolicy listed before the base Policy id.
		return _interfaces;
	}
	
	
	static Class classForName (String className)
	{
		try
		{
			// A missing operations class becomes NoClassDefFoundError, so the failure surfaces
			// when the stub class initializes.
			return Class.forName(className);
		} catch(ClassNotFoundException ex)
		{
			throw new NoClassDefFoundError(ex.getMessage());
		} 
	}
	
}
