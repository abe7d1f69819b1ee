/*
 * Implements a JTA Transaction on top of a CosTransactions Control. commit and rollback go through
 * the Control's Terminator. Status, rollback-only marking and synchronization registration go
 * through its Coordinator, and resource enlistment goes to the per-ORB resource manager, keyed by
 * the transaction's otid. The coordinator, otid, hash code and name are fetched lazily and cached
 * in fields. CORBA exceptions are logged with the transaction name and then rethrown as the
 * matching JTA or IllegalStateException. Equality and hashing depend only on the otid.
 */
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
import org.omg.CosTransactions.Control;
import org.omg.CosTransactions.Coordinator;
import org.omg.CosTransactions.Status;
import org.omg.CosTransactions.Unavailable;
import org.omg.CosTransactions.otid_t;

public class JTATransactionImpl extends LocalObject implements Transaction
{
    private JTAManagerPerORBState m_per_orb_state = null;
    private Control               m_control       = null;
    /**
     * Filled by coord() on first use and reused afterwards.
     */
    private Coordinator           m_coord         = null;
    /**
     * Zero means not yet computed, so an otid whose hash really is 0 is hashed again on every
     * call.
     */
    private int                   m_hash_code     = 0;
    /**
     * Filled by otid(); stays null if the coordinator is unavailable, so each later otid() call
     * tries again.
     */
    private otid_t                m_otid;
    /**
     * Set only by toString(); until then every log call below passes null as the transaction name.
     */
    private String                m_tx_name       = null;

    public JTATransactionImpl (
        final JTAManagerPerORBState per_orb_state, 
              Control control
    ) throws SystemException
    {
        m_control       = control;
        m_per_orb_state = per_orb_state;
        // Fetches the coordinator and otid while the transaction is being wrapped. An Unavailable
        // here is only logged, so construction still succeeds with a null otid.
        otid();
    }

    public void commit() throws RollbackException,
           HeuristicMixedException, HeuristicRollbackException,
           java.lang.SecurityException, SystemException
    {
        try {
            // Passing true asks the terminator to report heuristic outcomes, which arrive as the
            // HeuristicHazard and HeuristicMixed exceptions caught below.
            m_control.get_terminator().commit(true);
            m_per_orb_state.ots_logging1(
                (short) 1, 201,
                "Committed transaction <%0>", m_tx_name
            );
        } catch (org.omg.CosTransactions.HeuristicHazard hazard) {
            // HeuristicHazard is reported as HeuristicMixedException.
            m_per_orb_state.ots_logging1(
                (short) 1, 215,
                "HeuristicMixedException raised for transaction <%0>",m_tx_name
            );
            throw new HeuristicMixedException();
        } catch (org.omg.CosTransactions.HeuristicMixed mixed) {
            m_per_orb_state.ots_logging1(
                (short) 1, 216,
                "HeuristicMixedException raised for transaction <%0>",m_tx_name
            );
            throw new HeuristicMixedException();
        } catch (Unavailable unavailable) {
            m_per_orb_state.ots_logging2(
                (short) 32,
                229,
                "CORBA Exception <%0> raised for transaction with id <%1>",
                unavailable.toString(),  m_tx_name
            );
            throw new SystemException();
        } catch (org.omg.CORBA.TRANSACTION_ROLLEDBACK rollback){
            m_per_orb_state.ots_logging2(
                (short) 1,
                229,
                "CORBA Exception <%0> raised for transaction with id <%1>",
                rollback.toString(),  m_tx_name
            );
            // TRANSACTION_ROLLEDBACK means the transaction rolled back instead of committing.
            throw new RollbackException();
        } catch(org.omg.CORBA.OBJECT_NOT_EXIST one) {
            m_per_orb_state.ots_logging2(
                (short) 1,
                229,
                "CORBA Exception <%0> raised for transaction with id <%1>",
                one.toString(), m_tx_name
            );
            // OBJECT_NOT_EXIST means the transaction object no longer exists, so it is reported as
            // a state error rather than a system failure.
            throw new IllegalStateException();
        } catch (org.omg.CORBA.SystemException system) {
            m_per_orb_state.ots_logging2(
                (short) 32,
                229,
                "CORBA Exception <%0> raised for transaction with id <%1>",
                system.toString(),  m_tx_name
            );
            throw new SystemException();
        }
    }
    
    private Coordinator coord() throws Unavailable
    {
        if (m_coord == null) {
            // get_coordinator throws Unavailable when no coordinator can be supplied; m_coord then
            // stays null and the next call asks again.
            m_coord = m_control.get_coordinator();
        }
        return m_coord;
    }

    public boolean delistResource(XAResource xar, int flags) 
    throws IllegalStateException, SystemException
    {
        boolean result = false;
        // The resource manager matches the resource against this transaction by its otid.
        result = m_per_orb_state.getResourceManager().delistResource(xar,flags,otid());

        return result;
    }

    /**
     * Best-effort rollback on the error paths of rollback(); Unavailable and CORBA system
     * exceptions are ignored so the caller's original exception is thrown.
     */
    private void disassociate()
    {
        try {
            getControl().get_terminator().rollback();
        } catch (Unavailable unavailable) {
        } catch (org.omg.CORBA.SystemException system) {
        }
    }

    public boolean enlistResource(XAResource xar) throws 
        javax.transaction.RollbackException, 
        java.lang.IllegalStateException, 
        SystemException
    {
        boolean result = false;

        // check if the transaction context is valid.
        int status = getStatus();
        // Only an active transaction accepts new resources. For example, a transaction marked
        // rollback-only (STATUS_MARKED_ROLLBACK) or one that getStatus reports as
        // STATUS_NO_TRANSACTION fails here with IllegalStateException.
        if (status != javax.transaction.Status.STATUS_ACTIVE) {
            m_per_orb_state.ots_logging1(
                (short) 1,
                218,
                "InvalidTransactionException raised for transaction <%0>",
                 m_tx_name
            );
            throw new IllegalStateException();
        }

        try {
            // coord() runs while the arguments are built, so its Unavailable is the exception
            // caught below.
            result = m_per_orb_state.getResourceManager().enlistResource(xar, otid(), 
                     coord()
                 );
        } catch (Unavailable unavailable) {
             m_per_orb_state.ots_logging1(
                 (short) 32,
                 229,
                 "CORBA Exception <%0> raised",
                  unavailable.toString()
             );
             throw new SystemException();
         }

        return result;
    }

    public boolean equals (Object o)
    {
        boolean result = false;
        
        // instanceof is false for null, so equals(null) returns false.
        if (o instanceof JTATransactionImpl)
        {
            JTATransactionImpl ti = (JTATransactionImpl) o;
            // Two wrappers around different Control references are equal when their otids match.
            result = OTS_OTID_Utils.equals(otid(),ti.otid());
        }

        return result;
    }

    public Control getControl()
    {
        return m_control;
    }

    public int getStatus() throws SystemException
    {
        try {
            Status status = coord().get_status();
            // Each OTS status maps one to one to the JTA constant; any value outside the ten codes
            // raises SystemException.
            switch (status.value())
            {
                case Status._StatusActive:
                    return javax.transaction.Status.STATUS_ACTIVE;
                case Status._StatusMarkedRollback:
                    return javax.transaction.Status.STATUS_MARKED_ROLLBACK;
                case Status._StatusPrepared:
                    return javax.transaction.Status.STATUS_PREPARED;
                case Status._StatusCommitted:
                    return javax.transaction.Status.STATUS_COMMITTED;
                case Status._StatusRolledBack:
                    return javax.transaction.Status.STATUS_ROLLEDBACK;
                case Status._StatusUnknown:
                    return javax.transaction.Status.STATUS_UNKNOWN;
                case Status._StatusPreparing:
                    return javax.transaction.Status.STATUS_PREPARING;
                case Status._StatusCommitting:
                    return javax.transaction.Status.STATUS_COMMITTING;
                case Status._StatusRollingBack:
                    return javax.transaction.Status.STATUS_ROLLING_BACK;
                case Status._StatusNoTransaction:
                    return javax.transaction.Status.STATUS_NO_TRANSACTION;
                default:
                    throw new SystemException();
            }
        } catch (org.omg.CORBA.OBJECT_NOT_EXIST one_ne) {
            // A coordinator that no longer exists is reported as no transaction instead of an
            // error.
            return javax.transaction.Status.STATUS_NO_TRANSACTION;
        } catch (Unavailable un) {
            // Likewise, when the Control cannot supply a coordinator, the status is
            // STATUS_NO_TRANSACTION.
            return javax.transaction.Status.STATUS_NO_TRANSACTION;
        }
    }

    public int hashCode()
    {
        if (m_hash_code == 0) {
            // Uses the same otid that equals compares, so equal transactions get equal hash codes.
            m_hash_code = OTS_OTID_Utils.hashCode(otid());
        }
        return m_hash_code;
    }
    
    public otid_t otid()
    {
        if(m_otid == null) {
            try {
                // The otid comes from the coordinator's propagation context, under current.otid.
                m_otid = coord().get_txcontext().current.otid;
            } catch (Unavailable unavailable) {
                m_per_orb_state.ots_logging2(
                    (short) 32,
                    229,
                    "CORBA Exception <%0> raised for transaction with id <%1>",
                    unavailable.toString(),  m_tx_name
                );
            }
        }
        return m_otid;
    }

    public void registerSynchronization(Synchronization synchronization) 
    throws RollbackException, IllegalStateException, SystemException
    {
        try {
            // Create the synchronization servant
            JTASynchronizationImpl servant =
                new JTASynchronizationImpl(m_per_orb_state, synchronization);
            // Activate the servant.
            org.omg.CosTransactions.Synchronization cos_synchronization = servant.activate();

            // Register with the coordinator.
            coord().register_synchronization(cos_synchronization);
        } catch (Unavailable unavailable) {
            m_per_orb_state.ots_logging2(
                (short) 32,
                229,
                "CORBA Exception <%0> raised for transaction with id <%1>",
                unavailable.toString(),  m_tx_name
            );
            throw new SystemException();
        } catch (org.omg.CosTransactions.Inactive inactive) {
            m_per_orb_state.ots_logging2(
                (short) 32,
                229,
                "CORBA Exception <%0> raised for transaction with id <%1>",
                inactive.toString(),  m_tx_name
            );
            throw new IllegalStateException();
        } catch (org.omg.CosTransactions.SynchronizationUnavailable s) {
            m_per_orb_state.ots_logging2(
                (short) 1,
                229,
                "CORBA Exception <%0> raised for transaction with id <%1>",
                s.toString(),  m_tx_name
            );
            throw new SystemException();
        } catch (org.omg.CORBA.TRANSACTION_ROLLEDBACK tr) {
            m_per_orb_state.ots_logging2(
                (short) 1,
                229,
                "CORBA Exception <%0> raised for transaction with id <%1>",
                tr.toString(),  m_tx_name
            );
            // A rolled-back transaction makes registration fail with RollbackException.
            throw new RollbackException();
        } catch (org.omg.CORBA.OBJECT_NOT_EXIST ne) {
            m_per_orb_state.ots_logging2(
                (short) 1,
                229,
                "CORBA Exception <%0> raised for transaction with id <%1>",
                ne.toString(),  m_tx_name
            );
            throw new IllegalStateException();
        } catch (org.omg.CORBA.SystemException s) {
            m_per_orb_state.ots_logging2(
                (short) 32,
                229,
                "CORBA Exception <%0> raised for transaction with id <%1>",
                s.toString(),  m_tx_name
            );
            throw new SystemException();
        }
    }

    public void rollback() throws IllegalStateException, SystemException
    {
        try {
            // getControl() returns the same m_control used by commit().
            getControl().get_terminator().rollback();
            m_per_orb_state.ots_logging1(
                (short) 1,
                202,
                "Rolledback transaction <%0>",
                 m_tx_name
            );
        } catch (Unavailable unavailable) {
            m_per_orb_state.ots_logging2(
                (short) 32,
                229,
                "CORBA Exception <%0> raised for transaction with id <%1>",
                unavailable.toString(),  m_tx_name
            );
            // Each error path calls disassociate() before throwing. disassociate() ignores its own
            // CORBA errors, so the exception thrown here is the one the caller sees.
            disassociate();
            throw new SystemException();
        } catch (org.omg.CORBA.OBJECT_NOT_EXIST one) {
            m_per_orb_state.ots_logging2(
                (short) 1,
                229,
                "CORBA Exception <%0> raised for transaction with id <%1>",
                one.toString(),  m_tx_name
            );
            disassociate();
            throw new IllegalStateException();
        } catch (org.omg.CORBA.SystemException system) {
            m_per_orb_state.ots_logging2(
                (short) 32,
                229,
                "CORBA Exception <%0> raised for transaction with id <%1>",
                system.toString(),  m_tx_name
            );
            disassociate();
            throw new SystemException();
        }
    }

    public void setRollbackOnly() throws IllegalStateException, SystemException
    {
        try {
            // Inactive from rollback_only is reported as IllegalStateException.
            coord().rollback_only();
        } catch (Unavailable unavailable) {
            m_per_orb_state.ots_logging2(
                (short) 32,
                229,
                "CORBA Exception <%0> raised for transaction with id <%1>",
                unavailable.toString(),  m_tx_name
            );
            throw new SystemException();
        } catch (org.omg.CosTransactions.Inactive inactive) {
            m_per_orb_state.ots_logging2(
                (short) 32,
                229,
                "CORBA Exception <%0> raised for transaction with id <%1>",
                inactive.toString(),  m_tx_name
            );
            throw new IllegalStateException();
        } catch (org.omg.CORBA.OBJECT_NOT_EXIST one) {
            m_per_orb_state.ots_logging2(
                (short) 1,
                229,
                "CORBA Exception <%0> raised for transaction with id <%1>",
                one.toString(),  m_tx_name
            );
            throw new IllegalStateException();
        } catch (org.omg.CORBA.SystemException system) {
            m_per_orb_state.ots_logging2(
                (short) 32,
                229,
                "CORBA Exception <%0> raised for transaction with id <%1>",
                system.toString(),  m_tx_name
            );
            throw new SystemException();
        }
    }

    public String toString ()
    {
        if (m_tx_name == null) {
            // The name is built from the otid once and cached; every later log call in this class
            // uses it as the transaction name.
            m_tx_name = OTS_OTID_Utils.toString(otid());
        }
        return m_tx_name;
    }
}
