/*
 * Parses a channel description from a stream into a tree of XmlElement objects and indexes the
 * results. The constructor registers which child tags become objects. It then runs a MinML parser
 * whose callbacks turn SAX attribute lists into Properties and hand them to the inherited
 * startElement and endElement. Afterwards it sorts the top-level children into a name-keyed map of
 * package types and a single default package.
 */
package com.gallerel.xsume.dom.channelinfo;

import com.gallerel.xsume.dom.DomException;
import com.gallerel.xsume.dom.XmlElement;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;

import org.xml.sax.AttributeList;

import uk.co.wilson.xml.MinML;

/** XSUME DOM support: Represents the channelinfo element.
 */
public class ChannelInfo extends XmlElement {
    private Map  packageTypeInfos  = new HashMap();
    private DefaultPackageInfo defaultPackageInfo;
    private MinML parser;

    /**
     * All parsing happens here, so the getters are ready as soon as the constructor returns; a
     * parse failure is thrown as DomException.
     */
    public ChannelInfo( InputStream in ) throws DomException {
        // Register the element classes we are interested in.
        addChildClass("defaultPackage",defaultPackageInfoClass == null ?
                                        (defaultPackageInfoClass = loadClass("com.gallerel.xsume.dom.channelinfo.DefaultPackageInfo")) :
                                        defaultPackageInfoClass);

        addChildClass( "packagetype", packageTypeInfoClass == null ?
                                         (packageTypeInfoClass = loadClass("com.gallerel.xsume.dom.channelinfo.PackageTypeInfo")) :
                                         packageTypeInfoClass );
        
        parser = new MinML() {

                public void startElement( String name, AttributeList alist ) {
                    Properties atts = new Properties();
                    for( int i = 0; i < alist.getLength(); i++ )
                        atts.setProperty( alist.getName(i), alist.getValue(i) );
                    ChannelInfo.this.startElement( name, atts );
                    
                }

                public void endElement( String name ) {
                    ChannelInfo.this.endElement( name );
                }

        };
        try {
            parser.parse( new InputStreamReader( in ) );
        }
        catch( Exception ex ) {
            throw new DomException( "Failed to parse channel info inputstream", ex );
        }

        // Candidates for children
        Iterator it = getChildren().iterator();
        // Only direct children are examined. A later package type with the same name replaces an
        // earlier one, and the last default package wins.
        while( it.hasNext() ) {
            Object next = it.next();
            if( next instanceof PackageTypeInfo )
                packageTypeInfos.put( ((PackageTypeInfo)next).getName(), next );
            else if( next instanceof DefaultPackageInfo )
                defaultPackageInfo = (DefaultPackageInfo)next;
        }

    }

    /**
     * Returns null for an unknown name.
     */
    public PackageTypeInfo getPackageTypeInfo( String name ) {
        return (PackageTypeInfo)packageTypeInfos.get( name );
    }

    public DefaultPackageInfo getDefaultPackageInfo() {
        return defaultPackageInfo;
    }

    static Class defaultPackageInfoClass;
    static Class packageTypeInfoClass;

    /**
     * A missing class becomes NoClassDefFoundError, so a failed registration surfaces as an
     * unchecked error.
     */
    static Class loadClass(String className) {
      try {
        return Class.forName(className);
      } catch (ClassNotFoundException e ) {
        throw new NoClassDefFoundError(e.getMessage());
      }
    }
}
