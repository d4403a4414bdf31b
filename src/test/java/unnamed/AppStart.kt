/*
 * Smoke run rather than a check: it asserts nothing and passes unless a step throws. It builds the
 * launch intent, adds the extras from the system property, sets up MainActivity and waits for a
 * screen past the splash. Then it advances the clock, walks the view tree for visible texts and
 * draws the decor view into a PNG.
 */
package unnamed

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.zenbevex.superapp.presentation.activity.MainActivity
import java.io.File
import java.time.Duration
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowEnvironment

/**
 * Starts the app as Android does: the launcher intent to MainActivity, with App made from the
 * manifest. Extras come from -Dextras=KEY=VALUE,KEY=VALUE (values "true"/"false" are booleans);
 * -Dseconds=N runs the main looper's clock N seconds on, in real time too (default 3). Prints the texts on screen
 * and writes target/screenshots/app.png. Run: mvn -B test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart {

    @Test
    fun start() {
        val context = RuntimeEnvironment.getApplication()
        // A device has a primary external storage volume; the scan and settings screens read it.
        ShadowEnvironment.addExternalDir("storage")
        val intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
            .setClassName(context, MainActivity::class.java.name)
        // Entries without an equals sign are skipped, and limit 2 keeps any later equals signs in
        // the value: a=b=c gives key a and value b=c.
        System.getProperty("extras").orEmpty().split(',').filter { '=' in it }.forEach {
            val (key, value) = it.split('=', limit = 2)
            // Only the exact lowercase words true and false become booleans; anything else,
            // numbers included, is put as a string.
            if (value == "true" || value == "false") intent.putExtra(key, value.toBoolean()) else intent.putExtra(key, value)
        }
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        // The launch intent is handled after a hop to a background thread: wait for its screen.
        runCatching { waitUntil { activity.screen != null && activity.screen !is SplashFragment } }
        // Each step also waits as long in real time, so what the background threads post is shown.
        repeat((System.getProperty("seconds") ?: "3").toInt() * 10) { idle(Duration.ofMillis(100)); Thread.sleep(100) }

        val root = activity.window.decorView
        println("=== Texts on screen ===")
        texts(root).forEach { println(it) }
        // coerceAtLeast(1) keeps createBitmap from throwing when the decor view was never laid out
        // and measures zero.
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val file = File("target/screenshots/app.png")
        file.parentFile.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("=== Screenshot: ${file.absolutePath} ===")
    }

    /**
     * Only shown views count, and a hidden parent hides its whole subtree; blank texts are
     * dropped, and the order is depth first in child order.
     */
    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
