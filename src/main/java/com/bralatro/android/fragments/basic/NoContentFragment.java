/*
 * Shows a message and an icon taken from the app-wide no-content view model. The constructor binds
 * that shared model, and onCreateView inflates the layout, fills the label and the image from the
 * model, and registers the view with the base class.
 */
package com.bralatro.android.fragments.basic;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bralatro.android.R;
import com.bralatro.android.fragments.BaseFragment;
import com.bralatro.android.model.AppModel;
import com.bralatro.android.util.ViewHelper;
import com.bralatro.android.view.model.NoContentViewModel;

public class NoContentFragment extends BaseFragment<NoContentViewModel> {

    public NoContentFragment() {
        // The model is captured once, at construction, from the AppModel singleton, so this
        // instance keeps whatever object that field held at that moment.
        this.model = getModel();
    }

    /**
     * Static so other code can reach the same shared model without holding a fragment instance.
     */
    public static NoContentViewModel getModel() {
        return AppModel.instance.noContentViewModel;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        View view = inflater.inflate(R.layout.no_content_view, container, false);

        // The text and icon are read from the model only while the view is being created.
        ViewHelper.setTextValue((TextView) view.findViewById(R.id.no_content_message_label),model.getMessage());
        ((ImageView)view.findViewById(R.id.no_content_icon)).setImageResource(model.getMessageIcon());

        setContentView(view, false);

        return view;
    }
}
