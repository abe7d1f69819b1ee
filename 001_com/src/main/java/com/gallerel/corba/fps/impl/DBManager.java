/*
 * Holds the Proxy Store databases passed to add, in insertion order, so that shutdown can stop
 * each one's compaction thread; both methods synchronize on the manager.
 */
package com.gallerel.corba.fps.impl;

final class DBManager
{


    // ----- Private Data Members -----

    /** List of Proxy Store database instances. */
    private java.util.LinkedList m_databases;



    // ----- Constructors -----

    DBManager()
    {
        m_databases = new java.util.LinkedList();
    }



    // ----- Methods -----

    synchronized void add(AbstractDB_impl db)
    {
        m_databases.addLast(db);
    }


    synchronized void shutdown()
    {
        int size = m_databases.size();
        for (int i = 0; i < size; i++) {
            AbstractDB_impl db =
                (AbstractDB_impl)m_databases.get(i);
            db.shutdown();
        }
    }



}
