package com.gallerel.corba.notify.console;

/**
 * Implemented by each wizard page so the wizard can reset it, check it, and show help for it.
 */
public interface Wizardable {

    /**
     * Set defaults.
     */
    public void setDefaults();

    /**
     * Are the latest results fine, and can I close the wizard? 
     */
    public boolean isInputValid();

    /**
     * Provide the wizard with context specific help text.
     */
    public String getHelp();
    
}
