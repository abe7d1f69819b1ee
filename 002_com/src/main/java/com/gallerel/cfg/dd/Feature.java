/*
 * Holds a named feature and the resources it requests, each created with a reference back to the
 * feature. addResourceRequest checks the type through Resource.validateType first. A valid type
 * stores the new resource and logs it at debug level; an invalid one is logged as a warning and
 * dropped without any exception.
 */
package com.gallerel.cfg.dd;

import java.util.ArrayList;
import java.util.Collection;

import org.apache.log4j.Logger;

public class Feature
{
    /**
     * featureClass is still null when this runs during class initialisation, so the class is
     * loaded and cached here, and its later declaration has no initialiser to reset it; a
     * ClassNotFoundException surfaces as NoClassDefFoundError.
     */
    private static Logger logger = Logger.getLogger( ( Feature.featureClass == null ? ( Feature.featureClass = loadClass( "com.gallerel.cfg.dd.Feature" ) ) : Feature.featureClass ).getName() );
    private String name;
    private Collection resourceRequests;

    Feature( String name )
    {
        this.name = name;
        this.resourceRequests = new ArrayList();
    }

    public String getName()
    {
        return this.name;
    }

    /**
     * The list itself is returned, in the order the requests were added.
     */
    public Collection getResources()
    {
        return this.resourceRequests;
    }

    void addResourceRequest( String resourceName, String resourceType )
    {
        if ( Resource.validateType( resourceType ) )
        {
            Resource res = new Resource( resourceName, resourceType, this );
            resourceRequests.add( res );
            if ( logger.isDebugEnabled() )
            {
                logger.debug( new StringBuffer()
                              .append( "added resource '" )
                              .append( res.getName() )
                              .append( "' to feature '" )
                              .append( this.name )
                              .append( "'" ).toString() );
            }
        }
        else
            logger.warn( new StringBuffer().append( "resource type '" )
                         .append( resourceType )
                         .append( "' not recognised, not recording '" )
                         .append( resourceName ).append( "'" ).toString() );
    }

    static Class 			featureClass;

    static  Class loadClass( String className )
        throws NoClassDefFoundError
    {
        try { return Class.forName( className ); }
        catch( ClassNotFoundException  cnfe) { throw new NoClassDefFoundError( cnfe.getMessage() ); }
    }

}
