package com.gallerel.tp;

import java.io.Serializable;

/**
 *  PartnerID - Identifies a trading partner by an ID scheme and an ID value.
 */
public class PartnerID implements Serializable {

	private String _scheme;
	private String _id;

	public PartnerID(String scheme, String id) {
		_scheme = scheme;
		_id  	= id;
	}

	/** public String getIDScheme()
     *  returns the id scheme of this id, ie DUNS, Stock Symbol..etc............
     */
    public String getIDScheme() {
        return _scheme;
    }

	/** public String getID()
     *  returns the actual id value.
     */
    public String getID() {
        return _id;
    }

	protected TradingPartner resolve() {

		TradingPartner result =
			TradingPartnerManager.findByGlobalId(this);

		return result;

	}

	/** public String getName()
     *  Returns the name of the trading partner associated with this
     *  id value and id scheme.
     */
	public String getName() {
	
		String result = null;
		// Throws NullPointerException if no trading partner is found for this scheme and id.
		result = resolve().getName();
		return result;
	}

    public String toString() {
        String result = "PartnerID[" + getIDScheme() + ":" + getID() + "]";
        return result;
    }
    
    /**
     * Null scheme or id throws here, as it does in equals. Because the two hashes are summed,
     * swapping scheme and id gives the same hash.
     */
    public int hashCode () {
        int result = getIDScheme().hashCode() + getID().hashCode();
        return result;
    }
  

    public boolean equals (Object obj) {
        boolean result = false;
        if ((obj != null) && (obj instanceof PartnerID)) {
            PartnerID other = (PartnerID)obj;
            result = (getIDScheme().equals(other.getIDScheme()) &&
                      getID().equals(other.getID()));
        }
        return result;
    } 
	 
}
