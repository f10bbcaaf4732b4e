/*
 * Declares a tree node interface and helpers that build descendant and ancestor lists from each
 * neighbour's own lists.
 */
package nl.evratec.kumbo

internal fun List<GSNode>.elements() = mapNotNull { it as? ElementGSNode }
internal fun GSNode.fetchDescendants() = children.flatMap { listOf(it) + it.descendants }
/**
 * Nearest ancestor comes first, root last.
 */
internal fun GSNode.fetchAncestors() = listOfNotNull(parent) + parent?.ancestors.orEmpty()

interface GSNode {
    val parent: GSNode?
    val children: List<GSNode>
    val attributes: Map<String, String>
    val descendants: List<GSNode>
    val ancestors: List<GSNode>
}
