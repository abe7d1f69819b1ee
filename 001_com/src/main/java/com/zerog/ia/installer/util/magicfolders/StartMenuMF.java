/*
 * Registers the Windows Start Menu folder under id 11 and $WIN_START_MENU$.
 */
package com.zerog.ia.installer.util.magicfolders;

public class StartMenuMF extends AbstractWin32MF {

	public StartMenuMF() {
		this.folderId = 11;
		this.variableName = "$WIN_START_MENU$";
		this.shortVisualName = "Start Menu";		
		this.register();
	}
}
