package com.gallerel.common.flyweight;

/**
 * Interns strings: equal strings passed to <code>get</code> come back as
 * one shared instance, so callers may compare them by identity.
 */
public class StringFactory implements FlyweightFactory
{
    private FlyweightMap m_table;

    public StringFactory()
    {
        // The map calls back create on this factory for strings it has not yet seen.
        m_table = new FlyweightMap(this);
    }

    /**
     * The lookup key is itself the canonical string.
     */
    public Object create(Object key)
    {
        return key;
    }

    /**
     * Returns the shared instance equal to <code>s</code>; null stays null.
     */
    public synchronized String get(String s)
    {
        if (s == null)
        {
            return null;
        }
        // Calls reach the map one at a time, under this object's lock.
        return (String) m_table.get(s);
    }
}
