/*
 * Keeps an endpoint's lifecycle state and passes each state change on to the protocol listeners
 * and transport interceptors it holds. Subclasses register listeners by id and supply the abstract
 * component, profile and proxy operations, helped by the protected lookup and array-growing
 * utilities. change_state runs under this object's lock. It decides from the old and new state
 * whether listeners must start, stop or shut down, then hands the new state to every registered
 * interceptor. Interceptors live in their own map guarded by that map's lock, so registering one
 * never needs this object's lock.
 */
package com.gallerel.corba.atli_protocol;

import com.gallerel.corba.IT_IOR.Component;
import com.gallerel.corba.IT_IOR.ComponentHolder;
import com.gallerel.corba.IT_IOR.ComponentSeqHolder;
import com.gallerel.corba.IT_IOR.EndpointState;
import com.gallerel.corba.IT_IOR.IOREndpoint;
import com.gallerel.corba.IT_IOR.IOREndpointHolder;
import com.gallerel.corba.IT_IOR.ProfileEndpoint;
import com.gallerel.corba.IT_IOR.ProfileEndpointSeqHolder;
import com.gallerel.corba.IT_Policy.EffectivePolicySet;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.omg.CORBA.LocalObject;

public abstract class ServiceEndpointManager extends LocalObject
    implements com.gallerel.corba.IT_IOR.ServiceEndpointManager,
               TransportInterceptorManager
{
    public String toString() {
	return "ServiceEndpointManager[state="+m_state.value()+"]";
    }

    /**
     * Synchronized so a reader sees the state last written by change_state.
     */
    public final synchronized EndpointState endpoint_state ()
    {
	return m_state;
    }

    public abstract void add_components(byte[] m_object_key,
					EffectivePolicySet eff_policies,
					ComponentSeqHolder ref_components,
					ComponentSeqHolder profile_components);

    public abstract void add_profile_endpoints(byte[] m_object_key,
					       EffectivePolicySet eff_policies,
					       Component[] ref_components,
					       Component[] profile_components,
					       ProfileEndpointSeqHolder endpoints);

    public abstract void proxify_ior_endpoint(byte[] m_object_key,
					      EffectivePolicySet eff_policies,
					      Component[] ref_components,
					      Component[] profile_components,
					      IOREndpoint endpoint,
					      IOREndpointHolder out_endpoint);

    public final void change_state (EndpointState new_state)
    {
	boolean start_needed = false, stop_needed = false;
	boolean shutdown_needed = false;

	synchronized (this) {
	    // Worked transitions: holding to active or discarding starts listeners, and active or
	    // discarding to holding stops them. Active to discarding and back only changes the state.
	    // Any state to inactive shuts listeners down, and once inactive no other state can be
	    // reached.
	    switch (new_state.value()) {
	    case EndpointState._holding:
		// Requests that change nothing, or that try to leave inactive, return early, so neither
		// listeners nor interceptors are notified.
		if (m_state == EndpointState.holding ||
		    m_state == EndpointState.inactive)
		    return;
		if (m_state == EndpointState.active ||
		    m_state == EndpointState.discarding)
		    stop_needed = true;
		m_state = new_state;
		break;
	    case EndpointState._active:
		if (m_state == EndpointState.active ||
		    m_state == EndpointState.inactive)
		    return;
		if (m_state == EndpointState.holding)
		    start_needed = true;
		m_state = new_state;
		break;
	    case EndpointState._discarding:
		if (m_state == EndpointState.discarding ||
		    m_state == EndpointState.inactive)
		    return;
		if (m_state == EndpointState.holding)
		    start_needed = true;
		m_state = new_state;
		break;
	    case EndpointState._inactive:
		if (m_state == EndpointState.inactive)
		    return;
		shutdown_needed = true;
		m_state = new_state;
		break;
	    }

	    // At most one listener action runs, and it runs with this object's lock held, so a second
	    // change_state waits until the listeners have reacted.
	    if (start_needed)
		start_listening();
	    else if (stop_needed)
		stop_listening();
	    else if (shutdown_needed)
		shutdown_listeners();

	    // Interceptors learn the state only after listeners have acted, still under this object's
	    // lock.
	    propogate_endpoint_state_to_interceptors(m_state);
	}
    }

    public void pend_completion() {}

    public final void register_interceptor(Object id,
					   TransportInterceptor interceptor)
    {
	// Registering an id again replaces the earlier interceptor, as HashMap.put does.
	synchronized (m_transport_interceptor_map) {
	    m_transport_interceptor_map.put(id, interceptor);
	}
    }

    public final void unregister_interceptor(Object id)
    {
	synchronized (m_transport_interceptor_map) {
	    m_transport_interceptor_map.remove(id);
	}
    }

    protected final ProtocolListener find_protocol_listener (Object id)
    {
	// Returns null when no listener is registered under the id.
	return m_listener_map.get(id);
    }

    protected final void register_protocol_listener (Object id,
						     ProtocolListener listener)
    {
	// Unlike the interceptor map, this map takes no lock here; registering under an existing id
	// replaces the old listener.
	m_listener_map.put(id, listener);
    }

    protected final boolean component_is_present (Component[] components,
						  int tag,
						  ComponentHolder out_component)
    {
	// Stops at the first component whose tag matches and stores it in out_component; when none
	// matches, including for an empty array, out_component is left as it was and false is
	// returned.
	boolean found = false;
	for (int i=0; i<components.length; i++) {
	    if (components[i].tag() == tag) {
		out_component.value = components[i];
		found = true;
		break;
	    }
	}
	return found;
    }

    protected final boolean component_is_present (Component[] components,
						  int tag)
    {
	boolean found = false;
	for (int i=0; i<components.length; i++) {
	    if (components[i].tag() == tag) {
		found = true;
		break;
	    }
	}
	return found;
    }

    protected final void add_components_from_collection (ComponentSeqHolder holder,
							  List<Component> list)
    {
	// An empty list leaves the holder untouched, so a null value stays null.
	if (list.isEmpty())
	    return;

	Component[] new_array = null;
	if (holder.value != null) {
	    // Existing components keep their order and the list's follow them; for example 2 held and
	    // 3 listed give a new array of 5 with the listed ones at indexes 2 to 4.
	    new_array = new Component[holder.value.length+list.size()];
	    System.arraycopy(holder.value, 0, new_array, 0, holder.value.length);
	    System.arraycopy(list.toArray(), 0, new_array, holder.value.length,
			     list.size());
	} else {
	    // With no existing array the list alone becomes the value.
	    new_array = list.toArray(new Component[0]);
	}

	holder.value = new_array;
    }

    protected final void add_profile_endpoint (ProfileEndpointSeqHolder holder,
					       ProfileEndpoint endpoint)
    {
	ProfileEndpoint[] new_array = null;
	if (holder.value != null) {
	    // Each call copies into a new array one element longer, so the holder always gets a fresh
	    // array.
	    new_array = new ProfileEndpoint[holder.value.length+1];
	    System.arraycopy(holder.value, 0, new_array, 0, holder.value.length);
	    new_array[holder.value.length] = endpoint;
	} else {
	    new_array = new ProfileEndpoint[1];
	    new_array[0] = endpoint;
	}
	holder.value = new_array;
    }

    private void start_listening() {
	// These helpers walk every registered listener and are called only from change_state, with
	// this object's lock held.
	for (ProtocolListener listener : m_listener_map.values()) {
	    listener.start_listening();
	}
    }

    private void stop_listening() {
	for (ProtocolListener listener : m_listener_map.values()) {
	    listener.stop_listening();
	}
    }

    private void shutdown_listeners() {
	for (ProtocolListener listener : m_listener_map.values()) {
	    listener.shutdown();
	}
    }

    private void propogate_endpoint_state_to_interceptors (EndpointState new_state)
    {
	// Each registered interceptor is cast to EndpointStateObserver and given the state; the map's
	// lock keeps registrations from changing the map during the walk.
	synchronized (m_transport_interceptor_map) {
	    // registered interceptors are expected to also observe endpoint state
	    for (TransportInterceptor entry : m_transport_interceptor_map.values()) {
		((EndpointStateObserver) entry).endpoint_state(new_state);
	    }
	}
    }

    protected ServiceEndpointManager()
    {
	m_transport_interceptor_map
	    = new HashMap<Object,TransportInterceptor>();
    }

    /**
     * Starts in holding, so registered listeners do not start until change_state moves to active
     * or discarding.
     */
    private EndpointState m_state = EndpointState.holding;
    private Map<Object,TransportInterceptor> m_transport_interceptor_map;
    private Map<Object,ProtocolListener> m_listener_map
	= new HashMap<Object,ProtocolListener>();
}
