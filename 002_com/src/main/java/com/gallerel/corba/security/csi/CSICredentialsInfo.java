/*
 * Mutable bundle of a CSICredentials, a token string and a SAML response string. Each can be read
 * or replaced through accessors or directly through its public field. Nothing is validated, so any
 * of them may be null.
 */
package com.gallerel.corba.security.csi;

import com.gallerel.corba.IT_CSI.CSICredentials;

import org.omg.CORBA.LocalObject;

public class CSICredentialsInfo extends LocalObject 
{
    public CSICredentialsInfo(CSICredentials p_creds, String token, String p_saml_response)
	{
		m_creds = p_creds;
		m_token = token; 
		m_saml_response = p_saml_response; 
	}
 
    public CSICredentials getCredentials()
	{
		return m_creds;
	}
	
    public String getToken()
	{
		return m_token;
	}
	
    public String getSamlResponse()
	{
		return m_saml_response;
	}
	
	public void setCredentials(CSICredentials p_creds)
	{
		m_creds = p_creds;
	}
	
	public void setToken(String token)
	{
		m_token = token;
	}
	
	public void setSamlResponse(String p_saml_response)
	{
		m_saml_response = p_saml_response;
	}
	
	public CSICredentials m_creds;
	public String m_token;
	public String m_saml_response;	
}
