package app.auth.signin;

import androidx.work.WorkInfo;

import d.f.c.w.l.d_2;

import k.q.x;

import ua.com.wl.bigfamily.R;
import ua.com.wl.presentation.screens.auth.sign_in.SignInFragment;
import ua.com.wl.presentation.screens.auth.sign_in.SignInFragment$observeWorker$1$1;
import ua.com.wl.presentation.screens.auth.sign_in.SignInFragment$observeWorker$1$2;

/**
 * Follows a WorkManager job's WorkInfo. Null values are ignored.
 */
public final class WorkInfoObserver<T> implements x {
    public final SignInFragment fragment;

    public WorkInfoObserver(SignInFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void d(Object value) {
        WorkInfo workInfo = (WorkInfo) value;
        if (workInfo != null) {
            // This check is separate from the chain below, so hiding progress and one of the
            // following branches can both run for the same value.
            if (d_2.C2(workInfo)) {
                SignInFragment fragment = this.fragment;
                fragment.hideProgress();
            }
            if (d_2.M2(workInfo)) {
                SignInFragment.showProgress(this.fragment);
            } else if (d_2.N2(workInfo)) {
                d_2.V2(d_2.Z1(this.fragment), null, null, new SignInFragment$observeWorker$1$1(this, null), 3, null);
            } else if (d_2.A2(workInfo)) {
                // No alert appears unless the output carries a message under "error_msg". The
                // retry action goes through the observeWorker callback.
                String errorMessage = d_2.s3(workInfo, "error_msg");
                if (errorMessage != null) {
                    SignInFragment fragment = this.fragment;
                    fragment.showAlert(errorMessage, fragment.J(R.string.action_close), this.fragment.J(R.string.action_retry), new SignInFragment$observeWorker$1$2(this));
                }
            }
        }
    }
}
