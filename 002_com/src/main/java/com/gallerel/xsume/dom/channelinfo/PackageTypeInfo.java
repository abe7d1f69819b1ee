/*
 * Represents one package type with its name and target directory, and the tree of platform
 * elements nested under it. Registering the platform tag at construction makes the inherited
 * parser create PlatformNode objects for those elements. Two depth-first walks over the tree
 * collect only leaf platforms. getAllPlatforms returns every leaf, and getApplicablePlatforms
 * returns the leaves whose tests, including those of their ancestors, pass for a resolver. Both
 * results are computed once and cached.
 */
package com.gallerel.xsume.dom.channelinfo;

import com.gallerel.xsume.dom.XmlElement;
import com.gallerel.xutil.parser.ParseException;
import com.gallerel.xutil.parser.VariableResolver;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;

/** XSUME DOM support: Represents the packagetype elements in the XSUME file.
 */
public class PackageTypeInfo extends XmlElement {
    private String name;
    private String targetDir;
    /**
     * Cached results of the two walks; null until first computed.
     */
    private PlatformNode[] allPlatforms;
    private PlatformNode[] applicablePlatforms;

    public PackageTypeInfo() {
        addChildClass( "platform", platformNodeClass == null ?
                                   (platformNodeClass = loadClass("com.gallerel.xsume.dom.channelinfo.PlatformNode")) :
                                   platformNodeClass  );
    }

    public String getName() {
        return name;
    }

    protected void setAttributes( Properties atts ) {
        name      = atts.getProperty( "name" );
        targetDir = atts.getProperty( "targetdir" );
    }

    /** Return true if any platforms are defined in this package type */
    public boolean hasPlatforms() {
        Iterator it = getChildren().iterator();
        while( it.hasNext() ) {
            Object next = it.next();
            if( next instanceof PlatformNode )
                return true;
        }
        // With no platforms, the applicable set is fixed to an empty array, so
        // getApplicablePlatforms returns it without evaluating anything.
        applicablePlatforms = new PlatformNode[0];
        return false;
    }

    /** Returns the set of applicable platforms for the given resolver, as determined
     * by processing the PlatformTest tags in the XSUME.  These expressions will
     * typically test against certain attributes to determine applicability.
     */
    public PlatformNode[] getApplicablePlatforms( VariableResolver resolver )
    throws ParseException {
        // Computed on the first call only; later calls return the same array even when given a
        // different resolver.
        if( applicablePlatforms == null ) {
            List winners = new ArrayList();
            acceptWinners( this, winners, resolver );
            applicablePlatforms = (PlatformNode[])winners.toArray( new PlatformNode[ winners.size() ] );
        }
        return applicablePlatforms;
    }

    public PlatformNode[] getAllPlatforms() {
        if( allPlatforms == null ) {
            List platforms = new ArrayList();
            getLeaves( this, platforms );
            allPlatforms = (PlatformNode[])platforms.toArray(  new PlatformNode[ platforms.size() ] );
        }
        return allPlatforms;
    }

    /**
     * Leaves are collected in document order. For a platform linux holding x86 and arm, the list
     * gets x86 then arm, and linux itself is not added.
     */
    private void getLeaves( XmlElement node, List platforms ) {
        if( node instanceof PackageTypeInfo ) {
            // Only look at children
            Iterator it = getChildren().iterator();
            while( it.hasNext() )
                getLeaves( (XmlElement)it.next(), platforms );
        }
        else if( node instanceof PlatformNode ) {
            PlatformNode platnode = (PlatformNode)node;
            // If leaf, add to the list.  Else, process the sub-nodes.
            if( platnode.isLeaf() )
                platforms.add( platnode );
            else {
                Iterator it = platnode.getSubPlatformNodes().iterator();
                while( it.hasNext() ) {
                    getLeaves( (PlatformNode)it.next(), platforms );
                }
            }
        }

    }

    /**
     * Same walk as getLeaves, but a leaf is kept only when passesTest succeeds, and passesTest
     * also checks the test of each enclosing platform.
     */
    private void acceptWinners( XmlElement node, List winners, VariableResolver resolver ) throws ParseException {
        if( node instanceof PackageTypeInfo ) {
            // Only look at children
            Iterator it = getChildren().iterator();
            while( it.hasNext() )
                acceptWinners( (XmlElement)it.next(), winners, resolver );
        }
        else if( node instanceof PlatformNode ) {
            PlatformNode platnode = (PlatformNode)node;
            // If leaf, run the test.  Else, process the sub-nodes.
            if( platnode.isLeaf() ) {
                try {
                    if( platnode.passesTest( resolver ) ) {
                        winners.add( platnode );
                    }
                }
                catch( ParseException ex ) {
                    // Rewrapped so the message names this package type, with the original
                    // exception as cause.
                    throw new ParseException( "Bad test in package type "+name, ex );
                }
            }
            else {
                Iterator it = platnode.getSubPlatformNodes().iterator();
                while( it.hasNext() ) {
                    PlatformNode subnode = (PlatformNode)it.next();
                    acceptWinners( subnode, winners, resolver );
                }
            }
        }
    }

    public String getTargetDir() {
        return targetDir;
    }

    static Class platformNodeClass;

    static Class loadClass(String className) {
      try {
        return Class.forName(className);
      } catch (ClassNotFoundException e ) {
        throw new NoClassDefFoundError(e.getMessage());
      }
    }
}
