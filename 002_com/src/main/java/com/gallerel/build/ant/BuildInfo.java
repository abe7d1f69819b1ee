/*
 * Ant task that gathers facts about the build host, the JVM, the build settings and the current
 * ClearCase view into a buildinfo XML element, then writes it to a UTF-8 file. init must run
 * before execute: it creates the DOM document, the root element and the date formats, and captures
 * the single timestamp that both the date and the time entries use. execute calls each add method
 * in a fixed order. Each one appends a child element through writeValue, except the config spec,
 * which goes in as CDATA. The file is written last.
 */
package com.gallerel.build.ant;

import com.gallerel.build.ant.ccutil.StringStreamHandler;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.Project;
import org.apache.tools.ant.taskdefs.Execute;
import org.apache.tools.ant.taskdefs.optional.clearcase.ClearCase;
import org.apache.tools.ant.types.Commandline;
import org.apache.tools.ant.util.DOMElementWriter;
import org.w3c.dom.CDATASection;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Text;

public class BuildInfo extends ClearCase {
  
  public static final String COMMAND_PWV = "pwv";
  public static final String COMMAND_CATCS = "catcs";
  public static final String FLAG_SHORT = "-short";

  private static final String BUILD_INFO_TAG = "buildinfo";
  private static final String MACHINE_TAG = "machine";
  private static final String OS_TAG = "os";
  private static final String OS_VERSION_TAG = "os_version";
  private static final String DATE_TAG = "date";
  private static final String TIME_TAG = "time";
  private static final String TYPE_TAG = "type";
  private static final String BUILDTYPE_TAG = "buildtype";
  private static final String WIDTH_TAG = "width";
  private static final String BRANCH_TAG = "branch";
  private static final String VIEW_TAG = "view";
  private static final String CSPEC_TAG = "cspec";
  private static final String JDK_VERSION_TAG = "jdk_version";
  private static final String JVM_NAME_TAG =  "jvm_name";
  private static final String JVM_TYPE_TAG =  "jvm_type";
  private static final String CXXDEMO_TAG =  "cxx_demo";

  /**
   * Built once when the class loads; a failure there surfaces as ExceptionInInitializerError
   * rather than as a checked exception.
   */
  private static final DocumentBuilder DOC_BUILDER = getDocumentBuilder();

  private static DocumentBuilder getDocumentBuilder() {
        try {
        return DocumentBuilderFactory.newInstance().newDocumentBuilder();
        } catch (Exception exc) {
            throw new ExceptionInInitializerError(exc);
        }
    }

  /**
   * Defaults to a debug build; addBuildMode writes debug or release from this flag.
   */
  private boolean debugBuild = true;
  private String branch=null;
  private String outputFile = "buildinfo.xml";
  private Document document;
  private Element buildInfoElement = null;
  private Date currentDateAndTime;
  private DateFormat dateFormat;
  private DateFormat timeFormat;
  private String cxxDemo;
  private String buildWidth;
  /**
   * Written unchanged by addBuildType unless the build file sets another value.
   */
  private String buildType="nightly";

  /**
   * Initializes the task prior to execution
   */
  public void init() throws BuildException{
       //get time (both date & time),
       currentDateAndTime = new Date();
       // Every add method appends to this document's root element, so none of them can run before
       // init.
       document = DOC_BUILDER.newDocument();
       buildInfoElement = document.createElement(BUILD_INFO_TAG);
       dateFormat = new SimpleDateFormat("MMMM dd, yyyy");
       timeFormat = new SimpleDateFormat("hh:mm:ss a");
       Project aProj = getProject();
       // Ties the later cleartool queries to the project base directory as the view path.
       super.setViewPath(aProj.getBaseDir().getPath());
  }

  public void setDebug(boolean debugbuild) {
      debugBuild = debugbuild;
  }

  public void setBranch(String branchName) {
     branch =  branchName;
  }

  public void setWidth(String width) {
      buildWidth = width;
  }
  public void setBuildType(String type) {
      buildType = type;
  }

  public void setOutputFile(String file) {
     outputFile =  file;
  }

  public void setCxxDemo(String demo) {
     cxxDemo =  demo;
  }

  /**
   * Runs the command in the project base directory and appends everything the handler captured to
   * cmdOutput. A non-zero exit code is returned, not thrown, so callers choose their own fallback.
   * Only an IOException while running the command becomes a BuildException.
   */
  public int runCaptureOutput(Commandline cmd, StringBuffer cmdOutput)  {
      try {
          Project aProj = getProject();
          StringStreamHandler outputHandler = new StringStreamHandler();
          Execute exe = new Execute(outputHandler);
          exe.setAntRun (aProj);
          exe.setWorkingDirectory (aProj.getBaseDir());
          exe.setCommandline(cmd.getCommandline());
          int result = exe.execute();  
          cmdOutput.append(outputHandler.toString());
          return result;
      } 
      catch (IOException e) {
            throw new BuildException(e, getLocation());
      }
  }
        
  /**
   * Write the following to an element
   * @param tag The name of the tag
   * @param value The value to write between the tags
   */
  private void writeValue(String tag, String value) {
      // The value goes into a text node, and DOMElementWriter escapes text on output, so callers
      // pass raw strings.
      Element element = document.createElement(tag);
      Text text = document.createTextNode(value);
      element.appendChild(text);
      buildInfoElement.appendChild(element);
  } 

  public void addBuildMachine() {
      // The placeholder stays when the local host name cannot be resolved.
      String machineName = new String("<unknown>");

      try {
          machineName = InetAddress.getLocalHost().getHostName();
      } catch (UnknownHostException e) {
          // if unknown host just go on with <unknown> name
      }
      writeValue(MACHINE_TAG, machineName);
  }

  public void addBuildMachineOSName() {
     String machineOSName = System.getProperty("os.name");
     writeValue(OS_TAG, machineOSName);
  }

  public void addBuildMachineOSVersion() {
     String machineOSVersionName = System.getProperty("os.version");
     writeValue(OS_VERSION_TAG, machineOSVersionName);
  }

    public void addBuildJDKVersion() {
         String buildJDKVersion = System.getProperty("java.version");
         writeValue(JDK_VERSION_TAG, buildJDKVersion);
    }

    public void addBuildJVMName() {
        String buildJVMName = System.getProperty("java.vm.name");
        writeValue(JVM_NAME_TAG, buildJVMName);
    }

    public void addBuildJVMType() {
    // Uses the project property java.vm and the system property sun.arch.data.model
        String buildJVMType = "default";
        // When the java.vm project property is absent, the running JVM's data model decides, so 64
        // gives 64bit; if that is absent too, the value stays default.
        String forkVM = getProject().getProperty("java.vm");
        String thisVM = System.getProperty("sun.arch.data.model");
        if ( forkVM == null) {
            if ( thisVM != null) {
               buildJVMType = new StringBuffer().append( thisVM).append("bit").toString();
            }
        } else {
            // A forked VM value that contains either marker after its first character is reported
            // as 64bit, and any other forked VM as unknown.
            if ( forkVM.indexOf("sparcv9") > 0 || 
                 forkVM.indexOf("PA_RISC2.0W") > 0 ) {
               buildJVMType = new String("64bit");
            } else {
               buildJVMType = new String("unknown");
            }
        }
	writeValue(JVM_TYPE_TAG, buildJVMType);
    }

    public void addBuildCxxDemo() {
	// Both unset and empty map to default, and the field itself is overwritten, so later calls
	// also see default.
	if (cxxDemo == null || cxxDemo.equals(""))
            cxxDemo = "default";
        writeValue(CXXDEMO_TAG, cxxDemo);
    }

  public void addBuildDate() {
      // Date and time come from the same Date captured in init, so a build at 2:05 PM writes a
      // time of 02:05:00 PM.
      String dstampValue = dateFormat.format(currentDateAndTime);
      writeValue(DATE_TAG, dstampValue);
  }

  public void addBuildTime() {
      String tstampValue = timeFormat.format(currentDateAndTime);
      writeValue(TIME_TAG, tstampValue);
  }

  public void addBuildMode() {
     String buildModeValue = new String(debugBuild? "debug":"release");
     writeValue(TYPE_TAG, buildModeValue);
  }

  public void addBuildType() {
     writeValue(BUILDTYPE_TAG, buildType);
  }

  public void addBuildWidth() {
      // An unset width is written as 32 and also stored back into the field.
      if (buildWidth == null) buildWidth = "32";
      writeValue(WIDTH_TAG, buildWidth);
  }


  public void addClearCaseBranchName () {
     String branchValue=null;
     // A value still starting with ${ is an Ant property reference that was never defined, so it
     // is reported as unknown, just like a missing branch.
     if (branch == null || branch.startsWith("${"))
          branchValue = new String("<unknown>");
     else 
          branchValue = new String(branch);
     writeValue(BRANCH_TAG, branchValue);
  }

  public void addClearCaseView() {
      Commandline commandLine = new Commandline();
      commandLine.setExecutable(getClearToolCommand());
      commandLine.createArgument().setValue(COMMAND_PWV);
      commandLine.createArgument().setValue(FLAG_SHORT);
      StringBuffer commandOutput = new StringBuffer(); 
      // On success, only the text before the first platform line separator is kept as the view
      // name.
      int result = runCaptureOutput(commandLine, commandOutput);
      String viewName = null;
      if (result != 0) {
          // if the command fails, just go on
          viewName = new String("<unknown>");
      }else {
          String lf = System.getProperty("line.separator");
          int lfIndex = commandOutput.toString().indexOf(lf);
          viewName = commandOutput.substring(0, lfIndex); 
      }
      writeValue(VIEW_TAG, viewName);
  }

  public void addClearCaseConfigSpec() {
      Commandline commandLine = new Commandline();
      commandLine.setExecutable(super.getClearToolCommand());
      commandLine.createArgument().setValue(COMMAND_CATCS);
      StringBuffer commandOutput = new StringBuffer(); 
      int result = runCaptureOutput(commandLine, commandOutput);
      String configSpec = null;
      if (result != 0) {
          // if the command fails, just go on
          configSpec = new String("<unknown>");
      }else {
          configSpec = commandOutput.toString();
      }
      // Unlike the other entries, the whole multi-line output is kept in a CDATA section instead
      // of a text node, so its line breaks and markup characters pass through unchanged.
      Element cspecElement = document.createElement(CSPEC_TAG);
      CDATASection cspec = document.createCDATASection(configSpec);
      cspecElement.appendChild(cspec);
      buildInfoElement.appendChild(cspecElement);
  }

  /**
   * Write the buildinfo tags to the given output file
   * @param fileName The name of the output file
   */
  public void writeXMLFile(String fileName) throws BuildException {
      try {
         // The XML declaration is written by hand before the element, and the writer encodes UTF-8
         // to match what that declaration states.
         Writer out = new OutputStreamWriter(new FileOutputStream(fileName), "UTF8");
         out.write("<?xml version=\"1.0\" encoding=\"UTF-8\" ?>" + System.getProperty("line.separator"));
         //write out buildinfo xml
         new DOMElementWriter().write(buildInfoElement, out, 0, "  ");
         out.flush();
         out.close();
      } catch (IOException exc) {
          String errMsg = new String("Unable to write to " + fileName);
          throw new BuildException(errMsg, exc);
      }
    }

  /**
   * Does the work.
   *
   * @exception BuildException on error.
   */
  public void execute() throws BuildException {    
     // This order is the order of the child elements in the output file, and writeXMLFile has to
     // come last because it writes out only what has already been appended.
     addBuildMachine();
     addBuildMachineOSName();
     addBuildMachineOSVersion();
     addBuildJDKVersion();
     addBuildJVMName();
     addBuildJVMType();
     addBuildCxxDemo();
     addBuildDate(); 
     addBuildTime(); 
     addBuildMode();
     addBuildType();
     addBuildWidth();
     addClearCaseBranchName();
     addClearCaseView();
     addClearCaseConfigSpec();
     writeXMLFile(outputFile);
  }

}
