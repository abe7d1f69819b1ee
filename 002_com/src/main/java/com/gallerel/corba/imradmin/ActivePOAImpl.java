/*
 * Servant for the ActivePOA interface backed by an EntLocatorImpl. Its id comes from the locator's
 * POA, while the name, POA info and active ORB list come back empty or null.
 */
package com.gallerel.corba.imradmin;

import com.gallerel.corba.IT_POAIMRAdmin.POA;
import com.gallerel.corba.IT_POALocatorAdmin.POAActiveORBEntry;
import com.gallerel.corba.IT_POALocatorAdmin._ActivePOAPOA;
import com.gallerel.corba.locator.enterprise.EntLocatorImpl;

public class ActivePOAImpl extends _ActivePOAPOA
{
    private static final byte[] OBJECT_ID = "_ActivePOA".getBytes();
    private EntLocatorImpl m_locator;
	
	public ActivePOAImpl(EntLocatorImpl locator) {
		this.m_locator = locator;
	}
	
    public byte[] id()
    {
    	// Reads the id from the locator's POA on each call rather than storing it.
    	return m_locator.getPOA().id();
    }
    public java.lang.String name()
    {
    	java.lang.String[] full = full_name();
    	// Returns element 0 of full_name, or an empty string when that array is empty; full_name
    	// always yields an empty array, so this returns "".
    	return full.length > 0 ? full[0] : "";
    }
    public java.lang.String[] full_name()
    {
    	return new String[0];
    }
    public POA poa_info()
    {
    	return null;
    }
    public POAActiveORBEntry[] active_orbs()
    {
    	return new POAActiveORBEntry[0];
    }
    public void destroy_replica(java.lang.String orb_name)
    {
    }
    public void destroy()
    {
    }
}
