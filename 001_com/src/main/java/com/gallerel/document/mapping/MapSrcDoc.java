package com.gallerel.document.mapping;

import java.io.PrintStream;

/**
 * Holds a source document's name and schema as read by MapInfo, with a one-line print form.
 */
class MapSrcDoc
{
  private String m_name;
  private String m_schema;
  protected MapSrcDoc(String name, String schema)
  {
    m_name = name;
    m_schema = schema;
  }

  protected String getName()
  {
    return m_name;
  }

  protected String getSchema()
  {
    return m_schema;
  }

  protected void print(PrintStream out)
  {
    out.println("name = " + m_name + ", schema = " + m_schema);
  }

}
