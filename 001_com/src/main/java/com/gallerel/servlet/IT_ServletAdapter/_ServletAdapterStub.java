/*
 * Client-side CORBA stub for the ServletAdapter interface. Each public operation runs the same
 * retry loop: if the object reference is not colocated, it marshals the arguments into a request,
 * invokes it, unmarshals the reply and releases it. If the reference is colocated, it borrows the
 * servant through _servant_preinvoke, calls the matching ServletAdapterOperations method directly
 * and always hands the servant back. Declared user exceptions in a reply are mapped back to typed
 * exceptions by small per-operation helpers. Any other user exception id becomes
 * org.omg.CORBA.UNKNOWN.
 */
package com.gallerel.servlet.IT_ServletAdapter;

import com.gallerel.servlet.IT_ServletAdapter.ServletAdapterPackage.AdapterAlreadyExists;
import com.gallerel.servlet.IT_ServletAdapter.ServletAdapterPackage.AdapterAlreadyExistsHelper;
import com.gallerel.servlet.IT_ServletAdapter.ServletAdapterPackage.AdapterNonExistent;
import com.gallerel.servlet.IT_ServletAdapter.ServletAdapterPackage.AdapterNonExistentHelper;
import com.gallerel.servlet.IT_ServletAdapter.ServletAdapterPackage.InvalidPolicy;
import com.gallerel.servlet.IT_ServletAdapter.ServletAdapterPackage.InvalidPolicyHelper;
import com.gallerel.servlet.IT_ServletAdapter.ServletAdapterPackage.NoServlet;
import com.gallerel.servlet.IT_ServletAdapter.ServletAdapterPackage.NoServletHelper;
import com.gallerel.servlet.IT_ServletAdapter.ServletAdapterPackage.WrongPolicy;
import com.gallerel.servlet.IT_ServletAdapter.ServletAdapterPackage.WrongPolicyHelper;

import javax.servlet.Servlet;

import org.omg.CORBA.PolicyListHelper;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.ServantObject;

/**
 * Every operation relies on the delegate inherited from ObjectImpl, so a stub must have a delegate
 * set, normally by the ORB or a narrow helper, before any method is called.
 */
public class _ServletAdapterStub extends ObjectImpl implements ServletAdapter {

	/**
	 * Leaves the delegate unset, so remote and local calls alike fail through ObjectImpl until one
	 * is attached.
	 */
	public _ServletAdapterStub ()
    {
    }
  
    /**
     * Creates a child adapter from a name, a manager and a policy list, and returns the new
     * adapter as a ServletAdapter reference.
     */
    public ServletAdapter create_ServletAdapter (String a_name, ServletAdapterManager a_manager, org.omg.CORBA.Policy[] a_policies) throws AdapterAlreadyExists, InvalidPolicy
    {
        // Each pass through the loop is a complete attempt; only a RemarshalException or a null
        // servant from preinvoke leads to another pass, and every other outcome returns or throws.
        while (true) {
		    // Locality is checked again on each pass, so a retry can move from the local path to
		    // the remote one or back.
		    if (!this._is_local ()) {
		        org.omg.CORBA.portable.InputStream _in = null;
		        ServletAdapter __result = null;
		        try {
		            // The second argument true asks for a reply, which is needed because a result
		            // and possible user exceptions come back.
		            org.omg.CORBA.portable.OutputStream _out = _request ("create_ServletAdapter", true);
		            // Arguments are written in IDL order (name, manager, policies), which is the
		            // order the server-side skeleton reads them; reordering these writes would
		            // corrupt the request.
		            _out.write_string (a_name);
		            ServletAdapterManagerHelper.write (_out, a_manager);
		            PolicyListHelper.write (_out, a_policies);
		            // Blocks until the reply arrives. A declared user exception surfaces as
		            // ApplicationException rather than as a return value.
		            _in = _invoke (_out);
		            __result = ServletAdapterHelper.read (_in);
		            return __result;
		        } catch (org.omg.CORBA.portable.RemarshalException _ex) {
		            // retry the invocation...
		        } catch (org.omg.CORBA.portable.ApplicationException _ax) {
					// The helper always throws, so this throw is never reached; it exists so the
					// compiler sees the catch block end abruptly.
					throw exceptionFTW(_ax);
				} finally {
		            // Runs on success, retry and exception alike, so the reply stream is handed
		            // back on every path. _in stays null if _invoke failed before assigning it.
		            _releaseReply (_in);
		        }
    		} else {
				// Passing _opsClass lets the ORB check that the colocated servant implements
				// ServletAdapterOperations before handing it out.
				ServantObject so = this._servant_preinvoke("create_ServletAdapter",
											_opsClass);
				// A null ServantObject means the local call cannot go ahead, so the loop starts
				// over and re-checks _is_local instead of failing.
				if ( so == null )
					continue;
				try
				{
					ServletAdapterOperations servant = (ServletAdapterOperations) so.servant;

					// The servant's own checked exceptions propagate unchanged, so the local path
					// needs no id-based mapping.
					return servant.create_ServletAdapter(a_name, a_manager, a_policies);
				}
				finally
				{
					// Every successful preinvoke is paired with this postinvoke, even when the
					// servant throws.
					_servant_postinvoke( so );
				}
			} // end of local invocation
		}  // end of while
	}  // end of method

	/**
	 * Maps the repository id of a reply exception onto the two user exceptions
	 * create_ServletAdapter declares, reading the exception body from the reply stream. Any other
	 * id becomes UNKNOWN with a message of the form "Unexpected User Exception;" followed by the
	 * id. The declared RuntimeException return type is never used, because each branch throws.
	 */
	private RuntimeException exceptionFTW( ApplicationException _ax ) throws AdapterAlreadyExists, InvalidPolicy
	{
		String id = _ax.getId();
		if ( id.equals(AdapterAlreadyExistsHelper.id()) )
			throw AdapterAlreadyExistsHelper.read(_ax.getInputStream());
		if ( id.equals(InvalidPolicyHelper.id()) )
			throw InvalidPolicyHelper.read(_ax.getInputStream());
		else
			throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception" + ';' + id);
	}

    /**
     * Looks up an existing adapter by name. The a_recurse flag is sent to the server and passed to
     * the servant as given.
     */
    public ServletAdapter find_ServletAdapter (String a_name, boolean a_recurse) throws AdapterNonExistent
    {
        while (true) {
		    if (!this._is_local ()) {
		        org.omg.CORBA.portable.InputStream _in = null;
		        ServletAdapter __result = null;
		        try {
		            org.omg.CORBA.portable.OutputStream _out = _request ("find_ServletAdapter", true);
		            _out.write_string (a_name);
		            // The boolean follows the string, matching the parameter order of the
		            // operation.
		            _out.write_boolean (a_recurse);
		            _in = _invoke (_out);
		            __result = ServletAdapterHelper.read (_in);
		            return __result;
		        } catch (org.omg.CORBA.portable.RemarshalException _ex) {
		            // retry the invocation...
		        } catch (org.omg.CORBA.portable.ApplicationException _ax) {
					// Only AdapterNonExistent is recognised for this operation; exceptionFTW2
					// turns every other id into UNKNOWN.
					throw exceptionFTW2(_ax);
				} finally {
		            _releaseReply (_in);
		        }
    		} else {
				ServantObject so = this._servant_preinvoke("find_ServletAdapter",
											_opsClass);
				if ( so == null )
					continue;
				try
				{
					ServletAdapterOperations servant = (ServletAdapterOperations) so.servant;

					return servant.find_ServletAdapter(a_name, a_recurse);
				}
				finally
				{
					_servant_postinvoke( so );
				}
			} // end of local invocation
		}  // end of while
	}  // end of method

	/**
	 * Recognises one id only. For example, a reply carrying the AdapterAlreadyExists id here
	 * yields UNKNOWN, because that exception is not declared by find_ServletAdapter.
	 */
	private RuntimeException exceptionFTW2( ApplicationException _ax ) throws AdapterNonExistent
	{
		String id = _ax.getId();
		if ( id.equals(AdapterNonExistentHelper.id()) )
			throw AdapterNonExistentHelper.read(_ax.getInputStream());
		else
			throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception" + ';' + id);
	}

	/**
	 * Void operation that sends both flags in parameter order and waits for a reply that carries
	 * no result.
	 */
	public void destroy (boolean a_wait_for_completion, boolean an_etherealize_objects)
	{
		while (true) {
	            if (!this._is_local ()) {
	                org.omg.CORBA.portable.InputStream _in = null;
	                try {
	                    org.omg.CORBA.portable.OutputStream _out = _request ("destroy", true);
	                    _out.write_boolean (a_wait_for_completion);
	                    _out.write_boolean (an_etherealize_objects);
	                    // The reply is still requested and released even though nothing is read
	                    // from it, so server-side failures reach the caller before this method
	                    // returns.
	                    _in = _invoke (_out);
	                    return;
	                } catch (org.omg.CORBA.portable.RemarshalException _ex) {
	                    // retry the invocation...
	                } catch (org.omg.CORBA.portable.ApplicationException _ax) {
	                	// destroy declares no user exceptions, so any ApplicationException ends as
	                	// UNKNOWN through exceptionFTW3.
	                	throw exceptionFTW3(_ax);
	                } finally {
	                    _releaseReply (_in);
	                }
	    		} else {
					ServantObject so = this._servant_preinvoke("destroy",
												_opsClass);
					if ( so == null )
						continue;
					try
					{
						ServletAdapterOperations servant = (ServletAdapterOperations) so.servant;
						servant.destroy(a_wait_for_completion, an_etherealize_objects);
						return;
					}
					finally
					{
						_servant_postinvoke( so );
					}
				} // end of local invocation
			}  // end of while

	}

	/**
	 * Unconditionally converts the reply's exception id into UNKNOWN, because destroy has no
	 * declared user exceptions to match.
	 */
	private RuntimeException exceptionFTW3( ApplicationException _ax )
	{
		String id = _ax.getId();
		throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception" + ';' + id);
	}

	/**
	 * Builds a retention policy object from a policy value: the value goes out through its helper
	 * and a ServletRetentionPolicy reference comes back.
	 */
	public ServletRetentionPolicy create_servlet_retention_policy (ServletRetentionPolicyValue value)
	{
			while (true) {
		            if (!this._is_local ()) {
		                org.omg.CORBA.portable.InputStream _in = null;
		                ServletRetentionPolicy	__result = null;
		                try {
		                    org.omg.CORBA.portable.OutputStream _out = _request ("create_servlet_retention_policy", true);
		                    ServletRetentionPolicyValueHelper.write(_out, value);
		                    _in = _invoke (_out);
		                    __result = ServletRetentionPolicyHelper.read(_in);
		                    return __result;
		                } catch (org.omg.CORBA.portable.RemarshalException _ex) {
		                    // retry the invocation...
		                } catch (org.omg.CORBA.portable.ApplicationException _ax) {
		                	// No user exceptions are declared, so exceptionFTW4 maps every id to
		                	// UNKNOWN.
		                	throw exceptionFTW4(_ax);
		                } finally {
		                    _releaseReply (_in);
		                }
		    		} else {
						ServantObject so = this._servant_preinvoke("create_servlet_retention_policy",
													_opsClass);
						if ( so == null )
							continue;
						try
						{
							ServletAdapterOperations servant = (ServletAdapterOperations) so.servant;
							return servant.create_servlet_retention_policy(value);
						}
						finally
						{
							_servant_postinvoke( so );
						}
					} // end of local invocation
				}  // end of while
	}

	/**
	 * Same unconditional UNKNOWN mapping as exceptionFTW3, kept separate per operation.
	 */
	private RuntimeException exceptionFTW4( ApplicationException _ax )
	{
		String id = _ax.getId();

		throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception" + ';' + id);
	}

	/**
	 * Request-processing counterpart of create_servlet_retention_policy, with the same marshalling
	 * and exception handling.
	 */
	public RequestProcessingPolicy create_request_processing_policy (RequestProcessingPolicyValue value)
	{
			while (true) {
		            if (!this._is_local ()) {
		                org.omg.CORBA.portable.InputStream _in = null;
		                RequestProcessingPolicy	__result = null;
		                try {
		                    org.omg.CORBA.portable.OutputStream _out = _request ("create_request_processing_policy", true);
		                    RequestProcessingPolicyValueHelper.write(_out, value);
		                    _in = _invoke (_out);
		                    __result = RequestProcessingPolicyHelper.read(_in);
		                    return __result;
		                } catch (org.omg.CORBA.portable.RemarshalException _ex) {
		                    // retry the invocation...
		                } catch (org.omg.CORBA.portable.ApplicationException _ax) {
		                	throw exceptionFTW5(_ax);
		                } finally {
		                    _releaseReply (_in);
		                }
		    		} else {
						ServantObject so = this._servant_preinvoke("create_request_processing_policy",
													_opsClass);
						if ( so == null )
							continue;
						try
						{
							ServletAdapterOperations servant = (ServletAdapterOperations) so.servant;
							return servant.create_request_processing_policy(value);
						}
						finally
						{
							_servant_postinvoke( so );
						}
					} // end of local invocation
				}  // end of while
	}

	/**
	 * Always throws UNKNOWN carrying the id, because create_request_processing_policy declares no
	 * user exceptions.
	 */
	private RuntimeException exceptionFTW5( ApplicationException _ax )
	{
		String id = _ax.getId();

		throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception" + ';' + id);
	}

	/**
	 * Read-only attribute accessor. On the wire it follows the IDL attribute convention of a
	 * "_get_" prefixed operation with no arguments.
	 */
	public java.lang.String the_name ()
    {
    	while (true) {
		    if (!this._is_local ()) {
			    org.omg.CORBA.portable.InputStream _in = null;
			try {
			    org.omg.CORBA.portable.OutputStream _out = _request ("_get_the_name", true);

			    _in = _invoke (_out);
			    // The name is read directly as a string, so no helper class is involved.
			    java.lang.String _result = _in.read_string ();
			    return _result;
			} catch (org.omg.CORBA.portable.RemarshalException _ex) {
			    // retry the invocation...
			} catch (org.omg.CORBA.portable.ApplicationException _ax) {
			    	 // The getters build their UNKNOWN message inline with the form "Unexpected
			    	 // UserException : " plus the id, which differs from the helper methods'
			    	 // semicolon form.
			    	 String _id = _ax.getId();
			    	 throw new org.omg.CORBA.UNKNOWN ("Unexpected UserException : " + _id);
			} finally {
			    _releaseReply (_in);
			}
	    } else {
				ServantObject so = this._servant_preinvoke("the_name",
													_opsClass);
				if ( so == null )
					continue;
				try
				{
					ServletAdapterOperations servant = (ServletAdapterOperations) so.servant;
					return servant.the_name();
					}
					finally
				{
						_servant_postinvoke( so );
					}
		} // end of local invocation
		}  // end of while
	}  // end of method

    /**
     * Attribute accessor returning the parent adapter, unmarshalled as an object reference through
     * ServletAdapterHelper.
     */
    public ServletAdapter the_parent ()
    {
    	while (true) {
		    if (!this._is_local ())
		    {
			org.omg.CORBA.portable.InputStream _in = null;
			try {
				org.omg.CORBA.portable.OutputStream _out = _request ("_get_the_parent", true);
				_in = _invoke (_out);
				// The helper reads an object reference and yields a ServletAdapter for it.
				ServletAdapter _result = ServletAdapterHelper.read (_in);
				return _result;
			} catch (org.omg.CORBA.portable.RemarshalException _ex) {
				// retry the invocation...
			} catch (org.omg.CORBA.portable.ApplicationException _ax) {
				String _id = _ax.getId ();
				throw new org.omg.CORBA.UNKNOWN ("Unexpected UserException : " + _id);
			} finally {
				_releaseReply (_in);
			}
	    } else {
				ServantObject so = this._servant_preinvoke("the_parent",
													_opsClass);
				if ( so == null )
					continue;
				try
				{
					ServletAdapterOperations servant = (ServletAdapterOperations) so.servant;
					return servant.the_parent();
				}
			finally
				{
						_servant_postinvoke( so );
					}
		} // end of local invocation
		}  // end of while
	}  // end of method

	
	
	/** the_ServletAdapterManager() returns the ServletAdapterManager for the ServletAdapter. */
	public ServletAdapterManager the_ServletAdapterManager ()
    {
        // Same loop as the other attribute getters. The manager reference is read with
        // ServletAdapterManagerHelper, the helper that create_ServletAdapter uses to write one.
        while (true) {
		    if (!this._is_local ()) {
	        org.omg.CORBA.portable.InputStream _in = null;
		        try {
		            org.omg.CORBA.portable.OutputStream _out = _request ("_get_the_ServletAdapterManager", true);
		            _in = _invoke (_out);
		            ServletAdapterManager _result = ServletAdapterManagerHelper.read (_in);
		            return _result;
		        } catch (org.omg.CORBA.portable.RemarshalException _ex) {
		            // retry the invocation...
		        } catch (org.omg.CORBA.portable.ApplicationException _ax) {
		        	String _id = _ax.getId ();
		            throw new org.omg.CORBA.UNKNOWN ("Unexpected UserException : " + _id);
		        } finally {
		        	_releaseReply (_in);
		        }
		    } else {
				ServantObject so = this._servant_preinvoke("the_ServletAdapterManager",
													_opsClass);
				if ( so == null )
					continue; 
				try
				{
					ServletAdapterOperations servant = (ServletAdapterOperations) so.servant;
					return servant.the_ServletAdapterManager();
				}
				finally
				{
					_servant_postinvoke( so );
				}
			} // end of local invocation
		}  // end of while
	}  // end of method
	
	
	
	/** the_children() returns the children of the ServletAdapter. */
    public ServletAdapter[] the_children ()
    {
         while (true) {
		    if (!this._is_local ()) {
		        org.omg.CORBA.portable.InputStream _in = null;
		        try {
		            org.omg.CORBA.portable.OutputStream _out = _request ("_get_the_children", true);
		            _in = _invoke (_out);
		            // The children arrive as one IDL sequence decoded by ServletAdapterListHelper
		            // into an array.
		            ServletAdapter _result[] = ServletAdapterListHelper.read (_in);
		            return _result;
		        } catch (org.omg.CORBA.portable.RemarshalException _ex) {
		            // retry the invocation...
		        } catch (org.omg.CORBA.portable.ApplicationException _ax) {
		        	String _id = _ax.getId ();
		            throw new org.omg.CORBA.UNKNOWN ("Unexpected UserException : " + _id);
		        } finally {
		        	_releaseReply (_in);
		        }
		    } else {
				ServantObject so = this._servant_preinvoke("the_children",
													_opsClass);
				if ( so == null )
					continue; 
				try
				{
					ServletAdapterOperations servant = (ServletAdapterOperations) so.servant;
					return servant.the_children();
				}
				finally
				{
					_servant_postinvoke( so );
				}
			} // end of local invocation
		}  // end of while
	}  // end of method

    
    /**
     * Attribute accessor for an ORB value, decoded from the reply through ORBHelper.
     */
    public org.omg.CORBA.ORB the_orb ()
    {
    	while (true) {
		    if (!this._is_local ()) {
	        org.omg.CORBA.portable.InputStream _in = null;
	        try {
	            org.omg.CORBA.portable.OutputStream _out = _request ("_get_the_orb", true);
	            _in = _invoke (_out);
	            org.omg.CORBA.ORB _result = ORBHelper.read (_in);
	            return _result;
	        } catch (org.omg.CORBA.portable.RemarshalException _ex) {
	            // retry the invocation...
	        } catch (org.omg.CORBA.portable.ApplicationException _ax) {
	        	String _id = _ax.getId ();
	            throw new org.omg.CORBA.UNKNOWN ("Unexpected UserException : " + _id);
	        } finally {
	        	_releaseReply (_in);
	        }
		    } else {
				ServantObject so = this._servant_preinvoke("the_orb",
													_opsClass);
				if ( so == null )
					continue; 
				try
				{
					ServletAdapterOperations servant = (ServletAdapterOperations) so.servant;
					return servant.the_orb();
				}
				finally
				{
					_servant_postinvoke( so );
				}
			} // end of local invocation
		}  // end of while
	}  // end of method

    
    /**
     * Fetches the servlet manager. The only declared user exception, WrongPolicy, is mapped back
     * by exceptionFTW6.
     */
    public ServletManager get_servlet_manager() throws WrongPolicy 
	{
    	while (true) {
		    if (!this._is_local ()) {
		    	org.omg.CORBA.portable.InputStream _in = null;
				try {
	            	org.omg.CORBA.portable.OutputStream _out = _request ("get_servlet_manager", true);
		            _in = _invoke (_out);
		            ServletManager _result = ServletManagerHelper.read (_in);
		            return _result;
				} catch (org.omg.CORBA.portable.RemarshalException _ex) {
	            // retry the invocation...
				} catch (org.omg.CORBA.portable.ApplicationException _ax) {
					throw exceptionFTW6(_ax);
				} finally {
					_releaseReply (_in);
				}
			} else {
				ServantObject so = this._servant_preinvoke("get_servlet_manager",
												_opsClass);
				if ( so == null )
					continue;
				try
				{
					ServletAdapterOperations servant = (ServletAdapterOperations) so.servant;
					return servant.get_servlet_manager();
				}
				finally
				{
					_servant_postinvoke( so );
				}
			} // end of local invocation
    	} // end of while
    } // end of method

	/**
	 * Rebuilds WrongPolicy from the reply when the id matches; otherwise throws UNKNOWN with the
	 * id appended after a semicolon.
	 */
	private RuntimeException exceptionFTW6( ApplicationException _ax) throws WrongPolicy
	{
		String id = _ax.getId();
		if ( id.equals(WrongPolicyHelper.id()) )
			throw WrongPolicyHelper.read(_ax.getInputStream());
		else
			throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception" + ';' + id);
	}

	/**
	 * Sets the servlet manager. The value is marshalled through ServletManagerHelper and the reply
	 * carries no result.
	 */
	public void set_servlet_manager( ServletManager new_value ) throws WrongPolicy
	{
		while (true) {
			if (!this._is_local ()) {
				org.omg.CORBA.portable.InputStream _in = null;
				try {
					org.omg.CORBA.portable.OutputStream _out = _request ("set_servlet_manager", true);
					// The manager is the sole argument, written through the same helper that
					// get_servlet_manager reads with.
					ServletManagerHelper.write (_out, new_value);
					_in = _invoke (_out);
				    return;
				} catch (org.omg.CORBA.portable.RemarshalException _ex) {
				    // retry the invocation...
				} catch (org.omg.CORBA.portable.ApplicationException _ax) {
					throw exceptionFTW7(_ax);
				} finally {
					_releaseReply (_in);
				}
			} else {
				ServantObject so = this._servant_preinvoke("set_servlet_manager",
												_opsClass);
				if ( so == null )
					continue;
				try
				{
					ServletAdapterOperations servant = (ServletAdapterOperations) so.servant;
					servant.set_servlet_manager(new_value);
					return;
				}
				finally
				{
					_servant_postinvoke( so );
				}
			} // end of local invocation

		} // end of while
	}

	/**
	 * Same mapping as exceptionFTW6, kept separate so each operation owns its exception table.
	 */
	private RuntimeException exceptionFTW7( ApplicationException _ax) throws WrongPolicy
	{
		String id = _ax.getId();
		if ( id.equals(WrongPolicyHelper.id()) )
			throw WrongPolicyHelper.read(_ax.getInputStream());
		else
			throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception" + ';' + id);
	}

	

	/**
	 * Returns the adapter's servlet. It can fail with NoServlet or WrongPolicy, both rebuilt by
	 * exceptionFTW8 on the remote path.
	 */
	public Servlet get_servlet () throws NoServlet, WrongPolicy
	{
		 while (true) {
			    if (!this._is_local ()) {
			    	org.omg.CORBA.portable.InputStream _in = null;
					try {
		            	org.omg.CORBA.portable.OutputStream _out = _request ("get_servlet", true);
			            _in = _invoke (_out);
			            // ServletHelper unmarshals the reply into a javax.servlet.Servlet
			            // instance.
			            Servlet _result = ServletHelper.read (_in);
			            return _result;
					} catch (org.omg.CORBA.portable.RemarshalException _ex) {
		            // retry the invocation...
					} catch (org.omg.CORBA.portable.ApplicationException _ax) {
						throw exceptionFTW8(_ax);
					} finally {
						_releaseReply (_in);
					}
				} else {
					ServantObject so = this._servant_preinvoke("get_servlet",
													_opsClass);
					if ( so == null )
						continue;
					try
					{
						ServletAdapterOperations servant = (ServletAdapterOperations) so.servant;
						return servant.get_servlet();
					}
					finally
					{
						_servant_postinvoke( so );
					}
				} // end of local invocation
	    	} // end of while
	    } // end of method

	

	/**
	 * Checks NoServlet first and WrongPolicy second; since the ids are distinct the order does not
	 * change the outcome, and any unmatched id ends as UNKNOWN.
	 */
	private RuntimeException exceptionFTW8(ApplicationException _ax) throws NoServlet, WrongPolicy
	{
		String id = _ax.getId();
		if ( id.equals(NoServletHelper.id()) )
			throw NoServletHelper.read(_ax.getInputStream());
		else if ( id.equals(WrongPolicyHelper.id()) )
			throw WrongPolicyHelper.read(_ax.getInputStream());
		else
			throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception" + ';' + id);
	}

	/**
	 * Void setter that waits for the reply and maps WrongPolicy through exceptionFTW9.
	 */
	public void set_servlet(Servlet new_value) throws WrongPolicy 
	{
		while (true) {
			if (!this._is_local ()) {
				org.omg.CORBA.portable.InputStream _in = null;
				try {
					org.omg.CORBA.portable.OutputStream _out = _request ("set_servlet", true);
					_in = _invoke (_out);
					return;
					} catch (org.omg.CORBA.portable.RemarshalException _ex) {
					// retry the invocation...
				} catch (org.omg.CORBA.portable.ApplicationException _ax) {
					throw exceptionFTW9(_ax);
				} finally {
					_releaseReply (_in);
				}
		} else {
			// On the colocated path the new servlet is handed straight to the servant's
			// set_servlet.
			ServantObject so = this._servant_preinvoke("set_servlet",
												_opsClass);
			if ( so == null )
				continue;
			try
			{
				ServletAdapterOperations servant = (ServletAdapterOperations) so.servant;
				servant.set_servlet(new_value);
				return;
			}
			finally
			{
				_servant_postinvoke( so );
			}
		} // end of local invocation
	}  // end of while
   }

	/**
	 * Recognises only WrongPolicy; any other id becomes UNKNOWN with the semicolon-separated
	 * message.
	 */
	private RuntimeException exceptionFTW9(ApplicationException _ax) throws WrongPolicy
	{
		String id = _ax.getId();
		if ( id.equals(WrongPolicyHelper.id()) ) {
			throw WrongPolicyHelper.read(_ax.getInputStream());
		} else {
			throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception" + ';' + id);
		}
  	}


	

	// Type-specific CORBA::Object operations
	public static final String[] _interfaces = {
		"IDL:iona.com/IT_ServletAdapter/ServletAdapter:1.0"
		};
	
	/**
	 * Returns the shared static array itself, so a caller that writes into it changes the ids seen
	 * by every stub.
	 */
	public String[] _ids () { return _interfaces; }

	
	
	/**
	 * Holds the loaded operations class only during static initialisation, where it is copied into
	 * _opsClass.
	 */
	static Class servletAdapterOperationsClass = null;
	
	/**
	 * Passed to every _servant_preinvoke call so the ORB hands out only servants that implement
	 * ServletAdapterOperations.
	 */
	public static final Class _opsClass;
	/**
	 * Runs once when the class initialises. servletAdapterOperationsClass is still null here,
	 * because its initializer appears earlier in the text, so the class is always loaded by name.
	 */
	static
	{
		if ( servletAdapterOperationsClass == null )
			servletAdapterOperationsClass = _ServletAdapterStub.loadClass("com.gallerel.servlet.IT_ServletAdapter.ServletAdapterOperations");
		_opsClass = servletAdapterOperationsClass;
	}
	/**
	 * Resolves a class by name with Class.forName, using the caller's class loader.
	 */
	static Class loadClass( String className )
		{ 
			try
			{
				return Class.forName( className ); 
			}
			catch( ClassNotFoundException e)
			{
				// Turns the checked ClassNotFoundException into an Error. A missing operations
				// interface then fails this stub's static initialisation instead of surfacing
				// later as a null _opsClass.
				throw new NoClassDefFoundError(e.getMessage());
			}
		}
}
