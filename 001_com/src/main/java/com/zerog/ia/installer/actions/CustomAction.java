/*
 * Runs a user-supplied class implementing CustomCodeAction during install and uninstall, and packs
 * that class's code archive into the installer. zipCustomCodeSelf copies every file entry of the
 * archive named by resourcePath and resourceName into a ZipEngine, also writes a .ccm manifest of
 * those entries in merge mode, and then adds any dependencies. installSelf loads the class by
 * name, passes it an InstallerProxy, and records a registry entry made of the class name, a space
 * and the text the code wrote to its log. uninstall2 splits its resource string at the first space
 * into class name and arguments, keeps both in static fields, and feeds the arguments to the code
 * as log input. The static proxies are shared by every instance and are set before the class is
 * created.
 */
package com.zerog.ia.installer.actions;

import com.zerog.ia.api.pub.CustomCodeAction;
import com.zerog.ia.api.pub.FatalInstallException;
import com.zerog.ia.api.pub.InstallException;
import com.zerog.ia.api.pub.InstallerAccess;
import com.zerog.ia.api.pub.InstallerProxy;
import com.zerog.ia.api.pub.NonfatalInstallException;
import com.zerog.ia.api.pub.UninstallerAccess;
import com.zerog.ia.api.pub.UninstallerProxy;
import com.zerog.ia.installer.AAMgr;
import com.zerog.ia.installer.Action;
import com.zerog.ia.installer.IAStatus;
import com.zerog.ia.installer.IAStatusLog;
import com.zerog.ia.installer.InstallPiece;
import com.zerog.ia.installer.ResourceUser;
import com.zerog.ia.installer.Uninstallable;
import com.zerog.ia.installer.util.PleaseWaitPanelUser;
import com.zerog.ia.installer.util.ZGPathManager;
import com.zerog.util.ZipEngine;

import java.awt.Frame;
import java.beans.Beans;
import java.io.BufferedWriter;
import java.io.DataInput;
import java.io.DataOutput;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.Vector;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import unnamed.ActionClassRegistry;
import unnamed.ClassReflection;
import unnamed.DependencyZipper;
import unnamed.ErrorReporter;
import unnamed.InstallMode;
import unnamed.LogBuffer;
import unnamed.LogReader;
import unnamed.ManifestFile;
import unnamed.PathUtil;
import unnamed.PleaseWaitDialog;
import unnamed.PlatformChecks;
import unnamed.ProxyMessages;
import unnamed.ProxyProgress;
import unnamed.ProxyStreams;
import unnamed.ProxyUi;
import unnamed.RegistryEntry;
import unnamed.DialogFactory;

public final class CustomAction extends Action implements ResourceUser, PleaseWaitPanelUser,Uninstallable{
  /**
   * Shared by hasInstallPermissions and canBeDisplayed, so changing it affects both.
   */
  public static long permissionMask = PlatformChecks.DEFAULT_PERMISSION;

  private String dialogLabel = "Executing Custom Code...";
  /**
   * Held in the form made by createPathBasedOnAccessPath; read it through getResourcePath, which
   * restores it.
   */
  public String resourcePath; // location of code archive
  private String resourceName; // filename of code (zip or jar preferred)
  /**
   * May hold installer variables, because getClientClassFullName substitutes them on each read.
   */
  private String clientClassFullName; // class name of client code to execute.
  /**
   * Null means no dependencies, and zipCustomCodeSelf then skips that step.
   */
  private Vector dependencies=null;
  private boolean showPleaseWaitPanel = true;
  /**
   * Gates the please-wait dialog in installSelf and also whether dialogLabel is listed as
   * externalized.
   */
  private boolean showIndeterminateDialog = false;
  
  /**
   * Transient, so it is not saved with the action. It is created on the first getCodeAction call
   * and reused by both the display name and install.
   */
  private transient CustomCodeAction customCodeAction;

  /**
   * Each new CustomAction replaces the shared static installerProxy and uninstallerProxy with
   * fresh proxies built here.
   */
  public CustomAction() {
    InstallerAccess installerApi = new InstallerAccessCAImpl();
    installerProxy = new InstallerProxy(
      new ProxyStreams(),
      new ProxyProgress(),
      new ProxyMessages(),
      installerApi,
      new ProxyUi(uiContext)
    ); 
    uninstallerProxy = new UninstallerProxy(
      new ProxyStreams(),
      new ProxyMessages(),
      new UninstallerAccessCAImpl()
    ); 
    
  }


  /**
   * At design time it shows the substituted class name, so a blank name gives "Execute Custom
   * Code: <No custom code class specified>". At run time it asks the loaded custom code for its
   * status message, and a load failure gives "".
   */
  public String getVisualNameSelf(){
    String result = null;
    if (Beans.isDesignTime()){
      result = getClientClassFullName();
      if ((result) == null || result.trim().equals("")){
        result = "<No custom code class specified>";
      }
      result = "Execute Custom Code: " + result;
    }
    else{
      CustomCodeAction codeAction = null;
      try{
        // The static proxies are set before the custom class is created or called.
        CustomCodeAction.setInstallerProxy(installerProxy); // static.
        CustomCodeAction.setUninstallerProxy(uninstallerProxy); // static.
        codeAction = this.getCodeAction();
      }
      catch (ClassNotFoundException error){
        System.err.println("Execute Custom Code");
        System.err.println(error + " 1   class " + getClientClassFullName() + " unavailable.");
        return "";
      }
      // Runtime exceptions from the custom code are caught here, so a failing class yields an
      // empty name instead of escaping to the caller.
      try{
        result = codeAction.getInstallStatusMessage();
      }
      catch (RuntimeException error){
        System.err.println("Execute Custom Code");
        System.err.println("    class " + getClientClassFullName() + ".getInstallStatusMessage() runtime exception:");
        error.printStackTrace();
        result = "";
      }
    }

    return result;
  }


  /**
   * Returns true when the substituted class name or the resource name is null or blank; the
   * resource path is not checked.
   */
  public boolean isInInvalidState(){
    if (getClientClassFullName() == null || getClientClassFullName().trim().equals("")){
      return true;
    }
    else if (getResourceName() == null || getResourceName().trim().equals("")){
      return true;
    }
    else{
      return false;
    }
  }


  /**
  * Add code files associated with this action, together with a manifest
  * of the archive entries when merge mode is active, and any dependencies.
  */
  public void zipCustomCodeSelf(ZipEngine zipEngine){

    // add code files associated with this action
    if(ZGPathManager.getInstance().isMergeModeActive()){
      // Merge mode still adds the archive entries, because zipManifest calls addArchiveEntries
      // with a writer; both branches therefore store the code.
      zipManifest(zipEngine);
    }
    else{
      addCodeArchive(zipEngine); // who cares if archive is a .zip or .jar, the extensions of the
                                 // files and directories are preserved.
    }

    // add any dependencies
    if (getDependencies() != null){
      // Uses the merged or the plain dependency variant according to the same merge-mode check as
      // above.
      if(ZGPathManager.getInstance().isMergeModeActive()){
        DependencyZipper.addDependenciesMerged(zipEngine, this, getDependencies());
      }
      else{
        DependencyZipper.addDependencies(zipEngine, this, getDependencies());      
      }
    }
  }



  /**
  * Install resource.
  */
  public IAStatus installSelf() throws Exception {
    // Failures are added to this status rather than returned early, so the dialog cleanup below
    // always runs.
    IAStatus returnStatus = new IAStatus("Custom Action:            " + getClientClassFullName());
    returnStatus.setDestinationName(getClientClassFullName());
    PleaseWaitDialog pleaseWaitDialog = null;

    // The dialog is created only when the indeterminate flag is set, the mode is 1 or 2, and
    // either the wait-panel flag is on or the install has started.
    if (getShowIndeterminateDialog()){
      if (InstallMode.getMode() == 1
          || InstallMode.getMode() == 2){
        if (getShowPleaseWaitPanel()
          || IAStatusLog.getInstance().getInstallWasStarted()){
          String productName = InstallPiece.variableManager.substitute("$PRODUCT_NAME$");
          pleaseWaitDialog = DialogFactory.createPleaseWaitDialog((Frame)AAMgr.getInstance().getAAFrame(),
            productName, getDialogLabel());
        }
      }
    }
    InstallerAccessCAImpl installerApi = null;
    try{
      CustomCodeAction.setInstallerProxy(installerProxy); // static.
      CustomCodeAction.setUninstallerProxy(uninstallerProxy); // static.
      // Reuses the instance cached by an earlier getVisualNameSelf call, if there was one.
      CustomCodeAction codeAction = this.getCodeAction();
      // A fresh access object gives a log buffer holding only this run's output; the same object
      // backs the proxy and is read for the registry entry.
      installerApi = new InstallerAccessCAImpl();
      // This local proxy shadows the static field, so the custom code gets this new proxy, built
      // around installerApi.
      InstallerProxy installerProxy = new InstallerProxy(
        new ProxyStreams(),
        new ProxyProgress(),
        new ProxyMessages(),
        installerApi,
        new ProxyUi(uiContext)
      ); 
      codeAction.install(installerProxy);
      // Written only when the action has an install component. Class "pkg.Setup" with logged text
      // "x=1" is stored as "pkg.Setup x=1", the layout uninstall2 splits at the first space.
      if (getInstallComponent() != null){
        System.err.println("CustomAction: adding to registry");
        registry.add(new RegistryEntry("customcode", getInstallComponent(), getClientClassFullName() + " " + installerApi.getLogText(), true));
      }
    }
    catch(ClassNotFoundException error){
      System.err.println("Execute Custom Code");
      System.err.println(error + " 2   class " + getClientClassFullName() + " unavailable.");
      returnStatus.addError("    class " + getClientClassFullName() + " unavailable.", 97);
    }
    catch(FatalInstallException error){
      System.err.println("Execute Custom Code");
      System.err.println("    class " + getClientClassFullName() + " FatalInstallException.");
      // FatalInstallException is the only failure added with code 96; every other catch here uses
      // 97.
      returnStatus.addError("    class " + getClientClassFullName() + " FatalInstallException.", 96);
    }
    catch(NonfatalInstallException error){
      System.err.println("Execute Custom Code");
      System.err.println("    class " + getClientClassFullName() + " NonfatalInstallException.");
      returnStatus.addError("    class " + getClientClassFullName() + " NonfatalInstallException.", 97);
    }
    catch (RuntimeException error){
      System.err.println("Execute Custom Code");
      System.err.println("    class " + getClientClassFullName() + ".install() runtime exception:");
      error.printStackTrace();
      returnStatus.addError("    class " + getClientClassFullName() + ".install() runtime exception:", 97);
    }
    catch (Throwable error){
      // Catching Throwable keeps errors such as linkage failures from custom code inside the
      // returned status.
      System.err.println("Execute Custom Code");
      System.err.println("    class " + getClientClassFullName() + ".install() Unexpected Fatal Error:");
      error.printStackTrace();
      returnStatus.addError("    class " + getClientClassFullName() + ".install() Unexpected Fatal Error:", 97);
    }

    if (pleaseWaitDialog != null){
      // Polls every 100 ms until the dialog reports visible, then hides and disposes it, so a
      // dialog still being shown is not left open.
      while (true){ // make sure we've been made visible.
        try{
          Thread.sleep(100L);
        }
         catch(Exception error){;}
         if (pleaseWaitDialog.isVisible()){
           pleaseWaitDialog.setVisible(false);
           pleaseWaitDialog.dispose();
          break;
         }
      }
    }
    return returnStatus;
  }

  /**
  * Uninstall portion of Action.
  */
  public String[] uninstall2(String resource){
    System.err.println ("CustomAction: uninstall: \"" + resource + "\"");
    // Sets the static clientClassName and clientArgs; UninstallerAccessCAImpl reads clientArgs
    // later, so this must run first.
    parseCommand(resource);

    try{
      CustomCodeAction.setUninstallerProxy(uninstallerProxy); // static.
      // Unlike getCodeAction, this creates a new instance on every call and keeps it in a static
      // field.
      uninstallAction = instantiateCode(clientClassName);
      ClassReflection.inspect(uninstallAction.getClass());
      // This local proxy shadows the static one; its access object reads clientArgs as the log
      // input the code sees.
      UninstallerProxy uninstallerProxy = new UninstallerProxy(new ProxyStreams(), new ProxyMessages(), new UninstallerAccessCAImpl()); 
      uninstallAction.uninstall(uninstallerProxy);
    }
    catch(ClassNotFoundException error){
      System.err.println("Execute Custom Code");
      System.err.println("3    class " + clientClassName + " unavailable.");
    }
    catch(FatalInstallException error){
      System.err.println("Execute Custom Code");
      System.err.println("    class " + clientClassName + " FatalInstallException.");
    }
    catch(NonfatalInstallException error){
      System.err.println("Execute Custom Code");
      System.err.println("    class " + clientClassName + " NonfatalInstallException.");
    }
    catch (InstallException error){
    }
    catch (RuntimeException error){
      System.err.println("Execute Custom Code");
      System.err.println("    class " + clientClassName + ".uninstall() runtime exception:");
      error.printStackTrace();
    }

    // Every failure is only printed, and the method returns an empty array whatever happened.
    return new  String[0];
  }

  public int getUninstallSequenceNum(){
    return 1500;
  }

  public String getUninstallFilePath(String resource){
    return null;
  }

  public String getUninstallDisplayName(String resource){
    return null;
  }

  public boolean getUninstallReverse(){
    return false;
  }


  // uninstall helper variables
  private static String clientClassName;
  private static String clientArgs;
  private static CustomCodeAction uninstallAction;

  /**
  * Parse the command line.
  */
  public static void parseCommand (String command){
    // For example, "pkg.Setup a b" gives class "pkg.Setup" and arguments "a b".
    clientClassName = extractClassName(command);
    clientArgs = extractArgs(command);
  }

  public static String extractClassName (String command){
    // The command must contain a space. Without one, indexOf gives -1 and substring(0, -1) throws
    // StringIndexOutOfBoundsException.
    return command.substring(0, command.indexOf(' '));
  }

  public static String extractArgs (String command){
    // Without a space, -1 + 1 is 0 and the whole command comes back as the arguments.
    return command.substring(command.indexOf(' ') + 1);
  }


  /**
   * The log buffer is created lazily, so getLogText returns the text of an empty buffer when the
   * custom code never wrote to it.
   */
  class InstallerAccessCAImpl implements InstallerAccess{

    public LogBuffer logOutput;

    public InstallerAccessCAImpl(){}

    public File getParentDirectory(){
      return new File("");
    }

    public void setProgressPercentage(int percentage){ // not currently implemented
    }

    public DataOutput getLogOutput(){
      if (logOutput == null){
        logOutput = new LogBuffer();
      }
      return logOutput;
    }

    public String getLogText(){
      if (logOutput == null){
        logOutput = new LogBuffer();
      }
      return logOutput.getText();
    }
  }

  /**
   * Builds its reader from the static clientArgs on the first getLogInput call, so parseCommand
   * must already have run.
   */
  static class UninstallerAccessCAImpl implements UninstallerAccess {
    public LogReader logInput;

    public UninstallerAccessCAImpl(){}

    public DataInput getLogInput(){
      if (logInput == null){
        logInput = new LogReader(CustomAction.getClientArgs());
      }
      return logInput;
    }
  }

  /**
   * Every failure, including a blank name, a missing class, no public no-argument constructor or
   * an exception in the constructor, is turned into ClassNotFoundException. Callers therefore
   * handle a single exception type.
   */
  private static CustomCodeAction instantiateCode(String name) throws ClassNotFoundException{
    Object result = null;
    try{
      if (name == null || name.equals("")){
          System.err.println("Execute Custom Code: ");
          System.err.println("    no client class was specified,");
          System.err.println("    or we haven't been initialized yet.");
        throw new ClassNotFoundException();
      }
      else{
        result = Class.forName(name).newInstance();
      }
    }
    catch(NoClassDefFoundError error){
        throw new ClassNotFoundException(name);
    }
    catch(InstantiationException error){
        System.err.println("Execute Custom Code: ");
        System.err.println("    " + name + " is an interface or an abstract class.");
      throw new ClassNotFoundException(name);
    }
    catch(IllegalAccessException error){
        System.err.println("Execute Custom Code: ");
        System.err.println("    " + name + " or its default constructor is not public");
      throw new ClassNotFoundException(name);
    }
    catch(Throwable error){
        System.err.println("Execute Custom Code: ");
        System.err.println("    " + name + " was unable to be loaded: " + error);
      throw new ClassNotFoundException(name);
    }


    // The type check runs after construction, so the class's constructor has already run even when
    // the object is rejected.
    if (!(result instanceof CustomCodeAction)){
        System.err.println("Execute Custom Code: ");
        System.err.println("    " + name + " does not implement com.zerog.ia.pub.CustomCodeAction");
      throw new ClassNotFoundException(name);
    }

    return (CustomCodeAction)result;
  }



  /**
   * Convenience method for accessing CustomCodeAction
   */
  private CustomCodeAction getCodeAction() throws ClassNotFoundException{
    // A failed load leaves the cache null, so the next call tries again.
    if (customCodeAction != null){
      return customCodeAction;
    }
    customCodeAction = instantiateCode(getClientClassFullName());
    return customCodeAction;
  }

  /**
  * Individual helper function for adding entries.
  */
  private void addArchiveEntries(ZipEngine zipEngine, BufferedWriter writer){
    // A null writer means no manifest is written. Directory entries are skipped, and each file
    // entry is copied deflated under its own name.
    try{

      // A missing archive path is reported without failing and adds nothing.
      if (getResourcePath() == null ){
        ErrorReporter.getInstance().report(getVisualNameSelf() + ": " + "No code archive was selected!", false);
        return;
      }

      // Installer variables in the path are substituted before it is joined with the archive name.
      File codeArchive =
            new File(InstallPiece.filePathManager.getSubstitutedFilePath(getResourcePath()), getResourceName());
        ZipFile zipFile = new ZipFile(codeArchive);

        Enumeration e = zipFile.entries();
        while (e.hasMoreElements()){
          ZipEntry entry = (ZipEntry)e.nextElement();
          if (entry.isDirectory()){
            continue; // skip past the directory entries.
          }
          else{
            // Names are written one per line, in archive order, before each entry is added.
            if (writer!=null){
              writer.write(entry.getName());
              writer.newLine();
            }
            InputStream inStream = zipFile.getInputStream(entry);
            zipEngine.addEntry(entry.getName(), inStream, ZipEntry.DEFLATED,-1L);
            inStream.close();
          }
        }
        zipFile.close();
     }
     catch (IOException error) {
      String errorMessage;
      // The null-path branch repeats the earlier message; other I/O failures report the archive
      // name and the substituted path.
      if (getResourcePath() == null){
        errorMessage = "No code archive was selected!";
        ErrorReporter.getInstance().report(getVisualNameSelf() + ": " + "No code archive was selected!", false);
      }
      else{
        errorMessage = "There was an I/O error storing the classes.";
        error.printStackTrace();
        String argument2 = InstallPiece.filePathManager.getSubstitutedFilePath(
          getResourcePath());
        String argument3 = getResourceName();
        ErrorReporter.getInstance().reportError(getVisualNameSelf(), argument3,
          argument2, errorMessage);
      }
    }
  }


  /**
  * Add the entries of the code archive associated with this action.
  */
  private void addCodeArchive(ZipEngine zipEngine){
    // A null writer copies the entries without recording their names.
    addArchiveEntries(zipEngine,null);
  }

 /**
  * Create a file containing the manifest of the user jar and
  * add it to the zip engine.
  */
  private void zipManifest(ZipEngine zipEngine) {
    // The manifest is named after the archive plus ".ccm", e.g. "code.jar.ccm".
    ManifestFile manifestFile =  new ManifestFile(getResourceName() + ".ccm");

    BufferedWriter writer =  null;
    FileInputStream inputStream =  null;
    try {
      writer =  new BufferedWriter(new FileWriter(manifestFile));

      addArchiveEntries(zipEngine,writer);

      // The writer is flushed and closed before the file is read back, so the added entry holds
      // the complete list.
      writer.flush();
      writer.close();

      inputStream =  new FileInputStream(new File(manifestFile.getCanonicalPath()));
      // The archive's raw path, a separator, its name and ".ccm" are passed as the extra source
      // argument; the entry itself is stored under the manifest's own file name.
      String entryName =  getResourcePath() + File.separator + getResourceName() + ".ccm";
      zipEngine.addEntryWithSource(manifestFile.getName(),
                  inputStream,
                  ZipEntry.DEFLATED,
                  null,
                  entryName,
                  -1L);
      inputStream.close();
    }
     catch (IOException error) {
        String errorMessage =  "CustomAction: There was an I/O error creating the manifest for Installer.zip";
        error.printStackTrace();
        String argument2 =  InstallPiece.filePathManager.getSubstitutedFilePath(getResourcePath());
        String argument3 =  getResourceName();
        ErrorReporter.getInstance().reportError(getVisualNameSelf(), argument3,
           argument2, errorMessage);
     }
     finally {
       // Closes whatever is still open; close errors here are ignored.
       try{
          if (writer != null) {
            writer.close();
          }
          if (inputStream != null) {
            inputStream.close();
          }
       }
       catch(IOException ioExcep){
       }
    }
  }


 public boolean hasInstallPermissions(){
    return PlatformChecks.hasInstallPermissions(permissionMask);
  }

  public static boolean canBeDisplayed(){
    return PlatformChecks.hasInstallPermissions(permissionMask);
  }

  public static boolean canBePreAction(){
    return true;
  }


  public static boolean canBePostAction(){
    return true;
  }

  /**
   * dialogLabel is offered as externalized only when the indeterminate dialog is on; otherwise the
   * result is null.
   */
  public String[] getExternalizedProperties(){
    if (showIndeterminateDialog){
      String[] result = {"dialogLabel"};
      return result;
    }
    else{
      return null;
    }
  }

  // Returns whether the specified resource path represents a zip or jar file.
  // Does not throw an exception if the input path is null.
  public boolean isArchiveFile(String inPath) {
    boolean result = false;

    if (inPath != null) {
      // The comparison ignores case, so "App.JAR" and "code.Zip" both count as archives.
      String upperCasePath = inPath.toLowerCase();
      if ((upperCasePath.endsWith(".jar")) ||
          (upperCasePath.endsWith(".zip"))) {
        result = true;
      }
    }
    return result;
  }

  public String getResourcePath(){
    return ZGPathManager.getInstance().restorePath(resourcePath);
  }

  public String getResourceName(){
    return resourceName;
  }

  public void setResourceName (String name){
    resourceName = name;
  }

  public void setShowPleaseWaitPanel(boolean value){
    showPleaseWaitPanel = value;
  }
  public boolean getShowPleaseWaitPanel(){
    return showPleaseWaitPanel;
  }
  
  public void setShowIndeterminateDialog(boolean value){
    showIndeterminateDialog = value;
  }
  public boolean getShowIndeterminateDialog(){
    return showIndeterminateDialog;
  }
  public void setDialogLabel(String value){
    dialogLabel = value;
  }
  public String getDialogLabel(){
    return dialogLabel;
  }

  /**
   * Lists the fields saved with the action; the transient customCodeAction is not among them.
   */
  public static String[] getSerializableProperties(){
    String[] result = {
      "showPleaseWaitPanel",
      "showIndeterminateDialog",
      "dialogLabel",
      "clientClassFullName",
      "resourcePath",
      "resourceName",
      "dependencies"
    };
    return result;
  }

  /**
   * After path conversion and substitution, "/build/libs/code.jar" becomes resource path
   * "/build/libs/" (normalized) and resource name "code.jar".
   */
  public void setCodeArchive(String inPath){
    String path = ZGPathManager.getInstance().createPathBasedOnAccessPath(inPath);
    String substitutedPath = InstallPiece.filePathManager.getSubstitutedFilePath(path);
    File resourceFile = new File(substitutedPath);
    setResourcePath(PathUtil.normalizePath(resourceFile.getParent() + File.separator));
    setResourceName(resourceFile.getName());
  }

  public void setResourcePath (String value){
    resourcePath = ZGPathManager.getInstance().createPathBasedOnAccessPath(value);
  }

  public String getClientClassFullName(){
    // Variables are substituted on each read, so the stored value keeps its variables.
    return InstallPiece.variableManager.substitute(clientClassFullName);
  }
  public void setClientClassFullName(String value){
    clientClassFullName = value;
  }

  public void setDependencies(Vector dependencies){
    this.dependencies = dependencies;
  }
  public Vector getDependencies(){
    return dependencies;
  }

  // Intentionally empty.
  public void setREF(int inVal){
  }

  /**
   * Load a class by name.
   *
   * @param name the fully qualified class name, must not be null.
   * @return the class.
   */
  public static Class loadClass(String name)
  {
    // Turns the checked ClassNotFoundException into NoClassDefFoundError, which the static
    // initializer may throw.
    try {
      return Class.forName(name);
    }
    catch (java.lang.ClassNotFoundException e) {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }

  public static Class customActionClass;

  /**
   * Registers the action class with its name and icon.
   */
  static {
    Class class$actionClass;
    String actionDescription = "Execute Custom Code";
    String iconPath;

    // The field is null on first load, so the class is looked up by name before it is registered.
    if (customActionClass == null)
      customActionClass = loadClass("com.zerog.ia.installer.actions.CustomAction");
    class$actionClass = customActionClass;
    iconPath = "com/zerog/ia/designer/images/actions/CustomAction.png";

    ActionClassRegistry.register(class$actionClass,
        actionDescription,
      iconPath);
  }

  public static String getClientArgs() {
    // Null until parseCommand has run.
    return clientArgs;
  }

  /**
 *  Proxy handed to custom code during install.
 */
static public InstallerProxy installerProxy = null;


/**
 *  Proxy handed to custom code during uninstall.
 */
static public UninstallerProxy uninstallerProxy = null;

}
