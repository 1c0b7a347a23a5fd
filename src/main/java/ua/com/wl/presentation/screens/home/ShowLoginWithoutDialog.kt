/*
 * Builds a callback that finishes the host activity and then opens AuthActivity from the fragment.
 */
package ua.com.wl.presentation.screens.home

import android.content.Intent
import ua.com.wl.presentation.screens.auth.AuthActivity

fun showLoginWithoutDialog(fragment: HomeFragment): () -> Unit = {
      fragment.activity?.finish()
      val intent = Intent(fragment.activity, AuthActivity::class.java)
      fragment.startActivity(intent)
}
