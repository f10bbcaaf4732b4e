/*
 * Checks GumboSoupParser end to end: parsing must yield the expected tree, doctype fields and raw
 * text, toString must render markup in a fixed layout, and descendants and ancestors must walk in
 * the expected order. Only the last test builds a node directly instead of parsing.
 */
package nl.evratec.GumboSoup

import nl.evratec.kumbo.CommentGSNode
import nl.evratec.kumbo.DocumentGSNode
import nl.evratec.kumbo.ElementGSNode
import nl.evratec.kumbo.TextGSNode
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertSame

class GumboSoupParserTest {
    @Test
    fun parseBuildsTheTree() {
        // The cast holds only if parse returns the document node as the root.
        val document = GumboSoupParser.parse("""<!DOCTYPE html PUBLIC "pub" "sys"><p id="a">Hi</p>""") as DocumentGSNode
        assertEquals(Triple("html", "pub", "sys"), Triple(document.name, document.publicId, document.systemId))
        val p = document.descendants.filterIsInstance<ElementGSNode>().single { it.tag == "p" }
        assertEquals(mapOf("id" to "a"), p.attributes)
        assertEquals("Hi", (p.children.single() as TextGSNode).text)
        // Whitespace inside pre must reach the text unchanged, including the double space, newline
        // and tab.
        val pre = GumboSoupParser.parse("<pre>a  b\n\tc</pre>").descendants.filterIsInstance<TextGSNode>().single()
        assertEquals("a  b\n\tc", pre.text)
    }

    @Test
    fun toStringRendersMarkup() {
        val document = GumboSoupParser.parse("""<!DOCTYPE html><p class="x">Hello <b>world</b></p>""")
        // html, head and body are added around the p, siblings are joined by newlines, and the
        // space after Hello is not kept.
        assertEquals("<!DOCTYPE html>\n<html><head/>\n<body><p class=\"x\">Hello\n<b>world</b></p></body></html>", document.toString())
    }

    @Test
    fun walkGoesDownInDocumentOrderAndUpToTheDocument() {
        val document = GumboSoupParser.parse("<p>a<b>c</b></p>")
        // Text nodes are compared through toString, so a and c appear as their content between the
        // tags.
        assertEquals(
            listOf("html", "head", "body", "p", "a", "b", "c"),
            document.descendants.map { if (it is ElementGSNode) it.tag else it.toString() },
        )
        val text = document.descendants.last()
        // Ancestors run from the nearest parent up to the document, so dropLast removes the
        // document before the cast.
        assertEquals(listOf("b", "p", "body", "html"), text.ancestors.dropLast(1).map { (it as ElementGSNode).tag })
        assertSame(document, text.ancestors.last())
        assertSame(text.parent, text.ancestors.first())
        assertSame(text, text.parent!!.children.single())
    }

    @Test
    fun emptyPageHasNoDoctypeFieldsAndEmptyElementsClose() {
        // Even empty input gets the html, head and body skeleton.
        assertEquals("<!DOCTYPE>\n<html><head/>\n<body/></html>", GumboSoupParser.parse("").toString())
    }

    @Test
    fun scriptDataBecomesTextAndCommentsKeepTheirData() {
        // children.single() is html and last() is its body, where the script and comment both
        // land.
        val body = GumboSoupParser.parse("<body><script>if (a < b) f()</script><!-- note -->").children.single().children.last()
        val script = body.children.first() as ElementGSNode
        assertEquals("if (a < b) f()", (script.children.single() as TextGSNode).text)
        assertEquals(" note ", (body.children.last() as CommentGSNode).data)
        assertEquals("<!-- note -->", body.children.last().toString())
    }

    @Test
    fun elementNodeRendersItself() {
        val link = ElementNode("a", mapOf("href" to "x"), listOf(ElementNode("br", emptyMap(), emptyList(), null)), null)
        assertEquals("<a href=\"x\"><br/></a>", link.toString())
    }
}
