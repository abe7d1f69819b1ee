/*
 * Answers lookup and validation requests against entries of a Java KeyStore. The lookups and
 * validations answer with XKMS key-info and key-binding objects. initialize must succeed first: it
 * loads the store from a configured file, a classpath resource or a default file in the user's
 * home directory, then builds the trust verifier and CRL checker that validation uses. The locate
 * and validate overloads taking a certificate or key first resolve it to an alias by scanning the
 * store, then delegate to the alias-based version. Those alias-based versions dereference the
 * shared keyStore and verifier fields directly.
 */
package com.gallerel.security.pki.server.adapters.keystore;

import com.gallerel.security.common.PKIException;
import com.gallerel.security.common.PKIObject;
import com.gallerel.security.pki.server.KeyNotFoundException;
import com.gallerel.security.pki.server.TrustVerificationException;
import com.gallerel.security.pki.server.ValidateFailedException;
import com.gallerel.security.pki.server.adapters.PKIAdapter;
import com.gallerel.security.util.LogUtils;
import com.gallerel.security.util.SecurityUtil;
import com.gallerel.security.xkms.XKMSKeyBinding;
import com.gallerel.security.xkms.XKMSKeyInfo;
import com.gallerel.security.xkms.XKMSRespond;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.net.URL;
import java.security.GeneralSecurityException;
import java.security.Key;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.cert.CRLException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateExpiredException;
import java.security.cert.CertificateNotYetValidException;
import java.security.cert.X509Certificate;
import java.util.Enumeration;
import java.util.Properties;

import org.apache.log4j.Category;

public class PKIKeyStoreAdapter implements PKIAdapter {

    // default key store type of the platform
    public static String KEY_STORE_TYPE = KeyStore.getDefaultType();

    /**
     * Loaded once in initialize and read by every lookup; stays null until initialize runs.
     */
    private KeyStore keyStore = null;
    /**
     * Holds the configured name, then is overwritten with the resolved classpath URL string or the
     * default path.
     */
    private String keyStoreFile = null;
    /**
     * Non-null only when keyStoreExist resolved the name as a classpath resource; initialize then
     * opens this URL instead of a file.
     */
    private URL keyStoreURL = null;
    /**
     * Stays null when no password property is given, in which case KeyStore.load skips the store's
     * integrity check.
     */
    private char[] password = null;
    /**
     * Built from the loaded store, so trust is judged against the certificates held in that same
     * store.
     */
    private CertificateTrustVerifier certVerifier = null;
    /**
     * Built from the crlDir property, which may be absent and is then passed as null.
     */
    private CRLVerifier crlChecker = null;

    private static Category log = LogUtils.getInstance(PKIKeyStoreAdapter.class.getName());
    private static final String MSG_KEYSTORE_EXCEPTION = "keyStoreException";
    private static final String MSG_KEY_NOT_FOUND = "keyNotFound";
    private static final String MSG_NULL_KEYNAME = "nullKeyName";
    private static final String MSG_NULL_CERT = "nullCert";
    private static final String MSG_NULL_KEY = "nullKey";
    private static final String MSG_CERT_EXPIRED = "certExpired";
    private static final String MSG_CERT_NOT_YET_VALID = "certNotYetValid";
    private static final String MSG_CERT_SIGNATURE_NOT_VERIFIED = "certSignatureNotVerified";
    private static final String MSG_CERT_REVOKED = "certRevoked";
    private static final String MSG_INIT_FAILED = "initFailed";

    /**
     * Property names that initialize reads from the Properties it is given.
     */
    public static final String PROP_KEY_STORE_FILE_NAME = "keystorefile";
    public static final String PROP_KEY_STORE_PASSWORD = "password";
    public static final String PROP_CRL_DIR = "crlDir";

    /**
     * Leaves every field null; initialize fills them.
     */
    public PKIKeyStoreAdapter() {}

    /**
     * Initializes PKIKeyStore adapter.
     *
     * @param props adapter properties
     *
     */
    public void initialize(Properties props) throws PKIException {
        try {
            keyStoreFile = props.getProperty(PROP_KEY_STORE_FILE_NAME);
            // The password is read as a String and kept only as the char array below.
            String pw = props.getProperty(PROP_KEY_STORE_PASSWORD);

            debug("keystore file name: " + keyStoreFile);
            if (pw != null) {
                password = pw.toCharArray();
            }
            // Creating the store instance throws KeyStoreException if the platform has no provider
            // for KEY_STORE_TYPE; the field is public and non-final, so changing it affects later
            // initialize calls.
            keyStore = KeyStore.getInstance(KEY_STORE_TYPE);
            // keystore file not provided or cannot be found
            // try to use default filename
            if (!keyStoreExist()) {
                // Reached when no name was configured or it names neither a file nor a classpath
                // resource; if the default file is missing too, FileInputStream throws an
                // IOException, reported as initFailed.
                keyStoreFile = getDefaultKeystoreName();
                debug("Using default keystore filename = " + keyStoreFile);
                keyStore.load(new FileInputStream(keyStoreFile), password);
            } else {
                debug("Using keystore file name: " + keyStoreFile);
                // keyStoreExist has just set or cleared keyStoreURL, so this choice depends on
                // calling it first.
                keyStore.load(keyStoreURL != null ? keyStoreURL.openStream()
                              : new FileInputStream(keyStoreFile), password);
            }
            
            if (keyStore != null) {            
                // The verifiers are created only after load returned, so a failed load leaves them
                // null.
                certVerifier = new CertificateTrustVerifier(keyStore);
                crlChecker = new CRLVerifier(props.getProperty(PROP_CRL_DIR));
            }

        } catch (KeyStoreException ke){
            throw new PKIException(this, MSG_INIT_FAILED, new Object[]{ke.getMessage()});
        } catch (IOException ioe) {
            throw new PKIException(this, MSG_INIT_FAILED, new Object[]{ioe.getMessage()});
        } catch (NoSuchAlgorithmException nsae) {
            throw new PKIException(this, MSG_INIT_FAILED, new Object[]{nsae.getMessage()});
        } catch (CertificateException certe) {
            throw new PKIException(this, MSG_INIT_FAILED, new Object[]{certe.getMessage()});
        } catch (GeneralSecurityException gse) {
            // GeneralSecurityException must come after the more specific handlers, since Java
            // rejects a catch that an earlier superclass catch makes unreachable; every failure
            // becomes initFailed carrying only the cause's message.
            throw new PKIException(this, MSG_INIT_FAILED, new Object[]{gse.getMessage()});
        } 
    }

    /**
     * Locates a PKI entry by key name. This name is
     * normally an alias/friendly name for the key used in the keystore or wherever
     * the key is stored.
     *
     * @param keyName The alias or unique identifer of the key
     * @param required The set of information items required for describing the
     * key (i.e. -- KeyName | KeyValue | etc ... defined in XKMS/XKISS specification)
     * @return PKIObject
     */
    public PKIObject locate(String keyName, String[] required) throws PKIException {        
        try {
            boolean found = false;
            XKMSKeyInfo keyInfo = new XKMSKeyInfo();
            // Wraps the caller's list of wanted items; each isRequired test below decides whether
            // one item is filled in.
            XKMSRespond respond = new XKMSRespond(required);

            // test if keyname is in keystore
            if (keyName == null) {
                throw new KeyNotFoundException(this, MSG_NULL_KEYNAME, new Object[]{"locate"});
            } else {
                // check if there is an  entry in KeyStore
                if (keyStore.isKeyEntry(keyName) || keyStore.isCertificateEntry(keyName)) {
                    found = true; 
                } else {
                    throw new KeyNotFoundException(this, MSG_KEY_NOT_FOUND, new Object[]{keyName});                    
                }
            }
            
            debug("Locating key: " + keyName);
            
            // process the "respond"
            if (respond.isRequired("KeyName")) {
                keyInfo.setKeyName(keyName);
            }

            if (respond.isRequired("KeyValue")) {
                debug("Locating key value for: " + keyName);
                // For a key entry the store returns the first certificate of its chain, so the
                // public key comes from the entry's own certificate.
                X509Certificate cert = (X509Certificate) keyStore.getCertificate(keyName);
                if (cert != null) {
                    keyInfo.setKeyValue(findPublicKey(cert));
                } else {
                    found = false;
                }
            }

            if (respond.isRequired("X509Cert")) {
                debug("Locating cert for: " + keyName);
                // When the alias has no certificate, the item is left unset rather than failing
                // the call.
                if ((X509Certificate) keyStore.getCertificate(keyName) != null) {
                    keyInfo.setX509Cert((X509Certificate) keyStore.getCertificate(keyName));
                } else {
                    found = false;
                }
            }

            if (respond.isRequired("X509Chain")) {
                debug("Locating cert chain for: " + keyName);
                // the keystore returns a Certificate[], copy it into an X509Certificate[]
                Certificate[] certChain = keyStore.getCertificateChain(keyName);
                X509Certificate[] chain = null;
                if (certChain != null) {
                    chain = new X509Certificate[certChain.length];
                    // Copying into an X509Certificate array throws ArrayStoreException if any
                    // chain element is not an X.509 certificate.
                    System.arraycopy(certChain, 0, chain, 0, certChain.length);
                }
                if (chain != null) {
                    for (int i=0; i < chain.length; i++) {
                        keyInfo.setX509CertChain(chain);
                    }
                } else {
                    found = false;
                }
            }
            // Requested items that could not be found are simply absent from the returned info; no
            // error signals them.
            return keyInfo;

        } catch (KeyStoreException ke) {
            // Store errors, such as a store that was never loaded, are rethrown with only their
            // message.
            throw new PKIException(ke.getMessage());
        }
    }

    /**
     * Locates a PKI entry by given x.509 certificate.
     *
     * @param cert X509Certificate
     * @param required The set of information items required for describing the
     * key (i.e. -- KeyName | KeyValue | etc ... defined in XKMS/XKISS specification)
     * @return PKIObject
     */
    public PKIObject locate(X509Certificate cert, String[] required) throws PKIException {
        // A null certificate is logged and refused before the store is touched.
        if (cert == null) {
            LogUtils.info(log, MSG_NULL_CERT, new Object[]{"locate"});
            throw new KeyNotFoundException(this, MSG_NULL_CERT, new Object[]{"locate"});
        }
        try {
            // Matching is by certificate equality across all aliases, so only a certificate
            // already held in the store can be located.
            String keyName = findKeyNameFromKeyStore(cert);
            if (keyName == null) {
                throw new KeyNotFoundException(this, MSG_NULL_KEYNAME,
                        new Object[]{"certificate: " + cert.getSubjectDN()});
            }
            // Delegating means the found alias goes through the same entry check and item filling
            // as a lookup by name.
            return locate(keyName, required);
        } catch (KeyStoreException ke) {
            throw new PKIException(ke.getMessage());
        }
    }
    
    /**
     * Locates a PKI entry by a public key.
     *
     * @param key java.security.Key
     * @param required The set of information items required for describing the
     * key (i.e. -- KeyName | KeyValue | etc ... defined in XKMS/XKISS specification)
     * @return PKIObject
     */
    public PKIObject locate(Key key, String[] required) throws PKIException {
        if (key == null) {
            LogUtils.info(log, MSG_NULL_KEY, new Object[]{"locate"});
            throw new KeyNotFoundException(this, MSG_NULL_KEY, new Object[]{"locate"});
        }
        try {
            // Compares against the public key of each alias's certificate, so only a public key
            // that equals one stored certificate's key resolves to a name.
            String keyName = findKeyNameFromKeyStore(key);
            if (keyName == null) {
                throw new KeyNotFoundException(this, MSG_KEY_NOT_FOUND, new Object[]{"Key object"});
            }
            return locate(keyName, required);
        } catch (KeyStoreException ke) {
            throw new PKIException(ke.getMessage());
        }
    }
    
    /**
     * Validates the binding between a public key name/value pair.
     *
     * @param keyName The alias or unique identifer of the key
     * @param required The set of information items required for describing the
     * key
     * @return PKIObject (i.e. XKMSKeyBinding object)
     */
    public PKIObject validate(String keyName, String[] required) throws PKIException {
        try {
            if (keyName == null) {
                throw new KeyNotFoundException(this, MSG_NULL_KEYNAME, new Object[]{"validate"});
            } else {
                // check if there is an  entry in KeyStore
                if (keyStore.isKeyEntry(keyName) || keyStore.isCertificateEntry(keyName)) {
                    ; 
                } else {
                    throw new KeyNotFoundException(this, MSG_KEY_NOT_FOUND, new Object[]{keyName});                    
                }
            }
            
            // With no item list, the entry's existence is checked but the certificate checks are
            // skipped and null is returned.
            if (required == null) {
                return null;
            }
            
            XKMSKeyBinding keyBind = new XKMSKeyBinding();
            XKMSRespond respond = new XKMSRespond(required);
            boolean isValid = true;

            // when there is an entry in KeyStore for this key
            X509Certificate cert = (X509Certificate) keyStore.getCertificate(keyName);
            try {
                if (cert != null) {
                    // Compares the current time with the certificate's notBefore and notAfter
                    // dates.
                    cert.checkValidity();
                }
            } catch (CertificateExpiredException cee) {
                keyBind.setStatus("Invalid");
                throw new ValidateFailedException(this, MSG_CERT_EXPIRED, new Object[]{keyName});
            } catch (CertificateNotYetValidException cnyve) {
                keyBind.setStatus("Invalid");
                throw new ValidateFailedException(this, MSG_CERT_NOT_YET_VALID, new Object[]{keyName});
            }

            try {
                if (cert != null) {
                    // Trust and signature failures, whether reported as a security exception or a
                    // trust exception, both surface as the same signature message key.
                    certVerifier.verify(cert);
                }
            } catch (GeneralSecurityException gse) {
                keyBind.setStatus("Invalid");
                throw new ValidateFailedException(this, MSG_CERT_SIGNATURE_NOT_VERIFIED, new Object[]{keyName});
            } catch (TrustVerificationException ce) {
                keyBind.setStatus("Invalid");
                throw new ValidateFailedException(this, MSG_CERT_SIGNATURE_NOT_VERIFIED, new Object[]{keyName});
            }

            try {
                if (cert != null) {
                    // A CRLException from the checker counts as revocation, with no arguments
                    // passed to the message.
                    crlChecker.checkCRL(cert);
                }
            } catch (CRLException ce) {
                keyBind.setStatus("Invalid");
                throw new ValidateFailedException(this, MSG_CERT_REVOKED);
            }

            // Status is set to Valid before the items are filled, so a requested item that needs a
            // missing certificate turns it back to Invalid.
            keyBind.setStatus("Valid");
             // process the "respond"
            if (respond.isRequired("KeyName")) {
                keyBind.setKeyName(keyName);
            }
    
            // Asking for KeyValue also attaches the certificate itself.
            if (respond.isRequired("KeyValue")) {
                if (cert != null) {
                    keyBind.setKeyValue(findPublicKey(cert));
                    keyBind.setX509Cert(cert);
                } else {
                    keyBind.setStatus("Invalid");
                }
            }
    
            if (respond.isRequired("X509Cert")) {
                if (cert != null) {
                    // Reads the same certificate again from the store by alias.
                    keyBind.setX509Cert((X509Certificate) keyStore.getCertificate(keyName));
                } else {
                   keyBind.setStatus("Invalid");
                }               
            }
    
            if (respond.isRequired("KeyUsage")) {
                if (cert != null) {
                    // The key-usage bits are null when the certificate carries no key-usage
                    // extension.
                    keyBind.setKeyUsage(cert.getKeyUsage());
                } else {
                    keyBind.setStatus("Invalid");
                }
            }
    
            if (respond.isRequired("ValidityInterval")) {
                if (cert != null) {
                    // Reports the same dates that checkValidity tested above.
                    keyBind.setValidity(cert.getNotBefore(), cert.getNotAfter());
                } else {
                    keyBind.setStatus("Invalid");
                }
            }
    
            return keyBind;
        } catch (KeyStoreException ke) {
            throw new PKIException(ke.getMessage());
        }
    }

    /**
     * Validates the binding between a certificate chain and a localName/value pair.
     *
     * @param cert X.509 certificate
     * @param required The set of information items required for describing the
     * key
     * @return PKIObject (i.e. XKMSKeyBinding object)
     */
    public PKIObject validate(X509Certificate cert, String[] required) throws PKIException {
        if (cert == null) {
            LogUtils.info(log, MSG_NULL_CERT, new Object[]{"validate"});
            throw new KeyNotFoundException(this, MSG_NULL_CERT, new Object[]{"validate"});
        }
        try {
            // Resolves to the first alias whose stored certificate equals this one, then validates
            // that alias.
            String keyName = findKeyNameFromKeyStore(cert);
            if (keyName == null) {
                throw new KeyNotFoundException(this, MSG_KEY_NOT_FOUND, new Object[]{keyName});
            }
            return validate(keyName, required);
        } catch (KeyStoreException ke) {
            throw new PKIException(ke.getMessage());
        }
    }
    
    /**
     * Validates the binding between a public key and a localName/value pair.
     *
     * @param key java.security.Key
     * @param required The set of information items required for describing the
     * key
     * @return PKIObject (i.e. XKMSKeyBinding object)
     */
    public PKIObject validate(Key key, String[] required) throws PKIException {
        if (key == null) {
            LogUtils.info(log, MSG_NULL_KEY, new Object[]{"validate"});
            throw new KeyNotFoundException(this, MSG_NULL_KEY, new Object[]{"validate"});
        }
        try {
            // Resolves through the stored certificates' public keys, then validates that alias.
            String keyName = findKeyNameFromKeyStore(key);
            if (keyName == null) {
                throw new KeyNotFoundException(this, MSG_KEY_NOT_FOUND, new Object[]{keyName});
            }
            return validate(keyName, required);
        } catch (KeyStoreException ke) {
            throw new PKIException(ke.getMessage());
        }
    }

    // private methods

    private boolean keyStoreExist() {
        // Cleared on every call so a URL resolved earlier cannot be used for a different name.
        keyStoreURL = null;
        // No configured name means the default keystore is used.
        if (keyStoreFile == null) return false;
        File ksFile = new File(keyStoreFile);
        if (!ksFile.exists()) {
            // A name that is not a file on disk is looked up as a classpath resource, and
            // that URL is kept so the later load opens the resolved location instead of the
            // bare name.
            URL url = SecurityUtil.findURLFromClasspath(PKIKeyStoreAdapter.class, keyStoreFile);
            if (url != null) {
                keyStoreURL = url;
                // From here on the name is the resolved URL string, which initialize only logs,
                // since it opens keyStoreURL.
                keyStoreFile = url.toString();
                return true;
            } else {
                return false;
            }
        }        
        // An existing file on disk takes precedence over a classpath resource of the same name.
        return true;
    }

    private String getDefaultKeystoreName() {
        // Builds the home directory, the platform separator and ".keystore", for example a home of
        // /home/u gives /home/u/.keystore.
        return System.getProperty("user.home") 
               + File.separator
               + ".keystore";
    }
    
    /**
     * Returns null for a null certificate instead of throwing.
     */
    private PublicKey findPublicKey(Certificate cert) {
        if (cert == null) {
            return null;
        }
        return cert.getPublicKey();
    }

    private boolean isSame(X509Certificate cert1, X509Certificate cert2) {
        if (cert1 == null || cert2 == null) {
            return false;
        }
        // Certificate equality compares the encoded forms, so two separately parsed copies of one
        // certificate match.
        return cert1.equals(cert2);
    }

    private boolean isSame(Key key1, Key key2) {
        if (key1 == null || key2 == null) {
            return false;
        }
        // Key equality is left to the key classes' own equals.
        return key1.equals(key2);
    }

    private String findKeyNameFromKeyStore(X509Certificate cert)
                                           throws KeyNotFoundException, KeyStoreException {
        // With no certificate or no loaded store the search reports no match, and callers turn
        // that into KeyNotFoundException.
        if (cert == null || keyStore == null) {
            return null;
        }

        // Aliases are visited in the store's enumeration order, and the first match wins when
        // several aliases hold the same certificate.
        for (Enumeration e = keyStore.aliases(); e.hasMoreElements();) {
            String keyName = (String) e.nextElement();
            debug("Found key in keystore: " + keyName);
            // Aliases with no certificate yield null and are skipped.
            X509Certificate storeCert = (X509Certificate) keyStore.getCertificate(keyName);
            if (storeCert != null && isSame(storeCert, cert)) {
                return keyName;
            }
        }
        return null;
    }

    private String findKeyNameFromKeyStore(Key key)
                                           throws KeyNotFoundException, KeyStoreException {
        if (key == null || keyStore == null) {
            return null;
        }

        // Same scan as the certificate search, with the same first-match rule, but without logging
        // each alias.
        for (Enumeration e = keyStore.aliases(); e.hasMoreElements();) {
            String keyName = (String) e.nextElement();
            X509Certificate cert = (X509Certificate) keyStore.getCertificate(keyName);
            if (cert != null && isSame(key, cert.getPublicKey())) {
                return keyName;
            }
        }
        return null;
    }

    private void debug(String msg) {
        // Guards the log call, though callers still build the message string before calling.
        if (log.isDebugEnabled()) {
            log.debug(msg);
        }
    }
}
