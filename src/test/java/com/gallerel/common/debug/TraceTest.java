package com.gallerel.common.debug;

import static org.junit.Assert.assertEquals;

import java.util.Collections;
import java.util.List;

import org.junit.Test;

public class TraceTest {

    @Test
    public void classEntriesAfterAGlobalLevelAreKept() {
        // The first entry has an empty pattern and sets the global level to 1. The class entry
        // after it must be kept as the second element.
        Trace.set_trace_levels(":1,com.example:3");
        List levels = Collections.list(Trace.trace_level_elements());
        // Levels are reset before asserting, so a failed assertion cannot leave tracing on for
        // other tests.
        Trace.set_trace_levels(0);
        assertEquals(2, levels.size());
        assertEquals("com.example", ((TraceLevel) levels.get(1)).pattern());
        assertEquals(3, ((TraceLevel) levels.get(1)).level());
    }
}
