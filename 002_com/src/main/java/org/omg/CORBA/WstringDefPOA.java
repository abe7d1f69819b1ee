/*
 * Dispatches requests on a WstringDef servant through a static map from operation name to Method,
 * filled when the class loads with IDLType, WstringDef and IRObject entries. _invoke calls the
 * matching static handler reflectively, passing the request stream, the response handler and the
 * servant. The WstringDef handlers read or write the bound attribute as a CORBA unsigned long.
 */
package org.omg.CORBA;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.InvokeHandler;
import org.omg.CORBA.portable.ResponseHandler;
import org.omg.PortableServer.POA;
import org.omg.PortableServer.Servant;

/**
 * Servant skeleton for WstringDef; requests are dispatched through
 * a table of static handler methods looked up by operation name.
 */
public abstract class WstringDefPOA
	extends Servant
	implements InvokeHandler, WstringDefOperations, IDLTypeOperations {

    /**
     * Keys are operation names; values are static handlers taking (InputStream, ResponseHandler,
     * WstringDefOperations).
     */
    private static java.util.HashMap _WstringDef_hashtable;

    static {
	try {
	    _WstringDef_hashtable = new java.util.HashMap();
	    IDLTypePOA._IDLType_init_hash(_WstringDef_hashtable);
	    // For a name registered by more than one table, the later put replaces the earlier one.
	    _WstringDef_init_hash(_WstringDef_hashtable);
	    IRObjectPOA._IRObject_init_hash(_WstringDef_hashtable);
	} catch(Exception e) {
	    // A failed registration is only printed; names not yet registered then reach BAD_OPERATION
	    // in _invoke.
	    e.printStackTrace();
        }

    } // static

    public WstringDef _this()
    {
	return WstringDefHelper.narrow(_this_object());
    }

    public WstringDef _this(ORB orb)
    {
	return WstringDefHelper.narrow(_this_object(orb));
    }

    public org.omg.CORBA.portable.OutputStream _invoke(String opName,
						       InputStream in,
						       ResponseHandler rh) {

        java.lang.Object[] args = new java.lang.Object[] {in, rh, this};
        Method method = null;
        org.omg.CORBA.portable.OutputStream result = null;

	method = (Method) _WstringDef_hashtable.get(opName);

        if(method!=null) {
	    java.lang.Object returnValue=null;

	    try {
		// The handler is static, so the receiver argument is ignored; the result is the reply
		// stream.
		returnValue=method.invoke(this, args);
	    } catch (InvocationTargetException e) {
		// Rethrow any RuntimeExceptions (incl. system exceptions)
		if(e.getTargetException() instanceof RuntimeException) {
		    // Runtime exceptions, including CORBA system exceptions, pass through unwrapped; any
		    // other exception is wrapped with its stack trace as the message.
		    throw (RuntimeException)e.getTargetException();
		} else {
		    StringWriter s = new StringWriter();
		    PrintWriter w = new PrintWriter(s);
		    e.getTargetException().printStackTrace(w);
		    throw new RuntimeException(s.toString());
		}
	    } catch (IllegalAccessException e) {
		throw new BAD_OPERATION();
	    }

	    result = (org.omg.CORBA.portable.OutputStream)returnValue;
	} else {
	    throw new BAD_OPERATION();
	}

	return result;
    } // _invoke

   /* operations  */
   static Class inputStreamClass;
   static Class responseHandlerClass;
   static Class wstringDefOperationsClass;
   static Class wstringDefPOAClass;

   public static org.omg.CORBA.portable.OutputStream __get_bound_static(InputStream in, ResponseHandler rh, WstringDefOperations target) {
	java.lang.Object returnValue = null;

	try {
		// bound is a Java int carrying an unsigned long, so a bound of 4294967295 is held here as
		// -1, and write_ulong sends the same 32 bits back.
		int typeCode = target.bound();
		org.omg.CORBA.portable.OutputStream out = rh.createReply();
		out.write_ulong(typeCode);
		return out;
	} catch (SystemException ex) {
	    throw ex;
	}

    }

    public static org.omg.CORBA.portable.OutputStream __set_bound_static(InputStream in, ResponseHandler rh, WstringDefOperations target) {
	java.lang.Object returnValue = null;

	try {
		// The new bound is read from the request before the servant is updated, and the reply has
		// no body.
		int typeCode = in.read_ulong();
		target.bound(typeCode);
		return rh.createReply();
	} catch (SystemException ex) {
	    throw ex;
	}
    }

   public String [] _all_interfaces(POA poa, byte[] objectId)
   {
     // Repository IDs the servant reports, with the most derived interface first.
     return new String [] {"IDL:omg.org/CORBA/WstringDef:1.0", "IDL:omg.org/CORBA/IDLType:1.0", "IDL:omg.org/CORBA/IRObject:1.0"};
   }

   public static void _WstringDef_init_hash(java.util.HashMap t) {
       // These must match the handler parameter types exactly for getDeclaredMethod to find the
       // handlers.
       Class params[] = {
	 (inputStreamClass==null)?(inputStreamClass=classForName("org.omg.CORBA.portable.InputStream")):inputStreamClass,
	 (responseHandlerClass==null)?(responseHandlerClass=classForName("org.omg.CORBA.portable.ResponseHandler")):responseHandlerClass,
	 (wstringDefOperationsClass==null)?(wstringDefOperationsClass=classForName("org.omg.CORBA.WstringDefOperations")):wstringDefOperationsClass
       };
       try {
	   t.put("_get_bound" , ((wstringDefPOAClass==null)?(wstringDefPOAClass=classForName("org.omg.CORBA.WstringDefPOA")):wstringDefPOAClass).getDeclaredMethod("__get_bound_static", params));
	   t.put("_set_bound" , ((wstringDefPOAClass==null)?(wstringDefPOAClass=classForName("org.omg.CORBA.WstringDefPOA")):wstringDefPOAClass).getDeclaredMethod("__set_bound_static", params));
       } catch (NoSuchMethodException e) {
	   throw new BAD_OPERATION();
       }
   }

   // Class loading utility method
   static Class classForName(String name) {
     try {
       return Class.forName(name);
     } catch(ClassNotFoundException ex) {
       // Thrown as an Error, so it escapes the catch (Exception) around the static initialization.
       throw new NoClassDefFoundError(ex.getMessage());
     }
   }

} // WstringDefPOA
