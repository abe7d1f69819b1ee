/*
 * Acts as the client-side proxy for a ServletActivator. It uses the same remote-or-local loop as
 * the other stubs. incarnate sends a servlet id and an adapter reference and reads back a Servlet.
 * If the server raises ForwardRequest, that exception is decoded and rethrown so the caller gets
 * the forward reference. etherealize sends a one-way notification-style request with no result.
 */
package com.gallerel.servlet.IT_ServletAdapter;

public class _ServletActivatorStub extends org.omg.CORBA.portable.ObjectImpl implements com.gallerel.servlet.IT_ServletAdapter.ServletActivator, com.gallerel.servlet.IT_ServletAdapter.ServletManager
{
	/**
	 * Resolved from the static cache on the first load, or by classFor. _servant_preinvoke uses it
	 * to check collocated servants.
	 */
	public static final java.lang.Class _opsClass = (_ServletActivatorStub.servletActivatorOperationsClass == null ? (_ServletActivatorStub.servletActivatorOperationsClass = _ServletActivatorStub.classFor("com.gallerel.servlet.IT_ServletAdapter.ServletActivatorOperations")) : _ServletActivatorStub.servletActivatorOperationsClass);
	/**
	 * The ids cover ServletActivator and ServletManager, which matches the two interfaces this
	 * class implements.
	 */
	public static final String[] _interfaces = new String[] {
	"IDL:iona.com/IT_ServletAdapter/ServletActivator:1.0", 
	"IDL:iona.com/IT_ServletAdapter/ServletManager:1.0"};
	static java.lang.Class servletActivatorOperationsClass;
	
	public javax.servlet.Servlet incarnate(String servlet_id, com.gallerel.servlet.IT_ServletAdapter.ServletAdapter adapter) throws com.gallerel.servlet.IT_ServletAdapter.ForwardRequest
	{
		while(true)
	    {
	      	if(!_is_local())
	      	{
		        org.omg.CORBA.portable.InputStream _in = null;
		        try
		        {
		          org.omg.CORBA.portable.OutputStream _out = null;
		          _out = _request("incarnate", true);
		          // The arguments go out in the declared order, id first and then adapter. The
		          // receiving side must read them in that order.
		          com.gallerel.servlet.IT_ServletAdapter.ServletIdHelper.write(_out,servlet_id);
	        	  com.gallerel.servlet.IT_ServletAdapter.ServletAdapterHelper.write(_out,adapter);
		          _in = _invoke(_out);
		          // The reply holds the incarnated servlet, which ServletHelper decodes.
		          javax.servlet.Servlet _result = com.gallerel.servlet.IT_ServletAdapter.ServletHelper.read(_in);
		          return _result;
		        }
		        catch(org.omg.CORBA.portable.RemarshalException _exception)
		        {
		          continue;
		        }
		        catch(org.omg.CORBA.portable.ApplicationException _exception)
		        {
		          String _exception_id = _exception.getId();
		          // Only a ForwardRequest id is decoded from the exception stream and thrown as
		          // the declared checked exception. Any other id becomes UNKNOWN.
		          if(_exception_id.equals(com.gallerel.servlet.IT_ServletAdapter.ForwardRequestHelper.id()))
		            throw com.gallerel.servlet.IT_ServletAdapter.ForwardRequestHelper.read(_exception.getInputStream());
		          else
		            throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _exception_id);
		        }
		        finally
		        {
		          _releaseReply(_in);
		        }
	        }
	      else
	      {
		        // If preinvoke returns null, the loop retries and may switch to the remote path.
		        org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("incarnate", _ServletActivatorStub._opsClass);
			    if (_so != null)
			    {
			        try
			        {
			          com.gallerel.servlet.IT_ServletAdapter.ServletActivatorOperations _localServant = (com.gallerel.servlet.IT_ServletAdapter.ServletActivatorOperations)_so.servant;
			          javax.servlet.Servlet _result = _localServant.incarnate(servlet_id, adapter);
			          return _result;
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

	public void etherealize(String servlet_id, com.gallerel.servlet.IT_ServletAdapter.ServletAdapter adapter, javax.servlet.Servlet servlet)
	{
		while(true)
	    {
	      if(!_is_local())
	      {
	        org.omg.CORBA.portable.InputStream _in = null;
	        try
	        {
	          org.omg.CORBA.portable.OutputStream _out = null;
	          _out = _request("etherealize", true);
	          com.gallerel.servlet.IT_ServletAdapter.ServletIdHelper.write(_out,servlet_id);
	          com.gallerel.servlet.IT_ServletAdapter.ServletAdapterHelper.write(_out,adapter);
	          _in = _invoke(_out);
	          // No value comes back. The finally block still releases the reply stream.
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
		        org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("etherealize", _ServletActivatorStub._opsClass);
			    if (_so != null)
			    {
			        try
			        {
			          com.gallerel.servlet.IT_ServletAdapter.ServletActivatorOperations _localServant = (com.gallerel.servlet.IT_ServletAdapter.ServletActivatorOperations)_so.servant;
			          _localServant.etherealize(servlet_id, adapter, servlet);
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

	public String[] _ids()
	{
		return _ServletActivatorStub._interfaces;
	}

	/**
	 * Turns a missing class into NoClassDefFoundError, so _opsClass initialisation fails at once
	 * instead of leaving a null class.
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

} // class _ServletActivatorStub
