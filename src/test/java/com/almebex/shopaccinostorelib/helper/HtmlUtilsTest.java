/*
 * Checks HtmlUtils.extractStyleAndBody on a full HTML document and on a bare snippet without html
 * or body tags.
 */
package com.almebex.shopaccinostorelib.helper;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class HtmlUtilsTest {

    @Test
    public void stylesAndBodyAreSplitOut() {
        HtmlUtils.HtmlParts parts = HtmlUtils.extractStyleAndBody("<html><head><style>p{color:red}</style></head>"
                + "<body class='x'><p>Hi</p><STYLE>b{}</STYLE></body></html>");
        // Style blocks from head and body are joined with a newline in document order, whatever
        // the tag case. The body part is the inner markup of the body tag with its style element
        // removed.
        assertEquals("p{color:red}\nb{}", parts.style);
        assertEquals("<p>Hi</p>", parts.body);
    }

    @Test
    public void aSnippetWithoutBodyTagKeepsItsMarkup() {
        HtmlUtils.HtmlParts parts = HtmlUtils.extractStyleAndBody("<style>h1{}</style><h1>Sale</h1>");
        assertEquals("h1{}", parts.style);
        assertEquals("<h1>Sale</h1>", parts.body);
        // Markup with no style element yields an empty style string rather than null.
        assertEquals("", HtmlUtils.extractStyleAndBody("<p>x</p>").style);
    }
}
