package com.gallerel.slutil;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.StringReader;

import org.junit.Test;

public class UtilTransliteratorTest
{
    @Test
    public void readerEncodingKeepsASurrogatePairAcrossTheChunkBoundary() throws Exception
    {
        StringBuffer text = new StringBuffer();
        // 4095 'a's put the surrogate pair at indexes 4095 and 4096, so a 4096-character boundary
        // falls between its halves.
        for (int i = 0; i < 4095; i++)
            text.append('a');
        text.append("\uD83D\uDE00b");
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        UtilTransliterator.GetNewTransliterator("UTF-8").encode(new StringReader(text.toString()), text.length(), out);
        assertEquals(text.toString(), out.toString("UTF-8"));
    }
}
