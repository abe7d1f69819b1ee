package com.gallerel.transaction.manager;

import com.gallerel.corba.ots.OTS_OTID_Utils;

import javax.transaction.HeuristicMixedException;
import javax.transaction.HeuristicRollbackException;
import javax.transaction.RollbackException;
import javax.transaction.Synchronization;
import javax.transaction.SystemException;
import javax.transaction.Transaction;
import javax.transaction.xa.XAResource;

import org.omg.CORBA.LocalObject;
import org.omg.CORBA.OBJECT_NOT_EXIST;
import org.omg.CORBA.TRANSACTION_ROLLEDBACK;
import org.omg.CosTransactions.Control;
import org.omg.CosTransactions.Coordinator;
import org.omg.CosTransactions.HeuristicHazard;
import org.omg.CosTransactions.HeuristicMixed;
import org.omg.CosTransactions.Inactive;
import org.omg.CosTransactions.SynchronizationUnavailable;
import org.omg.CosTransactions.Unavailable;
import org.omg.CosTransactions.otid_t;

/**
 * This class is the implementation for the javax.transaction.Transaction
 * specified in JTA.  Its main function is to supply methods to allow
 * an application to access the functionality associated with a
 * particular transaction.
 *
 */

public class JTATransactionImpl extends LocalObject implements Transaction
{
    public JTATransactionImpl(JTAManagerPerORBState per_orb_state,
                              Control control) throws SystemException {
        m_control = control;
        m_per_orb_state = per_orb_state;

        // store the otid since there will frequent need to get
        // hold of it.

        otid();
    }

    /**
     * This method returns the Control associated with this transaction.
     *
     * @return The Control associated with this transaction
     */

    public Control getControl() {
        return m_control;
    }

    /**
     * This method commit's the transaction.  If the transaction has been
     * rolled back, then this method will throw a RollbackException.  In
     * addition, this method will throw an IllegalStateException if the
     * transaction no longer exists.
     *
     * <p>
     * If no exception is thrown, the method completed successfully, ie. the
     * transaction successfully committed.
     * <p>
     * <b>Exceptions</b>
     * <p>
     * <ul>
     *   <li> RollbackException the transaction has been rolled back.
     *   <li> IllegalStateException the transaction no longer exists
     *   <li> SystemException the transaction manager encountered an unexpected
     *        condition.
     *   <li> HeuristicRollbackException all relevant updates were heuristically rolled back
     *   <li> HeuristicMixedException mixed opposing heuristic results were received, or the
     *        heuristic completion could not be determined
     * </ul>
     * 
     * @exception javax.transaction.RollbackException if the transaction has been
     *            rolled back, then this exception will be thrown.
     * @exception javax.transaction.HeuristicMixedException JTA specified
     *            heuristic mixed exception
     * @exception javax.transaction.HeuristicRollbackException JTA specified
     *            heuristic rollback exception
     * @exception java.lang.SecurityException declared by the JTA interface.
     * @exception javax.transaction.SystemException If anything unexpected happened.
     */
         
    public void commit()
        throws RollbackException, HeuristicMixedException,
               HeuristicRollbackException, 
               SecurityException, SystemException
        {
            try {
                // Passing true asks the terminator to report heuristic outcomes, which is what
                // makes the HeuristicHazard and HeuristicMixed handlers below reachable.
                m_control.get_terminator ().commit (true);

                m_per_orb_state.ots_logging1 ((short) 1,
                    201,
                    "Committed transaction <%0>",
                    m_tx_name);
            }
            catch (HeuristicHazard e) {
                // we have receive a HeuristicHazard from the coordinator, which
                // we will map to the JTA HeuristicMixed exception.
                    
                m_per_orb_state.ots_logging1 ((short) 1,
                    215,
                    "HeuristicMixedException raised for transaction <%0>",
                    m_tx_name);
                throw new HeuristicMixedException ();
            }
            catch (HeuristicMixed e) {
                // received a HeuristicMixed from the coordinator, which is
                // mapped to the HeuristicMixedException.

                m_per_orb_state.ots_logging1 ((short) 1,
                    216,
                    "HeuristicMixedException raised for transaction <%0>",
                    m_tx_name);
                throw new HeuristicMixedException ();
            }
            catch (Unavailable e)
            {
                // process this like a java RuntimeException
                    
                m_per_orb_state.ots_logging2 ((short) 32,
                    229,
                    "CORBA Exception <%0> raised for transaction with id <%1>",
                    e.toString (),
                    m_tx_name);
                throw new SystemException ();
            }
            catch (TRANSACTION_ROLLEDBACK e)
            {
                // process this as a RollbackException because the
                // transaction has been rolled back
                    
                m_per_orb_state.ots_logging2 ((short) 1,
                    229,
                    "CORBA Exception <%0> raised for transaction with id <%1>",
                    e.toString (),
                    m_tx_name);
                throw new RollbackException ();
            }
            catch (OBJECT_NOT_EXIST e)
            {
                // process this as an IllegalStateException, as though
                // the transaction has been heuristically rolled back
                    
                m_per_orb_state.ots_logging2 ((short) 1,
                    229,
                    "CORBA Exception <%0> raised for transaction with id <%1>",
                    e.toString (),
                    m_tx_name);
                throw new IllegalStateException ();
            }
            catch (org.omg.CORBA.SystemException e)
            {
                // process this like a java RuntimeException
                    
                m_per_orb_state.ots_logging2 ((short) 32,
                    229,
                    "CORBA Exception <%0> raised for transaction with id <%1>",
                    e.toString (),
                    m_tx_name);
                throw new SystemException ();
            }
        }

    /**
     * This method removes the specified resource from the transaction.
     * @param xares the RM's XAResource object
     * @param flags the flags associated with this invocation
     */

    public boolean delistResource(XAResource xares, int flags)
	throws IllegalStateException, SystemException {
        int msg = 0;

        return m_per_orb_state.getResourceManager().delistResource (xares, flags, otid ());
    }


    /**
     * This method enlists the specified resource with the transaction
     * object.  If the transaction is not active, an IllegalStateException
     * is thrown; an unavailable coordinator results in a SystemException.
     *
     * @param xares The RM's XAResource object.
     *
     */

    public boolean enlistResource(XAResource xares)
	throws RollbackException, IllegalStateException, SystemException
        {
            int msg = 0;

            // The status is checked on every call; a transaction that is marked rollback, or whose
            // coordinator is gone and so reports no transaction, is rejected with
            // IllegalStateException.
            if (getStatus () != javax.transaction.Status.STATUS_ACTIVE) {
                m_per_orb_state.ots_logging1 ((short) 1,
                                      218,
                                      "InvalidTransactionException raised for transaction <%0>",
                                      m_tx_name);
                throw new IllegalStateException ();
            }

            try {
                // The resource is keyed by the cached otid, which is the same one delistResource
                // passes to the resource manager.
                return m_per_orb_state.getResourceManager ().enlistResource (xares,
                                                                         otid (),
                                                                         coord ());
            }
            catch (Unavailable e) {
                // process this like a java RuntimeException
                    
                m_per_orb_state.ots_logging1 ((short) 32,
                                      229,
                                      "CORBA Exception <%0> raised",
                                      e.toString ());
                throw new SystemException (e.toString ());
            }
        }

    /**
     * This method returns the current status of the transaction object.
     *
     * @return The current status of the transaction.
     *
     */

    public int getStatus()
	throws SystemException
    {
        org.omg.CosTransactions.Status cos_status;

        try {
            cos_status = coord ().get_status ();

            // get the coordinator to retrieve the status of the
            // transaction and then map that the javax.transaction.Status
            // equivalent

            switch (cos_status.value ()) {
            case org.omg.CosTransactions.Status._StatusActive: 
                return javax.transaction.Status.STATUS_ACTIVE;
            case org.omg.CosTransactions.Status._StatusMarkedRollback: 
                return javax.transaction.Status.STATUS_MARKED_ROLLBACK;
            case org.omg.CosTransactions.Status._StatusPrepared: 
                return javax.transaction.Status.STATUS_PREPARED;
            case org.omg.CosTransactions.Status._StatusCommitted: 
                return javax.transaction.Status.STATUS_COMMITTED;
            case org.omg.CosTransactions.Status._StatusRolledBack: 
                return javax.transaction.Status.STATUS_ROLLEDBACK;
            case org.omg.CosTransactions.Status._StatusUnknown: 
                return javax.transaction.Status.STATUS_UNKNOWN;
            case org.omg.CosTransactions.Status._StatusNoTransaction: 
                return javax.transaction.Status.STATUS_NO_TRANSACTION;
            case org.omg.CosTransactions.Status._StatusPreparing: 
                return javax.transaction.Status.STATUS_PREPARING;
            case org.omg.CosTransactions.Status._StatusCommitting: 
                return javax.transaction.Status.STATUS_COMMITTING;
            case org.omg.CosTransactions.Status._StatusRollingBack: 
                return javax.transaction.Status.STATUS_ROLLING_BACK;
            // A status value outside the known set is reported as SystemException rather than
            // mapped to STATUS_UNKNOWN.
            default :
                throw new SystemException ();
            }

        }
        catch (OBJECT_NOT_EXIST e) {
            // A coordinator that no longer exists or cannot be reached is reported as no
            // transaction instead of throwing.
            return javax.transaction.Status.STATUS_NO_TRANSACTION;
        }
        catch (Unavailable e) {
            return javax.transaction.Status.STATUS_NO_TRANSACTION;
        }
    }

    /**
     * This method registers a JTA compliant synchronization object.  We must
     * re-package this object into a CORBA object reference which can be
     * registered with the coordinator.
     */

    public void registerSynchronization(Synchronization sync)
	throws RollbackException, IllegalStateException, SystemException
    {
        try {
            // create the Synchronization object that will be used as the
            // interposed synchronization registered with the coordinator.

            JTASynchronizationImpl comp_sync = 
                new JTASynchronizationImpl (m_per_orb_state, sync);
            
            // activate this with the transient POA, and register the
            // corresponding CORBA object reference with the coordinator.
            
            org.omg.CosTransactions.Synchronization reg_sync =
                comp_sync.activate ();
            
            // do the actual registration
            
            coord ().register_synchronization (reg_sync);
        }
        catch (Unavailable e) {
            // process this like a java RuntimeException

            m_per_orb_state.ots_logging2 ((short) 32,
                229,
                "CORBA Exception <%0> raised for transaction with id <%1>",
                e.toString (),
                m_tx_name);
            throw new SystemException ();
        }
        catch (Inactive e) {
            // process this as an IllegalStateException because the
            // transaction is no longer active
            m_per_orb_state.ots_logging2 ((short) 32,
                229,
                "CORBA Exception <%0> raised for transaction with id <%1>",
                e.toString (),
                m_tx_name);
            throw new IllegalStateException ();
        }
        catch (SynchronizationUnavailable e) {
            // process this like a java RuntimeException
            
            m_per_orb_state.ots_logging2 ((short) 1,
                229,
                "CORBA Exception <%0> raised for transaction with id <%1>",
                e.toString (),
                m_tx_name);
            throw new SystemException ();
        }
        catch (TRANSACTION_ROLLEDBACK e) {
            // process this as a RollbackException

            m_per_orb_state.ots_logging2 ((short) 1,
                229,
                "CORBA Exception <%0> raised for transaction with id <%1>",
                e.toString (),
                m_tx_name);
            throw new RollbackException ();
        }
        catch (OBJECT_NOT_EXIST e) {
            // process this as an IllegalStateException

            m_per_orb_state.ots_logging2 ((short) 1,
                229,
                "CORBA Exception <%0> raised for transaction with id <%1>",
                e.toString (),
                m_tx_name);
            throw new IllegalStateException ();
        }
        catch (org.omg.CORBA.SystemException e) {
            // process this like a java RuntimeException

            m_per_orb_state.ots_logging2 ((short) 32,
                229,
                "CORBA Exception <%0> raised for transaction with id <%1>",
                e.toString (),
                m_tx_name);
            throw new SystemException ();
        }
    }

    /**
     * This method causes the transaction to be rolled back.  A heuristic result
     * cannot be gotten by the caller.
     *
     */
    
    public void rollback()
	throws IllegalStateException, SystemException
    {
        try {
            getControl ().get_terminator ().rollback ();
            m_per_orb_state.ots_logging1 ((short) 1,
                                          202,
                                          "Rolledback transaction <%0>",
                                          m_tx_name);
        }
        catch (Unavailable e)
        {
            // process this like a java RuntimeException

            m_per_orb_state.ots_logging2 ((short) 32,
                                          229,
                                          "CORBA Exception <%0> raised for transaction with id <%1>",
                                          e.toString (),
                                          m_tx_name);

            // make sure we disassociate our self from the session domain

            disassociate ();
            throw new SystemException ();
        }
        catch (OBJECT_NOT_EXIST e)
        {
            // process this as an IllegalStateException

            m_per_orb_state.ots_logging2 ((short) 1,
                229,
                "CORBA Exception <%0> raised for transaction with id <%1>",
                e.toString (),
                m_tx_name);

            // make sure we disassociate our self from the session domain

            disassociate ();
            throw new IllegalStateException ();
        }
        catch (org.omg.CORBA.SystemException e)
        {
            // process this like a java RuntimeException

            m_per_orb_state.ots_logging2 ((short) 32,
                                          229,
                                          "CORBA Exception <%0> raised for transaction with id <%1>",
                                          e.toString (),
                                          m_tx_name);

            // make sure we disassociate our self from the session domain

            disassociate ();
            throw new SystemException ();
        }
    }
    
    
    /**
     * This method marks the transaction as rollback only.
     *
     */
    
    public void setRollbackOnly()
	throws IllegalStateException, SystemException
    {
        try {
            coord ().rollback_only ();
        }
        catch (Unavailable e)
        {
            // process this like a java RuntimeException

            m_per_orb_state.ots_logging2 ((short) 32,
                229,
                "CORBA Exception <%0> raised for transaction with id <%1>",
                e.toString (),
                m_tx_name);
            throw new SystemException ();
        }
        catch (Inactive e)
        {
            // process this as an IllegalStateException

            m_per_orb_state.ots_logging2 ((short) 32,
                229,
                "CORBA Exception <%0> raised for transaction with id <%1>",
                e.toString (),
                m_tx_name);
            throw new IllegalStateException ();
        }
        catch (OBJECT_NOT_EXIST e)
        {
            // process this as an IllegalStateException

            m_per_orb_state.ots_logging2 ((short) 1,
                229,
                "CORBA Exception <%0> raised for transaction with id <%1>",
                e.toString (),
                m_tx_name);
            throw new IllegalStateException ();
        }
        catch (org.omg.CORBA.SystemException e)
        {
            // process this like a java RuntimeException

            m_per_orb_state.ots_logging2 ((short) 32,
                229,
                "CORBA Exception <%0> raised for transaction with id <%1>",
                e.toString (),
                m_tx_name);
            throw new SystemException ();
        }
    }


    /**
     * This method returns a hash code for this object
     * @return int The hash code for this transaction.
     */

    public int hashCode ()
        {
            // Zero doubles as the "not computed" marker, so an otid whose hash is zero is
            // recomputed on every call. If the otid cannot be obtained the result is 0 and is not
            // cached.
            if (m_hash_code == 0)
                {
                    try {
                        m_hash_code = OTS_OTID_Utils.hashCode (otid ());
                    }
                    catch (SystemException e) {
                    }
                }

            return m_hash_code;
        }


    /**
     * This method returns the otid associated with this transaction.
     *
     * @return The otid associated with this transaction.
     */

    public otid_t otid()
        throws SystemException
        {
            if (m_otid == null)
                {
                    try {
                        // Only the otid is cached; the coordinator is looked up once and then
                        // reused through coord().
                        m_otid = coord ().get_txcontext ().current.otid;
                    }
                    catch (Unavailable e) {
                        m_per_orb_state.ots_logging2 ((short) 32,
                            229,
                            "CORBA Exception <%0> raised for transaction with id <%1>",
                            e.toString (),
                            m_tx_name);

                        throw new SystemException (e.toString ());
                    }
                }

            return m_otid;
        }


     /**
     * This method compares the underlying otid with the one passed in and
     * returns true if they are equal.
     *
     */

    public boolean equals(Object obj) {
        boolean result = false;
        JTATransactionImpl other = null;

        if (obj instanceof JTATransactionImpl) {
            other = (JTATransactionImpl) obj;
            try {
                // Two transactions are equal when their otids are equal, which keeps equals
                // consistent with hashCode. Failing to obtain either otid makes them unequal.
                result = OTS_OTID_Utils.equals (otid (), other.otid());
            } catch (SystemException e) {
                ;
            }
        }

        return result;
    }

    
    /**
     * This method provides the string version of the otid.
     *
     * @return The string version of the otid.
     */

    public String toString()
        {
            if (m_tx_name == null) {
                try {
                    // The first result is cached, including the failure text, so a transaction
                    // that once failed here keeps the "Unknown" name from then on. The log calls
                    // elsewhere pass m_tx_name directly, so it is null there until toString has
                    // been called.
                    m_tx_name = OTS_OTID_Utils.toString (otid ());
                }
                catch (SystemException e) {
                    m_tx_name = "Unknown, reason: " + e;
                }
            }

            return m_tx_name;
        }


    ///////////
    // Methods
    ///////////
    private Coordinator coord () throws Unavailable {
        // The coordinator is fetched lazily and cached; only a failed lookup, which throws
        // Unavailable, is tried again on the next call.
        if (m_coord == null)
            m_coord = m_control.get_coordinator ();

        return m_coord;
    }

    // Private method to disassociate this transaction being current
    // when a problem arises.
    private void disassociate() {
        try
        {
            // Unavailable and CORBA system exceptions are ignored, so the caller's own exception is
            // thrown.
            getControl().get_terminator ().rollback (); 
        }
        catch (Unavailable e)
        { 
            ;
        }
        catch (org.omg.CORBA.SystemException e)
        { 
            ;
        }
    }

    //////////////////
    // Instance Data
    //////////////////

    private JTAManagerPerORBState m_per_orb_state = null;
    // the state for this orb.

    private Control m_control = null;
    // the control associated with this transaction.

    private Coordinator m_coord = null;
    // the coordinator associated with this transaction.

    private int m_hash_code = 0;
    // the hash code for this transaction, we create it out of the
    // otid.

    private otid_t m_otid;
    // the otid associated with this transaction.

    private String m_tx_name = null;
    // the name (i.e. the string version of the otid) of this transaction.
}
