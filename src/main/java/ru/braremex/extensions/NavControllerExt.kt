/*
 * Finds a destination by id near the current destination, returning null when reading the graph
 * throws.
 */
package ru.braremex.extensions

import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavGraph

fun NavController.findDestinationById(destinationId: Int): NavDestination? {

    val nav = try {
        graph
    } catch (e: Exception) {
        e.printStackTrace()
        null
    } ?: return null
    if (nav.id == destinationId) return nav
    val currentNode = currentDestination ?: nav
    // A plain destination is searched through its enclosing graph.
    val parent = if (currentNode is NavGraph) currentNode else currentNode.parent!!
    return parent.findNode(destinationId)
}
