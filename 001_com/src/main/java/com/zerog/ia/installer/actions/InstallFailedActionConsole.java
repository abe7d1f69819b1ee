/*
 * Defines the console-mode message action for a failed install. The constructor fills the
 * inherited title and message from localized strings and names the console UI class, and the
 * static block registers the action's designer label and icon.
 */
package com.zerog.ia.installer.actions;

import unnamed.ActionDescriptors;
import unnamed.LocalizedStrings;

public class InstallFailedActionConsole extends DisplayMessageConsole {

	public String titleText = LocalizedStrings.get("InstallFailedActionConsole.title");
	public String messageText = LocalizedStrings.get("InstallFailedActionConsole.message");

	public InstallFailedActionConsole () {
		super();
		setTitle(titleText);
		setMessage(messageText);
		setInstallConsoleClassName("com.zerog.ia.installer.consoles.InstallFailedActionConsoleUI");
	}

	public String getVisualNameSelf () {
		String tempTitle = getTitle();
		// A missing or empty title is replaced by a placeholder, so the visual name is never
		// blank.
		if (tempTitle == null || tempTitle.equals("")) {
			tempTitle = "<No Title Indicated>";
		}
		return "Console: Install Failed: " + tempTitle;
	}

	public static boolean canBePreAction () {
		return false;
	}

	static {
		ActionDescriptors.register(InstallFailedActionConsole.class, "Console: Install Failed", "com/zerog/ia/designer/images/actions/consoleIcon.png");
	}

}
