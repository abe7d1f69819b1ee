package com.gallerel.common.i18n;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ProductExceptionTest {

    @Test
    public void toStringWorksWithoutMessageDef() {
        // toString must not throw on a null MessageDef. The checked exception ends with "[null]",
        // while the runtime one only contains it.
        assertTrue(new ProductException((MessageDef) null).toString().endsWith("[null]"));
        assertTrue(new ProductRuntimeException((MessageDef) null).toString().contains("[null]"));
    }
}
