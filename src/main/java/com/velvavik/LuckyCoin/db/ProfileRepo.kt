/*
 * Keeps the signed-in user's profile in step between the Firestore "users" collection and a local
 * database reached through profileDao. Firestore reads report through callbacks and then write the
 * result to the local store in a GlobalScope coroutine. Local reads come straight from the DAO,
 * either as LiveData or as a direct return value. Friend-request and field changes write to
 * Firestore first, and some then call downloadUpdatedProfile to refresh the local copy. Most
 * methods use the current FirebaseAuth user through !! and throw if nobody is signed in.
 */
package com.velvavik.LuckyCoin.db

import android.content.Context
import android.util.Log
import androidx.lifecycle.LiveData
import com.google.android.gms.tasks.OnCompleteListener
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.FieldValue
import com.google.firebase.firestore.ListenerRegistration
import com.google.firebase.firestore.QuerySnapshot
import com.velvavik.LuckyCoin.UserManager
import com.velvavik.LuckyCoin.ui.settings.Profile
import java.util.Date
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * The context is also used inside returnTotalCoinCount to build a UserCoinRepo.
 */
class ProfileRepo(val context: Context) {
    private val db = LuckyCoinDatabase.getInstance(context)
    private val profileDao = db.profileDao()

    private val tag = "ProfileRepo"


    //
    // Local
    //
    private fun addProfileInLocalDatabase(profile: Profile) {
        profileDao.insertProfile(profile)
    }

    private fun updateProfileInLocalDatabase(profile: Profile) {
        profileDao.updateProfile(profile)
    }

    /**
     * Throws a NullPointerException if there is no signed-in user or the user has no email. The
     * Firestore set is not awaited, and the local insert runs on the calling thread.
     */
    fun createProfile(): Profile {
        val currentUser = FirebaseAuth.getInstance().currentUser

        val createdProfile = Profile(
            currentUser?.uid!!,
            ArrayList(),
            currentUser.email!!
        )

        UserManager.db.collection("users").document(createdProfile.documentID).set(createdProfile)
        addProfileInLocalDatabase(createdProfile)
        return createdProfile
    }


    fun getAllProfiles() : LiveData<List<Profile>> {
        return profileDao.loadAll()
    }

    fun getLiveUserProfile() : LiveData<Profile> {
        val user = FirebaseAuth.getInstance().currentUser
        // The uid is read once, so the returned LiveData keeps following this user even if the
        // sign-in changes later.
        return profileDao.loadLiveProfile(user?.uid!!)
    }

    fun getUserProfile() : Profile {
        val user = FirebaseAuth.getInstance().currentUser
        return profileDao.loadProfile(user?.uid!!)
    }

    /**
     * The callback gets the profile before the local insert has run. It gets null both when the
     * request fails and when the document is missing or cannot be mapped.
     */
    fun downloadUpdatedProfile(callback: (Profile?) -> Unit) {
        val currentUser = FirebaseAuth.getInstance().currentUser
        val docRef = UserManager.db.collection("users").document(currentUser!!.uid)
        docRef.get().addOnCompleteListener(OnCompleteListener<DocumentSnapshot?> { task ->
            if (task.isSuccessful) {
                val profile: Profile? = task.result?.toObject(Profile::class.java)
                Log.d(tag, "Got profile from firestore")
                if (profile != null) {
                    Log.d(tag, "Profile exists from firestore with subscription ${profile.subscriptionType}")
                    callback(profile)
                    // The local write runs in GlobalScope, so it is tied to no lifecycle and may
                    // finish after the caller has moved on.
                    GlobalScope.launch {
                        addProfileInLocalDatabase(profile)
                    }
                } else {
                    callback(null)
                }
            } else {
                Log.d(tag, "did not get profile from firestore")
                callback(null)
            }
        })
    }



    /** The caller removes the returned registration once it no longer wants updates. */
    fun listenToProfile(callback: (Profile) -> Unit): ListenerRegistration {
        val currentUser = FirebaseAuth.getInstance().currentUser
        val docRef = UserManager.db.collection("users").document(currentUser!!.uid)

        // The listener fires with the current document and again on each change. On error it only
        // logs and never calls the callback.
        return docRef.addSnapshotListener { snapshot, e ->
            if (e != null) {
                Log.w(tag, "Listen failed.", e)
                return@addSnapshotListener
            }

            if (snapshot != null && snapshot.exists()) {
                // A snapshot that toObject cannot map is skipped without calling the callback.
                snapshot.toObject(Profile::class.java)?.let { callback(it) }
            } else {
                Log.d(tag, "Current data: null")
            }
        }
    }



    /**
     * Looks users up by email, so the callback runs once per matching document. Two users with the
     * same email produce two callbacks, and each result is also cached locally.
     */
    fun downloadUpdatedProfile(fromEmail: String, callback: (Profile?) -> Unit) {
        UserManager.db.collection("users")
            .whereEqualTo("email", fromEmail)
            .get()
            .addOnCompleteListener(OnCompleteListener<QuerySnapshot?> { task ->
                if (task.isSuccessful) {
                    for (document in task.result!!) {
                        val profile: Profile = document.toObject(Profile::class.java)
                        Log.d(tag, "Got profile from firestore")
                        Log.d(tag, "Profile exists from firestore with subscription ${profile.subscriptionType}")
                        callback(profile)
                        GlobalScope.launch {
                            addProfileInLocalDatabase(profile)
                        }
                    }

                    // This is checked after the loop, so null is delivered only when the query
                    // matched nothing.
                    if (task.result!!.isEmpty) {
                        callback(null)
                    }
                } else {
                    Log.d(tag, "did not get profile from firestore")
                    callback(null)
                }
            })
    }

    /**
     * Works like the no-argument download but for any user ID, so other users' profiles are cached
     * in the local database too.
     */
    fun downloadUpdatedProfileFromID(userID: String, callback: (Profile?) -> Unit) {
        val docRef = UserManager.db.collection("users").document(userID)
        docRef.get().addOnCompleteListener(OnCompleteListener<DocumentSnapshot?> { task ->
            if (task.isSuccessful) {
                val profile: Profile? = task.result?.toObject(Profile::class.java)
                Log.d(tag, "Got profile from firestore")
                if (profile != null) {
                    Log.d(tag, "Profile exists from firestore with subscription ${profile.subscriptionType}")
                    callback(profile)
                    GlobalScope.launch {
                        addProfileInLocalDatabase(profile)
                    }
                } else {
                    callback(null)
                }
            } else {
                Log.d(tag, "did not get profile from firestore")
                callback(null)
            }
        })
    }

    /**
     * When no user is signed in, userID falls back to an empty string and that value is written
     * into the recipient's list.
     */
    fun sendFriendRequest(toFriendID: String) {
        val currentUser = FirebaseAuth.getInstance().currentUser
        val userID = currentUser?.uid ?: ""
        val docRef = UserManager.db.collection("users").document(toFriendID)

        // arrayUnion adds the ID only if it is absent, so repeated requests leave a single entry.
        docRef.update("friendRequestsIDList", FieldValue.arrayUnion(userID))
        // This refreshes the sender's own profile, not the recipient's, and does not wait for the
        // update above to complete.
        downloadUpdatedProfile { }
    }

    fun denyFriendRequest(friendID: String) {
        val currentUser = FirebaseAuth.getInstance().currentUser
        val userID = currentUser?.uid ?: ""
        val docRef = UserManager.db.collection("users").document(userID)

        docRef.update("friendRequestsIDList", FieldValue.arrayRemove(friendID))
        downloadUpdatedProfile { }
    }

    fun acceptFriendRequest(friendID: String) {
        val currentUser = FirebaseAuth.getInstance().currentUser
        val userID = currentUser?.uid ?: ""


        // These two updates and the one on the friend's document are separate writes, so any one
        // of them can succeed while another fails.
        val currentUserDocRef = UserManager.db.collection("users").document(userID)
        currentUserDocRef.update("friendRequestsIDList", FieldValue.arrayRemove(friendID))
        currentUserDocRef.update("friendIDList", FieldValue.arrayUnion(friendID))


        // Adding the current user to the friend's list makes the friendship two-way.
        val otherUserDocRef = UserManager.db.collection("users").document(friendID)
        otherUserDocRef.update("friendIDList", FieldValue.arrayUnion(userID))

        downloadUpdatedProfile { }
    }


    /**
     * set replaces the whole Firestore document with this object, and the local row is updated to
     * match.
     */
    fun updateProfile(profile: Profile) {
        UserManager.db.collection("users").document(profile.documentID).set(profile)
        GlobalScope.launch {
            updateProfileInLocalDatabase(profile)
        }
    }

    /**
     * Only the defaultCountryID field changes in Firestore. The local row is loaded, edited and
     * saved, and nothing local changes if no row exists for the user.
     */
    fun updateDefaultCountry(countryID: String) {
        val currentUser = FirebaseAuth.getInstance().currentUser!!
        UserManager.db.collection("users").document(currentUser.uid).update("defaultCountryID", countryID)

        GlobalScope.launch {
            val profile = profileDao.loadProfile(currentUser.uid)
            profile?.defaultCountryID = countryID
            profile?.let { updateProfileInLocalDatabase(it) }
        }
    }

    fun setLastUserOpenDate() {
        val currentUser = FirebaseAuth.getInstance().currentUser!!
        // The timestamp comes from the device clock at call time.
        UserManager.db.collection("users").document(currentUser.uid).update("lastOpenedDate", Date())
    }

    fun updateTotalUserCoins() {
        // The callback runs inside the coroutine started by returnTotalCoinCount, and totalCoins
        // is overwritten with the computed sum.
        returnTotalCoinCount {
            UserManager.db.collection("users").document(FirebaseAuth.getInstance().currentUser!!.uid)
                .update("totalCoins", it)
        }
    }

    /**
     * Sums quantity over every entry of every coin group for every year, for example one year with
     * quantities 2 and 3 and another with 1 gives 6.
     */
    private fun returnTotalCoinCount(callback: (Int) -> Unit) {
        GlobalScope.launch {
            val userCoinRepo = UserCoinRepo(context)
            var total = 0

            userCoinRepo.loadUserCoins().forEach { userCoinsForYear ->

                userCoinsForYear.coins.forEach {
                    it.coins.forEach {
                        total += it.quantity
                    }

                }
            }

            callback(total)
        }
    }

}
