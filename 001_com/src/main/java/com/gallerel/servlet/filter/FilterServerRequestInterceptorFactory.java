/*
 * Builds the chain of filter interceptors placed before a given next interceptor, one
 * FilterServerRequestInterceptor per FilterDetails in the policy set's filter policy. All of them
 * share the per-ORB state given to the constructor.
 */
package com.gallerel.servlet.filter;

import com.gallerel.corba.IT_Binding.ServerRequestInterceptor;
import com.gallerel.corba.IT_Binding.ServerRequestInterceptorFactory;
import com.gallerel.corba.IT_Policy.EffectivePolicySet;
import com.gallerel.servlet.IT_ServletPolicy.FilterDetails;
import com.gallerel.servlet.IT_ServletPolicy.FilterPolicy;
import com.gallerel.servlet.msgs.ServletMessages;
import com.gallerel.servlet.patternmatch.InvalidPatternException;

import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.LocalObject;

/*****************************************************************************
 * ServerRequestInterceptorFactory for Filter ServerRequestInterceptors.
 */
public class FilterServerRequestInterceptorFactory
                                        extends LocalObject
                                        implements ServerRequestInterceptorFactory {
    protected FilterPerORBState m_perOrbState;

    public FilterServerRequestInterceptorFactory(FilterPerORBState perOrbState) {
        m_perOrbState = perOrbState;
    }

    public String toString() {
        return "[FilterServerRequestInterceptorFactory]";
    }

    public String name() {
        return "it_servlet_filters";
    }

    public ServerRequestInterceptor get_interceptor(EffectivePolicySet policy_set, 
                                                    ServerRequestInterceptor next) {
        // A null next is reported and rejected with BAD_PARAM, since every built interceptor
        // delegates to it.
        if (next == null) {
            String m =
                ServletMessages.INTERCEPTOR_NOT_FOUND.getLocalMessage(new String[] { toString() });
            per_orb_state().report_message(50,
                                           (short) 32,
                                           m);
            throw new BAD_PARAM(m);
        }

        ServerRequestInterceptor result = next;

        // With no policy set, or no filter policy in it, next is returned unchanged and no filter
        // runs.
        if (policy_set != null) {
            FilterPolicy policy =
                (FilterPolicy)policy_set.get_policy(1230266222);
            if (policy != null) {
                FilterDetails[] filters = policy.filters();

                try {
                    // Walking from last to first makes filters[0] the outermost interceptor, so
                    // filters run in listed order: for [A, B] the chain is A, then B, then next.
                    for (int i = filters.length - 1; 
                        i >= 0; i--) {
                        result = 
                            new FilterServerRequestInterceptor(result,
                                                               filters[i],
                                                               m_perOrbState);
                    }
                } catch (InvalidPatternException ex) {
                    // An invalid pattern in any filter is reported with its cause and aborts the
                    // whole chain with BAD_PARAM; interceptors already built are dropped.
                    String m =
                        ServletMessages.INVALID_FILTER_PATTERN.getLocalMessage(new String[] { 
                                                                               ex.toString() });
                    per_orb_state().report_message(50, 
                                                   (short) 32, 
                                                   m, ex);
                    throw new BAD_PARAM(m);
                }
            }
        }

        return result;
    }

    public FilterPerORBState per_orb_state() {
        return m_perOrbState;
    }

}
