/*
 * Dispatches incoming requests on a ValueMemberDef servant by operation name. A static map, filled
 * once when the class loads, binds each operation name from the Contained, ValueMemberDef and
 * IRObject tables to a static handler method. _invoke looks the name up and calls the handler
 * reflectively with the request stream, the response handler and the servant. Each handler either
 * reads a servant attribute and marshals it into a new reply, or reads a new value from the
 * request, hands it to the servant and returns an empty reply. Concrete subclasses supply the
 * operations the handlers call.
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
 * Servant skeleton for ValueMemberDef; requests are dispatched through
 * a table of static handler methods looked up by operation name.
 */
public abstract class ValueMemberDefPOA
	extends Servant
	implements InvokeHandler, ValueMemberDefOperations, ContainedOperations {

    /**
     * Shared by all instances; keys are wire operation names such as "_get_type", and values are
     * Method objects whose parameters are (InputStream, ResponseHandler,
     * ValueMemberDefOperations).
     */
    private static java.util.HashMap _ValueMemberDef_hashtable;

    static {
	try {
	    _ValueMemberDef_hashtable = new java.util.HashMap();
	    // Registration order matters because HashMap.put replaces an existing key, so when two
	    // tables register the same name the later put wins.
	    ContainedPOA._Contained_init_hash(_ValueMemberDef_hashtable);
	    _ValueMemberDef_init_hash(_ValueMemberDef_hashtable);
	    IRObjectPOA._IRObject_init_hash(_ValueMemberDef_hashtable);
	} catch(Exception e) {
	    // Any Exception, including the BAD_OPERATION thrown when a handler method is not found,
	    // stops the remaining registrations and is only printed; the class still loads, and names
	    // left unregistered later fail in _invoke with BAD_OPERATION.
	    e.printStackTrace();
        }

    } // static

    public ValueMemberDef _this()
    {
	return ValueMemberDefHelper.narrow(_this_object());
    }

    public ValueMemberDef _this(ORB orb)
    {
	return ValueMemberDefHelper.narrow(_this_object(orb));
    }

    public org.omg.CORBA.portable.OutputStream _invoke(String opName,
						       InputStream in,
						       ResponseHandler rh) {

        // The order here must match the handler parameter order, with the servant last as the
        // operations target.
        java.lang.Object[] args = new java.lang.Object[] {in, rh, this};
        Method method = null;
        org.omg.CORBA.portable.OutputStream result = null;

	method = (Method) _ValueMemberDef_hashtable.get(opName);

        if(method!=null) {
	    java.lang.Object returnValue=null;

	    try {
		// The handlers are static, so reflection ignores the receiver passed here; the handler's
		// return value is the reply stream.
		returnValue=method.invoke(this, args);
	    } catch (InvocationTargetException e) {
		// Rethrow any RuntimeExceptions (incl. system exceptions)
		if(e.getTargetException() instanceof RuntimeException) {
		    throw (RuntimeException)e.getTargetException();
		} else {
		    // A checked exception from the handler is wrapped in a RuntimeException whose message
		    // is the target's printed stack trace.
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
	    // An operation name with no registered handler is answered with BAD_OPERATION.
	    throw new BAD_OPERATION();
	}

	return result;
    } // _invoke

   /* operations  */
   static Class inputStreamClass;
   /**
    * These Class fields are filled lazily by _ValueMemberDef_init_hash; they have no initializer,
    * so values set during the static block earlier in the class are kept.
    */
   static Class responseHandlerClass;
   static Class valueMemberDefOperationsClass;
   static Class valueMemberDefPOAClass;

   public static org.omg.CORBA.portable.OutputStream __get_type_static(InputStream in, ResponseHandler rh, ValueMemberDefOperations target) {
	java.lang.Object returnValue = null;

	try {
		// The servant is queried before createReply, so an exception from the servant propagates
		// before any reply stream exists.
		TypeCode typeCode = target.type();
		org.omg.CORBA.portable.OutputStream out = rh.createReply();
		out.write_TypeCode(typeCode);
		return out;
	} catch (SystemException ex) {
	    throw ex;
	} 
    }

    public static org.omg.CORBA.portable.OutputStream __get_type_def_static(InputStream in, ResponseHandler rh, ValueMemberDefOperations target) {
	java.lang.Object returnValue = null;

	try {
		IDLType typeCode = target.type_def();
		org.omg.CORBA.portable.OutputStream out = rh.createReply();
		IDLTypeHelper.write(out, typeCode);
		return out;
	} catch (SystemException ex) {
	    throw ex;
	} 
   }

    public static org.omg.CORBA.portable.OutputStream __set_type_def_static(InputStream in, ResponseHandler rh, ValueMemberDefOperations target) {
	java.lang.Object returnValue = null;

	try {
		// The new value is unmarshalled from the request before the servant is updated, and the
		// reply carries no body.
		IDLType typeCode = IDLTypeHelper.read(in);
		target.type_def(typeCode);
		return rh.createReply();
	} catch (SystemException ex) {
	    throw ex;
	} 
    }

    public static org.omg.CORBA.portable.OutputStream __get_access_static(InputStream in, ResponseHandler rh, ValueMemberDefOperations target) {
	java.lang.Object returnValue = null;

	try {
		// access is a short that is marshalled through VisibilityHelper.
		short typeCode = target.access();
		org.omg.CORBA.portable.OutputStream out = rh.createReply();
		VisibilityHelper.write(out, typeCode);
		return out;
	} catch (SystemException ex) {
	    throw ex;
	}
    }

    public static org.omg.CORBA.portable.OutputStream __set_access_static(InputStream in, ResponseHandler rh, ValueMemberDefOperations target) {
	java.lang.Object returnValue = null;

	try {
		short typeCode = VisibilityHelper.read(in);
		target.access(typeCode);
		return rh.createReply();
	} catch (SystemException ex) {
	    throw ex;
	} 
    }

   public String [] _all_interfaces(POA poa, byte[] objectId)
   {
     // Repository IDs the servant reports, with the most derived interface first.
     return new String [] {"IDL:omg.org/CORBA/ValueMemberDef:1.0", "IDL:omg.org/CORBA/Contained:1.0", "IDL:omg.org/CORBA/IRObject:1.0"};
   }

   public static void _ValueMemberDef_init_hash(java.util.HashMap t) {
       // These three types must match the handler signatures exactly, or getDeclaredMethod throws
       // NoSuchMethodException, which is turned into BAD_OPERATION.
       Class params[] = {
	 (inputStreamClass==null)?(inputStreamClass=classForName("org.omg.CORBA.portable.InputStream")):inputStreamClass,
	 (responseHandlerClass==null)?(responseHandlerClass=classForName("org.omg.CORBA.portable.ResponseHandler")):responseHandlerClass,
	 (valueMemberDefOperationsClass==null)?(valueMemberDefOperationsClass=classForName("org.omg.CORBA.ValueMemberDefOperations")):valueMemberDefOperationsClass
       };
       try {
	   t.put("_get_type" , ((valueMemberDefPOAClass==null)?(valueMemberDefPOAClass=classForName("org.omg.CORBA.ValueMemberDefPOA")):valueMemberDefPOAClass).getDeclaredMethod("__get_type_static", params));
       } catch (NoSuchMethodException e) {
	   throw new BAD_OPERATION();
       }
       try {
	   t.put("_get_type_def" , ((valueMemberDefPOAClass==null)?(valueMemberDefPOAClass=classForName("org.omg.CORBA.ValueMemberDefPOA")):valueMemberDefPOAClass).getDeclaredMethod("__get_type_def_static", params));
	   t.put("_set_type_def" , ((valueMemberDefPOAClass==null)?(valueMemberDefPOAClass=classForName("org.omg.CORBA.ValueMemberDefPOA")):valueMemberDefPOAClass).getDeclaredMethod("__set_type_def_static", params));
       } catch (NoSuchMethodException e) {
	   throw new BAD_OPERATION();
       }
       try {
	   t.put("_get_access" , ((valueMemberDefPOAClass==null)?(valueMemberDefPOAClass=classForName("org.omg.CORBA.ValueMemberDefPOA")):valueMemberDefPOAClass).getDeclaredMethod("__get_access_static", params));
	   t.put("_set_access" , ((valueMemberDefPOAClass==null)?(valueMemberDefPOAClass=classForName("org.omg.CORBA.ValueMemberDefPOA")):valueMemberDefPOAClass).getDeclaredMethod("__set_access_static", params));
       } catch (NoSuchMethodException e) {
	   throw new BAD_OPERATION();
       }
   }

   // Class loading utility method
   static Class classForName(String name) {
     try {
       return Class.forName(name);
     } catch(ClassNotFoundException ex) {
       // A missing class becomes NoClassDefFoundError, an Error, so it is not caught by the catch
       // (Exception) in the static block.
       throw new NoClassDefFoundError(ex.getMessage());
     }
   }

} // ValueMemberDefPOA
