/*
 * Provides a non-modal wizard dialog: an image on the left, a CardLayout area of
 * DefaultWizardPanel pages, and a Help/Back/Next/Finish/Cancel row. Subclasses add pages with
 * addPanel and supply setDefaults, isInputValid and finish. panelIndex_ mirrors the visible card's
 * component index, and nextPanel/backPanel move past pages whose isUsable is false. Finish asks
 * finish() for the target tree object and calls createChild with results_, passing failures to the
 * parent frame as an ExceptionHandler. showWizard must be called to reset state before each use.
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
    /**
     * Finish is kept protected, unlike the others, so subclasses can enable or disable it as the
     * user moves through pages.
     */
    private JButton helpBtn_, backBtn_, nextBtn_, cancelBtn_;

    /**
     * Used to centre the dialog, to load the side image, and as the ExceptionHandler in
     * FinishAction, so the parent frame must implement that interface.
     */
    private JFrame parent_;

    protected JButton finishBtn_;

    protected JPanel dynamicPnl_;

    protected CardLayout cards_;

    /**
     * CardLayout does not report the visible card, so panelIndex_ is updated by hand on every
     * move; panelCount_ counts panels added minus panels removed.
     */
    protected int panelCount_, panelIndex_;

    protected Message msg_;

    /**
     * Replaced by a new instance on every showWizard, so choices from an earlier run never carry
     * over.
     */
    protected WizardResults results_;

    protected ObjectTree tree_;

    public AbstractWizard(JFrame parent, String title, ObjectTree tree)
    {
        // The false flag makes the dialog non-modal, so setVisible(true) in showWizard returns at
        // once.
        super(parent, title, false);
        parent_ = parent;

        // The dynamic panel is as big as the space in the wizard not used by
        // the image
        dynamicPnl_ = new JPanel(cards_ = new CardLayout());

        JPanel imagePnl = initializeImagePanel();
        // Must run before the addActionListener calls below, because it creates the buttons they
        // attach to; the image panel needs parent_, which is set just above.
        JPanel buttonPnl = initializeButtonPanel();

        JPanel mainPnl = new JPanel();
        mainPnl.setLayout(new BorderLayout());
        mainPnl.setBorder(BorderFactory.createEtchedBorder());
        mainPnl.add(imagePnl, BorderLayout.WEST);
        mainPnl.add(dynamicPnl_, BorderLayout.CENTER);

        JPanel holderPnl = new JPanel();
        holderPnl.setPreferredSize(new Dimension(450, 385));
        holderPnl.setLayout(new BorderLayout());
        holderPnl.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
        holderPnl.add(mainPnl, BorderLayout.CENTER);
        holderPnl.add(buttonPnl, BorderLayout.SOUTH);

        Container contentPane = getContentPane();
        contentPane.setLayout(new BorderLayout());
        contentPane.add(holderPnl, BorderLayout.SOUTH);

        helpBtn_.addActionListener(new HelpAction(this));
        backBtn_.addActionListener(new BackAction(this));
        nextBtn_.addActionListener(new NextAction(this));
        finishBtn_.addActionListener(new FinishAction(this));
        cancelBtn_.addActionListener(new CancelAction(this));

        msg_ = Message.getInstance();
        tree_ = tree;
    }

    /**
     * Adds a Panel to the Card Layout of the Wizard.
     */
    protected void addPanel(DefaultWizardPanel pnl, String name)
    {
        // The card name lets subclasses jump to a page with cards_.show; adding without an index
        // appends, which fixes the order that next and previous follow.
        dynamicPnl_.add(pnl, name);
        panelCount_++;
    }

    /**
     * Adds a Panel in the specified position to the Card Layout of the Wizard.
     */
    protected void addPanel(DefaultWizardPanel pnl, String name, int index)
    {
        // The index is the position in component order, the same order panelIndex_ counts in.
        dynamicPnl_.add(pnl, name, index);
        panelCount_++;
    }

    /**
     * Returns to the previous panel that is usable.
     */
    protected void backPanel()
    {
        // Steps back one card, then keeps stepping while the reached panel is unusable. For
        // example, from index 5 with panel 4 unusable and panel 3 usable, previous runs twice and
        // panelIndex_ becomes 3. A usable panel must exist before the current one.
        int i = panelIndex_ - 1;
        Component[] comps = dynamicPnl_.getComponents();
        DefaultWizardPanel pnl = (DefaultWizardPanel) comps[i];

        // The card is moved once for each panel inspected, so the shown card and i stay in step.
        cards_.previous(dynamicPnl_);
        while (!pnl.isUsable())
        {
            i--;
            pnl = (DefaultWizardPanel) comps[i];
            cards_.previous(dynamicPnl_);
        }

        // Update the global "panelIndex_" with the index of the new
        // panel
        panelIndex_ = i;
    }

    /**
     * Fills results_ and returns the tree object that should receive the new child; returning null
     * closes the wizard without creating anything.
     */
    protected abstract AbstractObject finish();

    /**
     * Returns the selected panel.
     */
    protected DefaultWizardPanel getPanel()
    {
        Component[] comps = dynamicPnl_.getComponents();
        // Correct only while panelIndex_ matches the visible card, so subclasses that jump with
        // cards_.show must set panelIndex_ themselves.
        return (DefaultWizardPanel) comps[panelIndex_];
    }

    /**
     * Returns the JPanel that contains the wizard buttons (Help, Back, Next,
     * Finish, Cancel).
     */
    private JPanel initializeButtonPanel()
    {
        helpBtn_ = new JButton("Help");
        helpBtn_.setEnabled(true);
        // Back starts with no explicit state; showWizard disables it because the first page has
        // nothing before it.
        backBtn_ = new JButton("< Back");
        nextBtn_ = new JButton("Next >");
        nextBtn_.setEnabled(true);
        finishBtn_ = new JButton("Finish");
        cancelBtn_ = new JButton("Cancel");

        JPanel pnl = new JPanel();
        pnl.setLayout(new BoxLayout(pnl, BoxLayout.X_AXIS));
        pnl.setBorder(BorderFactory.createEmptyBorder(5, 0, 0, 0));

        pnl.add(helpBtn_);
        pnl.add(Box.createHorizontalGlue());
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
     * Initializes the Panel that contains the image at the left side of the
     * Wizard.
     */
    private JPanel initializeImagePanel()
    {
        ImageIcon wizardImg = Util.getImageResource("wizard.jpg", parent_);
        JLabel wizardLbl = new JLabel(wizardImg);
        JPanel pnl = new JPanel(new BorderLayout());
        pnl.setPreferredSize(new Dimension(110, 210));
        pnl.setBorder(BorderFactory.createEmptyBorder(10, 5, 5, 5));
        pnl.add(wizardLbl, BorderLayout.NORTH);

        return pnl;
    }

    /**
     * Checked by both Next and Finish before they act; when it returns false the click is ignored.
     */
    public abstract boolean isInputValid();

    /**
     * Advances to the next panel that is usable.
     */
    protected void nextPanel()
    {
        // Mirror of backPanel. For example, from index 0 with panel 1 unusable and panel 2 usable,
        // next runs twice and panelIndex_ becomes 2. A usable panel must exist after the current
        // one.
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

        // Update the global "panelIndex_" with the index of the new
        // panel
        panelIndex_ = i;
    }

    public void processKeyEvent(KeyEvent e)
    {
        // We need to avoid to give the opportunity to bring up our help when
        // pressing F1, in order to use JavaHelp instead!
        if (e.getKeyCode() != KeyEvent.VK_F1) super.processKeyEvent(e);
    }

    /**
     * Removes a Panel from the Card Layout of the Wizard.
     */
    protected void removePanel(DefaultWizardPanel pnl)
    {
        // Later components shift down one index, which panelIndex_ counts in; panelIndex_ itself
        // is left unchanged.
        dynamicPnl_.remove(pnl);
        panelCount_--;
    }

    /**
     * Called by showWizard after the first card is shown and before the dialog appears.
     */
    protected abstract void setDefaults();

    // This method will display the Wizard. First it will set some default values
    // and then it will show the first panel.
    public void showWizard()
    {
        // Resetting results, the first card and the index comes before setDefaults, so subclass
        // defaults act on a fresh state; setVisible comes last.
        results_ = new WizardResults();
        cards_.first(dynamicPnl_);
        panelIndex_ = 0;
        backBtn_.setEnabled(false);
        nextBtn_.setEnabled(true);
        setLocationRelativeTo(parent_);

        setDefaults();
        setVisible(true);
    }

    static class BackAction extends AbstractAction
    {
        private final AbstractWizard wizard;

        BackAction(AbstractWizard wizard)
        {
            this.wizard = wizard;
        }

        public void actionPerformed(ActionEvent e)
        {
            wizard.backPanel();

            // Back is disabled only once the index reaches 0. Next is always re-enabled, since
            // moving back means a later page exists.
            if (wizard.panelIndex_ == 0) wizard.backBtn_.setEnabled(false);
            wizard.nextBtn_.setEnabled(true);
        }
    }

    static class CancelAction extends AbstractAction
    {
        private final AbstractWizard wizard;

        CancelAction(AbstractWizard wizard)
        {
            this.wizard = wizard;
        }

        public void actionPerformed(ActionEvent e)
        {
            // Only hides the dialog; state is reset at the next showWizard.
            wizard.setVisible(false);
        }
    }

    // Completes the wizard and creates the child of the selected object.
    static class FinishAction extends AbstractAction
    {
        private final AbstractWizard wizard;

        FinishAction(AbstractWizard wizard)
        {
            this.wizard = wizard;
        }

        public void actionPerformed(ActionEvent e)
        {
            if (wizard.isInputValid())
            {
                // Create the new child of the selected object
                AbstractObject selectedObj = wizard.finish();

                // A null target skips creation, but the dialog still closes below.
                if (selectedObj != null)
                {
                    try
                    {
                        selectedObj.createChild(wizard.results_);
                    }
                    catch (ObjectNotExist ex)
                    {
                        // Casts the parent frame, so it must implement ExceptionHandler.
                        ExceptionHandler h = (ExceptionHandler) wizard.parent_;
                        h.handleCreateObjectNotExist(selectedObj, ex);
                    }
                    catch (COMM_FAILURE ex)
                    {
                        ExceptionHandler h = (ExceptionHandler) wizard.parent_;
                        h.handleCommFailureException();
                    }
                    catch (TRANSIENT ex)
                    {
                        ExceptionHandler h = (ExceptionHandler) wizard.parent_;
                        h.handleCommFailureException();
                    }
                    catch (SystemException ex)
                    {
                        wizard.msg_.showSystemException(ex);
                    }
                }
                // The dialog closes after creation whether or not an exception was handled.
                wizard.setVisible(false);
            }
        }
    }

    static class HelpAction extends AbstractAction
    {
        private final AbstractWizard wizard;

        HelpAction(AbstractWizard wizard)
        {
            this.wizard = wizard;
        }

        public void actionPerformed(ActionEvent e)
        {
            JavaHelpSingleton helpSet = JavaHelpSingleton.getInstance();
            DefaultWizardPanel pnl = wizard.getPanel();
            // The help topic is the current page's getHelp key, so help follows panelIndex_.
            helpSet.setCurrent(pnl.getHelp());
            helpSet.showHelp();
        }
    }

    static class NextAction extends AbstractAction
    {
        private final AbstractWizard wizard;

        NextAction(AbstractWizard wizard)
        {
            this.wizard = wizard;
        }

        public void actionPerformed(ActionEvent e)
        {
            if (wizard.isInputValid())
            {

                wizard.nextPanel();

                // Next is disabled on reaching any FinishPanel; Back is enabled because a page now
                // lies behind.
                if (wizard.getPanel() instanceof FinishPanel)
                    wizard.nextBtn_.setEnabled(false);
                wizard.backBtn_.setEnabled(true);
            }
        }
    }
}
