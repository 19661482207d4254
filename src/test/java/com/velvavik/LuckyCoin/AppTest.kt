/*
 * Base class for the app's Robolectric tests. It supplies the Application, helpers that run the
 * main looper until a condition holds or until background threads go quiet, a single-thread runner
 * for Room calls, RecyclerView layout helpers, and builders for a signed-up profile and for
 * catalogue countries, categories and subcategories. After each test, resetServices first drains
 * pending work, then clears the Firebase instances and closes and nulls the LuckyCoinDatabase
 * singleton through reflection. The draining comes first so that no work a test started still runs
 * when its services are cleared.
 */
package com.velvavik.LuckyCoin

import android.app.Application
import android.graphics.Bitmap
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.FirebaseApp
import com.google.firebase.auth.FirebaseAuth
import com.velvavik.LuckyCoin.db.LuckyCoinDatabase
import com.velvavik.LuckyCoin.db.ProfileRepo
import com.velvavik.LuckyCoin.ui.coins.Category
import com.velvavik.LuckyCoin.ui.coins.Country
import com.velvavik.LuckyCoin.ui.coins.SubCategory
import com.velvavik.LuckyCoin.ui.settings.Profile
import org.junit.After
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.ByteArrayOutputStream
import java.util.concurrent.Executors

/**
 * What the job tests share: each test starts with empty Firebase stores and an empty database,
 * and waits for the app's background work (Room, coroutines, tasks) through [await]. No test ends
 * while work that it started still runs.
 */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {

    protected val app: Application
        get() = RuntimeEnvironment.getApplication()

    @After
    fun resetServices() {
        // Waits first, so nothing still running touches the Firebase instances or the database
        // that are reset below.
        awaitBackgroundWork()
        FirebaseApp.clearInstancesForTest()
        // Reads the private static field instance by reflection; the database is closed and the
        // field is set to null so the next test does not see this test's database object.
        val instance = LuckyCoinDatabase::class.java.getDeclaredField("instance").apply { isAccessible = true }
        (instance.get(null) as LuckyCoinDatabase?)?.close()
        instance.set(null, null)
    }

    /** Runs the main looper until [condition] holds, while the background work goes on. */
    protected fun await(condition: () -> Boolean) {
        // The deadline is ten seconds; check throws IllegalStateException once it passes. Between
        // polls the loop sleeps 10 ms so that background threads can make progress.
        val end = System.currentTimeMillis() + 10_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            check(System.currentTimeMillis() < end) { "the condition did not hold in time" }
            Thread.sleep(10)
        }
    }

    /**
     * Runs the main looper until it, the coroutine workers and Room's disk-io threads have nothing
     * left to run, in several checks in a row: a thread handed work may not have started it yet.
     */
    protected fun awaitBackgroundWork() {
        // Counts consecutive quiet polls; any busy poll resets it to 0. The wait ends on the fifth
        // quiet poll in a row, which is at least about 50 ms of stillness given the 10 ms sleeps.
        var quiet = 0
        await {
            // A coroutine worker or Room disk-io thread counts as busy unless a frame named
            // tryPark or getTask is on its stack, since those are where such threads wait for new
            // work.
            val busy = Thread.getAllStackTraces().any { (thread, stack) ->
                (thread.name.startsWith("DefaultDispatcher-worker") || thread.name.startsWith("arch_disk_io")) &&
                    stack.none { it.methodName == "tryPark" || it.methodName == "getTask" }
            }
            if (busy || !shadowOf(Looper.getMainLooper()).isIdle) quiet = 0 else quiet++
            quiet == 5
        }
    }

    /** Room refuses the main thread: the tests read and write it through this. */
    protected fun <T> background(block: () -> T): T {
        // A new executor per call, shut down in finally even if the block throws. get() blocks the
        // caller until the block ends and rethrows its exception wrapped in ExecutionException.
        val executor = Executors.newSingleThreadExecutor()
        try {
            return executor.submit(block).get()
        } finally {
            executor.shutdown()
        }
    }

    /** The rows of a list, after a layout pass large enough for all of them. */
    protected fun RecyclerView.rows(): List<View> {
        // An exact 1000 by 20000 pixel layout gives every row a bound holder; a row falling beyond
        // 20000 px would have no holder and fail the !!.
        measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1000, 20000)
        return (0 until adapter!!.itemCount).map { findViewHolderForAdapterPosition(it)!!.itemView }
    }

    /**
     * A list one pixel tall showing [adapter]: as it scrolls, the holder of a row that leaves is
     * bound again for the next row.
     */
    protected fun oneRowList(adapter: RecyclerView.Adapter<*>) = RecyclerView(app).apply {
        layoutManager = LinearLayoutManager(app)
        // With a view cache of 0, a holder that scrolls off goes straight to the recycled pool, so
        // it is bound again for the next row instead of being kept for its old position.
        setItemViewCacheSize(0)
        this.adapter = adapter
        measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1000, 1)
    }

    /** The bytes of a small PNG image, as Firebase Storage holds one. */
    protected fun png(): ByteArray =
        ByteArrayOutputStream().also { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }.toByteArray()

    /** Signs a user up and makes the profile as SignUpActivity does, changed by [edit]. */
    protected fun signUp(email: String = "ann@example.com", edit: Profile.() -> Unit = {}): Profile {
        // The password is shared with the other tests, which sign in with "secret12".
        FirebaseAuth.getInstance().createUserWithEmailAndPassword(email, "secret12")
        val profile = background { ProfileRepo(app).createProfile() }
        profile.edit()
        ProfileRepo(app).updateProfile(profile)
        // Blocks until the locally stored profile equals the edited one, so the update has landed
        // before the caller uses the profile.
        await { background { ProfileRepo(app).getUserProfile() } == profile }
        return profile
    }

    /** A catalogue country with its categories, as Firestore holds it under coins/. */
    protected fun country(id: String, vararg categories: Category) =
        Country(id, id, arrayListOf(*categories), null, true, "$", null, id)

    protected fun category(id: String, value: Double, vararg subCategories: SubCategory) =
        Category(id, id, value, arrayListOf(*subCategories), true)

    protected fun subCategory(id: String, startYear: Int, endYear: Int, yearAndMintCoins: Int) =
        SubCategory().apply {
            this.id = id
            name = id
            this.startYear = startYear
            this.endYear = endYear
            this.yearAndMintCoins = yearAndMintCoins
        }
}
