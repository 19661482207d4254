// Stand-in for Firebase Auth KTX (not served here): Firebase.auth hands on to FirebaseAuth.getInstance().
package com.google.firebase.auth.ktx

import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.ktx.Firebase

val Firebase.auth: FirebaseAuth
    get() = FirebaseAuth.getInstance()
