package com.elvinex.jssl.impl;

import static org.junit.Assert.assertTrue;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;

/** Ciphersuites are equal by their id, also as keys of hashed collections. */
public class CipherSuiteTest {

    @Test
    public void equalSuiteIsFoundInHashSet() {
        Set<CipherSuite> suites = new HashSet<CipherSuite>();
        suites.add(new CipherSuite(CipherSuite.ID_SSL_RSA_WITH_3DES_EDE_CBC_SHA));
        assertTrue(suites.contains(new CipherSuite(CipherSuite.ID_SSL_RSA_WITH_3DES_EDE_CBC_SHA)));
    }
}
