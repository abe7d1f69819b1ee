/*
 * Shows the attributes of the selected filter in a single-selection table. When built with
 * subscription display on, it splits the area vertically and adds a table of the objects
 * subscribed to that filter. refresh reloads both tables from the given filter and takes the
 * subscriber list from the filter factory node, looked up by the filter's global ID.
 */
package com.gallerel.corba.notify.console;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;

/**
 * Filter information panel is a panel that is displayed at the right
 * if a filter tree node has been selected.
 */
public final class FilterInfoPanel
    extends JPanel{

    JSplitPane split_;

    private JPanel subscriberPnl_;
    private SubscriberTableModel subscriberTblMdl_;
    private SubscriberTable subscriberTbl_;
    private JPanel attributesPnl_;
    private FilterAttributesTableModel attributesTblMdl_;
    private JTable attributesTbl_;
    private JFrame parent_;
    private FilterFactoryObject fFactoryObj_;
    /**
     * Fixed at construction. When false, the subscriber table and split pane are never built, so
     * refresh must not touch them.
     */
    private boolean withSubscription_;

    /**
     * Constructor.
     */
    public FilterInfoPanel(JFrame parent, FilterFactoryObject fFactoryObj, boolean withSubscription){

	parent_ = parent;
	fFactoryObj_ = fFactoryObj;
	withSubscription_ = withSubscription;

	//create attributes panel
	attributesTblMdl_ = new FilterAttributesTableModel();
	attributesTbl_ = new JTable(attributesTblMdl_);
	attributesTbl_.setAutoCreateColumnsFromModel(true);
	attributesTbl_.setRowSelectionAllowed(true);
	attributesTbl_.setColumnSelectionAllowed(false);
	attributesTbl_.setCellSelectionEnabled(false);
	attributesTbl_.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

	JScrollPane attributesSP = new JScrollPane(attributesTbl_);
	attributesSP.setPreferredSize(new Dimension(250, 225));

	JLabel attributesLbl = new JLabel("Attributes:");
	attributesLbl.setOpaque(true);

	attributesPnl_ = new JPanel(new BorderLayout());
	attributesPnl_.add(attributesLbl, BorderLayout.NORTH);
	attributesPnl_.add(attributesSP, BorderLayout.CENTER);
	attributesPnl_.setBackground(Color.white);
	
	// Only with subscriptions does the attributes panel get its own etched border, because it then
	// sits inside the split above the bordered subscriber panel.
	if (withSubscription == true){
	    attributesPnl_.setBorder(BorderFactory.createEtchedBorder());

	    //create subscriber panel
	    subscriberTblMdl_ = new SubscriberTableModel();
	    subscriberTbl_ = new SubscriberTable(subscriberTblMdl_);
	    
	    JScrollPane subscriberSP = new JScrollPane(subscriberTbl_);
	    subscriberSP.setPreferredSize(new Dimension(175, 100));
	    
	    JLabel subscriberLbl = new JLabel("Subscribers:");
	    subscriberLbl.setOpaque(true);
	    
	    subscriberPnl_ = new JPanel(new BorderLayout());
	    subscriberPnl_.setBorder(BorderFactory.createEtchedBorder());
	    subscriberPnl_.setBackground(Color.white);
	    subscriberPnl_.add(subscriberLbl, BorderLayout.NORTH);
	    subscriberPnl_.add(subscriberSP, BorderLayout.CENTER);

	    split_ = new JSplitPane(JSplitPane.VERTICAL_SPLIT);
	    split_.setBorder(null);
	    split_.setLeftComponent(attributesPnl_);
	    split_.setRightComponent(subscriberPnl_);
	    // Puts the divider 100 pixels from the top, which gives the attributes panel that much
	    // height at first.
	    split_.setDividerLocation(100);
	}
	
	setLayout(new BorderLayout());
        setBackground(Color.white);
	setBorder(BorderFactory.createEtchedBorder());
	setPreferredSize(new Dimension(700, 100));

	if (withSubscription == true){
	    add(split_, BorderLayout.CENTER);
	} else{
	    add(attributesPnl_);
	}
    }

    /**
     * Get a filter ID
     */
    private int getFitlerID(AbstractFilterObject filterObj){
	// Forwarding and mapping filters attached to a proxy or admin report the global filter they
	// refer to, and that ID is negative when the global filter is unknown, missing or unreachable.
	// Any other filter object, such as a global filter, reports its own ID.
	int id;
	
	if (filterObj instanceof com.gallerel.corba.notify.console.FilterObject){
	    id = ((com.gallerel.corba.notify.console.FilterObject)filterObj).getMyGlobalID();
	}
	else if (filterObj instanceof com.gallerel.corba.notify.console.MappingFilterObject){
	    id = ((com.gallerel.corba.notify.console.MappingFilterObject)filterObj).getMyGlobalID();
	}
	else{
	    id = filterObj.getMyID();
	}

	return id;
    }
    
    /**
     * Refresh display with information about the specified filter.
     */
    public void refresh(AbstractFilterObject filterObj){

	// Clearing before setting the new filter leaves no rows from the previous selection.
	attributesTblMdl_.clear();
	attributesTblMdl_.setFilter(filterObj);

	if (withSubscription_ == true){
	    int id = getFitlerID(filterObj);
	    
	    // A forwarding filter whose global ID is -3 because its global filter could not be reached
	    // shows an empty subscriber table. An ID of 7 lists whatever the factory holds under key
	    // "F7", or nothing if it has no such entry.
	    if (id >= 0){
		//a global filter
		AbstractObject subscribers[] = fFactoryObj_.getSubscriptionList(filterObj);
		subscriberTbl_.refresh(subscribers);
	    } else{
		//not a global filter or does not exist -- no subscribers
		subscriberTbl_.clear();
	    }
	}
    }

}
