/*
 * Holds one query's mutable data, which the state classes reach through the machine's user object:
 * the owning persistence manager, the Detail settings, the compiled filter Node and the results
 * returned so far.
 */
package com.gallerel.jdo.query;

import com.gallerel.jdo.pm.PersistenceManagerInternal;
import com.gallerel.jdo.query.parser.Node;

import java.util.Collection;
import java.util.LinkedList;

public class QueryUserObject {
    final PersistenceManagerInternal persistenceManager;
    /**
     * Compiled.registerQueryResults appends each execution result, and BaseQueryState.closeAll
     * closes and removes them.
     */
    final Collection results = new LinkedList();
    Detail detail;
    Node filter;

    public QueryUserObject(PersistenceManagerInternal persistenceManager)
    {
        this.persistenceManager = persistenceManager;
        detail = new QueryDetailImpl();
    }

    public PersistenceManagerInternal getPersistenceManager()
    {
        return persistenceManager;
    }

    public void setDetail(Detail detail)
    {
        this.detail = detail;
    }

    public Detail getDetail()
    {
        return detail;
    }

    public Node getFilter()
    {
        return filter;
    }

    public void setFilter(Node filter)
    {
        this.filter = filter;
    }

    public Collection getResults()
    {
        return results;
    }
}
