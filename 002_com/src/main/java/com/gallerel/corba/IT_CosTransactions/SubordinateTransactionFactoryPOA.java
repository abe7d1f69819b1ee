/*
 * Routes incoming CORBA requests for a subordinate transaction factory servant by operation name
 * to static skeleton methods found through reflection. When the class loads, a static initializer
 * fills one shared HashMap. It puts in this class's two skeletons plus the entries that
 * TransactionFactoryPOA registers. _invoke looks up the requested name and calls the matching
 * static method with the request stream, the reply handler and this servant. Each skeleton reads
 * the arguments, calls the servant's operation and writes the reply. Concrete subclasses, or the
 * tie, supply the operations themselves.
 */
package com.gallerel.corba.IT_CosTransactions;

import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.ResponseHandler;
import org.omg.PortableServer.Servant;

public abstract class SubordinateTransactionFactoryPOA extends Servant implements org.omg.CORBA.portable.InvokeHandler, com.gallerel.corba.IT_CosTransactions.SubordinateTransactionFactoryOperations, org.omg.CosTransactions.TransactionFactoryOperations {
    /**
     * Maps an IDL operation name to the static skeleton Method. It is shared by every instance and
     * written only during class initialization.
     */
    private static java.util.HashMap _SubordinateTransactionFactory_hashtable;
    
    /**
     * Narrows the reference returned by _this_object to the typed interface through the helper;
     * this form lets the caller choose the ORB.
     */
    public SubordinateTransactionFactory _this(org.omg.CORBA.ORB orb) {
        return SubordinateTransactionFactoryHelper.narrow(_this_object(orb));
    }
    
    public SubordinateTransactionFactory _this() {
        return SubordinateTransactionFactoryHelper.narrow(_this_object());
    }
    
    /**
     * An unknown operation name raises BAD_OPERATION before any argument is read from the request.
     */
    public OutputStream _invoke(String method, InputStream _input, ResponseHandler handler) {
        OutputStream _out = null;
        // The order must match the _params array built in
        // _SubordinateTransactionFactory_init_hash: stream, handler, then the target. The
        // looked-up methods are static, so the receiver passed to invoke is ignored.
        Object [] _args = { _input, handler, this };
        java.lang.reflect.Method _meth = (java.lang.reflect.Method)_SubordinateTransactionFactory_hashtable.get(method);
        if (_meth == null) {
            throw new org.omg.CORBA.BAD_OPERATION();
        } else {
            try {
                _out = (OutputStream)_meth.invoke(this, _args);
            } catch (java.lang.reflect.InvocationTargetException ex) {
                // Runtime exceptions, which include CORBA system exceptions, are rethrown
                // unwrapped so the ORB sees the original type. Any other cause is flattened into a
                // RuntimeException whose message is the cause's stack trace text.
                if (ex.getTargetException() instanceof RuntimeException) {
                    throw (RuntimeException)ex.getTargetException();
                } else {
                    java.io.StringWriter _strw = new java.io.StringWriter();
                    java.io.PrintWriter _prtw = new java.io.PrintWriter(_strw);
                    ex.getTargetException().printStackTrace(_prtw);
                    throw new RuntimeException(_strw.toString()); 
                }
            } catch (IllegalAccessException ex2) {
                // A skeleton that reflection may not call is reported to the client as an unknown
                // operation.
                throw new org.omg.CORBA.BAD_OPERATION();
            }
        }
        return _out;
    }
    
    /**
     * Reads one otid_t argument, asks the target for the subordinate, and writes the returned
     * object reference into a normal reply. No user exceptions are declared, so no exception reply
     * is built here.
     */
    public static OutputStream _create_subordinate_static(InputStream _input, ResponseHandler handler, SubordinateTransactionFactoryOperations target) {
        OutputStream _output = null;
        org.omg.CosTransactions.otid_t otid = null;
        otid = org.omg.CosTransactions.otid_tHelper.read(_input);
        com.gallerel.corba.IT_CosTransactions.SubordinateTransaction _result = target.create_subordinate(otid);
        _output = handler.createReply();
        com.gallerel.corba.IT_CosTransactions.SubordinateTransactionHelper.write(_output , _result);
        
        return _output;
    }
    
    /**
     * Takes no arguments, so the input stream is never read. The otid array from the target is
     * written through SuperiorTransactionOtidsHelper.
     */
    public static OutputStream _recover_incomplete_subordinate_transactions_static(InputStream _input, ResponseHandler handler, SubordinateTransactionFactoryOperations target) {
        OutputStream _output = null;
        
        org.omg.CosTransactions.otid_t[] _result = target.recover_incomplete_subordinate_transactions();
        _output = handler.createReply();
        com.gallerel.corba.IT_CosTransactions.SuperiorTransactionOtidsHelper.write(_output , _result);
        
        return _output;
    }
    
/**
     * Return a list of interfaces supported by the interface.
     */
     public String[] _all_interfaces(org.omg.PortableServer.POA poa , byte[] ObjectId) {
         // Repository ids this servant answers to: the subordinate factory first, then the OMG
         // TransactionFactory whose operations share the dispatch map.
         return new String[] { 
             "IDL:iona.com/IT_CosTransactions/SubordinateTransactionFactory:1.0", 
             "IDL:omg.org/CosTransactions/TransactionFactory:1.0"
         };
     }
    
    static {
        try{
            // Own entries go in first, then TransactionFactory's. A name registered twice keeps
            // the later entry. A thrown Exception is only printed, so operations not yet
            // registered later fail in _invoke with BAD_OPERATION.
            _SubordinateTransactionFactory_hashtable = new java.util.HashMap();
            _SubordinateTransactionFactory_init_hash(_SubordinateTransactionFactory_hashtable);
            org.omg.CosTransactions.TransactionFactoryPOA._TransactionFactory_init_hash(_SubordinateTransactionFactory_hashtable );
        } catch(Exception ex) {
            ex.printStackTrace();
        }
    }
    
    /**
     * Class objects are loaded by name on first use and cached for later table builds.
     */
    static Class inputStreamClass;
    static Class responseHandlerClass;
    static Class subordinateTransactionFactoryOperationsClass;
    static Class subordinateTransactionFactoryPOAClass;
    
    /**
     * It is public and static so another skeleton's table can take these entries, the way this
     * class takes TransactionFactoryPOA's.
     */
    public static void _SubordinateTransactionFactory_init_hash (java.util.HashMap _tab) {
        Class _params [] = {
            inputStreamClass == null ? (inputStreamClass =loadClass("org.omg.CORBA.portable.InputStream")) : inputStreamClass,
            responseHandlerClass == null ? (responseHandlerClass =loadClass("org.omg.CORBA.portable.ResponseHandler")) : responseHandlerClass,
            subordinateTransactionFactoryOperationsClass == null ? (subordinateTransactionFactoryOperationsClass =loadClass("com.gallerel.corba.IT_CosTransactions.SubordinateTransactionFactoryOperations")) : subordinateTransactionFactoryOperationsClass
        };
        
        try{
            // getDeclaredMethod must find exactly the three parameter types in _params. A renamed
            // skeleton or a changed signature ends up as BAD_OPERATION while the table is being
            // built.
            _tab.put("create_subordinate",(subordinateTransactionFactoryPOAClass == null?subordinateTransactionFactoryPOAClass = loadClass("com.gallerel.corba.IT_CosTransactions.SubordinateTransactionFactoryPOA"):subordinateTransactionFactoryPOAClass).getDeclaredMethod("_create_subordinate_static", _params));
        } catch(NoSuchMethodException ex){
            throw new org.omg.CORBA.BAD_OPERATION();
        } 
        
        try{
            _tab.put("recover_incomplete_subordinate_transactions",(subordinateTransactionFactoryPOAClass == null?subordinateTransactionFactoryPOAClass = loadClass("com.gallerel.corba.IT_CosTransactions.SubordinateTransactionFactoryPOA"):subordinateTransactionFactoryPOAClass).getDeclaredMethod("_recover_incomplete_subordinate_transactions_static", _params));
        } catch(NoSuchMethodException ex){
            throw new org.omg.CORBA.BAD_OPERATION();
        } 
        
    }
    
    /**
     * A missing class becomes NoClassDefFoundError. That is an Error, so the static initializer's
     * Exception handler does not catch it.
     */
    static Class loadClass(String className) {
        try{
            return Class.forName(className);
        } catch(ClassNotFoundException ex) {
            throw new NoClassDefFoundError(ex.getMessage());
        }
    }
    
}
