package com.gallerel.product.toolbar;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;
import org.jdom.output.Format;
import org.jdom.output.XMLOutputter;

/**
 * An XML configuration file (toolbars, central settings): load() reads its
 * root element, save() writes the document back.
 */
public class ConfigFile
{
    private static final String DEFAULT_ROOT = "Central";

    private final File _file;
    // a file that does not exist is created on save only when this is set
    private final boolean _createIfMissing;
    private Document _doc;
    // the empty document standing in for a file that could not be read; never written
    private Document _unreadDoc;

    public ConfigFile(File file)
    {
        this(file, true);
    }

    public ConfigFile(File file, boolean createIfMissing)
    {
        // Made absolute, so equals and hashCode agree however the path was given.
        _file = file.getAbsoluteFile();
        _createIfMissing = createIfMissing;
    }

    /** Reads the file; a missing or unreadable file gives an empty root element. */
    public Element load()
    {
        _doc = null;
        boolean readFailed = false;
        if (_file.exists())
        {
            try {
                _doc = new SAXBuilder().build(_file);
            } catch (JDOMException e) {
                System.err.println("Error reading " + _file + ": " + e.getMessage());
                readFailed = true;
            } catch (IOException e) {
                System.err.println("Error reading " + _file + ": " + e.getMessage());
                readFailed = true;
            }
        }
        if (_doc == null)
        {
            // A missing file and an unreadable one both get an empty root named Central.
            _doc = new Document(new Element(DEFAULT_ROOT));
        }
        // Kept so that write() refuses this document. Saving the empty tree would overwrite the
        // file that failed to parse. A missing file clears it, so its empty document can be saved.
        _unreadDoc = readFailed ? _doc : null;
        return _doc.getRootElement();
    }

    /** Writes the loaded document back to the file. */
    public void save()
    {
        if (_doc != null)
        {
            write(_doc);
        }
    }

    /** Writes the given element as the root of the file. */
    public void save(Element rootEl)
    {
        if (rootEl == null)
        {
            return;
        }
        if (rootEl.getDocument() == null)
        {
            // A root that is not in a document may still have a parent element, and JDOM refuses a
            // parented element as a document root.
            rootEl.detach();
            _doc = new Document(rootEl);
        }
        // If rootEl already belongs to a document, that document is written, even if it is not the
        // loaded one.
        write(rootEl.getDocument());
    }

    private void write(Document doc)
    {
        // A missing file is created only with createIfMissing. The document from a failed read is
        // never written, including through save(Element) with its root.
        if ((!_file.exists() && !_createIfMissing) || doc == _unreadDoc)
        {
            return;
        }
        try {
            OutputStream out = new FileOutputStream(_file);
            try {
                new XMLOutputter(Format.getPrettyFormat()).output(doc, out);
            } finally {
                out.close();
            }
        } catch (IOException e) {
            System.err.println("Error writing " + _file + ": " + e.getMessage());
        }
    }

    public String getParent()
    {
        return _file.getParent();
    }

    /** True for another ConfigFile or a File naming the same file. */
    public boolean equals(Object o)
    {
        // A File argument is made absolute first, as _file was.
        if (o instanceof ConfigFile)
        {
            return _file.equals(((ConfigFile)o)._file);
        }
        if (o instanceof File)
        {
            return _file.equals(((File)o).getAbsoluteFile());
        }
        return false;
    }

    public int hashCode()
    {
        return _file.hashCode();
    }
}
