package com.gallerel.common.map;

import java.util.HashMap;

/**
 * A bounded map that keeps the recently used entries. New entries go into a
 * young stage; when it holds <code>size</code> entries it becomes the old
 * stage and the previous old stage is dropped. An entry found in the old
 * stage is moved back to the young one. At most 2 * size entries are held.
 * Not synchronized.
 */
public class TwoStageMap
{
    private final int m_size;
    private HashMap m_young;
    private HashMap m_old;

    public TwoStageMap(int size)
    {
        // Sizes below 1 become 1, so the young stage holds at least one entry before it rotates.
        m_size = Math.max(size, 1);
        m_young = new HashMap();
        m_old = new HashMap();
    }

    public Object get(Object key)
    {
        Object value = m_young.get(key);
        // A stored null value counts as missing and is looked up again in the old stage.
        if (value == null)
        {
            value = m_old.remove(key);
            if (value != null)
            {
                // Moves the entry back to young, which may rotate the stages.
                put(key, value);
            }
        }
        return value;
    }

    public Object put(Object key, Object value)
    {
        // Rotates only for a new key. With size 2, putting a, b, then c makes {a, b} old and {c}
        // young.
        if (m_young.size() >= m_size && !m_young.containsKey(key))
        {
            m_old = m_young;
            m_young = new HashMap();
        }
        Object previous = m_young.put(key, value);
        // Removed from old so a key lives in only one stage.
        Object old_previous = m_old.remove(key);
        return (previous != null) ? previous : old_previous;
    }

    public void clear()
    {
        m_young.clear();
        m_old.clear();
    }
}
