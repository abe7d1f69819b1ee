/*
 * Implements the trader's Lookup query and exposes policy attributes that, apart from admin and
 * lookup_if, are read from the Admin_impl given by setAdmin. A query is logged, its policy names
 * and requested property names are checked against the DBManager, and then one of three paths
 * runs: forwarding over a link named by the starting_trader policy, an early empty result when the
 * shared RequestHistory refuses the request_id value, or a local search by a Query object over the
 * offer database and type repository. That RequestHistory is created once in the constructor and
 * passed to every local Query.
 */
package com.gallerel.corba.trading.trader;

import com.gallerel.corba.IT_Logging.EventLog;
import com.gallerel.corba.trading.trader.IT_Trading.IT_LookupExtPOA;
import com.gallerel.corba.trading.trader.IT_TradingAdmin.TradingAdmin;

import java.util.Hashtable;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_OPERATION;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CosTrading.Admin;
import org.omg.CosTrading.AdminPackage.OctetSeqHelper;
import org.omg.CosTrading.DuplicatePolicyName;
import org.omg.CosTrading.DuplicatePropertyName;
import org.omg.CosTrading.FollowOption;
import org.omg.CosTrading.IllegalConstraint;
import org.omg.CosTrading.IllegalPropertyName;
import org.omg.CosTrading.IllegalServiceType;
import org.omg.CosTrading.Link;
import org.omg.CosTrading.LinkPackage.IllegalLinkName;
import org.omg.CosTrading.LinkPackage.LinkInfo;
import org.omg.CosTrading.LinkPackage.UnknownLinkName;
import org.omg.CosTrading.Lookup;
import org.omg.CosTrading.LookupPackage.HowManyProps;
import org.omg.CosTrading.LookupPackage.IllegalPolicyName;
import org.omg.CosTrading.LookupPackage.IllegalPreference;
import org.omg.CosTrading.LookupPackage.InvalidPolicyValue;
import org.omg.CosTrading.LookupPackage.PolicyTypeMismatch;
import org.omg.CosTrading.LookupPackage.SpecifiedProps;
import org.omg.CosTrading.Offer;
import org.omg.CosTrading.OfferIteratorHolder;
import org.omg.CosTrading.OfferSeqHolder;
import org.omg.CosTrading.Policy;
import org.omg.CosTrading.PolicyNameSeqHolder;
import org.omg.CosTrading.Proxy;
import org.omg.CosTrading.Register;
import org.omg.CosTrading.TraderNameHelper;
import org.omg.CosTrading.UnknownServiceType;
import org.omg.CosTradingRepos.ServiceTypeRepository;
import org.omg.CosTradingRepos.ServiceTypeRepositoryHelper;
import org.omg.PortableServer.POA;

final class Lookup_impl extends IT_LookupExtPOA
{
    // attributes
    private ORB orb_;
    private EventLog m_log;
    private POA poa_;
    private DBManager dbMgr_;
    private OfferDB db_;
    private RequestHistory requestHistory_;
    /**
     * Null until setAdmin is called; every delegating accessor dereferences it, so setAdmin must
     * run before the servant serves requests.
     */
    private Admin_impl admin_;
    private TradingAdmin_impl m_it_admin;
    private static final String OBJECT_ID = "TradingService";

    // Constructors.
    Lookup_impl(ORB orb, EventLog log, POA poa, DBManager dbMgr, TradingAdmin_impl it_admin)
    {
        orb_ = orb;
        m_log = log;
        poa_ = poa;
        dbMgr_ = dbMgr;
        // The offer store is fetched once here, and this reference is the one passed to every
        // local Query.
        db_ = dbMgr.getOfferDB();
        // One history per servant, shared by every Query built in query.
        requestHistory_ = new RequestHistory();
	m_it_admin = it_admin;
    }

    // Methods that are part of the IDL interface.
    public POA _default_POA()
    {
        return poa_;
    }

    public TradingAdmin admin()
    {
        // Unlike the other attribute accessors, this uses the TradingAdmin_impl from the
        // constructor, not admin_.
        return m_it_admin._this();    
    }

    public Admin admin_if()
    {
        return admin_.admin_if();
    }

    public FollowOption def_follow_policy() 
    {
        return admin_.def_follow_policy();
    }

    public int def_hop_count() 
    {
        return admin_.def_hop_count();
    }

    public int def_match_card() 
    {
        return admin_.def_match_card();
    }

    public int def_return_card() 
    {
        return admin_.def_return_card();
    }

    public int def_search_card() 
    {
        return admin_.def_search_card();
    }

    /**
     * Static, so callers can read the constant before any servant exists.
     */
    public static String get_object_id_string() 
    {
	return OBJECT_ID ;
    }

    public Link link_if()
    {
        return admin_.link_if();
    }

    public Lookup lookup_if() 
    {
        return _this();
    }

    public FollowOption max_follow_policy() 
    {
        return admin_.max_follow_policy();
    }

    public int max_hop_count() 
    {
        return admin_.max_hop_count();
    }

    public int max_list() 
    {
        return admin_.max_list();
    }

    public int max_match_card() 
    {
        return admin_.max_match_card();
    }

    public int max_return_card() 
    {
        return admin_.max_return_card();
    }

    public int max_search_card() 
    {
        return admin_.max_search_card();
    }

    public Proxy proxy_if() 
    {
        return admin_.proxy_if();
    }

    public void query(String type, String constr, String pref,
	Policy[] policies, SpecifiedProps desired_props, int how_many,
	OfferSeqHolder offers, OfferIteratorHolder offer_itr,
	PolicyNameSeqHolder limits_applied)
	throws IllegalServiceType, UnknownServiceType, IllegalConstraint,
	IllegalPreference, IllegalPolicyName, PolicyTypeMismatch,
	InvalidPolicyValue, IllegalPropertyName, DuplicatePropertyName,
	DuplicatePolicyName
    {
	// The forwarding path and the early empty-result path both return before the result-count and
	// exit messages at the end are logged.
	m_log.report_message("IT_TRADER", 50, (short) 2, EventMessages.LOOKUP_QUERY_ENTER, new Any[0]);

	// Log query parameters
	Any params[] = { orb_.create_any(),
			 orb_.create_any(),
			 orb_.create_any() };
	// Only these three strings are logged; policies and the property selection are not.
	params[0].insert_string(type);
	params[1].insert_string(constr);
	params[2].insert_string(pref);
	m_log.report_message("IT_TRADER", 70, (short) 1, EventMessages.LOOKUP_QUERY_PARAMS, params);

	// Handle unspecified arguments.
	if (desired_props.discriminator() == null) {
	    desired_props.__default(HowManyProps.all);
	}

	// Validate policies.  Place valid policies in hashtable.
	Hashtable policyTable = new Hashtable();
	// Every policy is checked before any is used, so one bad or repeated name aborts the query
	// even if that policy would never be consulted; for example [starting_trader, hop_count,
	// starting_trader] fails on the third entry with DuplicatePolicyName.
	for (int i = 0; i < policies.length; i++) {
	    // Policy name must be valid and cannot appear more than once.
	    if (!dbMgr_.isPolicyNameValid(policies[i].name)) {
		throw new IllegalPolicyName(policies[i].name);
	    }
	    if (policyTable.containsKey(policies[i].name)) {
		throw new DuplicatePolicyName(policies[i].name);
	    }
	    // Policy value type will be validated as its needed.
	    policyTable.put(policies[i].name, policies[i].value);
	}

	// Validate property names.  Use hashtable to check for duplicates.
	HowManyProps whichProps = desired_props.discriminator();
	// Names are only checked for the some case, since all and none carry no name list; each name
	// is stored against itself purely to spot repeats, so {"a","b","a"} fails with
	// DuplicatePropertyName("a").
	if (whichProps == HowManyProps.some) {
	    Hashtable propTable = new Hashtable();
	    String[] propNames = desired_props.prop_names();
	    for (int i = 0; i < propNames.length; i++) {
		if (!dbMgr_.isPropertyNameValid(propNames[i])) {
		    throw new IllegalPropertyName(propNames[i]);
		}
		if (propTable.containsKey(propNames[i])) {
		    throw new DuplicatePropertyName(propNames[i]);
		}
		propTable.put(propNames[i], propNames[i]);
	    }
	}

	// If starting_trader policy is present, forward query to target
	// trader.
	String startName = "starting_trader";
	if (policyTable.containsKey(startName)) {
	    Any value = (Any)policyTable.get(startName);
	    Policy p = new Policy(startName, value);

	    // Ensure policy value is of correct type.
	    try {
		TypeCode tc = TraderNameHelper.type();
		// Exact TypeCode equality is required; PolicyTypeMismatch is not one of the exceptions
		// caught below, so it reaches the caller directly.
		if (!value.type().equal(tc)) {
		    throw new PolicyTypeMismatch(p);
		}
		String[] name = TraderNameHelper.extract(value);
		if (name.length > 0) {
		    // First component of trader name must be known by this
		    // trader's link interface.
		    Link link = link_if();
		    // Without a link interface the first name component cannot be resolved, so the policy
		    // value is rejected.
		    if (link == null) {
			throw new InvalidPolicyValue(p);
		    }
		    // IllegalLinkName or UnknownLinkName raised for a bad first component is turned into
		    // InvalidPolicyValue by the catches below.
		    LinkInfo info = link.describe_link(name[0]);

		    // Trim remaining name components.
		    String[] newName = new String[name.length - 1];
		    System.arraycopy(name, 1, newName, 0,
				     name.length - 1);

		    // Replace starting_trader policy and pass query along.
		    Any any = orb_.create_any();
		    TraderNameHelper.insert(any, newName);

		    // Create new list of policies so that starting_trader
		    // policy is first.
		    Policy[] newPolicies = new Policy[policies.length];
		    newPolicies[0] = new Policy(startName, any);
		    int count = 1;
		    for (int i = 0; i < policies.length; i++) {
			if (startName.equals(policies[i].name) == false) {
			    newPolicies[count++] = policies[i];
			}
		    }
		    // The caller's holders are passed straight through, so the linked trader's answer
		    // fills them, and nothing is logged here afterwards.
		    info.target.query(type, constr, pref, newPolicies,
				desired_props, how_many,
				offers, offer_itr, limits_applied);
		    return;
		}
	    }
	    catch (IllegalLinkName e) {
		throw new InvalidPolicyValue(p);
	    }
	    catch (UnknownLinkName e) {
		throw new InvalidPolicyValue(p);
	    }
	    catch (BAD_OPERATION e) {
		// Raised if value does not contain a TraderName.
		throw new InvalidPolicyValue(p);
	    }
	    // Falls through if starting_trader name is empty (i.e.,
	    // locally-scoped query).
	}

	// If request_id policy is present, check request history to
	// determine whether to continue processing this request.
	String reqName = "request_id";
	// Checked only after any forwarding, so a forwarded query never offers its id to this
	// servant's history.
	if (policyTable.containsKey(reqName)) {
	    Any value = (Any)policyTable.get(reqName);
	    Policy p = new Policy(reqName, value);
	    try {
		TypeCode tc = OctetSeqHelper.type();
		if (!value.type().equal(tc)) {
		    throw new PolicyTypeMismatch(p);
		}
		byte[] requestId = OctetSeqHelper.extract(value);
		// When add returns false the query stops with empty offers and limits_applied; offer_itr
		// is left untouched.
		if (!requestHistory_.add(requestId)) {
		    // Return empty results.
		    offers.value = new Offer[0];
		    limits_applied.value = new String[0];
		    return;
		}
	    }
	    catch (BAD_OPERATION e) {
		// Raised if value does not contain an octet sequence.
		throw new InvalidPolicyValue(p);
	    }
	}
	// type_repos comes from admin_, so setAdmin is again a precondition; narrow turns the generic
	// reference into the ServiceTypeRepository that Query needs.
	org.omg.CORBA.Object obj = type_repos();
	ServiceTypeRepository repos = ServiceTypeRepositoryHelper.narrow(obj);
	// Query gets both the original policy array and the name-to-value table; on this path the
	// array may still hold a starting_trader policy, and its name is then empty.
	Query q = new Query(orb_, poa_, _this(), repos, db_,
			    requestHistory_, type, constr,
			    pref, policies, policyTable, desired_props);
	// query runs before getResults, which receives how_many and the three out holders to fill.
	q.query();
    	q.getResults(how_many, offers, offer_itr, limits_applied); 

	params = new Any[1];
	params[0] = orb_.create_any();
	// The logged count is the length of the offers sequence alone.
	params[0].insert_string(new Integer(offers.value.length).toString());
	m_log.report_message("IT_TRADER", 80, (short) 1, EventMessages.LOOKUP_QUERY_RESULTS, params);
	m_log.report_message("IT_TRADER", 60, (short) 2, EventMessages.LOOKUP_QUERY_EXIT, new Any[0]);
    }

    public Register register_if() 
    {
        return admin_.register_if();
    }

    // Additional methods.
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
}
