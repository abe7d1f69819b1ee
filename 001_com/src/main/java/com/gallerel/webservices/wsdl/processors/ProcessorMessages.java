package com.gallerel.webservices.wsdl.processors;

import com.gallerel.common.i18n.MessageDef;

/**
 * Message definitions for the WSDL and schema processors.
 */
public interface ProcessorMessages {

    // The SAX reader could not be created (the cause is attached)
    MessageDef XML_READER_CREATE_FAILED = new MessageDef(ProcessorMessages.class, 1000, 0);

    // Reading the document failed (the cause is attached)
    MessageDef IO_EXCEPTION = new MessageDef(ProcessorMessages.class, 1001, 0);

    // The document could not be parsed (the cause is attached)
    MessageDef PARSE_EXCEPTION = new MessageDef(ProcessorMessages.class, 1002, 0);

    // The document could not be parsed: line, column, system id, public id
    MessageDef PARSE_EXCEPTION_LOCATION = new MessageDef(ProcessorMessages.class, 1003, 4);

    // Processing stopped on a missing value (the cause is attached)
    MessageDef NULL_POINTER = new MessageDef(ProcessorMessages.class, 1004, 0);
}
