package com.gallerel.corba.art.binding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;
import org.omg.CORBA.LocalObject;
import org.omg.CORBA.Policy;
import org.omg.CORBA.PolicyListHolder;
import org.omg.CORBA.SetOverrideType;

/**
 * Combining policies into a shared FlyweightPolicySet.
 */
public class FlyweightPolicySetTest
{
    static class TypedPolicy extends LocalObject implements Policy
    {
        private final int m_type;

        TypedPolicy(int type)
        {
            m_type = type;
        }

        public int policy_type()
        {
            return m_type;
        }

        public Policy copy()
        {
            // Returning this lets assertSame compare policies after they pass through the set.
            return this;
        }

        public void destroy()
        {
        }
    }

    @Test
    public void setOverrideLeavesTheSharedSetAsItWas()
    {
        Policy first = new TypedPolicy(1);
        Policy second = new TypedPolicy(2);
        FlyweightPolicySet set = new FlyweightPolicySet(new Policy[] { first, second }, 2);
        // The set is shared, so an override must build a new list. An unchanged hash and unchanged
        // contents show nothing was written into the set.
        int hash = set.hashCode();

        PolicyListHolder result = new PolicyListHolder();
        Policy third = new TypedPolicy(3);
        assertEquals(1, set.combine_policies(new Policy[] { third }, 1,
                                             SetOverrideType.SET_OVERRIDE, result));
        assertSame(third, result.value[0]);

        assertEquals(2, set.policies_length());
        // get_policy looks up by policy type: 1 gives first, 2 gives second.
        assertSame(first, set.get_policy(1));
        assertSame(second, set.get_policy(2));
        assertEquals(hash, set.hashCode());
    }
}
