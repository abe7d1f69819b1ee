/*
 * Implements the JTA UserTransaction operations on top of the CosTransactions Current held by a
 * JTAUserPerORBState. Each begin, commit, rollback and setRollbackOnly call first asks
 * getStatus(), which translates the coordinator's CosTransactions status into a
 * javax.transaction.Status code and treats a missing control or coordinator as no transaction. The
 * call then goes to Current, and CORBA exceptions are turned into their JTA counterparts. When the
 * state's mask has bit 1 set, each failure and each begin or commit is reported to the event log,
 * with Any arguments built through the static JTAUserPerORBState.orb(). getReference() names
 * JTAUserTransactionFactory as the JNDI object factory for this class.
 */
package com.gallerel.transaction.user;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

import javax.naming.NamingException;
import javax.naming.Reference;
import javax.naming.Referenceable;
import javax.transaction.HeuristicMixedException;
import javax.transaction.HeuristicRollbackException;
import javax.transaction.NotSupportedException;
import javax.transaction.RollbackException;
import javax.transaction.Status;
import javax.transaction.SystemException;
import javax.transaction.UserTransaction;

import org.omg.CORBA.LocalObject;
import org.omg.CORBA.OBJECT_NOT_EXIST;
import org.omg.CORBA.TRANSACTION_ROLLEDBACK;
import org.omg.CosTransactions.ControlOperations;
import org.omg.CosTransactions.CoordinatorOperations;
import org.omg.CosTransactions.HeuristicHazard;
import org.omg.CosTransactions.HeuristicMixed;
import org.omg.CosTransactions.NoTransaction;
import org.omg.CosTransactions.SubtransactionsUnavailable;
import org.omg.CosTransactions.Unavailable;
import org.omg.CosTransactions.otid_t;

public class JTAUserTransactionImpl extends LocalObject implements UserTransaction, Serializable, Referenceable {

    /**
     * Every operation goes through this state for Current, the event log and the logging mask, so
     * it must not be null.
     */
    public JTAUserTransactionImpl(JTAUserPerORBState per_orb_state) {
        m_per_orb_state = per_orb_state;
    }

    /**
     * Any status other than STATUS_NO_TRANSACTION ends begin with NotSupportedException before
     * Current.begin is called. That includes STATUS_ACTIVE on a thread already in a transaction,
     * and also STATUS_MARKED_ROLLBACK or STATUS_COMMITTED.
     */
    public void begin() throws NotSupportedException, SystemException {
        if (getStatus() != Status.STATUS_NO_TRANSACTION) {
            if (m_per_orb_state.logging(1)) {
                org.omg.CORBA.Any _tmp_args[] = new org.omg.CORBA.Any[1];
                _tmp_args[0] = JTAUserPerORBState.orb().create_any();
                _tmp_args[0].insert_string("unknown");
                // No transaction name is looked up on this path, so the message argument is the
                // literal "unknown".
                m_per_orb_state.event_log().report_message("IT_JTA", 218,
                                (short) 16, "InvalidTransactionException raised for transaction <%0>", _tmp_args);
            }
            throw new NotSupportedException();
        }

        try {
            // Creates a new transaction and associates it with the calling thread; the later
            // current() calls in this block see that transaction.
            m_per_orb_state.current().begin();

            // obtain the otid of the new transaction
            ControlOperations coc = m_per_orb_state.current().get_control();
            CoordinatorOperations coo = coc.get_coordinator();
            otid_t otid = coo.get_txcontext().current.otid;

            // The name is read from Current after begin, so the log names the transaction that was
            // just created.
            if (m_per_orb_state.logging(1)) {
                org.omg.CORBA.Any _tmp_args[] = new org.omg.CORBA.Any[1];
                _tmp_args[0] = JTAUserPerORBState.orb().create_any();
                _tmp_args[0].insert_string(m_per_orb_state.current().get_transaction_name());
                m_per_orb_state.event_log().report_message("IT_JTA", 200,
                                (short) 1, "Begun new transaction <%0>", _tmp_args);
            }

        } catch (Unavailable e) {
            if (m_per_orb_state.logging(1)) {
                org.omg.CORBA.Any _tmp_args[] = new org.omg.CORBA.Any[2];
                _tmp_args[0] = JTAUserPerORBState.orb().create_any();
                _tmp_args[0].insert_string(e.toString());
                _tmp_args[1] = JTAUserPerORBState.orb().create_any();
                _tmp_args[1].insert_string("Active Transaction");
                m_per_orb_state.event_log().report_message("IT_JTA",
                                224,
                                (short) 16, "CORBA Exception <%0> raised for transaction with id <%1>",
                                _tmp_args);
            }
            // Unavailable here comes from the control or coordinator lookup after begin. It
            // surfaces as SystemException carrying the CORBA exception text.
            throw new SystemException(e.toString());
        } catch (SubtransactionsUnavailable e2) {
            if (m_per_orb_state.logging(1)) {
                org.omg.CORBA.Any _tmp_args[] = new org.omg.CORBA.Any[2];
                _tmp_args[0] = JTAUserPerORBState.orb().create_any();
                _tmp_args[0].insert_string(e2.toString());
                _tmp_args[1] = JTAUserPerORBState.orb().create_any();
                _tmp_args[1].insert_string("Active Transaction");
                m_per_orb_state.event_log().report_message("IT_JTA",
                                224,
                                (short) 16, "CORBA Exception <%0> raised for transaction with id <%1>",
                                _tmp_args);
            }
            // SubtransactionsUnavailable from Current.begin gets the same NotSupportedException as
            // the status check above, so callers see one exception for "already in a transaction".
            throw new NotSupportedException();
        }

    }

    /**
     * Turns the checked ClassNotFoundException into NoClassDefFoundError, an Error, so
     * getReference() need declare only NamingException.
     */
    static Class classForName(String className)
    {
       try {
          return Class.forName(className);
       } catch (ClassNotFoundException e) {
          throw new NoClassDefFoundError(e.getMessage());
       }
    }

    public void commit() throws RollbackException, HeuristicMixedException, HeuristicRollbackException, SecurityException,
                    IllegalStateException, SystemException {

        // Only STATUS_NO_TRANSACTION is refused here. Any other status, including
        // STATUS_MARKED_ROLLBACK, goes on to Current.commit, and the handlers below translate the
        // outcome.
        int status = getStatus();

        if (status == Status.STATUS_NO_TRANSACTION) {
            if (m_per_orb_state.logging(1)) {
                org.omg.CORBA.Any _tmp_args[] = new org.omg.CORBA.Any[1];
                _tmp_args[0] = JTAUserPerORBState.orb().create_any();
                _tmp_args[0].insert_string("unknown");
                m_per_orb_state.event_log().report_message("IT_JTA", 218,
                                (short) 16, "InvalidTransactionException raised for transaction <%0>", _tmp_args);
            }
            throw new IllegalStateException();
        }

        String transId = null;
        try {
            // Taken before commit so the handlers below can name the transaction once commit has
            // ended it. If this call itself throws, transId stays null and the handlers log null.
            transId = m_per_orb_state.current().get_transaction_name();
            
            // This message is written before commit(true) runs, so it appears in the log even when
            // the commit then throws one of the exceptions below.
            if (m_per_orb_state.logging(1)) {
                org.omg.CORBA.Any _tmp_args[] = new org.omg.CORBA.Any[1];
                _tmp_args[0] = JTAUserPerORBState.orb().create_any();
                _tmp_args[0].insert_string(transId);
                m_per_orb_state.event_log().report_message("IT_JTA", 201,
                        (short) 1, "Committed transaction <%0>", _tmp_args);
            }
            // The true argument is report_heuristics, which lets HeuristicMixed and
            // HeuristicHazard reach the handlers below instead of being left unreported.
            m_per_orb_state.current().commit(true);
            
        } catch (NoTransaction e) {
            if (m_per_orb_state.logging(1)) {
                org.omg.CORBA.Any _tmp_args[] = new org.omg.CORBA.Any[2];
                _tmp_args[0] = JTAUserPerORBState.orb().create_any();
                _tmp_args[0].insert_string(e.toString());
                _tmp_args[1] = JTAUserPerORBState.orb().create_any();
                _tmp_args[1].insert_string(transId);
                m_per_orb_state.event_log().report_message("IT_JTA",
                                224,
                                (short) 16, "CORBA Exception <%0> raised for transaction with id <%1>",
                                _tmp_args);
            }
            // Reached when no transaction is associated with the thread by the time Current acts,
            // even though getStatus() saw one.
            throw new IllegalStateException();
        } catch (HeuristicHazard e) {
            if (m_per_orb_state.logging(1)) {
                org.omg.CORBA.Any _tmp_args[] = new org.omg.CORBA.Any[1];
                _tmp_args[0] = JTAUserPerORBState.orb().create_any();
                _tmp_args[0].insert_string(transId);
                m_per_orb_state.event_log().report_message("IT_JTA",
                                215,
                                (short) 16, "HeuristicMixedException raised for transaction <%0>",
                                _tmp_args);
            }
            // JTA has no hazard exception, so HeuristicHazard maps to HeuristicMixedException.
            throw new HeuristicMixedException();
        } catch (HeuristicMixed e2) {
            if (m_per_orb_state.logging(1)) {
                org.omg.CORBA.Any _tmp_args[] = new org.omg.CORBA.Any[1];
                _tmp_args[0] = JTAUserPerORBState.orb().create_any();
                _tmp_args[0].insert_string(transId);
                m_per_orb_state.event_log().report_message("IT_JTA",
                        216, (short) 16,
                        "HeuristicMixedException raised for transaction <%0>", _tmp_args);
            }
            // Both HeuristicMixed and HeuristicHazard end as HeuristicMixedException, so callers
            // cannot tell the two apart; only the log message id (216 versus 215) differs.
            throw new HeuristicMixedException();
        } catch (TRANSACTION_ROLLEDBACK e3) {
            if (m_per_orb_state.logging(1)) {
                org.omg.CORBA.Any _tmp_args[] = new org.omg.CORBA.Any[2];
                _tmp_args[0] = JTAUserPerORBState.orb().create_any();
                _tmp_args[0].insert_string(e3.toString());
                _tmp_args[1] = JTAUserPerORBState.orb().create_any();
                _tmp_args[1].insert_string(transId);
                m_per_orb_state.event_log().report_message("IT_JTA",
                                224,
                                (short) 16, "CORBA Exception <%0> raised for transaction with id <%1>",
                                _tmp_args);
            }
            // This handler comes before the general org.omg.CORBA.SystemException handler because
            // TRANSACTION_ROLLEDBACK is a subclass of it. In the other order Java rejects the
            // unreachable catch, and a rollback would no longer map to RollbackException.
            throw new RollbackException();
        } catch (org.omg.CORBA.SystemException e4) {
            if (m_per_orb_state.logging(1)) {
                org.omg.CORBA.Any _tmp_args[] = new org.omg.CORBA.Any[2];
                _tmp_args[0] = JTAUserPerORBState.orb().create_any();
                _tmp_args[0].insert_string(e4.toString());
                _tmp_args[1] = JTAUserPerORBState.orb().create_any();
                _tmp_args[1].insert_string(transId);
                m_per_orb_state.event_log().report_message("IT_JTA",
                                224,
                                (short) 16, "CORBA Exception <%0> raised for transaction with id <%1>",
                                _tmp_args);
            }
            // Any other CORBA system exception becomes a javax.transaction.SystemException
            // carrying the CORBA exception's text.
            throw new SystemException(e4.toString());
        }
    }

    public Reference getReference() throws NamingException {
       // The factory Class is looked up once and kept in the static field, so later calls from any
       // instance reuse it.
       if (jtaUserTransactionFactoryClass == null) {
          jtaUserTransactionFactoryClass = classForName("com.gallerel.transaction.user.JTAUserTransactionFactory");
       }

       // The Reference records this object's class name and the factory class name. The null
       // factory location means JNDI loads the factory from the local class path. No RefAddr is
       // added, so no state of this object travels in the reference.
       Reference jtaUserTransactionFactory = new Reference(getClass().getName()
          ,jtaUserTransactionFactoryClass.getName(), null);

       return jtaUserTransactionFactory;
    }

    /**
     * STATUS_NO_TRANSACTION stays the result when get_control returns null, which is the case for
     * a thread with no associated transaction.
     */
    public int getStatus() throws SystemException {
        int status = Status.STATUS_NO_TRANSACTION;

        try {
            ControlOperations cc = m_per_orb_state.current().get_control();
            if (cc != null) {
                // got a control, but what about the coordinator?
                CoordinatorOperations coc = cc.get_coordinator();
                if (coc == null) {
                    return Status.STATUS_NO_TRANSACTION;
                }

                // Each CosTransactions status maps to the JTA constant of the same meaning; for
                // example, _StatusMarkedRollback gives STATUS_MARKED_ROLLBACK and _StatusPreparing
                // gives STATUS_PREPARING.
                switch (coc.get_status().value()) {
                case org.omg.CosTransactions.Status._StatusActive:
                    status = Status.STATUS_ACTIVE;
                    break;
                case org.omg.CosTransactions.Status._StatusMarkedRollback:
                    status = Status.STATUS_MARKED_ROLLBACK;
                    break;
                case org.omg.CosTransactions.Status._StatusPrepared:
                    status = Status.STATUS_PREPARED;
                    break;
                case org.omg.CosTransactions.Status._StatusCommitted:
                    status = Status.STATUS_COMMITTED;
                    break;
                case org.omg.CosTransactions.Status._StatusRolledBack:
                    status = Status.STATUS_ROLLEDBACK;
                    break;
                case org.omg.CosTransactions.Status._StatusUnknown:
                    status = Status.STATUS_UNKNOWN;
                    break;
                case org.omg.CosTransactions.Status._StatusNoTransaction:
                    status = Status.STATUS_NO_TRANSACTION;
                    break;
                case org.omg.CosTransactions.Status._StatusPreparing:
                    status = Status.STATUS_PREPARING;
                    break;
                case org.omg.CosTransactions.Status._StatusCommitting:
                    status = Status.STATUS_COMMITTING;
                    break;
                case org.omg.CosTransactions.Status._StatusRollingBack:
                    status = Status.STATUS_ROLLING_BACK;
                    break;
                // A value not listed above ends the call with a SystemException that has no
                // message, instead of returning a guessed status.
                default:
                    // throw something, should never happen!
                    throw new SystemException();
                }
            }
        } catch (OBJECT_NOT_EXIST e) {
            // the transaction has probably timed out; call rollback to get
            // the transaction in a consistent state
            try {
                // Rollback is called only to end the thread's association with the dead
                // transaction, and NoTransaction is ignored. Because the result is then
                // STATUS_NO_TRANSACTION, begin can start afresh, while commit, rollback and
                // setRollbackOnly throw IllegalStateException.
                m_per_orb_state.current().rollback();
            } catch (NoTransaction e2) {
                // thrown if no transaction is in progress - this is OK
            }
            status = Status.STATUS_NO_TRANSACTION;
        } catch (Unavailable e2) {
            // no coordinator available; call rollback to get the transaction
            // in a consistent state
            try {
                // Handled the same way as OBJECT_NOT_EXIST above: get_coordinator's Unavailable is
                // cleaned up with a rollback and reported as STATUS_NO_TRANSACTION.
                m_per_orb_state.current().rollback();
            } catch (NoTransaction e3) {
                // thrown if no transaction is in progress - this is OK
            }
            status = Status.STATUS_NO_TRANSACTION;
        }

        return status;
    }

    /**
     * Paired with writeObject, which writes nothing, so the stream carries no field data for this
     * class and this method has nothing to read.
     */
    private void readObject(ObjectInputStream s) throws IOException, ClassNotFoundException {

    }

    /**
     * Uses the same STATUS_NO_TRANSACTION guard as commit and setRollbackOnly, so a transaction
     * that timed out and was cleaned up by getStatus() is refused with IllegalStateException.
     */
    public void rollback() throws IllegalStateException, SecurityException, SystemException {

        if (getStatus() == Status.STATUS_NO_TRANSACTION) {
            if (m_per_orb_state.logging(1)) {
                org.omg.CORBA.Any _tmp_args[] = new org.omg.CORBA.Any[1];
                _tmp_args[0] = JTAUserPerORBState.orb().create_any();
                _tmp_args[0].insert_string("unknown");
                m_per_orb_state.event_log().report_message("IT_JTA", 218,
                                (short) 16, "InvalidTransactionException raised for transaction <%0>", _tmp_args);
            }
            // tx has timed out, or not started
            throw new IllegalStateException();

        } else {
            String transId = null;
            try {
                // Read first so the SystemException handler can log which transaction failed.
                // After Current.rollback the thread is no longer associated with it.
                transId = m_per_orb_state.current().get_transaction_name();
                m_per_orb_state.current().rollback();
            } catch (NoTransaction e) {
                if (m_per_orb_state.logging(1)) {
                    org.omg.CORBA.Any _tmp_args[] = new org.omg.CORBA.Any[2];
                    _tmp_args[0] = JTAUserPerORBState.orb().create_any();
                    _tmp_args[0].insert_string(e.toString());
                    _tmp_args[1] = JTAUserPerORBState.orb().create_any();
                    _tmp_args[1].insert_string("name");
                    m_per_orb_state.event_log().report_message("IT_JTA",
                                    224,
                                    (short) 16, "CORBA Exception <%0> raised for transaction with id <%1>",
                                    _tmp_args);
                }
                // NoTransaction here means the transaction was gone by the time Current acted,
                // even though getStatus() had seen one.
                throw new IllegalStateException(e.toString());
            } catch (org.omg.CORBA.SystemException e2) {
                if (m_per_orb_state.logging(1)) {
                    org.omg.CORBA.Any _tmp_args[] = new org.omg.CORBA.Any[2];
                    _tmp_args[0] = JTAUserPerORBState.orb().create_any();
                    _tmp_args[0].insert_string(e2.toString());
                    _tmp_args[1] = JTAUserPerORBState.orb().create_any();
                    _tmp_args[1].insert_string(transId);
                    m_per_orb_state.event_log().report_message("IT_JTA",
                                    224,
                                    (short) 16, "CORBA Exception <%0> raised for transaction with id <%1>",
                                    _tmp_args);
                }
                throw new SystemException(e2.toString());
            }
        }

    }

    /**
     * Marks the transaction so that its only possible outcome is rollback. getStatus() then
     * reports STATUS_MARKED_ROLLBACK, begin is refused, and commit still reaches Current.commit.
     */
    public void setRollbackOnly() throws IllegalStateException, SystemException {
        if (getStatus() == Status.STATUS_NO_TRANSACTION) {
            if (m_per_orb_state.logging(1)) {
                org.omg.CORBA.Any _tmp_args[] = new org.omg.CORBA.Any[1];
                _tmp_args[0] = JTAUserPerORBState.orb().create_any();
                _tmp_args[0].insert_string("unknown");
                m_per_orb_state.event_log().report_message("IT_JTA", 218,
                                (short) 16, "InvalidTransactionException raised for transaction <%0>", _tmp_args);
            }
            // tx has timed out, or not started
            throw new IllegalStateException();

        } else {
            String transId = null;
            try {
                // Taken before rollback_only so the handlers below can log the transaction's name;
                // it stays null if this lookup throws.
                transId = m_per_orb_state.current().get_transaction_name();
                m_per_orb_state.current().rollback_only();
            } catch (NoTransaction e) {
                if (m_per_orb_state.logging(1)) {
                    org.omg.CORBA.Any _tmp_args[] = new org.omg.CORBA.Any[2];
                    _tmp_args[0] = JTAUserPerORBState.orb().create_any();
                    _tmp_args[0].insert_string(e.toString());
                    _tmp_args[1] = JTAUserPerORBState.orb().create_any();
                    _tmp_args[1].insert_string(transId);
                    m_per_orb_state.event_log().report_message("IT_JTA",
                                    224,
                                    (short) 16, "CORBA Exception <%0> raised for transaction with id <%1>",
                                    _tmp_args);
                }
                throw new IllegalStateException(e.toString());
            } catch (org.omg.CORBA.SystemException e2) {
                if (m_per_orb_state.logging(1)) {
                    org.omg.CORBA.Any _tmp_args[] = new org.omg.CORBA.Any[2];
                    _tmp_args[0] = JTAUserPerORBState.orb().create_any();
                    _tmp_args[0].insert_string(e2.toString());
                    _tmp_args[1] = JTAUserPerORBState.orb().create_any();
                    _tmp_args[1].insert_string(transId);
                    m_per_orb_state.event_log().report_message("IT_JTA",
                                    224,
                                    (short) 16, "CORBA Exception <%0> raised for transaction with id <%1>",
                                    _tmp_args);
                }
                throw new SystemException(e2.toString());
            }
        }
    }

    /**
     * There is no status check here; the value goes straight to Current.set_timeout, which in
     * CosTransactions applies to transactions the thread begins afterwards. Only CORBA system
     * exceptions are caught, and they are logged with the literal "unknown" because no name is
     * looked up.
     */
    public void setTransactionTimeout(int seconds) throws SystemException {
        try {
            m_per_orb_state.current().set_timeout(seconds);
        } catch (org.omg.CORBA.SystemException e2) {
            if (m_per_orb_state.logging(1)) {
                org.omg.CORBA.Any _tmp_args[] = new org.omg.CORBA.Any[2];
                _tmp_args[0] = JTAUserPerORBState.orb().create_any();
                _tmp_args[0].insert_string(e2.toString());
                _tmp_args[1] = JTAUserPerORBState.orb().create_any();
                _tmp_args[1].insert_string("unknown");
                m_per_orb_state.event_log().report_message("IT_JTA",
                                224,
                                (short) 16, "CORBA Exception <%0> raised for transaction with id <%1>",
                                _tmp_args);
            }
            throw new SystemException(e2.toString());
        }

    }

    /**
     * Writes no fields, so serializing this object records nothing from it.
     */
    private void writeObject(ObjectOutputStream s) throws IOException {

    }

    /**
     * Set only by the constructor. All access to Current, the event log and the logging mask goes
     * through this field.
     */
    private JTAUserPerORBState m_per_orb_state = null;
    /**
     * Package-visible and shared by all instances; getReference() fills it on first use.
     */
    static Class jtaUserTransactionFactoryClass;
}
