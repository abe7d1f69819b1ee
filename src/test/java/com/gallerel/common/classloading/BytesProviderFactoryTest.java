package com.gallerel.common.classloading;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class BytesProviderFactoryTest {

    @Test
    public void normalizeKeepsDotNamedDirectories() {
        // "/./" and "x/.." are removed, but ".cache" is a directory name and must be kept.
        assertEquals("/home/u/.cache/tmp/", BytesProviderFactory.normalize("/home/u/./.cache/x/../tmp/"));
    }
}
