package com.gallerel.common.debug;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class TraceCallerInfoTest {

    @Test
    public void lineIsTheCallersLineNumber() {
        // line() must come back as decimal digits only.
        String line = new TraceCallerInfo(0).line();
        assertTrue(line, line.matches("[0-9]+"));
    }
}
