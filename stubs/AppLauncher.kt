package stubs

import android.graphics.Bitmap
import android.graphics.Canvas
import com.example.MainActivity
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * Starts the app as Android would, with Robolectric as its host: the stand-in rent server on a
 * port of this machine, the app's server setting pointed at it, then RentApp and MainActivity
 * through its lifecycle. Prints the main screen's texts and writes target/main-screen.png.
 * It asserts nothing; `mvn test` does not run it (README: start command).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class AppLauncher {
    @Test
    fun launch() {
        val server = RentServer().start()
        Host.start(server.url)
        println("Rent server stand-in at ${server.url}")
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = controller.get()
        Screen.idle()
        println("Main screen:")
        Screen.texts(activity).forEach { println("  $it") }
        val view = activity.window.decorView
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        val png = File("target/main-screen.png")
        png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Wrote ${png.absolutePath}")
        controller.pause().stop().destroy()
        server.stop()
    }
}
