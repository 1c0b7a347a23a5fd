/*
 * A CountDownTimer bound to BaseSignFragmentVM. Each tick writes the whole seconds left into
 * resendTimerText. On finish, it makes the resend option visible and resets the text to the
 * configured interval.
 */
package app.auth.state;

import android.os.CountDownTimer;

import ua.com.wl.presentation.screens.auth.BaseSignFragmentVM;

/** Counts down until another SMS code may be requested. */
public final class ResendTimer extends CountDownTimer {
    public final BaseSignFragmentVM viewModel;

    @Override
    public void onFinish() {
        viewModel.resendVisible.setValue(Boolean.TRUE);
        // 30 is passed as the fallback when the interval property is not set.
        viewModel.resendTimerText.setValue(String.valueOf(viewModel.properties.getLong("DLP_AUTH_RESEND_SMS_INTERVAL_SECONDS", 30L)));
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division truncates, so 29500 ms left shows "29".
        viewModel.resendTimerText.setValue(String.valueOf(millisUntilFinished / 1000));
    }

    public ResendTimer(BaseSignFragmentVM vm, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.viewModel = vm;
    }
}
