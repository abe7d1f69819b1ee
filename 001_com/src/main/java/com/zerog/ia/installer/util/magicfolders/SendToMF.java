/*
 * Declares the Windows Send To folder (id 9, $WIN_SENDTO$), inheriting all path behaviour from
 * AbstractWin32MF.
 */
package com.zerog.ia.installer.util.magicfolders;

public class SendToMF extends AbstractWin32MF {

  public SendToMF() {
    super.folderId = 9;
    super.variableName = "$WIN_SENDTO$";
    super.shortVisualName = "Send To";
    register();
  }
}
