package com.gallerel.corba.atli2.tls;

import com.gallerel.corba.atli2.tls.keytool.KeyToolsUtils;

import java.security.PrivateKey;

/**
 * Reads an unencrypted PKCS#1 RSA private key.
 */
class PKCS1PrivateKeyReader
{
    private final byte[] m_key_bytes;

    PKCS1PrivateKeyReader(byte[] key_bytes)
    {
        m_key_bytes = key_bytes;
    }

    PrivateKey readPrivateKey() throws Exception
    {
        // The cast throws ClassCastException if the helper returns anything that is not a
        // PrivateKey.
        return (PrivateKey)KeyToolsUtils.getPrivateKeyFromPKCS1(m_key_bytes);
    }
}
