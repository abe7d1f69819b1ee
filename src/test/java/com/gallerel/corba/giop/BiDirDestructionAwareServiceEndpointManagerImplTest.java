package com.gallerel.corba.giop;

import static org.junit.Assert.assertEquals;

import com.gallerel.corba.IT_IOR.ComponentSeqHolder;
import com.gallerel.corba.IT_Policy.EffectivePolicySet;

import java.lang.reflect.Proxy;

import org.junit.Test;
import org.omg.CORBA.IntHolder;
import org.omg.CORBA.Policy;

/**
 * BiDir ids handed out for the endpoints of a BiDir endpoint manager.
 */
public class BiDirDestructionAwareServiceEndpointManagerImplTest
{
    @Test
    public void endpointAddedTwiceIsGoneAfterDestruction()
    {
        final Policy[] all = new Policy[] {
            new BidirectionalExportPolicyImpl((short) 0), new BiDirIdGenerationPolicyImpl((short) 1) };
        // hashCode and equals must be answered here. A null return for a primitive result from a
        // proxy throws NullPointerException.
        EffectivePolicySet policies = (EffectivePolicySet) Proxy.newProxyInstance(
            getClass().getClassLoader(), new Class[] { EffectivePolicySet.class },
            (proxy, method, args) -> {
                if (method.getName().equals("all_policies")) {
                    return all;
                }
                if (method.getName().equals("hashCode")) {
                    return System.identityHashCode(proxy);
                }
                if (method.getName().equals("equals")) {
                    return proxy == args[0];
                }
                for (Policy p : all) {
                    // get_policy is looked up by policy type among the two policies. Any other
                    // method, or any other type, gets null.
                    if (method.getName().equals("get_policy") && p.policy_type() == ((Integer) args[0]).intValue()) {
                        return p;
                    }
                }
                return null;
            });
        BiDirDestructionAwareServiceEndpointManagerImpl manager =
            new BiDirDestructionAwareServiceEndpointManagerImpl(
                new BiDirGIOPComponentFactoryImpl(null), new BiDirIdFactory());
        byte[] endpoint_id = { 1, 2, 3 };
        manager.add_components(endpoint_id, policies, new ComponentSeqHolder(), new ComponentSeqHolder());
        // The same endpoint is added twice. Destruction must remove it completely, not just one of
        // two entries.
        manager.add_components(endpoint_id, policies, new ComponentSeqHolder(), new ComponentSeqHolder());
        manager.endpoint_destroyed(endpoint_id);

        IntHolder count = new IntHolder();
        // There are five empty slots to fill, and count receives how many BiDir ids were produced.
        // None may be left once the endpoint is destroyed.
        manager.get_new_bidir_ids(null, new byte[5][], new EffectivePolicySet[5], new boolean[5][], count);
        assertEquals(0, count.value);
    }
}
