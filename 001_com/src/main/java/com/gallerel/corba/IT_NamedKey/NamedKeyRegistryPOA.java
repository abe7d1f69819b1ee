/*
 * Server-side skeleton that turns incoming requests into calls on NamedKeyRegistryOperations. A
 * static map, filled once when the class loads, links each operation name to a static dispatch
 * method found by reflection. _invoke looks the name up and calls that method with the request
 * stream, the response handler and this servant. Each dispatch method reads the arguments in
 * declared order and calls the operation. It then writes either a normal reply with any result or,
 * for the registry's user exceptions, an exception reply.
 */
package com.gallerel.corba.IT_NamedKey;

import org.omg.CORBA.portable.OutputStream;

public abstract class NamedKeyRegistryPOA extends org.omg.PortableServer.Servant
 implements NamedKeyRegistryOperations, org.omg.CORBA.portable.InvokeHandler
{

  private static java.util.HashMap _NamedKeyRegistry_hashtable = new java.util.HashMap ();
  /**
   * If building the map throws an Exception, it is only printed; names not yet added then fail
   * later in _invoke with BAD_OPERATION.
   */
  static
  {
    try {
      com.gallerel.corba.IT_NamedKey.NamedKeyRegistryPOA._NamedKeyRegistry_init_hash(_NamedKeyRegistry_hashtable);
    } catch (Exception excep) {
      excep.printStackTrace();
    } 
  }

  /**
   * Class objects cached lazily by the accessor methods below; each is null until first requested.
   */
  static java.lang.Class _inputStreamClass;
  static java.lang.Class _responseHandlerClass;
  static java.lang.Class _namedKeyRegistryOperationsClass;
  static java.lang.Class _namedKeyRegistryPOAClass;

  // Maps each operation name to the static method that dispatches it
  public static void _NamedKeyRegistry_init_hash(java.util.HashMap hash) {
    // Every dispatch method has the same three-parameter signature, so one parameter array serves
    // all five lookups.
    Class params[] = new Class[3];
    params[0] = inputStreamClass ();
    params[1] = responseHandlerClass ();
    params[2] = namedKeyRegistryOperationsClass ();

    try {
      hash.put ("add_text_key", namedKeyRegistryPOAClass ().getDeclaredMethod("_add_text_key_static", params));
    } catch (NoSuchMethodException e) {
      // A missing method stops the fill here, and the static block catches the resulting
      // BAD_OPERATION.
      throw new org.omg.CORBA.BAD_OPERATION();
    }
    try {
      hash.put ("remove_text_key", namedKeyRegistryPOAClass ().getDeclaredMethod("_remove_text_key_static", params));
    } catch (NoSuchMethodException e) {
      throw new org.omg.CORBA.BAD_OPERATION();
    }
    try {
      hash.put ("find_text_key", namedKeyRegistryPOAClass ().getDeclaredMethod("_find_text_key_static", params));
    } catch (NoSuchMethodException e) {
      throw new org.omg.CORBA.BAD_OPERATION();
    }
    try {
      hash.put ("find_octets_key", namedKeyRegistryPOAClass ().getDeclaredMethod("_find_octets_key_static", params));
    } catch (NoSuchMethodException e) {
      throw new org.omg.CORBA.BAD_OPERATION();
    }
    try {
      hash.put ("list_text_keys", namedKeyRegistryPOAClass ().getDeclaredMethod("_list_text_keys_static", params));
    } catch (NoSuchMethodException e) {
      throw new org.omg.CORBA.BAD_OPERATION();
    }
  }

  public static OutputStream _add_text_key_static(org.omg.CORBA.portable.InputStream _input, org.omg.CORBA.portable.ResponseHandler handler, com.gallerel.corba.IT_NamedKey.NamedKeyRegistryOperations _obj) {
    OutputStream _output = null;
    try {
      String name;
      // Arguments are read in the order they were marshalled: the name first, then the object
      // reference.
      name = _input.read_string();
      org.omg.CORBA.Object the_object;
      the_object = _input.read_Object();
      _obj.add_text_key(name,the_object);
      // The reply is created only after the operation returns, so a thrown EntryAlreadyExists
      // yields an exception reply instead; other exceptions propagate out through _invoke.
      _output = handler.createReply();
    } catch( com.gallerel.corba.IT_NamedKey.NamedKeyRegistryPackage.EntryAlreadyExists _exception0) {
      _output = handler.createExceptionReply();
      com.gallerel.corba.IT_NamedKey.NamedKeyRegistryPackage.EntryAlreadyExistsHelper.write(_output, _exception0);
    }
    return _output;
  }

  private static final java.lang.String _type_ids[] = new java.lang.String[] {
    "IDL:IT_NamedKey/NamedKeyRegistry:1.0"
  };

  public java.lang.String[] _all_interfaces (org.omg.PortableServer.POA poa, byte[] objectId)
  {
    // Cloned so callers cannot alter the shared id array.
    return _type_ids.clone ();
  }
  public static OutputStream _find_octets_key_static(org.omg.CORBA.portable.InputStream _input, org.omg.CORBA.portable.ResponseHandler handler, com.gallerel.corba.IT_NamedKey.NamedKeyRegistryOperations _obj) {
    OutputStream _output = null;
    byte[] octets;
    // The key arrives as an octet sequence and is decoded into a byte array.
    octets = org.omg.CORBA.OctetSeqHelper.read(_input);
    org.omg.CORBA.Object _result;
    _result = _obj.find_octets_key(octets);
    _output = handler.createReply();
    // createReply must come first, because it supplies the stream the result is written into.
    _output.write_Object(_result);
    return _output;
  }

  public static OutputStream _find_text_key_static(org.omg.CORBA.portable.InputStream _input, org.omg.CORBA.portable.ResponseHandler handler, com.gallerel.corba.IT_NamedKey.NamedKeyRegistryOperations _obj) {
    OutputStream _output = null;
    String name;
    name = _input.read_string();
    org.omg.CORBA.Object _result;
    _result = _obj.find_text_key(name);
    _output = handler.createReply();
    _output.write_Object(_result);
    return _output;
  }

  public OutputStream _invoke (String opName, org.omg.CORBA.portable.InputStream input, org.omg.CORBA.portable.ResponseHandler handler) {
    // The order must match the dispatch signature: stream, handler, operations object.
    java.lang.Object _params[] = new java.lang.Object[3];
    _params[0] = input;
    _params[1] = handler;
    _params[2] = this;
    java.lang.reflect.Method _meth;
    _meth = (java.lang.reflect.Method) _NamedKeyRegistry_hashtable.get(opName);
    // Operation names that are not in the map are refused with BAD_OPERATION.
    if(_meth == null) {
        throw new org.omg.CORBA.BAD_OPERATION();
    }
    java.lang.Object return_value = null;
    try {
        // The dispatch methods are static, so reflection ignores the receiver argument.
        return_value = _meth.invoke(this, _params);
    } catch(java.lang.reflect.InvocationTargetException ite) {
        // An exception raised inside the dispatch method is unwrapped and rethrown, so system
        // exceptions reach the ORB as they were thrown.
        throw (java.lang.RuntimeException)ite.getTargetException();
    } catch(java.lang.IllegalAccessException e) {
        throw new org.omg.CORBA.BAD_OPERATION();
    }
    return (OutputStream)return_value;
  }

  public static OutputStream _list_text_keys_static(org.omg.CORBA.portable.InputStream _input, org.omg.CORBA.portable.ResponseHandler handler, com.gallerel.corba.IT_NamedKey.NamedKeyRegistryOperations _obj) {
    OutputStream _output = null;
    String _result[];
    _result = _obj.list_text_keys();
    _output = handler.createReply();
    // Written with the key-list helper, so the reply body is a plain string sequence.
    com.gallerel.corba.IT_NamedKey.NamedKeyListHelper.write(_output, _result);
    return _output;
  }

  public static OutputStream _remove_text_key_static(org.omg.CORBA.portable.InputStream _input, org.omg.CORBA.portable.ResponseHandler handler, com.gallerel.corba.IT_NamedKey.NamedKeyRegistryOperations _obj) {
    OutputStream _output = null;
    try {
      String name;
      name = _input.read_string();
      _obj.remove_text_key(name);
      _output = handler.createReply();
    } catch( com.gallerel.corba.IT_NamedKey.NamedKeyRegistryPackage.EntryNotFound _exception0) {
      // EntryNotFound from the operation becomes an exception reply, and no normal reply is
      // created.
      _output = handler.createExceptionReply();
      com.gallerel.corba.IT_NamedKey.NamedKeyRegistryPackage.EntryNotFoundHelper.write(_output, _exception0);
    }
    return _output;
  }

  // interface IT_NamedKey::NamedKeyRegistry
  public com.gallerel.corba.IT_NamedKey.NamedKeyRegistry _this() 
  {
    // _this_object yields this servant's reference; narrow returns it typed, wrapping it in a stub
    // when it is not already a NamedKeyRegistry.
    return com.gallerel.corba.IT_NamedKey.NamedKeyRegistryHelper.narrow(super._this_object());
  }

  public com.gallerel.corba.IT_NamedKey.NamedKeyRegistry _this(org.omg.CORBA.ORB orb) 
  {
    // Same conversion, using the given ORB to obtain the reference.
    return com.gallerel.corba.IT_NamedKey.NamedKeyRegistryHelper.narrow(super._this_object(orb));
  }


  static java.lang.Class loadClass (String className) {
    try {
      return java.lang.Class.forName(className);
    } catch(java.lang.ClassNotFoundException e) {
      // Rethrown as an Error, which the static initializer's catch of Exception does not
      // intercept.
      throw new java.lang.NoClassDefFoundError(e.getMessage());
    }
  }

  static java.lang.Class inputStreamClass () {
    // Loads the class once and stores it; later calls return the cached class.
    return _inputStreamClass != null ? _inputStreamClass : (_inputStreamClass = loadClass ("org.omg.CORBA.portable.InputStream"));
  }

  static java.lang.Class responseHandlerClass () {
    return _responseHandlerClass != null ? _responseHandlerClass : (_responseHandlerClass = loadClass ("org.omg.CORBA.portable.ResponseHandler"));
  }

  static java.lang.Class namedKeyRegistryOperationsClass () {
    return _namedKeyRegistryOperationsClass != null ? _namedKeyRegistryOperationsClass : (_namedKeyRegistryOperationsClass = loadClass ("com.gallerel.corba.IT_NamedKey.NamedKeyRegistryOperations"));
  }

  static java.lang.Class namedKeyRegistryPOAClass () {
    return _namedKeyRegistryPOAClass != null ? _namedKeyRegistryPOAClass : (_namedKeyRegistryPOAClass = loadClass ("com.gallerel.corba.IT_NamedKey.NamedKeyRegistryPOA"));
  }

} // class NamedKeyRegistryPOA
