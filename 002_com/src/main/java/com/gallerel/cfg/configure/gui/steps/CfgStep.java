package com.gallerel.cfg.configure.gui.steps;

import com.gallerel.cfg.configure.gui.wizards.CfgWizard;
import com.gallerel.common.gui.dialogs.ITStep;

/**
 * Base class for configurator wizard screens.
 *
 */
public abstract class CfgStep extends ITStep
{
    /**
     * Kept as the concrete CfgWizard so getWizard() can return it without casting the base step's
     * wizard.
     */
    private CfgWizard wizard;

    /**
     * Initializes a newly created <code>CfgStep</code> object
     * wizard and resource base name.
     *
     * @param wizard Wizard that this step is to be part of
     * @param resourceBase Base for resource names used by this step
     */
    public CfgStep(CfgWizard wizard, String resourceBase)
    {
        super(wizard, resourceBase);
        // Must follow the super call; the superclass may use the wizard during construction before
        // this field is set.
        this.wizard = wizard;
    }

    /**
     * Returns the wizard to which this step belongs.
     */
    public CfgWizard getWizard()
    {
        return wizard;
    }
}
