package com.gallerel.transaction.manager;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

import javax.naming.NamingException;
import javax.naming.Reference;
import javax.naming.Referenceable;
import javax.transaction.HeuristicMixedException;
import javax.transaction.HeuristicRollbackException;
import javax.transaction.InvalidTransactionException;
import javax.transaction.NotSupportedException;
import javax.transaction.RollbackException;
import javax.transaction.SystemException;
import javax.transaction.Transaction;
import javax.transaction.TransactionManager;

import org.omg.CORBA.LocalObject;
import org.omg.CORBA.OBJECT_NOT_EXIST;
import org.omg.CORBA.TRANSACTION_ROLLEDBACK;
import org.omg.CosTransactions.Control;
import org.omg.CosTransactions.HeuristicHazard;
import org.omg.CosTransactions.HeuristicMixed;
import org.omg.CosTransactions.InvalidControl;
import org.omg.CosTransactions.NoTransaction;
import org.omg.CosTransactions.SubtransactionsUnavailable;

/**
 * JTA TransactionManager layered over the OTS Current held in the per-ORB state. Every JTA call
 * maps onto a Current operation, and CORBA exceptions are translated into the JTA exception each
 * method declares.
 */
public class JTATransactionManagerImpl
    extends LocalObject
    implements TransactionManager, Serializable, Referenceable
{
    
    /**
     * The per-ORB state is the only link to the ORB. It is not serialized, so a deserialized
     * instance has it null.
     */
    public JTATransactionManagerImpl(final JTAManagerPerORBState per_orb_state)
    {
        m_per_orb_state = per_orb_state;
    }

    /**
     * <p>Implementation of the <code>javax.transaction.TransactionManager</code>
     * interface.</p>
     *
     * <p>Create a new transaction and associate it with the current
     * thread.</p>
     *
     * @exception NotSupportedException
     *     Thrown if the thread is already associated with a
     *     transaction and the Transaction Manager implementation does
     *     not support nested transactions.
     * @exception SystemException
     *     Thrown if the transaction manager encounters an unexpected
     *     error condition.
    */
    public void begin()
        throws NotSupportedException, SystemException
    {
	// The name is fetched before begin() only so that a failure can be logged with some name.
	// Passing true means a stale transaction found here is rolled back first, so begin can start a
	// fresh one.
	String name = getTxName(true);
        try {
	    m_per_orb_state.current().begin();
	    // The name is read again after begin so the log shows the new transaction rather than the
	    // previous or "unknown" one.
	    name = m_per_orb_state.current().get_transaction_name();

	    m_per_orb_state.ots_logging1((short)1,
                                         200,
                                         "Begun new transaction <%0>",
                                         name);

	} catch (SubtransactionsUnavailable sub) {
	    m_per_orb_state.ots_logging2((short)1,
                                         229,
                                         "CORBA Exception <%0> raised for transaction with id <%1>",
                                         sub.toString(),
                                         name);

	    // Nested begin is not supported by the Current, so JTA callers see NotSupportedException
	    // as the spec requires.
	    throw new NotSupportedException();

	} catch (org.omg.CORBA.SystemException system) {

	    system.printStackTrace();
	    m_per_orb_state.ots_logging2((short)32,
                                         229,
                                         "CORBA Exception <%0> raised for transaction with id <%1>",
                                         system.toString(),
                                         name);

	    throw new SystemException();
	}
    }

    /**
     * Wraps Class.forName so that a missing class surfaces as an Error instead of a checked
     * exception.
     */
    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    /**
     * <p>Implementation of the <code>javax.transaction.TransactionManager</code>
     * interface.</p>
     *
     * <p>Complete the transaction associated with the current
     * thread.  When this method completes, the thread is no longer
     * associated with a transaction.</p>
     *
     * @exception RollbackException
     *     Thrown when the transaction marked rollback only has been
     *     rolled back instead of committed.
     * @exception HeuristicMixedException
     *     Thrown when the OTS reports a heuristic mixed outcome or a heuristic hazard.
     * @exception HeuristicRollbackException
     *     Declared by the JTA interface.
     * @exception SecurityException
     *     Thrown when the thread is not allowed to commit the
     *     transaction.
     * @exception IllegalStateException
     *     Thrown when the thread is not associated with a
     *     transaction.
     * @exception SystemException
     *     Thrown if the transaction manager encounters an unexpected
     *     error condition.
    */
    public void commit()
        throws RollbackException, HeuristicMixedException,
        HeuristicRollbackException, SecurityException,
        IllegalStateException, SystemException
    {
	// Passing false means a dead transaction is not rolled back here; the OBJECT_NOT_EXIST handler
	// below does that instead, so it is never done twice.
	String name = getTxName(false);
        try {
	    // Passing true asks the OTS to report heuristic outcomes, which makes the HeuristicHazard
	    // and HeuristicMixed branches below reachable.
	    m_per_orb_state.current().commit(true);

	    m_per_orb_state.ots_logging1((short)1,
                                         201,
                                         "Committed transaction <%0>",
                                         name);

        } catch (NoTransaction nt) {

	    m_per_orb_state.ots_logging2((short)1,
                                         229,
                                         "CORBA Exception <%0> raised for transaction with id <%1>",
                                         nt.toString(),
                                         name);

	    throw new IllegalStateException();

	} catch (HeuristicHazard hazard) {

	    m_per_orb_state.ots_logging1((short)1,
                                         215,
                                         "HeuristicMixedException raised for transaction <%0>",
                                         name);

	    // After a heuristic outcome the thread may still hold the control, so it is cleared before
	    // throwing. This keeps the JTA rule that the thread has no transaction once commit
	    // completes.
	    disassociate();
	    throw new HeuristicMixedException();

	} catch (HeuristicMixed mixed) {

	    m_per_orb_state.ots_logging1((short)1,
                                         216,
                                         "HeuristicMixedException raised for transaction <%0>",
                                         name);

	    disassociate();
	    throw new HeuristicMixedException();

	} catch (TRANSACTION_ROLLEDBACK rollback) {

	    m_per_orb_state.ots_logging2((short)1,
                                         229,
                                         "CORBA Exception <%0> raised for transaction with id <%1>",
                                         rollback.toString(),
                                         name);

	    // The thread is cleared even on a rolled-back commit, so the next begin() on this thread
	    // does not fail as nested.
	    disassociate();
	    throw new RollbackException();

	} catch (OBJECT_NOT_EXIST one) {

	    m_per_orb_state.ots_logging2((short)1,
                                         229,
                                         "CORBA Exception <%0> raised for transaction with id <%1>",
                                         one.toString(),
                                         name);

	    disassociate();
	    throw new IllegalStateException();

	} catch (org.omg.CORBA.SystemException system) {

	    m_per_orb_state.ots_logging2((short)32,
                                         229,
                                         "CORBA Exception <%0> raised for transaction with id <%1>",
                                         system.toString(),
                                         name);
	    // No disassociate on a generic CORBA failure, so the thread stays associated and the
	    // outcome is unknown.
	    throw new SystemException();
	}
    }

    /**
     * helper method to disassociate the thread from the current
     * transaction by rolling it back.
     */
    private void disassociate()
    {
	// Rollback is the only way used here to drop the thread association. The catch makes it a
	// no-op when nothing is associated, so handlers may call it unconditionally.
	try {
	    m_per_orb_state.current().rollback();			
	} catch (NoTransaction nt) {
	    //no transaction associated, nothing to disassociate
	}
    }

    /**
     * <p>Return a Reference object representing the JTA Transaction
     * Manager.  This method is defined in the Referenceable
     * interface.</p>
     *
     * <p>The Reference object returned will reference the
     * JTATransactionManagerFactory.</p>
    */
    public Reference getReference() throws NamingException
    {
        // Lazily caches the factory class in a static field. Unsynchronized, so two threads may
        // both load it, which is harmless because they load the same class.
        Reference r = new Reference(getClass().getName(), 
				    (factoryClass != null ? factoryClass :
				     (factoryClass = loadClass("com.gallerel.transaction.manager.JTATransactionManagerFactory"))).getName(), 
				    null);
        return r;
    }

    /**
     * <p>Implementation of the <code>javax.transaction.TransactionManager</code>
     * interface.</p>
     *
     * <p>Get the status of the transaction associated with the
     * current thread.</p>
     *
     * @return 
     *     A value representing the status of the transaction
     *     associated with the current thread.
     *
     * @exception SystemException
     *     Thrown if the transaction manager encounters an unexpected
     *     error condition.
    */
    public int getStatus()
        throws SystemException
    {

        //OTS status values map one-to-one onto JTA status values;
        //6 means no transaction
        int current_status = 6;

        try {
	
	    // OTS Status ordinals are copied straight through as JTA Status ints. For example, OTS
	    // ordinal 6 (no transaction) becomes JTA 6 (STATUS_NO_TRANSACTION). Any ordinal above 9 is
	    // rejected as a SystemException.
	    switch (m_per_orb_state.current().get_status().value())  {

            case 0:
                current_status = 0;
                break;
            case 1:
                current_status = 1;
                break;
            case 2:
                current_status = 2;
                break;
            case 3:
                current_status = 3;
                break;
            case 4:
                current_status = 4;
                break;
            case 5:
                current_status = 5;
                break;
            case 6:
                current_status = 6;
                break;
            case 7:
                current_status = 7;
                break;
            case 8:
                current_status = 8;
                break;
            case 9:
                current_status = 9;
                break;
            default:
                // shouldn't happen
                throw new SystemException();
            }
	    //A transaction that no longer exists is treated as
	    //no transaction, which is the default
	} catch (OBJECT_NOT_EXIST one) {
        } catch (org.omg.CORBA.SystemException system) {
	    m_per_orb_state.ots_logging2((short)32,
                                         229,
                                         "CORBA Exception <%0> raised for transaction with id <%1>",
                                         system.toString(),
                                         "unknown");
	    throw new SystemException();
	}
	// Returns 6 when the transaction object is gone (OBJECT_NOT_EXIST), the same as having no
	// transaction.
	return current_status;
    }

    /**
     * <p>Implementation of the <code>javax.transaction.TransactionManager</code>
     * interface.</p>
     *
     * <p>Get the transaction object for the transaction associated
     * with the current thread.</p>
     * 
     * @return
     *     The transaction object that represents the transaction
     *     associated with the current thread.  A null value is
     *      returned if no transaction is associated with the thread.
     *
     * @exception SystemException
     *     Thrown if the transaction manager encounters an unexpected
     *     error condition.
    */
    public Transaction getTransaction() 
        throws SystemException
    {
	Transaction transaction = null;
        // A null control means no transaction, and null is returned without building a
        // JTATransactionImpl.
        Control control = m_per_orb_state.current().get_control();
	if (control != null) {
	    try {
		// The constructor contacts the control, so a dead transaction shows up here as
		// OBJECT_NOT_EXIST.
		transaction = new JTATransactionImpl(m_per_orb_state, control);
	    } catch (OBJECT_NOT_EXIST one) {
		//the underlying transaction no longer exists;
		//disassociate and let null be returned
		disassociate();
	    }catch (org.omg.CORBA.SystemException system) {
		m_per_orb_state.ots_logging2((short)32,
                                             229,
                                             "CORBA Exception <%0> raised for transaction with id <%1>",
                                             system.toString(),
                                             "unknown");
		throw new SystemException();
	    }
	} 
	return transaction;
    }

    /**
     * helper method to get the name of the current transaction for
     * logging.
     */
    private String getTxName(final boolean disassociate)
    {
	// "unknown" is also returned when lookup fails, so callers never log a null name.
	String name = "unknown";
	try {
	    name = m_per_orb_state.current().get_transaction_name();
	} catch (OBJECT_NOT_EXIST one) {
	    // Only begin() passes true, since it needs a clean thread. The other callers handle a dead
	    // transaction in their own OBJECT_NOT_EXIST branch.
	    if (disassociate) disassociate();
	} catch (org.omg.CORBA.SystemException se) {
	    m_per_orb_state.ots_logging1((short)1,
                                         229,
                                         "CORBA Exception <%0> raised",
                                         se.toString());
	}
	return name;
    }

    /**
     * <p>Nothing is read during deserialization.</p>
    */
    private void readObject(ObjectInputStream in)
        throws IOException, ClassNotFoundException
    {
    }
    
    /**
     * <p>Resume a suspended transaction.  The object passed to this
     * method must be of type JTATransactionImpl.</p>
     *
     * @param transaction
     *     A suspended transaction object.
     *
     * @exception InvalidTransactionException
     *     Thrown if the specified transaction is not a
     *     JTATransactionImpl or has no transaction.
     * @exception IllegalStateException
     *     Thrown if another transaction is already associated with 
     *     the thread.
     * @exception SystemException
     *     Thrown if the transaction manager encounters an unexpected
     *     error condition.
    */
    public void resume(Transaction transaction)
        throws InvalidTransactionException, IllegalStateException, SystemException 
    {
	//precondition: the context for the current execution thread
	//must not have an active tx associated with it.
	if (getStatus() != 6) {

	    m_per_orb_state.ots_logging1((short)1,
                                         218,
                                         "InvalidTransactionException raised for transaction <%0>",
                                         "unknown");

	    throw new IllegalStateException();
	}
	// The status check above must come first, so that resuming onto an occupied thread reports
	// IllegalStateException rather than the type or validity errors below.
	try {

	    // Only transactions created by this manager carry an OTS Control and otid that can be
	    // resumed.
	    if (!(transaction instanceof JTATransactionImpl)) {
		throw new InvalidTransactionException();

	    } else if (((JTATransactionImpl)transaction).getStatus() == 6) {

                m_per_orb_state.ots_logging1((short)1,
                                             229,
                                             "CORBA Exception <%0> raised for transaction with id <%1>",
                                             transaction.toString());

		throw new InvalidTransactionException();
	    }

            // The Current is resumed before the resource manager is told. If Current.resume fails
            // with InvalidControl, the resource manager is never touched.
            Control current_control = ((JTATransactionImpl)transaction).getControl();
                
            m_per_orb_state.current().resume(current_control);
	    m_per_orb_state.getResourceManager().resume(((JTATransactionImpl)transaction).otid());

	    m_per_orb_state.ots_logging1((short)1,
                                         204,
                                         "Resumed transaction <%0>",
                                         transaction.toString());

        } catch (InvalidControl invalid_control) {

	    m_per_orb_state.ots_logging2((short)32,
                                         229,
                                         "CORBA Exception <%0> raised for transaction with id <%1>",
                                         invalid_control.toString(),
                                         transaction.toString());

	    throw new InvalidTransactionException();

	} catch (OBJECT_NOT_EXIST one) {

	    m_per_orb_state.ots_logging2((short)1,
                                         229,
                                         "CORBA Exception <%0> raised for transaction with id <%1>",
                                         one.toString(),
                                         transaction.toString());

	    disassociate();
	    throw new SystemException();

	} catch (org.omg.CORBA.SystemException sys_ex) {

	    m_per_orb_state.ots_logging2((short)1,
                                         229,
                                         "CORBA Exception <%0> raised for transaction with id <%1>",
                                         sys_ex.toString(),
                                         transaction.toString());

	    throw new SystemException();

	} catch (SystemException sys) {
	    m_per_orb_state.ots_logging2((short)32,
                                         229,
                                         "CORBA Exception <%0> raised for transaction with id <%1>",
                                         sys.toString(),
                                         transaction.toString());

	    // Rethrows the SystemException raised by getStatus after logging it, keeping the original
	    // exception.
	    throw sys;
	}
    }

    /**
     * <p>Implementation of the <code>javax.transaction.TransactionManager</code>
     * interface.</p>
     *
     * <p>Roll back the transaction associated with the current
     * thread.</p>
     *
     * @exception IllegalStateException
     *     Thrown when the current thread is not associated with a
     *     transaction.
     * @exception SecurityException
     *     Thrown when the thread is not allowed to roll back the
     *     transaction.
     * @exception SystemException
     *     Thrown when the transaction manager encounters an
     *     unexpected error condition.
    */
    public void rollback()
        throws IllegalStateException, SecurityException, SystemException
    {
	String name = getTxName(false);
        try {
	    // No disassociate on NoTransaction, because there is nothing associated to clear.
	    m_per_orb_state.current().rollback();

	    m_per_orb_state.ots_logging1((short)1,
                                         202,
                                         "Rolledback transaction <%0>",
                                         name);

        } catch (NoTransaction nt) {

	    m_per_orb_state.ots_logging2((short)32,
                                         229,
                                         "CORBA Exception <%0> raised for transaction with id <%1>",
                                         nt.toString(),
                                         name);

	    throw new IllegalStateException();
        } catch (OBJECT_NOT_EXIST one) {

	    m_per_orb_state.ots_logging2((short)1,
                                         229,
                                         "CORBA Exception <%0> raised for transaction with id <%1>",
                                         one.toString(),
                                         name);

	    disassociate();
	    throw new IllegalStateException();

	} catch (org.omg.CORBA.SystemException system) {

	    m_per_orb_state.ots_logging2((short)32,
                                         229,
                                         "CORBA Exception <%0> raised for transaction with id <%1>",
                                         system.toString(),
                                         name);
	    throw new SystemException();
	}
    }

    /**
     * <p>Implementation of the <code>javax.transaction.TransactionManager</code>
     * interface.</p>
     *
     * <p>Modify the transaction associated with the current thread
     * such that the only possible outcome of the transaction is to
     * roll back.</p>
     *
     * @exception IllegalStateException
     *     Thrown when the thread is not associated with a
     *     transaction.
     * @exception SystemException
     *     Thrown when the transaction manager encounters an
     *      unexpected error condition.
    */
    public void setRollbackOnly()
        throws IllegalStateException, SystemException
    {
	String name = getTxName(false);
        try {
	    m_per_orb_state.current().rollback_only();

        } catch (NoTransaction nt) {

	    m_per_orb_state.ots_logging2((short)32,
                                         229,
                                         "CORBA Exception <%0> raised for transaction with id <%1>",
                                         nt.toString(),
                                         name);

	    throw new IllegalStateException();

	} catch (OBJECT_NOT_EXIST one) {

	    m_per_orb_state.ots_logging2((short)1,
                                         229,
                                         "CORBA Exception <%0> raised for transaction with id <%1>",
                                         one.toString(),
                                         name);

	    disassociate();
	    throw new IllegalStateException();

	} catch (org.omg.CORBA.SystemException system) {

	    m_per_orb_state.ots_logging2((short)32,
                                         229,
                                         "CORBA Exception <%0> raised for transaction with id <%1>",
                                         system.toString(),
                                         name);
	    throw new SystemException();
	}

    }
    /**
     * <p>Implementation of the <code>javax.transaction.TransactionManager</code>
     * interface.</p>
     * 
     * <p>Modify the timeout value that is associated with
     * transactions started by the current thread with the begin
     * method.</p>
     *
     * @param seconds
     *     The value of the timeout in seconds.
     *
     * @exception SystemException
     *     Thrown if the transaction manager encounters an unexpected
     *     error condition.
    */
    public void setTransactionTimeout(int seconds)
        throws SystemException
    {
	String name = getTxName(false);
        try {
	    // Applies to transactions begun later on this thread. A dead current transaction is still
	    // cleared and reported.
	    m_per_orb_state.current().set_timeout(seconds);
        } catch (OBJECT_NOT_EXIST one) {

	    m_per_orb_state.ots_logging2((short)1,
                                         229,
                                         "CORBA Exception <%0> raised for transaction with id <%1>",
                                         one.toString(),
                                         name);

	    disassociate();
	    throw new SystemException();

	} catch (org.omg.CORBA.SystemException se) {

	    m_per_orb_state.ots_logging2((short)32,
                                         229,
                                         "CORBA Exception <%0> raised for transaction with id <%1>",
                                         se.toString(),
                                         name);

	    throw new SystemException();
	}
    }

    /**
     * <p>Implementation of the <code>javax.transaction.TransactionManager</code>
     * interface.</p>
     *
     * <p>Suspend the transaction currently associated with the
     * thread.</p>
     * The method returns a transaction object that represents the
     * transaction context.  If no transaction is currently
     * associated with the thread, it returns a null reference.
     *
     * @exception SystemException
     *     Thrown when the transaction manager encounters an
     *     unexpected error condition.
    */
    public Transaction suspend()
        throws SystemException
    {
	JTATransactionImpl transaction = null;
	// With no transaction, null is returned without touching the resource manager, as the JTA
	// contract requires.
	if (getStatus() == 6) {
	    return transaction;
	}
        try {
	    // getTransaction can return null if the transaction vanished after the status check. The
	    // otid() call would then throw NullPointerException, which none of the handlers catch.
	    transaction = (JTATransactionImpl) getTransaction();
	    // The resource manager is told before the Current drops the context, while the otid is
	    // still reachable through the transaction.
	    m_per_orb_state.getResourceManager().suspend(transaction.otid());
	    m_per_orb_state.current().suspend();

	    m_per_orb_state.ots_logging1((short)1,
                                         203,
                                         "Suspended transaction <%0>",
                                         transaction.toString());

        } catch (OBJECT_NOT_EXIST one) {

	    m_per_orb_state.ots_logging1((short)1,
                                         229,
                                         "CORBA Exception <%0> raised",
                                         one.toString());

	    disassociate();
	    throw new SystemException();

	} catch (org.omg.CORBA.SystemException sys) {

	    m_per_orb_state.ots_logging1((short)32,
                                         229,
                                         "CORBA Exception <%0> raised",
                                         sys.toString());
	    // Unlike the other methods, the CORBA text is carried in the SystemException message.
	    throw new SystemException(sys.toString());
	}
	return transaction;
    }

    /**
     * <p>Nothing is written during serialization.</p>
    */
    private void writeObject(ObjectOutputStream out)
        throws IOException
    {
    }
    
    /**
     * Private per-ORB state associated with this instances of the JTA
     * transaction manager.
     */
    private JTAManagerPerORBState m_per_orb_state = null;

    static Class factoryClass;

} // JTATransactionManagerImpl
