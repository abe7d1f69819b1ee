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

/**
 * Singleton dialog: one instance is created on first show() and reused, so every panel and tab
 * keeps its state between calls and must be reset by setLog() and init().
 */
public final class SetLogDialog
    extends JDialog
{
    // data

    // dialog
    private static SetLogDialog dialog_;
    private JFrame parent_;

    // State
    private static LogObject logObj_;     

    // log attributes  
    private AbstractObject object_;

    // log properties  
    private SetAttributesPanel attrsPnl_;
    private SetSchedulingPanel schedPnl_;
    private SetLogQoSPanel qosPnl_;   
    private SetAdminPanel adminPnl_;
    
    
    // buttons
    private JButton helpBtn_;
    private JButton okBtn_;
    private JButton cancelBtn_;

    // actions
    private AbstractAction helpAction_;
    private AbstractAction okAction_;    
    private AbstractAction cancelAction_;    

    // panel
    private JTabbedPane  tp_;
    /**
     * Set to 0 in the constructor and not read by any code in this class.
     */
    int currentIndex_;    

    // keep any exceptions from callback
    private ObjectNotExist exception_;
    
    //
    //  Constructor: sets up dialog
    //
    private SetLogDialog(final JFrame parent)
    {
        // call base
        super(parent, "" , true);

        // initialize actions
        initializeActions();  

        // initialize button panel
        JPanel buttonPnl = initializeButtonPanel();

        // get JavaHelp for this app
        JavaHelpSingleton mHelp = JavaHelpSingleton.getInstance();

        // create attributes panel
        attrsPnl_ = new SetAttributesPanel();
        if (mHelp != null){
            mHelp.enableHelp(attrsPnl_, "log_properties_attribute_tag_htm");
	}

        // create scheduling panel
        schedPnl_ = new SetSchedulingPanel();
        if (mHelp != null){
            mHelp.enableHelp(schedPnl_, "log_properties_schedualing_tab_htm");
	}

        // create QoS panel
        qosPnl_ = new SetLogQoSPanel();
        if (mHelp != null){
            mHelp.enableHelp(qosPnl_, "properties_qos_html");
	}
       
       // create Admin panel
       adminPnl_= new SetAdminPanel();
       if (mHelp != null){
            mHelp.enableHelp(adminPnl_, "properties_admin_properties_htm");
	}
       
        // create tabbed pane and add panels to it
        tp_ = new JTabbedPane();
        tp_.addTab("Attributes", null, attrsPnl_, "Log Administrative Attributes");
        tp_.addTab("Scheduling", null, schedPnl_, "Log Scheduling");


        // create holder panel
        JPanel holderPnl = new JPanel();
        holderPnl.setLayout(new BorderLayout());
        holderPnl.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
        holderPnl.add(tp_, BorderLayout.CENTER);
        holderPnl.add(buttonPnl, BorderLayout.SOUTH);
        holderPnl.setPreferredSize(new Dimension(420, 480));

        // set dialog panel, and pack with size 
        Container contentPane = getContentPane();
        contentPane.setLayout(new BorderLayout());
        // The holder panel goes in SOUTH with nothing in CENTER, so it keeps its preferred 420x480
        // size at the bottom of the content pane.
        contentPane.add(holderPnl, BorderLayout.SOUTH);
        pack();
        setResizable(true);  

        // The exception starts cleared; show() clears it again when it throws it.
        currentIndex_ = 0;
        exception_ = null;
    }
    
    /**
     * Adds or removes tabs 2 and 3 so that only NotifyLogObject gets the QoS and Admin tabs; the
     * tab count of 2 separates the two states.
     */
    public void init(final AbstractObject object)
    {
         object_ = object;    

         // enable the "QoS Properties" and the
         // "Admin Properties" tabs
         if (object_ instanceof NotifyLogObject && tp_.getTabCount() <=2) 
         {
	   // The QoS panel is initialised only when its tab is added; when the tabs already exist,
	   // this call is skipped.
	   qosPnl_.init(object_);            
           tp_.addTab("QoS Properties", null, qosPnl_, "Quality of Service Properties");   
           tp_.addTab("Admin Properties", null, adminPnl_, "Administrative Properties");
         } 
         // remove the "QoS Properties" and the
         // "Admin Properties" tabs
         else if(!(object_ instanceof NotifyLogObject )&& tp_.getTabCount() > 2) 
         {
           // Removing index 2 twice drops both extra tabs, because the second tab shifts down to
           // index 2.
           if(tp_.getTabCount()>2)tp_.removeTabAt(2);  
           if(tp_.getTabCount()>2)tp_.removeTabAt(2);

         }    
         
         // set selected pane
         tp_.setSelectedIndex(0);
         // Pack again because adding or removing tabs changes the preferred size.
         pack();
   }

    //
    //  Create action objects
    //
    private void initializeActions() 
    {
        helpAction_ = new HelpAction(this);             
        okAction_ = new OkAction(this);             
        cancelAction_ = new CancelAction(this);             
    }

    //
    //  Helper: sets up a panel with help, ok & cancel buttons
    //
    private JPanel initializeButtonPanel() 
    {
        // help button
        helpBtn_ = new JButton("Help"); 
        helpBtn_.addActionListener(helpAction_);

        // ok button
        okBtn_ = new JButton("Ok");
        okBtn_.addActionListener(okAction_);
        
        // cancel button
        cancelBtn_ = new JButton("Cancel");
        cancelBtn_.addActionListener(cancelAction_);

        // setup panel with glue
        JPanel pnl = new JPanel();
        pnl.setLayout(new BoxLayout(pnl, BoxLayout.X_AXIS));
        pnl.setBorder(BorderFactory.createEmptyBorder(5, 0, 0, 0));
        pnl.add(helpBtn_);
        pnl.add(Box.createHorizontalGlue());
        pnl.add(okBtn_);
        pnl.add(Box.createRigidArea(new Dimension(5, 0)));
        pnl.add(cancelBtn_);
        return pnl;
    }
   
    //
    // Set admin properties
    //
    private void setAdminProps(Property[] adminProps) 
    {
         adminPnl_.setAdminProps(adminProps);
    }

    //
    // Set Log Attributes/Properties
    //
    public void setLog(LogObject log, ObjectTree tree) throws ObjectNotExist
    {
        // Kept in a static field so the static OkAction can reach the current log through it.
        logObj_ = log;
         attrsPnl_.setAttributes(logObj_.getAttributes());

         // thresholds are locked for the basic log
         if(logObj_ instanceof BasicLogObject)
         {
             attrsPnl_.setEnableThresholds(false);
         }
         else 
         {
 	     attrsPnl_.setEnableThresholds(true); 
         }

         // if this is a NotifyLog, let the filter panel select the log's 
         // filters...
         if(logObj_ instanceof NotifyLogObject)
         {
	     NotifyLogObject notifyLogObj = (NotifyLogObject) logObj_;

             Vector allFilters = tree.getAllGlobalFilters();
             attrsPnl_.setFilter(notifyLogObj.getFilter(), allFilters);

             attrsPnl_.setEnableFilter(true); 
	 }    
         else
         {
             // disable all filters for the BasicLog.
             attrsPnl_.setEnableFilter(false); 
         }

	 // Week mask and interval are read from the attributes again after the attributes panel is
	 // filled, and the scheduling panel keeps the interval as its baseline for change checks.
	 schedPnl_.setWeekMask(logObj_.getAttributes().getWeekMask());
         schedPnl_.setInterval(logObj_.getAttributes().getInterval());
    }    

    // 
    //  sets the supported QoS values
    //
    private void setQoS(Property[] qosProps) 
    {
         qosPnl_.setQoS(qosProps);
    }


    // 
    //  Displays the dialog
    //
    public static void show(JFrame parent, ObjectTree tree , String title, LogObject log)
	throws ObjectNotExist
    {
        // The parent is used only on first creation; later calls keep the first owner frame and
        // only move the dialog near the new one.
        if (dialog_ == null) {
            dialog_ = new SetLogDialog(parent);
        }   
        
        // setup objects
        dialog_.setLog(log, tree);
        if(logObj_ instanceof NotifyLogObject){
              NotifyLogObject notifyLogObj_ = (NotifyLogObject)logObj_;
              dialog_.setQoS(notifyLogObj_.getQoS());
              dialog_.setAdminProps(notifyLogObj_.getAdminProps());
        }
        // initialize dialog
	dialog_.init(log);

        // show relative to parent
        dialog_.setLocationRelativeTo(parent);
        // set title
        dialog_.setTitle(title);
        // set visible
        dialog_.setVisible(true);
        // throw any exceptions
        if (dialog_.exception_ != null) {
             ObjectNotExist ex = dialog_.exception_;
             dialog_.exception_ = null;
             throw ex;
        }
        
    }

    //
    //  Observer objects
    //    
    static class HelpAction extends AbstractAction 
    {
	HelpAction(SetLogDialog owner) 
	{
	    this.owner = owner;
	}
	
	public void actionPerformed(ActionEvent e) 
	{

	    JavaHelpSingleton helpSet = JavaHelpSingleton.getInstance();
            // Shows help for the first panel found that is on screen, so only the selected tab's
            // topic opens.
            if (owner.attrsPnl_.isShowing()){
                 helpSet.setCurrent("log_properties_attribute_tag_htm");
                 helpSet.showHelp();
            }
            else if (owner.schedPnl_.isShowing()){
                 helpSet.setCurrent("log_properties_schedualing_tab_htm");
                 helpSet.showHelp();
            }
            else if (owner.qosPnl_.isShowing()){
                 helpSet.setCurrent("properties_qos_html");
                 helpSet.showHelp();
            }
            else if (owner.adminPnl_.isShowing()){
                 helpSet.setCurrent("properties_admin_properties_htm");
                 helpSet.showHelp();
             }

	}
	
	private final SetLogDialog owner;
    } 

	
    static class OkAction extends AbstractAction {
	
	OkAction(SetLogDialog owner)
	{
	    this.owner = owner;
	}
	
	public void actionPerformed(ActionEvent e) 
	{
	  
	    // check if the attribute panel values are valid
            if (!owner.attrsPnl_.isInputValid())
	    	return;

            // check if the scheduling panel values are valid
            if (!owner.schedPnl_.isInputValid())
	    	return;

            // check if the qos panel values are valid
            if(logObj_ instanceof NotifyLogObject)  
            {//check if the admin panel values are valid
              // The method returns early when either the QoS or the admin panel is invalid.
              if (!owner.qosPnl_.isInputValid() || !owner.adminPnl_.isInputValid() )
	       	return; 
            }
            // get log access object attributes
	    LogAttributes attributes = owner.attrsPnl_.getAttributes();
            
            // if new interval and weekmask is set, update...
            if (owner.schedPnl_.hasWeekMaskChanged())
                attributes.setWeekMask(owner.schedPnl_.getWeekMask());
            // A changed interval is copied in only when it differs from the one passed to
            // setInterval, so an untouched schedule keeps the attributes panel's value.
            if (owner.schedPnl_.hasIntervalChanged())
                attributes.setInterval(owner.schedPnl_.getInterval());
            try
            {
	        // update attributes
                logObj_.setAttributes(attributes);
            
                if(logObj_ instanceof NotifyLogObject) 
                { 
                  NotifyLogObject notifyLogObj_ = (NotifyLogObject) logObj_;

                  // update QoS
                  notifyLogObj_.setQoS(owner.qosPnl_.getQoS());
                  // update Admin Props
                  notifyLogObj_.setAdminProps(owner.adminPnl_.getAdminProps());

                  // only change the current filter if the filter panel 
                  // reports a change
                  if(owner.attrsPnl_.hasFilterChanged())
                    notifyLogObj_.setFilter(owner.attrsPnl_.getFilter());
                }
            }
            catch (ObjectNotExist ex) {
                // The exception is stored for show() to throw later, and the dialog still closes.
                owner.exception_ = ex; 
                }

	    // done..
	    dialog_.setVisible(false);
	}

	
	private final SetLogDialog owner;
    } 
    

    static class CancelAction extends AbstractAction {
	
	CancelAction(SetLogDialog owner) 
	{
	    this.owner = owner;
	}
	
	public void actionPerformed(ActionEvent e) 
	{

	    dialog_.setVisible(false);

            
            
	}

	
	private final SetLogDialog owner;
    } 

    
};
