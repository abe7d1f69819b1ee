package com.gallerel.tp;

import com.gallerel.common.util.Debug;
import com.gallerel.common.util.XmlHelper;
import com.gallerel.system.TradingPartnerID;

import java.sql.SQLException;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

public class TradingPartnerManager {
	static TradingPartnerManager _instance;
	TPStorage _storage;

	private static final boolean
		_debug = Debug.getSysDebugValue ("com.gallerel.tp.TradingPartner");


	public final static String FINDALL_NAME = "name";

	public final static String FINDALL_DESC = "desc";

	public final static String FINDALL_SEQNUM = "seqnum";

	public final static String FINDALL_DEFAULTID = "id";

	/**
	 * Any global id that starts with this prefix marks a pseudo partner built from a name pair by
	 * persistNewPseudoTP.
	 */
	static String PSEUDO_GLOBAL_ID_PREFIX = "$XDI__";



	/** Create one record in the TP Table with the name 'SERVER' for XDI Router.
	 *  This trading partner is not used otherwise, but is included for future use.
	 */
	public static void initializeForInstall()
	{
		if (isNameUsed ("SERVER") == false) {
			createNewInstance ("SERVER",
					   "").create();
		}
	}


	public static TradingPartnerManager getInstance()

	{
		// Locks on the class object, which is resolved lazily by name, so that only one manager is
		// ever created even under concurrent first calls.
		synchronized (tradingPartnerManagerClass == null
				? (tradingPartnerManagerClass =
					classForName ("com.gallerel.tp.TradingPartnerManager"))
				: tradingPartnerManagerClass) {
			// setInstance can replace this value at any time, and nothing here guards that swap.
			if (_instance == null) {
					_instance = new TradingPartnerManager();
				}
		}

		return _instance;
	}

	protected TPStorage getStorage()
	{
		// Storage is created on first use, under the instance lock, so that two threads cannot
		// each create one.
		synchronized (this) {
			if (_storage == null) {
			setStorage (new TPStorage());
			}
		}

		return _storage;
	}

	void setStorage(TPStorage storage)
	{
		_storage = storage;
	}




	/** Find a TradingPartner by name.
	*  @param tpName the name of the TradingPartner to find.
	*  @return the found TradingPartner object.
	*/
	public static TradingPartner findByName(String tpName)
	{
		TradingPartner result =
			getInstance().queryByName(tpName);

		return result;
	}


	public static TradingPartner findBySequenceNumber(TradingPartnerID tpid)
	{
		TradingPartner result =
			findBySequenceNumber (tpid.getInternalID());

		return result;
	}


	public static TradingPartner findBySequenceNumber(long tpSequenceNumber)
	{
		TradingPartner result =
			getInstance().queryBySequenceNumber(tpSequenceNumber);

		return result;
	}


	public static TradingPartner findByGlobalId(String tpGlobalID)
	{
		TradingPartner result =
			findByGlobalId ("DEFAULT",
						tpGlobalID);

		return result;
	}


	public static TradingPartner findByGlobalId(String idScheme,
						    String idValue)
	{
		TradingPartner result = null;

		try{
			result =
				getInstance().queryByGlobalId (idScheme,
							       idValue);
		}catch(Exception sqle){
			if (_debug) Debug.printStackTrace(sqle);
			throw new com.gallerel.tp.TPException(sqle);
		}

		return result;
	}


	public static TradingPartner findByGlobalId(PartnerID pid)
	{
		TradingPartner result =
			findByGlobalId (pid.getIDScheme(), pid.getID());

		return result;
	}





	/** Return a Java Collection of HashMaps reflecting all the records in the
	 *  TP Table. Each record in the TP Table is accessed by the record's unique
	 *  sequence number, which is returned from findAll() in each record's
	 *  HashMap. Each HashMap has the different fields from the TP Table accessed
	 *  by specific keys.
	 *
	 *  @returns a Collection of HashMaps representing the records in the TP Table
	 *
	 *  @see #FINDALL_SEQNUM
	 *  @see #FINDALL_NAME
	 *  @see #FINDALL_DESC
	*/
	public static Collection findAll()
	{
		Collection result = null;

		try{
			result = getInstance().getStorage().findAll();
		}catch(SQLException sqle){
			if (_debug) Debug.printStackTrace(sqle);
			throw new com.gallerel.tp.TPException(sqle.getMessage());
		}

		return result;
	}

	/** Find all names of trading partners in the system.
	*  @return a vector of names of TradingPartner s found
	*/
	public static Collection findAllNames()
	{
		Vector result = new Vector();
		Collection tmp = null;

		tmp = findAll();

		Iterator iter = tmp.iterator();
		while(iter.hasNext()) {
			HashMap map = (HashMap) iter.next();
			result.addElement(map.get( FINDALL_NAME));
		}

		return result;
	}


	/** Check to see whether a trading partner exists with a given name.
	 *  @param name checks all names of TPs to see if name has been used.
	 *  @return a boolean value whether name is already used by an existing TP.
	 */
	public static boolean isNameUsed(String name)
	{
		// The name is trimmed but its case is left alone, so this check is case-sensitive, unlike
		// newTPExistsInStorage.
		boolean result = findAllNames().contains(name.trim());

		return result;
	}


	/** Check to see whether a trading partner exists with a global id.
	 *  @param idToValidate checks all global/default ids of TPs to see if id has been used.
	 *  @return a boolean value whether the global/default id is already used by an existing TP.
	 */
	public static boolean isIDUsed(String idScheme,
				       String idToValidate)
		throws java.sql.SQLException
	{
		boolean result =
			(! isIDAvailableFor (idScheme,
				     idToValidate,
				     null));

		return result;
	}


	/** Check to see whether a trading partner exists with a global id.
	 *  @param idToValidate checks all global/default ids of TPs to see if id has been used.
	 *  @param aTP checks if the given TP is the one that this global/default id maps to.
	 *  @return a boolean value whether the global/default id is available to aTP.
	 */
	public static boolean isIDAvailableFor(String idScheme,
					       String idToValidate,
					       TradingPartner aTP)
	{
		boolean result = true;

		try {
			TradingPartner queryResult =
				getInstance().getStorage().findByGlobalId (idScheme,
							 idToValidate);
			if (queryResult == null) {
			        result = true;
			} else {
			        if (aTP == null) {
				        result = false;
				} else {
				        result =
						queryResult.isSameReferenceAs (aTP);
				}
			}
		}
		catch (TPException tpe) {
			result = true;
		}
		catch (java.sql.SQLException sqle) {
			result = false;
			Debug.printStackTrace(sqle);
		}

		return result;
	}


	/** Create a new TradingPartner instance without persisting.
	 *  @param name the name of the TP.
	 *  @return a TradingPartner object representing the new TP
	 */
	protected static TradingPartner
		createNewInstance(String name,
				  String globalId)
	{
		TradingPartner tp = new TradingPartner(name, globalId);

		// The cache is checked first and storage second; either one holding the name or the
		// DEFAULT id makes the new partner a duplicate.
		if (getInstance().newTPExistsInCache(tp)) {

			throw new com.gallerel.tp.TPException(tp + " already exists");
		} else {

			if (getInstance().newTPExistsInStorage(tp) == false) {

			        //The new TP is neither in the cache nor in the DB.
				tp.setState(TPState.NEW);

				//Signals to the TP that the processingBPs field should be
				// filled with a skeleton AllBPMaps object.
				tp.initializeSkeletonBP();

			} else {
			        //The new TP is in the DB, but not the cache.
			        throw new com.gallerel.tp.TPException(tp
						    + " already exists");
			}
		}

		return tp;
	}



	/** Create a new TP instance without persisting.
	 *  @param name the name of the TP
	 *  @param globalId the global id of the new TP
	 *  @return a TradingPartner object representing the new TP
	 */
	public static TradingPartner
		newInstance(String name,
			    String globalId)
	{
		//verify that the name is OK
		String nameError =
			com.gallerel.tp.TradingPartner.isNameValid (name, false);
		if (nameError != null) {
			throw new IllegalArgumentException(nameError);
		}

		//verify that the globalId is OK
		String idError =
			com.gallerel.tp.TradingPartner.isGlobalIdentifierValid (globalId,
					false);
		if (idError != null) {
			throw new IllegalArgumentException(idError);
		}

		//try creating the new TP instance
		TradingPartner tp =
			createNewInstance (name, globalId);

		return tp;
	}

	protected static String createPseudoGlobalId(String tpName)
	{
		return PSEUDO_GLOBAL_ID_PREFIX + tpName;
	}


	protected static boolean isPseudoGlobalId(String globalId)
	{
		return globalId.startsWith (PSEUDO_GLOBAL_ID_PREFIX);
	}


	protected static TradingPartner
		persistNewPseudoTP(String TP1Name,
				   String TP2Name)
	{
		//Use the names to make a pseudo Trading Partner name.
		String name = TPUtil.makePair (TP1Name, TP2Name);
		String nameError =
			com.gallerel.tp.TradingPartner.isNameValid (name, true);
		if (nameError != null) {
			throw new IllegalArgumentException(nameError);
		}

		//Make a globalId for this pseudo TP.
		String globalId = createPseudoGlobalId (name);
		String idError =
			com.gallerel.tp.TradingPartner.isGlobalIdentifierValid (globalId,
					true);
		if (idError != null) {
			throw new IllegalArgumentException(idError);
		}

		//Create a pseudo TP
		TradingPartner tp =
			createNewInstance (name, globalId);

		//Make the TP persistent.
		tp.create();

		return tp;
	}


	static String verifyName(String tpName)
	{
		String nameError =
			com.gallerel.tp.TradingPartner.isNameValid (tpName,
					false);
		if (nameError != null) {
			throw new IllegalArgumentException(nameError);
		}
		// The name is standardized before lookup. Each name gets its own pair record, since pseudo
		// names are built from these returned values.
		tpName = TradingPartner.standardizeName (tpName);
		//if tpName is not valid, throws a TPException
		findByName (tpName);

		return tpName;
	}



	public static void associateTPs(String TP1Name,
					String TP2Name)
	{
		TP1Name = verifyName (TP1Name);
		TP2Name = verifyName (TP2Name);

		// Two pairs are persisted one after the other. If the second fails, the first stays
		// stored.
		persistNewPseudoTP (TP1Name, TP2Name);
		persistNewPseudoTP (TP2Name, TP1Name);
	}




	protected static void removePseudoTP(String TP1Name,
					     String TP2Name)
	{
		String pseudoName = TPUtil.makePair (TP1Name, TP2Name);
		TradingPartner pseudoTP =
			findByName (pseudoName);

		TradingPartner writableTP = pseudoTP.getWritableCopy();
		writableTP.delete();
	}




	public static void disassociateTPs(String TP1Name, String TP2Name)
	{
		TP1Name = verifyName (TP1Name);
		TP2Name = verifyName (TP2Name);

		// Both directions are removed in the same order as they were created.
		removePseudoTP (TP1Name, TP2Name);
		removePseudoTP (TP2Name, TP1Name);
	}



	protected static TradingPartner
		createDummyInstance(TradingPartnerID tpId,
				    String globalId,
				    String name,
				    String orgType,
				    String[] address)
	{
	    TradingPartner tp =
			new TradingPartner (tpId,
					    globalId,
					    name,
					    orgType,
					    address);

		// A dummy partner is only marked DUMMY. Nothing here checks the cache or stores it.
		return tp.setState (TPState.DUMMY);
	}


	public static TradingPartner createDummyInstance(String globalId,
							 String name)
	{
		return createDummyInstance ((TradingPartnerID) null,
						globalId,
						name,
						(String) null,
						(String[]) null);
	}


	// Creates a TP with a ID, Partner name and one address

	public static TradingPartner createDummyInstance(String globalId,
							 String name,
							 String address)
	{
		String[] addresses = { address };
		String orgType = null;

		return createDummyInstance ((TradingPartnerID) null,
						globalId,
						name,
						orgType,
						addresses);
	}


	// Creates a TP with a tpID, ID, Partner name and one address

	public static TradingPartner
		createDummyInstance(com.gallerel.system.TradingPartnerID tpid,
				    String globalId,
				    String name,
				    String address)
	{
		String orgType = null;
		String[] addresses = { address };

		return createDummyInstance (tpid,
						globalId,
						name,
						orgType,
						addresses);
	}


	/** Create a dummy TP instance from an XML structure.

	@param element a DOM tree describing a TP in the format from
	a TP DTD element.  Must be fully resolved with respect to
	references.

	@return a dummy TradingPartner object based on the provided
	information.

	@see #createDummyInstance(String g, String n)
        */
	public static TradingPartner createDummyInstance(org.w3c.dom.Element element)
	{
	    org.w3c.dom.Element child =
		XmlHelper.getElementByTagName(element,
					      "GlobalBusinessIdentifier");

	    String globalId = XmlHelper.getElementValue(child);

	    child =
		XmlHelper.getElementByTagName(element,
					      "PartnerName");

	    String name = XmlHelper.getElementValue(child);

	    TradingPartner result =
		createDummyInstance(globalId, name);
	    return result;
	}



	/** Notify the manager that a TP has changed in a way
	    that may affect its usability.  This method primarily exists
	    as a point where the cache may be thrown out when this occurs,
	    but there may also be other reasons to let the manager know
	    that trading partners have changed.

	    @see com.gallerel.tp.TPCache
	 */
	public static void notifyTPChange()
	{
	    getInstance().handleTPChange();
	}



	protected static void setInstance(TradingPartnerManager tpm)
	{
	    _instance = tpm;
	}



	TradingPartnerManager()
	{
		_cache = new TPCache();
	}

	// Private --------------------------------------------------------------

	// Instance Variable

	private com.gallerel.tp.TPCache _cache;

	private TPCache cache()
	{
	    return _cache;
	}


	protected TPCache getCache()
	{
		return _cache;
	}



	private void assertNotNull(Object x, String fieldName)
	{
		if (x == null) {
			throw new IllegalArgumentException("Null Parameter Passed: " +
													 fieldName);
	}
	}


	/** Set up what needs to happen when the manager
	    is notified that a TP has changed.  For now, we chuck out
	    the existing cache.

	    @see com.gallerel.tp.TradingPartnerManager.notifyTPChange()
	 */
	private void handleTPChange()
	{
	    // Dropping the whole cache forces later lookups to read from storage again.
	    cache().clear();
	}



	private boolean newTPExistsInStorage(TradingPartner tp) {
		boolean found = false;
		String newName = tp.getName();
		String newDefaultId = tp.getGlobalIdentifier();

		Collection c = findAll();
		Iterator iter = c.iterator();

		while (!found && iter.hasNext()) {
			String existingName;
			String existingDefaultId;
			HashMap map = (HashMap) iter.next();
			existingName =
				(String) map.get (FINDALL_NAME);
			existingDefaultId =
				(String) map.get (FINDALL_DEFAULTID);

			// The comparison ignores case, so "Acme" clashes with "ACME". A row with a null name
			// or id never matches on that field.
			found = newName.equalsIgnoreCase (existingName) ||
				newDefaultId.equalsIgnoreCase (existingDefaultId);
		}

		return found;
	}



	//Checks the cache for new TPs
	private boolean newTPExistsInCache(TradingPartner tp) {
		String nameToCheck = tp.getName();
		PartnerID idToCheck =
			(tp.getID ("DEFAULT")).getPartnerID();

		//Returns true if the new TP's name or default global ID
		// is already in the cache.
		boolean result =
			cache().cacheByName().containsKey(nameToCheck) ||
			cache().cacheByGlobalId().containsKey (idToCheck);

		return result;
	}


	/** Signals the Manager to add the new TP to the storage.
	 *
	 *  @param tp the new TP instance
	 *  @return the persisted TradingPartner object
	 */
	TradingPartner create(TradingPartner tp)
	{
		//persist the TP
		try{
			// The partner is cached and marked PERSISTED only after the insert succeeds, so a
			// failed insert leaves the cache unchanged.
			getStorage().insert(tp);
		}catch(Exception sqle){
			if (_debug) Debug.printStackTrace(sqle);
			throw new com.gallerel.tp.TPException(sqle);
		}

		//if the persist was successful, set TP state
		tp.setState(TPState.PERSISTED);

		//add the TP to the cache
		cache().add(tp);

		return tp;
	}


	/** Returns a locked copy of the TP.
	 *
	 *  @return a locked copy of the TP
	 */
	TradingPartner checkout(TradingPartner tp)
	{
		//checkout a copy of the TP
		TradingPartner result = null;
		try{
			// The caller edits the clone, never the shared cached object. The clone stays LOCKED
			// until it is checked in or released.
			result = (TradingPartner) tp.clone();
		}catch(Exception sqle){
			if (_debug) Debug.printStackTrace(sqle);
			throw new com.gallerel.tp.TPException(sqle);
		}

		//set TP state to LOCKED
		result.setState(TPState.LOCKED);

		return result;
	}


	/** Signals the Manager to release a TP from having the cache lock set.
	 *
	 *  @return a read-only version of the TP
	 */
	TradingPartner undoCheckout(TradingPartner tp)
	{
		//set TP state to PERSISTED
		tp.setState(TPState.PERSISTED);

		return tp;
	}


	/** Signals the Manager to release a TP from having the cache lock set.
	 *
	 *  @return a read-only version of the TP
	 */
	TradingPartner removeCheckout(TradingPartner tp)
	{
		//set TP state to PERSISTED
		tp.setState(TPState.PERSISTED);

		return tp;
	}


	/** Signals the Manager to change a TP in the storage.
	 *  This occurs when the TP already exists in the store.
	 *
	 *  @return the updated TP
	 */
	TradingPartner updateAndCheckin(TradingPartner tp)
	{
		//udpate the change in storage
		try{
			// Storage is written before the cache, so the cache only ever holds what was stored.
			getStorage().update(tp);
		}catch(Exception sqle){
			if (_debug) Debug.printStackTrace(sqle);
			throw new com.gallerel.tp.TPException(sqle);
		}

		//get the unmodifiable TP that is in the cache
		TradingPartner oldTP =
			cache().getBySequenceNumber (tp.getIdentifier());

		//update the TP in the cache
		tp.setState(TPState.PERSISTED);
		// The new object replaces the cached one. The old one is then marked REMOVED so that it
		// stops notifying its listeners.
		cache().add(tp);

		//from this point on, the old TP will behave as a removed TP
		//this prevents notifying old listeners
		if ( oldTP != null){
			oldTP.setState(TPState.REMOVED);
		}

		return tp;
	}


	TradingPartner delete(TradingPartner tp)
	{
		//delete the TP in storage
		try{
			getStorage().delete(tp);
		}catch(Exception sqle){
			if (_debug) Debug.printStackTrace(sqle);
			throw new com.gallerel.tp.TPException(sqle);
		}

		//get the TP that is in the cache
		TradingPartner oldTP =
			cache().getBySequenceNumber (tp.getIdentifier());

		//delete the TP from the cache
		tp.setState(TPState.REMOVED);
		cache().remove(tp);

		//from this point on, the old TP will behave as a removed TP
		//this prevents notifying old listeners
		if ( oldTP != null){
			oldTP.setState(TPState.REMOVED);
		}

		return tp;
	}


	/** Find the name of a TP with a given GlobalIdentifier.
	 *  @param globalId the GlobalIdentifier to search on.
	 *  @return the name of the TP that has the given globalId.
	 */
        String findNameByGlobalId(String globalId)
	{
		//get the TradingPartner
		TradingPartner tp =
			queryByGlobalId ("DEFAULT",
					 globalId);


		//return if there is one
		if (tp != null) {
			return tp.getName();
		}else {
			return null;
		}

	}



	/** Find the org type of a TP with a given GlobalIdentifier.
	 *  Always returns null.
	 *  @param globalId the GlobalIdentifier to search on.
	 *  @return null
	 */
	private String findOrgTypeByGlobalId(String globalId) {

		return null;
	}


	// Protected ------------------------------------------------------------


	protected TradingPartner
		queryByGlobalId(String idScheme,
				String idValue)
	{
		assertNotNull(idValue, "GID");

		// Ids are upper-cased before the cache and storage lookups, so callers can pass any case.
		idValue = idValue.toUpperCase();

		TradingPartner result =
			cache().getByGlobalId (idScheme, idValue);

		if (result == null) {
			try{
			    TradingPartner tp =
				    getStorage().findByGlobalId (idScheme,
								 idValue);
				// Assumes storage returns a partner rather than null when nothing matches.
				// addIfNew returns the cached instance if another thread added one first.
				tp.setState(TPState.PERSISTED);
				result = cache().addIfNew (tp);
			}catch(SQLException sqle){
				if (_debug) Debug.printStackTrace(sqle);
				throw new com.gallerel.tp.TPException(sqle.getMessage());
			}
		}

        return result;
    }




    /**
	  * @param tpIdCode TradingPartnerID stored as a long
	  */

	protected TradingPartner
		queryBySequenceNumber(long tpIdCode)
	{
		TradingPartnerID tpId = new TradingPartnerID(tpIdCode);
		TradingPartner result =
			cache().getBySequenceNumber(tpId);

		if (result == null) {
			try{
				TradingPartner tp =
					getStorage().findBySequenceNumber(tpIdCode);
				tp.setState(TPState.PERSISTED);
				result = cache().addIfNew(tp);
			}catch(SQLException sqle){
				if (_debug) Debug.printStackTrace(sqle);
				throw new com.gallerel.tp.TPException(sqle.getMessage());
			}

		};

		return result;
	}




	protected TradingPartner
		queryByName(String name)
	{
		assertNotNull(name, "Name");

		// Names are looked up in upper case, matching how the cache and storage are keyed here.
		name = name.toUpperCase();

		TradingPartner result = cache().getByName(name);

		if (result == null) {
			try{
				TradingPartner tp = getStorage().queryByName(name);
				tp.setState(TPState.PERSISTED);
				result = cache().addIfNew(tp);
			}catch(SQLException sqle){
				if (_debug) Debug.printStackTrace(sqle);
				throw new com.gallerel.tp.TPException(sqle.getMessage());
			}

		}
		return result;
	}




static Class tradingPartnerManagerClass;

static Class classForName (String className)
 {
 try {
   return Class.forName( className );
   }
 catch(ClassNotFoundException ex)
   { throw new NoClassDefFoundError( ex.getMessage() ); }

 }

}
