package com.elvinex.jcrypto.pkcs;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import com.elvinex.jcrypto.utils.Buffer;
import com.elvinex.jcrypto.utils.OIDs;

/**
 * Pass phrase protection of PKCS #12: what encode protects, decode gives back.
 */
public class PKCS_12Test {

    @Test
    public void decodesWhatEncodeProtectedWithMD5AndDES() throws Exception {
        byte[] encoded = PKCS_12.encode(new Buffer("secret".getBytes("US-ASCII")), "hello".getBytes("US-ASCII"),
            OIDs.pbeWithMD5AndDES_CBC);
        assertEquals("hello", new String(PKCS_12.decode(new Buffer("secret".getBytes("US-ASCII")), encoded), "US-ASCII"));
    }
}
