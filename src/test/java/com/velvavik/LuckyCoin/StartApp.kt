/*
 * Opens the launcher activity with full lifecycle setup and opens at most one activity it starts
 * in turn. It then draws that activity's decor view into a bitmap, writes it as a PNG and walks
 * the same view tree to print its texts.
 */
package com.velvavik.LuckyCoin

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.FileOutputStream

/**
 * The README's start command, not part of the test suite: starts the app as Android would, from
 * the launcher activity on to the activity it forwards to, saves the screen then shown as
 * target/start-screen.png and prints the texts on it.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {

    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        // The !! stops the run when the manifest declares no launcher entry for this package.
        val launcher = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val first = open(launcher)
        // Only one forward is followed, so anything the second activity starts is not opened; with
        // no start at all, the launcher screen itself is saved.
        val shown = shadowOf(first).nextStartedActivity?.let { open(it) } ?: first

        val screen = shown.window.decorView
        // The size comes from the decor view after setup has laid it out, and createBitmap throws
        // on a zero width or height.
        val bitmap = Bitmap.createBitmap(screen.width, screen.height, Bitmap.Config.ARGB_8888)
        screen.draw(Canvas(bitmap))
        FileOutputStream("target/start-screen.png").use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }

        println("Screen: ${shown.javaClass.simpleName}, saved as target/start-screen.png")
        printTexts(screen)
    }

    @Suppress("UNCHECKED_CAST")
    private fun open(intent: Intent): Activity =
        Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent)
            .setup().get()

    /**
     * A view that is not visible is skipped together with its whole subtree, an empty EditText
     * prints its hint, and blank texts print nothing.
     */
    private fun printTexts(view: View) {
        if (view.visibility != View.VISIBLE) return
        if (view is TextView) {
            val text = if (view is EditText && view.text.isEmpty()) view.hint else view.text
            if (!text.isNullOrBlank()) println("  $text")
        }
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) printTexts(view.getChildAt(i))
        }
    }
}
