/*
 * Shows the swipe setup screen: onCreateView inflates the layout, attaches a
 * SwipeAuthenticationOverlayView in Setup mode to the coordinator layout, and subscribes to
 * CloseSwipe events on the global event bus. A tap on the back image, a back press and a
 * CloseSwipe event all lead to navigateBackToResumeSelectFrag, which asks the host activity to
 * show the resume-method settings entry. The subscription is created once and disposed in
 * onDestroy.
 */
package com.bralatro.android.newsettings;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bralatro.android.R;
import com.bralatro.android.authentication.fast.FastAuthenticationMode;
import com.bralatro.android.authentication.fast.swipe.SwipeAuthenticationOverlayView;
import com.bralatro.android.fragments.BaseFragment;
import com.bralatro.android.interfaces.OnChangeFragmentListener;
import com.bralatro.android.mvp.common.GlobalEventBus.GlobalEvent;
import com.bralatro.android.mvp.common.GlobalEventBus.GlobalEventBus;
import com.bralatro.android.mvp.common.GlobalEventBus.GlobalEventType;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class UpdateSwipeFragment extends BaseFragment
{
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {

        View main = inflater.inflate(R.layout.update_swipe_layout, container, false);

        coordinatorLayout = (CoordinatorLayout) main.findViewById(R.id.update_swipe_frame);
        updateSwipeParent = (RelativeLayout) main.findViewById(R.id.update_swipe_parent);
        updateSwipeBackImage = (ImageView) main.findViewById(R.id.update_swipe_back_image);
        updateSwipeBackImage.setOnClickListener(v -> navigateBackToResumeSelectFrag());
        // Guarded by a null check inside, so recreating the view does not add a second
        // subscription.
        addSubscription();

        Context contextForAuthenticationOverlay = getContext();
        SwipeAuthenticationOverlayView swipeAuthenticationOverlayView = new SwipeAuthenticationOverlayView(contextForAuthenticationOverlay);
        // Setup mode is shown over the coordinator layout found in this fragment's own layout.
        swipeAuthenticationOverlayView.showAuthenticationView(FastAuthenticationMode.Setup, coordinatorLayout);

        return main;
    }

    /**
     * Field initializer, so the consumer already exists when onCreateView subscribes it.
     */
    private Consumer<GlobalEvent> onSwipeCloseAction = new Consumer<GlobalEvent>()
    {
        @Override
        public void accept(GlobalEvent globalEvent) throws Exception
        {
            navigateBackToResumeSelectFrag();
        }
    };

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // Disposed in onDestroy rather than onDestroyView, so one subscription covers every view
        // recreation of this fragment.
        if(subscription != null){
            subscription.dispose();
            subscription = null;
        }
    }

    @Override
    public boolean handleBackPressed()
    {
        navigateBackToResumeSelectFrag();
        // Always reports back as handled, so a host such as MasterSettingsFragmentActivity skips
        // its default back handling.
        return true;
    }

    private void navigateBackToResumeSelectFrag()
    {
        // The host activity must implement OnChangeFragmentListener; otherwise a
        // ClassCastException naming the activity is thrown.
        if (!(getActivity() instanceof OnChangeFragmentListener)) {
            throw new ClassCastException(getActivity().toString() + " must implement OnChangeFragmentListener");
        } else {
            OnChangeFragmentListener activity = (OnChangeFragmentListener) getActivity();
            // In MasterSettingsFragmentActivity this id goes to the factory, whose fragment
            // replaces the detail container with no back-stack entry.
            activity.onChangeFragment(R.id.settings_resume_method_item);
        }
    }

    private Disposable subscription;

    private void addSubscription()
    {
        if (subscription == null)
        {
            subscription = GlobalEventBus.instance.subscribe(onSwipeCloseAction, GlobalEventType.CloseSwipe);
        }
    }

    CoordinatorLayout coordinatorLayout;

    RelativeLayout updateSwipeParent;

    ImageView updateSwipeBackImage;
}
