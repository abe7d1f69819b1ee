/*
 * Runs one member of a replicated trading service, putting register, lookup, proxy, link, admin
 * and type-repository operations behind one object. When the replica is the current process
 * (m_am_self), the constructor builds a persistent POA, a database manager and the trading
 * servants, and activates each one under a fixed object id. Local writes call a servant, then wrap
 * a record of the change in an Any and hand it to the ReplicaSet for propagation. For a replica in
 * another process, reads are refused and master-only writes are forwarded through write interfaces
 * resolved lazily from the Replicator reference. Items propagated to such a replica go to a
 * PropagationQueue started in the constructor.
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
import org.omg.CORBA.IntHolder;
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
import org.omg.CosTradingRepos.ServiceTypeRepository;
import org.omg.CosTradingRepos.ServiceTypeRepositoryHelper;
import org.omg.CosTradingRepos.ServiceTypeRepositoryPOA;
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
 * Public writes follow two patterns. Link, type and admin changes require m_am_master and are
 * forwarded when the replica is not local. Offer and proxy changes require only m_am_self. Every
 * local write propagates its record only after the servant call returns, so a servant exception
 * means nothing is sent.
 */
class Replica 
	implements LinkRead, LinkWrite, AdminRead, AdminWrite, RepositoryRead,
	RepositoryWrite, RegisterRead, RegisterWrite
{

	/**
	 * Read by createReplicaPOA for the persistence flags and the replica id, so it must be stored
	 * before that method runs.
	 */
	private Configuration m_config;
	/**
	 * Stringified Replicator reference. resolveReplicator parses it on the first forwarded write,
	 * and a remote replica also gives it to its PropagationQueue.
	 */
	private String m_replicatorIOR;
	/**
	 * True when this object stands for the replica in the current process. It selects local
	 * servants over remote forwarding, and the servant fields are set only in that case.
	 */
	private boolean m_am_self;
	/**
	 * Gates link, type and admin writes: on a non-master replica such a call throws
	 * RuntimeException before anything is forwarded or applied.
	 */
	private boolean m_am_master;

  	/**
  	 * Local servants, created only in the constructor's local branch; they stay null for a replica
  	 * that is not this process.
  	 */
  	private Register_impl m_register;
  	private Lookup_impl   m_lookup;
  	private Proxy_impl    m_proxy;
  	private Link_impl     m_link;
	private Admin_impl    m_admin;
  	private Repository_impl m_type_repos;

	/**
	 * Remote interfaces, each resolved once on first use by the synchronized resolve methods and
	 * then reused for every later forwarded call.
	 */
	private Replicator m_replicator = null;
	private com.gallerel.corba.trading.trader.IT_TraderReplication.LinkWrite m_linkWrite = null;
	private com.gallerel.corba.trading.trader.IT_TraderReplication.AdminWrite m_adminWrite = null;
	private ServiceTypeRepositoryWrite m_reposWrite = null;
	private org.omg.CORBA.ORB m_orb;
	/**
	 * Value carried by the well-known addressing policy of the replica POA.
	 */
	private static final String REPL_POA_WKP_ID = "replication:Replicator";

	/**
	 * Alternate spelling of the persistence flag, read only when DIRECT_PERSISTENCE_FLAG_KEY is
	 * absent.
	 */
	private static final String DIRECT_PERSISTENT_FLAG_KEY = "trader:direct_persistent";
	
	private static final String DIRECT_PERSISTENCE_FLAG_KEY = "trader:direct_persistence";

	/**
	 * Propagation target for a replica in another process; it is created and started only in the
	 * constructor's remote branch.
	 */
	private PropagationQueue m_propQueue = null;

	/**
	 * Shared set of replicas; each successful local write hands its encoded record to it.
	 */
	private ReplicaSet m_replica_set;

	/**
	 * Passed to the register and proxy servants. The POA name instead uses the id that ReplUtil
	 * returns.
	 */
	private int m_replica_id;

	private EventLog m_log;

	/**
	 * Set by createReplicaPOA from configuration. The plain-text key registration at the end of
	 * the constructor reads it, so the POA must be created first.
	 */
	private boolean m_is_direct_persistent = false;

	/**
	 * Initial-reference name used to find the plain-text key forwarder; it also appears in the log
	 * parameters when registration fails.
	 */
	private static final String IT_PLAIN_TEXT_KEY_OBJECT_ID = "IT_PlainTextKeyForwarder";

  Replica(ReplicaSet rs, org.omg.CORBA.ORB orb, Configuration config, String replicatorIOR, String traderIOR,
    		 boolean self, boolean master, int replica_id) 
	{
		m_replica_set = rs;
    	m_orb = orb;
    	m_am_self = self;
 		m_am_master = master;
		m_replicatorIOR = replicatorIOR;
		// Stored before createReplicaPOA is called, because that method reads m_config rather than
		// the config parameter.
		m_config = config;
		m_replica_id = replica_id;
	
		try
		{
			// The event log is resolved first because every later error path reports through
			// m_log. If it cannot be found, construction prints a message and fails with INTERNAL.
			m_log = EventLogHelper.narrow(
		    	m_orb.resolve_initial_references("IT_EventLog"));
		}
		catch (org.omg.CORBA.ORBPackage.InvalidName e)
		{
			System.out.println(EventMessages.FAILED_TO_RESOLVE_IT_EVENTLOG_REF);
			throw new org.omg.CORBA.INTERNAL();
		}
	
		if (m_am_self) 
		{
		
			// Creating the POA also sets m_is_direct_persistent, which this branch reads near its
			// end.
			POA replica_POA = createReplicaPOA();
		
      		// Checks and logs the database directory and timeout; a bad setting throws INTERNAL
      		// here, before any servant exists.
      		DBManager  db_manager = createDBManager(config);
			BooleanHolder use_IFROut = new BooleanHolder();
	
			try 
			{
				// get_boolean returns false when the key is absent, and the trader then runs
				// without the Interface Repository. A value of the wrong type aborts startup.
				if (!config.get_boolean("trader:use_ifr", use_IFROut)) 
				{
					use_IFROut.value = false;
				}
			} 
			catch (TypeMismatch e) 
			{
				m_log.report_message("IT_TRADER", 10, 
				(short) 64, 
				EventMessages.TRADER_USE_IFR_TYPE_MISMATCH, 
				new Any[] {});
				throw new org.omg.CORBA.INTERNAL();
			}       
	
			// The chosen setting is logged as the text True or False.
			String param = use_IFROut.value ? "True" : "False";
			Any[] params = new Any[] { m_orb.create_any() };
			params[0].insert_string(param);
			m_log.report_message("IT_TRADER", 10, 
				(short) 1, 
				EventMessages.USE_IFR, 
				params);
        
        	// Only when enabled is the Interface Repository resolved and handed to IRUtil. A
        	// missing initial reference, or one that fails to narrow with BAD_PARAM, stops
        	// startup.
        	if (use_IFROut.value) 
			{
          		try
                {
					org.omg.CORBA.Object obj = m_orb.resolve_initial_references("InterfaceRepository");
					Repository repos = RepositoryHelper.narrow(obj);
					IRUtil.initialize(repos);
            	} 
				catch (InvalidName e) 
				{
	                Any[] ifrParams = new Any[] { m_orb.create_any() };
	                ifrParams[0].insert_string("InterfaceRepository");
	                   m_log.report_message("IT_TRADER", 30, (short) 
						64, 
						EventMessages.COULD_NOT_GET_INITIAL_REF, 
						ifrParams);
						throw new org.omg.CORBA.INTERNAL();
	            } 
				catch (org.omg.CORBA.BAD_PARAM e)
	            {
	                Any[] ifrInvalidParams = new Any[] { m_orb.create_any(), m_orb.create_any() };
	                ifrInvalidParams[0].insert_string("InterfaceRepository");
	                ifrInvalidParams[1].insert_string("");
	                m_log.report_message("IT_TRADER", 30, 
						(short) 64, 
						EventMessages.INVALID_IOR, 
						ifrInvalidParams);
						throw new org.omg.CORBA.INTERNAL();
	            }
        	}
					
			// The type repository is built first because Admin_impl needs its object reference.
			Repository_impl type_repos = new Repository_impl(m_orb, m_log,
                replica_POA, db_manager, use_IFROut.value);

			// Each servant gets a fixed user-assigned object id. With the PERSISTENT lifespan
			// policy of the replica POA, this keeps its reference the same each time the POA is
			// recreated.
			byte[] repositoryOid = "TypeRepository".getBytes();

			try 
			{
				replica_POA.activate_object_with_id(repositoryOid,type_repos); 
			} 
			catch (WrongPolicy e) 
			{
				m_log.report_message("IT_TRADER", 30, 
					(short) 64, 
					EventMessages.WRONG_POA_POLICY, 
					new Any[] {} );		
					throw new org.omg.CORBA.INTERNAL();
			} 
			catch (ObjectAlreadyActive e) 
			{
				m_log.report_message("IT_TRADER", 30, 
					(short) 64, 
					EventMessages.OBJECT_ALREADY_ACTIVE, 
					new Any[]{});
					throw new org.omg.CORBA.INTERNAL();
			} 
			catch (ServantAlreadyActive e) 
			{
				m_log.report_message("IT_TRADER", 30, 
					(short) 64, 
					EventMessages.SERVANT_ALREADY_ACTIVE, 
					new Any[]{});
					throw new org.omg.CORBA.INTERNAL();
			}
	
			// The servant is already active, so _this yields the reference for the TypeRepository
			// id; the cast selects the POA skeleton's _this.
			ServiceTypeRepository typeRepos = ((ServiceTypeRepositoryPOA) type_repos)._this();
    	  	m_type_repos = type_repos;

      		BooleanHolder allowNilRefsOut = new BooleanHolder();

      		try 
			{
          		// When the key is absent, nil references are allowed, whereas an absent
          		// trader:use_ifr means false.
          		if (!config.get_boolean("trader:allow_nil_refs", allowNilRefsOut)) 
				{
              		allowNilRefsOut.value = true;
          		}
      		} 
			catch(TypeMismatch e) 
			{
          		m_log.report_message("IT_TRADER", 10, 
					(short) 64, 
					EventMessages.BAD_ALLOW_NIL_REFS, 
					new Any[]{});
					throw new org.omg.CORBA.INTERNAL();
      		}

		    String nil_refs =  allowNilRefsOut.value ? "True" : "False";
			Any[] nilRefsParams = new Any[] { m_orb.create_any() };
			nilRefsParams[0].insert_string(nil_refs);
			m_log.report_message("IT_TRADER", 10, 
				(short) 1, 
				EventMessages.ALLOW_NIL_REFS, 
				nilRefsParams);
		
			// The TradingAdmin_impl is given to Lookup_impl below and activated under the id
			// IT_Admin.
			TradingAdmin_impl it_admin = new TradingAdmin_impl(
				replica_POA, TradingService_R.get_self());
				
			// Register, lookup, proxy and link servants share one db_manager and POA. They are
			// built before Admin_impl because its constructor takes all four.
			m_register = new Register_impl(orb, m_log, replica_POA,
				db_manager, use_IFROut.value, allowNilRefsOut.value, 
				m_replica_id, m_replica_set);
			m_lookup = new Lookup_impl(orb, m_log, replica_POA,
				db_manager, it_admin);
			m_proxy = new Proxy_impl(m_orb, m_log, replica_POA,
				db_manager, m_replica_id);
			m_link = new Link_impl(m_orb, m_log, replica_POA, db_manager);
			m_admin = new Admin_impl(orb, m_log, replica_POA, typeRepos,
                m_register, m_lookup, m_proxy, m_link, db_manager);

			// Back-links to the admin can only be set once Admin_impl exists, which closes the
			// cycle between it and the other servants.
			m_register.setAdmin(m_admin);
			m_lookup.setAdmin(m_admin);
			m_proxy.setAdmin(m_admin);
			m_link.setAdmin(m_admin);

			byte[] it_adminOid = "IT_Admin".getBytes();
			byte[] registerOid = "Register".getBytes(); 
			byte[] lookupOid = "TradingService".getBytes(); 
      		byte[] proxyOid = "Proxy".getBytes();
			byte[] linkOid = "Link".getBytes();
			byte[] adminOid = "Admin".getBytes();

			// If any activation throws, those before it stay in the active object map and
			// construction ends with INTERNAL.
			try 
			{
				replica_POA.activate_object_with_id(it_adminOid, it_admin);
				replica_POA.activate_object_with_id(registerOid, m_register);
			   	replica_POA.activate_object_with_id(lookupOid, m_lookup);
			   	replica_POA.activate_object_with_id(proxyOid, m_proxy);
			   	replica_POA.activate_object_with_id(linkOid, m_link);
			   	replica_POA.activate_object_with_id(adminOid, m_admin);
			} 
			catch (WrongPolicy e) 
			{
				m_log.report_message("IT_TRADER", 30, (short) 
					64, 
				EventMessages.WRONG_POA_POLICY, 
				new Any[] {} );		
				throw new org.omg.CORBA.INTERNAL();
			} 
			catch (ObjectAlreadyActive e) 
			{
				m_log.report_message("IT_TRADER", 30, 
					(short) 64, 
					EventMessages.OBJECT_ALREADY_ACTIVE, new Any[]{});
					throw new org.omg.CORBA.INTERNAL();
			} 
			catch (ServantAlreadyActive e) 
			{
				m_log.report_message("IT_TRADER", 30, 
					(short) 64, 
					EventMessages.SERVANT_ALREADY_ACTIVE, new Any[]{});			
					throw new org.omg.CORBA.INTERNAL();
			}
			
			// The Replicator servant receives this Replica, the master flag and the link, type,
			// attribute and offer databases from the same db_manager the local servants use.
			Replicator_impl replicator = new Replicator_impl(replica_POA, this, m_am_master,
				db_manager.getLinkDB(), db_manager.getTypeDB(), 
				db_manager.getAttributeDB(), db_manager.getOfferDB());

			try
			{
				replica_POA.activate_object_with_id("Replicator".getBytes(), replicator);
			}
			catch (WrongPolicy e)
			{
				m_log.report_message("IT_TRADER", 30, 
					(short) 64, 
					EventMessages.WRONG_POA_POLICY, 
					new Any[] {});
					throw new org.omg.CORBA.INTERNAL();
			} 
			catch (ObjectAlreadyActive e ) 
			{
				m_log.report_message("IT_TRADER", 30, 
					(short) 64, 
					EventMessages.OBJECT_ALREADY_ACTIVE, 
					new Any[]{});
					throw new org.omg.CORBA.INTERNAL();
			}
			 catch (ServantAlreadyActive e) 
			{
				m_log.report_message("IT_TRADER", 30, 
					(short) 64, 
					EventMessages.SERVANT_ALREADY_ACTIVE, 
					new Any[]{});
					throw new org.omg.CORBA.INTERNAL();
			}
			
			// Only a direct-persistent POA registers plain-text keys, publishing the lookup and
			// Replicator references under TradingServiceNR and Replicator.
			if (m_is_direct_persistent)
			{
				Forwarder plain_text_key_forwarder;
				try 
				{
  					plain_text_key_forwarder = ForwarderHelper.narrow(
	   				 m_orb.resolve_initial_references(IT_PLAIN_TEXT_KEY_OBJECT_ID));
	
					// A nil forwarder is logged. Resolution or registration errors are caught
					// below and logged too, so neither stops the trader from starting.
					if (plain_text_key_forwarder != null)
					{
						plain_text_key_forwarder.add_plain_text_key("TradingServiceNR", m_lookup._this());
						plain_text_key_forwarder.add_plain_text_key("Replicator", replicator._this());
					}
					else 
					{
						Any[] forwarderParams = new Any[] { m_orb.create_any() };
                        forwarderParams[0].insert_string(IT_PLAIN_TEXT_KEY_OBJECT_ID);
                        m_log.report_message("IT_TRADER", 100, 
							(short) 16, 
							EventMessages.COULD_NOT_REGISTER_PLAIN_TEXT_KEY, 
							forwarderParams );
					}
				}
				catch (Exception e)
				{
					Any[] forwarderFailParams = new Any[] { m_orb.create_any(), m_orb.create_any() };
                    forwarderFailParams[0].insert_string("\"TradingServiceNR\" and \"Replicator\"");
                    forwarderFailParams[1].insert_string(IT_PLAIN_TEXT_KEY_OBJECT_ID);
                    m_log.report_message("IT_TRADER", 100, 
						(short) 16, 
						EventMessages.COULD_NOT_REGISTER_PLAIN_TEXT_KEY, 
						forwarderFailParams);
				}
			}
		} 
		else 
		{	
			// A replica in another process needs only the queue, which is started here, before any
			// propagate call can reach it.
			m_propQueue = new PropagationQueue(m_orb, replicatorIOR);
			m_propQueue.start();
		}
	}

	public void add_link(
		String name,
		Lookup target,
		FollowOption def_pass_on_follow_rule,
		FollowOption limiting_follow_rule) 
	   	throws IllegalLinkName, DuplicateLinkName, InvalidLookupRef,
		DefaultFollowTooPermissive, LimitingFollowTooPermissive
	{
		// The master check comes first, so a non-master never forwards. A plain RuntimeException,
		// not a declared CosTrading exception, reports the role mismatch.
		if (!m_am_master) 
		{
			throw new RuntimeException();
		}

		if (!m_am_self) 
		{
			// Forwarded link writes return here without any local propagation.
			resolveLinkWrite();
			m_linkWrite.add_link(name, target, def_pass_on_follow_rule, 
				limiting_follow_rule);
			return;
		}

		m_link.add_link( name, target, def_pass_on_follow_rule, limiting_follow_rule);
		// The timestamp is read back from the link servant after add_link succeeds, so the
		// AddLinkInfo carries the value stored with the new link.
		AddLinkInfo ali = new AddLinkInfo(m_link.get_link_timestamp(name), name,
	    	target, def_pass_on_follow_rule, limiting_follow_rule);	
		Any prop_item = m_orb.create_any();
		AddLinkInfoHelper.insert(prop_item, ali);
		// Propagation runs only after both the add and the timestamp read succeed.
		m_replica_set.propagate(prop_item);
	}	

	/**
	 * Returns the incarnation number assigned by the repository; on a remote master, both the call
	 * and its return value come from the forwarded write interface.
	 */
	public IncarnationNumber add_type(
		String name,
		String if_name,
		PropStruct[] props,
		String[] super_types) 
		throws IllegalServiceType, ServiceTypeExists,
		InterfaceTypeMismatch, IllegalPropertyName, DuplicatePropertyName,
		ValueTypeRedefinition, UnknownServiceType,
		DuplicateServiceTypeName
	{
		if (!m_am_master) 
		{
			throw new RuntimeException();
		}

		if (!m_am_self) 
		{
			resolveServiceTypeRepositoryWrite();
			return m_reposWrite.add_type(name, if_name, props, super_types);
		}

		// The type is added through the reference the admin servant holds, while the timestamp
		// below is read from the local Repository_impl field.
		IncarnationNumber inc_number = local_type_repos().add_type(name,
									if_name, props, 
									super_types);
		// TypeStruct is rebuilt from the arguments with masked set to false, since a type that has
		// just been added is not masked.
		TypeStruct ts = new TypeStruct(if_name, props, super_types, false,
			inc_number);
		
		AddTypeInfo ati = new AddTypeInfo(m_type_repos.get_type_timestamp(name),name, ts);
		Any prop_item = m_orb.create_any();
		AddTypeInfoHelper.insert(prop_item, ati);
		m_replica_set.propagate(prop_item);
		return inc_number;
	}

  	/**
  	 * Reads trader:database:dir and trader:database:timeout, checks them, logs them and returns a
  	 * DBManager_impl over that directory. A configured path that does not exist or is not a
  	 * directory aborts with INTERNAL. The timeout defaults to 1 when absent; a configured value of
  	 * 0 or less aborts, so 5 is accepted and -1 is rejected.
  	 */
  	private DBManager createDBManager(Configuration config) 
	{
      	StringHolder db_dirOut = new StringHolder();

		try 
		{
	  		config.get_string("trader:database:dir", db_dirOut);

	  		// The existence and directory checks run only when the key supplied a value.
	  		if (db_dirOut.value != null) 
			{
				File f = new File(db_dirOut.value);
				if (!f.exists()) 
				{ 
					Any[] dirNotExistParams = new Any[] { m_orb.create_any() };
                    dirNotExistParams[0].insert_string(db_dirOut.value);
                    m_log.report_message("IT_TRADER", 10, 
						(short) 64, 
						EventMessages.TRADER_DB_DIR_NOT_EXIST,
                        dirNotExistParams);
		    	   	throw new org.omg.CORBA.INTERNAL();
				}
				if (!f.isDirectory()) {
                    Any[] dirNotDirParams = new Any[] { m_orb.create_any() };
                    dirNotDirParams[0].insert_string(db_dirOut.value);
                    m_log.report_message("IT_TRADER", 10, 
						(short) 64, 
						EventMessages.TRADER_DB_DIR_NOT_A_DIR,
                        dirNotDirParams);
			    	throw new org.omg.CORBA.INTERNAL();
			    }
			}
	   	} 
		catch (TypeMismatch e) 
		{
			Any[] badDirParams = new Any[] { m_orb.create_any() };
			badDirParams[0].insert_string(db_dirOut.value);
			m_log.report_message("IT_TRADER", 10, 
				(short) 64, 
				EventMessages.BAD_TRADER_DB_DIR, badDirParams);
				throw new org.omg.CORBA.INTERNAL();
		}

		Any[] dirParams = new Any[] { m_orb.create_any() };
		dirParams[0].insert_string(db_dirOut.value);
		m_log.report_message("IT_TRADER", 10, 
			(short) 1, 
			EventMessages.TRADER_DB_DIR, dirParams);

		IntHolder timeOut = new IntHolder();
		try 
		{
			// get_long returns false when the key is absent, which leads to the default of 1
			// below.
			if (config.get_long("trader:database:timeout", timeOut)) 
			{
				if (timeOut.value <= 0) 
				{
					m_log.report_message("IT_TRADER", 10, 
						(short) 64, 
						EventMessages.BAD_TRADER_DB_TIMEOUT, 
						new Any[] {} );
					throw new org.omg.CORBA.INTERNAL();
				}
			} 
			else 
			{
				timeOut.value = 1;
			}
		} 
		catch (TypeMismatch e) 
		{
			m_log.report_message("IT_TRADER", 10, 
				(short) 64, 
				EventMessages.BAD_TRADER_DB_TIMEOUT, 
				new Any[] {} );
				throw new org.omg.CORBA.INTERNAL();
		}

		Any[] timeoutParams = new Any[] { m_orb.create_any() };
		Integer timeout = new Integer(timeOut.value);
		timeoutParams[0].insert_string(timeout.toString());
		m_log.report_message("IT_TRADER", 10, 
				(short) 1, 
				EventMessages.TRADER_DB_TIMEOUT, 
				timeoutParams);

		// The timeout used here is the checked value, or 1 when it was not configured.
		return new DBManager_impl(m_orb, db_dirOut.value, timeOut.value);
	}

	/**
	* Returns the POA in which replica servants should be activated.
	*/
	private POA createReplicaPOA() 
	{
		
		try
		{
			//Read the value of the direct_persistent and direct_persistence flags 
			BooleanHolder isDirectPersistent = new BooleanHolder();
			isDirectPersistent.value = false;
	
			// trader:direct_persistence wins when present. Only when it is absent is
			// trader:direct_persistent read, and if neither exists the flag stays false. For
			// example, direct_persistence=false with direct_persistent=true gives false.
			if(!m_config.get_boolean(DIRECT_PERSISTENCE_FLAG_KEY, isDirectPersistent))
			{
				m_config.get_boolean(DIRECT_PERSISTENT_FLAG_KEY, isDirectPersistent);
			}
	
			// Stored so the constructor can later decide whether to register plain-text keys.
			m_is_direct_persistent = isDirectPersistent.value;
	
			//Configure the replication POA to have the appropriate persistence_mode
			POA rootPOA = POAHelper.narrow(
							m_orb.resolve_initial_references("RootPOA"));
	
			Any anyWellKnownAddr = m_orb.create_any();
			anyWellKnownAddr.insert_string(REPL_POA_WKP_ID);
	
			Any anyPersistenceMode = m_orb.create_any();
	
			// The persistence-mode Any carries DIRECT_PERSISTENCE or INDIRECT_PERSISTENCE to match
			// the flag.
			if(isDirectPersistent.value)
			{
				PersistenceModePolicyValueHelper.insert(anyPersistenceMode,
							 PersistenceModePolicyValue.DIRECT_PERSISTENCE);
			}
			else
			{
				PersistenceModePolicyValueHelper.insert(anyPersistenceMode,
							 PersistenceModePolicyValue.INDIRECT_PERSISTENCE);
			}
	
			// USER_ID, UNIQUE_ID, RETAIN and USE_ACTIVE_OBJECT_MAP_ONLY let the constructor
			// activate each servant under its fixed id and dispatch requests from the active
			// object map. PERSISTENT lifespan keeps those references usable each time the POA is
			// recreated.
			org.omg.CORBA.Policy[] poa_policies = new org.omg.CORBA.Policy[] {
				rootPOA.create_id_assignment_policy(IdAssignmentPolicyValue.USER_ID),
				rootPOA.create_id_uniqueness_policy(IdUniquenessPolicyValue.UNIQUE_ID),
				rootPOA.create_servant_retention_policy(ServantRetentionPolicyValue.RETAIN),
				rootPOA.create_request_processing_policy(RequestProcessingPolicyValue.USE_ACTIVE_OBJECT_MAP_ONLY),
				rootPOA.create_lifespan_policy(LifespanPolicyValue.PERSISTENT),
				// well-known addressing policy
				m_orb.create_policy(1230266178,
					anyWellKnownAddr),
				// persistence mode policy
				m_orb.create_policy(1230266192,
					anyPersistenceMode)	};
			 
			int replica_id;
	
			// The POA name uses the id ReplUtil derives from the log and configuration, not the
			// constructor's replica_id. With id 2, the POA is named TradingServiceReplicaPOA2.
			replica_id = ReplUtil.get_replica_id(m_log, m_config);
	
			String replicaPOAName = new StringBuffer("TradingServiceReplicaPOA").append(replica_id).toString();
	
			// The new POA shares the root POA's manager, so it dispatches requests once that
			// manager is active.
			return rootPOA.create_POA(replicaPOAName, 
				rootPOA.the_POAManager(), poa_policies);
		}
		
		catch (TypeMismatch e)
		{
			// Every failure path logs and throws INTERNAL, so the caller either gets a POA or
			// construction stops.
			m_log.report_message("IT_TRADER", 10, 
				(short) 64, 
				EventMessages.TRADER_DP_TYPE_MISMATCH, 
				new Any[] {} );
				throw new org.omg.CORBA.INTERNAL();
		}
		catch (org.omg.CORBA.ORBPackage.InvalidName e) 
		{
			Any[] params = new Any[] { m_orb.create_any() };
			params[0].insert_string("RootPOA");
			m_log.report_message("IT_TRADER", 30, 
				(short) 64, 
				EventMessages.COULD_NOT_GET_INITIAL_REF, params);
				throw new org.omg.CORBA.INTERNAL();
		}
		catch (InvalidPolicy e) 
		{
			m_log.report_message("IT_TRADER", 10 , 
				(short) 64, 
				EventMessages.BAD_POA_POLICY, new Any[] {} );
				throw new org.omg.CORBA.INTERNAL();
		}
		catch (AdapterAlreadyExists e) 
		{
			m_log.report_message("IT_TRADER", 10, 
				(short) 64, 
				EventMessages.POA_ALREADY_EXISTS, new Any[] {} );
				throw new org.omg.CORBA.INTERNAL();
		} 
		catch (PolicyError e) 
		{
	    	m_log.report_message("IT_TRADER", 10, 
				(short) 64, 
				EventMessages.ORB_POLICY_ERROR, new Any[] {} );
				throw new org.omg.CORBA.INTERNAL();
	   	}
	}

	public FollowOption def_follow_policy() 
	{
		// Admin reads are served only by the local admin servant. A replica that is not this
		// process throws RuntimeException rather than forwarding.
		if (!m_am_self) 
		{
			throw new RuntimeException();
		}
		return m_admin.def_follow_policy();
	}

	public int def_hop_count()
	{
		if (!m_am_self) 
		{
			throw new RuntimeException();
		}
		return m_admin.def_hop_count();
	}

	public int def_match_card()
	{
		if (!m_am_self) 
		{
			throw new RuntimeException();
		}
		return m_admin.def_match_card();
	}

	public int def_return_card()
	{
		if (!m_am_self) 
		{
			throw new RuntimeException();
		}
		return m_admin.def_return_card();
	}

	public int def_search_card() 
	{
		if (!m_am_self) 
		{
			throw new RuntimeException();
		}
		return m_admin.def_search_card();
	}

	public OfferInfo describe(String id) 
		throws IllegalOfferId, UnknownOfferId, ProxyOfferId
	{
		if (!m_am_self) 
		{
			throw new RuntimeException();
		}
		// Offer descriptions come from the local register servant and need m_am_self.
		return m_register.describe(id);
	}

	public LinkInfo describe_link(String name) throws IllegalLinkName, UnknownLinkName
	{
		if (!m_am_self) 
		{
			throw new RuntimeException();
		}
		return m_link.describe_link(name);
	}

	public ProxyInfo describe_proxy(String id) 
	throws IllegalOfferId, UnknownOfferId, NotProxyOfferId 
	{
		if (!m_am_self) 
		{
			throw new RuntimeException();
		}
		return m_proxy.describe_proxy(id);
	}

	public TypeStruct describe_type(String name) 
		throws IllegalServiceType, UnknownServiceType
	{
		if (!m_am_self) 
		{
			throw new RuntimeException();
		}
		// Goes through the admin servant's current repository reference, the same path used by
		// every type read and write here.
		return local_type_repos().describe_type(name);
	}

	public String export(org.omg.CORBA.Object reference, String type,
			Property[] properties) throws InvalidObjectRef,
			IllegalServiceType, UnknownServiceType,
			org.omg.CosTrading.RegisterPackage.InterfaceTypeMismatch,
			IllegalPropertyName, PropertyTypeMismatch,
			ReadonlyDynamicProperty, MissingMandatoryProperty,
			DuplicatePropertyName
	{
		// Needs only m_am_self, not m_am_master, like the other offer and proxy writes.
		if (!m_am_self) 
		{
			throw new RuntimeException();
		}

		String id = m_register.export(reference, type, properties);

		// The offer is stored first, then its AddOfferInfo is read back by the new id. Other
		// replicas therefore receive the stored record rather than the raw arguments.
		AddOfferInfo aoi = m_register.get_aoi(id);
		Any prop_item = m_orb.create_any();
		AddOfferInfoHelper.insert(prop_item, aoi);
		m_replica_set.propagate(prop_item);

		return id;
	}

	public String export_proxy(Lookup target, String type, Property[] properties,
		boolean if_match_all, String recipe, org.omg.CosTrading.Policy[] policies_to_pass_on)
		throws IllegalServiceType, UnknownServiceType, InvalidLookupRef,
		IllegalPropertyName, PropertyTypeMismatch, ReadonlyDynamicProperty,
		MissingMandatoryProperty, IllegalRecipe, DuplicatePropertyName,
		DuplicatePolicyName 
	{
		if (!m_am_self) 
		{
			throw new RuntimeException();
		}
		String id = m_proxy.export_proxy(target, type, properties, if_match_all,
			recipe, policies_to_pass_on);

		// The proxy is created by the proxy servant, but the AddProxyInfo sent to other replicas
		// is read from the register servant by the returned id.
		AddProxyInfo api = m_register.get_api(id);
		Any prop_item = m_orb.create_any();
		AddProxyInfoHelper.insert(prop_item, api);
		m_replica_set.propagate(prop_item);

		return id;
	}

	public TypeStruct fully_describe_type(String name) 
	throws IllegalServiceType, UnknownServiceType
	{
		if (!m_am_self) 
		{
			throw new RuntimeException();
		}
		return local_type_repos().fully_describe_type(name);
	}

	public IncarnationNumber incarnation()
	{
		if (!m_am_self) 
		{
			throw new RuntimeException();
		}
		return local_type_repos().incarnation();
	}

	public String[] list_links() 
	{
		if (!m_am_self) 
		{
			throw new RuntimeException();
		}
		return m_link.list_links();
	}

	public void list_offers(int how_many, OfferIdSeqHolder ids, OfferIdIteratorHolder id_itr)
		throws NotImplemented
	{
		if (!m_am_self) 
		{
			throw new RuntimeException();
		}
		// Both result holders are filled by the admin servant.
		m_admin.list_offers(how_many, ids, id_itr);
	}

	public void list_proxies(int how_many, OfferIdSeqHolder ids, OfferIdIteratorHolder id_itr)
		throws NotImplemented
	{
		if (!m_am_self) 
		{
			throw new RuntimeException();
		}
		m_admin.list_proxies(how_many, ids, id_itr);
	}

	public String[] list_types(SpecifiedServiceTypes which_types) 
	{
		if (!m_am_self) 
		{
			throw new RuntimeException();
		}
		return local_type_repos().list_types(which_types);
	}

	/**
	 * Narrows the admin servant's type_repos reference on each call, so type operations follow
	 * whatever repository that servant reports at the time.
	 */
	private ServiceTypeRepository local_type_repos()
	{
		org.omg.CORBA.Object obj = m_admin.type_repos();
		return ServiceTypeRepositoryHelper.narrow(obj);
	}

	public void mask_type(String name) 
		throws IllegalServiceType, UnknownServiceType, AlreadyMasked
	{
		if (!m_am_master) 
		{
			throw new RuntimeException();
		}
	
		if (!m_am_self) 
		{
			resolveServiceTypeRepositoryWrite();
			m_reposWrite.mask_type(name);
			return;
		}

		// Masking and unmasking propagate the type's timestamp read after the change, so the
		// record reflects the updated state.
		local_type_repos().mask_type(name);
		MaskTypeInfo mti = new MaskTypeInfo(m_type_repos.get_type_timestamp(name),name);
		Any prop_item = m_orb.create_any();
		MaskTypeInfoHelper.insert(prop_item, mti);
		m_replica_set.propagate(prop_item);
	}

	public FollowOption max_follow_policy()
	{
		if (!m_am_self) 
		{
			throw new RuntimeException();
		}
		return m_admin.max_follow_policy();
	}

	public int max_hop_count()
	{
		if (!m_am_self) 
		{
			throw new RuntimeException();
		}
		return m_admin.max_hop_count();
	}

	public FollowOption max_link_follow_policy()
	{
		if (!m_am_self) 
		{
			throw new RuntimeException();
		}
		return m_admin.max_link_follow_policy();
	}

	public int max_list()
	{
		if (!m_am_self) 
		{
			throw new RuntimeException();
		}
		return m_admin.max_list();
	}

	public int max_match_card()
	{
		if (!m_am_self) 
		{
			throw new RuntimeException();
		}
		return m_admin.max_match_card();
	}

	public int max_return_card()
	{
		if (!m_am_self) 
		{
			throw new RuntimeException();
		}
		return m_admin.max_return_card();
	}

	public int max_search_card()
	{
		if (!m_am_self) 
		{
			throw new RuntimeException();
		}
		return m_admin.max_search_card();
	}

	public void modify(String id, String[] del_list, Property[] modify_list)
			throws NotImplemented, IllegalOfferId, UnknownOfferId,
			ProxyOfferId, IllegalPropertyName,
			UnknownPropertyName, PropertyTypeMismatch,
			ReadonlyDynamicProperty, MandatoryProperty,
			ReadonlyProperty, DuplicatePropertyName
	{
		if (!m_am_self) 
		{
			throw new RuntimeException();
		}
		// The register applies the deletions and changes first. Then the offer's AddOfferInfo is
		// fetched again so that the ModifyOfferInfo carries the timestamp, replica id and full
		// resulting property list, not del_list and modify_list as given.
		m_register.modify(id, del_list, modify_list);
		AddOfferInfo aoi = m_register.get_aoi(id);

		ModifyOfferInfo moi = new ModifyOfferInfo(aoi.timestamp, aoi.replica_id,
												  id, aoi.info.properties);

		Any prop_item = m_orb.create_any();
		ModifyOfferInfoHelper.insert(prop_item, moi);
		m_replica_set.propagate(prop_item);
	}

	public void modify_link(String name, FollowOption def_pass_on_follow_rule,
			FollowOption limiting_follow_rule) 
		throws IllegalLinkName, UnknownLinkName, 
		DefaultFollowTooPermissive, LimitingFollowTooPermissive
	{
		if (!m_am_master) 
		{
			throw new RuntimeException();
		}
		
		if (!m_am_self) 
		{
			resolveLinkWrite();
			m_linkWrite.modify_link(name, def_pass_on_follow_rule,
						limiting_follow_rule);
			return;
		}
		
		// The ModifyLinkInfo carries the link's timestamp read after the change, together with
		// both follow rules as passed.
		m_link.modify_link(name, def_pass_on_follow_rule, limiting_follow_rule);
		ModifyLinkInfo mli = new ModifyLinkInfo(m_link.get_link_timestamp(name), name, 
			def_pass_on_follow_rule, limiting_follow_rule);
		Any prop_item = m_orb.create_any();
		ModifyLinkInfoHelper.insert(prop_item, mli);
		m_replica_set.propagate(prop_item);
	}	

	public void propagate(Any prop_item) 
	{
		// Places an item encoded by a local write into this remote replica's queue, which the
		// constructor creates only when the replica is not self.
		m_propQueue.propagate(prop_item);
	}

	public void query(
		String type,
		String constr,
		String pref,
		org.omg.CosTrading.Policy[] policies,
		SpecifiedProps desired_props,
		int how_many,
		OfferSeqHolder offers,
		OfferIteratorHolder offer_itr,
		PolicyNameSeqHolder limits_applied)throws IllegalServiceType, UnknownServiceType,
		    IllegalConstraint, IllegalPreference,
		    IllegalPolicyName, PolicyTypeMismatch,
		    InvalidPolicyValue, IllegalPropertyName,
		    DuplicatePropertyName, DuplicatePolicyName 
	{
		// Passes straight to the lookup servant, without the m_am_self check that the other reads
		// make.
		m_lookup.query(type,constr, pref, policies,
		    desired_props, how_many,
		    offers, offer_itr, limits_applied);
	}
	
	public void remove_link(String name) throws IllegalLinkName, UnknownLinkName 
	{
		if (!m_am_master) 
		{
			throw new RuntimeException();
		}
	
		if (!m_am_self) 
		{
			resolveLinkWrite();
			m_linkWrite.remove_link(name);
			return;
		}

		m_link.remove_link(name);
		// RemoveLinkInfo carries only the name; add and modify records also carry a timestamp.
		RemoveLinkInfo rli = new RemoveLinkInfo(name);
		Any prop_item = m_orb.create_any();
		RemoveLinkInfoHelper.insert(prop_item, rli);
		m_replica_set.propagate(prop_item);
	}

	public void remove_type(String name) 
		throws IllegalServiceType, UnknownServiceType, HasSubTypes
	{
		if (!m_am_master) 
		{
			throw new RuntimeException();
		}

		if (!m_am_self) 
		{
			resolveServiceTypeRepositoryWrite();
			m_reposWrite.remove_type(name);
			return;
		}

		local_type_repos().remove_type(name);
		// As with links, the removal record holds only the type name.
		RemoveTypeInfo rti = new RemoveTypeInfo(name);
		Any prop_item = m_orb.create_any();
		RemoveTypeInfoHelper.insert(prop_item, rti);
		m_replica_set.propagate(prop_item);
	}

	public byte[] request_id_stem() 
	{
		if (!m_am_self) 
		{
			throw new RuntimeException();
		}
		// The stem comes from the local admin servant.
		return m_admin.request_id_stem();
	}

	public Register resolve(String[] name) 
	throws IllegalTraderName, UnknownTraderName, RegisterNotSupported
	{
		if (!m_am_self) 
		{
			throw new RuntimeException();
		}
		// Trader names are resolved through the local register servant.
		return m_register.resolve(name);
	}

	/**
	 * Synchronized and null-checked, so concurrent forwarded calls obtain the admin-write
	 * interface only once. resolveReplicator runs first because that interface is fetched from the
	 * Replicator.
	 */
	private synchronized void resolveAdminWrite()
	{
		if (m_adminWrite == null) 
		{
			resolveReplicator();
			m_adminWrite = m_replicator.admin_write_if();
		}
	}
	
	private synchronized void resolveLinkWrite() 
	{
		if (m_linkWrite == null) 
		{
			resolveReplicator();
			m_linkWrite = m_replicator.link_write_if();
		}
	}

	/**
	 * Turns the stored IOR into a Replicator on first use and reuses it afterwards. The monitor is
	 * reentrant, so the other resolve methods can call this while holding it.
	 */
	private synchronized void resolveReplicator() 
	{
		if (m_replicator == null) 
		{
			org.omg.CORBA.Object obj = m_orb.string_to_object(m_replicatorIOR);
			m_replicator = ReplicatorHelper.narrow(obj);
		}
	}

	/**
	 * Same lazy pattern as resolveAdminWrite, for the repository-write interface used by add,
	 * mask, unmask and remove of types.
	 */
	private synchronized void resolveServiceTypeRepositoryWrite()
	{
		if (m_reposWrite == null) 
		{
			resolveReplicator();
			m_reposWrite = m_replicator.repos_write_if();
		}
	}
	
	/**
	 * Admin setters return the previous value. Locally, each one propagates the whole AdminInfo
	 * snapshot from the attribute database, not just the field it changed.
	 */
	public FollowOption set_def_follow_policy(FollowOption policy)
	{
		if (!m_am_master) 
		{
			throw new RuntimeException();
		}

		if (!m_am_self) 
		{
			resolveAdminWrite();
			return m_adminWrite.set_def_follow_policy(policy);
		}
		// The snapshot is taken after the setter, so it already includes the new value.
		FollowOption old_value = m_admin.set_def_follow_policy(policy);
		Any prop_item = m_orb.create_any();
		AdminInfoHelper.insert(prop_item,  m_admin.get_attrib_db().get_admin_info());
		m_replica_set.propagate(prop_item);
		return old_value;
    }

	/**
	 * Same master check, forward-or-apply, snapshot and propagate sequence as
	 * set_def_follow_policy.
	 */
	public int set_def_hop_count(int value) 
	{
		if (!m_am_master) 
		{
			throw new RuntimeException();
		}

		if (!m_am_self) 
		{
			resolveAdminWrite();
			return m_adminWrite.set_def_hop_count(value);
		}
		
		int old_value = m_admin.set_def_hop_count(value);
		Any prop_item = m_orb.create_any();
		AdminInfoHelper.insert(prop_item, m_admin.get_attrib_db().get_admin_info());
		m_replica_set.propagate(prop_item);
		return old_value;
	}

	/**
	 * Card limits follow the same pattern; the value is passed to the admin servant unchanged.
	 */
	public int set_def_match_card(int value) 
	{
		if (!m_am_master) 
		{
			throw new RuntimeException();
		}

		if (!m_am_self) 
		{
			resolveAdminWrite();
			return m_adminWrite.set_def_match_card(value);
		}

		int old_value = m_admin.set_def_match_card(value);
		Any prop_item = m_orb.create_any();
		AdminInfoHelper.insert(prop_item, m_admin.get_attrib_db().get_admin_info());
		m_replica_set.propagate(prop_item);
		return old_value;
	}

	public int set_def_return_card(int value)
	{
		if (!m_am_master) 
		{
			throw new RuntimeException();
		}

		if (!m_am_self) 
		{
			resolveAdminWrite();
			return m_adminWrite.set_def_return_card(value);
		}

		int old_value = m_admin.set_def_return_card(value);
		Any prop_item = m_orb.create_any();
		AdminInfoHelper.insert(prop_item, m_admin.get_attrib_db().get_admin_info());
		m_replica_set.propagate(prop_item);
		return old_value;
	}

	public int set_def_search_card(int value) 
	{
		if (!m_am_master) 
		{
			throw new RuntimeException();
		}

		if (!m_am_self) 
		{
			resolveAdminWrite();
			return m_adminWrite.set_def_search_card(value);
		}
		int old_value = m_admin.set_def_search_card(value);
		Any prop_item = m_orb.create_any();
		AdminInfoHelper.insert(prop_item, m_admin.get_attrib_db().get_admin_info());
		m_replica_set.propagate(prop_item);
		return old_value;
	}

	public FollowOption set_max_follow_policy(FollowOption policy)
	{
		if (!m_am_master) 
		{
			throw new RuntimeException();
		}
		
		if (!m_am_self) 
		{
			resolveAdminWrite();
			return m_adminWrite.set_max_follow_policy(policy);
		}
		
		FollowOption old_value = m_admin.set_max_follow_policy(policy);
		Any prop_item = m_orb.create_any();
		AdminInfoHelper.insert(prop_item, m_admin.get_attrib_db().get_admin_info());
		m_replica_set.propagate(prop_item);
		return old_value;
	}

	/**
	 * Hop-count changes also replicate as a full admin snapshot.
	 */
	public int set_max_hop_count(int value)
	{
		if (!m_am_master) 
		{
			throw new RuntimeException();
		}
		
		if (!m_am_self) 
		{
			resolveAdminWrite();
			return m_adminWrite.set_max_hop_count(value);
		}
		
		int old_value = m_admin.set_max_hop_count(value);
		Any prop_item = m_orb.create_any();
		AdminInfoHelper.insert(prop_item, m_admin.get_attrib_db().get_admin_info());
		m_replica_set.propagate(prop_item);
		return old_value;
	}

	public FollowOption set_max_link_follow_policy(FollowOption policy)
	{
		if (!m_am_master) 
		{
			throw new RuntimeException();
		}
		if (!m_am_self) 
		{
			resolveAdminWrite();
			return m_adminWrite.set_max_link_follow_policy(policy);
		}
		
		FollowOption old_value = m_admin.set_max_link_follow_policy(policy);
		Any prop_item = m_orb.create_any();
		AdminInfoHelper.insert(prop_item, m_admin.get_attrib_db().get_admin_info());
		m_replica_set.propagate(prop_item);		
		return old_value;
	}

	/**
	 * The old list limit is returned from the admin servant, or from the forwarded call on a
	 * remote master.
	 */
	public int set_max_list(int value)
	{
		if (!m_am_master) 
		{
			throw new RuntimeException();
		}
		
		if (!m_am_self) 
		{
			resolveAdminWrite();
			return m_adminWrite.set_max_list(value);
		}
		
		int old_value = m_admin.set_max_list(value);
		Any prop_item = m_orb.create_any();
		AdminInfoHelper.insert(prop_item, m_admin.get_attrib_db().get_admin_info());
		m_replica_set.propagate(prop_item);
		return old_value;
	}

	public int set_max_match_card(int value)
	{
		if (!m_am_master) 
		{
			throw new RuntimeException();
		}
		
		if (!m_am_self) 
		{
			resolveAdminWrite();
			return m_adminWrite.set_max_match_card(value);
		}
		
		int old_value = m_admin.set_max_match_card(value);
		Any prop_item = m_orb.create_any();
		AdminInfoHelper.insert(prop_item, m_admin.get_attrib_db().get_admin_info());
		m_replica_set.propagate(prop_item);
		return old_value;
	}

	public int set_max_return_card(int value)
	{
		if (!m_am_master) 
		{
			throw new RuntimeException();
		}
		if (!m_am_self) 
		{
			resolveAdminWrite();
			return m_adminWrite.set_max_return_card(value);
		}
		int old_value = m_admin.set_max_return_card(value);
		Any prop_item = m_orb.create_any();
		AdminInfoHelper.insert(prop_item, m_admin.get_attrib_db().get_admin_info());
		m_replica_set.propagate(prop_item);
		return old_value;
    }

	public int set_max_search_card(int value)
	{
		if (!m_am_master) 
		{
			throw new RuntimeException();
		}
		
		if (!m_am_self) 
		{
			resolveAdminWrite();
			return m_adminWrite.set_max_search_card(value);
		}
		
		int old_value = m_admin.set_max_search_card(value);
		Any prop_item = m_orb.create_any();
		AdminInfoHelper.insert(prop_item, m_admin.get_attrib_db().get_admin_info());		
		m_replica_set.propagate(prop_item);
		return old_value;
	}

	/**
	 * The previous stem is returned. The propagated snapshot includes the new stem along with
	 * every other admin attribute.
	 */
	public byte[] set_request_id_stem(byte[] stem) 
	{
		if (!m_am_master) 
		{
			throw new RuntimeException();
		}
		
		if (!m_am_self) 
		{
			resolveAdminWrite();
			return m_adminWrite.set_request_id_stem(stem);
		}
		
		byte[] old_value = m_admin.set_request_id_stem(stem);
		Any prop_item = m_orb.create_any();
		AdminInfoHelper.insert(prop_item, m_admin.get_attrib_db().get_admin_info());
		m_replica_set.propagate(prop_item);
		return old_value;
	}

	/**
	 * The supports flags use the same sequence and return the earlier boolean.
	 */
	public boolean set_supports_dynamic_properties(boolean value) 
	{
		if (!m_am_master) 
		{
			throw new RuntimeException();
		}
		if (!m_am_self) 
		{
			resolveAdminWrite();
			return m_adminWrite.set_supports_dynamic_properties(value);
		}
		boolean old_value = m_admin.set_supports_dynamic_properties(value);
		Any prop_item = m_orb.create_any();
		AdminInfoHelper.insert(prop_item, m_admin.get_attrib_db().get_admin_info());
		m_replica_set.propagate(prop_item);
		return old_value;
	}

	public boolean set_supports_modifiable_properties(boolean value) 
	{
		if (!m_am_master) 
		{
			throw new RuntimeException();
		}
		if (!m_am_self) 
		{
			resolveAdminWrite();
			return m_adminWrite.set_supports_modifiable_properties(value);
		}
		boolean old_value = m_admin.set_supports_modifiable_properties(value);
		Any prop_item = m_orb.create_any();
		AdminInfoHelper.insert(prop_item, m_admin.get_attrib_db().get_admin_info());
		m_replica_set.propagate(prop_item);
		return old_value;
	}

	public boolean set_supports_proxy_offers(boolean value) 
	{
		if (!m_am_master) 
		{
			throw new RuntimeException();
		}
		if (!m_am_self) 
		{
			resolveAdminWrite();
			return m_adminWrite.set_supports_proxy_offers(value);
		}
		boolean old_value = m_admin.set_supports_proxy_offers(value);
		Any prop_item = m_orb.create_any();
		AdminInfoHelper.insert(prop_item, m_admin.get_attrib_db().get_admin_info());
		m_replica_set.propagate(prop_item);	
		return old_value;
	}

	/**
	 * local_type_repos reads m_admin.type_repos(), so later type calls on this replica follow
	 * whatever reference the admin servant then reports.
	 */
	public org.omg.CORBA.Object set_type_repos(org.omg.CORBA.Object repository) 
	{
		if (!m_am_master) 
		{
			throw new RuntimeException();
		}

		if (!m_am_self) 
		{
			resolveAdminWrite();
			return m_adminWrite.set_type_repos(repository);
		}

		org.omg.CORBA.Object old_value = m_admin.set_type_repos(repository);
		Any prop_item = m_orb.create_any();
		AdminInfoHelper.insert(prop_item, m_admin.get_attrib_db().get_admin_info());
		m_replica_set.propagate(prop_item);
		return old_value;
	}	

	public void shutdown() 
	{
		// A local replica closes its databases through the admin servant's DBManager; a remote one
		// halts its propagation queue.
		if (m_am_self) 
		{
			m_admin.get_db_manager().shutdown();
		} 
		else 
		{
			m_propQueue.halt();
		}
	}
	
	public boolean supports_dynamic_properties() 
	{
		if (!m_am_self) 
		{
			throw new RuntimeException();
		}
		// The supports flags are read from the local admin servant and require m_am_self.
		return m_admin.supports_dynamic_properties();
	}

	public boolean supports_modifiable_properties() 
	{
		if (!m_am_self) 
		{
			throw new RuntimeException();
		}
		return m_admin.supports_modifiable_properties();
	}

	public boolean supports_proxy_offers() 
	{
		if (!m_am_self) 
		{
			throw new RuntimeException();
		}
		return m_admin.supports_proxy_offers();
	}

	public void unmask_type(String name) 
		throws IllegalServiceType, UnknownServiceType, NotMasked
	{
		if (!m_am_master) 
		{
		    throw new RuntimeException();
		}
		if (!m_am_self) 
		{
		    resolveServiceTypeRepositoryWrite();
		    m_reposWrite.unmask_type(name);
		    return;
		}

		// The UnmaskTypeInfo timestamp is read from the local Repository_impl after the unmask
		// succeeds.
		local_type_repos().unmask_type(name);
		UnmaskTypeInfo mti = new UnmaskTypeInfo(m_type_repos.get_type_timestamp(name), name);
		Any prop_item = m_orb.create_any();
		UnmaskTypeInfoHelper.insert(prop_item, mti);
		m_replica_set.propagate(prop_item);
	}

	public void withdraw(String id) 
		throws IllegalOfferId, UnknownOfferId, ProxyOfferId
	{
		if (!m_am_self) 
		{
		    throw new RuntimeException();
		}
		// The offer is removed locally before a WithdrawOfferInfo holding only the id is
		// propagated; if the register throws, nothing is sent.
		m_register.withdraw(id);
		WithdrawOfferInfo woi = new WithdrawOfferInfo(id);
		Any prop_item = m_orb.create_any();
		WithdrawOfferInfoHelper.insert(prop_item, woi);
		m_replica_set.propagate(prop_item);	
	}

	public void withdraw_proxy(String id) 
		throws IllegalOfferId, UnknownOfferId, NotProxyOfferId
	{
		if (!m_am_self) 
		{
		    throw new RuntimeException();
		}
		// Proxy withdrawal mirrors withdraw, with a record holding only the id.
		m_proxy.withdraw_proxy(id);
		WithdrawProxyInfo wpi = new WithdrawProxyInfo(id);
		Any prop_item = m_orb.create_any();
		WithdrawProxyInfoHelper.insert(prop_item, wpi);
		m_replica_set.propagate(prop_item);
	}

	/**
	 * Withdrawals by constraint are applied locally; the register servant propagates each offer it
	 * removes to the other replicas.
	 */
	public void withdraw_using_constraint(String type, String constr) 
	throws IllegalServiceType, UnknownServiceType, IllegalConstraint, NoMatchingOffers 
	{
		// Like the other offer operations, this needs only m_am_self and no master check.
		if (!m_am_self) 
		{
		    throw new RuntimeException();
		}
	
		m_register.withdraw_using_constraint(type, constr);
	}
}
