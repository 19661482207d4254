/*
 * Shows the pro subscription screen. It fetches RevenueCat offerings, shows the price of the
 * second package and, when at least three packages exist, sets the button to buy that package. A
 * successful purchase marks the observed profile "pro", saves it through ProfileRepo and closes
 * the screen. Back or up returns RESULT_OK.
 */
package com.velvavik.LuckyCoin.ui.settings.premium

import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.TextView

import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer

import com.android.billingclient.api.BillingClient
import com.revenuecat.purchases.Package
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.getOfferingsWith
import com.revenuecat.purchases.purchasePackageWith
import com.velvavik.LuckyCoin.R
import com.velvavik.LuckyCoin.db.ProfileRepo
import com.velvavik.LuckyCoin.ui.settings.Profile
import com.velvavik.LuckyCoin.ui.settings.SettingsViewModel

class LuckyCoinProActivity : AppCompatActivity() {
    val tag: String = "LuckyCoinProActivity"

    private val viewModel: SettingsViewModel by viewModels()
    private var billingClient: BillingClient?= null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_pro)
        title = resources.getString(R.string.luckyCoin_pro)
        val purchaseButton: Button = findViewById<Button>(R.id.purchase2)
        val subscriptionPriceTextView: TextView = findViewById<TextView>(R.id.subscriptionTextView)

        // Offerings arrive asynchronously, so the button has no click handler until this succeeds.
        // On error, the price text and button stay as the layout set them.
        Purchases.sharedInstance.getOfferingsWith(
            onError = { error ->
            },
            onSuccess = { offerings ->
                offerings.current?.availablePackages
                    ?.takeIf { it.isNotEmpty() }
                    ?.let { packagesCopy ->
                        subscriptionPriceTextView.text = getString(R.string.subscription_price, packagesCopy[1].product.price.formatted)
                        if (packagesCopy.size >= 3) {
                            // Index 1 is the package both priced above and sold here, so the shown
                            // price matches the purchased product.
                            val activePackage: Package = packagesCopy[1]
                            purchaseButton.setOnClickListener {
                                Purchases.sharedInstance.purchasePackageWith(
                                    activity = this,
                                    packageToPurchase = activePackage,
                                    onError = { error, userCancelled ->
                                    },
                                    onSuccess = { _, _ ->
                                        // Purchase was successful
                                        onSuccessfulPurchase()
                                    })
                            }
                        }
                    }
            }
        )

        //Back button
        val actionBar = supportActionBar
        actionBar?.setDisplayHomeAsUpEnabled(true)
    }

    private fun onSuccessfulPurchase() {
        val db = ProfileRepo(this)
        // The first emission ends the screen through finish(). The profile is saved only if it is
        // non-null.
        val upgradeSavedProfile = Observer<Profile?> { profile ->
            if (profile != null) {
                profile.subscriptionType = "pro"
            }
            if (profile != null) {
                db.updateProfile(profile)
            }
            finish()
        }
        // Using this activity as the lifecycle owner ties the observer to it, so observation stops
        // once finish() destroys the screen.
        viewModel.profile.observe(this, upgradeSavedProfile)
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        val upgrade = Intent()
        // The caller gets RESULT_OK with an empty Intent whenever the user leaves this way,
        // whether or not a purchase happened.
        setResult(RESULT_OK, upgrade)
        super.onBackPressed()
    }

    override fun onSupportNavigateUp(): Boolean {
        // Sends the toolbar up arrow through onBackPressed, so both exits report the same result.
        onBackPressed()
        return true
    }
}
