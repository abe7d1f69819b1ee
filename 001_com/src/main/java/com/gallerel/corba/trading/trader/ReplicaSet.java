/*
 * Presents a group of trader replicas as one trading service. The constructor reads three settings
 * from configuration: the replica count, this process's own index and the master's index. It then
 * builds one Replica per index, giving each its two reference strings and flags that say whether
 * it is the local one and whether it is the master. Every interface operation is then routed by
 * index. Changes to links, service types and admin settings go to the master entry. Queries, offer
 * export, modify, withdraw and all getters go to the local entry. propagate fans an item out to
 * every entry except the local one, while shutdown reaches every entry.
 */
package com.gallerel.corba.trading.trader;

import com.gallerel.corba.IT_Config.Configuration;
import com.gallerel.corba.IT_Config.ConfigurationPackage.TypeMismatch;
import com.gallerel.corba.IT_Logging.EventLog;

import org.omg.CORBA.Any;
import org.omg.CORBA.INTERNAL;
import org.omg.CORBA.IntHolder;
import org.omg.CORBA.ORB;
import org.omg.CORBA.StringHolder;
import org.omg.CosTrading.DuplicatePolicyName;
import org.omg.CosTrading.DuplicatePropertyName;
import org.omg.CosTrading.FollowOption;
import org.omg.CosTrading.IllegalConstraint;
import org.omg.CosTrading.IllegalOfferId;
import org.omg.CosTrading.IllegalPropertyName;
import org.omg.CosTrading.IllegalServiceType;
import org.omg.CosTrading.InvalidLookupRef;
import org.omg.CosTrading.LinkPackage.DefaultFollowTooPermissive;
import org.omg.CosTrading.LinkPackage.DuplicateLinkName;
import org.omg.CosTrading.LinkPackage.IllegalLinkName;
import org.omg.CosTrading.LinkPackage.LimitingFollowTooPermissive;
import org.omg.CosTrading.LinkPackage.LinkInfo;
import org.omg.CosTrading.LinkPackage.UnknownLinkName;
import org.omg.CosTrading.Lookup;
import org.omg.CosTrading.LookupPackage.IllegalPolicyName;
import org.omg.CosTrading.LookupPackage.IllegalPreference;
import org.omg.CosTrading.LookupPackage.InvalidPolicyValue;
import org.omg.CosTrading.LookupPackage.PolicyTypeMismatch;
import org.omg.CosTrading.LookupPackage.SpecifiedProps;
import org.omg.CosTrading.MissingMandatoryProperty;
import org.omg.CosTrading.NotImplemented;
import org.omg.CosTrading.OfferIdIteratorHolder;
import org.omg.CosTrading.OfferIdSeqHolder;
import org.omg.CosTrading.OfferIteratorHolder;
import org.omg.CosTrading.OfferSeqHolder;
import org.omg.CosTrading.Policy;
import org.omg.CosTrading.PolicyNameSeqHolder;
import org.omg.CosTrading.Property;
import org.omg.CosTrading.PropertyTypeMismatch;
import org.omg.CosTrading.ProxyPackage.IllegalRecipe;
import org.omg.CosTrading.ProxyPackage.NotProxyOfferId;
import org.omg.CosTrading.ProxyPackage.ProxyInfo;
import org.omg.CosTrading.ReadonlyDynamicProperty;
import org.omg.CosTrading.Register;
import org.omg.CosTrading.RegisterPackage.IllegalTraderName;
import org.omg.CosTrading.RegisterPackage.InvalidObjectRef;
import org.omg.CosTrading.RegisterPackage.MandatoryProperty;
import org.omg.CosTrading.RegisterPackage.NoMatchingOffers;
import org.omg.CosTrading.RegisterPackage.OfferInfo;
import org.omg.CosTrading.RegisterPackage.ProxyOfferId;
import org.omg.CosTrading.RegisterPackage.ReadonlyProperty;
import org.omg.CosTrading.RegisterPackage.RegisterNotSupported;
import org.omg.CosTrading.RegisterPackage.UnknownPropertyName;
import org.omg.CosTrading.RegisterPackage.UnknownTraderName;
import org.omg.CosTrading.UnknownOfferId;
import org.omg.CosTrading.UnknownServiceType;
import org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.AlreadyMasked;
import org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.DuplicateServiceTypeName;
import org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.HasSubTypes;
import org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.IncarnationNumber;
import org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.InterfaceTypeMismatch;
import org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.NotMasked;
import org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.PropStruct;
import org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.ServiceTypeExists;
import org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.SpecifiedServiceTypes;
import org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.TypeStruct;
import org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.ValueTypeRedefinition;

/**
 * Implements all eight read and write interfaces by pure delegation; its only state is the replica
 * array, the two indices that pick a target from it, and the ORB and log used for reporting during
 * construction.
 */
class ReplicaSet
  implements LinkRead, LinkWrite, AdminRead, AdminWrite,
             RepositoryRead, RepositoryWrite, RegisterRead, RegisterWrite
{
    /**
     * Configuration is checked in a fixed order: the count, then the own id, then the master id,
     * then the per-replica references. The id range checks rely on nReplicas having already passed
     * its own check. Any missing or ill-typed value is logged under IT_TRADER and ends
     * construction with CORBA INTERNAL, so no partly configured set is ever handed back to the
     * caller.
     */
    ReplicaSet(ORB orb, EventLog log, Configuration config)
    {
        //
        // Initialize instance variables and read configuration:
        //
        m_orb = orb;
        m_log = log;
        // IntHolder is the out parameter of get_long; its value only means something when the call
        // returns true.
        IntHolder nReplicas = new IntHolder();
        try
        {
            // get_long returns false when the key is absent, which gives REPLICA_COUNT_MISSING. A
            // value of the wrong type raises TypeMismatch instead, and the catch below reports
            // that as BAD_REPLICA_COUNT, the same as an out-of-range count.
            if (!config.get_long("replication:replica_count", nReplicas))
            {
                m_log.report_message("IT_TRADER",
                                     10,
                                     (short) 64,
                                     EventMessages.REPLICA_COUNT_MISSING,
                                     new Any[0]);
                // INTERNAL carries no detail, so the event log entry just made is the only record
                // of which setting was wrong.
                throw new INTERNAL();
            }
            // A set needs at least two members; counts of 1, 0 or below are rejected here before
            // they can size the array.
            if (nReplicas.value < 2)
            {
                m_log.report_message("IT_TRADER",
                                     10,
                                     (short) 64,
                                     EventMessages.BAD_REPLICA_COUNT,
                                     new Any[0]);
                throw new INTERNAL();
            }
            // The array is sized once here, and every later index, whether own id, master id or
            // loop counter, is checked against this same count.
            m_replicas = new Replica[nReplicas.value];
        }
        catch (TypeMismatch ex)
        {
            m_log.report_message("IT_TRADER",
                                 10,
                                 (short) 64,
                                 EventMessages.BAD_REPLICA_COUNT,
                                 new Any[0]);
            throw new INTERNAL();
        }
        // A fresh holder for the own id; it is only read once get_long has returned true.
        IntHolder selfIndex = new IntHolder();
        try
        {
            if (!config.get_long("replication:replica_id", selfIndex))
            {
                m_log.report_message("IT_TRADER",
                                     10,
                                     (short) 64,
                                     EventMessages.REPLICA_ID_MISSING,
                                     new Any[0]);
                throw new INTERNAL();
            }
            // Valid ids run from 0 to count minus one. For example, with replica_count 3 the ids
            // 0, 1 and 2 pass, while 3 or -1 is reported as BAD_REPLICA_ID.
            if (selfIndex.value < 0 || selfIndex.value >= nReplicas.value)
            {
                m_log.report_message("IT_TRADER",
                                     10,
                                     (short) 64,
                                     EventMessages.BAD_REPLICA_ID,
                                     new Any[0]);
                throw new INTERNAL();
            }
            // m_self selects the target of every read, query and offer operation below.
            m_self = selfIndex.value;
        }
        catch (TypeMismatch ex)
        {
            // A non-integer replica_id is reported the same way as an out-of-range one.
            m_log.report_message("IT_TRADER",
                                 10,
                                 (short) 64,
                                 EventMessages.BAD_REPLICA_ID,
                                 new Any[0]);
            throw new INTERNAL();
        }
        try
        {
            IntHolder masterIndex = new IntHolder();
            // The master index uses the same missing, range and type checks as the own id, each
            // with its own message.
            if (!config.get_long("replication:master", masterIndex))
            {
                m_log.report_message("IT_TRADER",
                                     10,
                                     (short) 64,
                                     EventMessages.MASTER_ID_MISSING,
                                     new Any[0]);
                throw new INTERNAL();
            }
            // Same range rule as the own id; nothing forbids the master equalling m_self, in which
            // case one slot is both local and master.
            if (masterIndex.value < 0 || masterIndex.value >= nReplicas.value)
            {
                m_log.report_message("IT_TRADER",
                                     10,
                                     (short) 64,
                                     EventMessages.BAD_MASTER_ID,
                                     new Any[0]);
                throw new INTERNAL();
            }
            // m_master selects the target of every link, type and admin-setting change.
            m_master = masterIndex.value;
        }
        catch (TypeMismatch ex)
        {
            m_log.report_message("IT_TRADER",
                                 10,
                                 (short) 64,
                                 EventMessages.BAD_MASTER_ID,
                                 new Any[0]);
            throw new INTERNAL();
        }
        //
        // Set up replicas, including the local one:
        //
        for (int i = 0; i < nReplicas.value; i++)
        {
            // Keys are built from the loop index, so for i = 2 the loop reads
            // replication:replica:2:Replicator:reference and
            // replication:replica:2:TradingService:reference. Both keys must be present for every
            // index, the local one included.
            String replicatorKey =
                new String("replication:replica:" + i + ":Replicator:reference");
            StringHolder replicatorIOR = new StringHolder();
            String traderKey =
                new String("replication:replica:" + i + ":TradingService:reference");
            StringHolder traderIOR = new StringHolder();
            try
            {
                // A missing reference is reported with the absent key as the only message
                // argument, so the log shows which slot and which reference failed.
                if (!config.get_string(replicatorKey, replicatorIOR))
                {
                    Any[] args = new Any[1];
                    args[0] = m_orb.create_any();
                    args[0].insert_string(replicatorKey);
                    m_log.report_message("IT_TRADER",
                                         10,
                                         (short) 64,
                                         EventMessages.IOR_MISSING,
                                         args);
                    throw new INTERNAL();
                }
                // The trader reference is only looked up after the replicator reference was found,
                // so at most one IOR_MISSING report is made per construction.
                if (!config.get_string(traderKey, traderIOR))
                {
                    Any[] args = new Any[1];
                    args[0] = m_orb.create_any();
                    args[0].insert_string(traderKey);
                    m_log.report_message("IT_TRADER",
                                         10,
                                         (short) 64,
                                         EventMessages.IOR_MISSING,
                                         args);
                    throw new INTERNAL();
                }
                // Each Replica gets this set as a back reference, both raw reference strings and
                // its own index. The first boolean is true only at m_self and the second only at
                // m_master. When the two ids are equal, one slot gets both flags set.
                m_replicas[i] = new Replica(this,
                                            m_orb,
                                            config,
                                            replicatorIOR.value,
                                            traderIOR.value,
                                            i == m_self,
                                            i == m_master,
                                            i);
            }
            catch (TypeMismatch ex)  // One of the keys is not a string
            {
                // TypeMismatch does not say which of the two lookups failed, so both keys are
                // included in the report.
                Any[] args = new Any[2];
                args[0] = m_orb.create_any();
                args[1] = m_orb.create_any();
                args[0].insert_string(replicatorKey);
                args[1].insert_string(traderKey);
                m_log.report_message("IT_TRADER",
                                     10,
                                     (short) 64,
                                     EventMessages.IOR_NOT_A_STRING,
                                     args);
                throw new INTERNAL();
            }
        }
    }
    //
    //  Link management
    //
    public void add_link(String name,
                         Lookup target,
                         FollowOption def_pass_on_follow_rule,
                         FollowOption limiting_follow_rule)
        throws IllegalLinkName,
               DuplicateLinkName,
               InvalidLookupRef,
               DefaultFollowTooPermissive,
               LimitingFollowTooPermissive
    {
        // Link additions go to the master slot, whichever replica received the call.
        m_replicas[m_master].add_link(name,
                                      target,
                                      def_pass_on_follow_rule,
                                      limiting_follow_rule);
    }
    public IncarnationNumber add_type(String name,
                                      String if_name,
                                      PropStruct props[],
                                      String super_types[])
        throws IllegalServiceType,
               ServiceTypeExists,
               InterfaceTypeMismatch,
               IllegalPropertyName,
               DuplicatePropertyName,
               ValueTypeRedefinition,
               UnknownServiceType,
               DuplicateServiceTypeName
    {
        // Service type creation is routed to the master, and the incarnation number handed back is
        // the one the master returns.
        return m_replicas[m_master].add_type(name,
                                             if_name,
                                             props,
                                             super_types);
    }
    public FollowOption def_follow_policy()
    {
        // Default and maximum policy reads are answered by the local slot, not the master.
        return m_replicas[m_self].def_follow_policy();
    }
    public int def_hop_count()
    {
        return m_replicas[m_self].def_hop_count();
    }
    public int def_match_card()
    {
        return m_replicas[m_self].def_match_card();
    }
    public int def_return_card()
    {
        return m_replicas[m_self].def_return_card();
    }
    public int def_search_card()
    {
        return m_replicas[m_self].def_search_card();
    }
    public OfferInfo describe(String id)
        throws IllegalOfferId, UnknownOfferId, ProxyOfferId
    {
        // Offer descriptions come from the local slot; its exceptions pass through unchanged.
        return m_replicas[m_self].describe(id);
    }
    public LinkInfo describe_link(String name)
        throws IllegalLinkName, UnknownLinkName
    {
        // Link descriptions are read locally even though link changes go to the master.
        return m_replicas[m_self].describe_link(name);
    }
    public ProxyInfo describe_proxy(String id)
        throws IllegalOfferId,
               UnknownOfferId,
               NotProxyOfferId
    {
        return m_replicas[m_self].describe_proxy(id);
    }
    public TypeStruct describe_type(String name)
        throws IllegalServiceType, UnknownServiceType
    {
        // Type descriptions are read locally, while type changes go to the master.
        return m_replicas[m_self].describe_type(name);
    }
    public String export(org.omg.CORBA.Object reference,
                         String type,
                         Property properties[])
        throws InvalidObjectRef,
               IllegalServiceType,
               UnknownServiceType,
               org.omg.CosTrading.RegisterPackage.InterfaceTypeMismatch,
               IllegalPropertyName,
               PropertyTypeMismatch,
               ReadonlyDynamicProperty,
               MissingMandatoryProperty,
               DuplicatePropertyName
    {
        // Export is handled by the local slot rather than the master, unlike link, type and admin
        // changes; the returned id is whatever that slot returns.
        return m_replicas[m_self].export(reference, type, properties);
    }
    public String export_proxy(Lookup target,
                               String type,
                               Property properties[],
                               boolean if_match_all,
                               String recipe,
                               Policy policies_to_pass_on[])
        throws IllegalServiceType,
               UnknownServiceType,
               InvalidLookupRef,
               IllegalPropertyName,
               PropertyTypeMismatch,
               ReadonlyDynamicProperty,
               MissingMandatoryProperty,
               IllegalRecipe,
               DuplicatePropertyName,
               DuplicatePolicyName
    {
        // Proxy export follows the same local routing as export, with all arguments passed through
        // as given.
        return m_replicas[m_self].export_proxy(target,
                                               type,
                                               properties,
                                               if_match_all,
                                               recipe,
                                               policies_to_pass_on);
    }
    public TypeStruct fully_describe_type(String name)
        throws IllegalServiceType, UnknownServiceType
    {
        return m_replicas[m_self].fully_describe_type(name);
    }
    public IncarnationNumber incarnation()
    {
        // The incarnation number is read from the local slot, so it may differ from the value
        // add_type returned via the master.
        return m_replicas[m_self].incarnation();
    }
    public String[] list_links()
    {
        return m_replicas[m_self].list_links();
    }
    public void list_offers(int how_many,
                            OfferIdSeqHolder ids,
                            OfferIdIteratorHolder id_itr)
        throws NotImplemented
    {
        // The holders are passed straight through, so the local slot fills ids and id_itr, and
        // NotImplemented propagates as thrown.
        m_replicas[m_self].list_offers(how_many, ids, id_itr);
    }
    public void list_proxies(int how_many,
                             OfferIdSeqHolder ids,
                             OfferIdIteratorHolder id_itr)
        throws NotImplemented
    {
        m_replicas[m_self].list_proxies(how_many, ids, id_itr);
    }
    public String[] list_types(SpecifiedServiceTypes which_types)
    {
        // Type listing is local, like the other repository reads.
        return m_replicas[m_self].list_types(which_types);
    }
    public void mask_type(String name)
        throws IllegalServiceType, UnknownServiceType, AlreadyMasked
    {
        // Masking changes the type repository and so goes to the master.
        m_replicas[m_master].mask_type(name);
    }
    public FollowOption max_follow_policy()
    {
        return m_replicas[m_self].max_follow_policy();
    }
    public int max_hop_count()
    {
        return m_replicas[m_self].max_hop_count();
    }
    public FollowOption max_link_follow_policy()
    {
        return m_replicas[m_self].max_link_follow_policy();
    }
    public int max_list()
    {
        return m_replicas[m_self].max_list();
    }
    public int max_match_card()
    {
        return m_replicas[m_self].max_match_card();
    }
    public int max_return_card()
    {
        return m_replicas[m_self].max_return_card();
    }
    public int max_search_card()
    {
        return m_replicas[m_self].max_search_card();
    }
    public void modify(String id,
                       String del_list[],
                       Property modify_list[])
        throws NotImplemented,
               IllegalOfferId,
               UnknownOfferId,
               ProxyOfferId,
               IllegalPropertyName,
               UnknownPropertyName,
               PropertyTypeMismatch,
               ReadonlyDynamicProperty,
               MandatoryProperty,
               ReadonlyProperty,
               DuplicatePropertyName
    {
        // Offer modification stays on the local slot, like export and withdraw, and all of its
        // exceptions pass through unchanged.
        m_replicas[m_self].modify(id, del_list, modify_list);
    }
    public void modify_link(String name,
                            FollowOption def_pass_on_follow_rule,
                            FollowOption limiting_follow_rule)
        throws IllegalLinkName,
               UnknownLinkName,
               DefaultFollowTooPermissive,
               LimitingFollowTooPermissive
    {
        // Link changes and removals share add_link's routing to the master.
        m_replicas[m_master].modify_link(name,
                                         def_pass_on_follow_rule,
                                         limiting_follow_rule);
    }
    /**
     * Sends one item to every other slot. Skipping m_self keeps the item from being handed back to
     * the local replica. With four replicas and m_self 1, slots 0, 2 and 3 each receive it once,
     * in index order.
     */
    public void propagate(Any prop_item)
    {
        //
        // Propagate to every replica except self:
        //
        for (int i = 0; i < m_replicas.length; i++)
        {
            if (i != m_self)
                m_replicas[i].propagate(prop_item);
        }
    }
    public void query(String type,
                      String constr,
                      String pref,
                      Policy policies[],
                      SpecifiedProps desired_props,
                      int how_many,
                      OfferSeqHolder offers,
                      OfferIteratorHolder offer_itr,
                      PolicyNameSeqHolder limits_applied /* out */)
        throws IllegalServiceType,
               UnknownServiceType,
               IllegalConstraint,
               IllegalPreference,
               IllegalPolicyName,
               PolicyTypeMismatch,
               InvalidPolicyValue,
               IllegalPropertyName,
               DuplicatePropertyName,
               DuplicatePolicyName
    {
        // Queries are evaluated by the local slot; offers, offer_itr and limits_applied are out
        // holders that slot fills.
        m_replicas[m_self].query(type,
                                 constr,
                                 pref,
                                 policies,
                                 desired_props,
                                 how_many,
                                 offers,
                                 offer_itr,
                                 limits_applied);
    }
    public void remove_link(String name)
        throws IllegalLinkName,
               UnknownLinkName 
    {
        // Link removal goes to the master, like the other link changes.
        m_replicas[m_master].remove_link(name);
    }
    public void remove_type(String name)
        throws IllegalServiceType, UnknownServiceType, HasSubTypes 
    {
        // Type removal goes to the master, like the other repository changes.
        m_replicas[m_master].remove_type(name);
    }
    public byte[] request_id_stem()
    {
        // The request id stem is read locally, though set_request_id_stem writes through the
        // master.
        return m_replicas[m_self].request_id_stem();
    }
    public Register resolve(String name[])
        throws IllegalTraderName,
               UnknownTraderName,
               RegisterNotSupported
    {
        // Trader name resolution is answered by the local slot.
        return m_replicas[m_self].resolve(name);
    }
    public FollowOption set_def_follow_policy(FollowOption policy)
    {
        // Each set_ method in this class goes to the master slot and hands back that slot's return
        // value unchanged.
        return m_replicas[m_master].set_def_follow_policy(policy);
    }
    public int set_def_hop_count(int value)
    {
        return m_replicas[m_master].set_def_hop_count(value);
    }
    public int set_def_match_card(int value)
    {
        return m_replicas[m_master].set_def_match_card(value);
    }
    public int set_def_return_card(int value)
    {
        return m_replicas[m_master].set_def_return_card(value);
    }
    public int set_def_search_card(int value)
    {
        return m_replicas[m_master].set_def_search_card(value);
    }
    public FollowOption set_max_follow_policy(FollowOption policy)
    {
        return m_replicas[m_master].set_max_follow_policy(policy);
    }
    public int set_max_hop_count(int value)
    {
        return m_replicas[m_master].set_max_hop_count(value);
    }
    public FollowOption set_max_link_follow_policy(FollowOption policy)
    {
        return m_replicas[m_master].set_max_link_follow_policy(policy);
    }
    public int set_max_list(int value)
    {
        return m_replicas[m_master].set_max_list(value);
    }
    public int set_max_match_card(int value)
    {
        return m_replicas[m_master].set_max_match_card(value);
    }
    public int set_max_return_card(int value)
    {
        return m_replicas[m_master].set_max_return_card(value);
    }
    public int set_max_search_card(int value)
    {
        return m_replicas[m_master].set_max_search_card(value);
    }
    public byte[] set_request_id_stem(byte stem[])
    {
        // The stem array is passed to the master as given, and the returned array is whatever the
        // master returns.
        return m_replicas[m_master].set_request_id_stem(stem);
    }
    public boolean set_supports_dynamic_properties(boolean value)
    {
        return m_replicas[m_master].set_supports_dynamic_properties(value);
    }
    public boolean set_supports_modifiable_properties(boolean value)
    {
        return m_replicas[m_master].set_supports_modifiable_properties(value);
    }
    public boolean set_supports_proxy_offers(boolean value)
    {
        return m_replicas[m_master].set_supports_proxy_offers(value);
    }
    /**
     * The type repository reference is also an admin setting and follows the master routing.
     */
    public org.omg.CORBA.Object set_type_repos(org.omg.CORBA.Object repository)
    {
        return m_replicas[m_master].set_type_repos(repository);
    }
    /**
     * Unlike propagate, shutdown includes the local slot, so each entry in the array is shut down
     * once, in index order.
     */
    public void shutdown()
    {
        for (int i = 0; i < m_replicas.length; i++)
            m_replicas[i].shutdown();
    }
    public boolean supports_dynamic_properties()
    {
        // Capability flags are read locally, even though their setters go through the master.
        return m_replicas[m_self].supports_dynamic_properties();
    }
    public boolean supports_modifiable_properties()
    {
        return m_replicas[m_self].supports_modifiable_properties();
    }
    public boolean supports_proxy_offers()
    {
        return m_replicas[m_self].supports_proxy_offers();
    }
    public void unmask_type(String name)
        throws IllegalServiceType, UnknownServiceType, NotMasked
    {
        // Unmasking mirrors mask_type and goes to the master.
        m_replicas[m_master].unmask_type(name);
    }
    public void withdraw(String id)
        throws IllegalOfferId, UnknownOfferId, ProxyOfferId
    {
        // Withdrawal is local, matching export, so offers are removed through the same slot that
        // created them here.
        m_replicas[m_self].withdraw(id);
    }
    public void withdraw_proxy(String id)
        throws IllegalOfferId, UnknownOfferId, NotProxyOfferId
    {
        // Proxy withdrawal follows the same local routing as withdraw.
        m_replicas[m_self].withdraw_proxy(id);
    }
    public void withdraw_using_constraint(String type, String constr)
        throws IllegalServiceType,
               UnknownServiceType,
               IllegalConstraint,
               NoMatchingOffers
    {
        // Constraint-based withdrawal is also local; NoMatchingOffers comes from the local slot.
        m_replicas[m_self].withdraw_using_constraint(type, constr);
    }

    /**
     * Index of the local replica, from 0 to the array length minus one; set once in the
     * constructor.
     */
    private int m_self;
    /**
     * Index of the master replica, with the same range; it may equal m_self.
     */
    private int m_master;
    /**
     * One entry per configured replica, indexed by replica id; the constructor loop fills every
     * slot or throws.
     */
    private Replica m_replicas[];
    /**
     * Used only to create the Any arguments for configuration error reports.
     */
    private ORB m_orb;
    /**
     * Receives the configuration error reports made just before INTERNAL is thrown.
     */
    private EventLog m_log;
}
