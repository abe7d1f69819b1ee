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
 * The PropertiesPanel class represents the table panel
 * that displays any of the following properties:
 *
 * 1. QoS Settings (ChannelObject, Subscriber, Publisher,
 *    Proxy{Supplier,Consumer}Object)
 * 2. Admin Properties (ChannelObject only)
 * 3. Offered/Subscribed to event types (Publisher/Subscriber)
 * 4. Proxy Status (Proxy{Supplier,Consumer}Object)
 *
 */
public final class PropertiesPanel extends JPanel
{
  // Instance data
  private QoSPropsTableModel qosTblMdl_;
  private PropertiesTable qosTbl_;
  
  private AdminPropsTableModel adminTblMdl_;
  private PropertiesTable adminTbl_;
  private JPanel adminPnl_;
  
  private EventTypesTableModel subscriberTblMdl_;
  private EventTypesTable subscriberTbl_;
  private JPanel subscriberPnl_;
  
  private EventTypesTableModel publisherTblMdl_;
  private EventTypesTable publisherTbl_;
  private JPanel publisherPnl_;
  
  private ProxySupplierInfoTableModel supplierInfoTblMdl_;
  private ProxySupplierInfoTable supplierInfoTbl_;
  private JPanel supplierInfoPnl_;
  
  private ProxyConsumerInfoTableModel consumerInfoTblMdl_;
  private ProxyConsumerInfoTable consumerInfoTbl_;
  private JPanel consumerInfoPnl_;
  
  /**
   * This PropertiesPanel's own tabbed pane, which its listener and refresh methods use.
   */
  private JTabbedPane tp_;
  
  private boolean needRefresh_;
  private AbstractObject object_;
  private ExceptionHandler exHandler_;
  
  public PropertiesPanel (ExceptionHandler exHandler)
  {
    exHandler_ = exHandler;
	
    // 1. QoS Properties
    qosTblMdl_ = new QoSPropsTableModel();
    qosTbl_ = new PropertiesTable(qosTblMdl_);
    JScrollPane sp1 = new JScrollPane(qosTbl_);
    sp1.setPreferredSize(new Dimension(200, 225));
    JPanel qosPnl = new JPanel (new BorderLayout());
    qosPnl.setBackground(Color.white);
    qosPnl.setBorder(BorderFactory.createEtchedBorder());
    qosPnl.add(sp1, "Center");
    
    // 2. Admin Properties
    adminTblMdl_ = new AdminPropsTableModel();
    adminTbl_ = new PropertiesTable(adminTblMdl_);
    JScrollPane sp2 = new JScrollPane(adminTbl_);
    sp2.setPreferredSize(new Dimension(200, 225));
    adminPnl_ = new JPanel (new BorderLayout());
    adminPnl_.setBackground(Color.white);
    adminPnl_.setBorder(BorderFactory.createEtchedBorder());
    adminPnl_.add(sp2, "Center");
    
    // 3.(a) Subscriber Panel
    subscriberTblMdl_ = new EventTypesTableModel(false);
    subscriberTbl_ = new EventTypesTable(subscriberTblMdl_);
    JScrollPane sp3 = new JScrollPane(subscriberTbl_);
    sp3.setPreferredSize(new Dimension(200, 225));
    subscriberPnl_ = new JPanel (new BorderLayout());
    subscriberPnl_.setBackground(Color.white);
    subscriberPnl_.setBorder(BorderFactory.createEtchedBorder());
    subscriberPnl_.add(sp3, "Center");
    
    // 4.(a) Proxy Supplier Info Panel
    supplierInfoTblMdl_ = new ProxySupplierInfoTableModel();
    supplierInfoTbl_ = new ProxySupplierInfoTable(supplierInfoTblMdl_);
    JScrollPane sp4 = new JScrollPane(supplierInfoTbl_);
    sp4.setPreferredSize(new Dimension(200, 225));
    supplierInfoPnl_ = new JPanel (new BorderLayout());
    supplierInfoPnl_.setBackground(Color.white);
    supplierInfoPnl_.setBorder(BorderFactory.createEtchedBorder());
    supplierInfoPnl_.add(sp4, "Center");
    
    // 3.(b) Publisher Panel
    publisherTblMdl_ = new EventTypesTableModel(false);
    publisherTbl_ = new EventTypesTable(publisherTblMdl_);
    JScrollPane sp5 = new JScrollPane(publisherTbl_);
    sp5.setPreferredSize(new Dimension(200, 225));
    publisherPnl_ = new JPanel (new BorderLayout());
    publisherPnl_.setBackground(Color.white);
    publisherPnl_.setBorder(BorderFactory.createEtchedBorder());
    publisherPnl_.add(sp5, "Center");
    
    // 4.(b) Proxy Consumer Info Panel
    consumerInfoTblMdl_ = new ProxyConsumerInfoTableModel();
    consumerInfoTbl_ = new ProxyConsumerInfoTable(consumerInfoTblMdl_);
    JScrollPane sp6 = new JScrollPane(consumerInfoTbl_);
    sp6.setPreferredSize(new Dimension(200, 225));
    consumerInfoPnl_ = new JPanel (new BorderLayout());
    consumerInfoPnl_.setBackground(Color.white);
    consumerInfoPnl_.setBorder(BorderFactory.createEtchedBorder());
    consumerInfoPnl_.add(sp6, "Center");
    
    // Tab panel container
    tp_ = new JTabbedPane(JTabbedPane.BOTTOM);
    tp_.addTab("QoS Properties", null, qosPnl,
	    "Quality of Service Properties");
    tp_.addChangeListener(new TabChangeListener());
    
    setLayout(new BorderLayout());
    setBorder(BorderFactory.createEtchedBorder());
    add(new JLabel("Object Properties:"), "North");
    add(tp_, "Center");
    
    setPreferredSize(new Dimension(700, 100));
  }
  
  // Show the properties of the given object,
  // rebuilding the tabs if the object changed
  public void refresh (AbstractObject object) throws ObjectNotExist
  {
    // Same object re-selected: the visible tab is reloaded now, and needRefresh_ makes the next
    // tab switch reload the tab it lands on too.
    if (object == object_) {
      // same object selected, however contents
      // of panels may have changed
      refreshTabPanel(tp_.getSelectedIndex());
      needRefresh_ = true;
      return;
    }
    
    // 1. Remove any previous tabs
    while (tp_.getTabCount() >= 2)
	    tp_.removeTabAt(1);
    
    // 2.(a) Admin Properties?
    if (object instanceof ChannelObject) {
      tp_.addTab("Admin Properties", null, adminPnl_,
          "Administrative Properties");
      needRefresh_ = true;
    }
    
    // 3.(a) Subscriber?
    if (object instanceof Subscriber) {
      tp_.addTab("Subscription Types", null, subscriberPnl_,
          "Subscription Types");
      needRefresh_ = true;
    }
    
    // 3.(b) Publisher?
    if (object instanceof Publisher) {
      tp_.addTab("Offered Types", null, publisherPnl_,
          "Offered Types");
      needRefresh_ = true;
    }
    
    // 4.(a) Proxy Supplier Info Object?
    if (object instanceof AbstractProxySupplierObject) {
      tp_.addTab("Proxy Information", null, supplierInfoPnl_,
          "Proxy Information");
      needRefresh_ = true;
    }
    
    // 4.(b) Proxy Consumer Info Object?
    if (object instanceof AbstractProxyConsumerObject) {
      tp_.addTab("Proxy Information", null, consumerInfoPnl_,
          "Proxy Information");
      needRefresh_ = true;
    }
    
    // Must be set before refreshTabPanel below, which reads object_ rather than its argument.
    object_ = object;
    
    // Selecting index 0 may fire the change listener, which can reload QoS as well as the explicit
    // call below.
    tp_.setSelectedIndex(0);
    refreshTabPanel(0);
  }
  
  // Refresh the contents of the
  // selected tab
  public void refreshTabPanel (int index) throws ObjectNotExist
  {
    if (index == 0) {
      // Every object shown must implement QoSable, or this cast throws ClassCastException.
      QoSable qosObj = (QoSable) object_;
      qosTblMdl_.setData(qosObj.getQoS());
    } else {
      // 2.(b) Admin Properties?
      if (object_ instanceof ChannelObject) {
        ChannelObject channelObj = (ChannelObject) object_;
        adminTblMdl_.setData(channelObj.getAdminProps());
      }
      
      // 3.(c) Subscriber?
      if (object_ instanceof Subscriber) {
        Subscriber subscriber = (Subscriber) object_;
        subscriberTblMdl_.setEventTypes(subscriber.getSubscriptionTypes());
      }
      
      // 3.(d) Publisher?
      if (object_ instanceof Publisher) {
        Publisher publisher = (Publisher) object_;
        publisherTblMdl_.setEventTypes(publisher.getOfferedTypes());
      }
      
      // 4.(c) Proxy Supplier Info Object?
      if (object_ instanceof AbstractProxySupplierObject) {
        AbstractProxySupplierObject supplier =
          (AbstractProxySupplierObject) object_;
        supplierInfoTblMdl_.setData(supplier.getInfo());
      }
      
      // 4.(d) Proxy Consumer Info Object?
      if (object_ instanceof AbstractProxyConsumerObject) {
        AbstractProxyConsumerObject consumer =
          (AbstractProxyConsumerObject) object_;
        consumerInfoTblMdl_.setData(consumer.getInfo());
      }
    }
  }
  
  // The tab change listener checks
  // to see if the panel needs to be
  // refreshed from the underlying object
  class TabChangeListener implements ChangeListener
  {
    public void stateChanged (ChangeEvent e)
    {
      // needRefresh_ is cleared only after a successful reload, so a failed reload is retried on
      // the next tab change.
      if (needRefresh_) {
        try {
          refreshTabPanel(tp_.getSelectedIndex());
        } catch (ObjectNotExist ex) {
          exHandler_.handleSelectedObjectNotExist(object_, ex);
          return;
        }
        
        needRefresh_ = false;
      }
    }
  }
}
