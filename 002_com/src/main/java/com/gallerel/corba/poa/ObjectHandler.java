/*
 * Base class for a POA's per-policy request handlers, holding the adapter they serve. Each
 * servant-management operation defaults to throwing WrongPolicy, and find_target defaults to
 * NO_IMPLEMENT, so a subclass overrides only what its policies allow. Dispatch goes first through
 * predispatch, which marks a request as started and resolves its target under the adapter's global
 * monitor. It then goes through postdispatch or postresponse, each of which marks a request as
 * ended under the same monitor.
 */
package com.gallerel.corba.poa;

import com.gallerel.corba.IT_Binding.ServerRequestInterceptor;

import org.omg.CORBA.CompletionStatus;
import org.omg.CORBA.NO_IMPLEMENT;
import org.omg.CORBA.OBJECT_NOT_EXIST;
import org.omg.PortableServer.ForwardRequest;
import org.omg.PortableServer.POAPackage.NoServant;
import org.omg.PortableServer.POAPackage.ObjectAlreadyActive;
import org.omg.PortableServer.POAPackage.ObjectNotActive;
import org.omg.PortableServer.POAPackage.ServantAlreadyActive;
import org.omg.PortableServer.POAPackage.WrongPolicy;
import org.omg.PortableServer.Servant;
import org.omg.PortableServer.ServantManager;

public abstract class ObjectHandler
{
    // Constructor
    //

    ObjectHandler(POAImpl adapter) { m_adapter = adapter; }


    //
    // Find target
    //

    RequestTarget find_target(byte[] oid) { throw new NO_IMPLEMENT(); }


    //
    // Lookup servant
    //

    Servant find_servant(byte[] oid) throws WrongPolicy
    {
	// Rejected as a policy violation unless a subclass overrides it.
	throw new WrongPolicy();
    }


    //
    // Lookup id
    //

    byte[] find_object_id(Servant servant) throws WrongPolicy
    {
	throw new WrongPolicy();
    }


    //
    // Explicit servant activation
    //

    void activate_object(byte[] oid, Servant servant)
      throws ObjectAlreadyActive, ServantAlreadyActive, WrongPolicy
    {
	throw new WrongPolicy();
    }


    //
    // Object deactivation
    //

    void deactivate_object(byte[] oid) throws ObjectNotActive, WrongPolicy
    {
	throw new WrongPolicy();
    }


    //
    // Set servant manager
    //

    void set_servant_manager(ServantManager m) throws WrongPolicy
    {
	throw new WrongPolicy();
    }


    //
    // Get servant manager
    //

    ServantManager get_servant_manager() throws WrongPolicy
    {
	throw new WrongPolicy();
    }


    //
    // Set default servant
    //

    Servant set_servant(Servant servant) throws WrongPolicy
    {
	throw new WrongPolicy();
    }


    //
    // Get default servant
    //

    Servant get_servant() throws WrongPolicy, NoServant
    {
	throw new WrongPolicy();
    }

    //
    // Destroy all objects
    //

    void destroy_objects() {}

    //
    // Return request interceptor
    //

    abstract ServerRequestInterceptor _request_interceptor();

    //
    // Find target
    //

    RequestTarget predispatch(byte[] oid, String operation)
      throws ForwardRequest
    {
	// Stays null if find_target yields nothing, which leads to OBJECT_NOT_EXIST below.
	RequestTarget target = null;
	// request_started and the lookup share one critical section. request_started may block here,
	// for example POACreated waits for a running or destroying state, before the target is looked
	// up.
	synchronized (adapter().global_monitor()) {
	    adapter().request_started();
	    target = find_target(oid);
	}

	// No target for this id means the request fails with COMPLETED_NO, because no servant was
	// invoked.
	if (target == null)
	    throw new OBJECT_NOT_EXIST(POAExceptionMessages.TARGET_SERVANT_NOT_FOUND_MSG,
				       1230243073,
				       CompletionStatus.COMPLETED_NO);
	return target;
    }


    //
    // Post-dispatch
    //

    void postdispatch(RequestTarget target, byte[] oid, String operation)
    {
	// Each request counted by request_started is balanced by a request_ended taken under the same
	// monitor.
	synchronized (adapter().global_monitor())
	    { adapter().request_ended(); }
    }


    //
    // Post-response
    //

    void postresponse(RequestTarget target)
    {
	synchronized (adapter().global_monitor())
	    { adapter().request_ended(); }
    }


    // POA accessor
    //

    POAImpl adapter() { return m_adapter; }


    //
    // Data members
    //

    protected POAImpl m_adapter; // POA
}
