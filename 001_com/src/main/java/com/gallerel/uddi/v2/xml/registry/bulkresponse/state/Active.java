/*
 * State that serves the data calls. Each method fetches the BulkResponseUserObject held by the
 * machine and reads or writes its field directly. The results, the exceptions and the partial flag
 * therefore live in that user object, not in this shared singleton. Calls not overridden here fall
 * back to BaseBulkResponseState and throw IllegalStateException.
 */
package com.gallerel.uddi.v2.xml.registry.bulkresponse.state;

import com.gallerel.jdo.util.StateMachine;

import java.util.Collection;

import javax.xml.registry.JAXRException;

/**
 * @stereotype singleton
 */ 
public class Active extends BaseBulkResponseState
{
    public Collection getCollection(StateMachine machine)
	throws JAXRException
    {
	return getBulkResponseUserObject(machine).getQueryResults();
    }

    public Collection getExceptions(StateMachine machine)
	throws JAXRException
    {
	// This can be null, since the factory's one-argument create stores no exceptions.
	Collection result = getBulkResponseUserObject(machine).getQueryExceptions();
	return result;
    }

    public void setQueryResults(StateMachine machine, Collection queryResults)
	throws JAXRException
    {
	getBulkResponseUserObject(machine).setQueryResults(queryResults);
    }

    public void setQueryExceptions(StateMachine machine, Collection queryExceptions)
	throws JAXRException
    {
	getBulkResponseUserObject(machine).setQueryExceptions(queryExceptions);
    }

    public void setPartialResponse(StateMachine machine, boolean partialResponse)
	throws JAXRException
    {
	getBulkResponseUserObject(machine).setPartialResponse(partialResponse);
    }

    public boolean isPartialResponse(StateMachine machine)
	throws JAXRException
    {
	return getBulkResponseUserObject(machine).isPartialResponse();
    }
}
