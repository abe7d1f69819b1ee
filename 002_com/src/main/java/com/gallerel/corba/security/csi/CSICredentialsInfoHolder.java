/*
 * Holds either an array of CSICredentialsInfo entries or extended attributes that were set outside
 * the process. The constructor used decides which one is filled.
 */
package com.gallerel.corba.security.csi;

import org.omg.CORBA.LocalObject;

public class CSICredentialsInfoHolder extends LocalObject 
{
    /**
     * Starts with a freshly constructed ExtendedAttributes rather than null, so
     * getExtendedAttributes returns an object in this form too.
     */
    public CSICredentialsInfoHolder(CSICredentialsInfo[] p_csi_creds)
	{
		m_csi_credentials_info = p_csi_creds;
		m_externally_set_extended_attributes = 
			new ExtendedAttributes();
	}
	
    /**
     * The info array stays null in this form, so csi_credentials_info returns null.
     */
    public CSICredentialsInfoHolder(ExtendedAttributes externally_set_extended_attributes)
	{
		m_csi_credentials_info = null;
		m_externally_set_extended_attributes = 
			externally_set_extended_attributes;
	}
 
    public CSICredentialsInfo[] csi_credentials_info() { return m_csi_credentials_info; }
	
	public void setExtendedAttributes(ExtendedAttributes attrs)
	{
		m_externally_set_extended_attributes = attrs; 
	}
	
	public ExtendedAttributes getExtendedAttributes()
	{
		return m_externally_set_extended_attributes; 
	}
	
    // the csi extended credentials info

    private CSICredentialsInfo[] m_csi_credentials_info;
	
	// a set of extended attributes that have been established outside of
	// this process

	private ExtendedAttributes m_externally_set_extended_attributes; 
}
