package com.gallerel.corba.imradmin;

import com.gallerel.corba.IT_POAIMRAdmin.POA;
import com.gallerel.corba.IT_POAIMRAdmin.POAAlreadyRegistered;
import com.gallerel.corba.IT_POAIMRAdmin.POAHelper;
import com.gallerel.corba.IT_POAIMRAdmin.POAPOA;
import com.gallerel.corba.locator.enterprise.EntLocatorImpl;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;

import org.omg.CORBA.BAD_OPERATION;
import org.omg.CORBA.CompletionStatus;

/**
 * Servant implementation class for the IT_POAIMRAdmin::POA interface.
 */
public class POAImpl extends POAPOA
{
   // the E2A LocatorImpl servant instance
   private EntLocatorImpl m_locator = null;
   // The fully qualified name of this POA
   String[] m_poaName = null;
   // Persistence of POA is known at creation time
   boolean m_isPersistent = false;
   // Allow dynamic replication or not
   boolean m_isReplicated = false;
   // Allow dynamic registration or not
   boolean m_hasDynRegistration = true;
   // Flag stating if the receiver objet is the root POA
   boolean m_isRootPOA = false;
   // The name of the load balancer to be used for this POA
   String m_loadBalancerName = "round-robin";
   // The name of the ORB hosting this POA
   String m_orbName = "";

   // the list of ORB names where the POA can be replicated
   ArrayList m_orbReplicas = new ArrayList();
   // the list of children POA indexed by their simple name
   HashMap m_children = new HashMap();
   // The POA Identity: this the encoded POA FQPN plus the persistency flag
   byte[] m_id;
   // the CORBA reference to the receiver POA
   POA m_corbaRef;
   // the parent POA of the receiver POA
   POAImpl m_parent;

   /**
    * Constructor method.
    * 
    * @param locator
    *           instance of the main locator servant.
    * @param poaSimpleName
    *           simple name of the POA.
    * @param persistencePolicy
    *           true if the POA is persistent.
    * @param parentPOA
    *           the parent POA, or null for the root POA.
    */
   POAImpl(EntLocatorImpl locator, String poaSimpleName, boolean persistencePolicy, POAImpl parentPOA)
   {
      this.m_locator = locator;
      // A null parent is treated as if the parent were the root, whose full name is the single
      // empty string.
      String[] parentPN = (parentPOA == null) ? new String[]
      { "" } : parentPOA.full_name();
      // check if the parent POA is the Root POA
      if (!"".equals(parentPN[0]))
      {
         // OK the parent is not the root POA
         this.m_poaName = new String[parentPN.length + 1];
         for (int i = 0; i < parentPN.length; i++)
         {
            this.m_poaName[i] = parentPN[i];
         }
         this.m_poaName[parentPN.length] = poaSimpleName;
      }
      else
      {
         // the parent is the Root POA or there is no parent
         this.m_poaName = new String[1];
         this.m_poaName[0] = poaSimpleName;
      }
      // we now have the FQPN of the poa and we can compute the id
      this.m_isPersistent = persistencePolicy;
      // The id depends on both the full name and the persistence flag, so a POA must not be
      // renamed or change persistence after this.
      this.m_id = this.m_locator.fqpnSupport().FQPN2id(this.m_poaName, this.m_isPersistent);
      // record the parent poa
      this.m_parent = parentPOA;
      // check if the root Poa is being created
      if ("".equals(poaSimpleName) && parentPOA == null) this.m_isRootPOA = true;
      // Activate and create a CORBA reference for this implementation object
      try
      {
         // Activated with a system-chosen id on the root POA, not under m_id.
         byte[] objId = this.m_locator.getRootPOA().activate_object(this);
         this.m_corbaRef = POAHelper.narrow(this.m_locator.getRootPOA().id_to_reference(objId));
      }
      catch (Exception ex)
      {
         // Failure is only printed; m_corbaRef then stays null and is what getCorbaReference
         // returns.
         ex.printStackTrace();
      }
   }

   /**
    * Returns the identity of this POA, computed from its fully qualified name and persistence flag.
    */
   public byte[] id()
   {
      return this.m_id;
   }

   /**
    * Returns simple name of the POA
    */
   public String name()
   {
      // Never empty: the constructor always builds at least one element.
      return this.m_poaName[this.m_poaName.length - 1];
   }

   /**
    * Returns fully qualified POA name of the POA
    */
   public String[] full_name()
   {
      // The internal array itself is returned, so callers must not change it; children copy from
      // it.
      return this.m_poaName;
   }

   /**
    * Returns true if the POA is persistent
    */
   public boolean persistent()
   {
      return this.m_isPersistent;
   }

   /**
    * Returns true if dynamic registration is allowed
    */
   public boolean allow_dynamic_registration()
   {
      return this.m_hasDynRegistration;
   }

   /**
    * Set the dynamic registration flag.
    */
   public void allow_dynamic_registration(boolean allowDynamicRegistration)
   {
      // test of dynamic registration is applied for clients but the Root
      // POA is always created with the dynamic registration flag
      // on (otherwise the ORB registration would not be allowed)
      this.m_hasDynRegistration = allowDynamicRegistration;
   }

   /**
    * Returns true if dynamic replication of persistent POAs is allowed
    */
   public boolean allow_dynamic_replicas()
   {
      // Checked before persistence, so the root POA returns false instead of raising
      // BAD_OPERATION.
      if (this.m_isRootPOA == true) return false;

      if (!this.m_isPersistent)
         throw new BAD_OPERATION(1230244864, CompletionStatus.COMPLETED_YES);

      return this.m_isReplicated;
   }

   /**
    * Set the dynamic replication flag. Raises BAD_OPERATION for a transient POA.
    */
   public void allow_dynamic_replicas(boolean allowDynamicReplicas)
   {
      if (!this.m_isPersistent)
         throw new BAD_OPERATION(1230244864, CompletionStatus.COMPLETED_YES);
      this.m_isReplicated = allowDynamicReplicas;
   }

   /**
    * Get the name of the load balancer being used for the POA
    */
   public String load_balancer()
   {
      if (!this.m_isPersistent)
         throw new BAD_OPERATION(1230244864, CompletionStatus.COMPLETED_YES);
      // Always returns this constant, whatever load_balancer(String) last stored.
      return "round_robin";
   }

   /**
    * Set the load balancer for the POA
    */
   public void load_balancer(java.lang.String loadBalancerName)
   {
      if (!this.m_isPersistent)
         throw new BAD_OPERATION(1230244864, CompletionStatus.COMPLETED_YES);
      this.m_loadBalancerName = loadBalancerName;
   }

   /**
    * Get the parent POA
    */
   public com.gallerel.corba.IT_POAIMRAdmin.POA parent()
   {
      // The root POA has no parent, so a nil reference is returned for it.
      if (this.m_parent == null) return null;
      return this.m_parent.getCorbaReference();
   }

   /**
    * Returns the list of children POAs
    */
   public com.gallerel.corba.IT_POAIMRAdmin.POA[] children()
   {
      POA[] childrenList = new POA[this.m_children.size()];
      Collection poaRefList = this.m_children.values();
      int i = 0;
      for (Iterator it = poaRefList.iterator(); it.hasNext();)
      {
         POA poa = (POA) it.next();
         childrenList[i] = poa;
         i++;
      }
      return childrenList;
   }

   /**
    * Look the children POA with the given name
    */
   public com.gallerel.corba.IT_POAIMRAdmin.POA lookup(java.lang.String simpleName)
   {
      return (POA) this.m_children.get(simpleName);
   }

   /**
    * Create a transient child POA of the POA, giving the POA a simple name of poa_name.
    */
   public com.gallerel.corba.IT_POAIMRAdmin.POA add_transient_child(java.lang.String simpleName, boolean allowDynamicRegistration)
         throws POAAlreadyRegistered
   {
      POAImpl poa = new POAImpl(this.m_locator, simpleName, false, this);
      poa.allow_dynamic_registration(allowDynamicRegistration);
      poa.orb_name("");
      this.m_locator.poa_registry().addPOAtoCache(poa);
      // An existing child of the same name is already in the cache, so addPOAtoCache has raised
      // POAAlreadyRegistered before this point.
      this.m_children.put(simpleName, poa.getCorbaReference());
      return poa.getCorbaReference();
   }

   /**
    * Create a persistent child POA of the POA, giving the POA a simple name of poa_name, with the given replica ORBs
    * and load balancer.
    */
   public com.gallerel.corba.IT_POAIMRAdmin.POA add_persistent_child(java.lang.String simpleName, boolean allowDynamicRegistration,
         boolean allowDynamicReplication, java.lang.String[] orbNames, java.lang.String loadBalancer) throws POAAlreadyRegistered
   {
      POAImpl poa = new POAImpl(this.m_locator, simpleName, true, this);
      // The setters run after the persistent flag is fixed in the constructor, since each raises
      // BAD_OPERATION for transient POAs.
      poa.load_balancer(loadBalancer);
      poa.allow_dynamic_replicas(allowDynamicReplication);
      poa.allow_dynamic_registration(allowDynamicRegistration);
      // replicas already sets the hosting ORB to the first non-null name; the next line may then
      // set it again from orbNames[0] even when that entry is null.
      poa.replicas(orbNames);
      if (orbNames != null && orbNames.length > 0)
         poa.orb_name(orbNames[0]);
      this.m_locator.poa_registry().addPOAtoCache(poa);
      this.m_children.put(simpleName, poa.getCorbaReference());
      return poa.getCorbaReference();
   }

   /**
    * Returns the list of ORB names where the POA can be replicated
    */
   public java.lang.String[] replicas()
   {
      if (!this.m_isPersistent)
         throw new BAD_OPERATION(1230244864, CompletionStatus.COMPLETED_YES);
      String[] replicaList = new String[this.m_orbReplicas.size()];
      int size = this.m_orbReplicas.size();
      for (int i = 0; i < size; i++)
      {
         replicaList[i] = (String) this.m_orbReplicas.get(i);
      }
      return replicaList;
   }

   /**
    * Set the replica map for a persistent POA.
    */
   public void replicas(java.lang.String[] orbNames)
   {
      if (!this.m_isPersistent)
         throw new BAD_OPERATION(1230244864, CompletionStatus.COMPLETED_YES);
      this.m_orbReplicas = new ArrayList();
      if (orbNames != null)
      {
         for (int i = 0; i < orbNames.length; i++)
         {
            // protect against NULL values
            if (orbNames[i] != null)
               this.m_orbReplicas.add(orbNames[i]);
         }
         // only one ORB is hosting the POA (can be replicated)
         this.orb_name(this.m_orbReplicas.isEmpty() ? null : (String) this.m_orbReplicas.get(0));
      }
      else
         this.orb_name(null);
   }

   /**
    * Adds a child POA with the given simple name and persistence, hosted by the given ORB.
    */
   public POA add(String simpleName, boolean persistent, boolean allowDynamicRegistration, String orbName) throws POAAlreadyRegistered
   {
      POAImpl poa = new POAImpl(this.m_locator, simpleName, persistent, this);
      poa.allow_dynamic_registration(allowDynamicRegistration);
      // Replication settings only apply to a persistent child; a transient one just records its ORB.
      if (persistent)
      {
         poa.allow_dynamic_replicas(false);
         // With a null orbName the replica list ends up empty and the hosting ORB becomes null.
         poa.replicas(new String[]
         { orbName });
      }
      else
         poa.orb_name(orbName);
      this.m_locator.poa_registry().addPOAtoCache(poa);
      this.m_children.put(simpleName, poa.getCorbaReference());
      return poa.getCorbaReference();
   }

   /**
    * Returns the name of the ORB if the POA is transient or the current primary ORB if persistent
    */
   public String orb_name()
   {
      return this.m_orbName;
   }

   /**
    * Set the name of the ORB (this should happen at POA activation if transient or POA persistent load)
    */
   public void orb_name(String orbName)
   {
      this.m_orbName = orbName;
   }

   /**
    * Destroys the POA.
    */
   public void destroy()
   {
      // The cache entry goes first, then the parent link, then children recursively, each child
      // doing the same on its own subtree.
      this.m_locator.poa_registry().removePOAFromCache(this.full_name());
      // remove self from parent's children list
      if (this.m_parent != null) this.m_parent.childIsDying(this.name());
      // destroy all children; iterate over a copy since each child removes itself
      Collection poaRefList = new ArrayList(this.m_children.values());
      for (Iterator it = poaRefList.iterator(); it.hasNext();)
      {
         POA poa = (POA) it.next();
         // Each child's destroy removes it from m_children, which is why a copy is iterated rather
         // than the map itself.
         poa.destroy();
      }
   }

   /**
    * This is a convenience method which is used to enable access to the stub object reference version of the
    * implementation object.
    */
   public POA getCorbaReference()
   {
      return this.m_corbaRef;
   }

   /**
    * A preDestroy call-back from the POA internal servant to reduce the number of children
    */
   public void childIsDying(String childPOAName)
   {
      this.m_children.remove(childPOAName);
   }

   /**
    * Returns true if the given ORB is in the replica list
    */
   public boolean containsReplica(String orbName)
   {
      return this.m_orbReplicas.contains(orbName);
   }

}
