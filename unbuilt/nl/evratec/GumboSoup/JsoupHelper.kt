/*
 * Parses an HTML string with Jsoup and copies the resulting tree into Node objects, descending
 * recursively from the document. Each Node is constructed before its children, with a mutable
 * children list filled afterwards, so every child receives its parent Node at construction. A
 * dispatcher picks the overload for each Jsoup node type and throws for any type without one.
 */
package nl.evratec.GumboSoup

import org.jsoup.Jsoup
import org.jsoup.nodes.Comment
import org.jsoup.nodes.DataNode
import org.jsoup.nodes.Document
import org.jsoup.nodes.DocumentType
import org.jsoup.nodes.Element
import org.jsoup.nodes.TextNode

// Converts Jsoup nodes to Node trees
class JsoupHelper {
    /**
     * For "<p>hi</p>", Jsoup adds html, head and body, giving document, html, head, body, p, then
     * a text node "hi".
     */
    fun parse(html: String): Node {
        val document = Jsoup.parse(html)
        return document.toNode()
    }

    fun Document.toNode(): Node {
        val children = mutableListOf<Node>()
        val attributes = this.attributes().asList().associate { it.key to it.value }
        val node = Node(
            "document",
            null,
            attributes,
            null,
            children
        )
        // Doctype nodes are dropped; all other top-level nodes become children of the document
        // Node, whose own parent is null.
        children.addAll(this.childNodes().filterNot { it is DocumentType }.map { toNode(it, node) })
        return node
    }

    /**
     * Smart casts in each branch select the matching private overload; any other Jsoup node type
     * aborts the whole conversion with NotImplementedError.
     */
    private fun toNode(node: org.jsoup.nodes.Node, parent: Node): Node = when (node) {
        is TextNode -> toNode(node, parent)
        is Element -> toNode(node, parent)
        is Comment -> toNode(node, parent)
        is DataNode -> toNode(node, parent)
        else -> throw NotImplementedError("Node type ${node.javaClass} not implemented\n$node")
    }

    private fun toNode(element: Element, parent: Node): Node {
        val children = mutableListOf<Node>()
        val tag = element.tagName()
        val attributes = element.attributes().asList().associate { it.key to it.value }
        val node = Node(
            tag,
            null,
            attributes,
            parent,
            children
        )
        // Runs only after the Node exists so each child gets it as parent; children keep Jsoup's
        // order.
        children.addAll(element.childNodes().map { toNode(it, node) })
        return node
    }

    private fun toNode(textNode: TextNode, parent: Node): Node {
        val children = mutableListOf<Node>()
        // Text, comment and data nodes all get a null tag and carry their string in the second
        // argument.
        val text = textNode.text()
        val attributes = textNode.attributes().asList().associate { it.key to it.value }
        val node = Node(
            null,
            text,
            attributes,
            parent,
            children
        )
        children.addAll(textNode.childNodes().map { toNode(it, node) })
        return node
    }

    private fun toNode(comment: Comment, parent: Node): Node {
        val children = mutableListOf<Node>()
        val data = comment.data
        val attributes = comment.attributes().asList().associate { it.key to it.value }
        val node = Node(
            null,
            data,
            attributes,
            parent,
            children
        )
        children.addAll(comment.childNodes().map { toNode(it, node) })
        return node
    }

    private fun toNode(dataNode: DataNode, parent: Node): Node {
        val children = mutableListOf<Node>()
        // Takes the node's whole data string as the Node's text value.
        val wholeData = dataNode.wholeData
        val attributes = dataNode.attributes().asList().associate { it.key to it.value }
        val node = Node(
            null,
            wholeData,
            attributes,
            parent,
            children
        )
        children.addAll(dataNode.childNodes().map { toNode(it, node) })
        return node
    }
}
