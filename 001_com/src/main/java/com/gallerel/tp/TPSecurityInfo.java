/*
 * Holds the security properties of one transport as a map from property name to NameValueEntry,
 * with each entry keeping its stored sequence number. Plain lookups read only this table;
 * getPropertyOrDefault walks a fixed chain of this table, the skeleton transport of the parent
 * business protocol, the same-protocol transport of the partner's skeleton business protocol, and
 * the partner's top skeleton transport, taking the first non-null value. Writes and removals first
 * ask the owning partner's state whether changes are allowed. toXml writes the properties in the
 * key order given by sortedKeys.
 */
package com.gallerel.tp;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

public class TPSecurityInfo
  extends TPDataItem
{
  /**
   * Values are NameValueEntry objects, not strings, so the stored sequence number travels with
   * each value.
   */
  private HashMap propertyTable_ = new HashMap();

  /**
   * The default search walks up from this transport, so it must be set before getPropertyOrDefault
   * is used.
   */
  private TPTransport parentTransport_ = null;
  
  TPSecurityInfo()
  {
    this(null, null);
  }
  
  TPSecurityInfo(TradingPartner tp)
  {
    super(tp);
  }
  
  TPSecurityInfo(TradingPartner tp, TPTransport parent)
  {
    this(tp);
    parentTransport_ = parent;
  }
  
  TPSecurityInfo(TPTransport tpt)
  {
    this(tpt.getTradingPartner());
    parentTransport_ = tpt;
    // HashMap.clone makes a new map that shares the NameValueEntry objects, so setting an existing
    // key's value through either table changes both.
    propertyTable_ =
	(HashMap)tpt.getSecurityInfo().propertyTable().clone();
  }
  
  void copyFrom(TPSecurityInfo other)
  {
    Collection otherKeys = other.getPropertyNames();
    Iterator iterator = otherKeys.iterator();
    while (iterator.hasNext())
    {
      String key = (String)iterator.next();
      NameValueEntry nve = other.getEntry(key);
      // Goes through setProperty so the state check runs and each copied entry keeps its sequence
      // number; a zero number leaves the target entry's number as it was.
      setProperty(nve.getIdentifier(), nve.getName(), nve.getValue());
    }
  }

  HashMap propertyTable()
  {
    return propertyTable_;
  }

  TPTransport parentTransport()
  {
    return parentTransport_;
  }
  
  private TPBusinessProtocol parentBP()
  {
    TPBusinessProtocol result = parentTransport().parentBP();
    return result;
  }
  
  /**
   * Defaults can only be searched for from a non-skeleton transport
   * of a non-skeleton business protocol.
   */
  private void assertCanStartSearchForDefaults()
      throws UnsupportedOperationException
  {
    if (parentTransport().isSkeleton()
        ||
	parentBP().isSkeleton()
        )
    {
      String errmsg =
	  "Cannot create search order for security properties from a default object.";
      throw new UnsupportedOperationException(errmsg);
    }
  }
  
  private void assertResultNotNull(Object result, String key)
      throws IllegalArgumentException
  {
    
    if (result == null)
    {
      String errmsg =
	  "Requested property '" + key +
	  "' is not defined.";
      throw new IllegalArgumentException(errmsg);
    }
  }
  
  private String getPropertyOrNull(String key)
  {
    NameValueEntry nve = getEntry(key);
    // Null means the key is absent; a found entry's value is returned as stored.
    String result = (nve == null ? null : nve.getValue());
    return result;
  }
  
  /**
   * Create the search order for ancestors for this security property
   * if not defined at this level.
   */
  private Vector defaultPropertySearchOrder()
  {
    // Throws before building anything if this table belongs to a skeleton transport or to a
    // transport under the skeleton business protocol.
    assertCanStartSearchForDefaults();
    Vector result = new Vector();
    result.addElement(this);
    TPTransport skeletonTransport =
        parentBP().getSkeletonTransport();
    result.addElement(skeletonTransport.getSecurityInfo());
    
    // Now add ancestors of the BP...
    
    TradingPartner tp = getTradingPartner();
    TPBusinessProtocol skeletonBP = tp.getSkeletonBusinessProtocol();
    // Picks the transport with this transport's protocol, for example SMTP, under the partner's
    // skeleton business protocol.
    TPTransport skeletonTransport2 =
	skeletonBP.getTransport(parentTransport().getProtocol());
    result.addElement(skeletonTransport2.getSecurityInfo());
    TPTransport generic =
      getTradingPartner().getTopSkeletonTransport();
    result.addElement(generic.getSecurityInfo());
    return result;
  }
      

  

  protected String toXml(String originalIndent)
  {
    StringBuffer result = new StringBuffer();
    String indent = originalIndent + "  ";
    
    // Keys come from sortedKeys rather than from HashMap iteration, whose order the map does not
    // fix.
    Collection myKeys = TPDataItem.sortedKeys(propertyTable());
    Iterator iterator = myKeys.iterator();
    while (iterator.hasNext())
    {
      String key = (String)iterator.next();
      String val = getProperty(key);
      result.append(indent).append("<securityinfo name=\"")
	  .append(TradingPartner.escapeXml(key))
	  .append("\" value=\"")
	  .append(TradingPartner.escapeXml(val))
	  .append("\" />\n");
    }
    return result.toString();
  }
  
  public String toString()
  {
    String result =
	"TPSecurityInfo[" + propertyTable() + "]";
    return result;
  }
  
  public boolean equals(Object object)
  {
    boolean result = false;
    if (object instanceof TPSecurityInfo)
    {
      TPSecurityInfo other = (TPSecurityInfo)object;
      // Compares only the maps, so the parent transport plays no part and entry equality rests on
      // NameValueEntry.
      result = propertyTable().equals(other.propertyTable());
    }
    return result;
  }

  public Collection getPropertyNames()
  {
    // This is the map's live key view, so it reflects later additions and removals.
    Collection result = propertyTable().keySet();
    return result;
  }
  
  public String getProperty(String key)
  {
    String result = getPropertyOrNull(key);
    assertResultNotNull(result, key);
    return result;
  }

  NameValueEntry getEntry(String key)
  {
    NameValueEntry result =
	(NameValueEntry)propertyTable().get(key);
    return result;
  }
  
  public String getPropertyOrDefault(String key)
  {
    String result = null;
    Vector defaultSearchOrder = defaultPropertySearchOrder();
    Iterator iterator = defaultSearchOrder.iterator();
    // Stops at the first level that defines the key; a key missing here but set on the parent
    // protocol's skeleton transport returns that value without looking further.
    while (result == null && iterator.hasNext())
    {
      TPSecurityInfo tpsi = (TPSecurityInfo)iterator.next();
      result = tpsi.getPropertyOrNull(key);
    }
    // Throws IllegalArgumentException only when no level of the chain defines the key.
    assertResultNotNull(result, key);
    return result;
  }

  public void removeProperty(String key)
  {
    getState().assertCanModify();
    // Removal happens before the check, so an absent key throws while a present key is already
    // gone on return.
    NameValueEntry value = (NameValueEntry)propertyTable().remove(key);
    assertResultNotNull(value, key);
  }
  
  public void setProperty(String key, String val)
  {
      setProperty(0, key, val);
  }
  
  void setProperty(long seqNum, String key, String val)
  {
    getState().assertCanModify();
    // A new key gets an entry first, so the code below treats new and existing keys alike.
    if (getEntry(key) == null)
    {
      NameValueEntry nve = new NameValueEntry(key, TPStorage.translateNull(val));
      propertyTable().put(key, nve);
    }
    NameValueEntry nve = getEntry(key);
    // For an existing key this replaces the value in place, which also changes any table that
    // shares the entry.
    nve.setValue(val);
    // Zero means no stored number is known, so an existing entry keeps its number;
    // setProperty(key, val) never changes it.
    if (seqNum != 0)
    {
      nve.setIdentifier(seqNum);
    }
  }

}
