package com.gallerel.corba.notify.console;

public interface Wizardable {
    //  Check whether the current state of the panel has valid data
    public boolean isInputValid();

    //  Return the string name of the file that provides help for this
    //  panel
    public String getHelp();

    //  Set default values
    public void setDefaults();
}
