/*
 * Picks which SSL/TLS component to use from an array of IOR components, either by scanning in
 * order from a starting index or by probing positions at random. get_valid_component dispatches on
 * the stored mechanism. Both searches accept only a component whose tag is one of two SSL/TLS tags
 * and which SSLComponentHelper.narrow turns into a non-null SSLComponent; they then write that
 * component and its index into the holders and return true. The random search seeds each Random
 * from the clock plus a static counter shared by all instances. Equality and hashing depend only
 * on the mechanism.
 */
package com.gallerel.corba.tls.policies;

import com.gallerel.corba.IT_IIOP_Profile.SSLComponent;
import com.gallerel.corba.IT_IIOP_Profile.SSLComponentHelper;
import com.gallerel.corba.IT_IOR.Component;
import com.gallerel.corba.IT_IOR.ComponentHolder;
import com.gallerel.corba.IT_TLS_API_INT.TLSLoadBalancingPolicy;

import java.util.Date;
import java.util.Random;

import org.omg.CORBA.IntHolder;
import org.omg.CORBA.Policy;

class LoadBalancingPolicyImpl
        extends org.omg.CORBA.LocalObject
        implements TLSLoadBalancingPolicy
{
    /**
     * 0 means sequential and 1 means random; any other value makes get_valid_component return
     * false without searching.
     */
    private short m_load_balancing_policy_id;

    /**
     * Added to the time seed and incremented on each random search, so two searches in the same
     * millisecond still get different seeds.
     */
    private static int sm_search_start_point = 0;

    protected LoadBalancingPolicyImpl() {
    }

    protected LoadBalancingPolicyImpl(short search_mechanism) {
        m_load_balancing_policy_id = search_mechanism;
    }

    /**
     * If obj is not a LoadBalancingPolicyImpl, the mechanism stays 0, which is sequential.
     */
    protected LoadBalancingPolicyImpl(Object obj) {
        if(obj instanceof  LoadBalancingPolicyImpl){
            m_load_balancing_policy_id = ((LoadBalancingPolicyImpl)obj).get_search_mechanism();
        }
    }

    public String toString() {
        if (m_load_balancing_policy_id == 1)
            return "random";
        else
            return "sequential";
    }

    public int hashCode() {
        // Only two mechanism values are valid, so a fixed pair of hashes is enough: 1 hashes to 2
        // and every other value hashes to 4.
        return m_load_balancing_policy_id == 1 ? 2 : 4;
    }

    public boolean equals(Object obj) {
        boolean result = false;
        if(obj != null && obj instanceof LoadBalancingPolicyImpl) {
            if(obj == this) {
                result = true;
            }
            else {
                TLSLoadBalancingPolicy other = (TLSLoadBalancingPolicy) obj;
                result = (get_search_mechanism() == other.get_search_mechanism());
            }
        }

        return result;
    }

    /**
     * index is both input and output: the sequential search starts from it, and on success both
     * searches store the chosen position there. On failure neither holder is written.
     */
    public boolean get_valid_component(Component components[], ComponentHolder valid_component, IntHolder index) {
        // 0 = sequential, 1 = random
        if(m_load_balancing_policy_id == 0) {
            return get_valid_component_sequential_search(components, valid_component, index);
        }
        else if(m_load_balancing_policy_id == 1) {
            return get_valid_component_random_search(components, valid_component, index);
        }
        return false;
    }

    private boolean get_valid_component_random_search(Component components[], ComponentHolder valid_component, IntHolder index) {
        int i = index.value;
        boolean search_complete = false;
        // One flag per component marks the positions already tried, so each component is examined
        // at most once and the loop ends when all are marked.
        boolean[] searched_component = new boolean[components.length];
        SSLComponent cv_item = null;
        Random gen = null;
        synchronized ( this ) {
             // Seed example: at time 1000 ms with counter 3 the seed is 1003, and the counter then
             // becomes 4.
             gen = new Random(new Date().getTime() + sm_search_start_point);
            sm_search_start_point++;
        }

        // With no components any_components_left returns false at once, so nextInt is never called
        // with zero.
        while (!search_complete && any_components_left(searched_component)) {

            i = gen.nextInt(components.length);

            // Redraws until an untried index comes up; the outer condition guarantees one exists,
            // so this loop ends.
            while (searched_component[i])
                i= gen.nextInt(components.length);

            // SSL/TLS security transport component tags
            if(components[i].tag() == 20
               || components[i].tag() == 1230266177) {
                // A narrow that throws BAD_PARAM is treated like a null result, and the search
                // moves on.
                try {
                    cv_item = SSLComponentHelper.narrow(components[i]);
                    if(cv_item != null) {
                        search_complete = true;
                        index.value = i;
                        valid_component.value = cv_item;
                        return true;
                    }
                }
                catch(org.omg.CORBA.BAD_PARAM ex) {
                }
            }
            // A component with the wrong tag, or one that fails to narrow, is marked so it is not
            // drawn again.
            searched_component[i] = true;
        }
        return search_complete;
    }

    private boolean any_components_left(boolean[] searched_component) {
        for(int j=0; j < searched_component.length; j++) {
            if(!searched_component[j])
                return true;
        }
        return false;
    }


    private boolean get_valid_component_sequential_search(Component components[], ComponentHolder valid_component, IntHolder index) {
        boolean search_complete = false;
        // The caller's start is wrapped by the modulo below: start 5 with 3 components tries 2,
        // then 0, then 1.
        int real_index = index.value;
        SSLComponent cv_item = null;
        int search_count = 0;

        while(!search_complete && components.length > 0) {
            // An empty array never reaches this modulo; the loop condition skips it.
            real_index = real_index % components.length;
            // SSL/TLS security transport component tags
            if(components[real_index].tag() == 20
               || components[real_index].tag() == 1230266177) {
                try {
                    cv_item = SSLComponentHelper.narrow(components[real_index]);
                    if(cv_item != null) {
                        search_complete = true;
                        index.value = real_index;
                        valid_component.value = cv_item;
                        return true;
                    }
                }
                catch(org.omg.CORBA.BAD_PARAM ex) {
                }
            }
            // Counting attempts caps the scan at components.length tries, so each position is
            // visited once before the search gives up.
            search_count++;
            if(search_count == components.length)
                break;
            real_index++;
        }

        return search_complete;
    }

    public short get_search_mechanism() {
        return m_load_balancing_policy_id;
    }

    public int policy_type() {
        // Fixed type, the same one that the factory's get_policy accepts.
        return 1230266261;
    }

    public Policy copy() {
        // Returns this, so a copy shares the mechanism.
        return this;
    }

    public void destroy() {
    }
}
