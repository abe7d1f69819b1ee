/*
 * A display-message console preset for the end of an install. Its constructor fills the title and
 * message from localized strings and names the console UI class to show them. A static block lists
 * it in the designer palette as "Console: Install Complete". It cannot be used as a pre-action.
 */
package com.zerog.ia.installer.actions;

import unnamed.LocalizedStrings;
import unnamed.PaletteRegistry;

/*
 * This Console will write its title and message
 * to the screen at the end of Install.
 */
public class InstallCompleteActionConsole extends DisplayMessageConsole {

  public String titleText;
  public String messageText;

  private static Class selfClass;

  static {
    // The class object is resolved once and kept in selfClass. Resolving it by name avoids a class
    // literal.
    PaletteRegistry.register(selfClass == null ? selfClass = classForName("com.zerog.ia.installer.actions.InstallCompleteActionConsole") : selfClass,
      "Console: Install Complete",
      "com/zerog/ia/designer/images/actions/consoleIcon.png");

  }

  public InstallCompleteActionConsole() {
    this.titleText = LocalizedStrings.get("InstallCompleteActionConsole.title");
    this.messageText = LocalizedStrings.get("InstallCompleteActionConsole.message");
    setTitle(this.titleText);
    setMessage(this.messageText);
    setInstallConsoleClassName("com.zerog.ia.installer.consoles.InstallCompleteActionConsoleUI");
  }

  public String getVisualNameSelf() {
    String titleText = getTitle();
    // Both a null title and an empty title get the placeholder, so the visual name always carries
    // some text.
    if(titleText == null || titleText.equals("")) {
      titleText = "<No Title Indicated>";
    }
    return "Console: Install Complete: " + titleText;
  }

  public static boolean canBePreAction() {
    return false;
  }

  private static Class classForName(String className){
    try{
      return Class.forName(className);
    } catch(ClassNotFoundException cnfe){
      // Turning the checked exception into an error lets the static initializer call this without
      // a try block.
      throw new NoClassDefFoundError(cnfe.getMessage());
    }
  }

}
