/*
 * Extends the stub binding with a message text; its visibility and content come from two setters,
 * each of which requests a rebind.
 */
package app.common.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import ua.com.wl.bigfamily.R;
import ua.com.wl.presentation.screens.ResultState;

/** The error stub: shown with the visibility it is given, with the state's error message. */
public class ErrorListStubBinding extends StubBinding {
    public final TextView messageTextView;
    /**
     * Defaults to 0, which is View.VISIBLE, so the stub shows until setVisibility is called.
     */
    private int visibility;
    private ResultState state;

    public ErrorListStubBinding(DataBindingComponent bindingComponent, View view) {
        super(bindingComponent, view);
        this.messageTextView = view.findViewById(R.id.message_text_view);
    }

    public void setVisibility(int visibility) {
        this.visibility = visibility;
        invalidateAll();
    }

    public void setState(ResultState state) {
        this.state = state;
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // The parent call clears the pending flag before the views are updated.
        super.executeBindings();
        stubLayout.setVisibility(visibility);
        // Any state other than ResultState.Error, including null, clears the message.
        Throwable error = state instanceof ResultState.Error ? ((ResultState.Error) state).getError() : null;
        messageTextView.setText(error != null ? error.getMessage() : null);
    }
}
