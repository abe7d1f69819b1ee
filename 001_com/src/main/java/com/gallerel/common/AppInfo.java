/*
 * Holds application-wide settings as mutable static fields and offers helpers that resolve the
 * working directory, the application zip file under kRootDir, and the small, large and splash
 * icons through UIUtil.
 */
package com.gallerel.common;

import com.gallerel.uiutil.UIUtil;

import java.io.File;

import javax.swing.ImageIcon;

/**
 * This static class holds the most commonly used strings for the
 * whole application. E.g., title, copyright, zipfile to use etc.
 *
 */
public class AppInfo {
	public static String		kRootDir				        = ".";
	public static String		kApplicationName			    = "";
	public static String		kApplicationVersion 			= "";
	public static String		kApplicationCopyright			= "(c) Example Vendor, 1998-2002";
	public static String		kApplicationZipFile				= "";
	public static String        kCompanyWebSite                 = "http://www.vendor.example/";

    public static File getCurrentDir() {
        String currDir = System.getProperty("user.dir");
        return new File(currDir);
    }

	public static File getApplicationZipFile() {
		// Resolved relative to kRootDir, so changing either field changes which file
		// runningFromZipFile checks.
		return new File(kRootDir, kApplicationZipFile);
	}

	public static boolean runningFromZipFile() {
		File zipFile = getApplicationZipFile();
		return (zipFile != null && zipFile.exists());
	}

    public static ImageIcon getSmallAppIcon() {
        return UIUtil.getIcon("images/ionaLogo16.gif");
    }
    public static ImageIcon getBigAppIcon() {
        return UIUtil.getIcon("images/ionaLogo32.gif");
    }
    public static ImageIcon getSplashIcon() {
        return UIUtil.getIcon("images/iona_splash.gif");
    }
}
