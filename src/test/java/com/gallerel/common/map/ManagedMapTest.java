package com.gallerel.common.map;

import static org.junit.Assert.assertEquals;

import java.util.HashMap;

import org.junit.Test;

public class ManagedMapTest {

    @Test
    public void limitCanBeRaisedAfterTheMapOutgrewIt() {
        ManagedMap map = new ManagedMap(new HashMap(), 2);
        // Three puts go into a map limited to 2. Raising the limit to 5 afterwards must still
        // work, and the last entry put is kept.
        for (int i = 0; i < 3; i++) map.put("k" + i, "v" + i);
        map.setLimit(5);
        assertEquals(5, map.getLimit());
        assertEquals("v2", map.get("k2"));
    }
}
