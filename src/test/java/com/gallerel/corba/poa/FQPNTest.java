package com.gallerel.corba.poa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

/**
 * Adapter names separated by more than one zero byte are all returned.
 */
public class FQPNTest
{
    @Test
    public void nextAdapterSkipsRepeatedSeparators() throws Exception
    {
        byte[] key = "a\0\0b\0".getBytes("ISO-8859-1");
        FQPN fqpn = new FQPN(key, 0, key.length);
        assertEquals("a", fqpn.next_adapter());
        assertEquals("b", fqpn.next_adapter());
        assertNull(fqpn.next_adapter());
    }
}
