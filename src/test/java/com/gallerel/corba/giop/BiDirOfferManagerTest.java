package com.gallerel.corba.giop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.gallerel.corba.IT_Policy.EffectivePolicySet;

import java.lang.reflect.Proxy;

import org.junit.Test;
import org.omg.CORBA.IntHolder;

/**
 * BiDir offers built by an originating offer manager.
 */
public class BiDirOfferManagerTest
{
    /** An endpoint manager whose first look-up of new BiDir ids fails. */
    static class FailingOnceEndpointManager extends BiDirDestructionAwareServiceEndpointManagerImpl
    {
        int calls;

        FailingOnceEndpointManager()
        {
            // The overridden look-up does not use the factories, so nulls suffice.
            super(null, null);
        }

        protected void get_new_bidir_ids(byte[] last_bidir_id, byte[][] bidir_ids,
                                         EffectivePolicySet[] effective_policies,
                                         boolean[][] policies_to_satisfy, IntHolder actual_length)
        {
            // Because of the post-increment, the first call sees 0 and throws. Every later call
            // reports zero ids.
            if (calls++ == 0) {
                throw new IllegalStateException("first look-up fails");
            }
            actual_length.value = 0;
        }
    }

    @Test
    public void failedOfferDoesNotStopLaterOffers()
    {
        final BidirectionalOfferPolicyImpl offer_policy = new BidirectionalOfferPolicyImpl((short) 0);
        EffectivePolicySet policies = (EffectivePolicySet) Proxy.newProxyInstance(
            getClass().getClassLoader(), new Class[] { EffectivePolicySet.class },
            (proxy, method, args) -> method.getName().equals("get_policy")
                && ((Integer) args[0]).intValue() == offer_policy.policy_type() ? offer_policy : null);
        FailingOnceEndpointManager endpoint_manager = new FailingOnceEndpointManager();
        BiDirOfferManager offer_manager = new BiDirOfferManager(
            endpoint_manager, null, null, new String[] { "BiDir_GIOP" }, true);

        try {
            offer_manager.make_offer(policies, null, 258);
            fail("the endpoint manager's failure was not raised");
        } catch (IllegalStateException expected) {
        }
        // A failed offer must not keep the next one from reaching the endpoint manager, which
        // gives two calls in all.
        offer_manager.make_offer(policies, null, 258);
        assertEquals(2, endpoint_manager.calls);
    }
}
