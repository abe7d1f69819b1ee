package com.gallerel.corba.tls.auth;

import java.util.StringTokenizer;

public class KDMCallbackHandler
{
  static {
    // Load native library used in this class
    com.gallerel.common.filelocator.LibraryLocator ll =
      new com.gallerel.common.filelocator.LibraryLocator ("kdmjj", "1");
    // The native library must load before c_read_env can be called; if it cannot be found, the
    // first native call throws UnsatisfiedLinkError.
    ll.load_library();
  }
  public native String c_read_env();
  private com.gallerel.corba.atli_protocol.EventLogger m_logger;

  public KDMCallbackHandler(com.gallerel.corba.atli_protocol.EventLogger r_logger)
  {
    m_logger = r_logger;
  }
  /**
   * Obtain the password registered for the given ORB name from the KDM.
   */
  public String obtain(String r_ORB_NAME) throws UnsatisfiedLinkError
  {
    // Check key
    if (null == r_ORB_NAME || r_ORB_NAME.length() == 0)
       return null;
    
    // read application properties from KDM
    
    String kdm_ad = c_read_env();
    if (null == kdm_ad || kdm_ad.length() == 0)
      return null;

    String k1 = null;
    String v1 = null;
    String v2 = null;
    String v = null;
    // The text is read as comma-separated "name=value" entries. For "orbA=pw1,orbB=pw2" and the
    // name "orbB", the result is "pw2". The last matching entry wins.
    StringTokenizer s1 = new StringTokenizer(kdm_ad, ",");
    StringTokenizer s2 = null;
    while (s1.hasMoreTokens())
    {
      v1 = s1.nextToken();
      if (v1.startsWith(r_ORB_NAME))
      {
				s2 = new StringTokenizer(v1, "=");
				// An entry whose prefix matches but has no "=" ends the whole search with null,
				// even if a later entry would have matched.
				if (s2.countTokens() < 2)
					return null;

				k1 = s2.nextToken();
				// The exact check is needed because startsWith also matches longer names, for
				// example "orbA2" when looking for "orbA".
				if (k1.equals(r_ORB_NAME))
				{
				  v2 = v1.substring(k1.length() + 1);
				  if (null != v2)
				  {
				    if (v2.length() > 0)
				    {
				      v = v2;
				      m_logger.log_message(291, (short)2, "Obtained a password from the KDM successfully");
				    }
				  }
				}        
      }
    }
    if (null == v || v.length() == 0)
      return null;
      
    return v;
  }  
}
