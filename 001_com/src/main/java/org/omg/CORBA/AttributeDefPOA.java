/*
 * Server-side skeleton for AttributeDef: a subclass implements the operations, and the ORB passes
 * each request to _invoke by operation name. Dispatch goes through a static map from names to
 * reflected static skeleton methods, built when the class loads from the IRObject, Contained and
 * AttributeDef registrations. Each skeleton decodes its argument, calls the servant and encodes
 * the result into a reply from the response handler. _this turns the servant's object reference
 * into an AttributeDef through AttributeDefHelper.
 */
package org.omg.CORBA;

public abstract class AttributeDefPOA extends org.omg.PortableServer.Servant
 implements org.omg.CORBA.portable.InvokeHandler, AttributeDefOperations, org.omg.CORBA.ContainedOperations
{

  // Maps operation names to the static skeleton methods that handle them
  private static java.util.HashMap _AttributeDef_hashtable;
  /**
   * Registration order is IRObject, Contained, then AttributeDef, so a later put replaces an
   * earlier one for the same name. An exception here is only printed, and the class still loads
   * with the entries added before it.
   */
  static
  {
    try{
      _AttributeDef_hashtable = new java.util.HashMap ();
      org.omg.CORBA.IRObjectPOA._IRObject_init_hash(_AttributeDef_hashtable);
      org.omg.CORBA.ContainedPOA._Contained_init_hash(_AttributeDef_hashtable);
      _AttributeDef_init_hash(_AttributeDef_hashtable);
    }catch(Exception e){e.printStackTrace();}
  }

  public AttributeDef _this()
  {
    return AttributeDefHelper.narrow(_this_object());
  }

  public AttributeDef _this(org.omg.CORBA.ORB orb)
  {
    return AttributeDefHelper.narrow(_this_object(orb));
  }

  public org.omg.CORBA.portable.OutputStream _invoke (String method, org.omg.CORBA.portable.InputStream _input, org.omg.CORBA.portable.ResponseHandler handler)
  {
    // The array is built in the same order as the parameter types used to look up each skeleton:
    // input, handler, servant.
    final java.lang.Object []args = new java.lang.Object[3];
    args[0] = _input;
    args[1] = handler;
    args[2] = this;

    // The lookup key is the operation name from the request, for example _get_mode.
    java.lang.reflect.Method m = (java.lang.reflect.Method)_AttributeDef_hashtable.get(method);
    if(m == null)
    {
      throw new org.omg.CORBA.BAD_OPERATION();
    }

    java.lang.Object _m = null;
    try{
      // The target method is static, so the receiver argument is ignored and the servant arrives
      // as the third element of args.
      _m = (java.lang.Object) m.invoke(this, args);
    }
    catch(final java.lang.reflect.InvocationTargetException e)
    {
      // Unwraps the reflection wrapper and rethrows the exception raised inside the skeleton.
      throw (java.lang.RuntimeException)e.getTargetException();
    }
    catch(java.lang.IllegalAccessException _e)
    {
      throw new org.omg.CORBA.BAD_OPERATION();
    }

    return (org.omg.CORBA.portable.OutputStream)_m;
  }

  public static org.omg.CORBA.portable.OutputStream __get_type_static
    ( org.omg.CORBA.portable.InputStream _input, org.omg.CORBA.portable.ResponseHandler handler, AttributeDefOperations target )
  {
    java.lang.Object result = null;
    org.omg.CORBA.TypeCode __result = null;
    // The attribute's type goes back as a TypeCode value.
    __result = target.type ();
    org.omg.CORBA.portable.OutputStream _output = handler.createReply();
    _output.write_TypeCode (__result);
    return _output;
  }

  public static org.omg.CORBA.portable.OutputStream __get_type_def_static
    ( org.omg.CORBA.portable.InputStream _input, org.omg.CORBA.portable.ResponseHandler handler, AttributeDefOperations target )
  {
    java.lang.Object result = null;
    org.omg.CORBA.IDLType __result = null;
    __result = target.type_def ();
    org.omg.CORBA.portable.OutputStream _output = handler.createReply();
    // type_def is returned as an object reference through IDLTypeHelper, unlike type, which is a
    // TypeCode value.
    org.omg.CORBA.IDLTypeHelper.write(_output, __result);
    return _output;
  }

  public static org.omg.CORBA.portable.OutputStream __set_type_def_static
    ( org.omg.CORBA.portable.InputStream _input, org.omg.CORBA.portable.ResponseHandler handler, AttributeDefOperations target )
  {
    java.lang.Object result = null;
    // Reads the new type definition from the request, applies it and returns an empty reply.
    target.type_def (org.omg.CORBA.IDLTypeHelper.read(_input));
    org.omg.CORBA.portable.OutputStream _output = handler.createReply();
    return _output;
  }

  public static org.omg.CORBA.portable.OutputStream __get_mode_static
    ( org.omg.CORBA.portable.InputStream _input, org.omg.CORBA.portable.ResponseHandler handler, AttributeDefOperations target )
  {
    java.lang.Object result = null;
    org.omg.CORBA.AttributeMode __result = null;
    __result = target.mode ();
    org.omg.CORBA.portable.OutputStream _output = handler.createReply();
    // The mode is encoded through AttributeModeHelper, and the setter decodes it with the same
    // helper.
    org.omg.CORBA.AttributeModeHelper.write(_output, __result);
    return _output;
  }

  public static org.omg.CORBA.portable.OutputStream __set_mode_static
    ( org.omg.CORBA.portable.InputStream _input, org.omg.CORBA.portable.ResponseHandler handler, AttributeDefOperations target )
  {
    java.lang.Object result = null;
    // Applies the decoded mode to the servant; the reply carries no body.
    target.mode (org.omg.CORBA.AttributeModeHelper.read(_input));
    org.omg.CORBA.portable.OutputStream _output = handler.createReply();
    return _output;
  }

  // Type-specific CORBA::Object operations
  private static String[] __ids = {
    "IDL:omg.org/CORBA/AttributeDef:1.0", 
    "IDL:omg.org/CORBA/IRObject:1.0", 
    "IDL:omg.org/CORBA/Contained:1.0"};

  /**
   * Returns a copy of the id list so callers cannot change the shared array; AttributeDef's own id
   * comes first.
   */
  public String[] _all_interfaces (org.omg.PortableServer.POA poa, byte[] objectId)
  {
    return (String[])__ids.clone ();
  }


  /**
   * Class objects loaded lazily and cached by _AttributeDef_init_hash.
   */
  static Class classInputStream;
  static Class classResponseHandler;
  static Class classAttributeDefOperations;
  static Class classAttributeDefPOA;

  /**
   * Converts the checked ClassNotFoundException into NoClassDefFoundError so the static
   * initializer path needs no throws clause.
   */
  static Class loadClass(String name)
  {
   try
   {
      return Class.forName(name);
   }
   catch(ClassNotFoundException _e)
   {
      throw new NoClassDefFoundError(_e.getMessage());
   }
  }


  public static void _AttributeDef_init_hash ( java.util.HashMap _AttributeDef_hashtable )
  {
    // The three types must match each skeleton's parameters exactly, or getDeclaredMethod throws
    // NoSuchMethodException, reported as BAD_OPERATION.
    Class [] parameterTypes =
    {
      classInputStream == null ? (classInputStream = loadClass("org.omg.CORBA.portable.InputStream")) : classInputStream,
      classResponseHandler == null ? (classResponseHandler = loadClass("org.omg.CORBA.portable.ResponseHandler")) : classResponseHandler,
      classAttributeDefOperations == null ? (classAttributeDefOperations = loadClass("org.omg.CORBA.AttributeDefOperations")) : classAttributeDefOperations
    };

    try
    {
      // type is read-only, so only _get_type is registered and a _set_type request ends in
      // BAD_OPERATION from _invoke.
      _AttributeDef_hashtable.put ("_get_type", (classAttributeDefPOA == null ? (classAttributeDefPOA = loadClass("org.omg.CORBA.AttributeDefPOA")) : classAttributeDefPOA).getDeclaredMethod("__get_type_static",parameterTypes));
    }
    catch(NoSuchMethodException e)
    {
      throw new org.omg.CORBA.BAD_OPERATION();
    }
    try
    {
      // type_def is read-write, so both the _get_ and _set_ names map to their own skeletons.
      _AttributeDef_hashtable.put ("_get_type_def", (classAttributeDefPOA == null ? (classAttributeDefPOA = loadClass("org.omg.CORBA.AttributeDefPOA")) : classAttributeDefPOA).getDeclaredMethod("__get_type_def_static",parameterTypes));
      _AttributeDef_hashtable.put ("_set_type_def", (classAttributeDefPOA == null ? (classAttributeDefPOA = loadClass("org.omg.CORBA.AttributeDefPOA")) : classAttributeDefPOA).getDeclaredMethod("__set_type_def_static",parameterTypes));
    }
    catch(NoSuchMethodException e)
    {
      throw new org.omg.CORBA.BAD_OPERATION();
    }
    try
    {
      // mode is read-write too: _get_mode runs __get_mode_static and _set_mode runs
      // __set_mode_static.
      _AttributeDef_hashtable.put ("_get_mode", (classAttributeDefPOA == null ? (classAttributeDefPOA = loadClass("org.omg.CORBA.AttributeDefPOA")) : classAttributeDefPOA).getDeclaredMethod("__get_mode_static",parameterTypes));
      _AttributeDef_hashtable.put ("_set_mode", (classAttributeDefPOA == null ? (classAttributeDefPOA = loadClass("org.omg.CORBA.AttributeDefPOA")) : classAttributeDefPOA).getDeclaredMethod("__set_mode_static",parameterTypes));
    }
    catch(NoSuchMethodException e)
    {
      throw new org.omg.CORBA.BAD_OPERATION();
    }
  }

  // IDL operations
  abstract public DefinitionKind def_kind ();

  /**
   * Operations inherited from IRObject and Contained must be implemented by the servant too.
   */
  abstract public void destroy ();

  /**
   * The Contained accessors such as id and name are not registered by _AttributeDef_init_hash;
   * only the earlier calls in the static block can route them.
   */
  abstract public String id ();
  abstract public void id (String id);

  abstract public String name ();
  abstract public void name (String name);

  abstract public String version ();
  abstract public void version (String version);

  abstract public Container defined_in ();

  abstract public String absolute_name ();

  abstract public Repository containing_repository ();

  abstract public org.omg.CORBA.ContainedPackage.Description describe ();

  abstract public void move (Container new_container, String new_name, String new_version);

  /**
   * Getter only, matching the single _get_type dispatch entry.
   */
  abstract public TypeCode type ();

  abstract public IDLType type_def ();
  /**
   * The overload taking an IDLType is the setter reached through _set_type_def.
   */
  abstract public void type_def (org.omg.CORBA.IDLType type_def);

  abstract public AttributeMode mode ();
  /**
   * The overload taking an AttributeMode is the setter reached through _set_mode.
   */
  abstract public void mode (org.omg.CORBA.AttributeMode mode);

} // class AttributeDefPOA
