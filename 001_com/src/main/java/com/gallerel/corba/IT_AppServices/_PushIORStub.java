/*
 * Client stub for the PushIOR interface with one operation, push_ior. Each call loops until it
 * completes: a remote object gets a request carrying the string, while a colocated servant is
 * invoked directly through the operations class loaded at class initialisation.
 */
package com.gallerel.corba.IT_AppServices;

public class _PushIORStub
	extends org.omg.CORBA.portable.ObjectImpl
	implements PushIOR
{

	
	/**
	 * Static fields initialise in textual order, so pushIOROperationsClass is still null here and
	 * classForName loads the class once.
	 */
	public static final Class _opsClass = _PushIORStub.pushIOROperationsClass != null ? _PushIORStub.pushIOROperationsClass : (_PushIORStub.pushIOROperationsClass = classForName("com.gallerel.corba.IT_AppServices.PushIOROperations"));

	

	/* constructors */
	
	public _PushIORStub ()
	{
		super();
	}

	public String[] _ids ()
	{
		return _interfaces;
	}
	
	public static final String[] _interfaces = new String[] { "IDL:iona.com/IT_AppServices/PushIOR:1.0" };
	
	
static Class pushIOROperationsClass;
	static Class classForName(String className)
	{
		try
		{
			return Class.forName(className);
		}
		catch (ClassNotFoundException ex)
		{
            // A missing operations class surfaces as NoClassDefFoundError during class
            // initialisation.
            throw new NoClassDefFoundError(ex.getMessage());
		}
	}
	public  void push_ior(String the_ior)
	{
		do
		{
			if(!this._is_local())
			{
				org.omg.CORBA.portable.InputStream _in = null;
				try
				{
					org.omg.CORBA.portable.OutputStream _out = null;
					try
					{
						// True asks for a reply, so _invoke blocks until the server answers.
						_out = _request("push_ior",true);
						_out.write_string(the_ior);
						_in = _invoke(_out);
						return;
					}
					catch(org.omg.CORBA.portable.RemarshalException _exception)
					{
						// retry the request
						continue;
					}
					catch(org.omg.CORBA.portable.ApplicationException _exception)
					{
						String _exception_id = _exception.getId();
						// Any user exception is turned into UNKNOWN carrying its repository id,
						// since this stub handles none.
						throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;"+ _exception_id);
					}
					finally
					{
						// Runs on every exit path, including retries, so the reply stream is
						// always released.
						this._releaseReply(_in);
					}
				}
				catch(org.omg.CORBA.SystemException _ex)
				{
					throw _ex;
				}
			}
			else
			{
				org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("push_ior",_opsClass);
				// A null ServantObject means local dispatch is not possible now, so the loop
				// retries.
				if(_so == null)
					continue;
				PushIOROperations _self = (PushIOROperations) _so.servant;
				try
				{
					_self.push_ior(the_ior);
				}
				finally
				{
					_servant_postinvoke(_so);
				}
			}
			return;
		}
		while(true);
	}
}
