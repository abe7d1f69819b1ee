package com.gallerel.corba.logging.console;

import com.gallerel.corba.notify.console.AbstractObject;
import com.gallerel.corba.notify.console.AbstractWizard;
import com.gallerel.corba.notify.console.ExceptionHandler;
import com.gallerel.corba.notify.console.ObjectNotExist;
import com.gallerel.corba.notify.console.ObjectTree;

import javax.swing.JFrame;

import org.omg.CORBA.COMM_FAILURE;
import org.omg.CORBA.SystemException;
import org.omg.CORBA.TRANSIENT;

/**
 * A helper class to create the Create Log Factory wizard.
 */
public abstract class AbstractLogWizard extends AbstractWizard
{
   //  Reference to the logging results object where the wizard 
   //  panels' values are stored.
   protected LogWizardResults logResults_;

   // Error handler to manage communication failure exceptions.
   private ExceptionHandler handler_;
   
   /**
    * Constructor.
    * 
    * @param parent  the parent frame.
    * @param title   the wizard title.
    * @param tree    the object tree.
    */
   public AbstractLogWizard( JFrame parent, String title, ObjectTree tree )
   {
      super( parent, title, tree );
      
      // The parent frame must also implement ExceptionHandler, otherwise this cast throws
      // ClassCastException while the wizard is being built.
      handler_ = (ExceptionHandler)parent;
   }
   
   //------------------------------------------------------------------------
   //
   //                    Overrides from base class
   //
   //------------------------------------------------------------------------

   /**
    * External operation. User has selected end of wizard, and values
    * from the various wizard panels have been saved into the result object.
    */
   protected AbstractObject finish()
   {
      // Assumes the tree selection is a LogMgrObject; any other selection fails the cast before
      // anything is created.
      LogMgrObject logMgrObj = (LogMgrObject)tree_.getSelectedObject();
      
      // Place the wizard panel results into the result object.
      if (results_ != null)
         logResults_.setResults(results_);

      // Creation failures are reported to the user instead of being thrown, so finish returns null
      // on both success and failure.
      try
      {
         logMgrObj.createChild( logResults_);
      }
      catch( ObjectNotExist ex ) 
      {
         handler_.handleCreateObjectNotExist( logMgrObj, ex );
      }
      catch( COMM_FAILURE | TRANSIENT e )
      {
         // Communication and transient failures are matched before the general SystemException,
         // because both are subclasses of it.
         handler_.handleCommFailureException();
      }
      catch( SystemException ex ) 
      {
         msg_.showSystemException(ex);
      }
      
      return null;
   }

   /**
    * Create a new result object and show the wizard.
    */
   public void showLogWizard() 
   {
      // A new result object for each run, so values from an earlier run do not carry over.
      logResults_ = new LogWizardResults();
      showWizard();
   }

}
