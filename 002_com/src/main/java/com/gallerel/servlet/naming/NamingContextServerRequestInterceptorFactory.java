/*
 * Builds the naming-context interceptor for a binding from the naming context policy in its
 * effective policy set. If the policy is present, its root name is looked up in the per-ORB
 * NamingContextManager, and a NamingContextServerRequestInterceptor wrapping the chained
 * interceptor is returned. If there is no policy set or no such policy, the chained interceptor
 * comes back unchanged.
 */
package com.gallerel.servlet.naming;

import com.gallerel.corba.IT_Binding.ServerRequestInterceptor;
import com.gallerel.corba.IT_Binding.ServerRequestInterceptorFactory;
import com.gallerel.corba.IT_Policy.EffectivePolicySet;
import com.gallerel.servlet.IT_ServletPolicy.NamingContextPolicy;
import com.gallerel.servlet.jndi.NamingResolver;
import com.gallerel.servlet.msgs.ServletMessages;

import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.INV_POLICY;
import org.omg.CORBA.LocalObject;

public class NamingContextServerRequestInterceptorFactory extends LocalObject implements ServerRequestInterceptorFactory {

    protected NamingContextPerORBState m_perOrbState;

    public NamingContextServerRequestInterceptorFactory(NamingContextPerORBState perOrbState) {
        m_perOrbState = perOrbState;
    }

    public String toString() {
        return "[NamingContextServerRequestInterceptorFactory]";
    }

    public String name() {
        return NamingContextPlugIn.PLUGIN_NAME;
    }

    public ServerRequestInterceptor get_interceptor(
        EffectivePolicySet effective_policies,
        ServerRequestInterceptor chainedInterceptor) {

        // A null chained interceptor is refused, because each returned interceptor either forwards
        // to it or is it.
        if (chainedInterceptor == null)
            {
                throw new BAD_PARAM();
            }

        if (effective_policies != null) {

            // policy type id of the naming context policy
            NamingContextPolicy policy =
                (NamingContextPolicy) effective_policies.get_policy(1230266228);

            if (policy != null) {
                String namingContextName = policy.naming_context_root();

                // Only a null root name is refused here; any other string goes on to the resolver
                // lookup below.
                if (namingContextName == null) {
                    throw new INV_POLICY(
                        ServletMessages.INVALID_NAMING_CONTEXT_NAME.getLocalMessage(
                            new String[] { namingContextName }));
                }

                NamingResolver namingResolver =
                    m_perOrbState.getNamingContextManager().getNamingResolver(namingContextName);

                // An unregistered name throws BAD_PARAM rather than leaving the chain unchanged,
                // so a binding with this policy never runs without its resolver.
                if (namingResolver == null) {
                    throw new BAD_PARAM(
                        ServletMessages.UNKNOWN_RESOLVER_NAME.getLocalMessage(
                            new String[] { namingContextName }));
                } else {
                    per_orb_state().report_message(
                        203,
                        (short) 1,
                        NamingContextMessages.SERVER_INTERCEPTOR_INSTALLED.getLocalMessage(
                            new Object[] { namingContextName }));
                }

                return createInterceptor(namingContextName, namingResolver, chainedInterceptor);

            } else {
                // A policy set that lacks the naming context policy leaves the chain as it was.
                return chainedInterceptor;
            }
        } else {

            // With no policy set at all, the factory reports that it is not installed and returns
            // the chain unchanged.
            per_orb_state().report_message(
                203,
                (short) 1,
                NamingContextMessages.SERVER_INTERCEPTOR_NOT_INSTALLED.getLocalMessage());

            return chainedInterceptor;
        }
    }

    /**
     * Takes the ORB from the per-ORB state, so each context the interceptor pushes carries the ORB
     * this factory belongs to.
     */
    public ServerRequestInterceptor createInterceptor(
        String contextPath,
        NamingResolver resolver,
        ServerRequestInterceptor nextInterceptor) {

        return new NamingContextServerRequestInterceptor(
            m_perOrbState.getORB(),
            contextPath,
            resolver,
            nextInterceptor);
    }

    public NamingContextPerORBState per_orb_state() {
        return m_perOrbState;
    }
}
