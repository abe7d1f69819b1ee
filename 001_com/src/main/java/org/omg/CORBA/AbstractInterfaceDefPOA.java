package org.omg.CORBA;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;

import org.omg.CORBA.ContainerPackage.Description;
import org.omg.CORBA.InterfaceDefPackage.FullInterfaceDescription;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.InvokeHandler;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.ResponseHandler;
import org.omg.PortableServer.POA;
import org.omg.PortableServer.Servant;

/**
 * A skeleton implementation of the CORBA abstract interface definition. See
 * the textual comments on the server side operations for the operation semantics.
 */
public abstract class AbstractInterfaceDefPOA extends Servant
  implements InvokeHandler, AbstractInterfaceDefOperations,
	     InterfaceDefOperations
{
  /**
   * Maps an operation name to the static Method that handles it. It is filled once in the static
   * block below and read by _invoke.
   */
  private static HashMap _AbstractInterfaceDef_hashtable;

  /**
   * Filled lazily on first use and shared by every call of the init method, so each class is
   * loaded once.
   */
  static Class inputStreamClass;
  static Class responseHandlerClass;
  static Class abstractInterfaceDefOperationsClass;

  static
    {
      try
	{
	  // Associate each method in the class with its Method
	  // object.
	  _AbstractInterfaceDef_hashtable = new HashMap();
	  
	  // HashMap.put replaces an earlier entry with the same operation name. The order of these
	  // calls therefore decides which handler wins for a name registered by several base
	  // interfaces.
	  InterfaceDefPOA._InterfaceDef_init_hash(_AbstractInterfaceDef_hashtable);
	  IRObjectPOA._IRObject_init_hash(_AbstractInterfaceDef_hashtable);
	  ContainedPOA._Contained_init_hash(_AbstractInterfaceDef_hashtable);
	  IDLTypePOA._IDLType_init_hash(_AbstractInterfaceDef_hashtable);
	  ContainerPOA._Container_init_hash(_AbstractInterfaceDef_hashtable);
	  _AbstractInterfaceDef_init_hash(_AbstractInterfaceDef_hashtable);
	}
      catch (Exception exc)
	{
	  // Only Exceptions are caught, so the class still loads with whatever was registered, and
	  // unregistered names later fail with BAD_OPERATION. A NoClassDefFoundError from classForName
	  // is an Error and is not caught here.
	  exc.printStackTrace();
	}
    }
  
  public AbstractInterfaceDefPOA()
  {
  }

  /**
   * Return the interface definition, corresponding to the CORBA type, represented by this
   * interface.
   */
  public AbstractInterfaceDef _this()
  {
    // Narrowing gives BAD_PARAM if the activated object does not report the AbstractInterfaceDef
    // id.
    return AbstractInterfaceDefHelper.narrow(_this_object());
  }

  /**
   * Return the interface definition, corresponding to the CORBA type, represented by this
   * interface.
   */
  public AbstractInterfaceDef _this(ORB orb)
  {
    return AbstractInterfaceDefHelper.narrow(_this_object(orb));
  }

  /**
   * Dispatches an incoming request by operation name. The handlers are static, so invoke ignores
   * its receiver. This servant reaches the handler as the third argument, typed as the operations
   * interface.
   */
  public OutputStream _invoke(String opName, InputStream in, ResponseHandler rh)
  {
    // The arguments passed to the reflection method. Contains the
    // input stream, response handler and this pointer.
    java.lang.Object[] args = { in, rh, this };

    // The reflection method object itself.
    Method method = (Method) _AbstractInterfaceDef_hashtable.get(opName);

    // Unknown operation names, including names whose registration failed at class load, are
    // answered with BAD_OPERATION.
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
	// Unwraps the handler's own exception so CORBA exceptions raised inside it propagate unchanged
	// rather than inside the reflection wrapper.
	RuntimeException re = (RuntimeException) ex.getTargetException();
	throw re;
      }
    catch (IllegalAccessException ex)
      {
	throw new BAD_OPERATION();
      }
    
    // The handler's result is the reply stream it obtained from the response handler.
    return (OutputStream) returned;
  }

  /**
   * The repository ids of this interface and of the interfaces it inherits from.
   */
  public String[] _all_interfaces(POA poa, byte[] o)
  {
    // The first entry is this interface's own id. The rest are the inherited ids, one for each
    // base table filled in the static block.
    return new String[]
      {
	"IDL:omg.org/CORBA/AbstractInterfaceDef:1.0",
	"IDL:omg.org/CORBA/InterfaceDef:1.0",
	"IDL:omg.org/CORBA/IRObject:1.0",
	"IDL:omg.org/CORBA/Contained:1.0",
	"IDL:omg.org/CORBA/IDLType:1.0",
	"IDL:omg.org/CORBA/Container:1.0"
      };
  }

  /**
   * Prepares the parameter classes of the operations of this interface. No operations
   * of its own are registered in the hashtable.
   */
  public static void _AbstractInterfaceDef_init_hash(java.util.HashMap hashtable)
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
	      (abstractInterfaceDefOperationsClass == null) ?
	      (abstractInterfaceDefOperationsClass = classForName("org.omg.CORBA.AbstractInterfaceDefOperations")) :
	      abstractInterfaceDefOperationsClass
      };
  }

  /**
   * Create (if necessary) and return a new operation within this abstract interface.
   */
  public abstract OperationDef create_operation(String id, String name, String version, IDLType result, OperationMode mode, ParameterDescription[] parameters, ExceptionDef[] exceptions, String[] contexts);

  /**
   * Create (if necessary) and return a new attribute within this abstract interface.
   */
  public abstract AttributeDef create_attribute(String id, String name, String version, IDLType type, AttributeMode mode);

  /**
   * Return a full description of this abstract interface, including all inherited methods and
   * attributes.
   */
  public abstract FullInterfaceDescription describe_interface();

  /**
   * Returns true if an object, implementing this interface, could be narrowed to this
   * interface.
   */
  public abstract boolean is_a(String interface_id);

  /**
   * Set the array of (zero or more) interfaces that this interface inherits from.
   */
  public abstract void base_interfaces(InterfaceDef[] a);

  /**
   * Return the array of (zero or more) interfaces that this interface inherits from.
   */
  public abstract InterfaceDef[] base_interfaces();

  /**
   *  Create a native definition in this abstract interface that corresponds to a simple type
   * inherently defined in the CORBA specification.
   */
  public abstract NativeDef create_native(String id, String name, String version);

  /**
   * Create an exception, which can be thrown by the operations of this interface.
   */
  public abstract ExceptionDef create_exception(String id, String name, String version, StructMember[] members);

  /**
   * Create a boxed value in this abstract interface. A boxed value wraps a simple type inside a
   * larger, yet similar ValueType.
   */
  public abstract ValueBoxDef create_value_box(String id, String name, String version, IDLType original_type_def);

  /**
   * Create a value in this abstract interface.
   */
  public abstract ValueDef create_value(String id, String name, String version, boolean is_custom, boolean is_abstract, byte type_modifier, ValueDef concrete_base, boolean is_truncatable, ValueDef[] abstract_base_valuetypes, InterfaceDef[] supported_interfaces, Initializer[] initializers);

  /**
   * Create a local interface within this abstract interface. Local interfaces can be used only in
   * local context.
   */
  public abstract LocalInterfaceDef create_local_interface(String id, String name, String version, InterfaceDef[] base_interfaces);

  /**
   * Create an abstract interface within this abstract interface.
   */
  public abstract AbstractInterfaceDef create_abstract_interface(String id, String name, String version, AbstractInterfaceDef[] base_interfaces);

  /**
   * Create an interface within this abstract interface.
   */
  public abstract InterfaceDef create_interface(String id, String name, String version, InterfaceDef[] base_interfaces);

  /**
   * Create a nested alias within this abstract interface.
   */
  public abstract AliasDef create_alias(String id, String name, String version, IDLType original_type);

  /**
   * Create an enum within this abstract interface.
   */
  public abstract EnumDef create_enum(String id, String name, String version, String[] members);

  /**
   * Create a union inside this abstract interface.
   */
  public abstract UnionDef create_union(String id, String name, String version, IDLType discriminator_type, UnionMember[] members);

  /**
   * Create a struct inside this abstract interface.
   */
  public abstract StructDef create_struct(String id, String name, String version, StructMember[] members);

  /**
   * Create a constant inside this abstract interface with the given name, id, version, type and
   * value.
   */
  public abstract ConstantDef create_constant(String id, String name, String version, IDLType type, Any value);

  /**
   *  Create a module with the given id, name and version within this abstract interface.
   */
  public abstract ModuleDef create_module(String id, String name, String version);

  /**
   * Describe each element directly contained in this container.
   */
  public abstract Description[] describe_contents(DefinitionKind limit_type, boolean exclude_inherited,
					 int max_returned_objs);

  /**
   * Return the elements with the given name, contained in the given scope.
   */
  public abstract Contained[] lookup_name(String search_name, int levels_to_search, DefinitionKind limit_type,
			     boolean exclude_inherited);

  /**
   * Return the contained definitions for all elements directly
   * contained in this container.
   */
  public abstract Contained[] contents(DefinitionKind limit_type, boolean exclude_inherited);

  /**
   * Return an element given a scoped name relative to this
   * container.
   */
  public abstract Contained lookup(String search_name);

  /**
   * Disposes this interface.
   */
  public abstract void destroy();

  /**
   * Returns the kind of this element.
   */
  public abstract DefinitionKind def_kind();

  /**
   * Moves this element into the given container, setting the given
   * name and version.
   */
  public abstract void move(Container a_new_container, String a_new_name, String a_new_version);

  /**
   * Return a description of this interface repository element.
   */
  public abstract org.omg.CORBA.ContainedPackage.Description describe();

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
   * Returns the TypeCode that represents this element.
   */
  public abstract TypeCode type();

  /**
   * Turns the checked ClassNotFoundException into an Error so the lookup can be used inside
   * conditional expressions and array initializers without a try block.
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
} // AbstractInterfaceDefPOA
