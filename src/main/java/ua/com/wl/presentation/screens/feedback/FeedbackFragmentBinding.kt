/*
 * Looks up the feedback form's views by id once, when the binding is built from the inflated root,
 * and keeps them as fields.
 */
package ua.com.wl.presentation.screens.feedback

import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import ua.com.wl.base.ui.fragment.ViewsBinding
import ua.com.wl.bigfamily.R

/** The views of fragment_feedback; FeedbackFragment binds them to its view model. */
class FeedbackFragmentBinding(component: DataBindingComponent?, root: View) : ViewsBinding(component, root) {
    /**
     * Each id must exist in the layout: a null from findViewById fails the non-null field type
     * while the binding is built.
     */
    val nameInput: EditText = root.findViewById(R.id.feedback_name_input)
    val emailInput: EditText = root.findViewById(R.id.feedback_email_input)
    val messageInput: EditText = root.findViewById(R.id.feedback_message_input)
    val sendButton: Button = root.findViewById(R.id.feedback_send_button)
    val stateText: TextView = root.findViewById(R.id.feedback_state_text)
}
