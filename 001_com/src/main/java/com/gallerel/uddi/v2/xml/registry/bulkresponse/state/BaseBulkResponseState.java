/*
 * Default behaviour for the bulk-response states: every query and setter throws
 * IllegalStateException, so any call that a concrete state does not override fails at once. The
 * subclasses Active and Inactive reach the shared per-response data through
 * getBulkResponseUserObject.
 */
package com.gallerel.uddi.v2.xml.registry.bulkresponse.state;

import com.gallerel.jdo.util.BaseSingletonState;
import com.gallerel.jdo.util.StateMachine;
import com.gallerel.uddi.v2.xml.registry.bulkresponse.BulkResponseUserObject;

import java.util.Collection;

import javax.xml.registry.JAXRException;

/**
 * @stereotype singleton
 * @stereotype abstract
 */
public class BaseBulkResponseState
    extends BaseSingletonState
{
    /**
     * The cast assumes the machine was built with a BulkResponseUserObject, as both create methods
     * in BulkResponseProxyFactory do. Any other user object causes a ClassCastException.
     */
    BulkResponseUserObject getBulkResponseUserObject(StateMachine machine)
    {
	return (BulkResponseUserObject) machine.getMachineUserObject();
    }

    public Collection getCollection(StateMachine machine)
	throws JAXRException
    {
	throw new IllegalStateException();
    }

    public Collection getExceptions(StateMachine machine)
	throws JAXRException
    {
	throw new IllegalStateException();
    }

    public boolean isPartialResponse(StateMachine machine)
	throws JAXRException
    {
	throw new IllegalStateException();
    }

    /**
     * Neither Active nor Inactive overrides getRequestId, getStatus or isAvailable, so these throw
     * in both states.
     */
    public String getRequestId(StateMachine machine)
	throws JAXRException
    {
	throw new IllegalStateException();
    }

    public int getStatus(StateMachine machine)
	throws JAXRException
    {
	throw new IllegalStateException();
    }

    public boolean isAvailable(StateMachine machine)
	throws JAXRException
    {
	throw new IllegalStateException();
    }

    public void setQueryResults(Collection queryResults)
	throws JAXRException
    {
	throw new IllegalStateException();
    }

    public void setQueryExceptions(Collection queryExceptions)
	throws JAXRException
    {
	throw new IllegalStateException();
    }

    public void setPartialResponse(boolean partialResponse)
	throws JAXRException
    {
	throw new IllegalStateException();
    }

    public boolean isPartialResponse()
	throws JAXRException
    {
	throw new IllegalStateException();
    }
}
