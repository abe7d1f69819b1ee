package com.gallerel.corba.atli2.tls;

import com.gallerel.corba.atli2.tls.keytool.KeyToolsUtils;

import java.security.PrivateKey;

/**
 * Reads a password-protected PKCS#8 private key (DER or Base64 text).
 */
class PKCS8PrivateKeyReader
{
    private final byte[] m_key_bytes;
    private final String m_password;

    PKCS8PrivateKeyReader(byte[] key_bytes, String password)
    {
        m_key_bytes = key_bytes;
        m_password = password;
    }

    PrivateKey readPrivateKey() throws Exception
    {
        // The stored bytes and password go to the helper as given. A result that is not a
        // PrivateKey fails the cast.
        return (PrivateKey)KeyToolsUtils.getPrivateKeyFromPKCS8(m_key_bytes, m_password);
    }
}
