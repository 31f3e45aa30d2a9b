/*
 * Builds one reusable row of a settings list and reconfigures it from a SettingsObject according
 * to the handler's setting type and value type. The constructor creates every possible subview
 * once: a background button, a horizontal row with main label, detail label, image, toggle and
 * arrow, an alternate two-label column container, a full-width info label, and a bottom divider.
 * setModel then switches each subview in or out of the layout, sets the row's height and
 * background colour, and fills in text, toggle state or tick visibility from the handler's value.
 * getMainLabel and getDetailLabel choose a label by the current type, so they give the right
 * widget only after setModel has run. prepareForStorage clears the model, handler, type and
 * delegate so the row can be reused.
 */
package com.bralatro.android.widgets.settings;

import android.view.Gravity;

import com.bralatro.android.activities.settings.SettingsMethodHandler;
import com.bralatro.android.activities.settings.SettingsObject;
import com.bralatro.android.base.ports.ISlot;
import com.bralatro.android.events.base.EventDispatcher;
import com.bralatro.android.events.settings.SettingChangeValueEvent;
import com.bralatro.android.model.SettingsDetailType;
import com.bralatro.android.widget.ClickEvent;
import com.bralatro.android.widget.ContainerWidget;
import com.bralatro.android.widget.IWidget;
import com.bralatro.android.widget.Layout;
import com.bralatro.android.widget.StyleableContainerWidget;
import com.bralatro.android.widgets.AListItemWidget;
import com.bralatro.android.widgets.ImageButtonWidget;
import com.bralatro.android.widgets.ImageWidget;
import com.bralatro.android.widgets.LabelWidget;
import com.bralatro.android.widgets.SelectEvent;
import com.bralatro.android.widgets.ToggleButtonWidget;
import com.bralatro.android.widgets.styles.CSSStates;
import com.bralatro.android.widgets.styles.CSSStyles;

public class SettingsDetailsItemWidget extends AListItemWidget {

    /**
     * model, handler and type are set together in setModel and are all null when there is no
     * model.
     */
    private SettingsObject model = null;
    private SettingsMethodHandler handler = null;
    private SettingsDetailType type = null;
    private ImageButtonWidget background;
    private ImageWidget arrow;
    private final StyleableContainerWidget divider;
    private LabelWidget mainLabel;
    private LabelWidget detailLabel;
    private ImageWidget image;
    private ToggleButtonWidget button;

    private final ContainerWidget verticalContent;
    private final LabelWidget mainLabelVertical;
    private final LabelWidget detailLabelVertical;
    private final LabelWidget infoLabel;
    ContainerWidget content;

    /**
     * Optional source of image resource ids for the row's image. It is cleared in
     * prepareForStorage, so it must be set again after a row is reused.
     */
    private SettingsDetailsDelegate detailsDelegate;

    /**
     * Returning null or 0 means the delegate supplies no image for the model.
     */
    public interface SettingsDetailsDelegate {
        Integer getImageIdForModel(SettingsObject model);
    }

    public SettingsDetailsItemWidget(final String identifier) {
        super(identifier);

        this.setLayout(Layout.BASIC_LAYOUT);
        this.setHeight(SettingsDetailsItemWidget.getWidgetHeight());

        background = this.addWidget(new ImageButtonWidget(CSSStyles.instance.settingsDetailsBackgroundRow));
        // The background starts out non-clickable and excluded. setModel turns it on for tick rows
        // and for rows whose value is not boolean.
        background.setClickable(false);
        background.setIncludeInLayout(false);
        // A tap on the background is passed on as simulateClick(0, 0) on the row itself, so the
        // row's own click handling runs as if the row had been tapped.
        background.click.connect(new ISlot<ClickEvent>() {
            @Override
            public void receive(ClickEvent message) {
                SettingsDetailsItemWidget.this.simulateClick(0, 0);
            }
        });

        content = this.addWidget(new ContainerWidget());
        content.setWidth(MATCH_PARENT);
        content.setHeight(MATCH_PARENT);
        content.setLayout(Layout.HORIZONTAL_LAYOUT);
        content.setGravity(Gravity.CENTER_VERTICAL);

        mainLabel = content.addWidget(new LabelWidget(CSSStyles.instance.settingsDetailsMainLabel));
        mainLabel.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        // Zero width with weight 1 lets the main label and the detail label share the free width
        // of the horizontal row.
        mainLabel.setWidth(0);
        mainLabel.setWeight(1);

        detailLabel = content.addWidget(new LabelWidget(CSSStyles.instance.settingsDetailsSecondaryLabel));
        detailLabel.setWidth(0);
        detailLabel.setLines(2);
        detailLabel.setIncludeInLayout(false);
        detailLabel.setWeight(1);
        detailLabel.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);

        image = content.addWidget(new ImageWidget(CSSStyles.instance.settingsDetailsImage));
        image.setIncludeInLayout(false);

        button = content.addWidget(new ToggleButtonWidget(CSSStyles.instance.settingsDetailsChechBox));
        button.setIncludeInLayout(false);
        // When the toggle changes, a SettingChangeValueEvent is dispatched with the row's type and
        // the new Boolean. Nothing is sent while no model is set, because the handler is null
        // then.
        button.selected.connect(new ISlot<SelectEvent>() {
            @Override
            public void receive(SelectEvent message) {
                if (handler != null) {
                    EventDispatcher.instance.dispatch(SettingChangeValueEvent.create(type, button.isSelected() ? Boolean.TRUE : Boolean.FALSE));
                }
            }
        });

        arrow = content.addWidget(new ImageWidget(CSSStyles.instance.settingsDetailsArrow));
        arrow.setRight(10);
        arrow.setIncludeInLayout(false);

        // Alternate layout used only for TITLE_DETAIL_IN_COLUMN: the main label is pinned near the
        // top and the detail label near the bottom, and both wrap their content.
        verticalContent = this.addWidget(new ContainerWidget());
        verticalContent.setWidth(MATCH_PARENT);
        verticalContent.setHeight(MATCH_PARENT);
        verticalContent.setLayout(Layout.BASIC_LAYOUT);
        verticalContent.setIncludeInLayout(false);

        mainLabelVertical = verticalContent.addWidget(new LabelWidget(CSSStyles.instance.settingsDetailsMainLabel));
        mainLabelVertical.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        mainLabelVertical.setHeight(WRAP_CONTENT);
        mainLabelVertical.setWidth(WRAP_CONTENT);
        mainLabelVertical.setTop(5);

        detailLabelVertical = verticalContent.addWidget(new LabelWidget(CSSStyles.instance.settingsDetailsSecondaryLabel));
        detailLabelVertical.setWidth(WRAP_CONTENT);
        detailLabelVertical.setHeight(WRAP_CONTENT);
        detailLabelVertical.setLines(1);
        detailLabelVertical.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        detailLabelVertical.setLeft(10);
        detailLabelVertical.setBottom(5);

        // Full-width wrapping label used only by INFO_CELL rows. It receives the value text
        // through getDetailLabel.
        infoLabel = this.addWidget(new LabelWidget());
        infoLabel.getStyle().setTypeface(CSSStates.getDefault(), "HelveticaNeueLight");
        infoLabel.getStyle().setTextSize(CSSStates.getDefault(), 12);
        infoLabel.getStyle().setTextColor(CSSStates.getDefault(), CSSStyles.MEDIUM_GREY);
        infoLabel.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        infoLabel.setHeight(WRAP_CONTENT);
        infoLabel.setWidth(MATCH_PARENT);
        infoLabel.setIncludeInLayout(false);
        infoLabel.setPadding(10, 5, 10, 5);

        // One-pixel line pinned to the bottom edge. Separator rows switch it off.
        divider = new StyleableContainerWidget();
        divider.setWidth(MATCH_PARENT);
        divider.setBottom(0);
        divider.setHeight(1);
        divider.getStyle().setBackgroundColor(CSSStates.getDefault(), 0xFF333333);
        this.addWidget(divider);
    }

    /**
     * Fixed height used for separator header rows.
     */
    public static int getWidgetSectionHeight() {
        return 26;
    }

    /**
     * Standard row height, read from the normal state of the background-row style.
     */
    public static int getWidgetHeight() {
        return CSSStyles.instance.settingsDetailsBackgroundRow.getHeight(CSSStates.normal);
    }

    /**
     * Separator headers use the fixed section height. Info and flexible rows return WRAP_CONTENT, and every
     * other type uses the background row height.
     */
    public int getTargetHeight() {
        if (type == SettingsDetailType.SEPARATOR_HEADER) {
            return SettingsDetailsItemWidget.getWidgetSectionHeight();
        } else if (type == SettingsDetailType.INFO_CELL || type == SettingsDetailType.FLEXIBLE_SIZE || type == SettingsDetailType.SEPARATOR_HEADER_FLEXIBLE_SIZE) {
            return WRAP_CONTENT;
        } else {
            return CSSStyles.instance.settingsDetailsBackgroundRow.getHeight(CSSStates.normal);
        }
    }

    /**
     * The hooks required by AListItemWidget are left empty in this row.
     */
    @Override
    protected void viewCreated() {
    }

    @Override
    protected void destroyView() {
    }

    @Override
    protected void editModeDidChange() {
    }

    @Override
    protected void selectedDidChange() {
    }

    @Override
    protected void swipeDidChange() {
    }

    @Override
    protected boolean displaySelectionWidget() {
        // Rows of this list never show a selection widget.
        return false;
    }

    /**
     * Switches subviews by type. Separators show only the main label. SIMPLE_TICK shows the label
     * and a tick image. Any other type picks its controls by value type and then chooses the
     * horizontal, column or info container. Because rows are reused, each branch sets every flag
     * it depends on.
     */
    public void setModel(final SettingsObject theModel) {
        this.model = theModel;

        if (this.model == null) {
            this.handler = null;
            this.type = null;
        } else {
            boolean isValueBoolean = false;

            this.handler = this.model.handler;
            // The type comes from the handler, not from the model, so a non-null model must carry
            // a non-null handler.
            this.type = handler.getSettingType();

            // Both separator types get the section height, a darker background and the separator
            // label style. Every interactive part and the divider are switched off.
            if (this.type == SettingsDetailType.SEPARATOR_HEADER || this.type == SettingsDetailType.SEPARATOR_HEADER_FLEXIBLE_SIZE) {
                setHeight(SettingsDetailsItemWidget.getWidgetSectionHeight());
                mainLabel.setIncludeInLayout(true);
                mainLabel.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                mainLabel.setStyle(CSSStyles.instance.settingsDetailsSeparatorLabel);

                content.setIncludeInLayout(true);
                verticalContent.setIncludeInLayout(false);
                infoLabel.setIncludeInLayout(false);

                background.setIncludeInLayout(false);
                detailLabel.setIncludeInLayout(false);
                image.setIncludeInLayout(false);
                button.setIncludeInLayout(false);
                arrow.setIncludeInLayout(false);
                divider.setIncludeInLayout(false);

                getStyle().setBackgroundColor(CSSStates.getDefault(), 0xFF1E1E1E);
            } else if (this.type == SettingsDetailType.SIMPLE_TICK) {
                setHeight(SettingsDetailsItemWidget.getWidgetHeight());
                isValueBoolean = true;

                background.setClickable(true);
                background.setIncludeInLayout(true);

                mainLabel.setIncludeInLayout(true);
                mainLabel.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                // Resets the normal-state text size to null before the main-label style is applied
                // again.
                mainLabel.getStyle().setTextSize(CSSStates.normal, (Integer) null);
                mainLabel.setStyle(CSSStyles.instance.settingsDetailsMainLabel);

                content.setIncludeInLayout(true);
                verticalContent.setIncludeInLayout(false);
                infoLabel.setIncludeInLayout(false);
                detailLabel.setIncludeInLayout(false);
                image.setIncludeInLayout(true);
                image.setStyle(CSSStyles.instance.settingsDetailsImageTick);

                button.setIncludeInLayout(false);
                arrow.setIncludeInLayout(false);
                divider.setIncludeInLayout(true);

                getStyle().setBackgroundColor(CSSStates.getDefault(), 0xFF141414);
            } else {
                setHeight(SettingsDetailsItemWidget.getWidgetHeight());
                divider.setIncludeInLayout(true);

                // The value type decides the controls. Boolean or boolean gets the toggle, and any
                // other non-null type gets detail text, an image and an optional arrow.
                @SuppressWarnings("rawtypes")
                Class returnType = this.handler.getReturnType();

                // When the return type is null, none of these control flags change, so they keep
                // whatever the previous model set on this reused row.
                if (returnType != null) {
                    if (returnType.equals(Boolean.class) || returnType.equals(boolean.class)) {
                        isValueBoolean = true;
                        // The background is left non-clickable here, so the toggle is the only tap
                        // target in boolean rows.
                        background.setClickable(false);
                        background.setIncludeInLayout(true);

                        mainLabel.setIncludeInLayout(true);
                        mainLabel.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                        mainLabel.getStyle().setTextSize(CSSStates.normal, (Integer) null);
                        mainLabel.setStyle(CSSStyles.instance.settingsDetailsMainLabel);

                        button.setIncludeInLayout(true);

                        image.setIncludeInLayout(false);
                        detailLabel.setIncludeInLayout(false);
                        arrow.setIncludeInLayout(false);
                    } else {
                        background.setClickable(true);
                        background.setIncludeInLayout(true);

                        mainLabel.setIncludeInLayout(true);
                        mainLabel.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                        mainLabel.getStyle().setTextSize(CSSStates.normal, (Integer) null);
                        mainLabel.setStyle(CSSStyles.instance.settingsDetailsMainLabel);

                        detailLabel.setIncludeInLayout(true);

                        image.setIncludeInLayout(true);
                        image.setVisible(true);
                        // Clears the previous image resource before the style is applied again.
                        // The delegate step below may then set a new one.
                        image.getStyle().setBackgroundImageResource(CSSStates.normal, 0);
                        image.setStyle(CSSStyles.instance.settingsDetailsImage);

                        // The arrow is shown for every type except NONE and FLEXIBLE_SIZE.
                        arrow.setIncludeInLayout(this.type != SettingsDetailType.NONE && this.type != SettingsDetailType.FLEXIBLE_SIZE);
                        button.setIncludeInLayout(false);
                    }
                }

                // This runs for every type that is neither a separator nor a tick, whatever the
                // return type. It picks which container shows the labels.
                if (type == SettingsDetailType.TITLE_DETAIL_IN_COLUMN) {
                    verticalContent.setIncludeInLayout(true);
                    infoLabel.setIncludeInLayout(false);
                    content.setIncludeInLayout(false);
                } else if (type == SettingsDetailType.INFO_CELL) {
                    infoLabel.setIncludeInLayout(true);
                    verticalContent.setIncludeInLayout(false);
                    content.setIncludeInLayout(false);
                } else {
                    verticalContent.setIncludeInLayout(false);
                    infoLabel.setIncludeInLayout(false);
                    content.setIncludeInLayout(true);
                }

                getStyle().setBackgroundColor(CSSStates.getDefault(), 0xFF141414);
            }

            // getMainLabel returns the column label for TITLE_DETAIL_IN_COLUMN rows, so the type
            // must already be assigned here.
            this.getMainLabel().setText(this.model.name);

            // Non-boolean rows show the value's toString, for example 5 becomes "5", or empty text
            // when the value is null. Tick rows show the image only when the value is true. Other
            // boolean rows set the toggle. In both boolean cases the value must be a non-null
            // Boolean to unbox.
            if (!isValueBoolean) {
                this.getDetailLabel().setText(this.handler != null && this.handler.getValue() != null ? this.handler.getValue().toString() : "");
            } else if (type == SettingsDetailType.SIMPLE_TICK) {
                if (this.handler != null) {
                    image.setVisible((Boolean) this.handler.getValue());
                }
            } else {
                button.setSelected((Boolean) handler.getValue());
            }

            // Chooses the image. A nonzero id from the delegate wins. A null or 0 from the
            // delegate clears the resource, after which the value is read back from the style. If
            // the final id is null or 0, the image leaves the layout. With no delegate, a tick row
            // keeps the image from its tick style.
            if (image.isIncludeInLayout()) {
                Integer resImage = null;

                if (detailsDelegate != null) {
                    Integer res = detailsDelegate.getImageIdForModel(theModel);

                    // Stores null instead of 0 so that the read-back below treats the two the same
                    // way.
                    image.getStyle().setBackgroundImageResource(CSSStates.normal, res != null && res != 0 ? res : null);
                    if (res != null && res != 0) {
                        resImage = res;
                    }
                }

                if (resImage == null) {
                    resImage = image.getStyle().getBackgroundImageResource(CSSStates.normal);
                }

                if (resImage != null && resImage != 0) {
                    // Applies the styles again so the chosen resource is shown.
                    image.invalidateStyles();
                } else {
                    image.setIncludeInLayout(false);
                }
            }
        }
    }

    /**
     * Drops every reference tied to a model. The subviews' layout flags stay as they were until
     * the next setModel resets them.
     */
    @Override
    public void prepareForStorage() {
        super.prepareForStorage();
        this.model = null;
        this.handler = null;
        this.type = null;
        this.detailsDelegate = null;
    }

    public SettingsDetailsDelegate getDetailsDelegate() {
        return detailsDelegate;
    }

    public void setDetailsDelegate(SettingsDetailsDelegate imageDelegate) {
        detailsDelegate = imageDelegate;
    }

    public LabelWidget getMainLabel() {
        return this.type == SettingsDetailType.TITLE_DETAIL_IN_COLUMN ? mainLabelVertical : mainLabel;
    }

    /**
     * Column rows use the lower column label, INFO_CELL rows use the info label, and all other
     * types use the detail label of the horizontal row.
     */
    public LabelWidget getDetailLabel() {
        return this.type == SettingsDetailType.TITLE_DETAIL_IN_COLUMN ? detailLabelVertical : (this.type == SettingsDetailType.INFO_CELL ? infoLabel : detailLabel);
    }

    public ContainerWidget getContainer() {
        return content;
    }

    public IWidget getBackground() {
        return this.background;
    }
}
