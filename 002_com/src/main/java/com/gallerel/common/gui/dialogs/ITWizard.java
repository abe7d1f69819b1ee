/*
 * Implements a modal dialog that walks the user through an ordered list of Step objects. It shows
 * numbered step labels on the left, the current step's screen on the right and Previous, Next,
 * Finish and Cancel buttons below. Steps are added with addStep before the first setVisible(true),
 * which builds the labels and CardLayout cards once. Navigation moves the currentStep index across
 * enabled steps only, asking the step through onNext, onPrev or onFinish. Each move calls update
 * to refresh buttons, label styles, the shown card and the title, with fonts and colours taken
 * from ITFrame's look-and-feel manager.
 */
package com.gallerel.common.gui.dialogs;

import com.gallerel.common.gui.ITFrame;
import com.gallerel.common.gui.Step;
import com.gallerel.common.gui.components.ITBorderedPanel;
import com.gallerel.common.gui.laf.ITLookAndFeelManager;
import com.gallerel.common.gui.utils.ITResourceManager;

import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.util.Iterator;
import java.util.LinkedList;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.KeyStroke;

/**
 * Generic wizard which contains a list of steps and manages them.
 *
 */
public abstract class ITWizard
    extends JDialog 
{
    private String wizardName;
    /**
     * Ordered Step list; its order sets the label numbering and the Previous/Next sequence.
     */
    private LinkedList steps;
    /**
     * Index into steps of the shown step, starting at 0; it is only ever moved onto an enabled
     * step or left unchanged.
     */
    private int currentStep;
    private JButton cancelButton;
    private JButton previousButton;
    private JButton nextButton;
    private JButton finishButton;
    private JPanel stepsHolder;
    private JPanel screenHolder;
    private JLabel titleLabel;
    private JLabel stepTitle;
    private JPanel leftPanel;
    private JPanel rightPanel;
    /**
     * Direction of the last navigation: true after onNext and initially, false after onPrevious.
     */
    private boolean forward = true;
    /**
     * Set by the first setVisible(true), so labels and cards are built only once; steps added
     * after that get no label or card.
     */
    private boolean initialised = false;

    public ITWizard(Frame parent, String name) {
    	super(parent, true);
    	wizardName = name;
    	init();
    }
    
    private void init()
    {    	
    	// The dialog title is looked up under the key "wizard.<name>.title", for example
    	// "wizard.export.title" for the name "export".
    	this.setTitle(ITResourceManager.getResourceManager().get("wizard." + 
    															 wizardName +
                                                                 ".title"));
    	// The list starts empty; currentStep(), firstStep() and lastStep() fail until at least one
    	// step has been added.
    	steps = new LinkedList();
    	currentStep = 0;    	
		createPanels();    	    
    }

    public void setVisible(boolean visible) {
    	if (visible)
    	{
    		if (!initialised)
    			initialise();

    		// The first pack sizes the right panel from its contents so the left panel's width can
    		// be derived from it.
    		pack();
    		
    		// set the size of the left side to keep its width consistent
    		Dimension leftSize = leftPanel.getSize();
    		// Fixes the left side at a third of the right side, for example a right panel 600
    		// pixels wide gives a left panel 198 wide; setting preferred, minimum and maximum
    		// together stops the layout from stretching it.
    		leftSize.width = (int)(rightPanel.getWidth() * 0.33);
    		leftPanel.setPreferredSize(leftSize);
    		leftPanel.setMinimumSize(leftSize);
    		leftPanel.setMaximumSize(leftSize);
    		
    		// A second pack applies the fixed left width before the dialog is centred.
    		pack();

    		center();
    	}

    	super.setVisible(visible);
    }

	/**
	 * Steps can read this in onLoad, which runs inside update after the flag has been set, to tell
	 * whether they were reached by Next or by Previous.
	 */
	public boolean isDirectionForward() {
		return forward;
	}
    
    /**
     * Closes without calling any step callback; Escape and the Cancel button both end up here.
     */
    public void onCancel()
    {
        this.setVisible(false);
        this.dispose();
    }

    public void onFinish()
    {
        // The dialog closes only when the current step's onFinish returns true; otherwise it stays
        // open on the same step.
        if (currentStep().onFinish())
        {
            this.setVisible(false);
            this.dispose();
        }
    }

    public void onNext()
    {
    	forward = true;
    	
        Cursor cursor = getCursor();
        // The wait cursor covers the step's onNext and the screen switch; the saved cursor is put
        // back afterwards.
        setCursor(new Cursor(Cursor.WAIT_CURSOR));

        if (currentStep().onNext())
        {
            // Skips disabled steps: with four steps, current index 1 and step 2 disabled, the
            // wizard moves to index 3; if step 3 is disabled too, the index reaches 4, which
            // equals size, and the wizard stays on step 1.
            int nextStepIndex = currentStep + 1;
            while(nextStepIndex < steps.size()
                  && !((Step) steps.get(nextStepIndex)).isEnabled())
                nextStepIndex++;
            
            if (nextStepIndex < steps.size())
            {
                currentStep = nextStepIndex;
                update();
            }
        }

        setCursor(cursor);
    }

    public void onPrevious()
    {
    	forward = false;
    	
    	Cursor cursor = getCursor();
        setCursor(new Cursor(Cursor.WAIT_CURSOR));
        
        // Unlike onNext, the result of onPrev is not checked, so moving back cannot be vetoed by
        // the step.
        currentStep().onPrev();

        // Walks backwards past disabled steps; if none before the current one is enabled, the
        // index drops below 0 and the wizard stays where it is.
        int prevStepIndex = currentStep - 1;
        while (prevStepIndex >= 0
               && !((Step) steps.get(prevStepIndex)).isEnabled())
            prevStepIndex--;

        if (prevStepIndex >= 0)
        {
            currentStep = prevStepIndex;
            update();
        }

        setCursor(cursor);
    }

    /**
     * Names not found are ignored; otherwise the label colours are refreshed to show the new
     * enabled state.
     */
    public void enableStep(String name, boolean enable)
    {
        Step step = getStep(name);
        if (step != null)
        {
            step.setEnabled(enable);
            updateStepsHolder();
        }
    }
    
    /**
     * Returns false both for a disabled step and for a name that matches no step.
     */
    public boolean isStepEnabled(String name)
    {
        Step step = getStep(name);
        if (step != null)
            return step.isEnabled(); 
        return false;
    }
    
    private void setAbilities()
    {
        // The buttons follow list position, not enabled flags, so Next stays enabled before the
        // last step even when every later step is disabled.
        previousButton.setEnabled(currentStep() != firstStep());
        nextButton.setEnabled(currentStep() != lastStep());
        cancelButton.setEnabled(true);
        finishButton.setEnabled(true);
        // Enter presses Finish on the last step and Next on every other step.
        if (currentStep() == lastStep())
            getRootPane().setDefaultButton(finishButton);
        else
            getRootPane().setDefaultButton(nextButton);
    }

    /**
     * The order matters: labels and cards must exist before fonts, sizes and the first update are
     * applied to them.
     */
    private void initialise() {
    	initStepsHolder();
    	initTitleHolder();
    	initScreenHolder();

    	applyUIResources();
    	
    	setAbilities();
    	updateStepsHolder();
    	updateTitleHolder();
    	updateScreenHolder();
    	update();
    	
    	initialised = true;
    }

    private void center() {
		Component parent = getOwner();

		// Find out how big parent is.
		Dimension pSize;
		// With no owner, the dialog is centred on the whole screen instead.
		if (null != parent)
			pSize = parent.getSize();
		else
		{
			pSize = Toolkit.getDefaultToolkit().getScreenSize();
		}

		// For example, an 800 by 600 owner at (100, 50) and a 400 by 300 dialog give (200, 150)
		// and then (300, 200) once the owner's location is added.
		int x = (int)(pSize.getWidth() / 2 - getWidth() / 2);
		int y = (int)(pSize.getHeight() / 2 - getHeight() / 2);

		if(null != parent) {
			// We'll center over our owner. This may not put us
			// on the screen completely.
			Point parentLocation = parent.getLocation();
			x = x + parentLocation.x;
			y = y + parentLocation.y;
		}

		this.setLocation(x, y);
    }
    
    private void createPanels()
    {
        getContentPane().setLayout(new GridBagLayout());
        GridBagConstraints gbc = new GridBagConstraints();

        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.gridwidth = 1;
        gbc.gridheight = 1;
        gbc.fill = GridBagConstraints.BOTH;
        gbc.weightx = 0.2;
        gbc.weighty = 0.8;
        // The left column gets 0.2 of the spare width and the right column 0.8, although
        // setVisible later fixes the left width outright.
        leftPanel = createLeftPanel();
        getContentPane().add(leftPanel, gbc);

        gbc.gridx = 1;
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gbc.weightx = 0.8;
        gbc.weighty = 0.8;
        rightPanel = createRightPanel();
        getContentPane().add(rightPanel, gbc);

        gbc.gridx = 0;
        gbc.gridy = 1;
        gbc.weightx = 1;
        gbc.weighty = 0.2;
        
        // The button row takes no extra height, so resizing the dialog grows only the two panels
        // above it.
        gbc.weighty = 0;
        gbc.anchor = GridBagConstraints.SOUTHWEST;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        JPanel buttonPanel = createButtonPanel();
        getContentPane().add(buttonPanel, gbc);   
        
    }
    
    private JPanel createButtonPanel()
    {
        JPanel buttonsPanel = new JPanel();
        buttonsPanel.setLayout(new GridBagLayout());

        GridBagConstraints gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.gridwidth = 2;
        gbc.gridheight = 1;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.weightx = 1.0;
        gbc.weighty = 0;
        gbc.anchor = GridBagConstraints.NORTHWEST;

        JSeparator separator = new JSeparator();
        buttonsPanel.add(separator, gbc);
        gbc.gridy = 1;
        gbc.gridwidth = 1;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.weightx = 1.0;
        JLabel pad = new JLabel();
        buttonsPanel.add(pad);
        gbc.gridx = 1;
        gbc.fill = GridBagConstraints.NONE;
        gbc.weightx = 0;
		// Insets place the button group 12 pixels from the separator and left edge and 11 from the
		// bottom and right edges.
		gbc.insets = new Insets(12, 12, 11, 11);
		gbc.anchor = GridBagConstraints.NORTHEAST;
		JPanel holdbuttons = new JPanel();
		
        buttonsPanel.add(holdbuttons, gbc);
        
        createButtons(holdbuttons);
        
        return buttonsPanel;        
    }
    
    private void createButtons(JPanel holdbuttons)
    {
        // One row with as many columns as buttons and a 5-pixel gap, so all four buttons share the
        // same width.
        holdbuttons.setLayout(new GridLayout(1, 0, 5, 0));
        
        previousButton = createButton("previous");
        nextButton = createButton("next");
        finishButton = createButton("finish");
        cancelButton = createButton("cancel");
        
        holdbuttons.add(previousButton);
        holdbuttons.add(nextButton);
        holdbuttons.add(finishButton);
        holdbuttons.add(cancelButton);

        // The buttons must exist before their listeners can be attached.
        registerListeners();
    }
    
    private JButton createButton(String name) {
        JButton button = new JButton();
        ITResourceManager rm = ITResourceManager.getResourceManager();
        button.setText(rm.get("button." + name + ".label"));
        // The mnemonic key is optional and is used only when its value is exactly one character;
        // any other length leaves the button without one.
        String mnemonic = rm.getOptional("button." + name + ".mnemonic");
        if (null != mnemonic && mnemonic.length() == 1) {
        	button.setMnemonic(mnemonic.charAt(0));
        }
        return button;
    }
    
    private JPanel createLeftPanel()
    {
        JPanel panel = new ITBorderedPanel(32);
        panel.setLayout(new GridBagLayout());
        GridBagConstraints gbc = new GridBagConstraints();

        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gbc.gridheight = 1;
        gbc.weightx = 1.0;
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        JLabel step = new JLabel();
        stepTitle = step;
        stepTitle.setText(ITResourceManager.getResourceManager().get("wizard.steps"));
        panel.add(step, gbc);        
        gbc.gridy = gbc.gridy + 1;
        panel.add(new JSeparator(), gbc);

        gbc.insets = new Insets(11, 0, 0, 0);
        gbc.gridy = gbc.gridy + 1;
        stepsHolder = new JPanel();
        stepsHolder.setLayout(new BoxLayout(stepsHolder, 
                                            BoxLayout.Y_AXIS));
        // Step labels are stacked vertically here by initStepsHolder.
        panel.add(stepsHolder, gbc);

        
        // This empty label absorbs all spare height, keeping the step list pinned to the top of
        // the panel.
        gbc.gridheight = GridBagConstraints.REMAINDER;
        gbc.fill = GridBagConstraints.BOTH;
        gbc.weighty = 1;
        gbc.gridy = gbc.gridy + 1;
        panel.add(new JLabel(), gbc);
     
        return panel;
    }
    
    private JPanel createRightPanel()
    {
        JPanel panel = new ITBorderedPanel(32);
        panel.setLayout(new GridBagLayout());
        GridBagConstraints gbc = new GridBagConstraints();
        
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gbc.gridheight = 1;
        gbc.weightx = 1.0;
        gbc.weighty = 0.0;
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        titleLabel = new JLabel();
        panel.add(titleLabel, gbc);
        gbc.gridy = gbc.gridy + 1;
        panel.add(new JSeparator(), gbc);
        
        gbc.insets = new Insets(11, 0, 0, 0);
        gbc.gridy = gbc.gridy + 1;
        gbc.weighty = 1;
        gbc.fill = GridBagConstraints.BOTH;
        screenHolder = new JPanel();
        // One card per step is added by initScreenHolder, keyed by the step's title.
        screenHolder.setLayout(new CardLayout());
        panel.add(screenHolder, gbc);
        
        return panel;
    }

    public final Step currentStep()
    {
        // Throws IndexOutOfBoundsException from LinkedList when no steps have been added.
        return (Step) steps.get(currentStep);
    }

    public final Step firstStep()
    {
        return (Step) steps.getFirst();
    }

    public final Step lastStep()
    {
        return (Step) steps.getLast();
    }

    public final Step nextStep()
    {
        // Returns the neighbouring step by position whether or not it is enabled, and null at the
        // end of the list.
        if ((currentStep < steps.size() -1))
            return (Step) steps.get(currentStep + 1);
        return null;
    }
    
    public final Step previousStep()
    {
        if (currentStep > 0)
            return (Step) steps.get(currentStep - 1);
        return null;
    }
    
    public Step getStep(String name)
    {
        Iterator it = steps.iterator();
        while(it.hasNext())
        {
            Step step = (Step) it.next();
            // Returns the first step with a matching name, so later steps with a duplicate name
            // are never found here.
            if (step.getName().equals(name))
                return step;
        }
        
        return null;
    }

    public void addStep(Step step)
    {
        steps.add(step);
    }

    public JButton getNextButton() 
    {
        return nextButton;
    }

    public JButton getPreviousButton() 
    {
        return previousButton;
    }

    public JButton getFinishButton() 
    {
        return finishButton;
    }

    public JButton getCancelButton() 
    {
        return cancelButton;
    }
    
    private void registerListeners()
    {
        registerPrev();
        registerNext();
        registerFinish();
        registerCancel();
    }

    private void registerPrev()
    {
        previousButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent event) {
                onPrevious();
            }
        });
    }

    private void registerNext()
    {
        nextButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent event) {
                onNext();
            }
        });
    }

    private void registerFinish()
    {
        finishButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent event) {
                    onFinish();
            }
        });
    }

    private void registerCancel()
    {
        ActionListener cancelListener = new ActionListener() {
            public void actionPerformed(ActionEvent event) {
                onCancel();
            }
        };
        cancelButton.addActionListener(cancelListener);
        KeyStroke stroke = KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0);
        // Escape runs the same listener as the Cancel button whenever any component in the dialog
        // has focus.
        getRootPane().registerKeyboardAction(cancelListener,
           cancelButton.getActionCommand(), stroke, JComponent.WHEN_IN_FOCUSED_WINDOW);
    }
    
    private void update()
    {
        setAbilities();
        updateStepsHolder();
        updateScreenHolder();
        updateTitleHolder();
        // Revalidation asks Swing to redo the layout after the fonts, texts and shown card
        // changed.
        revalidateComponents();
    }
    
    private void revalidateComponents()
    {
        screenHolder.revalidate();
        stepsHolder.revalidate();
        titleLabel.revalidate();
    }
    
    private void initStepsHolder()
    {
        Iterator it = steps.iterator();
        int i=0;
        while(it.hasNext())
        {
            Step step = (Step) it.next();
            // Labels are numbered from 1, for example "1. " followed by the first step's step
            // title.
            JLabel stepLabel = new JLabel(Integer.toString(i + 1) + ". " + step.getStepTitle());
            // The label carries the step name so updateStepsHolder can match labels back to steps.
            stepLabel.setName(step.getName());
            stepsHolder.add(stepLabel);
            if (it.hasNext())
                stepsHolder.add(Box.createRigidArea(new Dimension(0, 6)));

            i++;
        }
        setStepLabelPreferredSizes();
    }
    
    private void updateStepsHolder()
    {
        Component[] comps = stepsHolder.getComponents();
        String currentStepName = ((Step) steps.get(currentStep)).getName();
        
        ITLookAndFeelManager lfm = ITFrame.getFrame().getLookAndFeelManager();
        for(int i=0; i<comps.length; i++)
        {
            // The instanceof test skips the spacer components placed between labels.
            if (comps[i] instanceof JLabel)
            {
                JLabel comp = (JLabel) comps[i];                
                // The current step is shown in the highlight font and all others in the normal
                // font.
                if (currentStepName.equals(comp.getName()))
                    comp.setFont(lfm.getWizardStepHighlightFont());
                else
                    comp.setFont(lfm.getWizardStepFont());
                // Enabled and disabled steps get different foreground colours, independently of
                // which one is current.
                if (getStep(comp.getName()).isEnabled())
                    comp.setForeground(lfm.getWizardStepForeground());
                else
                    comp.setForeground(lfm.getWizardStepDisabledForeground());
            }
        }
    }
    
    private void initScreenHolder()
    {
        for(int i=0; i < steps.size(); i++) {
            Step step = (Step) steps.get(i);
            // The card key is getTitle(), the same string updateScreenHolder passes to
            // CardLayout.show.
            screenHolder.add(step.getScreen(), step.getTitle());
        }
    }
    
    private void updateScreenHolder()
    {
        Step currentStep = currentStep();
        // onLoad runs every time a step is shown, before its card becomes visible.
        currentStep.onLoad();
        CardLayout cl = (CardLayout) screenHolder.getLayout();
        cl.show(screenHolder, currentStep.getTitle());
    }
    
    private void initTitleHolder()
    {
        updateTitleHolder();
    }

    private void updateTitleHolder()
    {
        // The right-hand heading uses getTitle(), while the left-hand labels use getStepTitle().
        titleLabel.setText(currentStep().getTitle());
    }

    private void applyUIResources() 
    {
        ITLookAndFeelManager lfm = ITFrame.getFrame().getLookAndFeelManager();
        // The left panel, its direct children and the steps holder all get the step background
        // colour.
        Color background = lfm.getWizardStepBackground();
        Color foreground = lfm.getWizardStepForeground();

        leftPanel.setBackground(background);
        Component[] comps = leftPanel.getComponents();
        for(int i=0; i<comps.length; i++) {
            comps[i].setBackground(background);
        }
        
        stepsHolder.setBackground(background);
        comps = leftPanel.getComponents();
        for (int i = 0; i < comps.length; i++) 
        	comps[i].setBackground(background);
        
        Font font = lfm.getWizardStepHighlightFont();
        // The right-hand heading and the "Steps" caption both use the highlight font.
        titleLabel.setFont(font);
        stepTitle.setFont(font);
        stepTitle.setForeground(foreground);
        
        // Sizes are recalculated here because the fonts have just been set.
        setStepLabelPreferredSizes();
    }
    
    private void setStepLabelPreferredSizes() {

		Component[] comps = stepsHolder.getComponents();
		ITLookAndFeelManager lfm = ITFrame.getFrame().getLookAndFeelManager();
		Font stdFont = lfm.getWizardStepFont();
		Font boldFont = lfm.getWizardStepHighlightFont();
		for (int i = 0; i < comps.length; i++) {
			if (comps[i] instanceof JLabel) {
				JLabel comp = (JLabel) comps[i];

				// work out max size
				JLabel tempLabel = new JLabel(comp.getText());
				tempLabel.setFont(stdFont);
				Dimension stdSize = tempLabel.getPreferredSize();

				tempLabel.setFont(boldFont);
				Dimension boldSize = tempLabel.getPreferredSize();

				// Taking the larger of the two sizes, for example widths 80 and 88 giving 88,
				// keeps labels from resizing and shifting the list when the highlight moves.
				Dimension newSize = new Dimension(Math.max(stdSize.width,
						boldSize.width), Math
						.max(stdSize.height, boldSize.height));

				comp.setPreferredSize(newSize);
				comp.setMinimumSize(newSize);
				comp.setMaximumSize(newSize);
			}
		}
    }
}
