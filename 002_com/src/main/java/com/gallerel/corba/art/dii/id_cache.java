package com.gallerel.corba.art.dii;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;
import java.util.LinkedList;
import java.util.ListIterator;

//class for RepositoryId cache
class id_cache {
    /**
     * Entries are kept in insertion order and every lookup is a linear scan, so lookup cost grows
     * with the number of live entries.
     */
    private LinkedList m_list = new LinkedList();

    private ReferenceQueue m_refQ = new ReferenceQueue();

    // look for this ID in the cache
    RepositoryId get_id(String id) {
        // do clean_up of entries whose weak references have
        // been deleted by the GC
        delete_stale_entries();

        ListIterator iter = m_list.listIterator();
        id_key id_entry;
        RepositoryId id_to_return = null;

        while (iter.hasNext()) {
            id_entry = (id_key) iter.next();
            id_to_return = (RepositoryId) id_entry.get();

            // A collected RepositoryId can still be listed here, because its reference may not be
            // queued yet; skip it and keep scanning.
            if (id_to_return == null)
                continue;

            if (id_to_return.id().equals(id))
                return id_to_return;
        }

        // this ID is not in the cache
        return null;
    }

    // insert this repository ID into the cache
    void insert_into_cache(RepositoryId rid) {
        // insert the RepositoryId into the cache
        id_key newentry = new id_key(rid, m_refQ); // Create a weak reference
        // No check for an existing entry with the same id is made, so repeated inserts add more
        // entries.
        m_list.addLast(newentry);
    }

    // remove any weak references in the cache list
    // whose referent, a RepositoryId, has been gc'd
    private void delete_stale_entries() {
        id_key entry;
        while ((entry = (id_key) m_refQ.poll()) != null) {
            ListIterator iter = m_list.listIterator();

            while (iter.hasNext()) {
                id_key candidate = (id_key) iter.next();
                // Entries are matched by their stored id string, and only the first match is
                // removed for each queued reference.
                if (candidate.m_id.equals(entry.m_id)) {
                    iter.remove();
                    break;
                }
            }
        }
    }

    // A simple utility class to hold the actual
    // String id with a weak reference to its associated
    // RepositoryId so that we may remember an ID/RepositoryId
    // mapping until the garbage collector notifies us that the
    // weak reference is ready to be deleted.
    //
    // This relies on the cache being kept in a sequence (i.e. a list)
    // so that we can reliably tell when the cache entry was first
    // made and when it needs to be removed when the reference
    // is queued as stale.
    //
    private class id_key extends WeakReference {
        String m_id;

        id_key(RepositoryId rid, ReferenceQueue rq) {
            super(rid, rq);
            // The id is copied here because get() returns null once the RepositoryId is collected,
            // and delete_stale_entries still needs a key to match on.
            m_id = new String(rid.id());
        }
    }
};
