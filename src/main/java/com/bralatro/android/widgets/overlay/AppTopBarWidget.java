/*
 * Builds a header bar with a full-width container that holds a single-line label button and a
 * one-pixel divider along its bottom, plus a logo for the large black style. The style is fixed at
 * construction and chooses the bar and button styles. The setters with no arguments pull the title
 * and enabled state from the AppOverlayViewModel. saveState and restoreState let a caller take
 * over the button for a while: while a snapshot exists, view-model updates are written into the
 * snapshot instead of onto the button. Button clicks reach listeners through the rightClick port,
 * which is linked only between activate and deactivate.
 */
package com.bralatro.android.widgets.overlay;

import android.text.TextUtils;

import com.bralatro.android.base.ports.ActionPort;
import com.bralatro.android.model.AppModel;
import com.bralatro.android.view.model.AppOverlayViewModel;
import com.bralatro.android.view.model.MainMenuViewModel;
import com.bralatro.android.widget.ClickEvent;
import com.bralatro.android.widget.ContainerWidget;
import com.bralatro.android.widget.Layout;
import com.bralatro.android.widget.StyleableContainerWidget;
import com.bralatro.android.widgets.ImageWidget;
import com.bralatro.android.widgets.LabelButtonWidget;
import com.bralatro.android.widgets.mainmenu.MainMenuBlackHeaderHelper;
import com.bralatro.android.widgets.mainmenu.WidgetMenuButtonType;
import com.bralatro.android.widgets.styles.CSSStates;
import com.bralatro.android.widgets.styles.CSSStyles;

/**
 * Top Bar of main menu
 */
public class AppTopBarWidget extends StyleableContainerWidget {

    /**
     * Public port that listeners connect to; activate chains the button's click port into it and
     * deactivate unchains it.
     */
    public ActionPort<ClickEvent> rightClick = new ActionPort<>(ClickEvent.class);

    public LabelButtonWidget rightButton;
    private ContainerWidget container;
    private ContainerWidget rightWidget = null;
    private MainMenuViewModel model;
    AppOverlayViewModel overlayViewModel;

    private WidgetMenuButtonType rightButtonType = WidgetMenuButtonType.BLACK;
    /**
     * Non-null only between saveState and restoreState, and serves as the flag that a snapshot is
     * held.
     */
    private WidgetMenuButtonType savedRightButtonType = null;
    private boolean savedRightButtonVisible = false;
    private boolean savedRightButtonEnabled = false;
    private String savedRightButtonTitle = "";

    private BarStyle barStyle;

    public AppTopBarWidget(final AppOverlayViewModel overlayViewModel, BarStyle barStyle) {
        // StyleNormal uses the plain bar style; any other value, including null, uses the black
        // one.
        super(barStyle == BarStyle.StyleNormal ? CSSStyles.instance.topBar : CSSStyles.instance.blackTopBar);
        setLayout(Layout.BASIC_LAYOUT);

        this.barStyle = barStyle;

        model = AppModel.instance.mainMenuViewModel;
        this.overlayViewModel = overlayViewModel;

        container = addWidget(new ContainerWidget());
        container.setLayout(Layout.BASIC_LAYOUT);
        container.setHeight(MATCH_PARENT);
        container.setRight(0);
        container.setWidth(activityWidth);

        if (this.barStyle == BarStyle.StyleLargeBlack) {
            // image
            ImageWidget logo = addWidget(new ImageWidget(CSSStyles.instance.mainMenuBlackHeaderLogo));
            logo.setLeft(MainMenuBlackHeaderHelper.getHeadingLeft());
        }
        rightButton = container.addWidget(new LabelButtonWidget());

        if (this.barStyle == BarStyle.StyleNormal) {
            rightButton.setStyle(CSSStyles.instance.mainMenuRightBlackButton);

            rightButton.setPadding(-1, 2, -1, 2);
        } else {

            // The large style places the button at the heading's right offset, vertically centred.
            rightButton.setStyle(CSSStyles.instance.mainMenuRightBlackButtonLargeStyle);
            rightButton.setRight(MainMenuBlackHeaderHelper.getHeadingRight());
            rightButton.setVerticalCenter(0);
        }

        rightButton.setText("");

        rightButton.setLines(1);
        rightButton.setEllipsize(TextUtils.TruncateAt.MIDDLE);

        // For the large style this call changes nothing, so the large button style set above is
        // kept.
        setRightButtonType(rightButtonType);

        // A null title removes the button from layout rather than showing empty text.
        if (overlayViewModel.getRightButtonTitle() != null) {
            rightButton.setIncludeInLayout(true);
            rightButton.setText(overlayViewModel.getRightButtonTitle());
        } else {
            rightButton.setIncludeInLayout(false);
        }

        rightButton.setEnabled(overlayViewModel.getRightButtonEnabled());

        // One pixel high, full width and pinned to the bottom, it draws a black rule under the
        // bar's content.
        StyleableContainerWidget divider = new StyleableContainerWidget();
        divider.setWidth(MATCH_PARENT);
        divider.setBottom(0);
        divider.setHeight(1);
        divider.getStyle().setBackgroundColor(CSSStates.getDefault(), CSSStyles.BLACK_COLOR);
        container.addWidget(divider);
    }

    @Override
    public void activate() {
        super.activate();
        rightButton.click.connect(rightClick);
    }

    @Override
    public void deactivate() {
        super.deactivate();
        rightButton.click.disconnect(rightClick);
    }

    @Override
    public void destroy() {
        super.destroy();
        rightButton = null;
        container = null;
        rightWidget = null;

        model = null;

        overlayViewModel = null;
        // The port is torn down last, after the superclass destroy.
        rightClick.destroy();
    }

    public boolean getRightButtonEnabled() {
        return rightButton.isEnabled();
    }

    public String getRightButtonTitle() {
        return rightButton.getText();
    }

    /**
     * While a snapshot is held, the new value is saved for restoreState instead of being shown.
     */
    public void setRightButtonEnabled() {

        if (savedRightButtonType == null) {
            rightButton.setEnabled(overlayViewModel.getRightButtonEnabled());
        } else {
            savedRightButtonEnabled = overlayViewModel.getRightButtonEnabled();
        }
    }

    /**
     * Without a snapshot, a non-null title is shown with the normal style's text size reapplied,
     * and null removes the button from layout. With a snapshot, the title and its presence are
     * recorded for restoreState, and the text is also shown at once if the button is visible.
     */
    public void setRightButtonTitle() {
        if (savedRightButtonType == null) {
            if (overlayViewModel.getRightButtonTitle() != null) {

                rightButton.setIncludeInLayout(true);
                rightButton.setText(overlayViewModel.getRightButtonTitle());

                if (barStyle == BarStyle.StyleNormal) {
                    rightButton.getStyle().setTextSize(CSSStates.getDefault(), CSSStyles.instance.mainMenuRightBlackButton.getTextSize(CSSStates.getDefault()));
                }

            } else {
                rightButton.setIncludeInLayout(false);
            }
        } else {
            if (overlayViewModel.getRightButtonTitle() != null) {
                savedRightButtonVisible = true;
                savedRightButtonTitle = overlayViewModel.getRightButtonTitle().toString();
            } else {
                savedRightButtonVisible = false;
            }

            if (rightButton.isVisible()) {
                if (barStyle == BarStyle.StyleNormal) {
                    rightButton.getStyle().setTextSize(CSSStates.getDefault(), CSSStyles.instance.mainMenuRightBlackButton.getTextSize(CSSStates.getDefault()));
                }
                rightButton.setText(overlayViewModel.getRightButtonTitle());
            }
        }

        // Raises the button above its siblings, such as the divider, in either branch.
        rightButton.bringToFront();
    }

    @Override
    protected void applyStyles() {
        super.applyStyles();
        // If the style gives a background image for the current state, it is set on the view after
        // the base styles are applied.
        if ((view != null) && (styleWrapper.getBackgroundImageResource(getCurrentState()) != null)) {
            view.setBackgroundResource(styleWrapper.getBackgroundImageResource(getCurrentState()));
        }
    }

    public static Integer getBarHeight(BarStyle barStyle) {

        // Height comes from the style sheet for the default state, so callers can size around the
        // bar before it exists.
        return barStyle == BarStyle.StyleLargeBlack ? CSSStyles.instance.blackTopBar.getHeight(CSSStates.getDefault()) : CSSStyles.instance.topBar.getHeight(CSSStates.getDefault());

    }

    public WidgetMenuButtonType getRightButtonType() {
        return rightButtonType;
    }

    /**
     * Ignored entirely for the large black style, where neither the stored type nor the style
     * changes. An enum value without a case updates the stored type but keeps the old style.
     */
    public void setRightButtonType(WidgetMenuButtonType buttonType) {

        if (barStyle != BarStyle.StyleLargeBlack) {
            rightButtonType = buttonType;

            switch (rightButtonType) {
                case BLACK:
                    rightButton.setStyle(CSSStyles.instance.mainMenuRightBlackButton);
                    break;

               case BLUE:
                    rightButton.setStyle(CSSStyles.instance.mainMenuRightBlueButton);
                    break;

               case RED:
                    rightButton.setStyle(CSSStyles.instance.mainMenuRightRedButton);
                    break;

               default:
                    break;
            }
        }
    }

    public void saveState() {
        // Only the first call takes a snapshot; further calls before restoreState keep the
        // original values. Visibility is read from layout inclusion, which is what the title
        // setters toggle.
        if (savedRightButtonType == null) {
            savedRightButtonType = rightButtonType;
            savedRightButtonVisible = rightButton.isIncludeInLayout();
            savedRightButtonEnabled = rightButton.isEnabled();
            savedRightButtonTitle = rightButton.getText();
        }
    }

    public void restoreState() {
        // Reapplies the snapshot, then clears it so the view-model setters go straight to the
        // button again; without a snapshot it does nothing.
        if (savedRightButtonType != null) {
            rightButton.setEnabled(savedRightButtonEnabled);
            rightButton.setIncludeInLayout(savedRightButtonVisible);
            rightButton.setText(savedRightButtonTitle);
            setRightButtonType(savedRightButtonType);
            rightButton.invalidateLayout();

            savedRightButtonType = null;
            savedRightButtonVisible = false;
            savedRightButtonEnabled = false;
            savedRightButtonTitle = null;
        }
    }

    public void setRightWidget(ContainerWidget inRightWidget) {
        // Only bars other than StyleNormal accept a custom widget, and any previous widget is
        // removed first. Null brings the button back, while a non-null widget hides the button and
        // takes its right-aligned, vertically centred place.
        if (barStyle != BarStyle.StyleNormal) {
            if (rightWidget != null) {
                container.removeWidget(rightWidget);
                rightWidget = null;
            }

            rightWidget = inRightWidget;

            if (rightWidget == null) {
                rightButton.setVisible(true);
            } else {
                rightButton.setVisible(false);
                rightWidget.setRight(MainMenuBlackHeaderHelper.getHeadingRight());
                rightWidget.setVerticalCenter(0);
                container.addWidget(rightWidget);
            }

            container.invalidateLayout(true);
        }
    }

    public enum BarStyle {
        StyleNormal,
        StyleLargeBlack
    }
}
