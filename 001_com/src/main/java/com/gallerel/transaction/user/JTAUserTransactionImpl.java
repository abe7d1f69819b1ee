/*
 * Maps JTA UserTransaction calls onto the CORBA transaction Current held by a JTAUserPerORBState,
 * turning CORBA statuses and exceptions into their JTA counterparts. Each operation first reads
 * the transaction name through getTxName so that failures can be logged with it. It then calls the
 * Current, logs the outcome through the per-ORB state's ots_logging helpers, and throws the
 * matching JTA exception. After a heuristic or rolled-back commit, or when the Current reports the
 * transaction object as gone, disassociate rolls back to clear the thread's association.
 * getReference binds the object in JNDI by naming JTAUserTransactionFactory, which fetches the
 * "UserTransaction" initial reference from the ORB again.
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
import org.omg.CosTransactions.HeuristicHazard;
import org.omg.CosTransactions.HeuristicMixed;
import org.omg.CosTransactions.NoTransaction;
import org.omg.CosTransactions.SubtransactionsUnavailable;

public class JTAUserTransactionImpl extends LocalObject implements UserTransaction, Serializable, Referenceable
{

    //
    // C O N S T R U C T O R S
    //

    /**
     * <code>JTAUserTransactionImpl</code> constructor.
     * 
     * @param per_orb_state The per-ORB information for this
     * transaction user.
     */
    public JTAUserTransactionImpl(JTAUserPerORBState per_orb_state)
    { m_per_orb_state = per_orb_state; }

    //
    // D E F I N I T I O N   M E T H O D S
    //

    public void begin() throws NotSupportedException, SystemException
    {
	// Passing true makes a stale association, reported as OBJECT_NOT_EXIST, be cleared before
	// beginning. Otherwise begin would run with a dead transaction still attached to the thread.
	String name = getTxName(true);

	try {
	    // OTS raises SubtransactionsUnavailable when a transaction is already associated and
	    // nesting is unsupported. JTA reports that case as NotSupportedException.
	    m_per_orb_state.current().begin();

	    // The name is read again so the success log names the newly begun transaction rather than
	    // the "unknown" or earlier value.
	    name = m_per_orb_state.current().get_transaction_name();
	    m_per_orb_state.ots_logging1((short)1, 200, 
					 "Begun new transaction <%0>", name);
	} catch (SubtransactionsUnavailable sub) {
	    m_per_orb_state.ots_logging2((short)1,
					 229,
					 "CORBA Exception <%0> raised for transaction with id <%1>",
					 sub.toString(), name);
	    throw new NotSupportedException();
	} catch (org.omg.CORBA.SystemException system) {
	    // CORBA system errors are logged at level 32 and expected errors at level 1. Each is
	    // reported only if that bit is set in the "IT_JTA" mask; for example, a mask of 0x21
	    // reports both.
	    m_per_orb_state.ots_logging2((short)32, 
					 229, 
					 "CORBA Exception <%0> raised for transaction with id <%1>", 
					 system.toString(), name);
	    throw new SystemException();
	}
    }

    /**
     * Turns the checked ClassNotFoundException into an unchecked error, so the lookup can sit
     * inside the conditional expression in getReference.
     */
    static Class classForName(String className) {
	try {
	    return Class.forName(className);
	} catch (ClassNotFoundException forName) {
	    throw new NoClassDefFoundError(forName.getMessage());
	}
    }

    public void commit() throws RollbackException, HeuristicMixedException, HeuristicRollbackException,
	SecurityException, IllegalStateException, SystemException
    {
	// Passing false means a missing transaction here only leaves the name as "unknown". The commit
	// call itself then reports the error.
	String name = getTxName(false);

	try 
	{
	    // The true argument asks the Current to report heuristic outcomes as HeuristicHazard or
	    // HeuristicMixed instead of hiding them.
	    m_per_orb_state.current().commit(true);
	    m_per_orb_state.ots_logging1((short)1, 201, 
					 "Committed transaction <%0>", name);
	}
	catch (NoTransaction nt) 
	{
	    m_per_orb_state.ots_logging2((short)1,
					 229,
					 "CORBA Exception <%0> raised for transaction with id <%1>",
					 nt.toString(), name);
	    throw new IllegalStateException();
	}
	catch (HeuristicHazard hazard) 
	{
	    // HeuristicHazard and HeuristicMixed both become HeuristicMixedException. Only the log
	    // entry (215 versus 216) tells them apart.
	    m_per_orb_state.ots_logging1((short)1, 215, 
					 "HeuristicMixedException raised for transaction <%0>", name);

	    // Clears the thread's association so the next begin does not find the finished transaction
	    // still attached.
	    disassociate();

	    throw new HeuristicMixedException();
	}
	catch (HeuristicMixed mixed) 
	{
	    m_per_orb_state.ots_logging1((short)1, 216, 
					 "HeuristicMixedException raised for transaction <%0>", name);

	    disassociate();

	    throw new HeuristicMixedException();
	}
	catch (TRANSACTION_ROLLEDBACK rollback) 
	{
	    m_per_orb_state.ots_logging2((short)1,
					 229,
					 "CORBA Exception <%0> raised for transaction with id <%1>",
					 rollback.toString(), name);

	    // A transaction rolled back during commit becomes RollbackException, as JTA defines, after
	    // its association is cleared.
	    disassociate();

	    throw new RollbackException();
	}
	catch (OBJECT_NOT_EXIST one) 
	{
	    m_per_orb_state.ots_logging2((short)1,
					 229,
					 "CORBA Exception <%0> raised for transaction with id <%1>",
					 one.toString(), name);

	    disassociate();

	    throw new IllegalStateException();
	}
	catch (org.omg.CORBA.SystemException system) 
	{
	    // This generic handler must come after the TRANSACTION_ROLLEDBACK and OBJECT_NOT_EXIST
	    // handlers. Both are subclasses of it, and Java rejects a subclass catch placed after its
	    // superclass.
	    m_per_orb_state.ots_logging2((short)32, 229, 
					 "CORBA Exception <%0> raised for transaction with id <%1>", system.toString(), name);
	    throw new SystemException();
	}
    }

    /**
     * Rolls back whatever is associated with the thread. NoTransaction is ignored, so this can be
     * called when nothing is associated.
     */
    private void disassociate()
    {
	//
	// The transaction may already be gone; a missing transaction
	// is ignored.
	//
	try {
	    m_per_orb_state.current().rollback();
	} catch (NoTransaction transaction) {/* its already been rolled back */}
    }

    public Reference getReference() throws NamingException
    {
	// The factory location is null, so JTAUserTransactionFactory must be loadable from the naming
	// client's own classpath. The factory Class is cached in a static field on first use;
	// concurrent first calls only load the same class twice.
	Reference r = new Reference(getClass().getName(),
				    (jtaUserTransactionFactoryClass != null ? 
				     jtaUserTransactionFactoryClass : 
				     (jtaUserTransactionFactoryClass = 
                                      classForName("com.gallerel.transaction.user.JTAUserTransactionFactory"))).getName(),
				    null);
	
	return r;
    }

    public int getStatus() throws SystemException
    {
	int original_status;
	int current_status = Status.STATUS_NO_TRANSACTION;

	try {
	    // The switch turns OTS status codes into javax.transaction.Status constants one for one.
	    // Any code outside the ten listed throws javax.transaction.SystemException, which the
	    // CORBA catch clauses below do not intercept.
	    original_status = m_per_orb_state.current().get_status().value();

	    switch (original_status)
	    {
	    case org.omg.CosTransactions.Status._StatusActive:
		current_status = Status.STATUS_ACTIVE;
		break;
	    case org.omg.CosTransactions.Status._StatusMarkedRollback:
		current_status = Status.STATUS_MARKED_ROLLBACK;
		break;
	    case org.omg.CosTransactions.Status._StatusRolledBack:
		current_status = Status.STATUS_ROLLEDBACK;
		break;
	    case org.omg.CosTransactions.Status._StatusCommitted:
		current_status = Status.STATUS_COMMITTED;
		break;
	    case org.omg.CosTransactions.Status._StatusPrepared:
		current_status = Status.STATUS_PREPARED;
		break;
	    case org.omg.CosTransactions.Status._StatusNoTransaction:
		current_status = Status.STATUS_NO_TRANSACTION;
		break;
	    case org.omg.CosTransactions.Status._StatusPreparing:
		current_status = Status.STATUS_PREPARING;
		break;
	    case org.omg.CosTransactions.Status._StatusCommitting:
		current_status = Status.STATUS_COMMITTING;
		break;
	    case org.omg.CosTransactions.Status._StatusRollingBack:
		current_status = Status.STATUS_ROLLING_BACK;
		break;
	    case org.omg.CosTransactions.Status._StatusUnknown:
		current_status = Status.STATUS_UNKNOWN;
		break;
	    default :
		throw new SystemException();
	    }
	} catch (OBJECT_NOT_EXIST exist) {/* no transaction, current_status stays STATUS_NO_TRANSACTION */}
	  catch (org.omg.CORBA.SystemException system) {
	      m_per_orb_state.ots_logging2((short)32,
					 229,
					 "CORBA Exception <%0> raised for transaction with id <%1>",
					 system.toString(), "unknown");
	      throw new SystemException();
	  }

	// OBJECT_NOT_EXIST means the transaction object is gone. The preset STATUS_NO_TRANSACTION is
	// then returned instead of an error.
	return current_status;
    }

    /**
     * Returns "unknown" when the name cannot be read. Other CORBA errors are logged at level 1 and
     * are not rethrown, so callers always get a usable string.
     */
    private String getTxName(boolean disassociate)
    {
	String name = "unknown";

	try {
	    name = m_per_orb_state.current().get_transaction_name();
	} catch (OBJECT_NOT_EXIST exist) {
	    if (disassociate)
		disassociate();
	} catch (org.omg.CORBA.SystemException se) {
	    m_per_orb_state.ots_logging1((short)1, 
					 229, 
					 "CORBA Exception <%0> raised",
					 se.toString());
	}

	return name;
    }

    /**
     * Nothing is written or read, so the serialized form carries no per-ORB state.
     */
    private void readObject(ObjectInputStream in)
	throws IOException, ClassNotFoundException
    {}

    public void rollback() throws IllegalStateException, SecurityException, SystemException
    {
	String name = getTxName(false);

	try
	{
	    m_per_orb_state.current().rollback();
	    m_per_orb_state.ots_logging1((short)1, 202, 
					 "Rolledback transaction <%0>", name);

	} catch (NoTransaction nt) {
	    m_per_orb_state.ots_logging2((short)1,
					 229,
					 "CORBA Exception <%0> raised for transaction with id <%1>",
					 nt.toString(), name);
	    // Rollback with no associated transaction is a caller error in JTA, hence
	    // IllegalStateException.
	    throw new IllegalStateException();
	} catch (OBJECT_NOT_EXIST one) {
	    m_per_orb_state.ots_logging2((short)1,
					 229,
					 "CORBA Exception <%0> raised for transaction with id <%1>",
					 one.toString(), name);
	    disassociate();
	    throw new IllegalStateException();
	} catch (org.omg.CORBA.SystemException system) {
	    m_per_orb_state.ots_logging2((short)32, 229, 
					 "CORBA Exception <%0> raised for transaction with id <%1>", system.toString(), name);
	    throw new SystemException();
	}
    }

    public void setRollbackOnly() throws IllegalStateException, SystemException
    {
	String name = getTxName(false);

	try {
	    // This only marks the transaction; the outcome is decided at a later commit or rollback.
	    m_per_orb_state.current().rollback_only();
	} catch (NoTransaction nt) {
	    m_per_orb_state.ots_logging2((short)1,
					 229,
					 "CORBA Exception <%0> raised for transaction with id <%1>",
					 nt.toString(), name);
	    throw new IllegalStateException();
	} catch (OBJECT_NOT_EXIST one) {
	    m_per_orb_state.ots_logging2((short)1,
					 229,
					 "CORBA Exception <%0> raised for transaction with id <%1>",
					 one.toString(), name);
	    disassociate();
	    throw new IllegalStateException();
	} catch (org.omg.CORBA.SystemException system) {
	    m_per_orb_state.ots_logging2((short)32, 229, 
					 "CORBA Exception <%0> raised for transaction with id <%1>", system.toString(), name);
	    throw new SystemException();
	}
    }

    public void setTransactionTimeout(int timeout) throws SystemException
    {
	String name = getTxName(false);

	try {
	    // In OTS, set_timeout applies to transactions begun afterwards on this thread, not to one
	    // already running.
	    m_per_orb_state.current().set_timeout(timeout);
	} catch (OBJECT_NOT_EXIST one) {
	    m_per_orb_state.ots_logging2((short)1,
					 229,
					 "CORBA Exception <%0> raised for transaction with id <%1>",
					 one.toString(), name);
	    disassociate();
	    // Unlike the other operations, a vanished transaction here becomes SystemException rather
	    // than IllegalStateException.
	    throw new SystemException();
	} catch (org.omg.CORBA.SystemException se) {
	    m_per_orb_state.ots_logging2((short)32, 229, 
					 "CORBA Exception <%0> raised for transaction with id <%1>", se.toString(), name);
	    throw new SystemException();
	}
    }

    private void writeObject(ObjectOutputStream out)
	throws IOException
    {}

    //
    // P R I V A T E   A T T R I B U T E S
    //

    private JTAUserPerORBState m_per_orb_state = null;

    // Cached JTAUserTransactionFactory class used by getReference().
    static Class jtaUserTransactionFactoryClass;
}
