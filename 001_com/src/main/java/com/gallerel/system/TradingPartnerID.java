package com.gallerel.system;

import com.gallerel.adapter.ERPTradingPartnerID;

import java.io.Serializable;

/**
 * TradingPartnerID
 * <P>
 * An opaque representation of this trading partner.
 * </P>
 *
 */


public class TradingPartnerID  extends UID
               implements Serializable, ERPTradingPartnerID {

  /**
   * TradingPartnerID
   * <P>
   * Constructor taking the internal identifier.
   * </P>
   *
   */
  public TradingPartnerID(long internalId) {
    _identifier = internalId;
  }

  /**
   * getInternalID
   * <P>
   * Returns the internal identifier.
   * </P>
   *
   */
  public long getInternalID() {return _identifier;}

  /**
   * Accepts only a decimal long, optionally signed; null, empty or non-numeric text gives
   * InvalidIDException.
   */
  public static TradingPartnerID 	parse(String pid)
  throws InvalidIDException {
    if(pid == null || pid.equals("")) {
      throw new InvalidIDException(pid);
    }
    try {
      return new TradingPartnerID(Long.parseLong(pid));
    }
    catch(NumberFormatException e) {
      throw new InvalidIDException(pid+" : "+e.toString());
    }
  }
}
