/*
 * Console step that asks the user to pick runtime-only or development-and-runtime. It repeats the
 * question until the answer is 1, 2 or blank, then stores the chosen label in the $CHOSEN_ENV$
 * installer variable.
 */
package com.gallerel.product.ia.customcode;

import com.zerog.ia.api.pub.ConsoleUtils;
import com.zerog.ia.api.pub.CustomCodeConsoleAction;
import com.zerog.ia.api.pub.PreviousRequestException;

public class ChooseEnvironment extends CustomCodeConsoleAction {
    //Constants
    private static final String RUNTIME = "Runtime Only";
    private static final String DEVELOPMENT = "Development and Runtime";
    private static final String RUNTIME_ID = "1";
    private static final String DEVELOPMENT_ID = "2";
    private static final String IAP_VAR = "$CHOSEN_ENV$";

    //Class declarations
    private ConsoleUtils consoleUtils = null;

    /**
     * Holds the raw trimmed answer from the last prompt, not the label that gets stored; it starts
     * as the development ID.
     */
    private String chosenEnvironment = DEVELOPMENT_ID;

    /************************************************************************************
     * Executes the user's custom code console action.
     ***********************************************************************************/
    public void executeConsoleAction() throws PreviousRequestException {
        //Get the ConsoleUtils service which provides a few simple functions
        if (consoleUtils == null) {
            consoleUtils = (ConsoleUtils)consoleProxy.getService(ConsoleUtils.class);
        }

        // The stored value is the full label, so input 1 stores "Runtime Only" and input 2 stores
        // "Development and Runtime".
        consoleProxy.setVariable(IAP_VAR, promptAndVerifyEnvironment());
    }

    public String getTitle() {
        return("Choose Environment");
    }

    private String promptAndVerifyEnvironment() throws PreviousRequestException {
        String prompt ="Please choose the environment you require.\n" +
                "Choose Runtime Only (1), if you wish to run any ASP application. This selection will only install the runtime components  of ASP\n" +
                "Choose Development and Runtime(2), if you wish to develop, test and/or run any ASP application. This selection will install both the development and runtime components of ASP\n" +
                "ENTER \"1\" or \"2\", default is 2";
        while (true) {
            //Prompt the user to select the environment (runtime or development)
            chosenEnvironment = consoleUtils.promptAndGetValue(prompt, false);
           // A null answer and an empty or all-blank answer both pick the development label,
           // matching the stated default of 2.
           if (null == chosenEnvironment)
             return DEVELOPMENT;
           else
           chosenEnvironment = chosenEnvironment.trim();

            if (chosenEnvironment.length() == 0) {
                return DEVELOPMENT;
            }
            // Matching is exact after trimming, so " 1 " picks runtime, while "01" or "one"
            // reaches the error message and another prompt.
            if (RUNTIME_ID.equals(chosenEnvironment)){
                return RUNTIME;
            }
            if (DEVELOPMENT_ID.equals(chosenEnvironment)) {
                return DEVELOPMENT;
            }
            // Nothing returns after the message, so the while loop asks again; only a valid or
            // blank answer ends it.
            consoleUtils.wprintln("INVALID CHOICE\n" +
                "Enter \"1\" for \"" + RUNTIME + "\" or\n" +
                "Enter 2\" for \"" + DEVELOPMENT + "\"");

        }
    }

}
