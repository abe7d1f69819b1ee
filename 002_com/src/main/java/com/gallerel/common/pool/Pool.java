package com.gallerel.common.pool;

import com.gallerel.common.i18n.ProductException;

import java.util.ArrayList;
import java.util.LinkedList;

/**
 * A bounded pool of reusable objects. <code>allObjects</code> holds every
 * object the pool created and still owns, <code>getInternal</code> hands out
 * an idle one (creating one while fewer than the maximum exist, else waiting
 * for one to come back), <code>putInternal</code> returns it.
 */
public abstract class Pool
{
    /**
     * idleObjects only takes objects listed here.
     */
    protected final ArrayList allObjects = new ArrayList();
    protected final LinkedList idleObjects = new LinkedList();

    private final int m_wait_millis;
    private final int m_min_size;
    private final int m_max_size;
    private final boolean m_block;
    private final boolean m_release_on_drain;

    /**
     * @param wait_millis       longest wait for an idle object when blocking (0: no limit)
     * @param grow_step         objects created at once when the pool grows (at least one)
     * @param min_size          objects kept by <code>realignPool</code>
     * @param max_size          most objects the pool creates (0 or less: no limit)
     * @param block             wait for an idle object when all are in use, else create one more
     * @param release_on_drain  <code>drain</code> calls <code>release</code> on each object
     * @param fifo              idle objects are handed out oldest first
     */
    public Pool(int wait_millis, int grow_step, int min_size, int max_size,
                boolean block, boolean release_on_drain, boolean fifo)
    {
        m_wait_millis = wait_millis;
        // A negative minimum counts as zero, so realignPool then creates nothing.
        m_min_size = Math.max(0, min_size);
        m_max_size = max_size;
        m_block = block;
        m_release_on_drain = release_on_drain;
    }

    /** Builds a new pooled object. */
    public abstract Object create() throws ProductException;

    /** Called for each object the pool discards. */
    public void release(Object o)
    {
    }

    /** Creates objects until the pool holds its minimum size. */
    protected synchronized void realignPool()
    {
        while (allObjects.size() < m_min_size) {
            Object o;
            try {
                o = create();
            } catch (ProductException e) {
                // realignPool declares no checked exception, so a failed create is rethrown
                // unchecked; objects created before the failure stay in the pool.
                throw new RuntimeException(e.toString());
            }
            allObjects.add(o);
            idleObjects.addLast(o);
        }
    }

    protected synchronized Object getInternal() throws ProductException
    {
        // The deadline is fixed once, so repeated wakeups do not lengthen the total wait; 0 means
        // no limit.
        long deadline = m_wait_millis > 0 ? System.currentTimeMillis() + m_wait_millis : 0;
        while (idleObjects.isEmpty()) {
            // When not blocking, with no maximum, or below the maximum, a new object goes straight
            // to the caller without passing through idleObjects.
            if (!m_block || m_max_size <= 0 || allObjects.size() < m_max_size) {
                Object o = create();
                allObjects.add(o);
                return o;
            }
            // A wait of 0 means waiting without a limit.
            long wait = deadline == 0 ? 0 : deadline - System.currentTimeMillis();
            if (deadline != 0 && wait <= 0) {
                throw new RuntimeException("no pooled object became free within " + m_wait_millis + " ms");
            }
            try {
                // Releases the monitor, so putInternal can return an object and notify.
                wait(wait);
            } catch (InterruptedException e) {
                // Restores the interrupt flag before turning the interrupt into an unchecked
                // exception.
                Thread.currentThread().interrupt();
                throw new RuntimeException(e.toString());
            }
        }
        return idleObjects.removeFirst();
    }

    protected synchronized void putInternal(Object o)
    {
        // An object the pool does not own, such as one put back after drain, is ignored rather
        // than adopted.
        if (allObjects.contains(o)) {
            idleObjects.addLast(o);
            // Waking one waiter is enough, since one object came back.
            notify();
        }
    }

    /**
     * Empties the pool; with <code>wait</code> set it first waits until every
     * object handed out has come back.
     */
    public synchronized void drain(boolean wait)
    {
        // An interrupt stops the waiting, and the pool is drained anyway.
        while (wait && idleObjects.size() < allObjects.size()) {
            try {
                wait();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                break;
            }
        }
        // Copies the list before clearing it, so release still reaches every object; release runs
        // while the monitor is held.
        ArrayList all = new ArrayList(allObjects);
        allObjects.clear();
        idleObjects.clear();
        if (m_release_on_drain) {
            for (int i = 0; i < all.size(); i++) {
                release(all.get(i));
            }
        }
    }
}
