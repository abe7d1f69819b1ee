package com.gallerel.corba.common;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;

/**
 * Octets interned from a whole caller buffer do not change when the caller refills that buffer.
 */
public class OctetsHolderTest
{
    @Test
    public void internedOctetsKeepTheirValueWhenTheCallerRefillsItsBuffer()
    {
        // The factory is shared by both look-ups below, so the second one can return the value
        // interned by the first.
        CORBAOctetSeqFactory factory = new CORBAOctetSeqFactory();
        byte[] buffer = {1, 2, 3};
        byte[] interned = factory.get(buffer, 0, buffer.length);

        // The interned array must hold its own copy of the octets, or this write would show
        // through it.
        buffer[0] = 9;

        assertArrayEquals(new byte[] {1, 2, 3}, interned);
        // An equal value passed in a different buffer must return the same instance, not an equal
        // one.
        assertSame(interned, factory.get(new byte[] {1, 2, 3}, 0, 3));
    }
}
