/*
 * Client-side proxy for an AttributeIterator object. Each operation loops until it either returns
 * or throws. For a remote object it marshals a request, sends it and unmarshals the reply,
 * retrying on RemarshalException and turning a ManagementException reply back into a thrown
 * exception. For a servant in the same process it calls the servant directly, between a preinvoke
 * and a postinvoke. _opsClass tells the ORB which operations interface such a local servant must
 * implement.
 */
package com.gallerel.management.JMXRemote;

public class _AttributeIteratorStub  extends org.omg.CORBA.portable.ObjectImpl
	implements com.gallerel.management.JMXRemote.AttributeIterator
{

	/**
	 * attributeIteratorOperationsClass has no initializer and is still null at this point, so the
	 * lookup runs once and its result is also stored in that field.
	 */
	public final static java.lang.Class _opsClass = com.gallerel.management.JMXRemote._AttributeIteratorStub.attributeIteratorOperationsClass == null
		? com.gallerel.management.JMXRemote._AttributeIteratorStub.attributeIteratorOperationsClass = com.gallerel.management.JMXRemote._AttributeIteratorStub.classForName("com.gallerel.management.JMXRemote.AttributeIteratorOperations")
		: com.gallerel.management.JMXRemote._AttributeIteratorStub.attributeIteratorOperationsClass;

	public com.gallerel.management.JMXRemote.AttributeType[] get_next_n(int howmany)
		throws com.gallerel.management.JMXRemote.ManagementException
	{
		// The loop exits only by return or throw; a RemarshalException or a null ServantObject
		// leads to another attempt.
		while(true)
		{
			if (! _is_local())
			{
				org.omg.CORBA.portable.InputStream _input = null;
				org.omg.CORBA.portable.OutputStream _output = null;
				try
				{
					// true asks for a response, which is needed to receive either the results or
					// an exception.
					_output = _request("get_next_n", true);
					// The int is written as an IDL unsigned long.
					_output.write_ulong(howmany);
					_input = _invoke(_output);
					// The reply body is a sequence of AttributeType values, decoded by
					// AttributeListHelper.
					com.gallerel.management.JMXRemote.AttributeType[] _result = com.gallerel.management.JMXRemote.AttributeListHelper.read(_input);
					return _result;
				}
				catch (org.omg.CORBA.portable.RemarshalException _ex)
				{
					// retry the request
				}
				catch (org.omg.CORBA.portable.ApplicationException _ax)
				{
					String _id = _ax.getId();
					// ManagementException is the only user exception recognised; any other
					// repository id becomes UNKNOWN, with that id in the message.
					if (_id.equals(com.gallerel.management.JMXRemote.ManagementExceptionHelper.id()))
					{
						throw com.gallerel.management.JMXRemote.ManagementExceptionHelper.read(_ax.getInputStream());
					}
					throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _id );
				}
				finally
				{
					// Runs on every path, including retries; _input is still null when no reply
					// was received.
					_releaseReply(_input);
				}
			}
			else
			{
				org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("get_next_n", _opsClass);
				// A null result means the servant cannot be used locally for this call, so the
				// loop starts over and checks _is_local again.
				if (_so == null)
					continue;
				com.gallerel.management.JMXRemote.AttributeIteratorOperations _self = (com.gallerel.management.JMXRemote.AttributeIteratorOperations) _so.servant;
				try
				{
        			  return _self.get_next_n(howmany);
				}
				finally
				{
				  // Each successful preinvoke is paired with a postinvoke, even when the servant
				  // throws.
				  _servant_postinvoke(_so);
				}
			}
		}
	}

	public void destroy()
		throws com.gallerel.management.JMXRemote.ManagementException
	{
		while(true)
		{
			if (! _is_local())
			{
				org.omg.CORBA.portable.InputStream _input = null;
				org.omg.CORBA.portable.OutputStream _output = null;
				try
				{
					_output = _request("destroy", true);
					_input = _invoke(_output);
					// destroy returns no value, so nothing is read from the reply before it is
					// released.
					return;
				}
				catch (org.omg.CORBA.portable.RemarshalException _ex)
				{
					// retry the request
				}
				catch (org.omg.CORBA.portable.ApplicationException _ax)
				{
					String _id = _ax.getId();
					if (_id.equals(com.gallerel.management.JMXRemote.ManagementExceptionHelper.id()))
					{
						throw com.gallerel.management.JMXRemote.ManagementExceptionHelper.read(_ax.getInputStream());
					}
					throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _id );
				}
				finally
				{
					_releaseReply(_input);
				}
			}
			else
			{
				// This local path mirrors get_next_n: it retries when preinvoke returns null and
				// always calls postinvoke afterwards.
				org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("destroy", _opsClass);
				if (_so == null)
					continue;
				com.gallerel.management.JMXRemote.AttributeIteratorOperations _self = (com.gallerel.management.JMXRemote.AttributeIteratorOperations) _so.servant;
				try
				{
					_self.destroy();
					return;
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
		"IDL:com.sun.javax.management/JMXRemote/AttributeIterator:1.0"};

	public String[] _ids()
	{
		 // Returns the shared static array itself rather than a copy, so changing its contents
		 // affects every stub.
		 return _interfaces;
	}

	// Utility methods

	static Class	attributeIteratorOperationsClass;

	static Class classForName(String className)
	{
		try
		{
			return Class.forName(className);
		}
		catch (ClassNotFoundException ex)
		{
			throw new NoClassDefFoundError(ex.getMessage());
		}
	}
}
