/*
 * Edits one log's administrative attributes and scheduling in a modal tabbed dialog, and also its
 * QoS and admin properties when the log is a NotifyLogObject. The static show() reuses a single
 * dialog instance and fills the panels through setLog, setQoS and setAdminProps. It then adjusts
 * the tabs through init and blocks until Ok or Cancel hides the dialog. The log being edited is
 * kept in the static logObj_, which OkAction reads when it validates the panels and writes the
 * changed values back. An ObjectNotExist raised during that write is parked in exception_, and
 * show() rethrows it once the dialog closes.
 */
package com.gallerel.corba.logging.console;

import com.gallerel.corba.notify.console.AbstractObject;
import com.gallerel.corba.notify.console.JavaHelpSingleton;
import com.gallerel.corba.notify.console.ObjectNotExist;
import com.gallerel.corba.notify.console.ObjectTree;
import com.gallerel.corba.notify.console.SetAdminPanel;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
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

import org.omg.CosNotification.Property;

public final class SetLogDialog extends JDialog 
{

     /**
      * Created by the first show() call and reused afterwards, so its owner frame is fixed by that
      * first call; later parents only affect where it is placed.
      */
     private static SetLogDialog dialog_;

    
    private JFrame parent_;
    /**
     * Static so the nested action classes can reach the log being edited; setLog replaces it on
     * every show() and OkAction reads it when applying changes.
     */
    private static LogObject logObj_;

    private AbstractObject object_;
    
    private SetAttributesPanel attrsPnl_;
    private SetSchedulingPanel schedPnl_;
    private SetLogQoSPanel qosPnl_;
    private SetAdminPanel adminPnl_;
    
    private JButton helpBtn_;
    private JButton okBtn_;
    private JButton cancelBtn_;

    private AbstractAction helpAction_;
    private AbstractAction okAction_;
    private AbstractAction cancelAction_;

    private JTabbedPane tp_;
    int currentIndex_;
    
    /**
     * Holds a failure caught while OkAction writes back to the log, until show() rethrows and
     * clears it.
     */
    private ObjectNotExist exception_;
    
    private SetLogDialog( final JFrame parent )
    {
        // Modal, so setVisible(true) in show() blocks until Ok or Cancel hides the dialog and the
        // exception check after it sees the result.
        super( parent, "", true );

        // Must run before initializeButtonPanel, because the buttons register these action fields
        // as listeners and would otherwise be handed the still-null fields.
        this.initializeActions();
        final JPanel buttonPnl = this.initializeButtonPanel();
        // Context help is optional: each panel is registered only when a help instance exists,
        // under the same topic ids that HelpAction later selects.
        final JavaHelpSingleton mHelp = JavaHelpSingleton.getInstance();
        
        attrsPnl_ = new SetAttributesPanel();
        if ( mHelp != null )
        {
         mHelp.enableHelp( attrsPnl_, "log_properties_attribute_tag_htm" );
        }
        
        schedPnl_ = new SetSchedulingPanel();
        if ( mHelp != null )
        {
         mHelp.enableHelp(schedPnl_, "log_properties_schedualing_tab_htm" );
        }

        qosPnl_ = new SetLogQoSPanel();
        if ( mHelp != null)
        {
         mHelp.enableHelp( qosPnl_, "properties_qos_html" );
        }
        
        adminPnl_ = new SetAdminPanel();
        if ( mHelp != null )
        {
         mHelp.enableHelp(adminPnl_, "properties_admin_properties_htm" );
        }
        
        tp_ = new JTabbedPane();
        // Only the two tabs that every log type uses are added here; init() appends or removes the
        // QoS and Admin tabs at indexes 2 and 3 for each log.
        tp_.addTab( "Attributes", null, attrsPnl_, "Log Administrative Attributes" );
        tp_.addTab( "Scheduling", null, schedPnl_, "Log Scheduling" );
        
        final JPanel holderPnl = new JPanel();
        holderPnl.setLayout( new BorderLayout() );
        holderPnl.setBorder( BorderFactory.createEmptyBorder( 5, 5, 5, 5 ));
        holderPnl.add( tp_, BorderLayout.CENTER);
        holderPnl.add( buttonPnl, BorderLayout.SOUTH );
                        
        // This preferred size is what pack() below uses to size the dialog.
        holderPnl.setPreferredSize( new Dimension( 420, 480 ));
         
        final Container contentPane = this.getContentPane();
        contentPane.setLayout( new BorderLayout() );
        contentPane.add( holderPnl, BorderLayout.SOUTH );
        
        this.pack();  
        this.setResizable( true );
        currentIndex_ = 0;
        exception_ = null;
        
    }  // SetLogDialog

    // -- Utilities.
    //
    
    private JPanel initializeButtonPanel()
    {
        helpBtn_ = new JButton( "Help" );
        helpBtn_.addActionListener( helpAction_ );
        
        okBtn_ = new JButton( "Ok" );
        okBtn_.addActionListener( okAction_ );

        cancelBtn_ = new JButton( "Cancel" );
        cancelBtn_.addActionListener( cancelAction_ );
        
        final JPanel pnl = new JPanel();
        pnl.setLayout( new BoxLayout( pnl, BoxLayout.X_AXIS ));
        pnl.setBorder( BorderFactory.createEmptyBorder( 5, 0, 0, 0 ));
        
        pnl.add( helpBtn_ );
        pnl.add( Box.createHorizontalGlue() );        
        pnl.add( okBtn_ );
        pnl.add( Box.createRigidArea( new Dimension( 5, 0 )));
        pnl.add( cancelBtn_ );
        
        return pnl;
        
    }  // initializeButtonPanel()
    
    private void initializeActions()
    {
        helpAction_ = new HelpAction( this );
        okAction_ = new OkAction( this );
        cancelAction_ = new CancelAction( this );
        
    }  // initializeActions()

    public void init( final AbstractObject object )
    {
        
        // Adapts the tab set to the object's type, reselects the first tab and repacks, because
        // the tab count may have changed.
        object_ = object;
        
        // -- Notify logs get the two extra tabs; other logs drop them.
        if ((object_ instanceof NotifyLogObject) && 
            (tp_.getTabCount() <= 2) )
        {
            // The QoS panel is initialised only here, when the tab count shows that the extra tabs
            // are not yet present.
            qosPnl_.init( object_ );
            tp_.addTab( "QoS Properties", null, qosPnl_, "Quality of Service Properties" );
            tp_.addTab( "Admin Properties", null, adminPnl_, "Administrative Properties" );
        }
        else if( (!(object_ instanceof NotifyLogObject)) &&
                  (tp_.getTabCount() >2) )
        {
            // Removing index 2 twice drops QoS and then Admin, because Admin shifts down to index
            // 2 after the first removal.
            if ( tp_.getTabCount() > 2 )
                tp_.removeTabAt(2);
            if ( tp_.getTabCount() > 2 )
                tp_.removeTabAt(2);
        }
            
        
        // Each opening starts on the Attributes tab, whichever tab was selected last time.
        tp_.setSelectedIndex( 0 );
        
        this.pack();
        
    }  // init()
        
    // -- Business methods.
    //
    
    public void setLog( final LogObject log, final ObjectTree tree ) throws ObjectNotExist {
      
        // Must be set before show() checks logObj_ for NotifyLogObject, since that check decides
        // whether QoS and admin properties get loaded.
        logObj_ = log;
        attrsPnl_.setAttributes(logObj_.getAttributes());
        // Thresholds can be edited for every log type except BasicLogObject.
        if(logObj_ instanceof BasicLogObject) {
            attrsPnl_.setEnableThresholds(false);
        }
        else {
            attrsPnl_.setEnableThresholds(true);
        }
        
        if ( logObj_ instanceof NotifyLogObject ) {
            
            final NotifyLogObject notifyLogObj = (NotifyLogObject)logObj_;
            // The filter chooser receives the tree's global filters along with the log's current
            // filter; other log types get the filter control disabled.
            final Vector allFilters = tree.getAllGlobalFilters();
            attrsPnl_.setFilter(notifyLogObj.getFilter(), allFilters );
            attrsPnl_.setEnableFilter( true );
            
        } else {
            
            attrsPnl_.setEnableFilter( false );
        }
        
        schedPnl_.setWeekMask( logObj_.getAttributes().getWeekMask() );
        // setInterval also keeps this interval as the baseline that hasIntervalChanged compares
        // against when Ok is pressed.
        schedPnl_.setInterval( logObj_.getAttributes().getInterval() );
    }
    
            

    private void setQoS( final Property[] qosProps )
    {
        qosPnl_.setQoS( qosProps );
        
    }  // setQoS()
        
    private void setAdminProps( final Property[] adminProps )
    {
        adminPnl_.setAdminProps( adminProps );
        
    }  // setAdminProps()
         
    
    public static void show(final JFrame parent, final ObjectTree tree, final String title, final LogObject log) throws ObjectNotExist
    {
    
        if (dialog_ == null)
            dialog_ = new SetLogDialog( parent );

        // setLog comes first because it assigns logObj_, which the check on the next line reads.
        dialog_.setLog(log, tree);
	if (logObj_ instanceof NotifyLogObject) {
            NotifyLogObject notifyLogObj_;
            notifyLogObj_ = (NotifyLogObject)logObj_;
            dialog_.setQoS(notifyLogObj_.getQoS());
            dialog_.setAdminProps(notifyLogObj_.getAdminProps());
        }
        
        // Called after the panels are loaded; it only changes which tabs exist and which one is
        // selected.
        dialog_.init( log );
        dialog_.setLocationRelativeTo( parent );
        dialog_.setTitle( title );
        dialog_.setVisible( true );
        
        
        // Reports a failure recorded by the Ok action back to the caller, once.
        if ( dialog_.exception_ != null )
        {
            final ObjectNotExist ex = dialog_.exception_;
            dialog_.exception_ = null;
            throw ex;
        }
        
    }
    
    static class HelpAction extends AbstractAction
    {
        private final SetLogDialog dialog;
        
        HelpAction( final SetLogDialog dialog )
        {
            this.dialog = dialog;
        }

        public void actionPerformed( final ActionEvent e )
        {
            
            final JavaHelpSingleton helpSet = JavaHelpSingleton.getInstance();
            
            // Only the selected tab's panel is showing, so the first showing panel picks the
            // topic; if none is showing, no help is displayed.
            if( dialog.attrsPnl_.isShowing() )
            {
                helpSet.setCurrent("log_properties_attribute_tag_htm"); 
                helpSet.showHelp();   
            }
            else if ( dialog.schedPnl_.isShowing() )
            {
                helpSet.setCurrent("log_properties_schedualing_tab_htm");
                helpSet.showHelp();
            }
            else if ( dialog.qosPnl_.isShowing() )
            {
                helpSet.setCurrent("properties_qos_html");
                helpSet.showHelp();
            }
            else if ( dialog.adminPnl_.isShowing() )
            {
                helpSet.setCurrent("properties_admin_properties_htm");
                helpSet.showHelp();
            }


        }  // actionPerformed
        
    }  // class HelpAction
    
    static class OkAction extends AbstractAction
    {
        private final SetLogDialog dialog;
        
        OkAction( final SetLogDialog dialog )
        {
            this.dialog = dialog;
        }

        public void actionPerformed( final ActionEvent e )
        {
            // Any invalid panel returns early and leaves the dialog open for correction; a panel
            // may show its own message first, as the scheduling panel does.
            if ( ! dialog.attrsPnl_.isInputValid() )
                return;
                
            if ( ! dialog.schedPnl_.isInputValid() )
                return;
            
            // The QoS and admin panels are checked only for notify logs, the only logs that have
            // those tabs.
            if ( ! (logObj_ instanceof NotifyLogObject ) ||
                  
                  ( dialog.qosPnl_.isInputValid() && dialog.adminPnl_.isInputValid() ) )
            {
                      
                final LogAttributes attributes = dialog.attrsPnl_.getAttributes();
                // Week mask and interval overwrite the attribute copy only when they were edited,
                // so unchanged scheduling values come from the attributes panel as loaded.
                if ( dialog.schedPnl_.hasWeekMaskChanged() )
                    attributes.setWeekMask( dialog.schedPnl_.getWeekMask() );
                if ( dialog.schedPnl_.hasIntervalChanged() )
                    attributes.setInterval( dialog.schedPnl_.getInterval() );
                
                    try
                    {
                	
                	// Attributes are written first; if this throws ObjectNotExist, the QoS, admin
                	// and filter values are not applied.
                	logObj_.setAttributes( attributes );

                	if ( logObj_ instanceof NotifyLogObject )
                	{
                    
                    		final NotifyLogObject notifyLogObj_ = (NotifyLogObject)logObj_;
                    		notifyLogObj_.setQoS( dialog.qosPnl_.getQoS() );
                    		notifyLogObj_.setAdminProps( dialog.adminPnl_.getAdminProps() );
                    
                    		if ( dialog.attrsPnl_.hasFilterChanged() )
                    		{
                    		    notifyLogObj_.setFilter( dialog.attrsPnl_.getFilter() );
                    		}
                		}
                	
            	}
            	catch ( final ObjectNotExist ex )
            	{
                
                	// The dialog is still hidden below, so the blocked show() resumes and rethrows
                	// this.
                	dialog.exception_ = ex;
            	}
            
            	// dialog_ is the single shared instance, the same object as dialog.
            	dialog_.setVisible( false );
            }
        }
    
    }  // class OkAction
    
    static class CancelAction extends AbstractAction
    {
        private final SetLogDialog dialog;
        
        CancelAction( final SetLogDialog dialog )
        {
            this.dialog = dialog;
        }

        public void actionPerformed( final ActionEvent e )
        {
          
            // Nothing is written and exception_ stays null, so show() returns normally.
            dialog_.setVisible( false );        
        }
        
    }  // class CancelAction
    
   
}  // class SetLogDialog
