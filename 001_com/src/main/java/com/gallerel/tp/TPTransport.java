/*
 * Represents one transport of a business protocol: a protocol name, an address and a
 * TPSecurityInfo created with it and pointing back to it. Static tables record the supported
 * protocols, SMTP, HTTP and FTP, and the security property names for each, nine for SMTP and none
 * for the others. A transport is a skeleton when its protocol is SKELETON, which the two-argument
 * constructor sets with an empty address; the four-argument form checks address and protocol.
 * cloneFor copies a transport, sequence number and security properties included, under another
 * business protocol, and toXml writes protocol, address and properties as nested elements.
 */
package com.gallerel.tp;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Vector;

/**
 * One distinct Transport element playing a part in the DOM.  Just as
 * the related class TPResourceID, this Transport element can exist as
 * a SKELETON or as a completely defined transport.
 */

public class TPTransport
  extends TPDataItem
{
  
  /**
   * Throws for any name not registered in the static block, SKELETON included; "SMTP" gives the
   * nine SMTP names and "HTTP" an empty list.
   */
  public static Collection getSecurityPropertyNames(String protocolName)
  {
    if (! supported_.containsKey(protocolName))
    {
      String errmsg = "[" + protocolName +
	  "] is not a supported protocol.";
      throw new IllegalArgumentException(errmsg);
    }
    // The stored Vector itself is returned, so callers share it with the table.
    Collection result = (Collection)supported_.get(protocolName);
    return result;
  }
  
  public static final String PROTOCOL_SKELETON = "SKELETON";
  public static final String PROTOCOL_HTTP = "HTTP";
  public static final String PROTOCOL_SMTP = "SMTP";
  public static final String PROTOCOL_FTP = "FTP";
  
  public static final String PROP_SMTP_SMTPSERVER = "smtpServer";
  public static final String PROP_SMTP_OUTUSERNAME = "userName";
  public static final String PROP_SMTP_OUTPASSWORD = "password";
  public static final String PROP_SMTP_TPEMAIL = "tpEmail";
  
  /**
   * The incoming user name and password reuse the strings of the outgoing ones, so a property
   * table keyed by name holds one value for each pair.
   */
  public static final String PROP_SMTP_MAILACCESSPROTOCOL = "mailAccessProtocol";
  public static final String PROP_SMTP_MAILSERVER = "mailServer";
  public static final String PROP_SMTP_INUSERNAME = "userName";
  public static final String PROP_SMTP_INPASSWORD = "password";
  public static final String PROP_SMTP_POLLINTERVAL = "pollInterval";
  
  /**
   * Maps a protocol name to its Vector of security property names; filled only in the static
   * block.
   */
  private static final HashMap supported_ =
      new HashMap();
  
  /**
   * Same names as the map's keys, kept as a set for the constructor's protocol check and for the
   * copies supportedProtocols hands out.
   */
  private static final HashSet supportedSet_ =
      new HashSet();
  
  public static Collection supportedProtocols()
  {
    // Hands out a copy so callers cannot change which protocols the constructor accepts.
    Collection result = (Collection)supportedSet_.clone();
    return result;
  }
  

  static {
    
    Vector propertyNames = new Vector();
    propertyNames.addElement(PROP_SMTP_SMTPSERVER);
    propertyNames.addElement(PROP_SMTP_OUTUSERNAME);
    propertyNames.addElement(PROP_SMTP_OUTPASSWORD);
    propertyNames.addElement(PROP_SMTP_TPEMAIL);
    propertyNames.addElement(PROP_SMTP_MAILACCESSPROTOCOL);
    propertyNames.addElement(PROP_SMTP_MAILSERVER);
    propertyNames.addElement(PROP_SMTP_INUSERNAME);
    propertyNames.addElement(PROP_SMTP_INPASSWORD);
    propertyNames.addElement(PROP_SMTP_POLLINTERVAL);
    supported_.put(PROTOCOL_SMTP, propertyNames);
    supportedSet_.add(PROTOCOL_SMTP);
    
    // No security properties are defined for these protocols
    
    supported_.put(PROTOCOL_HTTP, new Vector());
    supportedSet_.add(PROTOCOL_HTTP);
    
    supported_.put(PROTOCOL_FTP, new Vector());
    supportedSet_.add(PROTOCOL_FTP);
    
  }
  
  
  /**
   * Zero marks a transport not yet stored; isTransient tests for it.
   */
  private long _transportIdentifier = 0L;
  private String protocol_ = null;
  private String address_ = null;
  
  private TPSecurityInfo securityInfo_ = null;
  
  private TPBusinessProtocol parentBP_ = null;
  
  TPTransport(TradingPartner tp)
  {
    super(tp);
    // Every transport gets its own security table, even when the partner passed in is null.
    securityInfo_ = new TPSecurityInfo(tp, this);
  }
  
  TPTransport()
  {
    this(null);
  }
  
  TPTransport(TradingPartner tp,
	     TPBusinessProtocol bp)
  {
    this(tp);
    parentBP_ = bp;
    
    // Skips the supported-protocol check, since SKELETON is not in supportedSet_.
    protocol_ = TPTransport.PROTOCOL_SKELETON;
    address_ = "";
  }
  
  TPTransport(TradingPartner tp,
	      TPBusinessProtocol bp,
	      String tProtocol,
	      String tAddress)
  {
    this(tp);
    parentBP_ = bp;
    // Checked before the protocol, so a null address fails even when the protocol is unsupported.
    if (tAddress == null)
    {
      throw new NullPointerException("Must specify an address for a transport.");
    }
    if (supportedSet_.contains(tProtocol))
    {
      protocol_ = tProtocol;
      // setAddress asks the partner's state for permission, so this constructor throws when that
      // state forbids changes.
      setAddress(tAddress);
    }
    else
    {
      String errmsg = "Unsupported protocol: "
	  + tProtocol;
      throw new IllegalArgumentException(errmsg);
    }
    
  }
  
  TPTransport cloneFor(TPBusinessProtocol bp)
  {
    TradingPartner tp = bp.getTradingPartner();
    // Skeletons go through the skeleton constructor because the four-argument form would refuse
    // SKELETON as a protocol.
    TPTransport result =
	(isSkeleton() ?
	  new TPTransport(tp, bp)
	  :
	  new TPTransport(tp, bp, getProtocol(), getAddress())
        );
    // Copies the sequence number and security properties after construction; protocol and address
    // were already passed in.
    result.copyFrom(this);
    return result;
  }
  
  void copyFrom(TPTransport other)
  {
    // setIdentifier checks the state, so copying into a partner whose state forbids changes throws
    // here.
    setIdentifier(other.getIdentifier());
    getSecurityInfo().copyFrom(other.getSecurityInfo());
  }
  
  boolean isTransient()
  {
    boolean result = getIdentifier() == 0;
    return result;
  }
  
  public TPBusinessProtocol parentBP()
  {
    return parentBP_;
  }
  
  public long getIdentifier()
  {
    return _transportIdentifier;
  }
  
  
  public String getProtocol()
  {
    return protocol_;
  }
  public String getAddress()
  {
    return address_;
  }
  public TPSecurityInfo getSecurityInfo()
  {
    return securityInfo_;
  }
  
  
  TPTransport setIdentifier(long newID)
  {
    getState().assertCanModify();
    _transportIdentifier = newID;
    return this;
  }
  
  public TPTransport setAddress(String val)
  {
    getState().assertCanModify();
    address_ = TPStorage.translateNull(val);
    return this;
  }
  
  
  boolean isSkeleton()
  {
    // Constant first, so a null protocol from the constructors that leave it unset gives false
    // rather than an exception.
    boolean result = PROTOCOL_SKELETON.equals(getProtocol());
    return result;
  }
  
  protected String toXml(String originalIndent)
  {
    StringBuffer result = new StringBuffer();
    String indent = originalIndent + "  ";
    String subIndent = indent + "  ";
    result.append(indent).append("<Transport>\n");
    result.append(subIndent).append("<protocol name=\"")
	.append(getProtocol())
	.append("\" />\n");
    result.append(subIndent).append("<address value=\"")
	.append(TradingPartner.escapeXml(getAddress()))
	.append("\" />\n");
    // The count is the table size, which matches the number of securityinfo elements written
    // below.
    result.append(subIndent).append("<SecurityProps count=\"")
	.append(getSecurityInfo().propertyTable().size())
	.append("\">\n");
    result.append(getSecurityInfo().toXml(subIndent));
    result.append(subIndent).append("</SecurityProps>\n");
    result.append(indent).append("</Transport>\n");
    return result.toString();
  }
  
  public TPResourceID getResourceID()
  {
    // Building the id also runs its resolve step, which looks the partner up by name through the
    // manager.
    String tpName = getTradingPartner().getName();
    String bpName = parentBP().getBPName();
    TPResourceID result =
	new TPResourceID(tpName, bpName, this.getProtocol());
    return result;
    }
  
  public String toString()
  {
    String result = "Transport["
	+ getProtocol()
	+ ":"
	+ getAddress()
	+ ":"
	+ getSecurityInfo()
	+ "]";
      return result;
  }
  
  public boolean equals(Object object)
  {
    boolean result = false;
    if (object instanceof TPTransport)
    {
      TPTransport other = (TPTransport)object;
      // Leaves out the identifier and parent, so a clone under another business protocol equals
      // its source.
      result =
	  getProtocol().equals(other.getProtocol())
	  &&
	  getAddress().equals(other.getAddress())
	  &&
	  getSecurityInfo().equals(other.getSecurityInfo());
    }
    return result;
  }
  
}
