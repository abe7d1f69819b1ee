/*
 * Finds the Java home for the install and publishes it as variables. applyPath gets a JRE
 * description from JreLocator, either by path or from the installer, and stores its path together
 * with JDK_HOME, JAVA_DOT_HOME and JAVA_EXECUTABLE; on Mac it stores only the path, as
 * JAVA_DOT_HOME. resolvePath starts from java.home and chooses the source once, until resetPath
 * clears the flag.
 */
package com.zerog.ia.installer.util.magicfolders;

import java.io.File;

import unnamed.JreInfo;
import unnamed.JreLocator;
import unnamed.PathNormalizer;
import unnamed.Platform;
import unnamed.ResolvedFile;
import unnamed.VariableStore;
import unnamed.VmInfo;

public class JavaHomeMF extends MagicFolder {
  private boolean pathResolved;
  public VariableStore variables2;

  public JavaHomeMF() {
    this.pathResolved = false;
    this.variables2 = VariableStore.getInstance();
    this.folderId = 996;
    this.variableName = "$JAVA_HOME$";
    this.shortVisualName = "Java Home";
    this.platforms = 131072;
    register();
  }

  public void resetPath() {
    this.pathResolved = false;
    resolvePath();
  }

  public void setPath(String value) {
    applyPath(value, false);
  }

  /**
   * Off Mac, with fromInstaller true the value argument is not read, since the JRE comes from the
   * installer instead. Every call marks the path resolved, so a later resolvePath does nothing.
   */
  public void applyPath(String value, boolean fromInstaller) {
    JreInfo jreInfo;
    if (!Platform.isMacClassic
        && !Platform.isMacOSX) {
      if (fromInstaller) {
        jreInfo = JreLocator.fromInstaller(getInstaller());
      }
      else {
        jreInfo = JreLocator.fromPath(value);
      }
      this.path = jreInfo.path;
      VariableStore.getInstance().setVariable("JDK_HOME", jreInfo.jdkHome);
      VariableStore.getInstance().setVariable("JAVA_DOT_HOME", jreInfo.javaDotHome);
      VariableStore.getInstance().setVariable("JAVA_EXECUTABLE", jreInfo.javaExecutable);
    }
    else {//On the mac, the JRE path is also the Java dot home
      this.path = value;
      VariableStore.getInstance().setVariable("JAVA_DOT_HOME", value);
    }
    this.pathResolved = true;
  }

  //we want to try and resolve it once.
  public void resolvePath() {
    if (!this.pathResolved) {
      this.path = PathNormalizer.normalize(System.getProperty("java.home"));
      this.path = MagicFolder.getCanonicalPath(this.path);
      if (!Platform.isMacClassic
          && !Platform.isMacOSX) {
        VmInfo vm = getInstaller().getVm();
        String exePath = Platform.getInstallerFile().getAbsolutePath();
        // A known installer VM wins, because setPath marks the path resolved and the checks below
        // are skipped.
        if (vm!=null) {
          String vmHomePath = new File(vm.homePath).getParent();
          setPath(vmHomePath);
        }
        // This is reached only without an installer VM. A jre entry under the installer file's
        // path selects the bundled JRE destination, unless getBundledJREInstall returns 4, in
        // which case java.home is kept.
        if (!this.pathResolved) {
          File temp = new ResolvedFile(exePath,"jre");
          if (temp.exists()) {
            int bundleJRE = getInstaller().getBundledJREInstall();
            if (bundleJRE!=4) {
              applyPath(getInstaller().getBundledJREDestPathRoot(), true);
            }
            else {
              setPath(this.path);
            }
          }
          else if (this.path.indexOf("tmp") != -1
              ||this.path.indexOf("temp") != -1) {
            applyPath(this.getInstaller().getBundledJREDestPathRoot(), true);
          }
          else {
            setPath(this.path);
          }
        }
      }
      else {
        setPath(this.path);
      }
      this.pathResolved = true;
    }
  }
}
