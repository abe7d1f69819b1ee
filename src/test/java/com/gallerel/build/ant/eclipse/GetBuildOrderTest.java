package com.gallerel.build.ant.eclipse;

import static org.junit.Assert.assertArrayEquals;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

import org.junit.Test;

public class GetBuildOrderTest {

    private static InputStream manifest(String headers) throws Exception {
        // The trailing newline ends the last header line.
        return new ByteArrayInputStream(("Manifest-Version: 1.0\n" + headers + "\n").getBytes("UTF-8"));
    }

    /** A base plugin without Require-Bundle, required with a quoted version range. */
    @Test
    public void basePluginAndVersionRange() throws Exception {
        // The inputs come in reverse dependency order, and the names carry attributes and a quoted
        // version range that must not become part of the bundle name.
        String[] order = new GetBuildOrder().getBuildOrder(new InputStream[] {
            manifest("Bundle-SymbolicName: top\nRequire-Bundle: mid,base"),
            manifest("Bundle-SymbolicName: mid;singleton:=true\nRequire-Bundle: base;bundle-version=\"[1.0.0,2.0.0)\""),
            manifest("Bundle-SymbolicName: base") });
        assertArrayEquals(new String[] { "base", "mid", "top" }, order);
    }
}
