package com.gallerel.xsume.installer;

import java.io.File;
import java.io.IOException;
import java.util.StringTokenizer;

import org.apache.log4j.Logger;
import org.apache.tools.ant.util.FileUtils;

public class SymbolicLinkHandler
{
  static Logger log = Logger.getLogger(SymbolicLinkHandler.class);

  /**
   * Returns true if the current running operating system is unix.
   * 
   * @return true if the current running operating system is unix.
   *
   */
  public static boolean isUnix()
  {
    // A newline line separator is treated as Unix, so any platform whose separator is a bare "\n"
    // counts, and Windows ("\r\n") does not.
    return (System.getProperty("line.separator").equals("\n"));
  }
  
  /** 
   * Returns true if the file is a symbolic (soft) link,
   * or false otherwise.
   *
   * @return true if the file is a symbolic link, false otherwise.
   */
  public static boolean isSymbolicLink(File file) throws IOException
  {  
    // The parent directory and the file name are passed separately, so a file with no parent (a
    // bare relative name) passes null here.
    boolean isLink = FileUtils.newFileUtils().isSymbolicLink(file.getParentFile(),
                                                             file.getName());
    log.debug("File with absolute path=" + 
              file.getAbsolutePath() + " and canonical path=" + 
              file.getCanonicalPath() + " is a symbolic link=" +
              isLink);
    return isLink;
  }
  
  /**
   * Returns the target of the given {@link File} if it is a symbolic link.
   * File is a symbolic link if {@link #isSymbolicLink} returns true.
   * 
   * @param file The file to check for symbolic link.
   * @return returns the target of this symbolic link, or null
   *         if the file is not a symbolic link.
   */
  public static File getSymbolicLinkTarget(File file) throws IOException
  {
    if ( isSymbolicLink(file) )
    {
      // The canonical file resolves every link in the path, so the result is the final target
      // after all hops, not just the first link's own target.
      return file.getCanonicalFile();
    }
    // Callers comparing targets must handle this null; symbolicLinksAreEquivalent does not.
    return null;
  }
  
  /**
   * Creates a symbolic link (soft link) according to the given parameters.
   * 
   * If the link could not be created, an {@link InstallException} will be
   * thrown.
   *              
   * @param link The new {@link File} object to represent the symbolic link.
   * @param target The target file/directory.
   * @exception InstallException if the link could not be created. 
   */
  public static void createSymbolicLink(File link, File target) 
    throws InstallException
  {
    createSymbolicLink(link, target.getAbsolutePath());
  }
  
  /**
   * Creates a symbolic link (soft link) according to the given parameters.
   * 
   * If the link could not be created, an {@link InstallException} will be
   * thrown.
   *              
   * @param link The {@link File} object to represent the symbolic link.
   * @param target The absolute path to existing target file/directory.
   * @exception InstallException if the link could not be created. 
   */
  public static void createSymbolicLink(File link, String target)
    throws InstallException
  {
    try
    {
      // Missing parent directories are created first, because ln fails when the link's directory
      // does not exist.
      if ( !link.getParentFile().exists() )
      {
        link.getParentFile().mkdirs(); 
      }
      log.info("Attempting to create a symbolic link from " +
               link.getAbsolutePath() + " --> " + target);
      
      // A null install directory makes UnixHelper write its script relative to the working
      // directory and run sh there.
      UnixHelper helper = new UnixHelper(null);
      helper.addLink(link.getAbsolutePath(), target);
      // The script runs only when /bin/ln exists; otherwise no link is made and the exists check
      // below reports the failure.
      helper.doActions();         
      // File.exists follows the link, so a link that points at a missing target is checked as a
      // link.
      if ( !link.exists() && !isSymbolicLink(link) )
      {
        log.error("Failed to create a symbolic link from " +
                  link.getAbsolutePath() + " --> " + target);
        throw new InstallException("Failed to create a symbolic link from " + 
                                   link.getAbsolutePath() + " --> " + target);                   
      }
      else
      {
        log.info("Created a symbolic link from " +
                 link.getAbsolutePath() + " --> " + target);
      }
    }
    catch (IOException ex)
    {
      throw new InstallException("Exception occurred trying to create " +
                                 "a symbolic link from " + 
                                 link.getAbsolutePath() + " --> " + target,
                                 ex);
    }
  }
  
  /** 
   * The given symbolic links are equivalent if their targets are same.
   * 
   * @param link1 The first link to be compared.
   * @param link2 The second link to be compared.
   * @return true if the given symbolic links are equivalent, false otherwise.
   */
  public static boolean symbolicLinksAreEquivalent(File link1, File link2) 
    throws IOException
  {
    // Both must be links; if the first is not, its null target causes a NullPointerException, and
    // if only the second is not, the result is false.
    if ( getSymbolicLinkTarget(link1).equals(getSymbolicLinkTarget(link2)) )
    {
      return true;
    }
    return false;
  }
  
  /**
   * Provides the short form of name of the <code>link</code> from the 
   * specified <code>target</code>, by calculating a relative path from
   * the <code>link</code> to <code>target</code>.
   *  
   * @param link The absolute path to shortname to be constructed
   * @param target The absolute path of the where short name is to be 
   * 				constructed to
   * 
   * @return The short name of <code>link</code> from <code>target</code>  
   */
  public static String symbolicLinkRelativePath(File link, File target)
  {
    // Accepts two absolute paths
    StringTokenizer linkTokenizer = new StringTokenizer(
                                          link.getParentFile().getAbsolutePath(),
                                          File.separator);    
    
    StringTokenizer targetTokenizer = new StringTokenizer(
                                          target.getParentFile().getAbsolutePath(),
                                          File.separator);
    // Counts the leading directory names shared by both parents, e.g. /a/b/c and /a/b/d share 2.
    int commonPath = 0;
    
    while (linkTokenizer.hasMoreTokens() && targetTokenizer.hasMoreTokens())
    {
      if (!linkTokenizer.nextToken().equals(targetTokenizer.nextToken()))
      {
        break;
      }
      commonPath++;
    }

    // Re-tokenized because the first tokenizer was partly consumed by the comparison loop.
    linkTokenizer = new StringTokenizer(link.getParentFile().getAbsolutePath(),
                                        File.separator);
    StringBuffer linkToCommonPath = new StringBuffer();
    int numTokens = linkTokenizer.countTokens();
    for ( int loop = 0; loop < commonPath; loop++)
    {
      // Rebuilds the shared prefix with a leading separator, e.g. "/a/b" for 2 common names.
      linkToCommonPath.append(File.separator).append(linkTokenizer.nextToken());
    }

    // ensure if root is specified as target in its absolute path it gets
    // appended as separator
    if ( linkToCommonPath.toString().length() > 1 )
    {
      linkToCommonPath.append(File.separator);
    }
    
    log.debug("constructed common path to target from link of " +
              linkToCommonPath.toString());

    log.debug("link is in a directory " + numTokens + " directories deep with a " +
              "relative path to target of " + (numTokens - commonPath));
    
    // With no shared directory the link climbs to the root, so the whole target path, minus its
    // leading separator, follows the "../" jumps.
    if ( commonPath == 0 )
    {
      // no common directory: climb up to the root and append the target
      // path without its leading separator
      return ( constructRelativeJumps(numTokens - commonPath) +
               target.getAbsolutePath().substring(1, 
                                                  target.getAbsolutePath().length()) );
    }
    
    // Construct lastly by appending the correct relative path
    return ( constructRelativeJumps(numTokens - commonPath) +
             target.getAbsolutePath()
                   .substring(
                        ( (target.getParentFile().getAbsolutePath() +
                           File.separator).indexOf(linkToCommonPath.toString()) +
                          linkToCommonPath.toString().length() ), 
                         target.getAbsolutePath().length()) );
  }
  
  /**
   * Returns "../" repeated the given number of times; zero or a negative count gives an empty
   * string.
   */
  private static String constructRelativeJumps(int relative)
  {
    StringBuffer path = new StringBuffer();
    for ( int loop = 0; loop < relative; loop++ )
    {
      path.append( ".." + File.separator );
    }
    return path.toString();
  }
}
