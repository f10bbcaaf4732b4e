/*
 * Creates a new JsoupParser for each call.
 */
package nl.evratec.GumboSoup

import nl.evratec.kumbo.GSNode

internal fun parseHtml(html: String): GSNode = JsoupParser().parse(html)
