/*
 * Serves the ActiveProcessRegistry interface on the server side. Once, when the class loads, it
 * builds a static map from operation names to static unmarshalling methods, found by reflection.
 * For each request, _invoke looks up the method by operation name and calls it with the request
 * stream, the reply handler and this servant, which acts as the ActiveProcessRegistryOperations
 * target. Each static method reads the arguments, calls the matching abstract operation, asks the
 * handler for a reply stream and writes the result into it. Subclasses supply the six operations;
 * the tie subclass does this by forwarding them to a delegate.
 */
package com.gallerel.corba.IT_LocatorAdmin;

import com.gallerel.corba.IT_LocatorAdmin.ActiveProcessRegistryPackage.ObserverNotRegistered;
import com.gallerel.corba.IT_LocatorAdmin.ActiveProcessRegistryPackage.ObserverNotRegisteredHelper;

import org.omg.CORBA.portable.InvokeHandler;
import org.omg.PortableServer.Servant;

/**
 * ActiveProcessRegistry POA 接口
 */
public abstract class ActiveProcessRegistryPOA extends Servant implements InvokeHandler, ActiveProcessRegistryOperations {

  /**
   * Maps operation names to java.lang.reflect.Method objects; it is filled in the static block and
   * only read afterwards by _invoke, and a name missing from it makes _invoke throw BAD_OPERATION.
   */
  private static java.util.HashMap _ActiveProcessRegistry_hashtable;
  static {
    // An Exception thrown while the map is filled is only printed, so class loading goes on with
    // whatever entries were put before the failure, and later requests for the missing names are
    // refused with BAD_OPERATION.
    try {
      _ActiveProcessRegistry_hashtable = new java.util.HashMap();
      _ActiveProcessRegistry_init_hash(_ActiveProcessRegistry_hashtable);
    }
    catch(Exception excep) {
      excep.printStackTrace();
    }
  }

  /**
   * Registers six operation names, each mapped to the static method with the same stem plus the
   * suffix _static. All are looked up with one parameter list of InputStream, ResponseHandler and
   * ActiveProcessRegistryOperations; a missing method becomes BAD_OPERATION and stops the
   * registration of the names after it.
   */
  public static void _ActiveProcessRegistry_init_hash(java.util.HashMap _hash) {
    // The cached Class fields are filled lazily through loadClass on first use; a class that
    // cannot be found surfaces as NoClassDefFoundError, which the Exception handler in the static
    // block does not catch.
    java.lang.Class[] paramTypes = new java.lang.Class[] {
        (inputStreamClass != null ? inputStreamClass : ( inputStreamClass = loadClass("org.omg.CORBA.portable.InputStream"))),
        (responseHandlerClass != null ? responseHandlerClass : ( responseHandlerClass = loadClass("org.omg.CORBA.portable.ResponseHandler"))),
        (activeProcessRegistryOperationsClass != null ? activeProcessRegistryOperationsClass : (activeProcessRegistryOperationsClass = loadClass("com.gallerel.corba.IT_LocatorAdmin.ActiveProcessRegistryOperations")))
    };

    try {
      // The map key must equal the operation name the ORB passes to _invoke, so renaming either
      // the key or the _static method breaks dispatch for that operation.
      _hash.put("register_observer", (activeProcessRegistryPOAClass != null ? activeProcessRegistryPOAClass : (activeProcessRegistryPOAClass = loadClass("com.gallerel.corba.IT_LocatorAdmin.ActiveProcessRegistryPOA"))).getDeclaredMethod("_register_observer_static", paramTypes));
    }
    catch(NoSuchMethodException e){
      throw new org.omg.CORBA.BAD_OPERATION();
    }

    try {
      _hash.put("unregister_observer", (activeProcessRegistryPOAClass != null ? activeProcessRegistryPOAClass : (activeProcessRegistryPOAClass = loadClass("com.gallerel.corba.IT_LocatorAdmin.ActiveProcessRegistryPOA"))).getDeclaredMethod("_unregister_observer_static", paramTypes));
    }
    catch(NoSuchMethodException e){
      throw new org.omg.CORBA.BAD_OPERATION();
    }

    try {
      _hash.put("find", (activeProcessRegistryPOAClass != null ? activeProcessRegistryPOAClass : (activeProcessRegistryPOAClass = loadClass("com.gallerel.corba.IT_LocatorAdmin.ActiveProcessRegistryPOA"))).getDeclaredMethod("_find_static", paramTypes));
    }
    catch(NoSuchMethodException e){
      throw new org.omg.CORBA.BAD_OPERATION();
    }

    try {
      _hash.put("number_of_entries", (activeProcessRegistryPOAClass != null ? activeProcessRegistryPOAClass : (activeProcessRegistryPOAClass = loadClass("com.gallerel.corba.IT_LocatorAdmin.ActiveProcessRegistryPOA"))).getDeclaredMethod("_number_of_entries_static", paramTypes));
    }
    catch(NoSuchMethodException e){
      throw new org.omg.CORBA.BAD_OPERATION();
    }

    try {
      _hash.put("list", (activeProcessRegistryPOAClass != null ? activeProcessRegistryPOAClass : (activeProcessRegistryPOAClass = loadClass("com.gallerel.corba.IT_LocatorAdmin.ActiveProcessRegistryPOA"))).getDeclaredMethod("_list_static", paramTypes));
    }
    catch(NoSuchMethodException e){
      throw new org.omg.CORBA.BAD_OPERATION();
    }

    try {
      _hash.put("list_by_node", (activeProcessRegistryPOAClass != null ? activeProcessRegistryPOAClass : (activeProcessRegistryPOAClass = loadClass("com.gallerel.corba.IT_LocatorAdmin.ActiveProcessRegistryPOA"))).getDeclaredMethod("_list_by_node_static", paramTypes));
    }
    catch(NoSuchMethodException e){
      throw new org.omg.CORBA.BAD_OPERATION();
    }

  } // _ActiveProcessRegistry_init_hash

  /**
   * Both arguments are ignored; every call returns a new one-element array holding this
   * interface's repository id.
   */
  public String[] _all_interfaces( org.omg.PortableServer.POA poa, byte[] objectId)
  {
    String[] __ids = {"IDL:iona.com/IT_LocatorAdmin/ActiveProcessRegistry:1.0"};
    return __ids;
  }

    /**
     * Reads the observer reference, registers it and replies with the returned id marshalled as an
     * ObserverId, which goes on the wire as an unsigned 32-bit long.
     */
    public static org.omg.CORBA.portable.OutputStream _register_observer_static( org.omg.CORBA.portable.InputStream _input, org.omg.CORBA.portable.ResponseHandler handler, ActiveProcessRegistryOperations _obj) {
      int _result;
      org.omg.CORBA.portable.OutputStream _output = null;
      ActiveProcessObserver new_observer = ActiveProcessObserverHelper.read( _input);
      _result = _obj.register_observer( new_observer);
      _output = handler.createReply();
      ObserverIdHelper.write( _output, _result);
      return _output;
    } // _register_observer_static

    /**
     * The only operation with a user exception: if unregister_observer throws
     * ObserverNotRegistered, a reply that carries that exception is built in place of the normal
     * empty reply. Any other exception passes up to _invoke.
     */
    public static org.omg.CORBA.portable.OutputStream _unregister_observer_static( org.omg.CORBA.portable.InputStream _input, org.omg.CORBA.portable.ResponseHandler handler, ActiveProcessRegistryOperations _obj) {
      org.omg.CORBA.portable.OutputStream _output = null;
      try {
        int id = ObserverIdHelper.read( _input);
        _obj.unregister_observer( id);
        _output = handler.createReply();
      }
      catch(com.gallerel.corba.IT_LocatorAdmin.ActiveProcessRegistryPackage.ObserverNotRegistered _exception) {
        _output = handler.createExceptionReply();
        ObserverNotRegisteredHelper.write( _output, _exception);
      }
      return _output;
    } // _unregister_observer_static

    /**
     * Reads the process name as a string and writes whatever find returns through
     * ActiveProcessHelper; how an unknown name is reported depends on the find implementation.
     */
    public static org.omg.CORBA.portable.OutputStream _find_static( org.omg.CORBA.portable.InputStream _input, org.omg.CORBA.portable.ResponseHandler handler, ActiveProcessRegistryOperations _obj) {
      ActiveProcess _result;
      org.omg.CORBA.portable.OutputStream _output = null;
      String name = _input.read_string();
      _result = _obj.find( name);
      _output = handler.createReply();
      ActiveProcessHelper.write( _output, _result);
      return _output;
    } // _find_static

    /**
     * Takes no arguments, so the input stream is not read. The count goes out as an IDL unsigned
     * long, so the bits of the Java int are sent unchanged: -1 would reach an unsigned reader as
     * 4294967295.
     */
    public static org.omg.CORBA.portable.OutputStream _number_of_entries_static( org.omg.CORBA.portable.InputStream _input, org.omg.CORBA.portable.ResponseHandler handler, ActiveProcessRegistryOperations _obj) {
      int _result;
      org.omg.CORBA.portable.OutputStream _output = null;
      _result = _obj.number_of_entries();
      _output = handler.createReply();
      _output.write_ulong( _result);
      return _output;
    } // _number_of_entries_static

    /**
     * list and list_by_node share the ActiveProcessListHelper encoding for the returned sequence;
     * list reads no arguments, and list_by_node reads one string naming the node daemon.
     */
    public static org.omg.CORBA.portable.OutputStream _list_static( org.omg.CORBA.portable.InputStream _input, org.omg.CORBA.portable.ResponseHandler handler, ActiveProcessRegistryOperations _obj) {
      ActiveProcessEntry[] _result;
      org.omg.CORBA.portable.OutputStream _output = null;
      _result = _obj.list();
      _output = handler.createReply();
      ActiveProcessListHelper.write( _output, _result);
      return _output;
    } // _list_static

    public static org.omg.CORBA.portable.OutputStream _list_by_node_static( org.omg.CORBA.portable.InputStream _input, org.omg.CORBA.portable.ResponseHandler handler, ActiveProcessRegistryOperations _obj) {
      ActiveProcessEntry[] _result;
      org.omg.CORBA.portable.OutputStream _output = null;
      String node_daemon_name = _input.read_string();
      _result = _obj.list_by_node( node_daemon_name);
      _output = handler.createReply();
      ActiveProcessListHelper.write( _output, _result);
      return _output;
    } // _list_by_node_static


  /**
   * The ORB calls this once per request. The order of _params must match the paramTypes used when
   * the map was built, because Method.invoke passes its arguments by position.
   */
  public org.omg.CORBA.portable.OutputStream _invoke( String opName, org.omg.CORBA.portable.InputStream input, org.omg.CORBA.portable.ResponseHandler handler) {
    Object[] _params = {input, handler, this};
    java.lang.reflect.Method _meth = (java.lang.reflect.Method)_ActiveProcessRegistry_hashtable.get(opName);

    if(_meth == null){
      throw new org.omg.CORBA.BAD_OPERATION();
    }

    Object return_value = null;

    try{
      // Method.invoke ignores the receiver for static methods; the servant reaches the static
      // method as its third argument, and the operations are called through that argument.
      return_value = _meth.invoke(this, _params);
    }
    catch(java.lang.reflect.InvocationTargetException ite) {
      // An exception raised inside the operation arrives wrapped; it is unwrapped and rethrown as
      // a RuntimeException, so system exceptions reach the ORB as they were thrown.
      throw (RuntimeException)ite.getTargetException();
    }
    catch(IllegalAccessException e){
      throw new org.omg.CORBA.BAD_OPERATION();
    }

    return (org.omg.CORBA.portable.OutputStream)return_value;
  } // _invoke

  /**
   * Returns a typed ActiveProcessRegistry reference by narrowing the reference that _this_object
   * yields for this servant.
   */
  public ActiveProcessRegistry _this()
  {
    return ActiveProcessRegistryHelper.narrow(_this_object());
  }

  /**
   * Same as _this(), but the given ORB is passed to _this_object.
   */
  public ActiveProcessRegistry _this(org.omg.CORBA.ORB orb)
  {
    return ActiveProcessRegistryHelper.narrow(_this_object(orb));
  }

  /**
   * The static dispatch methods call these six operations through the
   * ActiveProcessRegistryOperations interface, so a subclass must implement each one.
   */
  public abstract int register_observer( ActiveProcessObserver new_observer);

  public abstract void unregister_observer( int id) throws ObserverNotRegistered;

  public abstract ActiveProcess find( String name);

  public abstract int number_of_entries();

  public abstract ActiveProcessEntry[] list();

  public abstract ActiveProcessEntry[] list_by_node( String node_daemon_name);



  /**
   * Class objects cached on first use by the conditional expressions in
   * _ActiveProcessRegistry_init_hash.
   */
  static java.lang.Class inputStreamClass;
  static java.lang.Class responseHandlerClass;
  static java.lang.Class activeProcessRegistryOperationsClass;
  static java.lang.Class activeProcessRegistryPOAClass;

  /**
   * Turns the checked ClassNotFoundException into a NoClassDefFoundError with the same message, so
   * it can be called inside expressions with no try block.
   */
  static java.lang.Class loadClass( java.lang.String className) {
    try {
      return Class.forName(className);
    }
    catch(java.lang.ClassNotFoundException forName) {
      throw new java.lang.NoClassDefFoundError(forName.getMessage());
    }
  }

}
