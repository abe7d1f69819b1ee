package com.zerog.ia.installer.actions;

import com.zerog.ia.designer.build.BuildSettings;
import com.zerog.ia.installer.Action;
import com.zerog.ia.installer.FileAction;
import com.zerog.ia.installer.GhostDirectory;
import com.zerog.ia.installer.IAStatus;
import com.zerog.ia.installer.IAStatusLog;
import com.zerog.ia.installer.InstallPiece;
import com.zerog.ia.installer.Installer;
import com.zerog.ia.installer.Uninstallable;
import com.zerog.ia.installer.util.ExternalPropertyLoader;
import com.zerog.ia.installer.util.InstallFrameConfigurator;
import com.zerog.ia.installer.util.LAXPropertyData;

import java.beans.Beans;
import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;

import unnamed.ArchiveBuilder;
import unnamed.DesignerActionCatalog;
import unnamed.EditionFeatures;
import unnamed.FileAttributes;
import unnamed.InstallUtil;
import unnamed.PathUtil;
import unnamed.SystemDirectories;
import unnamed.UIModes;
import unnamed.UninstallDirectoryEntry;
import unnamed.UninstallFileEntry;
import unnamed.UninstallerSupport;
import unnamed.VersionFormatter;

public class InstallUninstaller extends MakeExecutable implements UninstallerSupport, Uninstallable {
    
    // True while installSelf() is running
    private static boolean installing = false;
    private File macJavaDir = null;
    private boolean featureUninstallEnabled = false;
    private int installPhase = 0;
    
    static {
        DesignerActionCatalog.register(
            InstallUninstaller.class,
            "Create Uninstaller",
            "com/zerog/ia/designer/images/actions/uninstallerIcon.png");
    }
    
    public static String[] getSerializableProperties() {
        return new String[] {
            "installer",
            "unixPermissions",
            "overrideUnixPermissions",
            "guiLauncher",
            "propertyList",
            "shouldUninstall",
            "destinationName",
            "executableIcon", 
            "featureUninstallEnabled"
        };
    }
    
    public static boolean requiredPropertyNames() {
        return installing;
    }
    
    public boolean getFeatureUninstallEnabled() {
        return EditionFeatures.isEnabled(EditionFeatures.FEATURE_UNINSTALL) && featureUninstallEnabled;
    }
    
    public void setFeatureUninstallEnabled(boolean fe) {
        featureUninstallEnabled = fe;
        
    }
    
    public boolean checkRulesSelf(Hashtable var) {
    	boolean retVal = true;
    	
    	// Rules are only evaluated during the first phase.
    	if(installPhase == 0) {
            retVal = super.checkRulesSelf(var);
    	}
    	
    	return retVal;
    }
    
    public void setUninstallOtherFiles(boolean b) {
        return;
    }
    
    public InstallUninstaller() {
        setDestinationName("Uninstall $PRODUCT_NAME$");
    }
    
    public InstallUninstaller(boolean useDefaults) {
        this();
    }
    
    public void setInstaller(Installer installer) {
        super.setInstaller(installer);
        installer.setUninstaller(this);
        
        if(java.beans.Beans.isDesignTime()) {
            Object bopt = installer.getBuildSettings();
            
            if(bopt instanceof BuildSettings) {
                setShouldAuthenticate(((BuildSettings)bopt).getWantAuthenticationMacOSX());
            }
        }
    }
    
    public String getVisualNameSelf() {
        if (Beans.isDesignTime()) {
            String name = "Create Uninstaller: <No name specified>";
            try {
                name = getDestinationName();
                if (name == null || name.trim().equals("")) {
                    name = "Create Uninstaller: <No name specified>";
                }
            } catch (Exception ex) {
                name = "Create Uninstaller: <No name specified>";
            }
            return name;
        }
        
        return super.getVisualNameSelf();
    }
    
    public IAStatus installSelf() throws Exception {
    	if(!checkRules()) {
    		return null;
    	}
    	
        IAStatus status = new IAStatus(this,94);
        installing = true;
        
        status.setActionDescription("Install Uninstaller:      " + variableManager.substitute("$PRODUCT_NAME$") + " (Install All Uninstaller Components)");
        
        cachedInstaller = getInstaller();
        
        if(installPhase == 1) {
	        // Phase 1: do the actual install of uninstaller components to disk
	        // ------------------------------------------------------
        	// First we need to increment our phase counter, so that subsequent calls ignore us
        	installPhase++;
	        
            status.setReportLevel(-2);
            
            installComponents(status);
            
            installing = false;
            return status;
        }
        else if(installPhase == 0) {
	        // Phase 0: build the uninstaller
	        // ------------------------------------------------------
	        IAStatusLog.getInstance().addStatus(status);
	        installPhase++;
	        
	        buildUninstaller(status);
	        installing = false;
	        return status;
        }
        else {
	        // Phase 2: do nothing; phase 1 handled everything.
	        // ------------------------------------------------------
        	installing = false;
        	return null;
        }
    }
    
    // Get the first line of text to display when installSelf() is called
    public String getLogDescription() {
        return "Install Uninstaller:      " + variableManager.substitute("$PRODUCT_NAME$") + " (Install All Uninstaller Components)";
    }
    
    private void installComponents(IAStatus status) {
        try {
            copyNativeResources();
        }
        catch (Exception ex) {
            ex.printStackTrace();
            System.err.println("InstallUninstaller: couldn't copy native uninstaller resources!");
            System.err.println("InstallUninstaller: some native action will fail to uninstall.");
            status.addError("Error copying native uninstaller resources. Some native actions may fail to uninstall.", 97);
        }
        
        Action.registry.addItem(new UninstallFileEntry(
            getInstallComponent(),
            Action.registry.getRegistryPath(),
            true
        ));
        
        getInstaller().postinstallUninstaller();
        
        try {
            copyInstallLog();
        }
        catch (Exception ex) {
            System.err.println("InstallUninstaller: couldn't copy install log!");
            System.err.println("InstallUninstaller: can't install uninstaller.");
            status.addError("Error generating uninstaller log file. Uninstall will fail.", 97);
        }
    }

    private Properties buildProperties(IAStatus status) {
        getInstaller();
        Properties  uninstallerProperties = new Properties();
        uninstallerProperties.put("uninstallerDirDepth", Integer.toString(getUninstallerDirDepth()));
        uninstallerProperties.put("locale", ExternalPropertyLoader.getInstallerLocale().toString());
        uninstallerProperties.put("featureUninstallEnabled", new Boolean(featureUninstallEnabled).toString());
        uninstallerProperties.put("uninstallerComponentId", computeCurrentVm());
        addJrePathProperty(uninstallerProperties);
        addInstallerProperties(uninstallerProperties);
        return  uninstallerProperties;
    }
     
    // this method is only called if the action is part of an InstallComponent, so it's safe to call getInstallComponent()
    private String computeCurrentVm() {
        return getInstallComponent().getUniqueId().toString();
    }
    
    private void addJrePathProperty(Properties uninstallerProperties) {
        if (getInstaller().getIsMergeModule()) {
            return;
        }
        if (getInstaller().getUninstallJRE()) {
            String jrePath = getInstaller().getBundledJREDestPathRoot();
            if (jrePath != null) {
                uninstallerProperties.put("jrePath", PathUtil.canonicalize(new File(jrePath)).toString());
            }
        }
    }
    
    private void addInstallerProperties(Properties uninstallerProperties) {
        Installer ejbBean = getInstaller();
        uninstallerProperties.put("product_id",  ejbBean.getInstallerInfoData().getProductID().toString());
        uninstallerProperties.put("version",  VersionFormatter.format(ejbBean.getInstallerInfoData()));
        uninstallerProperties.put("userInstallDir",  variableManager.substitute("$USER_INSTALL_DIR$"));
        InstallFrameConfigurator installFrameCfg = ejbBean.getInstallFrameConfigurator();
        int preferredUIMode = UIModes.getCurrentMode();
        if (preferredUIMode == 1 ||
            preferredUIMode == 2 ||
            ejbBean.getIsMergeModule()) {
            preferredUIMode = UIModes.getDefaultMode();
        }
        uninstallerProperties.put("preferredUIMode",  Integer.toString(preferredUIMode));
        if (ejbBean.getSupportsAWTUI() || ejbBean.getSupportsSwingUI()) {
            
            if (installFrameCfg.getBevelDecoration()) {
                uninstallerProperties.put("bevelDecoration",  "true");
            }
            uninstallerProperties.put("defaultUserSplashPath",  ejbBean.getUserSplashPath());
            uninstallerProperties.put("defaultUserSplashName",  ejbBean.getUserSplashName());
            uninstallerProperties.put("decorationType",  installFrameCfg.getDecorationType() + "");
            
            if (installFrameCfg.getDecorationType() == 1) {
                uninstallerProperties.put("panelImagePath",  ejbBean.getPanelImagePath());
                uninstallerProperties.put("panelImageName",  ejbBean.getPanelImageName());
                uninstallerProperties.put("progressPanelImagePath",  ejbBean.getInstallProgressImagePath());
                uninstallerProperties.put("progressPanelImageName",  ejbBean.getInstallProgressImageName());
            }
            
            if (installFrameCfg.getUseBackgroundImage() && ejbBean.getSupportsSwingUI()) {
                uninstallerProperties.put("backgroundImagePath",  installFrameCfg.getBackgroundImagePath());
                uninstallerProperties.put("backgroundImageName",  installFrameCfg.getBackgroundImageName());
            }
            if (installFrameCfg.getDecorationType() == 2) {
                // Label Background
                if (installFrameCfg.getUseLabelBackgroundImage()) {
                    uninstallerProperties.put("labelBackgroundImagePath",  installFrameCfg.getLabelBackgroundImagePath());
                    uninstallerProperties.put("labelBackgroundImageName",  installFrameCfg.getLabelBackgroundImageName());
                }
                
                // Current Label icon
                uninstallerProperties.put("currentLabelIconPath",  installFrameCfg.getCurrentLabelIconPath());
                uninstallerProperties.put("currentLabelIconName",  installFrameCfg.getCurrentLabelIconName());
                
                // Previous Label icon
                uninstallerProperties.put("previousLabelIconPath",  installFrameCfg.getPreviousLabelIconPath());
                uninstallerProperties.put("previousLabelIconName",  installFrameCfg.getPreviousLabelIconName());
                
                // Future Label icon
                uninstallerProperties.put("futureLabelIconPath",  installFrameCfg.getFutureLabelIconPath());
                uninstallerProperties.put("futureLabelIconName",  installFrameCfg.getFutureLabelIconName());
            }
        }
        
    }
    
    private void copyNativeResources()
    				throws IOException
    { 
        String srcPath = ((File)SystemDirectories.getResourceDirectory()).getAbsolutePath() + File.separator;
		String destPath = getDestinationPath() + "resource" + File.separator;
		
		String sourceFile = InstallUtil.getInstallerHome().getAbsolutePath() + File.separator + "ZGWin32LaunchHelper.exe";
		File f = new File(sourceFile);
		
		if(f.exists()) {
			File destFile = new File(destPath, "ZGWin32LaunchHelper.exe");
			CopyFile.copy(sourceFile, destFile.getAbsolutePath(), cachedInstaller);
			Action.registry.addItem(new UninstallFileEntry(getInstallComponent(), destFile.getAbsolutePath(), true));
		}
		
        String[] nativeResourceNames = { "invoker.exe"};
        for (int i = 0; i < nativeResourceNames.length; i++) {
            File fi = new File(srcPath + nativeResourceNames[i]);
            if (fi.exists()) {
                CopyFile.copy(
                    srcPath + nativeResourceNames[i],
                    destPath + nativeResourceNames[i],
                    cachedInstaller);
                Action.registry.addItem(new UninstallFileEntry(
                    getInstallComponent(),
                    destPath + nativeResourceNames[i],
                    true
                ));
            }
        }
        
    }
    
    private void buildUninstaller(IAStatus status) {
        FileOutputStream os = null;
        
        long timestamp = -1;
    	if(getInstaller().getFileModificationTimestampBehavior() == 2) {
			timestamp = getInstaller().getFileModificationTimestamp();
    	}
    	
        Vector uninstallerActions = new Vector();
        Vector zipFilesRequired = new Vector();
        File[] zipFiles = null;
        String[] classList = {
							InstallUtil.findArchiveContaining("com/zerog/ia/uninstaller/UnInstaller.class"),
						  	InstallUtil.findArchiveContaining("com/zerog/ia/installer/Main.class"),
						  	InstallUtil.findArchiveContaining("i18nresources/custom_en"),
						  	InstallUtil.findArchiveContaining("com/zerog/ia/installer/images/introImage.png"), 
						  	InstallUtil.findArchiveContaining("com/zerog/lax/LAX.class"),
						  	InstallUtil.findArchiveContaining("com/zerog/ia/platform/SysJD.class")
						  	};
        for (int i = 0; i < classList.length; i++) {
            if (classList[i] == null) {
                continue;
            }
            if (!zipFilesRequired.contains(classList[i])) {
                zipFilesRequired.addElement(classList[i]);
            }
            classList[i] = null;
        }
		String[] propertyFiles = null;
		File uninstallerAppBundle = null;
		            
        int zipFileCount = zipFilesRequired.size();
        if (zipFileCount > 0) {
            zipFiles = new File[zipFileCount];
            for (int j = 0; j < zipFileCount; j++) {
                zipFiles[j] = new File((String) zipFilesRequired.elementAt(j));
            }
        } else {
            System.err.println("InstallUninstaller: Unable to find zip to retrieve classes from!");
            status.addError("Unable to retrieve uninstaller classes from Installer ZIP", 97);
        }
        
        InputStream uninstallerManifest = InstallUtil.getResourceStream("uninstallmanifest.txt");
        InputStream uninstallerMacManifest = InstallUtil.findResourceStream("cc/manifest", false);

        File javaDir = null;
			    
        Installer installer = cachedInstaller;
        ExternalPropertyLoader eploader = installer.getExternalPropertyLoader();
		    
        String customPropertiesFilename = eploader.getPropertiesFileName(false);
        String defaultPropertiesFilename = eploader.getLocalizedPropertiesFileName(false,"en","","");
        String customImagePropertiesFilename = eploader.getPropertiesFileName(true);
        String defaultImagePropertiesFilename = eploader.getLocalizedPropertiesFileName(true,"en","","");
		    
        Locale defaultLocale = new Locale("en","");
        Vector propFileNames = new Vector();
        if (!eploader.getCurrentLocale().toString().equals(defaultLocale.toString())) {
            propFileNames.addElement(customPropertiesFilename);
            propFileNames.addElement(customImagePropertiesFilename);
        } 
        propFileNames.addElement(defaultPropertiesFilename);
        propFileNames.addElement(defaultImagePropertiesFilename);
        InstallFrameConfigurator ifConfig = installer.getInstallFrameConfigurator();
        String backgroundImageNameAndPath = InstallUtil.joinResourcePath(ifConfig.getBackgroundImagePath(),ifConfig.getBackgroundImageName(),true);
        propFileNames.addElement(backgroundImageNameAndPath);
        if(ifConfig.getDecorationType() == 1)
        {
            propFileNames.addElement(InstallUtil.joinResourcePath(installer.getPanelImagePath(),installer.getPanelImageName(),true));
        }
        else
        {
            propFileNames.addElement(InstallUtil.joinResourcePath(ifConfig.getLabelBackgroundImagePath(),ifConfig.getLabelBackgroundImageName(),true));
        }
        propFileNames.addElement(InstallUtil.joinResourcePath(ifConfig.getCurrentLabelIconPath(),ifConfig.getCurrentLabelIconName(),true));
        propFileNames.addElement(InstallUtil.joinResourcePath(ifConfig.getPreviousLabelIconPath(),ifConfig.getPreviousLabelIconName(),true));
        propFileNames.addElement(InstallUtil.joinResourcePath(ifConfig.getFutureLabelIconPath(),ifConfig.getFutureLabelIconName(),true));
        propFileNames.addElement(InstallUtil.joinResourcePath(installer.getUserSplashPath(),installer.getUserSplashName(),true));
		    
        propertyFiles = new String[propFileNames.size()];
        propFileNames.copyInto(propertyFiles);
		
        if (InstallUtil.IS_MAC_OS_X && getGuiLauncher()) {  // We're on Mac OS X
            if (InstallUtil.hasLauncherBundle()) {
                String launchAnywhereLocation = InstallUtil.getLauncherBundlePath();
                if (launchAnywhereLocation != null) {
                    try {
                        showGui = true;
                        File bundleFile = new File(launchAnywhereLocation);
                        File macOSDir = new File(bundleFile, "Contents/");
                        File macOSDirOSPart = new File(macOSDir, "MacOS/");
                        File macOSDirI18N = new File(macOSDir, "Resources/");
                        uninstallerAppBundle = new File(getDestinationPath(), getBundleBaseName() + ".app"); //where we're copying these files
                        File uninstallerMacOSDir = new File(uninstallerAppBundle, "Contents/");
                        File uninstallerMacOSDirOSPart = new File(uninstallerMacOSDir, "MacOS/");
                        File uninstallerMacOSDirI18N = new File(uninstallerMacOSDir, "Resources/");
                        uninstallerMacOSDirOSPart.mkdirs(); 
                        uninstallerMacOSDirI18N.mkdirs();
                            
                        FilenameFilter lprojDirFilter = new FilenameFilter()
                        {
                            public boolean accept(File dir, String name){
                                return new File(dir, name).isDirectory() && name.endsWith(".lproj");
                            }
                        };
                        FilenameFilter stringsFilter = new FilenameFilter()
                        {
                            public boolean accept(File dir, String name) {
                                return new File(dir, name).isFile() && name.startsWith("Uninstall");
                            }
                        };
                        String[] lprojDirs = macOSDirI18N.list(lprojDirFilter);
                        File lprojDirSrc = null;
                        File lprojDirDest = null;
                        if (lprojDirs != null) {
                            File i18nStringsFileSrc = null;
                            File i18nStringsFileDest = null;
	                            
                            for (int i = 0; i < lprojDirs.length; i++) {
                                lprojDirSrc = new File(macOSDirI18N, lprojDirs[i]);
                                lprojDirDest = new File(uninstallerMacOSDirI18N, lprojDirs[i]);
                                lprojDirDest.mkdirs();
                                    
                                String[] stringsFileList = lprojDirSrc.list(stringsFilter);                              
                                for (int j = 0; j < stringsFileList.length; j++) {
                                    i18nStringsFileSrc = new File(lprojDirSrc, stringsFileList[j]);
                                    i18nStringsFileDest = new File(lprojDirDest, "Localizable.strings");
                                    CopyFile.copyFile(i18nStringsFileSrc, i18nStringsFileDest);
                                    setFileModificationTimestamp(i18nStringsFileDest, timestamp);
                                }
                            }
                        }
                        // Copy macOSDir/PkgInfo to Contents dir.
                        File pkgInfoFileSrc = new File(macOSDir, "PkgInfo");
                        File pkgInfoFileDest = new File(uninstallerMacOSDir, "PkgInfo");
                        CopyFile.copyFile(pkgInfoFileSrc, pkgInfoFileDest);
                        setFileModificationTimestamp(pkgInfoFileDest, timestamp);
                            
                        // copy the first entry of macOSDir/MacOS to MacOS dir     
                        String appBundleName = macOSDirOSPart.list()[0];
                        File appBundleSrc = new File(macOSDirOSPart, appBundleName);
                        File appBundleDest = new File(uninstallerMacOSDirOSPart, getBundleBaseName());
                        CopyFile.copyFile(appBundleSrc, appBundleDest);  
                        setFileModificationTimestamp(appBundleDest, timestamp);
                            
                        File uninstallerMacInfoPlist = new File(uninstallerMacOSDir, "Info.plist");
                        writeInfoPlist(new FileOutputStream(uninstallerMacInfoPlist),true);
                        setFileModificationTimestamp(uninstallerMacInfoPlist, timestamp);
                            
                        extractZipEntry("Contents" + FileAction.sep + "LaunchAnywhere.icns", uninstallerMacOSDirI18N.getAbsolutePath() + FileAction.sep + "Authenticator.icns");
                        setFileModificationTimestamp(uninstallerMacOSDirI18N.getAbsolutePath() + FileAction.sep + "Authenticator.icns", timestamp);

                        // copy over MacOSDirI18N/MainMenu.nib/* to resources dir     
                        lprojDirSrc = new File(macOSDirI18N, "MainMenu.nib");
                        lprojDirDest = new File(uninstallerMacOSDirI18N, "MainMenu.nib");
                        lprojDirDest.mkdirs();
                        String[] nibList = lprojDirSrc.list();
                        for (int i = 0; i < nibList.length; i++) {
                            File nibFileSrc = new File(lprojDirSrc, nibList[i]);
                            File nibFileDest = new File(lprojDirDest, nibList[i]);
                            CopyFile.copyFile(nibFileSrc, nibFileDest);
                            setFileModificationTimestamp(nibFileDest, timestamp);
                        }

                        // copy over any images in MacOSDirI18N to resources dir                            
                        FilenameFilter imageFilter = new FilenameFilter()
                        {
                            public boolean accept(File dir, String name)
                            {
                                if(new File(dir, name).isFile())
                                {
                                    String realName = name.toLowerCase();
                                    return realName.endsWith(".tif") || realName.endsWith(".tiff") || realName.endsWith(".png") ||
                                           realName.endsWith(".jpg") || realName.endsWith(".jpeg") || realName.endsWith(".gif");
                                } 
                                else
                                {
                                    return false;
                                }
                            }
                        };
                        String[] tiffList = macOSDirI18N.list(imageFilter);
                        int i = 0;
                        for (; i < tiffList.length; i++) {
                            File tiffFileSrc = new File(macOSDirI18N, tiffList[i]);
                            File tiffFileDest = new File(uninstallerMacOSDirI18N, tiffList[i]);
                            CopyFile.copyFile(tiffFileSrc, tiffFileDest);
                            setFileModificationTimestamp(tiffFileDest, timestamp);
                        }

                        // Set again when more than two images were copied.
                        if(i > 2) { 
                            showGui  = true;
                        }
                            
                        setBundleDirectory(getDestinationPath() + FileAction.sep + getDestinationName() + "/Contents/Resources/");
                            
                        if (getOverrideUnixPermissions()) {
                            FileAttributes.getInstance().setAttributes(PathUtil.canonicalize(uninstallerAppBundle), new int[] {0, 1}, new String[] {getUnixPermissions(), InstallUtil.getCurrentUser()}, true);
                        } else {
                            FileAttributes.getInstance().setAttributes(PathUtil.canonicalize(uninstallerAppBundle), new int[] {0, 1}, new String[] {"775", InstallUtil.getCurrentUser()}, true);
                        }
                            
                    } catch (IOException ioe) {
                        ioe.printStackTrace();
                        System.err.println("Unable to copy the Authenticator to the uninstaller");
                    }
                }
            }
                
            String uninstallerJavaConstructedPath = null;
            if (InstallUtil.hasLauncherBundle()) {
                uninstallerJavaConstructedPath = getBundleDirectory() + getDestinationName() + "/Contents/Resources/Java/";
            } else {
                uninstallerJavaConstructedPath = getBundleDirectory() + getDestinationName() + "/Contents/Resources/Java/";                
            }
            javaDir = new File(uninstallerJavaConstructedPath);                
            javaDir.mkdirs();
            macJavaDir = javaDir;
                
        }

        File uninstallerJar = null;
        if (InstallUtil.IS_MAC_OS_X && getGuiLauncher()) {
            uninstallerJar = new File(javaDir , "uninstaller.jar");
        } else {
            uninstallerJar = new File(getDestinationPath() , "uninstaller.jar");            
        }
            
        Properties uninstallerProperties = buildProperties(status);
        ByteArrayOutputStream byteOus = new ByteArrayOutputStream();
        uninstallerProperties.save(byteOus, "InstallAnywhere 5 Uninstaller Properties. DO NOT EDIT");
        ByteArrayInputStream propertyInputStream = new ByteArrayInputStream(byteOus.toByteArray());
            
        InputStream [] propertyStreamArray = {propertyInputStream};
        String [] propertyNameArray = {"uninstaller.properties"};

        try {
            os = new FileOutputStream(uninstallerJar);
            ArchiveBuilder zipper = null;
            if(uninstallerMacManifest != null) { 
                zipper = new ArchiveBuilder(os, zipFiles, new InputStream [] {uninstallerManifest, uninstallerMacManifest}, propertyFiles, null, propertyStreamArray, propertyNameArray);
            } else {
                zipper = new ArchiveBuilder(os, zipFiles, new InputStream [] {uninstallerManifest}, propertyFiles, null, propertyStreamArray, propertyNameArray);
            }
            if (InstallUtil.isBuildTime()) {
                zipper.mode = "uninstall";
            }
             
            zipper.build();
        	  	 
            setFileModificationTimestamp(uninstallerJar, timestamp);
             
        } catch (Throwable t) {
            System.gc();
            t.printStackTrace();
            status.addError("Error installing uninstaller: " + t.toString(), 97);
        } finally {
            try {
                if(os != null) {
                    os.flush();
                    os.close();
                }
                
                if(uninstallerManifest != null) {
                    uninstallerManifest.close();
                }
                if(uninstallerMacManifest != null) {
                    uninstallerMacManifest.close();
                }
                
            } catch(Exception ex) {
                // nothing to do
            }
        }
        
        if (!InstallUtil.isBuildTime()) {
        	setLaxProperties();
        }
        
        try {
            if(InstallUtil.IS_WINDOWS) {
                FileAction resourceDir = createResourceDirectory();
                uninstallerActions.addElement(resourceDir);

                addToVisualParent(resourceDir);

                InstallFile fileActionTemp;
                fileActionTemp = createInstallFile("iawin32.dll", "iawin32.dll");
                uninstallerActions.addElement(fileActionTemp);
                resourceDir.addVisualChild(fileActionTemp);
                fileActionTemp.addInstallParents(getInstallParents());

                fileActionTemp = createInstallFile("remove.exe", "remove.exe");
                uninstallerActions.addElement(fileActionTemp);
                resourceDir.addVisualChild(fileActionTemp);
                fileActionTemp.addInstallParents(getInstallParents());

                try {
                    addRegEntry(createDisplayNameEntry(), uninstallerActions, resourceDir);
                    addRegEntry(createUninstallStringEntry(), uninstallerActions, resourceDir);
                    addRegEntry(createPublisherEntry(), uninstallerActions, resourceDir);
                    addRegEntry(createUrlInfoEntry(), uninstallerActions, resourceDir);
                    addRegEntry(createUpdateInfoEntry(), uninstallerActions, resourceDir);
                    addRegEntry(createContactEntry(), uninstallerActions, resourceDir);
                    addRegEntry(createProductIdEntry(), uninstallerActions, resourceDir);
                    addRegEntry(createInstallLocationEntry(), uninstallerActions, resourceDir);
                    addRegEntry(createInstallDateEntry(), uninstallerActions, resourceDir);
                    addRegEntry(createHelpLinkEntry(), uninstallerActions, resourceDir);
                    addRegEntry(createDisplayVersionEntry(), uninstallerActions, resourceDir);
                    addRegEntry(createCommentsEntry(), uninstallerActions, resourceDir);
                } catch (Throwable th) {
                    status.addError("Error adding Windows registry entries (Uninstaller may not show up in Add/Remove Programs): " + th.toString(), 98);
                }
            }
        }
        catch (ClassCastException cce) {
            System.err.println("InstallUninstaller: couldn't schedule actions!");
            System.err.println("InstallUninstaller: can't install uninstaller.");
            status.addError("Unable to schedule Uninstaller components for installation", 97);
        }

        if (InstallUtil.IS_MAC_OS_X && InstallUtil.hasLauncherBundle()) {
            Action.registry.addItem(new UninstallDirectoryEntry(getInstallComponent(), PathUtil.canonicalize(uninstallerAppBundle), true, true));
        }
        if (!InstallUtil.IS_MAC_OS_X || !getGuiLauncher()) {
            Action.registry.addItem(new UninstallFileEntry(
                getInstallComponent(),
                uninstallerJar.getAbsolutePath(),
                true
            ));
        }

        if(!InstallUtil.isBuildTime()) {
	        try {
	            setShouldUninstall(true);
	            IAStatus superStatus = super.installSelf();
	            status.addErrorsFrom(superStatus);
	        } catch (Exception ex3) {
	            System.err.println("Failure to install Uninstaller executable");
	            ex3.printStackTrace();
	            status.addError("Failure to install Uninstaller executable: " + ex3.toString(), 97);
	        }
	        
	        installChildren(uninstallerActions);
	    }
    }
    
    public void setIsDefault(boolean isDefault) {
        return;
    }
    
    public void setShouldAuthenticate(boolean shouldAuth) {
        return;
    }
    
    public long getSizeSelf() {
        long currentSize = super.getSizeSelf();
        currentSize += 615000; // for uninstaller.jar
        if (InstallUtil.IS_WINDOWS) {
            currentSize += 140000; // for remove.exe & iawin32.dll
        } else {
            currentSize += 10000;
        }
        try {
            String zippedClassSizeStr = (String) variableManager.getVariable("$IA_CUSTOM_CODE_ZIP_SIZE$");
            currentSize += Integer.parseInt(zippedClassSizeStr);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        
        return currentSize;
    }
    
    
    public boolean evalInstallRules(Hashtable host) {
        if (checkRulesSelf(host)) {
            Enumeration parents = this.getInstallParents();
            if (parents == null) {
                return false;
            }
            InstallPiece parent;
            while (parents.hasMoreElements()) {
                parent = (InstallPiece) parents.nextElement();
                if (parent instanceof Installer || parent.evalInstallRules(host)) {
                    return true;
                }
            }
        }
        return false;
    }
    
    private int getUninstallerDirDepth() {
        int depth = 0;
        GhostDirectory ghost = getGhostParent();
        depth = countPathDepth(getDestinationPath()) - countPathDepth(ghost.getDestinationPath());
        if (ghost.getDestinationFolder().getId() == 155) {
            depth++;
        }
        return depth;
    }
    
    private GhostDirectory getGhostParent() {
        InstallPiece parent = (InstallPiece) getVisualParent();
        while (parent != null && !(parent instanceof GhostDirectory)) {
            parent = (InstallPiece) parent.getVisualParent();
        }
        return (GhostDirectory) parent;
    }
    
    private int countPathDepth(String path) {
        int depth = 0;
        path = InstallUtil.normalizePath( path.replace('\\', '/') );
        if (InstallUtil.IS_WINDOWS && path.length() == 2 && path.charAt(1) == ':') {
            path += "/";
        }
        for (int i = 0; i < path.length(); i++) {
            if (path.charAt(i) == '/') {
                depth++;
            }
        }
        return depth;
    }
    
    public boolean isCopyable() {
        return false;
    }
    
    
    private void addToVisualParent(Action uninstallerSubcomponent) throws ClassCastException {
        
        ((Action) getVisualParent()).insertVisualInstallable(uninstallerSubcomponent, this);
        
        ((InstallPiece) uninstallerSubcomponent).addInstallParents(getInstallParents());
    }
    
    private void addRegEntry(MakeRegEntry entry, Vector uninstallerActions, InstallPiece resDir) {
        if (entry != null) {
            uninstallerActions.addElement(entry);
            resDir.addVisualChild(entry);
            entry.addInstallParents(getInstallParents());
        }
    }
    
    /**
     * Return a resource directory
     */
    private InstallDirectory createResourceDirectory() {
        InstallDirectory directory = new InstallDirectory();
        directory.setDestinationName("resource");
        directory.setShouldUninstall(true);
        return directory;
    }
    
    
    private InstallFile createInstallFile(String fileName, String destinationName) {
        File potentialCandidate = new File(InstallUtil.getInstallerHome(), fileName);
        InstallFile instf = new InstallFile();
        instf.setMacBinary(false);
        try {
            instf.sourceStream = new BufferedInputStream(new FileInputStream(potentialCandidate));
        } catch (IOException ioe) {
            System.err.println("InstallUninstaller: unable to find: " + potentialCandidate.toString());
        }
        
        instf.setDestinationName(destinationName);
        instf.setShouldUninstall(true);
        return instf;
    }
    
    
    /**
     * Write the display name info
     */
    private MakeRegEntry createDisplayNameEntry() {
        MakeRegEntry regEntry = new MakeRegEntry();
        
        String displayName = getInstaller().getInstallerInfoData().getProductName();        
        regEntry.setKey(
                "HKEY_LOCAL_MACHINE\\" +
                "SOFTWARE\\Microsoft\\" +
                "Windows\\CurrentVersion\\" +
                "Uninstall\\" +
                displayName
        );
        regEntry.setValueName("DisplayName");
        regEntry.setValue(displayName);
        
        return regEntry;
    }
    
    
    /**
     * Write the uninstall string info
     */
    private MakeRegEntry createUninstallStringEntry() {
        MakeRegEntry regEntry = new MakeRegEntry();
        
        regEntry.setKey(
            "HKEY_LOCAL_MACHINE\\" +
            "SOFTWARE\\Microsoft\\" +
            "Windows\\CurrentVersion\\" +
            "Uninstall\\" +
            getInstaller().getInstallerInfoData().getProductName()
        );
        regEntry.setValueName("UninstallString");
        regEntry.setValue("\"" + getDestinationPath() + getDestinationName() + "\"");
        
        return regEntry;
    }
    
    
    /**
     * Write the publisher info
     */
    private MakeRegEntry createPublisherEntry() {
        String vendorInfo = getInstaller().getInstallerInfoData().getVendorName();
        if (vendorInfo == null || vendorInfo.trim().equals("")) {
            return null;
        }
        
        MakeRegEntry regEntry = new MakeRegEntry();
        
        regEntry.setKey(
            "HKEY_LOCAL_MACHINE\\" +
            "SOFTWARE\\Microsoft\\" +
            "Windows\\CurrentVersion\\" +
            "Uninstall\\" +
            getInstaller().getInstallerInfoData().getProductName()
        );
        regEntry.setValueName("Publisher");
        regEntry.setValue(vendorInfo);
        return regEntry;
    }
    
    
    /**
     * Write the URL Info
     */
    private MakeRegEntry createUrlInfoEntry() {
        String urlInfo = getInstaller().getInstallerInfoData().getVendorURL();
        if (urlInfo == null || urlInfo.trim().equals("")) {
            return null;
        }
        
        MakeRegEntry regEntry = new MakeRegEntry();
        
        regEntry.setKey(
            "HKEY_LOCAL_MACHINE\\" +
            "SOFTWARE\\Microsoft\\" +
            "Windows\\CurrentVersion\\" +
            "Uninstall\\" +
            getInstaller().getInstallerInfoData().getProductName()
        );
        regEntry.setValueName("URLInfoAbout");
        regEntry.setValue(urlInfo);
        
        return regEntry;
    }
    
    
    /**
     * Write the URL Update info
     */
    private MakeRegEntry createUpdateInfoEntry() {
        String urlUpdateInfo = getInstaller().getInstallerInfoData().getProductURL();
        if (urlUpdateInfo == null || urlUpdateInfo.trim().equals("")) {
            return null;
        }
        
        MakeRegEntry regEntry = new MakeRegEntry();
        
        regEntry.setKey(
            "HKEY_LOCAL_MACHINE\\" +
            "SOFTWARE\\Microsoft\\" +
            "Windows\\CurrentVersion\\" +
            "Uninstall\\" +
            getInstaller().getInstallerInfoData().getProductName()
        );
        regEntry.setValueName("URLUpdateInfo");
        regEntry.setValue(urlUpdateInfo);
        
        return regEntry;
    }
    
    
    /**
     * Write the Contact info
     */
    private MakeRegEntry createContactEntry() {
        String contactInfo = getInstaller().getInstallerInfoData().getEmail();
        if (contactInfo == null || contactInfo.trim().equals("")) {
            return null;
        }
        
        MakeRegEntry regEntry = new MakeRegEntry();
        
        regEntry.setKey(
            "HKEY_LOCAL_MACHINE\\" +
            "SOFTWARE\\Microsoft\\" +
            "Windows\\CurrentVersion\\" +
            "Uninstall\\" +  getInstaller().getInstallerInfoData().getProductName()
        );
        regEntry.setValueName("Contact");
        regEntry.setValue(contactInfo);
        
        return regEntry;
    }
    
    
    /**
     * Write the product id
     */
    private MakeRegEntry createProductIdEntry() {
        MakeRegEntry regEntry = new MakeRegEntry();
        
        regEntry.setKey(
            "HKEY_LOCAL_MACHINE\\" +
            "SOFTWARE\\Microsoft\\" +
            "Windows\\CurrentVersion\\" +
            "Uninstall\\" +  getInstaller().getInstallerInfoData().getProductName()
        );
        regEntry.setValueName("ProductID");
        regEntry.setValue(getInstaller().getInstallerInfoData().getProductID().toString());
        
        return regEntry;
    }
    
    
    /**
     * Write the install location info
     */
    private MakeRegEntry createInstallLocationEntry() {
        MakeRegEntry regEntry = new MakeRegEntry();
        
        regEntry.setKey(
            "HKEY_LOCAL_MACHINE\\" +
            "SOFTWARE\\Microsoft\\" +
            "Windows\\CurrentVersion\\" +
            "Uninstall\\" +  getInstaller().getInstallerInfoData().getProductName()
        );
        regEntry.setValueName("InstallLocation");
        regEntry.setValue(variableManager.substitute("$USER_INSTALL_DIR$"));
        
        return regEntry;
    }
    
    
    /**
     * Write the install date info
     */
    private MakeRegEntry createInstallDateEntry() {
        MakeRegEntry regEntry = new MakeRegEntry();
        
        regEntry.setKey(
            "HKEY_LOCAL_MACHINE\\" +
            "SOFTWARE\\Microsoft\\" +
            "Windows\\CurrentVersion\\" +
            "Uninstall\\" +  getInstaller().getInstallerInfoData().getProductName()
        );
        regEntry.setValueName("InstallDate");
        regEntry.setValue(new Date().toString());
        
        return regEntry;
    }
    
    
    /**
     * Write the help link info
     */
    private MakeRegEntry createHelpLinkEntry() {
        String helpLinkInfo = getInstaller().getInstallerInfoData().getSupportURL();
        if (helpLinkInfo == null || helpLinkInfo.trim().equals("")) {
            return null;
        }
        
        MakeRegEntry regEntry = new MakeRegEntry();
        
        regEntry.setKey(
            "HKEY_LOCAL_MACHINE\\" +
            "SOFTWARE\\Microsoft\\" +
            "Windows\\CurrentVersion\\" +
            "Uninstall\\" +  getInstaller().getInstallerInfoData().getProductName()
        );
        regEntry.setValueName("HelpLink");
        regEntry.setValue(helpLinkInfo);
        
        return regEntry;
    }
    
    
    /**
     * Write the display version info
     */
    private MakeRegEntry createDisplayVersionEntry() {
        MakeRegEntry regEntry = new MakeRegEntry();
        
        
        regEntry.setKey(
            "HKEY_LOCAL_MACHINE\\" +
            "SOFTWARE\\Microsoft\\" +
            "Windows\\CurrentVersion\\" +
            "Uninstall\\" +  getInstaller().getInstallerInfoData().getProductName()
        );
        regEntry.setValueName("DisplayVersion");
        regEntry.setValue(
            getInstaller().getInstallerInfoData().getVersionMajor() +  "." +
            getInstaller().getInstallerInfoData().getVersionMinor() + "." +
            getInstaller().getInstallerInfoData().getVersionRevision() + "." +
            getInstaller().getInstallerInfoData().getVersionSubRevision()
        );
        
        return regEntry;
    }
    
    
    /**
     * Write the comments info
     */
    private MakeRegEntry createCommentsEntry() {
        String commentsInfo = getInstaller().getInstallerInfoData().getProductDescription();
        if (commentsInfo == null || commentsInfo.trim().equals("")) {
            return null;
        }
        
        MakeRegEntry regEntry = new MakeRegEntry();
        
        regEntry.setKey(
            "HKEY_LOCAL_MACHINE\\" +
            "SOFTWARE\\Microsoft\\" +
            "Windows\\CurrentVersion\\" +
            "Uninstall\\" +  getInstaller().getInstallerInfoData().getProductName()
        );
        regEntry.setValueName("Comments");
        regEntry.setValue(commentsInfo);
        
        return regEntry;
    }
    private void setLaxProperties() {
    	setMainClass("com.zerog.ia.installer.Main");
        setDestinationName(getDestinationName());
        String uninstallerClasspath = "";
	    if(InstallUtil.IS_MAC_OS_X && getGuiLauncher()) {
	        uninstallerClasspath += "$JAVAROOT/uninstaller.jar";
	    }
	    else {
	        uninstallerClasspath += "uninstaller.jar";
	    }
	    if (InstallUtil.IS_WINDOWS) {
	        uninstallerClasspath += InstallUtil.PATH_SEPARATOR + "resource";
	        
	        setPropertyList(new com.zerog.ia.installer.util.LAXPropertyData(
	        	"lax.nl.win32.microsoftvm.min.version",
	        	"3167",
	        	""));
	    }

        setPropertyList(new com.zerog.ia.installer.util.LAXPropertyData(
        	"lax.class.path",
        	uninstallerClasspath,
        	""));
                
        setPropertyList(new com.zerog.ia.installer.util.LAXPropertyData("lax.installer.unix.ui.default", System.getProperty("lax.installer.unix.ui.default"), ""));
        
        if ( getInstaller().getIsMergeModule() ) {  //Set properties for merge module
        	
            String mmcommandLineArgs = System.getProperty("lax.command.line.args");
            StringTokenizer mmtokenizer = new StringTokenizer(mmcommandLineArgs == null ? "" : mmcommandLineArgs, " ");
            String mmargs = "";
            while(mmtokenizer.hasMoreElements()) {
            	String mmtoken = mmtokenizer.nextToken();
            
                if ( mmtoken != null && mmtoken.equals("-f") ) {  //omit all response file tokens
                	if ( mmtokenizer.hasMoreElements() ) {
                		String str = mmtokenizer.nextToken();
                		
                		if (str.startsWith("\"") && !str.endsWith("\"")) {
                			str = "";
                			while (str.indexOf("\"") == -1 && mmtokenizer.hasMoreElements() ) {
                				str = mmtokenizer.nextToken();
                			}
                		}
                	}
                } else {  //place this token on the list of valid arguments
                	mmargs += " " + mmtoken;
                }
            }
                    
            setPropertyList(new com.zerog.ia.installer.util.LAXPropertyData("lax.command.line.args", "$CMD_LINE_ARGUMENTS$ " + mmargs + " -u", ""));  
            
        } else {  //not making a merge module uninstaller, so use default copy behavior
	        setPropertyList(new com.zerog.ia.installer.util.LAXPropertyData("lax.command.line.args", System.getProperty("lax.command.line.args") + " -u", ""));
        }

        if(InstallUtil.IS_UNIX && !InstallUtil.IS_MAC_OS_X) {
            setPropertyList(new com.zerog.ia.installer.util.LAXPropertyData("lax.user.dir", ((java.io.File)SystemDirectories.getUserDirectory()).toString(), ""));
        }
        setPropertyList(new com.zerog.ia.installer.util.LAXPropertyData("lax.nl.java.compiler", "off", ""));
        setPropertyList(new com.zerog.ia.installer.util.LAXPropertyData("lax.nl.java.option.check.source", "off", ""));
        
        if (!getPropertyTable().containsKey("lax.nl.java.option.java.heap.size.initial")) {
            String heap = System.getProperty("lax.nl.java.option.java.heap.size.initial");
            if (heap == null) {
                heap = "16777216";   // 16m default
            }
            setPropertyList(new com.zerog.ia.installer.util.LAXPropertyData("lax.nl.java.option.java.heap.size.initial", heap, ""));
        }
        if (!getPropertyTable().containsKey("lax.nl.java.option.java.heap.size.max")) {
            String heap = System.getProperty("lax.nl.java.option.java.heap.size.max");
            if (heap == null) {
                heap = "50331648";   // 48m default
            }
            setPropertyList(new com.zerog.ia.installer.util.LAXPropertyData("lax.nl.java.option.java.heap.size.max", heap, ""));
        }

        
    }
    
    private void copyInstallLog() throws Exception {
    }
    
    public String getUninstallDisplayName(String version) { return null; }
    public int getUninstallSequenceNum() { return 1; }
    public boolean getUninstallReverse() { return false; }
    public String[] deleteExecutableFiles(String uninstallPackage) { return null; }
    public String getUninstallFilePath(String s) { return null; }
}
