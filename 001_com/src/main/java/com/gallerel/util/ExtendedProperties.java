/*
 * Holds name=value settings in a Properties table but reads and writes text files with its own
 * parser rather than the inherited one. Loading goes through loadFrom and getLine: lines ending in
 * a backslash are joined, '#' lines are skipped, and lines without '=' are skipped. Saving over an
 * existing file first renames it to a ".bak" copy. It then rewrites the original by replaying the
 * backup's blank lines and comments and its surviving keys in their old order, and appends new
 * keys at the end. Typed getters and setters keep ints, longs and booleans as their string forms.
 */
package com.gallerel.util;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;
import java.util.StringTokenizer;

public class ExtendedProperties  extends java.util.Properties {


	public ExtendedProperties(){
		super();
	}

	public ExtendedProperties(Properties prop){
		super(prop);
	}
	
	public void load(String filename) throws IOException{
		load(new File(filename));
	}

	/**
	 * Overrides Properties.load, so a stream is parsed only by loadFrom's rules: no escape
	 * handling, '=' is the only separator, and names and values keep any surrounding spaces.
	 */
	public void load(InputStream inputStream)throws IOException{
		loadFrom(inputStream);
	}

	/**
	 * The buffered and raw streams are closed in finally, so a parse error still releases the
	 * file.
	 */
	public void load(File file)throws IOException{
		FileInputStream fis = new FileInputStream(file);
		BufferedInputStream bufferedInputStream = new BufferedInputStream(fis);
		try{
			load(bufferedInputStream);
		}
		finally{
			bufferedInputStream.close();
			fis.close();
		}
	}

	public void save(String file, String header) throws IOException{
		backUpAndSave(file, header);
	}

	public void save(File file, String header) throws IOException{
		save(file.getPath(), header);
	}
	
	/**
	 * propertyNames also walks prop's defaults, so inherited names are copied too; existing values
	 * with the same name are overwritten.
	 */
	public void merge(Properties prop){
		Enumeration enumeration = prop.propertyNames();
		while(enumeration.hasMoreElements()){
			String name = (String)enumeration.nextElement();
			put(name, prop.getProperty(name));
		}
	}
	
	/**
	 * Only names already present in this table are updated; containsKey ignores this object's
	 * defaults, and new names in prop are dropped.
	 */
	public void replace(Properties prop){
		Enumeration enumeration = prop.propertyNames();
		while(enumeration.hasMoreElements()){
			String name = (String)enumeration.nextElement();
			if(containsKey(name)){
				put(name, prop.getProperty(name));
			}
		}
	}

	public void delete(Properties prop){
		Enumeration enumeration = prop.propertyNames();
		while(enumeration.hasMoreElements()){
			String name = (String)enumeration.nextElement();
			remove(name);
		}
	}

	public void delete(String name){
		remove(name);
	}
	
	/**
	 * Example: "42" gives 42 and a missing name gives defaultValue. A present but malformed value
	 * such as "4x" throws instead of falling back.
	 */
	public int getProperty(String name, int defaultValue) throws NumberFormatException{
		String prop = getProperty(name);
		if(prop!=null){
			return Integer.parseInt(prop);
		}
		return defaultValue;
	}

	public long getProperty(String name, long defaultValue) throws NumberFormatException{
		String prop = getProperty(name);
		if(prop!=null){
			return Long.parseLong(prop);
		}
		return defaultValue;
	}

	/**
	 * Only the exact text "true" yields true; "TRUE" or "yes" give false, not defaultValue.
	 */
	public boolean getProperty(String name, boolean defaultValue){
		String prop = getProperty(name);
		if(prop!=null){
			return prop.equals("true");
		}
		return defaultValue;
	}

	/**
	 * Returns the previous value stored under name, or null if there was none.
	 */
	public Object setProperty(String name, String value){
		return put(name, value);
	}

	public Object setProperty(String name, int value){
		return put(name, String.valueOf(value));
	}

	public Object setProperty(String name, long value){
		return put(name, String.valueOf(value));
	}

	public Object setProperty(String name, boolean value){
		return put(name, value ? "true" : "false");
	}
	
	private void loadFrom(InputStream inputStream) throws IOException{
		InputStreamReader isr = new InputStreamReader(inputStream);
		BufferedReader in = new BufferedReader(isr);
		try{
			String line = null;
			while((line = getLine(in))!=null){
				if(!line.startsWith("#")){
					// The split is at the first '=', so values may contain '='. For example,
					// "a=b=c" gives name "a" and value "b=c".
					int i = line.indexOf("=");
					if(i==-1){
						// lines without '=' are skipped
						continue;	
					}
					String name = line.substring(0, i);
					String value = line.substring(i+1, line.length());
					if(name!=null && value!=null){
						put(name, value);
					}
				}
			}
		}
		finally{
			in.close();
			isr.close();
		}
	}

	/*
	 * Reads a line of text, joining lines that end with a backslash
	 * 
	 */
	private String getLine(BufferedReader reader) throws IOException{
		String line = reader.readLine();
		if(line==null){
			return line;
		}
		if(line.startsWith("#")){
			return line;
		}
		String nextLine;
		// Each trailing backslash is dropped and the next line is appended with its surrounding
		// whitespace trimmed. For example, "a=1\" followed by "  2" becomes "a=12". If the file
		// ends right after a backslash line, that backslash is kept.
		while(line.endsWith("\\")){
			nextLine = reader.readLine();
			if(nextLine==null){
				break;
			}
			line = new StringBuffer().append(line.substring(0, line.length()-1)).append(nextLine.trim()).toString();
		}
		return line;
	}
	
	/**
	 * Used only when the target file does not yet exist. It writes an optional "# header" line,
	 * then every key in hashtable order, then one blank line.
	 */
	private void saveTo(OutputStream outputStream, String header){
		PrintWriter out = new PrintWriter(outputStream);
		Enumeration enumeration = keys();
		if(header!=null){
			out.println(new StringBuffer().append("# ").append(header).toString());
		}
		while(enumeration.hasMoreElements()){
			String name = (String)enumeration.nextElement();
			// Values are cast to String, so a non-String value put through the Hashtable API
			// throws ClassCastException here.
			String value = (String)get(name);
			out.println(new StringBuffer().append(name).append("=").append(value).toString());
		}
		out.println();
		out.flush();
	}
	
	private void backUpAndSave(String filename, String header) throws IOException{
		File file = new File(filename);
		if(!file.exists()){
			FileOutputStream fos = new FileOutputStream(filename);
			BufferedOutputStream bufferedOutputStream = new BufferedOutputStream(fos);
			try{
				saveTo(bufferedOutputStream, header);
			}
			finally{
				bufferedOutputStream.close();
				fos.close();
			}
			return;
		}
		// Any older backup is deleted, the current file becomes filename.bak, and that backup
		// serves as the layout template for the new file.
		String backupFilename = new StringBuffer().append(filename).append(".bak").toString();
		File backupFile = new File(backupFilename );
		if(backupFile.exists()){
			backupFile.delete();
		}
		file.renameTo(backupFile);
		BufferedReader backupIn = new BufferedReader(new FileReader(
				backupFilename));
		PrintWriter fileOut = new PrintWriter(new FileWriter(filename));
		try{
			// The clone tracks keys not yet written. Each key found in the backup is removed from
			// it, so the final loop emits only keys that are new.
			Hashtable hashtable = (Hashtable)clone();
			if(header!=null){
				fileOut.print(new StringBuffer().append("# ").append(header).append("\n\n").toString());
			}
			String line = null;
			while ((line = getLine(backupIn)) != null) {
				// Blank lines and comments are copied verbatim; getLine does not join
				// continuations on '#' lines.
				if (line.equals("") || line.equals("\n") || line.startsWith("#")) {
					fileOut.print(new StringBuffer().append(line).append("\n").toString());
					fileOut.flush();
					continue;
				}
				String name = null;
				int i = line.indexOf("=");
				if(i!=-1){
					name = line.substring(0, i);
				}
				// Lines with no '=', an empty name, or a name no longer in the table are dropped,
				// which is how deleted keys leave the file. A joined continuation entry is
				// rewritten on one line. A name that appears twice in the backup is written twice,
				// both times with the current value.
				if ((name != null) && (name.length() > 0)) {
					if(containsKey(name)){
						hashtable.remove(name);
						fileOut.print(new StringBuffer().append(name).append("=").append(get(name)).append("\n").toString());
						fileOut.flush();
					}
				}
			}
			// New keys follow in hashtable order, with no trailing blank line.
			Enumeration enumeration = hashtable.keys(); 
			while(enumeration.hasMoreElements()){
				String name = (String)enumeration.nextElement();
				String value = (String)get(name);
				fileOut.print(new StringBuffer().append(name).append("=").append(value).append("\n").toString());
			}
		}
		finally{
			backupIn.close();
			fileOut.close();
		}
	}
	
	/**
	 * Loads the file named in argv[0] and removes the first servlet whose .code is XDILoginForm,
	 * along with its initArgs and its startup entry. It then registers XDILoginForm under that
	 * name, appends it to servlets.startup, and saves with backup.
	 */
	public static void main(String argv[]){
		String file = argv[0];
		ExtendedProperties prop = new ExtendedProperties();
		try{
			prop.load(file);
			Enumeration enumeration = prop.propertyNames();
			while(enumeration.hasMoreElements()){
				String name = (String)enumeration.nextElement();
				if(name.startsWith("servlet.") && name.endsWith(".code")){
					int firstDot = name.indexOf(".");
					int lastDot = name.lastIndexOf(".");
					String code = prop.getProperty(name, "");
					if(code.equals("XDILoginForm")){
						// Example: "servlet.login.code" yields servletName "login", the text
						// between the first and last dot.
						String servletName = name.substring(firstDot + 1, lastDot);
						prop.remove(new StringBuffer().append("servlet.").append(servletName).append(".code").toString());
						prop.remove(new StringBuffer().append("servlet.").append(servletName).append(".initArgs").toString());
						removeFromStartupList(servletName, prop);
						break;
					}
				}
			}
			prop.put("servlet.XDILoginForm.code", "XDILoginForm");
			prop.put("servlet.XDILoginForm.initArgs", "PROPERTIES_ROOT_DIR=D:\\vendor\\properties");
			String servlets = prop.getProperty("servlets.startup", "");
			// After removeFromStartupList the list already ends in a space, so "a b " becomes "a b
			// XDILoginForm"; StringTokenizer tolerates the doubled space.
			prop.put("servlets.startup", new StringBuffer().append(servlets).append(" XDILoginForm").toString());
			prop.save(file, null);
			
		}catch(Exception ex){
			ex.printStackTrace();
		}
	}

	/**
	 * Rebuilds the whitespace-separated list without any token equal to servletName, putting one
	 * space after each kept token. For example, "a login b" with "login" gives "a b ".
	 */
	public static void removeFromStartupList(String servletName, ExtendedProperties prop){
		String value = prop.getProperty("servlets.startup", "");
		StringBuffer sb = new StringBuffer();
		StringTokenizer st = new StringTokenizer(value);
		while(st.hasMoreTokens()){
			String servlet = st.nextToken();
			if(!servlet.equals(servletName)){
				sb.append(servlet);
				sb.append(" ");
			}
		}
		prop.put("servlets.startup", sb.toString());
	}
}
