/*
 * Server-side base for a typed proxy pull supplier servant. Requests arrive at _invoke, which uses
 * the operation name to find a static handler Method in one shared map. It calls that handler
 * reflectively with the request stream, the reply handler and this servant. The map is filled
 * once, at class initialisation: first by the init methods of the PullSupplier, TypedPullSupplier
 * and ProxyPullSupplier servants, then by this class's own. Subclasses implement the five abstract
 * operations.
 */
package org.omg.CosTypedEventChannelAdmin;

import org.omg.CORBA.Any;
import org.omg.CORBA.BooleanHolder;
import org.omg.CosEventChannelAdmin.AlreadyConnected;
import org.omg.CosEventComm.Disconnected;
import org.omg.CosEventComm.PullConsumer;

public abstract class TypedProxyPullSupplierPOA extends org.omg.PortableServer.Servant
 implements org.omg.CORBA.portable.InvokeHandler, TypedProxyPullSupplierOperations, org.omg.CosEventChannelAdmin.ProxyPullSupplierOperations, org.omg.CosTypedEventComm.TypedPullSupplierOperations
{

  private static java.util.HashMap _TypedProxyPullSupplier_hashtable;

  static
   {
	try{
		_TypedProxyPullSupplier_hashtable = new java.util.HashMap ();
        // All four init methods receive the same map, so whatever entries each one adds end up in
        // this single table.
        org.omg.CosEventComm.PullSupplierPOA._PullSupplier_init_hash(_TypedProxyPullSupplier_hashtable);
        org.omg.CosTypedEventComm.TypedPullSupplierPOA._TypedPullSupplier_init_hash(_TypedProxyPullSupplier_hashtable);
        org.omg.CosEventChannelAdmin.ProxyPullSupplierPOA._ProxyPullSupplier_init_hash(_TypedProxyPullSupplier_hashtable);

	    _TypedProxyPullSupplier_init_hash(_TypedProxyPullSupplier_hashtable);

	} catch (Exception excep) {
	    // A runtime exception from any init call ends the sequence here, so the init methods after
	    // it are skipped.
	    excep.printStackTrace();
    }
   }


   static Class inputStreamClass;
   static Class responseHandlerClass;
   static Class typedProxyPullSupplierOperationsClass;


  public static void _TypedProxyPullSupplier_init_hash(java.util.HashMap _hash)
   {

      if (inputStreamClass == null)
          inputStreamClass = classForName("org.omg.CORBA.portable.InputStream");
      if (responseHandlerClass == null)
          responseHandlerClass = classForName("org.omg.CORBA.portable.ResponseHandler");
      if (typedProxyPullSupplierOperationsClass == null)
          typedProxyPullSupplierOperationsClass = classForName("org.omg.CosTypedEventChannelAdmin.TypedProxyPullSupplierOperations");
      Class[] _params = { inputStreamClass, responseHandlerClass, typedProxyPullSupplierOperationsClass};
   }

  // shared methods
  public java.lang.String[] _all_interfaces (org.omg.PortableServer.POA poa, byte[] objectId)
  {
    // Lists this interface's own repository id first, then the ids of the three inherited
    // interfaces.
    java.lang.String __ids[] = { "IDL:omg.org/CosTypedEventChannelAdmin/TypedProxyPullSupplier:1.0", "IDL:omg.org/CosEventComm/PullSupplier:1.0", "IDL:omg.org/CosTypedEventComm/TypedPullSupplier:1.0", "IDL:omg.org/CosEventChannelAdmin/ProxyPullSupplier:1.0"};
    return (java.lang.String[])__ids.clone ();
  }

  //  Operations for IDL interface 'TypedProxyPullSupplier'

  public org.omg.CORBA.portable.OutputStream _invoke( java.lang.String opName, 
					 org.omg.CORBA.portable.InputStream input, 
					 org.omg.CORBA.portable.ResponseHandler handler)
    {
      java.lang.reflect.Method _meth;
      Object[] _params = { input, handler, this };

      _meth = (java.lang.reflect.Method) _TypedProxyPullSupplier_hashtable.get( opName );

      // Any operation name that none of the init methods registered fails here with BAD_OPERATION.
      if( _meth == null ) throw new org.omg.CORBA.BAD_OPERATION();

      java.lang.Object return_value = null;

      try {
            return_value = _meth.invoke( this, _params );
      } catch (java.lang.reflect.InvocationTargetException ite) { 
    
	// The handler's own exception is rethrown after unwrapping, so system exceptions raised by
	// servant code reach the ORB unchanged.
	throw (java.lang.RuntimeException)ite.getTargetException();
    
      } catch (java.lang.IllegalAccessException e) {
          throw new org.omg.CORBA.BAD_OPERATION(); 
      }

      return (org.omg.CORBA.portable.OutputStream)return_value;

  } // _invoke

  // Type-specific CORBA::Object operations
  public TypedProxyPullSupplier _this() 
  {
    return TypedProxyPullSupplierHelper.narrow(_this_object());
  }

  public TypedProxyPullSupplier _this(org.omg.CORBA.ORB orb) 
  {
    // Uses the given ORB to obtain this servant's reference, then narrows it to the typed
    // interface.
    return TypedProxyPullSupplierHelper.narrow(_this_object(orb));
  }

  static Class classForName(java.lang.String className)
    {
      Class cls=null;

      try {
          cls = Class.forName(className);
      } catch (java.lang.ClassNotFoundException e) {

          // A failed class lookup becomes an Error, which the static block's catch of Exception
          // does not intercept.
          throw new java.lang.NoClassDefFoundError(e.getMessage());

      }

      return cls;
    }

  public abstract void connect_pull_consumer(PullConsumer consumer) throws AlreadyConnected;

  public abstract void disconnect_pull_supplier();

  public abstract org.omg.CORBA.Object get_typed_supplier();

  public abstract Any pull() throws Disconnected;

  public abstract Any try_pull(BooleanHolder hasEvent) throws Disconnected;

} // class TypedProxyPullSupplierPOA
