/*
 * Maps a key to a chain of ClientBinding objects, one per incompatible policy set, so that one key
 * can hold several bindings. The map holds its keys weakly and its values as WeakReferences to the
 * chain head; later entries are reached through next_binding_in_cache. Policy sets are compared by
 * reference, not by equals. The lookups in ClientBindery run under the binding manager's mutex,
 * and this class takes no lock itself.
 */
package com.gallerel.corba.art.binding;

import com.gallerel.corba.IT_Policy.EffectivePolicySet;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.WeakHashMap;

public class ClientBindingCache
{


    public String
    toString()
    {
        return "ClientBindingCache";
    }


    ClientBindingCache()
    {
        m_bindings_map = new WeakHashMap();
    }


    /**
     * Returns false without change if the key's chain already has a binding with the same policy
     * set object; otherwise appends binding at the chain tail and returns true. If the key is
     * absent, or its head has been collected, binding becomes the new head.
     */
    boolean
    insert(
        Object key,
        ClientBinding binding
    )
    {
        ClientBinding existing_binding = null;
        WeakReference existing_key =
                (WeakReference) m_bindings_map.get(key);
        if (existing_key != null)
            existing_binding = (ClientBinding) existing_key.get();
        if (existing_binding != null)
        {
            while (existing_binding.incompatible_policies() !=
                   binding.incompatible_policies())
            {
                if (existing_binding.next_binding_in_cache() == null)
                {
                    existing_binding.next_binding_in_cache(binding);
                    return true;
                }
                existing_binding = existing_binding.next_binding_in_cache();
            }
            return false;
        }

        m_bindings_map.put(key, new WeakReference(binding));
        return true;
    }


    /**
     * Unlinks the chain entry whose policy set is the same object as binding's, which need not be
     * binding itself: for A(p1)->B(p2)->C(p3) and p2, the chain becomes A->C. Removing the head
     * points the map at the next entry, and the removed entry's link is cleared.
     */
    void
    remove(
        Object key,
        ClientBinding binding
    )
    {
        ClientBinding existing_binding = null;
        WeakReference existing_key =
                (WeakReference) m_bindings_map.get(key);
        if (existing_key != null)
            existing_binding = (ClientBinding) existing_key.get();
        if (existing_binding != null)
        {
            ClientBinding prev_binding = null;
            while (existing_binding != null &&
                   existing_binding.incompatible_policies() !=
                   binding.incompatible_policies())
            {
                prev_binding = existing_binding;
                existing_binding = existing_binding.next_binding_in_cache();
            }
            if (existing_binding != null)
            {
                if (prev_binding == null)
                {
                    m_bindings_map.remove(key);
                    if (existing_binding.next_binding_in_cache() != null)
                        m_bindings_map.put(
                            key,
                            new WeakReference(
                                existing_binding.
                                next_binding_in_cache()
                            )
                        );
                }
                else
                    prev_binding.next_binding_in_cache(
                        existing_binding.next_binding_in_cache()
                    );
                existing_binding.
                    next_binding_in_cache(null);
            }
        }
    }


    /**
     * Walks the key's chain and returns the first binding whose policy set is the identical
     * object; returns null if the key is absent, its head has been collected, or no entry matches.
     */
    ClientBinding
    lookup(
        Object key,
        EffectivePolicySet incompatible_policies
    )
    {
        ClientBinding binding = null;

        WeakReference rf = (WeakReference) m_bindings_map.get(key);
        if (rf != null)
            binding = (ClientBinding) rf.get();
        if (binding == null)
            return null;

        while (binding != null)
        {
            if (binding.incompatible_policies() == incompatible_policies)
                return binding;
            binding = binding.next_binding_in_cache();
        }
        return null;
    }


    private Map m_bindings_map;

}

// ClientBindingCache
