/*
 * Builds bulk responses as state-machine proxies. The two-argument create wraps the results and
 * exceptions in a BulkResponseUserObject. It passes that object, the BulkResponseState interface
 * and the Inactive singleton as starting state to StateMachineProxyFactory.
 */
package com.gallerel.uddi.v2.xml.registry.bulkresponse;

import com.gallerel.jdo.util.StateMachineProxyFactory;
import com.gallerel.uddi.v2.xml.registry.bulkresponse.state.InactiveSingleton;

import java.lang.reflect.InvocationTargetException;
import java.util.Collection;

import javax.xml.registry.JAXRException;

/**
 * @stereotype factory
 */
public class BulkResponseProxyFactory
{
    /**
     * @stereotype factory-method
     */
    public static BulkResponseState create(Collection queryResults, Collection exceptions)
    throws JAXRException
    {
	try
	{
	    BulkResponseUserObject userObject =
		new BulkResponseUserObject(queryResults, exceptions);
	    // The partial-response flag is never passed in, so it starts false, the default of the
	    // user object's boolean field.
	    return (BulkResponseState)
		StateMachineProxyFactory.getInstance
		    (BulkResponseState.class,
		     userObject,
		     InactiveSingleton.getInstance());
	}
	catch (NoSuchMethodException ex)
	{
	    // Each of the four reflective exceptions becomes the cause of a JAXRException, so callers
	    // handle one checked type.
	    throw new JAXRException(ex);
	}
	catch (InstantiationException ex)
	{
	    throw new JAXRException(ex);
	}
	catch (IllegalAccessException ex)
	{
	    throw new JAXRException(ex);
	}
	catch (InvocationTargetException ex)
	{
	    throw new JAXRException(ex);
	}
    }

    /**
     * @stereotype factory-method
     */
    public static BulkResponseState create(Collection queryResults)
    throws JAXRException
    {
	// With null exceptions, the user object stores null rather than an empty collection.
	BulkResponseState result = create(queryResults, null);
	return result;
    }
}
