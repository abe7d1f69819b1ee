package com.gallerel.xutil.toolspec;

import java.io.InputStream;
import java.io.OutputStream;

import org.w3c.dom.Document;

/**
 * What a running tool gets from its container: its parameters, its input and
 * output streams (by the ids declared in the toolspec; "stdin" and "stdout"
 * by default), and user objects shared with the tools up and down the
 * pipeline.
 */
public interface ToolContext {

    InputStream getInputStream(String id) throws ToolException;

    InputStream getInputStream() throws ToolException;

    Document getInputDocument(String id) throws ToolException;

    Document getInputDocument() throws ToolException;

    OutputStream getOutputStream(String id) throws ToolException;

    OutputStream getOutputStream() throws ToolException;

    void sendDocument(String id, Document doc);

    void sendDocument(Document doc);

    /** Runs the pipeline declared in the toolspec. */
    void executePipeline();

    /** The first value of the parameter, or null. */
    String getParameter(String name) throws ToolException;

    /** All values of the parameter; empty when it has none. */
    String[] getParameters(String name) throws ToolException;

    boolean hasParameter(String name) throws ToolException;

    void setUserObject(String key, Object o);

    Object getUserObject(String key);
}
