/*
 * Abstract row that places a main view, supplied by a subclass, over a strip of up to three action
 * icons and lets the user swipe the main view aside to reach them. The main view is added in the
 * constructor. Swipe handling and the strip height wait for its first layout, when sizes are
 * known, and the reveal width is the icon view's measured width. setAction fills an icon slot and
 * rebuilds the swipe listener.
 */
package com.bralatro.android.controls.swipeableactionview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bralatro.android.R;

public abstract class SwipeableActionView extends RelativeLayout{
    RelativeLayout mainLayout;

    View iconView;
    RelativeLayout buttonArea;
    ImageView actionOne;
    ImageView actionTwo;
    ImageView actionThree;

    private final View rootview;
    private View mainView;
    private SwipeableAction swipeableAction;

    public SwipeableActionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rootview = inflater.inflate(R.layout.swipable_control, this, true);

        mainLayout = rootview.findViewById(R.id.main_layout);
        iconView = rootview.findViewById(R.id.icon_view);
        buttonArea = rootview.findViewById(R.id.button_area);
        actionOne = rootview.findViewById(R.id.action_one);
        actionTwo = rootview.findViewById(R.id.action_two);
        actionThree = rootview.findViewById(R.id.action_three);

        // getMainView() runs from this constructor, before the subclass's own field initialisers,
        // so it must not rely on them.
        setMainView(getMainView());
    }

    private void setMainView(final View v) {
        if (v == null) return;
        mainView = v;

        v.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removing the listener at once makes the setup run only for the first layout
                // pass.
                v.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                actionsAfterMainViewIsReady(v);
            }
        });

        mainLayout.addView(v);
    }

    private void actionsAfterMainViewIsReady(View v){
        setButtonAreaHeight(v);
        addSwipeRecognition(v);
    }

    private void setButtonAreaHeight(View v) {
        ViewGroup.LayoutParams layoutParams = buttonArea.getLayoutParams();
        // Matches the action strip's height to the main view so the revealed icons line up with
        // it.
        layoutParams.height = v.getHeight();
        buttonArea.requestLayout();
    }

    private void addSwipeRecognition(View v){
        if(v == null) return;

        // The reveal distance is the icon view's width at the time of this call; swiped() is
        // overridden to do nothing.
        swipeableAction = new SwipeableAction(getContext(), iconView.getWidth())
        {
            @Override
            public void swiped() { }
        };

        v.setOnTouchListener(swipeableAction);
    }

    /**
     * @param position left to right, 0 to 2
     */
    protected void setAction(int position, Drawable drawable, OnClickListener onClickListener){
        // Positions outside 0 to 2 are ignored, so the fallback in getViewWith is never reached
        // from here.
        if(position > 2 || position < 0) return;

        ImageView actionView = getViewWith(position);
        actionView.setVisibility(VISIBLE);
        actionView.setOnClickListener(onClickListener);
        actionView.setImageDrawable(drawable);

        // Replaces the touch listener with a new instance, which reads the icon width again.
        refreshSwipeListener();
    }

    private ImageView getViewWith(int position){
        if(position == 0) return actionOne;
        else if(position == 1) return actionTwo;
        else if(position == 2) return actionThree;

        return actionOne;
    }

    private void refreshSwipeListener(){
        addSwipeRecognition(mainView);
    }

    protected abstract View getMainView();

    /**
     * Both public methods need the swipe handler, which exists only after the main view's first
     * layout.
     */
    public void toggleActionArea(){
        swipeableAction.toggle(mainView);
    }

    public void hideActionArea() {
        swipeableAction.hideActionArea(mainView);
    }
}
