/*
 * Serves CosTrading::Proxy directly against the trader's offer database, which it obtains from the
 * DBManager at construction. Each proxy operation first checks the offer id's format. It then
 * opens a database transaction, begin(0) for reads and begin(1) for writes, and makes its
 * existence and kind checks inside it. It closes the transaction with end() in a finally block, so
 * an exception never leaves it open. Enter and exit events are logged around each operation, and
 * the exit event is logged only when it succeeds. Attribute queries, including the type repository
 * that export_proxy needs, go to the Admin_impl supplied through setAdmin, which must therefore be
 * called first.
 */
package com.gallerel.corba.trading.trader;

import com.gallerel.corba.IT_Logging.EventLog;

import java.util.Hashtable;
import java.util.Vector;

import org.omg.CORBA.Any;
import org.omg.CORBA.ORB;
import org.omg.CosTrading.Admin;
import org.omg.CosTrading.DuplicatePolicyName;
import org.omg.CosTrading.DuplicatePropertyName;
import org.omg.CosTrading.IllegalOfferId;
import org.omg.CosTrading.IllegalPropertyName;
import org.omg.CosTrading.IllegalServiceType;
import org.omg.CosTrading.InvalidLookupRef;
import org.omg.CosTrading.Link;
import org.omg.CosTrading.Lookup;
import org.omg.CosTrading.MissingMandatoryProperty;
import org.omg.CosTrading.Policy;
import org.omg.CosTrading.Property;
import org.omg.CosTrading.PropertyTypeMismatch;
import org.omg.CosTrading.Proxy;
import org.omg.CosTrading.ProxyPOA;
import org.omg.CosTrading.ProxyPackage.IllegalRecipe;
import org.omg.CosTrading.ProxyPackage.NotProxyOfferId;
import org.omg.CosTrading.ProxyPackage.ProxyInfo;
import org.omg.CosTrading.ReadonlyDynamicProperty;
import org.omg.CosTrading.Register;
import org.omg.CosTrading.UnknownOfferId;
import org.omg.CosTrading.UnknownServiceType;
import org.omg.CosTradingRepos.ServiceTypeRepository;
import org.omg.CosTradingRepos.ServiceTypeRepositoryHelper;
import org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.TypeStruct;
import org.omg.PortableServer.POA;

/**
 * Implements <em>CosTrading::Proxy</em>.
 */

final class Proxy_impl extends ProxyPOA
{
    private POA poa_;
    private DBManager dbMgr_;
    private OfferDB db_;
    private Admin_impl admin_;
    /**
     * Stored with each new proxy by createProxy, next to its creation timestamp.
     */
    private int replica_id_;
    private ORB m_orb;
    private EventLog m_log;

    /**
     * Exposed through get_object_id_string.
     */
    private final static String OBJECT_ID = "Proxy";

    Proxy_impl(ORB        orb,
	       EventLog   log,
	       POA        poa,
	       DBManager  dbMgr,
	       int        replica_id)
    {
	poa_ = poa;
	dbMgr_ = dbMgr;
	db_ = dbMgr.getOfferDB();
	replica_id_ = replica_id;
        m_orb = orb;
        m_log = log;
    }

    public POA _default_POA()
    {
        return poa_;
    }

    public Admin admin_if()
    {
        return admin_.admin_if();
    }

    public ProxyInfo describe_proxy(String id)
    throws IllegalOfferId, UnknownOfferId, NotProxyOfferId
    {
        m_log.report_message( "IT_TRADER", 50, ( short )2, EventMessages.PROXY_DESCRIBE_PROXY_ENTER, new Any[ 0 ] );

	// Malformed ids are rejected before any transaction is begun, so no end() is needed on this
	// path.
	if (!db_.validateOfferId(id))
	    throw new IllegalOfferId(id);

	ProxyInfo result;
	// read transaction
	db_.begin(0);
	try {

	    // Checked before isProxy, so an id that does not exist reports UnknownOfferId instead of
	    // NotProxyOfferId.
	    if (!db_.exists(id))
		throw new UnknownOfferId(id);

	    if (!db_.isProxy(id))
		throw new NotProxyOfferId(id);

	    result = db_.describeProxy(id);

	}
	finally {
	    db_.end();
	}

        m_log.report_message( "IT_TRADER", 60, ( short )2, EventMessages.PROXY_DESCRIBE_PROXY_EXIT, new Any[ 0 ] );

	return result;
    }

    public String export_proxy(Lookup target,
			       String type,
			       Property[] properties,
			       boolean if_match_all,
			       String recipe,
			       Policy[] policies_to_pass_on)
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

        m_log.report_message( "IT_TRADER", 50, ( short )2, EventMessages.PROXY_EXPORT_PROXY_ENTER, new Any[ 0 ] );

	String result = null;

	// A null target is rejected before the type repository is consulted.
	if (target == null)
	    throw new InvalidLookupRef(target);

        // type_repos comes from admin_, so setAdmin must already have run; the generic object is
        // narrowed so the type can be fully described.
        org.omg.CORBA.Object obj = type_repos();
        ServiceTypeRepository repos =
            ServiceTypeRepositoryHelper.narrow(obj);
        TypeStruct ts;
        ts =  repos.fully_describe_type(type);
        // A masked type is reported as unknown, so no new proxy can be exported for it.
        if (ts.masked)
            throw new UnknownServiceType(type);

	// This throws appropriate exceptions if the properties
	// do not match the properties for the service type
	// in the type repository
	OfferUtil.validateProperties(dbMgr_, properties, type, ts,
				  supports_dynamic_properties());

	// The recipe is checked against the supplied properties only after those have passed
	// validation for the type.
	if (!Recipe.validate(recipe, properties))
	    throw new IllegalRecipe(recipe);

	// policyTable detects repeated names among all supplied policies, while vec collects only the
	// ones the trader accepts.
	Hashtable policyTable = new Hashtable();
	Vector vec = new Vector();
	for (int i = 0; i < policies_to_pass_on.length; i++) {

	    Policy p = policies_to_pass_on[i];

	    // Handle the duplicate policy error.
	    if (policyTable.containsKey(p.name))
		throw new DuplicatePolicyName(p.name);

	    // The name is recorded before the validity test, so a repeat of a dropped policy still
	    // throws. For policies named a, x, x where x is not a valid name, the first x is dropped
	    // and the second raises DuplicatePolicyName.
	    policyTable.put(p.name, p);

	    // Only keep policies whose name is valid and
	    // whose value type is supported
	    if (dbMgr_.isPolicyNameValid(p.name) &&
		dbMgr_.isPolicyTypeSupported(p.value.type()))
		vec.addElement(p);

	}
	// The accepted policies keep the order in which the caller supplied them.
	Policy[] validPolicies = new Policy[vec.size()];
	vec.copyInto(validPolicies);

	// write transaction
	db_.begin(1);
	try {

	    // The current time in milliseconds and this replica's id are stored with the new proxy,
	    // and the returned string is its offer id.
	    result = db_.createProxy(System.currentTimeMillis(),
				     replica_id_,
				     target,
				     type,
				     properties,
				     if_match_all,
				     recipe,
				     validPolicies);
	}
	finally {
	    db_.end();
	}

        m_log.report_message( "IT_TRADER", 60, ( short )2, EventMessages.PROXY_EXPORT_PROXY_EXIT, new Any[ 0 ] );
	return result;
    }

    /**
     * Static, so the id is available without a servant instance.
     */
    public static String get_object_id_string()
    {
	return OBJECT_ID;
    }

    public Link link_if()
    {
        return admin_.link_if();
    }

    public Lookup lookup_if()
    {
        return admin_.lookup_if();
    }

    public Proxy proxy_if()
    {
        return this._this();
    }

    public Register register_if()
    {
        return admin_.register_if();
    }

    void setAdmin(Admin_impl admin)
    {
	admin_ = admin;
    }

    public boolean supports_dynamic_properties()
    {
        return admin_.supports_dynamic_properties();
    }

    public boolean supports_modifiable_properties()
    {
        return admin_.supports_modifiable_properties();
    }

    public boolean supports_proxy_offers()
    {
        return admin_.supports_proxy_offers();
    }

    public org.omg.CORBA.Object type_repos()
    {
        return admin_.type_repos();
    }

    public void withdraw_proxy(String id)
    throws IllegalOfferId, UnknownOfferId, NotProxyOfferId
    {
        m_log.report_message( "IT_TRADER", 50, ( short )2, EventMessages.PROXY_WITHDRAW_PROXY_ENTER, new Any[ 0 ] );

	// Same check order as describe_proxy, but under a write transaction because the proxy is
	// removed.
	if (!db_.validateOfferId(id))
	    throw new IllegalOfferId(id);

	// write transaction
	db_.begin(1);
	try {

	    if (!db_.exists(id))
		throw new UnknownOfferId(id);

	    if (!db_.isProxy(id))
		throw new NotProxyOfferId(id);

	    // Runs only after both checks pass, inside the same write transaction that performed them.
	    db_.removeProxy(id);
	}
	finally {
	    db_.end();
	}

        m_log.report_message( "IT_TRADER", 60, ( short )2, EventMessages.PROXY_WITHDRAW_PROXY_EXIT, new Any[ 0 ] );
    }
}
