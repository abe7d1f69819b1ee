/*
 * Represents a platform element that may hold filter tests and nested platforms, both created by
 * the inherited parser through the child classes registered in the constructor. A node with no
 * platform children is a leaf, and its path joins the names of enclosing platforms with hyphens.
 * passesTest decides applicability by checking the parent platforms first and then this node's own
 * filter.
 */
package com.gallerel.xsume.dom.channelinfo;

import com.gallerel.xsume.dom.XmlElement;
import com.gallerel.xutil.parser.ParseException;
import com.gallerel.xutil.parser.VariableResolver;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;

/** XSUME DOM support: Represents a platform element.
 * These tags occur inside the "packagetype" tags 
 */
public class PlatformNode extends XmlElement {
    private String name;
    private List   tests         = new ArrayList();
    private boolean isLeaf = true;

    public PlatformNode()
    {
        addChildClass( "filter", platformTestClass == null ?
                        (platformTestClass = loadClass("com.gallerel.xsume.dom.channelinfo.PlatformTest")) :
                         platformTestClass
                        );
        addChildClass( "platform", platformNodeClass == null ?
                                   (platformNodeClass = loadClass("com.gallerel.xsume.dom.channelinfo.PlatformNode")) :
                                   platformNodeClass 
                                   );
    }

    protected void setAttributes( Properties atts ) {
        name = atts.getProperty( "name" );
    }

    /**
     * Filter children do not count; only a nested platform makes the node a non-leaf.
     */
    public boolean isLeaf() {
        Iterator it = getChildren().iterator();

        while( it.hasNext() ) {
            if( it.next() instanceof PlatformNode )
                return false;
        }

        return true;
    }

    public String getName() {
        return name;
    }

    /**
     * Recurses upward while the parent is a platform, so a platform x86 inside linux gives
     * "linux-x86". A top-level platform returns just its name.
     */
    public String getPath() {
        return (getParent() != null &&
                getParent() instanceof PlatformNode ? ((PlatformNode)getParent()).getPath()+"-" : "")+name;
    }

    /**
     * Builds a new list on each call, holding the platform children in document order.
     */
    public List getSubPlatformNodes() {
        List res      = new ArrayList();
        Iterator it   = getChildren().iterator();
        while( it.hasNext() ) {
            Object o = it.next();
            if( o instanceof PlatformNode )
                res.add( o );
        }
        return res;
    }

    /** Checks the parent's tests first, then returns the result of
     * the first test at this level of the PlatformNode tree.
     */
    public boolean passesTest( VariableResolver resolver ) throws ParseException {
        // Might be a sub-level, so apply the tests of the parent
        // first.
        if( getParent() instanceof PlatformNode ) {
            PlatformNode parent = (PlatformNode)getParent();
            // If any ancestor fails, this node fails without evaluating its own filter.
            if( !parent.passesTest( resolver ) )
                return false;
        }

        // Only the first filter child decides, and later filters are never evaluated. A node with
        // no filter passes once its ancestors do.
        Iterator it = getChildren().iterator();
        while( it.hasNext() ) {
            Object next = it.next();

            if( next instanceof PlatformTest ) {
                PlatformTest test = (PlatformTest)next;
                try {
                    return test.passes( resolver );
                }
                catch( ParseException ex ) {
                    throw new ParseException( "Failed to evaluate test "+name, ex );
                }
            }
        }
        return true;
    }

    public String toString() {
        return getPath();
    }

    static Class platformTestClass;
    static Class platformNodeClass;

    static Class loadClass(String className) {
      try {
        return Class.forName(className);
      } catch (ClassNotFoundException e ) {
        throw new NoClassDefFoundError(e.getMessage());
      }
    }
}
