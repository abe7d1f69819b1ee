/*
 * Base class and static registry for named install folders. Each subclass constructor sets its id,
 * variable name, label and platform bits and then calls register. That caches the folder under its
 * Integer id, or under its class name when the id is -1, and binds it to its variable, plus an
 * optional alternative one, in the shared VariableStore. get(int) is the factory: it returns the
 * cached folder or builds the matching subclass, which registers itself. setInitializePaths
 * supplies the installer and turns on lazy resolution; getPath then runs resolvePath while the
 * path is still empty and finishes it through substitution and platform cleanup.
 */
package com.zerog.ia.installer.util.magicfolders;

import com.zerog.ia.installer.Installer;
import com.zerog.ia.script.AbstractScriptObject;

import java.util.Enumeration;
import java.util.Hashtable;

import unnamed.PathProvider;
import unnamed.Platform;
import unnamed.ProductFlags;
import unnamed.ResolvedFile;
import unnamed.VariableStore;
import unnamed.ValueSource;

/**
 * A MagicFolder is an object that resolves to a file path for a
 * given container.
 **/
public abstract class MagicFolder extends AbstractScriptObject implements PathProvider, ValueSource {

  /**
   * Key in the folder cache; -1 means the folder is cached under its class name instead.
   */
  public int folderId;
  /**
   * Raw path as resolved or set, which may still hold variables for getPath to substitute; empty
   * means not resolved yet.
   */
  public String path;
  public String variableName;
  /**
   * Optional second variable name bound to the same folder; null means none.
   */
  public String altVariableName;
  public String shortVisualName;
  /**
   * Bit mask of platforms, tested by isSupported and supportsPlatform.
   */
  public int platforms;

  /**
   * Shared by all folders; it maps Integer ids and class-name strings to folder instances.
   */
  private static Hashtable folderCache;
  /**
   * Enables lazy resolution in getPath; it is set only through setInitializePaths.
   */
  private static boolean initializePaths;
  private static Installer installer;
  private static VariableStore variables;
  /**
   * True once registerDefaults has built the default folders; folders() checks it.
   */
  private static boolean pathsInitialized;

  public MagicFolder() {
    this.folderId = -1;
    this.path = "";
    this.variableName = "";
    this.altVariableName = null;
    this.shortVisualName = "";
    this.platforms = 0;
  }

  static {
    MagicFolder.folderCache = new Hashtable();
    MagicFolder.initializePaths = false;
    MagicFolder.installer = null;
    MagicFolder.variables = VariableStore.getInstance();
    MagicFolder.pathsInitialized = false;
  }
  public static String[] getSerializableProperties() {
    return new String[0];
  }

  public String getPath() {
    // A resolvePath that leaves the path empty, as OptMF does off Unix, is run again on every
    // call.
    if ("".equals(this.path) && MagicFolder.initializePaths) {
      this.resolvePath();
    }
    String path = this.path;
    // Substitution runs before expandPath and cleanPath, so a path built from variables is cleaned
    // after they are replaced.
    path = MagicFolder.variables.substitute(path);
    path = Platform.expandPath(path);
    path = Platform.cleanPath(path);
    return path;
  }

  public void setId(int id) {
    this.folderId = id;
  }

  public void setVariableName(String value) {
    this.variableName = value;
  }

  public void setShortVisualName(String value) {
    this.shortVisualName = value;
  }

  public void setPlatforms(int value) {
    this.platforms = value;
  }

  public void setPath(String value) {
    this.path = value;
  }

  public int getId() {
    return this.folderId;
  }

  public String getVariableName() {
    return this.variableName;
  }

  public String getAltVariableName() {
    return this.altVariableName;
  }

  public String getShortVisualName() {
    return this.shortVisualName;
  }

  /**
   * Example: JavaHomeMF gives "Java Home ($JAVA_HOME$)".
   */
  public String getLongVisualName() {
    return this.getShortVisualName() + " (" + this.getVariableName() + ")";
  }

  public int getPlatforms() {
    return this.platforms;
  }

  /**
   * A ValueSource, such as another MagicFolder, is replaced by its toString text. Any other value
   * must already be a String, or the cast throws ClassCastException.
   */
  public void update(Object mgicFolderValue) {
    if (mgicFolderValue instanceof ValueSource) {
      mgicFolderValue = mgicFolderValue.toString();
    }
    this.setPath((String)mgicFolderValue);
  }

  /**
   * The subclass constructors here call this last, after the id and variable name are set, because
   * registration reads both.
   */
  public void register() {
    MagicFolder.registerFolder(this, this.getId());
  }

  /**
   * Called lazily by getPath, and eagerly by initializeAllMagicFolderPaths and
   * initCustomizableMagicFolders.
   */
  public abstract void resolvePath();

  /**
   * Returns the fully resolved path, so update() on another folder receives this folder's path.
   */
  public String toString() {
      return this.getPath();
  }

  //true if one of the folder's platform bits matches the running platform
  public boolean isSupported() {
    // Bits 131072, 512 and 1024 count as supported on any platform; the others count only on their
    // matching platform. Example: a mask of 8 is supported only when Platform.isMacOSX is set.
    return ((Platform.isWindows && supportsPlatform(1))
        ||
        ((Platform.isMacClassic || Platform.isMacOSX) && supportsPlatform(2048))
        ||
        (Platform.isMacClassic && supportsPlatform(2))
        ||
        (Platform.isMacOSX && supportsPlatform(8))
        ||
        (Platform.isUnix && supportsPlatform(4))
        ||
        (Platform.isOS2 && supportsPlatform(256))
        ||
        supportsPlatform(131072)
        ||
        supportsPlatform(512)
        ||
        supportsPlatform(1024)
        );
  }

  /**
   * Every bit of nPlatform must be set. Example: platforms 12 (4 and 8) gives true for 8 and for
   * 12, but false for 9, because 12 & 9 is 8.
   */
  public boolean supportsPlatform(int nPlatform) {
    return ((this.platforms & nPlatform) == nPlatform);
  }

  public Installer getInstaller() {
    return MagicFolder.installer;
  }

  /**
   * pathsInitialized is reset so that registerDefaults looks up every default id again. Cached
   * folders are reused, and ids that a product flag refused earlier are tried again. The installer
   * is stored first for folders that need it.
   */
  public static void setInitializePaths(Installer installer, boolean initializePaths) {
    MagicFolder.installer = installer;
    MagicFolder.initializePaths = initializePaths;
    MagicFolder.pathsInitialized = false;
    MagicFolder.registerDefaults();
  }

  /**
   * Nothing happens when the key is already taken, so the first folder registered for an id or
   * class wins. The second call that get() makes, after a constructor has registered its folder,
   * therefore has no effect.
   */
  public static void registerFolder(MagicFolder folder, int folderIndex) {
    if (folderIndex == -1) {
      if (MagicFolder.folderCache.get(folder.getClass().getName()) == null) {
        String varName = folder.getVariableName();
        MagicFolder.folderCache.put(folder.getClass().getName(), folder);
        // A folder with no variable name is bound under its class name instead.
        if ("".equals(varName) || varName == null) {
          MagicFolder.variables.setVariable(folder.getClass().getName(), folder);
        }
        else {
          MagicFolder.variables.setVariable(varName, folder);
          String altVarName = folder.getAltVariableName();
          if (altVarName != null) {
            MagicFolder.variables.setVariable(altVarName, folder);
          }
        }
      }
    }
    else {
      Integer id = new Integer(folderIndex);
      Object folderObj = MagicFolder.folderCache.get(id);
      if (folderObj == null) {
        MagicFolder.folderCache.put(new Integer(folderIndex), folder);
        MagicFolder.variables.setVariable(folder.getVariableName(), folder);
        String altVarName = folder.getAltVariableName();
        if (altVarName != null) {
          MagicFolder.variables.setVariable(altVarName, folder);
        }
      }
    }
  }

  /**
   * Resolves every cached folder eagerly, registering the defaults first if needed; each
   * resolvePath decides for itself whether its platform applies.
   */
  public static final void initializeAllMagicFolderPaths() {
    Enumeration e = MagicFolder.folders();
    while (e.hasMoreElements()) {
      MagicFolder mf = (MagicFolder)e.nextElement();
      mf.resolvePath();
    }
  }

  public static MagicFolder get(int folderIndex) {
    Integer id = new Integer(folderIndex);
    MagicFolder folder = (MagicFolder)MagicFolder.folderCache.get(id);
    
    //Package-IDs detection
    boolean userFoldersEnabled = ProductFlags.isEnabled(ProductFlags.FLAG_USER_FOLDERS);
    // Both flags are read on every call, but they matter only when the id is not cached yet.
    boolean restrictedBuild = ProductFlags.isEnabled(17);
    
    // An id refused by a flag, or an unknown id, returns null without being cached, so a later
    // call checks again.
    if (folder == null) {
      switch (folderIndex) {
	// Ids guarded by restrictedBuild (flag 17) return null when it is on; ids guarded by
	// userFoldersEnabled return null when it is off.
	case 255 :
	  if (restrictedBuild) {
	    return null;
	  }
	  folder = new WindowsMF();
	  break;
	case 254 :
	  folder = new SystemMF();
	  break;
	case 6 :
	  if (restrictedBuild) {
	    return null;
	  }
	  folder = new FavoritesMF();
	  break;
	case 7 :
	  folder = new StartupMF();
	  break;
	case 8 :
	  if (restrictedBuild) {
	    return null;
	  }
	  folder = new RecentMF();
	  break;
	case 9 :
	  if (restrictedBuild) {
	    return null;
	  }
	  folder = new SendToMF();
	  break;
	case 21 :
	  if (restrictedBuild) {
	    return null;
	  }
	  folder = new ShellNewMF();
	  break;
	case 19 :
	  if (restrictedBuild) {
	    return null;
	  }
	  folder = new NethoodMF();
	  break;
	case 20 :
	  folder = new FontsMF();
	  break;
	case 2 :
	  if (restrictedBuild) {
	    return null;
	  }
	  folder = new ProgramsMenuMF();
	  break;
	case 11 :
	  if (restrictedBuild) {
	    return null;
	  }
	  folder = new StartMenuMF();
	  break;
	case 16 :
	  folder = new DesktopMF();
	  break;
	case 22 :
	  if (restrictedBuild) {
	    return null;
	  }
	  folder = new CommonStartMenuMF();
	  break;
	case 24 :
	  if (restrictedBuild) {
	    return null;
	  }
	  folder = new CommonStartupMF();
	  break;
	case 25 :
	  if (restrictedBuild) {
	    return null;
	  }
	  folder = new CommonDesktopMF();
	  break;
	case 23 :
	  if (restrictedBuild) {
	    return null;
	  }
	  folder = new CommonProgramsMenuMF();
	  break;
	case 26 :
	  if (restrictedBuild) {
	    return null;
	  }
	  folder = new QuickLaunchMF();
	  break;
	case 975 :
	  if (!userFoldersEnabled) {
	    return null;
	  }
	  folder = new UserMagicFolder10MF();
	  break;
	case 976 :
	  if (!userFoldersEnabled) {
	    return null;
	  }
	  folder = new UserMagicFolder9MF();
	  break;
	case 977 :
	  if (!userFoldersEnabled) {
	    return null;
	  }
	  folder = new UserMagicFolder8MF();
	  break;
	case 978 :
	  if (!userFoldersEnabled) {
	    return null;
	  }
	  folder = new UserMagicFolder7MF();
	  break;
	case 979 :
	  if (!userFoldersEnabled) {
	    return null;
	  }
	  folder = new UserMagicFolder6MF();
	  break;
	case 988 :
	  if (!userFoldersEnabled) {
	    return null;
	  }
	  folder = new UserMagicFolder5MF();
	  break;
	case 989 :
	  if (!userFoldersEnabled) {
	    return null;
	  }
	  folder = new UserMagicFolder4MF();
	  break;
	case 990 :
	  if (!userFoldersEnabled) {
	    return null;
	  }
	  folder = new UserMagicFolder3MF();
	  break;
	case 991 :
	  if (!userFoldersEnabled) {
	    return null;
	  }
	  folder = new UserMagicFolder2MF();
	  break;
	case 992 :
	  if (!userFoldersEnabled) {
	    return null;
	  }
	  folder = new UserMagicFolder1MF();
	  break;
	case 999 :
	  folder = new AppleMenuMF();
	  break;
	case 998 :
	  folder = new ControlPanelsMF();
	  break;
	case 997 :
	  folder = new ExtensionsMF();
	  break;
	case 981 :
	  folder = new PreferencesMF();
	  break;
	case 983 :
	  folder = new ChewableItemsMF();
	  break;
	case 1111 :
	  folder = new MacOSXDockMF();
	  break;
	case 1112 :
	  folder = new MacOSXUserAppsMF();
	  break;
	case 995 :
	  folder = new UsrLocalBinMF();
	  break;
	case 994 :
	  folder = new UserHomeMF();
	  break;
	case 987 :
	  folder = new OptMF();
	  break;
	case 986 :
	  folder = new UserBinMF();
	  break;
	case 993 :
	  folder = new DoNotInstallMF();
	  break;
	case 1113 :
	  folder = new TempMF();
	  break;
	case 1114 :
	  folder = new IATempMF();
	  break;
	case 996 :
	  folder = new JavaHomeMF();
	  break;
	case 158 :
	  folder = new ShortcutsMF();
	  break;
	case 159 :
	  folder = new ProgramsDirMF();
	  break;
	case 157 :
	  folder = new SystemDriveRootMF();
	  break;
	case 156 :
	  folder = new InstallDriveRootMF();
	  break;
	case 155 :
	  folder = new InstallDirMF();
	  break;
	default :
	  // An unknown id falls through with folder still null, so nothing is registered and null is
	  // returned.
	  System.err.println("Magic Folder Error: Undefined ID number " + folderIndex);
      }
      if (folder != null) {
        // The constructor has already registered the folder under its own id, so this only adds an
        // entry when that id differs from folderIndex.
        MagicFolder.registerFolder(folder, folderIndex);
      }
    }
    else if (
    	folderIndex != -1
	&& MagicFolder.variables.getVariable(folder.getVariableName()) == null
    ) {
      MagicFolder.variables.setVariable(folder.getVariableName(), folder);
      String altVarName = folder.getAltVariableName();
      if (altVarName != null && MagicFolder.variables.getVariable(altVarName) == null) {
	MagicFolder.variables.setVariable(altVarName, folder);
      }
    }

    return folder;
  }

  /**
   * Looks up by fully qualified class name; on a miss the class is loaded, instantiated by
   * reflection and cached under that name. Any failure, including a class that is not a
   * MagicFolder, is logged and returns null.
   */
  public static MagicFolder get(String folderName) {
    MagicFolder folder = (MagicFolder)MagicFolder.folderCache.get(folderName);
    if (folder == null) {
      Class folderClass = null;
      try {
	folderClass = Class.forName(folderName);
	folder = (MagicFolder)folderClass.newInstance();
	MagicFolder.registerFolder(folder, -1);
      }
      catch (Throwable err) {
	System.err.println("MagicFolder: No folder called " + folderName);
	err.printStackTrace();
      }
    }
    return folder;
  }

  /**
   * Registers the defaults on first use, then enumerates the cached values in Hashtable order; a
   * folder cached under both an id and a class name appears twice.
   */
  public static Enumeration folders() {
    if (!MagicFolder.pathsInitialized) {
      MagicFolder.registerDefaults();
    }
    return MagicFolder.folderCache.elements();
  }

  /**
   * Creating a folder here does not resolve its path; it only fills the cache and the variable
   * bindings, skipping ids refused by product flags.
   */
  private static void registerDefaults() {
    //Windows 9x/NT/2000/XP
    MagicFolder.get(155); //install dir
    MagicFolder.get(159); //programs dir
    MagicFolder.get(158); //shortcuts
    MagicFolder.get(254); //system
    MagicFolder.get(16); //Desktop
    MagicFolder.get(7);  //STARTUP
    MagicFolder.get(156); //install drive root
    MagicFolder.get(157); //system drive root
    MagicFolder.get(996); //java home
    MagicFolder.get(20); //fonts
    MagicFolder.get(255); //windows
    MagicFolder.get(11); //start menu
    MagicFolder.get(2); //programs menu
    MagicFolder.get(22); //common start menu
    MagicFolder.get(23); //common programs menu
    MagicFolder.get(24); //common startup
    MagicFolder.get(25); //common desktop
    MagicFolder.get(26); //quick launch bar

    //MacOS Classic/MacOSX
    MagicFolder.get(999); //apple menu
    MagicFolder.get(998); //control panels
    MagicFolder.get(997); //extensions
    MagicFolder.get(981); //preferences
    MagicFolder.get(983); //chewable items
    MagicFolder.get(1111); //dock
    MagicFolder.get(1112); //user applications

    //Unix (General/All Unix Variants)
    MagicFolder.get(995); ///usr/local/bin
    MagicFolder.get(994); //user home
    MagicFolder.get(987); ///opt
    MagicFolder.get(986); //user bin
    MagicFolder.get(993); //do not install
    
    MagicFolder.get(1113); //temp
    MagicFolder.get(1114); //IA temp
    
    //user magic folders 1 to 10
    MagicFolder.get(992);
    MagicFolder.get(991);
    MagicFolder.get(990);
    MagicFolder.get(989);
    MagicFolder.get(988);
    MagicFolder.get(979);
    MagicFolder.get(978);
    MagicFolder.get(977);
    MagicFolder.get(976);
    MagicFolder.get(975);
    
    MagicFolder.pathsInitialized = true;
  }

  public static boolean getInitializePaths() {
    return MagicFolder.initializePaths;
  }

  /**
   * On any exception the input is logged and returned unchanged.
   */
  public static String getCanonicalPath(String path) {
    String cPath = path;
    try {
      cPath = new ResolvedFile(path).getCanonicalPath();
    }
    catch (Exception e) {
      System.err.println("The MagicFolder caught error " + e + " while trying to set a canonical path.");
      System.err.println("    We have returned your path, " + path + ", to you.");
    }
    return cPath;
  }

  /**
   * Only CustomizableMF folders are resolved; a Throwable from one is logged and the loop moves on
   * to the next.
   */
  public static void initCustomizableMagicFolders() {
    Enumeration e = MagicFolder.folders();
    while (e.hasMoreElements()) {
      MagicFolder folder = (MagicFolder)e.nextElement();
      if (folder instanceof CustomizableMF) {
	try {
	  folder.resolvePath();
	}
	catch (Throwable err) {
	  System.err.println("Please report the following to IA Engineering:");
	  err.printStackTrace();
	}
      }
    }
  }

}
