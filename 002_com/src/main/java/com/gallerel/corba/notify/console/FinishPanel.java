package com.gallerel.corba.notify.console;

/** Standard final panel*/
public final class FinishPanel extends DefaultWizardPanel 
{
    /** Constructor*/
    public FinishPanel()
    {
        // The text passed to super becomes description_, which is added below the header.
        super("Click `Finish' to complete.");
        super.addHSpace(this);
        super.addHeader(this,"You're Done!");
        super.addHSpace(this);
        addDescription(this,description_);
    }

    /** Set the defaults*/
    public void setDefaults()
    {
    }


    /** Return the HTML Help Page*/
    public String getHelp()
    {
        return Help.MAIN;
    }
}
