/*
 * Builds and caches the CSI server request interceptors that sit in front of a given next
 * interceptor. get_interceptor reads the authentication-service and attribute-service policies
 * from the effective policy set. When neither policy is present, or neither has the support value
 * that calls for CSI, it returns the next interceptor unchanged. Otherwise it forms a
 * CSIServerRequestInterceptorKey from the per-ORB state, the next interceptor, both policies and a
 * combined policy hash, and fetches the interceptor from a FlyweightMap bound to this factory.
 * This factory's create method builds a CSIServerRequestInterceptorImpl from that key and the
 * stored codec.
 */
package com.gallerel.corba.security.csi;

import com.gallerel.common.flyweight.FlyweightFactory;
import com.gallerel.common.flyweight.FlyweightMap;
import com.gallerel.corba.IT_Binding.ServerRequestInterceptor;
import com.gallerel.corba.IT_Binding.ServerRequestInterceptorFactory;
import com.gallerel.corba.IT_CSI.AttributeServicePolicy;
import com.gallerel.corba.IT_CSI.AuthenticationServicePolicy;
import com.gallerel.corba.IT_Policy.EffectivePolicySet;
import com.gallerel.corba.security.AssociationOption;

import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.CompletionStatus;
import org.omg.CORBA.LocalObject;
import org.omg.IOP.Codec;

/**
 * Acts both as the interceptor factory for the binding and as the FlyweightFactory that its own
 * interceptor table calls back into.
 */
public class CSIServerRequestInterceptorFactoryImpl
    extends LocalObject
    implements FlyweightFactory, ServerRequestInterceptorFactory {

    // ----------------------------------------------------------------------------
    // Private static data
    // ----------------------------------------------------------------------------
    private static final String CSI_INTERCEPTOR_NAME = new String("CSI");

    /**
     * Only create reads this codec, and it passes it to each interceptor it builds.
     */
    private Codec           m_codec;

    // ----------------------------------------------------------------------------
    // Private data
    // ----------------------------------------------------------------------------
    private CSIPerORBState                  m_per_orb_state;
    /**
     * Shared by every caller of get_interceptor, so each lookup holds this object's monitor.
     */
    private FlyweightMap   m_interceptor_table;


    // ----------------------------------------------------------------------------
    // Constructor
    // ----------------------------------------------------------------------------
    public
    CSIServerRequestInterceptorFactoryImpl (CSIPerORBState per_orb_state,
                                            Codec codec)
    {
        m_per_orb_state     = per_orb_state;
        // Passing this makes this object the table's FlyweightFactory, whose create builds an
        // entry for a key the table does not yet hold.
        m_interceptor_table = new FlyweightMap (this);
        m_codec             = codec;
    }


    // ----------------------------------------------------------------------------
    // toString
    // ----------------------------------------------------------------------------
    public String toString() {
	return "[CSIServerInterceptorFactoryImpl]";
    }


    // ----------------------------------------------------------------------------
    // name
    // ----------------------------------------------------------------------------
    public String
    name () {
        return CSI_INTERCEPTOR_NAME;
    }


    // ----------------------------------------------------------------------------
    // get_interceptor
    // ----------------------------------------------------------------------------
    public ServerRequestInterceptor
    get_interceptor (EffectivePolicySet ps, ServerRequestInterceptor next_interceptor) {

        ServerRequestInterceptor result = null;

        // A null next interceptor is refused with BAD_PARAM minor 1 before any policy is read.
        if (next_interceptor == null) {
            throw new BAD_PARAM(1, CompletionStatus.COMPLETED_NO);
        }

        result = next_interceptor;

        if (ps == null || ps.all_policies().length == 0) {

            // Nothing to do -- return pass-through interceptor
            return result;
        }

        // Check whether CSI is configured. If neither AuthenticationServicePolicy nor
        // AttributeServicePolicy is in effect, just return the next_interceptor (null
        // interceptors are a bit like null pointers ;-)).
        //
        // Policy types: 1230266189 = authentication service, 1230266191 = attribute service.
        AuthenticationServicePolicy as_pol = (AuthenticationServicePolicy)
            ps.get_policy(1230266189);
        AttributeServicePolicy sas_pol = (AttributeServicePolicy)
            ps.get_policy(1230266191);

        // Combines both policies' hashes by bitwise OR, using 0 for an absent policy. For example,
        // hash values 5 and 3 give 5 | 3 = 7, and an authentication policy alone that hashes to 12
        // gives 12. The key uses this number as its hash code and in its equality test.
        int policy_hash = (as_pol == null ? 0 : as_pol.hashCode()) |
                          (sas_pol == null ? 0 : sas_pol.hashCode());

        if (as_pol == null && sas_pol == null) {

            return result;
        }

        // The CSI interceptor is needed only when the authentication policy's support equals
        // ESTABLISH_TRUST_IN_CLIENT or the attribute policy's support equals IDENTITY_ASSERTION.
        // Any other combination falls through to the pass-through return at the end.
        if ((as_pol != null && as_pol.support() == AssociationOption.ESTABLISH_TRUST_IN_CLIENT.value()) ||
            (sas_pol != null && sas_pol.support() == AssociationOption.IDENTITY_ASSERTION.value())) {

            CSIServerRequestInterceptorKey  interceptor_key = new CSIServerRequestInterceptorKey (
                m_per_orb_state, next_interceptor, as_pol, sas_pol, policy_hash);

            // The lock serializes lookups, so concurrent calls with equal keys do not race on the
            // shared table.
            synchronized (m_interceptor_table) {
                // Retrieve interceptor from the table (Creating a new one if required).
                result = (ServerRequestInterceptor) m_interceptor_table.get (interceptor_key);
            }

            return result;
        }

        return result;
    }


    /**
     * @param      key_obj  the <i>key</i> object with which the
     *                      <i>Flyweight</i> is identified.
     *
     * @return     a constructed <i>Flyweight</i>.
     */
    public Object
    create (Object key_obj) {

        Object interceptor = null;

        if (key_obj instanceof CSIServerRequestInterceptorKey) {
            CSIServerRequestInterceptorKey interceptor_key = (CSIServerRequestInterceptorKey) key_obj;
            interceptor = new CSIServerRequestInterceptorImpl (interceptor_key, m_codec);
        }
        else {
            // Any other key type is rejected with BAD_PARAM carrying this fixed minor code and
            // COMPLETED_NO.
            throw new BAD_PARAM (1230242083, CompletionStatus.COMPLETED_NO);
        }

        return interceptor;
    }

    public CSIPerORBState per_orb_state()
    {
        return m_per_orb_state;
    }

}
