package ru.braremex.extensions

import android.content.Intent
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.bottomnavigation.BottomNavigationView

private const val TAB_TAG_PREFIX = "bottomNavigation#"

/**
 * Name of the one entry that a tab switch puts on the activity's back stack. Back from another
 * tab's first screen pops it, which shows the base tab (the one shown at start) again.
 */
private const val TAB_SWITCH_BACK_STACK_NAME = "bottomNavigation#switch"

/**
 * Bottom navigation with one back stack per tab. Each graph of navGraphIds gets its own
 * NavHostFragment in containerId, tagged "bottomNavigation#<index>" and kept across tab switches:
 * the shown tab is attached and is the primary navigation fragment (so back goes to its
 * NavController), the others are detached with their screens kept. A tab's menu item is the item
 * whose id equals its graph's id, or else the menu item at the tab's index.
 *
 * Back on the first screen of a tab other than the base tab returns to the base tab. Selecting the
 * shown tab again pops it to its start screen. When the intent's link matches a deep link of a
 * tab's graph, that graph's NavController has already opened it, and that tab is selected.
 *
 * Fragments found under the tags (after recreation) are reused, so call this again from
 * onRestoreInstanceState. Returns the shown tab's NavController, updated on every switch.
 */
fun BottomNavigationView.setupWithNavController(
    navGraphIds: List<Int>,
    fragmentManager: FragmentManager,
    containerId: Int,
    intent: Intent?
): LiveData<NavController> {
    val selectedNavController = MutableLiveData<NavController>()

    val tags = navGraphIds.indices.map { TAB_TAG_PREFIX + it }
    val isRecreated = fragmentManager.findFragmentByTag(tags[0]) != null

    val hosts = navGraphIds.mapIndexed { index, navGraphId ->
        obtainNavHostFragment(fragmentManager, tags[index], navGraphId, containerId)
    }

    val tabItemIds = hosts.mapIndexed { index, host ->
        val graphId = host.navController.graph.id
        if (menu.findItem(graphId) != null || index >= menu.size()) graphId else menu.getItem(index).itemId
    }

    var currentIndex = tabItemIds.indexOf(selectedItemId).takeIf { it >= 0 } ?: 0

    // Without a switch entry the shown tab is the base; a recreated activity with the entry is on
    // another tab, and the base is the first one.
    val hasSwitchEntry = (0 until fragmentManager.backStackEntryCount)
        .any { fragmentManager.getBackStackEntryAt(it).name == TAB_SWITCH_BACK_STACK_NAME }
    val baseIndex = if (hasSwitchEntry) 0 else currentIndex

    showOnly(fragmentManager, hosts, currentIndex)
    selectedNavController.value = hosts[currentIndex].navController
    if (selectedItemId != tabItemIds[currentIndex]) selectedItemId = tabItemIds[currentIndex]

    setOnItemSelectedListener { item ->
        val index = tabItemIds.indexOf(item.itemId)
        // After onSaveInstanceState no transaction may run, so the selection is refused.
        if (index < 0 || fragmentManager.isStateSaved) return@setOnItemSelectedListener false

        if (index != currentIndex) {
            // Only the switch entry is ever popped or added: the base tab lies under it.
            if (currentIndex != baseIndex) {
                fragmentManager.popBackStack(TAB_SWITCH_BACK_STACK_NAME, FragmentManager.POP_BACK_STACK_INCLUSIVE)
            }
            if (index != baseIndex) {
                fragmentManager.beginTransaction()
                    .detach(hosts[baseIndex])
                    .attach(hosts[index])
                    .setPrimaryNavigationFragment(hosts[index])
                    .addToBackStack(TAB_SWITCH_BACK_STACK_NAME)
                    .setReorderingAllowed(true)
                    .commit()
            }
            currentIndex = index
            selectedNavController.value = hosts[index].navController
        }
        true
    }

    setOnItemReselectedListener { item ->
        val index = tabItemIds.indexOf(item.itemId)
        if (index >= 0) {
            val navController = hosts[index].navController
            navController.popBackStack(navController.graph.startDestination, false)
        }
    }

    // A back press that pops the switch entry shows the base tab again: the bar and the
    // NavController follow whichever host is primary now.
    fragmentManager.addOnBackStackChangedListener {
        val shownIndex = hosts.indexOfFirst { it === fragmentManager.primaryNavigationFragment }
        if (shownIndex >= 0 && shownIndex != currentIndex) {
            currentIndex = shownIndex
            selectedNavController.value = hosts[shownIndex].navController
            if (selectedItemId != tabItemIds[shownIndex]) selectedItemId = tabItemIds[shownIndex]
        }
    }

    val link = intent?.data
    if (!isRecreated && link != null) {
        val linkedIndex = hosts.indexOfFirst { it.navController.graph.hasDeepLink(link) }
        if (linkedIndex >= 0 && linkedIndex != currentIndex) selectedItemId = tabItemIds[linkedIndex]
    }

    return selectedNavController
}

/**
 * The host already in the fragment manager under tag, or a new one for navGraphId added to
 * containerId at once, so that its NavController and graph are ready on return.
 */
private fun obtainNavHostFragment(
    fragmentManager: FragmentManager,
    tag: String,
    navGraphId: Int,
    containerId: Int
): NavHostFragment {
    (fragmentManager.findFragmentByTag(tag) as NavHostFragment?)?.let { return it }

    val navHostFragment = NavHostFragment.create(navGraphId)
    fragmentManager.beginTransaction()
        .add(containerId, navHostFragment, tag)
        .commitNow()
    return navHostFragment
}

/**
 * Attaches the host at shownIndex as primary navigation fragment and detaches the others; hosts
 * already in that state are left as they are.
 */
private fun showOnly(fragmentManager: FragmentManager, hosts: List<NavHostFragment>, shownIndex: Int) {
    val transaction = fragmentManager.beginTransaction()
    hosts.forEachIndexed { index, host ->
        if (index == shownIndex) {
            transaction.attach(host).setPrimaryNavigationFragment(host)
        } else {
            transaction.detach(host)
        }
    }
    transaction.setReorderingAllowed(true).commitNow()
}
