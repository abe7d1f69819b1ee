package com.gallerel.common.transform;

import static org.junit.Assert.assertEquals;

import java.io.StringReader;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;

public class StreamSourceTest {

    @Test
    public void readerSourceKeepsItsContentAsInputSource() throws Exception {
        StreamSource source = new StreamSource(new StringReader("<r>text</r>"));
        // toInputSource must carry the Reader, so a DOM parser reads the original text.
        assertEquals("text", DocumentBuilderFactory.newInstance().newDocumentBuilder()
            .parse(source.toInputSource()).getDocumentElement().getTextContent());
    }
}
