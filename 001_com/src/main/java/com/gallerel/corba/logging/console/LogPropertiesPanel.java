/*
 * A tabbed view of a log object's properties, one tab per kind of data. The Attributes, Week Mask
 * and Records tabs are always present. refresh appends QoS, Admin, Subscription Types and Offered
 * Types tabs for a NotifyLogObject and removes them for any other object. Each tab's data is
 * fetched only when that tab is shown: refresh loads tab 0, and TabChangeListener reloads
 * whichever tab becomes selected. refreshTabPanel maps each tab index to its remote call, and
 * ObjectNotExist raised there reaches the caller of refresh or, on a tab change, the
 * ExceptionHandler.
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
import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.table.TableColumn;

public final class LogPropertiesPanel extends JPanel
{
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
     * Static, so every instance shares the tabbed pane created by the most recently run
     * constructor.
     */
    private static JTabbedPane tp_;
    /**
     * False until the first refresh. This keeps tab changes before then from reaching
     * refreshTabPanel while object_ is still null.
     */
    private boolean needRefresh_;
    private AbstractObject object_;
    private ExceptionHandler exHandler_;

    /**
     * Reloads the newly selected tab for the current object. If the object no longer exists, it
     * hands object_ and the exception to the handler and stops.
     */
    class TabChangeListener implements ChangeListener
    {
        public void stateChanged(ChangeEvent e)
        {
            if (needRefresh_)
            {
                try
                {
                    refreshTabPanel (tp_.getSelectedIndex ());
                }
                catch (ObjectNotExist ex)
                {
                    exHandler_.handleSelectedObjectNotExist (object_, ex);
                    return;
                }
                needRefresh_ = true;
            }
        }
    }

    /**
     * Builds every tab's panel in the same way: a model, a table in a 200x225 scroll pane, and a
     * white panel with an etched border. Only the three base tabs are added here. The four notify
     * panels are kept ready for refresh to append.
     */
    public LogPropertiesPanel(ExceptionHandler exHandler)
    {
        exHandler_=exHandler;

        qosTblMdl_ = new QoSPropsTableModel();
        qosTbl_ = new PropertiesTable(qosTblMdl_);
        JScrollPane sp1 = new JScrollPane(qosTbl_);
        sp1.setPreferredSize(new Dimension(200, 225));
        qosPnl_ = new JPanel(new BorderLayout());
        qosPnl_.setBackground(java.awt.Color.white);
        qosPnl_.setBorder(BorderFactory.createEtchedBorder());
        qosPnl_.add(sp1,BorderLayout.CENTER);

        adminTblMdl_ = new AdminPropsTableModel();
        adminTbl_ = new PropertiesTable(adminTblMdl_);
        JScrollPane sp2 = new JScrollPane(adminTbl_);
        sp2.setPreferredSize(new Dimension(200, 225));
        adminPnl_ = new JPanel(new BorderLayout());
        adminPnl_.setBackground(java.awt.Color.white);
        adminPnl_.setBorder(BorderFactory.createEtchedBorder());
        adminPnl_.add(sp2,BorderLayout.CENTER);

        attrTblMdl_ = new AttributesTableModel();
        attrTbl_ = new PropertiesTable(attrTblMdl_);
        JScrollPane sp3 = new JScrollPane(attrTbl_);
        sp3.setPreferredSize(new Dimension(200,225));
        attrPnl_ = new JPanel(new BorderLayout());
        attrPnl_.setBackground(java.awt.Color.white);
        attrPnl_.setBorder(BorderFactory.createEtchedBorder());
        attrPnl_.add(sp3,BorderLayout.CENTER);


        weekMaskPnl_ = new WeekMaskPanel(false);
        JavaHelpSingleton.getInstance().enableHelp(
            weekMaskPnl_,"properties_week_mask_htm");


        // The records table is read-only. Columns are built from the model's column names, and the
        // last column absorbs any width change.
        recordsTblMdl_ = new LogRecordsTableModel(exHandler_);
        recordsTbl_ = new JTable(recordsTblMdl_);
        recordsTbl_.setAutoCreateColumnsFromModel(true);
        recordsTbl_.setAutoResizeMode(JTable.AUTO_RESIZE_LAST_COLUMN);
        recordsTbl_.setRowSelectionAllowed(false);
        recordsTbl_.setColumnSelectionAllowed(false);
        recordsTbl_.setCellSelectionEnabled(false);
        // getColumn looks a column up by its identifier, which here is the header name from the
        // model. These constants must therefore equal LogRecordsTableModel's column names. Id is
        // fixed at 50 px and Time at 150 px, leaving the rest to Info.
        TableColumn col = recordsTbl_.getColumn(
            LogRecordsTableModel.RECORD_ID_COLUMN);
        col.setResizable(false);
        col.setPreferredWidth(50);
        col.setMaxWidth(50);

        col = recordsTbl_.getColumn(LogRecordsTableModel.TIME_COLUMN);
        col.setResizable(false);
        col.setPreferredWidth(150);
        col.setMaxWidth(150);

        // The query panel is given the same model as the table, so the records it loads appear in
        // this tab.
        queryPnl_ = new QueryPanel(exHandler_,recordsTblMdl_);
        JavaHelpSingleton.getInstance().enableHelp(queryPnl_,"records_htm");
        JScrollPane sp4 = new JScrollPane(recordsTbl_);
        sp4.setPreferredSize(new Dimension(200, 225));

        recordsPnl_ = new JPanel(new BorderLayout());
        recordsPnl_.setBackground(java.awt.Color.white);
        recordsPnl_.setBorder(BorderFactory.createEtchedBorder());
        recordsPnl_.add(queryPnl_,BorderLayout.NORTH);
        recordsPnl_.add(sp4,BorderLayout.CENTER);

        subscriberTblMdl_ = new EventTypesTableModel(false);
        subscriberTbl_ = new EventTypesTable(subscriberTblMdl_);

        JScrollPane sp5 = new JScrollPane(subscriberTbl_);
        sp5.setPreferredSize(new Dimension(200,225));

        subscriberPnl_ = new JPanel(new BorderLayout());
        subscriberPnl_.setBackground(java.awt.Color.white);
        subscriberPnl_.setBorder(BorderFactory.createEtchedBorder());
        subscriberPnl_.add(sp5,BorderLayout.CENTER);

        publisherTblMdl_ = new EventTypesTableModel(false);
        publisherTbl_ = new EventTypesTable(publisherTblMdl_);

        JScrollPane sp6 = new JScrollPane(publisherTbl_);
        sp6.setPreferredSize(new Dimension(200,225));

        publisherPnl_ = new JPanel(new BorderLayout());
        publisherPnl_.setBackground(java.awt.Color.white);
        publisherPnl_.setBorder(BorderFactory.createEtchedBorder());
        publisherPnl_.add(sp6,BorderLayout.CENTER);

        // The tab order sets the indexes refreshTabPanel uses: 0 Attributes, 1 Week Mask, 2
        // Records.
        tp_ = new JTabbedPane(SwingConstants.BOTTOM);
        tp_.addTab("Attributes",null,attrPnl_,"Administrative Attributes");
        tp_.addTab("Week Mask",null,weekMaskPnl_,"Log Week Mask");
        tp_.addTab("Records",null,recordsPnl_,"Enter a query to view log records");
        tp_.addChangeListener(new TabChangeListener());

        setLayout(new BorderLayout());
        setBorder(BorderFactory.createEtchedBorder());
        add(new JLabel("Object Properties:"),BorderLayout.NORTH);
        add(tp_,BorderLayout.CENTER);
        setPreferredSize(new Dimension(700,100));
    }

    /**
     * For the object already shown, only the selected tab is reloaded, and the tab set stays as it
     * is.
     */
    public void refresh(AbstractObject object) throws ObjectNotExist
    {
        if( object == object_ )
        {
            refreshTabPanel(tp_.getSelectedIndex());
            needRefresh_ = true;
            return;
        }

        // The unchecked cast makes any object that is not a LogObject throw ClassCastException
        // before the tabs change.
        queryPnl_.setLog((LogObject) object);

        // A count of 3 means only the base tabs are present. Appending gives indexes 3 to 6, which
        // refreshTabPanel maps to QoS, Admin, subscription and offered types. The count check
        // stops a second notify log from adding the tabs twice.
        if( object instanceof NotifyLogObject && tp_.getTabCount() <= 3 )
        {
            tp_.addTab(
                "QoS Properties",null,qosPnl_,"Quality of Service Properties");
            tp_.addTab(
                "Admin Properties",null,adminPnl_,"Administrative Properties");
            tp_.addTab(
                "Subscription Types",null,subscriberPnl_,"Subscription Types");
            tp_.addTab("Offered Types",null,publisherPnl_,"Offered Types");
        }
        else if( ! (object instanceof NotifyLogObject) && tp_.getTabCount() > 3 )
        {
            // Each removal shifts the later tabs down one place, so removing index 3 four times
            // drops the tabs at 3, 4, 5 and 6.
            tp_.removeTabAt(3);
            tp_.removeTabAt(3);
            tp_.removeTabAt(3);
            tp_.removeTabAt(3);
        }

        // object_ must be set before refreshTabPanel reads it. needRefresh_ is set first so that a
        // change event fired by setSelectedIndex reloads data for the new object.
        needRefresh_ = true;
        object_=object;

        refreshTabPanel(0);

        tp_.setSelectedIndex(0);
    }

    /**
     * Only the selected tab's data is fetched. Index 2 (Records) and any unmatched index do
     * nothing, since records are loaded through the query panel. Indexes 3 to 6 exist only after
     * refresh has added the notify tabs, so these casts are reached for a NotifyLogObject.
     */
    private void refreshTabPanel(int index) throws ObjectNotExist
    {
        LogObject obj = (LogObject) object_;

        if(index == 0)
            attrTblMdl_.setData(obj.getAttributes());

        else if(index == 1)
            weekMaskPnl_.setWeekMask(obj.getAttributes().getWeekMask());

        else if(index == 3)
        {
            QoSable qosObj = (QoSable) object_;
            qosTblMdl_.setData(qosObj.getQoS());
        }

        else if(index == 4)
        {
            NotifyLogObject logObj = (NotifyLogObject) object_;
            adminTblMdl_.setData(logObj.getAdminProps());
        }

        else if(index == 5)
        {
            Subscriber subscriber = (Subscriber) object_;
            subscriberTblMdl_.setEventTypes(subscriber.getSubscriptionTypes());
        }

        else if(index == 6)
        {
            Publisher publisher = (Publisher) object_;
            publisherTblMdl_.setEventTypes(publisher.getOfferedTypes());
        }

    }
}
