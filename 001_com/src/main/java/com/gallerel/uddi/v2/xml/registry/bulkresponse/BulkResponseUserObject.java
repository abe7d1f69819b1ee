package com.gallerel.uddi.v2.xml.registry.bulkresponse;

import java.util.Collection;

/**
 * Plain data holder for one bulk response; the Active state reads and writes it through the state
 * machine.
 */
public class BulkResponseUserObject
{
    Collection queryResults;
    Collection queryExceptions;
    /**
     * Defaults to false until setPartialResponse is called.
     */
    boolean partialResponse;

    public BulkResponseUserObject()
    {
	// Both collections start null; no empty collections are substituted.
	this(null, null);
    }

    /**
     * @param queryResults the query results
     */
    public BulkResponseUserObject(Collection queryResults)
    {
	this(queryResults, null);
    }

    /**
     * @param qResults the query results
     * @param qExcepts the query exceptions
     */
    public BulkResponseUserObject(Collection qResults, Collection qExcepts)
    {
	// Stores the references as passed, so later changes to the caller's collections show through.
	queryResults = qResults;
	queryExceptions = qExcepts;
    }

    /**
     * @return the queryResults
     */
    public Collection getQueryResults()
    {
	return queryResults;
    }

    /**
     * @return the queryExceptions
     */
    public Collection getQueryExceptions()
    {
	return queryExceptions;
    }

    /**
     * @param queryResults the new queryResults
     */
    public void setQueryResults(Collection queryResults)
    {
	this.queryResults = queryResults;
    }

    /**
     * @param queryExceptions the new queryExceptions
     */
    public void setQueryExceptions(Collection queryExceptions)
    {
	this.queryExceptions = queryExceptions;
    }

    /**
     * @param partialResponse true or false
     */
    public void setPartialResponse(boolean partialResponse)
    {
	this.partialResponse = partialResponse;
    }

    /**
     * @return true or false
     */
    public boolean isPartialResponse()
    {
	return partialResponse;
    }
}
