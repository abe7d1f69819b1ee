package com.gallerel.common.pool;

import java.util.ArrayList;

/**
 * A cache of reusable objects in two stages: a small primary stage that
 * <code>populate_cache</code> fills up front, and a secondary stage that
 * takes recycled objects beyond the primary size, up to a high-water mark.
 * Objects recycled while both stages are full are dropped. <code>get</code>
 * takes from the primary stage first, then the secondary, and otherwise
 * calls <code>create</code>.
 */
public abstract class TwoStageCache
{
    private final Object[] m_primary;
    private int m_primary_count;
    private final ArrayList m_secondary;
    private final int m_high_water_mark;
    private final int m_initial_size;

    /**
     * @param primary_size     number of objects held by the primary stage
     * @param high_water_mark  most objects held by both stages together
     * @param initial_size     objects created by <code>populate_cache</code>
     */
    public TwoStageCache(int primary_size, int high_water_mark, int initial_size)
    {
        m_primary = new Object[primary_size];
        // The mark is at least the primary size, so the primary stage always fits under it.
        m_high_water_mark = Math.max(high_water_mark, primary_size);
        m_secondary = new ArrayList();
        // populate_cache never creates more objects than the cache can hold.
        m_initial_size = Math.min(initial_size, m_high_water_mark);
    }

    /**
     * Builds a new object when the cache is empty.
     */
    public abstract Object create();

    /**
     * Fills the cache with <code>initial_size</code> new objects.
     */
    public void populate_cache()
    {
        // Starts from the current size, so a later call only tops the cache up.
        for (int i = size(); i < m_initial_size; i++)
        {
            recycle(create());
        }
    }

    /**
     * A cached object, or a new one if the cache is empty.
     */
    public Object get()
    {
        synchronized (this)
        {
            if (m_primary_count > 0)
            {
                // Takes from the top and clears the slot, so the array keeps no reference to an
                // object that has been handed out.
                Object o = m_primary[--m_primary_count];
                m_primary[m_primary_count] = null;
                return o;
            }
            if (!m_secondary.isEmpty())
            {
                // Removing the last element avoids shifting the list.
                return m_secondary.remove(m_secondary.size() - 1);
            }
        }
        // create runs outside the monitor, so a slow create does not hold up recycle or other
        // calls to get.
        return create();
    }

    /**
     * Gives an object back for reuse.
     */
    public synchronized void recycle(Object o)
    {
        if (m_primary_count < m_primary.length)
        {
            m_primary[m_primary_count++] = o;
        }
        else if (m_primary_count + m_secondary.size() < m_high_water_mark)
        {
            m_secondary.add(o);
        }
    }

    /**
     * Number of objects held.
     */
    public synchronized int size()
    {
        return m_primary_count + m_secondary.size();
    }
}
