package org.omg.CORBA;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;

import org.omg.CORBA.ContainedPackage.Description;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.InvokeHandler;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.ResponseHandler;
import org.omg.PortableServer.POA;
import org.omg.PortableServer.Servant;

public abstract class AliasDefPOA extends Servant
  implements InvokeHandler, AliasDefOperations, TypedefDefOperations
{
  /**
   * Maps an operation name to its static handler Method. It is filled once in the static block and
   * read by _invoke.
   */
  private static HashMap _AliasDef_hashtable;

  static Class inputStreamClass;
  static Class responseHandlerClass;
  static Class aliasDefOperationsClass;
  static Class aliasDefPOAClass;

  static
    {
      try
	{
	  // Associate each method in the class with its Method object.
	  _AliasDef_hashtable = new HashMap();
	  // Own operations are registered first. A base table that later registers the same name would
	  // replace the entry.
	  _AliasDef_init_hash(_AliasDef_hashtable);
	  IRObjectPOA._IRObject_init_hash(_AliasDef_hashtable);
	  ContainedPOA._Contained_init_hash(_AliasDef_hashtable);
	  IDLTypePOA._IDLType_init_hash(_AliasDef_hashtable);
	  TypedefDefPOA._TypedefDef_init_hash(_AliasDef_hashtable);
	}
      catch (Exception exc)
	{
	  // Only Exceptions are caught, so the class loads with a partial table, and missing names
	  // answer BAD_OPERATION.
	  exc.printStackTrace();
	}
    }
  
  public AliasDefPOA()
  {
  }

  /**
   * Return the interface definition, corresponding to the CORBA type, represented by this
   * interface.
   */
  public AliasDef _this()
  {
    return AliasDefHelper.narrow(_this_object());
  }

  /**
   * Return the interface definition, corresponding to the CORBA type, represented by this
   * interface.
   */
  public AliasDef _this(ORB orb)
  {
    return AliasDefHelper.narrow(_this_object(orb));
  }

  /**
   * The handlers are static, so invoke ignores its receiver. This servant travels as the third
   * argument, the AliasDefOperations target.
   */
  public OutputStream _invoke(String opName, InputStream in, ResponseHandler rh)
  {
    // The arguments passed to the reflection method. Contains the
    // input stream, response handler and this pointer.
    java.lang.Object[] args = { in, rh, this };

    // The reflection method object itself.
    Method method = (Method) _AliasDef_hashtable.get(opName);

    if (method == null)
      throw new BAD_OPERATION();
    
    // The value, returned by the invoked method.
    java.lang.Object returned = null;

    try
      {
	returned = method.invoke(this, args);
      }
    catch (InvocationTargetException ex)
      {
	// Rethrows the handler's own exception so CORBA exceptions reach the caller unwrapped.
	RuntimeException re = (RuntimeException) ex.getTargetException();
	throw re;
      }
    catch (IllegalAccessException ex)
      {
	throw new BAD_OPERATION();
      }
    
    return (OutputStream) returned;
  }

  /**
   * Handler for reading the original_type_def attribute. It takes no arguments from the request
   * and writes the IDLType reference into the reply.
   */
  public static OutputStream __get_original_type_def_static(InputStream in, ResponseHandler
							   rh, AliasDefOperations obj)
  {
    java.lang.Object returned = null;
  
    // Call the method and keep its result.
    IDLType result = obj.original_type_def();

    // Construct the reply stream and write the result into it.
    OutputStream out = rh.createReply();
    // The reply is created only after the call returns, so an exception from the call leaves
    // nothing written.
    IDLTypeHelper.write(out, result);

    return out;
  }

  /**
   * Handler for setting the attribute. It reads one IDLType reference, applies it, and replies
   * with an empty body. The parameter list must stay (InputStream, ResponseHandler,
   * AliasDefOperations) to match opargs.
   */
  public static OutputStream __set_original_type_def_static(InputStream in, ResponseHandler
							   rh, AliasDefOperations obj)
  {
    java.lang.Object returned = null;
  
    // Read all arguments.
    IDLType _original_type_def = IDLTypeHelper.read(in);
    
    // Call the method.
    obj.original_type_def(_original_type_def);
      
    // Construct the empty reply stream.
    OutputStream out = rh.createReply();
    return out;
  }

  /**
   * The repository ids of this interface and of the interfaces it inherits from.
   */
  public String[] _all_interfaces(POA poa, byte[] o)
  {
    // Own id first, then the inherited ids.
    return new String[]
      {
	"IDL:omg.org/CORBA/AliasDef:1.0",  "IDL:omg.org/CORBA/IRObject:1.0", "IDL:omg.org/CORBA/Contained:1.0",
	"IDL:omg.org/CORBA/IDLType:1.0", "IDL:omg.org/CORBA/TypedefDef:1.0",
      };
  }

  /**
   * Register operations, present in this interface, to the hashtable of delegates.  
   */
  public static void _AliasDef_init_hash(java.util.HashMap hashtable)
  {
    // The parameter classes.
    Class[] opargs =
      {
	(inputStreamClass == null) ?
	  (inputStreamClass = classForName("org.omg.CORBA.portable.InputStream")) :
	  inputStreamClass,
	(responseHandlerClass == null) ?
	      (responseHandlerClass = classForName("org.omg.CORBA.portable.ResponseHandler")) :
	      responseHandlerClass,
	      (aliasDefOperationsClass == null) ?
	      (aliasDefOperationsClass = classForName("org.omg.CORBA.AliasDefOperations")) :
	      aliasDefOperationsClass
      };

    // Note that methods like destroy() and def_kind() are
    // not registered here.

    try
      {
	// Associate each operation name with its static handler method.
	hashtable.put("_get_original_type_def", ((aliasDefPOAClass == null) ?
		      (aliasDefPOAClass = classForName("org.omg.CORBA.AliasDefPOA")) :
		      aliasDefPOAClass).getDeclaredMethod("__get_original_type_def_static",
						    opargs));
	// Attribute reads and writes arrive named "_get_" and "_set_" plus the attribute name. Each
	// direction therefore needs its own key and handler.
	hashtable.put("_set_original_type_def", ((aliasDefPOAClass == null) ?
		      (aliasDefPOAClass = classForName("org.omg.CORBA.AliasDefPOA")) :
		      aliasDefPOAClass).getDeclaredMethod("__set_original_type_def_static",
						    opargs));
      }
    catch (NoSuchMethodException ex)
      {
	// Because this table is filled first in the static block, this exception also skips every base
	// registration there.
	throw new BAD_OPERATION();
      }
  }

  /**
   * Set the original type, on which is based this aliased definition.
   */
  public abstract void original_type_def(IDLType a_type_def);

  /**
   * Get the original type, on which is based this aliased definition.
   */
  public abstract IDLType original_type_def();

  /**
   * Moves this element into the given container, setting the given
   * name and version.
   */
  public abstract void move(Container a_new_container, String a_new_name, String a_new_version);

  /**
   * Return a description of this interface repository element.
   */
  public abstract Description describe();

  /**
   * Return a reference to the Interface Repository where this
   * element is contained.
   */
  public abstract Repository containing_repository();

  /**
   * Return the fully qualified absolute name of this repository
   * element.
   */
  public abstract String absolute_name();

  /**
   * The most immediate parent container for this interface repository element.
   */
  public abstract Container defined_in();

  /**
   * Sets the fully qualified version identification for this
   * element. Could be used to distinguish different instances of
   * the particular interface.
   */
  public abstract void version(String version);

  /**
   * Return the fully qualified version identification for this
   * element. Could be used to distinguish different instances of
   * the particular interface.
   */
  public abstract String version();

  /**
   * Sets the unqualified (simple) name for this element to the
   * passed value.  Identifies this interface repository element
   * inside the scope of the most immediate parent container.
   */
  public abstract void name(String name);

  /**
   * Returns the unqualified (simple) name for this element.
   * Identifies this interface repository element inside the scope of
   * the most immediate parent container.
   */
  public abstract String name();

  /**
   * Sets the repository id for this element to the passed value.
   */
  public abstract void id(String id);

  /**
   * The repository id for this element. Identifies this element
   * unambigously in the scope of whole Interface Repository.
   */
  public abstract String id();

  /**
   * Disposes this interface.
   */
  public abstract void destroy();

  /**
   * Returns the kind of this element.
   */
  public abstract DefinitionKind def_kind();

  /**
   * Returns the TypeCode that represents this element.
   */
  public abstract TypeCode type();

  /**
   * Converts the checked exception to an Error. An Error is not caught by the static block's catch
   * of Exception.
   */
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
} // AliasDefPOA
