package com.gallerel.corba.trading.trader;

import com.gallerel.corba.trading.trader.IT_TraderReplication.AddOfferInfo;
import com.gallerel.corba.trading.trader.IT_TraderReplication.AddOfferInfoHelper;
import com.gallerel.corba.trading.trader.IT_TraderReplication.AddProxyInfo;
import com.gallerel.corba.trading.trader.IT_TraderReplication.AddProxyInfoHelper;
import com.gallerel.corba.trading.trader.IT_TraderReplication.ModifyOfferInfo;
import com.gallerel.corba.trading.trader.IT_TraderReplication.ModifyOfferInfoHelper;
import com.gallerel.corba.trading.trader.IT_TraderReplication.NextIdInfo;
import com.gallerel.corba.trading.trader.IT_TraderReplication.NextIdInfoHelper;
import com.gallerel.corba.trading.trader.IT_TraderReplication.WithdrawOfferInfo;
import com.gallerel.corba.trading.trader.IT_TraderReplication.WithdrawOfferInfoHelper;
import com.gallerel.corba.trading.trader.IT_TraderReplication.WithdrawProxyInfo;
import com.gallerel.corba.trading.trader.IT_TraderReplication.WithdrawProxyInfoHelper;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;

import org.omg.CORBA.Any;
import org.omg.CORBA.ORB;
import org.omg.CORBA.PERSIST_STORE;
import org.omg.CORBA.TypeCode;
import org.omg.CosTrading.Lookup;
import org.omg.CosTrading.Policy;
import org.omg.CosTrading.Property;
import org.omg.CosTrading.ProxyPackage.ProxyInfo;
import org.omg.CosTrading.RegisterPackage.OfferInfo;

/**
 * 	The OfferDB_impl class implements the functionality of the trader's
 * 	offer database.
 *
 */
final class OfferDB_impl extends AbstractDB_impl implements OfferDB {

	/**
	 * 	Offer id counter.  Incremented each time a new offer is created.
	 *	The counter is persistently stored and will be used even on restart
	 *	to ensure the uniqueness of the offer ids generated.
	 */
	private long nextId_ = 1;
	
	/**
	 * 	Hashtable containing all of the regular offers registered with the
	 * 	trader.  The key will be the offer id and the value will be an
	 * 	instance of type AddOfferInfo.
	 */
	private Hashtable allOffers_;

	/** Hashtable containing all of the proxy offers registered with the
	 * 	trader.  The key will be the offer id and the value will be an
	 *	instance of type AddProxyInfo.
	 */
	private Hashtable allProxies_;

	/**
	 * 	Hashtable providing access to all regular offers based on the offer
	 *	type alone.  The keys will be offer types and the values will be
	 *	nested hashtables.  The nested hashtables contain all offers of
	 *	their offer type.  The key will be the offer id and the value will
	 *	be the OfferInfo structure.
	 */
	private Hashtable offerTables_;

	/**
	 * 	Hashtable providing access to all proxy offers based on the offer type
	 * 	alone.  The keys will be offer types and the values will be nested
	 *	hashtables.  The nested hashtables contain all offers of their
	 *	offer type.  The key will be the offer id and the value will be
	 * 	the ProxyInfo structure.
	 */
	private Hashtable proxyTables_;

	/**
	 * 	The separator string for constructing the offer id from the service
	 * 	type name and the offer id counter.
	 */
	private static final String ID_SEP = "~";

	/**
	 * 	OfferDB_impl constructor.
	 *
	 *	@param orb the ORB instance used by the trader.
	 *	@param dbdir the name of the offer DB directory, or null for a
	 *			non-persistent offer DB.
	 */
	OfferDB_impl(ORB orb, String dbdir) {
		// call the base class constructor.
		super(orb);

		// allocate the indexing hashtables.
		allOffers_ = new Hashtable(1031);
		allProxies_ = new Hashtable(67);
		offerTables_ = new Hashtable(67);
		proxyTables_ = new Hashtable(67);

		if (dbdir != null) {
			// set the DBMS log filename.
			super.initDatabase(dbdir, "offers");
		}
	}

	/**
	 * 	This method takes an already constructed OfferInfo struct and
	 *	updates the in memory indexes.  It is called for regular offers.
	 *
	 *	@param id the globally unique offer id.
	 *	@param info the offer info struct containing the object reference and
	 *		the properties registered for this offer.
	 */
	private void addOfferIndex(String id, OfferInfo info) {
		// lookup the hashtable associated with this offer's service type.
		// create it if necessary.
		Hashtable h = (Hashtable)offerTables_.get(info.type);
		// Per-type tables are created on first use and never removed, even when their last offer
		// is withdrawn, so removeOfferIndex can always find the table.
		if (h == null) {
			h = new Hashtable(131);
			offerTables_.put(info.type, h);
		}
	
		// add the offer to the type hashtable.
		h.put(id, info);
	}

	/**
	 * 	This method takes an already constructed ProxyInfo struct and
	 *	updates the in memory indexes.  It is called for proxy offers.
	 *
	 *	@param id the globally unique offer id.
	 *	@param info the proxy offer info struct containing the properties
	 *		that were registered for the proxy offer.
	 */
	private void addProxyIndex(String id, ProxyInfo info) {
		// lookup the hashtable associated with this proxy's service type.
		// create it if necessary.
		Hashtable h = (Hashtable)proxyTables_.get(info.type);
		// Same lazy creation as addOfferIndex; proxy type tables are also never removed.
		if (h == null) {
			h = new Hashtable(131);
			proxyTables_.put(info.type, h);
		}
	
		// add the offer to the type hashtable.
		h.put(id, info);
	}

	/**
	 *	Method for creating regular offers.
	 *
	 *	@param timestamp The lamport timestamp associated with the creation
	 *		event.
	 *	@param replica_id The originating replica id.
	 *	@param serviceType the service type for this offer.
	 *	@param obj the object reference for this offer.
	 *	@param props the properties for this offer.
	 *	@return the generated offer id.
	 */
	public String create(
				long timestamp,
				int replica_id,
				String serviceType,
				org.omg.CORBA.Object obj,
				Property[] props) {

		// construct the new offer id.
		String id = serviceType + ID_SEP + nextId_ + ID_SEP + replica_id;
	
		// construct the offer info struct.
		OfferInfo info = new OfferInfo(obj, serviceType, props);
	
		// construct the add offer info struct.  Eventually we will persist
		// an AddOfferInfo struct.
		AddOfferInfo aoi = new AddOfferInfo(info, timestamp, replica_id, id);
	
		// record the regular offer creation event.
		create_from_aoi(aoi);

		// The id is the service type, counter and replica id joined by ID_SEP. For example, type
		// "Printer", counter 7 and replica 2 give "Printer~7~2". The replica id keeps ids distinct
		// when two replicas issue the same counter value.
		return id;
	}

	/**
	 *	Method for creating proxy offers.
	 *
	 *	@param timestamp lamport time stamp associated with the creation
	 *		event.
	 *	@param replica_id the id of the replica originating this creation
	 *		event.
	 *	@param target the trader hosting the targeted offers for this proxy
	 *		offer.
	 *	@param serviceType the service type defined for this proxy offer.
	 *	@param props the proxy offer properties.
	 *	@param ifMatchAll indicates that the proxy offer matches any
	 *		constraint.
	 *	@param recipe a string representing the target offer recipe.
	 *	@param policies array of policies that will be passed on to the
	 *		target trader.
	 *	@return the generated offer id.
	 */
	public String createProxy(
				long timestamp,
				int replica_id,
				Lookup target,
				String serviceType,
				Property[] props,
				boolean ifMatchAll,
				String recipe,
				Policy[] policies) {

		// construct the new offer id.
		String id = serviceType + ID_SEP + nextId_ + ID_SEP + replica_id;
	
		// construct the ProxyInfo struct.
		ProxyInfo info = new ProxyInfo(
									serviceType,
									target,
									props,
									ifMatchAll,
									recipe,
									policies);

		// construct the add proxy structure.  Eventually we will persist
		// an AddProxyInfo struct.
		AddProxyInfo api = new AddProxyInfo(timestamp, replica_id, id, info);
	
		// record the proxy offer creation event.
		create_from_api(api);

		return id;
	}

	/**
	 *	This method takes an AddOfferInfo struct to create a regular
	 *	(ie object) offer.
	 *
	 *	@param aoi struct containing the offer information to create a
	 *		regular offer.
	 */
	public void create_from_aoi(AddOfferInfo aoi) {
		// Logging happens before the in-memory update. If writeLog throws, the offer is not added
		// and the counter does not advance.
		if (os_ != null) {
			// log the next id event.
			Any any = orb_.create_any();
			// The logged value is nextId_+1, not nextId_, because the current value is already
			// used in aoi.id. Replaying an AddOfferInfo does not touch the counter, so this record
			// is what moves it past the used id on restart. For example, with nextId_ at 7 the log
			// holds 8, then the offer "...~7~...".
			NextIdInfo nii = new NextIdInfo(nextId_+1);
			NextIdInfoHelper.insert(any, nii);
			writeLog(any);
	
			// log the AddOfferInfo.
			AddOfferInfoHelper.insert(any, aoi);
			// The same Any is reused, so this insert replaces the NextIdInfo. It relies on
			// writeLog being done with the first value before it returns.
			writeLog(any);
	
			// indicate that we have now updated the database.
			update_ = true;
		}

		// add the generated offer to our hashtable.
		allOffers_.put(aoi.id, aoi);

		// add the offer to the service type index.
		addOfferIndex(aoi.id, aoi.info);
	
		// increment the offer id counter.
		nextId_++;
	}

	/**
	 *	This method takes an AddProxyInfo struct to create a proxy offer.
	 *
	 *	@param api struct containing the offer information to create a
	 *		proxy offer.
	 */
	public void create_from_api(AddProxyInfo api) {
		if (os_ != null) {
			// log the next id event.
			Any any1 = orb_.create_any();
			// Same ordering as create_from_aoi: the next counter value is logged before the proxy.
			// Regular and proxy offers draw from the one counter, so their ids never share a
			// counter value from the same replica.
			NextIdInfo nii = new NextIdInfo(nextId_+1);
			NextIdInfoHelper.insert(any1, nii);
			writeLog(any1);
	
			// log the AddProxyInfo.
			Any any2 = orb_.create_any();
			AddProxyInfoHelper.insert(any2, api);
			writeLog(any2);
	
			// indicate that we have now updated the database.
			update_ = true;
		}

		// add the generated offer to our hashtable.
		allProxies_.put(api.id, api);

		// add the offer to the service type index.
		addProxyIndex(api.id, api.info);
	
		// increment the offer id counter.
		nextId_++;
	}

	/**
	 * 	Method for querying a regular offer.
	 *
	 *	@param offerId the offer id of the target regular offer.
	 *
	 *	@return the OfferInfo struct of the offer, or null if the offer id
	 *		does not correspond to an existing regular offer.
	 */
	public OfferInfo describe(String offerId) {
		AddOfferInfo aoi = (AddOfferInfo) allOffers_.get(offerId);
	
		if (aoi == null) {
			return null;
		} else {
			return aoi.info;
		}
	}

	/**
	 * 	This method returns a proxy offer corresponding to the passed in
	 *	id.
	 *
	 *	@param offerId the offer id of the target proxy offer.
	 *	@return the ProxyInfo struct representing the proxy offer, or null
	 *		if there is no such proxy offer.
	 */
	public ProxyInfo describeProxy(String offerId) {
		AddProxyInfo api = (AddProxyInfo) allProxies_.get(offerId);
	
		if (api == null) {
			return null;
		} else {
			return api.info;
		}
	}

	/**
	 *	This method applies a logged state change to the offer database.
	 *	The state changes are represented as different TypeCodes inserted
	 *	into the Any.  These are:
	 *
	 *	1.  next offer id update.  indicates the current value of the next
	 *		offer id.
	 *	2.  Addition of a regular offer.
	 *	3.  Modification of a regular offer.
	 *	4.  Delete of a regular offer.
	 *	5.  Addition of a proxy offer.
	 *	6.  Delete of a proxy offer.
	 *
	 *	Any other record, or a record referring to a missing offer, is
	 *	reported and results in a PERSIST_STORE exception.
	 *
	 *	@param any an any structure containing the state change data.
	 */
	protected void execute(Any any) {
		TypeCode tc = any.type();
	
		// Counter records set the value outright. During replay the last NextIdInfo read wins.
		if (tc.equal(NextIdInfoHelper.type())) {
			// extract the state change information.
			NextIdInfo nii = NextIdInfoHelper.extract(any);
	
			// change the id counter.
			nextId_ = nii.id;
		} else if (tc.equal(AddOfferInfoHelper.type())) {
			// extract the state change information.
			AddOfferInfo aoi = AddOfferInfoHelper.extract(any);
	
			// add the offer info structure to the hashtable.
			allOffers_.put(aoi.id, aoi);

			// add the offer to the service type index.
			addOfferIndex(aoi.id, aoi.info);
		} else if (tc.equal(ModifyOfferInfoHelper.type())) {
			// extract modify offer info.
			ModifyOfferInfo moi = ModifyOfferInfoHelper.extract(any);
	
			// look for the original AddOfferInfo.
			AddOfferInfo aoi = (AddOfferInfo) allOffers_.get(moi.id);
			// A modify or withdraw for an unknown id means the log does not match what was
			// replayed. It is reported and replay fails with PERSIST_STORE.
			if (aoi == null) {
				// this is a problem, we can't find the offer to modify.
				// record a severe error and fail.
				Any[] params = new Any[2];
				params[0] = orb_.create_any();
				params[1] = orb_.create_any();
				params[0].insert_string("offer");
				params[1].insert_string(moi.id);
				logger_.report_message("IT_TRADER",
										90,
										(short) 32,
										EventMessages.TRADER_DB_MISSING_RECORD,
										params);
				throw new PERSIST_STORE();
			}
	
			// set the new modified properties.
			aoi.timestamp = moi.timestamp;
			aoi.replica_id = moi.replica_id;
			// aoi.info is the same OfferInfo instance held in the service type index, so this also
			// updates what getOffers returns.
			aoi.info.properties = moi.props;
		} else if (tc.equal(WithdrawOfferInfoHelper.type())) {
			// extract the withdraw offer information.
			WithdrawOfferInfo woi = WithdrawOfferInfoHelper.extract(any);
	
			// do we have a record of this offer in the database.
			AddOfferInfo aoi = (AddOfferInfo) allOffers_.remove(woi.id);
			if (aoi == null) {
				// this is a problem, we can't find the offer to remove.
				// record a severe error and fail.
				Any[] params = new Any[2];
				params[0] = orb_.create_any();
				params[1] = orb_.create_any();
				params[0].insert_string("offer");
				params[1].insert_string(woi.id);
				logger_.report_message("IT_TRADER",
									90,
									(short) 32,
									EventMessages.TRADER_DB_MISSING_RECORD,
									params);
				throw new PERSIST_STORE();
			}

			// remove the offer from the indexes.
			removeOfferIndex(woi.id, aoi.info);
		} else if (tc.equal(AddProxyInfoHelper.type())) {
			// extract the state change information.
			AddProxyInfo api = AddProxyInfoHelper.extract(any);
	
			// add the proxy offer info structure to the hashtable.
			allProxies_.put(api.id, api);

			// add the offer to the service type index.
			addProxyIndex(api.id, api.info);
		} else if (tc.equal(WithdrawProxyInfoHelper.type())) {
			// extract the withdraw proxy information.
			WithdrawProxyInfo wpi = WithdrawProxyInfoHelper.extract(any);
	
			// do we have a record of this proxy in the database.
			AddProxyInfo api = (AddProxyInfo) allProxies_.remove(wpi.id);
			if (api == null) {
				// this is a problem, we can't find the offer to remove.
				// record a severe error and fail.
				Any[] params = new Any[2];
				params[0] = orb_.create_any();
				params[1] = orb_.create_any();
				params[0].insert_string("proxy offer");
				params[1].insert_string(wpi.id);
				logger_.report_message("IT_TRADER",
									90,
									(short) 32,
									EventMessages.TRADER_DB_MISSING_RECORD,
									params);
				throw new PERSIST_STORE();
			}

			// remove the offer from the indexes.
			removeProxyIndex(wpi.id, api.info);
		} else {
			// unknown record.
			Any[] params = new Any[1];
			params[0] = orb_.create_any();
			params[0].insert_string("offer");
			logger_.report_message("IT_TRADER",
									90,
									(short) 32,
									EventMessages.TRADER_DB_UNKNOWN_RECORD,
									params);
			throw new PERSIST_STORE();
		}
	}

	/**
	 *	Check to see if the passed offer id already exists.
	 *
	 *	@param offerId the offer id to check.
	 *	@return true if the offer id is already registered with the trader.
	 */
	public boolean exists(String offerId) {
		// Regular and proxy ids come from the same counter, so one id is never in both tables.
		return allOffers_.containsKey(offerId) || allProxies_.containsKey(
				offerId);
	}

	/**
	 *	This method will return all type matching regular offer ids.
	 *
	 *	@param serviceType the service type for which to get the offer ids.
	 */
	public String[] getOfferIds(String serviceType) {
		// Returns null for a type that never had offers, but an empty array for a type whose
		// offers were all withdrawn.
		String[] result = null;
	
		Hashtable h = (Hashtable)offerTables_.get(serviceType);
		if (h != null) {
			Enumeration e = h.keys();
			result = new String[h.size()];
			int i = 0;
			while (e.hasMoreElements()) {
				result[i++] = (String)e.nextElement();
			}
		}

		return result;
	}

	/**
	 *	This method will return all type matching regular offers.
	 *
	 *	@param serviceType the service type for which to get the offers.
	 */
	public Hashtable getOffers(String serviceType) {
		// This is the live index table, not a copy. Later creates, modifies and withdrawals show
		// through it. It is null for a type that never had offers.
		return (Hashtable)offerTables_.get(serviceType);
	}

	/**
	 *	This method will return all type matching proxy offer ids.
	 *
	 *	@param serviceType the service type for which to get the offer ids.
	 */
	public String[] getProxyOfferIds(String serviceType) {
		String[] result = null;
	
		Hashtable h = (Hashtable)proxyTables_.get(serviceType);
		if (h != null) {
			Enumeration e = h.keys();
			result = new String[h.size()];
			int i = 0;
			while (e.hasMoreElements()) {
				result[i++] = (String)e.nextElement();
			}
		}

		return result;
	}

	/**
	 *	This method will return all type matching proxy offers.
	 *
	 *	@param serviceType the service type for which to get the offers.
	 */
	public Hashtable getProxyOffers(String serviceType) {
		return (Hashtable)proxyTables_.get(serviceType);
	}

	/**
	 *	This method returns an offer corresponding to the passed in offer
	 *	id.
	 *
	 *	@param id the offer id of the target offer.
	 *	@return the AddOfferInfo struct for the offer whose offer id is
	 *		id.
	 */
	public AddOfferInfo get_aoi(String id) {
		return (AddOfferInfo) allOffers_.get(id);
	}

	/**
	 *	This method returns a proxy offer corresponding to the passed in
	 *	id.
	 *
	 *	@param id the offer id of the target proxy offer.
	 *	@return the AddProxyInfo struct for the offer whose offer id is
	 *		id.
	 */
	public AddProxyInfo get_api(String id) {
		return (AddProxyInfo) allProxies_.get(id);
	}

	/**
	 * 	Utility method for determining if the offer is a proxy offer.
	 *	@param offerId the offer id associated with the offer to query.
	 *	@return true if the offerId corresponds to a proxy offer.
	 */
	public boolean isProxy(String offerId) {
		return allProxies_.containsKey(offerId);
	}

	/**
	 *	Modify the offer by replacing the current properties with the
	 *	newly specified properties.
	 *
	 *	@param timestamp the lamport timestamp associated with this modify.
	 *	@param replica_id the replica id where this event originated.
	 *	@param offerId the id of the offer to modify.
	 *	@param props the revised properties to replace all of the offers
	 *		current properties.
	 */
	public void modify(
						long timestamp,
						int replica_id,
						String offerId,
						Property[] props) {

		// find the associated offer structure.
		AddOfferInfo aoi = (AddOfferInfo) allOffers_.get(offerId);
		// An unknown or proxy offer id is ignored silently. Nothing is logged and no exception is
		// thrown.
		if (aoi != null) {
			if (os_ != null) {
				// log the modify offer event.
				Any any = orb_.create_any();
				ModifyOfferInfo moi = new ModifyOfferInfo(
						timestamp,
						replica_id,
						offerId,
						props);
				ModifyOfferInfoHelper.insert(any, moi);
				writeLog(any);
		
				// indicate that we have now updated the database.
				update_ = true;
			}

			// now set the new properties into the hashtable.  If the persistence
			// operation above failed, the transient and persistent databases
			// are no longer in sync.
			aoi.timestamp = timestamp;
			aoi.replica_id = replica_id;
			// Changing the shared OfferInfo also updates the service type index entry.
			aoi.info.properties = props;
		}
	}

	/**
	 *	Remove the regular offer from the offer database.
	 *
	 *	@param offerId this is the offer id of the offer to be removed.
	 */
	public void remove(String offerId) {
		// Do we have record of this offer in the hashtable?
		AddOfferInfo aoi = (AddOfferInfo) allOffers_.get(offerId);
		// An unknown id is ignored without logging.
		if (aoi != null) {
			if (os_ != null) {
				// log the withdraw offer event.
				Any any = orb_.create_any();
				WithdrawOfferInfo woi = new WithdrawOfferInfo(offerId);
				WithdrawOfferInfoHelper.insert(any, woi);
				writeLog(any);
		
				// indicate that we have now updated the database.
				update_ = true;
			}

			// now remove the withdrawn offer from the database.  If
			// the persistence operation failed above, we have really
			// messed up the ability to keep in sync with the database.
			// See the comment in modify.
			allOffers_.remove(offerId);

			// remove the offer from the indexes.
			removeOfferIndex(offerId, aoi.info);
		}
	}

	/**
	 * 	This method removes a regular offer from the service type index.
	 *
	 *	@param id the offer id of the offer to remove.
	 *	@param info the offer info whose service type hashtable holds the
	 *		offer.  Note, this hashtable must exist.
	 */
	private void removeOfferIndex(String id, OfferInfo info) {
		// find the type hashtable.  It must exist.
		Hashtable h = (Hashtable)offerTables_.get(info.type);
	
		// now remove the offer from the type hashtable.
		h.remove(id);
	}

	/**
	 * 	This method removes a proxy offer from the service type index.
	 *
	 *	@param id the offer id of the proxy offer to remove.
	 *	@param info the proxy info whose service type hashtable holds the
	 *		offer.  Note, this hashtable must exist.
	 */
	private void removeProxyIndex(String id, ProxyInfo info) {
		// find the type hashtable.  It must exist.
		Hashtable h = (Hashtable)proxyTables_.get(info.type);
	
		// now remove the offer from the type hashtable.
		h.remove(id);
	}

	/**
	 *	Remove the proxy offer from the offer database.
	 *
	 *	@param offerId this is the offer id of the proxy offer to be removed.
	 */
	public void removeProxy(String offerId) {
		// Do we have record of this proxy offer in the hashtable?
		// If we do then we want its associated ProxyInfo.
		AddProxyInfo api = (AddProxyInfo) allProxies_.get(offerId);
		// An unknown id is ignored without logging.
		if (api != null) {
			if (os_ != null) {
				// log the withdraw proxy offer event.
				Any any = orb_.create_any();
				WithdrawProxyInfo wpi = new WithdrawProxyInfo(offerId);
				WithdrawProxyInfoHelper.insert(any, wpi);
				writeLog(any);
		
				// indicate that we have now updated the database.
				update_ = true;
			}

			// now remove the withdrawn proxy offer from the database.  If
			// the persistence operation failed above, we have really
			// messed up the ability to keep in sync with the database.
			// See the comment in modify.
			allProxies_.remove(offerId);

			// remove the offer from the indexes.
			removeProxyIndex(offerId, api.info);
		}
	}

	/**
	 *	Copy all offers from the in memory cache to a snapshot log.
	 */
	protected void update() throws IOException {
		// write out the next offer id to the log.
		Any any = orb_.create_any();
		// The snapshot holds nextId_ itself, not +1, because no id is pending. It comes first so
		// that replaying the adds that follow, which leave the counter alone, ends with the
		// correct counter.
		NextIdInfo nii = new NextIdInfo(nextId_);
		NextIdInfoHelper.insert(any, nii);
		writeLog(any);
	
		// next write out all of the regular offers to the log.
		Enumeration e = allOffers_.keys();
		// Enumeration order is arbitrary. This is harmless because each add record stands alone.
		while (e.hasMoreElements()) {
			// get the next key.
			String id = (String)e.nextElement();
	
			// look up the AddOfferInfo for this key.
			AddOfferInfo aoi = (AddOfferInfo) allOffers_.get(id);
	
			// write the AddOfferInfo to the log.
			any = orb_.create_any();
			AddOfferInfoHelper.insert(any, aoi);
			writeLog(any);
		}
	
		// next write out all of the proxy offers to the log.
		e = allProxies_.keys();
		while (e.hasMoreElements()) {
			// get the next key.
			String id = (String)e.nextElement();
	
			// look up the AddProxyInfo for this key.
			AddProxyInfo api = (AddProxyInfo) allProxies_.get(id);
	
			// write the AddProxyInfo to the log.
			any = orb_.create_any();
			AddProxyInfoHelper.insert(any, api);
			writeLog(any);
		}
	}

	/**
	 * 	Check that the string passed in is in fact a valid offer id.
	 *
	 *	@param offerId the offer id to be checked.
	 */
	public boolean validateOfferId(String offerId) {
		boolean result = false;
	
		if (offerId != null) {
			int index = offerId.indexOf(ID_SEP);
			// Only the presence of a separator after at least one character is checked.
			// "Printer~7~2" and "a~" pass, while "~7~2" and "Printer" fail.
			result = (index > 0);
		}

		return result;
	}

	/**
	 * 	Simple method for determining the service type of the passed offer id.
	 */
	public String whichService(String offerId) {
		String result = null;
		// offerId must not be null. The result is the text before the first separator, so
		// "Printer~7~2" gives "Printer". It is null when there is no separator or the id starts
		// with one.
		int index = offerId.indexOf(ID_SEP);
		if (index > 0) {
			result = offerId.substring(0, index);
		}
		return result;
	}
}
