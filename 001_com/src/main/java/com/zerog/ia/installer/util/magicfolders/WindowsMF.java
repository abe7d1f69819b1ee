/*
 * Registers the Windows directory under id 255 and $WIN_WINDOWS$ through the Win32 base class.
 */
package com.zerog.ia.installer.util.magicfolders;

public class WindowsMF extends AbstractWin32MF {

	public WindowsMF() {
		this.folderId=255;
		this.variableName="$WIN_WINDOWS$";
		this.shortVisualName="Windows Directory";
		this.register();
  }

}
