/*
 * Models one package, identified by its channel, component, version, patchlevel and package type.
 * It lazily downloads and caches the package's info file and its per-platform archive info files
 * from the channel's packages directory. Dependencies named in the package info are turned into
 * Package objects through channels looked up via the channel's factory. Each resolved dependency
 * gets this package as its tree parent, so that dependency chains can be printed and circular
 * additions can be detected. getDependencies and getAllDependencies both rely on getPackageInfo
 * having fetched the info, which they trigger themselves.
 */
package com.gallerel.xsume.channel;

import com.gallerel.xsume.dom.archiveinfo.ArchiveInfo;
import com.gallerel.xsume.dom.channelinfo.PackageTypeInfo;
import com.gallerel.xsume.dom.channelinfo.PlatformNode;
import com.gallerel.xsume.dom.packageinfo.Dependency;
import com.gallerel.xsume.dom.packageinfo.PackageInfo;
import com.gallerel.xsume.integration.PackagerInstallerHelper;
import com.gallerel.xutil.parser.ParseException;
import com.gallerel.xutil.parser.VariableResolver;

import java.io.InputStream;
import java.net.URL;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.apache.log4j.Logger;

public class Package {
private static final Logger log = Logger.getLogger(Package.class);
   private Channel channel;
     private String component;
     private String version;
     private String packageType;
     /**
      * A value of zero means there is no patch, so toString leaves out the "pN-" segment.
      */
     private int patchlevel;
   private VariableResolver resolver;
   /**
    * Resolved in the constructor, so it is never null once construction succeeds.
    */
   private PackageTypeInfo packageTypeInfo;
   private PackageInfo info;
   /**
    * Cached result of getDependencies; null means not computed yet.
    */
   private Package[] dependencies;
   /**
    * Cached result of getAllDependencies; null means not computed yet.
    */
   private Package[] allDependencies;
   /**
    * Cache of ArchiveInfo objects keyed by platform path, filled by getArchiveInfo; package types
    * without platforms use the key "".
    */
   private Map archiveInfos = new HashMap();
   /**
    * The package whose dependency lookup created this instance; walked upward by
    * getDependencyString and isNonCircularDependency.
    */
   private Package dependencyTreeParent;
   
   public Package(Channel channel, String component, String version, int patchlevel, String packageType, VariableResolver resolver ) throws ChannelException {
      this.channel = channel;
        this.component = component;
        this.version = version;
        this.patchlevel = patchlevel;
      this.packageType = packageType;
      this.resolver = resolver;
      
      // An unknown package type fails with IllegalArgumentException rather than the declared
      // ChannelException.
      this.packageTypeInfo = channel.getChannelInfo().getPackageTypeInfo(packageType);
        if (packageTypeInfo == null) {
           throw new IllegalArgumentException("Packagetype '"+packageType+"' not found in "+channel+" channel");
        }
    }
   
    public boolean equals( Object o ) {
      if (o instanceof Package) {
     Package p = (Package) o;
        // Channels are compared by name, not identity, so the same package reached through two
        // Channel objects with equal names counts as equal.
        if ( ( p.channel.getName().equals( channel.getName() ) )
          && ( p.component.equals( component ) )
          && ( p.version.equals( version ) )
          && ( p.packageType.equals( packageType ) )
          && ( p.patchlevel==patchlevel ) ) {
         return true;
        } else {
           return false;
     }
      } else {
        return false;
      }
    }
   
   public int hashCode() {
     // Consistent with equals, because toString is built from exactly the five fields equals
     // compares.
     return toString().hashCode(); 
   }
    
    public String getName() {
      return component;
    }
   
    public Channel getChannel() {
      return channel;
    }

  public VariableResolver getResolver() {
    return resolver;
  }

   private void setDependentParent(Package parent) { 
      this.dependencyTreeParent = parent;
   }
   
   public String getDependencyString() {
      StringBuffer buf = new StringBuffer();
      // Produces the chain from this package up to the root, for example
      // "main/foo-1.0-jar<-main/bar-2.0-jar" when foo was resolved as a dependency of bar.
      getDependencyString(buf);
      return buf.toString();
   }
   
   public ArchiveInfo getArchiveInfo( String platformId ) throws ChannelException {
     if ( platformId == null ) {
       throw new NullPointerException( "platformId argument must not be null" );
     }
     // Each platform is fetched at most once. A failed fetch stores nothing, so a later call
     // retries the download.
     if ( ! archiveInfos.containsKey( platformId ) ) {
         String aiName = PackagerInstallerHelper.getArchiveInfoName( component, version, patchlevel, packageType, platformId );
         try {
             URL infoURL = new URL( getChannel().getPackagesDirectory(), aiName );

         InputStream in = infoURL.openConnection().getInputStream();
         ArchiveInfo ai = new ArchiveInfo( in );
         in.close();
         archiveInfos.put( platformId, ai );
         } catch ( Exception ex ) {
             throw new ChannelException("Failed to download " + aiName + " from channel " + getChannel().getName(), ex);
         } // try/catch
     } //  if ( ! archiveInfos....
       return (ArchiveInfo) archiveInfos.get( platformId );
   } // getArchiveInfo( String )
   
   public long getSize() throws ChannelException {
     try {
       // A type without platforms has a single archive, cached under the empty platform key.
       if ( ! packageTypeInfo.hasPlatforms() ) {
           // simple everything platform package type
           return getArchiveInfo( "" ).getSize();
       } else {
         // package type has a per-platform component
         // if platforms not resolved then error. (Apply filters first).
         long size = 0;
         try {
           // Only the platforms that the resolver selects are counted. For example, two applicable
           // platforms of 100 and 250 bytes give 350, and an empty array gives 0.
           PlatformNode[] platforms = packageTypeInfo.getApplicablePlatforms( resolver );
           for ( int i = 0; i < platforms.length; i++ ) {
             size += getArchiveInfo( platforms[ i ].getPath() ).getSize();
           } // for ...
           return size;
         } catch ( ParseException ex) {
           throw new ChannelException( "Failed to calculate applicable platforms due to parsing error", ex );
         } // try/catch
       } // if ... else ...
     } catch ( ChannelException ex ) {
       // This also catches the ChannelException thrown just above for parse errors, so callers see
       // that one wrapped twice.
       throw new ChannelException( "Failed to calculate package size", ex );
     } // try/catch
   }
   
   private void getDependencyString(StringBuffer buf) {
      // Unlike toString, this leaves out the patchlevel.
      buf.append(channel.getName()+"/"+component+"-"+getVersion()+"-"+packageType);
      if (dependencyTreeParent != null) {
         buf.append("<-");
         dependencyTreeParent.getDependencyString(buf);
      }
   }
   
   /**
   * Get package version (i.e. 1.1).
   */
   public String getVersion() {
      return version;
    }
   
   /**
   * Get packaging format suffix.
   */
   public String getPackagetype() {
      return packageType;
    }
   
   public PackageTypeInfo getPackageTypeInfo() {
     return packageTypeInfo;
   }
    
    /**
    * Retrieves the package info for a specified package. Raises
    * a ChannelException exception if the package info can't be found.
    * If found the object is cached for any subsequent queries for that
    * object.
    */
   public PackageInfo getPackageInfo() throws ChannelException {
      // if not already looked up, retrieve the package info stream
      if (info == null) {
           // Reached only while info is still null; if the fetch fails, info stays null and the
           // next call tries again.
           String infoName = PackagerInstallerHelper.getPackageInfoName(component, version, getPatchlevel(), packageType);
        try {
          URL infoURL = new URL(channel.getPackagesDirectory(), infoName);
            InputStream in = infoURL.openConnection().getInputStream();
            info = new PackageInfo( in );
           in.close();
        } catch (Exception ex) {
           throw new ChannelException( "Failed to find package info file (" + infoName + ")", ex );
        } // try/catch
      } // if ...
      
      return info;
   } // getPackageInfo()
   
   /**
   * Get the patchlevel.
   */
    public int getPatchlevel() {
     return patchlevel; 
  }
    
    /**
     * Return true if the proposed dependent package is
     * a non-circular dependent of this package (in other
     * words is safe to add as a dependent to this package).
     */
   public boolean isNonCircularDependency(Package dep) {
      // Walks from this package up through its parents. For chain A<-B<-C, calling
      // isNonCircularDependency(A) on C recurses to B and then to A, where equals matches and the
      // result is false.
      if (this.equals(dep)) {
         return false;
      }
      if (dependencyTreeParent != null) {
         return dependencyTreeParent.isNonCircularDependency(dep);
      }
      return true;
   }
   
   public Package[] getDependencies() throws ChannelException {
      // Uses the resolver-filtered dependency list, unlike getAllDependencies. The HashSet drops
      // dependencies that are equal by channel name, component, version, type and patchlevel, and
      // the resulting array order is unspecified.
      if (dependencies == null) {
         Set res = new HashSet();
         PackageInfo info = null;
         try {
           info = this.getPackageInfo();
         } catch (ChannelException ex) {
           throw new ChannelException( "Failed to get dependencies for " + this, ex );
         } // try/catch
         Iterator it = info.getDependencies(resolver).iterator();
         while (it.hasNext()) {
            Dependency dep = (Dependency) it.next();
            Channel depChannel = channel.getFactory().getChannel(dep.getChannel());
            if (depChannel == null) {
               // Any dependency whose channel the factory cannot supply aborts the whole lookup,
               // and nothing is cached.
               throw new ChannelException( "Channel " + dep.getChannel() + " of dependency " + dep.getName() + " of " + this + " is not available" );
            }
            Package pkg = depChannel.getPackage(dep.getName(), dep.getVersion(), dep.getPackageType());
            // Overwrites any parent the returned package already had, so getDependencyString
            // follows the most recent lookup.
            pkg.setDependentParent(this);
            res.add(pkg);
         }
         dependencies = (Package[]) res.toArray(new Package[res.size()]);
      }
      return dependencies;
   }
   
   public Package[] getAllDependencies() throws ChannelException {
      if (allDependencies == null) {
         Set res = new HashSet();
         PackageInfo info = null;
         try {
           info = this.getPackageInfo();
         } catch (ChannelException ex) {
           throw new ChannelException( "Failed to get dependencies for " + this, ex );
         } // try/catch
         // Takes every dependency without passing the resolver, so no resolver-based filtering is
         // applied here.
         Iterator it = info.getAllDependencies().iterator();
         while (it.hasNext()) {
            Dependency dep = (Dependency) it.next();
          Channel depChannel = channel.getFactory().getChannel(dep.getChannel());
            if (depChannel == null) {
               throw new ChannelException( "Channel " + dep.getChannel() + " of dependency " + dep.getName() + " of " + this + " is not available" );
            }
            Package pkg = depChannel.getPackage(dep.getName(), dep.getVersion(), dep.getPackageType());
            // As in getDependencies, this overwrites the dependency's previous tree parent.
            pkg.setDependentParent(this);
            res.add(pkg);
         }
         allDependencies = (Package[]) res.toArray(new Package[res.size()]);
      }
      return allDependencies;
   }
   
   public String toString() {
    // For example, channel "main", component "foo", version "1.1", patchlevel 2 and type "tar"
    // give "main/foo-1.1-p2-tar"; with patchlevel 0 the result is "main/foo-1.1-tar".
    return channel.getName()+"/"+component+"-"+version+"-"+((patchlevel==0)?"":"p"+patchlevel+"-")+packageType;
  }
}
