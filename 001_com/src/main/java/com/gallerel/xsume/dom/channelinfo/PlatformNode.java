/*
 * Forms one level of a platform tree: a named node whose children may be filter tests or further
 * platform nodes. A node decides whether it applies by first asking its ancestor platforms, then
 * its own first filter.
 */
package com.gallerel.xsume.dom.channelinfo;

import com.gallerel.xsume.dom.XmlElement;
import com.gallerel.xutil.parser.ParseException;
import com.gallerel.xutil.parser.VariableResolver;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;

public class PlatformNode extends XmlElement
{

    private String name;
    private List tests = new ArrayList();
    private boolean isLeaf = true;

    /**
     * These classes are loaded lazily on first construction and shared by all instances.
     */
    static Class platformTestClass, platformNodeClass;

    /**
     * Registering "platform" on this class itself lets platform elements nest to any depth.
     */
    public PlatformNode()
    {
        addChildClass("filter",platformTestClass == null ? (platformTestClass = loadClass("com.gallerel.xsume.dom.channelinfo.PlatformTest")) : platformTestClass);
        addChildClass("platform",platformNodeClass == null ? (platformNodeClass = loadClass("com.gallerel.xsume.dom.channelinfo.PlatformNode")) : platformNodeClass);
    }

    protected void setAttributes(Properties atts)
    {
        this.name = atts.getProperty("name");
    }

    /**
     * A node with filter children but no platform children is still a leaf.
     */
    public boolean isLeaf()
    {
        Iterator it = getChildren().iterator();
        while (it.hasNext())
        {
            Object next = it.next();
            if (next instanceof PlatformNode)
            {
                return false;
            }
        }
        return true;
    }

    public String getName()
    {
        return name;
    }

    /**
     * Joins the names of enclosing platform nodes with hyphens. For example, "x86" inside "linux"
     * gives "linux-x86". A top-level node returns only its own name.
     */
    public String getPath()
    {
        return
            (
                (getParent() != null && getParent() instanceof PlatformNode) ?
                (((PlatformNode)getParent()).getPath() + "-") :
                ""
            )
            + name;
    }

    /**
     * Builds a fresh list on each call, holding only PlatformNode children in document order.
     */
    public List getSubPlatformNodes()
    {
        List res = new ArrayList();
        Iterator it = getChildren().iterator();
        while (it.hasNext())
        {
            Object o = it.next();
            if (o instanceof PlatformNode)
            {
                res.add(o);
            }
        }
        return res;
    }

    public boolean passesTest(VariableResolver resolver) throws ParseException
    {
        // An ancestor that fails makes this node fail, so a leaf passes only if every platform
        // above it passes.
        if (getParent() instanceof PlatformNode)
        {
            PlatformNode parent = (PlatformNode)getParent();
            if (!parent.passesTest(resolver)) return false;
        }

        // Only the first filter child decides the result.
        Iterator it = getChildren().iterator();
        while (it.hasNext())
        {
            Object next = it.next();
            if (next instanceof PlatformTest)
            {
                PlatformTest test = (PlatformTest)next;
                try
                {
                    return test.passes(resolver);
                }
                catch (ParseException ex)
                {
                    throw new ParseException("Failed to evaluate test " + name,ex);
                }
            }
        }
        // A node with no filter child passes, provided its ancestors passed.
        return true;
    }

    public String toString()
    {
        return getPath();
    }


    /**
     * A missing class becomes an unchecked NoClassDefFoundError.
     */
    static Class loadClass(String className) 
    {
        try 
        {
            return Class.forName(className);
        }
        catch (ClassNotFoundException e) 
        {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

}
