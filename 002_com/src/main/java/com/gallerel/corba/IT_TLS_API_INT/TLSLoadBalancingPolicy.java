/*
 * A CORBA Policy offering get_valid_component, which takes a component array, returns a boolean
 * and passes out values through a ComponentHolder and an IntHolder, and get_search_mechanism,
 * which returns a short.
 */
package com.gallerel.corba.IT_TLS_API_INT;

import com.gallerel.corba.IT_IOR.Component;
import com.gallerel.corba.IT_IOR.ComponentHolder;

public interface TLSLoadBalancingPolicy extends org.omg.CORBA.Policy {
	public boolean get_valid_component(
			final Component[] components, final ComponentHolder selected, final org.omg.CORBA.IntHolder pin);

	public short get_search_mechanism();
}
