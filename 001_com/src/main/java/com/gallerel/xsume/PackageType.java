package com.gallerel.xsume;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/** 
 * This encapsulates the &lt;packagetype&gt; element in a 
 *  com.gallerel.Xsume-0.6.ChannelDescriptor.xch file.
 */
public class PackageType {
    private Element def;
    protected List platforms = new ArrayList();

    // Figure out the list of platforms
    public PackageType(Element def) {
        this.def = def;

        // Create platform instances for ever platform that can be derived from this
        // definition of the package ....
        getPlatforms(platforms, "", def);
    }
    
    public String toString() {
        return getName();
    }

    /** 
     * Get the name of this instance
     */
    public String getName() {
        return def.getAttribute("name");
    }

    /** 
     * Get the target directory expression of this packagetype.
     */
    public String getTargetDirectoryExpression() {
        return def.getAttribute("targetdir");
    }

    /**
     * Get the platform instances for the described package type 
     *
     */
    public Iterator platformIterator() {
        return platforms.iterator();
    }

    protected void getPlatforms(List visitor, String prefix, Element el) {
        boolean leaf = true;
        // Search through the children nodes 
        NodeList childNodes = el.getChildNodes();

        for(int i = 0; i < childNodes.getLength(); i++) {
            if (childNodes.item(i) instanceof Element) {
                Element child = (Element)childNodes.item(i);

                if (child.getLocalName().equals("platform")) {
                    leaf = false;
                    // Nested platform names are joined with '-', so platform "unix" holding
                    // "linux" gives the identifier "unix-linux".
                    getPlatforms(visitor, 
                            (prefix.equals("") 
                                 ? child.getAttribute("name")
                                 : prefix + "-" + child.getAttribute("name")), 
                            child);
                }
            }
        }
        
        // Only leaves become platforms; a packagetype with no platform children yields a single
        // platform with an empty id, meaning all platforms.
        if (leaf)
            if (!el.equals(def))
                visitor.add(new Platform(el, prefix, null));
            else
                visitor.add(new Platform(el, "", null));
    }

}
