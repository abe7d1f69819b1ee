/*
 * Declares the Windows ShellNew folder (id 21, $WIN_SHELLNEW$), inheriting all path behaviour from
 * AbstractWin32MF.
 */
package com.zerog.ia.installer.util.magicfolders;

public class ShellNewMF extends AbstractWin32MF {

  public ShellNewMF() {
    super.folderId = 21;
    super.variableName = "$WIN_SHELLNEW$";
    super.shortVisualName = "ShellNew";
    register();
  }
}
