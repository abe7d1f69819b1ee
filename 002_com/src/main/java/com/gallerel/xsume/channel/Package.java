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
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/** An Xsume package: a component of a given version, patchlevel and
 *  package type within a channel.
*/
public class Package {

    /** The channel to which this package belongs
    */
    private Channel channel;

    /** name of the component
    */
    private String component;

    /** version of the component
    */
    private String version;

    /** packagetype/platformsuffix for this package
    */
    private String packageType;

    /** The package patchlevel, determining which more recent set of patches there might have been
     *  made for that package.
    */
    private int patchlevel;

    /** The variable resolver to use
    */
    private VariableResolver resolver;

    /** Information about the package type (target platform) 
    */
    private PackageTypeInfo packageTypeInfo;

    /** package info file from channel.
    */
    private PackageInfo info;

    /** array of direct dependencies
    */
    private Package[] dependencies;
    
    /**
     * complete  dependencies (includes dependency dependencies).
     */
    private Package[] allDependencies;

    /** A cached map of platformsuffix->archiveinfo so that the
     *  archive info file is downloaded only once per platform
    */
    private Map archiveInfos = new TreeMap();

    /** Package this one is a dependency of
    */
    private Package dependencyTreeParent;


    /** Constructor, looks up the package type info in the channel
     */
    public Package(Channel channel, String component, String version, int patchlevel,
                   String packageType, VariableResolver resolver) throws ChannelException
    {
      this.channel = channel;
      this.component = component;
      this.version = version;
      this.patchlevel = patchlevel;
      this.packageType = packageType;
      this.resolver = resolver;
      packageTypeInfo=channel.getChannelInfo().getPackageTypeInfo(packageType);
      if (packageTypeInfo == null)
        throw new IllegalArgumentException("Packagetype '" +packageType + "' not found in " + channel + " channel");
    }

    /** Two packages are considered equal if their channel name, name, version, package type and patchlevel are equal
     *  @return true if channel name, name, version, packagetype and patchlevel are equal
    */
    public boolean equals(Object o) {
        if (o instanceof Package) {
            Package p = (Package) o;
            if (p.channel.getName().equals(this.channel.getName())
              && p.component.equals(this.component)
              && p.version.equals(this.version)
              && p.packageType.equals(this.packageType)
                && p.patchlevel == this.patchlevel) {
                return true;
            }
        }
        return false;
    }

    /** Hashcode is used to find the package in a collection.
     *  @return the hash code of the string rep of this package
    */
    public int hashCode() {
        return this.toString().hashCode();
    }

    /** Getter for the package name
    */
    public String getName() {
        return component;
    }

    /** Getter for the channel object
    */
    public Channel getChannel() {
        return channel;
    }

    /** Access for the property resolver
    */
    public VariableResolver getResolver() {
        return resolver;
    }

    /** Allows for setting this package as a dependency being caused by parent
    */
    private void setDependentParent(Package parent) {
        dependencyTreeParent = parent;
    }

    /** Returns this package's id followed by the ids of the packages it is a
     *  dependency of, separated by "<-"
    */
    public String getDependencyString() {
        StringBuffer buf = new StringBuffer();
        getDependencyString(buf);
        return buf.toString();
    }

    /** Returns ArchiveInfo and initalizes it if needed.
     */
    public ArchiveInfo getArchiveInfo(String platformId) throws ChannelException {
        if (platformId == null)
            throw new NullPointerException("platformId argument must not be null");

        if (!archiveInfos.containsKey(platformId)) {
            String aiName = PackagerInstallerHelper.getArchiveInfoName(component, version, patchlevel, packageType, platformId);
            try {
                URL infoURL = new URL(getChannel().getPackagesDirectory(), aiName);
                InputStream in = infoURL.openConnection().getInputStream();

                ArchiveInfo ai = new ArchiveInfo(in);
                in.close();

                archiveInfos.put(platformId, ai);
            }
            catch (Exception ex) {
                throw new ChannelException("Failed to download "+aiName+" from channel "+getChannel().getName(), ex);
            }
        }
        return (ArchiveInfo)archiveInfos.get(platformId);
    }

    /** Get total size of archives in this package
     *  @return total size of archives in bytes
    */	
    public long getSize() throws ChannelException {
        try {
             if (!packageTypeInfo.hasPlatforms())
               return getArchiveInfo("").getSize();
  
            long size = 0;
            try {
                PlatformNode[] platforms = packageTypeInfo.getApplicablePlatforms(resolver);
                for (int i = 0; i < platforms.length; i++) 
                    size += getArchiveInfo(platforms[i].getPath()).getSize();
            } catch (ParseException ex) {
                throw new ChannelException("Failed to calculate applicable platforms due to parsing error", ex);
            }
            return size;
        }
        catch (ChannelException ex) {
            throw new ChannelException("Failed to calculate package size", ex);
        }
    }

    private void getDependencyString(StringBuffer buf) {
        buf.append(channel.getName() + "/"+component+"-"+getVersion()+"-"+packageType);
        if (dependencyTreeParent != null) {
            buf.append("<-");
            dependencyTreeParent.getDependencyString(buf);
        }
    }

    public String getVersion() {
        return version;
    }

    public String getPackagetype() {
        return packageType;
    }

    public PackageTypeInfo getPackageTypeInfo() {
        return packageTypeInfo;
    }

    public PackageInfo getPackageInfo() throws ChannelException {
        if (info == null) {
            String infoName = PackagerInstallerHelper.getPackageInfoName(component, version, getPatchlevel(), packageType);

            try {
                URL infoURL = new URL(channel.getPackagesDirectory(), infoName);
                InputStream in = infoURL.openConnection().getInputStream();

                info = new PackageInfo(in);
                in.close();
            }
            catch (Exception ex) {
                throw new ChannelException("Failed to find package info file ("+infoName+")", ex);             
            }
        }
        return info;
    }

    /** Getter for the patchlevel
    */
    public int getPatchlevel() {
        return patchlevel;
    }


    /** Returns true when neither this package nor any of its parents is equal to dep.
     *  This is so deps cycles are caught immediately when they appear and we don't end up with
     *  loops
     *
     *  @return true when dep is non-circular
    */
    public boolean isNonCircularDependency(Package dep) {
        if (this.equals(dep))
            return false;
        if (dependencyTreeParent != null)
            return dependencyTreeParent.isNonCircularDependency(dep);
        return true;
    }

 
    /** Creates ready to use package objects from the dependencies section. The
     * versions specified are treated as exact, version ranges are not supported. 
     *  @return the dependency list as pkg objects
     * @throws ChannelException if the package info or a dependency cannot be obtained
     */
    public Package[] getDependencies() throws ChannelException {
    
        if (dependencies == null) {
            Set res = new HashSet();
            PackageInfo inf = null;
            try {
                inf=getPackageInfo();
            } catch (ChannelException ex) {
                throw new ChannelException("Failed to get dependencies for " +this, ex); 
            }
            for (Iterator it = inf.getDependencies(resolver).iterator(); it.hasNext();) {

                Dependency dep = (Dependency) it.next();

                Channel depChannel = channel.getFactory().getChannel(dep.getChannel());
                if (depChannel == null)
                    throw new ChannelException("Channel "+dep.getChannel()+" of dependency "+dep.getName()+" of "+this+" is not available");

                Package pkg = depChannel.getPackage(dep.getName(), dep.getVersion(), dep.getPackageType());
                pkg.setDependentParent(this);

                res.add(pkg);
            }
            dependencies = (Package[]) res.toArray(new Package[res.size()]);
        }
        return dependencies;
    }
    
    /** Like {@link #getDependencies() getDependencies}, but returns full dependency list.
     */
    public Package[] getAllDependencies() throws ChannelException {
    
        if (allDependencies == null) {
            Set res = new HashSet();
            PackageInfo inf = null;
            try {
                inf=getPackageInfo();
            } catch (ChannelException ex) {
                throw new ChannelException("Failed to get dependencies for " +this, ex); 
            }
            for (Iterator it = inf.getAllDependencies().iterator(); it.hasNext();) {

                Dependency dep = (Dependency) it.next();

                Channel depChannel = channel.getFactory().getChannel(dep.getChannel());
                if (depChannel == null)
                    throw new ChannelException("Channel "+dep.getChannel()+" of dependency "+dep.getName()+" of "+this+" is not available");

                Package pkg = depChannel.getPackage(dep.getName(), dep.getVersion(), dep.getPackageType());
                pkg.setDependentParent(this);

                res.add(pkg);
            }
            allDependencies = (Package[]) res.toArray(new Package[res.size()]);
        }
        return allDependencies;
    }

    /** Returns the full package ID "channel/comp-version-[pN-]packagetype" such as
     *  "mychannel/mycomp-1.0-p2-java14"
    */
    public String toString() {
        return(channel.getName()+"/"+component+"-"+version+"-"+(patchlevel == 0 ? "" : "p"+patchlevel+"-")+packageType); 
    }
}
