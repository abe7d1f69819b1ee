/*
 * Server-side skeleton for ArrayDef: a concrete subclass supplies the operations, and the ORB
 * calls _invoke with an operation name, the request stream and a response handler. _invoke looks
 * the name up in a static table of reflected skeleton methods, which is filled once when the class
 * loads with the IRObject, IDLType and ArrayDef entries. Each skeleton reads any argument from the
 * request, calls the servant, and writes the result into a reply created from the handler. _this
 * narrows the servant's object reference through ArrayDefHelper.
 */
package org.omg.CORBA;

public abstract class ArrayDefPOA extends org.omg.PortableServer.Servant
 implements org.omg.CORBA.portable.InvokeHandler, ArrayDefOperations, org.omg.CORBA.IDLTypeOperations
{

  // Maps operation names to the static skeleton methods that handle them
  private static java.util.HashMap _ArrayDef_hashtable;
  /**
   * Base interfaces are registered first and ArrayDef's own entries last, so a name put by more
   * than one call maps to the last one. Any exception is printed and class loading continues with
   * whatever entries were already added.
   */
  static
  {
    try{
      _ArrayDef_hashtable = new java.util.HashMap ();
      org.omg.CORBA.IRObjectPOA._IRObject_init_hash(_ArrayDef_hashtable);
      org.omg.CORBA.IDLTypePOA._IDLType_init_hash(_ArrayDef_hashtable);
      _ArrayDef_init_hash(_ArrayDef_hashtable);
    }catch(Exception e){e.printStackTrace();}
  }

  public ArrayDef _this()
  {
    return ArrayDefHelper.narrow(_this_object());
  }

  public ArrayDef _this(org.omg.CORBA.ORB orb)
  {
    return ArrayDefHelper.narrow(_this_object(orb));
  }

  public org.omg.CORBA.portable.OutputStream _invoke (String method, org.omg.CORBA.portable.InputStream _input, org.omg.CORBA.portable.ResponseHandler handler)
  {
    // The order input, handler, servant matches the parameter list every skeleton is looked up
    // with in _ArrayDef_init_hash.
    final java.lang.Object []args = new java.lang.Object[3];
    args[0] = _input;
    args[1] = handler;
    args[2] = this;

    // Keys are operation names as sent in the request, such as _get_length, not Java method names.
    java.lang.reflect.Method m = (java.lang.reflect.Method)_ArrayDef_hashtable.get(method);
    if(m == null)
    {
      throw new org.omg.CORBA.BAD_OPERATION();
    }

    java.lang.Object _m = null;
    try{
      // The skeleton methods are static, so the receiver passed here is ignored and the servant
      // reaches them through args[2].
      _m = m.invoke(this, args);
    }
    catch(final java.lang.reflect.InvocationTargetException e)
    {
      // Rethrows the exception the skeleton itself threw instead of the reflection wrapper around
      // it.
      throw (java.lang.RuntimeException)e.getTargetException();
    }
    catch(java.lang.IllegalAccessException _e)
    {
      throw new org.omg.CORBA.BAD_OPERATION();
    }

    return (org.omg.CORBA.portable.OutputStream)_m;
  }

  public static org.omg.CORBA.portable.OutputStream __get_length_static
    ( org.omg.CORBA.portable.InputStream _input, org.omg.CORBA.portable.ResponseHandler handler, ArrayDefOperations target )
  {
    java.lang.Object result = null;
    int __result = 0;
    // The int result is written as a 32-bit unsigned long, and the setter skeleton reads it back
    // the same way.
    __result = target.length ();
    org.omg.CORBA.portable.OutputStream _output = handler.createReply();
    _output.write_ulong (__result);
    return _output;
  }

  /**
   * Setter skeleton: reads the new value from the request, applies it to the servant and returns a
   * reply with no body.
   */
  public static org.omg.CORBA.portable.OutputStream __set_length_static
    ( org.omg.CORBA.portable.InputStream _input, org.omg.CORBA.portable.ResponseHandler handler, ArrayDefOperations target )
  {
    java.lang.Object result = null;
    target.length (_input.read_ulong ());
    org.omg.CORBA.portable.OutputStream _output = handler.createReply();
    return _output;
  }

  public static org.omg.CORBA.portable.OutputStream __get_element_type_static
    ( org.omg.CORBA.portable.InputStream _input, org.omg.CORBA.portable.ResponseHandler handler, ArrayDefOperations target )
  {
    java.lang.Object result = null;
    org.omg.CORBA.TypeCode __result = null;
    __result = target.element_type ();
    org.omg.CORBA.portable.OutputStream _output = handler.createReply();
    _output.write_TypeCode (__result);
    return _output;
  }

  public static org.omg.CORBA.portable.OutputStream __get_element_type_def_static
    ( org.omg.CORBA.portable.InputStream _input, org.omg.CORBA.portable.ResponseHandler handler, ArrayDefOperations target )
  {
    java.lang.Object result = null;
    org.omg.CORBA.IDLType __result = null;
    __result = target.element_type_def ();
    org.omg.CORBA.portable.OutputStream _output = handler.createReply();
    // The element type definition is sent as an object reference through IDLTypeHelper, whereas
    // element_type goes out as a TypeCode value.
    org.omg.CORBA.IDLTypeHelper.write(_output, __result);
    return _output;
  }

  public static org.omg.CORBA.portable.OutputStream __set_element_type_def_static
    ( org.omg.CORBA.portable.InputStream _input, org.omg.CORBA.portable.ResponseHandler handler, ArrayDefOperations target )
  {
    java.lang.Object result = null;
    target.element_type_def (org.omg.CORBA.IDLTypeHelper.read(_input));
    org.omg.CORBA.portable.OutputStream _output = handler.createReply();
    return _output;
  }

  // Type-specific CORBA::Object operations
  private static String[] __ids = {
    "IDL:omg.org/CORBA/ArrayDef:1.0", 
    "IDL:omg.org/CORBA/IRObject:1.0", 
    "IDL:omg.org/CORBA/IDLType:1.0"};

  /**
   * Returns a copy so callers cannot change the shared id array; the most derived id comes first.
   */
  public String[] _all_interfaces (org.omg.PortableServer.POA poa, byte[] objectId)
  {
    return __ids.clone ();
  }


  /**
   * Class objects cached here are filled lazily by _ArrayDef_init_hash on first use.
   */
  static Class classInputStream;
  static Class classResponseHandler;
  static Class classArrayDefOperations;
  static Class classArrayDefPOA;

  /**
   * Turns the checked ClassNotFoundException into a NoClassDefFoundError so it can propagate from
   * the static initializer path without a throws clause.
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


  public static void _ArrayDef_init_hash ( java.util.HashMap _ArrayDef_hashtable )
  {
    // These types must match the skeleton parameter lists exactly, or getDeclaredMethod throws
    // NoSuchMethodException, which is turned into BAD_OPERATION.
    Class [] parameterTypes =
    {
      classInputStream == null ? (classInputStream = loadClass("org.omg.CORBA.portable.InputStream")) : classInputStream,
      classResponseHandler == null ? (classResponseHandler = loadClass("org.omg.CORBA.portable.ResponseHandler")) : classResponseHandler,
      classArrayDefOperations == null ? (classArrayDefOperations = loadClass("org.omg.CORBA.ArrayDefOperations")) : classArrayDefOperations
    };

    try
    {
      // Attribute accessors use the _get_ and _set_ prefixes, so a request for _get_length runs
      // __get_length_static.
      _ArrayDef_hashtable.put ("_get_length", (classArrayDefPOA == null ? (classArrayDefPOA = loadClass("org.omg.CORBA.ArrayDefPOA")) : classArrayDefPOA).getDeclaredMethod("__get_length_static",parameterTypes));
      _ArrayDef_hashtable.put ("_set_length", (classArrayDefPOA == null ? (classArrayDefPOA = loadClass("org.omg.CORBA.ArrayDefPOA")) : classArrayDefPOA).getDeclaredMethod("__set_length_static",parameterTypes));
    }
    catch(NoSuchMethodException e)
    {
      throw new org.omg.CORBA.BAD_OPERATION();
    }
    try
    {
      // element_type has only a getter, so no _set_element_type entry exists and such a request
      // ends in BAD_OPERATION from _invoke.
      _ArrayDef_hashtable.put ("_get_element_type", (classArrayDefPOA == null ? (classArrayDefPOA = loadClass("org.omg.CORBA.ArrayDefPOA")) : classArrayDefPOA).getDeclaredMethod("__get_element_type_static",parameterTypes));
    }
    catch(NoSuchMethodException e)
    {
      throw new org.omg.CORBA.BAD_OPERATION();
    }
    try
    {
      _ArrayDef_hashtable.put ("_get_element_type_def", (classArrayDefPOA == null ? (classArrayDefPOA = loadClass("org.omg.CORBA.ArrayDefPOA")) : classArrayDefPOA).getDeclaredMethod("__get_element_type_def_static",parameterTypes));
      _ArrayDef_hashtable.put ("_set_element_type_def", (classArrayDefPOA == null ? (classArrayDefPOA = loadClass("org.omg.CORBA.ArrayDefPOA")) : classArrayDefPOA).getDeclaredMethod("__set_element_type_def_static",parameterTypes));
    }
    catch(NoSuchMethodException e)
    {
      throw new org.omg.CORBA.BAD_OPERATION();
    }
  }

  // IDL operations
  abstract public DefinitionKind def_kind ();

  /**
   * Operations of the IRObject and IDLType bases are declared here too, so a concrete servant must
   * implement them along with the ArrayDef attributes.
   */
  abstract public void destroy ();

  abstract public TypeCode type ();

  abstract public int length ();
  /**
   * The int overload is the setter reached through _set_length; the no-argument form is the getter
   * behind _get_length.
   */
  abstract public void length (int length);

  abstract public IDLType element_type_def ();
  /**
   * Getter and setter for the element type definition, dispatched as _get_element_type_def and
   * _set_element_type_def.
   */
  abstract public void element_type_def (org.omg.CORBA.IDLType element_type_def);

  abstract public TypeCode element_type ();

} // class ArrayDefPOA
