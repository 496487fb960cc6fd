package com.almebex.shopaccinostorelib.helper;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Splits the store's HTML snippets into their CSS and their body, so that a screen can wrap them
 * in its own page.
 */
public class HtmlUtils {
    private static final Pattern STYLE = Pattern.compile("<style[^>]*>(.*?)</style>", Pattern.CASE_INSENSITIVE | Pattern.DOTALL);
    private static final Pattern BODY = Pattern.compile("<body[^>]*>(.*?)</body>", Pattern.CASE_INSENSITIVE | Pattern.DOTALL);
    private static final Pattern HEAD = Pattern.compile("<head[^>]*>.*?</head>", Pattern.CASE_INSENSITIVE | Pattern.DOTALL);
    private static final Pattern PAGE_TAGS = Pattern.compile("<!DOCTYPE[^>]*>|</?html[^>]*>", Pattern.CASE_INSENSITIVE);

    /**
     * The text of every style block, joined by new lines, and the content of the body tag; without
     * a body tag, what is left once the style blocks, the head and the html tags are taken out.
     * Neither part is ever null.
     */
    public static HtmlParts extractStyleAndBody(String html) {
        if (html == null) {
            return new HtmlParts("", "");
        }
        StringBuilder style = new StringBuilder();
        Matcher styleMatcher = STYLE.matcher(html);
        while (styleMatcher.find()) {
            if (style.length() > 0) {
                style.append('\n');
            }
            style.append(styleMatcher.group(1).trim());
        }
        String rest = STYLE.matcher(html).replaceAll("");
        Matcher bodyMatcher = BODY.matcher(rest);
        String body = bodyMatcher.find() ? bodyMatcher.group(1) : PAGE_TAGS.matcher(HEAD.matcher(rest).replaceAll("")).replaceAll("");
        return new HtmlParts(style.toString(), body.trim());
    }

    /** The CSS and the body of an HTML snippet. */
    public static class HtmlParts {
        public final String style;
        public final String body;

        public HtmlParts(String style, String body) {
            this.style = style;
            this.body = body;
        }
    }
}
