/*
 * Server-side skeleton that dispatches requests for five read-only attributes to a servant
 * implementing TraderComponentsOperations; each attribute yields a reference to one trader
 * component interface. When the class loads, a static map is filled by reflection, linking each
 * wire operation name to a static method. _invoke looks up the name, calls the method with the
 * request stream, the reply handler and the servant, and returns the reply it produced. Each
 * static method fetches the reference from the servant and writes it with the matching helper.
 */
package org.omg.CosTrading;

/**
   * The LookupIf interface supports service type based queries. 
   * The RegisterIf interface supports the advertisement 
   * and withdrawal of offers. The LinkIf interface supports 
   * the dynamic management of links between Traders. 
   * The ProxyIf interface supports the dynamic creation 
   * of proxy offers. The AdminIf interface supports the 
   * dynamic management of the state of a Trader.
   */
public abstract class TraderComponentsPOA extends org.omg.PortableServer.Servant
 implements org.omg.CORBA.portable.InvokeHandler, TraderComponentsOperations
{
  /**
   * Keyed by operation names such as "_get_lookup_if"; shared by all instances and filled only in
   * the static block.
   */
  private static java.util.HashMap _TraderComponents_hashtable;
  static {
    // An Exception during registration is printed and swallowed, leaving only the entries added
    // before it, so the rest answer BAD_OPERATION. An Error from loadClass escapes and fails class
    // initialization.
    try {_TraderComponents_hashtable = new java.util.HashMap (); _TraderComponents_init_hash(_TraderComponents_hashtable);} catch(Exception excep) { excep.printStackTrace(); }
  }

  /**
   * The base Servant supplies the reference, and the helper narrows it to TraderComponents.
   */
  public TraderComponents _this() 
  {
    return TraderComponentsHelper.narrow(super._this_object());
  }

  /**
   * Variant that obtains the reference through the given ORB.
   */
  public TraderComponents _this(org.omg.CORBA.ORB orb) 
  {
    return TraderComponentsHelper.narrow(super._this_object(orb));
  }

  /**
   * Example: opName "_get_register_if" selects __get_register_if_static, which calls this
   * servant's register_if() and writes the result into a new reply with RegisterHelper.
   */
  public org.omg.CORBA.portable.OutputStream _invoke(String opName, org.omg.CORBA.portable.InputStream _input, org.omg.CORBA.portable.ResponseHandler handler)
  {
    org.omg.CORBA.portable.OutputStream _output = null;
    // Matches the parameter type order used in _TraderComponents_init_hash.
    Object _params[] = {_input, handler, this};
    java.lang.reflect.Method _meth = (java.lang.reflect.Method)_TraderComponents_hashtable.get(opName);
    // Unregistered names are rejected here, including those skipped by a failed initialization.
    if (_meth == null)
      {
        throw new org.omg.CORBA.BAD_OPERATION();
      }
    Object return_value=null;
    try {
       // The targets are static, so the first argument to invoke is ignored; the servant is passed
       // in the array instead.
       return_value = _meth.invoke(this, _params);
    } catch(java.lang.reflect.InvocationTargetException ite) {
       // Unchecked exceptions from the getter, CORBA system exceptions included, are rethrown as
       // they are.
       if (ite.getTargetException() instanceof java.lang.RuntimeException)
          throw (java.lang.RuntimeException) ite.getTargetException();
       // Checked exceptions are rewrapped as a RuntimeException whose message is the original
       // stack trace text.
       java.io.StringWriter sw;
       java.io.PrintWriter pw;
       sw = new java.io.StringWriter();
       pw = new java.io.PrintWriter(sw);
       ite.getTargetException().printStackTrace(pw);
       throw new java.lang.RuntimeException(sw.toString());
    } catch (IllegalAccessException iae)  {
       // An access failure on the reflected method is reported as an unknown operation.
       throw new org.omg.CORBA.BAD_OPERATION();
    }
    // All five registered methods return an OutputStream, so the cast holds for any mapped name.
    _output = (org.omg.CORBA.portable.OutputStream)return_value;
    return _output;
  }

  /**
   * Lazily loaded Class objects, used to build the reflective signature and to find the static
   * methods.
   */
  static java.lang.Class inputStreamClass;

  static java.lang.Class responseHandlerClass;

  static java.lang.Class traderComponentsOperationsClass;

  static java.lang.Class traderComponentsPOAClass;

  // Invokes the attribute getter and marshals the result into the reply.
  public static org.omg.CORBA.portable.OutputStream __get_lookup_if_static(org.omg.CORBA.portable.InputStream _input, org.omg.CORBA.portable.ResponseHandler handler, TraderComponentsOperations _obj) 
  {
    // The request stream is ignored, because an attribute read has no arguments.
    org.omg.CORBA.portable.OutputStream _output = null;
    Lookup _result = _obj.lookup_if();
    _output = handler.createReply();
    LookupHelper.write(_output, _result);
    return _output;
  }

  // Invokes the attribute getter and marshals the result into the reply.
  public static org.omg.CORBA.portable.OutputStream __get_register_if_static(org.omg.CORBA.portable.InputStream _input, org.omg.CORBA.portable.ResponseHandler handler, TraderComponentsOperations _obj) 
  {
    org.omg.CORBA.portable.OutputStream _output = null;
    Register _result = _obj.register_if();
    _output = handler.createReply();
    RegisterHelper.write(_output, _result);
    return _output;
  }

  // Invokes the attribute getter and marshals the result into the reply.
  public static org.omg.CORBA.portable.OutputStream __get_link_if_static(org.omg.CORBA.portable.InputStream _input, org.omg.CORBA.portable.ResponseHandler handler, TraderComponentsOperations _obj) 
  {
    org.omg.CORBA.portable.OutputStream _output = null;
    Link _result = _obj.link_if();
    _output = handler.createReply();
    LinkHelper.write(_output, _result);
    return _output;
  }

  // Invokes the attribute getter and marshals the result into the reply.
  public static org.omg.CORBA.portable.OutputStream __get_proxy_if_static(org.omg.CORBA.portable.InputStream _input, org.omg.CORBA.portable.ResponseHandler handler, TraderComponentsOperations _obj) 
  {
    org.omg.CORBA.portable.OutputStream _output = null;
    Proxy _result = _obj.proxy_if();
    _output = handler.createReply();
    ProxyHelper.write(_output, _result);
    return _output;
  }

  // Invokes the attribute getter and marshals the result into the reply.
  public static org.omg.CORBA.portable.OutputStream __get_admin_if_static(org.omg.CORBA.portable.InputStream _input, org.omg.CORBA.portable.ResponseHandler handler, TraderComponentsOperations _obj) 
  {
    org.omg.CORBA.portable.OutputStream _output = null;
    Admin _result = _obj.admin_if();
    _output = handler.createReply();
    AdminHelper.write(_output, _result);
    return _output;
  }

  /**
   * Returns the one repository ID, whatever POA and object ID are passed.
   */
  public String[] _all_interfaces(org.omg.PortableServer.POA poa, byte[] objectId)
  {
    String[] __ids = { "IDL:omg.org/CosTrading/TraderComponents:1.0"};
    return __ids;
  }

  /**
   * Each operation is resolved by getDeclaredMethod on this class with the three-type signature. A
   * missing method becomes BAD_OPERATION, which ends this method early and is printed by the
   * static block.
   */
  public static void _TraderComponents_init_hash(java.util.HashMap _hash)
  {
    java.lang.Class[] params = new java.lang.Class[3];
    params[0] = (inputStreamClass == null) ? (inputStreamClass = loadClass("org.omg.CORBA.portable.InputStream")) : inputStreamClass;
    params[1] = (responseHandlerClass == null) ? (responseHandlerClass = loadClass("org.omg.CORBA.portable.ResponseHandler")) : responseHandlerClass;
    params[2] = (traderComponentsOperationsClass == null) ? (traderComponentsOperationsClass = loadClass("org.omg.CosTrading.TraderComponentsOperations")) : traderComponentsOperationsClass;
    try {
      _hash.put("_get_lookup_if", (traderComponentsPOAClass == null ? (traderComponentsPOAClass = loadClass("org.omg.CosTrading.TraderComponentsPOA")) : traderComponentsPOAClass).getDeclaredMethod("__get_lookup_if_static", params));
    } catch ( NoSuchMethodException nsme) { throw new org.omg.CORBA.BAD_OPERATION(); }
    try {
      _hash.put("_get_register_if", (traderComponentsPOAClass == null ? (traderComponentsPOAClass = loadClass("org.omg.CosTrading.TraderComponentsPOA")) : traderComponentsPOAClass).getDeclaredMethod("__get_register_if_static", params));
    } catch ( NoSuchMethodException nsme) { throw new org.omg.CORBA.BAD_OPERATION(); }
    try {
      _hash.put("_get_link_if", (traderComponentsPOAClass == null ? (traderComponentsPOAClass = loadClass("org.omg.CosTrading.TraderComponentsPOA")) : traderComponentsPOAClass).getDeclaredMethod("__get_link_if_static", params));
    } catch ( NoSuchMethodException nsme) { throw new org.omg.CORBA.BAD_OPERATION(); }
    try {
      _hash.put("_get_proxy_if", (traderComponentsPOAClass == null ? (traderComponentsPOAClass = loadClass("org.omg.CosTrading.TraderComponentsPOA")) : traderComponentsPOAClass).getDeclaredMethod("__get_proxy_if_static", params));
    } catch ( NoSuchMethodException nsme) { throw new org.omg.CORBA.BAD_OPERATION(); }
    try {
      _hash.put("_get_admin_if", (traderComponentsPOAClass == null ? (traderComponentsPOAClass = loadClass("org.omg.CosTrading.TraderComponentsPOA")) : traderComponentsPOAClass).getDeclaredMethod("__get_admin_if_static", params));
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
} // class TraderComponentsPOA
