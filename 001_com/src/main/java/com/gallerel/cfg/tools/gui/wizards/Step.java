package com.gallerel.cfg.tools.gui.wizards;

import java.util.List;

import javax.swing.JPanel;

/**
 * Step is the definition of a stp that is used in a wizard
 */

public interface Step {
    
    /**
     *  gets the title/heading of the screen
     *
     *@return   the title to be displayed in the title label.
     */
    String getTitle();

    /**
     *  Gets the screen to be shown.
     *
     *@return   the window to be displayed int the cards holder.
     */
    JPanel getScreen();

    /**
     *  Make this true to allow pressing prev
     */
    boolean allowPrev();

    /**
     *  Make this true to allow pressing next
     */
    boolean allowNext();

    /**
     *  Make this true to allow pressing finish 
     */
    boolean allowFinish();

    /**
     *  Make this true to allow pressing cancel
     */
    boolean allowCancel();

    /**
     *  returns a list of all the steps to be added after this
     */
    List nextSteps();

    /**
     *  Is called when prev is pressed (this is called before the step prev's to)
     */
    void onPrev();

    /**
     *  Is called when next is pressed (this is called before the step becomes next)
     *
     *@return   true to move on to the next step
     */
    boolean onNext();

    /**
     *  Is called when finish is pressed
     */
    void onFinish();

    /**
     * returns true when it is the end of the line
     */
    boolean isLastStep();
  
    /**
     *  Is called when onLoad of the new screen is made to get called
     */
    void onLoad();
    /**
     *  Is called when cancel is pressed
     */
    void onCancel();
}
