/*
 * Immutable element node that prints itself and its whole subtree as markup text, building the
 * string by recursing into each child's own toString.
 */
package nl.evratec.GumboSoup

data class ElementNode(
    val tag: String,
    val attributes: Map<String, String>,
    val children: List<BaseNode>,
    override val parent: BaseNode?
) : BaseNode {
    override fun toString(): String {
        val attributesMapped = attributes.map {
            "${it.key}=\"${it.value}\""
        }

        // Prefix the attributes with a space, or use an empty string if they are blank
        var attributesString = attributesMapped.joinToString(" ")
        // For tag "a" with attribute href mapped to "x", this yields " href=\"x\"", so the result
        // starts <a href="x">; with no attributes no stray space is added.
        attributesString = if (attributesString.isNotBlank()) ' ' + attributesString else ""

        val childrenString = children.joinToString("\n") { it.toString() }

        // Any element whose children join to empty text, including one with no children at all, is
        // printed in self-closing form.
        return if (childrenString.isEmpty()) {
            "<${tag}${attributesString}/>"
        } else {
            "<${tag}${attributesString}>$childrenString</$tag>"
        }
    }
}
