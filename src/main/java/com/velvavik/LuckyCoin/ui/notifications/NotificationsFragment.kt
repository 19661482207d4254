/*
 * Shows a single text screen. onCreateView inflates the notifications layout and gets the
 * ViewModel scoped to this fragment. It then copies each value of that ViewModel's text LiveData
 * into the layout's TextView.
 */
package com.velvavik.LuckyCoin.ui.notifications

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.velvavik.LuckyCoin.R

class NotificationsFragment : Fragment() {

    private lateinit var notificationsViewModel: NotificationsViewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Scoping to this fragment returns the same instance after a configuration change, so the
        // text survives recreation.
        notificationsViewModel =
                ViewModelProvider(this).get(NotificationsViewModel::class.java)
        val root =  inflater.inflate(R.layout.fragment_notifications, container, false)
        val textView: TextView = root.findViewById(R.id.text_notifications)
        // Observing with the view's lifecycle stops updates once the view is destroyed. It also
        // avoids stacking a second observer when the view is recreated.
        notificationsViewModel.text.observe(viewLifecycleOwner, Observer {
            textView.text = it
        })
        return root
    }
}
