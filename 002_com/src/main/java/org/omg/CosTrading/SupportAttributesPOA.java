/*
 * Server-side skeleton that routes requests for four read-only attributes to a servant
 * implementing SupportAttributesOperations. When the class loads, a static map is filled by
 * reflection, linking each wire operation name to a static method. _invoke looks the name up,
 * calls that method with the request stream, the reply handler and the servant, and returns the
 * reply stream it built. Each static method calls the servant's getter, asks the handler for a
 * reply and marshals the value into it.
 */
package org.omg.CosTrading;

/**
   *This interface allows the characteristics of a Trader 
   * to be determined.
   */
public abstract class SupportAttributesPOA extends org.omg.PortableServer.Servant
 implements org.omg.CORBA.portable.InvokeHandler, SupportAttributesOperations
{
  /**
   * Maps operation names such as "_get_type_repos" to Method objects; it is shared by every
   * instance and written only in the static block.
   */
  private static java.util.HashMap _SupportAttributes_hashtable;
  static {
    // An Exception during registration is printed and swallowed, leaving only the entries added
    // before it, so requests for the rest get BAD_OPERATION. A NoClassDefFoundError from loadClass
    // is an Error, is not caught here, and fails class initialization.
    try {_SupportAttributes_hashtable = new java.util.HashMap (); _SupportAttributes_init_hash(_SupportAttributes_hashtable);} catch(Exception excep) { excep.printStackTrace(); }
  }

  /**
   * Narrows the reference supplied by the Servant base class to the typed interface through the
   * helper.
   */
  public SupportAttributes _this() 
  {
    return SupportAttributesHelper.narrow(super._this_object());
  }

  public SupportAttributes _this(org.omg.CORBA.ORB orb) 
  {
    return SupportAttributesHelper.narrow(super._this_object(orb));
  }

  /**
   * Example: opName "_get_supports_proxy_offers" finds __get_supports_proxy_offers_static, which
   * calls this servant's supports_proxy_offers() and returns a reply holding that boolean.
   */
  public org.omg.CORBA.portable.OutputStream _invoke(String opName, org.omg.CORBA.portable.InputStream _input, org.omg.CORBA.portable.ResponseHandler handler)
  {
    org.omg.CORBA.portable.OutputStream _output = null;
    // The order must match the parameter types registered in _SupportAttributes_init_hash: stream,
    // handler, then the servant as the operations object.
    Object _params[] = {_input, handler, this};
    java.lang.reflect.Method _meth = (java.lang.reflect.Method)_SupportAttributes_hashtable.get(opName);
    // Unknown names are rejected here, including names left unregistered by a failed
    // initialization.
    if (_meth == null)
      {
        throw new org.omg.CORBA.BAD_OPERATION();
      }
    Object return_value=null;
    try {
       // The target methods are static, so the receiver argument is ignored and the servant
       // travels as the third parameter instead.
       return_value = _meth.invoke(this, _params);
    } catch(java.lang.reflect.InvocationTargetException ite) {
       // Unchecked exceptions from the getter, CORBA system exceptions among them, are rethrown
       // unchanged.
       if (ite.getTargetException() instanceof java.lang.RuntimeException)
          throw (java.lang.RuntimeException) ite.getTargetException();
       // Any other exception becomes a RuntimeException whose message is the printed stack trace
       // of the original.
       java.io.StringWriter sw;
       java.io.PrintWriter pw;
       sw = new java.io.StringWriter();
       pw = new java.io.PrintWriter(sw);
       ite.getTargetException().printStackTrace(pw);
       throw new java.lang.RuntimeException(sw.toString());
    } catch (IllegalAccessException iae)  {
       throw new org.omg.CORBA.BAD_OPERATION();
    }
    // All four registered methods return an OutputStream, so this cast holds for every mapped
    // name.
    _output = (org.omg.CORBA.portable.OutputStream)return_value;
    return _output;
  }

  /**
   * Class objects used to build the reflective signature; each is loaded on first need by
   * _SupportAttributes_init_hash and then reused.
   */
  static java.lang.Class inputStreamClass;

  static java.lang.Class responseHandlerClass;

  static java.lang.Class supportAttributesOperationsClass;

  static java.lang.Class supportAttributesPOAClass;

  // Invokes the attribute getter and marshals the result into the reply.
  public static org.omg.CORBA.portable.OutputStream __get_supports_modifiable_properties_static(org.omg.CORBA.portable.InputStream _input, org.omg.CORBA.portable.ResponseHandler handler, SupportAttributesOperations _obj) 
  {
    // The request stream is not read, because an attribute read carries no arguments.
    org.omg.CORBA.portable.OutputStream _output = null;
    boolean _result = _obj.supports_modifiable_properties();
    _output = handler.createReply();
    _output.write_boolean(_result);
    return _output;
  }

  // Invokes the attribute getter and marshals the result into the reply.
  public static org.omg.CORBA.portable.OutputStream __get_supports_dynamic_properties_static(org.omg.CORBA.portable.InputStream _input, org.omg.CORBA.portable.ResponseHandler handler, SupportAttributesOperations _obj) 
  {
    org.omg.CORBA.portable.OutputStream _output = null;
    boolean _result = _obj.supports_dynamic_properties();
    _output = handler.createReply();
    _output.write_boolean(_result);
    return _output;
  }

  // Invokes the attribute getter and marshals the result into the reply.
  public static org.omg.CORBA.portable.OutputStream __get_supports_proxy_offers_static(org.omg.CORBA.portable.InputStream _input, org.omg.CORBA.portable.ResponseHandler handler, SupportAttributesOperations _obj) 
  {
    org.omg.CORBA.portable.OutputStream _output = null;
    boolean _result = _obj.supports_proxy_offers();
    _output = handler.createReply();
    _output.write_boolean(_result);
    return _output;
  }

  // Invokes the attribute getter and marshals the result into the reply.
  public static org.omg.CORBA.portable.OutputStream __get_type_repos_static(org.omg.CORBA.portable.InputStream _input, org.omg.CORBA.portable.ResponseHandler handler, SupportAttributesOperations _obj) 
  {
    org.omg.CORBA.portable.OutputStream _output = null;
    org.omg.CORBA.Object _result = _obj.type_repos();
    _output = handler.createReply();
    // The reference is written through TypeRepositoryHelper as a plain object reference.
    TypeRepositoryHelper.write(_output, _result);
    return _output;
  }

  /**
   * Returns the same single repository ID whatever POA or object ID is passed.
   */
  public String[] _all_interfaces(org.omg.PortableServer.POA poa, byte[] objectId)
  {
    String[] __ids = { "IDL:omg.org/CosTrading/SupportAttributes:1.0"};
    return __ids;
  }

  /**
   * Each entry is found with getDeclaredMethod by name and the three-type signature built here. A
   * missing method becomes BAD_OPERATION, which stops the remaining registrations and is printed
   * by the static block.
   */
  public static void _SupportAttributes_init_hash(java.util.HashMap _hash)
  {
    java.lang.Class[] params = new java.lang.Class[3];
    params[0] = (inputStreamClass == null) ? (inputStreamClass = loadClass("org.omg.CORBA.portable.InputStream")) : inputStreamClass;
    params[1] = (responseHandlerClass == null) ? (responseHandlerClass = loadClass("org.omg.CORBA.portable.ResponseHandler")) : responseHandlerClass;
    params[2] = (supportAttributesOperationsClass == null) ? (supportAttributesOperationsClass = loadClass("org.omg.CosTrading.SupportAttributesOperations")) : supportAttributesOperationsClass;
    try {
      _hash.put("_get_supports_modifiable_properties", (supportAttributesPOAClass == null ? (supportAttributesPOAClass = loadClass("org.omg.CosTrading.SupportAttributesPOA")) : supportAttributesPOAClass).getDeclaredMethod("__get_supports_modifiable_properties_static", params));
    } catch ( NoSuchMethodException nsme) { throw new org.omg.CORBA.BAD_OPERATION(); }
    try {
      _hash.put("_get_supports_dynamic_properties", (supportAttributesPOAClass == null ? (supportAttributesPOAClass = loadClass("org.omg.CosTrading.SupportAttributesPOA")) : supportAttributesPOAClass).getDeclaredMethod("__get_supports_dynamic_properties_static", params));
    } catch ( NoSuchMethodException nsme) { throw new org.omg.CORBA.BAD_OPERATION(); }
    try {
      _hash.put("_get_supports_proxy_offers", (supportAttributesPOAClass == null ? (supportAttributesPOAClass = loadClass("org.omg.CosTrading.SupportAttributesPOA")) : supportAttributesPOAClass).getDeclaredMethod("__get_supports_proxy_offers_static", params));
    } catch ( NoSuchMethodException nsme) { throw new org.omg.CORBA.BAD_OPERATION(); }
    try {
      _hash.put("_get_type_repos", (supportAttributesPOAClass == null ? (supportAttributesPOAClass = loadClass("org.omg.CosTrading.SupportAttributesPOA")) : supportAttributesPOAClass).getDeclaredMethod("__get_type_repos_static", params));
    } catch ( NoSuchMethodException nsme) { throw new org.omg.CORBA.BAD_OPERATION(); }
  }

  /**
   * Converts a ClassNotFoundException into NoClassDefFoundError, an unchecked Error.
   */
  static java.lang.Class loadClass (String className)
  {
    try {
      return java.lang.Class.forName(className);
    } catch(java.lang.ClassNotFoundException e) {
      throw new java.lang.NoClassDefFoundError(e.getMessage());
    }
  }
} // class SupportAttributesPOA
