/*
 * Models one partner identifier as a scheme/value pair, where the scheme must come from a static
 * registry that starts with DEFAULT and grows through defineScheme. Instances are built from a
 * NameValueEntry, which carries the stored sequence number, and can be turned back into one;
 * cloneFor uses that round trip to copy an identifier onto another partner. Values are upper-cased
 * on entry, so equality and hashing on scheme plus value ignore the case the caller used. Business
 * protocols register and deregister themselves, and isInUse reports whether any remain.
 */
package com.gallerel.tp;

import java.util.Collection;
import java.util.HashSet;

/**
 * A TPIdentification is one of the handful of distinct objects to
 * be represented as a node in the DOM.  Like its cousins, this
 * node has a unique identifier which is 0 if the TP is transient
 * or > 0 if the TP is persisted (i.e. in the DOM).
 */

public class TPIdentification 
  extends TPDataItem
{
  public static void defineScheme(String idScheme)
  {
    supportedSet_.add(idScheme);
  }

  public static Collection supportedSchemes()
  {
    // Callers get a copy, so changes to the returned collection leave the registry untouched.
    Collection result = (Collection)supportedSet_.clone();
    return result;
  }
  
  public static final String ID_SCHEME_DEFAULT = "DEFAULT";

  private static final HashSet supportedSet_ =
      new HashSet();
  
  static {
    // Runs at class initialization, after the supportedSet_ initializer above, so DEFAULT is
    // accepted before any caller defines a scheme.
    TPIdentification.defineScheme(TPIdentification.ID_SCHEME_DEFAULT);
  }

  /**
   * Zero until a stored sequence number is set; the class comment ties zero to a transient item.
   */
  private long sequenceNumber_ = 0L;
  private String scheme_ = null;
  private String value_ = null;
  private HashSet users_ = new HashSet();
  
  TPIdentification()
  {
    this(null);
  }
  
  TPIdentification(TradingPartner tp)
  {
    super(tp);
  }
  
  /**
   * Create a TPIdentification from a NameValueEntry, which must be of
   * a supported scheme.
   */
  TPIdentification(TradingPartner tp, NameValueEntry nve)
  {
    this(tp);
    // A plain set lookup, so the scheme name must match a registered one exactly, including case.
    if (TPIdentification.supportedSchemes().contains(nve.getName()))
    {
      setIdentifier(nve.getIdentifier());
      scheme_ = nve.getName();
      // Upper-casing here and in setValue means "abc" and "ABC" give equal identifiers.
      value_ = TPStorage.translateNull(nve.getValue()).toUpperCase();
    }
    else
    {
      String errmsg = "Unsupported scheme: " + nve.getName();
      throw new IllegalArgumentException(errmsg);
    }
  }
  
  TPIdentification cloneFor(TradingPartner tp)
  {
    // The copy goes through a NameValueEntry, so it keeps this sequence number and checks the
    // scheme again against the current registry.
    NameValueEntry nve = toNameValueEntry();
    TPIdentification result = new TPIdentification(tp, nve);
    return result;
  }
      
  
  long getIdentifier()
  {
    return sequenceNumber_;
  }
  
  public String getValue()
  {
    return value_;
  }
  public String getScheme()
  {
    return scheme_;
  }
  
  HashSet users()
  {
    return users_;
  }
  
  
  void setIdentifier(long val)
  {
    sequenceNumber_ = val;
  }

  public void setValue(String val)
  {
    // Throws unless the owning partner's state allows changes.
    getState().assertCanModify();
    value_ = TPStorage.translateNull(val).toUpperCase();
  }

  
  protected String toXml(String originalIndent)
  {
    StringBuffer result = new StringBuffer();
    String indent = originalIndent + "  ";
    result.append(indent).append("<id scheme=\"")
	.append(getScheme())
	.append("\" value=\"")
	.append(getValue())
	.append("\" />\n");
    return result.toString();
  }

  NameValueEntry toNameValueEntry()
  {
    NameValueEntry result =
        new NameValueEntry(getIdentifier(), getScheme(), getValue());
    return result;
  }
  
  boolean isInUse()
  {
    // An empty set means no business protocol has registered.
    boolean result = !users().isEmpty();
    return result;
  }
  
  void register(TPBusinessProtocol tpbp)
  {
    users().add(tpbp);
  }
  
  void deregister(TPBusinessProtocol tpbp)
  {
    users().remove(tpbp);
  }
  
  public String toString()
  {
    String result = "ID[" + getScheme() + ":" + getValue() + "]";
    return result;
  }
  
  public int hashCode()
  {
    // Uses the same two fields as equals, so equal identifiers hash alike.
    int result = getScheme().hashCode() + getValue().hashCode();
    return result;
  }
  
  public boolean equals(Object obj)
  {
    boolean result = false;
    if (obj == null || !(obj instanceof TPIdentification))
    {
      result = false;
    }
    else
    {
      TPIdentification other = (TPIdentification)obj;
      result = 
          getScheme().equals(other.getScheme())
          &&
          getValue().equals(other.getValue());
    }
    return result;
  }
  
  public PartnerID getPartnerID()
  {
    PartnerID result =
        new PartnerID(getScheme(), getValue());
    return result;
  }
}
