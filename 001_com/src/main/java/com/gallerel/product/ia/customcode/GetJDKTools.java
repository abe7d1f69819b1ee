package com.gallerel.product.ia.customcode;

import com.zerog.ia.api.pub.ConsoleUtils;
import com.zerog.ia.api.pub.CustomCodeConsoleAction;
import com.zerog.ia.api.pub.PreviousRequestException;

import java.io.File;
import java.util.StringTokenizer;

/**
 * Console step that finds tools.jar for the chosen Java home, and asks for it when no valid
 * default exists.
 */
public class  GetJDKTools extends CustomCodeConsoleAction {
    //Class declarations
    public GetJDKToolsHelper jdkToolsHelper = null;
    private String defaultToolsJar = null;
    private ConsoleUtils consoleUtils = null;
    private boolean goingForward = false;

    private String chosenToolsJar = null;

    public void executeConsoleAction() throws PreviousRequestException {
        // Flipped on each call. When it is false and the Java home has not changed, the step
        // throws PreviousRequestException so the user goes back.
        goingForward = !goingForward;

        //If the user clicked on "Back" the Java Home current choice needs to be
        //reset to the real current choice in jdk tools helper. if we are not
        //going forward we cannot go past here.
        initGJTH();
        if ((jdkToolsHelper.javaHomeHasChanged()) ||
            (goingForward)) {
            //There was a change if the java home we need to write the jdk to
            //the current jdk choice and prompt the user if need be to look for
            //tool jar file.
            jdkToolsHelper.setJavaHomeCurrentChoice();
            if (jdkToolsHelper.jdkHomeIsSet() &&
                (jdkToolsHelper.isOkToContinue(defaultToolsJar))){
                // The tools.jar file can be found and the user has selected a
                // valid tools.jar, so let's continue.
                return;
            }
            // Reached only when no usable default was found. The prompt loops until the path
            // exists.
            jdkToolsHelper.setJdkTools(promptAndVerifyToolsJarFile());
        } else throw new PreviousRequestException();
    }

    /**
     * Doubles each "$" so a path can be stored in an installer variable. For example, "a$b"
     * becomes "a$$b". The tokenizer returns each "$" as a token, so every "$" in a run is
     * doubled.
     */
    public static String escapeChar(String path)
    {
       StringBuffer escapedPath = new StringBuffer();
       StringTokenizer st = new StringTokenizer(path,"$",true);
       while(st.hasMoreTokens())
       {
          String token = st.nextToken();
          escapedPath.append(token.equals("$") ? "$$" : token);

       }
       return (escapedPath.toString());
    }

    /**
     * Sets up the helper and console service on first use. It also reloads the default tools.jar
     * path whenever the Java home has changed.
     */
    private void initGJTH() {

        //Get the ConsoleUtils service which provides a few simple functions
        if (jdkToolsHelper == null) {
            consoleUtils = (ConsoleUtils)consoleProxy.getService(ConsoleUtils.class);
            jdkToolsHelper = new GetJDKToolsHelper(consoleProxy);
        }

        //Check if the java home has changed and update the default location of
        //the tools.jar if need be.
        if (jdkToolsHelper.javaHomeHasChanged()) {
            defaultToolsJar = jdkToolsHelper.getJavaToolsJarPath();
        }

    }

    /**
     * An empty title is returned when the step has nothing to ask. Any exception is ignored, and
     * the title from the helper is shown instead.
     */
    public String getTitle() {
        try {
            initGJTH();
            //initially we'll if there is already a java home set up and if
            // and if there is a tools.jar we'll skip this step asking for man.
            jdkToolsHelper.setJavaHomeCurrentChoice();
            if (jdkToolsHelper.jdkHomeIsSet() &&
                (jdkToolsHelper.isOkToContinue(defaultToolsJar))){
                // The tools.jar file can be found and the user has selected a
                // valid tools.jar, so let's continue.
                return("");
            }

        } catch (Exception e) { }
        return(GetJDKToolsHelper.getTitle());
    }

    //Prompt the user and update the location of the selected tools jar file
    private String promptAndVerifyToolsJarFile() throws PreviousRequestException {
        //build the prompt based on the variables set when changing the
        //environment. We always need a response when we display this by itself.
        boolean require_response = true;
        String prompt = "PLEASE SPECIFY A PATH TO THE " + "tools.jar" +
                        " IN YOUR JDK LIB DIRECTORY OR TYPE \"back\" " +
                        "AND CHOOSE A DIFFERENT JAVA RUNTIME";
        // A path accepted earlier becomes the default, and Enter may then be pressed to accept it.
        if (chosenToolsJar != null) {
                defaultToolsJar = chosenToolsJar;
                prompt += ", OR press <ENTER> to accept the default";
                consoleUtils.wprintln("Default path to " + "tools.jar" +
                                      " is " + defaultToolsJar);
                require_response = false;
        } else {
            // A string literal is never null, so this branch always runs and the else below never
            // does.
            if ("tools.jar" != null) {
                    consoleUtils.wprintln("Default path to " + "tools.jar" +
                                          ", " + defaultToolsJar +
                                          " does not exist.");
            } else {
                consoleUtils.wprintln("No default path to tools.jar is available.");
            }
        }

        while (true) {
            //Prompt the user to select the tools.jar (or equivalent) file
            chosenToolsJar = consoleUtils.promptAndGetValue(prompt, require_response);
            // Assumes promptAndGetValue does not return null, since null is not checked before
            // trim.
            chosenToolsJar = chosenToolsJar.trim();
            if (chosenToolsJar.length() == 0) {
                //User pressed <ENTER> 
                chosenToolsJar = defaultToolsJar;
            }

            //Convert to an absolute path.
            chosenToolsJar = new File(chosenToolsJar).getAbsolutePath();

            if (jdkToolsHelper.toolsJarExists(chosenToolsJar)) {
                return chosenToolsJar;
            }

            consoleUtils.wprintln("INVALID PATH TO " + "tools.jar" +
                                  " WAS SPECIFIED " + chosenToolsJar +
                                  "does not exist.");
        }
    }
}
