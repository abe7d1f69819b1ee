/*
 * Models one package type from the channel info: its name, its target directory and a tree of
 * platform elements. Nested platform nodes are built by the XmlElement delegation while parsing.
 * Callers query the tree through two cached arrays. One array holds every leaf platform. The other
 * holds only the leaves whose filters pass for a given VariableResolver.
 */
package com.gallerel.xsume.dom.channelinfo;

import com.gallerel.xsume.dom.XmlElement;
import com.gallerel.xutil.parser.ParseException;
import com.gallerel.xutil.parser.VariableResolver;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;

public class PackageTypeInfo extends XmlElement
{

    /**
     * Both arrays are built on first request and then reused, so later calls never rebuild them.
     */
    private String name, targetDir;
    private PlatformNode[] allPlatforms, applicablePlatforms;

    /**
     * The class is loaded on first construction and shared by all instances.
     */
    static Class platformNodeClass;

    public PackageTypeInfo()
    {
        addChildClass("platform",platformNodeClass == null ? (platformNodeClass = loadClass("com.gallerel.xsume.dom.channelinfo.PlatformNode")) : platformNodeClass);
    }

    public String getName()
    {
        return name;
    }

    protected void setAttributes(Properties atts)
    {
        this.name = atts.getProperty("name");
        this.targetDir = atts.getProperty("targetdir");
    }

    /**
     * Only direct platform children count. When there are none, applicablePlatforms is fixed to an
     * empty array, so getApplicablePlatforms then skips the tree walk.
     */
    public boolean hasPlatforms()
    {

        Iterator it = getChildren().iterator();
        while (it.hasNext())
        {
            Object next = it.next();
            if (next instanceof PlatformNode)   return true;
        }

        applicablePlatforms = new PlatformNode[0];
        return false;
        
    }

    public PlatformNode[] getApplicablePlatforms(VariableResolver resolver) throws ParseException
    {
        // The array is cached from the first call. Later calls return that same array, whatever
        // resolver they pass.
        if (applicablePlatforms == null)
        {
            List winners = new ArrayList();
            acceptWinners(this,winners,resolver);
            applicablePlatforms = (PlatformNode[])winners.toArray(new PlatformNode[winners.size()]);
        }
        return applicablePlatforms;
    }

    public PlatformNode[] getAllPlatforms()
    {
        if (allPlatforms == null)
        {
            List platforms = new ArrayList();
            getLeaves(this,platforms);
            allPlatforms = (PlatformNode[])platforms.toArray(new PlatformNode[platforms.size()]);
        }
        return allPlatforms;
    }

    /**
     * Depth-first walk that collects leaf PlatformNodes in document order. Inner platform nodes
     * are descended into but not added themselves.
     */
    private void getLeaves(XmlElement node,List platforms)
    {
        if (node instanceof PackageTypeInfo)
        {
            // This branch iterates this object's own children, whatever node was passed.
            Iterator it = getChildren().iterator();
            while (it.hasNext())
            {
                getLeaves((XmlElement)it.next(),platforms);
            }
        }
        else if (node instanceof PlatformNode)
        {
            PlatformNode platnode = (PlatformNode)node;
            if (!platnode.isLeaf())
            {
                Iterator it = platnode.getSubPlatformNodes().iterator();
                while (it.hasNext())
                {
                    getLeaves((PlatformNode)it.next(),platforms);
                }                    
            }
            else
            {
                platforms.add(platnode);
            }
        }
    }

    /**
     * Same walk as getLeaves, but a leaf is kept only if passesTest is true. That test also checks
     * every ancestor platform.
     */
    private void acceptWinners(XmlElement node,List winners,VariableResolver resolver) throws ParseException
    {
        if (node instanceof PackageTypeInfo)
        {
            Iterator it = getChildren().iterator();
            while (it.hasNext())
            {
                acceptWinners((XmlElement)it.next(),winners,resolver);
            }
        }
        else if (node instanceof PlatformNode)
        {
            PlatformNode platnode = (PlatformNode)node;
            if (!platnode.isLeaf())
            {
                Iterator it = platnode.getSubPlatformNodes().iterator();
                while (it.hasNext())
                {
                    PlatformNode subnode = (PlatformNode)it.next();
                    acceptWinners(subnode,winners,resolver);
                }
            }
            else
            {
                try
                {
                    if (platnode.passesTest(resolver))
                    {
                        winners.add(platnode);
                    }                    
                }
                catch (ParseException ex)
                {
                    // The error is wrapped with this package type's name so the failing type can
                    // be found.
                    throw new ParseException("Bad test in package type " + name,ex);
                }
            }
        }
    }

    public String getTargetDir()
    {
        return targetDir;
    }
    
    /**
     * A missing class is rethrown as NoClassDefFoundError, an unchecked error.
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
