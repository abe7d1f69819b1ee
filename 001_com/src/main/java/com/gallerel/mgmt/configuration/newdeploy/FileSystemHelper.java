/*
 * Static file-system helpers for the deployer: recursive directory removal, directory creation,
 * type-filtered directory listing with optional recursion, copying files through
 * DeployerFileFilter with a substitution map, and converting '/' to the platform separator.
 * Failures are reported as CoreDeployerException with a code naming the case. listDirectory drives
 * internal_list_directory, and copyDirectoryContents builds on listDirectory.
 */
package com.gallerel.mgmt.configuration.newdeploy;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

class FileSystemHelper implements DeployerConstants {


  private static DirFileFilter static_dir_filter = new DirFileFilter();
  private static NormalFileFilter static_file_filter = new NormalFileFilter();

  public static void removeDir(String name) throws DeployerException
  {
    removeDir( new File(name) ); 
  }

  public static void removeDir(File dir) throws DeployerException
  {
    
    // A directory that does not exist counts as already removed, so no exception is thrown.
    if( !dir.exists()) {
      return;
    }

    if( !dir.isDirectory()) {
      throw new CoreDeployerException(
          CoreDeployerException.DIR_DELETE_IS_FILE,
          dir.getPath() );
    }

    try {
      
      // remove files
      File[] files = dir.listFiles();
      for(int i = 0; i < files.length; i++) {
        // Meeting any .nfs entry aborts the removal. Entries processed before it have already been
        // deleted.
        if( files[i].getName().startsWith(".nfs") ) {
          throw new CoreDeployerException(
            CoreDeployerException.DIR_DELETE_NFS_FILES,
            dir.getPath() );
        }
        if( files[i].isDirectory() ) {
          // Subdirectories are emptied and removed depth-first before their parent is deleted.
          removeDir(files[i]);
        } else {
          // The result of deleting a plain file is ignored here. A file that remains makes
          // dir.delete fail below, which is reported as DIR_DELETE_NOT_EMPTY.
          files[i].delete();
        }
      }

      // finally remove the dir we were given

      if( !dir.delete() ) {
        throw new CoreDeployerException(
            CoreDeployerException.DIR_DELETE_NOT_EMPTY,
            dir.getPath() );
      }        
      
    } catch( SecurityException e ) {
      throw new CoreDeployerException(
          CoreDeployerException.DIR_DELETE_NO_PERMISSION,
          dir.getPath(),
          e.getMessage() );
    }
    
  }

  public static boolean createDir(String name) throws DeployerException
  {
    File target = new File(name);
    try {

        // mkdirs returns false both when the directory already exists and when creation fails.
        // Callers cannot tell these cases apart from the result.
        return target.mkdirs();
        
    } catch( SecurityException e ) {
      throw new CoreDeployerException(
          CoreDeployerException.DIR_CREATE_NO_PERMISSION,
          name, e.getMessage() );
    }
  }

  /*
   * Get a list of directory contents.
   * @param sorts - single letters for the types of interest
   *      r - recursive
   *      d - directories
   *      f - files
   *   so for instance for a recursive listing of all directories and files
   *      rdf
   * @param path - the root of the search path
   * @return Collection of files (class File)
   */
  public static Collection listDirectory(String sorts, String path) 
    throws CoreDeployerException
  {
    File curr_dir = new File(path);
    // A missing root path is rejected up front with DIR_NOT_EXIST.
    if (! curr_dir.exists()) {
        throw new CoreDeployerException(
            CoreDeployerException.DIR_NOT_EXIST, path);
    }
    ArrayList collection = new ArrayList();
    // Every level of recursion adds to this one list.
    internal_list_directory (collection, sorts, curr_dir);
    return collection;
  }

  /*
   * Copy the contents of a directory, creating the sub-directories in the
   * destination directory when recursing.
   *
   * @param source - the source directory
   * @param dest - the destination directory
   * @param recursive - whether we should recurse
   * @param filter - filter describing how to remove macros.
   */
  public static void copyDirectoryContents (String source_path, String dest_path,
                                            boolean recursive, Map filter)
   throws CoreDeployerException
   {
        // First copy the top level files.
        File dest_dir = new File(dest_path);
         if (! dest_dir.exists()) {
             throw new CoreDeployerException(
                    CoreDeployerException.DIR_NOT_EXIST, dest_path);
         }
         // Top-level files are passed through the filter map into files of the same name in the
         // destination. The destination must already exist.
         Collection files = listDirectory("f", source_path);
         for (Iterator files_iterator = files.iterator(); files_iterator.hasNext(); ) {
             File src_file = (File) files_iterator.next();
             File dest_file = new File(dest_dir, src_file.getName());
             DeployerFileFilter.filter (src_file.getPath(), dest_file.getPath(), filter);
         }
         if (! recursive)
            return;
         Collection child_directories = listDirectory("d", source_path);
         for (Iterator child_directories_iterator = child_directories.iterator();
              child_directories_iterator.hasNext(); )
         {
            File sub_directory = (File) child_directories_iterator.next();
            File dest_sub_dir = new File(dest_dir, sub_directory.getName());
            // The subdirectory is created before recursing, because the recursive call rejects a
            // destination that does not exist.
            dest_sub_dir.mkdirs();
            copyDirectoryContents (sub_directory.getPath(), dest_sub_dir.getPath(),
                                   recursive, filter);
         }
   }

  public static void copyFile(File orig_path, String filename,
                              File dest_path, String corrected_name,
                              Map filter)
   throws CoreDeployerException
  {
    File src = new File (orig_path, filename);
    File dst = new File (dest_path, corrected_name);
    // The copy can be given a new name, since the destination name comes from corrected_name
    // rather than filename.
    DeployerFileFilter.filter (src.getPath(), dst.getPath(), filter);
  }

  private static void internal_list_directory(
    Collection collection, String sorts, File curr_dir)
    throws CoreDeployerException {
    // An empty option string means plain files only.
    if ("".equals(sorts)) {
      sorts = "f";
    }
    boolean recursive = sorts.indexOf('r') != -1;
    boolean include_dirs = sorts.indexOf('d') != -1;
    boolean include_files = sorts.indexOf('f') != -1;
    // Letters other than r, d and f are ignored. For example, "r" alone selects neither type and
    // is rejected with BAD_LIST_OPTIONS.
    if (!include_dirs && !include_files) {
        throw new CoreDeployerException(
            CoreDeployerException.BAD_LIST_OPTIONS, sorts);
    }
    
    File[] directories_to_descend = null;
    if (include_files) {
        // Within each directory, files are added first, then directories, then the contents of the
        // subdirectories. For example, "rdf" on a root holding a.txt and sub/b.txt gives a.txt,
        // sub, then sub/b.txt.
        File[] files = curr_dir.listFiles (static_file_filter);
        for(int cii = 0; cii < files.length; ++cii) {
          collection.add(files[cii]);
        }
    }
    if (include_dirs) {
        File[] dirs = curr_dir.listFiles (static_dir_filter);
        for (int cii = 0; cii < dirs.length; ++cii) {
            collection.add(dirs[cii]);
        }
        directories_to_descend = dirs;
    }
    if (recursive) {
        // directories_to_descend is set only by the directory branch, so it is listed again
        // whenever files are included. This keeps it non-null whenever recursion runs, because at
        // least one of d or f must be present.
        if (include_files)
            directories_to_descend = curr_dir.listFiles (static_dir_filter);
        for(int cii = 0; cii < directories_to_descend.length; ++cii) {
          internal_list_directory (collection, sorts, directories_to_descend[cii]);
        }
    }
  }

    private static class DirFileFilter implements FileFilter {
        public boolean accept (File file) {
            return file.isDirectory();
        }
    }

    private static class NormalFileFilter implements FileFilter {
        public boolean accept (File file) {
            return file.isFile();
        }
    }

    static String toPath (String file)
    {
        // Null and empty input are returned unchanged.
        if (file == null || file.length() == 0)
            return file;
        // The result has the same length as the input, with each '/' replaced by
        // File.separatorChar. For example, on Windows "a/b" becomes "a\b". Other characters are
        // copied as they are.
        char [] path_chars = new char [file.length()];
        for (int cii = 0; cii < file.length(); ++cii)
        {
            if (file.charAt (cii) == '/')
                path_chars[cii] = File.separatorChar;
            else
                path_chars[cii] = file.charAt(cii);
        }

        return new String (path_chars);
    }
}
