// Stand-in for the phone's insides: an activity stack driven by Robolectric, steps on its screen, settling.
// Device (the start) and the tests drive the app through it.
package stubs.device

import android.app.Activity
import android.app.Application
import android.app.Dialog
import android.content.ContextWrapper
import android.content.Intent
import android.graphics.Rect
import android.os.Looper
import android.os.SystemClock
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.AdapterView
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowPausedLooper
import org.robolectric.shadows.ShadowToast
import java.io.PrintStream
import java.net.URLDecoder
import java.time.Duration

/**
 * The phone, inside a Robolectric test (@LooperMode(PAUSED)): `Phone().launch()` starts the app as a launcher
 * would, `start(intent)` starts one activity. Steps: `click("TEXT")`/`click("@id")`, `type("@id", "TEXT")`,
 * `item("@id", n)`, `back()`, `wait(seconds)`, or `step("click 登录")` with the start's words. Each step, launch
 * and start settles: main looper idle, activity starts and finishes followed, no request in flight, due tasks
 * run within ~1 s of clock (`wait` moves the clock by all its seconds).
 * Reading: `activity` (top), `texts()` (visible texts of the screen and its dialogs/popups), `toasts()`
 * (texts of the toasts since launch or the last read), `view("@id"|"TEXT")`, `screen()` (all as one text).
 * [out] gets the log lines ("== start ...", errors); null keeps it quiet. With [strict] a step that cannot be
 * done (no such view...) or an exception the app throws while settling fails with an AssertionError; without
 * it (the start) they are logged and the run goes on.
 */
class Phone(private val out: PrintStream? = null, private val strict: Boolean = true) {

    private class Entry(val controller: ActivityController<out Activity>, val intent: Intent, val requestCode: Int, val caller: Entry?) {
        val activity: Activity get() = controller.get()
        var resumed = true
    }

    val app: Application get() = ApplicationProvider.getApplicationContext()
    private val looper: ShadowPausedLooper get() = Shadow.extract(Looper.getMainLooper())
    private val stack = ArrayList<Entry>()
    private var lastActivity: Activity? = null
    private var toastsSeen = 0

    /** Exceptions the app threw while driven (all of them; [strict] throws on the first new one). */
    val errors = ArrayList<Throwable>()
    private var errorsChecked = 0

    /** The top activity. */
    val activity: Activity get() = top()?.activity ?: throw AssertionError("no activity on the phone")

    /** The activity stack, bottom first. */
    val activities: List<Activity> get() = stack.map { it.activity }

    /** Starts the app's MAIN/LAUNCHER activity and settles; false when the manifest has none. */
    fun launch(): Boolean {
        val launch = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        val info = app.packageManager.queryIntentActivities(launch, 0).firstOrNull()
        if (info == null) {
            guard("launch") { fail("no MAIN/LAUNCHER activity in the manifest of ${app.packageName}") }
            return false
        }
        launch.setClassName(app, info.activityInfo.name)
        launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        start(launch)
        return true
    }

    /** Starts an activity of the app on top of the stack and settles. */
    fun start(intent: Intent) {
        guard("start") { push(intent, -1, null) }
        settle(1000)
    }

    /** One step in the start's words: click TEXT | click @id | type @id TEXT | item @id N | back | wait N | show. */
    fun step(step: String) {
        var budget = 1000L
        guard(step) {
            val word = step.substringBefore(' ')
            val rest = step.substringAfter(' ', "").trim()
            when (word) {
                "click" -> doClick(rest)
                "type" -> rest.substringBefore(' ').let { id -> if (!id.startsWith("@")) fail("type @id TEXT"); doType(id, rest.substringAfter(' ', "")) }
                "item" -> rest.substringBefore(' ').let { id ->
                    if (!id.startsWith("@")) fail("item @id N")
                    doItem(id, rest.substringAfter(' ', "").trim().toIntOrNull() ?: fail("item @id N"))
                }
                "back" -> doBack()
                "wait" -> budget = ((rest.toDoubleOrNull() ?: fail("wait needs seconds")) * 1000).toLong()
                "show" -> {}
                else -> fail("unknown step \"$word\" (click, type, item, back, wait, show)")
            }
        }
        settle(budget, exact = step.startsWith("wait"))
    }

    fun click(what: String) = act("click $what") { doClick(what) }
    fun type(id: String, text: String) = act("type $id") { doType(id, text) }
    fun item(id: String, n: Int) = act("item $id $n") { doItem(id, n) }
    fun back() = act("back") { doBack() }
    fun wait(seconds: Double) = settle((seconds * 1000).toLong(), exact = true)

    private fun act(what: String, block: () -> Unit) {
        guard(what, block)
        settle(1000)
    }

    /** Destroys every activity, topmost first (the end of a test: nothing stays registered for the next). */
    fun close() {
        while (stack.isNotEmpty()) destroy(stack.removeAt(stack.size - 1))
    }

    // ---- steps ----

    private fun doClick(what: String) {
        val target = clickable(view(what))
        log("== click ${describe(target)}")
        if (!target.performClick()) log("== note: nothing handled the click")
    }

    private fun doType(id: String, text: String) {
        val view = view("@" + id.removePrefix("@")) as? TextView ?: fail("$id is not a text field")
        view.requestFocus()
        view.text = text
        if (view is EditText) view.setSelection(view.text.length)
    }

    private fun doItem(id: String, n: Int) {
        when (val list = view("@" + id.removePrefix("@"))) {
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

    /** The back key, pressed and let go, to the topmost dialog or else the activity (so that onKeyDown sees it). */
    private fun doBack() {
        val dialog = dialogs().lastOrNull()
        val activity = top()?.activity ?: fail("no activity")
        val time = SystemClock.uptimeMillis()
        for (action in listOf(KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP)) {
            val key = KeyEvent(time, time, action, KeyEvent.KEYCODE_BACK, 0)
            if (dialog != null) dialog.dispatchKeyEvent(key) else activity.dispatchKeyEvent(key)
        }
    }

    private fun relayout(v: View) {
        v.measure(View.MeasureSpec.makeMeasureSpec(v.width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(v.height, View.MeasureSpec.EXACTLY))
        v.layout(v.left, v.top, v.right, v.bottom)
    }

    // ---- finding views ----

    /** Window roots of the top activity: its decor view, then its shown dialogs (topmost last). */
    fun roots(): List<View> {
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

    /** The shown view with the id ("@name") or showing the text (exact first, then contained), topmost window first. */
    fun view(what: String): View = if (what.startsWith("@")) byId(what.substring(1)) else byText(what)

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
        for (inWindow in listOf(true, false)) for (root in roots().asReversed())
            find(root) { it.id == id && it.isShown && (!inWindow || it.getGlobalVisibleRect(Rect())) }?.let { return it }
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
        log("== start ${cls.name}" + if (requestCode >= 0) " (for result $requestCode)" else "")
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
                        log("== started outside the app (nothing happens): $intent")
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
            if (t == null) log("== no activity left")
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
    fun settle(budgetMs: Long = 1000, exact: Boolean = false) {
        var remaining = budgetMs
        val deadline = System.currentTimeMillis() + 60_000
        var failures = 0
        while (true) {
            try {
                looper.idle()
                val started = startPending()
                val finished = finishPending()
                if (started || finished) continue
                val busy = inFlight()
                if (busy > 0) {
                    if (System.currentTimeMillis() > deadline) {
                        log("== still $busy request(s) in flight after 60 s; going on")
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
                if (++failures > 20) {
                    log("== too many errors; going on")
                    break
                }
            }
        }
        if (strict && errorsChecked < errors.size) {
            val first = errors[errorsChecked]
            errorsChecked = errors.size
            throw AssertionError("the app threw: $first", first)
        }
    }

    // ---- reading ----

    /** Visible texts of the screen: the top activity's window, then its dialogs (see [texts] of a root). */
    fun texts(): List<String> = roots().flatMap { texts(it) }

    /** The screen as the start prints it: the activity's name, then its texts (two spaces in), dialogs after "-- dialog". */
    fun screen(): String {
        val t = top() ?: return "== screen: (none)"
        val sb = StringBuilder("== screen: ${t.activity.javaClass.name}")
        roots().forEachIndexed { i, root ->
            if (i > 0) sb.append("\n-- dialog")
            texts(root).forEach { sb.append("\n  ").append(it) }
        }
        return sb.toString()
    }

    /** Texts of the toasts shown since launch or since the last call. */
    fun toasts(): List<String> {
        // a copy: ToastUtil shows toasts from threads of its own, so the live list can grow meanwhile
        val toasts: List<Toast> = ArrayList(shadowOf(app).shownToasts)
        val fresh = toasts.drop(toastsSeen).map { toastText(it) }
        toastsSeen = toasts.size
        return fresh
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
    fun texts(root: View, checkWindow: Boolean = true): List<String> {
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

    // ---- errors ----

    private fun log(line: String) {
        out?.println(line)
    }

    private fun report(what: String, t: Throwable) {
        errors.add(t)
        log("== error in $what: $t")
        out?.let { t.printStackTrace(it) }
    }

    /** A step that cannot be done (no such view...): one line in the log, or an AssertionError when [strict]. */
    private class StepError(message: String) : Exception(message)

    internal fun fail(message: String): Nothing = throw StepError(message)

    /** Runs [block]; a step error is logged (or thrown when strict), anything else reported (see [settle]). */
    fun guard(what: String, block: () -> Unit) {
        try {
            block()
        } catch (e: StepError) {
            if (strict) throw AssertionError(e.message)
            log("== error: ${e.message}")
        } catch (t: Throwable) {
            report(what, t)
        }
    }
}
