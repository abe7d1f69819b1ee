package com.gallerel.slutil;

import static org.junit.Assert.assertEquals;

import java.io.StringReader;

import org.junit.Test;

public class UtilCharacterReaderToUCS2InputStreamTest
{
    @Test
    public void resetToAMarkBetweenTheTwoBytesOfACharacter() throws Exception
    {
        UtilCharacterReaderToUCS2InputStream in = new UtilCharacterReaderToUCS2InputStream(new StringReader("AB"));
        // Each char becomes two bytes, high byte first, so 'A' gives 0x00 and then 0x41.
        assertEquals(0x00, in.read());
        // The mark falls after the high byte, so reset must return to the middle of the character.
        in.mark(10);
        assertEquals(0x41, in.read());
        assertEquals(0x00, in.read());
        in.reset();
        assertEquals(0x41, in.read());
        assertEquals(0x00, in.read());
        assertEquals(0x42, in.read());
    }
}
