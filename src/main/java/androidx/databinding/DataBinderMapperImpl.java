/*
 * Turns a layout resource id and its inflated view into the matching ViewDataBinding subclass, and
 * maps binding variable ids back to names for the data binding runtime. The single-view
 * getDataBinder holds the layout table. The array version defers to it with the first view, so
 * both give the same binding for a layout.
 */
package androidx.databinding;

import android.view.View;

import ua.com.wl.bigfamily.R;

/** Hand-written stand-in for the mapper the data binding compiler generates: one case a layout. */
public class DataBinderMapperImpl extends DataBinderMapper {

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        switch (layoutId) {
            case R.layout.fragment_card: return new app.binding.FragmentCardBinding(component, view);
            case R.layout.fragment_news_feed: return new app.shared.core.common.databinding.FragmentNewsFeedBinding(component, view);
            case R.layout.fragment_authentication: return new ua.com.wl.common.databinding.FragmentAuthenticationBinding(component, view);
            case R.layout.fragment_sign_in: return new ua.com.wl.common.databinding.FragmentSignInBinding(component, view);
            case R.layout.fragment_sign_up: return new ua.com.wl.databinding.FragmentSignUpBinding(component, view);
            case R.layout.fragment_other: return new app.binding.OtherFragmentBinding(component, view);
            case R.layout.fragment_feedback: return new ua.com.wl.presentation.screens.feedback.FeedbackFragmentBinding(component, view);
            case R.layout.fragment_rubrics: return new ua.com.wl.presentation.screens.offers.rubrics.RubricsFragmentBinding(component, view);
            case R.layout.fragment_home: return new app.binding.HomeFragmentBinding(component, view);
            case R.layout.layout_stub_error_list: return new app.common.binding.ErrorListStubBinding(component, view);
            case R.layout.layout_stub_empty_page: return new app.common.binding.StubBinding(component, view);
            default:
                // Layouts not in the table give null, so a caller gets no binding rather than an
                // exception.
                return null;
        }
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // An empty array gives null; otherwise any views after the first are ignored.
        return views.length == 0 ? null : getDataBinder(component, views[0], layoutId);
    }

    @Override
    public int getLayoutId(String tag) {
        // Returns 0 whatever the tag is.
        return 0;
    }

    @Override
    public String convertBrIdToString(int id) {
        // Id 8 is the variable FragmentCardBinding.setVariable accepts; any other id gives null.
        return id == 8 ? "vm" : null;
    }
}
