/*
 * Publishes the directory of the current build file as the location property, with each backslash
 * doubled, e.g. C:\a\b becomes C:\\a\\b.
 */
package com.gallerel.build.ant;

import java.io.File;

import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.Task;

public class FindCurrentLocation extends Task {

    public void execute() throws BuildException {
	String locationString = location.toString();
	String directoryString = locationString.substring(0, locationString.lastIndexOf(File.separator));
	directoryString = replace(directoryString,"\\","\\\\");
	getProject().setProperty("location",directoryString.toString());
    }

    /**
     * Replaces every occurrence of oldValue left to right without rescanning inserted text; a null
     * expression yields an empty string.
     */
    private String replace(String expression, String oldValue, String newValue) {
        String newExpression = "";
            
	if(expression == null) return newExpression;
	int index = 0;
	int oldIndex = 0;
	
	while((index = expression.indexOf(oldValue, oldIndex)) > -1) {
	    newExpression += expression.substring(oldIndex, index);
	    oldIndex = index + oldValue.length();
	    newExpression += newValue;
	}
	return newExpression += expression.substring(oldIndex);
    }
}
