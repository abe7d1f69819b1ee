package com.gallerel.xsume.dom.channelinfo;

import com.gallerel.xsume.dom.DomException;
import com.gallerel.xsume.dom.XmlElement;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import uk.co.wilson.xml.MinML;

/**
  * Represents the channelinfo.xml file of a given channel.
  * 
  * This file is a DOM model that allows an application
  * to represent the package information and package type information
  * of a channel.
  *
  */
public class ChannelInfo extends XmlElement
{

    private Map packageTypeInfos = new HashMap();
    private DefaultPackageInfo defaultPackageInfo;
    private MinML parser;

    /**
     * Cached once per class load so later instances skip the reflective lookup.
     */
    static Class defaultPackageInfoClass, packageTypeInfoClass;

    /**
      * Constructor.
      * This method sets up the channel info object,
      * adding the required children nodes as delegated
      * tags, parsing the inputstream, and extracting major
      * information (such as package type infos and the
      * default package info).
      *
      * @throws DomException if the inputStream cannot be parsed.
      */
    public ChannelInfo(InputStream in) throws DomException
    {
        // Add the element classes to this so they'll be found properly.
        addChildClass("defaultPackage", defaultPackageInfoClass == null ? (defaultPackageInfoClass = loadClass("com.gallerel.xsume.dom.channelinfo.DefaultPackageInfo")) : defaultPackageInfoClass);
        // Child classes must be registered before parsing, because startElement only delegates to
        // tags already in the map.
        addChildClass("packagetype",packageTypeInfoClass == null ? (packageTypeInfoClass = loadClass("com.gallerel.xsume.dom.channelinfo.PackageTypeInfo")) : packageTypeInfoClass);

        // The handler forwards parser events to this object, so the tree is built into this
        // instance.
        parser = new ChannelInfoHandler(this);
        try
        {
            parser.parse(new InputStreamReader(in));
        }
        catch (Exception ex)
        {
            throw new DomException("Failed to parse channel info inputstream",ex);
        }

        // Get those package infos!
        Iterator it = getChildren().iterator();
        // Runs only after a full parse, when all children exist.
        while (it.hasNext())
        {
            Object next = it.next();
            if (next instanceof PackageTypeInfo)
            {
                // A later package type with the same name replaces an earlier one.
                packageTypeInfos.put(((PackageTypeInfo)next).getName(),next);
            }
            else if (next instanceof DefaultPackageInfo)
            {
                // If several default packages appear, the last one wins; if none, this stays null.
                defaultPackageInfo = (DefaultPackageInfo)next;
            }
        }
    }

    /**
      * Retrieve the package information for this particular package type.
      *
      * @return PackageTypeInfo description of the desired package type, or null if there is none.
      */
    public PackageTypeInfo getPackageTypeInfo(String name)
    {
        return (PackageTypeInfo)packageTypeInfos.get(name);
    }

    /**
      * Gets the description of the default package.
      *
      * @return DefaultPackageInfo instance describing this particular package.
      */
    public DefaultPackageInfo getDefaultPackageInfo()
    {
        return defaultPackageInfo;
    }

    /**
     * Turns a missing class into an Error, because these classes ship alongside this one.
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
