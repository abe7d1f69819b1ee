/*
 * Represents one named channel whose files live under "channels/<name>/" beneath a source URL. The
 * constructor reads the channel info file straight away, so a Channel only exists once that file
 * has loaded. Package lookups work in steps. The latest version comes from the directory's
 * versions.latest properties, which are loaded on first use and then kept. The patchlevel comes
 * from a per-version info file, cached by file name. A Package is then built with this channel's
 * variable resolver, which also filters the platforms from the channel info.
 */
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

public class Channel {
private ChannelFactory factory;
   private String name;
   private URL sourceLocation;
   private VariableResolver variableResolver;
   /**
    * Keyed by version-info file name; holds empty VersionInfo objects too when a file could not be
    * read, so each name is fetched at most once per Channel.
    */
   private Map versionInfos = new HashMap();
   private ChannelInfo info;
   private URL infoURL;
   /**
    * An empty Properties object counts as not yet loaded, so a versions.latest with no entries is
    * read again on every lookup.
    */
   private Properties latestVersions = new Properties();

   public Channel(ChannelFactory factory, String name, URL sourceLocation, VariableResolver variableResolver) throws ChannelException {
     this.factory = factory;
     this.name = name;
     this.sourceLocation = sourceLocation;
     this.variableResolver = variableResolver;

     String infoName = name + ".xci";
     try {
        infoURL = new URL(getPackagesDirectory(), infoName);
        InputStream inStream = infoURL.openConnection().getInputStream();
        info = new ChannelInfo( inStream );
        inStream.close();
     } catch (Exception ex) {
        throw new ChannelException("Failed to find channel info file ("+infoName+") in "+getPackagesDirectoryName(), ex);
     }
   }

   public ChannelFactory getFactory() {
      return factory;
   }
   
   public ChannelInfo getChannelInfo() {
      return info;
   }
   
   public String getName() {
      return name;
   }
   
   public URL getSourceLocation() {
     return sourceLocation;
   }

   public URL getPackagesDirectory() throws MalformedURLException {
      return new URL(getSourceLocation(), getPackagesDirectoryRelativePath());
   }

   private String getPackagesDirectoryRelativePath() {
      return "channels/"+name+"/";
   }

   private String getPackagesDirectoryName() {
      // Used only in error messages; it joins with plain string concatenation rather than URL
      // resolution.
      return getSourceLocation()+"/"+getPackagesDirectoryRelativePath();
   }

   public String[] getPlatformPaths( String packagetype ) throws ChannelException {
      try {
         // workout the list of platforms
         List res = new ArrayList();
         // Which platforms apply depends on the variables the resolver supplies; a ParseException
         // from evaluating them is wrapped below.
         PlatformNode[] platforms = info.getPackageTypeInfo(packagetype).getApplicablePlatforms(variableResolver);
         if (platforms.length > 0) {
            for (int i=0; i<platforms.length; i++) {
               res.add(platforms[i].getPath());
            }
         }
         // Paths keep the order returned by getApplicablePlatforms; the result is an empty array
         // when none apply.
         return (String[]) res.toArray(new String[res.size()]);

      } catch (ParseException ex) {
         throw new ChannelException("Cannot resolve platform suffixes due to error in channel specification at "+infoURL+" for channel "+name, ex);
      }
   }

   /**
    * Get the package with latest version number and latest patchlevel.
    */
   public Package getLatestPackage(String packagename, String packagetype) throws ChannelException {
     // Resolves the version first, then the three-argument getPackage picks that version's latest
     // patchlevel.
     return getPackage( packagename, getLatestPackageVersion(packagename), packagetype );
   }
     
   /**
    * Get the latest version number of the package from the versions.latest file.
    */
   private String getLatestPackageVersion(String packagename) throws ChannelException {
      if (latestVersions.isEmpty()) {
         // load the versions.latest file
         try {
            URL versionsURL = new URL( getPackagesDirectory(), "versions.latest" );
            URLConnection conn = versionsURL.openConnection();
            conn.connect();
            InputStream is = conn.getInputStream();
            // Guards a connection that yields no stream, turning it into the same failure path as
            // a missing file.
            if (is == null) {
               throw new FileNotFoundException( "No versions.latest file" );
            }
            latestVersions.load(is);
            is.close();
         } catch (Exception ex) {
            throw new ChannelException( "Failed to find versions.latest file in "+getPackagesDirectoryName() );
         }
      }
      // use it
      if (! latestVersions.containsKey(packagename)) {
         throw new ChannelException("Latest version of "+packagename+" not found in "+"versions.latest");
      }
      return latestVersions.getProperty(packagename);
   }
         
   private int getLatestPatchlevel(String component, String version, String packagetype) {
      // This helper-derived file name is both the file read from the packages directory and the
      // cache key.
      String versionInfoName = PackagerInstallerHelper.getVersionInfoName(component, version, packagetype);
      VersionInfo versionInfo = (VersionInfo) versionInfos.get( versionInfoName );
      if (versionInfo == null) {
         try {
            URL infoURL = new URL(getPackagesDirectory(), versionInfoName);
            InputStream inStream = infoURL.openConnection().getInputStream();
            versionInfo = new VersionInfo( inStream );
            inStream.close();
         } catch (Exception ex) {
            // A missing or unreadable version-info file does not fail the lookup. The default
            // VersionInfo is cached instead, and its patchlevel is returned.
            versionInfo = new VersionInfo();
         }
         versionInfos.put( versionInfoName, versionInfo );
      }
      return versionInfo.getPatchlevel();
   }
   
   public Package getPackage(String component, String version, String packagetype) throws ChannelException {
     return getPackage(component, version, getLatestPatchlevel(component, version, packagetype), packagetype);
   }
   
   public Package getPackage(String component, String version, int patchlevel, String packagetype) throws ChannelException {
     // Nothing is fetched here; a Package is built from whatever patchlevel the caller gives.
     return new Package(this, component, version, patchlevel, packagetype, variableResolver);
   }
   
   public String toString() {
      return name;
   }
}
