package com.gallerel.corba.notify.console;

import java.awt.Container;

import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JOptionPane;

import org.omg.CORBA.CompletionStatus;
import org.omg.CORBA.SystemException;

/**
 * This singleton class provides messaging functions to display errors,
 * information dialogs, confirm and warning messages to the user.
 */
final public class Message extends JDialog
{
    /** Confirmation Quit title text. */
    final private static String QUIT_TITLE = "Confirm Quit";
    /** Confirmation Quit message text. */
    final private static String QUIT_TEXT = "Are you sure you want to quit?";
    /** Confirmation Close title text. */
    final private static String CLOSE_TITLE = "Confirm Close";
    /** Confirmation Close message text. */
    final private static String CLOSE_TEXT = "Are you sure you want to close this console window?";
    /** Confirmation Shutdown title text. */
    final private static String SHUTDOWN_TITLE = "Confirm Shutdown";
    /** Confirmation Shutdown message text. */
    final private static String SHUTDOWN_TEXT = "Shutdown the Notification Service?";
    /** Destroyed Object title text. */
    final private static String DESTROYED_OBJECT_TITLE = "Destroyed Object";
    
    /** Service Shutdown title text. */
    final private static String SHUTDOWN_SERVICE_TITLE = "Service Shutdown";
    /** Service Shutdown message text. */
    final private static String SHUTDOWN_SERVICE_TEXT =
                                "Couldn't connect to the notification service.\n" +
                                "Please try again later.";
    /** Invalid expression title text. */
    final private static String INVALID_EXPRESSION_TITLE = "Invalid Constraint";
    /** Invalid expression message text. */
    final private static String INVALID_EXPRESSION_TEXT =
                                "The specified expression is invalid. It must\n" +
                                "conform to the extended TCL language grammar.\n\n" +
                                "Please re-enter a suitable value.";
    
    
    /** Consumer admin limit exceeded title text. */
    final private static String C_ADMIN_LIMIT_EXCEEDED_TITLE = "Admin Limit Exceeded";
    /** Consumer admin limit exceeded message text. */
    final private static String C_ADMIN_LIMIT_EXCEEDED_TEXT =
                                "Proxy creation failed. Maximum number\n" +
                                "of consumers connected!\n\n" +
                                "Increase MaxConsumers channel property\n" +
                                "or remove idle proxies.";
    
    /** Supplier admin limit exceeded title text. */
    final private static String S_ADMIN_LIMIT_EXCEEDED_TITLE = "Admin Limit Exceeded";
    /** Supplier admin limit exceeded message text. */
    final private static String S_ADMIN_LIMIT_EXCEEDED_TEXT =
                                "Proxy creation failed. Maximum number\n" +
                                "of suppliers connected!\n\n" +
                                "Increase MaxSuppliers channel property\n" +
                                "or remove idle proxies.";

    /** Proxy not connected title text. */
    final private static String PROXY_NOT_CONNECTED_TITLE = "Not Connected"; 
    /** Proxy not connected message text. */
    final private static String PROXY_NOT_CONNECTED_TEXT = "The selected proxy is not connected.";

    /** Parent container. */
    private Container parent_;
    /** The singleton instance. */
    static private Message msg_;


    /**
     * Construct a message object.
     *
     * @param parent The parent container.
     */
    private Message(Container parent)
    {
        // The parent may be null; JOptionPane then centres each dialog on the screen and uses a
        // default frame as owner.
        parent_ = parent;
    }
    
    
    /**
     * Return the unique Message object.
     * 
     * @return The unique Message object.
     */
    public static Message getInstance()
    {
        // Returns null until initialize has been called, so every show method reached through here
        // needs initialize to run first.
        return msg_;
    }
    
    
    /**
     * Initialize the singleton.
     * 
     * @param parent The parent container.
     */
    public static void initialize(Container parent)
    {
        // Each call replaces the instance; callers holding the earlier one keep showing dialogs
        // over the old parent.
        msg_ = new Message(parent);
    }
    
    
    /**
     * Show a dialog containing version number and copyright.
     *
     * @param icon The icon to be displayed
     */
    public void showAbout(ImageIcon icon)
    {
        String title = "About Orbix Notification Console";
        // The text is built from the fields of Version, so changing those fields changes what the
        // About box shows.
        String msg = Version.name + " v" + Version.version
                   + "\n\nFor more information refer to:\n"
                   + "http://www.vendor.example\n\n"
                   + "(c) Copyright " + Version.cdate
                   + "\nExample Software Ltd."
                   + "\nAll Rights Reserved\n";
        
        // The dialog is modal, so this call blocks the calling thread until the user closes it.
        JOptionPane.showMessageDialog(parent_, msg, title,
                                      JOptionPane.INFORMATION_MESSAGE, icon);
    }
    
    
    /**
     * Show a bad value dialog.
     * 
     * @param field The number field containing the not valid value.
     * @param name Field name.
     */
    public void showBadValue(NumberField field, String name)
    {
        String title = "Error! Bad Value";
        // The type and range text come from the field itself, so the message always matches the
        // checks that the field applies.
        String msg = "The value for `" + name + "' is either\n"
                   + "not of type " + field.getType() + ", or is outside its\n"
                   + "valid range:\n\n" + field.getRange() + "\n\n"
                   + "Please re-enter a suitable value.";
        
        JOptionPane.showMessageDialog(parent_, msg, title,
                                      JOptionPane.ERROR_MESSAGE);
    }
    
    
    /**
     * Show a close confirmation dialog.
     * 
     * @return true if "Ok" is pushed, false otherwise. 
     */
    public boolean showClose()
    {
        Object[] options = { "Ok" , "Cancel" };
        String title = CLOSE_TITLE;
        String msg = CLOSE_TEXT;
        int res;
        
        // Because Cancel is passed as the initial value, pressing Enter on the dialog cancels
        // rather than confirms.
        res =  JOptionPane.showOptionDialog(parent_, msg, title,
                                            JOptionPane.YES_NO_OPTION,
                                            JOptionPane.QUESTION_MESSAGE,
                                            null, options, options[1]);

        // Index 0 is "Ok". Closing the window returns CLOSED_OPTION (-1), which falls through to
        // false like Cancel.
        if (res == 0)
            return true; // Ok

        return false; // Cancel
    }
    
    
    /**
     * Show a confirmation dialog.
     * 
     * @param title Dialog title.
     * @param msg Message.
     * 
     * @return true if "Ok" is pushed, false otherwise. 
     */
    public boolean showConfirm(String title, String msg)
    {
        Object[] options = { "Ok" , "Cancel" };
        int res;
        
        // The title and message are passed as given; a null msg gives an empty message area.
        res =  JOptionPane.showOptionDialog(parent_, msg, title,
                                            JOptionPane.YES_NO_OPTION,
                                            JOptionPane.QUESTION_MESSAGE,
                                            null, options, options[1]);

        // Only an explicit "Ok" confirms. Escape or closing the window returns -1 and counts as a
        // cancel.
        if (res == 0)
            return true; // Ok

        return false; // Cancel
    }

    
    /**
     * Show a dialog about Consumer admin limit exceeded error.
     */
    public void showConsumerAdminLimitExceededError()
    {
        JOptionPane.showMessageDialog(parent_, C_ADMIN_LIMIT_EXCEEDED_TEXT,
                                      C_ADMIN_LIMIT_EXCEEDED_TITLE,
                                      JOptionPane.ERROR_MESSAGE);
    }
    
    
    /**
     * Show a warning that a destroyed object has not been fully created 
     * in the GUI.
     * 
     * @param srcObj Source object.
     * @param destroyedObj Destroyed object.
     */
    public void showCreateObjectNotExistWarning(AbstractObject srcObj,
                                                AbstractObject destroyedObj)
    {
        // Both objects are used through toString, so neither argument may be null.
        String msg = "Couldn't create the requested object because\n"
                   + "the " + srcObj.toString()
                   + " object doesn't "
                   + "exist anymore.\n\n"
                   + "The " + destroyedObj.toString()
                   + " object " + "has been destroyed.";
        
        JOptionPane.showMessageDialog(parent_, msg,
                                      DESTROYED_OBJECT_TITLE,
                                      JOptionPane.WARNING_MESSAGE);
    }
    
    
    /**
     * Show a warning that we can't remove the selected object in the GUI
     * because it has already been destroyed.
     * 
     * @param srcObj Source object.
     * @param destroyedObj Destroyed object.
     */
    public void showDestroyObjectNotExistWarning(AbstractObject srcObj,
                                                 AbstractObject destroyedObj)
    {
        // Unlike the create warning, this names the object the user tried to destroy before naming
        // the destroyed one.
        String msg = "Couldn't destroy the " + srcObj.toString() + " object\n"
        + "because it doesn't exist anymore.\n\n"
        + "The " + destroyedObj.toString() + " object "
        + "has been destroyed.";
        JOptionPane.showMessageDialog(parent_, msg,
                                      DESTROYED_OBJECT_TITLE,
                                      JOptionPane.WARNING_MESSAGE);
    }
    
    
    /**
     * Show an error dialog.
     * 
     * @param msg Message.
     */
    public void showError(String msg)
    {
        String title = "Error!";
        
        JOptionPane.showMessageDialog(parent_, msg, title,
                                      JOptionPane.ERROR_MESSAGE);
    }
    
    
    /**
     * Show a dialog about an invalid expression error.
     */
    public void showInvalidExpressionError()
    {
        JOptionPane.showMessageDialog(parent_, INVALID_EXPRESSION_TEXT,
                                      INVALID_EXPRESSION_TITLE,
                                      JOptionPane.ERROR_MESSAGE);
    }
    
    
    /**
     * Show a not connected warning.
     */
    public void showProxyNotConnectedWarning()
    {
        JOptionPane.showMessageDialog(parent_, PROXY_NOT_CONNECTED_TEXT,
                                      PROXY_NOT_CONNECTED_TITLE,
                                      JOptionPane.WARNING_MESSAGE);
    }
    
    
    /**
     * Show a quit confirmation dialog.
     * 
     * @return true if "Ok" is pushed, false otherwise. 
     */
    public boolean showQuit()
    {
        Object[] options = { "Ok" , "Cancel" };
        String title = QUIT_TITLE;
        String msg = QUIT_TEXT;
        int res;
        
        // Cancel is the default button here too, so a stray Enter never quits the application.
        res =  JOptionPane.showOptionDialog(parent_, msg, title,
                                            JOptionPane.YES_NO_OPTION,
                                            JOptionPane.QUESTION_MESSAGE,
                                            null, options, options[1]);

        if (res == 0)
            return true; // Ok

        return false; // Cancel
    }
    
    
    /**
     * Show a warning that we can't deal with the selected object in the GUI
     * because it has already been destroyed.
     * 
     * @param srcObj Source object.
     * @param destroyedObj Destroyed object.
     */
    public void showSelectedObjectNotExistWarning(AbstractObject srcObj,
                                                  AbstractObject destroyedObj)
    {
        String msg = "The " + srcObj.toString() + " object doesn't "
                   + "exist anymore\n";
        
        // A constraint whose filter is gone is always reported against the Global Filter, whatever
        // the filter's own toString says.
        if (srcObj instanceof ConstraintInfoObject && 
            destroyedObj instanceof FilterObject)
            msg += "because the Global Filter object has been destroyed.";
        else if (destroyedObj == srcObj)
            msg += "because it has been destroyed.";
        else
            msg += "because the " + destroyedObj.toString()
                + " object " + "has been destroyed.";
            
        JOptionPane.showMessageDialog(parent_, msg,
                                      DESTROYED_OBJECT_TITLE,
                                      JOptionPane.WARNING_MESSAGE);
    }
    
    
    /**
     * Show a shutdown confirmation dialog.
     * 
     * @return true if "Ok" is pushed, false otherwise. 
     */
    public boolean showShutdown()
    {
        Object[] options = { "Ok" , "Cancel" };
        String title = SHUTDOWN_TITLE;
        String msg = SHUTDOWN_TEXT;
        int res;
        
        // Cancel is the default button, so the service is shut down only after an explicit "Ok".
        res =  JOptionPane.showOptionDialog(parent_, msg, title,
                                            JOptionPane.YES_NO_OPTION,
                                            JOptionPane.QUESTION_MESSAGE,
                                            null, options, options[1]);

        if (res == 0)
            return true; // Ok

        return false; // Cancel
    }
    
    
    /**
     * Show a service shutdown warning.
     */
    public void showShutdownServiceWarning()
    {
        JOptionPane.showMessageDialog(parent_, SHUTDOWN_SERVICE_TEXT,
                                      SHUTDOWN_SERVICE_TITLE,
                                      JOptionPane.WARNING_MESSAGE);
    }
    
    
    /**
     * Show a dialog about Supplier admin limit exceeded error.
     */
    public void showSupplierAdminLimitExceededError()
    {
        JOptionPane.showMessageDialog(parent_, S_ADMIN_LIMIT_EXCEEDED_TEXT,
                                      S_ADMIN_LIMIT_EXCEEDED_TITLE,
                                      JOptionPane.ERROR_MESSAGE);
    }
    
    
    /**
     * Show a system exception error dialog.
     * 
     * @param ex The SystemException object.
     */
    public void showSystemException(SystemException ex)
    {
        String title = "CORBA System Exception";
        String msg = "A CORBA System Exception has occured.\n\n"
                   + ex.toString() + "\n";
        
        // The switch uses the int value, because CompletionStatus is an IDL enum class rather than
        // a Java enum.
        switch (ex.completed.value())
        {
        case CompletionStatus._COMPLETED_YES:
            msg += "Completion Status: " +
                   ex.completed.value() + " (YES)";
            break;
            
        case CompletionStatus._COMPLETED_NO:
            msg += "Completion Status: " + 
                   ex.completed.value() + " (NO)";
            break;
            
        case CompletionStatus._COMPLETED_MAYBE:
            msg += "Completion Status: " + 
                   ex.completed.value() + " (MAYBE)";
            break;
            
        // An unknown status adds no status line, and the message still ends with the retry prompt.
        default:
            break;
        }
        
        // This prompt is always appended, whatever the completion status, including an unknown
        // one.
        msg += "\n\nPlease try again.";
        
        JOptionPane.showMessageDialog(parent_,
                                      msg, title,
                                      JOptionPane.ERROR_MESSAGE);
    }
    
    
    /**
     * Show a warning dialog.
     * 
     * @param msg Message.
     */
    public void showWarning(String msg)
    {
        String title = "Warning!";
        
        JOptionPane.showMessageDialog(parent_, msg, title,
                                      JOptionPane.WARNING_MESSAGE);
    }
}
