/*
 * Server-side skeleton base for a recovery-coordinator factory. An incoming operation name is
 * looked up in a static table of reflected methods. The matching static method unmarshals the
 * arguments, calls the abstract recreate on this servant and marshals the reply. The table is
 * filled once in the static initializer, which resolves the parameter types by name and caches
 * them in static fields. Subclasses such as the tie supply recreate, and _this narrows the
 * activated object reference to the typed interface.
 */
package com.gallerel.corba.IT_CosTransactions;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.omg.CORBA.portable.OutputStream;

public abstract class RecoveryCoordinatorFactoryPOA extends org.omg.PortableServer.Servant
        implements org.omg.CORBA.portable.InvokeHandler, RecoveryCoordinatorFactoryOperations 
    {
    // Constructor
    public RecoveryCoordinatorFactoryPOA() {
        super();
    }

    // Maps operation names to their static skeleton methods
    private static java.util.HashMap _RecoveryCoordinatorFactory_hashtable;

    static {
        // Any exception raised while filling the table is printed rather than rethrown, so class
        // initialization still completes.
        try {
            _RecoveryCoordinatorFactory_hashtable = new java.util.HashMap();
            _RecoveryCoordinatorFactory_init_hash(_RecoveryCoordinatorFactory_hashtable);
      } catch (Exception excep) {
            excep.printStackTrace();
      }
    }

    /**
     * These cached Class objects have no initializers, so the values set while the earlier static
     * block runs are not reset to null when these declarations are reached.
     */
    static Class inputStreamClass;
    static Class responseHandlerClass;
    static Class recoveryCoordinatorFactoryOperationsClass;
    public static void _RecoveryCoordinatorFactory_init_hash(java.util.HashMap _hash) {
        // Every reflected skeleton takes (InputStream, ResponseHandler, operations object), the
        // same shape as the argument array that _invoke builds.
        Class[] params = {
            inputStreamClass != null ? inputStreamClass : (inputStreamClass = classForName("org.omg.CORBA.portable.InputStream")),
            responseHandlerClass != null ? responseHandlerClass : (responseHandlerClass = classForName("org.omg.CORBA.portable.ResponseHandler")),
            recoveryCoordinatorFactoryOperationsClass != null ? recoveryCoordinatorFactoryOperationsClass : (recoveryCoordinatorFactoryOperationsClass= classForName("com.gallerel.corba.IT_CosTransactions.RecoveryCoordinatorFactoryOperations")),
        };
        try {
            _hash.put("recreate", ( recoveryCoordinatorFactoryPOAClass != null ? recoveryCoordinatorFactoryPOAClass : (recoveryCoordinatorFactoryPOAClass = classForName("com.gallerel.corba.IT_CosTransactions.RecoveryCoordinatorFactoryPOA"))).getDeclaredMethod("_recreate_static",params));
        } catch (NoSuchMethodException e) {
            // A missing skeleton method becomes BAD_OPERATION, which the static block catches and
            // prints.
            throw new org.omg.CORBA.BAD_OPERATION(); 
        }
    }

    public String[] _all_interfaces(org.omg.PortableServer.POA
 poa, byte[] objectId) {
        String[] __ids = {
             "IDL:iona.com/IT_CosTransactions/RecoveryCoordinatorFactory:1.0"
        };
        return __ids;
    }

    public org.omg.CORBA.portable.OutputStream _invoke(String opName, org.omg.CORBA.portable.InputStream input, org.omg.CORBA.portable.ResponseHandler handler) {
        // For a "recreate" request the array is (input, handler, this). The receiver passed to
        // invoke is ignored because the target is static, so this arrives as the _obj parameter.
        Object[] _params = { input, handler, this };
        Method _meth = (Method)_RecoveryCoordinatorFactory_hashtable.get(opName);
        // Operation names absent from the table are rejected before anything is read from input.
        if (_meth == null) throw new org.omg.CORBA.BAD_OPERATION();
        Object return_value = null;
        try {
            return_value = _meth.invoke(this, _params);
        } catch (InvocationTargetException ite) {
            // Unwraps the exception thrown inside the skeleton so the caller sees it directly.
            throw (RuntimeException)ite.getTargetException();
        } catch (IllegalAccessException e) {
            throw new org.omg.CORBA.BAD_OPERATION();
        }
        return (org.omg.CORBA.portable.OutputStream)return_value;
    }

    static java.lang.Class recoveryCoordinatorFactoryPOAClass;
    public static OutputStream _recreate_static( org.omg.CORBA.portable.InputStream _input, org.omg.CORBA.portable.ResponseHandler handler, RecoveryCoordinatorFactoryOperations _obj ) {
        org.omg.CORBA.portable.OutputStream _output = null;
        // Arguments are read in declared order before the reply is created; here there is a single
        // otid_t.
        org.omg.CosTransactions.otid_t otid = org.omg.CosTransactions.otid_tHelper.read(_input);
        org.omg.CosTransactions.RecoveryCoordinator _result = _obj.recreate(otid);
        // The reply is created only after recreate returns, so an exception from recreate
        // propagates before any reply stream exists.
        _output = handler.createReply();
        org.omg.CosTransactions.RecoveryCoordinatorHelper.write(_output,_result);
        return _output;
    }

    public abstract org.omg.CosTransactions.RecoveryCoordinator recreate(org.omg.CosTransactions.otid_t otid);

    // _this() 
    public RecoveryCoordinatorFactory _this() {
        return RecoveryCoordinatorFactoryHelper.narrow(_this_object());
    }

    public RecoveryCoordinatorFactory _this(org.omg.CORBA.ORB orb) {
        return RecoveryCoordinatorFactoryHelper.narrow(_this_object(orb));
    }

    /**
     * A missing class becomes an Error, which the static block's catch of Exception does not
     * intercept.
     */
    static Class classForName(String className) {
        try {
            return  Class.forName(className);
        } catch (ClassNotFoundException notFound) {
            throw new NoClassDefFoundError(notFound.getMessage());
        }
    }
}
