// Stand-in for the phone: runs the app under Robolectric as a launcher would and takes steps from standard input.
package stubs.device

import android.app.Activity
import android.app.Application
import android.app.Dialog
import android.content.ContextWrapper
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.os.Looper
import android.os.SystemClock
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.AdapterView
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.LooperMode
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowPausedLooper
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.io.FileOutputStream
import java.net.URLDecoder
import java.time.Duration

/**
 * Not a test (Surefire leaves Device* out): DeviceMain runs it. Steps, one a line on standard input:
 *   click TEXT | click @id | type @id TEXT | item @id N | back | wait N | show
 * After each step the app settles (main looper idle, no request in flight, due tasks run, at most ~1 s of
 * clock unless `wait N`), then the screen is printed and saved as target/screens/step-N.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
class Device {

    private class Entry(val controller: ActivityController<out Activity>, val intent: Intent, val requestCode: Int, val caller: Entry?) {
        val activity: Activity get() = controller.get()
        var resumed = true
    }

    private val app: Application get() = ApplicationProvider.getApplicationContext()
    private val looper: ShadowPausedLooper get() = Shadow.extract(Looper.getMainLooper())
    private val stack = ArrayList<Entry>()
    private var lastActivity: Activity? = null
    private var toastsSeen = 0
    private val screens = File(System.getProperty("app.screenshots", "target/screens")).apply { mkdirs() }

    @Test
    fun run() {
        val launch = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        val info = app.packageManager.queryIntentActivities(launch, 0).firstOrNull()
        if (info == null) {
            println("== error: no MAIN/LAUNCHER activity in the manifest of ${app.packageName}")
            return
        }
        launch.setClassName(app, info.activityInfo.name)
        launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        guard("launch") { push(launch, -1, null) }
        settle(1000)
        show(0)
        val input = System.`in`.bufferedReader(Charsets.UTF_8)
        var n = 0
        while (true) {
            val line = input.readLine() ?: break
            val step = line.trim()
            if (step.isEmpty() || step.startsWith("#")) continue
            n++
            println("== step $n: $step")
            var budget = 1000L
            guard(step) {
                val word = step.substringBefore(' ')
                val rest = step.substringAfter(' ', "").trim()
                when (word) {
                    "click" -> click(rest)
                    "type" -> type(rest)
                    "item" -> item(rest)
                    "back" -> back()
                    "wait" -> budget = ((rest.toDoubleOrNull() ?: fail("wait needs seconds")) * 1000).toLong()
                    "show" -> {}
                    else -> fail("unknown step \"$word\" (click, type, item, back, wait, show)")
                }
            }
            settle(budget, exact = step.startsWith("wait"))
            show(n)
        }
        println("== end")
    }

    // ---- steps ----

    private fun click(what: String) {
        val view = if (what.startsWith("@")) byId(what.substring(1)) else byText(what)
        val target = clickable(view)
        println("== click ${describe(target)}")
        if (!target.performClick()) println("== note: nothing handled the click")
    }

    private fun type(args: String) {
        val id = args.substringBefore(' ')
        val text = args.substringAfter(' ', "")
        if (!id.startsWith("@")) fail("type @id TEXT")
        val view = byId(id.substring(1)) as? TextView ?: fail("$id is not a text field")
        view.requestFocus()
        view.text = text
        if (view is EditText) view.setSelection(view.text.length)
    }

    private fun item(args: String) {
        val id = args.substringBefore(' ')
        val n = args.substringAfter(' ', "").trim().toIntOrNull() ?: fail("item @id N")
        if (!id.startsWith("@")) fail("item @id N")
        when (val list = byId(id.substring(1))) {
            is RecyclerView -> {
                val count = list.adapter?.itemCount ?: 0
                if (n !in 0 until count) fail("$id has $count rows")
                list.scrollToPosition(n)
                relayout(list)
                looper.idle()
                relayout(list)
                val holder = list.findViewHolderForAdapterPosition(n) ?: fail("row $n of $id is not laid out")
                holder.itemView.performClick()
            }
            is AdapterView<*> -> {
                val count = list.adapter?.count ?: 0
                if (n !in 0 until count) fail("$id has $count rows")
                list.setSelection(n)
                relayout(list)
                val row = list.getChildAt(n - list.firstVisiblePosition) ?: fail("row $n of $id is not laid out")
                list.performItemClick(row, n, list.adapter.getItemId(n))
            }
            else -> fail("$id is neither a RecyclerView nor an AdapterView")
        }
    }

    private fun back() {
        val dialog = dialogs().lastOrNull()
        if (dialog != null) dialog.onBackPressed() else top()?.activity?.onBackPressed() ?: fail("no activity")
    }

    private fun relayout(v: View) {
        v.measure(View.MeasureSpec.makeMeasureSpec(v.width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(v.height, View.MeasureSpec.EXACTLY))
        v.layout(v.left, v.top, v.right, v.bottom)
    }

    // ---- finding views ----

    /** Window roots of the top activity: its decor view, then its shown dialogs (topmost last). */
    private fun roots(): List<View> {
        val out = ArrayList<View>()
        top()?.let { out.add(it.activity.window.decorView) }
        dialogs().forEach { d -> d.window?.decorView?.let { out.add(it) } }
        return out
    }

    private fun dialogs(): List<Dialog> {
        val topActivity = top()?.activity
        return ShadowDialog.getShownDialogs().filter { d ->
            d.isShowing && (activityOf(d.context).let { it == null || it === topActivity })
        }
    }

    private fun activityOf(c: android.content.Context?): Activity? {
        var cur = c
        while (cur != null) {
            if (cur is Activity) return cur
            cur = (cur as? ContextWrapper)?.baseContext ?: return null
        }
        return null
    }

    private fun byText(text: String): View {
        val roots = roots().asReversed()
        for (exact in listOf(true, false)) for (inWindow in listOf(true, false)) for (root in roots) {
            find(root) { v ->
                v is TextView && v.isShown && (!inWindow || v.getGlobalVisibleRect(Rect())) &&
                    (if (exact) v.text.toString() == text else v.text.toString().contains(text))
            }?.let { return it }
        }
        fail("no shown view shows \"$text\"")
    }

    private fun byId(name: String): View {
        val id = if (name.contains(':')) app.resources.getIdentifier(name, null, null)
        else app.resources.getIdentifier(name, "id", app.packageName)
        if (id == 0) fail("no id named $name in ${app.packageName}")
        for (root in roots().asReversed()) find(root) { it.id == id && it.isShown }?.let { return it }
        fail("no shown view with id @$name")
    }

    private fun find(v: View, test: (View) -> Boolean): View? {
        if (test(v)) return v
        if (v is ViewGroup) for (i in 0 until v.childCount) find(v.getChildAt(i), test)?.let { return it }
        return null
    }

    private fun clickable(v: View): View {
        var cur: View? = v
        while (cur != null && !cur.isClickable) cur = cur.parent as? View
        return cur ?: v
    }

    private fun describe(v: View): String {
        val id = idName(v)?.let { "@$it " } ?: ""
        val text = (v as? TextView)?.text?.toString()?.let { "\"$it\" " } ?: ""
        return "$id$text(${v.javaClass.simpleName})"
    }

    private fun idName(v: View): String? =
        if (v.id == View.NO_ID || v.id == 0) null else try { v.resources.getResourceEntryName(v.id) } catch (e: Exception) { null }

    // ---- activities ----

    private fun top(): Entry? = stack.lastOrNull()

    @Suppress("UNCHECKED_CAST")
    private fun push(intent: Intent, requestCode: Int, caller: Entry?) {
        val cls = Class.forName(intent.component!!.className, true, javaClass.classLoader) as Class<out Activity>
        top()?.let { pauseAndStop(it) }
        println("== start ${cls.name}" + if (requestCode >= 0) " (for result $requestCode)" else "")
        val controller = Robolectric.buildActivity(cls, intent)
        val entry = Entry(controller, intent, requestCode, caller)
        stack.add(entry)
        lastActivity = controller.get()
        try {
            controller.setup()
        } catch (t: Throwable) {
            // it never came up: drop it and bring back the one below
            stack.remove(entry)
            top()?.let { below -> if (!below.resumed) { below.resumed = true; below.controller.restart().resume() } }
            throw t
        }
    }

    private fun pauseAndStop(e: Entry) {
        if (!e.resumed) return
        e.resumed = false
        guard("pause ${e.activity.javaClass.simpleName}") { e.controller.pause().stop() }
    }

    /** Activities the app started since the last look: build them and push them (or clear the task). */
    private fun startPending(): Boolean {
        val intents = ArrayList<Intent>()
        while (true) intents.add(0, shadowOf(app).nextStartedActivity ?: break)
        if (intents.isEmpty()) return false
        val forResult = ArrayList<org.robolectric.shadows.ShadowActivity.IntentForResult>()
        lastActivity?.let { a -> while (true) forResult.add(shadowOf(a).nextStartedActivityForResult ?: break) }
        for (intent in intents) {
            guard("start $intent") {
                if (intent.component == null) {
                    val resolved = app.packageManager.resolveActivity(intent, 0)?.activityInfo
                    if (resolved == null || resolved.packageName != app.packageName) {
                        println("== started outside the app (nothing happens): $intent")
                        return@guard
                    }
                    intent.setClassName(resolved.packageName, resolved.name)
                }
                val flags = intent.flags
                if (flags and Intent.FLAG_ACTIVITY_NEW_TASK != 0 && flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0) {
                    while (stack.isNotEmpty()) destroy(stack.removeAt(stack.size - 1))
                } else if (flags and Intent.FLAG_ACTIVITY_CLEAR_TOP != 0) {
                    val at = stack.indexOfFirst { it.activity.javaClass.name == intent.component!!.className }
                    if (at >= 0) while (stack.size > at) destroy(stack.removeAt(stack.size - 1))
                }
                val requestCode = forResult.firstOrNull { it.intent === intent }?.requestCode ?: -1
                push(intent, requestCode, top())
            }
        }
        return true
    }

    /** Finished activities: destroy them, hand a result to the caller, resume the one below. */
    private fun finishPending(): Boolean {
        var changed = false
        for (i in stack.indices.reversed()) {
            if (i >= stack.size) continue
            val e = stack[i]
            if (!e.activity.isFinishing && !e.activity.isDestroyed) continue
            changed = true
            stack.removeAt(i)
            destroy(e)
            val caller = e.caller
            if (e.requestCode >= 0 && caller != null && stack.contains(caller)) {
                val shadow = shadowOf(e.activity)
                guard("result to ${caller.activity.javaClass.simpleName}") {
                    shadowOf(caller.activity).receiveResult(e.intent, shadow.resultCode, shadow.resultIntent)
                }
            }
        }
        if (changed) {
            val t = top()
            if (t == null) println("== no activity left")
            else if (!t.resumed && !t.activity.isFinishing) {
                t.resumed = true
                guard("resume ${t.activity.javaClass.simpleName}") { t.controller.restart().resume().topActivityResumed(true) }
            }
        }
        return changed
    }

    private fun destroy(e: Entry) {
        guard("destroy ${e.activity.javaClass.simpleName}") {
            if (e.resumed) { e.resumed = false; e.controller.pause().stop() }
            if (!e.activity.isDestroyed) e.controller.destroy()
        }
    }

    // ---- settling ----

    private var okGoClient: (() -> Any?)? = null

    /** Requests the OkGo stand-in's client is running or holding (0 when there is no such client). */
    private fun inFlight(): Int = try {
        val client = (okGoClient ?: {
            val okGo = Class.forName("com.lzy.okgo.OkGo", true, javaClass.classLoader)
            val getInstance = okGo.getMethod("getInstance")
            val holder = if (java.lang.reflect.Modifier.isStatic(getInstance.modifiers)) null else okGo.getField("INSTANCE").get(null)
            val f = { getInstance.invoke(holder).let { it.javaClass.getMethod("getOkHttpClient").invoke(it) } }
            okGoClient = f
            f
        }())()
        val dispatcher = client!!.javaClass.getMethod("dispatcher").invoke(client)
        (dispatcher.javaClass.getMethod("runningCallsCount").invoke(dispatcher) as Int) +
            (dispatcher.javaClass.getMethod("queuedCallsCount").invoke(dispatcher) as Int)
    } catch (e: Throwable) {
        0
    }

    /**
     * Idle the main looper, follow activity starts and finishes, wait while requests are in flight, and run
     * delayed tasks that fall due within [budgetMs] of clock; with [exact] the clock moves by the whole budget.
     */
    private fun settle(budgetMs: Long, exact: Boolean = false) {
        var remaining = budgetMs
        val deadline = System.currentTimeMillis() + 60_000
        var errors = 0
        while (true) {
            try {
                looper.idle()
                val started = startPending()
                val finished = finishPending()
                if (started || finished) continue
                val busy = inFlight()
                if (busy > 0) {
                    if (System.currentTimeMillis() > deadline) {
                        println("== still $busy request(s) in flight after 60 s; going on")
                        break
                    }
                    Thread.sleep(10)
                    continue
                }
                val next = looper.nextScheduledTaskTime
                val wait = if (next.isZero) Long.MAX_VALUE else next.toMillis() - SystemClock.uptimeMillis()
                if (wait <= 0) continue
                if (wait > remaining) {
                    if (exact && remaining > 0) {
                        looper.idleFor(Duration.ofMillis(remaining))
                        remaining = 0
                        continue
                    }
                    break
                }
                looper.idleFor(Duration.ofMillis(wait))
                remaining -= wait
            } catch (t: Throwable) {
                report("the app", t)
                if (++errors > 20) {
                    println("== too many errors; going on")
                    break
                }
            }
        }
    }

    // ---- output ----

    private fun show(n: Int) {
        val t = top()
        if (t == null) {
            println("== screen: (none)")
            printToasts()
            return
        }
        println("== screen: ${t.activity.javaClass.name}")
        val roots = roots()
        roots.forEachIndexed { i, root ->
            if (i > 0) println("-- dialog")
            texts(root).forEach { println("  $it") }
        }
        printToasts()
        guard("screenshot") {
            val decor = roots.first()
            if (decor.width <= 0 || decor.height <= 0) fail("the screen has no size")
            val bitmap = Bitmap.createBitmap(decor.width, decor.height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            decor.draw(canvas)
            for (root in roots.drop(1)) {
                canvas.drawColor(Color.argb(0x80, 0, 0, 0))
                canvas.save()
                canvas.translate(maxOf(0, (decor.width - root.width) / 2).toFloat(), maxOf(0, (decor.height - root.height) / 2).toFloat())
                root.draw(canvas)
                canvas.restore()
            }
            val png = File(screens, "step-$n.png")
            FileOutputStream(png).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("== png: ${png.path}")
        }
    }

    private fun printToasts() {
        val toasts: List<Toast> = shadowOf(app).shownToasts
        for (toast in toasts.drop(toastsSeen)) println("== toast: ${toastText(toast)}")
        toastsSeen = toasts.size
    }

    private fun toastText(toast: Toast): String {
        try {
            val f = ShadowToast::class.java.getDeclaredField("text").apply { isAccessible = true }
            (f.get(Shadow.extract<ShadowToast>(toast)) as? String)?.let { return it }
        } catch (e: Exception) {
        }
        toast.view?.let { v -> texts(v, checkWindow = false).joinToString(" ").takeIf { it.isNotEmpty() }?.let { return it } }
        return ShadowToast.getTextOfLatestToast() ?: ""
    }

    /** Texts shown within the window: TextViews, EditTexts (with id; hint when empty), WebView contents. */
    private fun texts(root: View, checkWindow: Boolean = true): List<String> {
        val out = ArrayList<String>()
        fun walk(v: View) {
            // a WebView has no size under Robolectric: shown is enough
            if (checkWindow && (!v.isShown || (v !is WebView && !v.getGlobalVisibleRect(Rect())))) return
            when (v) {
                is EditText -> out.add("[${idName(v)?.let { "@$it" } ?: "edit"}] " +
                    if (v.text.isEmpty()) "(${v.hint ?: ""})" else oneLine(v.text))
                is TextView -> if (v.text.isNotEmpty()) out.add(oneLine(v.text))
                is WebView -> webText(v)?.let { out.add("[web] $it") }
            }
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(root)
        return out
    }

    private fun oneLine(s: CharSequence) = s.toString().replace("\n", "\\n")

    /** What a WebView was given, decoded the way the WebView reads it (percent-escapes only, '+' stays). */
    private fun webText(v: WebView): String? {
        val shadow = shadowOf(v)
        val html = shadow.lastLoadDataWithBaseURL?.data ?: shadow.lastLoadData?.let { d ->
            if (d.encoding == "base64") d.data
            else try { URLDecoder.decode(d.data.replace("+", "%2B"), "UTF-8") } catch (e: Exception) { d.data }
        } ?: shadow.lastLoadedUrl ?: return null
        val flat = oneLine(html)
        return if (flat.length > 400) flat.substring(0, 400) + "..." else flat
    }

    private fun report(what: String, t: Throwable) {
        println("== error in $what: $t")
        t.printStackTrace(System.out)
    }

    /** A step that cannot be done (no such view...): printed as one line, the run goes on. */
    private class StepError(message: String) : Exception(message)

    private fun fail(message: String): Nothing = throw StepError(message)

    private inline fun guard(what: String, block: () -> Unit) {
        try {
            block()
        } catch (e: StepError) {
            println("== error: ${e.message}")
        } catch (t: Throwable) {
            report(what, t)
        }
    }
}
