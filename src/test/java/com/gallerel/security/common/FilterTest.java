package com.gallerel.security.common;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * A filter matches a domain/realm pair only through the pairs added to it: a pair with an empty
 * domain matches its realm in any domain, one with an empty realm its domain in any realm.
 */
public class FilterTest {

    @Test
    public void wildcardPairsMatchOnlyTheirRealmOrDomain() {
        Filter filter = new Filter();
        filter.addPair(new DomainRealmPair("", "R1"));
        filter.addPair(new DomainRealmPair("D1", ""));

        assertTrue(filter.isMatched("D2", "R1"));
        assertTrue(filter.isMatched("D1", "R2"));
        // No pair covers D2 with R2. An empty part is a wildcard only within its own pair.
        assertFalse(filter.isMatched("D2", "R2"));
    }

    @Test
    public void fullPairMatchesBesideWildcardPair() {
        Filter filter = new Filter();
        filter.addPair(new DomainRealmPair("D1", "R1"));
        filter.addPair(new DomainRealmPair("", "R2"));

        assertTrue(filter.isMatched("D1", "R1"));
        assertTrue(filter.isMatched("D2", "R2"));
        // The full pair D1/R1 does not make R1 match in other domains.
        assertFalse(filter.isMatched("D2", "R1"));
    }
}
