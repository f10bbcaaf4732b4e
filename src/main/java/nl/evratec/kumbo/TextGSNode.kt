/*
 * Models a childless, attribute-free text leaf whose ancestor list is built lazily on first
 * access.
 */
package nl.evratec.kumbo

/**
 * A Node containing raw text as data.
 */
data class TextGSNode(
    val text: String,
    override val parent: GSNode?,
) : GSNode {
    override val children: List<GSNode> = emptyList()
    override val descendants: List<GSNode> by lazy { this.fetchDescendants() }
    override val ancestors: List<GSNode> by lazy { this.fetchAncestors() }
    override val attributes: Map<String, String> = emptyMap()

    /**
     * Printing drops surrounding whitespace, though text keeps it.
     */
    override fun toString() = text.trim()
}
