/*
 * Makes CORBA transaction Controls and exposes the factory through a POA. create starts a new
 * local transaction, reports it to the optional manager, records its otid in the shared
 * transaction register and may log it. recreate imports a transaction from a propagation context:
 * it returns the Control already registered under that otid, or else builds an interposed
 * resource, registers it with the superior coordinator and creates a local transaction under the
 * same otid. activate must run before clients can reach the factory, and deactivate undoes it.
 */
package com.gallerel.corba.ots_lite;

import com.gallerel.corba.IT_OTS_TransactionService.TransactionService;
import com.gallerel.corba.ots.OTS_OTID_Utils;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.CompletionStatus;
import org.omg.CORBA.INTERNAL;
import org.omg.CORBA.NO_IMPLEMENT;
import org.omg.CORBA.SystemException;
import org.omg.CORBA.TRANSACTION_ROLLEDBACK;
import org.omg.CosTransactions.Control;
import org.omg.CosTransactions.Inactive;
import org.omg.CosTransactions.PropagationContext;
import org.omg.CosTransactions.RecoveryCoordinator;
import org.omg.CosTransactions.Resource;
import org.omg.CosTransactions.TransactionFactory;
import org.omg.CosTransactions.TransactionFactoryHelper;
import org.omg.CosTransactions.TransactionFactoryPOA;
import org.omg.CosTransactions.otid_t;
import org.omg.PortableServer.POA;
import org.omg.PortableServer.POAPackage.ObjectAlreadyActive;
import org.omg.PortableServer.POAPackage.ObjectNotActive;
import org.omg.PortableServer.POAPackage.ServantAlreadyActive;
import org.omg.PortableServer.POAPackage.WrongPolicy;

//
// Implementation class for the Transaction Factory.
//

public class OTSLiteTransactionFactoryImpl extends TransactionFactoryPOA
{
  public OTSLiteTransactionFactoryImpl(POA poa,
      OTSLitePerORBState per_orb_state,
      OTSLiteTransactionRegister transaction_register) 
  {
    m_poa = poa;
    m_per_orb_state = per_orb_state;
    m_transaction_register = transaction_register;
    m_recreate_mutex = new Object();
  }

  /**
   * The Control comes from activating the new transaction, and it is registered under the
   * transaction's otid so that a later recreate for that otid returns this Control instead of
   * interposing.
   */
  public Control create(int timeout) 
  {
    OTSLiteTransactionImpl txn_impl = 
      new OTSLiteTransactionImpl(timeout,
				 m_poa,
				 m_per_orb_state,
				 m_transaction_register);
    Control control = txn_impl.activate();
    otid_t otid = txn_impl.otid();
    // The manager is optional; when it is null, creation is only registered and logged.
    if (m_per_orb_state.manager() != null) {
        m_per_orb_state.manager().transactionCreation(otid);
    }
    m_transaction_register.insert(otid, control);
    // Logging level 1 gates the message; the single Any carries the otid as a string, which fills
    // the %0 placeholder.
    if(m_per_orb_state.logging(1)) {
      Any[] any = new Any[1]; 
      any[0] = m_per_orb_state.internal_orb().create_any();
      any[0].insert_string(OTS_OTID_Utils.toString(otid));
      m_per_orb_state.event_log().report_message("IT_OTS_LITE",
					 200,
					         (short)1,
					         "Created new transaction with id: %0",
						 any);
    }
    return control;
  }

  public Control recreate(PropagationContext ctx) {
    Control control = null;

    // Both checks throw with COMPLETED_NO before the lock is taken or any object is activated, so
    // a rejected context leaves no state behind.
    if (null == ctx.current.coord) {
      // The client does not supply a coordinator -- "ctx.current.coord"
      throw new BAD_PARAM(1230244352, CompletionStatus.COMPLETED_NO);
    }

    if (0 != ctx.parents.length) {
      // We don't support nested transactions, so throws
      // CORBA_NO_IMPLEMENT for this case.
      throw new NO_IMPLEMENT(1230244352, CompletionStatus.COMPLETED_NO);
    }


    // The lookup and the later insert happen under one lock, so two concurrent recreates for the
    // same otid cannot both interpose; the second one finds the Control the first registered.
    synchronized(m_recreate_mutex) {
      //
      // Is this transaction already registered?
      //
      control = m_transaction_register.lookup(ctx.current.otid);
      if( null != control ) {
        //
        // This transaction is still active:
        //
        return control;
      }
      //
      // Not registered yet: create an interposed transaction.
      //
      RecoveryCoordinator recovery_coordinator = null;
      Resource resource = null;
      OTSLiteInterposedResourceImpl interposed_impl = null;
      try {
        // We'll need to propagate the correct timeout for the transaction
        int timeout = ctx.timeout;
        // A zero timeout in the context is replaced by the configured superior ping timeout; for
        // example, a context timeout of 0 gives the config value, while 30 stays 30.
        if (0 == timeout) {
          timeout = m_per_orb_state.config().superior_ping_timeout();
        }
        //
        // Create the Interposed Resource:
        //
        otid_t otid = ctx.current.otid;
        interposed_impl = 
          new OTSLiteInterposedResourceImpl(m_poa, m_per_orb_state, 
                                            timeout, otid.tid);
        resource = interposed_impl.activate();
        //
        // Register it with the superior
        //
        try {
          // An Inactive reply from the superior means the transaction cannot accept the resource,
          // so the activated resource is deactivated and the caller sees TRANSACTION_ROLLEDBACK.
          recovery_coordinator = ctx.current.coord.register_resource(resource);
        } catch(Inactive inactive) {
          if(null != resource) {
            interposed_impl.deactivate();
          }
          throw new TRANSACTION_ROLLEDBACK(inactive.toString());
        }
        interposed_impl.set_recovery_coordinator(recovery_coordinator);        
        //
        // Now add this new transaction to the register
        //
        OTSLiteTransactionImpl txn_impl =
          new OTSLiteTransactionImpl(0,      // The timeout does not matter here
				     m_poa,
				     m_per_orb_state,
				     m_transaction_register);
        // The local transaction takes the superior's otid, which is the key under which the lookup
        // above finds it on later calls.
        txn_impl.otid(otid);
        control = txn_impl.activate();
        m_transaction_register.insert(otid, control);
        // Linking the Control to the interposed resource ties the resource to the local
        // transaction it stands in for.
        interposed_impl.set_control(control);
        //
        // Use the event logging facility
        //
        if(m_per_orb_state.logging(1)) {
          Any[] any = new Any[1];
          any[0] = m_per_orb_state.internal_orb().create_any();
          any[0].insert_string(OTS_OTID_Utils.toString(otid));
          m_per_orb_state.event_log().report_message("IT_OTS_LITE", 
                          205,
						     (short)1,
						     "Recreated a transaction with id: %0",
						     any);
        }
      } catch(SystemException exception) {
        // If anything has gone wrong we discard the resource.
        if(null != resource) {
          // resource is non-null only once activate has succeeded, so only an activated resource
          // is deactivated before the exception is rethrown.
          interposed_impl.deactivate();
        }
        throw exception;
      }
    }
    return control;
  }

  //
  // This function is used to connect the Transaction Factory implementation
  // to its POA, making it accessible. 
  //
  public TransactionFactory activate() 
  {
    TransactionFactory result = null;
    try {
      // The fixed object id means a second activation in the same POA fails with
      // ObjectAlreadyActive or ServantAlreadyActive, which is reported as INTERNAL.
      m_poa.activate_object_with_id(m_oid, this);
      result = TransactionFactoryHelper.narrow(m_poa.id_to_reference(m_oid));
    }
    catch(ObjectAlreadyActive oaa_ex) {
      throw new INTERNAL(oaa_ex.toString());
    }
    catch(ServantAlreadyActive saa_ex){
      throw new INTERNAL(saa_ex.toString());
    }
    catch (ObjectNotActive ona_ex) {
      throw new INTERNAL(ona_ex.toString());
    }
    catch(WrongPolicy wrong_policy) {
      throw new INTERNAL(wrong_policy.toString());
    }
    return result;
  }

  //
  // Disconnects the Transaction Factory from its POA.
  //
  public void deactivate() {
    try{
      // Deactivating a factory that is not active raises ObjectNotActive, which is also turned
      // into INTERNAL.
      m_poa.deactivate_object(m_oid);
    }
    catch(ObjectNotActive e){
      throw new INTERNAL(e.toString());
    }
    catch(WrongPolicy p){
      throw new INTERNAL(p.toString());
    }
  }

  public TransactionService create_transaction_service(OTSLitePerORBState per_orb_state)
  {
    // The service is built from the state passed in, not from this factory's own m_per_orb_state.
    return new OTSLiteTransactionServiceImpl(per_orb_state);
  }

  private POA m_poa;
  private OTSLitePerORBState m_per_orb_state;
  /**
   * Static, so every factory instance uses the same object id in its POA.
   */
  private static byte[] m_oid = {(byte)'O',
				 (byte)'T',
				 (byte)'S',
				 (byte)'-',
				 (byte)'L',
				 (byte)'i',
				 (byte)'t',
				 (byte)'e',
				 (byte)'.',
				 (byte)'T',
				 (byte)'F'};
  private OTSLiteTransactionRegister m_transaction_register;
  //
  // A mutex used to serialise the recreate operation
  //
  private Object m_recreate_mutex;
}
