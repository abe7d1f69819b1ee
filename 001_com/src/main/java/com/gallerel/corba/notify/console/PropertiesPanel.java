/*
 * Shows the properties of the selected console object in a tabbed pane whose first tab always
 * holds QoS properties, with further tabs added for each interface the object implements. refresh
 * rebuilds the tab set when a different object arrives, but loads only the QoS tab at once. The
 * other tabs are loaded lazily: needRefresh_ marks them as stale, and TabChangeListener reloads
 * them on the next tab switch. ObjectNotExist raised during that lazy load goes to the
 * ExceptionHandler, while refresh passes it to its caller.
 */
package com.gallerel.corba.notify.console;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * This class represents the panel used to display the properties of
 * a notification service channel object visible on the administration
 * console.  QoS, Admin, Subscription Types, and Offered Types 
 * properties are supported.
 * @see ChannelObject
 * @see QoSable
 * @see Administrable
 * @see Subscriber
 * @see Publisher
 */
public final class PropertiesPanel extends JPanel {

	private QoSPropsTableModel			qosTblMdl_;
	private PropertiesTable        		qosTbl_;
	private AdminPropsTableModel		adminTblMdl_;
	private PropertiesTable        		adminTbl_;
	private JPanel						adminPnl_;
	private EventTypesTableModel		subscriberTblMdl_;
	private EventTypesTable				subscriberTbl_;
	private JPanel						subscriberPnl_;
	private EventTypesTableModel		publisherTblMdl_;
	private EventTypesTable				publisherTbl_;
	private JPanel						publisherPnl_;
	private ProxySupplierInfoTableModel	supplierInfoTblMdl_;
	private ProxySupplierInfoTable		supplierInfoTbl_;
	private JPanel						supplierInfoPnl_;
	private ProxyConsumerInfoTableModel consumerInfoTblMdl_;
	private ProxyConsumerInfoTable		consumerInfoTbl_;
	private JPanel						consumerInfoPnl_;

	/**
	 * This field holds this PropertiesPanel's own tabbed pane, which its listener and refresh
	 * methods use.
	 */
	private JTabbedPane			tp_;

	/*
	 * This class represents the change listener used to indicate
	 * when the tabbed pane's tab has changed.
	 */
	class TabChangeListener implements ChangeListener {

		/**
		 * Reloads only once per stale period: the flag is cleared after a successful load, so
		 * switching tabs again does not query the object. On ObjectNotExist the flag stays set, so
		 * the next switch tries again.
		 */
		public void stateChanged(ChangeEvent e) {	
			if (needRefresh_) {
				try {
					// Any nonzero index reloads every non-QoS model that the object supports, so
					// loading one extra tab refreshes them all.
					refreshTabPanel(tp_.getSelectedIndex());
				}
				catch (ObjectNotExist ex) {
					exHandler_.handleSelectedObjectNotExist(object_, ex);
					return;
				}
				needRefresh_ = false;
			}
		}
	}

	/**
	 * Set by refresh and cleared only by TabChangeListener after a successful lazy load.
	 */
	private boolean				needRefresh_;
	/**
	 * The object last passed to refresh, compared by identity so that a repeated refresh skips
	 * rebuilding the tabs.
	 */
	private AbstractObject  	object_;
	private ExceptionHandler	exHandler_;

	/**
	 * Public constructor.
	 * @param	exHandler the exception handler used to handle any 
	 * system exceptions that may occur.
	 */
	public PropertiesPanel(ExceptionHandler exHandler) {

		exHandler_ = exHandler;

		qosTblMdl_ = new QoSPropsTableModel();
		qosTbl_	   = new PropertiesTable(qosTblMdl_);

		JScrollPane sp1 = new JScrollPane(qosTbl_);
		sp1.setPreferredSize(new Dimension(200, 225));	

		JPanel qosPnl	= new JPanel(new BorderLayout());
		qosPnl.setBackground(Color.white);
		qosPnl.setBorder(BorderFactory.createEtchedBorder());
		qosPnl.add(sp1, BorderLayout.CENTER);

		adminTblMdl_ = new AdminPropsTableModel();
		adminTbl_	 = new PropertiesTable(adminTblMdl_);

		JScrollPane sp2 = new JScrollPane(adminTbl_);
		sp2.setPreferredSize(new Dimension(200,225));

		adminPnl_	= new JPanel(new BorderLayout());
		adminPnl_.setBackground(Color.white);
		adminPnl_.setBorder(BorderFactory.createEtchedBorder());
		adminPnl_.add(sp2, BorderLayout.CENTER); 

		subscriberTblMdl_ = new EventTypesTableModel(false);
		subscriberTbl_	  = new EventTypesTable(subscriberTblMdl_);

		JScrollPane sp3 = new JScrollPane(subscriberTbl_);
		sp3.setPreferredSize(new Dimension(200,225));

		subscriberPnl_ = new JPanel(new BorderLayout());
		subscriberPnl_.setBackground(Color.white);
		subscriberPnl_.setBorder(BorderFactory.createEtchedBorder());
		subscriberPnl_.add(sp3, BorderLayout.CENTER);

		supplierInfoTblMdl_ = new ProxySupplierInfoTableModel();
		supplierInfoTbl_	= new ProxySupplierInfoTable(supplierInfoTblMdl_);

		JScrollPane sp4 = new JScrollPane(supplierInfoTbl_);
		sp4.setPreferredSize(new Dimension(200,225));

		supplierInfoPnl_ = new JPanel(new BorderLayout());
		supplierInfoPnl_.setBackground(Color.white);
		supplierInfoPnl_.setBorder(BorderFactory.createEtchedBorder());
		supplierInfoPnl_.add(sp4, BorderLayout.CENTER);

		publisherTblMdl_ = new EventTypesTableModel(false);
		publisherTbl_	 = new EventTypesTable(publisherTblMdl_);
		
		JScrollPane sp5 = new JScrollPane(publisherTbl_);
		sp5.setPreferredSize(new Dimension(200,225));

		publisherPnl_ = new JPanel(new BorderLayout());
		publisherPnl_.setBackground(Color.white);
		publisherPnl_.setBorder(BorderFactory.createEtchedBorder());
		publisherPnl_.add(sp5, BorderLayout.CENTER);

		consumerInfoTblMdl_ = new ProxyConsumerInfoTableModel();
		consumerInfoTbl_	= new ProxyConsumerInfoTable(consumerInfoTblMdl_);

		JScrollPane sp6 = new JScrollPane(consumerInfoTbl_);
		sp6.setPreferredSize(new Dimension(200,225));

		consumerInfoPnl_ = new JPanel(new BorderLayout());
		consumerInfoPnl_.setBackground(Color.white);
		consumerInfoPnl_.setBorder(BorderFactory.createEtchedBorder());
		consumerInfoPnl_.add(sp6, BorderLayout.CENTER);

		// The QoS tab at index 0 is never removed, because refresh strips tabs only from index 1
		// upward.
		tp_ = new JTabbedPane(JTabbedPane.BOTTOM);
		tp_.addTab("QoS Properties", null, qosPnl, "Quality of Service Properties");
		tp_.addChangeListener(new TabChangeListener());

		setLayout(new BorderLayout());
		setBorder(BorderFactory.createEtchedBorder());
		add(new JLabel("Object Properties:"), BorderLayout.NORTH);
		add(tp_, BorderLayout.CENTER);
		setPreferredSize(new Dimension(700,100));
    }
    /* 
     * Refreshes the panel using an abstract object.
     * @param	object the abstract object used to refresh this panel.
     */
    public void refresh(AbstractObject object) throws ObjectNotExist {

		// For the same object, only the visible tab is reloaded now, and the hidden tabs are
		// marked stale for the next switch.
		if (object == object_) {
	    	refreshTabPanel(tp_.getSelectedIndex());
	    	needRefresh_ = true;
			return;
		}
		// Removing at index 1 until one tab remains leaves only the QoS tab, whatever the previous
		// object had added.
		while (tp_.getTabCount() >= 2) {		
	    	tp_.removeTabAt(1);
		}
		if (object instanceof ChannelObject) {
	    	tp_.addTab("Admin Properties", null, adminPnl_, "Administrative Properties");
	    	needRefresh_ = true;
		}
		if (object instanceof Subscriber) {
	    	tp_.addTab("Subscription Types", null, subscriberPnl_, "Subscription Types");
	    	needRefresh_ = true;
		}
		if (object instanceof Publisher) {
	    	tp_.addTab("Offered Types", null, publisherPnl_, "Offered Types");
	    	needRefresh_ = true;
		}
		// This tab and the consumer tab below share the title "Proxy Information"; an object of
		// both kinds would get two tabs.
		if (object instanceof AbstractProxySupplierObject) {
	    	tp_.addTab("Proxy Information", null, supplierInfoPnl_, "Proxy Information");
	    	needRefresh_ = true;
		}
		if (object instanceof AbstractProxyConsumerObject) {
	    	tp_.addTab("Proxy Information", null, consumerInfoPnl_, "Proxy Information");
	    	needRefresh_ = true;
		}
		// object_ must be set before setSelectedIndex, because changing the selection fires
		// TabChangeListener, which reads object_ through refreshTabPanel.
		object_ = object;
		tp_.setSelectedIndex(0);
		refreshTabPanel(0);
    }
    /* 
     * Refreshes the specified tab panel.
     * @param	index the specified tab panel.
     */
    public void refreshTabPanel(int index) throws ObjectNotExist {
	
		if (index == 0) {
	    	// Every object shown here must implement QoSable, since this cast is unconditional.
	    	QoSable qosObj = (QoSable)object_;
	    	qosTblMdl_.setData(qosObj.getQoS());
		} else {
			// The index is not mapped to a tab, so each matching interface is loaded; for example,
			// a ChannelObject that is also a Subscriber refreshes both the admin and subscription
			// tables at index 1.
			if (object_ instanceof ChannelObject) {
				ChannelObject channelObj = (ChannelObject)object_;
				adminTblMdl_.setData(channelObj.getAdminProps());
			}
			if (object_ instanceof Subscriber) {
				Subscriber subscriber = (Subscriber)object_;
				subscriberTblMdl_.setEventTypes(subscriber.getSubscriptionTypes());
			}
			if (object_ instanceof Publisher) {
				Publisher publisher = (Publisher)object_;
				publisherTblMdl_.setEventTypes(publisher.getOfferedTypes());
			}
			if (object_ instanceof AbstractProxySupplierObject) {
				AbstractProxySupplierObject supplier = (AbstractProxySupplierObject)object_;
				supplierInfoTblMdl_.setData(supplier.getInfo());
			}
			if (object_ instanceof AbstractProxyConsumerObject) {
				AbstractProxyConsumerObject consumer = (AbstractProxyConsumerObject)object_;
				consumerInfoTblMdl_.setData(consumer.getInfo());
			}
		}
	}
}
