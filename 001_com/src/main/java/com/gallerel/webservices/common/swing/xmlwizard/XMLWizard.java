/*
 * Runs a multi-step dialog that shows XMLWizardPanel cards one at a time in a CardLayout, each
 * card named by its position in m_vPanels. The buttons route to doNext, doPrevious, doFinish,
 * doCancel and doHelp, and moving on saves the current panel first. setVisibleCard then refreshes
 * the buttons, the "n OF total" title and the help state, and hands the shared Properties to the
 * newly shown panel. Panels report validity changes through valid and invalid, which recompute the
 * buttons. A successful Finish with a processor set shows the processor card, turns Cancel into
 * Close and passes the processor the same Properties; isCancel tells the caller how the dialog
 * ended.
 */
package com.gallerel.webservices.common.swing.xmlwizard;

import com.gallerel.webservices.common.swing.components.AbstractBaseDialog;

import java.awt.CardLayout;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Properties;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

public final class XMLWizard extends AbstractBaseDialog
	implements ActionListener, XMLWizardComponentListener, KeyListener
{
	// Additional action commands!
	private static final String ACTION_COMMAND_CANCEL = "CANCEL";
	private static final String ACTION_COMMAND_CLOSE = "CLOSE";
	
	// This flag determines if we closed via the cancel button or via the finish button.
	private boolean m_bCancel = true;

	private CardLayout m_layout = new CardLayout();
	/**
	 * Index into m_vPanels of the shown card; after a Finish that switches to the processor card
	 * it equals the panel count, one past the last panel.
	 */
	private int m_iCurrentCard = 0;
	private JButton m_btnCancel = new JButton( "Cancel" );
	private JButton m_btnFinish = new JButton( "Finish" );
	private JButton m_btnHelp = new JButton( "Help" );
	private JButton m_btnNext = new JButton( "Next" );
	private JButton m_btnPrevious = new JButton( "Prev" );
	private JFrame m_frameParent = null;
	private JPanel m_panelCards = new JPanel( m_layout );
	// This props could either be a collection from the file,
	// or the collection from the previous time used.
	// The collection represents the values.
	private Properties m_props = null;
	private String m_strTitle = "TITLE NOT SET";
	/**
	 * Panels in display order; each panel's index here is also its card name in m_panelCards.
	 */
	private Vector m_vPanels = new Vector();
	/**
	 * One help state for the whole wizard, reapplied to each card as setVisibleCard shows it, so
	 * toggling help carries across steps.
	 */
	private boolean m_bHelpVisible = false;
	
	// This processor is for code!
	private XMLWizardProcessor m_processor = null;
	
	// this is the size of the wizard in relation to the
	// parent window.
	private double m_dblSizePercentageHeight = .75;
	private double m_dblSizePercentageWidth = .75;
	
	// If a button is disabled, do we still show it or not???
	private boolean m_bHideDisabledButtons = false;
	protected XMLWizard( JFrame p_frameParent )
	{
		super( p_frameParent );
		m_frameParent = p_frameParent;
		buildUI();
	}

	/**
	 * Both fractions must lie strictly between 0 and 1, otherwise the call changes nothing; for
	 * example (0.5, 1.0) leaves both at their current values, 0.75 by default.
	 */
	public void setWizardScale( double p_dblSizePercentageWidth, double p_dblSizePercentageHeight )
	{
		if( p_dblSizePercentageWidth >= 1)
		{
			return;
		}
		if( p_dblSizePercentageWidth <= 0)
		{
			return;
		}
		if( p_dblSizePercentageHeight >= 1)
		{
			return;
		}
		if( p_dblSizePercentageHeight <= 0)
		{
			return;
		}
		m_dblSizePercentageWidth = p_dblSizePercentageWidth;
		m_dblSizePercentageHeight = p_dblSizePercentageHeight; 
	}
	
	public double getWizardScaleWidth()
	{
		return m_dblSizePercentageWidth;
	}
	
	public double getWizardScaleHeight()
	{
		return m_dblSizePercentageHeight;
	}
	
	public void setHideDisabledButtons( boolean p_bHideDisabledButtons )
	{
		m_bHideDisabledButtons = p_bHideDisabledButtons;
	}
	
	public boolean isHideDisabledButtons()
	{
		return m_bHideDisabledButtons;
	}
	
	private void buildUI()
	{
		JPanel panelContent = new JPanel( new GridBagLayout() );
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.fill = GridBagConstraints.BOTH;
		gbc.weightx = 1.0;
		// The card area takes all extra height (weighty 10 against 0 for the button row), so the
		// buttons keep their preferred height.
		gbc.weighty = 10.0;
		gbc.insets = new Insets( 5,5,5,5 );
		panelContent.add( m_panelCards, gbc );

		gbc.gridy = 1;
		gbc.fill = GridBagConstraints.BOTH;
		gbc.weightx = 1.0;
		gbc.weighty = 0.0;
		panelContent.add( getButtonPanel(), gbc );
	
		setContentPane( panelContent );
	}
			
	/**
	 * Example: with three panels and card index 1 shown, the title is "Base : 2 OF 3"; a
	 * single-panel wizard shows the base title alone.
	 */
	protected void setBaseTitle( String p_strTitle )
	{
		m_strTitle = p_strTitle;
		int iShow = m_iCurrentCard + 1;
		if( m_vPanels.size() == 1 )
		{
			setTitle( getBaseTitle() );
		} else
		{
			setTitle( getBaseTitle() + " : " + iShow + " OF " + m_vPanels.size()  );			
		}	
	}
	
	protected String getBaseTitle()
	{
		return m_strTitle;
	}
	
	public void setVisible( boolean p_bVisible )
	{
		if( true == p_bVisible)
		{
			addKeyListener( this );
			Dimension dimSize = null;
			if( null != m_frameParent)
			{
				dimSize = m_frameParent.getSize();
			} else
			{
				dimSize = Toolkit.getDefaultToolkit().getScreenSize();
			}

			// set dimensions dynamically based on parent frame size
			dimSize.width = ( int )( ( double )dimSize.width * m_dblSizePercentageWidth ); 
			dimSize.height = ( int )( ( double )dimSize.height * m_dblSizePercentageHeight ); 
			// Example: a 1000x800 parent at scale 0.75 gives a 750x600 dialog; without a parent
			// the screen size is scaled instead.
			setSize( dimSize );
			doLayout();
			try
			{	
				// Each showing restarts at the first card, so that panel reloads its values from
				// the current properties.
				setVisibleCard( 0 );
			} catch( Exception except )
			{
				JOptionPane.showMessageDialog( this, except.getMessage() );	
			}
		} else
		{
			removeKeyListener( this );
		}

		super.setVisible( p_bVisible );	
	}
	
	protected void addPanel( XMLWizardPanel p_panel ) throws IOException
	{
		// The card name is the panel's index before it is appended, so panel i becomes card "i",
		// the name setVisibleCard shows.
		m_panelCards.add( "" + m_vPanels.size(), p_panel );
		m_vPanels.add( p_panel );
		p_panel.addWizardComponentListener( this );
		XMLWizardPanel wp = (XMLWizardPanel)m_vPanels.elementAt( 0 );	
	}
	
	protected void setVisibleCard( int p_iCard ) throws IOException
	{
		if( p_iCard > m_vPanels.size() - 1)
		{
			return;
		}
		m_iCurrentCard = p_iCard;
		updateButtonStates( p_iCard );
		m_layout.show( m_panelCards, "" + p_iCard );
		int iShow = p_iCard + 1;
		setBaseTitle(getBaseTitle() );
		// When we switch cards, our properties need to
		// be set again.  If the user has set a value
		// on a previous card and they are coming back to it
		// this way, we don't want the old values, we want
		// the values from the last time they came along the
		// wizard track.
		XMLWizardPanel wp = (XMLWizardPanel)m_vPanels.elementAt( m_iCurrentCard );
		wp.setHelpVisible( m_bHelpVisible );
		// With no properties set the panel keeps its own values and is not given focus.
		if( null != m_props)
		{
			wp.setProperties( m_props ); 
			wp.requestFocus();
		}
		repaint( 0 );
	}
	
	private void updateButtonStates( int p_iCard)
	{
		XMLWizardPanel wp = (XMLWizardPanel)m_vPanels.elementAt( p_iCard );
		m_btnNext.setEnabled( wp.isNextAllowed() );
		// A button stays visible when its action is allowed or when hiding is off; with hiding on,
		// a disallowed Next is both disabled and hidden.
		m_btnNext.setVisible( ( false != wp.isNextAllowed() ) || ( true != isHideDisabledButtons() ) );
		m_btnPrevious.setEnabled( wp.isPreviousAllowed() );
		m_btnPrevious.setVisible( ( false != wp.isPreviousAllowed() ) || ( true != isHideDisabledButtons() ) );
		// Previous is forced off on the first card, but its visibility still follows the panel, so
		// it may show disabled.
		if( p_iCard == 0)
		{
			m_btnPrevious.setEnabled( false );
		}
		m_btnCancel.setEnabled( wp.isCancelAllowed() );
		m_btnCancel.setVisible( ( false != wp.isCancelAllowed() ) || ( true != isHideDisabledButtons() ) );
		
		m_btnHelp.setEnabled( true );
		m_btnFinish.setEnabled( wp.isFinishAllowed() );
		// set the default button
		if( wp.isNextAllowed() )
		{
			getRootPane().setDefaultButton( m_btnNext );			
		} else
		{
			getRootPane().setDefaultButton( m_btnFinish );			
		}
	}
	
	protected JPanel getButtonPanel()
	{
		// build the button panel
		JPanel panelButtons = new JPanel( new GridBagLayout() );
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.anchor = GridBagConstraints.EAST;
		gbc.fill = GridBagConstraints.NONE;
		gbc.insets = new Insets( 5,1,5,5 );
		gbc.weightx = 0;
		// add the cancel button
		gbc.gridx = 10;
		// Lower gridx sits further left, so the row reads Prev, Next, Finish, Help, Cancel; the
		// 20-pixel insets leave gaps before Finish and after Help.
		panelButtons.add( m_btnCancel, gbc );
		m_btnCancel.setMnemonic( 'C' );
		m_btnCancel.setActionCommand( ACTION_COMMAND_CANCEL );


		// add the help button
		gbc.gridx = 9;
		gbc.insets = new Insets( 5,1,5,20 );
		panelButtons.add( m_btnHelp, gbc );
		m_btnHelp.setMnemonic( 'H' );

		// add the finish button
		gbc.gridx = 8;
		gbc.insets = new Insets( 5,20,5,1 );
		panelButtons.add( m_btnFinish, gbc );
		m_btnFinish.setMnemonic( 'F' );

		// add the next button
		gbc.gridx = 7;
		gbc.insets = new Insets( 5,0,5,1 );
		panelButtons.add( m_btnNext, gbc );
		m_btnNext.setMnemonic( 'N' );
				
		// add the prev button
		gbc.gridx = 6;
		gbc.insets = new Insets( 5,1,5,1 );
		panelButtons.add( m_btnPrevious, gbc );
		m_btnPrevious.setMnemonic( 'P' );
		
		// attach this component at the end to fill space
		gbc.gridx = 1;
		// The empty label at gridx 1 takes all spare width, pushing the buttons to the right edge.
		gbc.weightx = 10;
		gbc.insets = new Insets( 5,5,5,5 );
		panelButtons.add( new JLabel( "" ), gbc );

		JButton[] abtns = { m_btnNext, m_btnPrevious, m_btnHelp, m_btnFinish, m_btnCancel};
		super.syncButtonSizes( abtns );

		// Listeners are attached here, so this builder should run only once, from buildUI; a
		// second call would register this wizard twice on each button.
		m_btnCancel.addActionListener( this );
		m_btnNext.addActionListener( this );
		m_btnPrevious.addActionListener( this );
		m_btnHelp.addActionListener( this );
		m_btnFinish.addActionListener( this );
		return panelButtons;	
	}

	public void valid()
	{
		// Both callbacks only recompute the buttons from the current panel's allowed flags, so the
		// panel must update those flags before notifying.
		updateButtonStates( m_iCurrentCard );
	}
	
	public void invalid()
	{
		updateButtonStates( m_iCurrentCard );
	}
	
	public void actionPerformed( ActionEvent p_event )
	{
		Object objAction = p_event.getSource();
		
		// reset the text on the cancel button
		if( objAction != m_btnCancel)
		{
			// Any button other than Cancel turns a Close button, left by doFinish, back into
			// Cancel.
			m_btnCancel.setActionCommand( ACTION_COMMAND_CANCEL );
			m_btnCancel.setText( "Cancel" );
			m_btnCancel.setMnemonic( 'C' );
		}
		try
		{
			if( objAction == m_btnNext )
			{
				doNext();
			} else if( objAction == m_btnPrevious)
			{
				doPrevious();
			} else if( objAction == m_btnFinish)
			{
				doFinish();
			} else if( objAction == m_btnCancel)
			{
				doCancel();
			} else if( objAction == m_btnHelp)
			{
				doHelp();
			}
	
			
		} catch( IOException except)
		{
			JOptionPane.showMessageDialog( null, except.getMessage() );
			except.printStackTrace();
		}
	}
	
	protected void doNext() throws IOException
	{
		if( m_iCurrentCard > m_vPanels.size() - 1)
		{
			JOptionPane.showMessageDialog( null, "BAD CARD" + m_iCurrentCard );
		}
		XMLWizardPanel wp = (XMLWizardPanel)m_vPanels.elementAt( m_iCurrentCard );
		if( false == wp.isPanelValid() )
		{
			return;
		}
		try
		{
			wp.save();
		} catch( Exception except )
		{
			JOptionPane.showMessageDialog( this, except.getMessage() );		
			return;
		}
		// Past the last panel the index wraps to 0, so Next on the final card returns to the
		// first.
		m_iCurrentCard++;
		if( m_iCurrentCard > m_vPanels.size() - 1)
		{
			// go back to beginning if we reach the end.
			m_iCurrentCard = 0;
		}
		setVisibleCard( m_iCurrentCard );
	}
	
	protected void doPrevious() throws IOException
	{
		// The save is skipped when the index is past the panels, as after a Finish onto the
		// processor card: with three panels, Previous then goes from index 3 to 2. Unlike Next,
		// this saves without checking validity.
		if( m_iCurrentCard < m_vPanels.size() )
		{
			XMLWizardPanel wp = (XMLWizardPanel)m_vPanels.elementAt( m_iCurrentCard );
			try
			{
				wp.save();
			} catch( Exception except )
			{
				JOptionPane.showMessageDialog( this, except.getMessage() );		
				return;
			}
		}
		m_iCurrentCard--;
		if( m_iCurrentCard < 0 )
		{
			m_iCurrentCard = 0;
		}
		setVisibleCard( m_iCurrentCard );
	}

	protected void doHelp()
	{
		if( m_iCurrentCard > m_vPanels.size() - 1)
		{
			return;
		}
		XMLWizardPanel wp = (XMLWizardPanel)m_vPanels.elementAt( m_iCurrentCard );
		// Toggles the shared flag and the current panel; other panels receive the state when they
		// are next shown.
		if( true == m_bHelpVisible)
		{
			wp.setHelpVisible( false );
			m_bHelpVisible = false;
			return;
		}
		wp.setHelpVisible( true );
		m_bHelpVisible = true;
		
	}
	
	protected void doFinish()
	{
		setCursor( new Cursor( Cursor.WAIT_CURSOR ) );
		XMLWizardPanel wp = (XMLWizardPanel)m_vPanels.elementAt( m_iCurrentCard );
		// Validation and save failures leave the wizard on this card, with the normal cursor
		// restored before returning.
		if( false == wp.isPanelValid() )
		{
			setCursor( new Cursor( Cursor.DEFAULT_CURSOR ) );
			return;
		}
		try
		{
			wp.save();
		} catch( NullPointerException except)
		{
			except.printStackTrace();
			setCursor( new Cursor( Cursor.DEFAULT_CURSOR ) );
			JOptionPane.showMessageDialog( this, "NullPointerException occured, see stack trace." );
			return;
		} catch( Exception except)
		{
			setCursor( new Cursor( Cursor.DEFAULT_CURSOR ) );
			JOptionPane.showMessageDialog( this, except.getMessage() );
			return;
		}
			
		// WE ARE DONE.
		m_bCancel = false;
		if( null == m_processor)
		{
			setCursor( new Cursor( Cursor.DEFAULT_CURSOR ) );
			setVisible( false );
			return;
		}
		// The key is built by string concatenation, so with three panels it is "31", not "4";
		// setProcessor builds it the same way, which matches only while the panel count is
		// unchanged.
		m_layout.show( m_panelCards, "" + m_vPanels.size() + 1 );
		setTitle( getBaseTitle() );
		// Moves the index one past the last panel, which doPrevious treats as being on the
		// processor card.
		m_iCurrentCard++;
		// set the text on the cancel button
		m_btnCancel.setText( "Close" );
		m_btnCancel.setMnemonic( 'C' );
		m_btnCancel.setActionCommand( ACTION_COMMAND_CLOSE );
		m_btnCancel.setEnabled( true );
		getRootPane().setDefaultButton( m_btnCancel );
		m_btnNext.setEnabled( false );
		m_btnFinish.setEnabled( false );
		// force repaint
		repaint( 0 );
		
		// set the properties for the processor
		try
		{
			// The processor receives m_props itself, as last given to setProperties; the finally
			// block restores the cursor on both outcomes.
			m_processor.setProperties( m_props );
		} catch( Exception except)
		{
			JOptionPane.showMessageDialog( null, except.getMessage() );
			except.printStackTrace();
			return;
		} finally
		{
			setCursor( new Cursor( Cursor.DEFAULT_CURSOR ) );
		}
	}
	
	protected void setProcessor( XMLWizardProcessor p_processor) throws IOException
	{
		// Adds the processor as an extra card and resets to the first panel; panels added
		// afterwards change the count, so doFinish's card name would no longer match.
		m_panelCards.add( "" + m_vPanels.size() + 1, (JComponent)p_processor );
		setVisibleCard( 0 );
		m_processor = p_processor;
	}
	
	public void setProperties( Properties p_props ) throws IOException
	{
		// Only stores the reference; panels and the processor all receive this same object, and a
		// panel gets it when setVisibleCard next shows it.
		m_props = p_props;
	}
	
	protected void doCancel()
	{
		// The action command, not the label, decides the outcome: CANCEL means cancelled, CLOSE
		// (set by doFinish) means completed.
		if( m_btnCancel.getActionCommand().equals( ACTION_COMMAND_CANCEL ))
		{
			//user has clicked the cancel button
			m_bCancel = true; 
		}  else
		{
			// user has clicked the close button
			m_bCancel = false; 
		}
		setVisible( false );	
	}
	
	// This flag determines if we closed via the cancel button or via the finish button.
	public boolean isCancel()
	{
		// Starts true; doFinish and the Close button set it false, and Cancel sets it true again.
		return m_bCancel;
	}

	public void keyPressed(java.awt.event.KeyEvent keyEvent) {
	}
	
	// Alt+D dumps the wizard properties to standard output
	public void keyReleased(java.awt.event.KeyEvent p_event ) 
	{
		if( ( true == p_event.isAltDown() ) && (p_event.getKeyCode() == KeyEvent.VK_D ))
		{
			if( null == m_props)
			{
				return;
			}
			
			Enumeration enumKeys = m_props.keys();
			if( null == enumKeys )
			{
				return;
			}

			System.out.println( "DUMPING WIZARD KEYS" );
			System.out.println( "----------------------------" );
			while( enumKeys.hasMoreElements())
			{
				// Each key is cast to String, so a non-String key in the properties would throw
				// ClassCastException here.
				String strKey = (String)enumKeys.nextElement();
				String strValue = m_props.getProperty( strKey );
				System.out.println( "KEY( " + strKey + " ) ->" + strValue );
			}
			System.out.println( "----------------------------" );
			System.out.println( "DUMP COMPLETE" ); 
		}
	}

	public void keyTyped(java.awt.event.KeyEvent keyEvent) {
	}
}
