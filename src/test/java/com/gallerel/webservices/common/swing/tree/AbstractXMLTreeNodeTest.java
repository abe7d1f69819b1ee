package com.gallerel.webservices.common.swing.tree;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class AbstractXMLTreeNodeTest {

    @Test
    public void savedValueIsEscaped() {
        AbstractXMLTreeNode node = new AbstractXMLTreeNode(null, null, "node") {
            public String getOpeningTag() { return ""; }
            public String getClosingTag() { return ""; }
            public String getElementType() { return ""; }
            public void save() { }
        };
        node.setValue("title", "Fish & Chips <hot>");
        // The characters &, < and > are escaped; the four-space indent and trailing newline are
        // part of the expected text.
        assertEquals("    <title>Fish &amp; Chips &lt;hot&gt;</title>\n", node.appendValueElement("title"));
    }
}
