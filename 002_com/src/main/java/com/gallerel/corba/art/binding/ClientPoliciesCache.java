/*
 * Caches ClientPolicies objects keyed on four policy sets: the default and ORB sets held here,
 * plus the thread and proxy sets supplied on each call. get_client_policies looks up the key while
 * holding the map's lock. On a miss, compute_client_policies merges the four sorted sets outside
 * the lock, with precedence proxy over thread over ORB over default. It then splits off client
 * policies that are not binding compatible, asks the binding manager to resolve both lists, and
 * stores the result unless another thread stored one first. Key compares the sets by reference,
 * not by content. After shutdown, every lookup throws BAD_INV_ORDER.
 */
package com.gallerel.corba.art.binding;

import com.gallerel.common.map.TwoStageMap;
import com.gallerel.corba.IT_Policy.ClientPolicyBase;
import com.gallerel.corba.IT_Policy.ClientPolicyBaseHelper;
import com.gallerel.corba.IT_Policy.EffectivePolicySet;

import org.omg.CORBA.BAD_INV_ORDER;
import org.omg.CORBA.CompletionStatus;
import org.omg.CORBA.Policy;
import org.omg.CORBA.SetOverrideType;

public class ClientPoliciesCache
{
   public ClientPoliciesCache(BindingManagerImpl binding_manager)
   {
      m_binding_manager = binding_manager;
      m_shutdown = false;

      // Currently just hardcoding the cache size.

      final int size = 25;

      // One scratch key is reused for every lookup; this works only because each set-and-get
      // happens while holding the m_map lock, and stored entries get their own copy.
      m_key = new Key();

      m_map = new TwoStageMap(size);
   }

   public String toString() { return "ClientPoliciesCache"; }
   
   public final FlyweightPolicySet default_policies() 
   { 
      return m_default_policies;
   }

   public final FlyweightPolicySet orb_policies()
   {
      return m_orb_policies;
   }

   /**
    * Stores whatever combine_policies returns in place of the current set. Lookups that follow
    * build their key from the new reference.
    */
   public final void set_default_policies(Policy[] policies, int length,
                                          SetOverrideType override_type)
   {
      m_default_policies =
         m_binding_manager.combine_policies(m_default_policies,
                                            policies,
                                            length,
                                            override_type);
   }

   public final void set_orb_policies(Policy[] policies, int length,
                                      SetOverrideType override_type)
   {
      m_orb_policies =
         m_binding_manager.combine_policies(m_orb_policies,
                                            policies,
                                            length,
                                            override_type);
   }

   /**
    * On a hit, the cached instance is returned. On a miss, computing happens outside the lock, so
    * concurrent misses for the same key may each compute, and compute_client_policies settles
    * which result is kept.
    */
   public final ClientPolicies get_client_policies(FlyweightPolicySet thread_policies, 
                                                   FlyweightPolicySet proxy_policies)
   {
      ClientPolicies r = null;

      synchronized (m_map)
      {
         if (m_shutdown)
         {
            throw new BAD_INV_ORDER(1330446340,
                                    CompletionStatus.COMPLETED_NO);
         }
         
         // Keys on the current default and ORB references together with the caller's sets, so any
         // of the four changing by reference gives a different key.
         m_key.set(m_default_policies, m_orb_policies, thread_policies, proxy_policies);
         r = (ClientPolicies) m_map.get(m_key);
      }
      if (r == null)
         return compute_client_policies(thread_policies, proxy_policies);
      else
         return r; 
   }

   /**
    * Nulls both held sets and empties the map. A compute already past its first check still throws
    * when it reaches its final locked block.
    */
   public final void shutdown() 
   {
      synchronized (m_map)
      {
         m_shutdown = true;
         m_default_policies = null;
         m_orb_policies = null;
         m_map.clear();
      }
   }

   /**
    * Works on a snapshot of the default and ORB sets, so the merge and the key stored at the end
    * describe the same four sets even if a setter runs meanwhile.
    */
   private final ClientPolicies compute_client_policies(FlyweightPolicySet thread_policies, FlyweightPolicySet proxy_policies)
   {
      FlyweightPolicySet default_policies;
      FlyweightPolicySet orb_policies;

      synchronized (m_map)
      {
         if (m_shutdown)
         {
            throw new BAD_INV_ORDER(1330446340,
                                    CompletionStatus.COMPLETED_NO);
         }
         // Make copies of these

         default_policies = m_default_policies;
         orb_policies = m_orb_policies;
      }

      // Now lets merge everything together. They are all sorted, so we can
      // do it in linear time.

      int proxy_length = 0;
      int proxy_index = 0;
      Policy proxy_policy = null;
      int proxy_type = 0;

      // A null or empty set leaves its head policy null, so the merge treats that source as
      // exhausted from the start.
      if (proxy_policies != null)
      {
         proxy_length = proxy_policies.policies_length();

         if (proxy_length != 0)
         {
            proxy_policy = proxy_policies.policies()[0];
            proxy_type = proxy_policy.policy_type();
         }
      }

      int thread_length = 0;
      int thread_index = 0;
      Policy thread_policy = null;
      int thread_type = 0;

      if (thread_policies != null)
      {
         thread_length = thread_policies.policies_length();

         if (thread_length != 0)
         {
            thread_policy = thread_policies.policies()[0];
            thread_type = thread_policy.policy_type();
         }
      }

      int orb_length = 0;
      int orb_index = 0;
      Policy orb_policy = null;
      int orb_type = 0;

      if (orb_policies != null)
      {
         orb_length = orb_policies.policies_length();

         if (orb_length != 0)
         {
            orb_policy = orb_policies.policies()[0];
            orb_type = orb_policy.policy_type();
         }
      }

      int default_length = 0;
      int default_index = 0;
      Policy default_policy = null;
      int default_type = 0;

      if (default_policies != null)
      {
         default_length = default_policies.policies_length();

         if (default_length != 0)
         {
            default_policy = default_policies.policies()[0];
            default_type = default_policy.policy_type();
         }
      }

      // Upper bound on the merged size; every overridden type is skipped, so result_length can be
      // smaller.
      int max_length = proxy_length + thread_length + orb_length + default_length;

      Policy[] result_array = new Policy[max_length];
      int result_length = 0;

      // Each pass either skips one overridden head or emits the single smallest head, so every
      // pass advances exactly one source. Example: proxy [10], thread [5,10], orb [5,20], default
      // [20,30] yield thread 5, proxy 10, orb 20, default 30.
      while (proxy_policy != null ||
             thread_policy != null ||
             orb_policy != null ||
             default_policy != null)
      {
         // A default policy whose type also heads the ORB, thread or proxy set is overridden, so
         // it is dropped without being emitted.
         if (default_policy != null &&
             ((orb_policy != null && orb_type == default_type) ||
              (thread_policy != null && thread_type == default_type) ||
              (proxy_policy != null && proxy_type == default_type)))
         {
            // Advance default index
            
            ++default_index;
            if (default_index < default_length)
               default_policy = default_policies.policies()[default_index];
            else
               default_policy = null;
            default_type = default_policy != null ? default_policy.policy_type() : 0;
         }
         else if (orb_policy != null &&
                  ((thread_policy != null && thread_type == orb_type) ||
                   (proxy_policy != null && proxy_type == orb_type)))
         {
            // Advance ORB index
            
            ++orb_index;
            if (orb_index < orb_length)
               orb_policy = orb_policies.policies()[orb_index];
            else
               orb_policy = null;
            orb_type = orb_policy != null ? orb_policy.policy_type() : 0;
         }
         else if (thread_policy != null &&
                  (proxy_policy != null && proxy_type == thread_type))
         {
            // Advance thread index
            
           ++thread_index;
            if (thread_index < thread_length)
               thread_policy = thread_policies.policies()[thread_index];
            else
               thread_policy = null;
            thread_type = thread_policy != null ? thread_policy.policy_type() : 0;
         }
         else if (proxy_policy != null &&
                  (thread_policy == null || thread_type > proxy_type) &&
                  (orb_policy == null || orb_type > proxy_type) &&
                  (default_policy == null || default_type > proxy_type))
         {
            // Save current and advance proxy index
            
            result_array[result_length] = proxy_policy;
            ++result_length;
            ++proxy_index;
            if (proxy_index < proxy_length)
               proxy_policy = proxy_policies.policies()[proxy_index];
            else
               proxy_policy = null;
            proxy_type = proxy_policy != null ? proxy_policy.policy_type() : 0;
         }
         else if (thread_policy != null &&
                  (proxy_policy == null || proxy_type > thread_type) &&
                  (orb_policy == null || orb_type > thread_type) &&
                  (default_policy == null || default_type > thread_type))
         {
            // Add thread policy and advance thread index
            
            result_array[result_length] = thread_policy;
            ++result_length;
            ++thread_index;
            if (thread_index < thread_length)
               thread_policy = thread_policies.policies()[thread_index];
            else
               thread_policy = null;
            thread_type = thread_policy != null ? thread_policy.policy_type() : 0;
         }
         else if (orb_policy != null &&
                  (proxy_policy == null || proxy_type > orb_type) &&
                  (thread_policy == null  || thread_type > orb_type) &&
                  (default_policy == null || default_type > orb_type))
         {
            // Add orb policy and advance orb index
            
            result_array[result_length] = orb_policy;
            ++result_length;
            ++orb_index;
            if (orb_index < orb_length)
               orb_policy = orb_policies.policies()[orb_index];
            else
               orb_policy = null;
            orb_type = orb_policy != null ? orb_policy.policy_type() : 0;
         }
         else if (default_policy != null &&
                  (proxy_policy == null || proxy_type > default_type) &&
                  (thread_policy == null  || thread_type > default_type) &&
                  (orb_policy == null || orb_type > default_type))
         {
            // Add default policy and advance default index
            
            result_array[result_length] = default_policy;
            ++result_length;
            ++default_index;
            if (default_index < default_length)
               default_policy = default_policies.policies()[default_index];
            else
               default_policy = null;
            default_type = default_policy != null ? default_policy.policy_type() : 0;
         }
      }

      // Filter out the non client binding compatible policies

      Policy[] incompatible_result_array = new Policy[result_length];
      int incompatible_result_length = 0;

      for (int i = 0; i < result_length; i++)
      {
         Policy policy = result_array[i];

         // Check if this is a client binding compatible policy

         if (policy instanceof ClientPolicyBase)
         {
            ClientPolicyBase client_based_policy =
               ClientPolicyBaseHelper.narrow(policy);

            if (! (client_based_policy.client_binding_compatible()))
            {
               // We have a client policy that is not client binding compatible - add it
               // to the incompatible list

               incompatible_result_array[incompatible_result_length] = policy;
               ++incompatible_result_length;
            }
         }
      }

      // Now that the policy arrays have been fully built we can give them to the
      // BindingManager to "safely" resolve them

      EffectivePolicySet complete_policy_set =
         m_binding_manager.get_effective_policies(result_array, result_length);

      EffectivePolicySet incompatible_policy_set =
         m_binding_manager.get_effective_policies(incompatible_result_array, incompatible_result_length);

      // Finally construct the ClientPolicies instance that will hold the resolved policies

      ClientPolicies result = new ClientPolicies(complete_policy_set, incompatible_policy_set);
      
      synchronized (m_map)
      {
         // Shutdown may have happened while the merge ran, so it is checked again before the map
         // is touched.
         if (m_shutdown)
         {
            throw new BAD_INV_ORDER(1330446340,
                                    CompletionStatus.COMPLETED_NO);
         }

         // check if we need to redundantly make a policy set

         m_key.set(default_policies, orb_policies, thread_policies, proxy_policies);

         ClientPolicies r = (ClientPolicies) m_map.get(m_key);

         // If another thread stored an entry first, its instance is returned, so all callers share
         // one object per key. A new entry gets a copy of the scratch key, because m_key is
         // overwritten by the next lookup.
         if (r != null)
            result = r;
         else
            m_map.put(new Key(m_key), result);
      }

      return result;
   }

   /**
    * Holds four set references; hashCode sums the hash codes of the non-null sets, and equals
    * needs the same objects (or nulls) in each position, so equal keys always hash alike.
    */
   private static class Key
   {
      Key() { }

      Key(Key key) 
      {
         m_default_policies = key.m_default_policies;
         m_orb_policies = key.m_orb_policies;
         m_thread_policies = key.m_thread_policies;
         m_proxy_policies = key.m_proxy_policies;
      }

      void set(FlyweightPolicySet default_policies, 
               FlyweightPolicySet orb_policies, 
               FlyweightPolicySet thread_policies,
               FlyweightPolicySet proxy_policies)
      {
         m_default_policies = default_policies;
         m_orb_policies = orb_policies;
         m_thread_policies = thread_policies;
         m_proxy_policies = proxy_policies;  
      }

      public int hashCode() 
      { 
         int r = 0;
         if (m_default_policies != null)
            r = m_default_policies.hashCode();
         if (m_orb_policies != null)
            r += m_orb_policies.hashCode();
         if (m_thread_policies != null)
            r += m_thread_policies.hashCode();
         if (m_proxy_policies != null)
            r += m_proxy_policies.hashCode();

         return r;
      }
      
      /**
       * Compares by reference, so two sets with identical contents but different objects give
       * distinct cache entries.
       */
      public boolean equals(Object lhs) 
      { 
         boolean r = false;

         if (lhs != null && (lhs instanceof Key))
         {
            if (this == lhs)
               r = true;
            else
            {
               Key key = (Key)lhs;
               r = (m_default_policies == key.m_default_policies &&
                    m_orb_policies == key.m_orb_policies &&
                    m_thread_policies == key.m_thread_policies && 
                    m_proxy_policies == key.m_proxy_policies);
            }
         }

         return r; 
      }

      private FlyweightPolicySet m_default_policies;
      private FlyweightPolicySet m_orb_policies;
      private FlyweightPolicySet m_thread_policies;
      private FlyweightPolicySet m_proxy_policies;      
   }

   private BindingManagerImpl m_binding_manager;
   /**
    * Read and written only while holding the m_map lock.
    */
   private boolean m_shutdown;

   private FlyweightPolicySet m_default_policies;
   private FlyweightPolicySet m_orb_policies;

   /**
    * Also used as the lock for the key, the shutdown flag and the snapshot of the two held sets.
    */
   private TwoStageMap m_map;
   private Key m_key;
}
