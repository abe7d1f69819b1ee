package com.gallerel.document.common;

/**
 * XdiSMTError invokes these callbacks by severity; any of them may throw to stop processing.
 */
public interface XdiSMTErrorHandler
{
    void warning(XdiSMTException e) throws XdiSMTException;
    void error(XdiSMTException e) throws XdiSMTException;
    void fatalError(XdiSMTException e) throws XdiSMTException;
}
