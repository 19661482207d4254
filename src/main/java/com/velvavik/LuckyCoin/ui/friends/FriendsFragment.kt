/*
 * Shows the user's friends and handles friend requests. When the view is created it starts two
 * listeners on the user's own profile: one downloads each friend's profile and rebuilds the list
 * adapter as each arrives, and the other opens an accept-or-deny dialog for the first pending
 * request. The add button asks for an email, lowercases it and sends a request if a profile is
 * found. Listener registrations are collected in a list and removed when the view is destroyed, so
 * each view creation starts with fresh listeners.
 */
package com.velvavik.LuckyCoin.ui.friends

import android.app.AlertDialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.firebase.firestore.ListenerRegistration
import com.velvavik.LuckyCoin.R
import com.velvavik.LuckyCoin.db.ProfileRepo
import com.velvavik.LuckyCoin.ui.coins.UserCoinInstance
import com.velvavik.LuckyCoin.ui.settings.Profile

import java.util.Locale

//When FriendsFragment is called we start listening to the users profile to see if there are any new friend requests

class FriendsFragment : Fragment(), FriendViewAdapter.FriendViewClickListener {

    companion object {
        fun newInstance() = FriendsFragment()
    }

    private lateinit var viewModel: FriendsViewModel
    private lateinit var friendRecyclerView: RecyclerView
    /**
     * Last email typed in the add dialog, written just before the request is sent.
     */
    private var friendRequestEmail = ""
    /**
     * Each onCreateView adds two entries, and clearing them in onDestroyView keeps the list from
     * growing across view recreations.
     */
    private val profileListeners = mutableListOf<ListenerRegistration>()
    // The request whose dialog is open, so further profile updates don't open it again.
    private var shownRequestID: String? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        val root = inflater.inflate(R.layout.fragment_friends, container, false)

        // Both listeners start on every view creation and take their own ProfileRepo;
        // onDestroyView removes them.
        listenToProfileForFriendRequests(requireContext())
        listenToProfileForFriends(requireContext())

        friendRecyclerView = root.findViewById(R.id.friend_recyclerview)
        friendRecyclerView.layoutManager = LinearLayoutManager(context)
        // Starts with an empty list; the friends listener swaps in a new adapter as profiles
        // download.
        friendRecyclerView.adapter = FriendViewAdapter(requireContext(), mutableListOf(), this)
        friendRecyclerView.isNestedScrollingEnabled = false

        val addButton = root.findViewById<FloatingActionButton>(R.id.addFriend)
        addButton.setOnClickListener {
            val builder = AlertDialog.Builder(context)
            builder.setTitle(R.string.add_friend)
            // Inflated against the fragment's current view for layout params, without attaching
            // it.
            val viewInflated: View = LayoutInflater.from(context).inflate(R.layout.add_friend_alert_prompt, view as ViewGroup?, false)
            val input = viewInflated.findViewById<EditText>(R.id.input)
            builder.setView(viewInflated)

            builder.setPositiveButton(R.string.ok) {dialog, _ ->
                dialog.dismiss()
                friendRequestEmail = input.text.toString()
                requestFriend(friendRequestEmail)
            }

            builder.setNegativeButton(R.string.cancel) {dialog, _ ->
                dialog.cancel()
            }

            builder.show()
        }

        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Removing here rather than in onDestroy stops the callbacks, which write to
        // friendRecyclerView and inflate against view, once the view is gone.
        profileListeners.forEach { it.remove() }
        profileListeners.clear()
    }

    private fun listenToProfileForFriends(myContext: Context) {
        val profileRepo = ProfileRepo(myContext)
        profileListeners += profileRepo.listenToProfile { myProfile ->
            myProfile.friendIDList = myProfile.friendIDList!!.filter { it != "" }
            // A fresh list per profile update, so friends from an earlier update are not kept;
            // downloads add to it in the order their callbacks run, not the order of the id list.
            val downloadedProfiles = mutableListOf<Profile>()
            myProfile.friendIDList?.forEach { item ->
                profileRepo.downloadUpdatedProfileFromID(item) { downloadedProfile ->
                    if (downloadedProfile !== null) {
                        downloadedProfiles.add(downloadedProfile)
                        // A new adapter over the same growing list is set after each download, so
                        // friends appear one by one; null results are skipped.
                        friendRecyclerView.adapter = FriendViewAdapter(myContext, downloadedProfiles, this)
                    }
                }
            }
        }
    }

    private fun listenToProfileForFriendRequests(myContext: Context) {
        val profileRepo = ProfileRepo(myContext)
        profileListeners += profileRepo.listenToProfile { myProfile ->
            myProfile.friendRequestsIDList = myProfile.friendRequestsIDList!!.filter { it != "" }
            // Only the first pending request gets a dialog, unless one for it is already open;
            // after it is accepted or denied, the next profile update shows the next one.
            val newID = myProfile.friendRequestsIDList!!.firstOrNull()
            if (newID !== null) {
                profileRepo.downloadUpdatedProfileFromID(newID) { profile ->
                    if (profile !== null && newID != shownRequestID) {
                        shownRequestID = newID
                        val builder = AlertDialog.Builder(myContext)
                        builder.setTitle(R.string.accept_friend_prompt)
                        val viewInflated: View = LayoutInflater.from(myContext).inflate(R.layout.accept_friend_alert_prompt, view as ViewGroup?, false)
                        val input = viewInflated.findViewById<TextView>(R.id.addFriendText)
                        input.text = profile.email
                        builder.setView(viewInflated)
                        builder.setPositiveButton(R.string.ok) { dialog, _ ->
                            dialog.dismiss()
                            acceptFriendRequest(newID, myContext)
                            Toast.makeText(myContext, myContext.getString(R.string.accepted_friend_request), Toast.LENGTH_LONG).show()
                        }

                        builder.setNegativeButton(R.string.cancel) { dialog, _ ->
                            dialog.cancel()
                            dialog.dismiss()
                            denyFriendRequest(newID, myContext)
                            Toast.makeText(myContext, myContext.getString(R.string.denied_friend_request), Toast.LENGTH_LONG).show()
                        }

                        // Clearing on any dismissal, including after OK or cancel, lets a later
                        // update show the same request again if it is still first in the list.
                        builder.setOnDismissListener { shownRequestID = null }
                        builder.show()
                    }
                }
            }
        }
    }

    private fun requestFriend(typedEmail: String) {
        // Lowercased with the root locale so the lookup does not change under locale-specific case
        // rules such as the Turkish dotted i.
        val lowerEmail = typedEmail.lowercase(Locale.ROOT)
        val myContext = requireContext()
        val profileRepo = ProfileRepo(myContext)
        // The context is taken before the lookup, so a reply that comes after the fragment was
        // detached still shows its toast.
        profileRepo.downloadUpdatedProfile(lowerEmail) { profile ->
            if (profile != null) {
                val profileID = profile.documentID
                // If the user is found, send them a friend request - they must confirm it to make the friendship "official"
                profileRepo.sendFriendRequest(profileID)
                Toast.makeText(myContext, myContext.getString(R.string.sent_friend_request), Toast.LENGTH_LONG).show()
            } else {
                Toast.makeText(myContext, myContext.getString(R.string.user_not_found), Toast.LENGTH_LONG).show()
            }
        }
    }

    /**
     * Builds a repository from the given context for this one call, so it can be used from dialog
     * callbacks that hold only the context.
     */
    private fun denyFriendRequest(id: String, myContext: Context) {
        val profileRepo = ProfileRepo(myContext)
        profileRepo.denyFriendRequest(id)
    }

    private fun acceptFriendRequest(id: String, myContext: Context) {
        val profileRepo = ProfileRepo(myContext)
        profileRepo.acceptFriendRequest(id)
    }

    // Use the ViewModelProvider class to associate your ViewModel with your UI controller.
    @Deprecated("Deprecated in Java")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Scoped to this fragment, so it lives as long as the fragment, not its view.
        viewModel = ViewModelProvider(this).get(FriendsViewModel::class.java)

    }

    override fun listItemClicked(specificInstance: UserCoinInstance) {
        TODO("Not yet implemented")
    }

}
