/*
 * Root of a GSNode tree that holds the doctype fields and has no parent; its children are built
 * once, when the node is created.
 */
package nl.evratec.kumbo

@Suppress("EqualsOrHashCode")
data class DocumentGSNode internal constructor(
    val name: String?,
    val systemId: String?,
    val publicId: String?,
    val childBuilder: (DocumentGSNode) -> List<GSNode>,
) : GSNode {
    override val parent: GSNode? = null // never set for DocumentNode
    /**
     * childBuilder is called during construction and receives this node, so each child can keep
     * the node as its parent.
     */
    override val children: List<GSNode> = childBuilder(this)
    override val attributes = emptyMap<String, String>()
    override val descendants by lazy { this.fetchDescendants() }
    override val ancestors by lazy { this.fetchAncestors() }

    override fun toString(): String {
        val childrenString = children.joinToString("\n") { it.toString() }
        // Null or blank doctype parts are dropped; for example, name "html" with empty ids prints
        // "<!DOCTYPE html>", followed by each child on its own line.
        val fields = listOf("!DOCTYPE", name, publicId, systemId)
            .filterNotNull()
            .filter { it.isNotBlank() }

        return "<${fields.joinToString(" ")}>\n$childrenString"
    }
}
