/*
 * Client-side proxy for the evalDP operation. Each call loops until it completes. A remote target
 * gets a marshalled request and returns the reply Any, while a colocated servant is called
 * directly through its operations interface. A remarshal or a missing local servant restarts the
 * loop, and DPEvalFailure replies are rebuilt and rethrown.
 */
package org.omg.CosTradingDynamic;

import org.omg.CORBA.Any;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.UNKNOWN;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.RemarshalException;
import org.omg.CORBA.portable.ServantObject;
import org.omg.CosTrading.PropertyNameHelper;

//
// Stub class for interface 'DynamicPropEval'.
//
public class _DynamicPropEvalStub extends ObjectImpl implements DynamicPropEval
{

	// cached operations class
	static Class opsClassCache;

	/**
	 * The operations class is loaded once at class initialization, and a missing class becomes
	 * NoClassDefFoundError.
	 */
	public static final Class _opsClass = ((opsClassCache != null) ? opsClassCache : (opsClassCache = loadClass("org.omg.CosTradingDynamic.DynamicPropEvalOperations")));

	public static final String[] _interfaces = {
		 "IDL:omg.org/CosTradingDynamic/DynamicPropEval:1.0"
	};

	public String[] _ids()
	{ 
		return _interfaces;
	} 

	static Class loadClass(String className)
	{ 
		try
		{ 
			return Class.forName(className); 
		}
		catch (ClassNotFoundException e)
		{ 
			throw new NoClassDefFoundError(e.getMessage()); 
		} 
	} 

	// Remote or local invocation of 'evalDP'
	public org.omg.CORBA.Any evalDP(java.lang.String name, org.omg.CORBA.TypeCode returned_type, org.omg.CORBA.Any extra_info)
		throws DPEvalFailure
	{
		while (true)
		{ 
			if (! _is_local() )
			{ 
				OutputStream _output = null;
				InputStream _input = null;
				try
				{ 
					// Arguments are written in the order name, returned_type, extra_info, and true
					// asks for a reply.
					_output = this._request("evalDP", true);
					PropertyNameHelper.write( _output, name );
					_output.write_TypeCode( returned_type );
					_output.write_any( extra_info );
					_input = this._invoke(_output);
					Any _result = _input.read_any();
					return _result;
				}
				catch (RemarshalException _rx) { }
				catch (ApplicationException _ax)
				{ 
					String _id = _ax.getId();
					// Any other user exception id is mapped to UNKNOWN carrying that id.
					if (_id.equals(DPEvalFailureHelper.id()))
						throw DPEvalFailureHelper.read(_ax.getInputStream());
					else
						throw new UNKNOWN("Unexpected User Exception;" + _id);
				}
				finally
				{ 
					// Runs on every path, including remarshal, so the reply stream is released
					// before the loop retries.
					this._releaseReply(_input);
				} 
			}
			else
			{ 
				ServantObject _so = _servant_preinvoke("evalDP", _opsClass);
				// A null means no local servant is available, so the loop checks again whether the
				// call is local and retries.
				if (_so == null)
				   continue;
				DynamicPropEvalOperations _self = (DynamicPropEvalOperations) _so.servant;
				Any _result;
				try
				{ 
					_result = _self.evalDP( name, returned_type, extra_info );
				}
				finally
				{ 
					// Always paired with the preinvoke, even when evalDP throws.
					_servant_postinvoke(_so);
				} 
				return _result;
			}
		} // end while
	}
} // class _DynamicPropEvalStub
