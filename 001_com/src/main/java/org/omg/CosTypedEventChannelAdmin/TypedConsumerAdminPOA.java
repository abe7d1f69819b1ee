/*
 * Server-side base for TypedConsumerAdmin servants: a subclass supplies the operations, and
 * incoming requests are dispatched to them by operation name. A static table, filled once when the
 * class loads, maps each name to a static skeleton method found by reflection. _invoke looks the
 * name up and calls that method with the request stream, the response handler and the servant
 * itself. Each skeleton unmarshals the Key argument, calls the servant, then writes a normal reply
 * or an exception reply. The Class fields are caches shared by the code that builds the table.
 */
package org.omg.CosTypedEventChannelAdmin;

public abstract class TypedConsumerAdminPOA
  extends
  org.omg.PortableServer.Servant
  implements
  org.omg.CORBA.portable.InvokeHandler,
  TypedConsumerAdminOperations,
org.omg.CosEventChannelAdmin.ConsumerAdminOperations
{
  /**
   * Maps each operation name to its Method; _invoke reads it after the static initialiser has
   * filled it.
   */
  static private java.util.HashMap _TypedConsumerAdmin_hashtable;

  /**
   * Filled on demand by the ternaries in _TypedConsumerAdmin_init_hash, so later lookups reuse the
   * loaded class.
   */
  static Class inputStreamClass;
  static Class responseHandlerClass;
  static Class TypedConsumerAdminOperationsClass;
  static Class TypedConsumerAdminPOAClass;

  static
  {
    try {

      _TypedConsumerAdmin_hashtable = new java.util.HashMap();
      _TypedConsumerAdmin_init_hash(_TypedConsumerAdmin_hashtable);
      // This class's entries go in first and ConsumerAdminPOA adds its own after them; if both
      // register the same name, HashMap.put keeps the later value.
      org.omg.CosEventChannelAdmin.ConsumerAdminPOA._ConsumerAdmin_init_hash(_TypedConsumerAdmin_hashtable);
      } catch ( Exception excep ) {
      // Only Exception subclasses land here, such as a BAD_OPERATION from a missing method, which
      // leaves the table partly filled; a NoClassDefFoundError from loadClass is an Error and
      // escapes the initialiser.
      excep.printStackTrace();
    }
  }

  public static void _TypedConsumerAdmin_init_hash(java.util.HashMap _hash) {
    // The parameter types must match the skeleton signature exactly (InputStream, ResponseHandler,
    // TypedConsumerAdminOperations) for getDeclaredMethod to find it.
    Class params_obtain_typed_pull_supplier[];
        params_obtain_typed_pull_supplier = new Class[] {
          (inputStreamClass != null ? inputStreamClass : (inputStreamClass = loadClass("org.omg.CORBA.portable.InputStream"))),
          (responseHandlerClass != null ? responseHandlerClass : (responseHandlerClass = loadClass("org.omg.CORBA.portable.ResponseHandler"))),
          (TypedConsumerAdminOperationsClass != null ? TypedConsumerAdminOperationsClass : (TypedConsumerAdminOperationsClass = loadClass("org.omg.CosTypedEventChannelAdmin.TypedConsumerAdminOperations")))
        } ;

        try {
          _hash.put("obtain_typed_pull_supplier", (TypedConsumerAdminPOAClass != null ? TypedConsumerAdminPOAClass : (TypedConsumerAdminPOAClass =  loadClass("org.omg.CosTypedEventChannelAdmin.TypedConsumerAdminPOA"))).getDeclaredMethod("_obtain_typed_pull_supplier_static", params_obtain_typed_pull_supplier));
          } catch ( NoSuchMethodException e ) {
          // A missing skeleton method becomes a CORBA BAD_OPERATION, which also aborts the
          // registrations that follow.
          throw new org.omg.CORBA.BAD_OPERATION();
        }

        Class params_obtain_typed_push_supplier[];
        params_obtain_typed_push_supplier = new Class[] {
          (inputStreamClass != null ? inputStreamClass : (inputStreamClass = loadClass("org.omg.CORBA.portable.InputStream"))),
          (responseHandlerClass != null ? responseHandlerClass : (responseHandlerClass = loadClass("org.omg.CORBA.portable.ResponseHandler"))),
          (TypedConsumerAdminOperationsClass != null ? TypedConsumerAdminOperationsClass : (TypedConsumerAdminOperationsClass = loadClass("org.omg.CosTypedEventChannelAdmin.TypedConsumerAdminOperations")))
        } ;

        try {
          _hash.put("obtain_typed_push_supplier", (TypedConsumerAdminPOAClass != null ? TypedConsumerAdminPOAClass : (TypedConsumerAdminPOAClass =  loadClass("org.omg.CosTypedEventChannelAdmin.TypedConsumerAdminPOA"))).getDeclaredMethod("_obtain_typed_push_supplier_static", params_obtain_typed_push_supplier));
          } catch ( NoSuchMethodException e ) {
          throw new org.omg.CORBA.BAD_OPERATION();
        }

  }
  /**
   * The Key argument arrives already unmarshalled; throwing InterfaceNotSupported makes the
   * skeleton send an exception reply.
   */
  public abstract TypedProxyPullSupplier obtain_typed_pull_supplier(String supported_interface) throws
    org.omg.CosTypedEventChannelAdmin.InterfaceNotSupported;

  public abstract org.omg.CosEventChannelAdmin.ProxyPullSupplier obtain_pull_supplier();

  public abstract org.omg.CosEventChannelAdmin.ProxyPushSupplier obtain_push_supplier();

  public abstract org.omg.CosEventChannelAdmin.ProxyPushSupplier obtain_typed_push_supplier(String uses_interface) throws
    org.omg.CosTypedEventChannelAdmin.NoSuchImplementation;


  /**
   * Repository ids the servant reports, most derived first; a new array is built on each call.
   */
  public String[] _all_interfaces(org.omg.PortableServer.POA poa, byte[] objectId )
  {
    String[] __ids = { "IDL:omg.org/CosTypedEventChannelAdmin/TypedConsumerAdmin:1.0", "IDL:omg.org/CosEventChannelAdmin/ConsumerAdmin:1.0"};
    return __ids;
  }

  public org.omg.CORBA.portable.OutputStream _invoke(String opName , org.omg.CORBA.portable.InputStream input , org.omg.CORBA.portable.ResponseHandler handler)
  {
    // The argument order mirrors the skeleton parameters, and passing this third makes the servant
    // the target of the operation.
    Object _params [] = { input , handler , this };
    java.lang.reflect.Method _meth = (java.lang.reflect.Method)_TypedConsumerAdmin_hashtable.get(opName);
    // Unknown names, including any left unregistered when initialisation stopped early, end in
    // BAD_OPERATION.
    if ( _meth == null )
      throw new org.omg.CORBA.BAD_OPERATION() ;
    Object return_value = null;
    try
    {
      // The skeletons are static, so invoke ignores its receiver and the servant reaches the
      // skeleton only through _params.
      return_value = _meth.invoke(this,_params);
    }
    catch(java.lang.reflect.InvocationTargetException ite)
    {
      // Unwraps the reflective wrapper so an exception thrown by the operation reaches the ORB as
      // itself.
      throw (RuntimeException)ite.getTargetException();
    }
    catch(IllegalAccessException e)
    {
      throw new org.omg.CORBA.BAD_OPERATION() ;
    }
    return (org.omg.CORBA.portable.OutputStream)return_value;
  }

  public static org.omg.CORBA.portable.OutputStream _obtain_typed_pull_supplier_static(org.omg.CORBA.portable.InputStream _input, org.omg.CORBA.portable.ResponseHandler handler, TypedConsumerAdminOperations _obj)
  {
    org.omg.CORBA.portable.OutputStream _output = null;
    try {

      // The argument is unmarshalled as a Key, which is a plain string.
      String supported_interface = org.omg.CosTypedEventChannelAdmin.KeyHelper.read ( _input ) ;
      TypedProxyPullSupplier _result = _obj.obtain_typed_pull_supplier ( supported_interface ) ;
      // The reply is created only after the call succeeds, so an InterfaceNotSupported switches to
      // an exception reply before anything is written; other exceptions propagate to _invoke.
      _output = handler.createReply ( );
      org.omg.CosTypedEventChannelAdmin.TypedProxyPullSupplierHelper.write(_output,_result);
      } catch (org.omg.CosTypedEventChannelAdmin.InterfaceNotSupported _exception0)
    {
      _output = handler.createExceptionReply( );
      // Only the repository id goes out; the exception's reason text is not sent.
      org.omg.CosTypedEventChannelAdmin.InterfaceNotSupportedHelper.write ( _output, _exception0 ) ;
    }
    return _output ;
  }

  public static org.omg.CORBA.portable.OutputStream _obtain_typed_push_supplier_static(org.omg.CORBA.portable.InputStream _input, org.omg.CORBA.portable.ResponseHandler handler, TypedConsumerAdminOperations _obj)
  {
    org.omg.CORBA.portable.OutputStream _output = null;
    try {

      String uses_interface = org.omg.CosTypedEventChannelAdmin.KeyHelper.read ( _input ) ;
      // Unlike the pull case, the result is a plain ProxyPushSupplier and is written with that
      // type's helper.
      org.omg.CosEventChannelAdmin.ProxyPushSupplier _result = _obj.obtain_typed_push_supplier ( uses_interface ) ;
      _output = handler.createReply ( );
      org.omg.CosEventChannelAdmin.ProxyPushSupplierHelper.write ( _output, _result ) ;
      } catch (org.omg.CosTypedEventChannelAdmin.NoSuchImplementation _exception0)
    {
      _output = handler.createExceptionReply( );
      org.omg.CosTypedEventChannelAdmin.NoSuchImplementationHelper.write ( _output, _exception0 ) ;
    }
    return _output ;
  }
  public TypedConsumerAdmin _this() 
  {
    // _this_object yields the servant's reference, and narrow turns it into a typed one.
    return TypedConsumerAdminHelper.narrow(
    super._this_object());
  }

  public TypedConsumerAdmin _this(org.omg.CORBA.ORB orb) 
  {
    // The same as the no-argument form, but the reference is obtained through the given ORB.
    return TypedConsumerAdminHelper.narrow(
    super._this_object(orb));
  }

  static Class loadClass(String className)
  {
      try {
        return Class.forName(className);
      } catch (ClassNotFoundException e) {
          // A missing class becomes an Error rather than a checked exception, so callers need no
          // try block.
          throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
