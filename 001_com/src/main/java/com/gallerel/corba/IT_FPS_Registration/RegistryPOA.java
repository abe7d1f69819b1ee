/*
 * Server-side dispatch for Registry requests. The ORB calls _invoke with an operation name.
 * _invoke looks up the name in a static table of reflective Methods built once at class load, then
 * calls the matching static _..._static method with the input stream, the response handler and
 * this servant. Each static method unmarshals its arguments in wire order, calls the abstract
 * operation a subclass or RegistryPOATie supplies, creates a reply and marshals the result. The
 * Class fields lazily cache the types that building the table needs.
 */
package com.gallerel.corba.IT_FPS_Registration;

abstract public class RegistryPOA
    extends org.omg.PortableServer.Servant
	implements org.omg.CORBA.portable.InvokeHandler, com.gallerel.corba.IT_FPS_Registration.RegistryOperations
{
  /**
   * Maps each operation name to its static dispatcher Method; it is filled in the static block and
   * only read afterwards.
   */
  private static java.util.HashMap _Registry_hashtable;
  
  static {
    try {
      _Registry_hashtable = new java.util.HashMap();
          _Registry_init_hash(_Registry_hashtable);
        }
    catch(Exception excep){
      excep.printStackTrace();
          }
    }

  public static void _Registry_init_hash(java.util.HashMap _hash)
  {
    // These types must match the dispatcher signatures exactly, or getDeclaredMethod fails and
    // BAD_OPERATION is thrown while the table is built.
    Class[] params = {
	inputStreamClass != null ? inputStreamClass : 
	  (inputStreamClass = loadClass("org.omg.CORBA.portable.InputStream")),
	responseHandlerClass != null ? responseHandlerClass : 
	  (responseHandlerClass = loadClass("org.omg.CORBA.portable.ResponseHandler")),
	registryOperationsClass != null ? registryOperationsClass :
	  (registryOperationsClass = loadClass("com.gallerel.corba.IT_FPS_Registration.RegistryOperations"))
	};
    try {
      // The key is the operation name as it arrives on the wire, so it must match the IDL spelling
      // exactly.
      _hash.put("register_proxy", (registryPOAClass != null ? registryPOAClass : (registryPOAClass = loadClass("com.gallerel.corba.IT_FPS_Registration.RegistryPOA"))).getDeclaredMethod("_register_proxy_static",params));
    } catch(NoSuchMethodException e) {
      throw new org.omg.CORBA.BAD_OPERATION();
    }
    try {
      _hash.put("unregister_proxy", (registryPOAClass != null ? registryPOAClass : (registryPOAClass = loadClass("com.gallerel.corba.IT_FPS_Registration.RegistryPOA"))).getDeclaredMethod("_unregister_proxy_static",params));
    } catch(NoSuchMethodException e) {
      throw new org.omg.CORBA.BAD_OPERATION();
    }
  }  

  public String[] _all_interfaces(org.omg.PortableServer.POA poa, byte[] objectId) {
    // Reports the one repository id this servant supports, the same string RegistryHelper.id()
    // returns.
    String[] __ids = { "IDL:iona.com/IT_FPS_Registration/Registry:1.0"  };
    return __ids;
  }

  public org.omg.CORBA.portable.OutputStream _invoke(String opName, org.omg.CORBA.portable.InputStream input, org.omg.CORBA.portable.ResponseHandler handler) {
    // The order must match the params array used to look up the dispatchers: stream, handler,
    // servant.
    java.lang.Object[] _params = {input, handler, this};
    java.lang.reflect.Method _meth = (java.lang.reflect.Method) _Registry_hashtable.get((java.lang.Object) opName);
    if ( _meth == null ) {
      // Any operation name not in the table is rejected with BAD_OPERATION.
      throw new org.omg.CORBA.BAD_OPERATION();
    }
    java.lang.Object return_value = null;
    try {
      // The dispatchers are static, so reflection ignores the receiver, and the servant reaches
      // them as the third argument.
      return_value = (java.lang.Object) _meth.invoke(this, _params);
    } catch ( java.lang.reflect.InvocationTargetException ite ) {
      // Unwraps the reflection wrapper so the exception thrown by the operation itself reaches the
      // ORB.
      throw (RuntimeException) ite.getTargetException();
    } catch ( java.lang.IllegalAccessException e ) {
      throw new org.omg.CORBA.BAD_OPERATION();
    }
    return (org.omg.CORBA.portable.OutputStream) return_value;
  }

  public static org.omg.CORBA.portable.OutputStream _register_proxy_static(final org.omg.CORBA.portable.InputStream _input,
                                                                           final org.omg.CORBA.portable.ResponseHandler handler,
                                                                           final com.gallerel.corba.IT_FPS_Registration.RegistryOperations _obj)
  {
    // Arguments are read as ephemeral, then server_info, then server_callback; the caller must
    // marshal them in that order.
    org.omg.CORBA.portable.OutputStream _output = null;
    // read "ephemeral"
    boolean ephemeral = _input.read_boolean();
    // read "server_info"
    com.gallerel.corba.IT_FPS_Registration.ServerInfo server_info = com.gallerel.corba.IT_FPS_Registration.ServerInfoHelper.read(_input);
    // read "server_callback"
    com.gallerel.corba.IT_FPS_Agent.ServerCallback server_callback = com.gallerel.corba.IT_FPS_Agent.ServerCallbackHelper.read(_input);
    // execute the method
    com.gallerel.corba.IT_FPS_Registration.ProxyInfo _result = _obj.register_proxy(ephemeral,server_info,server_callback);
    // create reply
    _output = (org.omg.CORBA.portable.OutputStream)handler.createReply();
    // write "_result"
    com.gallerel.corba.IT_FPS_Registration.ProxyInfoHelper.write(_output,_result);
    // The reply stream travels back through _invoke to the ORB.
    return _output;
  }
 

  public Registry _this() 
	{
    // Narrows this servant's own object reference to a typed Registry through RegistryHelper.
    return com.gallerel.corba.IT_FPS_Registration.RegistryHelper.narrow(_this_object());
  }
  
  public Registry _this(org.omg.CORBA.ORB orb) 
	{
    // Same as the no-argument form, but the reference comes from the given ORB.
    return com.gallerel.corba.IT_FPS_Registration.RegistryHelper.narrow(_this_object(orb));
  }
  

  

  public static org.omg.CORBA.portable.OutputStream _unregister_proxy_static(final org.omg.CORBA.portable.InputStream _input,
                                                                           final org.omg.CORBA.portable.ResponseHandler handler,
                                                                           final com.gallerel.corba.IT_FPS_Registration.RegistryOperations _obj)
  {
    // One ProxyInfo argument comes in, and the reply carries one boolean.
    org.omg.CORBA.portable.OutputStream _output = null;
    // read "proxy_info"
    com.gallerel.corba.IT_FPS_Registration.ProxyInfo proxy_info = com.gallerel.corba.IT_FPS_Registration.ProxyInfoHelper.read(_input);
    // execute the method
    boolean _result = _obj.unregister_proxy(proxy_info);
    // create reply
    _output = (org.omg.CORBA.portable.OutputStream)handler.createReply();
    // write "_result"
    _output.write_boolean(_result);
    return _output;
  }
 

  /**
   * Class caches filled on first use by _Registry_init_hash.
   */
  static Class inputStreamClass;
  static Class responseHandlerClass;
  static Class registryOperationsClass;
  static Class registryPOAClass;

  /**
   * Turns ClassNotFoundException into NoClassDefFoundError, an Error that the static block's catch
   * of Exception does not absorb.
   */
  static Class loadClass(String className) {
    try {
      return Class.forName(className);
    } catch (ClassNotFoundException forName) {
      throw new NoClassDefFoundError(forName.getMessage());
    }
  }

  /**
   * Concrete servants implement the two operations; the static dispatchers call them through
   * RegistryOperations.
   */
  public abstract com.gallerel.corba.IT_FPS_Registration.ProxyInfo register_proxy(boolean ephemeral, com.gallerel.corba.IT_FPS_Registration.ServerInfo server_info, com.gallerel.corba.IT_FPS_Agent.ServerCallback server_callback);

  public abstract boolean unregister_proxy(com.gallerel.corba.IT_FPS_Registration.ProxyInfo proxy_info);


}
