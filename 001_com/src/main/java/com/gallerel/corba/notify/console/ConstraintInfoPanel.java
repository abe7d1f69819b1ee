/*
 * Shows the contents of one filter constraint selected in the tree: its event types in a table and
 * its expression text in a read-only area. The two refresh overloads fill the same widgets; the
 * MappingConstraintInfoObject overload also shows the mapping's result value in a row that the
 * plain constraint overload hides. Each call reads current data through the tree object, and any
 * ObjectNotExist it raises passes straight to the caller.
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

/**
 *  Main panel used to display information about a selected ConstraintInfo
 *  extracted from a Filter.  Printed information includes: Event types
 *  and the Constraint Expression.
 */
public final class ConstraintInfoPanel extends JPanel {
	/**
	 *  Constructor
	 */
    public ConstraintInfoPanel() {
		// eventTypesTbl_ already exists here because field initializers run before the constructor
		// body.
		JScrollPane eventTypesSP = new JScrollPane(eventTypesTbl_);
		eventTypesSP.setPreferredSize(new Dimension(250, 225));
		JLabel eventTypesLbl = new JLabel("Event Types:");
		eventTypesLbl.setOpaque(true);

		JPanel eventTypesPnl = new JPanel(new BorderLayout());
		eventTypesPnl.setBorder(BorderFactory.createEtchedBorder());
		eventTypesPnl.add(eventTypesLbl, BorderLayout.NORTH);
		eventTypesPnl.add(eventTypesSP, BorderLayout.CENTER);
		eventTypesPnl.setBackground(Color.white);

		JLabel expressionLbl = new JLabel("Expression:");

		expressionFld_ = new JTextArea();
		// Seven rows with word wrapping let long expressions read without horizontal scrolling;
		// the area is display only.
		expressionFld_.setRows(7);
		expressionFld_.setLineWrap(true);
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
		// Read-only and borderless so the value reads like plain text beside its label.
		resultToSetFld_.setEditable(false);
		resultToSetFld_.setBorder(null);
		resultToSetPnl_ = new JPanel();
		resultToSetPnl_.setLayout(new BoxLayout(resultToSetPnl_, BoxLayout.X_AXIS));
		resultToSetPnl_.setBorder(BorderFactory.createEtchedBorder());
		resultToSetPnl_.add(resultToSetLbl);
		resultToSetPnl_.add(resultToSetFld_);
		// Stays hidden until a mapping constraint is shown.
		resultToSetPnl_.setVisible(false);

		JPanel upperPnl = new JPanel(new BorderLayout());
		upperPnl.add(expressionPnl, BorderLayout.CENTER);
		upperPnl.add(resultToSetPnl_, BorderLayout.SOUTH);

		// In a vertical split the left component goes on top and the right below, so event types
		// sit above the expression.
		JSplitPane split = new JSplitPane(JSplitPane.VERTICAL_SPLIT);
		split.setBorder(null);
		split.setRightComponent(upperPnl);
		split.setLeftComponent(eventTypesPnl);

		setLayout(new BorderLayout());
		setBackground(Color.white);
		setBorder(BorderFactory.createEtchedBorder());
		add(split, BorderLayout.CENTER);
		setPreferredSize(new Dimension(700,100));
		// Places the divider 200 pixels from the top, giving the event types table the upper area.
		split.setDividerLocation(200);
	}

	/**
	 *  Used to initialize this panel for viewing ConstraintInfo tree objects
	 *  @param cio the remotely selected ConstraintInfoObject
	 *  @exception ObjectNotExist if some sort of failure has occurred
	 */
    public void refresh(ConstraintInfoObject cio) throws ObjectNotExist {
		ConstraintExp expr = cio.getConstraintExp();
		eventTypesTblMdl_.setEventTypes (expr.event_types);
		expressionFld_.setText(expr.constraint_expr);
		// Hides the result row so a value from an earlier mapping constraint view does not remain
		// visible.
		resultToSetPnl_.setVisible(false);
	}

	/**
	 *  Used to initialize this panel for viewing MappingConstraintInfo tree
	 *  objects
	 *  @param mcio the remotely selected MappingConstraintInfoObject
	 *  @exception ObjectNotExist if some sort of failure has occurred
	 */
    public void refresh(MappingConstraintInfoObject mcio) throws ObjectNotExist {
		MappingConstraintInfo info = mcio.getMappingConstraintInfo();
		eventTypesTblMdl_.setEventTypes(info.constraint_expression.event_types);
		expressionFld_.setText(info.constraint_expression.constraint_expr);

		AbstractMappingFilterObject amfo = (AbstractMappingFilterObject)mcio.getParent();
		// The result value comes from the same MappingConstraintInfo as the expression, fetched
		// once per refresh.
		resultToSetFld_.setValue(info.value);
		resultToSetPnl_.setVisible(true);
	}

	/**
	 * Must be declared before eventTypesTbl_, since initializers run in textual order and the
	 * table is built from this model.
	 */
	private EventTypesTableModel eventTypesTblMdl_ = new EventTypesTableModel(false);
	private EventTypesTable eventTypesTbl_ = new EventTypesTable(eventTypesTblMdl_);
	private JTextArea expressionFld_;
	private JPanel resultToSetPnl_;
	private ResultToSetField resultToSetFld_;
}
