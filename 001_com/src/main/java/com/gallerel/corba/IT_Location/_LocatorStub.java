/*
 * Client-side stub for the remote Locator interface. Each public method either sends a request
 * over the ORB and decodes the reply, or, when the target object is in the same process, calls the
 * servant directly between _servant_preinvoke and _servant_postinvoke. Getters such as host and
 * name send "_get_"-prefixed operation names. The other methods send their own names. Every method
 * runs inside an endless loop that only a return or a throw leaves, so a remarshal request or a
 * refused local call simply retries. User exceptions other than InvalidName from resolve_service
 * are reported as the system exception UNKNOWN.
 */
package com.gallerel.corba.IT_Location;

import com.gallerel.corba.IT_Location.LocatorPackage.InvalidName;
import com.gallerel.corba.IT_Location.LocatorPackage.InvalidNameHelper;
import com.gallerel.corba.IT_Location.LocatorPackage.ServiceNameHelper;
import com.gallerel.corba.IT_Location.LocatorPackage.ServiceNameListHelper;

import org.omg.CORBA.UNKNOWN;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.RemarshalException;
import org.omg.CORBA.portable.ServantObject;
import org.omg.TimeBase.TimeTHelper;

public class _LocatorStub
	extends ObjectImpl
	implements Locator
{

	/**
	 * Resolved once, when the class initialises. The static holder locatorOperationsClass is still
	 * null at that point, so __classForName loads the operations class and caches it there. The
	 * result is passed to _servant_preinvoke as the type a colocated servant must have.
	 */
	public static final Class _opsClass = (_LocatorStub.locatorOperationsClass != null) ? _LocatorStub.locatorOperationsClass : (_LocatorStub.locatorOperationsClass = __classForName("com.gallerel.corba.IT_Location.LocatorOperations"));
	/**
	 * The one repository id this stub reports through _ids.
	 */
	public static final String[] _interfaces = {"IDL:iona.com/IT_Location/Locator:1.0"};

	/**
	 * Returns the shared static array itself, not a copy, so writing into the result changes it
	 * for every instance.
	 */
	public String[] _ids()
	{
		return _interfaces;
	}

	/**
	 * Turns the checked ClassNotFoundException into an error that keeps only the message. A
	 * missing operations class therefore makes class initialisation of this stub fail.
	 */
	static Class __classForName(String className)
	{
		try
		{
			return Class.forName(className);
		}
		catch(ClassNotFoundException classnotfoundexception)
		{
			throw new NoClassDefFoundError(classnotfoundexception.getMessage());
		}
	}

	/**
	 * Creates a stub with no delegate. The ORB or narrowing code must attach one through
	 * ObjectImpl before any call, because _is_local, _request and the servant calls all go through
	 * it.
	 */
	public _LocatorStub()
	{
	}

	public String domain_name()
	{
		// The loop exits only by return or throw. A RemarshalException is swallowed, and a null
		// servant from preinvoke leaves the else branch without returning. Both cases go round
		// again and re-test _is_local, so the next try may take the other path.
		do
			if(!_is_local())
			{
				OutputStream outputstream = null;
				InputStream inputstream = null;
				try
				{
					// The attribute read goes out as "_get_domain_name" with a reply expected. The
					// reply body holds just the string.
					outputstream = _request("_get_domain_name", true);
					inputstream = _invoke(outputstream);
					String result = inputstream.read_string();
					String returnValue = result;
					return returnValue;
				}
				catch(RemarshalException remarshalexception) { }
				catch(ApplicationException applicationexception)
				{
					// This attribute declares no user exceptions, so any ApplicationException is
					// unexpected. It becomes UNKNOWN with the exception's repository id appended
					// to the message.
					String exceptionId = applicationexception.getId();
					throw new UNKNOWN((new StringBuffer()).append("Unexpected UserException : ").append(exceptionId).toString());
				}
				finally
				{
					// Runs on every exit, including a remarshal retry and a failure before
					// _invoke. In that case inputstream is still null when it is released.
					_releaseReply(inputstream);
				}
			} else
			{
				// Asks the ORB for a colocated servant of type _opsClass. A null result means this
				// call cannot be served locally, and the loop retries.
				ServantObject servantobject = _servant_preinvoke("domain_name", _opsClass);
				if(servantobject != null)
					try
					{
						LocatorOperations locatoroperations = (LocatorOperations)servantobject.servant;
						String result = locatoroperations.domain_name();
						String returnValue = result;
						return returnValue;
					}
					finally
					{
						// Always paired with the successful preinvoke and placed in finally, so it
						// also runs when the servant throws.
						_servant_postinvoke(servantobject);
					}
			}
		while(true);
	}

	/**
	 * An ordinary operation with no arguments and no result. It still waits for a reply because
	 * the request is created with a reply expected.
	 */
	public void heartbeat_daemons()
	{
		do
			if(!_is_local())
			{
				OutputStream outputstream = null;
				InputStream inputstream = null;
				try
				{
					outputstream = _request("heartbeat_daemons", true);
					// The reply carries no data, so the stream is not read. The finally block
					// still releases it.
					inputstream = _invoke(outputstream);
					return;
				}
				catch(RemarshalException remarshalexception) { }
				catch(ApplicationException applicationexception)
				{
					String exceptionId = applicationexception.getId();
					throw new UNKNOWN((new StringBuffer()).append("Unexpected User Exception;").append(exceptionId).toString());
				}
				finally
				{
					_releaseReply(inputstream);
				}
			} else
			{
				// Same local path as the getters, but the method has no value to return.
				ServantObject servantobject = _servant_preinvoke("heartbeat_daemons", _opsClass);
				if(servantobject != null)
				{
					try
					{
						LocatorOperations locatoroperations = (LocatorOperations)servantobject.servant;
						locatoroperations.heartbeat_daemons();
					}
					finally
					{
						_servant_postinvoke(servantobject);
					}
					// The return sits after the try/finally, so postinvoke has run before the
					// method leaves. A null servant skips this block and loops.
					return;
				}
			}
		while(true);
	}

	public String host()
	{
		do
			if(!_is_local())
			{
				OutputStream outputstream = null;
				InputStream inputstream = null;
				try
				{
					// Sent as "_get_host" and read back as a single string.
					outputstream = _request("_get_host", true);
					inputstream = _invoke(outputstream);
					String result = inputstream.read_string();
					String returnValue = result;
					return returnValue;
				}
				catch(RemarshalException remarshalexception) { }
				catch(ApplicationException applicationexception)
				{
					String exceptionId = applicationexception.getId();
					throw new UNKNOWN((new StringBuffer()).append("Unexpected UserException : ").append(exceptionId).toString());
				}
				finally
				{
					_releaseReply(inputstream);
				}
			} else
			{
				ServantObject servantobject = _servant_preinvoke("host", _opsClass);
				if(servantobject != null)
					try
					{
						LocatorOperations locatoroperations = (LocatorOperations)servantobject.servant;
						String result = locatoroperations.host();
						String returnValue = result;
						return returnValue;
					}
					finally
					{
						_servant_postinvoke(servantobject);
					}
			}
		while(true);
	}

	public boolean is_master()
	{
		do
			if(!_is_local())
			{
				OutputStream outputstream = null;
				InputStream inputstream = null;
				try
				{
					// Sent as "_get_is_master". The reply holds one boolean.
					outputstream = _request("_get_is_master", true);
					inputstream = _invoke(outputstream);
					boolean result = inputstream.read_boolean();
					boolean returnValue = result;
					return returnValue;
				}
				catch(RemarshalException remarshalexception) { }
				catch(ApplicationException applicationexception)
				{
					String exceptionId = applicationexception.getId();
					throw new UNKNOWN((new StringBuffer()).append("Unexpected UserException : ").append(exceptionId).toString());
				}
				finally
				{
					_releaseReply(inputstream);
				}
			} else
			{
				ServantObject servantobject = _servant_preinvoke("is_master", _opsClass);
				if(servantobject != null)
					try
					{
						LocatorOperations locatoroperations = (LocatorOperations)servantobject.servant;
						// A local call returns the servant's value directly, with no marshalling.
						boolean result = locatoroperations.is_master();
						boolean returnValue = result;
						return returnValue;
					}
					finally
					{
						_servant_postinvoke(servantobject);
					}
			}
		while(true);
	}

	public long last_sync_time()
	{
		do
			if(!_is_local())
			{
				OutputStream outputstream = null;
				InputStream inputstream = null;
				try
				{
					outputstream = _request("_get_last_sync_time", true);
					inputstream = _invoke(outputstream);
					// TimeTHelper reads the TimeBase TimeT value, which is an unsigned 64-bit type
					// mapped to Java long. Values above Long.MAX_VALUE therefore come back
					// negative.
					long result = TimeTHelper.read(inputstream);
					long returnValue = result;
					return returnValue;
				}
				catch(RemarshalException remarshalexception) { }
				catch(ApplicationException applicationexception)
				{
					String exceptionId = applicationexception.getId();
					throw new UNKNOWN((new StringBuffer()).append("Unexpected UserException : ").append(exceptionId).toString());
				}
				finally
				{
					_releaseReply(inputstream);
				}
			} else
			{
				ServantObject servantobject = _servant_preinvoke("last_sync_time", _opsClass);
				if(servantobject != null)
					try
					{
						LocatorOperations locatoroperations = (LocatorOperations)servantobject.servant;
						// The servant's long is returned as is, with no conversion.
						long result = locatoroperations.last_sync_time();
						long returnValue = result;
						return returnValue;
					}
					finally
					{
						_servant_postinvoke(servantobject);
					}
			}
		while(true);
	}

	public String[] list_services()
	{
		do
			if(!_is_local())
			{
				OutputStream outputstream = null;
				InputStream inputstream = null;
				try
				{
					outputstream = _request("list_services", true);
					inputstream = _invoke(outputstream);
					// ServiceNameListHelper reads a sequence from the reply, and the stream sets
					// the array length. An empty sequence gives a zero-length array.
					String result[] = ServiceNameListHelper.read(inputstream);
					String returnValue[] = result;
					return returnValue;
				}
				catch(RemarshalException remarshalexception) { }
				catch(ApplicationException applicationexception)
				{
					String exceptionId = applicationexception.getId();
					throw new UNKNOWN((new StringBuffer()).append("Unexpected User Exception;").append(exceptionId).toString());
				}
				finally
				{
					_releaseReply(inputstream);
				}
			} else
			{
				ServantObject servantobject = _servant_preinvoke("list_services", _opsClass);
				if(servantobject != null)
					try
					{
						LocatorOperations locatoroperations = (LocatorOperations)servantobject.servant;
						// The colocated path returns whatever array the servant produces.
						String result[] = locatoroperations.list_services();
						String returnValue[] = result;
						return returnValue;
					}
					finally
					{
						_servant_postinvoke(servantobject);
					}
			}
		while(true);
	}

	public String name()
	{
		do
			if(!_is_local())
			{
				OutputStream outputstream = null;
				InputStream inputstream = null;
				try
				{
					// Sent as "_get_name" and decoded as a single string.
					outputstream = _request("_get_name", true);
					inputstream = _invoke(outputstream);
					String result = inputstream.read_string();
					String returnValue = result;
					return returnValue;
				}
				catch(RemarshalException remarshalexception) { }
				catch(ApplicationException applicationexception)
				{
					String exceptionId = applicationexception.getId();
					throw new UNKNOWN((new StringBuffer()).append("Unexpected UserException : ").append(exceptionId).toString());
				}
				finally
				{
					_releaseReply(inputstream);
				}
			} else
			{
				ServantObject servantobject = _servant_preinvoke("name", _opsClass);
				if(servantobject != null)
					try
					{
						LocatorOperations locatoroperations = (LocatorOperations)servantobject.servant;
						String result = locatoroperations.name();
						String returnValue = result;
						return returnValue;
					}
					finally
					{
						_servant_postinvoke(servantobject);
					}
			}
		while(true);
	}

	public org.omg.CORBA.Object resolve_service(String identifier)
		throws InvalidName
	{
		do
			if(!_is_local())
			{
				OutputStream outputstream = null;
				InputStream inputstream = null;
				try
				{
					// The request header is built first. The identifier must be written after
					// _request and before _invoke, because arguments form the request body in
					// declaration order.
					outputstream = _request("resolve_service", true);
					ServiceNameHelper.write(outputstream, identifier);
					inputstream = _invoke(outputstream);
					// The reply holds an object reference, which may be a nil reference.
					org.omg.CORBA.Object result = inputstream.read_Object();
					org.omg.CORBA.Object returnValue = result;
					return returnValue;
				}
				catch(RemarshalException remarshalexception) { }
				catch(ApplicationException applicationexception)
				{
					String exceptionId = applicationexception.getId();
					// Only a reply whose repository id matches InvalidName is decoded from the
					// exception's own stream and thrown as the declared checked exception. Any
					// other id becomes UNKNOWN.
					if(exceptionId.equals(InvalidNameHelper.id()))
						throw InvalidNameHelper.read(applicationexception.getInputStream());
					throw new UNKNOWN((new StringBuffer()).append("Unexpected User Exception;").append(exceptionId).toString());
				}
				finally
				{
					_releaseReply(inputstream);
				}
			} else
			{
				ServantObject servantobject = _servant_preinvoke("resolve_service", _opsClass);
				if(servantobject != null)
					try
					{
						LocatorOperations locatoroperations = (LocatorOperations)servantobject.servant;
						// Locally the identifier goes to the servant unchanged, and an InvalidName
						// it throws passes straight to the caller.
						org.omg.CORBA.Object result = locatoroperations.resolve_service(identifier);
						org.omg.CORBA.Object returnValue = result;
						return returnValue;
					}
					finally
					{
						_servant_postinvoke(servantobject);
					}
			}
		while(true);
	}

	public void shutdown_complete(boolean domain_shutdown)
	{
		do
			if(!_is_local())
			{
				OutputStream outputstream = null;
				InputStream inputstream = null;
				try
				{
					// The single boolean argument follows the request header. The reply carries no
					// data and is released in finally.
					outputstream = _request("shutdown_complete", true);
					outputstream.write_boolean(domain_shutdown);
					inputstream = _invoke(outputstream);
					return;
				}
				catch(RemarshalException remarshalexception) { }
				catch(ApplicationException applicationexception)
				{
					String exceptionId = applicationexception.getId();
					throw new UNKNOWN((new StringBuffer()).append("Unexpected User Exception;").append(exceptionId).toString());
				}
				finally
				{
					_releaseReply(inputstream);
				}
			} else
			{
				ServantObject servantobject = _servant_preinvoke("shutdown_complete", _opsClass);
				if(servantobject != null)
				{
					try
					{
						LocatorOperations locatoroperations = (LocatorOperations)servantobject.servant;
						// Passes the flag to the servant directly. The return comes after
						// postinvoke, as in heartbeat_daemons.
						locatoroperations.shutdown_complete(domain_shutdown);
					}
					finally
					{
						_servant_postinvoke(servantobject);
					}
					return;
				}
			}
		while(true);
	}

	public long start_time()
	{
		do
			if(!_is_local())
			{
				OutputStream outputstream = null;
				InputStream inputstream = null;
				try
				{
					outputstream = _request("_get_start_time", true);
					inputstream = _invoke(outputstream);
					// Decoded with TimeTHelper, like last_sync_time, so the same
					// unsigned-to-signed rule applies.
					long result = TimeTHelper.read(inputstream);
					long returnValue = result;
					return returnValue;
				}
				catch(RemarshalException remarshalexception) { }
				catch(ApplicationException applicationexception)
				{
					String exceptionId = applicationexception.getId();
					throw new UNKNOWN((new StringBuffer()).append("Unexpected UserException : ").append(exceptionId).toString());
				}
				finally
				{
					_releaseReply(inputstream);
				}
			} else
			{
				ServantObject servantobject = _servant_preinvoke("start_time", _opsClass);
				if(servantobject != null)
					try
					{
						LocatorOperations locatoroperations = (LocatorOperations)servantobject.servant;
						// The local path returns the servant's start_time without conversion.
						long result = locatoroperations.start_time();
						long returnValue = result;
						return returnValue;
					}
					finally
					{
						_servant_postinvoke(servantobject);
					}
			}
		while(true);
	}

	/**
	 * Holder for the loaded operations class. It is filled by the _opsClass initializer on first
	 * use and is otherwise left at its default null.
	 */
	static Class locatorOperationsClass; /* synthetic field */
}
