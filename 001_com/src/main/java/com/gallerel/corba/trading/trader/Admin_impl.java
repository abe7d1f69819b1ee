/*
 * Implements the trading service's Admin servant: it reads and changes trader attributes held in
 * an AttributeDB, lists every offer or proxy id, and hands out references to its sibling servants.
 * Each attribute getter opens a read transaction with begin(0) and each attribute setter opens a
 * modifying one with begin(1), always closed by end() in a finally block. Setters read the old
 * value and write the new one inside the same transaction, then return the old value. The two
 * listing methods first ask the service type repository for all type names, then gather ids from
 * the OfferDB under its own read transaction. They split the ids between a bounded sequence and an
 * iterator servant. The constructor takes both databases from the one DBManager, so every method
 * here shares the same stores.
 */
package com.gallerel.corba.trading.trader;

import com.gallerel.corba.IT_Logging.EventLog;

import java.util.Enumeration;
import java.util.Vector;

import org.omg.CORBA.Any;
import org.omg.CORBA.ORB;
import org.omg.CosTrading.Admin;
import org.omg.CosTrading.AdminPOA;
import org.omg.CosTrading.FollowOption;
import org.omg.CosTrading.Link;
import org.omg.CosTrading.LinkPOA;
import org.omg.CosTrading.Lookup;
import org.omg.CosTrading.Proxy;
import org.omg.CosTrading.ProxyPOA;
import org.omg.CosTrading.Register;
import org.omg.CosTrading.RegisterPOA;
import org.omg.CosTradingRepos.ServiceTypeRepository;
import org.omg.CosTradingRepos.ServiceTypeRepositoryHelper;
import org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.ListOption;
import org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.SpecifiedServiceTypes;
import org.omg.PortableServer.POA;

// class implementation for the CosTrading::Admin interface
final class Admin_impl extends AdminPOA
{
	// as per the trading specification, the Admin interface is
	// a factory for other objects
	// the Link interface is for establishing federated traders
	/////////////////////////////
	// public interface
	/////////////////////////////
	// Admin interface methods
	// begin method table
	public FollowOption def_follow_policy ()
	{
		// Entry is logged before the transaction opens, and the exit message is logged inside the
		// try before the value is read, so a failing read can still leave an exit entry in the
		// log.
		m_log.report_message ("IT_TRADER", 50, (short)2, EventMessages.IMPORT_ATTRIBUTES_DEF_FOLLOW_POLICY_ENTER, new Any[0]);
		// begin sits inside the try, so end() runs in the finally whether begin, the read or the
		// return throws.
		try
		{
			//	begin a non-modifying transaction
			attributeDB_.begin (0);
			m_log.report_message ("IT_TRADER", 60, (short)2, EventMessages.IMPORT_ATTRIBUTES_DEF_FOLLOW_POLICY_EXIT, new Any[0]);
			// The return expression is evaluated while the transaction is open; the finally block
			// closes it only after the value is in hand.
			return attributeDB_.def_follow_policy ();
		}
		finally
		{
			attributeDB_.end ();
		}
	}
	/**
	 * Same read-transaction pattern as def_follow_policy, returning the stored default hop count.
	 */
	public int def_hop_count ()
	{
		m_log.report_message ("IT_TRADER", 50, (short)2, EventMessages.IMPORT_ATTRIBUTES_DEF_HOP_COUNT_ENTER, new Any[0]);
		try
		{
			//	begin a non-modifying transaction
			attributeDB_.begin (0);
			m_log.report_message ("IT_TRADER", 60, (short)2, EventMessages.IMPORT_ATTRIBUTES_DEF_HOP_COUNT_EXIT, new Any[0]);
			return attributeDB_.def_hop_count ();
		}
		finally
		{
			attributeDB_.end ();
		}
	}
	/**
	 * Same read pattern, returning the stored default match cardinality.
	 */
	public int def_match_card ()
	{
		m_log.report_message ("IT_TRADER", 50, (short)2, EventMessages.IMPORT_ATTRIBUTES_DEF_MATCH_CARD_ENTER, new Any[0]);
		try
		{
			//	begin a non-modifying transaction
			attributeDB_.begin (0);
			m_log.report_message ("IT_TRADER", 60, (short)2, EventMessages.IMPORT_ATTRIBUTES_DEF_MATCH_CARD_EXIT, new Any[0]);
			return attributeDB_.def_match_card ();
		}
		finally
		{
			attributeDB_.end ();
		}
	}
	/**
	 * Same read pattern, returning the stored default return cardinality.
	 */
	public int def_return_card ()
	{
		m_log.report_message ("IT_TRADER", 50, (short)2, EventMessages.IMPORT_ATTRIBUTES_DEF_RETURN_CARD_ENTER, new Any[0]);
		try
		{
			//	begin a non-modifying transaction
			attributeDB_.begin (0);
			m_log.report_message ("IT_TRADER", 60, (short)2, EventMessages.IMPORT_ATTRIBUTES_DEF_RETURN_CARD_EXIT, new Any[0]);
			return attributeDB_.def_return_card ();
		}
		finally
		{
			attributeDB_.end ();
		}
	}
	/**
	 * Same read pattern, returning the stored default search cardinality.
	 */
	public int def_search_card ()
	{
		m_log.report_message ("IT_TRADER", 50, (short)2, EventMessages.IMPORT_ATTRIBUTES_DEF_SEARCH_CARD_ENTER, new Any[0]);
		try
		{
			//	begin a non-modifying transaction
			attributeDB_.begin (0);
			m_log.report_message ("IT_TRADER", 60, (short)2, EventMessages.IMPORT_ATTRIBUTES_DEF_SEARCH_CARD_EXIT, new Any[0]);
			return attributeDB_.def_search_card ();
		}
		finally
		{
			attributeDB_.end ();
		}
	}
	/**
	 * Returns the shared attribute store without opening a transaction; the methods in this class
	 * call begin and end around every access.
	 */
	public AttributeDB get_attrib_db ()
	{
		return attributeDB_;
	}
	// gives other trading servants access to the database manager
	public DBManager get_db_manager ()
	{
		return dbMgr_;
	}
	/**
	 * Static, so the object id can be read before any Admin_impl exists.
	 */
	public static String get_object_id_string ()
	{
		return OBJECT_ID;
	}
	public Link link_if()
	{
		// link_ is held as a Link_impl and cast to LinkPOA so its _this() can produce the object
		// reference returned to the caller.
		return ((LinkPOA)link_)._this ();
	}
	/**
	 * Collects offer ids for every known service type, puts up to min(max_list, how_many) of them
	 * in ids and places the remainder in a new iterator servant.
	 */
	public void list_offers (int how_many, 
		                     org.omg.CosTrading.OfferIdSeqHolder ids, 
							 org.omg.CosTrading.OfferIdIteratorHolder id_itr) throws org.omg.CosTrading.NotImplemented
	{
		m_log.report_message ("IT_TRADER", 50, (short)2, EventMessages.ADMIN_LIST_OFFERS_ENTER, new Any[0]);
		// must get all known service type names
		// then obtain offers from each type name
		SpecifiedServiceTypes whichTypes = new SpecifiedServiceTypes ();
		// Choosing the ListOption.all branch asks the repository for all type names rather than
		// only those added since some incarnation.
		whichTypes.__default (ListOption.all);
		// obtain the Service Type Repository object
		org.omg.CORBA.Object obj = type_repos();
		// narrow that to a ServiceTypeRepository
	    ServiceTypeRepository repos = ServiceTypeRepositoryHelper.narrow (obj);
		// list all the service type names
		String[] allNames = repos.list_types (whichTypes);
		// obtain offer ids from each type name
		try
		{
			//	begin a non-modifying transaction
			offerDB_.begin (0);
			// will accumulate the ids in a vector
			Vector vec = new Vector();
			// iterate through each type name
			// getting offer ids from offer database
			for (int i = 0; i < allNames.length; i++)
			{
				// A null result means the type has no offers, so it is skipped rather than treated
				// as an error.
				String[] seq = offerDB_.getOfferIds (allNames[i]);
				if (seq != null)
				{
					for (int n=0; n < seq.length; n++)
					{
						String id = seq[n];
						vec.addElement (id);
					}
				}
			}
			// at this point, the vector has a list of offer ids
			// return at most min(max_list, how_many) of them in the sequence,
			// the rest go to an offer id iterator
			int offerCount = vec.size ();
			// Worked example: 25 offers, how_many 10 and max_list 20 give maxListCount 10 and
			// seqCount 10, so 15 ids go to the iterator. max_list() opens its own attribute
			// transaction while the offer transaction is still open.
			int maxListCount = Math.min (max_list (), how_many);
			int seqCount = Math.min (offerCount, maxListCount);
			// With no offers, or with how_many 0, this is an empty array rather than null.
			ids.value = new String[seqCount];
			Enumeration e = vec.elements ();
			for (int count=0; e.hasMoreElements () && count < seqCount; count++)
			{
				String id = (String)e.nextElement ();
				ids.value[count] = id;
			}
			// see if there are any left over
			if (seqCount < offerCount)
			{
				// determine remaining count
				int restCount = offerCount - seqCount;
				// create a new array
				String[] rest = new String[restCount];
				// fill in the array
				for (int pos=0; e.hasMoreElements () && pos < restCount; pos++)
				{
					// Reached only when seqCount < offerCount. The same enumeration is read on, so
					// these ids start right after the ones already placed in ids. The iterator
					// servant is given the leftover ids and the max_list value, and _this(orb_)
					// returns its reference through id_itr. When everything fits, id_itr is not
					// assigned at all.
					String id = (String)e.nextElement ();
					rest[pos] = id;
				}
				// create the servant
				OfferIdIterator_impl iter = 
					new OfferIdIterator_impl (orb_, rest, max_list());
				// and now return the servant
				id_itr.value = iter._this(orb_);
				m_log.report_message ("IT_TRADER", 60, (short)2, EventMessages.ADMIN_LIST_OFFERS_EXIT, new Any[0]);
			}
		}
		finally
		{
			// Closes the offer transaction even if getOfferIds or creating the iterator throws.
			// The repository listing above runs before this transaction begins.
			offerDB_.end ();
		}
	}
	/**
	 * Same flow as list_offers, except the ids come from getProxyOfferIds; the leftovers still go
	 * to an OfferIdIterator_impl.
	 */
	public void list_proxies (int how_many, 
		                      org.omg.CosTrading.OfferIdSeqHolder ids, 
							  org.omg.CosTrading.OfferIdIteratorHolder id_itr) throws org.omg.CosTrading.NotImplemented
	{
		m_log.report_message ("IT_TRADER", 50, (short)2, EventMessages.ADMIN_LIST_PROXIES_ENTER, new Any[0]);
		// must get all known service type names
		// then obtain proxies from each type name
		SpecifiedServiceTypes whichTypes = new SpecifiedServiceTypes ();
		whichTypes.__default (ListOption.all);
		// obtain the Service Type Repository object
		org.omg.CORBA.Object obj = type_repos();
		// narrow that to a ServiceTypeRepository
	    ServiceTypeRepository repos = ServiceTypeRepositoryHelper.narrow (obj);
		// list all the service type names
		String[] allNames = repos.list_types (whichTypes);
		// obtain proxy ids from each type name
		try
		{
			//	begin a non-modifying transaction
			offerDB_.begin (0);
			// will accumulate the ids in a vector
			Vector vec = new Vector();
			// iterate through each type name
			// getting proxy ids from offer database
			for (int i = 0; i < allNames.length; i++)
			{
				// A null result means no proxy offers exist for this type, and the type is
				// skipped.
				String[] seq = offerDB_.getProxyOfferIds (allNames[i]);
				if (seq != null)
				{
					for (int n=0; n < seq.length; n++)
					{
						String id = seq[n];
						vec.addElement (id);
					}
				}
			}
			// at this point, the vector has a list of proxy ids
			// return at most min(max_list, how_many) of them in the sequence,
			// the rest go to an offer id iterator
			int offerCount = vec.size ();
			// Same cap as in list_offers: the sequence holds at most the smaller of max_list and
			// how_many ids.
			int maxListCount = Math.min (max_list (), how_many);
			int seqCount = Math.min (offerCount, maxListCount);
			ids.value = new String[seqCount];
			Enumeration e = vec.elements ();
			for (int count=0; e.hasMoreElements () && count < seqCount; count++)
			{
				String id = (String)e.nextElement ();
				ids.value[count] = id;
			}
			// see if there are any left over
			if (seqCount < offerCount)
			{
				// determine remaining count
				int restCount = offerCount - seqCount;
				// create a new array
				String[] rest = new String[restCount];
				// fill in the array
				for (int pos=0; e.hasMoreElements () && pos < restCount; pos++)
				{
					// Continues the same enumeration, so only ids past the first seqCount reach
					// the iterator.
					String id = (String)e.nextElement ();
					rest[pos] = id;
				}
				// create the servant
				OfferIdIterator_impl iter = 
					new OfferIdIterator_impl (orb_, rest, max_list());
				// and now return the servant
				id_itr.value = iter._this(orb_);
				m_log.report_message ("IT_TRADER", 60, (short)2, EventMessages.ADMIN_LIST_PROXIES_EXIT, new Any[0]);
			}
		}
		finally
		{
			// Ends the offer transaction on every path out of the try.
			offerDB_.end ();
		}
	}
	/**
	 * Unlike the other sibling references, lookup_ is typed as Lookup_impl and its _this() is
	 * called with no cast.
	 */
	public Lookup lookup_if()
	{
		return lookup_._this();
	}
	/**
	 * Read pattern returning the upper bound on follow policy.
	 */
	public FollowOption max_follow_policy ()
	{
		m_log.report_message ("IT_TRADER", 50, (short)2, EventMessages.IMPORT_ATTRIBUTES_MAX_FOLLOW_POLICY_ENTER, new Any[0]);
		try
		{
			//	begin a non-modifying transaction
			attributeDB_.begin (0);
			m_log.report_message ("IT_TRADER", 60, (short)2, EventMessages.IMPORT_ATTRIBUTES_MAX_FOLLOW_POLICY_EXIT, new Any[0]);
			return attributeDB_.max_follow_policy ();
		}
		finally
		{
			attributeDB_.end ();
		}
	}
	/**
	 * Read pattern returning the maximum hop count.
	 */
	public int max_hop_count ()
	{
		m_log.report_message ("IT_TRADER", 50, (short)2, EventMessages.IMPORT_ATTRIBUTES_MAX_HOP_COUNT_ENTER, new Any[0]);
		try
		{
			//	begin a non-modifying transaction
			attributeDB_.begin (0);
			m_log.report_message ("IT_TRADER", 60, (short)2, EventMessages.IMPORT_ATTRIBUTES_MAX_HOP_COUNT_EXIT, new Any[0]);
			return attributeDB_.max_hop_count ();
		}
		finally
		{
			attributeDB_.end ();
		}
	}
	/**
	 * Read pattern returning the maximum follow policy applied to links.
	 */
	public FollowOption max_link_follow_policy ()
	{
		m_log.report_message ("IT_TRADER", 50, (short)2, EventMessages.LINK_ATTRIBUTES_MAX_LINK_FOLLOW_POLICY_ENTER, new Any[0]);
		try
		{
			//	begin a non-modifying transaction
			attributeDB_.begin (0);
			m_log.report_message ("IT_TRADER", 60, (short)2, EventMessages.LINK_ATTRIBUTES_MAX_LINK_FOLLOW_POLICY_EXIT, new Any[0]);

			return attributeDB_.max_link_follow_policy ();
		}
		finally
		{
			attributeDB_.end ();
		}
	}
	/**
	 * Besides remote callers, both listing methods call this twice each, and every call opens and
	 * closes its own read transaction.
	 */
	public int max_list ()
	{
		m_log.report_message ("IT_TRADER", 50, (short)2, EventMessages.IMPORT_ATTRIBUTES_MAX_LIST_ENTER, new Any[0]);
		try
		{
			//	begin a non-modifying transaction
			attributeDB_.begin (0);
			m_log.report_message ("IT_TRADER", 60, (short)2, EventMessages.IMPORT_ATTRIBUTES_MAX_LIST_EXIT, new Any[0]);
			return attributeDB_.max_list ();
		}
		finally
		{
			attributeDB_.end ();
		}
	}
	/**
	 * Read pattern returning the maximum match cardinality.
	 */
	public int max_match_card ()
	{
		m_log.report_message ("IT_TRADER", 50, (short)2, EventMessages.IMPORT_ATTRIBUTES_MAX_MATCH_CARD_ENTER, new Any[0]);
		try
		{
			//	begin a non-modifying transaction
			attributeDB_.begin (0);
			m_log.report_message ("IT_TRADER", 60, (short)2, EventMessages.IMPORT_ATTRIBUTES_MAX_MATCH_CARD_EXIT, new Any[0]);
			return attributeDB_.max_match_card ();
		}
		finally
		{
			attributeDB_.end ();
		}
	}
	/**
	 * Read pattern returning the maximum return cardinality.
	 */
	public int max_return_card ()
	{
		m_log.report_message ("IT_TRADER", 50, (short)2, EventMessages.IMPORT_ATTRIBUTES_MAX_RETURN_CARD_ENTER, new Any[0]);
		try
		{
			//	begin a non-modifying transaction
			attributeDB_.begin (0);
			m_log.report_message ("IT_TRADER", 60, (short)2, EventMessages.IMPORT_ATTRIBUTES_MAX_RETURN_CARD_EXIT, new Any[0]);
			return attributeDB_.max_return_card ();
		}
		finally
		{
			attributeDB_.end ();
		}
	}
	/**
	 * Read pattern returning the maximum search cardinality.
	 */
	public int max_search_card ()
	{
		m_log.report_message ("IT_TRADER", 50, (short)2, EventMessages.IMPORT_ATTRIBUTES_MAX_SEARCH_CARD_ENTER, new Any[0]);
		try
		{
			//	begin a non-modifying transaction
			attributeDB_.begin (0);
			m_log.report_message ("IT_TRADER", 60, (short)2, EventMessages.IMPORT_ATTRIBUTES_MAX_SEARCH_CARD_EXIT, new Any[0]);
			return attributeDB_.max_search_card ();
		}
		finally
		{
			attributeDB_.end ();
		}
	}
	/**
	 * The flag is read from the attribute store on each call, so a change made through
	 * set_supports_proxy_offers takes effect on the next request. While the flag is false, null is
	 * returned instead of a reference.
	 */
	public Proxy proxy_if()
	{
		if (supports_proxy_offers ())
		{
			// yes, proxies are supported
			return ((ProxyPOA)proxy_)._this();
		}
		else
		{
			// not supported, no proxies
			return null;
		}
	}
	/**
	 * register_ is cast to RegisterPOA so its _this() yields the Register reference.
	 */
	public Register register_if()
	{
		return ((RegisterPOA)register_)._this();
	}
	/**
	 * Read pattern returning the stored request id stem bytes.
	 */
	public byte[] request_id_stem ()
	{
		m_log.report_message ("IT_TRADER", 50, (short)2, EventMessages.ADMIN_REQUEST_ID_STEM_ENTER, new Any[0]);
		try
		{
			//	begin a non-modifying transaction
			attributeDB_.begin (0);
			m_log.report_message ("IT_TRADER", 60, (short)2, EventMessages.ADMIN_REQUEST_ID_STEM_EXIT, new Any[0]);
			return attributeDB_.request_id_stem ();
		}
		finally
		{
			attributeDB_.end ();
		}
	}
	/**
	 * Setter pattern: a modifying transaction covers both the read of the old value and the write
	 * of the new one, so the value returned is exactly the one replaced.
	 */
	public FollowOption set_def_follow_policy (FollowOption follow_policy)
	{
		m_log.report_message ("IT_TRADER", 50, (short)2, EventMessages.ADMIN_SET_DEF_FOLLOW_POLICY_ENTER, new Any[0]);
		try
		{
			//	begin a modifying transaction
			attributeDB_.begin (1);
			FollowOption oldPolicy = attributeDB_.def_follow_policy ();
			attributeDB_.def_follow_policy (follow_policy);
			m_log.report_message ("IT_TRADER", 60, (short)2, EventMessages.ADMIN_SET_DEF_FOLLOW_POLICY_EXIT, new Any[0]);
			return oldPolicy;
		}
		finally
		{
			attributeDB_.end ();
		}
	}
	/**
	 * Example: with a stored default of 5, set_def_hop_count(3) returns 5, and a later
	 * def_hop_count() returns 3.
	 */
	public int set_def_hop_count (int hop_count)
	{
		m_log.report_message ("IT_TRADER", 50, (short)2, EventMessages.ADMIN_SET_DEF_HOP_COUNT_ENTER, new Any[0]);
		try
		{
			//	begin a modifying transaction
			attributeDB_.begin (1);
			int oldHopCount = attributeDB_.def_hop_count ();
			attributeDB_.def_hop_count (hop_count);
			m_log.report_message ("IT_TRADER", 60, (short)2, EventMessages.ADMIN_SET_DEF_HOP_COUNT_EXIT, new Any[0]);
			return oldHopCount;
		}
		finally
		{
			attributeDB_.end ();
		}
	}
	/**
	 * Same setter pattern for the default match cardinality; returns the previous value.
	 */
	public int set_def_match_card (int match_card)
	{
		m_log.report_message ("IT_TRADER", 50, (short)2, EventMessages.ADMIN_SET_DEF_MATCH_CARD_ENTER, new Any[0]);
		try
		{
			//	begin a modifying transaction
			attributeDB_.begin (1);
			int oldMatchCard = attributeDB_.def_match_card ();
			attributeDB_.def_match_card (match_card);
			m_log.report_message ("IT_TRADER", 60, (short)2, EventMessages.ADMIN_SET_DEF_MATCH_CARD_EXIT, new Any[0]);
			return oldMatchCard;
		}
		finally
		{
			attributeDB_.end ();
		}
	}
	/**
	 * Same setter pattern for the default return cardinality; returns the previous value.
	 */
	public int set_def_return_card (int return_card)
	{
		m_log.report_message ("IT_TRADER", 50, (short)2, EventMessages.ADMIN_SET_DEF_RETURN_CARD_ENTER, new Any[0]);
		try
		{
			//	begin a modifying transaction
			attributeDB_.begin (1);
			int oldReturnCard = attributeDB_.def_return_card ();
			attributeDB_.def_return_card (return_card);
			m_log.report_message ("IT_TRADER", 60, (short)2, EventMessages.ADMIN_SET_DEF_RETURN_CARD_EXIT, new Any[0]);
			return oldReturnCard;
		}
		finally
		{
			attributeDB_.end ();
		}
	}
	/**
	 * Same setter pattern for the default search cardinality; returns the previous value.
	 */
	public int set_def_search_card (int search_card)
	{
		m_log.report_message ("IT_TRADER", 50, (short)2, EventMessages.ADMIN_SET_DEF_SEARCH_CARD_ENTER, new Any[0]);
		try
		{
			//	begin a modifying transaction
			attributeDB_.begin (1);
			int oldSearchCard = attributeDB_.def_search_card ();
			attributeDB_.def_search_card (search_card);
			m_log.report_message ("IT_TRADER", 60, (short)2, EventMessages.ADMIN_SET_DEF_SEARCH_CARD_EXIT, new Any[0]);
			return oldSearchCard;
		}
		finally
		{
			attributeDB_.end ();
		}
	}
	/**
	 * Same setter pattern for the maximum follow policy; returns the previous policy.
	 */
	public FollowOption set_max_follow_policy (FollowOption follow_policy)
	{
		m_log.report_message ("IT_TRADER", 50, (short)2, EventMessages.ADMIN_SET_MAX_FOLLOW_POLICY_ENTER, new Any[0]);
		try
		{
			//	begin a modifying transaction
			attributeDB_.begin (1);
			FollowOption oldPolicy = attributeDB_.max_follow_policy ();
			attributeDB_.max_follow_policy (follow_policy);
			m_log.report_message ("IT_TRADER", 60, (short)2, EventMessages.ADMIN_SET_MAX_FOLLOW_POLICY_EXIT, new Any[0]);
			return oldPolicy;
		}
		finally
		{
			attributeDB_.end ();
		}
	}
	/**
	 * Same setter pattern for the maximum hop count; returns the previous value.
	 */
	public int set_max_hop_count (int hop_count)
	{
		m_log.report_message ("IT_TRADER", 50, (short)2, EventMessages.ADMIN_SET_MAX_HOP_COUNT_ENTER, new Any[0]);
		try
		{
			//	begin a modifying transaction
			attributeDB_.begin (1);
			int oldHopCount = attributeDB_.max_hop_count ();
			attributeDB_.max_hop_count (hop_count);
			m_log.report_message ("IT_TRADER", 60, (short)2, EventMessages.ADMIN_SET_MAX_HOP_COUNT_EXIT, new Any[0]);
			return oldHopCount;
		}
		finally
		{
			attributeDB_.end ();
		}
	}
	/**
	 * Same setter pattern for the maximum link follow policy; returns the previous policy.
	 */
	public FollowOption set_max_link_follow_policy (FollowOption follow_policy)
	{
		m_log.report_message ("IT_TRADER", 50, (short)2, EventMessages.ADMIN_SET_MAX_LINK_FOLLOW_POLICY_ENTER, new Any[0]);
		try
		{
			//	begin a modifying transaction
			attributeDB_.begin (1);
			FollowOption oldPolicy = attributeDB_.max_link_follow_policy ();
			attributeDB_.max_link_follow_policy (follow_policy);
			m_log.report_message ("IT_TRADER", 60, (short)2, EventMessages.ADMIN_SET_MAX_LINK_FOLLOW_POLICY_EXIT, new Any[0]);
			return oldPolicy;
		}
		finally
		{
			attributeDB_.end ();
		}
	}
	/**
	 * The value written here is the one later read by list_offers and list_proxies to cap the
	 * returned sequence and to size the iterator.
	 */
	public int set_max_list (int list)
	{
		m_log.report_message ("IT_TRADER", 50, (short)2, EventMessages.ADMIN_SET_MAX_LIST_ENTER, new Any[0]);
		try
		{
			//	begin a modifying transaction
			attributeDB_.begin (1);
			int oldList = attributeDB_.max_list ();
			attributeDB_.max_list (list);
			m_log.report_message ("IT_TRADER", 60, (short)2, EventMessages.ADMIN_SET_MAX_LIST_EXIT, new Any[0]);
			return oldList;
		}
		finally
		{
			attributeDB_.end ();
		}
	}
	/**
	 * Same setter pattern for the maximum match cardinality; returns the previous value.
	 */
	public int set_max_match_card (int match_card)
	{
		m_log.report_message ("IT_TRADER", 50, (short)2, EventMessages.ADMIN_SET_MAX_MATCH_CARD_ENTER, new Any[0]);
		try
		{
			//	begin a modifying transaction
			attributeDB_.begin (1);
			int oldMatchCard = attributeDB_.max_match_card ();
			attributeDB_.max_match_card (match_card);
			m_log.report_message ("IT_TRADER", 60, (short)2, EventMessages.ADMIN_SET_MAX_MATCH_CARD_EXIT, new Any[0]);
			return oldMatchCard;
		}
		finally
		{
			attributeDB_.end ();
		}
	}
	/**
	 * Same setter pattern for the maximum return cardinality; returns the previous value.
	 */
	public int set_max_return_card (int return_card)
	{
		m_log.report_message ("IT_TRADER", 50, (short)2, EventMessages.ADMIN_SET_MAX_RETURN_CARD_ENTER, new Any[0]);
		try
		{
			//	begin a modifying transaction
			attributeDB_.begin (1);
			int oldReturnCard = attributeDB_.max_return_card ();
			attributeDB_.max_return_card (return_card);
			m_log.report_message ("IT_TRADER", 60, (short)2, EventMessages.ADMIN_SET_MAX_RETURN_CARD_EXIT, new Any[0]);
			return oldReturnCard;
		}
		finally
		{
			attributeDB_.end ();
		}
	}
	/**
	 * Same setter pattern for the maximum search cardinality; returns the previous value.
	 */
	public int set_max_search_card (int search_card)
	{
		m_log.report_message ("IT_TRADER", 50, (short)2, EventMessages.ADMIN_SET_MAX_SEARCH_CARD_ENTER, new Any[0]);
		try
		{
			//	begin a modifying transaction
			attributeDB_.begin (1);
			int oldSearchCard = attributeDB_.max_search_card ();
			attributeDB_.max_search_card (search_card);
			m_log.report_message ("IT_TRADER", 60, (short)2, EventMessages.ADMIN_SET_MAX_SEARCH_CARD_EXIT, new Any[0]);
			return oldSearchCard;
		}
		finally
		{
			attributeDB_.end ();
		}
	}
	/**
	 * Replaces the request id stem in one modifying transaction and returns the stem that was
	 * stored before.
	 */
	public byte[] set_request_id_stem (byte[] stem)
	{
		m_log.report_message ("IT_TRADER", 50, (short)2, EventMessages.ADMIN_SET_REQUEST_ID_STEM_ENTER, new Any[0]);
		try
		{
			//	begin a modifying transaction
			attributeDB_.begin (1);
			byte[] oldStem = attributeDB_.request_id_stem ();
			attributeDB_.request_id_stem (stem);
			m_log.report_message ("IT_TRADER", 60, (short)2, EventMessages.ADMIN_SET_REQUEST_ID_STEM_EXIT, new Any[0]);
			return oldStem;
		}
		finally
		{
			attributeDB_.end ();
		}
	}
	/**
	 * Swaps the dynamic-properties flag and returns its previous setting.
	 */
	public boolean set_supports_dynamic_properties (boolean dyna_prop)
	{
		m_log.report_message ("IT_TRADER", 50, (short)2, EventMessages.ADMIN_SET_SUPPORTS_DYNAMIC_PROPERTIES_ENTER, new Any[0]);
		try
		{
			//	begin a modifying transaction
			attributeDB_.begin (1);
			boolean oldDynaProp = attributeDB_.supports_dynamic_properties ();
			attributeDB_.supports_dynamic_properties (dyna_prop);
			m_log.report_message ("IT_TRADER", 60, (short)2, EventMessages.ADMIN_SET_SUPPORTS_DYNAMIC_PROPERTIES_EXIT, new Any[0]);
			return oldDynaProp;
		}
		finally
		{
			attributeDB_.end ();
		}
	}
	/**
	 * Swaps the modifiable-properties flag and returns its previous setting.
	 */
	public boolean set_supports_modifiable_properties (boolean mod_prop)
	{
		m_log.report_message ("IT_TRADER", 50, (short)2, EventMessages.ADMIN_SET_SUPPORTS_MODIFIABLE_PROPERTIES_ENTER, new Any[0]);
		try
		{
			//	begin a modifying transaction
			attributeDB_.begin (1);
			boolean oldModProp = attributeDB_.supports_modifiable_properties ();
			attributeDB_.supports_modifiable_properties (mod_prop);
			m_log.report_message ("IT_TRADER", 60, (short)2, EventMessages.ADMIN_SET_SUPPORTS_MODIFIABLE_PROPERTIES_EXIT, new Any[0]);
			return oldModProp;
		}
		finally
		{
			attributeDB_.end ();
		}
	}
	/**
	 * Swaps the proxy-offers flag and returns its previous setting. The new value decides whether
	 * proxy_if returns a reference or null.
	 */
	public boolean set_supports_proxy_offers (boolean prox_off)
	{
		m_log.report_message ("IT_TRADER", 50, (short)2, EventMessages.ADMIN_SET_SUPPORTS_PROXY_OFFERS_ENTER, new Any[0]);
		try
		{
			//	begin a modifying transaction
			attributeDB_.begin (1);
			boolean oldProxyOf = attributeDB_.supports_proxy_offers ();
			attributeDB_.supports_proxy_offers (prox_off);
			m_log.report_message ("IT_TRADER", 60, (short)2, EventMessages.ADMIN_SET_SUPPORTS_PROXY_OFFERS_EXIT, new Any[0]);
			return oldProxyOf;
		}
		finally
		{
			attributeDB_.end ();
		}
	}
	/**
	 * No database transaction is used, because the repository reference lives only in a field. The
	 * narrow runs before the assignment, so if it throws (BAD_PARAM for an object of another
	 * type), repos_ keeps its old value and no exit is logged.
	 */
	public org.omg.CORBA.Object set_type_repos (org.omg.CORBA.Object repos)
	{
		m_log.report_message ("IT_TRADER", 50, (short)2, EventMessages.ADMIN_SET_TYPE_REPOS_ENTER, new Any[0]);
		// first access previous Service Type Repository
		org.omg.CORBA.Object oldRepObj = repos_;
		// now insert new Service Type Repository
		repos_ = ServiceTypeRepositoryHelper.narrow (repos);
		m_log.report_message ("IT_TRADER", 60, (short)2, EventMessages.ADMIN_SET_TYPE_REPOS_EXIT, new Any[0]);
		// return old Service Type Repository
		return oldRepObj;
	}
	/**
	 * Read pattern returning the dynamic-properties flag.
	 */
	public boolean supports_dynamic_properties ()
	{
		m_log.report_message ("IT_TRADER", 50, (short)2, EventMessages.SUPPORT_ATTRIBUTES_SUPPORTS_DYNAMIC_PROPERTIES_ENTER, new Any[0]);
		try
		{
			//	begin a non-modifying transaction
			attributeDB_.begin (0);
			m_log.report_message ("IT_TRADER", 60, (short)2, EventMessages.SUPPORT_ATTRIBUTES_SUPPORTS_DYNAMIC_PROPERTIES_EXIT, new Any[0]);
			return attributeDB_.supports_dynamic_properties ();
		}
		finally
		{
			attributeDB_.end ();
		}
	}
	/**
	 * Read pattern returning the modifiable-properties flag.
	 */
	public boolean supports_modifiable_properties ()
	{
		m_log.report_message ("IT_TRADER", 50, (short)2, EventMessages.SUPPORT_ATTRIBUTES_SUPPORTS_MODIFIABLE_PROPERTIES_ENTER, new Any[0]);
		try
		{
			//	begin a non-modifying transaction
			attributeDB_.begin (0);
			m_log.report_message ("IT_TRADER", 60, (short)2, EventMessages.SUPPORT_ATTRIBUTES_SUPPORTS_MODIFIABLE_PROPERTIES_EXIT, new Any[0]);
			return attributeDB_.supports_modifiable_properties ();
		}
		finally
		{
			attributeDB_.end ();
		}
	}
	/**
	 * Read pattern used both by remote callers and by proxy_if.
	 */
	public boolean supports_proxy_offers ()
	{
		m_log.report_message ("IT_TRADER", 50, (short)2, EventMessages.SUPPORT_ATTRIBUTES_SUPPORTS_PROXY_OFFERS_ENTER, new Any[0]);
		try
		{
			//	begin a non-modifying transaction
			attributeDB_.begin (0);
			m_log.report_message ("IT_TRADER", 60, (short)2, EventMessages.SUPPORT_ATTRIBUTES_SUPPORTS_PROXY_OFFERS_EXIT, new Any[0]);
			return attributeDB_.supports_proxy_offers ();
		}
		finally
		{
			attributeDB_.end ();
		}
	}
	// returns a reference to the CosTradingRepos::ServiceTypeRepository object
	public org.omg.CORBA.Object type_repos ()
	{
		// Returns the field with no transaction; the listing methods narrow the result again
		// before calling list_types.
		m_log.report_message ("IT_TRADER", 50, (short)2, EventMessages.SUPPORT_ATTRIBUTES_TYPE_REPOS_ENTER, new Any[0]);
		m_log.report_message ("IT_TRADER", 60, (short)2, EventMessages.SUPPORT_ATTRIBUTES_TYPE_REPOS_EXIT, new Any[0]);
		return repos_;
	}
	// end method table
	// constructors
	Admin_impl (ORB orb, EventLog log, POA poa, ServiceTypeRepository typeRepos,
				Register_impl reg, 
				Lookup_impl lookup,
				Proxy_impl proxy, 
				Link_impl link,
				DBManager dbMgr)
	{
				// basic variables
				orb_ = orb;
				// The constructor only stores what it is given and takes the two stores from the
				// manager; no servant is activated here.
				m_log = log;
				poa_ = poa;
				repos_ = typeRepos;
				register_ = reg;
				lookup_ = lookup;
				proxy_ = proxy;
				link_ = link;
				dbMgr_ = dbMgr;
				// dbMgr_ must be assigned before this line, because both stores are taken from it.
				// Fetching them once means every method here works on the same OfferDB and
				// AttributeDB for the life of the servant.
				offerDB_ = dbMgr_.getOfferDB();
				attributeDB_ = dbMgr_.getAttributeDB ();
	}
	// supporting methods
	public POA _default_POA()
	{
		// Overriding the default POA makes _this() on this servant use poa_ rather than the ORB's
		// root POA.
		return poa_;
	}
	public Admin admin_if ()
	{
		// Returns the Admin reference for this servant through the POA given at construction.
		return _this();
	}
	// private data element
	private ORB orb_;
	private POA poa_;
	/**
	 * Set by the constructor and replaced only by set_type_repos.
	 */
	private ServiceTypeRepository repos_;
	private Register_impl register_;
	private Lookup_impl lookup_;
	private Proxy_impl proxy_;
	private Link_impl link_;
	private DBManager dbMgr_;
	/**
	 * Used only by the two listing methods.
	 */
	private OfferDB offerDB_;
	/**
	 * Holds every attribute read or written by the getters and setters; each access is bracketed
	 * by begin and end.
	 */
	private AttributeDB attributeDB_;
	private EventLog m_log;
	/**
	 * Returned by get_object_id_string.
	 */
	private final static String OBJECT_ID = "Admin";
}
