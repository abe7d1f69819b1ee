/*
 * Starting state of every proxy made by BulkResponseProxyFactory. Each data method first switches
 * the machine to the Active singleton. It then repeats the same call on the machine itself, viewed
 * as BulkResponseInternal, and returns that result.
 */
package com.gallerel.uddi.v2.xml.registry.bulkresponse.state;

import com.gallerel.jdo.util.StateMachine;
import com.gallerel.uddi.v2.xml.registry.bulkresponse.BulkResponseInternal;

import java.util.Collection;

import javax.xml.registry.JAXRException;

/**
 * @stereotype singleton
 */
public class Inactive extends BaseBulkResponseState
{
    /**
     * Replaces the machine's current state with the shared Active instance. The state objects are
     * singletons, so the per-response data stays in the user object.
     */
    void changeToActive(StateMachine machine)
    {
	machine.changeState(ActiveSingleton.getInstance());
    }

    /**
     * The machine is the proxy, which implements BulkResponseInternal, so the cast lets this state
     * call back through the public interface.
     */
    BulkResponseInternal getBulkResponse(StateMachine machine)
    {
	return (BulkResponseInternal) machine;
    }

    public java.util.Collection getCollection(StateMachine machine)
    throws JAXRException
    {
        // Example: a first getCollection call switches the machine to Active and then calls
        // getCollection again through the machine.
        changeToActive(machine);
	return getBulkResponse(machine).getCollection();
    }

    public java.util.Collection getExceptions(StateMachine machine)
    throws JAXRException
    {
        changeToActive(machine);
	return getBulkResponse(machine).getExceptions();
    }

    public void setQueryResults(StateMachine machine, Collection queryResults)
	throws JAXRException
    {
	changeToActive(machine);
	getBulkResponse(machine).setQueryResults(queryResults);
    }

    public void setQueryExceptions(StateMachine machine, Collection queryExceptions)
	throws JAXRException
    {
	changeToActive(machine);
	getBulkResponse(machine).setQueryExceptions(queryExceptions);
    }

    public void setPartialResponse(StateMachine machine, boolean partialResponse)
	throws JAXRException
    {
	changeToActive(machine);
	getBulkResponse(machine).setPartialResponse(partialResponse);
    }

    public boolean isPartialResponse(StateMachine machine)
	throws JAXRException
    {
	changeToActive(machine);
	return getBulkResponse(machine).isPartialResponse();
    }
}
