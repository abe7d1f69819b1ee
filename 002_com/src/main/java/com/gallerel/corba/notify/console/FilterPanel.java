/*
 * Offers the filter type choice on a wizard card, in one of two forms chosen by the constructor.
 * Without a tree it asks for a new forwarding filter or a new mapping filter. With a tree it asks
 * for a new forwarding filter or an existing global forwarding filter, picked from a drop-down
 * that UpdateAction enables only while that option is chosen. The wizard reads the choice through
 * the is...Selected methods after setDefaults has reset it.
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
 * Filter panel class on the filter wizard.
 */
public final class FilterPanel 
    extends DefaultWizardPanel{

    private JComboBox globalFilterBox_;
    private JRadioButton newFilterBtn_;
    private JRadioButton newMappingFilterBtn_;
    private JRadioButton existingFilterBtn_;
    private ObjectTree tree_;

    /** 
     * Constructor.
     */
    public FilterPanel(){
	// This constructor leaves tree_, globalFilterBox_ and existingFilterBtn_ null, so only
	// isNewFilterSelected and isNewMappingFilterSelected may be called on such a panel.
	super("What type of filter would you like to create?");

	newFilterBtn_ = new JRadioButton("Forwarding Filter");
        
	newMappingFilterBtn_ = new JRadioButton("Mapping Filter");

	// The button group lets only one option be selected at a time.
	ButtonGroup buttonGrp = new ButtonGroup();
	buttonGrp.add(newFilterBtn_);
	buttonGrp.add(newMappingFilterBtn_);

	addHSpace(this);
	super.addHeader(this, "Select Filter Type:");
	DefaultWizardPanel.addDescription(this, description_);
	super.addHeader(this, "Please choose:");
	super.addParameter(this, newFilterBtn_);
	super.addParameter(this, newMappingFilterBtn_);
	addHSpace(this);
    }

    /** 
     * Constructor.
     */
    public FilterPanel(ObjectTree tree){
	super("You may create a new filter, or attach an existing one.");

	// This constructor leaves newMappingFilterBtn_ null, so isNewMappingFilterSelected may not be
	// called on a panel built here.
	tree_ = tree;

	globalFilterBox_ = new JComboBox();
	// Starts disabled because the new-filter option is the default selection.
	globalFilterBox_.setEnabled(false);

	newFilterBtn_ = new JRadioButton("New Forwarding Filter");
	newFilterBtn_.addActionListener(new UpdateAction(this));

	existingFilterBtn_ = new JRadioButton("Existing Global Forwarding Filter");
	existingFilterBtn_.addActionListener(new UpdateAction(this));

	ButtonGroup buttonGrp = new ButtonGroup();
	buttonGrp.add(newFilterBtn_);
	buttonGrp.add(existingFilterBtn_);
	
	addHSpace(this);
	super.addHeader(this, "Select Filter Type:");
	DefaultWizardPanel.addDescription(this, description_);
	super.addHeader(this, "Please choose:");
	super.addParameter(this, newFilterBtn_);
	super.addParameter(this, existingFilterBtn_);
	super.addParameter(this, globalFilterBox_);
	addHSpace(this);
    }

    /**
     * Returns new filter selected.
     */
    public boolean isNewFilterSelected(){
	return newFilterBtn_.isSelected();
    }

    /**
     * Returns new mapping filter selected.
     */
    public boolean isNewMappingFilterSelected(){
        return newMappingFilterBtn_.isSelected();
    }

    /**
     * Returns existing filter selected.
     */
    public boolean isExistingFilterSelected(){
	return existingFilterBtn_.isSelected();
    }

    /**
     * Returns the selected global filter.
     */
    public GlobalFilterObject getSelectedGlobalFilter(){
	// Returns null when the drop-down holds no global filters.
	return (GlobalFilterObject)globalFilterBox_.getSelectedItem();
    }
    
    /**
     * Sets the panel to the original state.
     */
    public void setDefaults(){
	
	newFilterBtn_.setSelected(true);

	// A panel built without a tree has no drop-down or existing-filter option to reset.
	if (tree_ == null){
	    return;
	}

	Vector filters = tree_.getAllGlobalFilters();
	DefaultComboBoxModel model = new DefaultComboBoxModel(filters);

	// With no global filters in the tree, the existing-filter option is disabled so it cannot be
	// chosen with an empty drop-down.
	if (model.getSize() == 0){
	    existingFilterBtn_.setEnabled(false);
	} else{
	    existingFilterBtn_.setEnabled(true);
	}

	globalFilterBox_.setModel(model);
    }
    
    /**
     * Returns wizard help string.
     */
    public String getHelp(){
	// Returns a help key for JavaHelpSingleton.enableHelp, chosen by which constructor built the
	// panel.
	if (tree_ == null){
	    //return help for wizard that adds a new global filter
	    return "global_filter_html";
	} else{
	    //return help for wizard that attaches a filter
	    return "filter_html";
	}
    }

    //an action class that updates panel when an event occurs
    static class UpdateAction
	extends AbstractAction{

	private final FilterPanel filterPanel;

	UpdateAction(FilterPanel filterPanel){
	    this.filterPanel = filterPanel;
	}
	
	public void actionPerformed(ActionEvent e){
	    Object src = e.getSource();

	    // The only other source with this listener is the new-filter button, which disables the
	    // drop-down again.
	    if (src == filterPanel.existingFilterBtn_){
		filterPanel.globalFilterBox_.setEnabled(true);
	    } else{
		//new filter selected
		filterPanel.globalFilterBox_.setEnabled(false);
	    }
	}
    }
}
