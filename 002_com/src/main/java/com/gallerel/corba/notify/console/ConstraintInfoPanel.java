/*
 * Swing panel that shows a selected constraint read-only: its event types in a table, its
 * expression text and, for mapping constraints, the result value to set. The layout is built once
 * in the constructor and then filled by one of two refresh overloads. The plain overload hides the
 * result row and the mapping overload shows it, so the same panel serves both kinds of constraint
 * node. Both overloads fetch the constraint through its tree object and pass on ObjectNotExist if
 * it is gone.
 */
package com.gallerel.corba.notify.console;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTextArea;

import org.omg.CosNotifyFilter.ConstraintExp;
import org.omg.CosNotifyFilter.MappingConstraintInfo;

public final class ConstraintInfoPanel extends JPanel
{
    
    // ------------------------------------------------------------------
    // Public methods
    // ------------------------------------------------------------------
    
    public
	ConstraintInfoPanel()
    {
	// Build the Event Types Section
	JScrollPane eventTypesSP = new JScrollPane(eventTypesTbl_);
	// eventTypesTbl_ already exists here because field initializers run before the constructor
	// body.
	eventTypesSP.setPreferredSize(new Dimension(250, 225));
	
	JLabel eventTypesLbl = new JLabel("Event Types:");
	eventTypesLbl.setOpaque(true);
	
	JPanel eventTypesPnl = new JPanel(new BorderLayout());
	eventTypesPnl.setBorder(BorderFactory.createEtchedBorder());
	eventTypesPnl.add(eventTypesLbl, BorderLayout.NORTH);
	eventTypesPnl.add(eventTypesSP, BorderLayout.CENTER);
	eventTypesPnl.setBackground(Color.white);
	
	// Build the Expression Section
	JLabel expressionLbl = new JLabel("Expression:");
	expressionFld_ = new JTextArea();
	expressionFld_.setRows(7);
	expressionFld_.setLineWrap(true);
	// Display only; wrapping at word boundaries keeps long expressions within the width of the
	// scroll pane.
	expressionFld_.setEditable(false);
	expressionFld_.setWrapStyleWord(true);
	
	JScrollPane expressionSP = new JScrollPane(expressionFld_);
	expressionSP.setPreferredSize(new Dimension(200, 150));
	
	JPanel expressionPnl = new JPanel(new BorderLayout());
	expressionPnl.setBorder(BorderFactory.createEtchedBorder());
	expressionPnl.add(expressionLbl, BorderLayout.NORTH);
	expressionPnl.add(expressionSP, BorderLayout.CENTER);
	
	JLabel resultToSetLbl = new JLabel("Result to Set: ");
	resultToSetFld_ = new ResultToSetField();
	resultToSetFld_.setEditable(false);
	resultToSetFld_.setBorder(null);
	resultToSetPnl_ = new JPanel();
	resultToSetPnl_.setLayout(new BoxLayout(resultToSetPnl_, 
						javax.swing.BoxLayout.X_AXIS));
	resultToSetPnl_.setBorder(BorderFactory.createEtchedBorder());
	resultToSetPnl_.add(resultToSetLbl);
	resultToSetPnl_.add(resultToSetFld_);
	// Hidden until a mapping constraint is shown, since plain constraints carry no result value.
	resultToSetPnl_.setVisible(false);
	
	JPanel upperPnl = new JPanel(new BorderLayout());
	upperPnl.add(expressionPnl, BorderLayout.CENTER);
	upperPnl.add(resultToSetPnl_, BorderLayout.SOUTH);
	
	JSplitPane split = new JSplitPane(JSplitPane.VERTICAL_SPLIT);
	split.setBorder(null);
	split.setRightComponent(upperPnl);
	// In a vertical split the left component is placed on top, so event types sit above the
	// expression area.
	split.setLeftComponent(eventTypesPnl);
	
	setLayout(new BorderLayout());
	setBackground(Color.white);
	setBorder(BorderFactory.createEtchedBorder());
	add(split, BorderLayout.CENTER);
	setPreferredSize(new Dimension(700, 100));
	// Places the divider 200 pixels from the top once the split is part of this panel.
	split.setDividerLocation(200);
    }
    
    
    public void
	refresh(ConstraintInfoObject object)
	throws ObjectNotExist
    {
	ConstraintExp constraintExp = object.getConstraintExp();
	eventTypesTblMdl_.setEventTypes(constraintExp.event_types);
	expressionFld_.setText(constraintExp.constraint_expr);
	// Hides the result row that a previously shown mapping constraint may have made visible.
	resultToSetPnl_.setVisible(false);
    }
    
    public void
	refresh(MappingConstraintInfoObject object)
	throws ObjectNotExist
    {
	MappingConstraintInfo constraint = object.getMappingConstraintInfo();
	eventTypesTblMdl_.setEventTypes(constraint.constraint_expression.event_types);
	expressionFld_.setText(constraint.constraint_expression.constraint_expr);
	AbstractMappingFilterObject filterObj = 
	    (AbstractMappingFilterObject)object.getParent();
	// The mapping constraint's value goes into the result field, and its row becomes visible.
	resultToSetFld_.setValue(constraint.value);
	resultToSetPnl_.setVisible(true);
    }
    
    
    // ------------------------------------------------------------------
    // Private member data
    // ------------------------------------------------------------------
    
    private EventTypesTableModel eventTypesTblMdl_ = new EventTypesTableModel(false);
    /**
     * Declared after eventTypesTblMdl_ so the model is initialized before this table is built from
     * it.
     */
    private EventTypesTable eventTypesTbl_ = new EventTypesTable(eventTypesTblMdl_);
    private JTextArea expressionFld_;
    private JPanel resultToSetPnl_;
    private ResultToSetField resultToSetFld_;
}
