/*
 * Skeleton for subordinate transaction servants. Requests are routed by operation name through one
 * static map of reflective Method entries to static skeletons. Each skeleton unmarshals the
 * request, calls the servant, and marshals either the result or a declared user exception. The map
 * merges entries from the TwoPhaseTransaction, Control, Coordinator and Terminator skeletons with
 * this class's own three, so a single servant answers all five repository ids listed by
 * _all_interfaces. Concrete subclasses, or the tie, supply the operations.
 */
package com.gallerel.corba.IT_CosTransactions;

import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.ResponseHandler;
import org.omg.PortableServer.Servant;

public abstract class SubordinateTransactionPOA extends Servant implements org.omg.CORBA.portable.InvokeHandler, com.gallerel.corba.IT_CosTransactions.SubordinateTransactionOperations, com.gallerel.corba.IT_CosTransactions.TwoPhaseTransactionOperations {
    /**
     * Maps an operation name to a static skeleton Method, and is written only during class
     * initialization. HashMap.put replaces, so a name registered twice goes to whichever skeleton
     * was put last.
     */
    private static java.util.HashMap _SubordinateTransaction_hashtable;
    
    public SubordinateTransaction _this(org.omg.CORBA.ORB orb) {
        return SubordinateTransactionHelper.narrow(_this_object(orb));
    }
    
    public SubordinateTransaction _this() {
        return SubordinateTransactionHelper.narrow(_this_object());
    }
    
    /**
     * An unknown operation name raises BAD_OPERATION before the request body is touched.
     */
    public OutputStream _invoke(String method, InputStream _input, ResponseHandler handler) {
        OutputStream _out = null;
        // The order must match the _params array used to look up every registered method: stream,
        // handler, target. The receiver passed to invoke is ignored because the methods are
        // static.
        Object [] _args = { _input, handler, this };
        java.lang.reflect.Method _meth = (java.lang.reflect.Method)_SubordinateTransaction_hashtable.get(method);
        if (_meth == null) {
            throw new org.omg.CORBA.BAD_OPERATION();
        } else {
            try {
                _out = (OutputStream)_meth.invoke(this, _args);
            } catch (java.lang.reflect.InvocationTargetException ex) {
                // Runtime exceptions, including CORBA system exceptions, pass through unwrapped.
                // Checked causes become a RuntimeException carrying the cause's stack trace as
                // text.
                if (ex.getTargetException() instanceof RuntimeException) {
                    throw (RuntimeException)ex.getTargetException();
                } else {
                    java.io.StringWriter _strw = new java.io.StringWriter();
                    java.io.PrintWriter _prtw = new java.io.PrintWriter(_strw);
                    ex.getTargetException().printStackTrace(_prtw);
                    throw new RuntimeException(_strw.toString()); 
                }
            } catch (IllegalAccessException ex2) {
                // A skeleton reflection may not call is reported as an unknown operation.
                throw new org.omg.CORBA.BAD_OPERATION();
            }
        }
        return _out;
    }
    
    /**
     * Takes no arguments. On success the Vote goes into a normal reply. HeuristicMixed and
     * HeuristicHazard are caught and written as typed exception replies, so the client receives
     * the user exception instead of a failure inside _invoke. Any other exception propagates to
     * _invoke.
     */
    public static OutputStream _prepare_static(InputStream _input, ResponseHandler handler, SubordinateTransactionOperations target) {
        OutputStream _output = null;
        
        try {
            org.omg.CosTransactions.Vote _result;
            
            _result = target.prepare();
            _output = handler.createReply();
            org.omg.CosTransactions.VoteHelper.write(_output , _result);
        } catch(org.omg.CosTransactions.HeuristicMixed _ex) {
            _output = handler.createExceptionReply();
            org.omg.CosTransactions.HeuristicMixedHelper.write(_output , _ex);
        } catch(org.omg.CosTransactions.HeuristicHazard _ex2) {
            _output = handler.createExceptionReply();
            org.omg.CosTransactions.HeuristicHazardHelper.write(_output , _ex2);
            
        }
        return _output;
    }
    
    /**
     * Success yields an empty normal reply. HeuristicHazard becomes an exception reply written by
     * its helper.
     */
    public static OutputStream _commit_one_phase_static(InputStream _input, ResponseHandler handler, SubordinateTransactionOperations target) {
        OutputStream _output = null;
        
        try {
            
            target.commit_one_phase();
            _output = handler.createReply();
        } catch(org.omg.CosTransactions.HeuristicHazard _ex) {
            _output = handler.createExceptionReply();
            org.omg.CosTransactions.HeuristicHazardHelper.write(_output , _ex);
            
        }
        return _output;
    }
    
    /**
     * No user exceptions are declared, so any exception from forget propagates to _invoke. Success
     * gives an empty reply.
     */
    public static OutputStream _forget_static(InputStream _input, ResponseHandler handler, SubordinateTransactionOperations target) {
        OutputStream _output = null;
        
        target.forget();
        _output = handler.createReply();
        
        return _output;
    }
    
/**
     * Return a list of interfaces supported by the interface.
     */
     public String[] _all_interfaces(org.omg.PortableServer.POA poa , byte[] ObjectId) {
         // This servant's own id and its base interface come first, followed by the three OMG
         // interfaces whose skeleton entries are merged into the same map.
         return new String[] { 
             "IDL:iona.com/IT_CosTransactions/SubordinateTransaction:1.0", 
             "IDL:iona.com/IT_CosTransactions/TwoPhaseTransaction:1.0", 
             "IDL:omg.org/CosTransactions/Control:1.0", 
             "IDL:omg.org/CosTransactions/Coordinator:1.0", 
             "IDL:omg.org/CosTransactions/Terminator:1.0"
         };
     }
    
    static {
        try{
            // Tables are filled in this order: TwoPhaseTransaction, Control, Coordinator, this
            // class, Terminator. A name shared by two of them dispatches to the later one. A
            // thrown Exception is only printed, so names not yet registered later fail with
            // BAD_OPERATION.
            _SubordinateTransaction_hashtable = new java.util.HashMap();
            com.gallerel.corba.IT_CosTransactions.TwoPhaseTransactionPOA._TwoPhaseTransaction_init_hash(_SubordinateTransaction_hashtable );
            org.omg.CosTransactions.ControlPOA._Control_init_hash(_SubordinateTransaction_hashtable );
            org.omg.CosTransactions.CoordinatorPOA._Coordinator_init_hash(_SubordinateTransaction_hashtable );
            _SubordinateTransaction_init_hash(_SubordinateTransaction_hashtable);
            org.omg.CosTransactions.TerminatorPOA._Terminator_init_hash(_SubordinateTransaction_hashtable );
        } catch(Exception ex) {
            ex.printStackTrace();
        }
    }
    
    /**
     * Class objects are loaded by name on first use and cached for later table builds.
     */
    static Class inputStreamClass;
    static Class responseHandlerClass;
    static Class subordinateTransactionOperationsClass;
    static Class subordinateTransactionPOAClass;
    
    /**
     * It is public and static so a derived skeleton can copy these three entries into its own
     * table, as this class does with its bases.
     */
    public static void _SubordinateTransaction_init_hash (java.util.HashMap _tab) {
        Class _params [] = {
            inputStreamClass == null ? (inputStreamClass =loadClass("org.omg.CORBA.portable.InputStream")) : inputStreamClass,
            responseHandlerClass == null ? (responseHandlerClass =loadClass("org.omg.CORBA.portable.ResponseHandler")) : responseHandlerClass,
            subordinateTransactionOperationsClass == null ? (subordinateTransactionOperationsClass =loadClass("com.gallerel.corba.IT_CosTransactions.SubordinateTransactionOperations")) : subordinateTransactionOperationsClass
        };
        
        try{
            // getDeclaredMethod must find exactly the three parameter types. A renamed skeleton or
            // a changed signature raises BAD_OPERATION while the table is being built.
            _tab.put("prepare",(subordinateTransactionPOAClass == null?subordinateTransactionPOAClass = loadClass("com.gallerel.corba.IT_CosTransactions.SubordinateTransactionPOA"):subordinateTransactionPOAClass).getDeclaredMethod("_prepare_static", _params));
        } catch(NoSuchMethodException ex){
            throw new org.omg.CORBA.BAD_OPERATION();
        } 
        
        try{
            _tab.put("commit_one_phase",(subordinateTransactionPOAClass == null?subordinateTransactionPOAClass = loadClass("com.gallerel.corba.IT_CosTransactions.SubordinateTransactionPOA"):subordinateTransactionPOAClass).getDeclaredMethod("_commit_one_phase_static", _params));
        } catch(NoSuchMethodException ex){
            throw new org.omg.CORBA.BAD_OPERATION();
        } 
        
        try{
            _tab.put("forget",(subordinateTransactionPOAClass == null?subordinateTransactionPOAClass = loadClass("com.gallerel.corba.IT_CosTransactions.SubordinateTransactionPOA"):subordinateTransactionPOAClass).getDeclaredMethod("_forget_static", _params));
        } catch(NoSuchMethodException ex){
            throw new org.omg.CORBA.BAD_OPERATION();
        } 
        
    }
    
    /**
     * ClassNotFoundException becomes NoClassDefFoundError, an Error that the static initializer's
     * Exception handler does not catch.
     */
    static Class loadClass(String className) {
        try{
            return Class.forName(className);
        } catch(ClassNotFoundException ex) {
            throw new NoClassDefFoundError(ex.getMessage());
        }
    }
    
}
