package com.gallerel.product.ia.customcode;

import com.zerog.ia.api.pub.VariableAccess;

import java.io.File;

/**
 * Finds the tools.jar of the Java home chosen in the installer ($JDK_HOME$) and records the
 * chosen file in $JDK_TOOLS_JAR$.
 */
public class GetJDKToolsHelper {
  private static final String IAP_JDK_HOME_VAR = "$JDK_HOME$";
  private static final String IAP_TOOLS_JAR_VAR = "$JDK_TOOLS_JAR$";

  private VariableAccess myproxy = null;
  // the Java home of the last setJavaHomeCurrentChoice, null before the first
  private String javaHomeCurrentChoice = null;

  public GetJDKToolsHelper(VariableAccess v_proxy) {
    myproxy = v_proxy;
  }

  public static String getTitle() {
    return "Choose the JDK tools.jar";
  }

  private String javaHome() {
    String home = myproxy.substitute(IAP_JDK_HOME_VAR);
    // An unset $JDK_HOME$ comes back either null or as its own name. Both count as no Java home,
    // which is the empty string.
    return (home == null || home.equals(IAP_JDK_HOME_VAR)) ? "" : home;
  }

  public boolean javaHomeHasChanged() {
    // True before the first setJavaHomeCurrentChoice, because the recorded choice is then null and
    // javaHome() never returns null.
    return !javaHome().equals(javaHomeCurrentChoice);
  }

  public void setJavaHomeCurrentChoice() {
    javaHomeCurrentChoice = javaHome();
  }

  /**
   * Checks the recorded choice, not the current $JDK_HOME$.
   */
  public boolean jdkHomeIsSet() {
    return javaHomeCurrentChoice != null && javaHomeCurrentChoice.length() > 0
        && new File(javaHomeCurrentChoice).isDirectory();
  }

  public String getJavaToolsJarPath() {
    // A home of /usr/java gives /usr/java/lib/tools.jar. An unset home gives a path starting with
    // the separator, such as /lib/tools.jar.
    return javaHome() + File.separator + "lib" + File.separator + "tools.jar";
  }

  /** True when the default tools.jar exists; it is then the chosen one. */
  public boolean isOkToContinue(String defaultToolsJar) {
    if (defaultToolsJar != null && toolsJarExists(defaultToolsJar)) {
      setJdkTools(defaultToolsJar);
      return true;
    }
    return false;
  }

  public void setJdkTools(String toolsJar) {
    myproxy.setVariable(IAP_TOOLS_JAR_VAR, toolsJar);
  }

  public boolean toolsJarExists(String toolsJar) {
    return new File(toolsJar).isFile();
  }
}
