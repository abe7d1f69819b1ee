/*
 * Extends the JAXR BulkResponse with setters for the results, the exceptions and the
 * partial-response flag, and a getter for that flag, so the bulk-response states can fill one in.
 */
package com.gallerel.uddi.v2.xml.registry.bulkresponse;

import java.util.Collection;

import javax.xml.registry.BulkResponse;
import javax.xml.registry.JAXRException;

/**
 * @stereotype stateMachine
 */
public interface BulkResponseInternal extends BulkResponse
{
	public void setQueryResults(Collection queryResults)
		throws JAXRException;
	public void setQueryExceptions(Collection queryExceptions)
		throws JAXRException;
	public void setPartialResponse(boolean partialResponse)
		throws JAXRException;
	public boolean isPartialResponse()
		throws JAXRException;
}
