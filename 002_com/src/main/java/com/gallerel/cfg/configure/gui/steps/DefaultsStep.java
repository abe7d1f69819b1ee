package com.gallerel.cfg.configure.gui.steps;

import com.gallerel.cfg.configure.gui.wizards.CfgWizard;

import org.apache.log4j.Logger;

/**
 * Screen for entry of default values.
 *
 */
public class DefaultsStep extends CfgStep
{
    // Logger
    private static Logger logger =
        Logger.getLogger(DefaultsStep.class.getName());

    /**
     * Initializes a new <code>DefaultsStep</code> object.
     *
     * @param wizard Wizard that this screen is to be part of
     */
    public DefaultsStep(CfgWizard wizard)
    {
        super(wizard, "defaults");
    }

    // ------------- Implementation of CfgStep abstract methods

    /**
     * Update screen components from wizard document.
     */
    public void update()
    {
    }

    /**
     * Update wizard document entry screen components.
     */
    public void updateDocument()
    {
    }

    /**
     * Perform actions necessary on initial display of screen.
     */
    public void onLoad()
    {
        // Default button settings appropriate for most screens
        update();
        // Finish is disabled; the getNextButton() result is not used and leaves Next unchanged.
        getWizard().getFinishButton().setEnabled(false);
        getWizard().getNextButton();
    }
}
