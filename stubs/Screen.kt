package stubs

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import java.time.Duration
import org.robolectric.Shadows.shadowOf

/**
 * The host's view of a Compose screen under Robolectric: its texts read from the semantics tree,
 * clicks and typing through the semantics actions, and the main looper run while waiting.
 */
@OptIn(ExperimentalComposeUiApi::class)
object Screen {
    private fun composeRoot(view: View): ViewRootForTest? = when (view) {
        is ViewRootForTest -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { composeRoot(view.getChildAt(it)) }
        else -> null
    }

    fun nodes(activity: Activity): List<SemanticsNode> =
        composeRoot(activity.window.decorView)?.run {
            measureAndLayoutForTest()
            semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
        }.orEmpty()

    private fun textsOf(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }

    /** Every text the screen shows, in tree order. */
    fun texts(activity: Activity): List<String> = nodes(activity).flatMap(::textsOf)

    private fun node(activity: Activity, text: String): SemanticsNode =
        nodes(activity).firstOrNull { text in textsOf(it) } ?: error("No \"$text\" on screen: ${texts(activity)}")

    fun click(activity: Activity, text: String) {
        node(activity, text).config[SemanticsActions.OnClick].action!!.invoke()
        idle()
    }

    /** Types [value] into the text field labelled [label]. */
    fun type(activity: Activity, label: String, value: String) {
        node(activity, label).config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(value))
        idle()
    }

    /** Runs the main looper for a frame or two. */
    fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))

    /** Runs the main looper until [done] holds, for at most [seconds]. */
    fun waitUntil(seconds: Long = 10, done: () -> Boolean) {
        val end = System.currentTimeMillis() + seconds * 1000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "Timed out waiting" }
            idle()
            Thread.sleep(20)
        }
    }
}
