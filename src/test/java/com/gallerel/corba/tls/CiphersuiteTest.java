package com.gallerel.corba.tls;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.junit.Test;

/**
 * Constraining the mechanism policy's ciphersuites by association options.
 */
public class CiphersuiteTest
{
    @Test
    public void removesSuitesOfferingAnOptionNotSupported()
    {
        int[] suites = { 0x04, 0x05, 0x09, 0x0A, 0x01, 0x02, 0x03, 0x08 };
        CipherSuiteListWrapper kept = new CipherSuiteListWrapper();
        // Confidentiality is not supported, so only the null-encryption suites are left
        int count = Ciphersuite.constrain_ciphersuites(suites, kept, org.omg.CSIIOP.Confidentiality.value,
            new ConstraintType(ConstraintType.REMOVE_PARTIAL_MATCHES));
        assertEquals(2, count);
        assertArrayEquals(new int[] { 0x01, 0x02 }, Arrays.copyOf(kept.cipher_suites(), count));
    }
}
