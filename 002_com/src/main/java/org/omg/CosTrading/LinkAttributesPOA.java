/*
 * Server-side skeleton for the LinkAttributes interface. A static table maps each incoming
 * operation name to a static dispatcher method. _invoke looks the name up and calls that
 * dispatcher with the request stream, the response handler and this servant. The dispatcher takes
 * the value from the subclass's max_link_follow_policy() and marshals it into a reply. The
 * table-filling method is public so other skeletons can merge its entry into their own tables.
 */
package org.omg.CosTrading;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;

import org.omg.CORBA.BAD_OPERATION;
import org.omg.CORBA.ORB;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.InvokeHandler;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.ResponseHandler;
import org.omg.PortableServer.POA;
import org.omg.PortableServer.Servant;

public abstract class LinkAttributesPOA extends Servant
	implements InvokeHandler, LinkAttributesOperations
{
  /**
   * Shared by every instance; it is filled once during class initialisation and only read after
   * that.
   */
  static private HashMap _LinkAttributes_hashtable;

  static {
	    // An Exception while filling is printed and swallowed, so the table can end up partly
	    // filled, and requests for missing names then get BAD_OPERATION. Errors such as
	    // NoClassDefFoundError from loadClass are not Exceptions and are not caught here.
	    try {
		    _LinkAttributes_hashtable = new HashMap();
		    _LinkAttributes_init_hash(_LinkAttributes_hashtable);
	    }
	    catch (Exception excep){
		    excep.printStackTrace();
	    }
  }

  public LinkAttributes _this() { 
      return LinkAttributesHelper.narrow(_this_object()); 
  } 

  public LinkAttributes _this(ORB orb) { 
      return LinkAttributesHelper.narrow(_this_object(orb)); 
  } 
  public OutputStream _invoke(String opName, InputStream input, ResponseHandler handler) {
	  Object[] _params = new Object[3];
	  _params[0] = input;
	  _params[1] = handler;
	  _params[2] = this;
	  // The dispatchers are static, so Method.invoke ignores the receiver and uses only the three
	  // parameters.
	  Method _meth    = (Method)_LinkAttributes_hashtable.get(opName);
	  if (_meth == null)
		  throw (new BAD_OPERATION());
	  Object return_value = null;
	  try {
		  return_value = _meth.invoke(this,_params);
	  }
	  catch (InvocationTargetException ite){
		  if (ite.getTargetException() instanceof RuntimeException)
			  throw(RuntimeException) (ite.getTargetException());
		  StringWriter sw = new StringWriter();
		  PrintWriter pw = new PrintWriter(sw);
		  ite.getTargetException().printStackTrace(pw);
		  throw new RuntimeException(sw.toString());
	  }
	  catch (IllegalAccessException iae){
		  throw (new BAD_OPERATION());
	  }
	  return (org.omg.CORBA.portable.OutputStream) return_value;
  }
  public static org.omg.CORBA.portable.OutputStream __get_max_link_follow_policy_static(org.omg.CORBA.portable.InputStream _input, org.omg.CORBA.portable.ResponseHandler handler, LinkAttributesOperations _obj){
	  org. omg. CORBA. portable. OutputStream _output = null;
	  // An attribute read takes no arguments, so nothing is read from _input before the reply is
	  // created.
	  FollowOption _result = _obj.max_link_follow_policy();
	  _output = handler.createReply();
	  FollowOptionHelper.write(_output, _result);
	  return _output;
  }
  public String[] _all_interfaces(POA poa, byte[] objectId)
  {
    String[] __ids = { "IDL:omg.org/CosTrading/LinkAttributes:1.0"};
    return __ids;
  }
  public static void _LinkAttributes_init_hash(HashMap _hash){
  	Class  []    params = new Class[3];
	// Each Class is loaded on first use and cached in the static fields below. The three types
	// must match the dispatcher's signature exactly, or getDeclaredMethod throws.
	params[0]   = (inputStreamClass == null)?inputStreamClass = loadClass("org.omg.CORBA.portable.InputStream"):inputStreamClass;
	params[1]   = (responseHandlerClass == null)?responseHandlerClass = loadClass("org.omg.CORBA.portable.ResponseHandler"):responseHandlerClass;
	params[2]   = (linkAttributesOperationsClass == null)?linkAttributesOperationsClass = loadClass("org.omg.CosTrading.LinkAttributesOperations"):linkAttributesOperationsClass;
	try{
		// "_get_max_link_follow_policy" is the CORBA operation name for reading the
		// max_link_follow_policy attribute.
		_hash.put("_get_max_link_follow_policy", ((linkAttributesPOAClass == null)?linkAttributesPOAClass = loadClass("org.omg.CosTrading.LinkAttributesPOA"):linkAttributesPOAClass).getDeclaredMethod("__get_max_link_follow_policy_static",params));
	}catch (NoSuchMethodException nsme){
		throw new BAD_OPERATION();
	}
  }
  static Class inputStreamClass;
  static Class responseHandlerClass;
  static Class linkAttributesOperationsClass;
  static Class linkAttributesPOAClass;
  /**
   * A class that cannot be found is reported as NoClassDefFoundError, which is an Error rather
   * than an Exception.
   */
  static Class loadClass(String className){
  	try{
	   return Class.forName(className);
  	}catch(ClassNotFoundException e){
	   throw new NoClassDefFoundError(e.getMessage());
	}
}
} // class LinkAttributesPOA
