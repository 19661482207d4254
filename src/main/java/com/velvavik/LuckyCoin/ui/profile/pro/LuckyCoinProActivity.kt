/*
 * Shows the pro upgrade screen, where three cards start Google Play purchases of a monthly
 * subscription, a yearly subscription or a lifetime item. onCreate builds the BillingClient, wires
 * the card clicks and connects to Play. Once the connection succeeds, two queries fill skuResult
 * and skuResultSubs, and the cards read from those fields. A completed purchase comes back through
 * the PurchasesUpdatedListener. The listener observes the profile LiveData, marks the stored
 * profile as "pro" and then consumes the purchase on a background coroutine.
 */
package com.velvavik.LuckyCoin.ui.profile.pro

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView
import androidx.lifecycle.Observer
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.android.billingclient.api.SkuDetailsResult
import com.android.billingclient.api.consumePurchase
import com.velvavik.LuckyCoin.R
import com.velvavik.LuckyCoin.db.ProfileRepo
import com.velvavik.LuckyCoin.ui.settings.Profile
import com.velvavik.LuckyCoin.ui.profile.ProfileViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@Suppress("BlockingMethodInNonBlockingContext")
class LuckyCoinProActivity : AppCompatActivity(){
    /**
     * Built in onCreate before startConnection, because the click handlers, both query methods and
     * handlePurchase all read it.
     */
    private lateinit var billingClient: BillingClient
    /**
     * Holds the lifetime in-app product details. It stays null until querySkuDetails gets an OK
     * response, and while it is null the lifetime card only shows the error toast.
     */
    private var skuResult: SkuDetailsResult? = null
    /**
     * Holds the two subscription product details, sorted by getPrice(). It is null until
     * querySkuDetailsForSubscriptions succeeds.
     */
    private var skuResultSubs: SkuDetailsResult? = null
    val tag = "LuckyCoinProActivity"

    /**
     * Supplies the profile LiveData that the purchase listener observes to find the record it
     * upgrades.
     */
    private val viewModel: ProfileViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_pro)

        title = "LuckyCoin Pro"

        // Play calls this for every purchase flow started from the cards. A success response can
        // carry several purchases, and each one is handled separately.
        val purchasesUpdatedListener = PurchasesUpdatedListener { billingResult, purchases ->
            Log.d(tag, "PurchasesUpdatedListener triggered")
            // Only an OK response with a non-null list updates the profile. Cancelled and other
            // failures are logged and change nothing.
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {
                for (purchase in purchases) {
                    // Pending or unspecified purchases are skipped, so the profile is upgraded
                    // only for a purchase in the PURCHASED state.
                    if (purchase.purchaseState != Purchase.PurchaseState.PURCHASED) {
                        Log.d(tag, "PurchasesUpdatedListener purchase not completed")
                        continue
                    }

                    val repo = ProfileRepo(this)

                    // LiveData calls this observer with the current profile and again on every
                    // later change to it.
                    val updatedProfile = object : Observer<Profile> {
                        override fun onChanged(profile: Profile?) {
                            // Because of this check the upgrade runs once: after updateProfile
                            // stores "pro", later deliveries fall into the else branch and neither
                            // update nor consume again. A null profile also does nothing.
                            if (profile != null && profile.subscriptionType != "pro") {
                                profile.subscriptionType = "pro"
                                repo.updateProfile(profile)

                                Toast.makeText(
                                    applicationContext,
                                    "Success! Item was purchased. Relaunch the app to access pro features.",
                                    Toast.LENGTH_LONG
                                ).show()

                                Log.d(tag, "PurchasesUpdatedListener handle purchase")

                                // Consuming is a suspend call, so it runs in a coroutine that is
                                // not bound to the activity's lifecycle. The profile has already
                                // been saved as "pro" before this starts.
                                GlobalScope.launch {
                                    handlePurchase(purchase)
                                }
                            } else {
                                Log.d(tag, "updatedProfile is null or pro")
                            }
                        }
                    }

                    // Registering with the activity as lifecycle owner means the observer receives
                    // values only while the activity is at least started.
                    viewModel.profile.observe(this@LuckyCoinProActivity, updatedProfile)
                }
            } else if (billingResult.responseCode == BillingClient.BillingResponseCode.USER_CANCELED) {
                Log.d(tag, "PurchasesUpdatedListener error")
            } else {
                Log.d(tag, "PurchasesUpdatedListener error 2")
            }
        }

        // The listener passed here is the one that receives purchase results, and
        // enablePendingPurchases lets the client report purchases that are not yet completed.
        billingClient =
            BillingClient.newBuilder(this).setListener(purchasesUpdatedListener)
                .enablePendingPurchases().build()

        val monthlySub = findViewById<CardView>(R.id.purchase1)
        val yearlySub = findViewById<CardView>(R.id.purchase2)
        val lifetime = findViewById<CardView>(R.id.purchase3)

        // The monthly card takes index 0 of the subscription list as sorted by getPrice() in
        // querySkuDetailsForSubscriptions.
        monthlySub.setOnClickListener {
            var mSkuDetails: SkuDetails? = null
            // The Play purchase sheet opens only when the subscription query has filled
            // skuResultSubs; otherwise the user sees the contact toast.
            if (skuResultSubs != null && skuResultSubs!!.skuDetailsList != null) {
                mSkuDetails = skuResultSubs!!.skuDetailsList!![0]

                val billingFlowParams =
                    BillingFlowParams.newBuilder().setSkuDetails(mSkuDetails).build()

                val billingResult = billingClient.launchBillingFlow(this, billingFlowParams)
                val responseCode = billingResult.responseCode
            } else {
                Toast.makeText(
                    this,
                    "There was an error making this purchase. Please contact us using the 'Contact Us' button in the profile page.",
                    Toast.LENGTH_LONG
                ).show()
            }
        }


        // The yearly card takes index 1 of the same sorted list, so the query must have returned
        // at least two entries.
        yearlySub.setOnClickListener {
            var mSkuDetails: SkuDetails? = null
            if (skuResultSubs != null && skuResultSubs!!.skuDetailsList != null) {
                mSkuDetails = skuResultSubs!!.skuDetailsList!![1]

                val billingFlowParams =
                    BillingFlowParams.newBuilder().setSkuDetails(mSkuDetails).build()

                val billingResult = billingClient.launchBillingFlow(this, billingFlowParams)
                val responseCode = billingResult.responseCode
            } else {
                Toast.makeText(
                    this,
                    "There was an error making this purchase. Please contact us using the 'Contact Us' button in the profile page.",
                    Toast.LENGTH_LONG
                ).show()
            }
        }

        // The lifetime card uses the first, and only requested, entry of skuResult.
        lifetime.setOnClickListener {
            var mSkuDetails: SkuDetails? = null
            if (skuResult != null && skuResult!!.skuDetailsList != null) {
                mSkuDetails = skuResult!!.skuDetailsList!![0]

                val billingFlowParams =
                    BillingFlowParams.newBuilder().setSkuDetails(mSkuDetails).build()

                val billingResult = billingClient.launchBillingFlow(this, billingFlowParams)
                val responseCode = billingResult.responseCode
            } else {
                Toast.makeText(
                    this,
                    "There was an error making this purchase. Please contact us using the 'Contact Us' button in the profile page.",
                    Toast.LENGTH_LONG
                ).show()
            }
        }

        // Connecting is asynchronous. Until onBillingSetupFinished reports OK and the queries
        // answer, both result fields stay null and every card shows the error toast.
        billingClient.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                Log.d(tag, "onBillingSetupFinished")
                val responseCode = billingResult.responseCode
                if (responseCode == BillingClient.BillingResponseCode.OK) {
                    // The BillingClient is ready; load the product details.
                    Log.d(tag, "onBillingSetupFinished BillingResponseCode.OK")

                    querySkuDetails()

                    querySkuDetailsForSubscriptions()
                }
            }

            // Only a toast is shown here; the activity makes no new connection attempt.
            override fun onBillingServiceDisconnected() {
                Toast.makeText(
                    applicationContext,
                    "There is a problem with purchases, please try again later",
                    Toast.LENGTH_LONG
                ).show()
            }
        })

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    /**
     * Reports RESULT_OK to the launching screen whether or not a purchase happened. The up arrow
     * also ends here.
     */
    override fun onBackPressed() {
        setResult(RESULT_OK, Intent())

        // Always call super.onBackPressed as last line after setResults has been called & finish() will be called.
        super.onBackPressed()
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    /**
     * Asks Play for the details of the single in-app product "pro_lifetime" and stores them in
     * skuResult for the lifetime card.
     */
    fun querySkuDetails() {
        val skuList = ArrayList<String>()
        skuList.add("pro_lifetime")

        val params = SkuDetailsParams.newBuilder().setSkusList(skuList).setType(BillingClient.SkuType.INAPP).build()

        Log.d(tag, params.toString())

        billingClient.querySkuDetailsAsync(
            params
        ) { billingResult, skuDetailsList ->
            // Process the result.
            Log.d(tag, "Debug Message: " + billingResult.debugMessage)
            Log.d(tag, billingResult.responseCode.toString())
            Log.d(tag, "billingClient.querySkuDetailsAsync(params)")
            // skuResult is replaced only when the list is non-null and the response is OK, so a
            // failed query leaves the previous value, which may be null, in place.
            if (skuDetailsList != null) {
                Log.d(tag, "billingClient.querySkuDetailsAsync(params) != null")
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    Log.d(tag, "billingClient.querySkuDetailsAsync(params) OK")
                    skuResult =
                        SkuDetailsResult(billingResult, skuDetailsList.sortedBy { it.getPrice() })
                    for (sku in skuDetailsList) {
                        Log.d(tag, sku.title)
                    }
                }
            }
        }
    }

    /**
     * Requests both subscription products in one SUBS query. The order of the stored result, not
     * the order of ids here, maps products to the monthly and yearly cards.
     */
    fun querySkuDetailsForSubscriptions() {
        val skuList = ArrayList<String>()
        skuList.add("pro_1month_sub")
        skuList.add("pro_1year_sub")

        val params = SkuDetailsParams.newBuilder().setSkusList(skuList).setType(BillingClient.SkuType.SUBS).build()

        Log.d(tag, params.toString())

        billingClient.querySkuDetailsAsync(
            params
        ) { billingResult, skuDetailsList ->
            // Process the result.
            Log.d(tag, "Debug Message: " + billingResult.debugMessage)
            Log.d(tag, billingResult.responseCode.toString())
            Log.d(tag, "billingClient.querySkuDetailsAsync(params)")
            if (skuDetailsList != null) {
                Log.d(tag, "billingClient.querySkuDetailsAsync(params) != null")
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    Log.d(tag, "billingClient.querySkuDetailsAsync(params) OK")
                    skuResultSubs =
                        SkuDetailsResult(billingResult, skuDetailsList.sortedBy { it.getPrice() })
                    for (sku in skuDetailsList) {
                        Log.d(tag, sku.title)
                    }
                }
            }
        }
    }

    /**
     * Consumes the purchase by its token through the billing library's suspend consumePurchase,
     * switching to Dispatchers.IO for the call. It is reached only from the profile observer,
     * after the profile has been saved as "pro".
     */
    suspend fun handlePurchase(purchase: Purchase) {
        val consumeParams =
            ConsumeParams.newBuilder()
                .setPurchaseToken(purchase.purchaseToken)
                .build()

        val result = withContext(Dispatchers.IO) {
            billingClient.consumePurchase(consumeParams)
        }
    }
}
