package com.gallerel.cfg.builder;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

public class XMLStreamFilterTest
{
    /** Records the names of the nested results it receives. */
    static class ListBuilder extends AbstractBuilder
    {
        /**
         * Collects key=value pairs, but only for String results.
         */
        StringBuffer names = new StringBuffer();

        ListBuilder(String id) { super(id); }

        public void build(String key, Object obj)
        {
            if (obj instanceof String)
                names.append(key).append('=').append(obj).append(' ');
        }

        public Object build() { return names.toString().trim(); }
    }

    @Test
    public void unmappedTagInNestedBuilderDoesNotEndIt() throws Exception
    {
        Map builders = new HashMap();
        builders.put(":list", new ListBuilder("list"));
        // This builder returns "I" whatever it received.
        ListBuilder item = new ListBuilder("item") {
            public Object build() { return "I"; }
        };
        builders.put(":item", item);

        // No builder is mapped for note; it must not end the item builder, or list would miss
        // item=I.
        Object result = new XMLStreamFilter(builders).run(new ByteArrayInputStream(
            "<list><item><note/></item></list>".getBytes()));

        assertEquals("item=I", result);
    }

    @Test
    public void runAfterAFailedRunBuildsTheNewDocument() throws Exception
    {
        Map builders = new HashMap();
        builders.put(":list", new ListBuilder("list"));
        builders.put(":item", new ListBuilder("item") {
            public Object build() { return "I"; }
        });
        XMLStreamFilter filter = new XMLStreamFilter(builders);
        try {
            // note and bad are never closed, so the run fails.
            filter.run(new ByteArrayInputStream("<list><item><note><bad></list>".getBytes()));
        } catch (StreamFilterException expected) {
        }

        // The same filter must start afresh; state left from the failed run would change the
        // result.
        assertEquals("item=I", filter.run(new ByteArrayInputStream("<list><item/></list>".getBytes())));
    }
}
