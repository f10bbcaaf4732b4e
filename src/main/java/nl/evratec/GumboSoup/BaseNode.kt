/*
 * Common parent-link contract shared by the GumboSoup node types.
 */
package nl.evratec.GumboSoup

interface BaseNode {
    val parent: BaseNode?
}
