package com.gallerel.webservices.handlers;

/**
 * What a message handler is given when its chain is set up; handlers made by hand get null.
 */
public interface HandlerContext {
}
