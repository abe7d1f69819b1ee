package com.gallerel.security.common;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.security.cert.CertificateEncodingException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

import sun.misc.BASE64Decoder;
import sun.misc.BASE64Encoder;
import sun.misc.CharacterDecoder;
import sun.misc.CharacterEncoder;

/**
 *  UserCredential is a Class that represents the credentials that a user has.
 *  Certificates are held in X.509 format.
 */
public class UserCredential  {

    private String _realm = null;
    private String _userID = null;
    private String _password = null;

    /**
     * Only one of password, token or certificate is meaningful, selected by _authMethod. The
     * setters switch the method but do not clear the other fields.
     */
    private String _authToken = null;
    // 1 = user name / password, 2 = authentication token, 3 = certificate
    private int _authMethod = 1;
    /**
     * This holds the base64 text of the DER encoding, not the certificate object.
     */
    private String _cert = null;


    /**
     * Create a new Instance of UserCredential
     */
    public UserCredential()
    {
    }


    /**
     * Create an instance passing in the name password details.
     * This method sets the authentication type to username password.
     * @param userID name of user
     * @param password password of user
     */
    public UserCredential(String userID, String password) {
        _authMethod = 1;
        _userID = userID;
        _password = password;
    }

    /**
     * Create an instance passing in the name password details.
     * This method sets the authentication type to username password.
     * @param realm name of realm
     * @param userID name of user
     * @param password password of user
     */
    public UserCredential(String realm, String userID, String password) {
        _authMethod = 1;
        _realm = realm;
        _userID = userID;
        _password = password;
    }


    /**
     * Constructor which allows the Authentication Token to
     * be passed in.
     *
     * @param authToken The Authentication Token.
     */
    public UserCredential(String authToken)
    {
        _authMethod = 2;
        _authToken = authToken;
    }

    /**
     * Constructor which allows the X.509 certificate to
     * be passed in.
     * @param certificate X.509v3 Certificate
     * @exception certificateEncodingException if the encoding of the certificate is wrong
     */
    public UserCredential(X509Certificate certificate) throws CertificateEncodingException
    {
        _authMethod = 3;
        // A null certificate throws NullPointerException from getEncoded, before the field is set.
        _cert = getEncodedCert(certificate);
    }

    /**
     * Constructor which allows the X.509 certificate and the user Name
     * to be passed in.
     * @param    userName name of user
     * @param certificate X.509v3 Certificate
     * @exception certificateEncodingException if the encoding of the certificate is wrong
     */
    public UserCredential(String userName, X509Certificate certificate)
        throws CertificateEncodingException
    {
        _authMethod = 3;
        _cert = getEncodedCert(certificate);
        _userID = userName;
    }



    /**
     * Constructor which allows the realm, the user Name and the
     * X.509 certificate to be passed in.
     *
     * @param realm name of realm
     * @param userName name of user
     * @param certificate X.509v3 Certificate
     * @exception certificateEncodingException if the encoding of the certificate is wrong
     */
    public UserCredential(String realm, String userName, X509Certificate certificate)
        throws CertificateEncodingException
    {
        _authMethod = 3;
        _cert = getEncodedCert(certificate);
        _userID = userName;
        _realm =  realm;
    }


    /**
     * return the Realm name
     * @return the realm name
     */
    public String getRealm() {
        return _realm;
    }

    /**
     * Return the user name
     * @return the user name or null
     */
    public String getUserID() {
        return _userID;
    }

    /**
     * Return the user password
     * @return the user password or null
     */
    public String getPassword() {
        return _password;
    }


    /**
     * Method which gets the Authentication Token.
     *
     * @return             The Authentication Token.
     */
    public String getAuthToken()
    {
        return _authToken;
    }


    /**
     * Set the user's realm
     */
    public void setRealm(String realm)
    {
        _realm = realm;
    }


    /**
     * Set the user name
     * @param userID user name
     */
    public void setUserID(String userID) {
        // Setting the user ID also selects password authentication. On a certificate credential,
        // calling this after setCertificate therefore changes the method back to 1.
        _authMethod = 1;
        _userID = userID;
    }


    /**
     * Set the password
     * @param password password
     */
    public void setPassword(String password) {
        _authMethod = 1;
        _password = password;
    }


    /**
     * Method which sets the Authentication Token.
     *
     * @param authToken         The Authentication token.
     */
    public void setAuthToken(String authToken)
    {
        _authMethod = 2;
        _authToken = authToken;
    }


    /**
     * Get certificate as string
     * @return certificate as string
     */
    public String getCertificateEncodedString() {
        return _cert;
    }


    /**
     * Set the certificate from the passed in X.509v3 certificate,
     * stored as a Base 64 encoded string
     * @param certificate X.509v3 Certificate
     * @exception certificateEncodingException if the encoding of the certificate is wrong
     */
    public void setCertificate(X509Certificate certificate) throws CertificateEncodingException
    {
        _authMethod = 3;
        _cert = getEncodedCert(certificate);
    }

    /**
     * Set the certificate (as Base 64 encoded string) to the
     * passed in X.509v3 certificate stirng
     * @param cert Certificate as string encoded in base 64
     * @exception certificateEncodingException if the encoding of the certificate is wrong
     */
    public void setCertificate(String cert) throws CertificateEncodingException
    {
        _authMethod = 3;
        // The string is stored as given, without decoding or validation. Errors only show up
        // later, in getX509Certificate.
        _cert =   cert;
    }


    /**
     * Returns the Authentication Method
     * @return int Authentication Method
     */
    public int getAuthMethod()
    {
        return _authMethod;
    }

    /**
     * Method which sets the Authentication Method
     * @param auth Authentication Method
     */
    public void setAuthMethod(int auth)
    {
        // Any int is accepted; values other than 1 to 3 are not checked here.
        _authMethod = auth;
    }


    /**
     * Base 64 encode the DER encoding of the certificate object
     *
     * @param certificate object from the caller
     * @return base 64 encoded string
     */
    private String getEncodedCert(X509Certificate certificate) throws CertificateEncodingException
    {
        CharacterEncoder enc = new BASE64Encoder();
        // This uses the JDK-internal sun.misc encoder, which inserts line breaks into long output.
        // The matching decoder below accepts them.
        return enc.encode(certificate.getEncoded());
    }


    /**
     *
     * The method returns and X.509v3
     * certificate generated using the certificate string
     * as raw data
     *
     * @return the X.509 certificate
     * @exception CertificateException If the CertificateEncodedStirng is invalidformatted
     * @exception IOException If the CertificateEncocdedString is invalidformatted
     */
    public X509Certificate getX509Certificate() throws CertificateException, IOException
    {
        // CertificateFactory is not specific to the X.509 cerificate, so
        // we need to filter it for X.509 certifcates only
        CertificateFactory cf = CertificateFactory.getInstance("X.509");
        CharacterDecoder dec = new BASE64Decoder();
        // This throws NullPointerException if no certificate was ever set.
        byte[] decEncCert = dec.decodeBuffer(_cert);
        ByteArrayInputStream bais = new ByteArrayInputStream(decEncCert);
        X509Certificate theNextCert =  null;
        // If the data holds several concatenated certificates, only the last one is returned.
        // Empty data returns null.
        while (bais.available() > 0) 
        {
            theNextCert = (X509Certificate) cf.generateCertificate(bais);
        }
        bais.close();
        return theNextCert;
    }


}
