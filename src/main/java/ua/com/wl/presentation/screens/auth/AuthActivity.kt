package ua.com.wl.presentation.screens.auth

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import ua.com.wl.bigfamily.R
import ua.com.wl.di.AppGraph
import ua.com.wl.presentation.screens.main.MainActivity

/** The launcher: hosts phone authentication, sign-in and sign-up, or opens the main screen when signed in. */
class AuthActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (AppGraph.isSignedIn()) {
            startActivity(Intent(this, MainActivity::class.java).apply { intent.extras?.let(::putExtras) })
            finish()
            return
        }
        setContentView(R.layout.activity_auth)
    }
}
