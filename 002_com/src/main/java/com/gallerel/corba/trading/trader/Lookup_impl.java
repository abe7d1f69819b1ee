package com.gallerel.corba.trading.trader;

import com.gallerel.corba.IT_Logging.EventLog;
import com.gallerel.corba.trading.trader.IT_Trading.IT_LookupExtPOA;
import com.gallerel.corba.trading.trader.IT_TradingAdmin.TradingAdmin;

import java.util.Hashtable;

import org.omg.CORBA.Any;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CosTrading.DuplicatePolicyName;
import org.omg.CosTrading.DuplicatePropertyName;
import org.omg.CosTrading.FollowOption;
import org.omg.CosTrading.IllegalConstraint;
import org.omg.CosTrading.IllegalPropertyName;
import org.omg.CosTrading.IllegalServiceType;
import org.omg.CosTrading.Link;
import org.omg.CosTrading.LinkPackage.LinkInfo;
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
import org.omg.CosTrading.Register;
import org.omg.CosTrading.TraderNameHelper;
import org.omg.CosTrading.UnknownServiceType;
import org.omg.CosTradingRepos.ServiceTypeRepository;
import org.omg.CosTradingRepos.ServiceTypeRepositoryHelper;
import org.omg.PortableServer.POA;

/**
 * Lookup_impl
 */

final class Lookup_impl extends IT_LookupExtPOA
{
	
	// private members

	private ORB			orb_;
	private POA			poa_;
	private DBManager		dbMgr_;
	private OfferDB			db_;
	private RequestHistory		requestHistory_;
	private Admin_impl 		admin_;

	private EventLog m_log;
	private TradingAdmin_impl m_it_admin;

	private static final String OBJECT_ID = "TradingService";
	
	// constructor
	Lookup_impl (ORB orb, EventLog log, POA poa, DBManager dbMgr,
		     TradingAdmin_impl it_admin)
	{
		// Stores collaborators only; admin_ stays null until setAdmin is called, so every
		// delegating accessor below throws NullPointerException before that.
		orb_ = orb;
		m_log = log;
		poa_ = poa;
		dbMgr_ = dbMgr;
		db_ = dbMgr.getOfferDB();
		// Each Lookup gets its own request history, so duplicate detection by request_id spans
		// only this instance; the same table is handed to Query.
		requestHistory_ = new RequestHistory();
		m_it_admin = it_admin;
	}

	public TradingAdmin admin()
	{
		return m_it_admin._this();
	}
	
	void setAdmin (Admin_impl admin)
	{
		admin_ = admin;
	}
		
	// get_object_id_string

    public static String get_object_id_string()
    {
	return OBJECT_ID;
    }
    
	// _default_POA

    public POA _default_POA()
    {
	return poa_;
    }
    
	// lookup_if

    public Lookup lookup_if()
    {
	return _this();
    }
    
	// register_if

    public Register register_if()
    {
	// The interface accessors and limits below all delegate to admin_, so the values reported here
	// are whatever the Admin currently holds.
	return admin_.register_if();
    }
    
	// link_if

    public org.omg.CosTrading.Link link_if()
    {
	return admin_.link_if();
    }
    
	// proxy_if

    public org.omg.CosTrading.Proxy proxy_if()
    {
	return admin_.proxy_if();
    }
    
	// admin_if()

    public org.omg.CosTrading.Admin admin_if()
    {
	return admin_.admin_if();
    }
    
	// supports_modifiable_properties()

    public boolean supports_modifiable_properties()
    {
	return admin_.supports_modifiable_properties();
    }
    
	// supports_dynamic_properties

    public boolean supports_dynamic_properties()
    {
	return admin_.supports_dynamic_properties();
    }
    
	// supports_proxy_offers

    public boolean supports_proxy_offers()
    {
	return admin_.supports_proxy_offers();
    }
    
	// type_repos

    public org.omg.CORBA.Object type_repos()
    {
	return admin_.type_repos();
    }
    
	// def_search_card

    public int def_search_card()
    {
	return admin_.def_search_card();
    }
    
	// max_search_card

    public int max_search_card()
    {
	return admin_.max_search_card();
    }
    
	// def_match_card

    public int def_match_card()
    {
	return admin_.def_match_card();
    }
    
	// max_match_card

    public int max_match_card()
    {
	return admin_.max_match_card();
    }
    
	// def_return_card

    public int def_return_card()
    {
	return admin_.def_return_card();
    }
    
	// max_return_card

    public int max_return_card()
    {
	return admin_.max_return_card();
    }
    
	// max_list

    public int max_list()
    {
	return admin_.max_list();
    }
    
	// def_hop_count

    public int def_hop_count()
    {
	return admin_.def_hop_count();
    }
    
	// max_hop_count

    public int max_hop_count()
    {
	return admin_.max_hop_count();
    }
    
	// def_follow_policy

    public FollowOption def_follow_policy()
    {
	return admin_.def_follow_policy();
    }
    
	// max_follow_policy

    public FollowOption max_follow_policy()
    {
	return admin_.max_follow_policy();
    }

    
	// query

    public void query(String type,
		      String constr,
		      String pref, 
		      Policy[] policies,
		      SpecifiedProps desired_props,
		      int how_many,
		      OfferSeqHolder offers,
		      OfferIteratorHolder offer_itr,
		      PolicyNameSeqHolder limits_applied)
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
	// Logs entry and the three string arguments before validation, so rejected queries are still
	// traced.
	m_log.report_message("IT_TRADER", 50, (short) 2,
			     EventMessages.LOOKUP_QUERY_ENTER,
			     new Any[0]);

	Any invoke_args[] = { orb_.create_any(), orb_.create_any(),
			      orb_.create_any() };
	invoke_args[0].insert_string(type);
	invoke_args[1].insert_string(constr);
	invoke_args[2].insert_string(pref);
	m_log.report_message("IT_TRADER", 70, (short) 1,
			     EventMessages.LOOKUP_QUERY_PARAMS,
			     invoke_args);

	// If desired_props is not initialized, set it to all.
	if (desired_props.discriminator() == null)
	    desired_props.__default(HowManyProps.all);
	
	// Perform some parameter validation.

	// First, check that there are no duplicate or invalid policies,
	// and that no policy name is specified twice.  We store the
	// policies in a hash table for convenience that maps the name
	// to the value.

	Hashtable policyTable = new Hashtable();

	int pos;
	for (pos = 0; pos < policies.length; pos++)
	{
	    // Validity is checked before duplication, so a repeated invalid name raises
	    // IllegalPolicyName, not DuplicatePolicyName.
	    if (!dbMgr_.isPolicyNameValid(policies[pos].name))
		throw new IllegalPolicyName(policies[pos].name);
	    
	    if (policyTable.containsKey(policies[pos].name))
		throw new DuplicatePolicyName(policies[pos].name);

	    // The table keeps the first value per name; duplicates never reach it because they throw
	    // first.
	    policyTable.put(policies[pos].name, policies[pos].value);
	}

	// Next, check for valid and unique property names.

	HowManyProps whichProps = desired_props.discriminator();
	
	// Only the some case carries a name list; for all and none there are no names to check.
	if (whichProps == HowManyProps.some) 
	{
	    Hashtable propTable = new Hashtable();
	    String propNames[] = desired_props.prop_names();
	    
	    for (pos = 0; pos < propNames.length; pos++)
	    {
		if (!dbMgr_.isPropertyNameValid(propNames[pos]))
		    throw new IllegalPropertyName(propNames[pos]);
		
		if (propTable.containsKey(propNames[pos]))
		    throw new DuplicatePropertyName(propNames[pos]);
		
		propTable.put(propNames[pos], propNames[pos]);
	    }
	}

	// Check for "starting_trader" property.  For this to be possible,
	// there must be links installed.  If so, we determine the next
	// trader to use based on the trader name contained in that policy,
	// and perform the query on that trader by cloning the current
	// parameter list with the new trader name as policy.

	final String startName = "starting_trader";

	if (policyTable.containsKey(startName))
	{
	    Any value = (Any)policyTable.get(startName);
	    Policy p = new Policy(startName, value);
	    
	    try
	    {
		TypeCode tc = TraderNameHelper.type();
		
		// The value must be exactly a TraderName sequence; any other Any type is a
		// PolicyTypeMismatch rather than an invalid value.
		if (!value.type().equal(tc))
		    throw new PolicyTypeMismatch(p);
		
		String[] name = TraderNameHelper.extract(value);
		
		// An empty trader name means this trader is the target, so the query falls through and
		// runs locally.
		if (name.length > 0)
		{
		    Link link = link_if();
		    
		    // With no link interface there is nowhere to forward, which is reported as an invalid
		    // policy value.
		    if (link == null)
			throw new InvalidPolicyValue(p);
		    
		    // Only the first name component selects the link; the rest is the path the next trader
		    // must follow. For ["A","B","C"], link A gets ["B","C"].
		    LinkInfo info = link.describe_link(name[0]);
		    
		    // Create a new sequence with the name removed.
		    
		    String [] newName = new String[name.length - 1];
		    System.arraycopy(name, 1, newName, 0, name.length - 1);
		    
		    // Create a new sequence of policies.
		    
		    Any any = orb_.create_any();
		    TraderNameHelper.insert(any, newName);
		    
		    // Same length as the input: starting_trader moves to slot 0 and the others keep their
		    // order after it, so exactly one slot is replaced.
		    Policy[] newPolicies = new Policy[policies.length];
		    newPolicies[0] = new Policy(startName, any);
		    
		    int count = 1;
		    
		    for (int i = 0; i < policies.length; i++)
			if (!startName.equals(policies[i].name))
			    newPolicies[count++] = policies[i];
		    
		    // Call query again with the new information.
		    
		    info.target.query(type, constr, pref, newPolicies,
				      desired_props, how_many, offers,
				      offer_itr, limits_applied);
		    
		    return;
		}
	    }
		catch (org.omg.CosTrading.LinkPackage.IllegalLinkName e)
		{
			// Link name errors and a failed extract all surface to the caller as
			// InvalidPolicyValue for starting_trader.
			throw new InvalidPolicyValue(p);
		}
		catch (org.omg.CosTrading.LinkPackage.UnknownLinkName e)
		{
			throw new InvalidPolicyValue(p);
		}
		catch (org.omg.CORBA.BAD_OPERATION e) 
		{
			throw new InvalidPolicyValue(p);
		}			
	}
	
	// Check for "request_id" that uses the request id history table
	// to drop duplicate requests. 

	String reqName = "request_id";
	
	if (policyTable.containsKey(reqName))
	{
	    Any value = (Any)policyTable.get(reqName);
	    Policy p = new Policy(reqName, value);
	    
	    try
	    {
		// request_id must be an octet sequence; it is compared as raw bytes by the history.
		TypeCode tc = org.omg.CosTrading.AdminPackage.OctetSeqHelper.type();

		if (!value.type().equal(tc))
		    throw new PolicyTypeMismatch(p);
		
		// If a duplicate is found, return immediately.  Otherwise
		// just continue processing.

		byte[] requestId = org.omg.CosTrading.AdminPackage.OctetSeqHelper.extract(value);

		// add returns false for an id already seen; the repeat gets empty offers and limits, and
		// offer_itr is left untouched.
		if (!requestHistory_.add(requestId))
		{
		    offers.value = new Offer[0];
		    limits_applied.value = new String[0];
		    return;
		}
	    }
	    catch (org.omg.CORBA.BAD_OPERATION e)
	    {
		throw new InvalidPolicyValue(p);
	    }
	}

	// The remaining code is executed if "starting_trader" isn't in the
	// policy list or if we couldn't find another trader to delegate to.

	org.omg.CORBA.Object obj = type_repos();
	// Query needs the typed repository, so the generic reference from admin is narrowed first.
	ServiceTypeRepository repos = ServiceTypeRepositoryHelper.narrow(obj);
	
	Query q = new Query(orb_, poa_, _this(), repos, db_, requestHistory_,
			    type, constr, pref, policies, policyTable,
			    desired_props);
	
	q.query();
	q.getResults(how_many, offers, offer_itr, limits_applied);

	Any invoke_args2[] = { orb_.create_any() };
	// Logs only the count of offers returned in the sequence, not those left behind the iterator.
	invoke_args2[0].insert_string(new Integer(offers.value.length).toString());
	m_log.report_message("IT_TRADER", 80, (short) 1,
			     EventMessages.LOOKUP_QUERY_RESULTS,
			     invoke_args2);
	m_log.report_message("IT_TRADER", 60, (short) 2,
			     EventMessages.LOOKUP_QUERY_EXIT,
			     new Any[0]);
    }
}
