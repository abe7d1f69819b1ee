package com.gallerel.build.ant;

import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.taskdefs.XSLTLiaison;
import org.apache.tools.ant.taskdefs.XSLTProcess;

/**
 * XSLT task that uses a validating TraX liaison.
 */
public class XSLTV extends XSLTProcess
{

    /**
     * returns XSLTLiaison
     * @return XSLTLiaison
     */
    protected XSLTLiaison getLiaison() {

        // Any failure building the liaison, errors included, is printed and then rethrown as a
        // BuildException so the build stops.
        try {
            return(new ValidatingTraXLiaison());
        }
        catch (Throwable th) {
            th.printStackTrace();
            throw new BuildException(th);
        }

    }

}
