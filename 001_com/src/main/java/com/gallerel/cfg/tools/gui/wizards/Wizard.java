/*
 * Drives a Swing dialog through a list of Step objects, showing each step's screen as a card with
 * its title above it and a numbered step list at the left. The subclass supplies the steps through
 * initSteps. After every move, updateStep puts the current step's nextSteps directly after it, so
 * the path can branch as the user goes. The Back, Next, Finish and Cancel buttons call the
 * matching Step hooks. update then rebuilds the list, the card and the title, and it resets button
 * states from the current step's allow methods. getUltimateOption reports how the dialog was left.
 */
package com.gallerel.cfg.tools.gui.wizards;

import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GraphicsEnvironment;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;

/**
 * Wizard provides the framework to make a wizard type panel very easily.
 * Plugging in steps that provide feedeack on next prev and finish allows for a very easy to use framework.
 * <BR>
 * <BR>Before using look at the following:
 * <BR>  - Wizard (this).
 * <BR>  - Step
 *
 */
 
public abstract class Wizard extends JDialog {

  /**
   * Value of ultimateOption until Finish, Cancel or the window's close box sets it.
   */
  public static final int NO_OPTION_SELECTED = -1;

  /**
   *  main action / public 'cancel'
   */
  public static final int CANCEL_OPTION = 0;

  /**
   *  main action / public 'finish'
   */
  public static final int FINISH_OPTION = 1;

  /**
   *  main action / public 'closed by X'
   */
  public static final int CLOSED_OPTION = 2;

  /**
   *  Cached 'Arial' font
   */
  private static Font FONT_ARIAL_PLAIN_12;

  /**
   * bold version of cached Arial font
   */
  private static Font FONT_ARIAL_BOLD_12;

  /**
   *  a cacheswed very common color
   */
  private static Color COLOR_WHITE;

  /**
   *  a cached very common color
   */
  private static Color COLOR_BLUE_GREY;

  /**
   *  a cached very common color
   */
  private static Color COLOR_DARK_GREY;

  /**
   *  In case we need to get the font, we already know if we own it.
   *
   *@param  fontName  the name of the font
   *@return           the preferred font
   */
   
  public static String getPreferredFont(String fontName) {
	
	String retVal = null;
	
    // Family names of fonts installed on this machine, localized for the default locale.
    String[] localFonts = GraphicsEnvironment.getLocalGraphicsEnvironment().getAvailableFontFamilyNames(Locale.getDefault());
    
    // Candidates in falling priority; index 0 is the caller's font and always wins if present.
    String[] desiredFonts = { fontName, "sans-serif", "helfetica", "lucidiasans", "times"};
    
    // Parallel to desiredFonts: haveFont[j] records a match for candidate j, indexInLocals[j]
    // records where it sits in localFonts.
    boolean[] haveFont = {false , false, false, false, false};
    int[] indexInLocals = { -1, -1, -1, -1, -1} ;
    
    // The way this works is we collect the fonts in order of priority and store their 
    // indexes in the locals list, then at the end we take the us the last one that we own since that will have the 
    // highest priority
    
    for (int i=0; i < localFonts.length; i++) {
      for (int j=0; j < desiredFonts.length; j++) {
        // Match ignores case, so "arial" finds a family reported as "Arial"; the spelling returned
        // is the one from localFonts.
        if (desiredFonts[j].equalsIgnoreCase(localFonts[i])) {
          haveFont[j] = true;
          indexInLocals[j] = i;
        }
      }
    }			
    
    // Walks from lowest to highest priority and overwrites retVal on each hit, so the last write
    // is the best match; with both "arial" and "times" installed, "times" is written first and
    // then replaced by "Arial".
    for (int i=desiredFonts.length-1; i >= 0; i--) {
      if (haveFont[i]) {
        retVal = localFonts[(indexInLocals[i])];
      }
    }
        
    // Null when no candidate is installed.
    return retVal;
	  
  }
    
  /**
   * Leaves the component's look-and-feel font in place when the cached font is null.
   */
  private static void setFont(JComponent component, Font newFont) {
    if (newFont != null) component.setFont(newFont);
  }

  // Static Initialization
  static {
   String preferredFont = getPreferredFont("arial");
   // Both fonts stay null when no preferred family exists, and every setFont call then does
   // nothing.
   FONT_ARIAL_PLAIN_12 = preferredFont != null ? new Font(preferredFont, Font.PLAIN, 12) : null;
   FONT_ARIAL_BOLD_12 = preferredFont != null ? new Font(preferredFont, Font.BOLD, 12) : null;
   COLOR_WHITE = new java.awt.Color(255, 255, 255);
   COLOR_BLUE_GREY = new java.awt.Color(153, 153, 255);
   COLOR_DARK_GREY = new java.awt.Color(66,66,66);
  }

  /**
   *  Contains all the steps
   */
  private List steps;

  /**
   *  the index of the step that we are on... (used for many things)
   */
  private int currentStep;

  /**
   * Written by the Finish, Cancel and window-closing handlers.
   */
  int ultimateOption = NO_OPTION_SELECTED;

    private JPanel screenHolder;
    private JPanel centerHolder;
    private JButton cancelBtn;
    private JPanel westHolder;
    private JPanel stepsHolder;
    private JButton prevBtn;
    private JButton finishBtn;
    private JPanel jPanel9;
    private JPanel jPanel5;
    private JLabel jLabel1;
    private JPanel jPanel4;
    private JSeparator jSeparator4;
    private JButton nextBtn;
    private JPanel southPnl;
    private JSeparator jSeparator3;
    private JSeparator jSeparator2;
    private JPanel westPnl;
    private JPanel centerPnl;
    private JLabel titleLbl;
  
  /**
   *  Creates a Wizard
   *
   *@param  frame    - parent frame that this dialog will attach itself to
   *@param  title    - the title for this dialog
   *@param  isModal  - allows dialog to be modal or non-modal
   */
  public Wizard(Frame frame, String title, boolean isModal) {
    // Order matters: widgets must exist before updateStep fills them, and steps must exist before
    // updateStep reads steps.get(0).
    super(frame, title, isModal);

    initComponents();
    // initSteps runs inside this superclass constructor, so any instance fields the subclass
    // declares are not yet initialized when it runs.
    steps = initSteps();
    
    // Steps that initSteps placed after the first one drop out of view here, because the list is
    // cut to step 0 plus that step's nextSteps.
    updateStep();
    registerListeners();
    // Runs after pack in initComponents and replaces the packed size with a fixed 700 by 400 at
    // (100, 100).
    setDefaultBounds();
  }

  /**
   *  Sets the default position and size of the dialog
   */
  private void setDefaultBounds() {
    setBounds(100, 100, 700, 400);
  }

  /**
   *  contains the 'user action'
   *
   *@return    one of FINISH / CANCEL / CLOSED, or NO_OPTION_SELECTED
   */
  public int getUltimateOption() {
    return ultimateOption;
  }

  /**
   *  Return your list of Steps through this method
   *
   *@return              a list of {@link com.gallerel.cfg.tools.gui.wizards.Step Steps}
   */
  abstract protected List initSteps();

  /**
   *  Re-sets the abilities to match the current step
   */
  public void setAbilities() {
    // Called by update after every move; any earlier setNextEnabled or setFinishEnabled call is
    // overwritten here.
    setPrevAbility();
    setNextAbility();
    setCancelAbility();
    setFinishAbility();
  }

  private void setCancelAbility() {
    cancelBtn.setEnabled(((Step)steps.get(currentStep)).allowCancel());
  }

  private void setPrevAbility() {
    prevBtn.setEnabled(((Step)steps.get(currentStep)).allowPrev());
    // The first step never gets Back, whatever its allowPrev says.
    if (currentStep == 0) {
      prevBtn.setEnabled(false);
    }
  }

  private void setNextAbility() {
    Step step = (Step)steps.get(currentStep);
    // A step that reports itself last disables Next even if allowNext is true.
    if (step.isLastStep()){
      nextBtn.setEnabled(false);
    } else {
      nextBtn.setEnabled(step.allowNext());
    }
  }

  private void setFinishAbility() {
    finishBtn.setEnabled(((Step)steps.get(currentStep)).allowFinish());
  }

  private void registerListeners() {
    registerPrev();
    registerNext();
    registerFinish();
    registerCancel();
    registerClosed();
  }
  
  private void registerPrev() {
    prevBtn.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        prevPressed();
      }
    });
  }
  
  /**
   * onPrev runs while the step is still current, and the step before it becomes current.
   * updateStep then re-splices that step's nextSteps, so the steps after it may change.
   */
  public void prevPressed() {
    Cursor origC = getCursor();
    setCursor(new Cursor(Cursor.WAIT_CURSOR));
    ((Step)steps.get(currentStep)).onPrev();
    currentStep--;
    updateStep();
    setCursor(origC);
  }
    
  private void registerNext() {
    nextBtn.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        nextPressed();
      }
    });
  }
    
  /**
   * Shows a wait cursor while the current step's onNext runs; false from onNext leaves the wizard
   * on the same step.
   */
  public void nextPressed() {
    
    Cursor origC = getCursor();
    setCursor(new Cursor(Cursor.WAIT_CURSOR));
    Step step = (Step)steps.get(currentStep);
    if (step.onNext()) {
      // Puts the step's nextSteps right after it; a non-empty result must exist here, or the index
      // reached by currentStep++ is out of range when updateStep reads it.
      steps = addInto(steps, currentStep, step.nextSteps());
      currentStep++;
      // updateStep splices again for the newly current step: with [A] and A.nextSteps() = [B],
      // Next gives [A, B]; if B.nextSteps() = [C], the list becomes [A, B, C].
      updateStep();
    }
    setCursor(origC);
  }
  
  /**
   * Fires alongside the empty finishBtnActionPerformed listener added in initComponents.
   */
  private void registerFinish() {
    finishBtn.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        ((Step)steps.get(currentStep)).onFinish();
        ultimateOption = FINISH_OPTION;
        // Only hides the dialog; it stays undisposed, so the caller can still read
        // getUltimateOption.
        close();
      }
    });
  }
  
  /**
   * The current step's onCancel runs first, then rollBackAll calls onCancel on each earlier step
   * from the first onward.
   */
  private void registerCancel() {
    cancelBtn.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        ((Step)steps.get(currentStep)).onCancel();
        rollBackAll();
        ultimateOption = CANCEL_OPTION;
        close();
      }
    });
  }
  
  /**
   * Both this listener and the one in initComponents fire on the close box; this one records
   * CLOSED_OPTION and the other hides and disposes the dialog.
   */
  private void registerClosed() {
    addWindowListener(new WindowAdapter() {
      public void windowClosing(WindowEvent e) {
        ultimateOption = CLOSED_OPTION;
      }
    });
  }
  
  /**
   * subList(0, currentStep) excludes the current step, so no step gets onCancel twice.
   */
  private void rollBackAll() {
    // Every step before the current one gets onCancel; the current step is called once, in the
    // listener above.
    for (Iterator iter = steps.subList(0, currentStep).iterator(); iter.hasNext(); ) {
      Step step = (Step)iter.next();
      step.onCancel();
    }
  }
  
  private void close() {
    setVisible(false);
  }
  
  /**
   * Shared by the constructor, Back and Next.
   */
  private void updateStep() {
    Step step = (Step)steps.get(currentStep);
    steps = addInto(steps, currentStep, step.nextSteps());
    update();

  }
  
  /**
   * subList(0, where + 1) is a view, so addAll inserts into the backing list right after index
   * where. The returned view shows only steps 0 to where followed by other; later entries stay in
   * the backing list but out of sight. The backing list must accept insertion whenever other is
   * non-empty, and other must not be null, since addAll throws NullPointerException on it.
   */
  private List addInto(List into, int where, List other) {
    List beforeStep = into.subList(0, where + 1);
    beforeStep.addAll(other);
    return beforeStep;
  }

  /**
   * Order matters: loadScreenHolder calls onLoad before setAbilities, so button states always end
   * up matching the step's allow methods.
   */
  private void update() {

    loadStepsHolder();
    loadScreenHolder();
    loadTitleHolder();
    setAbilities();
    revalidate_2();
  }
  
  private void revalidate_2() {
    screenHolder.revalidate();
    stepsHolder.revalidate();
    titleLbl.revalidate();
  }
  
  /**
   * Rebuilt from scratch on each update, numbering from 1 and bolding the current step.
   */
  private void loadStepsHolder() {
    stepsHolder.removeAll();
    int index = 0;
    for (Iterator iter = steps.iterator(); iter.hasNext(); ) {
      
      JLabel stepLabel = new JLabel("" + (index + 1) + ".   " + ((Step)iter.next()).getTitle());
      stepLabel.setForeground(COLOR_WHITE);
      setFont(stepLabel, FONT_ARIAL_PLAIN_12);
      if (index == currentStep) {
        highlight(stepLabel);
      }
      stepsHolder.add(stepLabel);
      index++;
    }
    
    // Adds a placeholder "n+1.   ..." row when the final known step is not marked last, hinting
    // that more steps will be added.
    if (!((Step)steps.get(steps.size() - 1)).isLastStep()) {
       
      JComponent dots = new JLabel("" + (steps.size() + 1) + ".   " + "...");
      dots.setForeground(COLOR_WHITE);
      setFont(dots, FONT_ARIAL_PLAIN_12);
      stepsHolder.add(dots);
    }
  }
  
  private void highlight(JLabel stepLabel) {
    setFont(stepLabel, FONT_ARIAL_BOLD_12);
  }
  
  /**
   * Re-registers the screens from the current step onward, since the splice may have replaced
   * them. Screens of earlier steps stay in the card holder.
   */
  private void loadScreenHolder() {
    Step step = (Step)steps.get(currentStep);
     removeObsoleteScreens(steps, currentStep, screenHolder);
    addNewScreens(steps, currentStep, screenHolder);
    loadCurrentScreen(screenHolder, step);
     step.onLoad();  
   
  }
  
  /**
   * Removing a component that is not a child of screenHolder has no effect, so a first visit is
   * harmless.
   */
  private void removeObsoleteScreens(List steps, int start, JPanel screenHolder) {
    for (int i = start; i < steps.size(); i++) {
      
      Step step = (Step)steps.get(i);
      screenHolder.remove(step.getScreen());
    }
  }
  
  private void addNewScreens(List steps, int start, JPanel screenHolder) {
    for (int i = start; i < steps.size(); i++) {

      Step step = (Step)steps.get(i);
      // Titles double as card names, so steps sharing a title share one card name and show finds
      // only the last screen added under it.
      screenHolder.add(step.getScreen(), step.getTitle());
    }
  }
  
  /**
   * If a subclass swaps screenHolder's layout for something other than CardLayout, the cast fails;
   * the warning is printed and the visible screen does not change.
   */
  private void loadCurrentScreen(JPanel screenHolder, Step step) {
    // better not get rid of this try catch!
    try {
      
      ((CardLayout)(screenHolder.
        getLayout())).show(screenHolder, step.getTitle());
    } catch (ClassCastException ex) {
      System.err.println("Warning: You cannot use a panel that doesn't use a card layout!");
    }
  }
  
  /**
   * Replaces the placeholder "Choose template:" text set in initComponents.
   */
  private void loadTitleHolder() {
    titleLbl.setText(((Step)steps.get(currentStep)).getTitle());
  }
      
    /**
    * This method is called from within the constructor to
    * initialize the form.
    */
    private void initComponents() {//GEN-BEGIN:initComponents
        java.awt.GridBagConstraints gridBagConstraints;

        westPnl = new JPanel();
        westHolder = new JPanel();
        jPanel9 = new JPanel();
        jLabel1 = new JLabel();
        jSeparator3 = new JSeparator();
        stepsHolder = new JPanel();
        southPnl = new JPanel();
        jPanel4 = new JPanel();
        prevBtn = new JButton();
        nextBtn = new JButton();
        finishBtn = new JButton();
        cancelBtn = new JButton();
        jSeparator4 = new JSeparator();
        centerPnl = new JPanel();
        centerHolder = new JPanel();
        jPanel5 = new JPanel();
        titleLbl = new JLabel();
        jSeparator2 = new JSeparator();
        screenHolder = new JPanel();

        // Content pane grid: step list at column 0 spanning 6 rows, step screen at column 3
        // spanning 6 columns and rows, buttons at row 6 spanning 9 columns.
        getContentPane().setLayout(new java.awt.GridBagLayout());

        addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowClosing(java.awt.event.WindowEvent evt) {
                closeDialog(evt);
            }
        });

        westPnl.setLayout(new java.awt.GridBagLayout());

        westPnl.setBackground(COLOR_BLUE_GREY);
        westHolder.setLayout(new java.awt.BorderLayout());

        jPanel9.setLayout(new java.awt.GridLayout(2, 1));

        jPanel9.setBackground(COLOR_BLUE_GREY);
        jLabel1.setText("Steps");
        jLabel1.setForeground(COLOR_WHITE);
        setFont(jLabel1, FONT_ARIAL_BOLD_12);
        jPanel9.add(jLabel1);

        jSeparator3.setForeground(COLOR_WHITE);
        jSeparator3.setBackground(COLOR_BLUE_GREY);
        jPanel9.add(jSeparator3);

        westHolder.add(jPanel9, java.awt.BorderLayout.NORTH);

        // GridLayout with 14 rows adds columns as needed: 15 step labels give (15 + 13) / 14 = 2
        // columns.
        stepsHolder.setLayout(new java.awt.GridLayout(14, 1));

        stepsHolder.setBackground(COLOR_BLUE_GREY);
        westHolder.add(stepsHolder, java.awt.BorderLayout.CENTER);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(9, 9, 9, 9);
        westPnl.add(westHolder, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridheight = 6;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 0.2;
        gridBagConstraints.weighty = 0.8;
        getContentPane().add(westPnl, gridBagConstraints);

        southPnl.setLayout(new java.awt.GridBagLayout());

        jPanel4.setLayout(new java.awt.GridBagLayout());

        setFont(prevBtn, FONT_ARIAL_PLAIN_12);
        prevBtn.setText("<Back");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        jPanel4.add(prevBtn, gridBagConstraints);

        setFont(nextBtn, FONT_ARIAL_PLAIN_12);
        nextBtn.setText("Next>");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        jPanel4.add(nextBtn, gridBagConstraints);

        setFont(finishBtn, FONT_ARIAL_PLAIN_12);
        finishBtn.setText("Finish");
        finishBtn.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                finishBtnActionPerformed(evt);
            }
        });

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        jPanel4.add(finishBtn, gridBagConstraints);

        setFont(cancelBtn, FONT_ARIAL_PLAIN_12);
        cancelBtn.setText("Cancel");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        jPanel4.add(cancelBtn, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.EAST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        southPnl.add(jPanel4, gridBagConstraints);

        jSeparator4.setForeground(COLOR_DARK_GREY);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 0.1;
        southPnl.add(jSeparator4, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 9;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 0.2;
        getContentPane().add(southPnl, gridBagConstraints);

        centerPnl.setLayout(new java.awt.GridBagLayout());

        centerHolder.setLayout(new java.awt.BorderLayout());

        jPanel5.setLayout(new java.awt.GridLayout(2, 0));

        titleLbl.setText("Choose template:");
        setFont(titleLbl, FONT_ARIAL_BOLD_12);
        jPanel5.add(titleLbl);

        jSeparator2.setBackground((java.awt.Color)javax.swing.UIManager.getDefaults().get("Button.background"));
        jPanel5.add(jSeparator2);

        centerHolder.add(jPanel5, java.awt.BorderLayout.NORTH);

        // The card holder that loadCurrentScreen casts back to CardLayout.
        screenHolder.setLayout(new java.awt.CardLayout());

        centerHolder.add(screenHolder, java.awt.BorderLayout.CENTER);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(9, 9, 9, 9);
        centerPnl.add(centerHolder, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.gridheight = 6;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 0.8;
        gridBagConstraints.weighty = 0.8;
        getContentPane().add(centerPnl, gridBagConstraints);

        // The size pack computes here is replaced by setDefaultBounds at the end of the
        // constructor.
        pack();
    }//GEN-END:initComponents

    private void finishBtnActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_finishBtnActionPerformed
    }//GEN-LAST:event_finishBtnActionPerformed
    /** Closes the dialog */
    final void closeDialog(java.awt.event.WindowEvent evt) {//GEN-FIRST:event_closeDialog
        // Disposing releases the native window; the listener from registerClosed has already set
        // CLOSED_OPTION.
        setVisible(false);
        dispose();
    }//GEN-LAST:event_closeDialog
    
    /**
    * @param args the command line arguments
    */
    public static void main(String args[]) {

    }
    
    /**
     * Direct override of the Next button; it lasts only until the next update resets all buttons
     * through setAbilities.
     */
    public void setNextEnabled(boolean b)
    {
        nextBtn.setEnabled(b);
    }
    
    /**
     * Direct override of the Finish button; the next setAbilities call restores the step's
     * allowFinish value.
     */
    public void setFinishEnabled(boolean b)
    {
        finishBtn.setEnabled(b);
    }
}
