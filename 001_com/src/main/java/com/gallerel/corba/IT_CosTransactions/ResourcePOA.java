/*
 * Server-side skeleton base for a Resource servant that answers to both this Resource id and the
 * standard CosTransactions Resource id. Requests are dispatched by operation name through a static
 * table of reflected skeleton methods. The static initializer runs this class's init routine on
 * the table and then passes the same table to
 * org.omg.CosTransactions.ResourcePOA._Resource_init_hash. Subclasses implement the five
 * two-phase-commit operations declared abstract here.
 */
package com.gallerel.corba.IT_CosTransactions;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public abstract class ResourcePOA extends org.omg.PortableServer.Servant
        implements org.omg.CORBA.portable.InvokeHandler, ResourceOperations , org.omg.CosTransactions.ResourceOperations
    {
    // Constructor
    public ResourcePOA() {
        super();
    }

    // Maps operation names to their static skeleton methods, including the inherited CosTransactions ones
    private static java.util.HashMap _Resource_hashtable;

    static {
        // Both init calls write into one map, so if both register the same name the later put
        // wins. An exception in either call is printed and class initialization continues.
        try {
            _Resource_hashtable = new java.util.HashMap();
            _Resource_init_hash(_Resource_hashtable);
            org.omg.CosTransactions.ResourcePOA._Resource_init_hash(_Resource_hashtable);
      } catch (Exception excep) {
            excep.printStackTrace();
      }
    }

    /**
     * These fields have no initializers, so values cached while the earlier static block runs
     * survive once these declarations are reached.
     */
    static Class inputStreamClass;
    static Class responseHandlerClass;
    static Class resourceOperationsClass;
    public static void _Resource_init_hash(java.util.HashMap _hash) {
        Class[] params = {
            inputStreamClass != null ? inputStreamClass : (inputStreamClass = classForName("org.omg.CORBA.portable.InputStream")),
            responseHandlerClass != null ? responseHandlerClass : (responseHandlerClass = classForName("org.omg.CORBA.portable.ResponseHandler")),
            resourceOperationsClass != null ? resourceOperationsClass : (resourceOperationsClass= classForName("com.gallerel.corba.IT_CosTransactions.ResourceOperations")),
        };
    }

    public String[] _all_interfaces(org.omg.PortableServer.POA
 poa, byte[] objectId) {
        // Both repository ids are listed, so type checks against either the local or the standard
        // Resource interface succeed.
        String[] __ids = {
             "IDL:iona.com/IT_CosTransactions/Resource:1.0",
             "IDL:omg.org/CosTransactions/Resource:1.0"
        };
        return __ids;
    }

    public org.omg.CORBA.portable.OutputStream _invoke(String opName, org.omg.CORBA.portable.InputStream input, org.omg.CORBA.portable.ResponseHandler handler) {
        // The servant itself is passed as the operations argument to the static skeleton method.
        Object[] _params = { input, handler, this };
        Method _meth = (Method)_Resource_hashtable.get(opName);
        // Names not present in the shared table are rejected with BAD_OPERATION.
        if (_meth == null) throw new org.omg.CORBA.BAD_OPERATION();
        Object return_value = null;
        try {
            return_value = _meth.invoke(this, _params);
        } catch (InvocationTargetException ite) {
            throw (RuntimeException)ite.getTargetException();
        } catch (IllegalAccessException e) {
            throw new org.omg.CORBA.BAD_OPERATION();
        }
        return (org.omg.CORBA.portable.OutputStream)return_value;
    }


    /**
     * Each abstract method below serves both operations interfaces with a single implementation,
     * since their signatures coincide.
     */
    public abstract void commit()
         throws  org.omg.CosTransactions.NotPrepared,  org.omg.CosTransactions.HeuristicRollback,  org.omg.CosTransactions.HeuristicMixed,  org.omg.CosTransactions.HeuristicHazard ;

    public abstract void commit_one_phase()
         throws  org.omg.CosTransactions.HeuristicHazard ;

    public abstract void forget();

    public abstract org.omg.CosTransactions.Vote prepare()
         throws  org.omg.CosTransactions.HeuristicMixed,  org.omg.CosTransactions.HeuristicHazard ;

    public abstract void rollback()
         throws  org.omg.CosTransactions.HeuristicCommit,  org.omg.CosTransactions.HeuristicMixed,  org.omg.CosTransactions.HeuristicHazard ;

    // _this() 
    public Resource _this() {
        return ResourceHelper.narrow(_this_object());
    }

    public Resource _this(org.omg.CORBA.ORB orb) {
        return ResourceHelper.narrow(_this_object(orb));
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
