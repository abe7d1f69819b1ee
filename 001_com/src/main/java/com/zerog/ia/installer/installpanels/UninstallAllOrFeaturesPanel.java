/*
 * Shows an uninstall choice between removing everything and removing chosen features, and records
 * that choice on its UninstallAllOrFeaturesAction. preparePanel builds two check boxes from image
 * resources named by the action, adds both to one option group, selects the all option, wraps each
 * box in a DescribedOption with a title and description, and lays them under an instruction label.
 * setupUI builds the panel on first use if preparePanel has not already run. A shared item
 * listener copies the all box's selected state to the action whenever either box changes.
 */
package com.zerog.ia.installer.installpanels;

import com.zerog.ia.api.priv.ZGInstallPanelProxy;
import com.zerog.ia.api.pub.CustomCodePanelProxy;
import com.zerog.ia.installer.InstallPiece;
import com.zerog.ia.installer.Installer;
import com.zerog.ia.installer.actions.InstallPanelAction;
import com.zerog.ia.installer.actions.UninstallAllOrFeaturesAction;

import java.awt.Component;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import unnamed.BasicPanel;
import unnamed.ComponentFactory;
import unnamed.DescribedOption;
import unnamed.OptionCheckBox;
import unnamed.OptionGroup;
import unnamed.ResourceLoader;
import unnamed.ResourcePaths;
import unnamed.ResourceStrings;
import unnamed.TextLabel;
import unnamed.VariableSubstitutor;

/**
 * Display this prompt when the user is uninstalling an install set that has features.
 * 
 */
public class UninstallAllOrFeaturesPanel extends ZGInstallPanelProxy {

    private TextLabel instructionLabel;

    private BasicPanel optionsPanel;
    
    private OptionCheckBox uninstallAllBox;

    private OptionCheckBox uninstallFeaturesBox;

    private DescribedOption allOption;

    private DescribedOption featuresOption;

    /**
     * Declared before the description fields because their initializers call it, and instance
     * field initializers run in textual order.
     */
    public VariableSubstitutor variables = VariableSubstitutor.getInstance();

    private String uninstallAllTitle = ResourceStrings
            .get("UninstallAllOrFeaturesPanel.uninstallAllTitle");

    /**
     * Variables in the description strings are substituted once, when the panel object is created;
     * the titles and instructions are used exactly as the resource strings return them.
     */
    private String uninstallAllDescription = variables
            .substitute(ResourceStrings
                    .get("UninstallAllOrFeaturesPanel.uninstallAllDescription"));

    private String uninstallFeaturesTitle = ResourceStrings
            .get("UninstallAllOrFeaturesPanel.uninstallFeaturesTitle");

    private String uninstallFeaturesDescription = variables
            .substitute(ResourceStrings
                    .get("UninstallAllOrFeaturesPanel.uninstallFeaturesDescription"));

    private String instructions = ResourceStrings
            .get("UninstallAllOrFeaturesPanel.instructions");

    private String panelTitle = ResourceStrings.get("UninstallAllOrFeatuesPanel.panelTitle");

    public ItemListener selectionListener;
    
    private transient Installer installer;

    public UninstallAllOrFeaturesPanel(InstallPanelAction action) {
        super(action);
        // The action must also be an InstallPiece, or this cast throws ClassCastException before
        // any UI is built.
        installer = ((InstallPiece) action).getInstaller();
    }

    /**
     * Instantiates/builds all the visual bits
     */
    public void preparePanel() {
        // The flag is set before building, so a later setupUI call sees the panel as prepared and
        // does not build the options a second time.
        super.prepared = true;
        buildOptions();
    }

    public boolean setupUI(CustomCodePanelProxy customCodePanel) {
        if (!super.prepared) {
            System.err.println("Preparing Panel from inside setupUI: ChooseInstallSetActionPanel");
            preparePanel();
        }
        return true;
    }

    private boolean buildOptions() {
        // Both boxes share this listener, and it ignores the event itself: it reads the all box
        // directly, so the action gets true exactly when the all box is selected at the moment
        // either box changes.
        selectionListener = new ItemListener() {
            public void itemStateChanged(ItemEvent event) {
                ((UninstallAllOrFeaturesAction) getAction())
                        .setUninstallAll(getAllCheckBox(UninstallAllOrFeaturesPanel.this).isSelected());
            }
        };
        OptionGroup radioGroup = ComponentFactory.createCheckBoxGroup();

        // Falls back to getAction() so the casts below have an action to work with if the field
        // was left null.
        if (super.action == null) {
            super.action = getAction();
        }

        //
        // Build the two check boxes from the resources named by the action.
        try {
            // A non-matching action type throws here and lands in the catch block below, like any
            // failure to resolve or load the images.
            UninstallAllOrFeaturesAction uninstallAllOrFeaturesAction = ((UninstallAllOrFeaturesAction) super.action);
            // Each box's image path is built from a resource base and name supplied by the action,
            // then loaded at 32 by 32.
            String selectAllButtonLabelAndDescription = ResourcePaths
                    .resolve(uninstallAllOrFeaturesAction.getAllOptionResourceBase(),
                            uninstallAllOrFeaturesAction.getAllOptionResourceName());
            String featuresListLabelAndDescription = ResourcePaths
                    .resolve(uninstallAllOrFeaturesAction.getFeaturesOptionResourceBase(),
                            uninstallAllOrFeaturesAction.getFeaturesOptionResourceName());
            uninstallAllBox = ComponentFactory
                    .createCheckBox(ResourceLoader
                            .load(
                                    selectAllButtonLabelAndDescription, 32, 32));
            uninstallFeaturesBox = ComponentFactory
                    .createCheckBox(ResourceLoader
                            .load(
                                    featuresListLabelAndDescription, 32, 32));
        }
        catch (Exception e) {
            // A failure is only printed; building then goes on with whatever boxes were created.
            System.err.println(e);
            e.printStackTrace();
        }
        radioGroup.add(uninstallAllBox);
        radioGroup.add(uninstallFeaturesBox);
        // Selected before the listener is attached below, so this default does not fire it and
        // does not write to the action.
        uninstallAllBox.setSelected(true); // Default to uninstall all
        
        allOption = new DescribedOption(uninstallAllBox,
                uninstallAllTitle, uninstallAllDescription);
        featuresOption = new DescribedOption(
                uninstallFeaturesBox, uninstallFeaturesTitle,
                uninstallFeaturesDescription);

        uninstallAllBox.addItemListener(selectionListener);
        uninstallFeaturesBox.addItemListener(selectionListener);
        layoutPanel();
        return true;
    }

    /**
     * Lays out the instructions above the two options.
     */
    private void layoutPanel() {
        // One gap value drives the spacing: the instructions are inset 15 on the left, and the
        // options 15 on the left and 30 from the top.
        int gap = 15;
        optionsPanel = new BasicPanel();
        ((Container) optionsPanel).setLayout(new GridLayout(2,1));
        ((Container) optionsPanel).add("Center", allOption);
        ((Container) optionsPanel).add("Center", featuresOption);
        
        instructionLabel = ComponentFactory.createLabel(instructions);

		// Instructions go in the first grid row, anchored to the west side.
		super.contentPanel.addComponent((Component) instructionLabel,
                0, 0, 1, 1, 0,
		        new Insets(0, gap, 0 , 0),
		        GridBagConstraints.WEST,
		        1.0,
		        0.0);

		// The options panel takes the second grid row, centred beneath the instructions.
		super.contentPanel.addComponent(optionsPanel,
			    0, 1, 1, 1,	1,
		        new Insets(gap*2, gap, 0, 0),
		        GridBagConstraints.CENTER,
		        1.0,
		        1.0);

    }

    /**
     * Always true, so canAdvance never holds the user on this panel.
     */
    public boolean isValid() {
        return true;
    }

    public boolean canAdvance() {
        return isValid();
    }

    public String getTitleProxy() {
        return panelTitle;
    }
    
    /**
     * Static accessor through which the anonymous listener reaches the private all box.
     */
    public static OptionCheckBox getAllCheckBox(UninstallAllOrFeaturesPanel panel) {
        return panel.uninstallAllBox;
    }
}
