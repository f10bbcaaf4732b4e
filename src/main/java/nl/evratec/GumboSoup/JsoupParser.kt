/*
 * Builds the kumbo GSNode tree from an HTML string, using jsoup to do the parsing. parse hands the
 * HTML to jsoup and wraps the resulting Document in a DocumentGSNode. That node's child builder
 * then maps each jsoup node to a GSNode through the overloaded toNode methods, recursing into
 * children. Each builder receives the GSNode just created, so every child is given its parent
 * while the tree is being built.
 */
package nl.evratec.GumboSoup

import nl.evratec.kumbo.CommentGSNode
import nl.evratec.kumbo.DocumentGSNode
import nl.evratec.kumbo.ElementGSNode
import nl.evratec.kumbo.GSNode
import nl.evratec.kumbo.TextGSNode
import org.jsoup.Jsoup
import org.jsoup.nodes.Comment
import org.jsoup.nodes.DataNode
import org.jsoup.nodes.Document
import org.jsoup.nodes.Element
import org.jsoup.nodes.Node
import org.jsoup.nodes.TextNode

internal class JsoupParser {
    fun parse(html: String): GSNode {
        val document = Jsoup.parse(html)

        return toNode(document)
    }

    /**
     * Doctype fields are null when jsoup finds no doctype. Only element children of the document
     * are converted, so text or comments directly under the document are not visited.
     */
    private fun toNode(document: Document): GSNode {
        val docType = document.documentType()
        return DocumentGSNode(
            docType?.name(),
            docType?.systemId(),
            docType?.publicId(),
        ) { node ->
            document.children().map { toNode(it, node) }
        }
    }

    /**
     * Dispatches on the runtime jsoup node type; any other node type throws NotImplementedError.
     */
    private fun toNode(node: Node, parent: GSNode): GSNode = when (node) {
        is TextNode -> toNode(node, parent)
        is Element -> toNode(node, parent)
        is Comment -> toNode(node, parent)
        is DataNode -> toNode(node, parent)
        else -> throw NotImplementedError("Node type ${node::class.java} not implemented\n$node")
    }

    /**
     * Attributes go into a map that keeps jsoup's attribute order. All child nodes are converted,
     * not only elements.
     */
    private fun toNode(element: Element, parent: GSNode): ElementGSNode {
        return ElementGSNode(
            element.tagName(),
            parent,
            element.attributes().asList().map { it.key to it.value }.toMap(),
        ) { node -> element.childNodes().map { toNode(it, node) } }
    }

    private fun toNode(textNode: TextNode, parent: GSNode) = TextGSNode(textNode.wholeText, parent)

    private fun toNode(comment: Comment, parent: GSNode) = CommentGSNode(comment.data, parent)

    /**
     * Script and style contents arrive from jsoup as DataNode and are stored as plain text nodes.
     */
    private fun toNode(dataNode: DataNode, parent: GSNode) = TextGSNode(dataNode.wholeData, parent)
}
