package com.gallerel.tp;

/**
 * A TPResourceID identifies a transport by the names of a trading partner,
 * a business protocol and a transport protocol.  A protocol name of
 * SKELETON stands for the skeleton form of that business protocol or
 * transport.
 */

public class TPResourceID
{

  private static TPResourceID _dummyInstance = null;
  /**
   * Get a dummy TPResourceID, to be used when <code>null</code> is unacceptable.
   */
  public static TPResourceID getDummy()
  {
    // Locks on the class object, loaded once and cached in tpResourceIdClass, so only one dummy is
    // ever built.
    synchronized (tpResourceIdClass != null ? tpResourceIdClass : (tpResourceIdClass=TPResourceID.classForName("com.gallerel.tp.TPResourceID")))
    {
      if (_dummyInstance == null)
      {
	_dummyInstance = new TPResourceID();
      }
    }
    return _dummyInstance;
  }

  
  private String tradingPartner_ = null;
  private String businessProtocol_ = null;
  private String transportProtocol_ = null;
  
  
  /**
   * Null and the empty string are both rejected, so only the private dummy constructor can hold an
   * empty name.
   */
  private static void checkValidity(String paramName, String paramValue)
  {
    if (paramValue == null
	||
	paramValue.equals(""))
    {
      String errmsg = "'" + paramValue + "'"
	  + " is not a valid constructor parameter for "
	  + paramName
	  + " in TPResourceID";
      throw new IllegalArgumentException(errmsg);
    }
      
  }
  
  /**
   * Builds the dummy without the validity checks or resolve, so it needs no partner to exist.
   */
  private TPResourceID()
  {
    tradingPartner_ = "";
    businessProtocol_ = TPTransport.PROTOCOL_SKELETON;
    transportProtocol_ = TPTransport.PROTOCOL_SKELETON;
  }
  
  /**
   * Create an id for a transport by specifying the name of a trading
   * partner, business protocol and transport.
   */
  public TPResourceID(String pTP,
		     String pBP,
		     String pTransport)
  {
    checkValidity("TradingPartner", pTP);
    checkValidity("TPBusinesProtocol", pBP);
    checkValidity("TPTransport", pTransport);
    
    tradingPartner_ = pTP;
    businessProtocol_ = pBP;
    transportProtocol_ = pTransport;
    // Resolves at once, so building an id for a partner, protocol or transport that cannot be
    // found fails here rather than later.
    resolveAtCreation();
  }
  
  /**
   * Create an id for a business protocol by specifying the name of a trading
   * partner and business protocol.
   */
  public TPResourceID(String pTP, String pBP)
  {
    this(pTP, pBP, TPTransport.PROTOCOL_SKELETON);
  }
  /**
   * Create an id for a trading partner by specifying the name of a trading
   * partner.
   */
  public TPResourceID(String pTP)
  {
    this(pTP, TPTransport.PROTOCOL_SKELETON);
  }
  
  String getTradingPartner()
  {
    return tradingPartner_;
  }
  String getBusinessProtocol()
  {
    return businessProtocol_;
  }
  String getTransportProtocol()
  {
    return transportProtocol_;
  }
  
  /**
   * Protected so a subclass can change what happens at construction.
   */
  protected void resolveAtCreation()
  {
    resolve();
  }
  
  /**
   * Return the transport identified by this ID, taking the skeleton
   * business protocol or transport where the ID names SKELETON.
   */
  public TPTransport resolve()
  {
    // Either SKELETON name selects the skeleton object in place of a name lookup, at each level
    // separately.
    TradingPartner tp = TradingPartnerManager.findByName(getTradingPartner());
    TPBusinessProtocol bizproto = 
        businessProtocolIsSkeleton() ?
	    tp.getSkeletonBusinessProtocol()
	    :
	    tp.getBusinessProtocol(getBusinessProtocol());
    TPTransport transport =
        transportProtocolIsSkeleton() ?
	    bizproto.getSkeletonTransport()
	    :
	    bizproto.getTransport(getTransportProtocol());
    return transport;
  }
  
  /**
   * Return an id for the same trading partner and transport protocol,
   * with the SKELETON business protocol.
   */
  public TPResourceID generalizeBusinessProtocol()
  {
    // Resolves again, so this fails if the partner has no skeleton protocol carrying this
    // transport.
    TPResourceID result = 
        new TPResourceID(getTradingPartner(),
			TPTransport.PROTOCOL_SKELETON,
			getTransportProtocol());
    return result;
  }

  /**
   * Return an id for the same trading partner and business protocol,
   * with the SKELETON transport protocol.
   */
  public TPResourceID generalizeTransportProtocol()
  {
    TPResourceID result = 
        new TPResourceID(getTradingPartner(),
				    getBusinessProtocol(),
				    TPTransport.PROTOCOL_SKELETON);
    return result;
  }

  /**
   * True if the business protocol identified is the SKELETON protocol.
   */
  public boolean businessProtocolIsSkeleton()
  {
    boolean result =
        getBusinessProtocol().equals(TPTransport.PROTOCOL_SKELETON);
    return result;
  }

  /**
   * True if the transport protocol identified is the SKELETON protocol.
   */
  public boolean transportProtocolIsSkeleton()
  {
    boolean result =
        getTransportProtocol().equals(TPTransport.PROTOCOL_SKELETON);
    return result;
  }

  public String toString()
  {
    String result =
	"TPResourceID["
	+ getTradingPartner()
	+ "/"
	+ getBusinessProtocol()
	+ "/"
	+ getTransportProtocol()
	+ "]";
    return result;
  }
  
  public boolean equals(Object object)
  {
    boolean result = false;
    if (object instanceof TPResourceID)
    {
      TPResourceID other = (TPResourceID)object;
      result = 
	  getTradingPartner().equals(other.getTradingPartner())
	  &&
	  getBusinessProtocol().equals(other.getBusinessProtocol())
	  &&
	  getTransportProtocol().equals(other.getTransportProtocol());
    }
    return result;
  }

  /**
   * Hashes the concatenated names, which agrees with equals, though "ab"+"c" and "a"+"bc" collide.
   */
  public int hashCode()
  {
    StringBuffer sb = new StringBuffer();
    sb.append(tradingPartner_);
    sb.append(businessProtocol_);
    sb.append(transportProtocol_);
    return sb.toString().hashCode();
  }

  static Class tpResourceIdClass;
  /**
   * Turns a missing class into an Error, so callers need not catch a checked exception.
   */
  static Class classForName(String className)
  {
    try {
      return Class.forName(className);
    } catch(ClassNotFoundException e) {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }
}
