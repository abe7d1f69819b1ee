package com.gallerel.common.encoding;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;

import org.junit.Test;

public class ObjectEncoderTest {

    @Test
    public void binaryEncodedObjectDecodesToAnEqualObject() throws Exception {
        ArrayList list = new ArrayList();
        list.add("hello");
        list.add(Integer.valueOf(12345));
        // The binary scheme yields a String. The decoded list must be equal by contents, not the
        // same object.
        String encoded = ObjectEncoder.encodeObject(list, ObjectEncoder.SCHEME_BINARY);
        assertEquals(list, ObjectEncoder.decodeObject(encoded, ObjectEncoder.SCHEME_BINARY));
    }
}
