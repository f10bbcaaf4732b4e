/*
 * Public entry point that parses an HTML string into a GSNode document tree.
 */
package nl.evratec.GumboSoup

import nl.evratec.kumbo.GSNode

object GumboSoupParser {
    fun parse(html: String): GSNode = parseHtml(html)
}
