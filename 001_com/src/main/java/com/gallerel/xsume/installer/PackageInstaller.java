/*
 * Installs package archives into the registry's install directory by streaming each zip archive
 * from its channel's packages directory and unpacking its entries. install walks the packages.
 * installArchives picks one archive per applicable platform, or a single one when the type has no
 * platforms. installArchive skips archives the registry reports as up to date and builds the
 * archive URL. extractArchive writes directories and files, and queues links and permission
 * changes in the UnixHelper; install applies these once, with doActions, after every package is
 * extracted.
 */
package com.gallerel.xsume.installer;

import com.gallerel.xsume.channel.ChannelException;
import com.gallerel.xsume.channel.Package;
import com.gallerel.xsume.dom.channelinfo.PlatformNode;
import com.gallerel.xsume.integration.PackagerInstallerHelper;
import com.gallerel.xsume.registry.Registry;
import com.gallerel.xsume.zip.AsiExtraField;
import com.gallerel.xsume.zip.UnixZipInputStream;
import com.gallerel.xsume.zip.ZipEntry;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.Collection;
import java.util.Iterator;

import javax.swing.BoundedRangeModel;

import org.apache.log4j.Logger;

public class PackageInstaller {
  private static  Logger       log = Logger.getLogger( PackageInstaller.class );
  /**
   * Static, so every instance copies file entries through the same buffer, in chunks no longer
   * than its length.
   */
  private static byte[]        buf = new byte[ 16 ];

  private Registry registry;

  public PackageInstaller(Registry registry) {
    this.registry = registry;
  }

  /**
   * @param progress Gives a measure of the number of bytes pushed from all the contents of a package
   */
  public void install(Collection                pkgs,
                      BoundedRangeModel       progress)
    throws ChannelException, InstallException
  {
    // One UnixHelper collects links and mode changes from all packages, so none is applied until
    // every archive has been unpacked.
    UnixHelper unixHelper = new UnixHelper( registry.getInstallDir() );
    Iterator it = pkgs.iterator();
    while ( it.hasNext() ) {
      Package pkg = (Package)it.next();
      log.debug( "Installing package " + pkg );
      installArchives(pkg, unixHelper, progress);
    }
    unixHelper.doActions();
  }

  public void installArchives(Package        pkg, 
                              UnixHelper unixHelper) throws ChannelException {
    // Passing null progress makes extractArchive skip progress updates while copying.
    installArchives(pkg, unixHelper, null);
  }

  public void installArchives(Package        pkg, 
                              UnixHelper unixHelper,
                              BoundedRangeModel  progress) throws ChannelException {
    try {
      // Platform-specific packages yield one archive per platform, resolved with the package's own
      // resolver.
      if ( pkg.getPackageTypeInfo().hasPlatforms() ) {
        PlatformNode[] platforms = pkg.getPackageTypeInfo().getApplicablePlatforms(pkg.getResolver());
        for ( int i=0; i<platforms.length; i++ ) {
          installArchive(pkg, platforms[i], unixHelper, progress);
        }
      } else {
        installArchive(pkg, null, unixHelper, progress);
      }
    } catch ( Exception ex ) {
      // Every failure, including I/O errors, reaches the caller as a ChannelException wrapping the
      // cause.
      throw new ChannelException("Cannot install " + this, ex);
    }
  }

  private void installArchive( Package pkg,
                               PlatformNode platform,
                               UnixHelper unixHelper,
                               BoundedRangeModel progress )
    throws MalformedURLException, IOException, ChannelException 
  {
    // The up-to-date key includes the platform path, with "" standing for the archive shared by
    // all platforms.
    if ( registry.getComponentMetadata().isUpToDate( pkg.getChannel().getName(),
                                                     pkg.getName(),
                                                     pkg.getVersion(), 
                                                     pkg.getPatchlevel(),
                                                     pkg.getPackagetype(),
                                                     (platform!=null?platform.getPath():"") ) )
      {
	log.debug( this + " already exists" );
	return;
      }
    log.info("Installing '" + pkg + "' archive for " + (platform!=null?"'" + platform.toString() + "'":"all platforms"));
    
    String platformId = null;
    if ( platform != null ) platformId = platform.getPath();
                                          
    // The name uses the same fields as the up-to-date check, with a null platformId for the shared
    // archive. It is resolved against the channel's packages directory URL.
    String archiveName = PackagerInstallerHelper.getArchiveName( pkg.getName(),
                                                                 pkg.getVersion(),
                                                                 pkg.getPatchlevel(),
								 pkg.getPackagetype(),
								 platformId, ".zip" );
    URL url = new URL( pkg.getChannel().getPackagesDirectory(), archiveName );

    extractArchive(pkg, url, unixHelper, progress);

  }

  /**
   * Creates only the missing ancestors of f, never f itself, with the process's default
   * permissions.
   */
  private void ensureParentDirExists( File f ) {
    if (!f.getParentFile().exists()) {
      log.warn("Parent directory of " + f + " does not exist, creating it with "
               + "user's umask (this is not ideal)");
      f.getParentFile().mkdirs();
    }
  }

  private void checkEntryInside( File installDir, String entryName )
    throws IOException, ChannelException
  {
    // Canonical paths resolve ".." and symbolic links. For example, with installDir /opt/x, the
    // entry "../y/f" becomes /opt/y/f, which does not start with "/opt/x/", so it is rejected.
    String base = installDir.getCanonicalPath();
    String target = new File( installDir, entryName ).getCanonicalPath();
    // Comparing against base plus a separator keeps a sibling such as /opt/xy from passing as
    // inside /opt/x. A base that already ends in a separator, such as a root, is used as is.
    String prefix = base.endsWith( File.separator ) ? base : base + File.separator;
    if ( !target.equals( base ) && !target.startsWith( prefix ) ) {
      throw new ChannelException( "Archive entry '" + entryName
                                  + "' lies outside " + installDir );
    }
  }

  private void extractArchive(Package pkg,
                              URL archiveLoc,
                              UnixHelper unixHelper,
                              BoundedRangeModel progress)
    throws IOException, ChannelException
  {

    // The archive is read once, front to back, straight from the connection, with no local copy.
    URLConnection conn = archiveLoc.openConnection();
    conn.connect();
    InputStream connIn = conn.getInputStream();
    UnixZipInputStream zis = new UnixZipInputStream(new BufferedInputStream(connIn));
    ZipEntry ze;
    
    File installDir = registry.getInstallDir();
    if (installDir == null) {
	log.error("Unable to extract archive into installation directory which is null");
    }
    if (!installDir.exists()) {
        installDir.mkdir();
    }

    //loop over entries within the zip file
    while ((ze = zis.getNextEntry()) != null) {

      String entryName = ze.getName();
      // The check runs before anything is created for the entry, whatever its kind.
      checkEntryInside( installDir, entryName );
      // An entry without this field aborts the rest of the extraction, but entries already written
      // stay on disk.
      AsiExtraField asi = (AsiExtraField)ze.getExtraField(AsiExtraField.HEADER_ID);
      if ( asi == null ) {
        throw new ChannelException( "Archive is not a valid Xsume archive, Asi field missing" );
      }

      // A mode change is queued only for directories created here; an existing directory keeps its
      // mode.
      if (asi.isDirectory()) {
        File dir = new File(installDir, entryName);
        ensureParentDirExists(dir);
        if (!dir.exists()) {
          dir.mkdir();
          unixHelper.changePermission( entryName, 0x80 | asi.getMode() );
        }
      } else if (asi.isLink()) {
          // Only make the link to the target if the target does
          // not already exist.
        
          if (! (new File(installDir, ze.getName() ).getCanonicalFile().exists( ) )) {
            File filelink = new File(ze.getName());
            if (filelink.getParent() != null) {
              File linkdir = new File(installDir, filelink.getParent());
              ensureParentDirExists(linkdir);
            }
	    // The link is queued rather than made now, using the entry name relative to installDir and
	    // the target named in the Asi field.
	    unixHelper.addLink( ze.getName(), asi.getLinkedFile() ); 
          }
      } else {
        //Assume file and extract.
        File outFile = new File( installDir, entryName );
        // Existing files are left as they are. Their data stays unread and is skipped by
        // closeEntry below, but their mode is still queued for change.
        if ( !outFile.exists() ) {
          log.debug( "Installing " + outFile );

          ensureParentDirExists(outFile);
          BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(outFile));
          int n = 0;
          int progressBytes = 0;
          while ((n = zis.read(buf, 0, buf.length)) > 0) {
            bos.write(buf, 0, n);
            // update progress roughly every 16k
            if (progress != null) {
              progressBytes += n;
              // Bytes are pushed to the model in batches. With full 16-byte reads, the 1040th read
              // brings the count to 16640, which passes 16636, so 16640 is added and the count
              // restarts.
              if (progressBytes >= 16636) {
                progress.setValue(progress.getValue() + progressBytes);
                progressBytes = 0;
              }
            }
          }
          // Adds the remainder below the threshold, so the model grows by exactly the entry's
          // size.
          if ( progressBytes > 0 )
            progress.setValue(progress.getValue() + progressBytes);
            
          bos.close();
        } else {
          // existing files are never overwritten
          if (!entryName.startsWith("registry") ||
              !entryName.endsWith("package.xpi")) {
            // no warning for registry package.xpi files
            log.warn("File '" + entryName + "' already exists, cannot overwrite it");
          }
        }
        //Change mode of file to match mode specified in the archive
	unixHelper.changePermission( entryName, asi.getMode() );
      }
      // Moves past any unread data, which matters for skipped existing files.
      zis.closeEntry();
    }
    // Closing the connection stream also ends reading for zis, which wraps it.
    connIn.close();
  }
}
