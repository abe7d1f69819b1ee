/*
 * Adapts a CORBA CosTransactions Current, reached through the shared JTAManagerPerORBState, to the
 * JTA TransactionManager interface. Each operation calls current() on that state and logs through
 * ots_logging1 or ots_logging2. It turns CosTransactions user exceptions and CORBA system
 * exceptions into JTA exceptions. When a call finds the associated transaction object gone
 * (OBJECT_NOT_EXIST), most paths call disassociate, which rolls back through Current to drop the
 * thread's association before the JTA exception is raised. suspend and resume also pass the
 * transaction's otid to the state's resource manager, and getReference lets the manager be bound
 * by name through a factory class.
 */
package com.gallerel.transaction.manager;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import javax.naming.NamingException;
import javax.naming.Reference;
import javax.naming.Referenceable;
import javax.transaction.Status;
import javax.transaction.SystemException;
import javax.transaction.Transaction;

import org.omg.CORBA.LocalObject;
import org.omg.CORBA.OBJECT_NOT_EXIST;
import org.omg.CORBA.TRANSACTION_ROLLEDBACK;
import org.omg.CosTransactions.Control;
import org.omg.CosTransactions.HeuristicHazard;
import org.omg.CosTransactions.HeuristicMixed;
import org.omg.CosTransactions.InvalidControl;
import org.omg.CosTransactions.NoTransaction;
import org.omg.CosTransactions.SubtransactionsUnavailable;

public class JTATransactionManagerImpl extends LocalObject
        implements
        javax.transaction.TransactionManager, java.io.Serializable,
        Referenceable {
    /**
     * Per-ORB state that supplies the Current, the logging calls and the resource manager; every
     * method dereferences it, so the constructor must receive a non-null value.
     */
    private JTAManagerPerORBState m_per_orb_state = null;
    /**
     * Cache for the factory Class named in getReference, filled by classForName on the first call
     * that finds it null.
     */
    static Class jtaTransactionManagerFactoryClass;

    public JTATransactionManagerImpl(JTAManagerPerORBState per_orb_state) {
        m_per_orb_state = per_orb_state;
    }

    public void begin() throws javax.transaction.NotSupportedException,
            javax.transaction.SystemException {
        // Read before begin, so it names any transaction already associated, or "unknown"; passing
        // true lets getTxName roll back an association whose transaction object no longer exists.
        String tx_id = getTxName(true);

        try {
            m_per_orb_state.current().begin();

            // Read again after begin so the success log names the new transaction, not the value
            // read earlier.
            tx_id = m_per_orb_state.current().get_transaction_name();

            m_per_orb_state.ots_logging1((short) 1,
                    200, "Begun new transaction <%0>",
                    tx_id);
        } catch (SubtransactionsUnavailable e) {
            // Current.begin raises SubtransactionsUnavailable when a transaction is already
            // associated and nesting is not supported; tx_id still holds that existing
            // transaction's name, and the JTA caller sees NotSupportedException.
            m_per_orb_state.ots_logging2((short) 1,
                    229,
                    "CORBA Exception <%0> raised for transaction with id <%1>",
                    e.toString(), tx_id);

            throw new javax.transaction.NotSupportedException();
        } catch (org.omg.CORBA.SystemException e) {
            e.printStackTrace();

            m_per_orb_state.ots_logging2((short) 32,
                    229,
                    "CORBA Exception <%0> raised for transaction with id <%1>",
                    e.toString(), tx_id);

            // A CORBA SystemException is unchecked and unrelated to
            // javax.transaction.SystemException, so it is converted; the new exception carries no
            // cause.
            throw new javax.transaction.SystemException();
        }
    }

    public void commit() throws javax.transaction.RollbackException,
            javax.transaction.HeuristicMixedException,
            javax.transaction.HeuristicRollbackException, SecurityException,
            IllegalStateException, javax.transaction.SystemException {
        // Passing false means a vanished transaction is not rolled back while the name is read;
        // the OBJECT_NOT_EXIST handler below deals with that case instead.
        String tx_id = getTxName(false);

        try {
            // The true argument asks for heuristic outcomes to be reported, which is what lets
            // HeuristicHazard and HeuristicMixed reach the handlers below.
            m_per_orb_state.current().commit(true);

            m_per_orb_state.ots_logging1((short) 1,
                    201,
                    "Committed transaction <%0>", tx_id);
        } catch (NoTransaction e) {
            m_per_orb_state.ots_logging2((short) 1,
                    229,
                    "CORBA Exception <%0> raised for transaction with id <%1>",
                    e.toString(), tx_id);

            // NoTransaction means no transaction is associated with the thread, which JTA reports
            // as IllegalStateException.
            throw new IllegalStateException();
        } catch (HeuristicHazard h) {
            m_per_orb_state.ots_logging1((short) 1,
                    215,
                    "HeuristicMixedException raised for transaction <%0>",
                    tx_id);

            // Both heuristic outcomes become HeuristicMixedException, but they are logged under
            // different message ids (215 here, 216 below), so the log still tells them apart.
            disassociate();

            throw new javax.transaction.HeuristicMixedException();
        } catch (HeuristicMixed m) {
            m_per_orb_state.ots_logging1((short) 1,
                    216,
                    "HeuristicMixedException raised for transaction <%0>",
                    tx_id);

            disassociate();

            throw new javax.transaction.HeuristicMixedException();
        } catch (TRANSACTION_ROLLEDBACK e) {
            m_per_orb_state.ots_logging2((short) 1,
                    229,
                    "CORBA Exception <%0> raised for transaction with id <%1>",
                    e.toString(), tx_id);

            // The association is cleared before RollbackException is raised; disassociate ignores
            // NoTransaction if nothing is left to roll back.
            disassociate();

            throw new javax.transaction.RollbackException();
        } catch (OBJECT_NOT_EXIST o) {
            m_per_orb_state.ots_logging2((short) 1,
                    229,
                    "CORBA Exception <%0> raised for transaction with id <%1>",
                    o.toString(), tx_id);

            // OBJECT_NOT_EXIST means the transaction object is gone, for example after an
            // out-of-band rollback; it is reported as IllegalStateException after the association
            // is dropped.
            disassociate();

            throw new IllegalStateException();
        } catch (org.omg.CORBA.SystemException e) {
            // TRANSACTION_ROLLEDBACK and OBJECT_NOT_EXIST are subclasses of
            // org.omg.CORBA.SystemException, so their handlers must stay above this general one or
            // the compiler rejects them as unreachable.
            m_per_orb_state.ots_logging2((short) 32,
                    229,
                    "CORBA Exception <%0> raised for transaction with id <%1>",
                    e.toString(), tx_id);

            throw new javax.transaction.SystemException();
        }
    }

    public int getStatus() throws javax.transaction.SystemException {
        // This default is also what is returned when OBJECT_NOT_EXIST is caught below, because
        // that handler leaves status unchanged.
        int status = javax.transaction.Status.STATUS_NO_TRANSACTION; // the
                                                                     // default

        try {
            // value() gives the int code of the CosTransactions Status enum, which the switch
            // matches against its _Status constants.
            int s = m_per_orb_state.current().get_status().value();

            // Each CosTransactions status maps to the JTA status of the same meaning; for example,
            // _StatusMarkedRollback becomes STATUS_MARKED_ROLLBACK.
            switch (s) {
            case org.omg.CosTransactions.Status._StatusActive: {
                status = Status.STATUS_ACTIVE;
                break;
            }
            case org.omg.CosTransactions.Status._StatusMarkedRollback: {
                status = Status.STATUS_MARKED_ROLLBACK;
                break;
            }
            case org.omg.CosTransactions.Status._StatusPrepared: {
                status = Status.STATUS_PREPARED;
                break;
            }
            case org.omg.CosTransactions.Status._StatusCommitted: {
                status = Status.STATUS_COMMITTED;
                break;
            }
            case org.omg.CosTransactions.Status._StatusRolledBack: {
                status = Status.STATUS_ROLLEDBACK;
                break;
            }
            case org.omg.CosTransactions.Status._StatusUnknown: {
                status = Status.STATUS_UNKNOWN;
                break;
            }
            case org.omg.CosTransactions.Status._StatusNoTransaction: {
                status = Status.STATUS_NO_TRANSACTION;
                break;
            }
            case org.omg.CosTransactions.Status._StatusPreparing: {
                status = Status.STATUS_PREPARING;
                break;
            }
            case org.omg.CosTransactions.Status._StatusCommitting: {
                status = Status.STATUS_COMMITTING;
                break;
            }
            case org.omg.CosTransactions.Status._StatusRollingBack: {
                status = Status.STATUS_ROLLING_BACK;
                break;
            }
            default:
                // An unrecognised code raises javax.transaction.SystemException, which is not a
                // CORBA exception, so the handlers below let it propagate.
                throw new javax.transaction.SystemException();
            }
        } catch (OBJECT_NOT_EXIST e) {
        } catch (org.omg.CORBA.SystemException e) {
            // OBJECT_NOT_EXIST is handled just above by falling through, so a vanished transaction
            // reads as STATUS_NO_TRANSACTION without any disassociation; other CORBA failures are
            // logged here with "unknown" because no name was read.
            m_per_orb_state.ots_logging2((short) 32,
                    229,
                    "CORBA Exception <%0> raised for transaction with id <%1>",
                    e.toString(), "unknown");

            throw new javax.transaction.SystemException();
        }

        return status;
    }

    public javax.transaction.Transaction getTransaction()
            throws javax.transaction.SystemException {
        JTATransactionImpl transaction = null;
        // get_control yields null when no transaction is associated, and the method then returns
        // null without building a wrapper.
        Control current_trans = m_per_orb_state.current().get_control();

        if (current_trans != null) {
            try {
                // If OBJECT_NOT_EXIST is thrown while the wrapper is built, the association is
                // dropped and null is returned instead of an exception.
                transaction = new JTATransactionImpl(m_per_orb_state,
                        current_trans);
            } catch (OBJECT_NOT_EXIST e) {
                // out of band rollback of the transaction
                disassociate();
            } catch (org.omg.CORBA.SystemException e) {
                m_per_orb_state.ots_logging2((short) 32,
                        229,
                        "CORBA Exception <%0> raised for transaction with id <%1>",
                        e.toString(), "unknown");

                throw new javax.transaction.SystemException();
            }
        }

        // Null covers two cases: no transaction is associated, or the associated transaction had
        // vanished.
        return transaction;
    }

    public void rollback() throws IllegalStateException, SecurityException,
            javax.transaction.SystemException {
        String tx_id = getTxName(false);

        try {
            m_per_orb_state.current().rollback();

            m_per_orb_state.ots_logging1((short) 1,
                    202,
                    "Rolledback transaction <%0>", tx_id);
        } catch (NoTransaction e) {
            m_per_orb_state.ots_logging2((short) 32,
                    229,
                    "CORBA Exception <%0> raised for transaction with id <%1>",
                    e.toString(), tx_id);

            // As in commit, having no associated transaction is reported as IllegalStateException.
            throw new IllegalStateException();
        } catch (OBJECT_NOT_EXIST o) {
            m_per_orb_state.ots_logging2((short) 1,
                    229,
                    "CORBA Exception <%0> raised for transaction with id <%1>",
                    o.toString(), tx_id);

            disassociate();

            throw new IllegalStateException();
        } catch (org.omg.CORBA.SystemException e) {
            m_per_orb_state.ots_logging2((short) 32,
                    229,
                    "CORBA Exception <%0> raised for transaction with id <%1>",
                    e.toString(), tx_id);

            throw new javax.transaction.SystemException();
        }
    }

    public void setRollbackOnly() throws IllegalStateException,
            javax.transaction.SystemException {
        String tx_id = getTxName(false);

        try {
            // rollback_only marks the associated transaction so that rollback is its only outcome;
            // unlike commit and rollback, success is not logged.
            m_per_orb_state.current().rollback_only();
        } catch (NoTransaction e) {
            m_per_orb_state.ots_logging2((short) 32,
                    229,
                    "CORBA Exception <%0> raised for transaction with id <%1>",
                    e.toString(), tx_id);

            throw new IllegalStateException();
        } catch (OBJECT_NOT_EXIST o) {
            m_per_orb_state.ots_logging2((short) 1,
                    229,
                    "CORBA Exception <%0> raised for transaction with id <%1>",
                    o.toString(), tx_id);

            disassociate();

            throw new IllegalStateException();
        } catch (org.omg.CORBA.SystemException e) {
            m_per_orb_state.ots_logging2((short) 32,
                    229,
                    "CORBA Exception <%0> raised for transaction with id <%1>",
                    e.toString(), tx_id);

            throw new javax.transaction.SystemException();
        }
    }

    public void setTransactionTimeout(int secs)
            throws javax.transaction.SystemException {
        String tx_id = getTxName(false);

        try {
            // Under OTS, set_timeout applies to transactions that this thread begins later through
            // Current, so no NoTransaction case arises here.
            m_per_orb_state.current().set_timeout(secs);
        } catch (OBJECT_NOT_EXIST o) {
            m_per_orb_state.ots_logging2((short) 1,
                    229,
                    "CORBA Exception <%0> raised for transaction with id <%1>",
                    o.toString(), tx_id);

            disassociate();

            // Here a vanished transaction object is reported as SystemException, whereas rollback
            // and setRollbackOnly report it as IllegalStateException.
            throw new javax.transaction.SystemException();
        } catch (org.omg.CORBA.SystemException e) {
            m_per_orb_state.ots_logging2((short) 32,
                    229,
                    "CORBA Exception <%0> raised for transaction with id <%1>",
                    e.toString(), tx_id);

            throw new javax.transaction.SystemException();
        }
    }

    public Transaction suspend() throws SystemException {
        JTATransactionImpl current_trans = null;

        // getStatus also reports no transaction when the transaction object is gone, so that case
        // returns null here too, with no resource-manager call.
        if (getStatus() == Status.STATUS_NO_TRANSACTION) {
            return null;
        } else {
            try {
                current_trans = (JTATransactionImpl) getTransaction();
                // The resource manager is told first, keyed by the transaction's otid, and only
                // then is the Current association suspended; resume does these steps in reverse
                // order.
                m_per_orb_state.getResourceManager().suspend(
                        current_trans.otid());
                m_per_orb_state.current().suspend();

                m_per_orb_state.ots_logging1((short) 1,
                        203,
                        "Suspended transaction <%0>", current_trans.toString());

                // The returned JTATransactionImpl is the handle a caller passes back to resume.
                return current_trans;
            } catch (OBJECT_NOT_EXIST o) {
                m_per_orb_state.ots_logging1((short) 1,
                        229,
                        "CORBA Exception <%0> raised", o.toString());

                disassociate();
                throw new javax.transaction.SystemException();
            } catch (org.omg.CORBA.SystemException e) {
                m_per_orb_state.ots_logging1((short) 32,
                        229,
                        "CORBA Exception <%0> raised", e.toString());

                // Unlike the other methods, this handler keeps the CORBA exception text as the
                // SystemException message.
                throw new javax.transaction.SystemException(e.toString());
            }
        }
    }

    public void resume(javax.transaction.Transaction tran)
            throws javax.transaction.InvalidTransactionException,
            IllegalStateException, SystemException {
        Control trans = null;

        // Resuming requires that the thread has no current transaction; otherwise the method logs
        // with name "unknown" and raises IllegalStateException.
        if (getStatus() != Status.STATUS_NO_TRANSACTION) {
            m_per_orb_state.ots_logging1((short) 1,
                    218,
                    "InvalidTransactionException raised for transaction <%0>",
                    "unknown");

            throw new IllegalStateException();
        } else {
            try {
                // Only a JTATransactionImpl supplies the Control and otid used below; any other
                // Transaction implementation is rejected as invalid.
                if (tran instanceof JTATransactionImpl) {
                    // A handle whose transaction reports no transaction is refused before the
                    // Current or the resource manager is touched.
                    if (((JTATransactionImpl) tran).getStatus() == javax.transaction.Status.STATUS_NO_TRANSACTION) {
                        m_per_orb_state.ots_logging1(
                                (short) 1,
                                229,
                                "CORBA Exception <%0> raised for transaction with id <%1>",
                                tran.toString());

                        throw new javax.transaction.InvalidTransactionException();
                    }

                    trans = ((JTATransactionImpl) tran).getControl();

                    // The Current is re-associated before the resource manager resumes the otid,
                    // the mirror of suspend.
                    m_per_orb_state.current().resume(trans);

                    m_per_orb_state.getResourceManager().resume(
                            ((JTATransactionImpl) tran).otid());

                    m_per_orb_state.ots_logging1((short) 1,
                            204,
                            "Resumed transaction <%0>", tran.toString());
                } else {
                    throw new javax.transaction.InvalidTransactionException();
                }
            } catch (InvalidControl e) {
                // Current.resume raises InvalidControl for a Control it cannot accept, and JTA
                // reports that as InvalidTransactionException.
                m_per_orb_state.ots_logging2((short) 32,
                        229,
                        "CORBA Exception <%0> raised for transaction with id <%1>",
                        e.toString(), tran.toString());

                throw new javax.transaction.InvalidTransactionException();
            } catch (OBJECT_NOT_EXIST o) {
                m_per_orb_state.ots_logging2((short) 1,
                        229,
                        "CORBA Exception <%0> raised for transaction with id <%1>",
                        o.toString(), tran.toString());

                disassociate();

                throw new javax.transaction.SystemException();
            } catch (org.omg.CORBA.SystemException e) {
                m_per_orb_state.ots_logging2(
                        (short) 1,
                        229,
                        "CORBA Exception <%0> raised for transaction with id <%1>",
                        e.toString(), tran.toString());

                throw new javax.transaction.SystemException();
            } catch (SystemException e) {
                // A javax.transaction.SystemException, such as one from the handle's getStatus, is
                // logged and rethrown unchanged; InvalidTransactionException is not a subclass of
                // it, so that exception passes through untouched.
                m_per_orb_state.ots_logging2((short) 32,
                        229,
                        "CORBA Exception <%0> raised for transaction with id <%1>",
                        e.toString(), tran.toString());

                throw e;
            }
        }
    }

    public Reference getReference() throws NamingException {
        // The Reference carries this class's name and the factory class's name, with a null
        // factory location; the factory Class is resolved once and then reused from the static
        // field.
        return new Reference(this.getClass().getName(),
                (jtaTransactionManagerFactoryClass == null ? (jtaTransactionManagerFactoryClass = classForName("com.gallerel.transaction.manager.JTATransactionManagerFactory"))
                        : jtaTransactionManagerFactoryClass).getName(), null);
    }

    /**
     * Writes nothing, not even the default fields, so m_per_orb_state is not part of the
     * serialized form.
     */
    private void writeObject(ObjectOutputStream output) throws IOException {
        return;
    }

    /**
     * Reads nothing back, matching writeObject, which wrote nothing.
     */
    private void readObject(ObjectInputStream input) throws IOException,
            ClassNotFoundException {
        return;
    }

    /**
     * Returns the associated transaction's name, or "unknown" if it cannot be read; with
     * disassociate true, OBJECT_NOT_EXIST also drops the association, and other CORBA failures are
     * logged rather than raised.
     */
    private String getTxName(boolean disassociate) {
        String tx_id = "unknown";

        try {
            tx_id = m_per_orb_state.current().get_transaction_name();

        } catch (OBJECT_NOT_EXIST o) {
            if (disassociate == true) {
                disassociate();
            }
        } catch (org.omg.CORBA.SystemException e) {
            m_per_orb_state.ots_logging1((short) 1,
                    229,
                    "CORBA Exception <%0> raised", e.toString());
        }

        return tx_id;
    }

    private void disassociate() {
        // Out of band rollback of currently associated transaction
        try {
            // Rolling back through Current ends the thread's association; NoTransaction only means
            // nothing was associated, so it is ignored.
            m_per_orb_state.current().rollback();
        } catch (NoTransaction n) {
            // Ignore exception
        }
    }

    // Loads a class by name, rethrowing a missing class as NoClassDefFoundError.
    static Class classForName(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException ex) {
            // Turning the checked exception into an Error lets getReference call this without
            // declaring it, so a missing factory class surfaces as NoClassDefFoundError.
            throw new NoClassDefFoundError(ex.getMessage());
        }
    }
}
