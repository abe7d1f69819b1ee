/*
 * Stores BindingEntry objects in a HashMap keyed by BindingEntry.Key, and every public method is
 * synchronized on the table. create either refuses or replaces a duplicate key, depending on its
 * flag. list returns an Enumeration over a copy of the map, filtered to one context id, so later
 * changes to the table do not disturb an enumeration that is already running.
 */
package com.gallerel.jms.naming.server;

import com.gallerel.common.collections.ByteArrayKey;

import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;

public class BindingTable {
    private HashMap m_bindings;

    public BindingTable() {
        m_bindings = new HashMap();
    }

    public synchronized BindingEntry create(BindingEntry.Key p_key,
            Object p_data, boolean p_ensureUniqueKey, int p_type) {
        // A null return tells the caller the key already exists, which NamingContextImpl.doBind
        // turns into AlreadyBound; when the flag is false the new entry replaces the old one.
        if (p_ensureUniqueKey && m_bindings.containsKey(p_key)) {
            return null;
        }

        BindingEntry entry = new BindingEntry(p_key, p_data, p_type);
        m_bindings.put(p_key, entry);
        return entry;
    }

    public synchronized boolean delete(BindingEntry.Key p_key) {
        return (m_bindings.remove(p_key) != null);
    }

    public synchronized BindingEntry get(BindingEntry.Key p_key) {
        return (BindingEntry) m_bindings.get(p_key);
    }

    public synchronized Enumeration list(byte[] p_contextId) {
        // The copy is made while the lock is held, so the enumeration can run afterwards without
        // synchronization.
        HashMap map = new HashMap(this.m_bindings);
        return new BindingTable.BindingEnumeration(new ByteArrayKey(p_contextId), map
                .values().iterator());
    }

    private static class BindingEnumeration implements Enumeration {
        /**
         * Look-ahead entry: the next match is found before it is requested, so hasMoreElements
         * only needs a null check.
         */
        private BindingEntry m_nextEntry;
        private ByteArrayKey m_contextId;
        private Iterator m_iter;

        public final boolean hasMoreElements() {
            return m_nextEntry != null;
        }

        public final Object nextElement() {
            // Once every matching entry has been returned, further calls return null rather than
            // throwing.
            BindingEntry result = m_nextEntry;
            m_nextEntry = findNextEntry();
            return result;
        }

        public BindingEnumeration(ByteArrayKey p_contextId, Iterator p_iter) {
            m_contextId = p_contextId;
            m_iter = p_iter;
            m_nextEntry = findNextEntry();
        }

        private final BindingEntry findNextEntry() {
            BindingEntry entry = null;

            while (m_iter.hasNext()) {
                entry = (BindingEntry) m_iter.next();
                if (entry.getKey().getContextId().equals(m_contextId)) {
                    break;
                }
                // Cleared on each mismatch so that running out of entries without a match returns
                // null.
                entry = null;
            }

            return entry;
        }
    }
}
