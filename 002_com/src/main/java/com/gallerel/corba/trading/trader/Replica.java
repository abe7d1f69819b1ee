/*
 * Represents one member of a replicated trading service, either the local trader or a remote peer,
 * behind a single set of link, admin, type repository and offer interfaces. For the local member,
 * the constructor reads configuration, builds a persistent POA and a database manager, then
 * creates and activates the Register, Lookup, Proxy, Link, Admin, type repository and Replicator
 * servants, and may advertise plain text keys. For a remote member, it only starts a propagation
 * queue aimed at the peer's replicator reference. Link, admin and type writes need the master
 * flag: a local master applies the change and hands a record of it, wrapped in an Any, to the
 * replica set, while a remote master forwards the call through interfaces resolved lazily from the
 * peer's replicator. Offer and proxy writes are applied on any local member and propagated the
 * same way.
 */
package com.gallerel.corba.trading.trader;

import com.gallerel.corba.IT_Config.Configuration;
import com.gallerel.corba.IT_Config.ConfigurationPackage.TypeMismatch;
import com.gallerel.corba.IT_Logging.EventLog;
import com.gallerel.corba.IT_Logging.EventLogHelper;
import com.gallerel.corba.IT_PlainTextKey.Forwarder;
import com.gallerel.corba.IT_PlainTextKey.ForwarderHelper;
import com.gallerel.corba.IT_PortableServer.PersistenceModePolicyValue;
import com.gallerel.corba.IT_PortableServer.PersistenceModePolicyValueHelper;
import com.gallerel.corba.trading.trader.IT_TraderReplication.AddLinkInfo;
import com.gallerel.corba.trading.trader.IT_TraderReplication.AddLinkInfoHelper;
import com.gallerel.corba.trading.trader.IT_TraderReplication.AddOfferInfo;
import com.gallerel.corba.trading.trader.IT_TraderReplication.AddOfferInfoHelper;
import com.gallerel.corba.trading.trader.IT_TraderReplication.AddProxyInfo;
import com.gallerel.corba.trading.trader.IT_TraderReplication.AddProxyInfoHelper;
import com.gallerel.corba.trading.trader.IT_TraderReplication.AddTypeInfo;
import com.gallerel.corba.trading.trader.IT_TraderReplication.AddTypeInfoHelper;
import com.gallerel.corba.trading.trader.IT_TraderReplication.AdminInfoHelper;
import com.gallerel.corba.trading.trader.IT_TraderReplication.MaskTypeInfo;
import com.gallerel.corba.trading.trader.IT_TraderReplication.MaskTypeInfoHelper;
import com.gallerel.corba.trading.trader.IT_TraderReplication.ModifyLinkInfo;
import com.gallerel.corba.trading.trader.IT_TraderReplication.ModifyLinkInfoHelper;
import com.gallerel.corba.trading.trader.IT_TraderReplication.ModifyOfferInfo;
import com.gallerel.corba.trading.trader.IT_TraderReplication.ModifyOfferInfoHelper;
import com.gallerel.corba.trading.trader.IT_TraderReplication.RemoveLinkInfo;
import com.gallerel.corba.trading.trader.IT_TraderReplication.RemoveLinkInfoHelper;
import com.gallerel.corba.trading.trader.IT_TraderReplication.RemoveTypeInfo;
import com.gallerel.corba.trading.trader.IT_TraderReplication.RemoveTypeInfoHelper;
import com.gallerel.corba.trading.trader.IT_TraderReplication.Replicator;
import com.gallerel.corba.trading.trader.IT_TraderReplication.ReplicatorHelper;
import com.gallerel.corba.trading.trader.IT_TraderReplication.ServiceTypeRepositoryWrite;
import com.gallerel.corba.trading.trader.IT_TraderReplication.UnmaskTypeInfo;
import com.gallerel.corba.trading.trader.IT_TraderReplication.UnmaskTypeInfoHelper;
import com.gallerel.corba.trading.trader.IT_TraderReplication.WithdrawOfferInfo;
import com.gallerel.corba.trading.trader.IT_TraderReplication.WithdrawOfferInfoHelper;
import com.gallerel.corba.trading.trader.IT_TraderReplication.WithdrawProxyInfo;
import com.gallerel.corba.trading.trader.IT_TraderReplication.WithdrawProxyInfoHelper;

import java.io.File;

import org.omg.CORBA.Any;
import org.omg.CORBA.BooleanHolder;
import org.omg.CORBA.INTERNAL;
import org.omg.CORBA.IntHolder;
import org.omg.CORBA.ORB;
import org.omg.CORBA.ORBPackage.InvalidName;
import org.omg.CORBA.PolicyError;
import org.omg.CORBA.Repository;
import org.omg.CORBA.RepositoryHelper;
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
import org.omg.CosTrading.Property;
import org.omg.CosTrading.PropertyTypeMismatch;
import org.omg.CosTrading.ProxyPackage.IllegalRecipe;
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
import org.omg.CosTradingRepos.ServiceTypeRepository;
import org.omg.CosTradingRepos.ServiceTypeRepositoryHelper;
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
import org.omg.PortableServer.IdAssignmentPolicyValue;
import org.omg.PortableServer.IdUniquenessPolicyValue;
import org.omg.PortableServer.LifespanPolicyValue;
import org.omg.PortableServer.POA;
import org.omg.PortableServer.POAHelper;
import org.omg.PortableServer.POAPackage.AdapterAlreadyExists;
import org.omg.PortableServer.POAPackage.InvalidPolicy;
import org.omg.PortableServer.POAPackage.ObjectAlreadyActive;
import org.omg.PortableServer.POAPackage.ServantAlreadyActive;
import org.omg.PortableServer.POAPackage.WrongPolicy;
import org.omg.PortableServer.RequestProcessingPolicyValue;
import org.omg.PortableServer.ServantRetentionPolicyValue;

/**
 * The m_am_self flag decides whether an instance hosts real servants or only stands in for a peer,
 * and m_am_master decides whether link, admin and type writes are accepted at all.
 */
class Replica implements LinkRead,
					  LinkWrite,
					  AdminRead,
					  AdminWrite,
					  RepositoryRead,
					  RepositoryWrite,
					  RegisterRead,
					  RegisterWrite
{
    /**
     * The replicatorIOR argument matters only when self is false, where it feeds the propagation
     * queue and later the lazy replicator lookup. The replica_id argument is stored and passed to
     * the register and proxy servants. On the local path, every setup failure is logged and raised
     * as CORBA INTERNAL, so construction aborts rather than leaving a partly built replica.
     */
    Replica(ReplicaSet	rs,
	    ORB			orb,
	    Configuration	config,
	    String		replicatorIOR,
	    String		traderIOR,
	    boolean		self,
	    boolean		master,
	    int			replica_id)
    {
	m_replica_set = rs;
	m_orb         = orb;
	m_am_self = self;
	m_am_master = master;
	m_replicatorIOR = replicatorIOR;
        // m_config must be assigned before createReplicaPOA runs, because that helper reads the
        // field rather than the parameter.
        m_config = config;
	m_replica_id = replica_id;
	boolean advertise_services = true;

	// The event log is resolved first because every later failure path reports through m_log.
	// Without it, the only recourse is printing to standard output and raising INTERNAL.
	try {
	    m_log = EventLogHelper.narrow(
					  m_orb.resolve_initial_references("IT_EventLog"));
	} catch (InvalidName ex) {
	    System.out.println(EventMessages.FAILED_TO_RESOLVE_IT_EVENTLOG_REF);
	    throw new INTERNAL();
	}

	// Only the local member builds servants. For a peer, m_register, m_lookup, m_admin and the
	// other servant fields stay null, which is why the read methods refuse with RuntimeException
	// before touching them.
	if (m_am_self) {
	    POA replica_POA = createReplicaPOA();
	    // The database directory and timeout are validated here, before any servant exists, so a
	    // bad setting stops startup early.
	    DBManager db_manager = createDBManager(config);

	    BooleanHolder use_IFROut = new BooleanHolder();
	    try {
		// A false return is taken as "key not set", so the interface repository defaults to off. A
		// value of the wrong type raises TypeMismatch and aborts startup.
		if (!config.get_boolean("trader:use_ifr", use_IFROut)) {
		    use_IFROut.value = false;
		}
	    } catch (TypeMismatch ex) {
		m_log.report_message("IT_TRADER", 10,
				     (short) 64, 
				     EventMessages.TRADER_USE_IFR_TYPE_MISMATCH, 
				     new Any[0]);
		throw new INTERNAL();
	    }
	    // The effective setting is logged as the text True or False so the chosen value, defaulted
	    // or not, appears in the event log.
	    String useIfrText = 
		(use_IFROut.value)?"True":"False";
	    Any[] useIfrParams = {m_orb.create_any()};
	    useIfrParams[0].insert_string(useIfrText);
	    m_log.report_message("IT_TRADER", 10,
				 (short) 1, 
				 EventMessages.USE_IFR, 
				 useIfrParams);

	    // With the interface repository enabled, IRUtil is initialized with it before the type
	    // repository and register servants are created with the same flag. Both a missing initial
	    // reference and a BAD_PARAM from narrowing it are fatal.
	    if (use_IFROut.value) {
		try {
		    org.omg.CORBA.Object obj = m_orb.resolve_initial_references("InterfaceRepository");
		    Repository repos = RepositoryHelper.narrow(obj);
		    IRUtil.initialize(repos);
		} catch (org.omg.CORBA.ORBPackage.InvalidName ex) {
		    Any[] ifrParams = {m_orb.create_any()};
		    ifrParams[0].insert_string("InterfaceRepository");
		    m_log.report_message("IT_TRADER", 30,
					 (short) 64, 
					 EventMessages.COULD_NOT_GET_INITIAL_REF, 
					 ifrParams);
		    throw new INTERNAL();
		} catch (org.omg.CORBA.BAD_PARAM ex) {
		    Any[] ifrBadParamParams = {m_orb.create_any(),m_orb.create_any()};
		    ifrBadParamParams[0].insert_string("InterfaceRepository");
		    ifrBadParamParams[1].insert_string("");
		    m_log.report_message("IT_TRADER", 30,
					 (short) 64, 
					 EventMessages.INVALID_IOR, 
					 ifrBadParamParams);
		    throw new INTERNAL();
		}
	    }

	    // The type repository servant shares the replica POA and database manager with all other
	    // servants, and it must exist before Admin_impl, which takes its reference.
	    Repository_impl typeReposImpl = 
		new Repository_impl(m_orb,
				    m_log,
				    replica_POA,
				    db_manager,
				    use_IFROut.value);
	    byte[] repositoryOid = "TypeRepository".getBytes();
	    
	    try {
		// The fixed id TypeRepository, combined with the USER_ID and UNIQUE_ID policies set in
		// createReplicaPOA, means a second activation under this id raises ObjectAlreadyActive.
		replica_POA.activate_object_with_id(repositoryOid,
						    typeReposImpl);
	    } catch (WrongPolicy ex) {
		m_log.report_message("IT_TRADER", 30,
				     (short) 64, 
				     EventMessages.WRONG_POA_POLICY, 
				     new Any[0]);
		throw new INTERNAL();
	    } catch (ObjectAlreadyActive ex) {
		m_log.report_message("IT_TRADER", 30,
				     (short) 64, 
				     EventMessages.OBJECT_ALREADY_ACTIVE, 
				     new Any[0]);
		throw new INTERNAL();
	    } catch (ServantAlreadyActive ex) {
		m_log.report_message("IT_TRADER", 30,
				     (short) 64, 
				     EventMessages.SERVANT_ALREADY_ACTIVE, 
				     new Any[0]);
		throw new INTERNAL();
	    }
	    // The _this reference is what Admin_impl keeps as its type repository. m_type_repos keeps
	    // the servant object itself, which add_type, mask_type and unmask_type use for timestamps.
	    ServiceTypeRepository typeRepos = 
		typeReposImpl._this();
	    m_type_repos = typeReposImpl;

	    // Fetch the allow_nil_refs input parameter
	    BooleanHolder allowNilRefsOut = new BooleanHolder();
		  
	    try {
		// When the key is missing, nil object references are allowed, the opposite default from
		// use_ifr. For example, a configuration lacking both keys logs use_ifr False and
		// allow_nil_refs True.
		if (!config.get_boolean("trader:allow_nil_refs", 
					allowNilRefsOut)) {
		    allowNilRefsOut.value = true;
		}
	    } catch (TypeMismatch ex) {
		m_log.report_message("IT_TRADER", 10,
				     (short) 64, 
				     EventMessages.BAD_ALLOW_NIL_REFS, 
				     new Any[0]);
		throw new INTERNAL();
	    }
	    String nil_refs = 
		(allowNilRefsOut.value)?"True":"False";
	    Any[] nilRefsParams = {m_orb.create_any()};
	    nilRefsParams[0].insert_string(nil_refs);
	    m_log.report_message("IT_TRADER", 10,
				 (short) 1, 
				 EventMessages.ALLOW_NIL_REFS, 
				 nilRefsParams);
		  
	    // create the trading administration support
	    TradingAdmin_impl it_admin = 
		new TradingAdmin_impl(replica_POA, 
				      TradingService_R.get_self());

	    // Create the Register and Lookup servants
	    m_register = new Register_impl(orb, m_log, replica_POA, 
					   db_manager,
					   use_IFROut.value,
					   allowNilRefsOut.value,
					   m_replica_id,
					   m_replica_set);
	    // Lookup is the only component given it_admin, while the register alone also receives the
	    // nil-reference setting, the replica id and the replica set.
	    m_lookup = new Lookup_impl(orb, m_log, replica_POA,
				       db_manager, it_admin);
	    m_proxy = new Proxy_impl(m_orb, m_log, replica_POA, 
				     db_manager, m_replica_id);
	    m_link = new Link_impl(m_orb, m_log, replica_POA, 
				   db_manager);
	    // Admin_impl is built last because it takes the type repository reference and the four
	    // other servants. Those servants also need the admin, so the setAdmin calls that follow
	    // close the cycle.
	    m_admin = new Admin_impl(orb, m_log, replica_POA,
				     typeRepos,
				     m_register, m_lookup,
				     m_proxy, m_link,
				     db_manager);
	    // add servant references for each component
	    m_register.setAdmin(m_admin);
	    m_lookup.setAdmin(m_admin);
	    m_proxy.setAdmin(m_admin);
	    m_link.setAdmin(m_admin);

	    // activate each servant
	    byte[] it_adminOid = "IT_Admin".getBytes();
	    // These fixed ids, under the PERSISTENT lifespan and USER_ID policies, give each servant a
	    // stable object key. The Lookup servant is exposed under TradingService rather than a name
	    // of its own.
	    byte[] registerOid = "Register".getBytes();
	    byte[] lookupOid   = "TradingService".getBytes();
	    byte[] proxyOid    = "Proxy".getBytes();
	    byte[] linkOid     = "Link".getBytes();
	    byte[] adminOid    = "Admin".getBytes();
	    
	    // All six servants are wired to the admin before any is activated. If one activation
	    // fails, the ones before it remain active while construction aborts with INTERNAL.
	    try {
		replica_POA.activate_object_with_id(it_adminOid,
						    it_admin);
		replica_POA.activate_object_with_id(registerOid,
						    m_register);
		replica_POA.activate_object_with_id(lookupOid,
						    m_lookup);
		replica_POA.activate_object_with_id(proxyOid,
						    m_proxy);
		replica_POA.activate_object_with_id(linkOid,
						    m_link);
		replica_POA.activate_object_with_id(adminOid,
						    m_admin);
	    } catch (WrongPolicy ex) {
		m_log.report_message("IT_TRADER", 30,
				     (short) 64, 
				     EventMessages.WRONG_POA_POLICY, 
				     new Any[0]);
		throw new INTERNAL();
	    } catch (ObjectAlreadyActive ex) {
		m_log.report_message("IT_TRADER", 30,
				     (short) 64, 
				     EventMessages.OBJECT_ALREADY_ACTIVE, 
				     new Any[0]);
		throw new INTERNAL();
	    } catch (ServantAlreadyActive ex) {
		m_log.report_message("IT_TRADER", 30,
				     (short) 64, 
				     EventMessages.SERVANT_ALREADY_ACTIVE, 
				     new Any[0]);
		throw new INTERNAL();
	    }

	    // The replicator is handed this Replica, the master flag, and the link, type, attribute
	    // and offer databases from the same DB manager that backs the other servants, so it works
	    // on the same stored state.
	    Replicator_impl replicator = 
		new Replicator_impl(replica_POA,
				    this,
				    m_am_master,
				    db_manager.getLinkDB(),
				    db_manager.getTypeDB(),
				    db_manager.getAttributeDB(),
				    db_manager.getOfferDB()
				    );
	    // register the object with the object adaptor
	    try {
		// The Replicator id used here matches the name later registered with the plain text key
		// forwarder.
		replica_POA.activate_object_with_id("Replicator".getBytes(),
						    replicator);
	    } catch (WrongPolicy ex) {
		m_log.report_message("IT_TRADER", 30,
				     (short) 64, 
				     EventMessages.WRONG_POA_POLICY, 
				     new Any[0]);
		throw new INTERNAL();
	    } catch (ObjectAlreadyActive ex) {
		m_log.report_message("IT_TRADER", 30,
				     (short) 64, 
				     EventMessages.OBJECT_ALREADY_ACTIVE, 
				     new Any[0]);
		throw new INTERNAL();
	    } catch (ServantAlreadyActive ex) {
		m_log.report_message("IT_TRADER", 30,
				     (short) 64, 
				     EventMessages.SERVANT_ALREADY_ACTIVE, 
				     new Any[0]);
		throw new INTERNAL();
	    }	

	    // Determine if advertise_services is configured
	    BooleanHolder is_advertise_services = 
		new BooleanHolder();
	    // The flag is preset to true because the lookup's return value is ignored below, so the
	    // preset acts as the default when the key is absent.
	    is_advertise_services.value = true;
	    try
		{
		    m_config.get_boolean(ADVERTISE_SERVICES_FLAG_KEY, 
					 is_advertise_services);
		}
	    catch (TypeMismatch ex)
		{
		    m_log.report_message("IT_TRADER", 30,
					 (short) 64, 
					 EventMessages.TRADER_DP_TYPE_MISMATCH, 
					 new Any[0]);
	    
		    throw new INTERNAL();
		}
	    
	    advertise_services = is_advertise_services.value;
	    
	    if (advertise_services)
		{
		    // register object keys with IT_PlainTextKey
		    try {
			// Resolution, narrowing and key registration failures are all caught by the broad
			// Exception handler below, logged and not rethrown, so advertising is best effort and
			// startup continues.
			Forwarder plain_text_key_forwarder = 
			    ForwarderHelper.narrow(m_orb.resolve_initial_references(IT_PLAIN_TEXT_KEY_OBJECT_ID));
			if (plain_text_key_forwarder != null) {
			    // The Lookup reference is published as TradingServiceNR and the replicator
			    // reference as Replicator.
			    plain_text_key_forwarder.add_plain_text_key("TradingServiceNR",m_lookup._this());
			    plain_text_key_forwarder.add_plain_text_key("Replicator",replicator._this());
			}
			else
			    {
				// A null narrow result is logged with only the forwarder id as a parameter,
				// whereas the exception path also names both keys.
				Any[] forwarderParams = {m_orb.create_any()};
				forwarderParams[0].insert_string(IT_PLAIN_TEXT_KEY_OBJECT_ID);
				m_log.report_message("IT_TRADER", 100,
						     (short) 16, 
						     EventMessages.COULD_NOT_REGISTER_PLAIN_TEXT_KEY, 
						     forwarderParams);
			    }
		    } catch (Exception ex){
			Any[] forwarderFailParams = {m_orb.create_any(),m_orb.create_any()};
			forwarderFailParams[0].insert_string("\"TradingServiceNR\" and \"Replicator\"");
			forwarderFailParams[1].insert_string(IT_PLAIN_TEXT_KEY_OBJECT_ID);
			m_log.report_message("IT_TRADER", 100,
					     (short) 16,
					     EventMessages.COULD_NOT_REGISTER_PLAIN_TEXT_KEY,
					     forwarderFailParams);
		    }
		}	
	} else {
	    // A peer gets no servants, only a propagation queue aimed at its replicator IOR. The queue
	    // is started before the constructor returns, and propagate later feeds it items.
	    m_propQueue = new PropagationQueue(m_orb, replicatorIOR);
	    m_propQueue.start();
	}
    }


    /**
     * Shutdown mirrors the constructor's two branches: the local member closes its database
     * manager through the admin, and a peer halts its propagation queue.
     */
    public void shutdown() {
	if (m_am_self) {
	    m_admin.get_db_manager().shutdown();
	} else { 
	    m_propQueue.halt();
	}
    }
  
    //
    // Methods fielded by LinkRead
    //
    public LinkInfo
	describe_link(String name)
	throws IllegalLinkName,
	       UnknownLinkName {
	// Link reads are answered only by the local member. An instance standing for a peer has no
	// Link_impl, so it raises a plain RuntimeException instead of forwarding.
	if (!m_am_self)
	    throw new java.lang.RuntimeException();
	return m_link.describe_link(name);
    }

    public String[]
	list_links() {

	if (!m_am_self)
	    throw new java.lang.RuntimeException();
	return m_link.list_links();
    }

    //
    // Methods fielded by LinkWrite
    //
    public void
	add_link(String name,
		 Lookup target,
		 FollowOption def_pass_on_follow_rule,
		 FollowOption limiting_follow_rule)
	throws IllegalLinkName,
	       DuplicateLinkName,
	       InvalidLookupRef,
	       DefaultFollowTooPermissive,
	       LimitingFollowTooPermissive {


	// Link writes require the master flag whether the member is local or remote. A remote master
	// forwards the call unchanged and returns without propagating from here, while a local master
	// applies it and then propagates.
	if (!m_am_master)
	    throw new java.lang.RuntimeException();

	if (!m_am_self) {
	    this.resolveLinkWrite();
	    m_linkWrite.add_link(name, target, 
				 def_pass_on_follow_rule, 
				 limiting_follow_rule);
	    return;
	}
	    
	// The link is added first so that get_link_timestamp reads the timestamp the link servant just
	// stored. If add_link throws, nothing is propagated.
	m_link.add_link(name, target, 
			def_pass_on_follow_rule, 
			limiting_follow_rule);

	AddLinkInfo ali = 
	    new AddLinkInfo(m_link.get_link_timestamp(name),
			    name, target, 
			    def_pass_on_follow_rule, 
			    limiting_follow_rule);

	// The record travels as a CORBA Any so the replica set can carry every kind of change through
	// one propagate call.
	Any prop_item = m_orb.create_any();

	AddLinkInfoHelper.insert(prop_item, ali);
	m_replica_set.propagate(prop_item);
    }

    public void
	remove_link(String name)
	throws IllegalLinkName,
	       UnknownLinkName {

	if (!m_am_master)
	    throw new java.lang.RuntimeException();

	if (!m_am_self) {
	    this.resolveLinkWrite();
	    m_linkWrite.remove_link(name);
	    return;
	}
	    
	m_link.remove_link(name);

	// Removal propagates only the link name, with no timestamp, unlike add_link and modify_link.
	RemoveLinkInfo rli = new RemoveLinkInfo(name);
	Any prop_item = m_orb.create_any();

	RemoveLinkInfoHelper.insert(prop_item, rli);
	m_replica_set.propagate(prop_item);
    }

    public void
	modify_link(String name,
		    FollowOption				def_pass_on_follow_rule,
		    FollowOption				limiting_follow_rule)
	throws IllegalLinkName,
	       UnknownLinkName,
	       DefaultFollowTooPermissive,
	       LimitingFollowTooPermissive {
	if (!m_am_master)
	    throw new java.lang.RuntimeException();

	if (!m_am_self) {
	    this.resolveLinkWrite();
	    m_linkWrite.modify_link(name,
				    def_pass_on_follow_rule,
				    limiting_follow_rule);
	    return;
	}
	    
	// As with add_link, the timestamp is read after the local change so the propagated record
	// carries the updated value.
	m_link.modify_link(name, 
			   def_pass_on_follow_rule,
			   limiting_follow_rule);

	ModifyLinkInfo mli = 
	    new ModifyLinkInfo(m_link.get_link_timestamp(name),
			       name,
			       def_pass_on_follow_rule,
			       limiting_follow_rule);

	Any prop_item = m_orb.create_any();
	
	ModifyLinkInfoHelper.insert(prop_item, mli);
	m_replica_set.propagate(prop_item);
    }


    //
    // Methods fielded by AdminRead
    //
    public boolean
	supports_modifiable_properties() {

	// Every AdminRead getter follows this pattern: local members delegate to Admin_impl, and peers
	// raise RuntimeException.
	if (!m_am_self)
	    throw new java.lang.RuntimeException();
	return m_admin.supports_modifiable_properties();
    }

    public boolean
	supports_dynamic_properties() {

	if (!m_am_self)
	    throw new java.lang.RuntimeException();
	return m_admin.supports_dynamic_properties();
    }

    public boolean
	supports_proxy_offers() {

	if (!m_am_self)
	    throw new java.lang.RuntimeException();
	return m_admin.supports_proxy_offers();
    }

    public int
	def_search_card() {

	if (!m_am_self)
	    throw new java.lang.RuntimeException();
	return m_admin.def_search_card();
    }

    public int
	max_search_card() {

	if (!m_am_self)
	    throw new java.lang.RuntimeException();
	return m_admin.max_search_card();
    }

    public int
	def_match_card() {

	if (!m_am_self)
	    throw new java.lang.RuntimeException();
	return m_admin.def_match_card();
    }

    public int
	max_match_card() {

	if (!m_am_self)
	    throw new java.lang.RuntimeException();
	return m_admin.max_match_card();
    }

    public int
	def_return_card() {

	if (!m_am_self)
	    throw new java.lang.RuntimeException();
	return m_admin.def_return_card();
    }

    public int    
	max_return_card() {

	if (!m_am_self)
	    throw new java.lang.RuntimeException();
	return m_admin.max_return_card();
    }

    public int    
	max_list() {

	if (!m_am_self)
	    throw new java.lang.RuntimeException();
	return m_admin.max_list();
    }

    public int
	def_hop_count() {

	if (!m_am_self)
	    throw new java.lang.RuntimeException();
	return m_admin.def_hop_count();
    }

    public int    
	max_hop_count() {

	if (!m_am_self)
	    throw new java.lang.RuntimeException();
	return m_admin.max_hop_count();
    }

    public FollowOption
	def_follow_policy() {

	if (!m_am_self)
	    throw new java.lang.RuntimeException();
	return m_admin.def_follow_policy();
    }

    public FollowOption
	max_follow_policy() {

	if (!m_am_self)
	    throw new java.lang.RuntimeException();
	return m_admin.max_follow_policy();
    }

    public FollowOption
	max_link_follow_policy() {

	if (!m_am_self)
	    throw new java.lang.RuntimeException();
	return m_admin.max_link_follow_policy();
    }

    public byte[]
	request_id_stem() {

	if (!m_am_self)
	    throw new java.lang.RuntimeException();
	return m_admin.request_id_stem();
    }


    public void
	list_offers(int how_many,
		    OfferIdSeqHolder ids,
		    OfferIdIteratorHolder id_itr) throws NotImplemented {
	if (!m_am_self)
	    throw new java.lang.RuntimeException();
	// The admin fills the caller's holders: up to how_many ids are returned in ids, and any
	// remainder is reachable through id_itr. The NotImplemented exception passes through
	// unchanged.
	m_admin.list_offers(how_many, ids, id_itr);
    }

    public void
	list_proxies(int how_many,
		     OfferIdSeqHolder ids,
		     OfferIdIteratorHolder id_itr) throws NotImplemented {
	if (!m_am_self)
	    throw new java.lang.RuntimeException();
	m_admin.list_proxies(how_many, ids, id_itr);
    }

    //
    // Methods fielded by AdminWrite
    //
    public int
	set_def_search_card(int value) {

	// Every admin setter has this shape. It checks the master flag, forwards to the peer's admin
	// write interface when remote, and otherwise sets the value locally. It then propagates the
	// complete admin info read back from the attribute database, not just the changed field, and
	// returns the previous value.
	if (!m_am_master)
	    throw new java.lang.RuntimeException();
	if (!m_am_self) {
	    this.resolveAdminWrite();
	    return m_adminWrite.set_def_search_card(value);
	}
	    
	int old_value = m_admin.set_def_search_card(value);
	Any prop_item = m_orb.create_any();

	// Admin info is fetched after the setter runs, so the propagated snapshot already contains the
	// new value. For example, set_def_search_card(20) on an old value of 10 propagates a snapshot
	// holding 20 and returns 10.
	AdminInfoHelper.insert(prop_item, 
				m_admin.get_attrib_db().get_admin_info());
	m_replica_set.propagate(prop_item);

	return old_value;
    }

    public int
	set_max_search_card(int value) {
	if (!m_am_master)
	    throw new java.lang.RuntimeException();
	if (!m_am_self) {
	    this.resolveAdminWrite();
	    return m_adminWrite.set_max_search_card(value);
	}
	    
	int old_value = m_admin.set_max_search_card(value);
	Any prop_item = m_orb.create_any();

	AdminInfoHelper.insert(prop_item, 
				m_admin.get_attrib_db().get_admin_info());
	m_replica_set.propagate(prop_item);

	return old_value;
    }

    public int
	set_def_match_card(int value) {
	if (!m_am_master)
	    throw new java.lang.RuntimeException();
	if (!m_am_self){
	    this.resolveAdminWrite();
	    return m_adminWrite.set_def_match_card(value);
	}
	    
	int old_value = m_admin.set_def_match_card(value);
	Any prop_item = m_orb.create_any();

	AdminInfoHelper.insert(prop_item, 
				m_admin.get_attrib_db().get_admin_info());
	m_replica_set.propagate(prop_item);

	return old_value;
    }

    public int
	set_max_match_card(int value) {
	if (!m_am_master)
	    throw new java.lang.RuntimeException();
	if (!m_am_self){
	    this.resolveAdminWrite();
	    return m_adminWrite.set_max_match_card(value);
	}
	    
	int old_value = m_admin.set_max_match_card(value);
	Any prop_item = m_orb.create_any();

	AdminInfoHelper.insert(prop_item, 
				m_admin.get_attrib_db().get_admin_info());
	m_replica_set.propagate(prop_item);

	return old_value;
    }

    public int
	set_def_return_card(int value) {
	if (!m_am_master)
	    throw new java.lang.RuntimeException();
	if (!m_am_self){
	    this.resolveAdminWrite();
	    return m_adminWrite.set_def_return_card(value);
	}
	    
	int old_value = m_admin.set_def_return_card(value);
	Any prop_item = m_orb.create_any();

	AdminInfoHelper.insert(prop_item, 
				m_admin.get_attrib_db().get_admin_info());
	m_replica_set.propagate(prop_item);

	return old_value;
    }

    public int
	set_max_return_card(int value) {
	if (!m_am_master)
	    throw new java.lang.RuntimeException();
	if (!m_am_self){
	    this.resolveAdminWrite();
	    return m_adminWrite.set_max_return_card(value);
	}
	    
	int old_value = m_admin.set_max_return_card(value);
	Any prop_item = m_orb.create_any();

	AdminInfoHelper.insert(prop_item, 
				m_admin.get_attrib_db().get_admin_info());
	m_replica_set.propagate(prop_item);

	return old_value;
    }

    public int
	set_max_list(int value) {
	if (!m_am_master)
	    throw new java.lang.RuntimeException();
	if (!m_am_self){
	    this.resolveAdminWrite();
	    return m_adminWrite.set_max_list(value);
	}
	    
	int old_value = m_admin.set_max_list(value);
	Any prop_item = m_orb.create_any();

	AdminInfoHelper.insert(prop_item, 
				m_admin.get_attrib_db().get_admin_info());
	m_replica_set.propagate(prop_item);

	return old_value;
    }

    public boolean
	set_supports_modifiable_properties(boolean value) {
	if (!m_am_master)
	    throw new java.lang.RuntimeException();
	if (!m_am_self){
	    this.resolveAdminWrite();
	    return m_adminWrite.set_supports_modifiable_properties(value);
	}
	    
	boolean old_value = m_admin.set_supports_modifiable_properties(value);
	Any prop_item = m_orb.create_any();

	AdminInfoHelper.insert(prop_item, 
				m_admin.get_attrib_db().get_admin_info());
	m_replica_set.propagate(prop_item);

	return old_value;
    }

    public boolean
	set_supports_dynamic_properties(boolean value) {
	if (!m_am_master)
	    throw new java.lang.RuntimeException();
	if (!m_am_self){
	    this.resolveAdminWrite();
	    return m_adminWrite.set_supports_dynamic_properties(value);
	}
	    
	boolean old_value = m_admin.set_supports_dynamic_properties(value);
	Any prop_item = m_orb.create_any();

	AdminInfoHelper.insert(prop_item, 
				m_admin.get_attrib_db().get_admin_info());
	m_replica_set.propagate(prop_item);

	return old_value;
    }

    public boolean
	set_supports_proxy_offers(boolean value) {
	if (!m_am_master)
	    throw new java.lang.RuntimeException();
	if (!m_am_self){
	    this.resolveAdminWrite();
	    return m_adminWrite.set_supports_proxy_offers(value);
	}
	    
	boolean old_value = m_admin.set_supports_proxy_offers(value);
	Any prop_item = m_orb.create_any();

	AdminInfoHelper.insert(prop_item, 
				m_admin.get_attrib_db().get_admin_info());
	m_replica_set.propagate(prop_item);

	return old_value;
    }

    public int
	set_def_hop_count(int value) {
	if (!m_am_master)
	    throw new java.lang.RuntimeException();
	if (!m_am_self){
	    this.resolveAdminWrite();
	    return m_adminWrite.set_def_hop_count(value);
	}
	    
	int old_value = m_admin.set_def_hop_count(value);
	Any prop_item = m_orb.create_any();

	AdminInfoHelper.insert(prop_item, 
				m_admin.get_attrib_db().get_admin_info());
	m_replica_set.propagate(prop_item);

	return old_value;
    }

    public int
	set_max_hop_count(int value) {
	if (!m_am_master)
	    throw new java.lang.RuntimeException();
	if (!m_am_self){
	    this.resolveAdminWrite();
	    return m_adminWrite.set_max_hop_count(value);
	}
	    
	int old_value = m_admin.set_max_hop_count(value);
	Any prop_item = m_orb.create_any();

	AdminInfoHelper.insert(prop_item, 
				m_admin.get_attrib_db().get_admin_info());
	m_replica_set.propagate(prop_item);

	return old_value;
    }

    public FollowOption
	set_def_follow_policy(FollowOption policy) {
	if (!m_am_master)
	    throw new java.lang.RuntimeException();
	if (!m_am_self){
	    this.resolveAdminWrite();
	    return m_adminWrite.set_def_follow_policy(policy);
	}
	    
	FollowOption old_value = m_admin.set_def_follow_policy(policy);
	Any prop_item = m_orb.create_any();

	AdminInfoHelper.insert(prop_item, 
				m_admin.get_attrib_db().get_admin_info());
	m_replica_set.propagate(prop_item);

	return old_value;
    }

    public FollowOption
	set_max_follow_policy(FollowOption policy) {
	if (!m_am_master)
	    throw new java.lang.RuntimeException();
	if (!m_am_self){
	    this.resolveAdminWrite();
	    return m_adminWrite.set_max_follow_policy(policy);
	}
	    
	FollowOption old_value = m_admin.set_max_follow_policy(policy);
	Any prop_item = m_orb.create_any();

	AdminInfoHelper.insert(prop_item, 
				m_admin.get_attrib_db().get_admin_info());
	m_replica_set.propagate(prop_item);

	return old_value;
    }

    public FollowOption
	set_max_link_follow_policy(FollowOption policy) {
	if (!m_am_master)
	    throw new java.lang.RuntimeException();
	if (!m_am_self){
	    this.resolveAdminWrite();
	    return m_adminWrite.set_max_link_follow_policy(policy);
	}
	    
	FollowOption old_value = m_admin.set_max_link_follow_policy(policy);
	Any prop_item = m_orb.create_any();

	AdminInfoHelper.insert(prop_item, 
				m_admin.get_attrib_db().get_admin_info());
	m_replica_set.propagate(prop_item);

	return old_value;
    }

    /**
     * Changing the type repository here also changes what local_type_repos returns, because that
     * helper narrows the admin's current reference on each call. Later type reads and writes
     * therefore reach the new repository.
     */
    public org.omg.CORBA.Object
	set_type_repos(org.omg.CORBA.Object repository) {
	if (!m_am_master)
	    throw new java.lang.RuntimeException();
	if (!m_am_self){
	    this.resolveAdminWrite();
	    return m_adminWrite.set_type_repos(repository);
	}
	    
	org.omg.CORBA.Object old_value = m_admin.set_type_repos(repository);
	Any prop_item = m_orb.create_any();

	AdminInfoHelper.insert(prop_item, 
				m_admin.get_attrib_db().get_admin_info());
	m_replica_set.propagate(prop_item);

	return old_value;
    }


    public byte[]
	set_request_id_stem(byte[] stem) {
	if (!m_am_master)
	    throw new java.lang.RuntimeException();
	if (!m_am_self){
	    this.resolveAdminWrite();
	    return m_adminWrite.set_request_id_stem(stem);
	}
	    
	// The previous stem is returned as the admin servant reported it, and the propagated snapshot
	// carries the new stem.
	byte[] old_value = m_admin.set_request_id_stem(stem);
	Any prop_item = m_orb.create_any();

	AdminInfoHelper.insert(prop_item, 
				m_admin.get_attrib_db().get_admin_info());
	m_replica_set.propagate(prop_item);

	return old_value;
    }

    //
    // Methods fielded by RepositoryRead
    //
    public IncarnationNumber
	incarnation() {

	if (!m_am_self)
	    throw new java.lang.RuntimeException();
	// Type reads go through the admin's current repository reference rather than m_type_repos.
	return this.local_type_repos().incarnation();
    }

    public String[]
	list_types(SpecifiedServiceTypes which_types) {

	if (!m_am_self)
	    throw new java.lang.RuntimeException();
	return this.local_type_repos().list_types(which_types);
    }

    public TypeStruct
	describe_type(String name)
	throws IllegalServiceType,
	       UnknownServiceType {

	if (!m_am_self)
	    throw new java.lang.RuntimeException();
	return this.local_type_repos().describe_type(name);
    }

    public TypeStruct
	fully_describe_type(String name)
	throws IllegalServiceType,
	       UnknownServiceType {

	if (!m_am_self)
	    throw new java.lang.RuntimeException();
	return this.local_type_repos().fully_describe_type(name);
    }

    //
    //	Methods fielded by RepositoryWrite
    //
    public IncarnationNumber
	add_type(String			    name,
		 String			    if_name,
		 PropStruct[]		    props,
		 String[]		    super_types) 
	throws IllegalServiceType,
	       ServiceTypeExists,
	       InterfaceTypeMismatch,
	       IllegalPropertyName,
	       DuplicatePropertyName,
	       ValueTypeRedefinition,
	       UnknownServiceType,
	       DuplicateServiceTypeName {

	// Type writes follow the link pattern: the master flag is required, a remote master forwards
	// through the peer's repository write interface, and a local master applies the change and
	// propagates.
	if (!m_am_master)
	    throw new java.lang.RuntimeException();
	if (!m_am_self) {
	    this.resolveServiceTypeRepositoryWrite();
	    return m_reposWrite.add_type(name, if_name, props, super_types);
	}

	IncarnationNumber inc_number = 
	    this.local_type_repos().add_type(name, if_name, props, super_types);

	// The propagated TypeStruct is rebuilt from the arguments with masked set to false and the
	// incarnation number the add just returned. For example, an add returning incarnation N
	// propagates a struct carrying N.
	TypeStruct ts = new TypeStruct(if_name, 
				       props, 
				       super_types, 
				       false, 
				       inc_number);

	// The timestamp is read from the servant m_type_repos, whereas the add itself went through the
	// reference the admin currently holds.
	AddTypeInfo ati = 
	    new AddTypeInfo(m_type_repos.get_type_timestamp(name),
			    name, ts);

	Any prop_item = m_orb.create_any();

	AddTypeInfoHelper.insert(prop_item, ati);
	m_replica_set.propagate(prop_item);

	return inc_number;
    }

    public void
	remove_type(String name)
	throws IllegalServiceType,
	       UnknownServiceType,
	       HasSubTypes {

	if (!m_am_master)
	    throw new java.lang.RuntimeException();
	if (!m_am_self) {
	    this.resolveServiceTypeRepositoryWrite();
	    m_reposWrite.remove_type(name);
	    return;
	}
	// Removal propagates only the type name, so no timestamp lookup is needed after the type is
	// gone.
	this.local_type_repos().remove_type(name);

	RemoveTypeInfo rti = 
	    new RemoveTypeInfo(name);

	Any prop_item = m_orb.create_any();

	RemoveTypeInfoHelper.insert(prop_item, rti);
	m_replica_set.propagate(prop_item);
    }

    public void
	mask_type(String name)
	throws IllegalServiceType,
	       UnknownServiceType,
	       AlreadyMasked {

	if (!m_am_master)
	    throw new java.lang.RuntimeException();
	if (!m_am_self) {
	    this.resolveServiceTypeRepositoryWrite();
	    m_reposWrite.mask_type(name);
	    return;
	}
	// The mask is applied before the timestamp is read, so the record carries the timestamp the
	// masking stored.
	this.local_type_repos().mask_type(name);

	MaskTypeInfo mti = 
	    new MaskTypeInfo(m_type_repos.get_type_timestamp(name),
			     name);

	Any prop_item = m_orb.create_any();

	MaskTypeInfoHelper.insert(prop_item, mti);
	m_replica_set.propagate(prop_item);

    }

    public void
	unmask_type(String name)
	throws IllegalServiceType,
	       UnknownServiceType,
	       NotMasked {
	if (!m_am_master)
	    throw new java.lang.RuntimeException();
	if (!m_am_self) {
	    this.resolveServiceTypeRepositoryWrite();
	    m_reposWrite.unmask_type(name);
	    return;
	}
	// Unmasking mirrors mask_type: apply first, then read the timestamp from m_type_repos for the
	// record.
	this.local_type_repos().unmask_type(name);

	UnmaskTypeInfo mti = 
	    new UnmaskTypeInfo(m_type_repos.get_type_timestamp(name),
			       name);

	Any prop_item = m_orb.create_any();

	UnmaskTypeInfoHelper.insert(prop_item, mti);
	m_replica_set.propagate(prop_item);
    }


    //
    // Methods fielded by RegisterRead
    //
    public void
	query(String				       type, 
	      String				       constr,
	      String				       pref,
	      org.omg.CosTrading.Policy[]		       policies,
	      SpecifiedProps			       desired_props,
	      int					       how_many,
	      OfferSeqHolder			       offers,
	      OfferIteratorHolder		       offer_itr,
	      org.omg.CosTrading.PolicyNameSeqHolder limits_applied) 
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
	// The query is served directly by the Lookup servant created on the local path. Results come
	// back only through the offers, offer_itr and limits_applied holders.
	m_lookup.query(type, constr, pref, policies, desired_props,
		       how_many, offers, offer_itr, limits_applied);
    }

    //
    // Methods fielded by RegisterWrite
    //
    public OfferInfo
	describe(String id)
	throws IllegalOfferId,
	       UnknownOfferId,
	       ProxyOfferId {

	// Offer reads and writes check m_am_self but never m_am_master.
	if (!m_am_self)
	    throw new java.lang.RuntimeException();

	return m_register.describe(id);
    }

    public Register
	resolve(String[] name)
	throws IllegalTraderName,
	       UnknownTraderName,
	       RegisterNotSupported {

	if (!m_am_self)
	    throw new java.lang.RuntimeException();
	return m_register.resolve(name);
    }

    public String
	export(org.omg.CORBA.Object reference,
	       String type, 
	       Property[] properties)
	throws
	InvalidObjectRef,
	IllegalServiceType,
	UnknownServiceType,
	org.omg.CosTrading.RegisterPackage.InterfaceTypeMismatch,
	IllegalPropertyName,
	PropertyTypeMismatch,
	ReadonlyDynamicProperty,
	MissingMandatoryProperty,
	DuplicatePropertyName {
	// Any local member, master or not, accepts exports and propagates them. After export,
	// get_aoi(id) supplies the full add-offer record, so peers receive exactly what was stored.
	if (!m_am_self)
	    throw new java.lang.RuntimeException();
	String id = m_register.export(reference, type, properties);

	AddOfferInfo aoi = 
	    m_register.get_aoi(id);

	Any prop_item = m_orb.create_any();

	AddOfferInfoHelper.insert(prop_item, aoi);
	m_replica_set.propagate(prop_item);
	return id;
    }

    public void
	withdraw(String id)
	throws IllegalOfferId,
	       UnknownOfferId,
	       ProxyOfferId
    {
	if (!m_am_self)
	    throw new java.lang.RuntimeException();
	// Only the offer id is propagated. If the local withdraw throws, nothing is sent.
	m_register.withdraw(id);
	    
	WithdrawOfferInfo woi = new WithdrawOfferInfo(id);

	Any prop_item = m_orb.create_any();

	WithdrawOfferInfoHelper.insert(prop_item, woi);
	m_replica_set.propagate(prop_item);
    }

    public void
	modify(String id, 
	       String[] del_list, 
	       Property[] modify_list
	       )
	throws
	NotImplemented,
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
	if (!m_am_self)
	    throw new java.lang.RuntimeException();
	m_register.modify(id, del_list, modify_list);
	
	// The modify record is built from the offer's add record after the change. It carries the
	// stored timestamp, the originating replica id and the full resulting property list, not the
	// del_list and modify_list deltas.
	AddOfferInfo aoi = m_register.get_aoi(id);

	ModifyOfferInfo moi =
	    new ModifyOfferInfo(aoi.timestamp,
				aoi.replica_id,
				id,
				aoi.info.properties);

	Any prop_item = m_orb.create_any();
	
	ModifyOfferInfoHelper.insert(prop_item, moi);
	m_replica_set.propagate(prop_item);
    }

    public void 
	withdraw_using_constraint(String type,
				  String constr) 
	throws IllegalServiceType,
	       UnknownServiceType,
	       IllegalConstraint,
	       NoMatchingOffers
    {
	if (!m_am_self)
	    throw new java.lang.RuntimeException();
	// The register servant propagates each offer it removes to the other replicas.
	m_register.withdraw_using_constraint(type, constr);
    }

    //
    // Proxy offer methods
    //

    public ProxyInfo
	describe_proxy(String id)
	throws IllegalOfferId,
	       UnknownOfferId,
	       org.omg.CosTrading.ProxyPackage.NotProxyOfferId {

	if (!m_am_self)
	    throw new java.lang.RuntimeException();
	return m_proxy.describe_proxy(id);
    }


    public String
	export_proxy(Lookup				       target,
		     String				       type, 
		     Property[]		       properties,
		     boolean					if_match_all,
		     String				       recipe,
		     org.omg.CosTrading.Policy[]				policies_to_pass_on)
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
	if (!m_am_self)
	    throw new java.lang.RuntimeException();
	// The proxy servant issues the id, but the add-proxy record for propagation is fetched from
	// the register using that id.
	String id = m_proxy.export_proxy(target, type, properties,
					 if_match_all, recipe,
					 policies_to_pass_on);

	AddProxyInfo api = 
	    m_register.get_api(id);

	Any prop_item = m_orb.create_any();

	AddProxyInfoHelper.insert(prop_item, api);
	m_replica_set.propagate(prop_item);
	return id;
    }

    public void
	withdraw_proxy(String id)
	throws IllegalOfferId,
	       UnknownOfferId,
	       org.omg.CosTrading.ProxyPackage.NotProxyOfferId
    {
	if (!m_am_self)
	    throw new java.lang.RuntimeException();
	// As with offers, withdrawal propagates only the id and happens only after the local removal
	// succeeds.
	m_proxy.withdraw_proxy(id);
	    
	WithdrawProxyInfo wpi = new WithdrawProxyInfo(id);

	Any prop_item = m_orb.create_any();

	WithdrawProxyInfoHelper.insert(prop_item, wpi);
	m_replica_set.propagate(prop_item);
    }

    public void
	propagate(Any prop_item)
    {
	// This is meaningful only for a peer, because m_propQueue is created only when m_am_self is
	// false. The call hands prop_item to the queue started in the constructor.
	m_propQueue.propagate(prop_item);
    }

    /**
     * Builds the POA that hosts every local servant. It uses user-assigned unique ids, a retained
     * active object map only, a persistent lifespan, and two ORB-specific policies built from the
     * Anys below. Any failure is logged and turned into INTERNAL.
     */
    private POA createReplicaPOA()
    {
	try {
	    // check to see if the trader is configured 
	    // with direct persistence.
	    BooleanHolder isDirectPersistent = 
		new BooleanHolder();
	    isDirectPersistent.value = false;
	    // The trader:direct_persistence key is tried first. Only when it is absent is
	    // trader:direct_persistent consulted, and if neither is present the preset false stands
	    // and indirect persistence is chosen.
	    if (!m_config.get_boolean(DIRECT_PERSISTENCE_FLAG_KEY, 
				      isDirectPersistent))
		m_config.get_boolean(DIRECT_PERSISTENT_FLAG_KEY, 
				     isDirectPersistent);
	    m_is_direct_persistent = isDirectPersistent.value;

	    POA rootPOA = 
		POAHelper.narrow(
				 m_orb.resolve_initial_references("RootPOA"));
	    Any anyWellKnownAddr = m_orb.create_any();
	    // The well-known addressing policy is given REPL_POA_WKP_ID as its string value.
	    anyWellKnownAddr.insert_string(REPL_POA_WKP_ID);
	    Any anyPersistenceMode = m_orb.create_any();
	    if (isDirectPersistent.value) {
		PersistenceModePolicyValueHelper.insert(anyPersistenceMode, 
							PersistenceModePolicyValue.DIRECT_PERSISTENCE);
	    } else {
		PersistenceModePolicyValueHelper.insert(anyPersistenceMode, 
							PersistenceModePolicyValue.INDIRECT_PERSISTENCE);
	    }
	    // the last two are the well-known addressing and persistence mode policy types
	    org.omg.CORBA.Policy[] poa_policies = {
		rootPOA.create_id_assignment_policy(
						    IdAssignmentPolicyValue.USER_ID), 
		rootPOA.create_id_uniqueness_policy(
						    IdUniquenessPolicyValue.UNIQUE_ID),
		rootPOA.create_servant_retention_policy(
							ServantRetentionPolicyValue.RETAIN),
		rootPOA.create_request_processing_policy(
							 RequestProcessingPolicyValue.USE_ACTIVE_OBJECT_MAP_ONLY),
		rootPOA.create_lifespan_policy(
					       LifespanPolicyValue.PERSISTENT),
		m_orb.create_policy(1230266178, anyWellKnownAddr),
		m_orb.create_policy(1230266192, anyPersistenceMode)
		};

	    
	    // The POA name gets the configured replica id appended, so members hosted in different
	    // processes use distinct names. For example, replica id 3 gives TradingServiceReplicaPOA3.
	    int replica_id = ReplUtil.get_replica_id(m_log, m_config);
	    String replicaPOAName = 
		new StringBuffer().append("TradingServiceReplicaPOA").append(replica_id).toString();
	    // The new POA shares the root POA's manager, so it accepts requests exactly when the root
	    // POA does.
	    return rootPOA.create_POA(replicaPOAName,
				      rootPOA.the_POAManager(),
				      poa_policies);
	} catch (TypeMismatch ex) {
	    m_log.report_message("IT_TRADER", 10,
				 (short) 64, 
				 EventMessages.TRADER_DP_TYPE_MISMATCH, 
				 new Any[0]);
	    throw new INTERNAL();
	} catch (org.omg.CORBA.ORBPackage.InvalidName ex) {
	    Any[] rootPOAParams = {m_orb.create_any()};
	    rootPOAParams[0].insert_string("RootPOA");
	    m_log.report_message("IT_TRADER", 30,
				 (short) 64, 
				 EventMessages.COULD_NOT_GET_INITIAL_REF, 
				 rootPOAParams);
	    throw new INTERNAL();
	} catch (InvalidPolicy ex) {
	    m_log.report_message("IT_TRADER", 10,
				 (short) 64, 
				 EventMessages.BAD_POA_POLICY, 
				 new Any[0]);
	    throw new INTERNAL();
	} catch (AdapterAlreadyExists ex) {
	    m_log.report_message("IT_TRADER", 10,
				 (short) 64, 
				 EventMessages.POA_ALREADY_EXISTS, 
				 new Any[0]);
	    throw new INTERNAL();
	} catch (PolicyError ex) {
	    m_log.report_message("IT_TRADER", 10,
				 (short) 64, 
				 EventMessages.ORB_POLICY_ERROR, 
				 new Any[0]);
	    throw new INTERNAL();
	}
    }

    /**
     * Builds the database manager from trader:database:dir and trader:database:timeout, logging
     * both effective values. It rejects a configured directory that is missing or is not a
     * directory, and it rejects a non-positive timeout.
     */
    private DBManager createDBManager(Configuration config)
    {
	StringHolder db_dirOut = new StringHolder();

	try {
	    // The boolean result of get_string is ignored. The directory checks run only when the
	    // holder received a non-null value, and otherwise null is passed on to DBManager_impl.
	    config.get_string("trader:database:dir", db_dirOut);
	    if (db_dirOut.value != null) {
		File f = new File(db_dirOut.value);
		if (!f.exists()){
		    Any[] dbDirNotExistParams={m_orb.create_any()};
		    dbDirNotExistParams[0].insert_string(db_dirOut.value);
		    m_log.report_message("IT_TRADER", 10,
					 (short) 64, 
					 EventMessages.TRADER_DB_DIR_NOT_EXIST, 
					 dbDirNotExistParams);
		    throw new INTERNAL();
		}
		if (!f.isDirectory()) {
		    Any[] dbDirNotDirParams={m_orb.create_any()};
		    dbDirNotDirParams[0].insert_string(db_dirOut.value);
		    m_log.report_message("IT_TRADER", 10,
					 (short) 64, 
					 EventMessages.TRADER_DB_DIR_NOT_A_DIR, 
					 dbDirNotDirParams);
		    throw new INTERNAL();
		}
	    }
	}
	catch (TypeMismatch ex)  {
	    Any[] badDbDirParams={m_orb.create_any()};
	    badDbDirParams[0].insert_string(db_dirOut.value);
	    m_log.report_message("IT_TRADER", 10,
				 (short) 64, 
				 EventMessages.BAD_TRADER_DB_DIR, 
				 badDbDirParams);
	    throw new INTERNAL();
	}

	Any[] dbDirParams={m_orb.create_any()};
	dbDirParams[0].insert_string(db_dirOut.value);
	m_log.report_message("IT_TRADER", 10,
			     (short) 1, 
			     EventMessages.TRADER_DB_DIR, 
			     dbDirParams);
		    
	IntHolder timeOut = new IntHolder();
	try {
	    // When the key is absent the timeout defaults to 1. When it is present it must be
	    // positive: for example, 0 or -5 is logged as a bad timeout and aborts with INTERNAL,
	    // while 30 is accepted.
	    if (config.get_long("trader:database:timeout",
				timeOut)) {
		if (timeOut.value <= 0) {
		    m_log.report_message("IT_TRADER", 10,
					 (short) 64, 
					 EventMessages.BAD_TRADER_DB_TIMEOUT, new Any[0]);
		    throw new INTERNAL();
		}
	    } else {
		timeOut.value = 1;
	    }
	}
	catch (TypeMismatch ex) {
	    m_log.report_message("IT_TRADER", 10,
				 (short) 64, 
				 EventMessages.BAD_TRADER_DB_TIMEOUT, new Any[0]);
	    throw new INTERNAL();
	}

	Any[] timeoutParams={m_orb.create_any()};
	// The timeout is logged as its decimal text, for example "30".
	Integer timeout=new Integer(timeOut.value);
	timeoutParams[0].insert_string(timeout.toString());
	m_log.report_message("IT_TRADER", 10,
			     (short) 1, 
			     EventMessages.TRADER_DB_TIMEOUT, timeoutParams);
	return new DBManager_impl(m_orb, db_dirOut.value, 
				  timeOut.value);
    }

    //
    // Lazily resolve non-local capabilities from remote replicas
    //
    private synchronized void resolveServiceTypeRepositoryWrite(){

	// The peer's repository write interface is resolved on first use and then reused. The method
	// is synchronized so that concurrent first callers create only one reference.
	if (m_reposWrite == null) {
	    this.resolveReplicator();
	    m_reposWrite = 
		m_replicator.repos_write_if();
	}
    }

    private synchronized void resolveAdminWrite(){

	// The admin write interface is resolved lazily in the same way as the repository write
	// interface, through the shared replicator reference.
	if (m_adminWrite == null) {
	    this.resolveReplicator();
	    m_adminWrite = 
		m_replicator.admin_write_if();
	}
    }

    private synchronized void resolveLinkWrite(){

	// The link write interface is resolved lazily in the same way, from the same replicator.
	if (m_linkWrite == null) {
	    this.resolveReplicator();
	    m_linkWrite = 
		m_replicator.link_write_if();
	}
    }

    private synchronized void resolveReplicator()
    {
	// The IOR string is converted and narrowed only once. The nested synchronized call from the
	// other resolvers is allowed because Java monitors are reentrant.
	if (m_replicator == null) {
	    org.omg.CORBA.Object obj = 
		m_orb.string_to_object(m_replicatorIOR);
	    m_replicator = ReplicatorHelper.narrow(obj);
	}
    }


    private ServiceTypeRepository local_type_repos() {

	// The admin's current type repository reference is narrowed on every call, so a set_type_repos
	// change is seen immediately.
	org.omg.CORBA.Object obj = m_admin.type_repos();
	return ServiceTypeRepositoryHelper.narrow(obj);
    }


    private Configuration m_config;
    /**
     * Holds the peer's replicator reference string; it is used only when m_am_self is false.
     */
    private String m_replicatorIOR;
    /**
     * When true, this instance owns local servants; when false, it stands in for a peer.
     */
    private boolean m_am_self;
    /**
     * Gates link, admin and type writes; offer and proxy writes ignore it.
     */
    private boolean m_am_master;
    private Register_impl	m_register;
    private Lookup_impl 	m_lookup;
    private Proxy_impl  	m_proxy;
    private Link_impl   	m_link;
    private Admin_impl		m_admin;
    /**
     * The type repository servant created in the constructor, used only for type timestamps.
     */
    private Repository_impl 	m_type_repos;
    /**
     * This and the three write-interface fields below start null and are filled lazily by the
     * resolve methods.
     */
    private Replicator 		m_replicator = null;
    private com.gallerel.corba.trading.trader.IT_TraderReplication.LinkWrite		m_linkWrite = null;
    private com.gallerel.corba.trading.trader.IT_TraderReplication.AdminWrite		m_adminWrite = null;
    private ServiceTypeRepositoryWrite		m_reposWrite = null;
    private ORB			m_orb;
    /**
     * The string placed in the well-known addressing policy of the replica POA.
     */
    private static final String REPL_POA_WKP_ID = 
    "replication:Replicator";
    /**
     * A fallback key, consulted only when DIRECT_PERSISTENCE_FLAG_KEY is not set.
     */
    private static final String DIRECT_PERSISTENT_FLAG_KEY =
    "trader:direct_persistent";
    private static final String DIRECT_PERSISTENCE_FLAG_KEY =
    "trader:direct_persistence";
    private static final String ADVERTISE_SERVICES_FLAG_KEY =
    "trader:advertise_services";
    /**
     * Created only on the peer path. It stays null for the local member, so propagate and shutdown
     * use it only when m_am_self is false.
     */
    private PropagationQueue	m_propQueue = null;
    private ReplicaSet		m_replica_set;
    private int			m_replica_id;
    private EventLog		m_log;
    private boolean m_is_direct_persistent = false;
    /**
     * The initial reference name resolved to find the plain text key forwarder when advertising
     * services.
     */
    private static final String IT_PLAIN_TEXT_KEY_OBJECT_ID =
    "IT_PlainTextKeyForwarder";

}
