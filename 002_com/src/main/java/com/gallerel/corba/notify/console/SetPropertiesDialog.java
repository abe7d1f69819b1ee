/*
 * Shows one shared, non-modal Swing dialog for viewing and editing the properties of a selected
 * notification-service object. The static show method creates the dialog on first use and loads
 * the object's current QoS, admin properties, mapping filters and event types into the matching
 * panels. It then calls init to rebuild the tabs for the object's type, and only then makes the
 * dialog visible. The Ok action checks the panels that apply to the object, writes their values
 * back through the object's interfaces and hides the dialog, while Cancel only hides it. The
 * nested action classes read the panels and the selected object straight from the dialog's fields.
 */
package com.gallerel.corba.notify.console;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

import org.omg.CORBA.ORB;
import org.omg.CORBA.TCKind;
import org.omg.CosNotification.EventType;
import org.omg.CosNotification.Property;
import org.omg.CosNotifyComm.InvalidEventType;
import org.omg.TimeBase.TimeTHelper;

/**
 * Only show can create an instance, because the constructor is private, and show keeps that one
 * instance in dialog_ and reuses it for every object.
 */
public final class SetPropertiesDialog extends JDialog
{
    //
    // Inner classes
    //
    static class F1KeyListener extends KeyAdapter
    {
        private final SetPropertiesDialog dialog;

        F1KeyListener(SetPropertiesDialog dialog)
        {
            this.dialog = dialog;
        }

        public void KeyRelease(KeyEvent e)
        {
        }
    }

    /**
     * The help topic is chosen when the button is clicked, from whichever tab panel is showing at
     * that moment.
     */
    static class HelpAction extends AbstractAction
    {
        private final SetPropertiesDialog dialog;
    
        HelpAction(SetPropertiesDialog dialog)
        {
            this.dialog = dialog;
        }
    
        public void actionPerformed(ActionEvent e)
        {
            JavaHelpSingleton helpSet = JavaHelpSingleton.getInstance();
            helpSet.setCurrent(dialog.getHelp());
            helpSet.showHelp();
        }
    }

    /**
     * Checks every applicable panel first and writes only after all of them pass, so a failed
     * check never leaves the object partly updated.
     */
    static class OkAction extends AbstractAction
    {
        private final SetPropertiesDialog dialog;
    
        OkAction(SetPropertiesDialog dialog)
        {
            this.dialog = dialog;
        }

        public void actionPerformed(ActionEvent e)
        {
            // An invalid panel returns before hiding, so the dialog stays open with the user's
            // input still in place.
            if (!dialog.qosPnl_.isInputValid())
                return;
            // The admin panel is checked only for channels, matching init, which adds the admin
            // tab only for ChannelObject.
            if (dialog.object_ instanceof ChannelObject)
                if (!dialog.adminPnl_.isInputValid())
                    return;
            // These four types are exactly the ones for which init adds an event types tab.
            if ((dialog.object_ instanceof AbstractNotifyProxyConsumerObject) || 
                (dialog.object_ instanceof AbstractNotifyProxySupplierObject) ||
                (dialog.object_ instanceof ConsumerAdminObject) || 
                (dialog.object_ instanceof SupplierAdminObject))
                if (!dialog.eventTypesPnl_.isInputValid())
                    return;
            try
            {
                // show makes the same cast before the dialog opens, so any object that reaches
                // this point has already passed it.
                QoSable qosObject = (QoSable) dialog.object_;
                qosObject.setQoS(dialog.qosPnl_.getQoS());
                if (dialog.object_ instanceof ChannelObject)
                {
                    ChannelObject channelObject = (ChannelObject) dialog.object_;
                    channelObject.setAdminProps(dialog.adminPnl_.getAdminProps());
                }
                // Each mapping filter is set only when the panel reports a change, so an unchanged
                // filter causes no remote call.
                if (dialog.object_ instanceof MappingFilterable)
                {
                    MappingFilterable filterable = (MappingFilterable) dialog.object_;
                    if (dialog.mappingFiltersPnl_.hasLifetimeMappingFilterChanged())
                        filterable.setLifetimeMappingFilter(dialog.mappingFiltersPnl_.getLifetimeMappingFilter());
                    if (dialog.mappingFiltersPnl_.hasPriorityMappingFilterChanged())
                        filterable.setPriorityMappingFilter(dialog.mappingFiltersPnl_.getPriorityMappingFilter());
                }
                if (dialog.object_ instanceof AbstractNotifyProxyConsumerObject)
                {
                    AbstractNotifyProxyConsumerObject consumer =
                        (AbstractNotifyProxyConsumerObject) dialog.object_;
                    try
                    {
                        // The removed list is passed before the added list. InvalidEventType is
                        // ignored here, so the dialog still hides after a rejected change.
                        consumer.offerChange(dialog.eventTypesPnl_.getRemovedEventTypes(), 
                            dialog.eventTypesPnl_.getAddedEventTypes());
                    }
                    catch (InvalidEventType ex)
                    {    
                    }
                }
                if (dialog.object_ instanceof AbstractNotifyProxySupplierObject)
                {
                    AbstractNotifyProxySupplierObject supplier =
                        (AbstractNotifyProxySupplierObject) dialog.object_;
                    try
                    {
                        supplier.subscriptionChange(dialog.eventTypesPnl_.getRemovedEventTypes(), 
                            dialog.eventTypesPnl_.getAddedEventTypes());
                    }
                    catch (InvalidEventType ex)
                    {
                    }
                }
                if (dialog.object_ instanceof SupplierAdminObject)
                {
                    SupplierAdminObject admin = (SupplierAdminObject) dialog.object_;
                    try
                    {
                        admin.offerChange(dialog.eventTypesPnl_.getRemovedEventTypes(), 
                            dialog.eventTypesPnl_.getAddedEventTypes());
                    }
                    catch (InvalidEventType ex)
                    {    
                    }
                }
                if (dialog.object_ instanceof ConsumerAdminObject)
                {
                    ConsumerAdminObject admin = (ConsumerAdminObject) dialog.object_;
                    try
                    {
                        admin.subscriptionChange(dialog.eventTypesPnl_.getRemovedEventTypes(), 
                            dialog.eventTypesPnl_.getAddedEventTypes());
                    }
                    catch (InvalidEventType ex)
                    {    
                    }
                }
            }
            catch (ObjectNotExist ex)
            {
                // Any ObjectNotExist from the set calls above skips the rest of the try block. The
                // handler is told, and the dialog is still hidden below.
                dialog.exHandler_.handleSelectedObjectNotExist(dialog.object_, ex);
            }
            // Hides the shared instance whether or not the updates succeeded.
            dialog_.setVisible(false);
        }
    }

    static class CancelAction extends AbstractAction
    {
        private final SetPropertiesDialog dialog;
    
        CancelAction(SetPropertiesDialog dialog)
        {
            this.dialog = dialog;
        }

        public void actionPerformed(ActionEvent e)
        {
            // Nothing is written back, and the next call to show reloads every panel from the
            // object.
            dialog_.setVisible(false);
        }
    }

    //
    // Data members
    //
    private static SetPropertiesDialog dialog_;
    // Buttons
    private JButton helpBtn_;
    private JButton okBtn_;
    private JButton cancelBtn_;
    // Actions
    private AbstractAction helpAction_;
    private AbstractAction okAction_;
    private AbstractAction cancelAction_;
    // Tab panel
    private JTabbedPane tp_;
    // QoS property panel
    private SetQoSPanel qosPnl_;
    // Channel propertiues panel
    private SetAdminPanel adminPnl_;
    // Mapping filters panel
    private SetMappingFiltersPanel mappingFiltersPnl_;
    // Event types panel
    private SetSubscriptionPanel eventTypesPnl_;
    // Selected object and handler
    private AbstractObject object_;
    /**
     * Set only once, in the constructor. A later call to show with a different handler does not
     * replace it, because the existing dialog is reused.
     */
    private ExceptionHandler exHandler_;

    //
    // Constructor
    //
    private SetPropertiesDialog(JFrame parent, ExceptionHandler exHandler)
    {
        // Non-modal with an empty title. show sets the title for each object and returns right
        // after making the dialog visible.
        super(parent, "", false);
        exHandler_ = exHandler;

        // Create actions first because they are added as listeners to other components
        initializeActions();

        // Create property panels
        qosPnl_ = new SetQoSPanel();
        adminPnl_ = new SetAdminPanel();
        eventTypesPnl_ = new SetSubscriptionPanel();
        mappingFiltersPnl_ = new SetMappingFiltersPanel();

        // Create button panel
        JPanel buttonPnl = initializeButtonPanel();

        // Create tab panel to receive property panels and add first panel permanently
        tp_ = new JTabbedPane();
        // The QoS tab sits at index 0 and is never removed, because init removes tabs only at
        // index 1.
        tp_.addTab("QoS Properties", null, qosPnl_, "Quality of Service Properties");

        // Create holder panel and add tab panel and button panel
        JPanel holderPnl = new JPanel();
        holderPnl.setLayout(new BorderLayout());
        holderPnl.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
        holderPnl.add(tp_, BorderLayout.CENTER);
        holderPnl.add(buttonPnl, BorderLayout.SOUTH);
        // This preferred size is what pack in init uses to size the dialog.
        holderPnl.setPreferredSize(new Dimension(350, 450));

        // Add holder panel to frame
        Container contentPane = getContentPane();
        contentPane.setLayout(new BorderLayout());
        contentPane.add(holderPnl, BorderLayout.CENTER);

        // The dialog can be resized
        setResizable(true);

        // Null object
        object_ = null;
    }

    //
    // Button panel created in the constructor
    //
    private JPanel initializeButtonPanel()
    {
        // Create buttons and add actions
        helpBtn_ = new JButton("Help");
        JavaHelpSingleton.getInstance().enableHelp(helpBtn_, "");
        helpBtn_.addActionListener(helpAction_);
        okBtn_ = new JButton("Ok");
        okBtn_.addActionListener(okAction_);
        cancelBtn_ = new JButton("Cancel");
        cancelBtn_.addActionListener(cancelAction_);

        // Create button panel, set layout and add buttons
        JPanel pnl = new JPanel();
        pnl.setLayout(new BoxLayout(pnl, BoxLayout.X_AXIS));
        pnl.setBorder(BorderFactory.createEmptyBorder(5, 0, 0, 0));
        pnl.add(helpBtn_);
        pnl.add(Box.createHorizontalGlue());
        pnl.add(okBtn_);
        pnl.add(Box.createRigidArea(new Dimension(5, 0)));
        pnl.add(cancelBtn_);

        // Return panel
        return pnl;
    }

    //
    // Get the help HTML file
    //
    private String getHelp()
    {
        // isShowing is true only for the panel in the selected tab of a visible dialog, so at most
        // one branch matches. If none does, an empty topic is returned.
        if (qosPnl_.isShowing())
            return "properties_qos_html";
        if (adminPnl_.isShowing())
            return "properties_admin_properties_htm";
        if (eventTypesPnl_.isShowing())
        {
            // The same event types panel serves both subscription and offer tabs, so the object's
            // type decides which help topic applies.
            if ((object_ instanceof AbstractProxySupplierObject) || (object_ instanceof ConsumerAdminObject))
                return "subscription_types_htm";
            return "offer_types_htm";
        }
        if (mappingFiltersPnl_.isShowing())
            return "filters_mapping_filters_htm";
        return "";
    }

    //
    // Set panels and tabs as appropriate for the selected object
    //
    public void init(AbstractObject object)
    {
        // Set a data member for the object so other method have access to it
        object_ = object;

        // Give it to the QoS panel
        qosPnl_.init(object_);

        // Remove all but the QoS property panel
        if (tp_.getTabCount() >= 2)
            tp_.removeTabAt(1);
        // The index shifts down after each removal, so two removals at index 1 clear up to two
        // extra tabs. For example, with tabs QoS, Admin and Mapping, the first removal drops Admin
        // and the second drops Mapping, leaving only QoS.
        if (tp_.getTabCount() >= 2)
            tp_.removeTabAt(1);

        // Replace the ones you need but don't do anything about the QoS one
        if (object_ instanceof ChannelObject)
            tp_.addTab("Admin Properties", null, adminPnl_, "Administrative Properties");
        // For a channel that is also MappingFilterable, this tab follows Admin, giving three tabs
        // in all.
        if (object_ instanceof MappingFilterable)
            tp_.addTab("Mapping Filters", null, mappingFiltersPnl_, "Mapping Filters");
        // Both this tab and the Offered Types tab below reuse eventTypesPnl_ and differ only in
        // their label.
        if ((object_ instanceof AbstractNotifyProxySupplierObject) || (object_ instanceof ConsumerAdminObject))
            tp_.addTab("Subscription Types", null, eventTypesPnl_, "Subscription Types");
        if ((object_ instanceof AbstractNotifyProxyConsumerObject) || (object_ instanceof SupplierAdminObject))
            tp_.addTab("Offered Types", null, eventTypesPnl_, "Offered Types");

        // Show first panel
        tp_.setSelectedIndex(0);

        // Pack again
        pack();
    }

    //
    // Initialize actions
    //
    private void initializeActions()
    {
        helpAction_ = new HelpAction(this);
        okAction_ = new OkAction(this);
        cancelAction_ = new CancelAction(this);
    }

    //
    // Set the QoS properties
    //
    private void setQoS(Property[] qosProps)
    {
        // The QoS, admin and event-type loaders only forward to their panel; show calls them
        // before init.
        qosPnl_.setQoS(qosProps);
    }

    //
    // Set the Admin properties
    //
    private void setAdminProps(Property[] adminProps)
    {
        adminPnl_.setAdminProps(adminProps);
    }
    
    //
    // Set the subscription/offer types
    private void setEventTypes(EventType[] eventTypes)
    {
        eventTypesPnl_.setEventTypes(eventTypes);
    }

    //
    // Set the mapping filters
    //
    private void setMappingFilters(ObjectTree tree, MappingFilterable filterable)
    {
        // Reads the object's current lifetime and priority filters so the panel can show which one
        // is selected.
        MappingFilterObject lifetimeFilter = filterable.getLifetimeMappingFilter();
        MappingFilterObject priorityFilter = filterable.getPriorityMappingFilter();
        // Global filters are picked out by their value type: TimeBase TimeT for lifetime filters
        // and a CORBA short for priority filters.
        Vector allLifetimeFilters = tree.getAllGlobalMappingFilters(TimeTHelper.type());
        // The no-argument ORB.init returns the process-wide ORB, and here it is used only to build
        // the short TypeCode.
        ORB orb = ORB.init();
        Vector allPriorityFilters = 
            tree.getAllGlobalMappingFilters(orb.get_primitive_tc(TCKind.tk_short));
        mappingFiltersPnl_.setLifetimeMappingFilter(lifetimeFilter, allLifetimeFilters);
        mappingFiltersPnl_.setPriorityMappingFilter(priorityFilter, allPriorityFilters);
    }

    //
    // This is what is called to display the dialog
    //
    public static void show(JFrame parent, ExceptionHandler exHandler, 
        ObjectTree tree, String title, AbstractObject object) throws ObjectNotExist
    {
        // Created lazily on the first call, so the parent and handler given then stay in use for
        // later calls.
        if (dialog_ == null)
            dialog_ = new SetPropertiesDialog(parent, exHandler);
        // A non-QoSable object throws ClassCastException here. An ObjectNotExist from getQoS
        // reaches the caller before the dialog is shown.
        QoSable qosObject = (QoSable) object;
        dialog_.setQoS(qosObject.getQoS());
        if (object instanceof ChannelObject)
        {
            ChannelObject channelObject = (ChannelObject) object;
            dialog_.setAdminProps(channelObject.getAdminProps());
        }
        if (object instanceof MappingFilterable)
        {
            MappingFilterable filterable = (MappingFilterable) object;
            dialog_.setMappingFilters(tree, filterable);
        }
        // These types are cast to Subscriber, while the consumer-side types below are cast to
        // Publisher. Each group fills the same event types panel.
        if ((object instanceof AbstractNotifyProxySupplierObject) || (object instanceof ConsumerAdminObject))
        {
            Subscriber subscriber = (Subscriber) object;
            dialog_.setEventTypes(subscriber.getSubscriptionTypes());
        }
        if ((object instanceof AbstractNotifyProxyConsumerObject) || (object instanceof SupplierAdminObject))
        {
            Publisher publisher = (Publisher) object;
            dialog_.setEventTypes(publisher.getOfferedTypes());
        }
        // init runs after all values are loaded, so the tab set, QoS panel and pack match the new
        // object before the dialog is positioned, titled and shown.
        dialog_.init(object);
        dialog_.setLocationRelativeTo(parent);
        dialog_.setTitle(title);
        dialog_.setVisible(true);
    }
}
