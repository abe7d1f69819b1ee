package com.gallerel.build.ant;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Random;
import java.util.Vector;

import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.Project;
import org.apache.tools.ant.Task;
import org.apache.tools.ant.taskdefs.LogStreamHandler;
import org.apache.tools.ant.taskdefs.optional.sitraka.Filters;
import org.apache.tools.ant.taskdefs.optional.sitraka.Socket;
import org.apache.tools.ant.taskdefs.optional.sitraka.Triggers;
import org.apache.tools.ant.types.Commandline;
import org.apache.tools.ant.types.CommandlineJava;
import org.apache.tools.ant.types.EnumeratedAttribute;
import org.apache.tools.ant.types.FileSet;
import org.apache.tools.ant.types.Path;

/**
 * Ant task that runs jplauncher with options taken from its attributes and nested elements. The
 * options go into a temporary parameter file passed as -jp_input, unless an inputfile is given or
 * some option is too long.
 */
public class JProbeTask extends Task {

    protected File home;
    protected Commandline cmdl;
    protected CommandlineJava cmdlJava;
    protected String seedName;
    protected File inputFile;
    protected File javaExe;
    protected String vm;
    protected boolean applet = false;
    protected String exitPrompt = "never";
    protected Filters filters;
    protected Triggers triggers;
    protected File snapshotDir;
    protected File workingDir;
    protected boolean trackNatives = false;
    protected Socket socket;
    protected int warnLevel = 0;

    protected Vector filesets;
    /**
     * These five defaults equal setRunMode("coverage"). setRunMode changes all of them together so
     * the directory, jar and snapshot options match.
     */
    protected String directoryName = "Coverage";
    protected String jarName = "coverage.jar";
    protected String function = "coverage";
    protected String finalSnapshot = "coverage";
    protected String recordFromStart = "coverage";


    //////////////////////////////////////////////////////////////////
    // The setters for the attributes
    /**
     * Home directory. Must point to jProbe home directory; mandatory
     *
     * @param   value directory for the jProbe installation
     */
    public void setHome(File value) {
        home = value;
    }

    /**
     * Seed name. Optional.
     *
     * @param   value seed file for JProbe Coverage or Profiler
     */
    public void setSeedname(final String value) {
        seedName = value;
    }

    /**
     * Input file with parameters. Optional; if present, no other params are used
     *
     * @param   value file name
     */
    public void setInputfile(File value) {
        inputFile = value;
    }

    /**
     * Java executable. Optional, defaults to the java executable of the running JVM.
     *
     * @param   value java executable
     */
    public void setJavaexe(File value) {
        javaExe = value;
    }

    /**
     * Selects one of four preset groups. Any other mode string is ignored and keeps the current
     * values. Whichever runs last, this or setFinalsnapshot or setRecordfromstart, decides
     * finalSnapshot and recordFromStart.
     */
    public void setRunMode(String mode) {
        if ("coverage".equals(mode)) {
            directoryName = "Coverage";
            // function is coverage
            function = "coverage";
            // final_snapshot is coverage
            finalSnapshot = "coverage";
            // record from start is coverage
            recordFromStart = "coverage";
            // use the coverage.jar file
            jarName = "coverage.jar";
        }
        else if ("profile".equals(mode)) {
            // function is profile
            function = "profile";
            // directory name is profiler
            directoryName = "profiler";
            // use the profiler.jar file
            jarName = "profiler.jar";
            // final snapshot is all
            finalSnapshot = "all";
            // record from start is all
            recordFromStart = "all";
        }
        else if ("performance".equals(mode)) {
            function = "performance";
            directoryName = "profiler";
            jarName = "profiler.jar";
            finalSnapshot = "performance";
            recordFromStart = "performance";
        }
        else if ("heapdump".equals(mode)) {
            function = "heapdump";
            directoryName = "profiler";
            jarName = "profiler.jar";
            finalSnapshot = "heapdump";
            recordFromStart = "heapdump";
        }
    }

    /**
     * Java VM. Optional. Defaults to <code>java2</code>.
     * The allowed values are:
     * <ul>
     *  <li><code>java2</code>, for versions of the JDK (1.2 or later)</li>
     *  <li><code>jdk118</code>, for versions of the JDK 1.1.8</li>
     *  <li><code>jdk117</code>, for versions of the JDK 1.1.7</li>
     * </ul>
     */
    public static class Javavm extends EnumeratedAttribute {
        public String[] getValues() {
            return new String[] {"java2", "jdk118", "jdk117"};
        }
    }
    /**
     * Ant accepts only the values listed in Javavm. When unset, checkOptions fills in java2 if it
     * can locate the running JVM's java executable.
     */
    public void setVm(Javavm value) {
        vm = value.getValue();
    }

    /**
     * Java VM is an Applet. Optional. Default <code>false</code>.
     *
     * @param  value an applet
     */
    public void setApplet(boolean value) {
        applet = value;
    }

    /**
     * Exit prompt. Optional. If <code>always</code> a prompt requiring user interaction
     * is displayed before the profiled application shuts down.  The default value
     * for the attribute is <code>never</code>.
     *
     * @param value exit prompt
     */
    public void setExitprompt(String value) {
        exitPrompt = value;
    }


    //////////////////////////////////////////////////////////////////
    // The creators for the elements

    /**
     * Filters. Optional.
     */
    public Filters createFilters() {
        // Never null, because the constructor creates it. Repeated nested filters elements all add
        // to this one instance.
        return filters;
    }

    /**
     * Triggers. Optional.
     */
    public Triggers createTriggers() {
        // Created on first use. Without a nested triggers element it stays null and -jp_trigger is
        // left out.
        if (triggers == null) {
            triggers = new Triggers();
        }
        return triggers;
    }


    /**
     * Socket. Optional.
     */
    public Socket createSocket() {
        if (socket == null) {
            socket = new Socket();
        }
        return socket;
    }

    /**
     * Final snapshot. Optional. Default is <code>coverage</code>.
     * Can be one of the following values:
     * <ul>
     *  <li><code>coverage</code>, to display a JProbe Coverage code coverage snapshot</li>
     *  <li><code>profiler</code>, to display a JProbe Profiler heap snapshot</li>
     *  <li><code>none</code>, to display of no snapshot</li>
     *  <li><code>all</code>, to display all snapshots</li>
     * </ul>
     */
    public static class Finalsnapshot extends EnumeratedAttribute {
        public String[] getValues() {
            return new String[] {"coverage", "profiler", "none", "all"};
        }
    }
    /**
     * Takes a plain string, so any value is passed through unchanged as -jp_final_snapshot.
     */
    public void setFinalsnapshot(String value) {
        finalSnapshot = value;
    }

    /**
     * Recording start. Optional. Default is <code>coverage</code>
     * Valid values:
     * <ul>
     *  <li><code>coverage</code></li>
     *  <li><code>profiler</code></li>
     *  <li><code>none</code></li>
     *  <li><code>all</code></li>
     * </ul>
     */
    public static class Recordfromstart extends EnumeratedAttribute {
        public String[] getValues() {
            return new String[] {"coverage", "profiler", "none", "all"};
        }
    }
    public void setRecordfromstart(Recordfromstart value) {
        recordFromStart = value.getValue();
    }

    /**
     * Warning level. Optional. Default is <code>0</code>.
     *
     * @param value level
     */
    public void setWarnlevel(Integer value) {
        warnLevel = value.intValue();
    }


    /**
     * Snapshot directory. Optional. Default is &quot;.&quot;
     *
     * @param value file name
     */
    public void setSnapshotdir(File value) {
        snapshotDir = value;
    }


    /**
     * Working directory. Optional. Default is &quot;.&quot;
     *
     * @param value directory name
     */
    public void setWorkingdir(File value) {
        workingDir = value;
    }


    /**
     * Track native methods. Optional. Default <code>false</code>.
     *
     * @param value whether to track native methods
     */
    public void setTracknatives(boolean value) {
        trackNatives = value;
    }


    public JProbeTask() {
        cmdl = new Commandline();
        cmdlJava = new CommandlineJava();
        filters = new Filters();
        filesets = new Vector();
    }

    public Commandline.Argument createJvmarg() {
        return cmdlJava.createVmArgument();
    }
    public Commandline.Argument createArg() {
        return cmdlJava.createArgument();
    }
    public Path createClasspath() {
        // Every nested classpath element is appended to the single classpath of the Java command
        // line.
        return cmdlJava.createClasspath(project).createPath();
    }
    public void setClassname(String value) {
        cmdlJava.setClassname(value);
    }

    /**
     * Add a fileset.
     */
    public void addFileset(FileSet fs) {
        filesets.addElement(fs);
    }

    public void execute() throws BuildException{
        File paramfile = null;

        if (inputFile == null){
            checkOptions();
            String[] params = getParameters();
            // parameters that are too long are passed on the command line instead
            boolean paramTooLong = false;
            for (int x=0; x<params.length; x++) {
                // One option of 5000 characters or more turns off the parameter file for all
                // options.
                if (params[x].length() > 4999) paramTooLong = true;
            }
            if (!paramTooLong)
                paramfile = createParamFile(params);
        }
        else
            paramfile = inputFile;

        try {
            // When checkOptions ran, home already points to the mode subdirectory or bin. With an
            // inputfile it did not run, so jplauncher is looked for directly in home.
            cmdl.setExecutable(new File(home, "jplauncher").getAbsolutePath());
            if (paramfile != null)
                cmdl.createArgument().setValue("-jp_input=" + paramfile.getAbsolutePath());
            else {
               // Reached only when inputFile is null, so checkOptions has run and workingDir and
               // snapshotDir are set.
               String[] params = getParameters();
               for (int i = 0; i < params.length; i++) {
                    cmdl.createArgument().setValue(params[i]);
               }
            }
            LogStreamHandler handler = new JProbeStreamHandler(this);
            org.apache.tools.ant.taskdefs.Execute exec = new org.apache.tools.ant.taskdefs.Execute(handler);
            log(cmdl.toString(), Project.MSG_VERBOSE);
            exec.setCommandline(cmdl.getCommandline());
            int exitValue = exec.execute();
            // A non-zero exit of the launcher fails the build.
            if (exitValue != 0)
                throw new BuildException("JProbe "+ directoryName + " failed (" + exitValue + ")");
        }
        catch (IOException e) {
            throw new BuildException("Failed to execute JProbe "+directoryName+".", e);
        }
        finally {
            // delete the generated parameters file
            if (inputFile == null && paramfile != null) {
                // Only the generated file is removed; a user-supplied inputfile is kept.
                paramfile.delete();
            }
        }
    }

    /**
     * Checks the setup and fills in defaults. It must run before getParameters, which needs
     * workingDir and snapshotDir. It replaces home with home/<directoryName>, or home/bin if that
     * is missing, so running it twice would look one level too deep.
     */
    protected void checkOptions() throws BuildException {
        if (home == null || !home.isDirectory())
            throw new BuildException("Invalid home directory. Must point to JProbe home directory");
        File subDir = new File(home, directoryName);
        if (!subDir.exists()) {
            subDir = new File(home, "bin");
        }
        home = subDir;

        // The jar is only checked for existence, first beside the launcher, then in a sibling lib
        // directory, e.g. home/bin/../lib/coverage.jar.
        File jar = new File(home, jarName);
        if (!jar.exists()) {
            jar = new File(home, "../lib/" + jarName);
            if (!jar.exists()) {
                throw new BuildException("Cannot find " + directoryName + " directory: " + home);
            }
        }

        if (snapshotDir == null)
            snapshotDir = new File(".");
        // A relative path resolves against the project base directory, not the process directory.
        snapshotDir = project.resolveFile(snapshotDir.getPath());
        if (!(snapshotDir.isDirectory()) || !(snapshotDir.exists())) {
            throw new BuildException("Snapshot directory does not exists :" + snapshotDir);
        }

        if (workingDir == null)
            workingDir = new File(".");
        // The working directory is resolved but not required to exist.
        workingDir = project.resolveFile(workingDir.getPath());

        // The running JVM is used only when no java executable was given and vm is unset or java2.
        // On a 1.1 runtime javaExe stays null and no -jp_java_exe is passed.
        if (javaExe == null && (vm == null || "java2".equals(vm))) {
            // use the java executable of the running JVM
            String version = System.getProperty("java.version");
            if (!version.startsWith("1.1")) {
                if (vm == null) {
                    vm = "java2";
                }
                String jhome = System.getProperty("java.home");
                // A '/' separator is taken to mean a Unix-like system.
                boolean isUnix = (File.separatorChar == '/');
                javaExe = isUnix
                    ? new File(jhome, "bin/java")
                    : new File(jhome, "/bin/java.exe");
            }
        }
    }

    /**
     * Builds the launcher arguments in this order: JVM options, classpath, -jp_ options, main
     * class, then program arguments. The main class must come before its arguments.
     */
    protected String[] getParameters(){

        // use a vector and convert to string array at the end
        Vector params = new Vector();
        // add vm arguments
        String[] vmargs = cmdlJava.getVmCommand().getArguments();
        for (int i=0 ; i<vmargs.length ; i++){
            params.addElement(vmargs[i]);
        }

        // add classpath
        Path classpath = cmdlJava.getClasspath();
        if ((classpath != null) && (classpath.size() > 0)){
            params.addElement("-classpath");
            params.addElement(classpath.toString());
        }
        params.addElement( "-jp_function=" + function );

        if (vm != null)
            params.addElement("-jp_vm=" + vm);
        if (javaExe != null){
            // A relative javaexe path resolves against the project base directory.
            params.addElement("-jp_java_exe=" + project.resolveFile(javaExe.getPath()));
        }
        params.addElement("-jp_working_dir=" + workingDir.getPath());
        params.addElement("-jp_snapshot_dir=" + snapshotDir.getPath());

        params.addElement("-jp_record_from_start=" + recordFromStart);
        params.addElement("-jp_warn=" + warnLevel);

        if (seedName != null)
            params.addElement("-jp_output_file=" + seedName);
        // Always added, since filters is never null.
        params.addElement("-jp_filter=" + filters.toString());
        if (triggers != null) params.addElement("-jp_trigger=" + triggers.toString());
        if (!(finalSnapshot == null)) {
            params.addElement("-jp_final_snapshot=" + finalSnapshot);
        }
        params.addElement("-jp_exit_prompt=" + exitPrompt);
        params.addElement("-jp_track_natives=" + trackNatives);

        // add the main class name
        if (cmdlJava.getClassname() != null) {
            params.addElement(cmdlJava.getClassname());
        }
        // finally the arguments of the main class
        String[] args = cmdlJava.getJavaCommand().getArguments();
        for (int i=0 ; i<args.length ; i++){
            params.addElement(args[i]);
        }

        // swap it to an array
        String[] array = new String[params.size()];
        params.copyInto(array);
        return array;
    }

    /**
     * Writes one option per line and returns the file; execute deletes it after the run. A write
     * failure becomes a BuildException, and errors on close are ignored.
     */
    protected File createParamFile(String[] params) throws BuildException {
        File file = createTmpFile();
        log("Creating parameter file: " + file, Project.MSG_VERBOSE);

        StringWriter s = new StringWriter();
        PrintWriter writer = new PrintWriter(s);
        // one parameter per line
        for(int i = 0; i < params.length; ++i)
            writer.println(params[i]);
        writer.flush();
        log("JProbe "+ directoryName + " parameters:\n" + s.toString(), Project.MSG_VERBOSE);

        FileWriter out = null;
        try {
            out = new FileWriter(file);
            out.write(s.toString());
            out.flush();
        }
        catch (IOException e) {
            throw new BuildException("Could not write parameter file " + file, e);
        }
        finally {
            if (out != null) {
                try {
                    out.close();
                }
                catch (IOException ignored) {}
            }
        }

        return file;
    }


    /**
     * The name is relative to the process working directory, e.g. jpCoverage4821907352.tmp. The
     * random long may be negative, e.g. jpprofiler-77.tmp. Seeding with the clock gives two calls
     * in the same millisecond the same name.
     */
    protected File createTmpFile() {
        long rand = new Random(System.currentTimeMillis()).nextLong();
        File file = new File("jp" + directoryName + rand + ".tmp");
        return file;
    }

    /**
     * Logs process output at INFO and error output at WARN.
     */
    static class JProbeStreamHandler extends LogStreamHandler {
        JProbeStreamHandler(Task task) {
            super(task, Project.MSG_INFO, Project.MSG_WARN);
        }

        /**
         * Set the stream to which standard input data should be
         * written. This should be called <strong>before</strong>
         * start().
         *
         * @param os <code>OutputStream</code>.
         */
        public void setProcessInputStream(OutputStream os) {
            // close the process input stream right away
            try {
                // Closing stdin at once means the process sees end of input instead of waiting for
                // data that is never sent.
                os.close();
             }
             catch(IOException ignored) {}
        }
    }

}
