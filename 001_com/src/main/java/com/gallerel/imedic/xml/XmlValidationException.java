/*
 * Runtime error that doParse rethrows as it is, without wrapping.
 */
package com.gallerel.imedic.xml;

import com.gallerel.imedic.exception.MedicRuntimeError;

public class XmlValidationException extends MedicRuntimeError {} // end of XmlValidationException
