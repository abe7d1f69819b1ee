package com.gallerel.tp;

import com.gallerel.common.util.Debug;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Vector;

/**
 * Actual Business Protocol.	<p>        
 *        
 * Supported protocol strings may be obtained from the collection
 * returned by {@link #supportedProtocols}.
 * 
 * @see com.gallerel.tp.TPBusinessProtocol#supportedProtocols()
 * @see com.gallerel.tp.TPBusinessProtocol#getBPName()
 */
public class TPBusinessProtocol extends TPDataItem {

    // Trace/debug flag
    private static final boolean _debug = Debug.getSysDebugValue(
        "com.gallerel.tp.TradingPartner");

    /**
     * Type constant for "skeleton" business protocol.  This is used as the
     * value of {@link #getBPName} for a skeleton TPBusinessProtocol
     * object.
     *  @see com.gallerel.tp.TPBusinessProtocol#getBPName()
     */
    public static final String TYPE_BP_SKELETON = "SKELETON";

    /** 
     * Returns a collection of supported and valid business protocol strings.
     * Trading partners must use one of these protocols when adding a 
     * business protocol.<p>
     * From this list, to determine the parameter names that are 
     * valid or required for a given protocol, call {@link 
	 * TPExtensions#getParameterNames()}<p>
	 *  Note:<br> a copy of the Collection is returned by this 
	 * method to preserve the encapsulation of 
     * TradingPartner internal data structures.
     *
     *  @return a Collection of String
     */
    public static Collection supportedProtocols() {
        // Returns a clone, so callers cannot change the registered protocol set through the
        // result.
        Collection result = (Collection)supportedSet_.clone();
        return result;
    }

    /** 
     * Returns a collection of the valid extension parameters for a given 
     * business protocol specified by <code>bpName</code>.
     * This is the key set of the internal map, not a copy.
     *
     * @param bpName       One of the business protocols, as described in
     *                     {@link #supportedProtocols}.
     *
     * @throws IllegalArgumentException if <code>bpName</code> is not a
     *                     supported protocol.
     * @see com.gallerel.tp.TPBusinessProtocol#supportedProtocols() 
	 * @see com.gallerel.tp.TPExtensions#getParameterNames()
     */
    public static Collection getExtensionNames(String bpName) {
        if (!supportedSet_.contains(bpName)) {
            String errmsg = "[" + bpName + "] is not a supported protocol.";
            throw new IllegalArgumentException(errmsg);
        }
        // Every supported name has a map, because defineType puts one for each name it adds.
        HashMap map = (HashMap) extensionFields_.get(bpName);
        // This is the live key set, so removing from it changes the registered extension names.
        Collection result = map.keySet();
        return result;
    }

    /**
     * Convert a String array into a collection.
     */
    private static Collection toCollection(String []array) {
        Vector result = new Vector();
        for (int i = 0; i < array.length; ++i) {
            result.addElement(array[i]);
        }
        return result;
    }

    /**
     * Defines a new business protocol type to the system.
     *
     */
    public static void defineType(String bpName, HashMap extensions) {
       // Defining a name again replaces its extension map, so extensions defined earlier for that
       // name are lost.
       supportedSet_.add(bpName);
       // A null map is stored as an empty one, so later lookups for a defined name never return
       // null.
       extensions = (extensions == null) ? new HashMap() : extensions;
       extensionFields_.put(bpName, extensions);
       
       if (_debug) {
           Debug.println("Defined BP type " + bpName +
                 " with extensions " + extensions);
       }
    }
    /**
     * Clears an existing business protocol type from the system.
     *
     */
    static HashMap undefineType(String bpName) {
        HashMap result = null;
        // Unknown names are ignored and give null, so callers cannot tell them apart from a
        // missing type.
        if (supportedSet_.contains(bpName)) {
            result = (HashMap) extensionFields_.get(bpName);
            extensionFields_.remove(bpName);
            supportedSet_.remove(bpName);
        }
        
        return result;
    }

    // Allowable BP extension field names for supported BP types.
    // Defined by the defineType() method.
    //
    static final HashMap extensionFields_ = new HashMap();
    /**
     * Both static maps are shared by every thread and are not synchronized.
     */
    static final HashSet supportedSet_ = new HashSet();


    // ---
    private long _bpIdentifier = TPDataItem.TRANSIENT_SEQ_NUM;
    private String bpName_ = null;
    
    private TPExtensions extensions_ = null;

	// Keys: transport Protocol (HTTP,SOAP..),Values: (TPTransport object).
    private HashMap transportTable_ = new HashMap();

    // The skeleton transport for this BP, kept separately from the
    // transport table.
    private TPTransport skeletonTransport_ = null;

    /** 
     * Identification used by this BP; not set for a skeleton.
     *
     */
    private TPIdentification idToUse_ = null;



    // Constructor for the skeleton protocol.
    // Intended to be package private;
    TPBusinessProtocol() {
        // Builds a skeleton with no trading partner; getState then returns null.
        this(null);
    }
    // Constructor for the skeleton protocol.
    // Intended to be package private.
    TPBusinessProtocol(TradingPartner tp) {
        super(tp);
        bpName_ = TYPE_BP_SKELETON;
        extensions_ = new TPExtensions(tp);
        // A skeleton keeps its name and never gets an ID to use; setIdToUse would refuse one.
        skeletonTransport_ = new TPTransport(tp, this);

    }

    TPBusinessProtocol(TradingPartner tp, String bpBPName) {
        this(tp, bpBPName, false);
    }
    TPBusinessProtocol(TradingPartner tp, 
                       String bpBPName, boolean bypassCheck) {
        super(tp);
		// bypassCheck lets cloneFor copy a protocol whose type has since been undefined.
		if (!bypassCheck && 
			!supportedProtocols().contains(bpBPName)) {
			String errmsg = "Unsupported protocol: " + 
				bpBPName + "; valid values: " + supportedProtocols();
			throw new IllegalArgumentException(errmsg);
		}
        bpName_ = bpBPName;
        HashMap fields = (HashMap) extensionFields_.get(bpBPName);
        if (fields == null) {
            // Note: an empty map is used for undefined BP types.
            fields = new HashMap();
        }
        extensions_ = new TPExtensions(tp, fields);
        skeletonTransport_ = new TPTransport(tp, this);
        // This must come after bpName_ is set; otherwise isSkeleton would still see a null name
        // and setIdToUse could not detect a skeleton.
        setIdToUse(tp.getID("DEFAULT"));

    }

    // Creates a read/write clone of this object.
    TPBusinessProtocol cloneFor(TradingPartner tp) {
        // The copy depends on the kind of source: a skeleton keeps the skeleton constructor, and
        // any other protocol is copied without the supported-protocol check.
        TPBusinessProtocol result = (isSkeleton()) ? 
            new TPBusinessProtocol(tp) : 
            new TPBusinessProtocol(tp, getBPName(), true);
        result.copyFrom(this);
        return result;
    }

    // Copy attributes and references from another object
    // into this read-write object.
    void copyFrom(TPBusinessProtocol other) {
        // Copy local attributes...
        setIdentifier(other.getIdentifier());

        // Copy all compound objects...
        getExtensions().copyFrom(other.getExtensions());

        // The transport protocols in the table (a Collection)
        Collection transports = other.transportTable().values();
        for (Iterator iter = transports.iterator(); iter.hasNext();) {
            TPTransport otherTransport = (TPTransport)iter.next();
			addTransport(otherTransport.cloneFor(this));
        }
        skeletonTransport_ = other.getSkeletonTransport().cloneFor(this);

        // Copy references...
        // A skeleton has no ID to use.
        if (!isSkeleton()) {
            // The ID is looked up again by sequence number in the new partner, so the copy refers
            // to that partner's identification object, not the source's.
            resolveIdToUse(other.getIdToUse().getIdentifier());
        }
    }

    /**
     * Returns the {@link com.gallerel.tp.TPTransport} definition for the
     * default ("Skeleton") Business Protocol.
     * This, in combination with the transports list, defines
     * the overall communication capabilities of this trading partner.
     * @see com.gallerel.tp.TPTransport
     * @return A Transport object.
     */
    public TPTransport getSkeletonTransport() {
        return skeletonTransport_;
    }

    // INTERNAL METHOD FOR STORAGE AND RETRIEVAL OF TRANSPORT OBJECTS...
    // Keys: transport protocol (eg, SOAP).
	// Values:  TPTransport object.
    HashMap transportTable() {
        return transportTable_;
    }

    // The BP is transient if its sequence number is 0.
    boolean isTransient() {
        // Zero is TPDataItem.TRANSIENT_SEQ_NUM, meaning not yet persisted.
        boolean result = (getIdentifier() == 0);
        return result;
    }

	/**
	 * INTERNAL METHOD -- NOT FOR EXTERNAL USE.
	 */
    public long getIdentifier() {return _bpIdentifier;}


    /**
     * Returns the String that defines the actual Business Protocol
     * that is represented by this Object.
     * A list of supported business protocols may be obtained from the
     * collection returned by {@link #supportedProtocols()}.
     *  @return The String for the Business Protocol.
     */
    public String getBPName() {return bpName_;}

    /**
     * Returns a {@link com.gallerel.tp.TPExtensions}
     * collection for this BP.
     * @return
     *  An extensions collection for this BP.
     */
    public TPExtensions getExtensions() {return extensions_;}

     /** 
     * Returns the Identification object 
	 * that is used for
     * response correlation and EDI interchange identification.  
	 * <b>Should be co-ordinated with
     *    possible use of the same Identification object in a TPService.</b>
     *  <br>Not set for a skeleton.
     */
    public TPIdentification getIdToUse() {return idToUse_;}

    TPBusinessProtocol setIdentifier(long newID) {
        // Throws NullPointerException when there is no trading partner, because getState then
        // returns null.
        getState().assertCanModify();
        _bpIdentifier = newID;
        return this;
    }

/** 
     * Sets the object to use for response correlation and EDI interchange identification.  
	 * <b>Should be co-ordinated with
     *    possible use of the same Identification object in a TPService.  
     *The given 'val' should also be non-null or an exception will be
     *     thrown.</b>
     *  <br>Not allowed on a skeleton.
	 *
	 * @param val
	 *        Not null
     */
   public void setIdToUse(TPIdentification val) {
		// The skeleton check runs before the modify and null checks, so a skeleton always gets a
		// TPException.
		if (isSkeleton()) {
			String errmsg = "This field has no meaning in a skeleton.";
			throw new TPException(errmsg);
		}
		getState().assertCanModify();
		if (val == null) {
			String errmsg = "The ID to use cannot be set null.";
			throw new NullPointerException(errmsg);
		}

		idToUse_ = val;
   }

    /**
     * Returns true if the object is a skeleton TradingPartner hierarchy.
     * The BP Name (as returned by {@link TPBusinessProtocol#getBPName}
     * is {@link TPBusinessProtocol#TYPE_BP_SKELETON}.
     */
    boolean isSkeleton() {
        boolean result = TPBusinessProtocol.TYPE_BP_SKELETON.equals(getBPName());
        return result;
    }


    // ---

    // INTERNAL METHOD FOR STORAGE AND RETRIEVAL OF TRANSPORT OBJECTS...
    void addTransport(TPTransport transport) {
        // A transport with the same protocol replaces the one already stored, with no error.
        transportTable().put(transport.getProtocol(), transport);
    }

    // Replaces the ID to use with the trading partner's ID that has the
    // given sequence number, moving the registration along with it.
    void resolveIdToUse(long value) {
        // The old ID is deregistered before it is replaced and the new one is registered after, so
        // only the current ID keeps a registration for this protocol.
        getIdToUse().deregister(this);
        setIdToUse(getTradingPartner().findIdBySeqNum(value));
        getIdToUse().register(this);
    }
 
    // Reverses the resolution process...
    void cleanup() {
        getIdToUse().deregister(this);
    }

    // Called by parent.
    // Denotes read/write object to XML, intended for debugging.
    protected String toXml(String originalIndent) {
        StringBuffer result = new StringBuffer();
        String indent = originalIndent + "  ";
        String subIndent = indent + "  ";
        
		// STAND-ALONE ATTRIBUTES...
        result.append(indent + "<BusinessProtocol>\n");

        // Basic char attributes...
        result.append(subIndent + "<name value=\"" + getBPName() + "\" />\n");
        
        // Extension fields...
        result.append(subIndent + "<Extensions count=\"" +
            getExtensions().propertyTable().size() + "\">\n");
        result.append(getExtensions().toXml(subIndent));
        result.append(subIndent + "</Extensions>\n");


        // The skeleton transport...
        result.append(subIndent + "<SkeletonTransport>\n");
        result.append(getSkeletonTransport().toXml(subIndent));
        result.append(subIndent + "</SkeletonTransport>\n");

        // The transports...
        Collection myTrans = valuesSortedByKey(transportTable());
        result.append(subIndent + "<Transports count=\"" +
            myTrans.size() + "\">\n");
        for (Iterator iter = myTrans.iterator(); iter.hasNext();) {
            TPTransport transport = (TPTransport)iter.next();
            result.append(transport.toXml(subIndent));
        }   
        result.append(subIndent + "</Transports>\n");

        // All done...
        result.append(indent + "</BusinessProtocol>\n");
        return result.toString();
    }	// toXml

    public String toString() {
        String result = "BP[" + getBPName() + ":" + getExtensions() + ":" +
            transportTable().size() + "]"; 
        return result;
    }


    public boolean equals(Object obj) {
        boolean result = false;
        if ((obj != null) && (obj instanceof TPBusinessProtocol)) {
            TPBusinessProtocol other = (TPBusinessProtocol)obj;
            // Throws NullPointerException if bpName_ is null. The ID to use is compared only for
            // non-skeletons, because a skeleton has none. hashCode is not overridden.
            result = (getBPName().equals(other.getBPName()) &&
                getExtensions().equals(other.getExtensions()) &&
                transportTable().equals(other.transportTable()) &&
                getSkeletonTransport().equals(other.getSkeletonTransport()));
            if (result && !isSkeleton()) {
                result = getIdToUse().equals(other.getIdToUse()); 
            }
        }
        return result;
    }

	// Returns the resource info of this BP's skeleton transport.
	public TPResourceID getResourceID(){
		TPResourceID result = getSkeletonTransport().getResourceID();
		return result;
	}

	// Returns:
	// A Collection of transport protocol Strings supported off of this BP.<br>
	// Determine the Transport for each protocol String by calling
	// {@link #getTransport}.
	public Collection getTransportProtocols(){
		// This is the live key set of the transport table, not a copy.
		Collection	retval=transportTable().keySet();
		return retval;
	}

	/////////////////////////////////////
	// MULTIPLE TRANSPORT SUPPORT METHODs
	
	/** 
     * Returns a TPTransport object for the String passed in for transport
	 *
	 * @param protocolName One of the strings in {@link #getTransportProtocols()}.
	 * <br><b>Do not pass null or an empty string, or an exception will be thrown.</b>
     */
    public TPTransport getTransport(String protocolName) {
        TPTransport result = (TPTransport)transportTable().get(protocolName);
        if (result == null) {
            String errmsg = "Requested transport protocol '" + 
                protocolName + "' is not defined in this business protocol.";
            throw new IllegalArgumentException(errmsg);
        }
        return result;
    }
	
	/**
	 *  Adds a new transport object for the Business Protocol. 
	 *
	 *  @param transportProtocolName Name of the transport protocol. <br>
	 *			must not already exist, as determined by the 
	 *			{@link #getTransport} protocolName parameter. (i.e. you must check
	 *			for an existing transport prior to calling this method).
	 *  @param address	A Valid Address for this Transport protocol to communicate
	 *			with the Trading Partner.
	 */
	public TPTransport createTransport(String transportProtocolName ,String address) {
		getState().assertCanModify();
        // A duplicate name is rejected here, while addTransport would silently replace it.
        if (transportTable().containsKey(transportProtocolName)) {
            String errmsg = "Cannot create transport protocol '" + 
                transportProtocolName + "' because it is already defined " +
                "in this business protocol.";
            throw new IllegalArgumentException(errmsg);
        }
		TPTransport result = new TPTransport(getTradingPartner(),this,transportProtocolName,address);
        addTransport(result);
		return result;
    }

	/** 
     * Removes a Transport from this business protocol.
	 *
	 * @param protocolName One of the strings in {@link #getTransportProtocols()}.
	 * <br><b>Do not pass null or an empty string, or an exception will be thrown.</b>
     */
    public void removeTransport(String protocolName) {
		getState().assertCanModify();
        // The error text says "business protocol", but what is missing is a transport.
        TPTransport result = (TPTransport)transportTable().remove(protocolName);
        if (result == null) {
            String errmsg = "Requested business protocol '" + 
                protocolName + "' is not defined in this trading partner.";
            throw new IllegalArgumentException(errmsg);
        }
    }

	/**
	 * Returns the PartnerID object associated with the partner ID assigned to this
 	 * business protocol.
	 */
	public PartnerID getPartnerID() {
	    // Throws NullPointerException on a skeleton, which has no ID to use.
	    PartnerID result = getIdToUse().getPartnerID();
		return result;
	}

}    // class TPBusinessProtocol
