package com.gallerel.build.ant;

import org.apache.tools.ant.taskdefs.Java;

/**
 * The product's java task: Ant's, under the name the build's own tasks extend.
 */
public class ITJava extends Java {
}
