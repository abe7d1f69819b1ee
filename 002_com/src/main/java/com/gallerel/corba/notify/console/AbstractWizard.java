/*
 * A non-modal dialog that shows wizard pages in a CardLayout beside an image and above a Help,
 * Back, Next, Finish and Cancel row. Subclasses add DefaultWizardPanel pages with addPanel and
 * supply setDefaults, isInputValid and finish. panelIndex_ holds the shown card's position in
 * dynamicPnl_'s component list, and backPanel and nextPanel skip pages marked unusable while
 * keeping cards_ and panelIndex_ in step. On Finish the object returned by finish() is given the
 * gathered WizardResults through createChild, and CORBA failures go to the parent frame cast to
 * ExceptionHandler.
 */
package com.gallerel.corba.notify.console;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

import org.omg.CORBA.COMM_FAILURE;
import org.omg.CORBA.SystemException;
import org.omg.CORBA.TRANSIENT;

public abstract class AbstractWizard extends JDialog
{
    private JButton helpBtn_;
    private JButton backBtn_;
    private JButton nextBtn_;
    protected JButton finishBtn_;
    private JButton cancelBtn_;

    /**
     * Used to centre the dialog, to load the side image, and by the Finish handler, which casts it
     * to ExceptionHandler; a frame that is not one would make that cast throw ClassCastException.
     */
    private JFrame parent_;
    
    protected JPanel dynamicPnl_;
    protected CardLayout cards_;
    /**
     * Raised by each addPanel and lowered by removePanel.
     */
    protected int panelCount_;
    /**
     * Index into dynamicPnl_.getComponents() of the card on show; getPanel and the Back and Next
     * handlers rely on it matching the card CardLayout displays.
     */
    protected int panelIndex_;

    protected Message msg_;
    
    /**
     * Replaced with a fresh WizardResults on every showWizard, filled by finish() and handed to
     * createChild.
     */
    protected WizardResults results_;
    
    protected ObjectTree tree_;
    
    public AbstractWizard(JFrame parent, String title, ObjectTree tree)
    {
        // false makes the dialog non-modal, so setVisible(true) in showWizard returns at once.
        super(parent, title, false);

        parent_ = parent;
        
        // Panel containing actual wizard pages
        dynamicPnl_ = new JPanel (cards_ = new CardLayout());
        
        // Construct border panel for the wizard
        JPanel imagePnl = initializeImagePanel();
        // initializeButtonPanel creates the button fields, so it must run before the
        // addActionListener calls below or they would act on null.
        JPanel buttonPnl = initializeButtonPanel();
        
        JPanel mainPnl = new JPanel();
        mainPnl.setLayout(new BorderLayout());
        mainPnl.setBorder(BorderFactory.createEtchedBorder());
        mainPnl.add(imagePnl, BorderLayout.WEST);
        mainPnl.add(dynamicPnl_, BorderLayout.CENTER);

        JPanel holderPnl = new JPanel();
        // This 450 by 385 preferred size is what fixes the dialog's size when it is packed.
        holderPnl.setPreferredSize(new Dimension(450, 385));
        holderPnl.setLayout(new BorderLayout());
        holderPnl.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
        holderPnl.add(mainPnl, BorderLayout.CENTER);
        holderPnl.add(buttonPnl, BorderLayout.SOUTH);

        // Attach border panel to the root panel
        Container contentPane = getContentPane();

        contentPane.setLayout(new BorderLayout());
        contentPane.add(holderPnl, BorderLayout.SOUTH);

        helpBtn_.addActionListener(new HelpAction(this));
        backBtn_.addActionListener(new BackAction(this));
        nextBtn_.addActionListener(new NextAction(this));
        finishBtn_.addActionListener(new FinishAction(this));
        cancelBtn_.addActionListener(new CancelAction(this));
        
        // Used by Finish to show any SystemException not handled more specifically.
        msg_ = Message.getInstance();

        tree_ = tree;
    }

    private JPanel initializeImagePanel()
    {
        // parent_ is already set when the constructor calls this, so the image is loaded relative
        // to the owner frame.
        ImageIcon wizardImg = Util.getImageResource("wizard.jpg", parent_);
        JLabel wizardLbl = new JLabel(wizardImg);

        JPanel pnl = new JPanel(new BorderLayout());
        pnl.setPreferredSize(new Dimension(110, 210));
        pnl.setBorder(BorderFactory.createEmptyBorder(10, 5, 5, 5));
        pnl.add(wizardLbl, BorderLayout.NORTH);

        return pnl;
    }

    private JPanel initializeButtonPanel() 
    {
        helpBtn_ = new JButton("Help");

        helpBtn_.setEnabled(true);
        
        backBtn_ = new JButton("< Back");
        nextBtn_ = new JButton("Next >");

        nextBtn_.setEnabled(true);
        
        finishBtn_ = new JButton("Finish");
        cancelBtn_ = new JButton("Cancel");

        JPanel pnl = new JPanel();

        pnl.setLayout(new BoxLayout(pnl, BoxLayout.X_AXIS));
        pnl.setBorder(BorderFactory.createEmptyBorder(5, 0, 0, 0));
        pnl.add(helpBtn_);
        pnl.add(Box.createHorizontalGlue());             // glue pushes help left and rest right
        pnl.add(backBtn_);
        pnl.add(Box.createRigidArea(new Dimension(5, 0)));
        pnl.add(nextBtn_);
        pnl.add(Box.createRigidArea(new Dimension(5, 0)));
        pnl.add(finishBtn_);
        pnl.add(Box.createRigidArea(new Dimension(5, 0)));
        pnl.add(cancelBtn_);
        
        return pnl;
    }
    
    /**
     * Every opening starts over: a new results object, the first card and index 0, with Back off
     * since nothing lies before it. setDefaults runs after the card change and before the dialog
     * is shown.
     */
    public void showWizard()
    {
        results_ = new WizardResults();

        // assume first panel is the starting point
        cards_.first(dynamicPnl_);
        panelIndex_ = 0;

        backBtn_.setEnabled(false);
        nextBtn_.setEnabled(true);

        setLocationRelativeTo(parent_);
        setDefaults();
        setVisible(true);
    }

    /**
     * Appends at the end; card order equals component order, which is what panelIndex_ indexes.
     */
    protected void addPanel(DefaultWizardPanel pnl, String name)
    {
        dynamicPnl_.add(pnl, name);
        panelCount_++;
    }
    
    /**
     * Inserting shifts every later page up by one in the order panelIndex_ refers to.
     */
    protected void addPanel(DefaultWizardPanel pnl, String name, int index)
    {
        dynamicPnl_.add(pnl, name, index);
        panelCount_++;
    }
    
    protected void removePanel(DefaultWizardPanel pnl)
    {
        dynamicPnl_.remove(pnl);
        panelCount_--;
    }
    
    /**
     * Steps back one card, then keeps stepping while the page reached is unusable. Example: at
     * index 5 with page 4 unusable and page 3 usable, the first previous() shows 4, the loop moves
     * to 3 with a second previous(), and panelIndex_ ends at 3. A usable page must exist below the
     * current one, or comps[i] goes below index 0.
     */
    protected void backPanel()
    {        
        // If a page is marked as unusable then keep going back.
        int i = panelIndex_ - 1;            
        Component[] comps = dynamicPnl_.getComponents();
        DefaultWizardPanel pnl = (DefaultWizardPanel) comps[i];

        cards_.previous(dynamicPnl_);
            
        while (!pnl.isUsable())
        {
            i--;
            pnl = (DefaultWizardPanel) comps[i];
        
            cards_.previous(dynamicPnl_);
        }
        
        panelIndex_ = i;
    }
    
    /**
     * Forward twin of backPanel. Example: from 3 with pages 4 unusable and 5 usable, next() twice
     * and panelIndex_ becomes 5. A usable page must exist above the current one, or comps[i] runs
     * past the array.
     */
    protected void nextPanel()
    {
        // If a page is marked as unusable then keep going forward.
        int i = panelIndex_ + 1;            
        Component[] comps = dynamicPnl_.getComponents();
        DefaultWizardPanel pnl = (DefaultWizardPanel) comps[i];

        cards_.next(dynamicPnl_);
            
        while (!pnl.isUsable())
        {
            i++;
            pnl = (DefaultWizardPanel) comps[i];
        
            cards_.next(dynamicPnl_);
        }

        panelIndex_ = i;
    }

    /**
     * Correct only while panelIndex_ matches the card on show.
     */
    protected DefaultWizardPanel getPanel()
    {
        Component[] comps = dynamicPnl_.getComponents();        
        return (DefaultWizardPanel) comps[panelIndex_];        
    }

    //
    // We sub-class processKeyEvent to disable the standard behavior of the F1
    // key.
    //
    public void processKeyEvent(KeyEvent e)
    {
        if (e.getKeyCode() != KeyEvent.VK_F1)
        {
            super.processKeyEvent(e);
        }
    }

    /**
     * Called by showWizard after the switch to the first card and before the dialog is shown.
     */
    protected abstract void setDefaults();
    
    /**
     * Fills results_ and returns the tree object that should create the child, or null to create
     * nothing; the dialog is hidden in both cases.
     */
    protected abstract AbstractObject finish();
    
    /**
     * Checked by both Next and Finish; false leaves the dialog on the current page with no change.
     */
    public abstract boolean isInputValid();
    
    static class HelpAction extends AbstractAction
    {
        private final AbstractWizard wizard;

        HelpAction(AbstractWizard wizard)
        {
            this.wizard = wizard;
        }
        
        /**
         * Opens help at the topic the current page names through getHelp().
         */
        public void actionPerformed(ActionEvent e)
        {
            JavaHelpSingleton helpSet = JavaHelpSingleton.getInstance();
            DefaultWizardPanel pnl = wizard.getPanel();        
            helpSet.setCurrent(pnl.getHelp());
            helpSet.showHelp();
        }
    }

    static class BackAction extends AbstractAction
    {
        private final AbstractWizard wizard;

        BackAction(AbstractWizard wizard)
        {
            this.wizard = wizard;
        }

        /**
         * Back is turned off only once index 0 is reached, and Next is turned on again since a
         * later page now exists.
         */
        public void actionPerformed(ActionEvent e)
        {
            wizard.backPanel();
            
            if (wizard.panelIndex_ == 0)
            {
                wizard.backBtn_.setEnabled(false);
            }

            wizard.nextBtn_.setEnabled(true);            
        }
    }

    static class NextAction extends AbstractAction
    {
        private final AbstractWizard wizard;

        NextAction(AbstractWizard wizard)
        {
            this.wizard = wizard;
        }

        /**
         * Invalid input leaves page and buttons unchanged. Next is turned off when the page
         * reached is a FinishPanel, and Back is always turned on after a move.
         */
        public void actionPerformed(ActionEvent e)
        {
            if (wizard.isInputValid())
            {
                wizard.nextPanel();

                if (wizard.getPanel() instanceof FinishPanel)
                {
                    wizard.nextBtn_.setEnabled(false);
                }
                
                wizard.backBtn_.setEnabled(true);
            }
        }
    }

    static class FinishAction extends AbstractAction
    {
        private final AbstractWizard wizard;

        FinishAction(AbstractWizard wizard)
        {
            this.wizard = wizard;
        }

        /**
         * COMM_FAILURE and TRANSIENT both go to the same comm-failure handler; they are caught
         * before SystemException because both extend it. Only invalid input keeps the dialog open:
         * it is hidden after success, after any caught failure, and when finish() returns null.
         */
        public void actionPerformed(ActionEvent e)
        {
            if (wizard.isInputValid())
            {
                AbstractObject selectedObj = wizard.finish();
                
                if (selectedObj != null)
                {
                    try
                    {
                        selectedObj.createChild(wizard.results_);
                    }
                    catch (ObjectNotExist ex)
                    {
                        ExceptionHandler h = (ExceptionHandler) wizard.parent_;
                        h.handleCreateObjectNotExist(selectedObj, ex);                        
                    }
                    catch  (COMM_FAILURE ex)
                    {
                        ExceptionHandler h = (ExceptionHandler) wizard.parent_;
                        h.handleCommFailureException();
                    }
                    catch  (TRANSIENT ex)
                    {
                        ExceptionHandler h = (ExceptionHandler) wizard.parent_;
                        h.handleCommFailureException();
                    }
                    catch (SystemException ex)
                    {
                        wizard.msg_.showSystemException(ex);
                    }
                }

                wizard.setVisible(false);                
            }
        }
    }

    static class CancelAction extends AbstractAction
    {
        private final AbstractWizard wizard;

        CancelAction(AbstractWizard wizard)
        {
            this.wizard = wizard;
        }

        /**
         * Only hides the dialog; whatever was entered is dropped when showWizard next makes a new
         * results object.
         */
        public void actionPerformed(ActionEvent e)
        {
            wizard.setVisible(false);
        }
    }
}
