package com.gallerel.xsume;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.StringTokenizer;

import org.apache.log4j.Logger;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/** 
 * This encapsulates platform information for dealing with preprocessor
 * declarations.
 */
public class Platform {
    private static Logger log = Logger.getLogger(Platform.class);

    /** Element of package where declarations may be held */
    private Element el;
    private String id;
    private String preprocessorClassname;
    private List preprocessorDeclarations;

    public Platform(Element el, String id, String preprocessorClassname) {
        this.el = el;
        this.id = id;
        this.preprocessorClassname = preprocessorClassname;
    }
    
    /** 
     * Get the identifier for the platform.
     *
     * @return Identifier for the platform
     */
    public String getIdentifier() 
    {
        return id;
    }

    /** 
     * Is a particular platform ignored by this package ?
     *
     * @param platformAttribute The platform attribute that the packaging element
     *   uses to determine whether it wants to build for 
     *   the current platform or not.
     *
     * @return True if the platform is ignored by this package within the platformAttribute
     */
    public boolean isIgnored(String platformAttribute) {
        // Each comma-separated entry is a prefix: "unix" matches "unix-linux", so a platform is
        // kept if any entry starts its id.
        StringTokenizer toker = new StringTokenizer(platformAttribute, ",");
        while (toker.hasMoreTokens()) {
            // An empty id starts with no non-empty token, so the all-platforms case is ignored
            // unless the attribute matches it otherwise; an empty attribute ignores every
            // platform.
            if (id.startsWith(toker.nextToken())) {
                return false;
            }
        }

        return true;
    }
    

    public String toString() {
        if (id.equals(""))
            return "(all platforms)";
        else
            return id;
    }

    /** 
     * Get a unmodifiable list of the &lt;preprocessor&gt; declarations
     * for the current platform.
     *
     * @return An unmodifiable list of PreprocessorDeclaration instances
     */
    public List getPreprocessorDeclarations() {
        // Built lazily on first call and then cached; without synchronisation, concurrent first
        // calls may each build a list.
        if (preprocessorDeclarations == null) {
            List res = new ArrayList();
            // Search through the children nodes 
            NodeList childNodes = el.getChildNodes();
            
            for(int i = 0; i < childNodes.getLength(); i++) {
                if (childNodes.item(i) instanceof Element) {
                    Element child = (Element)childNodes.item(i);
                    
                    // Only direct children are scanned, so preprocessor elements of enclosing
                    // platforms are not inherited.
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
