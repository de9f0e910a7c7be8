// Stand-in for the phone: runs the app under Robolectric as a launcher would and takes steps from standard input.
package stubs.device

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.LooperMode
import java.io.File
import java.io.FileOutputStream

/**
 * Not a test (Surefire leaves Device* out): DeviceMain runs it. Steps, one a line on standard input:
 *   click TEXT | click @id | type @id TEXT | item @id N | back | wait N | show
 * After each step the app settles (main looper idle, no request in flight, due tasks run, at most ~1 s of
 * clock unless `wait N`), then the screen is printed and saved as target/screens/step-N.png. [Phone] does the work.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
class Device {

    private val phone = Phone(System.out, strict = false)
    private val screens = File(System.getProperty("app.screenshots", "target/screens")).apply { mkdirs() }

    @Test
    fun run() {
        if (!phone.launch()) return
        show(0)
        val input = System.`in`.bufferedReader(Charsets.UTF_8)
        var n = 0
        while (true) {
            val line = input.readLine() ?: break
            val step = line.trim()
            if (step.isEmpty() || step.startsWith("#")) continue
            n++
            println("== step $n: $step")
            phone.step(step)
            show(n)
        }
        println("== end")
    }

    private fun show(n: Int) {
        println(phone.screen())
        phone.toasts().forEach { println("== toast: $it") }
        if (phone.activities.isEmpty()) return
        phone.guard("screenshot") {
            val roots = phone.roots()
            val decor = roots.first()
            if (decor.width <= 0 || decor.height <= 0) phone.fail("the screen has no size")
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
}
