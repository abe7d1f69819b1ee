/*
 * Handles requests for a POA whose servants come from a ServantLocator one request at a time, with
 * no object map. set_servant_manager installs the locator once. predispatch counts the request,
 * calls preinvoke with the global monitor released, and wraps the servant and its cookie in a
 * ServantLocatorTarget. postdispatch passes that same cookie to postinvoke and then ends the
 * request. The constructor rejects the implicit-activation policy.
 */
package com.gallerel.corba.poa;

import com.gallerel.corba.IT_Binding.ServerRequestInterceptor;

import org.omg.CORBA.BAD_INV_ORDER;
import org.omg.CORBA.CompletionStatus;
import org.omg.CORBA.OBJ_ADAPTER;
import org.omg.CORBA.ORB;
import org.omg.PortableServer.ForwardRequest;
import org.omg.PortableServer.ImplicitActivationPolicyValue;
import org.omg.PortableServer.POAPackage.InvalidPolicy;
import org.omg.PortableServer.Servant;
import org.omg.PortableServer.ServantLocator;
import org.omg.PortableServer.ServantLocatorHelper;
import org.omg.PortableServer.ServantLocatorPackage.CookieHolder;
import org.omg.PortableServer.ServantManager;

public class ObjectLocator extends ObjectHandler
{
    //
    // Constructor
    //

    ObjectLocator( POAImpl poa ) throws InvalidPolicy
    {
	super( poa );
	m_interceptor = new PostDispatchRequestInterceptor( poa, this );

	// A locator keeps no active object map to activate servants into implicitly, so this
	// combination fails with InvalidPolicy.
	if( m_adapter.get_implicit_activation_policy().value() ==
	    ImplicitActivationPolicyValue.IMPLICIT_ACTIVATION )
	    throw new InvalidPolicy();

	// get the orb
	m_orb = m_adapter.get_orb();
    }

    //
    // Set servant manager
    //

    void set_servant_manager(ServantManager manager)
    {
	// Cannot change servant_manager once set
	if( m_locator != null )
	    throw new BAD_INV_ORDER( 1230243073,
				     CompletionStatus.COMPLETED_NO );
	// Cannot set manager if not ServantLocator
	if( manager == null || ( ! (manager instanceof ServantLocator) ) )
	    throw new OBJ_ADAPTER( 1230243079,
				   CompletionStatus.COMPLETED_NO );

        // narrow gives the manager its ServantLocator type; the instanceof test above makes sure
        // it applies.
        m_locator = ServantLocatorHelper.narrow( manager );
    }


    //
    // Get servant manager
    //

    ServantManager get_servant_manager()
    {
	// Returns null until set_servant_manager has succeeded.
	return m_locator;
    }

    //
    // Return request interceptor
    //

    ServerRequestInterceptor _request_interceptor()
    {
	return m_interceptor;
    }

    //
    // Find target
    //

    RequestTarget predispatch( byte[] oid, String operation ) throws ForwardRequest
    {
	// preinvoke fills this holder, and the cookie travels in the target so that postinvoke gets
	// the same value.
	CookieHolder cookie = new CookieHolder();
	ServantLocator locator = null;

	// Only the request count and the read of the locator happen under the monitor, so preinvoke
	// runs with the monitor released.
	synchronized (adapter().global_monitor()) {
	    adapter().request_started();
	    locator = m_locator;
	}

	// With no locator installed, the request fails with OBJ_ADAPTER before any locator code runs.
	if( locator == null )
	    throw new OBJ_ADAPTER( 1230243076,
				   CompletionStatus.COMPLETED_NO );

	// A ForwardRequest thrown by preinvoke propagates out of predispatch.
	Servant servant = locator.preinvoke( oid, adapter(), operation, cookie );

	// A locator that returns no servant is treated as an adapter error rather than a missing
	// object.
	if( servant == null )
	    throw new OBJ_ADAPTER( 1230243075,
				   CompletionStatus.COMPLETED_NO );

	// Set servant delegate
	servant._set_delegate( m_adapter.get_delegate() );

	return new ServantLocatorTarget( cookie, servant );
    }

    //
    // Post-dispatch
    //

    void postdispatch(RequestTarget target, byte[] oid, String operation)
    {
	// The cast requires a target built by this class's predispatch.
	ServantLocatorTarget sltarget = (ServantLocatorTarget)target;
	try {
	    // Reads m_locator again. A successful predispatch means it was set, and it cannot be
	    // replaced once set, so this is the same locator that served preinvoke.
	    m_locator.postinvoke( oid, adapter(), operation, sltarget.cookie(),
				  target.servant() );
	} catch (ForwardRequest ex) {
	    // the request has already been dispatched, so there is nothing to forward
	}
	// The request is ended even after a swallowed ForwardRequest, which keeps the adapter's count
	// balanced.
	synchronized (adapter().global_monitor()) {
	    adapter().request_ended();
	}
    }

    //
    // Data members
    //

    private ServantLocator m_locator;        // ServantLocator
    private PostDispatchRequestInterceptor m_interceptor; // request interceptor
    /**
     * Taken from the adapter at construction.
     */
    private ORB	           m_orb;            // cached orb
    private ServantDelegate m_delegate;      // shared delegate
}
