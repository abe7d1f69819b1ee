/*
 * Holds static helpers for the crypto library. One registers its JCA provider, and two turn
 * encoded private-key bytes into java.security.Key objects, wrapping any failure in JSSLException.
 */
package com.gallerel.corba.atli2.tls.keytool;

import com.elvinex.jcrypto.coders.Base64Coder;
import com.elvinex.jcrypto.pkcs.PKCS_8;
import com.elvinex.jcrypto.provider.JCRYPTO;
import com.elvinex.jcrypto.provider.spec.PKCS1EncodedKeySpec;
import com.elvinex.jcrypto.utils.Buffer;
import com.elvinex.jpkiplus.utils.DERReader;
import com.elvinex.jssl.JSSLException;

import java.io.ByteArrayInputStream;
import java.security.Key;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.Security;

public class KeyToolsUtils
{
    public static void register_provider(boolean as_last_choice) throws NoSuchAlgorithmException
    {
        JCRYPTO jcrypto = new JCRYPTO();
        // Unless the system property equals "true" in any case, the provider's X.509
        // CertificateFactory entry is removed, so certificate parsing falls to another installed
        // provider.
        if (!"true".equalsIgnoreCase(System.getProperty("USE_JCRYPTO_CERTIFICATE_FACTORY")))
        {
            jcrypto.remove("CertificateFactory.X.509");
        }
        // false puts the provider first in preference order; true appends it last. If a provider
        // with the same name is already installed, either call returns -1 and changes nothing.
        if (!as_last_choice)
            Security.insertProviderAt(jcrypto, 1);
        else
            Security.addProvider(jcrypto);

    }
    
    public static Key getPrivateKeyFromPKCS1(byte PKCS1Bytes[]) throws JSSLException
    {

        Key key = null;
        try
        {
            byte bytes[] = null;
            ByteArrayInputStream inputStream = new ByteArrayInputStream(PKCS1Bytes);
            DERReader reader = new DERReader(inputStream);
            // The DER reader yields the key bytes, which are wrapped in a PKCS1 spec for an RSA
            // KeyFactory. Any exception, including one from null input, becomes a JSSLException.
            bytes = reader.read("KEY");

            PKCS1EncodedKeySpec spec = new PKCS1EncodedKeySpec(bytes);

            KeyFactory factory = KeyFactory.getInstance("RSA");
            key = factory.generatePrivate(spec);
        }
        catch (Exception e)
        {
            throw new JSSLException("Exception getting pkcs1 private Key", e);
        }
        return key;
    }
    
    final static boolean isDER(
        byte	buffer[],
        int		offset,
        int		length)
    {
        // Accepts only a 0x30 first byte followed by a byte with its high bit set, so 30 82 ...
        // passes and 30 45 ... fails. Base64 text is printable ASCII, so its second byte is never
        // negative and it is always rejected.
        if(length <= 1 || buffer[offset] != 0x30)
            return false;
        // all certificates (at least that we're concerned about) will be longer than 127 bytes.
        // thusly, if the length portion of the length is byte is negative, we accept this as a length.
        if(buffer[offset +  1] < 0)
            return true;
        return false;
    }
    
    public static Key getPrivateKeyFromPKCS8(byte PKCS8Bytes[],String password) throws JSSLException
    {
        Key returnKey = null;
        try
        {
            byte buffer[] = PKCS8Bytes;
            // Anything not recognised as DER, including input of one byte or less, is treated as
            // Base64 and decoded before PKCS_8 decoding with the password.
            if(false == isDER(buffer,0,buffer.length))
                buffer = Base64Coder.decode(buffer);
            returnKey =  PKCS_8.decode(new Buffer(password), buffer);
        }
        catch (Exception e)
        {
            throw new JSSLException("Exception getting pkcs1 private Key", e);
        }
        return returnKey;
    }
}
