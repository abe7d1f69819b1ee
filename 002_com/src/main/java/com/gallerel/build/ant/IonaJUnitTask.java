/*
 * Extends Ant's JUnit task so tests can run normally, under JUnit's Swing runner, or through the
 * jprobeTask delegate in one of several analysis modes. Attribute setters and nested-element
 * factories are mirrored into myCommandline, jprobeTask and the local vectors, so whichever path
 * execute takes sees the same classpath, JVM arguments, system properties, working directory and
 * formatters. The GUI and jprobe paths first write the names of runnable tests to a temporary file
 * in the current directory, pass its absolute path through the com.gallerel.build.ant.test-file
 * property to FileTestSuite, and delete the file once the forked run returns. Normal mode defers
 * entirely to the superclass.
 */
package com.gallerel.build.ant;

import org.apache.tools.ant.taskdefs.optional.junit.JUnitTask;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.net.URL;
import java.util.Enumeration;
import java.util.Vector;

import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.Project;
import org.apache.tools.ant.Target;
import org.apache.tools.ant.taskdefs.Execute;
import org.apache.tools.ant.taskdefs.optional.junit.FormatterElement;
import org.apache.tools.ant.taskdefs.optional.junit.JUnitTest;
import org.apache.tools.ant.taskdefs.optional.sitraka.Filters;
import org.apache.tools.ant.types.Commandline;
import org.apache.tools.ant.types.CommandlineJava;
import org.apache.tools.ant.types.EnumeratedAttribute;
import org.apache.tools.ant.types.Environment;
import org.apache.tools.ant.types.Path;

/***
 * Runs JUnit tests.  This reimplementation of the Ant task allows for
 * running tests under environments other than the default one.  A
 * separate temporary file is created with the list of tests to run, and
 * the com.gallerel.build.ant.test-file system property is set to this file.
 * The test suite com.gallerel.build.ant.FileTestSuite is then run, and it
 * builds a suite by loading in the class names.
 ***/
public class IonaJUnitTask extends JUnitTask {
    /**
     * These constants are the values ModeAttribute accepts; jprobe and jpcoverage both end up as
     * the delegate's coverage run mode.
     */
    public static final String MODE_JPROBE = "jprobe";
    public static final String MODE_COVERAGE = "jpcoverage";
    public static final String MODE_PROFILE = "jpprofile";
    public static final String MODE_PERFORMANCE = "jpperformance";
    public static final String MODE_HEAPDUMP = "jpheapdump";
    public static final String MODE_NORMAL = "normal";
    public static final String MODE_GUI = "gui";
    /**
     * A relative name, so the file is created in the Ant JVM's current directory, not in the dir
     * attribute's directory.
     */
    private static final String TEST_FILE_NAME = "JUnitTask.tests.tmp";
    /**
     * With the default, execute falls through to super.execute unless mode or gui changes it.
     */
    protected String runMode = MODE_NORMAL;
    /**
     * Command line used only by the GUI path; setJvm, addSysproperty and setupCommandLine fill it.
     */
    protected CommandlineJava myCommandline = new CommandlineJava();
    protected File myDir;
    /**
     * These vectors record nested elements as Ant creates them, so setupCommandLine can replay
     * them onto myCommandline and jprobeTask.
     */
    protected Vector classPaths = new Vector();
    protected Vector jvmArgs = new Vector();
    protected Vector formatters = new Vector();
    protected Vector sysProperties = new Vector();
    /**
     * Built at field initialisation so that attribute setters Ant calls before init already have a
     * delegate to forward to.
     */
    protected JProbeTask jprobeTask = new JProbeTask();

    public IonaJUnitTask() throws Exception {
    }

    public void init() throws BuildException {
        // Initialises the delegate; the target, name and project setters below forward the same
        // way, keeping the delegate attached to this task's project and target.
        jprobeTask.init();
    }

    public void setOwningTarget(Target t) {
        super.setOwningTarget(t);
        jprobeTask.setOwningTarget(t);
    }

    public void setTaskName(String s) {
        super.setTaskName(s);
        jprobeTask.setTaskName(s);
    }

    public void setProject(Project p) {
        super.setProject(p);
        jprobeTask.setProject(p);
    }

    /**
     * Switches to GUI mode when true.
     */
    public void setGui(boolean useGui) {
        // Passing false leaves the current mode untouched, so gui="false" does not undo a mode
        // attribute; whichever of gui or mode is applied last wins.
        if (useGui) {
            runMode = MODE_GUI;
        }
    }

    /**
     * Sets test run mode
     */
    public void setMode(ModeAttribute att) {
        // Ant's EnumeratedAttribute has already checked the value against ModeAttribute.getValues.
        runMode = att.getValue();
    }

    /**
     * Sets jprobe's home directory
     */
    public void setJprobehome(File jprobeHome) {
        jprobeTask.setHome(jprobeHome);
    }

    /**
     * Sets directory for JProbe snapshot files
     */
    public void setSnapshotdir(File value) {
        jprobeTask.setSnapshotdir(value);
    }

    /**
     * Sets seedname for JProbe report files
     */
    public void setSeedname(String value) {
        jprobeTask.setSeedname(value);
    }

    /**
     * Set filters for JProbe reports
     */
    public Filters createFilters() {
        return jprobeTask.createFilters();
    }

    /**
     * Run unit tests
     * @exception org.apache.tools.ant.BuildException thrown if a problem
     * occurs
     */
    public void execute() throws BuildException {
        // Puts the jars or directories holding the task, JUnit, Ant and Ant's JUnitTestRunner on
        // the test classpath so the forked runner can load them; each execute call adds them
        // again.
        addClasspathEntry("/com/gallerel/build/ant/JUnitTask.class");
        addClasspathEntry("/junit/framework/TestCase.class");
        addClasspathEntry("/org/apache/tools/ant/Task.class");
        addClasspathEntry("/org/apache/tools/ant/taskdefs/optional/junit/JUnitTestRunner.class");
        if (MODE_JPROBE.equals(runMode) || MODE_COVERAGE.equals(runMode) ||
            MODE_PROFILE.equals(runMode) || MODE_PERFORMANCE.equals(runMode) ||
            MODE_HEAPDUMP.equals(runMode))
        {
            if (MODE_PROFILE.equals(runMode)) {
                jprobeTask.setRunMode("profile");
            }
            else if (MODE_PERFORMANCE.equals(runMode)) {
                jprobeTask.setRunMode("performance");
            }
            else if (MODE_HEAPDUMP.equals(runMode)) {
                jprobeTask.setRunMode("heapdump");
            }
            else {
                // Reached by both the jprobe and jpcoverage modes.
                jprobeTask.setRunMode("coverage");
            }
            runJProbe();
        }
        else if (MODE_GUI.equals(runMode)) {
            runGui();
        }
        else {
            super.execute();
        }
    }

    /**
     * Adds the jar or directory containing Resource to classpath.
     */
    protected void addClasspathEntry(String resource) {
        Class clz = this.getClass();
        // An absolute resource name is resolved through this class's own class loader.
        URL url = clz.getResource(resource);
        if (url != null) {
            String u = url.toString();
            if (u.startsWith("jar:file:")) {
                int pling = u.indexOf("!");
                // Nine is the length of "jar:file:". For example,
                // "jar:file:/opt/lib/x.jar!/junit/framework/TestCase.class" yields
                // "/opt/lib/x.jar".
                String jarName = u.substring(9, pling);
                log("Found " + jarName, Project.MSG_DEBUG);
                createClasspath().setLocation(new File((new File(jarName)).getAbsolutePath()));
            } else if (u.startsWith("file:")) {
                int tail = u.indexOf(resource);
                // Five is the length of "file:". For example,
                // "file:/home/b/classes/junit/framework/TestCase.class" with resource
                // "/junit/framework/TestCase.class" yields "/home/b/classes".
                String dirName = u.substring(5, tail);
                log("Found " + dirName, Project.MSG_DEBUG);
                createClasspath().setLocation(new File((new File(dirName)).getAbsolutePath()));
            } else {
                // For any other URL scheme, no classpath entry is added and the only trace is a
                // debug log.
                log("Don't know how to handle resource URL " + u, Project.MSG_DEBUG);
            }
        } else {
            log("Couldn't find " + resource, Project.MSG_DEBUG);
        }
    }


    // "static" so we don't load the class unless we need it
    static Class testRunnerClass;
    /**
     * Lazily cached Class objects, filled on first use through classForName.
     */
    static Class fileTestSuiteClass;

    /**
     * Run a GUI version of JUnit, and don't tell Ant whether the tests
     * passed or failed.
     *
     * @exception org.apache.tools.ant.BuildException thrown if a problem
     * occurs
     */
    private void runGui() throws BuildException {
        // The test file must exist before the fork, and setupCommandLine must copy the classpath
        // and JVM arguments before the class name and arguments are set.
        createTestFile();
        setupCommandLine();
        myCommandline.setClassname(((testRunnerClass != null) == true ? testRunnerClass : (testRunnerClass = IonaJUnitTask.classForName("junit.swingui.TestRunner"))).getName());
        // The Swing runner is told not to use its reloading class loader, then is given
        // FileTestSuite as the suite to run.
        myCommandline.createArgument().setValue("-noloading");
        myCommandline.createArgument().setValue(((fileTestSuiteClass != null) == true ? fileTestSuiteClass : (fileTestSuiteClass = IonaJUnitTask.classForName("com.gallerel.build.ant.FileTestSuite"))).getName());
        Environment.Variable env = new Environment.Variable();
        // FileTestSuite reads the list of tests from the file named by this property. An absolute
        // path is passed because the forked JVM may run in the dir attribute's directory.
        env.setKey("com.gallerel.build.ant.test-file");
        env.setValue((new File(TEST_FILE_NAME)).getAbsolutePath());
        myCommandline.addSysproperty(env);
        Execute execute = new Execute();
        execute.setCommandline(myCommandline.getCommandline());
        execute.setAntRun(project);
        // The working directory is changed only when a dir attribute was given.
        if (myDir != null) {
            execute.setWorkingDirectory(myDir);
        }

        log("Executing: " + myCommandline.toString(), Project.MSG_VERBOSE);
        // The process's exit code is not inspected, and the test file is removed whether or not
        // the fork succeeds.
        try {
            execute.execute();
        }
        catch (IOException e) {
            throw new BuildException("Process fork failed.", e, location);
        }
        finally {
            (new File(TEST_FILE_NAME)).delete();
        }

        // Reached after every completed GUI run, so GUI mode always fails the build.
        throw new BuildException("Ant cannot determine if tests pass or fail when using the GUI.");
    }

    /**
     * Run JUnit tests using JProbe.
     *
     * @exception org.apache.tools.ant.BuildException thrown if a problem
     * occurs
     */
    protected void runJProbe() throws BuildException {
        // The delegate runs Ant's JUnitTestRunner with FileTestSuite's class name as its first
        // argument, followed by one formatter argument per formatter for each test that should
        // run.
        createTestFile();
        JProbeTask.Javavm vm = new JProbeTask.Javavm();
        // Selects the delegate's "java2" VM setting.
        vm.setValue("java2");
        jprobeTask.setVm(vm);
        jprobeTask.setClassname("org.apache.tools.ant.taskdefs.optional.junit.JUnitTestRunner");
        jprobeTask.createArg().setValue(((fileTestSuiteClass != null) == true ? fileTestSuiteClass : (fileTestSuiteClass = IonaJUnitTask.classForName("com.gallerel.build.ant.FileTestSuite"))).getName());
        setupCommandLine();

        // Iterate through the tests, adding formatters
        Enumeration list = getIndividualTests();
        JUnitTest test = null;

        // After this loop, test holds the last test enumerated, and its error, failure and
        // haltonerror settings govern the whole run.
        while (list.hasMoreElements()) {
            test = (JUnitTest)list.nextElement();

            if (test.getOutfile() == null) {
                // Defaults the report base name, for example "TEST-com.x.FooTest"; getOutput
                // derives the formatter's output file from it.
                test.setOutfile("TEST-" + test.getName());
            }

            if (test.shouldRun(project)) {
                StringBuffer formatterArg = new StringBuffer(128);
                FormatterElement[] feArray = mergeFormatters2(test);
                for (int i = 0; i < feArray.length; i++) {
                    FormatterElement fe = feArray[i];
                    // Produces arguments such as "formatter=<class>,<absolute file>"; the file
                    // part is dropped when getOutput returns null.
                    formatterArg.append("formatter=");
                    formatterArg.append(fe.getClassname());
                    File outFile = getOutput(fe, test);
                    if (outFile != null) {
                        formatterArg.append(",");
                        formatterArg.append(outFile);
                    }

                    jprobeTask.createArg().setValue(formatterArg.toString());
                    // The buffer is cleared so each formatter gets a separate argument.
                    formatterArg.setLength(0);
                }
            }
        }

        // The test-file path reaches the profiled JVM as a -D JVM argument, just as the GUI path
        // passes it as a system property.
        jprobeTask.createJvmarg().setValue("-D" +
            "com.gallerel.build.ant.test-file" + "=" +
                (new File(TEST_FILE_NAME)).getAbsoluteFile());

        try {
            jprobeTask.execute();
        } catch( BuildException bu ) {
            // A failed delegate run sets both the error and failure properties (setNewProperty
            // leaves existing properties alone) and is swallowed unless haltonerror is set.
            boolean throwExeception = true;
            if (test.getErrorProperty() != null) {
                project.setNewProperty(test.getErrorProperty(), "true");
            }
            if (test.getFailureProperty() != null) {
                project.setNewProperty(test.getFailureProperty(), "true");
            }
            if (test.getHaltonerror()) {
                throw bu;
            }
        }
        finally {
            (new File(TEST_FILE_NAME)).delete();
        }
    }

    /**
     * Get the list of formatters, exactly as they come.<p>
     * <b>NOTE</b>: the test does not override here.
     */
    protected FormatterElement[] mergeFormatters2(JUnitTest test) {
        // Returns a shallow copy of the task-level formatters in the order they were added; the
        // formatters a test declares are not merged in.
        Vector feVector = (Vector)formatters.clone();

        FormatterElement[] feArray = new FormatterElement[feVector.size()];
        feVector.copyInto(feArray);
        return feArray;
    }


    /**
     * Set the classpath to all nested class paths and vm args
     */
    protected void setupCommandLine() {
        // Both command lines get every recorded classpath, JVM argument part and system property;
        // system properties go only to the delegate here, because addSysproperty already put them
        // on myCommandline.
        Path classpath = myCommandline.createClasspath(getProject());
        Path jpclasspath = jprobeTask.createClasspath();

        for (int i = 0; i < classPaths.size(); i++) {
            Path path = (Path)classPaths.elementAt(i);
            classpath.createPath().append(path);
            jpclasspath.createPath().append(path);
        }

        for (int i = 0; i < jvmArgs.size(); i++) {
            Commandline.Argument argument =
                    (Commandline.Argument)jvmArgs.elementAt(i);
            // A line-style jvmarg splits into several parts, and each part becomes its own
            // argument.
            for (int j = 0; j < argument.getParts().length; j++) {
                myCommandline.createVmArgument().setValue(argument.getParts()[j]);
                jprobeTask.createJvmarg().setValue(argument.getParts()[j]);
            }
        }

        for (int i = 0; i < sysProperties.size(); i++) {
            Environment.Variable sysp = (Environment.Variable)sysProperties.get(i);
            jprobeTask.createJvmarg().setValue("-D" + sysp.getKey() + "=" + sysp.getValue());
        }
    }

    /**
     * Create the temporary test file with list of tests
     */
    private void createTestFile() throws BuildException {
        try {
            // Overwrites any earlier file and writes one class name per line, only for tests whose
            // if/unless conditions pass shouldRun.
            PrintStream listFile =
                    new PrintStream(new FileOutputStream(TEST_FILE_NAME));
            Enumeration list = getIndividualTests();

            while (list.hasMoreElements()) {
                JUnitTest test = (JUnitTest)list.nextElement();

                if (test.shouldRun(project)) {
                    listFile.println(test.getName());
                }
            }
            listFile.close();
        }
        catch (FileNotFoundException e) {
            // Only a failure to open the file is converted into a build failure.
            throw new BuildException("Cannot write temporary file: " + e);
        }
    }

    //
    // The following set of methods are overriden specifically for Ant's
    // command line classes
    //
    public void setJvm(String value) {
        super.setJvm(value);
        // Each override below calls the superclass first so that normal mode still works, then
        // records or mirrors the value for the GUI and jprobe paths.
        myCommandline.setVm(value);
    }

    public Commandline.Argument createJvmarg() {
        Commandline.Argument arg = super.createJvmarg();
        jvmArgs.add(arg);
        return arg;
    }

    public void addSysproperty(Environment.Variable sysp) {
        super.addSysproperty(sysp);
        myCommandline.addSysproperty(sysp);
        sysProperties.add(sysp);
    }

    public Path createClasspath() {
        Path path = super.createClasspath();
        classPaths.add(path);
        return path;
    }

    public void setDir(File dir) {
        super.setDir(dir);
        // myDir is read only by the GUI path; the delegate gets the directory as its working
        // directory.
        myDir = dir;
        //equiv to setWorkingDir
        jprobeTask.setWorkingdir(dir);
    }

    public void addFormatter(FormatterElement fe) {
        formatters.addElement(fe);
        super.addFormatter(fe);
    }

    public static class ModeAttribute extends EnumeratedAttribute {
        public String[] getValues() {
            return new String[] {
                MODE_NORMAL,
                MODE_GUI,
                MODE_JPROBE,
                MODE_COVERAGE,
                MODE_PROFILE,
                MODE_PERFORMANCE,
                MODE_HEAPDUMP};
        }
    }
    
    /**
     * Turns the checked ClassNotFoundException into an error so the lookup can be used inline
     * inside the caching expressions.
     */
    static Class classForName( String className ) {
        try {
            return Class.forName( className );
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError( e.getMessage() );
        }
    }
}
