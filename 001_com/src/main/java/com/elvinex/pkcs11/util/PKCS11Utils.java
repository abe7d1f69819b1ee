package com.elvinex.pkcs11.util;

import com.elvinex.jcryptoki.Exceptions.ckException;
import com.elvinex.jcryptoki.Objects.ckPublicKey;
import com.elvinex.jcryptoki.Templates.ckRSAPublicKeyTemplate;
import com.elvinex.jcryptoki.ckSession;
import com.elvinex.pkcs11.exception.PKCS11Exception;

import java.security.PublicKey;
import java.security.interfaces.RSAPublicKey;

public class PKCS11Utils
{

    /**
     * Downloads a software key into the HSM.
     * @param session The ckSession.
     * @param key The key to be downloaded.
     * @param isToken If true the key will become a persistant object.
     * @param id The id of the key in the HSM.
     * @return the downloaded key.
     * @exception PKCS11Exception if the key could not be created in the HSM.
     */
    static public ckPublicKey doDownloadRSA(ckSession session, PublicKey key, boolean isToken, byte id[]) throws PKCS11Exception
    {
        try
        {
            ckRSAPublicKeyTemplate pubtemplate = new ckRSAPublicKeyTemplate(false);
            // key must be an RSAPublicKey; any other PublicKey fails here with a
            // ClassCastException, which is not wrapped in PKCS11Exception.
            byte modulus[] = ((RSAPublicKey)key).getModulus().toByteArray();
            // BigInteger.toByteArray adds a leading zero sign byte when the top bit is set, e.g. a
            // 1024-bit modulus comes out as 129 bytes and is stripped to 128.
            byte strippedModulus[] = stripSignedBit(modulus);
            // The public exponent of the key, without a leading sign byte.
            byte exponent[] = ((RSAPublicKey)key).getPublicExponent().toByteArray();
            byte publicExponent[] = stripSignedBit(exponent);
            // Null means there was no sign byte, so the exponent encoding is used as returned.
            if (publicExponent == null)
                publicExponent = exponent;
            pubtemplate.addClass();
            pubtemplate.addKeyType();

            if (strippedModulus == null)
                pubtemplate.addModulus(modulus);
            else
                pubtemplate.addModulus(strippedModulus);

            pubtemplate.addPublicExponent(publicExponent);
            pubtemplate.addToken(isToken);
            pubtemplate.addVerify(true);
            pubtemplate.addID(id);

            return (ckPublicKey)session.getKeyGenerator().create(pubtemplate);
        }
        catch (ckException ex)
        {
            // Only the message of the ckException is carried over.
            throw new PKCS11Exception("Failed to download public key :"+ex.getMessage());
        }
    }

    /**
     * This method removes the signed bit added by java to an RSA key. In Java an unsigned 
     * 1024 bit RSA key will have a length of 129 bytes.
     * Returns null if nothing had to be removed.
     */
    static public byte[] stripSignedBit(byte pBytes[])
    {
        byte strippedModulus[] = null;

        // Only one leading zero is removed, and only if another byte follows, so a lone zero byte
        // yields null. pBytes must hold at least one byte.
        if (pBytes[0] == 0 && pBytes.length > 1) 
        {
            strippedModulus = new byte[pBytes.length-1];
            System.arraycopy(pBytes, 1, strippedModulus, 0, strippedModulus.length);
        }

        return strippedModulus;
    }
}
