package com.gallerel.system;

import com.gallerel.common.util.Debug;
import com.gallerel.security.Certificate;
import com.gallerel.security.SecurityUtil;
import com.gallerel.tp.TPBusinessProtocol;
import com.gallerel.tp.TPExtensions;
import com.gallerel.tp.TPResourceID;
import com.gallerel.tp.TradingPartner;
import com.gallerel.tp.TradingPartnerManager;
import com.gallerel.util.Credentials;
import com.gallerel.xdiserver.security.DBCertificateManager;

import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.HashMap;

/**
 * The purpose of this class is to provide basic services for authenticating an SSL or other based authentication
 * credential against the system that stores certificates and other credentials.
 **/
public class AuthenticationUtil
{
    private  static boolean _debug = Debug.getSysDebugValue("com.gallerel.system");

    public static final String AUTH_CERTIFICATE_HASH = "AUTH_CLIENT_CERT";
    public static final String AUTH_CERTIFICATE_CNAME = "AUTH_CLIENT_CERT_CNAME";
    public static final String AUTH_USER = "AUTH_USER";
    public static final String AUTH_PASSWORD = "AUTH_PASSWORD";


    /**
     * A central authenticate service. Authenticates credentials passed in based on
     * the authentication information configured for the trading partner.
     * XDI supports 4 modes of classes
     * 1. Certificate Based.
     * 2. Certificated Common Name based
     * 3 BasicAuthentication
     * 4 Off
     * <p>
     * The input <code>com.gallerel.util.Credentials</code> used for Certificate based authentication 
     * must contain the SSL client certificate presented bythe client during the SSL
     * authentication. Attempting to authenticate this input against the certificates
     * saved in the resource entry will determine if the autnetication passes.
     * <p>
     * @parameter Credentials The Credentials containing the information tested against
     *                         the authentication information confiured for resource.
     * @parameter TPResourceID  The ID identifying the the trading partner and the resource
     *                          which needs to be authenticated.
     * @return  boolean a flag which authentication passed or failed.
     **/
    public static boolean authenticate(Credentials cred, TPResourceID tpID)
    {
        // A null Credentials object fails before the mode is checked, so even mode 4 (off) needs a
        // non-null object.
        if (cred == null)
        {
            if (_debug)
                Debug.println("SeurityUtil#authenticate(): Authentication Failed. NULL Credentials passed.");
            return false;
        }
        // Only modes 3 and 4 set this flag. Mode 1 returns directly, and mode 2 and unknown modes
        // leave it false.
        boolean isAuthenticationSuccessful = false;
        switch (cred.getCredentialType())
        {
            // Mode numbers match those in getAuthenticationType and setAuthenticationType: 1
            // certificate hash, 2 common name, 3 basic, 4 off.
            case 1: // certificate based
            {
                DBCertificateManager _certmgr =  DBCertificateManager.getInstance();  
                X509Certificate certInDB = null;
                try 
                {  
                    // retrieve the authentication certificates (type 13) for the resource ID
                    Certificate[]certificates = _certmgr.getCertificate(tpID, 13);
                    // A missing list and an empty list both deny access.
                    if (certificates == null || certificates.length <= 0)
                    {
                        if (_debug)
                           Debug.println("SeurityUtil#authenticate(): " +
                                         "Authentication Failed. No Authentication Certificate configured for this " +
                                         "Trading Partner Resource");
                        return false;
                    }

                    // Only the first configured certificate is compared. Any further entries play
                    // no part.
                    byte[] certbytes = certificates[0].getEncoded();
                    certInDB = SecurityUtil.getPublicCert(certbytes);
                }
                catch (CertificateException oops)
                {
                    if (_debug)
                    {
                        Debug.println("SeurityUtil#authenticate(): " +
                                      "Authentication Failed. Attempt to get Authentication Certificate configured for this Trading Partner Resource failed:"
                                      + oops.getMessage());
                        oops.printStackTrace();
                    }
                    return false;
                }
                catch (Exception oops)
                {
                    // Any other failure, including one from the certificate lookup itself, denies
                    // access instead of propagating to the caller.
                    if (_debug)
                    {
                        Debug.println("SeurityUtil#authenticate(): " +
                                      "Authentication Failed. Unable to convert Authentication Certificate configured for this Trading Partner Resource to a X50Certificate:"
                                      + oops.getMessage());
                        oops.printStackTrace();
                    }
                    return false;
                }

                // now retrieve the cert submitted by the client
                X509Certificate[] certChain = cred.getSSLPeerCertificateChain();
                if ( certChain == null || certChain.length == 0)
                {
                    if (_debug)
                        Debug.println("SeurityUtil#authenticate(): Authentication Failed. No Certificate chain set in Credentials that was submitted.");
                    return false;
                }
                
                // compare the client's own (first) certificate of the chain with the configured one
                X509Certificate clientCertificate = certChain[0];
                // X509Certificate.equals compares the encoded forms, so the client's leaf
                // certificate must be byte-identical to the stored one. The rest of the chain is
                // not consulted.
                if (clientCertificate.equals(certInDB))
                {
                    if (_debug)
                        Debug.println("SeurityUtil#authenticate(): Authentication Succeeded.");
                    return true;
                }
                if (_debug)
                {
                    Debug.println("SeurityUtil#authenticate(): Authentication Failed. Invalid Credentials submitted.");
                }
            }
            // A mismatch falls through to the final return with the flag still false.
            break;
            case 2: // certificate common name based
                if (_debug)
                {
                    Debug.println("SeurityUtil#authenticate(): "+
                        "Certificate Common Name based Authentication not yet implemented.");
                }

            // Common-name mode never sets the flag, so this mode always returns false.
            break;
            case 3: // basic authorization
            {
                /*
                 * if type is Authorization Basic, then we need to retrieve the
                 * the user and password from the credentials passed in, then
                 * retrieve the user id and password for the resource, and then
                 * pass it to SecurityUtil.authenticated() and then return that!
                 */
                String userPasswordFromClient = cred.getAutorization();
                // The stored user and password are read from the extensions of the resource's
                // parent business protocol. setAuthenticationType writes them to the business
                // protocol's extensions.
                TPExtensions tpExts  = tpID.resolve().parentBP().getExtensions();
                if(tpExts==null)
                {
                    if (_debug)
                       Debug.println("SeurityUtil#authenticate(): " +
                                    "Authentication failed. No TP Extensions was null for TPResourceID:"+tpID+
                                    ". Cannot retrieve username and password for authentication.");
                    return false;
                }
                String user = tpExts.get(AUTH_USER);
                String password = tpExts.get(AUTH_PASSWORD);
                // A missing AUTH_USER or AUTH_PASSWORD key reaches SecurityUtil.authenticated as
                // null. The comparison rules are those of that method.
                isAuthenticationSuccessful= SecurityUtil.authenticated(userPasswordFromClient, user, password);
            }
            break;
            case 4: // authentication disabled
                if (_debug)
                    Debug.println("SeurityUtil#authenticate():"+
                    "Authentication passed since Authentication is disabled.");
                // Any non-null credentials pass in this mode.
                isAuthenticationSuccessful= true;
            break;
            default:
                if (_debug)
                    Debug.println("SeurityUtil#authenticate(): Unknown Authentication mode. Authentication Failed.");
            break;
        }
        return isAuthenticationSuccessful;
    }

    /**
     * A helper method to determine the authentication type for the TP based on fhe TP Protocol extension
     * information saved in the TP database.
     * @param tpName, String, Trading Partner name
     * @param protocolName, String, Business Protocol name
     * @return authtype, int, Type of authentication specified for the TPResource.
     **/
    public static int getAuthenticationType(String tpName, String protocolName)
    {
        // Keys are checked in a fixed order: certificate hash, then common name, then user and
        // password. A value that is blank after trimming counts as absent.
        TradingPartner tp = TradingPartnerManager.findByName(tpName);
        TPBusinessProtocol bProtocol = tp.getBusinessProtocol(protocolName);
        TPExtensions tpExts = bProtocol.getExtensions();
        // A protocol with no extensions is treated as mode 4 (off).
        if (tpExts == null)
            return 4;

        // get the user specified authentication type from the BP extension data. 
        String extnValue = tpExts.get(AUTH_CERTIFICATE_HASH);
        if (extnValue == null || extnValue.trim().equals(""))
        {
            extnValue = tpExts.get(AUTH_CERTIFICATE_CNAME);
            if (extnValue == null || extnValue.trim().equals(""))
            {
                extnValue = tpExts.get(AUTH_USER);
                String passValue = tpExts.get(AUTH_PASSWORD);
                // Mode 3 is returned when either the user or the password is non-blank. Both do
                // not need to be set.
                if ((extnValue == null || extnValue.trim().equals("")) &&
                    (passValue == null || passValue.trim().equals("")))
                    return 4;
                else
                    return 3;    
            }
            else return 2;
        }
        else return 1;
        
    }

    /**
     * A helper method to save the authentication type specified for a TP based on the TP Protocol
     * extensuin information saved in the TP database.
     * @param tpName, String, Trading Partner name
     * @param protocolName, String, Business Protocol name
     * @parma type, int, Type of authentication specified for the TPResource
     * @parma name-value hashmap with name-value pair in a map type.
     **/
    public static void setAuthenticationType(String tpName, String protocolName, int type, HashMap nameValue)
    {
        TradingPartner tp = TradingPartnerManager.findByName(tpName);
        // All edits go to this writable copy, which is persisted only by tp.update() at the end.
        // Every early return leaves the stored partner unchanged.
        tp = tp.getWritableCopy();
        TPBusinessProtocol tpbp = tp.getBusinessProtocol(protocolName);
        TPExtensions tpExts = tpbp.getExtensions();
        if (tpExts == null)
        {
            if (_debug)
                Debug.println("ERROR: SecurityUtil#setAuthenticationType: No TP Extensions defined for Trading Partner:" + tpName + " for Biz Protocol:" + protocolName);
            return;
        }
        String value = null;
        switch (type)
        {
            case 1: // certificate based
                value = (String)nameValue.get(AUTH_CERTIFICATE_HASH);
                // Only null is rejected here. An empty or blank hash is stored, and
                // getAuthenticationType then reads it as absent and moves on to the next mode.
                if (value == null)
                {
                    if (_debug)
                        Debug.println("ERROR: SecurityUtil#setAuthenticationType: Mismatch between" +
                                      "Authentication type passed and the corresponding authentication names passed. " + 
                                      AUTH_CERTIFICATE_HASH + " not passed.");
                    return;
                }
                // The other keys are cleared so that only one mode stays configured. A leftover
                // hash would win over any later mode in getAuthenticationType's fixed order.
                tpExts.set(AUTH_CERTIFICATE_CNAME, null);
                tpExts.set(AUTH_USER, null);
                tpExts.set(AUTH_PASSWORD, null);
                tpExts.set(AUTH_CERTIFICATE_HASH, value);
                break;
            case 2: // certificate common name based
                value = (String)nameValue.get(AUTH_CERTIFICATE_CNAME);
                if (value == null)
                {
                    if (_debug)
                        Debug.println("ERROR: SecurityUtil#setAuthenticationType: Mismatch between" +
                                      "Authentication type passed and the corresponding authentication names passed. " +
                                      AUTH_CERTIFICATE_CNAME + " not passed.");
                    return;
                }
                tpExts.set(AUTH_CERTIFICATE_HASH, null);
                tpExts.set(AUTH_USER, null);
                tpExts.set(AUTH_PASSWORD, null);
                tpExts.set(AUTH_CERTIFICATE_CNAME, value);
                break;
            case 3: // basic authorization
                String user = (String)nameValue.get(AUTH_USER);
                String passwd = (String)nameValue.get(AUTH_PASSWORD);
                // Empty values are rejected, but whitespace-only ones pass. getAuthenticationType
                // treats whitespace-only as blank.
                if (user == null || passwd == null || user.equals("") || passwd.equals(""))
                {
                   if (_debug)
                      Debug.println("ERROR: SecurityUtil#setAuthenticationType: Mismatch between" +
                                    "Authentication type passed and the corresponding authentication names passed. " +
                                    AUTH_USER + " and/or " + AUTH_PASSWORD + " not passed.");
                   return;
                }
                tpExts.set(AUTH_CERTIFICATE_HASH, null);
                tpExts.set(AUTH_CERTIFICATE_CNAME, null);
                tpExts.set(AUTH_USER, user);
                tpExts.set(AUTH_PASSWORD, passwd);
                break;
            case 4: // authentication disabled
                // Clearing all four keys makes getAuthenticationType return 4.
                tpExts.set(AUTH_CERTIFICATE_HASH, null);
                tpExts.set(AUTH_CERTIFICATE_CNAME, null);
                tpExts.set(AUTH_USER, null);
                tpExts.set(AUTH_PASSWORD, null);
               break;
            default:
                // An unknown type changes nothing, yet update() below still runs on the unmodified
                // copy.
                if (_debug)
                    Debug.println("ERROR: SecurityUtil#setAuthenticationType: Invalid Authentication type passed:" + type);
            break;
        }
        tp.update();
    }
}
