package com.gallerel.common.map;

import static org.junit.Assert.assertEquals;

import com.gallerel.common.flyweight.StringFactory;

import org.junit.Test;

public class PathMapTest {

    @Test
    public void wildcardDoesNotMatchLongerDirectoryName() {
        PathMap map = new PathMap(10, true);
        map.store("/ab/*", "ab", new StringFactory());
        map.store("/", "default", new StringFactory());
        assertEquals("default", map.search("/abc/page"));
    }
}
