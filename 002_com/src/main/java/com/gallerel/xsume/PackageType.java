/*
 * Wraps a packagetype element and flattens its nested platform elements into a list of leaf
 * Platform objects. The list is built once by a recursive walk in the constructor and handed out
 * through a list iterator.
 */
package com.gallerel.xsume;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class PackageType {
    protected List platforms = new ArrayList();
    private Element def;

    public PackageType(Element d) {
        def = d;
        // walk the DOM tree building up list of platforms

        getPlatforms(platforms, "", def);
    }

    public String toString() {
        return getName();
    }

    public String getName() {
        return def.getAttribute("name");
    }

    public String getTargetDirectoryExpression() {
        return def.getAttribute("targetdir");
    }

    public ListIterator platformIterator() {
        return platforms.listIterator();
    }

    /**
     * Each leaf platform element yields one Platform whose id joins the names on its path with
     * "-", so platform "linux" holding "x86" and "arm" gives "linux-x86" and "linux-arm". A
     * packagetype with no platform children yields one Platform with id "". Only direct children
     * named platform are followed.
     */
    protected void getPlatforms(List visitor, String prefix, Element el) {
        boolean leaf = true;
        NodeList childNodes = el.getChildNodes();
        for (int i = 0; i < childNodes.getLength(); i++) {
            if (childNodes.item(i) instanceof Element) {
                Element child = (Element)childNodes.item(i);
                if (child.getLocalName().equals("platform")) {
                    leaf = false;
                    String newprefix =
                        prefix.equals("") ? child.getAttribute("name") :
                        (prefix + "-" + child.getAttribute("name"));
                    getPlatforms(visitor, newprefix, child);
                }
            }
        }
        if (leaf) {
            if (!el.equals(def)) {
                visitor.add(new Platform(el, prefix, null));
            } else {
                visitor.add(new Platform(el, "", null));
            }
        }
    }
}
