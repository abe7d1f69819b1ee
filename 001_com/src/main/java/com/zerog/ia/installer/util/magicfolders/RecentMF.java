/*
 * Declares the Windows Recent Items folder (id 8, $WIN_RECENT$), inheriting all path behaviour
 * from AbstractWin32MF.
 */
package com.zerog.ia.installer.util.magicfolders;

public class RecentMF extends AbstractWin32MF {

  public RecentMF() {
    super.folderId = 8;
    super.variableName = "$WIN_RECENT$";
    super.shortVisualName = "Recent Items";
    register();
  }
}
