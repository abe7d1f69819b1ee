/*
 * Assembles one Feature at a time from parsed elements. The first build(element, value) call
 * creates the feature from the builder's id property, and each resource element adds a request
 * from its name and type properties. build() then returns the result and clears it, so the next
 * feature starts fresh.
 */
package com.gallerel.cfg.dd;

import com.gallerel.cfg.builder.AbstractBuilder;

import java.util.Properties;

class FeatureBuilder extends AbstractBuilder
{

    private Feature feature = null;

    public  FeatureBuilder ()
    {
        super( ( builderClass == null ? ( builderClass = loadClass( "com.gallerel.cfg.dd.FeatureBuilder" ) ) : builderClass).getName() );
    }

    public void build( String element, Object value )
    {
        if ( this.feature == null )
        {
            this.feature = new Feature( getProperty( "id" ) );
        }
        if ( "resource".equals( element ) )
        {
            // The value of a resource element must be a Properties object, or the cast fails.
            Properties rsc = (Properties)value;
            feature.addResourceRequest( rsc.getProperty( "name" ),  rsc.getProperty( "type" ) );
        }
    }

    /**
     * Returns null if no element arrived since the previous call.
     */
    public Object build()
    {
        Feature feature = this.feature;
        this.feature = null;
        return feature;
    }

    static Class builderClass;

    static  Class loadClass( String className )
        throws NoClassDefFoundError
    {
        try { return Class.forName( className ); }
        catch( ClassNotFoundException  cnfe) { throw new NoClassDefFoundError( cnfe.getMessage() ); }
    }
}
