/*
 * Keeps the trader's registered offers and proxy offers in memory, keyed by generated ids of the
 * form serviceType~counter~replica, with a second index grouping them by service type. Every
 * mutator updates both the flat maps and the type index, and when a persistent store is open it
 * first writes a record to the log (each record is an Any) and sets update_. execute replays such
 * records one at a time to rebuild the same state. update writes a full snapshot as the next-id
 * counter followed by one add record per live offer and proxy.
 */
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

final class OfferDB_impl extends AbstractDB_impl
    implements OfferDB
{
    /**
     * Single counter for both offers and proxies, starting at 1 and restored from NextIdInfo
     * records on replay.
     */
    private long      nextId_;
    private Hashtable allOffers_;     // Offer_Id : AddOfferInfo
    private Hashtable allProxies_;    // Offer_Id : AddProxyInfo
    /**
     * Two levels: service type to a table of id to OfferInfo; the OfferInfo is the same object
     * held by the matching AddOfferInfo in allOffers_, so in-place changes show through both.
     */
    private Hashtable offerTables_;   // Service_Type : Offer_Id : OfferInfo
    private Hashtable proxyTables_;   // Service_Type : Offer_Id : ProxyInfo
    
    /**
     * The ID separator.
     */
    private final static String       ID_SEP = "~";
    
    OfferDB_impl( ORB orb, String dbdir ) {
       super( orb );
       nextId_ = 1;
       allOffers_ = new Hashtable( 1031 );

       allProxies_ = new Hashtable( 67 );

       offerTables_ = new Hashtable( 67 );

       proxyTables_ = new Hashtable( 67 );

       // No persistent store is opened when dbdir is null.
       if ( dbdir != null ) {
	   // open the persistent stores
	   super.initDatabase( dbdir, "offers" );
       }
    }

    /**
     * Applies one replayed log record, chosen by comparing its TypeCode with each helper's type,
     * and makes the same in-memory change as the matching mutator but without logging it again; a
     * record naming an unknown id, or of an unknown type, is reported and aborts with
     * PERSIST_STORE.
     */
    protected void execute( Any any )
    {
	TypeCode tc = any.type();

	if ( tc.equal(NextIdInfoHelper.type()) ) {
	    NextIdInfo nii = NextIdInfoHelper.extract( any );
	    // The counter is overwritten, not incremented: create_from_aoi logs nextId_+1 before its
	    // offer, so with nextId_ 5 the log holds NextIdInfo(6) then "T~5~0", and replay leaves the
	    // counter at 6.
	    nextId_ = nii.id;
	}
	else if ( tc.equal(AddOfferInfoHelper.type()) ) {
	    AddOfferInfo aoi = AddOfferInfoHelper.extract(any);
	    allOffers_.put(aoi.id, aoi);
	    addOfferIndex(aoi.id, aoi.info);
	}
	else if ( tc.equal(ModifyOfferInfoHelper.type()) ) {
	    ModifyOfferInfo moi = ModifyOfferInfoHelper.extract(any);
	    AddOfferInfo aoi = (AddOfferInfo)
		allOffers_.get(moi.id);
	    // A modify for an id that is not loaded means the log and memory disagree.
	    if ( aoi == null ) {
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
	    aoi.timestamp   = moi.timestamp;
	    aoi.replica_id  = moi.replica_id;
	    // The type index holds this same OfferInfo and the type is unchanged, so no re-indexing is
	    // needed.
	    aoi.info.properties = moi.props; // replace props
	}
	else if ( tc.equal(WithdrawOfferInfoHelper.type()) ) {
	    WithdrawOfferInfo woi = WithdrawOfferInfoHelper.extract(any);
	    AddOfferInfo aoi = (AddOfferInfo)
		allOffers_.remove(woi.id);
	    if ( aoi == null ) {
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
	    // The index entry is found through the removed record's service type.
	    removeOfferIndex(woi.id, aoi.info);
	}
	else if ( tc.equal(AddProxyInfoHelper.type()) ) {
	    AddProxyInfo api = AddProxyInfoHelper.extract(any);
	    allProxies_.put(api.id, api);
	    addProxyIndex(api.id, api.info);
	}
	else if ( tc.equal(WithdrawProxyInfoHelper.type()) ) {
	    WithdrawProxyInfo wpi = WithdrawProxyInfoHelper.extract(any);
	    AddProxyInfo api = (AddProxyInfo)
		allProxies_.remove(wpi.id);
	    if ( api == null ) {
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
	    removeProxyIndex(wpi.id, api.info);
	}
	else {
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
     * A snapshot needs no modify or withdraw records: modified properties live in each
     * AddOfferInfo and withdrawn entries are simply absent, so replaying NextIdInfo plus the add
     * records through execute rebuilds the current state.
     */
    protected void update()  throws IOException {

	Any any = orb_.create_any();

        NextIdInfo nii = new NextIdInfo(nextId_);
        NextIdInfoHelper.insert( any, nii );
        writeLog( any );
        
	// write offers to the log
	Enumeration e = allOffers_.keys();
	while ( e.hasMoreElements() ) {
	    String id = (String)e.nextElement();
	    AddOfferInfo aoi = (AddOfferInfo)allOffers_.get(id);

	    any = orb_.create_any();
	    AddOfferInfoHelper.insert( any, aoi );
	    writeLog( any );
	}

	// write proxies to the log
	e = allProxies_.keys();
	while ( e.hasMoreElements() ) {
	    String id = (String)e.nextElement();
	    AddProxyInfo api = (AddProxyInfo)allProxies_.get(id);

	    any = orb_.create_any();
	    AddProxyInfoHelper.insert( any, api );
	    writeLog( any );
	}
    }

    /**
     * Checks only the id's shape, not that it exists: "Printer~3~0" passes (separator at 7), "~3"
     * fails (at 0) and "abc" fails (-1).
     */
    public boolean validateOfferId(String offerId)
    {
	boolean result = false;

	if ( offerId != null ) {

	    // verify that the ID starts with a service type followed by the separator
	    int index = offerId.indexOf(ID_SEP);
	    
	    result = index > 0;


	}

	return result;
    }

    public boolean exists(String offerId)
    {
        return allOffers_.containsKey(offerId) ||
               allProxies_.containsKey(offerId);
    }

    public boolean isProxy(String offerId)
    {
        return allProxies_.containsKey(offerId);
    }

    public String create( 
		    long         timestamp, 
		    int          replica_id,
		    String       serviceType,
		    org.omg.CORBA.Object reference,
		    Property[] properties)
    {
        // With serviceType "Printer", nextId_ 12 and replica_id 2 this gives "Printer~12~2"; the
        // replica part keeps equal counters on different replicas from giving the same id.
        String id = serviceType + ID_SEP + nextId_ + ID_SEP + replica_id;
      
        OfferInfo info = new OfferInfo(reference, serviceType, properties);
        AddOfferInfo aoi = new AddOfferInfo(info, timestamp, replica_id, id);
        create_from_aoi(aoi);
        
        return id;
    }


    /**
     * Logs the new counter value then the offer before touching memory, then stores and indexes
     * the offer and advances the counter; the counter advances even when the AddOfferInfo carries
     * an id built elsewhere.
     */
    public void create_from_aoi( AddOfferInfo aoi )
    {
	if ( os_ != null ) {
	    Any any = orb_.create_any();

	    // nextId_+1 is the value the counter will hold when this call returns.
	    NextIdInfo nii = new NextIdInfo(nextId_+1);
	    NextIdInfoHelper.insert( any, nii );
	    
	    writeLog( any );	    

	    AddOfferInfoHelper.insert( any, aoi );      
	    
	    writeLog( any );	    

	    update_ = true;  // signal persistence will be needed
	}

	allOffers_.put(aoi.id, aoi);
	addOfferIndex(aoi.id, aoi.info);

	// increment for next time
        nextId_++;

    }

    public String createProxy( 
	     long    timestamp, 
	     int     replica_id,
	     Lookup target,
	     String serviceType,
	     Property[] properties,
	     boolean if_match_all,
	     String recipe,
	     Policy[] policies)
    {
	// Same id scheme and counter as create, so offer and proxy ids drawn on one replica never
	// share a counter value.
	String id = serviceType + ID_SEP + nextId_ + ID_SEP + replica_id;
      
	ProxyInfo info = new ProxyInfo(
	    serviceType, target, properties, if_match_all, recipe, policies);
	AddProxyInfo api = new AddProxyInfo(timestamp, replica_id, id, info);
	
	create_from_api(api);

	return id;
    }

    public void create_from_api( AddProxyInfo api )
    {
	if ( os_ != null ) {
	    Any any1 = orb_.create_any();

	    NextIdInfo nii = new NextIdInfo(nextId_+1);
	    NextIdInfoHelper.insert( any1, nii );
	    
	    writeLog( any1 );	    
	    
	    Any any2 = orb_.create_any();
	    AddProxyInfoHelper.insert( any2, api );      

	    writeLog( any2 );	    

	    update_ = true; // make sure we persist
	}

	allProxies_.put(api.id, api);
	addProxyIndex(api.id, api.info);

	// increment for next time
        nextId_++;
    }

    /**
     * An id not in allOffers_, including a proxy id, is ignored here, whereas replaying a withdraw
     * for it would throw; the withdraw is logged before memory changes.
     */
    public void remove(String offerId)
    {
	AddOfferInfo aoi = (AddOfferInfo)
	    allOffers_.get(offerId);

	if ( aoi != null ) {
	   
	    if ( os_ != null ) {
		Any any = orb_.create_any();
		WithdrawOfferInfo woi = new WithdrawOfferInfo(offerId);
		WithdrawOfferInfoHelper.insert( any, woi );
		
		writeLog( any );	    
		
		update_ = true; // make sure we persist
	    }


	    allOffers_.remove(offerId);
	    removeOfferIndex(offerId, aoi.info);
	}
    }

    public void removeProxy(String offerId)
    {
	AddProxyInfo api = (AddProxyInfo)
	    allProxies_.get(offerId);

	if ( api != null ) {

	    if ( os_ != null ) {
		Any any = orb_.create_any();
		
		WithdrawProxyInfo wpi = new WithdrawProxyInfo(offerId);
		WithdrawProxyInfoHelper.insert( any, wpi );
		
		writeLog( any );	    
		
		update_ = true; // make sure we persist
	    }
	    
	    allProxies_.remove(offerId);
	    removeProxyIndex(offerId, api.info);
	}
    }

    /**
     * Returns the stored OfferInfo itself, or null for unknown ids and proxy ids.
     */
    public OfferInfo describe(String offerId) 
    {
	AddOfferInfo aoi = (AddOfferInfo)
	    allOffers_.get(offerId);

	if ( aoi == null ) {
	    return null;
	}

	return aoi.info;
    }

    public ProxyInfo describeProxy(String offerId) 
    {
	AddProxyInfo api = (AddProxyInfo)
	    allProxies_.get(offerId);

	if ( api == null ) {
	    return null;
	}

	return api.info;
    }

    /**
     * Unknown ids are ignored; the whole property array is replaced, not merged.
     */
    public void modify(
		    long          timestamp,
		    int           replica_id,
		    String        offerId,
		    Property[] props)
    {
	AddOfferInfo aoi = (AddOfferInfo)
	    allOffers_.get(offerId);

	if ( aoi != null ) {

	    if ( os_ != null ) {
		Any any = orb_.create_any();
		ModifyOfferInfo moi = new ModifyOfferInfo(timestamp, replica_id, 
							  offerId, props);
		ModifyOfferInfoHelper.insert( any, moi );
		
		writeLog( any );	    
		
		update_ = true;  // signal persistence will be needed
	    }


	    aoi.timestamp   = timestamp;
	    aoi.replica_id  = replica_id;
	    aoi.info.properties = props; // replace properties
	}	
    }

    /**
     * Returns the live per-type table, null when no offer of that type was ever indexed.
     */
    public Hashtable getOffers(
	java.lang.String serviceType)
    {
	Hashtable table = (Hashtable)
	    offerTables_.get(serviceType);
	return table;
    }

    /**
     * Null for a type never indexed, but an empty array once all its offers are withdrawn, because
     * emptied tables are kept.
     */
    public String[] getOfferIds(
	java.lang.String serviceType)
    {
	String[] result = null;

	Hashtable h = (Hashtable)
	    offerTables_.get(serviceType);

	if ( h != null ) {
	    Enumeration e = h.keys();
	    result = new String[h.size()];
	    int i = 0;
	    while ( e.hasMoreElements() ) {
		result[i++] = (String)e.nextElement();
	    }
	}

	return result;
    }

    public Hashtable getProxyOffers(
	java.lang.String serviceType)
    {
	Hashtable table = (Hashtable)
	    proxyTables_.get(serviceType);
	return table;	
    }

    public String[] getProxyOfferIds(
	java.lang.String serviceType)
    {
	String[] result = null;
	
	Hashtable h = (Hashtable)
	    proxyTables_.get(serviceType);

	if ( h != null ) {
	    Enumeration e = h.keys();
	    result = new String[h.size()];
	    int i = 0;
	    while ( e.hasMoreElements() ) {
		result[i++] = (String)e.nextElement();
	    }
	}
	
	return result;
    }

    /**
     * Returns the text before the first separator: "Printer~12~2" gives "Printer"; null when the
     * separator is absent or leading.
     */
    public String whichService(String offerId)
    {
	String result = null;

	int index = offerId.indexOf(ID_SEP);
	
	if ( index > 0 ) {
	    result = offerId.substring(0, index);
	}

	return result;
    }

    /**
     * Creates the per-type table on first use for that type.
     */
    private void addOfferIndex(java.lang.String id, 
			       org.omg.CosTrading.RegisterPackage.OfferInfo info)
    {

	// Update leaf node (offer)

	// ... get hash table for the offer's service type
	Hashtable h = (Hashtable)
	    offerTables_.get(info.type);

	// ... allocate leaf node table if necessary
	if ( h == null ) {

	    h = new Hashtable(131); // to hold offers

	    offerTables_.put(info.type, h);
	}
	
	// now insert the offer
        h.put(id, info);
	
    }

    /**
     * Expects the type's table to exist because the offer was indexed under it; an emptied table
     * stays in offerTables_.
     */
    private void removeOfferIndex(java.lang.String id, 
				  org.omg.CosTrading.RegisterPackage.OfferInfo info)
    {

	// Update leaf node (offer)

	// ... get hash table for the offer's service type
	Hashtable h = (Hashtable)
	    offerTables_.get(info.type);
	
	h.remove(id); // remove offer

    }

    private void addProxyIndex(java.lang.String id, 
			       org.omg.CosTrading.ProxyPackage.ProxyInfo info)
    {

	// Update leaf node (proxy)

	// ... get hash table for the proxy's service type
	Hashtable h = (Hashtable)
	    proxyTables_.get(info.type);

	// ... allocate leaf node table if necessary
	if ( h == null ) {

	    h = new Hashtable(131); // to hold proxies

	    proxyTables_.put(info.type, h);
	}
	
	// now insert the proxy
        h.put(id, info);
    }

    private void removeProxyIndex(java.lang.String id, 
			       org.omg.CosTrading.ProxyPackage.ProxyInfo info)
    {

	// Update leaf node (proxy)

	// ... get hash table for the proxy's service type
	Hashtable h = (Hashtable)
	    proxyTables_.get(info.type);
	
	h.remove(id); // remove proxy

    }
        
    public AddOfferInfo get_aoi(String id) 
    {
        return (AddOfferInfo)allOffers_.get(id);
    } 

    public AddProxyInfo get_api(String id) 
    {
        return (AddProxyInfo)allProxies_.get(id);
    } 




}
