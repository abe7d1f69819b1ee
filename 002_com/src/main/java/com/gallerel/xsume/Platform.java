/*
 * Represents one leaf platform of a package type, identified by a hyphen-joined id, and lazily
 * reads the preprocessor declarations under its element.
 */
package com.gallerel.xsume;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.StringTokenizer;

import org.apache.log4j.Logger;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class Platform {
    private static Logger log = Logger.getLogger(Platform.class);
    private List preprocessorDeclarations;
    private Element el;
    private String id;
    private String preprocessorClassname;

    public Platform(Element pel, String pid, String ppc) {
        el = pel;
        id = pid;
        preprocessorClassname = ppc;
    }

    public String getIdentifier() {
        return id;
    }

    /**
     * Splits a comma-separated list and returns false as soon as a token matches the id
     * case-insensitively, true otherwise, so an empty list ignores every platform. Ids starting
     * with "windows" match any token that is a prefix of them, so "windows" keeps "windows-x86";
     * other ids need an exact match.
     */
    public boolean isIgnored(String platformAttribute) {
        StringTokenizer toker = new StringTokenizer(platformAttribute, ",");
        while (toker.hasMoreTokens()) {
            String tok = toker.nextToken().toLowerCase();
            if (id.toLowerCase().startsWith("windows")) {
                if (id.toLowerCase().startsWith(tok)) {
                    return false;
                }
            } else {
                if (id.toLowerCase().equals(tok)) {
                    return false;
                }
            }
        }

        return true;
    }

    public String toString() {
        if (id.equals("")) {
            return "(all platforms)";
        } else {
            return id;
        }
    }

    public List getPreprocessorDeclarations() {
        // Built on first call from the direct preprocessor children of this element and cached as
        // a read-only list.
        if (preprocessorDeclarations == null) {
            List res = new ArrayList();
            NodeList childNodes = el.getChildNodes();
            for (int i = 0; i < childNodes.getLength(); i++) {
                if (childNodes.item(i) instanceof Element) {
                    Element child = (Element)childNodes.item(i);
                    if (child.getLocalName().equals("preprocessor")) {
                        res.add(new PreprocessorDeclaration(child));
                    }
                }
            }

            preprocessorDeclarations = Collections.unmodifiableList(res);
        }

        return preprocessorDeclarations;
    }
}
