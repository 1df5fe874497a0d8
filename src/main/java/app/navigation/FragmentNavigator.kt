/*
 * Turns navigation commands into fragment transactions inside one container of an activity, or
 * into activity starts when a screen supplies an intent. applyCommand switches on the command's
 * NavAction. Pop and Dismiss go to pop, the PopTo variants look for the target in the fragment
 * back stack by class name, and Modal adds over the current fragment. Push, and Root screens that
 * supply an intent, fall through to push. Every pushed fragment tags its back stack entry with its
 * class name and, when screenStack is set, is appended to it, so both name screens the same way.
 */
package app.navigation

import android.content.Intent
import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import app.extensions.getClassName
import com.belvavex.clp_revamp.R
import com.belvavex.clp_revamp.modules.navigation.MainRoute
import ru.terrakok.cicerone.Navigator
import java.util.LinkedList

open class FragmentNavigator(
    val activity: FragmentActivity,
    val containerId: Int
) : Navigator {
    private val fragmentManager: FragmentManager = activity.supportFragmentManager
    /**
     * Null unless set from outside; while null, every update to it is skipped and hasScreen
     * returns false.
     */
    var screenStack: LinkedList<String>? = null

    companion object {
        /**
         * A screen without a fragment fails here with a RuntimeException naming its screenKey,
         * even in lookups such as hasScreen and isInBackStack.
         */
        private fun createFragment(screen: Screen): Fragment {
            return screen.getFragment()
                ?: throw RuntimeException("Can't create a screen: ${screen.screenKey}")
        }

        /**
         * Set animations on [FragmentTransaction]
         * @param screen [Screen]
         * @param transaction [FragmentTransaction]
         */
        private fun applyAnimations(screen: Screen, transaction: FragmentTransaction) {
            val fragmentAnimation = screen.fragmentAnimation
            if (fragmentAnimation != null) {
                val pushEnter = fragmentAnimation.pushAnimEnter
                val pushExit = fragmentAnimation.pushAnimExit
                val popEnter = fragmentAnimation.popAnimEnter
                val popExit = fragmentAnimation.popAnimExit

                if (pushEnter != null && pushExit != null) {
                    if (popEnter != null && popExit != null) {
                        transaction.setCustomAnimations(pushEnter, pushExit, popEnter, popExit)
                    } else {
                        transaction.setCustomAnimations(pushEnter, pushExit)
                    }
                }
            }
            // Defaults apply only when the screen has no animation object, so a screen whose
            // object lacks either push value gets no custom animation at all.
            if (fragmentAnimation == null) {
                // default animations
                when (screen.navAction) {
                    NavAction.Push ->
                        transaction.setCustomAnimations(
                            R.anim.slide_in_right, R.anim.slide_out_left
                        )
                    NavAction.Root -> transaction.setCustomAnimations(
                        android.R.anim.fade_in, android.R.anim.fade_out
                    )
                    else -> "" // no-op
                }
            }
        }
    }

    /**
     * An intent that no installed activity can handle is dropped without starting anything.
     */
    private fun startActivitySafely(intent: Intent) {
        if (intent.resolveActivity(activity.packageManager) != null) {
            ActivityCompat.startActivity(activity, intent, null)
        }
    }

    fun hasScreen(command: Screen): Boolean {
        if (screenStack.isNullOrEmpty()) return false
        // Builds a fresh fragment only to read its class name, then looks for that name in
        // screenStack.
        return command
            .run(::createFragment)
            .run(Any::getClassName)
            .run(screenStack!!::contains)
    }
    /**
     * Walks screenStack from newest to oldest, popping each named entry inclusively until it meets
     * screenKey; if screenKey is absent, every listed entry is popped.
     */
    private fun backTo(screenKey: String) {
        screenStack
            ?.reversed()
            ?.forEach {
                if (it != screenKey) {
                    fragmentManager.popBackStackImmediate(
                        it,
                        FragmentManager.POP_BACK_STACK_INCLUSIVE
                    )
                } else return
            }
    }

    fun hasRoute(command: Screen): Boolean = hasScreen(command)

    /**
     * True when a back stack entry carries the class name of the fragment that the screen builds.
     */
    private fun isInBackStack(screen: Screen): Boolean {
        val name = createFragment(screen).getClassName()
        return (0 until fragmentManager.backStackEntryCount).any {
            fragmentManager.getBackStackEntryAt(it).name == name
        }
    }

    private fun popBackTo(screen: Screen) {
        // Flag 0 pops down to the newest entry with that name and keeps it on top; this pop runs
        // asynchronously, unlike the immediate pops in showAsRoot and backTo.
        fragmentManager.popBackStack(createFragment(screen).getClassName(), 0)
    }

    private fun pop() {
        // The last entry stays: with one screen left the activity finishes, as on a back press.
        if (fragmentManager.backStackEntryCount > 1) {
            fragmentManager.popBackStack()
            // Drops the newest name so screenStack stays in step with the popped back stack entry.
            screenStack?.pollLast()
        } else {
            activity.finish()
        }
    }

    override fun applyCommand(command: Screen) {
        when (command.navAction) {
            NavAction.Pop, NavAction.Dismiss -> {
                pop()
                return
            }
            NavAction.PopTo -> {
                // A target that is not in the back stack starts a new stack.
                val target = (command as MainRoute.PopTo).router
                if (isInBackStack(target)) popBackTo(target) else showAsRoot(target)
                return
            }
            NavAction.PopToOrtHome -> {
                val target = (command as MainRoute.PopToOrtHome).router
                // Unlike PopTo, a missing target resets the stack to Home rather than to the
                // target itself.
                if (isInBackStack(target)) popBackTo(target) else showAsRoot(MainRoute.Home())
                return
            }
            NavAction.PopOrPush -> {
                val target = (command as MainRoute.PopOrPush).router
                // A missing target is run as its own command, so its own NavAction decides how it
                // is shown.
                if (isInBackStack(target)) popBackTo(target) else applyCommand(target)
                return
            }
            NavAction.Root -> {
                // A Root screen that supplies an intent falls through to push, which starts the
                // activity and leaves the back stack as it is.
                if (command.getActivityIntent(activity) == null) {
                    showAsRoot(command)
                    return
                }
            }
            NavAction.Modal -> {
                // Laid over the current screen, which stays in place below it.
                val fragment = createFragment(command)
                val transaction = fragmentManager.beginTransaction()
                applyAnimations(command, transaction)
                // add keeps the current fragment in the container under the new one, and the class
                // name tags the entry so later pops by name can find it.
                transaction
                    .add(containerId, fragment)
                    .addToBackStack(fragment.getClassName())
                    .commit()
                screenStack?.add(fragment.getClassName())
                return
            }
            NavAction.Push -> {}
        }
        push(command)
    }

    private fun showAsRoot(screen: Screen) {
        // A null name with the inclusive flag pops every back stack entry at once, so the new
        // screen becomes the only one.
        fragmentManager.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        screenStack?.clear()
        push(screen)
    }

    private fun push(command: Screen) {
        val activityIntent = command.getActivityIntent(activity)
        // Start activity
        if (activityIntent != null) {
            startActivitySafely(activityIntent)
        } else {
            // Replace screen
            val fragment = createFragment(command)
            val transaction = fragmentManager.beginTransaction()
            applyAnimations(command, transaction)
            transaction
                .replace(containerId, fragment)
                .addToBackStack(fragment.getClassName())
                .commit()
            screenStack?.add(fragment.getClassName())
        }
    }
}
