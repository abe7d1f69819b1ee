package com.gallerel.tp;

import com.gallerel.common.util.Debug;
import com.gallerel.system.RosePartner;
import com.gallerel.system.TradingPartnerID;

import java.io.PrintWriter;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;

/**
 * A business entity that is a participant in a system with B2B
 * integration. A trading partner is assigned an internal identification
 * number, which is used by the system to identify the trading partner
 * within that system.
 *
 * <p>All data items that constitute the data model for a trading
 * partner are stored in this class and it does not depend on any
 * specific persistent representation.
 *
 * <p>Access to the data is checked against the current lifecycle
 * state of the object (see {@link TPState}).
 *
 * @see com.gallerel.tp.TPException
 */
public class TradingPartner implements Cloneable {
  /**
   * Read once at class load from the system debug setting for this class.
   */
  static final private boolean _debug = Debug.getSysDebugValue("com.gallerel.tp.TradingPartner"); //$NON-NLS-1$

  /** Used when object has only transient sequence number. */
  static final public TradingPartnerID transientSequenceNumber = new TradingPartnerID(0L);

  /**
   * The fixed sequence number assigned to the server trading partner.
   */
  static final public TradingPartnerID SERVER_SEQ_NUM = new TradingPartnerID(1L);

  /**
   * Special trading partner name used to designate server
   */
  static final public String SERVER_TP_NAME = "SERVER";

  /**
   * Sequence number indicating that the DEFAULT ID is to be used.
   */
  static final long FALLBACK_ID_SEQUENCE_NUMBER = -2L;
  
  /**
   * Date filed when no date is informed at creation time.
   */
  static final java.sql.Date DUMMY_DATE = new java.sql.Date(0);
  /**
   * User name filed when no user name is informed for tracking purpose.
   */
  static final String DEFAULT_USER = "admin";


  /**
   * Return the server trading partner from storage.
   * @return the server trading partner
   */
   public static TradingPartner getSERVER() {
    TradingPartner result = TradingPartnerManager.findByName(SERVER_TP_NAME);
    return result;
  }


  /**
   * Tell whether a given trading partner name is valid.
   *
   * @param argTPName the candidate being tested
   * @param argCheckInternalTP flag indicates that we're checking an internal name
   * @return null if no problem, otherwise returns a succinct message saying how the candidate is invalid
   */
  static public String isNameValid (String argTPName, boolean argCheckInternalTP) {
    String result = null;
    final char URL_CHAR = ':';  // not allowed in a name
    // Checks run in order, so only the first problem is reported. A blank name gives "is empty"
    // before any character test.
    if (argTPName == null) {
      result = "is null";
    } else if (argTPName.trim().equals("")) {
      result = "is empty";
    } else if (argTPName.indexOf(URL_CHAR) != -1) {
      result = "contains invalid char '" + URL_CHAR + "'";
    } else if (TPUtil.isPair(argTPName) && !argCheckInternalTP) {
      result = "contains invalid character '$'";
    } else if (!TPUtil.isPair(argTPName) && argCheckInternalTP) {
      result = "does not contain special character '$'";
    }
    return result;
  }

  /**
   * Tell whether a given global partner identifier (GPI, for short) is
   * valid.
   *
   * @param argGlobalId the candidate being tested
   * @param argCheckPseudoId flag indicates that we're checking a pseudo GPI
   * @return null if no problem, otherwise returns a succinct message saying how the candidate is invalid
   */
  static public String isGlobalIdentifierValid (String argGlobalId, boolean argCheckPseudoId) {
    String result = null;
    if (argGlobalId == null) {
      result = "is null";
    } else if (argGlobalId.equals("")) {
      result = "is empty";
    } else if (TradingPartnerManager.isPseudoGlobalId(argGlobalId) && !argCheckPseudoId) {
      result = "starts with special prefix '" + TradingPartnerManager.PSEUDO_GLOBAL_ID_PREFIX + "'";
    } else if (!TradingPartnerManager.isPseudoGlobalId(argGlobalId) && argCheckPseudoId) {
      result = "does not start with special prefix '" + TradingPartnerManager.PSEUDO_GLOBAL_ID_PREFIX + "'";
    }
    return result;
  }


  static private boolean equalsOrBothNull (Object arg1, Object arg2) {
    boolean result = TPDataItem.equalsOrBothNull(arg1, arg2);
    return result;
  }
  
  /**
   * Standard way to capitalize names in this system
   */
  static String standardizeName(String argName) {
    // Throws NullPointerException on null. setNameTrimmed guards against this for names; for
    // example, " acme " becomes "ACME".
    return argName.trim().toUpperCase();
  }

  /**
   * @return a new set containing only the elements contained in both argument collections
   */
  static Collection intersection (Collection arg1, Collection arg2) {
    // Result is a HashSet, so duplicates in arg1 collapse and order is not kept. Membership uses
    // arg2.contains, so its cost depends on arg2's type.
    HashSet result = new HashSet();
    Iterator itr = arg1.iterator();
    while (itr.hasNext()) {
      Object candidate = itr.next();
      if (arg2.contains(candidate)) {
        result.add(candidate);
      }
    }
    return result;
  }


  private TradingPartnerID _tpIdentifier;
  private String _orgType;
  private String _name;
  private String[] _addresses;
  private String _description;
  private String _erp;
  private String _spreadsheet;
  private boolean _enabled;
  private java.sql.Date _creationDate;
  private String _createdBy;
  private java.sql.Date _lastUpdateDate;
  private String _lastUpdatedBy;
  private String _status;
  private java.sql.Date _statusDate;

  private String _contactName;
  private String _contactPhone;
  private String _contactFax;
  private String _contactEmail;

  private String _parentVendorName;
  private String _parentVendorID;
  private String _shipToAddress;
  private String _billToAddress;
  private long _numSites;

  private String _b2bSoftware;
  private String _msgBroker;
  private String _middleware;
  private String _database;
  private String _appServer;
  private String _legacySystem;
  private String _browser;

  private TPState _state;
  private HashMap _ids;
  private HashMap _bps;
  private TPBusinessProtocol _skeletonBP;

  /**
   * Create an empty instance.
   */
  TradingPartner () {
    // perform partial initialization needed...
    _orgType = "";
    _description = "";
    _erp = "";
    _spreadsheet = "";
    _creationDate = DUMMY_DATE;
    _createdBy = DEFAULT_USER;
    _lastUpdateDate = DUMMY_DATE;
    _lastUpdatedBy = DEFAULT_USER;
    _status = "";
    _contactName = "";
    _contactPhone = "";
    _contactFax = "";
    _contactEmail = "";
    _parentVendorName = "";
    _parentVendorID = "";
    _shipToAddress = "";
    _billToAddress = "";
    // One site is the default before any value is set.
    _numSites = 1;
    _b2bSoftware = "";
    _msgBroker = "";
    _middleware = "";
    _database = "";
    _appServer = "";
    _legacySystem = "";
    _browser = "";

    _ids = new HashMap();
    _bps = new HashMap();
    // then perform generic initialization
    _state = TPState.UNKNOWN;
  }

  /**
   * Create an empty instance in the given state.
   */
  TradingPartner (TPState argState) {
    this();
    // this() sets UNKNOWN first; it is replaced here.
    _state = argState;
  }


  /**
   * Create a mostly initialized TP from a Rose object.
   */
  public TradingPartner (RosePartner rosePartner) {
    this();
    setDefaultId(rosePartner.getGlobalBusinessIdentifier(), false);
    setNameTrimmed(rosePartner.getName());
    _orgType = TPStorage.translateNull(rosePartner.getGlobalPartnerClassificationCode());
    // if at this point we don't have a name, look it up by the global identifier
    if (_name == null || _name.length() == 0) {
        TradingPartnerManager tpMgr = TradingPartnerManager.getInstance();
        _name = tpMgr.findNameByGlobalId(rosePartner.getGlobalBusinessIdentifier());
    }
  }

  /**
   * Creates a new instance with the given internal identifier, global identifier, name, organization type and addresses.
   */
  TradingPartner(TradingPartnerID argInternalId, String argGlobalId, String argName, String argOrgType, String[] argAddresses) {
    this();

    _tpIdentifier = argInternalId;
    _orgType = TPStorage.translateNull(argOrgType);
    _addresses = argAddresses;
    setNameTrimmed(argName);
    // Name is set before the DEFAULT ID, and the GPI check is skipped, so this constructor accepts
    // empty or pseudo global IDs.
    setDefaultId(argGlobalId, true);
  }

  /**
   * Creates a new instance with specified name and given GlobalIdentifier.  The internal identifier is the transient sequence number.
   */
  TradingPartner(String argName, String argGlobalId) {
    this(
      transientSequenceNumber,  // internal identifier
      argGlobalId,        // global identifier
      argName,
      "",                 // organization type
      null);              // addresses
  }

  /**
   * Sets up the Skeleton BP
   */
  void initializeSkeletonBP () {
    // Every supported transport gets an empty-valued entry, so the skeleton covers all protocols
    // from the start.
    _skeletonBP = new TPBusinessProtocol(this);
    for (Iterator itr = TPTransport.supportedProtocols().iterator(); itr.hasNext();) {
      String tportSchemaName = (String) itr.next();
      _skeletonBP.createTransport(tportSchemaName, "");
    }
  }


  /**
   * Copy data from the given candidate into this object.  This excludes the identifier and name data.
   */
  void copyFrom (TradingPartner candidate) {
    // Clear out the old IDs and BPs
    _ids = new HashMap();
    // The ID map is replaced before copying, so schemes that exist only in this object are
    // dropped, not merged. Each entry is cloned for this owner instead of shared, so later changes
    // to one partner's IDs leave the other's alone.
    for (Iterator itr = candidate.ids().values().iterator(); itr.hasNext();) {
      TPIdentification candidateTPID = (TPIdentification) itr.next();
      this.addID(candidateTPID.cloneFor(this));
    }
    _bps = new HashMap();
    for (Iterator itr = candidate.bps().values().iterator(); itr.hasNext();) {
      TPBusinessProtocol candidateTPBP = (TPBusinessProtocol) itr.next();
      this.addBP(candidateTPBP.cloneFor(this));
    }

    // Now do scalars
    this._skeletonBP = candidate.getSkeletonBusinessProtocol().cloneFor(this);
    this.setOrganizationType(candidate.getOrganizationType());
    this.setDescription(candidate.getDescription());
    this.setErp(candidate.getErp());
    this.setSpreadsheet(candidate.getSpreadsheet());
    this.setEnabled(candidate.getEnabled());
    this.setCreationDate(candidate.getCreationDate());
    this.setCreatedBy(candidate.getCreatedBy());
    this.setLastUpdateDate(candidate.getLastUpdateDate());
    this.setLastUpdatedBy(candidate.getLastUpdatedBy());
    this.setStatus(candidate.getStatus());
    this.setStatusDate(candidate.getStatusDate());
    this.setContactName(candidate.getContactName());
    this.setContactPhone(candidate.getContactPhone());
    this.setContactFax(candidate.getContactFax());
    this.setContactEmail(candidate.getContactEmail());
    this.setParentVendorName(candidate.getParentVendorName());
    this.setParentVendorID(candidate.getParentVendorID());
    this.setShipToAddress(candidate.getShipToAddress());
    this.setBillToAddress(candidate.getBillToAddress());
    this.setNumSites(candidate.getNumSites());
    this.setB2bSoftware(candidate.getB2bSoftware());
    this.setMsgBroker(candidate.getMsgBroker());
    this.setMiddleware(candidate.getMiddleware());
    this.setDatabase(candidate.getDatabase());
    this.setAppServer(candidate.getAppServer());
    this.setLegacySystem(candidate.getLegacySystem());
    this.setBrowser(candidate.getBrowser());
  }

  //
  // Access Members
  //

  TPState getState() {
    return _state;
  }

  HashMap ids() {
    return _ids;
  }

  HashMap bps() {
    return _bps;
  }

  /**
   * @return trading partner internal identifier
   */
  public TradingPartnerID getIdentifier() {
    return _tpIdentifier;
  }

  /**
   * Returns trading partner global identifier
   */
  public String getGlobalIdentifier() {
    // Throws IllegalArgumentException if no DEFAULT ID exists; there is no null return.
    String result = getID("DEFAULT").getValue();
    return result;
  }

  /**
   * @return trading partner name
   */
  public String getName() {
    return _name;
  }

  public String getOrganizationType() {
    return _orgType;
  }

  /**
   * Every getter below checks access against the lifecycle state before reading, and throws if
   * access is not allowed.
   */
  public TPBusinessProtocol getSkeletonBusinessProtocol() { getState().assertCanAccess();
    return _skeletonBP;
  }

  public String getDescription() { getState().assertCanAccess();
    return _description;
  }

  public String getErp() { getState().assertCanAccess();
    return _erp;
  }

  public String getSpreadsheet() { getState().assertCanAccess();
    return _spreadsheet;
  }

  public boolean getEnabled() { getState().assertCanAccess();
    return _enabled;
  }

  public java.sql.Date getCreationDate() { getState().assertCanAccess();
    // A copy is returned, so callers cannot change the stored date; the creation date is never
    // null here.
    java.sql.Date result = (java.sql.Date) _creationDate.clone();
    return result;
  }

  public String getCreatedBy() { getState().assertCanAccess();
    return _createdBy;
  }

  public java.sql.Date getLastUpdateDate() { getState().assertCanAccess();
    java.sql.Date result = (java.sql.Date) _lastUpdateDate.clone();
    return result;
  }

  public String getLastUpdatedBy() { getState().assertCanAccess();
    return _lastUpdatedBy;
  }

  public String getStatus() { getState().assertCanAccess();
    return _status;
  }

  public java.sql.Date getStatusDate() { getState().assertCanAccess();
    // Unlike the other dates, the status date may be null and is stored and returned without
    // copying.
    return _statusDate;
  }

  public String getContactName() { getState().assertCanAccess();
    return _contactName;
  }

  public String getContactPhone() { getState().assertCanAccess();
    return _contactPhone;
  }

  public String getContactFax() { getState().assertCanAccess();
    return _contactFax;
  }

  public String getContactEmail() { getState().assertCanAccess();
    return _contactEmail;
  }

  public String getParentVendorName() { getState().assertCanAccess();
    return _parentVendorName;
  }

  public String getParentVendorID() { getState().assertCanAccess();
    return _parentVendorID;
  }

  public String getShipToAddress() { getState().assertCanAccess();
    return _shipToAddress;
  }

  public String getBillToAddress() { getState().assertCanAccess();
    return _billToAddress;
  }

  public long getNumSites() { getState().assertCanAccess();
    return _numSites;
  }

  public String getB2bSoftware() { getState().assertCanAccess();
    return _b2bSoftware;
  }

  public String getMsgBroker() { getState().assertCanAccess();
    return _msgBroker;
  }

  public String getMiddleware() { getState().assertCanAccess();
    return _middleware;
  }

  public String getDatabase() { getState().assertCanAccess();
    return _database;
  }

  public String getAppServer() { getState().assertCanAccess();
    return _appServer;
  }

  public String getLegacySystem() { getState().assertCanAccess();
    return _legacySystem;
  }

  public String getBrowser() { getState().assertCanAccess();
    return _browser;
  }

  /**
   * @return the skeleton transport of the skeleton business protocol
   */
  public TPTransport getTopSkeletonTransport () { getState().assertCanAccess();
    TPTransport result = getSkeletonBusinessProtocol().getSkeletonTransport();
    return result;
  }

  //
  // Controlled access members
  //

  /**
   * Change the lifespan state of this virtual proxy.
   *
   * @param argState the new state
   */
  TradingPartner setState (TPState argState) {
    // A null state would make every later access check throw NullPointerException, so it is
    // rejected here instead.
    if (argState == null) throw new IllegalArgumentException("Null State Passed");
    _state = argState;
    return this;
  }

  /**
   * @param argName the proposed new name
   * @return this object, just in case the client passed in a NEW object to this method and would like to use it after configured
   */
  public TradingPartner setName(String argName) {
    getState().assertCanModify();
    
    // The server trading partner cannot be renamed
    if (getName().equals(SERVER_TP_NAME)) {
      String errmsg = "The name of TradingPartner [" +SERVER_TP_NAME+ "] cannot be modified.";
      throw new TPException(errmsg);
    }

    // Internal pair names are rejected here (false flag), so the public setter accepts only
    // ordinary names.
    String nameError = isNameValid(argName, false);
    if (nameError != null) { throw new IllegalArgumentException(nameError); }
    setNameTrimmed(argName);
    return this;
  }

  /**
   * @param argTpIdentifer the proposed new internal identification number
   * @return this object, just in case the client passed in a NEW object to this method and would like to use it after configured
   */
  TradingPartner setIdentifier(TradingPartnerID argTpIdentifer) {
    getState().assertCanModify();
    _tpIdentifier = argTpIdentifer;
    return this;
  }

  /**
   * Set the organization type.
   *
   * @param newValue new organization type
   * @return this object, just in case the client passed in a NEW object to this method and would like to use it after configured
   */
  public TradingPartner setOrganizationType(String newValue) {
    getState().assertCanModify();
    _orgType = TPStorage.translateNull(newValue);
    return this;
  }

  /**
   * Set the description.
   *
   * @param newValue new value to be set for description
   * @return this object, just in case the client passed in a NEW object to this method and would like to use it after configured
   */
  public TradingPartner setDescription(String newValue) {
    getState().assertCanModify();
    _description = TPStorage.translateNull(newValue);
    return this;
  }

  /**
   * Set the ERP.
   *
   * @param newValue new value to be set for ERP
   * @return this object, just in case the client passed in a NEW object to this method and would like to use it after configured
   */
  public TradingPartner setErp(String newValue) {
    getState().assertCanModify();
    _erp = TPStorage.translateNull(newValue);
    return this;
  }

  /**
   * Set the spreadsheet.
   *
   * @param newValue new value to be set for spreadsheet
   * @return this object, just in case the client passed in a NEW object to this method and would like to use it after configured
   */
  public TradingPartner setSpreadsheet(String newValue) {
    getState().assertCanModify();
    _spreadsheet = TPStorage.translateNull(newValue);
    return this;
  }

  /**
   * Set the enabled state.
   *
   * @param newValue new value to be set to enabled
   * @return this object, just in case the client passed in a NEW object to this method and would like to use it after configured
   */
  public TradingPartner setEnabled(boolean newValue) {
    getState().assertCanModify();
    _enabled = newValue;
    return this;
  }

  /**
   * Set the record creation date.
   *
   * @param newValue new value to be set as recorded creation date
   * @return this object, just in case the client passed in a NEW object to this method and would like to use it after configured
   */
  TradingPartner setCreationDate(java.sql.Date newValue) {
    getState().assertCanModify();
    // Null becomes DUMMY_DATE, never null. This is why the getters can clone without a null check.
    // A non-null date is stored as a copy, so the caller can't change it afterwards.
    _creationDate = (newValue == null) ? DUMMY_DATE : (java.sql.Date) newValue.clone();
    return this;
  }

  /**
   * Set the recordcreator name.
   *
   * @param newValue new value to be set for name of creator
   * @return this object, just in case the client passed in a NEW object to this method and would like to use it after configured
   */
  public TradingPartner setCreatedBy(String newValue) {
    getState().assertCanModify();
    _createdBy = TPStorage.translateNull(newValue);
    return this;
  }

    /**
     * Sets last modification date.
     */
    TradingPartner setLastUpdateDate(java.sql.Date newValue) {
    getState().assertCanModify();
    _lastUpdateDate = (newValue == null) ? DUMMY_DATE : (java.sql.Date) newValue.clone();
    return this;
  }

  /**
   * Set the last updater name.
   *
   * @param newValue new value for name of last updater
   * @return this object, just in case the client passed in a NEW object to this method and would like to use it after configured
   */
  public TradingPartner setLastUpdatedBy(String newValue) {
    getState().assertCanModify();
    _lastUpdatedBy = TPStorage.translateNull(newValue);
    return this;
  }

  /**
   * Set the state/status of this trading partner.
   *
   * @param newValue new state or status for recording
   * @return this object, just in case the client passed in a NEW object to this method and would like to use it after configured
   */
  public TradingPartner setStatus(String newValue) {
    getState().assertCanModify();
    _status = TPStorage.translateNull(newValue);
    return this;
  }

  /**
   * Set the state/status date.
   *
   * @param newValue new status for recording
   * @return this object, just in case the client passed in a NEW object to this method and would like to use it after configured
   */
  public TradingPartner setStatusDate(java.sql.Date newValue) {
    getState().assertCanModify();
    // No null default and no copy; the caller's Date object is kept as-is.
    _statusDate = newValue;
    return this;
  }

  /**
   * Set the contact person name.
   *
   * @param newValue new person name for recording
   * @return this object, just in case the client passed in a NEW object to this method and would like to use it after configured
   */
  public TradingPartner setContactName(String newValue) {
    getState().assertCanModify();
    _contactName = TPStorage.translateNull(newValue);
    return this;
  }

  /**
   * Set the contact person phone.
   *
   * @param newValue new phone for recording
   * @return this object, just in case the client passed in a NEW object to this method and would like to use it after configured
   */
  public TradingPartner setContactPhone(String newValue) {
    getState().assertCanModify();
    _contactPhone = TPStorage.translateNull(newValue);
    return this;
  }

  /**
   * Set the contact person fax.
   *
   * @param newValue new fax for recording
   * @return this object, just in case the client passed in a NEW object to this method and would like to use it after configured
   */
  public TradingPartner setContactFax(String newValue) {
    getState().assertCanModify();
    _contactFax = TPStorage.translateNull(newValue);
    return this;
  }

  /**
   * Set the contact person e-mail.
   *
   * @param newValue new e-mail for recording
   * @return this object, just in case the client passed in a NEW object to this method and would like to use it after configured
   */
  public TradingPartner setContactEmail(String newValue) {
    getState().assertCanModify();
    _contactEmail = TPStorage.translateNull(newValue);
    return this;
  }

  /**
   * Set the parent vendor name.
   *
   * @param newValue new vendor name for recording
   * @return this object, just in case the client passed in a NEW object to this method and would like to use it after configured
   */
  public TradingPartner setParentVendorName(String newValue) {
    getState().assertCanModify();
    _parentVendorName = TPStorage.translateNull(newValue);
    return this;
  }

  /**
   * Set the parent vendor identifier.
   *
   * @param newValue new vendor id for recording
   * @return this object, just in case the client passed in a NEW object to this method and would like to use it after configured
   */
  public TradingPartner setParentVendorID(String newValue) {
    getState().assertCanModify();
    _parentVendorID = TPStorage.translateNull(newValue);
    return this;
  }

  /**
   * Set the ship to address.
   *
   * @param newValue new address for recording
   * @return this object, just in case the client passed in a NEW object to this method and would like to use it after configured
   */
  public TradingPartner setShipToAddress(String newValue) {
    getState().assertCanModify();
    _shipToAddress = TPStorage.translateNull(newValue);
    return this;
  }

  /**
   * Set the bill to address.
   *
   * @param newValue new address for recording
   * @return this object, just in case the client passed in a NEW object to this method and would like to use it after configured
   */
  public TradingPartner setBillToAddress(String newValue) {
    getState().assertCanModify();
    _billToAddress = TPStorage.translateNull(newValue);
    return this;
  }

  /**
   * Set the number of sites.
   *
   * @param newValue new number of sites for recording
   * @return this object, just in case the client passed in a NEW object to this method and would like to use it after configured
   */
  public TradingPartner setNumSites(long newValue) {
    getState().assertCanModify();
    _numSites = newValue;
    return this;
  }

  /**
   * Set the b2b software name.
   *
   * @param newValue new b2b software name for recording
   * @return this object, just in case the client passed in a NEW object to this method and would like to use it after configured
   */
  public TradingPartner setB2bSoftware(String newValue) {
    getState().assertCanModify();
    _b2bSoftware = TPStorage.translateNull(newValue);
    return this;
  }

  /**
   * Set the message broker name.
   *
   * @param newValue new message broker name for recording
   * @return this object, just in case the client passed in a NEW object to this method and would like to use it after configured
   */
  public TradingPartner setMsgBroker(String newValue) {
    getState().assertCanModify();
    _msgBroker = TPStorage.translateNull(newValue);
    return this;
  }

  /**
   * Set the middleware product name.
   *
   * @param newValue new middleware product name for recording
   * @return this object, just in case the client passed in a NEW object to this method and would like to use it after configured
   */
  public TradingPartner setMiddleware(String newValue) {
    getState().assertCanModify();
    _middleware = TPStorage.translateNull(newValue);
    return this;
  }

  /**
   * Set the database product name.
   *
   * @param newValue new database product name for recording
   * @return this object, just in case the client passed in a NEW object to this method and would like to use it after configured
   */
  public TradingPartner setDatabase(String newValue) {
    getState().assertCanModify();
    _database = TPStorage.translateNull(newValue);
    return this;
  }

  /**
   * Set the application server product name.
   *
   * @param newValue new application server product name for recording
   * @return this object, just in case the client passed in a NEW object to this method and would like to use it after configured
   */
  public TradingPartner setAppServer(String newValue) {
    getState().assertCanModify();
    _appServer = TPStorage.translateNull(newValue);
    return this;
  }

  /**
   * Set the legacy system product name.
   *
   * @param newValue new legacy system product name for recording
   * @return this object, just in case the client passed in a NEW object to this method and would like to use it after configured
   */
  public TradingPartner setLegacySystem(String newValue) {
    getState().assertCanModify();
    _legacySystem = TPStorage.translateNull(newValue);
    return this;
  }

  /**
   * Set the browser product name.
   *
   * @param newValue new browser product name for recording
   * @return this object, just in case the client passed in a NEW object to this method and would like to use it after configured
   */
  public TradingPartner setBrowser(String newValue) {
    getState().assertCanModify();
    _browser = TPStorage.translateNull(newValue);
    return this;
  }

  /**
   * Set the name of this instance to the given name, trimmed and in upper case.
   *
   * @param name new name for this object
   */
  private void setNameTrimmed(String name) {
    if (name == null) {
        this._name = null;
    } else {
        this._name = standardizeName(name);
    }
  }

  /**
   * Set a given globalId string as the value of DEFAULT type parter ID.
   *
   * @param globalIdValue new GlobalId string value
   * @param argOverrideCheck flag to skip the validity check
   */
  private void setDefaultId(String globalIdValue, boolean argOverrideCheck) {
    // The constructor from a Rose object validates the GPI: null, empty or pseudo-prefixed values
    // throw IllegalArgumentException. The five-argument constructor skips this check, so clone can
    // pass an empty placeholder.
    if (!argOverrideCheck) {  // if don't skip check (normal case)...
      String globalIdError = TradingPartner.isGlobalIdentifierValid(globalIdValue, false);
      if (globalIdError != null) { throw new IllegalArgumentException(globalIdError); }
    }
    NameValueEntry nve = new NameValueEntry("DEFAULT", globalIdValue);
    TPIdentification id = new TPIdentification(this, nve);
    this.addID(id);
  }

  /**
   * Add an ID to the collection of this trading partner IDs.
   *
   * @param tpid the ID to be added
   */
  private void addID(TPIdentification tpid) {
    // The map is keyed by scheme name, so a second ID with the same scheme replaces the first.
    // setDefaultId relies on this to replace DEFAULT.
    ids().put(tpid.getScheme(), tpid);
  }

  /**
   * Add a BP to the collection of this trading partner BPs.
   *
   * @param tpbp the BP to be added
   */
  private void addBP(TPBusinessProtocol tpbp) {
    // Keyed by protocol name; an existing entry with the same name is replaced.
    bps().put(tpbp.getBPName(), tpbp);
  }


  /**
   * @param idSeqNum the sequence number to search for
   * @return the ID, or throws TPException if no ID has the given sequence number
   */
  TPIdentification findIdBySeqNum(final long idSeqNum) {
    // The DEFAULT ID is looked up first, so FALLBACK_ID_SEQUENCE_NUMBER (-2) returns it without a
    // search. Any other number must match an ID's identifier exactly, or a TPException is thrown.
    TPIdentification result = this.getID("DEFAULT"); // set default
    if (idSeqNum != FALLBACK_ID_SEQUENCE_NUMBER) {  // look for the number and fail if we cannot find the ID
      boolean found = false;
      // The loop stops at the first match. If two IDs share a sequence number, which one is
      // returned depends on HashMap iteration order.
      for (Iterator itr = this._ids.values().iterator(); !found && itr.hasNext();) {
        TPIdentification candidate = (TPIdentification) itr.next();
        if (candidate.getIdentifier() == idSeqNum) {
          found = true;
          result = candidate;
        }
      }
      if (!found) {
        String errMsg = "The given sequence number [" + idSeqNum + "] could not be resolved to an ID object.";
        throw new TPException(errMsg);
      }
    }
    return result;
  }

  /**
   * Returns an XML representation of this trading partner, including its IDs,
   * skeleton business protocol and business protocols.
   */
  protected String toXml() {
    StringBuffer result = new StringBuffer();
    String indent = "  ";
    String indentInc = new StringBuffer().append(indent).append(indent).toString();
    // Scalar props
    result.append("<TradingPartner>\n");
      result.append(indent).append("<name value=\"").append(escapeXml(getName())).append("\" />\n");
      result.append(indent).append("<internalid value=\"").append(getIdentifier()).append("\" />\n");
      // Text values are XML-escaped before being written as attribute values.
      result.append(indent).append("<globalid value=\"").append(escapeXml(getGlobalIdentifier())).append("\" />\n");
      result.append(indent).append("<orgtype value=\"").append(escapeXml(getOrganizationType())).append("\" />\n");
      result.append(indent).append("<description value=\"").append(escapeXml(getDescription())).append("\" />\n");
      result.append(indent).append("<erp value=\"").append(escapeXml(getErp())).append("\" />\n");
      result.append(indent).append("<spreadsheet value=\"").append(escapeXml(getSpreadsheet())).append("\" />\n");
      result.append(indent).append("<enabled value=\"").append(getEnabled()).append("\" />\n");
      result.append(indent).append("<creationDate value=\"").append(getCreationDate()).append("\" />\n");
      result.append(indent).append("<createdBy value=\"").append(escapeXml(getCreatedBy())).append("\" />\n");
      result.append(indent).append("<lastUpdateDate value=\"").append(getLastUpdateDate()).append("\" />\n");
      result.append(indent).append("<lastUpdatedBy value=\"").append(escapeXml(getLastUpdatedBy())).append("\" />\n");
      result.append(indent).append("<status value=\"").append(escapeXml(getStatus())).append("\" />\n");
      result.append(indent).append("<statusDate value=\"").append(getStatusDate()).append("\" />\n");
      result.append(indent).append("<contactName value=\"").append(escapeXml(getContactName())).append("\" />\n");
      result.append(indent).append("<contactPhone value=\"").append(escapeXml(getContactPhone())).append("\" />\n");
      result.append(indent).append("<contactFax value=\"").append(escapeXml(getContactFax())).append("\" />\n");
      result.append(indent).append("<contactEmail value=\"").append(escapeXml(getContactEmail())).append("\" />\n");
      result.append(indent).append("<parentVendorName value=\"").append(escapeXml(getParentVendorName())).append("\" />\n");
      result.append(indent).append("<parentVendorID value=\"").append(escapeXml(getParentVendorID())).append("\" />\n");
      result.append(indent).append("<shipToAddress value=\"").append(escapeXml(getShipToAddress())).append("\" />\n");
      result.append(indent).append("<billToAddress value=\"").append(escapeXml(getBillToAddress())).append("\" />\n");
      result.append(indent).append("<numSites value=\"").append(getNumSites()).append("\" />\n");
      result.append(indent).append("<b2bSoftware value=\"").append(escapeXml(getB2bSoftware())).append("\" />\n");
      result.append(indent).append("<msgBroker value=\"").append(escapeXml(getMsgBroker())).append("\" />\n");
      result.append(indent).append("<middleware value=\"").append(escapeXml(getMiddleware())).append("\" />\n");
      result.append(indent).append("<database value=\"").append(escapeXml(getDatabase())).append("\" />\n");
      result.append(indent).append("<appServer value=\"").append(escapeXml(getAppServer())).append("\" />\n");
      result.append(indent).append("<legacySystem value=\"").append(escapeXml(getLegacySystem())).append("\" />\n");
      result.append(indent).append("<browser value=\"").append(escapeXml(getBrowser())).append("\" />\n");
    // IDs
    Collection myIDs = TPDataItem.valuesSortedByKey(this.ids());
    result.append(indent).append("<IDs count=\"").append(myIDs.size()).append("\">\n");
    for (Iterator idsItr = myIDs.iterator(); idsItr.hasNext();) {
      TPIdentification tpid = (TPIdentification) idsItr.next();
      result.append(tpid.toXml(indent));
    }
    result.append(indent).append("</IDs>\n");
    // Skeleton BP
    result.append(indent).append("<SkeletonBusinessProtocol>\n");
      result.append(this.getSkeletonBusinessProtocol().toXml(indent));
    result.append(indent).append("</SkeletonBusinessProtocol>\n");
    // Normal BPs
    Collection myBPs = TPDataItem.valuesSortedByKey(this.bps());
    result.append(indent).append("<BusinessProtocols count=\"").append(myBPs.size()).append("\">\n");
    for (Iterator bpsItr = myBPs.iterator(); bpsItr.hasNext();) {
      TPBusinessProtocol bp = (TPBusinessProtocol) bpsItr.next();
      result.append(bp.toXml(indent));
    }
    result.append(indent).append("</BusinessProtocols>\n");
    result.append("</TradingPartner>\n");
    return result.toString();
  }

  static String escapeXml(String value) {
    if (value == null) return null;
    StringBuffer sb = new StringBuffer(value.length());
    for (int i = 0; i < value.length(); i++) {
      char c = value.charAt(i);
      switch (c) {
        case '&': sb.append("&amp;"); break;
        case '<': sb.append("&lt;"); break;
        case '>': sb.append("&gt;"); break;
        case '"': sb.append("&quot;"); break;
        case '\'': sb.append("&apos;"); break;
        default: sb.append(c);
      }
    }
    return sb.toString();
  }


  /**
   * Initializes creation related dates to the same date.
   */
  void setCreationDate() {
    getState().assertIsNew();
    // Both dates get the same instant, so a newly created partner shows last update equal to
    // creation.
    java.sql.Date current = new java.sql.Date(System.currentTimeMillis());
    setCreationDate(current);
    setLastUpdateDate(current);
  }

  /**
   * Updates latest modifiation date of this trading partner.
   */
  void setLastUpdateDate() {
    // Unlike setCreationDate, no isNew assertion is made; the setter's modify check still applies.
    java.sql.Date current = new java.sql.Date(System.currentTimeMillis());
    setLastUpdateDate(current);
  }


  private void throwUnsupportedException (String objectTypeName, String keyValue, Collection validValues) {
    // Note there is no space before "is", so the key's closing quote runs into the next word.
    String errmsg = "The " + objectTypeName + " '" + keyValue + "'"
      + "is not defined in TradingParter[" + getName() + "]; valid values: " + validValues;
    throw new IllegalArgumentException(errmsg);
  }


  /**
   * Throws an exception if an ID is being used by another trading partner.
   */
  void checkIDValidity()
  throws TPException {
    for (Iterator scheme = this.getIDs().iterator(); scheme.hasNext();) {
      String schemeVal = (String) scheme.next();
      TPIdentification id = this.getID(schemeVal);
      String idVal = id.getValue();
      // isIDAvailableFor is given this partner, so IDs this partner already holds don't count as
      // conflicts.
      if (!TradingPartnerManager.isIDAvailableFor(schemeVal, idVal, this)) {
        TradingPartner other = TradingPartnerManager.findByGlobalId(schemeVal, idVal);
        String errmsg = "The id " + id + " is already used by " + other + ", so it cannot be used by " + this;
        throw new TPException(errmsg);
      }
    }
  }


  /**
   * @return a deep copy of this TradingPartner
   */
  public Object clone() {
    // Deep copy: the constructor sets only identifier, name, organization type and addresses, and
    // copyFrom replaces everything else. The empty global ID is accepted only because the
    // constructor skips the GPI check; copyFrom then discards that placeholder DEFAULT ID by
    // rebuilding the ID map from this object.
    TradingPartner result = new TradingPartner(
      this._tpIdentifier,   // internal identifier
      "",                   // global identifier; replaced by copyFrom
      this._name,           // name
      this._orgType,        // organization type
      this._addresses);     // addresses

    // Child IDs and business protocols are rebuilt through cloneFor(result), so each copy points
    // back to the new partner rather than to this one. This needs a non-null skeleton protocol on
    // this object, or copyFrom throws a NullPointerException.
    result.copyFrom(this);
    return result;
  }


  /**
   * @return true if identical; the creation, last update and status dates are not compared
   */
  public boolean equals (Object obj) {
    boolean result = false;
    if (obj instanceof TradingPartner) {
      TradingPartner other = (TradingPartner) obj;
      // Dates are left out, so a clone made at another time still compares equal. Note that equals
      // is overridden without hashCode in this class.
      result =
        equalsOrBothNull(this.getIdentifier(), other.getIdentifier()) &&
        equalsOrBothNull(this.getGlobalIdentifier(), other.getGlobalIdentifier()) &&
        equalsOrBothNull(this.getName(), other.getName()) &&
        equalsOrBothNull(this.getOrganizationType(), other.getOrganizationType()) &&
        this.ids().equals(other.ids()) &&
        this.bps().equals(other.bps()) &&
        this.getSkeletonBusinessProtocol().equals(other.getSkeletonBusinessProtocol()) &&
        this.getDescription().equals(other.getDescription()) &&
        this.getErp().equals(other.getErp()) &&
        this.getSpreadsheet().equals(other.getSpreadsheet()) &&
        this.getEnabled() == other.getEnabled() &&
        this.getCreatedBy().equals(other.getCreatedBy()) &&
        this.getLastUpdatedBy().equals(other.getLastUpdatedBy()) &&
        this.getStatus().equals(other.getStatus()) &&
        this.getContactName().equals(other.getContactName()) &&
        this.getContactPhone().equals(other.getContactPhone()) &&
        this.getContactFax().equals(other.getContactFax()) &&
        this.getContactEmail().equals(other.getContactEmail()) &&
        this.getParentVendorName().equals(other.getParentVendorName()) &&
        this.getParentVendorID().equals(other.getParentVendorID()) &&
        this.getShipToAddress().equals(other.getShipToAddress()) &&
        this.getBillToAddress().equals(other.getBillToAddress()) &&
        this.getNumSites() == other.getNumSites() &&
        this.getB2bSoftware().equals(other.getB2bSoftware()) &&
        this.getMsgBroker().equals(other.getMsgBroker()) &&
        this.getMiddleware().equals(other.getMiddleware()) &&
        this.getDatabase().equals(other.getDatabase()) &&
        this.getAppServer().equals(other.getAppServer()) &&
        this.getLegacySystem().equals(other.getLegacySystem()) &&
        this.getBrowser().equals(other.getBrowser());
    }
    return result;
  }


  /**
   * Does this object have the same internal identifier as the other object?
   *
   * @param other object being tested for "sameness"
   * @return true if it is the same DB record but maybe not identical
   */
  public boolean isSameReferenceAs (TradingPartner other) {
    // Compares internal IDs only. Throws NullPointerException if this partner's identifier is
    // null.
    boolean result = this.getIdentifier().equals(other.getIdentifier());
    return result;
  }


  /**
   * @return a string representation of this object
   */
  public String toString() {
    String result = "TradingPartner[seqnum=" + getIdentifier()
      + ",name='" + getName() + "',id(default)=" + getGlobalIdentifier() + "]";
    return result;
  }


  public void toXml(PrintWriter ps) {
    ps.println("<GlobalBusinessIdentifier>" + this.getGlobalIdentifier() + "</GlobalBusinessIdentifier>");
    ps.println("<PartnerName>" + this._name + "</PartnerName>");
  }



  //
  // Navigation and Call Context Operations
  //

  public TPResourceID getResourceID() {
    TPResourceID result = this.getSkeletonBusinessProtocol().getResourceID();
    return result;
  }


  /**
   * Returns the partner ID of the named business protocol if the trading partner is configured for it,
   * otherwise the partner ID of the DEFAULT ID.
   *
   * @param bpName used only if the trading partner is configured for the given value
   */
  public PartnerID getPartnerIDOrDefaultFor (String bpName) {
    // Names that are configured but unsupported fall back to DEFAULT, because
    // getBusinessProtocolNames filters them out.
    boolean bpIsConfigured = this.getBusinessProtocolNames().contains(bpName);
    PartnerID result = (bpIsConfigured)
      ? this.getBusinessProtocol(bpName).getPartnerID()
      : this.getID("DEFAULT").getPartnerID();
    return result;
  }


  /**
   * @return the names of all configured ID schemes
   */
  public Collection getIDs() { getState().assertCanAccess();
    // This is the live key set: removing from it removes IDs without the modify check.
    return ids().keySet();
  }

  /**
   * @param idSchemeName string naming ID
   * @return the named ID object if it is configured in the system
   */
  public TPIdentification getID (String idSchemeName) {
    // DEFAULT is looked up without the access check. This lets getGlobalIdentifier, toString and
    // findIdBySeqNum work in any lifecycle state.
    if (idSchemeName.equals("DEFAULT")) {
      // do nothing -- DEFAULT always available
    } else { getState().assertCanAccess(); }
    TPIdentification result = (TPIdentification) ids().get(idSchemeName);
    // A missing scheme never returns null. It throws IllegalArgumentException, and the message
    // lists the configured scheme names.
    if (result == null) {
      throwUnsupportedException("ID scheme", idSchemeName, ids().keySet());
    }
    return result;
  }

  /**
   * @param idScheme the string naming the ID instance
   * @param value the string defining the value of the ID instance
   * @return the newly created ID object if the operation is successful
   */
  public TPIdentification createID(String idScheme, String value) {
    NameValueEntry nve = new NameValueEntry(idScheme, value);
    TPIdentification result = this.createID(nve);
    return result;
  }

  /**
   * Creates new ID with given identification and adds it to its ID collection.
   *
   * @param nve name value entry
   * @return ID recently created
   */
  TPIdentification createID(NameValueEntry nve) {
    getState().assertCanModify();
    // Scheme names are unique per partner. addID alone would silently overwrite an existing entry,
    // which is why the duplicate is rejected here.
    if (_ids.containsKey(nve.getName())) {
      String errmsg = "Requested ID scheme '" + nve.getName() + "' is already defined in this trading partner.";
      throw new IllegalArgumentException(errmsg);
    }
    TPIdentification result = new TPIdentification(this, nve);
    this.addID(result);
    return result;
  }


  /**
   * Removes the idScheme instance from the set of configured IDs.
   *
   * @param idSchemeName identifier scheme name by which the id instance can be retrieved
   */
  public void removeID(String idSchemeName) {
    // DEFAULT is refused before the state check, so removing it always fails with TPException
    // whatever the state.
    if ("DEFAULT".equals(idSchemeName)) {
      String errmsg = "ID scheme " + "DEFAULT" + " cannot be removed.";
      throw new TPException(errmsg);
    }
    getState().assertCanModify();

    TPIdentification result = (TPIdentification) _ids.get(idSchemeName);
    if (result == null) {
      String errmsg = "Requested ID scheme '" + idSchemeName + "' is not defined in this trading partner.";
      throw new TPException(errmsg);
    } else if (result.isInUse()) {
      String errmsg = "ID scheme '" + idSchemeName + "' is being referenced by a business protocol,"
      	+ " so it cannot be removed.";
      throw new TPException(errmsg);
    }
    _ids.remove(idSchemeName);
  }


  /**
   * @return names of the configured business protocols that are supported
   */
  public Collection getBusinessProtocolNames () { getState().assertCanAccess();
    // Stored protocol names that are not currently supported are left out. For example, stored {A,
    // B} with supported {B, C} gives {B}. This means getPartnerIDOrDefaultFor falls back to
    // DEFAULT for such names.
    Collection result = intersection(bps().keySet(), TPBusinessProtocol.supportedProtocols());
    return result;
  }

  /**
   * Creates a new business protocol with specified schema name.
   *
   * @param protocolSchemaName named business protocol schema instance retrieved from list of supported protocols
   * @return newly created trading partner business protocol
   */
  public TPBusinessProtocol createBusinessProtocol(String protocolSchemaName) {
    TPBusinessProtocol result = this.createBusinessProtocol(protocolSchemaName, false);
    return result;
  }

  /**
   * Creates a new business protocol with specified schema name.
   *
   * @param protocolSchemaName named business protocol schema instance retrieved from list of supported protocols
   * @param bypassLogicalPostcondition passed on to the {@link TPBusinessProtocol} constructor as its bypass flag
   * @return newly created trading partner business protocol
   */
  TPBusinessProtocol createBusinessProtocol(String protocolSchemaName, boolean bypassLogicalPostcondition) {
    getState().assertCanModify();
    // Duplicate protocol names are rejected here; addBP on its own would replace the existing one.
    if (bps().containsKey(protocolSchemaName)) {
      String errmsg = "Cannot create business protocol '" + protocolSchemaName
      	+ "' because it is already defined in this trading partner.";
      throw new IllegalArgumentException(errmsg);
    }
    TPBusinessProtocol result = new TPBusinessProtocol(this, protocolSchemaName, bypassLogicalPostcondition);
    this.addBP(result);
    return result;
  }

  /**
   * @param protocolSchemaName a BP type name that is retrieved from list of {@link TPBusinessProtocol#supportedProtocols} result.
   * @return an existing instance of the named {@link TPBusinessProtocol}
   * @throws IllegalArgumentException if the given protocolSchemaName is invalid
   */
  public TPBusinessProtocol getBusinessProtocol (String protocolSchemaName) {
    TPBusinessProtocol result = this.getBusinessProtocol(protocolSchemaName, false);
    return result;
  }

  /**
   * @param protocolSchemaName a BP type name that is retrieved from list of {@link TPBusinessProtocol#supportedProtocols} result.
   * @param argBypassSupportedCheck bypass check against the list of {@link TPBusinessProtocol#supportedProtocols} result.
   * @return an existing instance of the named {@link TPBusinessProtocol}
   * @throws IllegalArgumentException if the given protocolSchemaName is invalid
   */
  TPBusinessProtocol getBusinessProtocol (String protocolSchemaName, boolean argBypassSupportedCheck) {
    getState().assertCanAccess();
    TPBusinessProtocol result = null;
    // Names outside supportedProtocols are treated as absent even if stored in the map, unless the
    // bypass flag is set. Either way, a miss throws IllegalArgumentException and never returns
    // null.
    boolean isSupported = argBypassSupportedCheck || TPBusinessProtocol.supportedProtocols().contains(protocolSchemaName);
    if (isSupported) {
      result = (TPBusinessProtocol) bps().get(protocolSchemaName);
    }
    if (result == null) {
      throwUnsupportedException("business protocol", protocolSchemaName, bps().keySet());
    }
    return result;
  }


  /**
   * Removes indicated business protocol.
   *
   * @param protocolSchemaName arg used to access configured business protocol instance
   */
  public void removeBusinessProtocol(String protocolSchemaName) {
    getState().assertCanModify();
    // The protocol is removed from the map before cleanup runs. An unknown name throws without
    // changing anything.
    TPBusinessProtocol bp = (TPBusinessProtocol) bps().remove(protocolSchemaName);
    if (bp == null) {
      String errmsg = "Cannot remove business protocol '" + protocolSchemaName
      	+ "' because it is not defined in this trading partner.";
      throw new IllegalArgumentException(errmsg);
    }
    bp.cleanup();
  }


  /**
   * Creates the receiving trading partner in storage, after checking its IDs and setting its creation dates.
   */
  public void create() {
    // ID uniqueness is checked before dates are stamped or storage is touched, so a clash throws
    // TPException and nothing is created.
    checkIDValidity();
    // setCreationDate asserts the object is new, so create on a stored partner fails here, before
    // storage is reached.
    setCreationDate();
    getState().create(this);
  }


  /**
   * Checks out this TradingPartner into a writable copy.
   */
  public TradingPartner getWritableCopy() {
    return getState().checkout(this);
  }


  /**
   * Updates the receiving trading partner in storage and checks it in.
   */
  public void update() {
    // IDs are rechecked on every update, because new schemes may have been added since checkout.
    checkIDValidity();
    setLastUpdateDate();
    getState().updateAndCheckin(this);
  }


  /**
   * Delete this trading partner.
   */
  public void delete() {
    // The check ignores case, unlike setName's exact-case comparison. Names are stored upper-cased
    // by setNameTrimmed, so both match the stored SERVER name.
    if (SERVER_TP_NAME.equalsIgnoreCase(this.getName())) {
      String errmsg = "TradingPartner [" + SERVER_TP_NAME + "] cannot be deleted.";
      throw new TPException(errmsg);
    }
    getState().delete(this);
  }
}
