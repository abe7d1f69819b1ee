/*
 * Keeps a synchronized list of databases so one call can shut each one down in insertion order.
 */
package com.gallerel.corba.fps.impl;

import java.util.LinkedList;

final class DBManager
{
    private LinkedList m_databases;

    DBManager()
    {
        m_databases = new LinkedList();
    }

    /**
     * Only signals each reaper to stop and returns; it does not wait for the threads.
     */
    synchronized void shutdown()
    {
      int num = m_databases.size();
      for (int i = 0; i < num; i++)
      {
         AbstractDB_impl db = (AbstractDB_impl)m_databases.get(i); 
         db.shutdown();			  
      }
    }

    synchronized void add(AbstractDB_impl db)
    {
        m_databases.addLast(db);
    }
}
