package com.gallerel.document.transform.xml;

import static org.junit.Assert.assertEquals;

import com.gallerel.common.classloading.ClassLoadingMessages;
import com.gallerel.common.i18n.ProductException;
import com.gallerel.document.schema.XdiSchemaError;

import org.junit.Test;

/** The document tools and the class-loading messages print from their bundles, not as keys. */
public class MessageBundlesTest {

    @Test
    public void messagesComeFromTheirBundles() {
        assertEquals("Unknown option -z", XMLTransformerCmdLine.getMessage(1026, "-z"));
        assertEquals("Datatype validation error", XdiSchemaError.getMessage(1351, new String[0]));
        assertEquals("Native: missing end delimiter: order",
            XdiSchemaError.getMessage(1101, new String[] {"order"}));
        assertEquals("Null input error: a, b", XMLTransformerError.getMessage(1862, new String[] {"a", "b"}));
        assertEquals("A directory could not be created: directory /x",
            new ProductException(ClassLoadingMessages.ERROR_CREATING_DIRECTORY, new Object[] {"/x"}).getMessage());
    }
}
