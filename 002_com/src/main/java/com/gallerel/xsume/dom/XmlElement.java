package com.gallerel.xsume.dom;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

/** Superclass of all XSUME elements in the DOM tree.
 */
public abstract class XmlElement {
    /**
     * Maps a child tag name to the XmlElement subclass created when that tag opens; a later
     * registration for the same tag replaces the earlier one.
     */
    private Map      childClasses      = new HashMap();
    private String   tagname;
    private XmlElement             parent;
    /**
     * The child currently being parsed; while set, every start and end event goes to it instead of
     * this element.
     */
    private XmlElement             delegate;

    private List     childElements     = new ArrayList();

    private void setParent( XmlElement par ) {
        parent = par;
    }

    protected void setTagName( String tn ) {
        tagname = tn;
    }

    /** Adds child class mapping.  Whenever a child tag with the given
     * name is encountered, the corresponding class is instantiated
     * for subsequent parsing.  The instantiated class must be
     * a XmlElement subclass.
     */
    protected void addChildClass( String tag, Class clz ) {
        childClasses.put( tag, clz );
    }

    /// Forwards to the active child delegate, or creates one for a registered child tag.
    public void startElement( String name, Properties atts ) {
        // Nested tags inside an open child are passed down so each level sees only its own
        // children.
        if( delegate != null ) {
            delegate.startElement( name, atts );
        }
        else if( childClasses.containsKey( name ) ) {
            try {
                // Needs a public no-argument constructor; if creation fails the message is printed
                // and the tag is skipped, so its children are ignored.
                delegate = (XmlElement)((Class)childClasses.get( name )).newInstance();
                delegate.setAttributes( atts );
                delegate.setTagName( name );
                delegate.setParent( this );
                // Children are kept in document order, which later lookups and tests rely on.
                childElements.add( delegate );
            }
            catch( IllegalAccessException ex ) {
                System.out.println( ex.toString() );
            }
            catch( InstantiationException ex ) {
                System.out.println( "Failed to create class for "+name+": "+ex.toString() );
            }
        }
    }

    protected List getChildren() {
        return Collections.unmodifiableList( childElements );
    }
    
    protected XmlElement getParent() {
        return parent;
    }

    /** Subclasses may override this in order to extract attribute info
     * when the starting tag is parsed.
     */
    protected void setAttributes( Properties atts ) {}

    public void endElement( String name ) {
        // Only a closing tag equal to this element's own name ends it, and then the parent stops
        // delegating to it.
        if( delegate != null )
            delegate.endElement( name );
        else if( name.equals( tagname ) )
        {
            // The root has no parent, so it clears its own delegate.
            if( parent != null )
                parent.clearDelegate();
            else
                delegate = null;
        }
    }

    protected void clearDelegate() {
        delegate = null;
    }
}
