package com.gallerel.common.util;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

import org.junit.Test;

public class XMLSerializerTest {

    @Test
    public void attributeWithNewlineReadsBackTheSame() throws Exception {
        Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
        Element note = doc.createElement("note");
        // On parsing, XML attribute normalization turns a literal newline into a space. The value
        // only reads back unchanged if the serializer writes the newline as a character reference.
        note.setAttribute("text", "first line\nsecond line");
        doc.appendChild(note);

        ByteArrayOutputStream out = new ByteArrayOutputStream();
        new XMLSerializer(out, false, "UTF-8").serialize(doc);

        Document read = DocumentBuilderFactory.newInstance().newDocumentBuilder()
            .parse(new ByteArrayInputStream(out.toByteArray()));
        assertEquals("first line\nsecond line", read.getDocumentElement().getAttribute("text"));
    }
}
