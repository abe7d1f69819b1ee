package com.gallerel.common.j2ee.dd;

import static org.junit.Assert.assertNull;

import java.io.ByteArrayInputStream;

import org.junit.Test;

public class RarArchiveDDTest {

    @Test
    public void absentDisplayNameReadsAsNull() throws Exception {
        RarArchiveDD dd = new RarArchiveDD(false);
        dd.refresh(new ByteArrayInputStream(
            "<connector><vendor-name>acme</vendor-name></connector>".getBytes("UTF-8")));
        assertNull(dd.getDisplayName());
    }
}
