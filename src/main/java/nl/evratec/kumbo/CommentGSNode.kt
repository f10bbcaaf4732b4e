/*
 * Represents an HTML comment as a leaf in the GSNode tree with no children or attributes, rendered
 * as its data between comment delimiters.
 */
package nl.evratec.kumbo

/**
 * A Node containing the data of a comment.
 */
data class CommentGSNode(
    val data: String,
    override val parent: GSNode?,
) : GSNode {
    override val children: List<GSNode> = emptyList()
    override val descendants: List<GSNode> by lazy { this.fetchDescendants() }
    override val ancestors: List<GSNode> by lazy { this.fetchAncestors() }
    override val attributes: Map<String, String> = emptyMap()

    override fun toString() = "<!--$data-->"
}
