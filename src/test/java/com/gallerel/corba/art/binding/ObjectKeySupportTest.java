package com.gallerel.corba.art.binding;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * Hashing of object key ranges, as BestMatchKey.hashCode uses it (start included, end not).
 */
public class ObjectKeySupportTest
{
    @Test
    public void hashCoversTheRangeFromStartToEnd()
    {
        // Walking back from the last byte: 3, then 3 + 2 + (3 << 8) = 773, then 773 + 1 + (773 << 8).
        int expected = 773 + 1 + (773 << 8);
        assertEquals(expected, ObjectKeySupport.hash(new byte[] { 1, 2, 3 }, 0, 3, 0));
        // The same three bytes sit inside a larger array, with range 1 to 4. The 9s on either side
        // must not count.
        assertEquals(expected, ObjectKeySupport.hash(new byte[] { 9, 1, 2, 3, 9 }, 1, 4, 0));
    }
}
