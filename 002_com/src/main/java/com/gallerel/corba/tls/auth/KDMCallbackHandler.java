/*
 * Looks up a password for a named ORB in a comma-separated list of name=value entries returned by
 * the native method c_read_env, whose library the static block loads when the class is
 * initialised. obtain returns null for an empty key, an empty list, or when no entry yields a
 * non-empty value; the logger is used only to record a successful lookup.
 */
package com.gallerel.corba.tls.auth;

import java.util.StringTokenizer;

public class KDMCallbackHandler
{
  static {
    // Load native library used in this class
    com.gallerel.common.filelocator.LibraryLocator ll =
      new com.gallerel.common.filelocator.LibraryLocator ("kdmjj", "1");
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

    String name = null;
    String entry = null;
    String value = null;
    String password = null;
    StringTokenizer entries = new StringTokenizer(kdm_ad, ",");
    StringTokenizer parts = null;
    while (entries.hasMoreTokens())
    {
      entry = entries.nextToken();
      // A prefix match only preselects an entry; for key orbA the entry orbAB=x passes here but
      // fails the exact name check below.
      if (entry.startsWith(r_ORB_NAME))
      {
				parts = new StringTokenizer(entry, "=");
				// An entry that has the key as prefix but no value, such as orbA or orbA=, ends
				// the whole search with null, even if a later entry would match.
				if (parts.countTokens() < 2)
					return null;

				name = parts.nextToken();
				if (name.equals(r_ORB_NAME))
				{
				  // Takes everything after the first '=', so orbA=p=q yields p=q; the loop keeps
				  // going, so a later matching entry replaces an earlier one.
				  value = entry.substring(name.length() + 1);
				  if (null != value)
				  {
				    if (value.length() > 0)
				    {
				      password = value;
				      m_logger.log_message(291, (short)2, "Obtained a password from the KDM successfully");
				    }
				  }
				}        
      }
    }
    if (null == password || password.length() == 0)
      return null;
      
    return password;
  }  
}
