package com.gallerel.common.classloading;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class VersionStringComparatorTest {

    @Test
    public void largeBuildNumberStaysBelowHigherMaintenance() {
        assertTrue(new VersionStringComparator().compare("1.0.1.0", "1.0.0.2000") > 0);
    }
}
