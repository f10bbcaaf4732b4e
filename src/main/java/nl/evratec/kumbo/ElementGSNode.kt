/*
 * Represents an HTML element in the GSNode tree and renders it back to markup. Children come from
 * childBuilder, which receives this node so each child can hold it as parent.
 */
package nl.evratec.kumbo

@Suppress("EqualsOrHashCode")
data class ElementGSNode internal constructor(
    val tag: String,
    override val parent: GSNode?,
    override val attributes: Map<String, String>,
    val childBuilder: (ElementGSNode) -> List<GSNode>,
) : GSNode {
    /**
     * Runs during construction with a partly built this, so the builder must not read children or
     * the lazy walks of this node.
     */
    override val children: List<GSNode> = childBuilder(this)
    override val descendants by lazy { this.fetchDescendants() }
    override val ancestors by lazy { this.fetchAncestors() }

    override fun toString(): String {
        val attributesMapped = attributes.map {
            "${it.key}=\"${it.value}\""
        }

        // Prefix the attributes with a space, or use an empty string if they are blank
        var attributesString = attributesMapped.joinToString(" ")
        attributesString = if (attributesString.isNotBlank()) ' ' + attributesString else ""

        val childrenString = children.joinToString("\n") { it.toString() }

        // With no children the tag self-closes, so br with no attributes renders as <br/>.
        return if (childrenString.isEmpty()) {
            "<${tag}${attributesString}/>"
        } else {
            "<${tag}${attributesString}>$childrenString</$tag>"
        }
    }
}
