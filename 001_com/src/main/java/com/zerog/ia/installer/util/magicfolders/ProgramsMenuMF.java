/*
 * Declares the Windows Programs Menu folder (id 2, $WIN_PROGRAMS_MENU$), inheriting all path
 * behaviour from AbstractWin32MF.
 */
package com.zerog.ia.installer.util.magicfolders;

public class ProgramsMenuMF extends AbstractWin32MF {

  public ProgramsMenuMF() {
    super.folderId = 2;
    super.variableName = "$WIN_PROGRAMS_MENU$";
    super.shortVisualName = "Programs Menu";
    register();
  }
}
