package com.gallerel.document.internal;

import static org.junit.Assert.assertEquals;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class BlockDocTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** A saved document that is not registered opens from its file, header block and all. */
    @Test
    public void unregisteredDocumentOpensFromItsFile() throws Exception {
        String name = new File(tmp.getRoot(), "doc.blk").getPath();
        BlockDoc.addBlockDoc(name, "order.xsd").flush();
        BlockDoc.clear();
        assertEquals("order.xsd", BlockDoc.getExistingBlockDoc(name).header().schemaName);
    }
}
