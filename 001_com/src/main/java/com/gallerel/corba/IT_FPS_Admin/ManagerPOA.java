/*
 * Server-side skeleton for Manager: a subclass supplies proxy_registry_info and shutdown, and
 * requests reach them through _invoke. A static initializer fills a map from operation name to a
 * static skeleton method found by reflection. _invoke looks up the name and calls that method with
 * the request stream, the response handler and this servant. Each skeleton method runs the
 * operation, asks the handler for a reply stream and marshals any result into it.
 */
package com.gallerel.corba.IT_FPS_Admin;

public abstract class ManagerPOA extends org.omg.PortableServer.Servant
  implements org.omg.CORBA.portable.InvokeHandler, com.gallerel.corba.IT_FPS_Admin.ManagerOperations
{
  private static java.util.HashMap _Manager_hashtable;

  /**
   * Any exception while the table is built, including the BAD_OPERATION thrown for a missing
   * method, is only printed; entries added before it remain, and later requests for absent
   * operations get BAD_OPERATION from _invoke.
   */
  static
  {
    try
    {
      _Manager_hashtable = new java.util.HashMap();
      _Manager_init_hash( _Manager_hashtable );
    }
    catch( Exception excep )
    {
      excep.printStackTrace();
    }
  }

  public static void _Manager_init_hash( java.util.HashMap _hash )
  {
    // getDeclaredMethod matches these three parameter types exactly, so every skeleton method must
    // take (InputStream, ResponseHandler, ManagerOperations).
    Class[] params = { inputStreamClass != null ? inputStreamClass : (inputStreamClass = classForName("org.omg.CORBA.portable.InputStream")), 
			 responseHandlerClass != null ? responseHandlerClass : (responseHandlerClass = classForName("org.omg.CORBA.portable.ResponseHandler")), 
			 managerOperationsClass != null ? managerOperationsClass : (managerOperationsClass = classForName("com.gallerel.corba.IT_FPS_Admin.ManagerOperations")) };

    try {
      // The key is the operation name a client sends to read the proxy_registry_info attribute,
      // which differs from the Java method name.
      _hash.put( "_get_proxy_registry_info", (managerPOAClass != null ? managerPOAClass : (managerPOAClass = classForName("com.gallerel.corba.IT_FPS_Admin.ManagerPOA"))).getDeclaredMethod( "__get_proxy_registry_info_static", params ));
    } catch (NoSuchMethodException e) {
      throw new org.omg.CORBA.BAD_OPERATION();
    }
    try {
      _hash.put( "shutdown", (managerPOAClass != null ? managerPOAClass : (managerPOAClass = classForName("com.gallerel.corba.IT_FPS_Admin.ManagerPOA"))).getDeclaredMethod( "_shutdown_static", params ));
    } catch (NoSuchMethodException e) {
      throw new org.omg.CORBA.BAD_OPERATION();
    }
  }

  public static org.omg.CORBA.portable.OutputStream __get_proxy_registry_info_static( org.omg.CORBA.portable.InputStream _input,
                                       org.omg.CORBA.portable.ResponseHandler handler,
                                       com.gallerel.corba.IT_FPS_Admin.ManagerOperations _obj )
  {
    org.omg.CORBA.portable.OutputStream _output = null;
    com.gallerel.corba.IT_FPS_Admin.ProxyRegistryInfo _result = null;
    // forward request
    _result = _obj.proxy_registry_info();
    // write return value
    _output = handler.createReply();
    // The result is marshalled only after the operation returns, so an exception from
    // proxy_registry_info propagates before any reply is written.
    com.gallerel.corba.IT_FPS_Admin.ProxyRegistryInfoHelper.write( _output, _result );
    return _output;
  }

  public String[] _all_interfaces( org.omg.PortableServer.POA poa, byte[] objectId )
  {
    String[] __ids = { "IDL:iona.com/IT_FPS_Admin/Manager:1.0" };
    return __ids;
  }

  public org.omg.CORBA.portable.OutputStream _invoke( String opName, org.omg.CORBA.portable.InputStream input, org.omg.CORBA.portable.ResponseHandler handler )
  {
    // The servant itself fills the ManagerOperations argument; because the targets are static, the
    // receiver passed to invoke is ignored.
    Object[] _params = { input, handler, this };
    java.lang.reflect.Method _meth = (java.lang.reflect.Method)_Manager_hashtable.get( opName );
    if ( _meth == null )
      throw new org.omg.CORBA.BAD_OPERATION();
    Object return_value = null;
    try
    {
      return_value = _meth.invoke( this, _params );
    }
    catch ( java.lang.reflect.InvocationTargetException ite )
    {
      // The exception thrown by the operation, such as a CORBA system exception, is unwrapped so
      // the ORB sees it instead of the reflection wrapper.
      throw (RuntimeException)ite.getTargetException();
    }
    catch ( IllegalAccessException e )
    {
      throw new org.omg.CORBA.BAD_OPERATION();
    }
    return (org.omg.CORBA.portable.OutputStream)return_value;
  }

  public static org.omg.CORBA.portable.OutputStream _shutdown_static( org.omg.CORBA.portable.InputStream _input,
                                       org.omg.CORBA.portable.ResponseHandler handler,
                                       com.gallerel.corba.IT_FPS_Admin.ManagerOperations _obj )
  {
    org.omg.CORBA.portable.OutputStream _output = null;
    // forward request
    _obj.shutdown();
    // create empty reply
    _output = handler.createReply();
    return _output;
  }

  // Return a reference to this object
  public com.gallerel.corba.IT_FPS_Admin.Manager _this()
  {
    return com.gallerel.corba.IT_FPS_Admin.ManagerHelper.narrow( _this_object() );
  }

  public com.gallerel.corba.IT_FPS_Admin.Manager _this( org.omg.CORBA.ORB orb )
  {
    return com.gallerel.corba.IT_FPS_Admin.ManagerHelper.narrow( _this_object( orb ) );
  }
  //
  // Implement Operation proxy_registry_info
  //
  public abstract com.gallerel.corba.IT_FPS_Admin.ProxyRegistryInfo proxy_registry_info();

  //
  // Implement Operation shutdown
  //
  public abstract void shutdown();
  // Class variables for caching Class instances.
  static Class inputStreamClass;
  /**
   * These cache fields have no initializers, so the values stored in them during the earlier
   * static block are not reset when their declarations are reached.
   */
  static Class responseHandlerClass;
  static Class managerOperationsClass;
  static Class managerPOAClass;

  // Utility method for caching Class instance.
  static Class classForName( String className ) {
    try {
      return Class.forName( className );
    } catch (ClassNotFoundException e) {
      // NoClassDefFoundError is an Error, so it escapes the static initializer's catch of
      // Exception and fails class initialization.
      throw new NoClassDefFoundError( e.getMessage() );
    }
  }
}
