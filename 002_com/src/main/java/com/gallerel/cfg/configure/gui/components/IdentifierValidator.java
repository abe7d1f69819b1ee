package com.gallerel.cfg.configure.gui.components;

import com.gallerel.cfg.configure.common.CfgMessage;

import javax.swing.JTextField;

/**
 * The class validates instance names.
 */
public class IdentifierValidator
{
    private static final String SYMBOLS = "-_:./";
    /**
     * Builds the allowed-symbol list for the error message by quoting each character of SYMBOLS;
     * it hard-codes five symbols, so it must be changed whenever SYMBOLS changes.
     */
    private static final String SYMBOLS_STR =
        new StringBuffer()
            .append("'").append(SYMBOLS.substring(0,1)).append("'")
            .append(", ")
            .append("'").append(SYMBOLS.substring(1,2)).append("'")
            .append(", ")
            .append("'").append(SYMBOLS.substring(2,3)).append("'")
            .append(", ")
            .append("'").append(SYMBOLS.substring(3,4)).append("'")
            .append(", ")
            .append("'").append(SYMBOLS.substring(4)).append("'")
            .toString();

    /**
     * Validates the instance name text field.
     * The method checks whether the instance name does not contain
     * any illegal characters.
     * 
     * @param instanceNameTextField The text field holding the instance name
     * @return true if successful, otherwise an error message is displayed and false is returned.
     */
    public boolean validateInstanceName(JTextField instanceNameTextField)
    {
        // Leading and trailing blanks are ignored; an empty or all-blank name passes because the
        // loop never runs.
        String instName = instanceNameTextField.getText().trim();

        if (instName == null)
        {
            return false;
        }

        for (int i = 0; i < instName.length(); i++)
        {
            char c = instName.charAt(i);
            // Letters and digits in any script pass; any other character must appear in SYMBOLS.
            if (!(Character.isLetterOrDigit(c) || 
                  SYMBOLS.indexOf(new Character(c).toString()) >= 0))
            {
                // report error
                CfgMessage cfgMsg = new CfgMessage(
                    "ILLEGAL_INSTANCE_NAME",
                    SYMBOLS_STR);
                CfgMessage.getMessageHandler().showErrorMessage(cfgMsg.toString());
                instanceNameTextField.requestFocus();
                return false;
            }
        }
        
        return true;
    }

}//class
