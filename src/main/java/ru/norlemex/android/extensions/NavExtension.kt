/*
 * Finds a navigation destination by id. It returns the graph itself on a match, and otherwise
 * searches the graph that holds the current destination. A controller whose graph getter throws
 * yields null.
 */
package ru.norlemex.android.extensions

import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavGraph

fun NavController.findDestinationById(destinationId: Int): NavDestination?
{
	val graph = try
	{
		graph
	}
	catch (e: Exception)
	{
		e.printStackTrace()
		null
	}

	if (graph != null)
	{
		if (graph.id == destinationId)
			return graph
		else
		{
			val currentNode = currentDestination ?: graph
			val root = when (currentNode)
			{
				is NavGraph -> currentNode
				else -> currentNode.parent!!
			}
			return root.findNode(destinationId)
		}
	}
	return null
}
