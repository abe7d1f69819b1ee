/*
 * Server-side skeleton for a servant that answers as a OnePhaseTransaction and as the standard
 * Terminator, Coordinator, Control and RecoveryCoordinator. Requests arrive at _invoke, which
 * looks the operation name up in one static table of reflective Method objects and calls the match
 * with the input stream, response handler and servant; the called method produces the reply
 * stream. The table is filled once at class load, and subclasses supply the transaction
 * operations.
 */
package com.gallerel.corba.IT_CosTransactions;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.omg.CORBA.BAD_OPERATION;
import org.omg.CosTransactions.ControlOperations;
import org.omg.CosTransactions.Coordinator;
import org.omg.CosTransactions.CoordinatorOperations;
import org.omg.CosTransactions.PropagationContext;
import org.omg.CosTransactions.RecoveryCoordinator;
import org.omg.CosTransactions.RecoveryCoordinatorOperations;
import org.omg.CosTransactions.Status;
import org.omg.CosTransactions.TerminatorOperations;

public abstract class OnePhaseTransactionPOA extends org.omg.PortableServer.Servant
        implements org.omg.CORBA.portable.InvokeHandler, OnePhaseTransactionOperations,
        ControlOperations, CoordinatorOperations, TerminatorOperations, RecoveryCoordinatorOperations
{

  /**
   * Maps operation names to Method objects; one table is shared by every instance of every
   * subclass.
   */
  private static java.util.HashMap _OnePhaseTransaction_hashtable;
  static
    {
      try {
        _OnePhaseTransaction_hashtable = new java.util.HashMap ();
        // The shared table is handed to each standard POA's init routine in turn, then to this
        // class's own, before any request can be dispatched.
        org.omg.CosTransactions.TerminatorPOA._Terminator_init_hash(_OnePhaseTransaction_hashtable);
        org.omg.CosTransactions.CoordinatorPOA._Coordinator_init_hash(_OnePhaseTransaction_hashtable);
        org.omg.CosTransactions.ControlPOA._Control_init_hash(_OnePhaseTransaction_hashtable);
        org.omg.CosTransactions.RecoveryCoordinatorPOA._RecoveryCoordinator_init_hash(_OnePhaseTransaction_hashtable);
        _OnePhaseTransaction_init_hash(_OnePhaseTransaction_hashtable);
      } catch (Exception excep) {
          // An Exception while filling is printed and swallowed so class loading still completes;
          // operations that were not added then fail in _invoke with BAD_OPERATION.
          excep.printStackTrace();
      }
    }

  public static void _OnePhaseTransaction_init_hash(java.util.HashMap _hash)
  {
      // Resolves the three parameter classes on first use and caches them in the static fields
      // declared below, reusing a cached value when present.
      Class params[] = new Class[] {
          inputStreamClass != null ? inputStreamClass : 
          (inputStreamClass = classForName("org.omg.CORBA.portable.InputStream")),
          responseHandlerClass != null ? responseHandlerClass : 
          (responseHandlerClass = classForName("org.omg.CORBA.portable.ResponseHandler")),
          operationsClass != null ? operationsClass : 
          (operationsClass =  classForName("com.gallerel.corba.IT_CosTransactions.OnePhaseTransactionOperations"))
      };
  }

  // Method -- _all_interfaces

  public String[] _all_interfaces (org.omg.PortableServer.POA poa, byte[] objectId)
  {
    // Own interface first, then the four standard ones; a fresh array is built on every call, so a
    // caller may change it.
    String[] __ids =
    {   "IDL:iona.com/IT_CosTransactions/OnePhaseTransaction:1.0",
        "IDL:omg.org/CosTransactions/Terminator:1.0",
        "IDL:omg.org/CosTransactions/Coordinator:1.0",
        "IDL:omg.org/CosTransactions/Control:1.0",
        "IDL:omg.org/CosTransactions/RecoveryCoordinator:1.0"
    };
    return __ids;
  }
  public org.omg.CORBA.portable.OutputStream _invoke (
                String opName, org.omg.CORBA.portable.InputStream input, 
                org.omg.CORBA.portable.ResponseHandler handler)
    {
      // Argument order the looked-up method receives: input stream, response handler, then this
      // servant.
      Object _params[] = new Object[] {
          input,
          handler,
          this
      };
        Method _meth = 
            (Method)_OnePhaseTransaction_hashtable.get (opName);
      // A name absent from the table, whether unknown or left out because the static block failed,
      // is reported to the caller as BAD_OPERATION.
      if (_meth == null) {
         throw new BAD_OPERATION();
      }
      Object return_value = null;
      try {
            return_value = _meth.invoke(this,_params);
      } catch(InvocationTargetException ite) {
            // Unwraps the exception the operation threw, so the caller sees it directly instead of
            // an InvocationTargetException.
            throw (RuntimeException)ite.getTargetException();
      } catch (IllegalAccessException e) {
          throw new BAD_OPERATION();
      }
      // The reflective result is taken as the reply stream the operation built.
      return (org.omg.CORBA.portable.OutputStream)return_value;
    } // _invoke

  public abstract  void  rollback             ();
  public abstract  void  commit               (boolean arg0) throws org.omg.CosTransactions.HeuristicMixed, org.omg.CosTransactions.HeuristicHazard;
  public abstract  Status get_status          ();
  public abstract  boolean is_same_transaction (Coordinator arg0);
  public abstract  boolean is_related_transaction (Coordinator arg0);
  public abstract  boolean is_ancestor_transaction (Coordinator arg0);
  public abstract  boolean is_descendant_transaction (Coordinator arg0);
  public abstract  boolean is_top_level_transaction ();
  public abstract  int hash_transaction       ();
  public abstract  int hash_top_level_tran    ();
  public abstract  void  register_subtran_aware (org.omg.CosTransactions.SubtransactionAwareResource arg0) throws org.omg.CosTransactions.Inactive, org.omg.CosTransactions.NotSubtransaction;
  public abstract  org.omg.CosTransactions.Status replay_completion (org.omg.CosTransactions.Resource arg0) throws org.omg.CosTransactions.NotPrepared;
  public abstract  void  rollback_only        ()  throws org.omg.CosTransactions.Inactive;
  /**
   * Returns the name of this transaction.
   *
   * @return The name of the transaction.
   */
  public abstract String get_transaction_name ();
  public abstract  Status get_parent_status   ();
  public abstract  Status get_top_level_status ();
  public abstract  PropagationContext get_txcontext  ()  throws org.omg.CosTransactions.Unavailable;
  public abstract  RecoveryCoordinator register_resource (org.omg.CosTransactions.Resource arg0) throws org.omg.CosTransactions.Inactive;
  public abstract  void  register_synchronization (org.omg.CosTransactions.Synchronization arg0) throws org.omg.CosTransactions.Inactive, org.omg.CosTransactions.SynchronizationUnavailable;
  public abstract  org.omg.CosTransactions.Control create_subtransaction () throws org.omg.CosTransactions.SubtransactionsUnavailable, org.omg.CosTransactions.Inactive;
  public abstract  org.omg.CosTransactions.Coordinator get_coordinator () throws org.omg.CosTransactions.Unavailable;
  public abstract  org.omg.CosTransactions.Terminator get_terminator () throws org.omg.CosTransactions.Unavailable;

  static Class inputStreamClass;
  static Class responseHandlerClass;
  static Class operationsClass;
  /**
   * A missing class becomes NoClassDefFoundError, an Error, which escapes the static block's catch
   * of Exception and so fails class loading.
   */
  static Class classForName(String className)  
  {
       try {
           return Class.forName(className);
       } catch (ClassNotFoundException ex) {
           throw new NoClassDefFoundError(ex.getMessage());
       }
   }
   /**
    * Narrows the servant's reference through OnePhaseTransactionHelper, giving a local cast or a
    * stub per narrow's rules.
    */
   public OnePhaseTransaction _this() 
     {
         return OnePhaseTransactionHelper.narrow(
             _this_object());
     }
     /**
      * Same narrowing, but _this_object(orb) first ties the servant to the given ORB.
      */
     public OnePhaseTransaction _this(org.omg.CORBA.ORB orb) 
     {
       return OnePhaseTransactionHelper.narrow(
             _this_object(orb));
     }
} // class OnePhaseTransactionPOA
