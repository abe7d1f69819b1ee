package com.gallerel.common.xs.impl;

import org.apache.xerces.impl.XMLErrorReporter;

/**
 * Error reporter for the XMLSchema grammar.
 */
public class GrammarErrorReporter extends XMLErrorReporter {
}
