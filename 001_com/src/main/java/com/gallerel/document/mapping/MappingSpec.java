/*
 * Loads a mapping specification from a file name, stream or reader, parses it into a DOM document
 * and indexes the root's child elements: each rule element becomes a MapRule keyed by its
 * destination node, and a mapinfo element becomes the MapInfo. The constructors only store the
 * source, so process() must run first, because getMapRoot, getTargetSchema, getMapInfo, findRule
 * and print read the state it fills. Runtime exceptions raised while parsing are reported through
 * the handler given to setErrorHandler and then surface as XdiMapException.
 */
package com.gallerel.document.mapping;

import com.gallerel.common.util.XmlHelper;
import com.gallerel.document.common.XdiSMTErrorHandler;
import com.gallerel.document.common.XdiSMTException;

import java.io.InputStream;
import java.io.PrintStream;
import java.io.Reader;
import java.util.HashMap;
import java.util.Iterator;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

class MappingSpec {

    private final static boolean VALIDATE = false;

    private final static String ATTR_TARGET_SCHEMA = "targetSchema";

    private final static String ELEM_MAPINFO = "mapinfo";
    private final static String ELEM_RULE = "rule";

    private XdiMapError m_mapErr = new XdiMapError();

    /**
     * Holds a String, InputStream or Reader; process() picks the parser overload by its runtime
     * type.
     */
    private Object m_inputSrc = null;

    private Document m_mapdoc = null;
    private Element m_mapping = null;

    private MapInfo m_mapinfo = null;

    private HashMap m_rules = new HashMap();

    protected MappingSpec(String fname) {
        m_inputSrc = fname;
    }

    protected MappingSpec(InputStream mapfile) {
        m_inputSrc = mapfile;
    }

    protected MappingSpec(Reader mapfile) {
        m_inputSrc = mapfile;
    }

    protected void setErrorHandler(XdiSMTErrorHandler errHdl) {
        m_mapErr.setErrorHandler(errHdl);
    }

    protected Document getMapDocument() {
        return m_mapdoc;
    }

    protected Element getMapRoot() {
        return m_mapping;
    }

    protected String getTargetSchema() {
        return m_mapping.getAttribute(ATTR_TARGET_SCHEMA);
    }

    protected MapInfo getMapInfo() {
        return m_mapinfo;
    }

    protected int getNumOfRules() {
        return m_rules.size();
    }

    /**
     * Returns null when no rule has this destination node.
     */
    protected MapRule findRule(String destnode) {
        Object obj = m_rules.get(destnode);
        if (obj != null)
            return (MapRule) obj;
        else
            return null;
    }

    protected void process() throws XdiMapException {
        try {
            if (m_inputSrc instanceof String) {
                m_mapdoc = XmlHelper.parse((String) m_inputSrc, VALIDATE);
            } else if (m_inputSrc instanceof InputStream) {
                m_mapdoc = XmlHelper.parse((InputStream) m_inputSrc, VALIDATE);
            } else if (m_inputSrc instanceof Reader) {
                m_mapdoc = XmlHelper.parse((Reader) m_inputSrc, VALIDATE);
            }
        } catch (RuntimeException exp) {
            // error() throws only when the handler throws. If the handler returns, the original
            // exception is wrapped in an XdiMapException here.
            error(exp);
            throw new XdiMapException(exp);
        }

        m_mapping = m_mapdoc.getDocumentElement();

        // Only direct children of the root are scanned, so rule elements nested deeper are not
        // collected.
        NodeList nodelist = m_mapping.getChildNodes();
        int len = nodelist.getLength();
        for (int i = 0; i < len; i++) {
            Node node = nodelist.item(i);
            // Text, comment and other non-element nodes are skipped.
            if (node.getNodeType() != Node.ELEMENT_NODE)
                continue;

            // Interning lets the == tests below match the interned string constants, so a tag
            // named rule yields the same instance as ELEM_RULE.
            String name = node.getNodeName().intern();
            if (name == ELEM_RULE) {
                MapRule rule = new MapRule((Element) node);
                // Rules with the same destination node overwrite each other, so the last one in
                // document order wins and getNumOfRules counts distinct destinations.
                m_rules.put(rule.getDestnode(), rule);
            } else if (name == ELEM_MAPINFO) {
                // A later mapinfo element replaces an earlier one; with none, m_mapinfo stays
                // null, and print needs it.
                m_mapinfo = new MapInfo((Element) node);
            }
        }
    }

    private void error(Exception exp) throws XdiMapException {
        try {
            m_mapErr.handleError(
                XdiMapError.MAPSPEC_PARSE_ERROR,
                null,
                null,
                (String[]) null,
                null);
        } catch (XdiSMTException e) {
            throw new XdiMapException(exp);
        }
    }

    protected void print(PrintStream out) {
        out.println();
        out.println("Target Schema: " + getTargetSchema());

        getMapInfo().print(out);

        int len = getNumOfRules();
        out.println("Total number of rules: " + len);

        // Rules print in HashMap iteration order, not document order, and i counts that iteration.
        Iterator items = m_rules.values().iterator();
        for (int i = 0; items.hasNext(); i++) {
            out.println("Rule " + i + ":");
            ((MapRule) items.next()).print(out);
            out.println();
        }
    }
}
