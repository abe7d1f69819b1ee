package com.gallerel.xsume.channel;

import com.gallerel.xsume.dom.channelinfo.ChannelInfo;
import com.gallerel.xsume.dom.channelinfo.PlatformNode;
import com.gallerel.xsume.dom.versioninfo.VersionInfo;
import com.gallerel.xsume.integration.PackagerInstallerHelper;
import com.gallerel.xutil.parser.ParseException;
import com.gallerel.xutil.parser.VariableResolver;

import java.io.FileNotFoundException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.TreeMap;

/**
 * Entry point to one named channel. The channel info file is read in the constructor;
 * versions.latest, version info files, archive info files and package info files are read on first
 * request and then cached.
 */
public class Channel {

    /** Factory that created this channel.
    */
	private ChannelFactory factory;

    /** Name of the channel
    */
	private String name;

    /** This map stores a cached VersionInfo object for each requested version info file
    */
	private Map versionInfos = new TreeMap();
    
    /** This object models the XML ChannelInfo file obtained from the channel
    */
	private ChannelInfo info;

    /** This is kept so we know where to look in the error message if parsing
     *  the channelinfo file failed
    */
	private URL infoURL;

    /** Channel's latest version numbers for requested components are
     *  cached in this property list
    */
	private Properties latestVersions = new Properties();

    /** Base location of this channel
    */
	private URL sourceLocation;

    /** The variable resolver to use for the channel data
    */
	private VariableResolver variableResolver;

    /** Constructor gets the name of the channel and its source location, as well
     *  as the variable resolver that will be used for resolving certain symbolic
     *  settings on the channeldata 
     *
    */
    public Channel(ChannelFactory factory, String name, URL sourceLocation, VariableResolver variableResolver)
      throws ChannelException
    {
        this.factory = factory;
        this.name = name;
        this.sourceLocation = sourceLocation;
        this.variableResolver = variableResolver;
        // For a channel "core" the info file is channels/core/core.xci, resolved against the
        // source location.
        String infoName = name + ".xci";

        // A channel whose info file cannot be read is never constructed, so the factory never
        // caches it and the next request tries again.
        try {
            infoURL = new URL(getPackagesDirectory(), infoName);
            InputStream inStream = infoURL.openConnection().getInputStream();
            info = new ChannelInfo(inStream);
            inStream.close();
        }
        catch (Exception ex)
        {
            throw new ChannelException("Failed to find channel info file ("+infoName+") in "+getPackagesDirectoryName(), ex);
        }
    }

    /** Return the factory used to create this channel
     *  @return the channel factory
    */
    public ChannelFactory getFactory()
    {
        return factory;
    }

    /** Return the main channel info file of this channel
     *  @return the xci file of the channel
    */
    public ChannelInfo getChannelInfo()
    {
        return info;
    }


    /** Getter for channel name
     *  @return the channel name
    */
    public String getName()
    {
        return name;
    }

    /** Getter for the source location
     *  @return the URL of the location that contains this channel
    */
    public URL getSourceLocation()
    {
        return sourceLocation;
    }

    /** Getter for the packages directory of this channel
     *  @return the packages URL
    */
    public URL getPackagesDirectory()
      throws java.net.MalformedURLException
    {
        // Standard URL resolution applies: if the source location does not end in "/", its last
        // path segment is replaced rather than extended.
        return new URL(getSourceLocation(), getPackagesDirectoryRelativePath());
    }

    /** Getter for the relative path to the packages area of this channel
     *  @return the relative path
    */
    private String getPackagesDirectoryRelativePath() {
        return "channels/"+name+"/";
    }

    /** Getter for a printable version of the packages dir name
     *  @return the name
    */

    private String getPackagesDirectoryName()
    {
        // This is only used in error messages and is not a resolvable URL; it always inserts "/"
        // even if the source location already ends with one.
        return getSourceLocation() + "/" + getPackagesDirectoryRelativePath();
    }

    /** Get the list of platforms that are applicable for a certain package type 
     *  @return array of path strings to suffixes
    */
    public String[] getPlatformPaths(String packagetype) throws ChannelException {
        try {
             List res = new ArrayList();
             // Only the platforms that the resolver's current values select are returned, in the
             // order the channel info lists them.
             PlatformNode[] platforms = info.getPackageTypeInfo(packagetype).getApplicablePlatforms(variableResolver);
             if (platforms.length > 0)
               for (int i = 0; i < platforms.length; i++)
                 res.add(platforms[i].getPath());
             return (String[])res.toArray(new String[res.size()]);
        } catch (ParseException ex) {
             throw new ChannelException("Cannot resolve platform suffixes due to error in channel specification at "+infoURL+" for channel "+name, ex);
        }
    }

    /** Get latest package of the given platform in this channel
     *  @return the package object
     */
    public Package getLatestPackage(String packagename, String packagetype)
      throws ChannelException
    {
        // This needs two downloads at most: versions.latest, then the version info file for the
        // version that was found.
        return getPackage(packagename, getLatestPackageVersion(packagename), packagetype);
    }

    // Returns the latest version of a package by reading the version numbers from versions.latest
    // Wil throw an exception if a package was not found or the versions.latest
    // file was not found
    //
    private String getLatestPackageVersion(String packagename)
      throws ChannelException
    {
        // The whole versions.latest file is loaded on the first call and reused for the lifetime
        // of this channel. It is never reread, even when a later name is missing from it.
        if (latestVersions.isEmpty())
            try {
                URL versionsURL = new URL(getPackagesDirectory(), "versions.latest");

                URLConnection conn = versionsURL.openConnection();
                // A missing file normally fails here or in getInputStream; the null check also
                // covers connections that return no stream.
                conn.connect();
                InputStream is = conn.getInputStream();
                if (is == null)
                    throw new FileNotFoundException("No versions.latest file");
                latestVersions.load(is);
                is.close();
            }
            catch(Exception ex) {
                    throw new ChannelException("Failed to find versions.latest file in "+getPackagesDirectoryName());
            }

        // A name that is not listed is reported as an error instead of returning a null version.
        if (!latestVersions.containsKey(packagename))
             throw new ChannelException("Latest version of "+packagename+" not found in "+"versions.latest");

        return latestVersions.getProperty(packagename);
    }
 
    // Download failures of the version info file are ignored here; in that case
    // a VersionInfo with default values (such as a patchlevel of 0) is used
    // and cached instead.

    private int getLatestPatchlevel(String component, String version, String packagetype) {
        String versionInfoName = PackagerInstallerHelper.getVersionInfoName(component, version, packagetype);
        VersionInfo versionInfo = (VersionInfo)versionInfos.get(versionInfoName);
        if (versionInfo == null) {
            try {
                // create the URL for the version info file
                URL url = new URL(getPackagesDirectory(), versionInfoName);
                InputStream inStream = url.openConnection().getInputStream();
                versionInfo = new VersionInfo(inStream);
                inStream.close();
            } catch (Exception ex) {
                versionInfo = new VersionInfo();
                // if no version info file can be found, indicate that by giving a default settings versionInfo
                // object.
            }
            versionInfos.put(versionInfoName, versionInfo);
        }
        return versionInfo.getPatchlevel();
    }
 
    /** Get specific package of the given platform in this channel
     *  at its latest patchlevel
     *
     *  @return the package object
     */
    public Package getPackage(String component, String version, String packagetype) throws ChannelException {
        // get the latest patchlevel and return the package combo
        return getPackage(component, version, getLatestPatchlevel(component, version, packagetype), packagetype);
    }

    /** Get specific package for the given patchlevel
    */
    public Package getPackage(String component, String version, int patchlevel, String packagetype)
      throws ChannelException
    {
        // No download happens here; the package constructor only looks up the package type in the
        // channel info that is already loaded.
        return new Package(this, component, version, patchlevel, packagetype, variableResolver);
    }

    public String toString() {
        return name;
    }
}
