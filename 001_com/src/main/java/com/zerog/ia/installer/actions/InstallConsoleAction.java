/*
 * An action that runs a custom console class named by string and packs that class's code archive
 * into the build. getInstallConsole loads the class on first use and picks one of two ways to
 * construct it, depending on which base type it extends. It sets a fresh CustomCodeConsoleProxy
 * statically before creating the instance. The console class name must be set before the first
 * getInstallConsole call, because the result is cached in installConsole. At build time,
 * zipCustomCodeSelf copies the archive's file entries and its dependencies into the ZipEngine,
 * using the resource path and name set through setCodeArchivePathStr. Display and install
 * permissions come from FeatureGate.
 */
package com.zerog.ia.installer.actions;

import com.zerog.ia.api.priv.InstallConsole;
import com.zerog.ia.api.pub.CustomCodeConsoleAction;
import com.zerog.ia.api.pub.CustomCodeConsoleProxy;
import com.zerog.ia.installer.Action;
import com.zerog.ia.installer.InstallPiece;
import com.zerog.ia.installer.ResourceUser;
import com.zerog.ia.installer.util.ZGPathManager;
import com.zerog.ia.installer.util.ZipLayer;
import com.zerog.util.ZipEngine;

import java.beans.Beans;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import unnamed.BuildMessages;
import unnamed.DependencyZipper;
import unnamed.FeatureGate;
import unnamed.PaletteRegistry;
import unnamed.Platform;
import unnamed.ProxyConsoleSupport;
import unnamed.ProxyInstallerSupport;
import unnamed.ProxyResourceSupport;
import unnamed.ProxyVariableSupport;

public class InstallConsoleAction extends Action implements ResourceUser {

  public String installConsoleClassName;
  public InstallConsole installConsole;
  public String resourcePath;
  private String resourceName;
  private Vector dependencies;
  public static long displayPermission = FeatureGate.consoleActions;

  private static Class customCodeConsoleActionClass;
  private static Class zgInstallConsoleClass;
  private static Class selfClass;

  /**
   * Every failure prints a stack trace and returns null without caching anything, so the next call
   * tries to load and construct the class again.
   */
  public InstallConsole getInstallConsole() {
    if (installConsole == null) {
      Class consoleClass = null;
      try {
        String className = getInstallConsoleClassName();
        // A null or blank class name returns null before any class loading is tried.
        if (className == null || className.trim().equals("")) return null;
        consoleClass = Class.forName(className);
      } catch (Throwable t) {
        t.printStackTrace(System.err);
        return null;
      }
      // These static class references are filled on first need and shared by all instances.
      if (customCodeConsoleActionClass == null) {
        customCodeConsoleActionClass = classForName("com.zerog.ia.api.pub.CustomCodeConsoleAction");
      }
      if (customCodeConsoleActionClass.isAssignableFrom(consoleClass)) {
        try {
          // The proxy is set on the class before newInstance, so it is already in place when the
          // console's no-argument constructor runs.
          CustomCodeConsoleAction.setCustomCodeConsoleProxy(createCustomCodeConsoleProxy());
          installConsole = (InstallConsole) consoleClass.newInstance();
        } catch (InstantiationException e) {
          e.printStackTrace(System.err);
          installConsole = null;
        } catch (IllegalAccessException e) {
          e.printStackTrace(System.err);
          installConsole = null;
        }

      } else {
        // A class that is neither a CustomCodeConsoleAction nor a ZGInstallConsole skips both
        // branches. In that case installConsole stays null and null is returned.
        if (zgInstallConsoleClass == null) {
          zgInstallConsoleClass = classForName("com.zerog.ia.installer.ZGInstallConsole");
        }
        if (zgInstallConsoleClass.isAssignableFrom(consoleClass)) {
          try {
            Class iaInstallerClass = Class.forName("com.zerog.ia.installer.actions.InstallConsoleAction");
            // getConstructor looks only for a public constructor whose single parameter is exactly
            // InstallConsoleAction. This action is then passed to it as the argument.
            Constructor constructor = consoleClass.getConstructor(iaInstallerClass);
            InstallConsole.setCustomCodeConsoleProxy(createCustomCodeConsoleProxy());
            installConsole = (InstallConsole) constructor.newInstance(this);
          } catch (ClassNotFoundException e) {
            e.printStackTrace(System.err);
            installConsole = null;
          } catch (NoSuchMethodException e) {
            e.printStackTrace(System.err);
            installConsole = null;
          } catch (InstantiationException e) {
            e.printStackTrace(System.err);
            installConsole = null;
          } catch (IllegalAccessException e) {
            e.printStackTrace(System.err);
            installConsole = null;
          } catch (InvocationTargetException e) {
            // The constructor's own exception is unwrapped, so the trace printed is the real cause
            // rather than the reflection wrapper.
            Throwable t = e.getTargetException();
            t.printStackTrace(System.err);
            installConsole = null;
          } catch (Throwable t) {
            t.printStackTrace(System.err);
            installConsole = null;
          }
        }
      }
    }
    return installConsole;
  }

  public String getInstallConsoleClassName() {
    return installConsoleClassName;
  }

  public void setInstallConsoleClassName(String installConsoleClassName) {
    this.installConsoleClassName = installConsoleClassName;
  }


  public String getVisualNameSelf() {
    String className = getInstallConsoleClassName();
    // The placeholder applies only at design time. At runtime a null name gives "Console: Custom
    // Code: null".
    if (Beans.isDesignTime() && (className == null || className.trim().equals(""))) {
      className = "<No custom code class specified>";
    }
    return "Console: Custom Code: " + className;
  }

  public static boolean canBePreAction() {
    return true;
  }

  public static boolean canBePostAction() {
    return true;
  }

  public static boolean canBeDisplayed() {
    return FeatureGate.isEnabled(displayPermission);
  }

  public boolean hasInstallPermissions() {
    return FeatureGate.isEnabled(displayPermission);
  }

  public boolean isArchiveName(String filePath) {
    if (filePath != null) {
      filePath = filePath.toLowerCase();
      // The check ignores case, so "Lib.JAR" counts as an archive, while "lib.tar" or null do not.
      if (filePath.endsWith(".jar") || filePath.endsWith(".zip")) return true;
    }
    return false;
  }

  /**
   * The path goes through access-path creation and substitution first, and is then split. For
   * example, ".../libs/code.jar" gives a normalized resourcePath of ".../libs/" plus a separator,
   * and a resourceName of "code.jar".
   */
  public void setCodeArchivePathStr(String filePath) {
    filePath = InstallPiece.pathManager.createPathBasedOnAccessPath(filePath);
    filePath = InstallPiece.pathManager.getSubstitutedFilePath(filePath);
    File codeArchiveFile = new File(filePath);
    setResourcePath(Platform.normalizePath(codeArchiveFile.getParent() + File.separator));
    setResourceName(codeArchiveFile.getName());
  }

  public void setResourcePath(String resourcePath) {
    // The path is stored in access-path form. getResourcePath turns it back with restorePath, so
    // callers see the restored form.
    this.resourcePath = InstallPiece.pathManager.createPathBasedOnAccessPath(resourcePath);
  }

  public String getResourcePath() {
    return InstallPiece.pathManager.restorePath(this.resourcePath);
  }

  public void setResourceName(String resourceName) {
    this.resourceName = resourceName;
  }

  public String getResourceName() {
    return this.resourceName;
  }

  /**
   * This method does nothing. The archive contents are added through zipCustomCodeSelf instead.
   */
  public void zipTo(ZipLayer zipLayer, Hashtable parser) throws Exception {
  }

  public void zipCustomCodeSelf(ZipEngine zipEngine) {

    // Nothing is copied unless both the path and the name are set. Dependencies are handled only
    // inside this branch.
    if (getResourcePath() != null && getResourceName() != null) {
      try {
        File f = new File(InstallPiece.pathManager.getSubstitutedFilePath(getResourcePath()), getResourceName());
        ZipFile zf = new ZipFile(f);
        Enumeration entries = zf.entries();
        ZipEntry entry = null;
        InputStream is = null;
        while (entries.hasMoreElements()) {
          entry = (ZipEntry) entries.nextElement();
          // Directory entries are skipped. Each file entry is streamed into the engine with
          // DEFLATED compression.
          if (!entry.isDirectory()) {
            is = zf.getInputStream(entry);
            zipEngine.addEntry(entry.getName(), is, ZipEntry.DEFLATED, -1L);
            is.close();
          }
        }
        zf.close();
      } catch (IOException ioe) {
        if (getResourcePath() == null) {
        }
        ioe.printStackTrace();
        File f = new File(InstallPiece.pathManager.getSubstitutedFilePath(getResourcePath()), getResourceName());
        // A read failure becomes a custom-code build error that names the absolute archive path.
        // Dependencies are still zipped afterwards.
        BuildMessages.getInstance().addCustomCodeError(getVisualNameSelf(), getInstallConsoleClassName(),
          f.getAbsolutePath(),
          ioe.getMessage());
      }
      if (getDependencies() != null) {
        // The zip mode picks between the merged and the plain dependency routine for the same
        // dependency list.
        if (ZGPathManager.getInstance().isMergeModeActive()) {
          DependencyZipper.zipDependenciesMerged(zipEngine, this, getDependencies());
        } else {
          DependencyZipper.zipDependencies(zipEngine, this, getDependencies());
        }
      }
    } else {
      // The exact-class comparison limits this warning to plain InstallConsoleAction instances, so
      // subclasses without an archive report nothing here.
      if (this.getClass() == selfClass) {
        BuildMessages.getInstance().addMessage(getVisualNameSelf() + ": No code archive was selected", false);
      }
    }
  }

  public static String[] getSerializableProperties() {
    // These names are the bean properties saved with the project. installConsole itself is not
    // among them, so it is rebuilt lazily.
    String[] props =
      {"installConsoleClassName",
       "resourceName",
       "resourcePath",
       "dependencies"};
    return props;
  }

  /**
   * @return Creates an instance of CustomCodeConsoleProxy and returns it.
   * @see com.zerog.ia.api.pub.CustomCodeConsoleAction#setCustomCodeConsoleProxy(CustomCodeConsoleProxy)
   */
  public CustomCodeConsoleProxy createCustomCodeConsoleProxy() {
    // A new proxy is built on each call, wrapping the inherited proxyContext for installer access.
    return new CustomCodeConsoleProxy(new ProxyConsoleSupport(),
      new ProxyVariableSupport(),
      new ProxyResourceSupport(),
      new ProxyInstallerSupport(super.proxyContext));
  }

  public Vector getDependencies() {
    return dependencies;
  }

  public void setDependencies(Vector v) {
    this.dependencies = v;
  }

  static {
    // This static block also assigns selfClass, which zipCustomCodeSelf compares against.
    PaletteRegistry.register(selfClass == null ? selfClass = classForName("com.zerog.ia.installer.actions.InstallConsoleAction") : selfClass,
      "Console: Custom Code",
      "com/zerog/ia/designer/images/actions/consoleIcon.png");

  }

  private static Class classForName(String className) {
    try {
      return Class.forName(className);
    } catch (ClassNotFoundException cnfe) {
      // The checked exception is rethrown as an error, so the static initializer and the lazy
      // lookups need no try block.
      throw new NoClassDefFoundError(cnfe.getMessage());
    }
  }

}
