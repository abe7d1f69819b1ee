/*
 * Stages files into a destination by building on Ant's Copy task: Copy's scanning fills
 * fileCopyMap with each source and its target name or names, and doFileOperations walks that map
 * instead of copying blindly. For every target it picks a manifest named in the bundled
 * FileStager.properties and skips targets the manifest does not list, except under tools/lib. It
 * also skips targets whose content already matches, and otherwise copies the file. Unless
 * copy-only mode is on, the target is checked out of the repository before the copy and checked in
 * after it, with missing directories and files made as new elements on the way.
 */
package com.gallerel.build.ant;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.LinkedList;
import java.util.Properties;

import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.Project;
import org.apache.tools.ant.Task;
import org.apache.tools.ant.taskdefs.Copy;
import org.apache.tools.ant.taskdefs.optional.clearcase.CCCheckin;
import org.apache.tools.ant.taskdefs.optional.clearcase.CCCheckout;
import org.apache.tools.ant.types.Path;
import org.apache.tools.ant.util.FileUtils;

public class FileStager
    extends Copy
{
    /**
     * A three-state flag so that an explicit copyonly attribute always wins, while UNSET defers to
     * the stage.copyonly project property at run time.
     */
    private static final int COPYONLY_UNSET = 0;
    private static final int COPYONLY_YES   = 1;
    private static final int COPYONLY_NO    = 2;
    private static final String COPY_ONLY_PROPERTY_NAME = "stage.copyonly";

    private int copyonlyAttrState = COPYONLY_UNSET;
    /**
     * Reloaded before each target from FileStager.properties; while it is null, or names a file
     * that does not exist, no manifest filtering happens.
     */
    private String stageFileManifest = null;
    /**
     * Directory for comparator logs, created on demand; when null the logs go to the current
     * working directory.
     */
    private File compareLogDir = null; 
    private File configFile = null;
    /**
     * When true, equality is judged by a forked XsumeCompare run instead of the byte-by-byte
     * check.
     */
    private boolean useXsumeFileCompare = false;
    /**
     * Adds the -f option to each XsumeCompare run; on by default.
     */
    private boolean fullReport = true;
    /**
     * When true, a target that does not already exist is reported and left uncreated instead of
     * being copied.
     */
    private boolean noCreate = false;

    /**
     * Default constructor, wires in verbose and overwrite on by default.
     */
    public FileStager()
    {
        // Overwrite makes Copy hand every selected file to doFileOperations regardless of
        // timestamps, so the content comparison below decides whether a file is really staged.
        super.setVerbose(true);
        super.setOverwrite(true);
    }


    /**
     * Set whether we should attempt to update repository.
     *
     * @param copyonly true if we should not update repository.
     */
    public void setCopyonly(final boolean copyonly)
    {
        // Any explicit value, true or false, stops isCopyonly from consulting the stage.copyonly
        // project property.
        this.copyonlyAttrState = copyonly ? COPYONLY_YES : COPYONLY_NO;
    }


    /**
     * Overriden to prevent, always leave filtering off
     *
     * @param filtering The filter status
     */
    public void setFiltering(final boolean filtering)
    {
        // Any use of the filtering attribute fails the build at the task's location, so staged
        // files are always byte copies.
        throw new BuildException("Filter attribute not allowed.", getLocation());
    }

    public void setUseXsume(boolean f)
    {
        this.useXsumeFileCompare = f;
    }

    public void setFullReport(boolean f)
    {
        this.fullReport = f;
    }

    public void setDontCreate(boolean f)
    {
        this.noCreate = f;
    }

    public void setCompareLogDir(File dir)
    {
        this.compareLogDir = dir;
    }

    public void setConfigFile(File file)
    {
        this.configFile = file;
    }
    
    /**
     * Perform the file operations.
     */
    protected void doFileOperations()
    {
        // An empty map means nothing was selected; no message is logged and no repository command
        // runs.
        if (fileCopyMap.size() > 0)
        {
            log("Staging " + fileCopyMap.size() +
                " file" + (fileCopyMap.size() == 1 ? "" : "s") +
                " to " + destDir.getAbsolutePath());

            // walk over fileCopyMap, copying as appropriate and
            // perform CC ops as needed
            final Enumeration e = fileCopyMap.keys();
            while (e.hasMoreElements())
            {
                final String fromFileName = (String)e.nextElement();
                final Object toFileNamesObject = fileCopyMap.get(fromFileName);
                String[] toFileNames = null;

                // Hackish determination of an array
                if (toFileNamesObject instanceof String)
                {
                    // A map value may be either one target name or an array of them; a lone String
                    // is wrapped so the loop below handles both alike.
                    toFileNames = new String[] {(String)toFileNamesObject};
                }
                else
                {
                    toFileNames = (String[])toFileNamesObject;
                }
                final File fromFile = new File(fromFileName);
               
                for (int x = 0; x < toFileNames.length; x++)
                {
                    final String toFileName = toFileNames[x];
                    final File toFile = new File(toFileName);

                    // the manifest to use depends on the target location
                    // (stage_platform or otherwise)
                    setStageFileManifest(toFileName);

                    // always copy files to tools/lib,
                    // skip files that aren't listed in the manifest
                    boolean doStage = true;
                    // Filtering applies only when the target is outside tools/lib and a manifest
                    // file actually exists; otherwise doStage stays true and the target is staged
                    // without consulting any list.
                    if (toFileName.indexOf("tools"+File.separator+"lib") < 0 
                     && stageFileManifest != null
                     && new File(stageFileManifest).exists())
                    {
                       doStage = false;
                       try
                       {
                         FileReader fr = new FileReader(stageFileManifest);
                         BufferedReader br = new BufferedReader(fr);
                         String stageFileName;

                         // Each manifest line is a path fragment; the first line found inside the
                         // target name allows staging, and reaching end of file without a match
                         // leaves doStage false.
                         while (null != (stageFileName = br.readLine())) //file listed
                         {
                            // Manifest lines use '/' separators, so on Windows they are rewritten,
                            // e.g. lib/a.jar becomes lib\a.jar, to match the native target path.
                            if (System.getProperty("os.name").startsWith("Windows"))
                            {
                                StringBuffer buffer = new StringBuffer(stageFileName);
                                for (int i=0;i<buffer.length();i++)
                                {
                                    if (buffer.charAt(i) == '/')
                                    {
                                        buffer.setCharAt(i,File.separatorChar);
                                    }
                                }
                                stageFileName = buffer.toString();
                            }
                            // The fragment must occur after the first character of the target
                            // name: for target /out/lib/a.jar and line lib/a.jar, indexOf returns
                            // 5, so the file is staged.
                            if (toFileName.indexOf(stageFileName) > 0) //in toFileName
                            {
                               doStage = true;   
                               break;
                            }
                         }
                         br.close();
                       }
                       catch (IOException ex)
                       {
                          log("*** STAGING ERROR: Could not read manifest " + 
                              stageFileManifest);
                          // An unreadable manifest skips only this target; the loop goes on with
                          // the next one and the build does not fail.
                          continue;
                       }

                       if (! doStage)  // not in manifest file 
                       {
                          log("*** STAGING INFO: "+toFileName+" not specified in manifest, skipped.");
                          continue;
                       }
                    }

                    // target did not exist previously
                    if (! toFile.exists() && noCreate) {
                        // With dontCreate set, a missing target is only logged at the copy
                        // verbosity level; it is neither copied nor treated as a build failure.
                        log("*** STAGING ERROR: target " + toFileName + " does not exist!", verbosity); 
                    }
                    else {

                    try
                    {
                        //stage only if the files have different content
                        if (useXsumeFileCompare) {
                          // An equivalent verdict skips the target entirely, so no checkout, copy
                          // or checkin happens for it.
                          if (xsumeCompare(fromFileName, toFileName)) {
                              log("source " + fromFileName +
                                  " and target " + toFileName +
                                  " are equivalent",
                                  verbosity);
                              continue;
                          }
                        } else {  //do an byte by byte comparison

                        // Compare sizes first, then the content byte by byte.
                        boolean same = toFile.exists() && fromFile.length() == toFile.length();
                        // A missing target or a different length settles the question without
                        // opening either file; only equal-length pairs are read.
                        if (same)
                        {
                            final BufferedInputStream b1 = new BufferedInputStream(new FileInputStream(fromFile), 4096);
                            try
                            {
                            final BufferedInputStream b2 = new BufferedInputStream(new FileInputStream(toFile), 4096);
                            try
                            {
                            long index = 0; 
                            // Reads exactly fromFile.length() bytes from each stream and stops at
                            // the first mismatch, e.g. for two 3-byte files differing in the
                            // second byte the loop ends with index 2.
                            while (same && (index < fromFile.length())) 
                            { 
                               same = (b1.read() == b2.read()); 
                               index++; 
                            } 
                            }
                            finally
                            {
                                b2.close();
                            }
                            }
                            finally
                            {
                                b1.close();
                            }

                            if (same)  // files are the same
                            {
                                log("source " + fromFileName +
                                    " and target " + toFileName +
                                    " have the same content",
                                    verbosity);
                                continue;
                            }
                        }
                        }

                        // Set by checkout when the target did not exist yet, telling checkin to
                        // register it as a new element.
                        boolean created = false;
                        // Checkout runs before the copy so the target, or its parent directory for
                        // a new file, is checked out when it is written; checkin follows the copy.
                        if(!isCopyonly())
                        {
                            created = checkout(toFileName);
                        }

                        log("Copying " + fromFileName + " to " + toFileName, verbosity);
                        // A null encoding copies raw bytes, and the final true keeps the source's
                        // modification time on the target.
                        FileUtils.newFileUtils().copyFile(fromFileName,
                                                          toFileName,
                                                          null, //encoding
                                                          true); // preserveLastModified
                        if(!isCopyonly())
                        {
                            checkin(toFileName, created);
                        }
                    }
                    catch (final IOException ioe)
                    {
                        final String msg = "Failed to stage " + fromFileName + " to " + toFileName +
                            " due to " + ioe.getMessage() ;
                        // Any IOException from comparing or copying aborts the whole build, unlike
                        // the manifest errors above that only skip a target.
                        throw new BuildException(msg, ioe, getLocation());
                    }
                    }
                }
            }
        }
    }


    /**
     * Return the current enable/disable state of updating the repository.
     *
     * @return true if repository should not be update, else false
     */
    private boolean isCopyonly()
    {
        // Without an attribute, stage.copyonly is read from the project; Project.toBoolean accepts
        // true, yes or on, so stage.copyonly=yes selects copy-only, and an unset property means
        // repository updates run.
        if (copyonlyAttrState == COPYONLY_UNSET)
        {
            final String value = getProject().getProperty(COPY_ONLY_PROPERTY_NAME);
            return value != null && Project.toBoolean(value);
        }
        return copyonlyAttrState == COPYONLY_YES;
    }

    /**
     * Reloads FileStager.properties from this class's package on every call and takes
     * platform_manifest when the target path contains stage_platform, otherwise asp_manifest; a
     * missing key yields null, and a missing or unreadable resource leaves the previous value in
     * place.
     */
    private void setStageFileManifest(String toFile)
    {
      try
      {
        InputStream is = getClass().getResourceAsStream("FileStager.properties");
        if (is != null)
        {
          Properties properties = new Properties();
          properties.load(is);
          if (toFile.indexOf("stage_platform") >= 0)
          {
              stageFileManifest = properties.getProperty("platform_manifest");
          }
          else
          {
              stageFileManifest = properties.getProperty("asp_manifest");
          }
        }
      }
      catch (IOException ex) 
      {
        log("*** STAGING ERROR: Error reading manifest from FileStager.properties");
      }
    }


    /**
     * Ensure that file is checked out.
     *
     * @param destFile The file name.
     * @return True if file was created
     */
    private boolean checkout(final String destFile)
    {
        // Three cases: an existing file gets a reserved checkout and returns false; a new file in
        // an existing directory checks out that directory and returns true; a new file whose
        // directory is missing first recurses to check out the ancestors, runs Cmkdir on the
        // directory and checks in its parent. Example: for /v/a/b/f.txt with only /v/a present,
        // /v/a is checked out, b is made, /v/a is checked in, and true is returned.
        final File file = new File(destFile);
        if (file.exists())
        {
            final CCCheckout command = new Cout(this, this);
            command.setReserved(true);
            command.setViewPath(destFile);
            command.execute();
            return false;
        }
        else
        {
            final File parent = file.getParentFile();
            if (parent.exists())
            {
                final CCCheckout command = new Cout(this, this);
                command.setReserved(true);
                command.setViewPath(parent.getAbsolutePath());
                command.execute();
                return true;
            }
            else
            {
                //checkout parents
                checkout(parent.getAbsolutePath());

                final CCMkDir command = new Cmkdir(this, this);
                command.setDir(parent.getAbsolutePath());
                command.execute();

                //now checkin
                checkin(parent.getParentFile().getAbsolutePath(), false);
                return true;
            }
        }
    }

    /**
     * Ensure that file is checked in.
     *
     * @param destFile The file name.
     * @param created True if file was newly created and needs to be added to repository
     */
    private void checkin(final String destFile, boolean created)
    {
        // For a new file the element is made first, then its parent directory, which checkout left
        // checked out, is checked in before the file itself.
        if (created)
        {
            // Make element in repository.
            final CCMkElem mkelem = new Cmkelem(this, this);
            mkelem.setFile(destFile);
            mkelem.execute();

            final File file = new File(destFile);

            //make sure the parent directory has been checked in
            checkin(file.getParentFile().getAbsolutePath(), false);
        }

        final CCCheckin command = new Cin(this, this);
        command.setKeepCopy(false);
        command.setViewPath(destFile);
        command.execute();
    }
    private boolean xsumeCompare(String srcFile, String destFile) throws IOException
    {
        File src = new File(srcFile);
        File des = new File(destFile);
        
        File log;
        if (compareLogDir != null) {
            // mkdirs makes the log directory and any missing parents, and does nothing if it
            // already exists.
            compareLogDir.mkdirs();
            log = new File(compareLogDir, src.getName() + ".compare.log");
        } else {
            log = new File(src.getName() + ".compare.log");
        }
        
        XsumeCompare command = new XsumeCompare(this, this, src, des, this.configFile, log);
        command.execute();
        LinkedList list = new LinkedList(); 
        BufferedReader reader = new BufferedReader(new FileReader(log));
        String value;
        while ((value = reader.readLine()) != null) {
            list.add(value);
            // Drops the oldest line once more than ten are held, so memory stays bounded however
            // long the log is.
            if (list.size() > 10) {
                list.removeFirst();
            }
        }

        //iterate in reverse order of lines in log file
        while (!list.isEmpty()) 
        {
            // Searching from the newest line returns at the first hit; any SUCCESS among the kept
            // lines gives true, and none gives false.
            value = (String)list.removeLast();
            if (value.indexOf("SUCCESS") != -1) 
            {
                return true;
            }
        }
            return false;
    }
    /**
     * Returns an empty string instead of null for an unset project property.
     */
    protected String getProperty(String property)
    {
        String p = getProject().getProperty(property);
        return p == null ? "" : p;
    }

    //================================================================================
    /**
     * Checkout task.
     */
    private static class Cout extends CCCheckout
    {
        /**
         * Each nested command copies the project, task name and owning target from the owning
         * task, so it logs under the stager's name and runs against the same project.
         */
        private final FileStager fileStager;
        public Cout(final FileStager fileStager, final Task owner)
        {
            this.fileStager = fileStager;
            setProject(owner.getProject());
            setTaskName(owner.getTaskName());
            setOwningTarget(owner.getOwningTarget());
        }
    }

    /**
     * Checkin task.
     */
    private static class Cin extends CCCheckin
    {
        private final FileStager fileStager;
        public Cin(final FileStager fileStager, final Task owner)
        {
            this.fileStager = fileStager;
            setProject(owner.getProject());
            setTaskName(owner.getTaskName());
            setOwningTarget(owner.getOwningTarget());
        }
    }

    /**
     * CC Make Dir task.
     */
    private static class Cmkdir extends CCMkDir
    {
        private final FileStager fileStager;
        public Cmkdir(final FileStager fileStager, final Task owner)
        {
            this.fileStager = fileStager;
            setProject(owner.getProject());
            setTaskName(owner.getTaskName());
            setOwningTarget(owner.getOwningTarget());
        }
    }

    /**
     * CC Make Element task.
     */
    private static class Cmkelem extends CCMkElem
    {
        private final FileStager fileStager;
        public Cmkelem(final FileStager fileStager, final Task owner)
        {
            this.fileStager = fileStager;
            setProject(owner.getProject());
            setTaskName(owner.getTaskName());
            setOwningTarget(owner.getOwningTarget());
        }
    }
    /**
     * Configures a forked comparator run entirely in its constructor: the class to run, a 256M
     * heap, output redirected to the log, two candidate jar locations on the classpath, then the
     * optional -f and -c config arguments followed by source and target.
     */
    private static class XsumeCompare extends ITJava
    {
        private final FileStager fileStager;
        public XsumeCompare(final FileStager fileStager, final Task owner, File src, File dest, File config, File log)
        {
            this.fileStager = fileStager;
            setProject(owner.getProject());
            setTaskName(owner.getTaskName());
            setOwningTarget(owner.getOwningTarget());
        
            // vob.root is preferred and vob_root is the fallback; if both are unset or empty,
            // constructing the command, and so every comparison, fails the build.
            String vobRoot = getProject().getProperty("vob.root");
            if (vobRoot == null) {
                vobRoot = getProject().getProperty("vob_root");
            }
            if ("".equals(vobRoot) || vobRoot == null) {
                throw new BuildException("Must have vob.root set for XsumeCompare to work");
            }
            String xsumeVersion = getProject().getProperty("xsume.version");
            if (xsumeVersion == null) {
                // The jar version directory falls back to a fixed default when xsume.version is
                // unset.
                xsumeVersion = "0.9";
            }
            this.setClassname("com.gallerel.xutil.filecomparator.FileEquivalenceChecker");
            setFork(true);
            // The verdict is taken only from the log text that xsumeCompare reads back.
            setFailonerror(false);
            this.setMaxmemory("256M");

            this.setOutput(log);

            Path cp = createClasspath();
            cp.setLocation(getProject().resolveFile(vobRoot + "/xsume/build/lib/xutil/filecomparator/" 
                                            + xsumeVersion + "/filecomparator-rt.jar"));
            cp.setLocation(getProject().resolveFile(vobRoot + "/stage_product/lib/xutil/filecomparator/"
                                            + xsumeVersion + "/filecomparator-rt.jar"));

            // Reads the outer task's fullReport through the stored reference, which is why the
            // stager is passed in.
            if (fileStager.fullReport)
            {
                // default option
                createArg().setValue("-f");
            }
            if (config != null) {
                createArg().setValue("-c");
                createArg().setFile(config);
            }
            createArg().setFile(src);
            createArg().setFile(dest);
        }
    }
    
}
