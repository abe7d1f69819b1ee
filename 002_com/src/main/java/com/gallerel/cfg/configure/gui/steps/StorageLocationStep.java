/*
 * Wizard step where the user chooses where a domain's storage lives, through a simple or a
 * detailed location control shown as two tabs, plus an optional directory of databases to import.
 * The constructor builds the controls, fills them from the wizard document, and wires listeners.
 * It also registers the simple tab's fields with a shared multi-document listener that is given
 * the wizard's Next button. Only the selected tab writes back to the document, in updateDocument
 * and onPrev. validateInputs writes the document first, asks the user to confirm replacing storage
 * that already exists for the domain, and checks that the import directory exists.
 */
package com.gallerel.cfg.configure.gui.steps;

import com.gallerel.cfg.configure.common.CfgMessage;
import com.gallerel.cfg.configure.common.DomainLocations;
import com.gallerel.cfg.configure.common.MessageHandler;
import com.gallerel.cfg.configure.gui.components.StorageLocationControl;
import com.gallerel.cfg.configure.gui.wizards.CfgWizard;
import com.gallerel.common.gui.components.ITLabelledFileTextField;
import com.gallerel.common.gui.components.ITLabelledTextField;
import com.gallerel.common.gui.components.ITPanel;
import com.gallerel.common.gui.utils.ITMultiDocumentListener;
import com.gallerel.common.gui.utils.ITResourceManager;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JTabbedPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import org.apache.log4j.Logger;

/**
 * Screen to capture the domain storage location details.
 */
public class StorageLocationStep extends CfgStep {
    private static Logger logger = Logger.getLogger(StorageLocationStep.class
        .getName());

    /**
     * Simple location control, shown as the first tab; its etc and var fields are watched by
     * inputListener while it is selected.
     */
    private StorageLocationControl standard;

    /**
     * Detailed location control, shown as the second tab; its cfgdomain, cfgbin, datadb and
     * datalog fields are watched only while it is selected.
     */
    private StorageLocationControl advanced;

    /**
     * When ticked, the import directory is written to the document and validated; when clear, the
     * document gets null.
     */
    JCheckBox importDBs;

    ITLabelledFileTextField importDBsLocation;

    /**
     * Holds standard at index 0 and advanced at index 1; the selected one decides which control
     * writes to the document.
     */
    private JTabbedPane tabbedPane;

    /** A listener used to coordinate updates of the input fields. */
    private ITMultiDocumentListener inputListener;

    /**
     * Construct the step.
     * 
     * @param wizard The owning wizard.
     */
    public StorageLocationStep(CfgWizard wizard) {
        super(wizard, "storage");

        // Order matters: createControls builds the fields, initControls fills them, and
        // addListeners creates inputListener, which enableStandard needs; calling enableStandard
        // before addListeners would use a null listener.
        createControls();
        initControls();
        normaliseButtons();
        addListeners();

        // The standard tab is the one selected at construction, so its fields are registered to
        // match.
        enableStandard();
    }

    /**
     * Update the screen controls using the underlying document.
     */
    @Override
    public void update() {
        standard.update();
        advanced.update();
    }

    /**
     * Update the underlying document using the screen controls.
     */
    @Override
    public void updateDocument() {
        // Only the selected tab's control writes its locations; edits left in the other tab are
        // not copied.
        StorageLocationControl control = (StorageLocationControl)tabbedPane
            .getSelectedComponent();

        control.updateDocument();

        // A ticked but blank field stores an empty string after trim, not null.
        getWizard().getDocument().getLocations()
            .setImportDataDbsDir(importDBs.isSelected()
                ? importDBsLocation.getText().trim() : null);
    }

    /**
     * Validate the user inputs and copy into the underlying domain.
     * 
     * @return True if the inputs are valid.
     */
    @Override
    public boolean validateInputs() {
        // Update document so that checks are applied.
        updateDocument();

        DomainLocations locations = getWizard().getDocument().getLocations();

        // Check if locations have changed
        if (locations.hasChanged()) {
            String domainName = getWizard().getDocument().getDescriptor()
                .getDomainName();

            // A non-null result is the path of existing storage for this domain name; null means
            // nothing is in the way and no question is asked.
            String existingPath = locations.domainExists(domainName);

            if (null != existingPath) {
                MessageHandler messageHandler = CfgMessage
                    .getMessageHandler();

                File dir = new File(existingPath);

                // The inner message says whether the path is a directory or a plain file and is
                // embedded as text in the confirmation.
                CfgMessage locationMessage = new CfgMessage(dir
                    .isDirectory() ? "DIRECTORY_EXISTS" : "FILE_EXISTS",
                    existingPath);

                CfgMessage message =
                    new CfgMessage("CONFIRM_DOMAIN_DELETE_STORAGE",
                        locationMessage.toString(), domainName);

                // Refusing keeps the user on this step with the changed flag still set, so the
                // same question comes up on the next attempt.
                if (!messageHandler.getConfirmation(message.toString())) {
                    // User refused delete of storage.
                    return false;
                }

                // User confirmed delete of storage - clear flag since
                // we
                // have confirmed with the user.
                locations.clearChanged();
            }
        }

        // Validate Initial Data Databases directory
        if (importDBs.isSelected()) {
            File dbsDir = new File(importDBsLocation.getText().trim());

            // Existence alone is tested; on failure focus returns to the field so the user can
            // correct it.
            if (!dbsDir.exists()) {
                CfgMessage.getMessageHandler()
                    .showErrorMessage(
                        new CfgMessage("DIRECTORY_DOES_NOT_EXIST",
                            dbsDir.getPath()).toString());
                importDBsLocation.requestFocus();
                return false;
            }
        }

        return true;
    }

    @Override
    public void onLoad() {
        // Only the advanced control is refreshed from the document when the step is shown;
        // standard keeps its current values.
        advanced.update();
    }

    @Override
    public void onPrev() {
        // Going back saves the selected tab's locations without running validateInputs or writing
        // the import directory.
        StorageLocationControl control = (StorageLocationControl)tabbedPane
            .getSelectedComponent();

        control.updateDocument();
    }

    /**
     * Create the displayed controls.
     */
    private void createControls() {
        // Builds one GridBagLayout column: three explanatory labels, the tabbed pane, the import
        // heading, a row holding the checkbox, the directory field and its browse button, and a
        // filler row.
        ITPanel screen = getScreen();

        // Set up the layout manager.
        screen.setLayout(new GridBagLayout());

        // Set up the constraints for the top half of the screen (fixed rows
        // and variable columns).
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gbc.gridheight = 1;
        gbc.weightx = 1.0;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.insets = new Insets(0, 0, 0, 0);

        // Create Standard and Advanced tab controls.
        screen.add(createMultiLineLabel("standard"), gbc);
        // The first label sits flush; later rows get a 5 pixel top gap, and the tabbed pane 11.
        gbc.insets.top = 5;
        gbc.gridy++;
        screen.add(createMultiLineLabel("advanced"), gbc);
        gbc.gridy++;
        screen.add(createLabel("hint"), gbc);
        gbc.gridy++;

        gbc.insets.top = 11;

        standard = new StorageLocationControl(getWizard().getDocument(),
            16);

        advanced = new StorageLocationControl(getWizard().getDocument(),
            StorageLocationControl.ADVANCED | 0x10);

        tabbedPane = new JTabbedPane();

        String label = ITResourceManager.getResourceManager().get(
            "storage.radio.standard.label");

        // Tab positions are fixed, standard at 0 and advanced at 1; the change listener tells them
        // apart by comparing against standard.
        tabbedPane.insertTab(label, null, standard, null, 0);

        label = ITResourceManager.getResourceManager().get(
            "storage.radio.advanced.label");

        tabbedPane.insertTab(label, null, advanced, null, 1);

        screen.add(tabbedPane, gbc);

        // import section.
        gbc.gridy++;
        screen.add(createMultiLineLabel("import"), gbc);

        gbc.gridy++;
        gbc.weightx = 1.0;
        gbc.insets.top = 5;
        // From this row on there are three columns: checkbox at x 0, the field at x 1 taking spare
        // width, and the browse button at x 2.
        gbc.gridwidth = 1;
        gbc.fill = GridBagConstraints.NONE;

        importDBs = createCheckBox("dbs");
        add(importDBs, gbc);

        importDBsLocation = createLabelledFileTextField("dbs");
        importDBsLocation.setFileType(JFileChooser.DIRECTORIES_ONLY);

        gbc.gridx = 1;
        gbc.insets.left = 5;
        gbc.weightx = 1.0;
        gbc.fill = GridBagConstraints.HORIZONTAL;

        screen.add(importDBsLocation, gbc);

        gbc.gridx = 2;
        gbc.gridwidth = 1;
        gbc.weightx = 0.0;
        gbc.insets.left = 0;
        gbc.fill = GridBagConstraints.NONE;

        // The labelled field's browse button goes in its own cell so it keeps its natural size.
        screen.add(importDBsLocation.button, gbc);

        // filler
        gbc.gridy++;
        // The empty label takes all spare vertical space so the rows above stay at the top.
        gbc.weighty = 1.0;
        gbc.fill = GridBagConstraints.BOTH;
        screen.add(new JLabel(), gbc);
    }

    private void initControls() {
        standard.update();
        advanced.update();

        String dbDir =
            getWizard().getDocument().getLocations().getImportDataDbsDir();

        // A stored import directory ticks the box; null leaves it clear and the field gets null
        // text.
        importDBs.setSelected(dbDir != null);
        importDBsLocation.setText(dbDir);
    }

    private void addListeners() {
        JButton next = getWizard().getNextButton();

        // inputListener exists only from this point, so enableStandard and enableImport must not
        // run before this method.
        inputListener = new ITMultiDocumentListener(next);

        tabbedPane.addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent e) {
                // Switching tabs swaps which fields are watched, then updateTargets re-evaluates
                // them against the Next button.
                if (tabbedPane.getSelectedComponent() == standard) {
                    enableStandard();
                }
                else {
                    enableAdvanced();
                }

                inputListener.updateTargets();
            }
        });

        importDBs.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                boolean selected = importDBs.isSelected();

                // The field is enabled and watched only while the box is ticked.
                importDBsLocation.setEnabled(selected);
                enableImport(selected);
                inputListener.updateTargets();
            }
        });
    }

    /**
     * Removes the four advanced fields before adding the two standard ones, so only the visible
     * tab's fields are watched; a child of another type than ITLabelledTextField would throw
     * ClassCastException at the cast.
     */
    private void enableStandard() {
        ITLabelledTextField child = (ITLabelledTextField)advanced.namedChild(
            "cfgdomain", true);
        inputListener.remove(child);

        child = (ITLabelledTextField)advanced.namedChild("cfgbin", true);
        inputListener.remove(child);

        child = (ITLabelledTextField)advanced.namedChild("datadb", true);
        inputListener.remove(child);

        child = (ITLabelledTextField)advanced.namedChild("datalog", true);
        inputListener.remove(child);

        child = (ITLabelledTextField)standard.namedChild("etc", true);
        inputListener.add(child);

        child = (ITLabelledTextField)standard.namedChild("var", true);
        inputListener.add(child);
    }

    /**
     * Mirror of enableStandard: drops etc and var, then adds the four advanced fields.
     */
    private void enableAdvanced() {
        ITLabelledTextField child = (ITLabelledTextField)standard.namedChild(
            "etc", true);
        inputListener.remove(child);

        child = (ITLabelledTextField)standard.namedChild("var", true);
        inputListener.remove(child);

        child = (ITLabelledTextField)advanced.namedChild("cfgdomain", true);
        inputListener.add(child);

        child = (ITLabelledTextField)advanced.namedChild("cfgbin", true);
        inputListener.add(child);

        child = (ITLabelledTextField)advanced.namedChild("datadb", true);
        inputListener.add(child);

        child = (ITLabelledTextField)advanced.namedChild("datalog", true);
        inputListener.add(child);
    }

    /**
     * Add or remove the import location field from the input listener.
     * 
     * @param enable True to add the field, false to remove it.
     */
    private void enableImport(boolean enable) {
        if (enable) {
            inputListener.add(importDBsLocation);
        }
        else {
            inputListener.remove(importDBsLocation);
        }
    }

}
