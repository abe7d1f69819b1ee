package com.gallerel.corba.trading.trader;

import org.omg.CORBA.ORB;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.TypeCodePackage.BadKind;
import org.omg.CosTradingDynamic.DynamicPropHelper;

/**
 * Creates the trader's stores in one database directory (none: memory only). Every timeout
 * minutes a daemon thread compacts the journals of the stores that changed.
 */
final class DBManager_impl implements DBManager
{
    DBManager_impl(ORB orb, String dbdir, int timeout)
    {
        offerDB_ = new OfferDB_impl(orb, dbdir);
        typeDB_ = new TypeDB_impl(orb, dbdir);
        linkDB_ = new LinkDB_impl(orb, dbdir);
        attributeDB_ = new AttributeDB_impl(orb, dbdir);
        if (dbdir != null)
        {
            // timeout is in minutes and is multiplied as a long so large values do not overflow,
            // e.g. 60 gives 3,600,000 ms. A timeout of 0 makes wait(0) block until notified, so
            // compaction then never runs.
            final long interval = timeout * 60000L;
            compactor_ = new Thread("trader-db-compactor")
            {
                public void run()
                {
                    // The thread holds the manager's monitor for the whole loop. wait releases it,
                    // so shutdown() can take it and wake the thread. A shutdown that arrives
                    // during a compaction waits for the compaction to finish.
                    synchronized (DBManager_impl.this)
                    {
                        while (!shutdown_)
                        {
                            try
                            {
                                DBManager_impl.this.wait(interval);
                            }
                            catch (InterruptedException ex)
                            {
                                return;
                            }
                            // The wakeup may come from shutdown's notifyAll rather than the
                            // timeout, so the flag is read again before compacting.
                            if (!shutdown_)
                                compact();
                        }
                    }
                }
            };
            // Daemon, so the compactor never keeps the JVM alive on its own.
            compactor_.setDaemon(true);
            compactor_.start();
        }
    }

    public OfferDB getOfferDB() { return offerDB_; }
    public TypeDB getTypeDB() { return typeDB_; }
    public LinkDB getLinkDB() { return linkDB_; }
    public AttributeDB getAttributeDB() { return attributeDB_; }

    /**
     * Property names are identifiers: a letter, then letters, digits and underscores.
     */
    public boolean isPropertyNameValid(String name)
    {
        // Null and empty names are invalid. The first character must be a letter, so "_x" and "1x"
        // are rejected. Character.isLetter also accepts non-ASCII letters.
        if (name == null || name.length() == 0 || !Character.isLetter(name.charAt(0)))
            return false;
        for (int i = 1; i < name.length(); i++)
        {
            char c = name.charAt(i);
            if (!(Character.isLetterOrDigit(c) || c == '_'))
                return false;
        }
        return true;
    }

    /**
     * Policy names follow exactly the rules for property names.
     */
    public boolean isPolicyNameValid(String name)
    {
        return isPropertyNameValid(name);
    }

    /**
     * The types a constraint can work on: the basic types, strings, sequences and arrays of them,
     * and dynamic properties.
     */
    public boolean isPropertyTypeSupported(TypeCode tc)
    {
        // The checks run on the type that Value.getOrigType returns, not on tc as passed.
        TypeCode orig = Value.getOrigType(tc);
        if (orig.equivalent(DynamicPropHelper.type()))
            return true;
        switch (orig.kind().value())
        {
        case TCKind._tk_sequence:
        case TCKind._tk_array:
            try
            {
                return Value.toKind(orig.content_type()) != Value.KIND_ANY;
            }
            catch (BadKind ex)
            {
                return false;
            }
        default:
            return Value.toKind(orig) != Value.KIND_ANY;
        }
    }

    public boolean isPolicyTypeSupported(TypeCode tc)
    {
        return isPropertyTypeSupported(tc);
    }

    /**
     * Must hold the monitor for notifyAll. The flag is set first, so the woken compactor sees it
     * and leaves the loop.
     */
    public synchronized void shutdown()
    {
        shutdown_ = true;
        notifyAll();
    }

    /**
     * Runs with the manager's monitor held. Each store is write-locked on its own, so the four are
     * compacted one after another rather than as one snapshot. A failure in one store does not
     * stop the others.
     */
    private void compact()
    {
        AbstractDB_impl[] dbs = { (AbstractDB_impl)offerDB_, (AbstractDB_impl)typeDB_,
                                  (AbstractDB_impl)linkDB_, (AbstractDB_impl)attributeDB_ };
        for (int i = 0; i < dbs.length; i++)
        {
            dbs[i].begin(AbstractDB.WRITE);
            try
            {
                dbs[i].updateJournal();
            }
            catch (org.omg.CORBA.PERSIST_STORE ex)
            {
                // reported by the store; it goes on appending to the old journal
            }
            finally
            {
                // Releases the write lock even if updateJournal throws something other than
                // PERSIST_STORE.
                dbs[i].end();
            }
        }
    }

    private OfferDB offerDB_;
    private TypeDB typeDB_;
    private LinkDB linkDB_;
    private AttributeDB attributeDB_;
    private Thread compactor_;
    private boolean shutdown_ = false;
}
