/*
 * Routes trading-service calls across an array of Replica objects that the constructor builds from
 * configuration. Link, admin and repository reads, lookups and all register operations go to the
 * entry at m_self. Link, admin and repository writes go to the entry at m_master. Replication
 * items go to every entry except m_self. The constructor reads and checks the replica count, this
 * instance's id and the master id, then creates one Replica per index. If the constructor returns,
 * every index is filled and both m_self and m_master are valid indices, because every setup
 * failure logs an event and throws CORBA INTERNAL.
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
 * ReplicaSet
 *
 * This class represents a collection of replicas. Each replica is a replicated
 * trader.
 *
 * Link, Admin and Repository write operations are passed to the Replica of
 * the Master Trader. All read operations, as well as Lookup and Register
 * operations, are passed to the Replica of this Trader instance.
 *
 * Replication items are propagated to every replica other than this one.
 */
class ReplicaSet
    implements
        LinkRead,
        LinkWrite,
        AdminRead,
        AdminWrite,
        RepositoryRead,
        RepositoryWrite,
        RegisterRead,
        RegisterWrite
{
    /**
     * ctor - read replica details from config and instantiate the replicas.
     * 
     * @param config
     *            The configuration for the Trader using this ReplicaSet.
     */
    ReplicaSet( ORB orb, EventLog log, Configuration config )
    {
        // The orb and log must be stored before any checks. Every failure path below reports
        // through m_log, and the reference checks build their message parameters with
        // m_orb.create_any().
        m_orb = orb;
        m_log = log;
        //
        // ** get out the number of replicas
        //
        IntHolder replica_count = new IntHolder();
        try
        {
            // A false return means the key is absent, which is logged as REPLICA_COUNT_MISSING. A
            // value of the wrong type arrives instead as the TypeMismatch handled below, which is
            // logged as BAD_REPLICA_COUNT.
            if( !config.get_long( "replication:replica_count", replica_count ) )
            {
                m_log.report_message( "IT_TRADER",
                                      10,
                                      (short) 64,
                                      EventMessages.REPLICA_COUNT_MISSING,
                                      new Any[] {} );
                throw new INTERNAL();
            }
            // Replication needs at least two members, so counts of 1, 0 or any negative value are
            // rejected here. This check also guarantees that the array allocation below never gets
            // a negative size.
            if( replica_count.value < 2 )
            {
                m_log.report_message( "IT_TRADER",
                                      10,
                                      (short) 64,
                                      EventMessages.BAD_REPLICA_COUNT,
                                      new Any[] {} );
                throw new INTERNAL();
            }
            // The array has exactly one slot per configured replica. The loop at the end of the
            // constructor fills slots 0 to count-1.
            m_replicas = new Replica[replica_count.value];
        }
        catch( TypeMismatch ex )
        {
            // A replica_count entry of the wrong type gets the same event as an out-of-range
            // count, so the log does not tell the two cases apart.
            m_log.report_message( "IT_TRADER",
                                  10,
                                  (short) 64,
                                  EventMessages.BAD_REPLICA_COUNT,
                                  new Any[] {} );
            throw new INTERNAL();
        }
        //
        // ** get out this instance's replica id
        //
        IntHolder replica_id = new IntHolder();
        try
        {
            // The id is read only after the count is known, because its range check depends on
            // replica_count.value.
            if( !config.get_long( "replication:replica_id", replica_id ) )
            {
                m_log.report_message( "IT_TRADER",
                                      10,
                                      (short) 64,
                                      EventMessages.REPLICA_ID_MISSING,
                                      new Any[] {} );
                throw new INTERNAL();
            }
            // The id must fall in 0 to count-1 so that m_replicas[m_self] is always a valid
            // element. For example, with a count of 3, ids 0, 1 and 2 pass, while 3 or -1 are
            // rejected with BAD_REPLICA_ID.
            if( (replica_id.value < 0)
                || (replica_id.value >= replica_count.value) )
            {
                m_log.report_message( "IT_TRADER",
                                      10,
                                      (short) 64,
                                      EventMessages.BAD_REPLICA_ID,
                                      new Any[] {} );
                throw new INTERNAL();
            }
            // m_self must be set before the instantiation loop, because each Replica's self flag
            // is computed by comparing its index with it.
            m_self = replica_id.value;
        }
        catch( TypeMismatch ex )
        {
            // A replica_id entry of the wrong type is reported as BAD_REPLICA_ID, the same event
            // used for an out-of-range id.
            m_log.report_message( "IT_TRADER",
                                  10,
                                  (short) 64,
                                  EventMessages.BAD_REPLICA_ID,
                                  new Any[] {} );
            throw new INTERNAL();
        }
        //
        // ** get out the index of this instance's master
        //
        try
        {
            IntHolder master_id = new IntHolder();
            // The master index comes from the same configuration source as the count and id. A
            // missing key is logged as MASTER_ID_MISSING before failing with INTERNAL.
            if( !config.get_long( "replication:master", master_id ) )
            {
                m_log.report_message( "IT_TRADER",
                                      10,
                                      (short) 64,
                                      EventMessages.MASTER_ID_MISSING,
                                      new Any[] {} );
                throw new INTERNAL();
            }
            // The master uses the same 0 to count-1 range check as the id. Nothing requires the
            // master to differ from self; when the two are equal, the Replica at that index is
            // created with both flags true.
            if( (master_id.value < 0)
                || (master_id.value >= replica_count.value) )
            {
                m_log.report_message( "IT_TRADER",
                                      10,
                                      (short) 64,
                                      EventMessages.BAD_MASTER_ID,
                                      new Any[] {} );
                throw new INTERNAL();
            }
            // Every write method below indexes m_replicas with m_master, and each Replica's master
            // flag is computed from it in the loop.
            m_master = master_id.value;
        }
        catch( TypeMismatch ex )
        {
            // A master entry of the wrong type is reported as BAD_MASTER_ID and aborts
            // construction.
            m_log.report_message( "IT_TRADER",
                                  10,
                                  (short) 64,
                                  EventMessages.BAD_MASTER_ID,
                                  new Any[] {} );
            throw new INTERNAL();
        }
        //
        // ** instantiate the replicas
        //
        for( int i = 0; i < replica_count.value; i++ )
        {
            // Each replica needs two configured references whose keys embed its index. For i = 2
            // the keys are "replication:replica:2:Replicator:reference" and
            // "replication:replica:2:TradingService:reference".
            String replicator_key = new String( "replication:replica:"
                                                + i
                                                + ":Replicator:reference" );
            StringHolder replicator_ior = new StringHolder();
            String service_key = new String( "replication:replica:"
                                             + i
                                             + ":TradingService:reference" );
            StringHolder service_ior = new StringHolder();
            try
            {
                // A missing Replicator reference is logged with the key as its single string
                // parameter, so the log names the exact entry that is absent.
                if( !config.get_string( replicator_key, replicator_ior ) )
                {
                    Any [] params = new Any[]
                        {
                            m_orb.create_any(),
                        };
                    params[0].insert_string( replicator_key );
                    m_log.report_message( "IT_TRADER",
                                          10,
                                          (short) 64,
                                          EventMessages.IOR_MISSING,
                                          params );
                    throw new INTERNAL();
                }
                // The TradingService reference is checked only after the Replicator reference was
                // found, so at most one IOR_MISSING event is logged per failure.
                if( !config.get_string( service_key, service_ior ) )
                {
                    Any [] params = new Any[]
                        {
                            m_orb.create_any(),
                        };
                    params[0].insert_string( service_key );
                    m_log.report_message( "IT_TRADER",
                                          10,
                                          (short) 64,
                                          EventMessages.IOR_MISSING,
                                          params );
                    throw new INTERNAL();
                }
                // Each Replica receives a back reference to this set, both reference strings, the
                // self and master flags from comparing i with m_self and m_master, and its own
                // index. For example, with self 1 and master 0, index 0 gets (false, true) and
                // index 1 gets (true, false).
                m_replicas[i] = new Replica( this,
                                             m_orb,
                                             config,
                                             replicator_ior.value,
                                             service_ior.value,
                                             (i == m_self),
                                             (i == m_master),
                                             i );
            }
            catch( TypeMismatch ex )
            {
                // A type mismatch could come from either get_string call, and the handler does not
                // record which one. The event therefore carries both keys as two string
                // parameters.
                Any [] params = new Any[]
                    {
                        m_orb.create_any(),
                        m_orb.create_any(),
                    };
                params[0].insert_string( replicator_key );
                params[1].insert_string( service_key );
                m_log.report_message( "IT_TRADER",
                                      10,
                                      (short) 64,
                                      EventMessages.IOR_NOT_A_STRING,
                                      params );
                throw new INTERNAL();
            }
        }
    }
    
    /**
     * Cause each replica in turn to cease all activity giving up its
     * resources if local.
     */
    public void shutdown()
    {
        // Replicas are shut down in index order, including the local one and the master. An
        // exception thrown by one replica propagates out of the loop, so replicas at later indices
        // are not reached.
        for( int i = 0; i < m_replicas.length; i++ )
        {
            m_replicas[i].shutdown();
        }
    }

    //
    // LinkRead [served by this instance's replica]
    //
    public LinkInfo describe_link( String name )
        throws IllegalLinkName,
               UnknownLinkName
    {
        // Link reads are answered by the local replica rather than the master, so they reflect
        // whatever link state that replica currently holds.
        return m_replicas[m_self].describe_link( name );
    }
    public String[] list_links()
    {
        // The link name list comes from the local replica, like describe_link.
        return m_replicas[m_self].list_links();
    }

    //
    // LinkWrite [all Master-only interfaces]
    //
    public void add_link( String name,
                          Lookup target,
                          FollowOption def_pass_on_follow_rule,
                          FollowOption limiting_follow_rule )
        throws IllegalLinkName,
               DuplicateLinkName,
               InvalidLookupRef,
               DefaultFollowTooPermissive,
               LimitingFollowTooPermissive
    {
        // Link changes go to the replica at the master index. When this instance is the master,
        // that is the same element as m_self. Any exception that replica throws passes straight
        // through to the caller.
        m_replicas[m_master].add_link( name,
                                       target,
                                       def_pass_on_follow_rule,
                                       limiting_follow_rule );
    }
    public void remove_link( String name )
        throws IllegalLinkName,
               UnknownLinkName
    {
        // Removal, like addition, is handled only by the master replica.
        m_replicas[m_master].remove_link( name );
    }
    public void modify_link( String name,
                             FollowOption def_pass_on_follow_rule,
                             FollowOption limiting_follow_rule )
        throws IllegalLinkName,
               UnknownLinkName,
               DefaultFollowTooPermissive,
               LimitingFollowTooPermissive
    {
        // Follow-rule changes take the same master route as add_link and remove_link.
        m_replicas[m_master].modify_link( name,
                                          def_pass_on_follow_rule,
                                          limiting_follow_rule );
    }

    //
    // AdminRead [served by this instance's replica]
    //
    public boolean supports_modifiable_properties()
    {
        // Admin reads, from here down to list_proxies, all return whatever the replica at m_self
        // reports.
        return m_replicas[m_self].supports_modifiable_properties();
    }
    public boolean supports_dynamic_properties()
    {
        return m_replicas[m_self].supports_dynamic_properties();
    }
    public boolean supports_proxy_offers()
    {
        return m_replicas[m_self].supports_proxy_offers();
    }
    public int def_search_card()
    {
        // Cardinality defaults and limits are read from the local replica, not the master, even
        // though only the master accepts changes to them.
        return m_replicas[m_self].def_search_card();
    }
    public int max_search_card()
    {
        return m_replicas[m_self].max_search_card();
    }
    public int def_match_card()
    {
        return m_replicas[m_self].def_match_card();
    }
    public int max_match_card()
    {
        return m_replicas[m_self].max_match_card();
    }
    public int def_return_card()
    {
        return m_replicas[m_self].def_return_card();
    }
    public int max_return_card()
    {
        return m_replicas[m_self].max_return_card();
    }
    public int max_list()
    {
        return m_replicas[m_self].max_list();
    }
    public int def_hop_count()
    {
        return m_replicas[m_self].def_hop_count();
    }
    public int max_hop_count()
    {
        return m_replicas[m_self].max_hop_count();
    }
    public FollowOption def_follow_policy()
    {
        return m_replicas[m_self].def_follow_policy();
    }
    public FollowOption max_follow_policy()
    {
        return m_replicas[m_self].max_follow_policy();
    }
    public FollowOption max_link_follow_policy()
    {
        return m_replicas[m_self].max_link_follow_policy();
    }
    /**
     * The request id stem is read locally. Its setter, set_request_id_stem, is routed to the
     * master.
     */
    public byte[] request_id_stem()
    {
        return m_replicas[m_self].request_id_stem();
    }
    public void list_offers( int how_many,
                             OfferIdSeqHolder ids,
                             OfferIdIteratorHolder id_itr )
        throws NotImplemented
    {
        // The local replica fills both holders. ids receives up to how_many offer ids, and id_itr
        // the iterator for any remainder, under the Replica's own handling.
        m_replicas[m_self].list_offers( how_many, ids, id_itr );
    }
    public void list_proxies( int how_many,
                              OfferIdSeqHolder ids,
                              OfferIdIteratorHolder id_itr )
        throws NotImplemented
    {
        // Proxy offer ids are listed through the same holder pair as list_offers, again by the
        // local replica.
        m_replicas[m_self].list_proxies( how_many, ids, id_itr );
    }

    //
    // AdminWrite [all Master-only interfaces]
    //
    public int set_def_search_card( int value )
    {
        // Every admin setter returns the result of the master replica's setter unchanged. The
        // master's Replica object receives each change, while reads above consult m_self.
        return m_replicas[m_master].set_def_search_card( value );
    }
    public int set_max_search_card( int value )
    {
        return m_replicas[m_master].set_max_search_card( value );
    }
    public int set_def_match_card( int value )
    {
        return m_replicas[m_master].set_def_match_card( value );
    }
    public int set_max_match_card( int value )
    {
        return m_replicas[m_master].set_max_match_card( value );
    }
    public int set_def_return_card( int value )
    {
        return m_replicas[m_master].set_def_return_card( value );
    }
    public int set_max_return_card( int value )
    {
        return m_replicas[m_master].set_max_return_card( value );
    }
    public int set_max_list( int value )
    {
        return m_replicas[m_master].set_max_list( value );
    }
    public boolean set_supports_modifiable_properties( boolean value )
    {
        // Boolean feature switches follow the same master-only path as the numeric limits.
        return m_replicas[m_master].set_supports_modifiable_properties( value );
    }
    public boolean set_supports_dynamic_properties( boolean value )
    {
        return m_replicas[m_master].set_supports_dynamic_properties( value );
    }
    public boolean set_supports_proxy_offers( boolean value )
    {
        return m_replicas[m_master].set_supports_proxy_offers( value );
    }
    public int set_def_hop_count( int value )
    {
        return m_replicas[m_master].set_def_hop_count( value );
    }
    public int set_max_hop_count( int value )
    {
        return m_replicas[m_master].set_max_hop_count( value );
    }
    public FollowOption set_def_follow_policy( FollowOption policy )
    {
        // Follow-policy setters return the FollowOption that the master replica gives back.
        return m_replicas[m_master].set_def_follow_policy( policy );
    }
    public FollowOption set_max_follow_policy( FollowOption policy )
    {
        return m_replicas[m_master].set_max_follow_policy( policy );
    }
    public FollowOption set_max_link_follow_policy( FollowOption policy )
    {
        return m_replicas[m_master].set_max_link_follow_policy( policy );
    }
    public org.omg.CORBA.Object set_type_repos( org.omg.CORBA.Object repository )
    {
        // The type repository reference is changed through the master. The returned object is
        // whatever the master replica's setter returns.
        return m_replicas[m_master].set_type_repos( repository );
    }
    public byte[] set_request_id_stem( byte[] stem )
    {
        // The new stem is passed to the master as given; the returned array comes from the master
        // replica.
        return m_replicas[m_master].set_request_id_stem( stem );
    }

    //
    // RepositoryRead [served by this instance's replica]
    //
    public IncarnationNumber incarnation()
    {
        // The incarnation number is read from the local replica's repository view, not from the
        // master.
        return m_replicas[m_self].incarnation();
    }
    public String[] list_types( SpecifiedServiceTypes which_types )
    {
        // Type listing and the describe_type methods below are local reads, like incarnation.
        return m_replicas[m_self].list_types( which_types );
    }
    public TypeStruct describe_type( String name )
        throws IllegalServiceType,
               UnknownServiceType
    {
        return m_replicas[m_self].describe_type( name );
    }
    public TypeStruct fully_describe_type( String name )
        throws IllegalServiceType,
               UnknownServiceType
    {
        return m_replicas[m_self].fully_describe_type( name );
    }

    //
    // RepositoryWrite [all Master-only interfaces]
    //
    public IncarnationNumber add_type( String name,
                                       String if_name,
                                       PropStruct[] props,
                                       String[] super_types )
        throws IllegalServiceType,
               ServiceTypeExists,
               InterfaceTypeMismatch,
               IllegalPropertyName,
               DuplicatePropertyName,
               ValueTypeRedefinition,
               UnknownServiceType,
               DuplicateServiceTypeName
    {
        // New service types are added only through the master replica. Its incarnation result is
        // returned to the caller, and its exceptions pass through.
        return m_replicas[m_master].add_type( name,
                                               if_name,
                                               props,
                                               super_types );
    }
    public void remove_type( String name )
        throws IllegalServiceType,
               UnknownServiceType,
               HasSubTypes
    {
        // Type removal, masking and unmasking are all master-only, like add_type.
        m_replicas[m_master].remove_type( name );
    }
    public void mask_type( String name )
        throws IllegalServiceType,
               UnknownServiceType,
               AlreadyMasked
    {
        m_replicas[m_master].mask_type( name );
    }
    public void unmask_type( String name )
        throws IllegalServiceType,
               UnknownServiceType,
               NotMasked
    {
        m_replicas[m_master].unmask_type( name );
    }

    //
    // Lookup [served by this instance's replica]
    //
    public void query( String type,
                       String constr,
                       String pref,
                       Policy[] policies,
                       SpecifiedProps desired_props,
                       int how_many,
                       OfferSeqHolder offers,
                       OfferIteratorHolder offer_itr,
                       PolicyNameSeqHolder limits_applied )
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
        // Queries are served entirely by the local replica. offers, offer_itr and limits_applied
        // are filled by its query method.
        m_replicas[m_self].query( type,
                                  constr,
                                  pref,
                                  policies,
                                  desired_props,
                                  how_many,
                                  offers,
                                  offer_itr,
                                  limits_applied );
    }

    //
    // Register [served by this instance's replica]
    //
    public OfferInfo describe( String id )
        throws IllegalOfferId,
               UnknownOfferId,
               ProxyOfferId
    {
        // Register reads and register writes alike use m_self. Unlike link, admin and repository
        // changes, export, withdraw and modify are not sent to the master.
        return m_replicas[m_self].describe( id );
    }
    public Register resolve( String[] name )
        throws IllegalTraderName,
               UnknownTraderName,
               RegisterNotSupported
    {
        // Resolution of a trader name sequence is done by the local replica.
        return m_replicas[m_self].resolve( name );
    }
    public String export( org.omg.CORBA.Object reference,
                          String type,
                          Property[] properties )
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
        // A new offer is exported on the local replica, and the offer id it returns is passed back
        // unchanged.
        return m_replicas[m_self].export( reference,
                                          type,
                                          properties );
    }
    public void withdraw( String id )
        throws IllegalOfferId,
               UnknownOfferId,
               ProxyOfferId
    {
        // Withdrawal by id goes to the local replica, like export.
        m_replicas[m_self].withdraw( id );
    }
    public void modify( String id,
                        String[] del_list,
                        Property[] modify_list )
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
        // Property deletion and modification of an offer are applied through the local replica.
        m_replicas[m_self].modify( id, del_list, modify_list );
    }
    public void withdraw_using_constraint( String type,
                                           String constr )
        throws IllegalServiceType,
               UnknownServiceType,
               IllegalConstraint,
               NoMatchingOffers
    {
        // A constraint-based withdrawal goes to the local replica, which throws NoMatchingOffers
        // if nothing matches.
        m_replicas[m_self].withdraw_using_constraint( type, constr );
    }
    public ProxyInfo describe_proxy( String id )
        throws IllegalOfferId,
               UnknownOfferId,
               NotProxyOfferId
    {
        // Proxy description is a local read.
        return m_replicas[m_self].describe_proxy( id );
    }
    public String export_proxy( Lookup target,
                                String type,
                                Property[] properties,
                                boolean if_match_all,
                                String recipe,
                                Policy[] policies_to_pass_on )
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
        // Proxy offers are exported locally, with the same routing as ordinary exports.
        return m_replicas[m_self].export_proxy( target,
                                                type,
                                                properties,
                                                if_match_all,
                                                recipe,
                                                policies_to_pass_on );
    }
    /**
     * withdraw_proxy is the last register operation routed to the local replica.
     */
    public void withdraw_proxy( String id )
        throws IllegalOfferId,
               UnknownOfferId,
               NotProxyOfferId
    {
        m_replicas[m_self].withdraw_proxy( id );
    }

    //
    // helpers ...
    //

    /**
     * Cause this instance to pass the given replication-item to all the
     * 'other' replicas.
     * 
     * @param prop_item
     *            the item to propagate.
     */
    public void propagate( org.omg.CORBA.Any prop_item )
    {
        // Only the propagation target set excludes m_self. With 3 replicas and self 1, the item
        // goes to indices 0 and 2, and the master is included unless it is self. The same Any
        // object is passed to each replica in index order.
        for( int i = 0; i < m_replicas.length; i++ )
        {
            if( i != m_self )
            {
                m_replicas[i].propagate( prop_item );
            }
        }
    }

    //
    // data ...
    //
    private Replica[] m_replicas;
    /**
     * The constructor guarantees this value is in 0 to m_replicas.length-1, so every
     * m_replicas[m_self] access is in range.
     */
    private int m_self; // index of this instance of the Replica.
    /**
     * This index has the same range guarantee as m_self, and it may equal m_self.
     */
    private int m_master; // index of the Replica acting as master
    //
    // Replicas do their thing using these ...
    //
    private ORB m_orb;
    /**
     * This log is the only channel for setup failures. Each one is reported here before INTERNAL
     * is thrown.
     */
    private EventLog m_log;
}
