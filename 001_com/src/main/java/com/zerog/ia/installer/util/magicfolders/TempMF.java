/*
 * Supplies the temp directory from TempDirectoryProvider. It fetches it again on every getPath
 * call instead of storing it, which is why resolvePath is empty.
 */
package com.zerog.ia.installer.util.magicfolders;

import java.io.File;

import unnamed.PlatformInfo;
import unnamed.TempDirectoryProvider;

public class TempMF extends MagicFolder {

  public TempMF() {
		this.folderId=1113;
    this.variableName="$TEMP_DIR$";
		this.shortVisualName="Temp Directory";
		this.platforms=131072;
    this.register();
  }

  public void resolvePath() {}

  /**
   * must not keep a local copy, rather ask always for a new tmp dir
   */
  public String getPath(){
    String tmpDirPath = "";
    try {
      tmpDirPath = ((File) TempDirectoryProvider.getTempDirectory()).toString();
			if (PlatformInfo.isWindows) {
				// A bare Windows drive such as D: becomes D:\ so that it names the drive root.
				if (tmpDirPath != null && tmpDirPath.endsWith(":")) {
					tmpDirPath = tmpDirPath + "\\";
				}
			}			
    } catch (Exception e) {
      // Any failure, including the cast to File, falls back to user.home.
      System.err.println("MagicFolder: Could not determine the temp directory.");
      e.printStackTrace();
      tmpDirPath = System.getProperty("user.home");
    }
    return tmpDirPath;
  }
}
