/*
 * Acts as the client-side proxy for a RequestProcessingPolicy object. Every operation runs the
 * same loop. For a remote reference, it marshals a request, invokes it and unmarshals the reply.
 * For a collocated reference, it gets the servant through _servant_preinvoke and calls it
 * directly. A RemarshalException, or a null servant on the local path, starts the loop again. Any
 * user exception from the server becomes an UNKNOWN system exception that carries the exception's
 * repository id.
 */
package com.gallerel.servlet.IT_ServletAdapter;

public class _RequestProcessingPolicyStub extends org.omg.CORBA.portable.ObjectImpl implements com.gallerel.servlet.IT_ServletAdapter.RequestProcessingPolicy, org.omg.CORBA.Policy
{
	/**
	 * Resolved once during class initialisation, through the static cache or classFor.
	 * _servant_preinvoke uses it to check that a local servant implements the operations
	 * interface.
	 */
	public static final java.lang.Class _opsClass = (_RequestProcessingPolicyStub.requestProcessingPolicyOperationsClass == null ? (_RequestProcessingPolicyStub.requestProcessingPolicyOperationsClass = _RequestProcessingPolicyStub.classFor("com.gallerel.servlet.IT_ServletAdapter.RequestProcessingPolicyOperations")) : _RequestProcessingPolicyStub.requestProcessingPolicyOperationsClass);
	/**
	 * Both the Policy and RequestProcessingPolicy ids are listed, so type checks succeed against
	 * either interface.
	 */
	public static final String[] _interfaces = new String[] {"IDL:omg.org/CORBA/Policy:1.0", "IDL:iona.com/IT_ServletAdapter/RequestProcessingPolicy:1.0"};
	static java.lang.Class requestProcessingPolicyOperationsClass;
	
	public int policy_type()
	{
		// This loop ends only by a return or a throw; each retry rebuilds the request from
		// scratch.
		while(true)
	    {
	      if(!_is_local())
	      {
	        org.omg.CORBA.portable.InputStream _in = null;
	        try
	        {
	          	org.omg.CORBA.portable.OutputStream _out = null;
	          	// Reading an attribute travels as an operation with the _get_ prefix. The true
	          	// flag asks for a reply.
	          	_out = _request("_get_policy_type", true);
	    		_in = _invoke(_out);
	    		int _result = org.omg.CORBA.PolicyTypeHelper.read(_in);
	    		return _result;
	        }
	        catch(org.omg.CORBA.portable.RemarshalException _exception)
	        {
	        	// The ORB requires the request to be sent again, so the loop builds a fresh
	        	// request.
	        	continue;
	        }
	        catch(org.omg.CORBA.portable.ApplicationException _exception)
	        {
	          	String _exception_id = _exception.getId();
	          	// None of the operations declares a user exception, so any application exception
	          	// arrives here and is reported as UNKNOWN.
	          	throw new org.omg.CORBA.UNKNOWN("Unexpected UserException : " + _exception_id);
	        }
	        finally
	        {
	          // Runs on every exit path. It is also reached with _in still null if the failure
	          // happened before _invoke returned.
	          _releaseReply(_in);
	        }
	      }
	      else
	      {
		        // A null result means the servant can't be used in place, so the loop retries and
		        // checks _is_local() again.
		        org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("policy_type", _RequestProcessingPolicyStub._opsClass);
		        if (_so != null)
		        {
			        try
			        {
			        	com.gallerel.servlet.IT_ServletAdapter.RequestProcessingPolicyOperations _localServant = (com.gallerel.servlet.IT_ServletAdapter.RequestProcessingPolicyOperations)_so.servant;
			        	return _localServant.policy_type();
			        }
			        finally
			        {
			          // Paired with the successful _servant_preinvoke and runs even if the servant
			          // call throws.
			          _servant_postinvoke(_so);
			        }
		        }else
		        	continue;
	      }
	    }
	}

	public org.omg.CORBA.Policy copy()
	{
		while(true)
	    {
	      if(!_is_local())
	      {
	        org.omg.CORBA.portable.InputStream _in = null;
	        try
	        {
	        	org.omg.CORBA.portable.OutputStream _out = null;
		        _out = _request("copy", true);
		        _in = _invoke(_out);
		        // The reply carries a Policy object reference, which PolicyHelper decodes.
		        org.omg.CORBA.Policy _result = org.omg.CORBA.PolicyHelper.read(_in);
		        return _result;
	        }
	        catch(org.omg.CORBA.portable.RemarshalException _exception)
	        {
	        	continue;
	        }
	        catch(org.omg.CORBA.portable.ApplicationException _exception)
	        {
	        	String _exception_id = _exception.getId();
	        	throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _exception_id);
	        }
	        finally
	        {
	        	_releaseReply(_in);
	        }
	      }else{
		        org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("copy", _RequestProcessingPolicyStub._opsClass);
		        if (_so != null)
		        {
			        try
			        {
			        	com.gallerel.servlet.IT_ServletAdapter.RequestProcessingPolicyOperations _localServant = (com.gallerel.servlet.IT_ServletAdapter.RequestProcessingPolicyOperations)_so.servant;
			        	return _localServant.copy();
			        }
			        finally
			        {
			          _servant_postinvoke(_so);
			        }
		        }else
		        	continue;
	      }
	    }
	}

	public void destroy()
	{
		while(true)
	    {
	      if(!_is_local())
	      {
	        org.omg.CORBA.portable.InputStream _in = null;
	        try
	        {
	          org.omg.CORBA.portable.OutputStream _out = null;
	          _out = _request("destroy", true);
	          _in = _invoke(_out);
	          // destroy has no result, so receiving the reply is all that is needed; the finally
	          // block releases it.
	          return;
	        }
	        catch(org.omg.CORBA.portable.RemarshalException _exception)
	        {
	        	continue;
	        }
	        catch(org.omg.CORBA.portable.ApplicationException _exception)
	        {
	          String _exception_id = _exception.getId();
	          throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _exception_id);
	        }
	        finally
	        {
	         _releaseReply(_in);
	        }
	    }
	    else
	    {
	        org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("destroy", _RequestProcessingPolicyStub._opsClass);
	        if (_so != null)
		    {
			    try
			    {
			        com.gallerel.servlet.IT_ServletAdapter.RequestProcessingPolicyOperations _localServant = (com.gallerel.servlet.IT_ServletAdapter.RequestProcessingPolicyOperations)_so.servant;
			        _localServant.destroy();
			        return;
			    }
			    finally
			    {
			        _servant_postinvoke(_so);
			    }
		    }
		    else
		        continue;
	      }
	   }
	}

	public com.gallerel.servlet.IT_ServletAdapter.RequestProcessingPolicyValue value()
	{
		while(true)
	    {
	      	if(!_is_local())
	      	{
		        org.omg.CORBA.portable.InputStream _in = null;
		        try
		        {
		          org.omg.CORBA.portable.OutputStream _out = null;
		          // The remote attribute name is _get_value, while the local path below passes the
		          // plain name value to _servant_preinvoke.
		          _out = _request("_get_value", true);
		          _in = _invoke(_out);
		          com.gallerel.servlet.IT_ServletAdapter.RequestProcessingPolicyValue _result = com.gallerel.servlet.IT_ServletAdapter.RequestProcessingPolicyValueHelper.read(_in);
		          return _result;
		        }
		        catch(org.omg.CORBA.portable.RemarshalException _exception)
		        {
		        	continue;
		        }
		        catch(org.omg.CORBA.portable.ApplicationException _exception)
		        {
		        	String _exception_id = _exception.getId();
		        	throw new org.omg.CORBA.UNKNOWN("Unexpected UserException : " + _exception_id);
		        }
		        finally
		        {
		         _releaseReply(_in);
		        }
	      }
	      else
	      {
		        org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("value", _RequestProcessingPolicyStub._opsClass);
		        if (_so != null)
		        {
			        try
			        {
			        	com.gallerel.servlet.IT_ServletAdapter.RequestProcessingPolicyOperations _localServant = (com.gallerel.servlet.IT_ServletAdapter.RequestProcessingPolicyOperations)_so.servant;
			        	return _localServant.value();
			        }
			        finally
			        {
			          _servant_postinvoke(_so);
			        }
		        }
		        else
		        	continue;
	      }
	    }
	}

	public String[] _ids()
	{
		return _RequestProcessingPolicyStub._interfaces;
	}

	/**
	 * Turns the checked ClassNotFoundException into an Error, so that a missing operations class
	 * stops the static initialiser of _opsClass.
	 */
	static java.lang.Class classFor(String className)
	{
	    try
	    {
	        return java.lang.Class.forName(className);
	    }
	    catch(java.lang.ClassNotFoundException exception)
	    {
	        throw new java.lang.NoClassDefFoundError(exception.getMessage());
	    }
	}

} // class _RequestProcessingPolicyStub
