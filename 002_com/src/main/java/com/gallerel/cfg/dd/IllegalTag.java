package com.gallerel.cfg.dd;

// used when a deploy tag contains the wrong tag in it
public class IllegalTag extends RuntimeException {
    /**
     * The second argument names the child tag that was expected.
     */
    public IllegalTag(String tag, String attr) {
	super("Tag <" + tag + "> should contain a <" + attr + ">");
    }
}
