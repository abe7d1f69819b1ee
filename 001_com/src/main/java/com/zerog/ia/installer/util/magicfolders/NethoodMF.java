/*
 * Declares the Windows Nethood folder (id 19, $WIN_NETHOOD$), inheriting all path behaviour from
 * AbstractWin32MF.
 */
package com.zerog.ia.installer.util.magicfolders;

public class NethoodMF extends AbstractWin32MF {

  public NethoodMF() {
    super.folderId = 19;
    super.variableName = "$WIN_NETHOOD$";
    super.shortVisualName = "Nethood";
    register();
  }
}
