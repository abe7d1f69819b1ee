package com.gallerel.corba.trading.trader;

import com.gallerel.corba.trading.trader.IT_TraderReplication.Replicator;
import com.gallerel.corba.trading.trader.IT_TraderReplication.ReplicatorHelper;

import org.omg.CORBA.Any;
import org.omg.CORBA.ORB;
import org.omg.CORBA.SystemException;

/**
 * Delivers replication items, in the order they were propagated, to another replica's
 * Replicator on a thread of its own, so the write that produced them need not wait for it.
 */
final class PropagationQueue extends Thread
{
    /**
     * The thread is not started here; the owner must call start.
     */
    PropagationQueue(ORB orb, String replicatorIOR)
    {
        super("trader-propagation");
        setDaemon(true);
        orb_ = orb;
        replicatorIOR_ = replicatorIOR;
    }

    void propagate(Any item)
    {
        queue_.enqueue(item);
    }

    void halt()
    {
        queue_.deactivate();
    }

    public void run()
    {
        Object item;
        // A null item from dequeue ends the thread; halt deactivates the queue.
        while ((item = queue_.dequeue()) != null)
        {
            try
            {
                // The reference is resolved on first use and again after every failure.
                if (replicator_ == null)
                    replicator_ = ReplicatorHelper.narrow(orb_.string_to_object(replicatorIOR_));
                replicator_.push((Any)item);
            }
            catch (SystemException ex)
            {
                // the replica is not reachable: it catches up through MasterPull when it
                // comes back
                replicator_ = null;
            }
        }
    }

    private ORB orb_;
    private String replicatorIOR_;
    private Replicator replicator_;
    private MessageQueue queue_ = new MessageQueue();
}
