/*
 * Implements the Proxy operations against the local offer database: export checks a proxy offer
 * and stores it, withdraw deletes one, and describe reads one back. The OfferDB is fetched from
 * the DBManager once at construction. Each database step runs between db_.begin and db_.end, and
 * end sits in a finally block so it runs even when a check throws. The interface getters and
 * support flags are delegated to Admin_impl, which must be set through setAdmin before they are
 * used.
 */
package com.gallerel.corba.trading.trader;

import com.gallerel.corba.IT_Logging.EventLog;

import java.util.Hashtable;
import java.util.Vector;

import org.omg.CORBA.Any;
import org.omg.CORBA.ORB;
import org.omg.CosTrading.DuplicatePolicyName;
import org.omg.CosTrading.Policy;
import org.omg.CosTrading.Property;
import org.omg.CosTrading.ProxyPOA;
import org.omg.CosTrading.ProxyPackage.IllegalRecipe;
import org.omg.CosTrading.ProxyPackage.ProxyInfo;
import org.omg.CosTradingRepos.ServiceTypeRepository;
import org.omg.CosTradingRepos.ServiceTypeRepositoryHelper;
import org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.TypeStruct;
import org.omg.PortableServer.POA;

final class Proxy_impl extends ProxyPOA
{
    private POA				poa_          ;
    private DBManager		dbMgr_    ;
    /**
     * Cached from dbMgr_ at construction, so later calls use that same OfferDB instance.
     */
    private OfferDB         db_               ;
    private Admin_impl      admin_            ;
    /**
     * Stored with each new proxy offer alongside the creation time.
     */
    private int             replica_id_       ;
	private ORB				m_orb;
	private EventLog		m_log;							

    /**
     * Exposed through get_object_id_string without needing an instance.
     */
    private final static String OBJECT_ID = "Proxy";


    Proxy_impl( ORB orb,
				EventLog log,
                POA  poa,
                DBManager dbMgr,
                int replica_id )
    {
        this.poa_             = poa;
        this.dbMgr_           = dbMgr;
        this.db_              = dbMgr_.getOfferDB();
        this.replica_id_      = replica_id;
		this.m_orb = orb;
		this.m_log = log;
    }   


    /**
     * Until this runs admin_ is null, and every getter except proxy_if, as well as export_proxy
     * through type_repos, throws NullPointerException.
     */
    void setAdmin( Admin_impl admin )
    {
        this.admin_ = admin;        
    }
    

    public POA _default_POA()
    {
        return poa_;
    }

    public static String get_object_id_string()
    {
        return OBJECT_ID;
    }


    public org.omg.CosTrading.Lookup lookup_if()
    {
        return admin_.lookup_if();
    }

    public org.omg.CosTrading.Register register_if()
    {
        return admin_.register_if();
    }

    public org.omg.CosTrading.Link link_if()
    {
        return admin_.link_if();
    }
    
    public org.omg.CosTrading.Proxy proxy_if()
    {
        return this._this();
    }
    
    public org.omg.CosTrading.Admin admin_if()
    {
        return admin_.admin_if();
    }

    public boolean supports_modifiable_properties()
    {
        return admin_.supports_modifiable_properties();
    }

    public boolean supports_dynamic_properties()
    {
        return admin_.supports_dynamic_properties();
    }

    public boolean supports_proxy_offers()
    {
        return admin_.supports_proxy_offers();
    }

    public org.omg.CORBA.Object type_repos()
    {
        return admin_.type_repos();
    }

    public String export_proxy( org.omg.CosTrading.Lookup target,
                                String                    type,
                                Property[]                properties,
                                boolean                   if_match_all,
                                String                    recipe,
                                Policy[]                  policies_to_pass_on )
        throws org.omg.CosTrading.IllegalServiceType,
               org.omg.CosTrading.UnknownServiceType,
               org.omg.CosTrading.InvalidLookupRef,
               org.omg.CosTrading.IllegalPropertyName,
               org.omg.CosTrading.PropertyTypeMismatch,
               org.omg.CosTrading.ReadonlyDynamicProperty,
               org.omg.CosTrading.MissingMandatoryProperty,
               org.omg.CosTrading.ProxyPackage.IllegalRecipe,
               org.omg.CosTrading.DuplicatePropertyName,
               org.omg.CosTrading.DuplicatePolicyName
    {
        // Entry and exit are both logged, but the exit message is only reached when no exception
        // is thrown.
        m_log.report_message("IT_TRADER",
				50,
				(short) 2,
				EventMessages.PROXY_EXPORT_PROXY_ENTER, new Any[0]);

        String result = null;

        // A null target is rejected first, before the type repository is consulted.
        if( target == null )
            throw new org.omg.CosTrading.InvalidLookupRef( target );

        // We use the ServiceTypeRepository for all metadata related tasks
        // get the repository
        org.omg.CORBA.Object obj = type_repos();
        // Takes the repository reference from the admin and narrows it, so the admin must be able
        // to supply it.
        ServiceTypeRepository repos = ServiceTypeRepositoryHelper.narrow(obj);

        // a masked type is reported as UnknownServiceType
        TypeStruct ts = repos.fully_describe_type(type);
        if (ts.masked) throw new org.omg.CosTrading.UnknownServiceType(type);

        // validate properties
        OfferUtil.validateProperties( dbMgr_,
                                      properties,
                                      type,
                                      ts,
                                      this.supports_dynamic_properties() );

		// Runs after property validation, so a bad property is reported before a bad recipe.
		if ( ! Recipe.validate(recipe, properties) )
			throw new IllegalRecipe( recipe ); 

		// Names already seen go into policyTable and raise DuplicatePolicyName on a repeat; for
		// example, policies named a, b, a fail on the third entry even if the first a would have
		// been dropped.
		Hashtable policyTable = new Hashtable();
        Vector    vec = new Vector();
        for( int i = 0; i < policies_to_pass_on.length; i++ ) {
            Policy p = policies_to_pass_on[i];
            if( policyTable.containsKey(p.name) )
                throw new  DuplicatePolicyName( p.name );
            policyTable.put(p.name, p);
            // Only policies whose name is valid and whose value type is supported reach vec; the
            // rest are dropped without error, so inputs x (valid) and y (unsupported type) store
            // just x.
            if(   dbMgr_.isPolicyNameValid(p.name)
                  &&
                  dbMgr_.isPolicyTypeSupported(p.value.type())
                ) {
                vec.addElement(p);
            }
        }

        // Sized to the kept policies, so it can be empty even when policies were passed in.
        Policy[] validPolicies = new Policy[vec.size()];
        vec.copyInto(validPolicies);

        // All checks are done before the transaction opens, so a rejected export never touches the
        // database.
        this.db_.begin(1);      
        try {
            result = this.db_.createProxy( System.currentTimeMillis(),
                                           this.replica_id_,
                                           target,
                                           type,
                                           properties,
                                           if_match_all,
                                           recipe,
                                           validPolicies
										  );
        } finally {
            this.db_.end();
        }

		// Skipped when createProxy throws, because the finally block only closes the transaction
		// and the exception propagates.
		m_log.report_message("IT_TRADER",
				60,
				(short) 2,
				EventMessages.PROXY_EXPORT_PROXY_EXIT, new Any[0]);
        return result;
    }     


    public void withdraw_proxy( String proxy_id )
        throws org.omg.CosTrading.IllegalOfferId,
               org.omg.CosTrading.UnknownOfferId,
               org.omg.CosTrading.ProxyPackage.NotProxyOfferId
    {
        m_log.report_message("IT_TRADER",
				50,
				(short) 2,
				EventMessages.PROXY_WITHDRAW_PROXY_ENTER, new Any[0]);

		// the id format is checked before the db transaction is opened
		if ( ! this.db_.validateOfferId(proxy_id) )
			throw new org.omg.CosTrading.IllegalOfferId( proxy_id );        

        // The existence and proxy checks sit inside the transaction so they and the removal see
        // the same database state.
        this.db_.begin(1);    
        try {
			// Checked in order: an unknown id fails with UnknownOfferId before the proxy check, so
			// a missing id is never reported as NotProxyOfferId.
			if ( ! this.db_.exists(proxy_id) )
				throw new org.omg.CosTrading.UnknownOfferId( proxy_id );
			if ( ! this.db_.isProxy(proxy_id) )
				throw new org.omg.CosTrading.ProxyPackage.NotProxyOfferId( proxy_id );
            this.db_.removeProxy(proxy_id);
        } finally {
            this.db_.end();
        }

        m_log.report_message("IT_TRADER",
				60,
				(short) 2,
				EventMessages.PROXY_WITHDRAW_PROXY_EXIT, new Any[0]);
    }


    public ProxyInfo describe_proxy( String proxy_id )
        throws org.omg.CosTrading.IllegalOfferId,
               org.omg.CosTrading.UnknownOfferId,
               org.omg.CosTrading.ProxyPackage.NotProxyOfferId
    {
        m_log.report_message("IT_TRADER",
				50,
				(short) 2,
				EventMessages.PROXY_DESCRIBE_PROXY_ENTER, new Any[0]);

        // the id format is checked before the db transaction is opened
        if ( ! this.db_.validateOfferId(proxy_id) )
            throw new org.omg.CosTrading.IllegalOfferId(proxy_id);
        
        ProxyInfo result ;
        // Uses begin(0), unlike the begin(1) used by export and withdraw.
        this.db_.begin(0);
        try {            
            if ( ! this.db_.exists(proxy_id) )
                throw new org.omg.CosTrading.UnknownOfferId( proxy_id );        
            if ( ! this.db_.isProxy(proxy_id) )
                throw new org.omg.CosTrading.ProxyPackage.NotProxyOfferId( proxy_id );
            // Reached only when the id is well formed, exists and names a proxy offer.
            result = this.db_.describeProxy(proxy_id);
            
        } finally {
            this.db_.end();
        }

        m_log.report_message("IT_TRADER",
				60,
				(short) 2,
				EventMessages.PROXY_DESCRIBE_PROXY_EXIT, new Any[0]);
        return result;
    }    
}
