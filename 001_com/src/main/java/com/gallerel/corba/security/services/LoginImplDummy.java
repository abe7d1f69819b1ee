/*
 * Servant for the Login interface that authenticates nothing: every login and logout operation
 * throws NO_IMPLEMENT, so clients receive a CORBA system exception rather than a token or a
 * SecException.
 */
package com.gallerel.corba.security.services;

import com.gallerel.corba.IT_Security.LoginPOA;

import org.omg.PortableServer.POA;

public class LoginImplDummy extends LoginPOA
{
    public POA _default_POA()
    {
        // The servant is activated on the POA passed to the constructor.
        return m_poa;
    }

    private POA m_poa;
    private org.omg.CORBA.ORB m_orb;

    public LoginImplDummy(POA poa, org.omg.CORBA.ORB orb)
    {
	m_poa = poa;
	m_orb = orb;
    }

    public java.lang.String loginAuthToken(java.lang.String authToken) throws com.gallerel.corba.IT_Security.SecException
    {
	// Thrown unchecked instead of SecException, whatever the token, including null.
	throw new org.omg.CORBA.NO_IMPLEMENT();
    }

    public java.lang.String loginCertificate() throws com.gallerel.corba.IT_Security.SecException
    {
	throw new org.omg.CORBA.NO_IMPLEMENT();
    }

    public java.lang.String loginUsernamePassword(java.lang.String targetname, java.lang.String username, java.lang.String password) throws com.gallerel.corba.IT_Security.SecException
    {
	throw new org.omg.CORBA.NO_IMPLEMENT();
    }

    public void logout(java.lang.String authToken) throws com.gallerel.corba.IT_Security.SecException
    {
	throw new org.omg.CORBA.NO_IMPLEMENT();
    }

    public String toString()
    {
	return "LoginImplDummy";
    }
}
