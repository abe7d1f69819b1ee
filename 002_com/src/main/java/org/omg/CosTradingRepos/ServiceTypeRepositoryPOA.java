/*
 * Server-side dispatch for the service type repository. A request arrives at _invoke with an
 * operation name and is routed through a static map to one static skeleton method. That skeleton
 * unmarshals the arguments, calls the matching ServiceTypeRepositoryOperations method on the
 * servant and marshals the reply. The map is filled once in the static initializer, by reflection
 * over the fixed skeleton signature (InputStream, ResponseHandler,
 * ServiceTypeRepositoryOperations). Declared user exceptions become exception replies inside the
 * skeletons, while other failures leave _invoke as runtime exceptions.
 */
package org.omg.CosTradingRepos;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.omg.CosTrading.DuplicatePropertyNameHelper;
import org.omg.CosTrading.IllegalPropertyNameHelper;
import org.omg.CosTrading.IllegalServiceTypeHelper;
import org.omg.CosTrading.ServiceTypeNameHelper;
import org.omg.CosTrading.UnknownServiceTypeHelper;
import org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.AlreadyMaskedHelper;
import org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.DuplicateServiceTypeNameHelper;
import org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.HasSubTypesHelper;
import org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.IdentifierHelper;
import org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.IncarnationNumber;
import org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.IncarnationNumberHelper;
import org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.InterfaceTypeMismatchHelper;
import org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.NotMaskedHelper;
import org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.PropStructSeqHelper;
import org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.ServiceTypeExistsHelper;
import org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.ServiceTypeNameSeqHelper;
import org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.SpecifiedServiceTypes;
import org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.SpecifiedServiceTypesHelper;
import org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.TypeStruct;
import org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.TypeStructHelper;
import org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.ValueTypeRedefinitionHelper;

/**
 * Subclasses supply only the repository operations; the skeletons, _invoke, _this and
 * _all_interfaces are inherited unchanged.
 */
public abstract class ServiceTypeRepositoryPOA extends org.omg.PortableServer.Servant
 implements org.omg.CORBA.portable.InvokeHandler, org.omg.CosTradingRepos.ServiceTypeRepositoryOperations
{

  /**
   * Keys are operation names exactly as they arrive in a request, and values are the static
   * skeleton Methods. The map is shared by every instance, and _invoke reads it on every request.
   */
  private static java.util.HashMap _ServiceTypeRepository_hashtable = new java.util.HashMap ();
  static
  {
    // A failure while filling the map is printed and swallowed, so the class still loads, and any
    // operation whose entry was not added later fails in _invoke with BAD_OPERATION. Errors, such
    // as the NoClassDefFoundError from classForName, are not Exceptions, so they escape this catch
    // and abort class initialisation.
    try {
	_ServiceTypeRepository_init_hash(_ServiceTypeRepository_hashtable);
    } catch (Exception excep) {excep.printStackTrace();}
  }

  /**
   * Gets a reference for this servant from _this_object and narrows it through the helper, so
   * callers receive a ServiceTypeRepository rather than a plain CORBA Object.
   */
  public ServiceTypeRepository _this ()
  {
    return ServiceTypeRepositoryHelper.narrow (_this_object ());
  }

  /**
   * Same as _this(), except that the reference is obtained through the given ORB.
   */
  public ServiceTypeRepository _this (org.omg.CORBA.ORB orb)
  {
    return ServiceTypeRepositoryHelper.narrow (_this_object (orb));
  }

	public org.omg.CORBA.portable.OutputStream _invoke (
		String opName,
		org.omg.CORBA.portable.InputStream input,
		org.omg.CORBA.portable.ResponseHandler handler)
	{
		// The argument array matches the three-parameter skeleton signature. Passing this as the
		// third argument works because the class itself implements
		// ServiceTypeRepositoryOperations, so the skeleton calls back into the subclass's methods.
		Object[          ] _params  = { input, handler, this };
		Method                 _meth   = (Method) _ServiceTypeRepository_hashtable.get (opName);
		// The lookup is a plain string match, so a name missing from the map, for example a
		// misspelt or unsupported operation, gets BAD_OPERATION.
		if (_meth == null)
			throw new org.omg.CORBA.BAD_OPERATION ();
		Object                                  return_value = null;
		try
		{
			// The skeletons are static, so Method.invoke ignores the receiver, and only the
			// contents of _params reach the skeleton.
			return_value = _meth.invoke (this, _params);
		}
		catch (InvocationTargetException ite)
		{
			// A runtime exception from the skeleton or the servant, including a CORBA system
			// exception, is rethrown unchanged.
			if (ite.getTargetException () instanceof RuntimeException)
				throw (RuntimeException)
					 ite.getTargetException ();
			else
			{
				// Anything else, including an Error or a checked exception not caught in the
				// skeleton, becomes a RuntimeException whose message is the full stack trace text
				// of the original.
				StringWriter    sw = new StringWriter ();
				PrintWriter     pw = new PrintWriter (sw);
				ite.getTargetException ().printStackTrace (pw);
				throw new RuntimeException (sw.toString ());
			}
		}
		catch (IllegalAccessException iae)
		{
			// Raised if reflection is refused access to the registered skeleton method.
			throw new org.omg.CORBA.BAD_OPERATION ();
		}
		// The value is the reply stream that the skeleton built through the ResponseHandler,
		// either a normal reply or an exception reply.
		return (org.omg.CORBA.portable.OutputStream)
			return_value;
	}


  /**
   * Skeleton for reading the incarnation attribute: it reads nothing from _input and writes the
   * result into a normal reply.
   */
  public static org.omg.CORBA.portable.OutputStream __get_incarnation_static(org.omg.CORBA.portable.InputStream _input, org.omg.CORBA.portable.ResponseHandler handler, org.omg.CosTradingRepos.ServiceTypeRepositoryOperations _obj)
  {
    org.omg.CORBA.portable.OutputStream _output = null;

IncarnationNumber _result = _obj.incarnation();
_output = handler.createReply();
IncarnationNumberHelper.write (_output, _result);
    return _output;
  }

  /**
   * The arguments are read in IDL parameter order: name, interface name, property sequence, then
   * super type sequence. Reading them in any other order would misparse the request body.
   */
  public static org.omg.CORBA.portable.OutputStream _add_type_static(org.omg.CORBA.portable.InputStream _input, org.omg.CORBA.portable.ResponseHandler handler, org.omg.CosTradingRepos.ServiceTypeRepositoryOperations _obj)
  {
    org.omg.CORBA.portable.OutputStream _output = null;
    try {
String name = ServiceTypeNameHelper.read (_input);
String if_name = IdentifierHelper.read (_input);
org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.PropStruct props[] = PropStructSeqHelper.read (_input);
String super_types[] = ServiceTypeNameSeqHelper.read (_input);
IncarnationNumber _result = _obj.add_type(name, if_name, props, super_types);
// The reply is created only after add_type returns, so a user exception thrown by the servant
// never leaves a half-written normal reply.
_output = handler.createReply();
IncarnationNumberHelper.write (_output, _result);
    return _output;
}
catch( org.omg.CosTrading.IllegalServiceType $_ise) {
_output = handler.createExceptionReply();
IllegalServiceTypeHelper.write (_output, $_ise);
    return _output;
}
catch( org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.ServiceTypeExists $_ste) {
_output = handler.createExceptionReply();
ServiceTypeExistsHelper.write (_output, $_ste);
    return _output;
}
catch( org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.InterfaceTypeMismatch $_itm) {
_output = handler.createExceptionReply();
InterfaceTypeMismatchHelper.write (_output, $_itm);
    return _output;
}
catch( org.omg.CosTrading.IllegalPropertyName $_ipn) {
_output = handler.createExceptionReply();
IllegalPropertyNameHelper.write (_output, $_ipn);
    return _output;
}
catch( org.omg.CosTrading.DuplicatePropertyName $_dpn) {
_output = handler.createExceptionReply();
DuplicatePropertyNameHelper.write (_output, $_dpn);
    return _output;
}
catch( org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.ValueTypeRedefinition $_vtr) {
_output = handler.createExceptionReply();
ValueTypeRedefinitionHelper.write (_output, $_vtr);
    return _output;
}
catch( org.omg.CosTrading.UnknownServiceType $_ust) {
_output = handler.createExceptionReply();
UnknownServiceTypeHelper.write (_output, $_ust);
    return _output;
}
catch( org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.DuplicateServiceTypeName $_dste) {
_output = handler.createExceptionReply();
DuplicateServiceTypeNameHelper.write (_output, $_dste);
    return _output;
}
  }

  /**
   * remove_type has no result, so a successful call answers with an empty normal reply.
   */
  public static org.omg.CORBA.portable.OutputStream _remove_type_static(org.omg.CORBA.portable.InputStream _input, org.omg.CORBA.portable.ResponseHandler handler, org.omg.CosTradingRepos.ServiceTypeRepositoryOperations _obj)
  {
    org.omg.CORBA.portable.OutputStream _output = null;
    try {
String name = ServiceTypeNameHelper.read (_input);
_obj.remove_type(name);
_output = handler.createReply();
    return _output;
}
catch( org.omg.CosTrading.IllegalServiceType $_ise) {
_output = handler.createExceptionReply();
IllegalServiceTypeHelper.write (_output, $_ise);
    return _output;
}
catch( org.omg.CosTrading.UnknownServiceType $_ust) {
_output = handler.createExceptionReply();
UnknownServiceTypeHelper.write (_output, $_ust);
    return _output;
}
catch( org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.HasSubTypes $_hs) {
_output = handler.createExceptionReply();
HasSubTypesHelper.write (_output, $_hs);
    return _output;
}
  }

  /**
   * list_types declares no user exceptions, so there is no try block, and any runtime exception
   * from the servant propagates to _invoke.
   */
  public static org.omg.CORBA.portable.OutputStream _list_types_static(org.omg.CORBA.portable.InputStream _input, org.omg.CORBA.portable.ResponseHandler handler, org.omg.CosTradingRepos.ServiceTypeRepositoryOperations _obj)
  {
    org.omg.CORBA.portable.OutputStream _output = null;
SpecifiedServiceTypes which_types = SpecifiedServiceTypesHelper.read (_input);
String _result[] = _obj.list_types(which_types);
_output = handler.createReply();
ServiceTypeNameSeqHelper.write (_output, _result);
    return _output;
  }

  /**
   * One service type name in and a TypeStruct out, with exception replies for IllegalServiceType
   * and UnknownServiceType.
   */
  public static org.omg.CORBA.portable.OutputStream _describe_type_static(org.omg.CORBA.portable.InputStream _input, org.omg.CORBA.portable.ResponseHandler handler, org.omg.CosTradingRepos.ServiceTypeRepositoryOperations _obj)
  {
    org.omg.CORBA.portable.OutputStream _output = null;
    try {
String name = ServiceTypeNameHelper.read (_input);
TypeStruct _result = _obj.describe_type(name);
_output = handler.createReply();
TypeStructHelper.write (_output, _result);
    return _output;
}
catch( org.omg.CosTrading.IllegalServiceType $_ise) {
_output = handler.createExceptionReply();
IllegalServiceTypeHelper.write (_output, $_ise);
    return _output;
}
catch( org.omg.CosTrading.UnknownServiceType $_ust) {
_output = handler.createExceptionReply();
UnknownServiceTypeHelper.write (_output, $_ust);
    return _output;
}
  }

  /**
   * Same shape as the describe_type skeleton; only the servant method that is called differs.
   */
  public static org.omg.CORBA.portable.OutputStream _fully_describe_type_static(org.omg.CORBA.portable.InputStream _input, org.omg.CORBA.portable.ResponseHandler handler, org.omg.CosTradingRepos.ServiceTypeRepositoryOperations _obj)
  {
    org.omg.CORBA.portable.OutputStream _output = null;
    try {
String name = ServiceTypeNameHelper.read (_input);
TypeStruct _result = _obj.fully_describe_type(name);
_output = handler.createReply();
TypeStructHelper.write (_output, _result);
    return _output;
}
catch( org.omg.CosTrading.IllegalServiceType $_ise) {
_output = handler.createExceptionReply();
IllegalServiceTypeHelper.write (_output, $_ise);
    return _output;
}
catch( org.omg.CosTrading.UnknownServiceType $_ust) {
_output = handler.createExceptionReply();
UnknownServiceTypeHelper.write (_output, $_ust);
    return _output;
}
  }

  /**
   * mask_type and unmask_type share this shape and differ only in their third exception,
   * AlreadyMasked here and NotMasked in the unmask skeleton.
   */
  public static org.omg.CORBA.portable.OutputStream _mask_type_static(org.omg.CORBA.portable.InputStream _input, org.omg.CORBA.portable.ResponseHandler handler, org.omg.CosTradingRepos.ServiceTypeRepositoryOperations _obj)
  {
    org.omg.CORBA.portable.OutputStream _output = null;
    try {
String name = ServiceTypeNameHelper.read (_input);
_obj.mask_type(name);
_output = handler.createReply();
    return _output;
}
catch( org.omg.CosTrading.IllegalServiceType $_ise) {
_output = handler.createExceptionReply();
IllegalServiceTypeHelper.write (_output, $_ise);
    return _output;
}
catch( org.omg.CosTrading.UnknownServiceType $_ust) {
_output = handler.createExceptionReply();
UnknownServiceTypeHelper.write (_output, $_ust);
    return _output;
}
catch( org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.AlreadyMasked $_am) {
_output = handler.createExceptionReply();
AlreadyMaskedHelper.write (_output, $_am);
    return _output;
}
  }

  public static org.omg.CORBA.portable.OutputStream _unmask_type_static(org.omg.CORBA.portable.InputStream _input, org.omg.CORBA.portable.ResponseHandler handler, org.omg.CosTradingRepos.ServiceTypeRepositoryOperations _obj)
  {
    org.omg.CORBA.portable.OutputStream _output = null;
    try {
String name = ServiceTypeNameHelper.read (_input);
_obj.unmask_type(name);
_output = handler.createReply();
    return _output;
}
catch( org.omg.CosTrading.IllegalServiceType $_ise) {
_output = handler.createExceptionReply();
IllegalServiceTypeHelper.write (_output, $_ise);
    return _output;
}
catch( org.omg.CosTrading.UnknownServiceType $_ust) {
_output = handler.createExceptionReply();
UnknownServiceTypeHelper.write (_output, $_ust);
    return _output;
}
catch( org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.NotMasked $_nm) {
_output = handler.createExceptionReply();
NotMaskedHelper.write (_output, $_nm);
    return _output;
}
  }


  // Type-specific CORBA::Object operations
  private static String[] __ids = { 
    "IDL:omg.org/CosTradingRepos/ServiceTypeRepository:1.0"};

  /**
   * Returns a copy of __ids so callers cannot change the shared static array. The POA and objectId
   * arguments are ignored, so every object served by this class reports the same single repository
   * id.
   */
  public String[] _all_interfaces (org.omg.PortableServer.POA poa, byte[] objectId)
  {
    return __ids.clone ();
  }

  // Maps each operation name to its static skeleton method, looked up by reflection.
  public static void _ServiceTypeRepository_init_hash(java.util.HashMap _hash)
  {
    // These are the three parameter types of every skeleton. Each Class is loaded once through
    // classForName and cached in the static fields at the end of the class. getDeclaredMethod
    // below needs exactly this list, so changing a skeleton's signature means changing it here
    // too.
    java.lang.Class[] params = new java.lang.Class[]
    {
      (inputStreamClass == null ? (inputStreamClass = classForName("org.omg.CORBA.portable.InputStream")) : inputStreamClass),      (responseHandlerClass == null ? (responseHandlerClass = classForName("org.omg.CORBA.portable.ResponseHandler")) : responseHandlerClass),      (serviceTypeRepositoryOperationsClass == null ? (serviceTypeRepositoryOperationsClass = classForName("org.omg.CosTradingRepos.ServiceTypeRepositoryOperations")) : serviceTypeRepositoryOperationsClass),    };
    try {
      // The attribute getter is registered under _get_incarnation. If any skeleton cannot be
      // found, filling stops with BAD_OPERATION, and the entries put before it stay in the map.
      _hash.put ("_get_incarnation", (serviceTypeRepositoryPOAClass == null ? (serviceTypeRepositoryPOAClass = classForName("org.omg.CosTradingRepos.ServiceTypeRepositoryPOA")) : serviceTypeRepositoryPOAClass).getDeclaredMethod("__get_incarnation_static", params));
    } catch (java.lang.NoSuchMethodException e) {throw new org.omg.CORBA.BAD_OPERATION();}
    try {
      // Each remaining entry maps an IDL operation name to the skeleton of the same name, and the
      // key must match the name that clients send.
      _hash.put ("add_type", (serviceTypeRepositoryPOAClass == null ? (serviceTypeRepositoryPOAClass = classForName("org.omg.CosTradingRepos.ServiceTypeRepositoryPOA")) : serviceTypeRepositoryPOAClass).getDeclaredMethod("_add_type_static", params));
    } catch (java.lang.NoSuchMethodException e) {throw new org.omg.CORBA.BAD_OPERATION();}
    try {
      _hash.put ("remove_type", (serviceTypeRepositoryPOAClass == null ? (serviceTypeRepositoryPOAClass = classForName("org.omg.CosTradingRepos.ServiceTypeRepositoryPOA")) : serviceTypeRepositoryPOAClass).getDeclaredMethod("_remove_type_static", params));
    } catch (java.lang.NoSuchMethodException e) {throw new org.omg.CORBA.BAD_OPERATION();}
    try {
      _hash.put ("list_types", (serviceTypeRepositoryPOAClass == null ? (serviceTypeRepositoryPOAClass = classForName("org.omg.CosTradingRepos.ServiceTypeRepositoryPOA")) : serviceTypeRepositoryPOAClass).getDeclaredMethod("_list_types_static", params));
    } catch (java.lang.NoSuchMethodException e) {throw new org.omg.CORBA.BAD_OPERATION();}
    try {
      _hash.put ("describe_type", (serviceTypeRepositoryPOAClass == null ? (serviceTypeRepositoryPOAClass = classForName("org.omg.CosTradingRepos.ServiceTypeRepositoryPOA")) : serviceTypeRepositoryPOAClass).getDeclaredMethod("_describe_type_static", params));
    } catch (java.lang.NoSuchMethodException e) {throw new org.omg.CORBA.BAD_OPERATION();}
    try {
      _hash.put ("fully_describe_type", (serviceTypeRepositoryPOAClass == null ? (serviceTypeRepositoryPOAClass = classForName("org.omg.CosTradingRepos.ServiceTypeRepositoryPOA")) : serviceTypeRepositoryPOAClass).getDeclaredMethod("_fully_describe_type_static", params));
    } catch (java.lang.NoSuchMethodException e) {throw new org.omg.CORBA.BAD_OPERATION();}
    try {
      _hash.put ("mask_type", (serviceTypeRepositoryPOAClass == null ? (serviceTypeRepositoryPOAClass = classForName("org.omg.CosTradingRepos.ServiceTypeRepositoryPOA")) : serviceTypeRepositoryPOAClass).getDeclaredMethod("_mask_type_static", params));
    } catch (java.lang.NoSuchMethodException e) {throw new org.omg.CORBA.BAD_OPERATION();}
    try {
      _hash.put ("unmask_type", (serviceTypeRepositoryPOAClass == null ? (serviceTypeRepositoryPOAClass = classForName("org.omg.CosTradingRepos.ServiceTypeRepositoryPOA")) : serviceTypeRepositoryPOAClass).getDeclaredMethod("_unmask_type_static", params));
    } catch (java.lang.NoSuchMethodException e) {throw new org.omg.CORBA.BAD_OPERATION();}
  }
  /**
   * Turns a missing class into NoClassDefFoundError with the original message, so callers need not
   * handle the checked ClassNotFoundException.
   */
  static Class classForName(String className) {
    try {
    	return Class.forName(className);
    } catch (ClassNotFoundException e) {
    	throw new NoClassDefFoundError(e.getMessage());
    }
  }
  /**
   * Caches for the Class objects used by _ServiceTypeRepository_init_hash; each stays null until
   * its first use there.
   */
  static Class inputStreamClass;
  static Class responseHandlerClass;
  static Class serviceTypeRepositoryOperationsClass;
  static Class serviceTypeRepositoryPOAClass;
} // class ServiceTypeRepositoryPOA
