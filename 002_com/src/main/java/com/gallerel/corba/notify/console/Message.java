package com.gallerel.corba.notify.console;

import java.awt.Container;

import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JOptionPane;

import org.omg.CORBA.SystemException;

/**
 * Class used to display all messages and errors in the Notify
 * management console.  It also handles the confirmation dialogs.
 */
public final class Message extends JDialog
{
    private static final String QUIT_TITLE = "Confirm Quit";
    private static final String QUIT_TEXT = "Are you sure you want to quit?";

    private static final String CLOSE_TITLE = "Confirm Close";
    private static final String CLOSE_TEXT = "Are you sure you want to close this console window?";

    private static final String SHUTDOWN_TITLE = "Confirm Shutdown";
    private static final String SHUTDOWN_TEXT = "Shutdown the Notification Service?";
    
    private static final String DESTROYED_OBJECT_TITLE = "Destroyed Object";

    private static final String SHUTDOWN_SERVICE_TITLE = "Service Shutdown";
    private static final String SHUTDOWN_SERVICE_TEXT = 
	"Couldn't connect to the notification service.\n" +
	"Please try again later.";

    private static final String INVALID_EXPRESSION_TITLE = "Invalid Constraint";
    private static final String INVALID_EXPRESSION_TEXT =
	"The specified expression is invalid. It must\n" + 
	"conform to the extended TCL language grammar.\n\n" +
	"Please re-enter a suitable value.";

    private static final String C_ADMIN_LIMIT_EXCEEDED_TITLE = "Admin Limit Exceeded";
    private static final String C_ADMIN_LIMIT_EXCEEDED_TEXT =
	"Proxy creation failed. Maximum number\n" + 
	"of consumers connected!\n\n" + 
	"Increase MaxConsumers channel property\n" + 
	"or remove idle proxies.";

    private static final String S_ADMIN_LIMIT_EXCEEDED_TITLE = "Admin Limit Exceeded";
    private static final String S_ADMIN_LIMIT_EXCEEDED_TEXT =
	"Proxy creation failed. Maximum number\n" + 
	"of suppliers connected!\n\n" + 
	"Increase MaxSuppliers channel property\n" + 
	"or remove idle proxies.";

    private static final String PROXY_NOT_CONNECTED_TITLE = "Not Connected";
    private static final String PROXY_NOT_CONNECTED_TEXT =
	"The selected proxy is not connected.";

    private Container parent_;

    /**
     * Stays null until initialize() runs; getInstance() before that returns null.
     */
    private static Message msg_;

    /**
     * The dialog itself is never shown; it only holds the parent that anchors each JOptionPane.
     */
    private Message(Container parent)
    {
	parent_ = parent;
    }

    /**
     * Initialize the Message object reference upon startup.
     *
     * @param parent the parent window of this message display
     */
    public static void initialize(Container parent)
    {
	// Initialize the msg object reference 
	msg_ = new Message(parent);
    }

    /**
     * Get the Message object reference.
     *
     * @return Message object
     */
    public static Message getInstance()
    {
	return msg_;
    }

    /**
     * Display a generic warning message
     *
     * @param msg the message to display
     */
    public void showWarning(String msg)
    {
	String title = "Warning!";
	JOptionPane.showMessageDialog(parent_,msg,title,JOptionPane.WARNING_MESSAGE);
    }

    /**
     * Display a generic error message
     *
     * @param msg the message to display
     */
    public void showError(String msg)
    {
	String title = "Error!";
	JOptionPane.showMessageDialog(parent_,msg,title,JOptionPane.ERROR_MESSAGE);
    }

    /**
     * Display an error dialog windows after entering a bad value.
     *
     * @param field the field in which the bad value was entered
     * @param name the name of the field (e.g. MaxEventsPerConsumer)
     */
    public void showBadValue(NumberField field, String name)
    {
	String title = "Error! Bad Value";
	// Example: for name "MaxEventsPerConsumer" the text begins "The value for
	// `MaxEventsPerConsumer' is either".
	String msg = "The value for `" + name + "' is either\n";
	msg += "not of type " + field.getType() + ", or is outside its\n";
	msg += "valid range:\n\n" + field.getRange() + '\n' + '\n';
	msg += "Please re-enter a suitable value.";
    
	JOptionPane.showMessageDialog(parent_,msg,title,JOptionPane.ERROR_MESSAGE);
    }

    /**
     * Display a generic CORBA system exception error message
     *
     * @param ex the exception caught from the service 
     */
    public void showSystemException(SystemException ex)
    {
	String title = "CORBA System Exception";
	String msg = "A CORBA System Exception has occured.\n\n" +
	     ex.toString() + "\n";

	// CompletionStatus tells whether the server finished the call before failing, so the user
	// knows if a retry could repeat the effect.
	switch(ex.completed.value())
	{
	    case org.omg.CORBA.CompletionStatus._COMPLETED_YES : 
		msg += "Completion Status: " + ex.completed.value() + " (YES)";
		break;
	    case org.omg.CORBA.CompletionStatus._COMPLETED_NO : 
		msg += "Completion Status: " + ex.completed.value() + " (NO)";
		break;
	    case org.omg.CORBA.CompletionStatus._COMPLETED_MAYBE : 
		msg +=  "Completion Status: " + ex.completed.value() + " (MAYBE)";
		break;
	    // Unknown status codes add no status line, but the message is still shown.
	    default : 
		break;
	}

	msg += "\n\nPlease try again.";

	JOptionPane.showMessageDialog(parent_,msg,title,JOptionPane.ERROR_MESSAGE);
    }

    /**
     * Display a message indicating that the requested object couldn't be
     * created because the source object doesn't exist anymore, the
     * destination object having been destroyed.
     *
     * @param src the source object trying to do the operation
     * @param dest the destination object
     */
    public void showCreateObjectNotExistWarning(AbstractObject src, AbstractObject dest)
    {
        String msg = "Couldn't create the requested object because\nthe " +
                     src.toString() + " object doesn't " +
                     "exist anymore.\n\n" + 
                     "The " + dest.toString() + " object " +
                     "has been destroyed.";

        JOptionPane.showMessageDialog(parent_,msg,DESTROYED_OBJECT_TITLE,JOptionPane.WARNING_MESSAGE);
    }

    /**
     * Display a message indicating that the source object couldn't be
     * destroyed because it doesn't exist anymore, the destination object
     * having been destroyed.
     *
     * @param src the source object trying to do the operation
     * @param dest the destination object
     */
    public void showDestroyObjectNotExistWarning(AbstractObject src, AbstractObject dest)
    {
        String msg = "Couldn't destroy the " + src.toString() +" object\n" + 
                     "because it doesn't exist anymore.\n\n" +
                     "The " + dest.toString() + " object " +
                     "has been destroyed.";

        JOptionPane.showMessageDialog(parent_,msg,DESTROYED_OBJECT_TITLE,JOptionPane.WARNING_MESSAGE);
    }

    /**
     * Display a message indicating that the selected object doesn't 
     * exist anymore because an object has been destroyed.
     *
     * @param obj the selected object which doesn't exist anymore
     * @param destroyed the relative object that has been destroyed
     */
    public void showSelectedObjectNotExistWarning(AbstractObject obj, AbstractObject destroyed)
    {
        String msg = "The " + obj.toString() + " object doesn't " +
                     "exist anymore\n";

	// A constraint that dies with a FilterObject is worded as a lost Global Filter instead of
	// naming the destroyed object.
	if ((obj instanceof ConstraintInfoObject) && 
	    (destroyed instanceof FilterObject))
	    msg += "because the Global Filter object has been destroyed.";
	else
	    if (destroyed == obj)
		msg += "because it has been destroyed.";
	    else 
		msg += "because the " + destroyed.toString() + 
		       " object " + "has been destroyed.";

        JOptionPane.showMessageDialog(parent_,msg,DESTROYED_OBJECT_TITLE,JOptionPane.WARNING_MESSAGE);
    }

    /**
     * Display an error message stating that a provided TCL expression
     * doesn't conform to the extended TCL language grammar.
     */
    public void showInvalidExpressionError()
    {
	JOptionPane.showMessageDialog(parent_,INVALID_EXPRESSION_TEXT,INVALID_EXPRESSION_TITLE,
                                      JOptionPane.ERROR_MESSAGE);
    }


    /**
     * Display a message indicating that the notification service couldn't be
     * located.
     */
    public void showShutdownServiceWarning()
    {
        JOptionPane.showMessageDialog(parent_,SHUTDOWN_SERVICE_TEXT,SHUTDOWN_SERVICE_TITLE,
				      JOptionPane.WARNING_MESSAGE);
    }

    /**
     * Display a message indicating that the supplier admin proxy limit has been reached.
     */
    public void showSupplierAdminLimitExceededError()
    {
        JOptionPane.showMessageDialog(parent_,S_ADMIN_LIMIT_EXCEEDED_TEXT,S_ADMIN_LIMIT_EXCEEDED_TITLE,
				      JOptionPane.ERROR_MESSAGE);
    }

    /**
     * Display a message indicating that the consumer admin proxy limit has been reached.
     */
    public void showConsumerAdminLimitExceededError()
    {
        JOptionPane.showMessageDialog(parent_,C_ADMIN_LIMIT_EXCEEDED_TEXT,C_ADMIN_LIMIT_EXCEEDED_TITLE,
				      JOptionPane.ERROR_MESSAGE);
    }

    /**
     * Display a message indicating that the proxy is not connected to anyone.
     */
    public void showProxyNotConnectedWarning()
    {
        JOptionPane.showMessageDialog(parent_,PROXY_NOT_CONNECTED_TEXT,PROXY_NOT_CONNECTED_TITLE,
				      JOptionPane.WARNING_MESSAGE);
    }

    /**
     * Display a generic confirmation window
     *
     * @param title title to display in the titlebar of the window
     * @param msg message to display in the window
     */
    public boolean showConfirm(String title, String msg)
    {
	Object[] options = {"Ok", "Cancel"};
	// Cancel is the initial choice, so pressing Enter does not confirm by accident.
	int res = JOptionPane.showOptionDialog(parent_,msg,title,
					      JOptionPane.YES_NO_OPTION,
					      JOptionPane.QUESTION_MESSAGE,
					      null,options,options[1]);
	
	// Closing the dialog returns CLOSED_OPTION, which counts as a refusal.
	if (res==JOptionPane.YES_OPTION)
	    return true;
	else
	    return false;
    }

    /**
     * Display a confirmation window when the Quit menu is selected
     */
    public boolean showQuit()
    {
	// The Quit, Close and Shutdown dialogs repeat showConfirm with fixed text, and all default to
	// Cancel.
	Object[] options = {"Ok", "Cancel"};
	int res = JOptionPane.showOptionDialog(parent_,
					       QUIT_TEXT,
					       QUIT_TITLE,
					       JOptionPane.YES_NO_OPTION,
					       JOptionPane.QUESTION_MESSAGE,null,
					       options,options[1]);
	if (res==JOptionPane.YES_OPTION)
	    return true;
	else
	    return false;
    }

    /**
     * Display a confirmation window when the Close menu is selected
     */
    public boolean showClose()
    {
	Object[] options = {"Ok", "Cancel"};
	int res = JOptionPane.showOptionDialog(parent_,
					       CLOSE_TEXT,
					       CLOSE_TITLE,
					       JOptionPane.YES_NO_OPTION,
					       JOptionPane.QUESTION_MESSAGE,
					       null,options,options[1]);

	if (res==JOptionPane.YES_OPTION)
	    return true;
	else
	    return false;
    }

    /**
     * Display a confirmation window when the Shutdown menu is selected
     */
    public boolean showShutdown()
    {
	Object[] options = {"Ok", "Cancel"};
	int res = JOptionPane.showOptionDialog(parent_,
					       SHUTDOWN_TEXT,
					       SHUTDOWN_TITLE,
					       JOptionPane.YES_NO_OPTION,
					       JOptionPane.QUESTION_MESSAGE,
					       null,options,options[1]);

	if (res==JOptionPane.YES_OPTION)
	    return true;
	else
	    return false;
    }

    /**
     * Display information about the Notification Console.
     *
     * @param icon the ImageIcon reference of the object that is displayed
     */
    public void showAbout(ImageIcon icon)
    {
	String title = "About Orbix Notification Console";
	String msg = Version.name + " v" + Version.version + "\n\n";
	
	msg += "For more information refer to:\n";
	msg += "http://www.vendor.example\n\n";
	msg += "(c) Copyright " + Version.cdate + "\n";
	msg += "Sample Vendor Ltd. and/or its affiliates or subsidiaries. All rights reserved.\n";

	JOptionPane.showMessageDialog(parent_,msg,title,JOptionPane.INFORMATION_MESSAGE,icon);
    }
}
