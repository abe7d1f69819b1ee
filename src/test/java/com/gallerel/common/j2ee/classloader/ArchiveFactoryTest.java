package com.gallerel.common.j2ee.classloader;

import static org.junit.Assert.assertNull;

import com.gallerel.common.i18n.ProductException;

import java.io.File;
import java.util.Collections;

import org.junit.Test;

public class ArchiveFactoryTest {

    @Test
    public void rarMappingsStayOutOfTheGlobalConfiguration() throws Exception {
        try {
            ArchiveFactory.getArchive(new File("missing.ear").toURI().toString(), null, null,
                                      Collections.singletonMap("ra", "jndi/ra"), null);
        } catch (ProductException expected) {
            // the archive does not exist; the mappings were handed over all the same
        }
        assertNull(ClassLoaderConfiguration.getGlobal().getRarJNDINames());
    }
}
