package com.gallerel.common.gui.dialogs;

import com.gallerel.common.gui.Step;
import com.gallerel.common.gui.components.ITPanel;
import com.gallerel.common.gui.utils.ITResourceManager;

/**
 * An ITStep is one of the pages in an ITWizard
 *
 * You may assume that all getXYZ methods are called on a prepared instance
 */
public abstract class ITStep extends ITPanel implements Step
{
    public ITStep(final ITWizard wizard, final String name)
    {
        // The container name, and so getName(), becomes "step." plus the given name.
        super("step." + name);
        
        ITResourceManager resourceManager = ITResourceManager.getResourceManager();
        
        // Both titles are read once at construction; later resource changes are not picked up.
        this.title = resourceManager.get("step." + name + ".title");
        this.stepTitle = resourceManager.get("step." + name + ".step_title");
        this.enabled = true;
    }

    /**
     * Returns the name associated with this Step
     */
    public String getName()
    {
        // Returns the "step."-prefixed container name, not the bare name passed to the
        // constructor.
        return containerName();
    }

    /**
     * Returns the title associated with this Step
     */
    public String getTitle()
    {
        return title;
    }
    
    /**
     * Returns the step title associated with this Step
     */
    public String getStepTitle()
    {
        return stepTitle;
    }
    
    /**
     * Returns the screen to be displayed in this Step
     */
    public ITPanel getScreen()
    {
        // The step is its own screen, so the wizard displays this panel directly.
        return this;
    }

    /**
     * Updates the graphical components according to the state of the document
     */
    public abstract void update();
    
    /**
     * Called when the previous button is pressed
     */
    public void onPrev() { }

    /**
     * Called when the next button is pressed
     */
    public boolean onNext()
    {
        // A step that fails validation keeps the wizard on the current page and leaves the
        // document untouched.
        if (!validateInputs()) return false;
        
        // Runs only after validation has passed, so subclasses may assume valid input here.
        updateDocument();
        
        return true;
    }

    /**
     * Called when the Finish button is pressed
     */
    public boolean onFinish()
    {
        // Finish validates and then calls updateDocument(), so this step's fields are
        // saved by it.
        if (!validateInputs()) return false;
        
        updateDocument();
        
        return true;
    }
    
    /**
     * Called when the Cancel button is pressed
     */
    public void onCancel() { }
    
    /**
     * Tells the wizard whether this is the last step or not
     */
    public boolean isLastStep()
    {
        // Subclasses return true on the final page.
        return false;
    }

    /**
     * Called when the step is actually loaded
     * Default implementation is empty
     */
    public void onLoad() {}

    /**
     * Default method to validate inputs
     * Default implementation is to return true
     *
     * @return true If all content of all fields is valid
     */
    public boolean validateInputs()
    {
        return true;
    }

    /**
     * Sets the document after validating the content of the fields in the step
     * This method is to be provided by the appropriate subclass
     */
    public abstract void updateDocument();
    
 
    /**
     * Tells if this step should be shown or it should be skipped
     */
    public boolean isEnabled()
    {
        return enabled;
    }
    
    /**
     * Sets if this step will be shown or it will be skipped by the wizard
     */
    public void setEnabled(final boolean newValue)
    {
        // A disabled step is skipped by the wizard rather than shown.
        this.enabled = newValue;
    }
    /**
     * Title for the wizard page
     */
    private String title;

    /**
     * Step title (Tab) for the wizard page
     */
    private String stepTitle;
    
    /**
     * The enabled field decides if a step should be shown or it should be
     * skipped
     */
    private boolean enabled;
    
    /**
     * The name of the step
     */
    private String name;
}
