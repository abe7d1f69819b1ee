/*
 * Keeps the name and packagetype attributes of its start tag; either is null when that attribute
 * is absent.
 */
package com.gallerel.xsume.dom.channelinfo;

import com.gallerel.xsume.dom.XmlElement;

import java.util.Properties;

/** XSUME DOM support: Represents a defaultpackage element.
 */
public class DefaultPackageInfo extends XmlElement {
    private String name;
    private String packageType;

    protected void setAttributes( Properties atts ) {
        name        = atts.getProperty( "name" );
        packageType = atts.getProperty( "packagetype" );
    }

    public String getName() {
        return name;
    }

    public String getPackageType() {
        return packageType;
    }
}
