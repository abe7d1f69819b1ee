/*
 * Server-side base for a TypedEventChannel servant. Requests reach _invoke, which looks up the
 * operation name in a static map of reflective handlers and calls the matching static handler with
 * the request stream, the reply handler and this servant. The handler calls one of the three
 * abstract operations and writes any result into a reply that it creates. The map is filled once,
 * at class initialisation, with for_consumers, for_suppliers and destroy.
 */
package org.omg.CosTypedEventChannelAdmin;

public abstract class TypedEventChannelPOA extends org.omg.PortableServer.Servant
 implements org.omg.CORBA.portable.InvokeHandler, TypedEventChannelOperations
{

  /**
   * Maps each operation name to its static handler Method; only the static block below fills it,
   * and every _invoke reads it.
   */
  private static java.util.HashMap _TypedEventChannel_hashtable;

  static
  {
    try {
    _TypedEventChannel_hashtable = new java.util.HashMap ();
    _TypedEventChannel_init_hash(_TypedEventChannel_hashtable);
    } catch (Exception excep) {
	excep.printStackTrace();
    }
  }

   /**
    * Class objects cached across calls; each one is loaded only while it is still null.
    */
   static Class inputStreamClass;
   static Class responseHandlerClass;
   static Class typedEventChannelOperationsClass;
   static Class typedEventChannelPOAClass;

  public static void _TypedEventChannel_init_hash(java.util.HashMap _hash)
   {

      if (inputStreamClass == null)
          inputStreamClass = classForName("org.omg.CORBA.portable.InputStream");
      if (responseHandlerClass == null)
          responseHandlerClass = classForName("org.omg.CORBA.portable.ResponseHandler");
      if (typedEventChannelOperationsClass == null)
          typedEventChannelOperationsClass = classForName("org.omg.CosTypedEventChannelAdmin.TypedEventChannelOperations");
      // All three handlers share this signature, which matches the order of the arguments _invoke
      // passes: stream, reply handler, servant.
      Class[] params = { inputStreamClass, responseHandlerClass, typedEventChannelOperationsClass};

      try {
 	   if (typedEventChannelPOAClass == null)
	       typedEventChannelPOAClass = classForName("org.omg.CosTypedEventChannelAdmin.TypedEventChannelPOA");

          _hash.put("for_consumers", typedEventChannelPOAClass.getDeclaredMethod("_for_consumers_static", params));

      } catch( java.lang.NoSuchMethodException e ) {
          throw new org.omg.CORBA.BAD_OPERATION();
      }

      try {
 	  if (typedEventChannelPOAClass == null)
	      typedEventChannelPOAClass = classForName("org.omg.CosTypedEventChannelAdmin.TypedEventChannelPOA");

          _hash.put("for_suppliers", typedEventChannelPOAClass.getDeclaredMethod("_for_suppliers_static", params));

      } catch( java.lang.NoSuchMethodException e ) {
          throw new org.omg.CORBA.BAD_OPERATION();
      }

      try {
  	  if (typedEventChannelPOAClass == null)
 	      typedEventChannelPOAClass = classForName("org.omg.CosTypedEventChannelAdmin.TypedEventChannelPOA");

          _hash.put("destroy", typedEventChannelPOAClass.getDeclaredMethod("_destroy_static", params));

      } catch( java.lang.NoSuchMethodException e ) {
          throw new org.omg.CORBA.BAD_OPERATION();
      }
   }

  // shared methods
  public java.lang.String[] _all_interfaces (org.omg.PortableServer.POA poa, byte[] objectId)
  {
    java.lang.String __ids[] = { "IDL:omg.org/CosTypedEventChannelAdmin/TypedEventChannel:1.0"};
    return (java.lang.String[])__ids.clone ();
  }

  //  Operations for IDL interface 'TypedEventChannel'

  public static org.omg.CORBA.portable.OutputStream _destroy_static( org.omg.CORBA.portable.InputStream _input,
						 org.omg.CORBA.portable.ResponseHandler handler,
						 TypedEventChannelOperations _obj)

   {
     org.omg.CORBA.portable.OutputStream _output = null;
     // destroy takes no parameters and returns no result, so the input stream is not read and the
     // reply is created empty, only after the call returns.
     _obj.destroy();
     _output = handler.createReply();
     return _output;
   }


  public static org.omg.CORBA.portable.OutputStream _for_consumers_static( org.omg.CORBA.portable.InputStream _input,
                                                org.omg.CORBA.portable.ResponseHandler handler,
                                                TypedEventChannelOperations _obj)
  {
    org.omg.CORBA.portable.OutputStream _output = null;
                             TypedConsumerAdmin
      _result = _obj.for_consumers(); 
                             //write the output
                             _output = handler.createReply();
                             // The admin reference returned by the servant is marshalled into the
                             // reply through its helper, after the reply has been created.
                             TypedConsumerAdminHelper.write(_output, _result);
    return _output;
  }


  public static org.omg.CORBA.portable.OutputStream _for_suppliers_static( org.omg.CORBA.portable.InputStream _input,
                                                org.omg.CORBA.portable.ResponseHandler handler,
                                                TypedEventChannelOperations _obj)
  {
      org.omg.CORBA.portable.OutputStream _output = null;
      TypedSupplierAdmin
      _result= _obj.for_suppliers(); 
      //write the output

      _output = handler.createReply();
      TypedSupplierAdminHelper.write(_output, _result);
      return _output;
  }


  public org.omg.CORBA.portable.OutputStream _invoke( java.lang.String opName, 
					 org.omg.CORBA.portable.InputStream input, 
					 org.omg.CORBA.portable.ResponseHandler handler)
    {

      java.lang.reflect.Method _meth;
      // The servant is passed as the third argument so that the static handler calls this
      // instance's implementation; for static methods, invoke ignores its first argument.
      Object[] _params = { input, handler, this };

      _meth = (java.lang.reflect.Method) _TypedEventChannel_hashtable.get( opName );

      // Unknown names become BAD_OPERATION. Example: a request named "destroy" finds
      // _destroy_static, while one named "pull" finds nothing and fails here.
      if( _meth == null ) 
	throw new org.omg.CORBA.BAD_OPERATION();

      java.lang.Object return_value = null;
      
      try {
            return_value = _meth.invoke( this, _params );
      } catch (java.lang.reflect.InvocationTargetException ite) {

	// Unwraps the handler's exception so that CORBA system exceptions thrown by the servant reach
	// the caller as themselves.
	throw (java.lang.RuntimeException)ite.getTargetException();

      } catch (java.lang.IllegalAccessException e) {
	  throw new org.omg.CORBA.BAD_OPERATION();
      }

      return (org.omg.CORBA.portable.OutputStream)return_value;

  } // _invoke

  // Type-specific CORBA::Object operations
  public TypedEventChannel _this() 
  {
    // Gets this servant's object reference from the POA layer and narrows it to the typed
    // interface through the helper.
    return TypedEventChannelHelper.narrow(_this_object());
  }

  public TypedEventChannel _this(org.omg.CORBA.ORB orb) 
  {
    return TypedEventChannelHelper.narrow(_this_object(orb));
  }

  static Class classForName(java.lang.String className)
    {
      Class cls=null;

      try {
	  cls = Class.forName(className);
      } catch (java.lang.ClassNotFoundException e) {

          // A missing class becomes an Error, which escapes the static block's catch of Exception.
          throw new java.lang.NoClassDefFoundError(e.getMessage());

      }

      return cls;
    }

  public abstract void destroy();

  public abstract TypedConsumerAdmin for_consumers();

  public abstract TypedSupplierAdmin for_suppliers();

} // class TypedEventChannelPOA
