/*
 * Skeleton base for TwoPhaseTransaction servants that dispatches incoming requests by operation
 * name through reflection. At class load a static block creates one shared map from operation
 * names to Method objects. It passes that map in turn to this class's init method and to the
 * Control, Coordinator and Terminator POA init methods. _invoke looks up the requested name and
 * calls the Method it finds on this servant with the request stream, response handler and servant.
 * It returns the reply stream that the method produces.
 */
package com.gallerel.corba.IT_CosTransactions;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.omg.CosTransactions.ControlPOA;
import org.omg.CosTransactions.CoordinatorPOA;
import org.omg.CosTransactions.TerminatorPOA;

public abstract class TwoPhaseTransactionPOA extends org.omg.PortableServer.Servant
    implements org.omg.CORBA.portable.InvokeHandler, TwoPhaseTransactionOperations, org.omg.CosTransactions.ControlOperations, org.omg.CosTransactions.CoordinatorOperations, org.omg.CosTransactions.TerminatorOperations
{

   public com.gallerel.corba.IT_CosTransactions.TwoPhaseTransaction _this() {
      return com.gallerel.corba.IT_CosTransactions.TwoPhaseTransactionHelper.narrow(_this_object());
   }

   public com.gallerel.corba.IT_CosTransactions.TwoPhaseTransaction _this(org.omg.CORBA.ORB orb) {
      return com.gallerel.corba.IT_CosTransactions.TwoPhaseTransactionHelper.narrow(_this_object(orb));
   }

   private static java.util.HashMap _TwoPhaseTransaction_hashtable;
   static Class inputStreamClass;
   static Class responseHandlerClass;
   static Class twoPhaseTransactionOperationsClass;

   public org.omg.CORBA.portable.OutputStream _invoke(String opName,
                                                      org.omg.CORBA.portable.InputStream in,
                                                      org.omg.CORBA.portable.ResponseHandler rh) {
      // The order matches the parameter types built in _TwoPhaseTransaction_init_hash: input
      // stream, response handler, then operations object.
      Object[] argument = {in, rh, this};
      Method mtd = (Method)_TwoPhaseTransaction_hashtable.get(opName);
      // An operation name missing from the map ends in BAD_OPERATION. This includes every name
      // left out if the static block failed partway.
      if (mtd == null) {
         throw new org.omg.CORBA.BAD_OPERATION();
      }
      Object retVal = null;
      try {
         retVal = (mtd.invoke(this, argument));
      } catch (InvocationTargetException e) {
         // Runtime exceptions, including CORBA system exceptions, are rethrown unchanged; any
         // other exception becomes a RuntimeException whose message is its printed stack trace.
         if (e.getTargetException() instanceof RuntimeException)
         {
            throw (RuntimeException)e.getTargetException();
         }
         else
         {
            java.io.StringWriter s = new java.io.StringWriter();
            java.io.PrintWriter p = new java.io.PrintWriter(s);
            e.getTargetException().printStackTrace(p);
            
            throw new RuntimeException(s.toString());
         }
      } catch (IllegalAccessException e) {
         throw new org.omg.CORBA.BAD_OPERATION();
      }
      
      return (org.omg.CORBA.portable.OutputStream)retVal;
   }

   public String[] _all_interfaces(org.omg.PortableServer.POA poa, byte[] objectId) {
      // Repository ids this servant reports, most derived first, in the same order as the
      // interfaces the class implements.
      return new String[] {
          "IDL:iona.com/IT_CosTransactions/TwoPhaseTransaction:1.0", "IDL:omg.org/CosTransactions/Control:1.0", "IDL:omg.org/CosTransactions/Coordinator:1.0", "IDL:omg.org/CosTransactions/Terminator:1.0"};
   }

   static {
       try {
           _TwoPhaseTransaction_hashtable = new java.util.HashMap();
               _TwoPhaseTransaction_init_hash(_TwoPhaseTransaction_hashtable);
               ControlPOA._Control_init_hash(_TwoPhaseTransaction_hashtable);
               CoordinatorPOA._Coordinator_init_hash(_TwoPhaseTransaction_hashtable);
               TerminatorPOA._Terminator_init_hash(_TwoPhaseTransaction_hashtable);           
       } catch (Exception e) {
           e.printStackTrace();
       }
   }

   public static void _TwoPhaseTransaction_init_hash(java.util.HashMap hashtable) {
      Class[] argDescrTmp = 
             {inputStreamClass == null ? (inputStreamClass = classForName("org.omg.CORBA.portable.InputStream")) : inputStreamClass, responseHandlerClass == null ? (responseHandlerClass = classForName("org.omg.CORBA.portable.ResponseHandler")) : responseHandlerClass, twoPhaseTransactionOperationsClass == null ? (twoPhaseTransactionOperationsClass = classForName("com.gallerel.corba.IT_CosTransactions.TwoPhaseTransactionOperations")) : twoPhaseTransactionOperationsClass};
   }

   /**
    * Turns ClassNotFoundException into NoClassDefFoundError; because that is an Error, it escapes
    * the static block's catch of Exception.
    */
   static Class classForName(String name) {
       try {
           return Class.forName(name);
       } catch (ClassNotFoundException e) {
           throw new NoClassDefFoundError(e.getMessage());
       }
   }
}
