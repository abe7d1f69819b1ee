package com.gallerel.product.toolbar;

import java.awt.Dimension;
import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

import javax.swing.JEditorPane;

/**
 * Class that shows build and deploy status
 *
 */
public class Status {
	
	private JEditorPane pane = new JEditorPane();	
	
	public Status(){
		pane.setEditable(false);
		pane.setSize(200, 150);
	}
	
	/**
	 * Accessor for the edit pane
	 * 
	 * @return The JEditorPane
	 */
	public JEditorPane getPane(){
		return pane;
	}
	
	/**
	 * Initializes status pane with a "no status" message
	 */
	public void init() {
		      
		String s = "No build or deploy status\n";
		pane.setText(s);
		
	} 
	
	/**
	 * Updates editor pane with a new String
	 * 
	 * @param s String containing the info message to write
	 */
	public void update(String s) {
		
		pane.setText(s);
		
	}
	
	/**
	 * Prints the contents of a log file into the info window
	 * 
	 * @param s String containing the string to initialize the window with
	 * @param fileName String containing the log file name
	 */
	public void update(String s, String fileName) {
		
		FileReader fr = null;
		BufferedReader br = null;
		
		// The caller's message comes first, followed by a newline and then the file lines.
		StringBuffer sb = new StringBuffer(s);
		sb.append("\n");
		
		try {
            fr = new FileReader(fileName);
            br = new BufferedReader(fr);
		
            String st;
            // Each line has its line ending removed by readLine, so a newline is added back after
            // each one.
            while ((st = br.readLine()) != null)
            	sb.append(st).append("\n");
            	
            if (fr != null)
            	fr.close();
            	
            if (br != null)
            	br.close();
            }
            catch (IOException ex)
            {
               // On a missing or unreadable file, only the message and whatever lines were already
               // read are shown. The readers are closed only on success.
               System.err.println(ex);
            }
		
		pane.setText(sb.toString());
		
	}
	
	/**
	 * Sets size of window containing info editor
	 *      
	 * @param x Int specifying x dimension
	 * @param y Int specifying y dimension
	 */
	public void setSize(int x, int y) {
	        pane.setSize(new Dimension(x,y));
	}


}
