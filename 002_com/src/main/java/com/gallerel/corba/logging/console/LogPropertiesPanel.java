/*
 * Shows the properties of a selected log object in a tabbed panel. The constructor builds every
 * table, model and panel up front, but adds only the Attributes, Week Mask and Records tabs.
 * refresh then adds or removes four notify-log tabs depending on the object's type. Both refresh
 * and the tab-change listener load data through refreshTabPanel, which reads object_ and fills
 * only the model behind one tab index, so data is fetched per visible tab. Record queries are run
 * by the query panel, which writes into the records table model shared with recordsTbl_.
 */
package com.gallerel.corba.logging.console;

import com.gallerel.corba.notify.console.AbstractObject;
import com.gallerel.corba.notify.console.AdminPropsTableModel;
import com.gallerel.corba.notify.console.EventTypesTable;
import com.gallerel.corba.notify.console.EventTypesTableModel;
import com.gallerel.corba.notify.console.ExceptionHandler;
import com.gallerel.corba.notify.console.JavaHelpSingleton;
import com.gallerel.corba.notify.console.ObjectNotExist;
import com.gallerel.corba.notify.console.PropertiesTable;
import com.gallerel.corba.notify.console.Publisher;
import com.gallerel.corba.notify.console.QoSPropsTableModel;
import com.gallerel.corba.notify.console.QoSable;
import com.gallerel.corba.notify.console.Subscriber;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.table.TableColumn;

/**
 * LogPropertiesPanel is a JPanel which displays tabbed
 * properties panels. Each tab contains a different perspective
 * into the attributes of the given object.
 */
public final class LogPropertiesPanel extends JPanel {
  private QoSPropsTableModel qosTblMdl_;
  private PropertiesTable qosTbl_;
  private JPanel qosPnl_;
  
  private AdminPropsTableModel adminTblMdl_;
  private PropertiesTable adminTbl_;
  private JPanel adminPnl_;

  private AttributesTableModel attrTblMdl_;
  private PropertiesTable attrTbl_;
  private JPanel attrPnl_;
  
  private WeekMaskPanel weekMaskPnl_;
  
  private LogRecordsTableModel recordsTblMdl_;
  private JTable recordsTbl_;
  private QueryPanel queryPnl_;
  private JPanel recordsPnl_;
  
  private EventTypesTableModel subscriberTblMdl_;
  private EventTypesTable subscriberTbl_;
  private JPanel subscriberPnl_;
  
  private EventTypesTableModel publisherTblMdl_;
  private EventTypesTable publisherTbl_;
  private JPanel publisherPnl_;
  
  /**
   * This field is static, so every instance shares one tab pane and each constructor call replaces
   * it. The tab positions are what refreshTabPanel relies on: 0 Attributes, 1 Week Mask, 2
   * Records, and 3 to 6 the notify-log tabs.
   */
  private static JTabbedPane tp_;
  /**
   * Set by refresh; while it is true the tab-change listener reloads the newly selected tab. No
   * shown code resets it, so after the first refresh every tab switch reloads that tab.
   */
  private boolean needRefresh_;
  
  private AbstractObject object_;
  private ExceptionHandler exHandler_;

  /**
   * Constructor
   */
  public LogPropertiesPanel(ExceptionHandler exHandler) {
    exHandler_ = exHandler;
  
    qosTblMdl_ = new QoSPropsTableModel();
    qosTbl_ = new PropertiesTable(qosTblMdl_);
    JScrollPane sp = new JScrollPane (qosTbl_);
    sp.setPreferredSize(new Dimension(200, 225));
    qosPnl_ = new JPanel(new BorderLayout());
    qosPnl_.setBackground(Color.white);
    qosPnl_.setBorder(BorderFactory.createEtchedBorder());
    qosPnl_.add(sp, BorderLayout.CENTER);
	
    adminTblMdl_ = new AdminPropsTableModel();
    adminTbl_ = new PropertiesTable(adminTblMdl_);
    sp = new JScrollPane (adminTbl_);
    sp.setPreferredSize(new Dimension(200, 225));
    adminPnl_ = new JPanel(new BorderLayout());
    adminPnl_.setBackground(Color.white);
    adminPnl_.setBorder(BorderFactory.createEtchedBorder());
    adminPnl_.add(sp, BorderLayout.CENTER);
  
    attrTblMdl_ = new AttributesTableModel();
    attrTbl_ = new PropertiesTable(attrTblMdl_);
    sp = new JScrollPane (attrTbl_);
    sp.setPreferredSize(new Dimension(200, 225));
    attrPnl_ = new JPanel(new BorderLayout());
    attrPnl_.setBackground(Color.white);
    attrPnl_.setBorder(BorderFactory.createEtchedBorder());
    attrPnl_.add(sp, BorderLayout.CENTER);

	// week mask
	weekMaskPnl_ = new WeekMaskPanel(false);
	JavaHelpSingleton.getInstance().enableHelp(weekMaskPnl_, "properties_week_mask_htm");
	
    // The records model gets the exception handler so remote failures while paging through records
    // go to the handler.
    recordsTblMdl_ = new LogRecordsTableModel(exHandler_);
    recordsTbl_ = new JTable(recordsTblMdl_);
    recordsTbl_.setAutoCreateColumnsFromModel(true);
    recordsTbl_.setAutoResizeMode(JTable.AUTO_RESIZE_LAST_COLUMN);
    recordsTbl_.setRowSelectionAllowed(false);
    recordsTbl_.setColumnSelectionAllowed(false);
    recordsTbl_.setCellSelectionEnabled(false);
    TableColumn col;
    // Columns are looked up by their header text, which the model takes from these constants. Id
    // and Time are fixed at 50 and 150 pixels, so AUTO_RESIZE_LAST_COLUMN gives any spare width to
    // the Info column.
    col = recordsTbl_.getColumn(LogRecordsTableModel.RECORD_ID_COLUMN);
    col.setResizable(false);
    col.setPreferredWidth(50);
    col.setMaxWidth(50);    
    col = recordsTbl_.getColumn(LogRecordsTableModel.TIME_COLUMN);
    col.setResizable(false);
    col.setPreferredWidth(150);
    col.setMaxWidth(150);    

	// The query panel shares recordsTblMdl_ with the table below, so query results appear in
	// recordsTbl_ with no further wiring here.
	queryPnl_ = new QueryPanel(exHandler_, recordsTblMdl_);
	JavaHelpSingleton.getInstance().enableHelp(queryPnl_, "records_htm");

    sp = new JScrollPane (recordsTbl_);
    sp.setPreferredSize(new Dimension(200, 225));
    recordsPnl_ = new JPanel(new BorderLayout());
    recordsPnl_.setBackground(Color.white);
    recordsPnl_.setBorder(BorderFactory.createEtchedBorder());
	recordsPnl_.add(queryPnl_, BorderLayout.NORTH);
    recordsPnl_.add(sp, BorderLayout.CENTER);
  	
    subscriberTblMdl_ = new EventTypesTableModel(false);
    subscriberTbl_ = new EventTypesTable(subscriberTblMdl_);
    sp = new JScrollPane(subscriberTbl_);
    sp.setPreferredSize(new Dimension(200, 225));
    subscriberPnl_ = new JPanel(new BorderLayout());
    subscriberPnl_.setBackground(Color.white);
    subscriberPnl_.setBorder(BorderFactory.createEtchedBorder());
    subscriberPnl_.add(sp, BorderLayout.CENTER);
    
    publisherTblMdl_ = new EventTypesTableModel(false);
    publisherTbl_ = new EventTypesTable(publisherTblMdl_);
    sp = new JScrollPane (publisherTbl_);
    sp.setPreferredSize(new Dimension (200, 225));
    publisherPnl_ = new JPanel(new BorderLayout());
    publisherPnl_.setBackground(Color.white);
    publisherPnl_.setBorder(BorderFactory.createEtchedBorder());
    publisherPnl_.add(sp, BorderLayout.CENTER);
	
	// tabbed pane
	tp_ = new JTabbedPane(JTabbedPane.BOTTOM);
	// all log types have these tabs
	tp_.addTab("Attributes", null, attrPnl_, "Administrative Attributes");
	tp_.addTab("Week Mask", null, weekMaskPnl_, "Log Week Mask");
	tp_.addTab("Records", null, recordsPnl_, "Enter a query to view log records");
	
	// Registered after the initial tabs are added, so selection changes made while building the
	// pane are not delivered to it.
	tp_.addChangeListener(new TabChangeListener());
    
    setLayout(new BorderLayout());
    setBorder(BorderFactory.createEtchedBorder());
    add(new JLabel("Object Properties:"), BorderLayout.NORTH);
    add(tp_, BorderLayout.CENTER);
    setPreferredSize(new Dimension(700, 100));
  }

  /**
   * Update this panel with values from the object specified.
   */
  public void refresh(AbstractObject object) throws ObjectNotExist {
    // For the same object, only the visible tab is reloaded and the selection is kept. This is an
    // identity comparison, so a different wrapper for the same remote log counts as a new object.
    if (object == object_) {
 	  refreshTabPanel(tp_.getSelectedIndex());
	  needRefresh_ = true;
      return;
    }

    // Precondition: object must be a LogObject, or this cast throws ClassCastException.
    queryPnl_.setLog((LogObject)object);

	// add tabs
	if (object instanceof NotifyLogObject && tp_.getTabCount() <= 3) {
	  // add notify log tabs
	  tp_.addTab("QoS Properties", null, qosPnl_, "Quality of Service Properties");
	  // The first three tabs are always present, so the tab-count check in the condition keeps
	  // these from being added twice when moving from one notify log to another.
	  tp_.addTab("Admin Properties", null, adminPnl_, "Administrative Properties");
	  tp_.addTab("Subscription Types", null, subscriberPnl_, "Subscription Types");
	  tp_.addTab("Offered Types", null, publisherPnl_, "Offered Types");
  	} else if (!(object instanceof NotifyLogObject) && tp_.getTabCount() > 3) {
	  // remove notify log tabs
	  tp_.removeTabAt(3); tp_.removeTabAt(3); tp_.removeTabAt(3); tp_.removeTabAt(3);
	}

    // object_ must be set before refreshTabPanel, which reads it. Tab 0 is loaded explicitly
    // because setSelectedIndex(0) fires the listener only when the selection actually changes.
    needRefresh_ = true;
    object_ = object;
    refreshTabPanel(0);
    tp_.setSelectedIndex(0);
  }
  
  /**
   * Update the tab panel in the index position.
   */
  private void refreshTabPanel(int index) throws ObjectNotExist {
		// Every tab reads object_ as a LogObject. Index 2, Records, has no branch because its rows
		// come from queries run in the query panel, and any other index does nothing.
		LogObject obj = (LogObject)object_;
		if (index == 0) {
			attrTblMdl_.setData(obj.getAttributes());
		} else if (index == 1) {
			// week mask
			weekMaskPnl_.setWeekMask(obj.getAttributes().getWeekMask());
		} else if (index == 3) {
			// qos
			QoSable qosObj = (QoSable)object_;
  			// Tabs 3 to 6 exist only after refresh has added them for a NotifyLogObject, so these
  			// casts rely on that object also being QoSable, Subscriber and Publisher.
  			qosTblMdl_.setData(qosObj.getQoS());
		} else if (index == 4) {
			// admin props
			NotifyLogObject logObj = (NotifyLogObject)object_;
			adminTblMdl_.setData(logObj.getAdminProps());
		} else if (index == 5) {
			Subscriber subscriber = (Subscriber)object_;
			subscriberTblMdl_.setEventTypes(subscriber.getSubscriptionTypes());
		} else if (index == 6) {
			Publisher publisher = (Publisher)object_;
			publisherTblMdl_.setEventTypes(publisher.getOfferedTypes());
		}
  }

  class TabChangeListener implements ChangeListener {
     public void stateChanged(ChangeEvent e) {
      if (needRefresh_) {
		try {
		  // A failure to reach the object is passed to the exception handler with the current
		  // object rather than thrown out of the Swing event callback.
		  refreshTabPanel(tp_.getSelectedIndex());
		} catch (ObjectNotExist ex) {
		  exHandler_.handleSelectedObjectNotExist(object_, ex);
		  return;
		}
	    needRefresh_ = true;		
      }
    }
  }
}
