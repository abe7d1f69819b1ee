/*
 * Server-side base for OnePhaseTransaction servants, which dispatches incoming requests by
 * operation name through reflection. A static table, filled when the class is initialised, maps
 * each operation name to a static handler method. Entries for Control, Coordinator,
 * RecoveryCoordinator and Terminator come from the standard POA classes, and this class adds its
 * own three operations. _invoke looks up the handler and calls it with the request stream, the
 * response handler and the servant. The handler reads the in-arguments, calls the matching
 * operation on the servant, writes the results into a reply made by the response handler and
 * returns that reply. Subclasses supply the operations themselves.
 */
package com.gallerel.corba.IT_CosTransactions;

public abstract class OnePhaseTransactionPOA extends org.omg.PortableServer.Servant implements org.omg.CORBA.portable.InvokeHandler, OnePhaseTransactionOperations, org.omg.CosTransactions.ControlOperations, org.omg.CosTransactions.CoordinatorOperations, org.omg.CosTransactions.TerminatorOperations, org.omg.CosTransactions.RecoveryCoordinatorOperations

{
  /**
   * Maps operation names to java.lang.reflect.Method objects. It is shared by all servants and
   * written only in the static block below, so _invoke only reads it.
   */
  private static java.util.HashMap _OnePhaseTransaction_hashtable = new java.util.HashMap();
  static
  {
        try
        {
            // Inherited operations are registered first and this interface's own operations last,
            // so a name that appeared twice would keep the later entry.
            org.omg.CosTransactions.ControlPOA._Control_init_hash(_OnePhaseTransaction_hashtable);
            org.omg.CosTransactions.CoordinatorPOA._Coordinator_init_hash(_OnePhaseTransaction_hashtable);
            org.omg.CosTransactions.RecoveryCoordinatorPOA._RecoveryCoordinator_init_hash(_OnePhaseTransaction_hashtable);
            org.omg.CosTransactions.TerminatorPOA._Terminator_init_hash(_OnePhaseTransaction_hashtable);
            // Adds get_timeout, get_resource_info and remove_resource under their IDL names.
            _OnePhaseTransaction_init_hash(_OnePhaseTransaction_hashtable);
        }
        catch(Exception e)
        {
                // A failure while filling the table is only printed, so the class still loads; any
                // operation left unregistered then fails in _invoke with BAD_OPERATION.
                e.printStackTrace();
        }
  }

  // return an object reference to this
  public com.gallerel.corba.IT_CosTransactions.OnePhaseTransaction _this()
  {
        // _this_object gets the object reference for this servant, and narrow gives it the
        // OnePhaseTransaction type, building a stub when needed.
        return com.gallerel.corba.IT_CosTransactions.OnePhaseTransactionHelper.narrow(
        _this_object());
  }

  // return an object reference to this, sending it over an orb
  public com.gallerel.corba.IT_CosTransactions.OnePhaseTransaction _this(org.omg.CORBA.ORB orb)
  {
        // Same as above, but the servant is first tied to the given ORB before its reference is
        // made.
        return com.gallerel.corba.IT_CosTransactions.OnePhaseTransactionHelper.narrow(
        _this_object(orb));
  }

  // dispatch the request to the static handler registered for the operation name
  public org.omg.CORBA.portable.OutputStream _invoke(String method, org.omg.CORBA.portable.InputStream _in, org.omg.CORBA.portable.ResponseHandler rh)
  {
        // These three arguments match the parameters every registered handler takes: input stream,
        // response handler and the servant as its operations object.
        Object[] inrargs = {_in, rh, this};
        // A name that is not in the table, either unknown or not registered because registration
        // failed, raises BAD_OPERATION.
        java.lang.reflect.Method method_to_invoke = (java.lang.reflect.Method)_OnePhaseTransaction_hashtable.get(method);
        if (method_to_invoke == null)
          throw new org.omg.CORBA.BAD_OPERATION();
        Object outrargs = null;
        try
        {
          // The handlers are static, so the target given to invoke is ignored and the servant
          // reaches the handler only as the third argument.
          outrargs = method_to_invoke.invoke(this, inrargs);
        }
        catch(java.lang.reflect.InvocationTargetException ite)
        {
          // check if the exception is a runtime exception
          if(ite.getTargetException() instanceof RuntimeException)
          {
            // if so throw it
            throw (RuntimeException)ite.getTargetException();
          }
          // throw a runtime exception with the reason beeing the original exception's stacktrace
          java.io.StringWriter sw = new java.io.StringWriter();
          // _invoke cannot declare checked exceptions, so the trace text is the only detail kept;
          // the original exception type does not survive.
          java.io.PrintWriter pw = new java.io.PrintWriter(sw);
          ite.getTargetException().printStackTrace(pw);
          throw new RuntimeException(sw.toString());
        }
        catch(java.lang.IllegalAccessException iae)
        {
          // A reflection access failure is reported to the caller as an unknown operation.
          throw new org.omg.CORBA.BAD_OPERATION();
        }
        // The handler's result is the reply stream it created from the response handler, which the
        // ORB sends back.
        return (org.omg.CORBA.portable.OutputStream)outrargs;
  }

  public static org.omg.CORBA.portable.OutputStream _get_timeout_static(org.omg.CORBA.portable.InputStream _in, org.omg.CORBA.portable.ResponseHandler _rh, com.gallerel.corba.IT_CosTransactions.OnePhaseTransactionOperations self)
  {
        org.omg.CORBA.portable.OutputStream _out = null;

        // The input stream is not read because get_timeout takes no arguments.
        int __result = self.get_timeout();

        // write the return value
        _out = _rh.createReply();
        // The Java int goes out as an IDL unsigned long with the same 32 bits; a client with
        // unsigned types would read -1 as 4294967295.
        _out.write_ulong(__result);
        return _out;
  }

  public static org.omg.CORBA.portable.OutputStream _get_resource_info_static(org.omg.CORBA.portable.InputStream _in, org.omg.CORBA.portable.ResponseHandler _rh, com.gallerel.corba.IT_CosTransactions.OnePhaseTransactionOperations self)
  {
        org.omg.CORBA.portable.OutputStream _out = null;
        // prepare the out args
        org.omg.CosTransactions.ResourceHolder target_copy = new org.omg.CosTransactions.ResourceHolder();
        org.omg.CORBA.IntHolder state = new org.omg.CORBA.IntHolder();
        self.get_resource_info(target_copy, state);

        // write the out args
        _out = _rh.createReply();
        // The resource reference comes first and the state second; the client must read them in
        // this same order.
        org.omg.CosTransactions.ResourceHelper.write(_out, target_copy.value);
        _out.write_ulong(state.value);
        return _out;
  }

  public static org.omg.CORBA.portable.OutputStream _remove_resource_static(org.omg.CORBA.portable.InputStream _in, org.omg.CORBA.portable.ResponseHandler _rh, com.gallerel.corba.IT_CosTransactions.OnePhaseTransactionOperations self)
  {
        org.omg.CORBA.portable.OutputStream _out = null;
        // read the in args
        org.omg.CosTransactions.Resource target = org.omg.CosTransactions.ResourceHelper.read(_in);

        boolean __result = self.remove_resource(target);

        // write the return value
        _out = _rh.createReply();
        _out.write_boolean(__result);
        return _out;
  }

  /**
   * Lists this interface's repository id first, then those of its four bases; the poa and oid
   * arguments are not consulted.
   */
  public String[] _all_interfaces(org.omg.PortableServer.POA poa, byte[] oid)
  {
        return new String[] {
                        "IDL:iona.com/IT_CosTransactions/OnePhaseTransaction:1.0", "IDL:omg.org/CosTransactions/Control:1.0", "IDL:omg.org/CosTransactions/Coordinator:1.0", "IDL:omg.org/CosTransactions/RecoveryCoordinator:1.0", "IDL:omg.org/CosTransactions/Terminator:1.0"
        };
  }
/**
 * Each handler is found by name with the exact parameter types InputStream, ResponseHandler and
 * OnePhaseTransactionOperations, loaded by name on first use and cached in the static Class
 * fields.
 */
public static void _OnePhaseTransaction_init_hash(java.util.HashMap hashvar)
  {
    Class[] parameter_array = null;
    String methodname = null;
    try{
            // The array is rebuilt for each entry, but from the first entry on the cached Class
            // fields are reused rather than loaded again.
            parameter_array = new Class[]{
                        (inputStreamClass == null ? (inputStreamClass = loadClass("org.omg.CORBA.portable.InputStream")) : inputStreamClass), (responseHandlerClass == null ? (responseHandlerClass = loadClass("org.omg.CORBA.portable.ResponseHandler")) : responseHandlerClass), (operationsClass == null ? (operationsClass = loadClass("com.gallerel.corba.IT_CosTransactions.OnePhaseTransactionOperations")) : operationsClass)
            };
    methodname = "get_timeout"; hashvar.put(methodname, (servantClass == null ? (servantClass = loadClass("com.gallerel.corba.IT_CosTransactions.OnePhaseTransactionPOA")) : servantClass).getDeclaredMethod("_get_timeout_static", parameter_array));
    }catch(NoSuchMethodException e){
        throw new org.omg.CORBA.BAD_OPERATION();
    }
    try{
            parameter_array = new Class[]{
                        (inputStreamClass == null ? (inputStreamClass = loadClass("org.omg.CORBA.portable.InputStream")) : inputStreamClass), (responseHandlerClass == null ? (responseHandlerClass = loadClass("org.omg.CORBA.portable.ResponseHandler")) : responseHandlerClass), (operationsClass == null ? (operationsClass = loadClass("com.gallerel.corba.IT_CosTransactions.OnePhaseTransactionOperations")) : operationsClass)
            };
    methodname = "get_resource_info"; hashvar.put(methodname, (servantClass == null ? (servantClass = loadClass("com.gallerel.corba.IT_CosTransactions.OnePhaseTransactionPOA")) : servantClass).getDeclaredMethod("_get_resource_info_static", parameter_array));
    }catch(NoSuchMethodException e){
        throw new org.omg.CORBA.BAD_OPERATION();
    }
    try{
            parameter_array = new Class[]{
                        (inputStreamClass == null ? (inputStreamClass = loadClass("org.omg.CORBA.portable.InputStream")) : inputStreamClass), (responseHandlerClass == null ? (responseHandlerClass = loadClass("org.omg.CORBA.portable.ResponseHandler")) : responseHandlerClass), (operationsClass == null ? (operationsClass = loadClass("com.gallerel.corba.IT_CosTransactions.OnePhaseTransactionOperations")) : operationsClass)
            };
    methodname = "remove_resource"; hashvar.put(methodname, (servantClass == null ? (servantClass = loadClass("com.gallerel.corba.IT_CosTransactions.OnePhaseTransactionPOA")) : servantClass).getDeclaredMethod("_remove_resource_static", parameter_array));
    }catch(NoSuchMethodException e){
        throw new org.omg.CORBA.BAD_OPERATION();
    }
}
  /**
   * Filled on first use by the conditional expressions above and then reused.
   */
  static Class inputStreamClass, responseHandlerClass, operationsClass, servantClass;
/**
 * A class that cannot be found becomes NoClassDefFoundError, an Error that the static block's
 * catch of Exception does not stop, so the class cannot be initialised.
 */
static Class loadClass( String className)
        {
                try{
                    return Class.forName(className);
                }catch(ClassNotFoundException e){
                    throw new NoClassDefFoundError(e.getMessage());
                }
        }
}
