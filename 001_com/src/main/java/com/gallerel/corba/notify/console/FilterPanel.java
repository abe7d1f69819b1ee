/*
 * Wizard step for choosing what kind of filter to create, laid out in one of two ways depending on
 * the constructor used. The no-argument constructor offers a new forwarding filter or a new
 * mapping filter. The tree constructor offers a new forwarding filter or an existing global one,
 * picked from a combo box that setDefaults fills. The shared UpdateAction listener keeps the combo
 * box enabled only while the existing-filter button is chosen, and callers read the choice back
 * through the selection queries.
 */
package com.gallerel.corba.notify.console;

import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.ButtonGroup;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JRadioButton;

/**
 * A wizard panel that allows the user to select a filter type
 * (new forwarding filter, mapping filter, or attach an existing
 * global forwarding filter).
 */
public final class FilterPanel extends DefaultWizardPanel {

    /**
     * The combo box and the existing-filter button are created only by the tree constructor, and
     * the mapping button only by the no-argument one, so each query suits just one layout.
     */
    private JComboBox           globalFilterBox_;
    private JRadioButton        newFilterBtn_;
    private JRadioButton        newMappingFilterBtn_;
    private JRadioButton        existingFilterBtn_;

    /**
     * Null when the no-argument constructor built the panel; getHelp and setDefaults use this to
     * tell the two layouts apart.
     */
    private ObjectTree          tree_;

    public FilterPanel() {
        super("What type of filter would you like to create?");

        newFilterBtn_ = new JRadioButton("Forwarding Filter");
        newMappingFilterBtn_ = new JRadioButton("Mapping Filter");

        ButtonGroup buttonGrp = new ButtonGroup();

        buttonGrp.add(newFilterBtn_);
        buttonGrp.add(newMappingFilterBtn_);

        super.addHSpace(this);
        super.addHeader(this, "Select Filter Type:");
        addDescription(this, description_);
        super.addHeader(this, "Please choose:");
        super.addParameter(this, newFilterBtn_);
        super.addParameter(this, newMappingFilterBtn_);
        super.addHSpace(this);
    }

    public FilterPanel(ObjectTree tree) {
        super("You may create a new filter, or attach an existing one.");
        tree_ = tree;

        globalFilterBox_ = new JComboBox();
        // Starts disabled because neither button is selected yet; UpdateAction enables it once the
        // existing-filter button is clicked.
        globalFilterBox_.setEnabled(false);
        newFilterBtn_ = new JRadioButton("New Forwarding Filter");
        newFilterBtn_.addActionListener(new UpdateAction(this));
        existingFilterBtn_ = new JRadioButton("Existing Global Forwarding Filter");
        existingFilterBtn_.addActionListener(new UpdateAction(this));

        ButtonGroup buttonGrp = new ButtonGroup();

        buttonGrp.add(newFilterBtn_);
        buttonGrp.add(existingFilterBtn_);

        super.addHSpace(this);
        super.addHeader(this, "Select Filter Type:");
        addDescription(this, description_);
        super.addHeader(this, "Please choose:");
        super.addParameter(this, newFilterBtn_);
        super.addParameter(this, existingFilterBtn_);
        super.addParameter(this, globalFilterBox_);
        super.addHSpace(this);
    }

    public String getHelp() {
        if (tree_ == null) {
            return "global_filter_html";
        } else {
            return "filter_html";
        }
    }

    /**
     * Casts the combo's current item; a DefaultComboBoxModel built from a non-empty vector selects
     * its first element, so this is null only when there are no global filters.
     */
    public GlobalFilterObject getSelectedGlobalFilter() {
        return (GlobalFilterObject) globalFilterBox_.getSelectedItem();
    }

    public boolean isExistingFilterSelected() {
        return existingFilterBtn_.isSelected();
    }

    public boolean isNewFilterSelected() {
        return newFilterBtn_.isSelected();
    }

    public boolean isNewMappingFilterSelected() {
        return newMappingFilterBtn_.isSelected();
    }

    public void setDefaults() {
        // setSelected fires no action event, so UpdateAction does not run here and the combo box
        // keeps whatever enabled state it already had.
        newFilterBtn_.setSelected(true);

        if (tree_ == null) {
            return;
        }

		Vector globalFilters = tree_.getAllGlobalFilters();

        DefaultComboBoxModel model = new DefaultComboBoxModel(globalFilters);

        // With an empty vector of global filters the existing-filter option is disabled, leaving
        // only a new filter to choose.
        if (model.getSize() == 0) {
            existingFilterBtn_.setEnabled(false);
        } else {
            existingFilterBtn_.setEnabled(true);
        }

        globalFilterBox_.setModel(model);
    }

    static class UpdateAction extends AbstractAction {
        private final FilterPanel panel;

        UpdateAction(FilterPanel panel) {
            this.panel = panel;
        }

        public void actionPerformed(ActionEvent e) {
            Object source = e.getSource();

            if (source == panel.existingFilterBtn_) {
                panel.globalFilterBox_.setEnabled(true);
            } else {
                panel.globalFilterBox_.setEnabled(false);
            }
        }
    }
}
