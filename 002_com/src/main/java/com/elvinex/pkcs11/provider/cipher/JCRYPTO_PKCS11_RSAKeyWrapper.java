/*
 * Wraps and unwraps DES and triple-DES session keys with RSA keys held on a PKCS#11 token, using
 * the current session of the JCRYPTO_PKCS11 provider captured at construction. wrapKey finds the
 * device copy of an RSA public key by ID, uploading it through doDownloadRSA when it is absent,
 * and wraps a token DES key. unWrapKey scans for the matching RSA private key and then, depending
 * on the token's CKM_RSA_PKCS flags, either unwraps through unwrapSessionKey or decrypts. Each
 * public operation first reconnects the session when its state calls for it.
 */
package com.elvinex.pkcs11.provider.cipher;

import com.elvinex.jcrypto.asn1.ASN1ObjectIdentifier;
import com.elvinex.jcrypto.utils.OIDs;
import com.elvinex.jcrypto.utils.Utils;
import com.elvinex.jcryptoki.Exceptions.ckException;
import com.elvinex.jcryptoki.Objects.ckDESKey;
import com.elvinex.jcryptoki.Objects.ckObject;
import com.elvinex.jcryptoki.Objects.ckPublicKey;
import com.elvinex.jcryptoki.Objects.ckRSAPrivateKey;
import com.elvinex.jcryptoki.Objects.ckRSAPublicKey;
import com.elvinex.jcryptoki.Query.ckMechanism;
import com.elvinex.jcryptoki.Templates.ckDESKeyTemplate;
import com.elvinex.jcryptoki.Templates.ckObjectTemplate;
import com.elvinex.jcryptoki.Templates.ckRSAPrivateKeyTemplate;
import com.elvinex.jcryptoki.Templates.ckRSAPublicKeyTemplate;
import com.elvinex.jcryptoki.ckSession;
import com.elvinex.pkcs11.exception.PKCS11Exception;
import com.elvinex.pkcs11.provider.JCRYPTO_PKCS11;
import com.elvinex.pkcs11.provider.PKCS11_RSA_PublicKeyHolder;
import com.elvinex.pkcs11.provider.PKCS11_SecretKeySpec;
import com.elvinex.pkcs11.provider.capability.MechanismInfo;
import com.elvinex.pkcs11.provider.session.pkcs11Session;
import com.elvinex.pkcs11.util.PKCS11Utils;

import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Security;
import java.security.interfaces.RSAPublicKey;

import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

public class JCRYPTO_PKCS11_RSAKeyWrapper {

    private pkcs11Session session;

    private ckSession ckSession;

    /**
     * Shared by wrapKey and unwrapSessionKey; the decrypt path in unWrapKey builds its own equal
     * mechanism.
     */
    private ckMechanism mechanism;

    /**
     * Takes the current session of the provider registered as JCRYPTO_PKCS11, reconnecting it
     * first if needed. It keeps that session's ckSession for the later searches and key
     * operations.
     */
    public JCRYPTO_PKCS11_RSAKeyWrapper()
    {
        session = null;
        ckSession = null;
        mechanism = new ckMechanism(1, null);
        try
        {
            session = ((JCRYPTO_PKCS11)Security.getProvider("JCRYPTO_PKCS11")).getCurrentSession();
            if(session.isReconnectRequired())
                session.reconnect();
            ckSession = session.getckSession();
        }
        catch(Exception e)
        {
        }
    }

    /**
     * Creates an RSA public key object with the wrap attribute set, on the token or as a session
     * object as onToken says, and labelled with id. A ckException comes back as a PKCS11Exception
     * carrying the device error text.
     */
    public static ckPublicKey doDownloadRSA(pkcs11Session p11Session, PublicKey publicKey, boolean onToken, byte id[])
            throws PKCS11Exception
    {
        try
        {
            ckSession ckSession = p11Session.getckSession();
            ckRSAPublicKeyTemplate ckRSAPublicKeyTemplate = new ckRSAPublicKeyTemplate(false);
            // BigInteger.toByteArray adds a leading zero when the top bit is set, so a 2048-bit
            // modulus with its high bit set gives 257 bytes.
            byte modulus[] = ((RSAPublicKey)publicKey).getModulus().toByteArray();
            // Drop the leading sign byte
            byte strippedModulus[] = PKCS11Utils.stripSignedBit(modulus);
            // Public exponent of the key, without a leading sign byte
            byte exponent[] = ((RSAPublicKey)publicKey).getPublicExponent().toByteArray();
            byte publicExponent[] = PKCS11Utils.stripSignedBit(exponent);
            // When stripSignedBit returns null, the unstripped bytes are used, here and for the
            // modulus below.
            if(publicExponent == null)
                publicExponent = exponent;
            ckRSAPublicKeyTemplate.addClass();
            ckRSAPublicKeyTemplate.addKeyType();
            if(strippedModulus == null)
                ckRSAPublicKeyTemplate.addModulus(modulus);
            else
                ckRSAPublicKeyTemplate.addModulus(strippedModulus);
            ckRSAPublicKeyTemplate.addPublicExponent(publicExponent);
            ckRSAPublicKeyTemplate.addToken(onToken);
            ckRSAPublicKeyTemplate.addWrap(true);
            ckRSAPublicKeyTemplate.addID(id);
            ckPublicKey createdKey = (ckPublicKey)ckSession.getKeyGenerator().create(ckRSAPublicKeyTemplate);
            return createdKey;
        }
        catch(ckException e)
        {
            throw new PKCS11Exception((new StringBuffer()).append("Failed to download public key :").append(e.getMessage()).toString());
        }
    }

    /**
     * Finds the token's RSA private key matching privateKey, then recovers the session key in one
     * of two ways. If the token offers unwrap, it unwraps into a token DES key; if it offers only
     * decrypt, it decrypts wrappedKey into a SecretKeySpec named by the OID's string.
     */
    public SecretKey unWrapKey(PrivateKey privateKey, byte wrappedKey[], ASN1ObjectIdentifier algorithm)
            throws Exception
    {
        if(session.isReconnectRequired())
            session.reconnect();
        // An empty template makes the search return every object the session can see.
        ckObjectTemplate ckObjectTemplate = new ckObjectTemplate();
        ckSession.findInit(ckObjectTemplate);
        ckRSAPrivateKey deviceKey = null;
        try
        {
            ckObject ckObject;
            while((ckObject = ckSession.findNext()) != null)
                if(ckObject instanceof ckRSAPrivateKey)
                {
                    ckRSAPrivateKeyTemplate ckRSAPrivateKeyTemplate = new ckRSAPrivateKeyTemplate(false);
                    ckRSAPrivateKeyTemplate.addID(new byte[0]);
                    ckRSAPrivateKeyTemplate.addUnwrap(true);
                    ckObject.getAttributes(ckRSAPrivateKeyTemplate);
                    // A key matches when its ID attribute equals privateKey's encoding and its
                    // unwrap attribute is true. The scan keeps going after a match, so the last
                    // match found wins.
                    if(Utils.cmpByteArrays(ckRSAPrivateKeyTemplate.getID(), privateKey.getEncoded()) && ckRSAPrivateKeyTemplate.getUnwrap())
                        deviceKey = (ckRSAPrivateKey)ckObject;
                }
        }
        catch(ckException e) { }
        // A ckException ends the scan with whatever match was found so far. The search is closed
        // before the match check, so no find operation is left open.
        ckSession.findFinal();
        if(deviceKey == null)
            throw new InvalidKeyException("Does not match any on the device");
        MechanismInfo mechanisms[] = session.getTokenCapabilities().getMechanismList().getMechanisms();
        boolean canUnwrap = false;
        boolean canDecrypt = false;
        // Every mechanism named CKM_RSA_PKCS is checked; any CKF_UNWRAP flag selects the unwrap
        // path, which takes priority over CKF_DECRYPT.
        for(int i = 0; i < mechanisms.length; i++)
            if(mechanisms[i].getName().equals("CKM_RSA_PKCS"))
            {
                String flags[] = mechanisms[i].getFlags();
                for(int j = 0; j < flags.length; j++)
                {
                    String flagName = flags[j];
                    if(flagName.compareTo("CKF_UNWRAP") == 0)
                        canUnwrap = true;
                    if(flagName.compareTo("CKF_DECRYPT") == 0)
                        canDecrypt = true;
                }

            }

        if(canUnwrap)
            return unwrapSessionKey(algorithm, deviceKey, wrappedKey);
        if(canDecrypt)
        {
            ckMechanism ckMechanism = new ckMechanism(1, null);
            byte keyBytes[] = deviceKey.decrypt(ckMechanism, wrappedKey);
            return new SecretKeySpec(keyBytes, algorithm.toString());
        } else
        {
            throw new PKCS11Exception("No method to unwrap is available");
        }
    }

    /**
     * Unwraps wrappedKey with the device private key under the shared mechanism into a
     * session-object DES key that is private, sensitive and extractable. The key is returned
     * inside a PKCS11_SecretKeySpec along with its key count.
     */
    private SecretKey unwrapSessionKey(ASN1ObjectIdentifier algorithm, ckRSAPrivateKey deviceKey, byte wrappedKey[])
            throws ckException
    {
        ckDESKeyTemplate ckDESKeyTemplate = null;
        int keyCount = 1;
        // Single-DES OIDs give key type 19 and one key, and triple-DES OIDs give key type 21 and
        // keyCount 3. Any other OID throws, naming its description and string form.
        if(algorithm.equals(OIDs.desCBC) || algorithm.equals(OIDs.desCBCPad) || algorithm.equals(OIDs.desECBPad))
        {
            ckDESKeyTemplate = new ckDESKeyTemplate(false);
            ckDESKeyTemplate.addKeyType(19);
        } else
        if(algorithm.equals(OIDs.des3CBC) || algorithm.equals(OIDs.des_3ECBPad) || algorithm.equals(OIDs.DES_EDE3_CBC) || algorithm.equals(OIDs.DES_EDE3_CBC_x942) || algorithm.equals(OIDs.DES3_EDE3_CBC_x942))
        {
            ckDESKeyTemplate = new ckDESKeyTemplate(false);
            ckDESKeyTemplate.addKeyType(21);
            keyCount = 3;
        } else
        {
            throw new NullPointerException((new StringBuffer()).append("The OID passed in to unWrapKey() was not a known OID.  The OID is: ").append(algorithm.getDescription()).append(" ").append(algorithm.toString()).toString());
        }
        System.out.println("Unwrapping session key");
        ckDESKeyTemplate.addClass();
        ckDESKeyTemplate.addToken(false);
        ckDESKeyTemplate.addPrivate(true);
        ckDESKeyTemplate.addEncrypt(true);
        ckDESKeyTemplate.addDecrypt(true);
        ckDESKeyTemplate.addExtractable(true);
        ckDESKeyTemplate.addModifiable(true);
        ckDESKeyTemplate.addSensitive(true);
        ckDESKey desKey = null;
        desKey = (ckDESKey)deviceKey.unwrap(mechanism, wrappedKey, ckDESKeyTemplate);
        return new PKCS11_SecretKeySpec(desKey, keyCount);
    }

    /**
     * Wraps a token-held DES key under publicKey using the shared mechanism, after binding both
     * the device public key and the DES key to this session. secretKey must be a
     * PKCS11_SecretKeySpec and publicKey an RSAPublicKey, or the casts throw ClassCastException.
     */
    public byte[] wrapKey(PublicKey publicKey, SecretKey secretKey)
            throws Exception
    {
        if(session.isReconnectRequired())
            session.reconnect();
        RSAPublicKey rsaPublicKey = (RSAPublicKey)publicKey;
        ckRSAPublicKeyTemplate ckRSAPublicKeyTemplate = new ckRSAPublicKeyTemplate(false);
        ckRSAPublicKeyTemplate.addClass();
        ckRSAPublicKeyTemplate.addKeyType();
        rsaPublicKey.getModulus().toByteArray();
        rsaPublicKey.getPublicExponent().toByteArray();
        byte encoded[] = publicKey.getEncoded();
        byte keyId[] = null;
        boolean computeId = true;
        if(publicKey instanceof PKCS11_RSA_PublicKeyHolder)
        {
            keyId = ((PKCS11_RSA_PublicKeyHolder)publicKey).getID();
            if(keyId == null)
                computeId = true;
        }
        // computeId is true on every path, so the ID searched for is always the SHA-1 digest of
        // publicKey's encoding.
        if(computeId)
        {
            MessageDigest digest = MessageDigest.getInstance("SHA1");
            digest.update(encoded);
            keyId = digest.digest();
        }
        ckRSAPublicKeyTemplate.addID(keyId);
        // Only the first object matching class, key type and ID is used.
        ckSession.findInit(ckRSAPublicKeyTemplate);
        ckObject found = ckSession.findNext();
        ckSession.findFinal();
        ckRSAPublicKey devicePublicKey = null;
        if(found != null)
        {
            devicePublicKey = (ckRSAPublicKey)found;
            devicePublicKey.setSession(ckSession);
        } else
        {
            // The upload is a session object carrying the same ID, so a later search with this key
            // finds it.
            devicePublicKey = (ckRSAPublicKey)doDownloadRSA(session, publicKey, false, keyId);
        }
        if(devicePublicKey == null)
            throw new InvalidKeyException("PubKey Could not be found on the device");
        ckDESKey desKey = ((PKCS11_SecretKeySpec)secretKey).getKey();
        desKey.setSession(ckSession);
        return devicePublicKey.wrap(mechanism, desKey);
    }

}
