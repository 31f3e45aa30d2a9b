/*
 * Renders one row of an account-switching list, either as a section header or as an account detail
 * row, depending on the model passed to setModel. The constructor builds both sub-layouts once and
 * leaves both out of layout. setModel includes exactly one of them, then updateDisplay fills the
 * detail labels from the account proto. While the row is active, the pencil button's click is
 * bound to editAliasClicked, which dispatches an alias-edit event for account rows.
 */
package com.bralatro.android.widgets.multiaccount;

import android.graphics.Color;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;

import com.bralatro.android.R;
import com.bralatro.android.events.account.EditAliasClickedEvent;
import com.bralatro.android.events.base.EventDispatcher;
import com.bralatro.android.fragments.multiaccount.MultiAccountSelectionFragment;
import com.bralatro.android.model.AppModel;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.widget.ClickEvent;
import com.bralatro.android.widget.ContainerWidget;
import com.bralatro.android.widget.Layout;
import com.bralatro.android.widget.StyleableContainerWidget;
import com.bralatro.android.widgets.AListItemWidget;
import com.bralatro.android.widgets.ImageButtonWidget;
import com.bralatro.android.widgets.ImageWidget;
import com.bralatro.android.widgets.LabelWidget;
import com.bralatro.android.widgets.styles.CSSStates;
import com.bralatro.android.widgets.styles.CSSStyles;
import com.bralatro.iphone.api.protos.attributes.AccountTypeProto;
import com.bralatro.iphone.api.protos.attributes.TradingAccountDetailsProto;
import com.bralatro.iphone.transport.utils.messagetranslators.attributes.DateTimeUtils;

import java.util.Date;

public class MultiAccountListItemWidget extends AListItemWidget {
    /**
     * Shared with MultiAccountHeaderWidget. Rows split it into two 15-pixel halves: the section
     * title above and the column titles below.
     */
    public static final int HEADER_HEIGHT = 30;

    /**
     * The cell currently shown; it is null until setModel runs, and editAliasClicked expects it to
     * be set.
     */
    MultiAccountSelectionFragment.MultiAccountCellObject model = null;
    private final ContainerWidget headerLayout;
    private LabelWidget headerTitle;

    private StyleableContainerWidget detaillayout;

    private LabelWidget titleLabel;
    private LabelWidget dateLabel;
    public LabelWidget accountDesc;
    private final ImageButtonWidget editAliasButton;
    private LabelWidget accountId;

    public MultiAccountListItemWidget(String key) {
        super(key);
        setStyle(CSSStyles.instance.multiAccountRow);

        setLayout(Layout.VERTICAL_LAYOUT);

        // The header sub-layout stays out of layout until setModel receives a HEADER cell.
        headerLayout = new  StyleableContainerWidget();
        headerLayout.setLayout(Layout.BASIC_LAYOUT);
        headerLayout.setWidth(-1);
        headerLayout.setHeight(HEADER_HEIGHT);
        headerLayout.setIncludeInLayout(false);
        addWidget(headerLayout);

        // The top half holds the section title that setModel fills in.
        headerTitle = (LabelWidget) headerLayout.addWidget(new LabelWidget(CSSStyles.instance.multiAccountTableTitleHeading));
        headerTitle.setGravity(Gravity.LEFT);
        headerTitle.setTop(0);
        headerTitle.setHeight(HEADER_HEIGHT / 2);

        // The bottom half repeats MultiAccountHeaderWidget's column titles at the same positions:
        // at the left, 100 from the left, and right-aligned.
        String headerTitle1 = StringLiterals.instance.ACCOUNT_SWITCH_HEADER_TYPE + "/" + StringLiterals.instance.ACCOUNT_SWITCH_HEADER_OPEN_DATE;
        LabelWidget label1 = (LabelWidget) headerLayout.addWidget(new LabelWidget(CSSStyles.instance.multiAccountTableTitle));
        label1.setGravity(Gravity.LEFT);
        label1.setText(headerTitle1.toUpperCase());
        label1.setTop(HEADER_HEIGHT / 2);
        label1.setHeight(HEADER_HEIGHT / 2);

        LabelWidget label2 = (LabelWidget) headerLayout.addWidget(new LabelWidget(CSSStyles.instance.multiAccountTableTitle));
        label2.setLeft(100);
        label2.setHeight(HEADER_HEIGHT / 2);
        label2.setTop(HEADER_HEIGHT / 2);
        label2.setGravity(Gravity.LEFT);
        label2.setText(StringLiterals.instance.ACCOUNT_SWITCH_HEADER_ACCOUNT.toString().toUpperCase());

        LabelWidget label3 = (LabelWidget) headerLayout.addWidget(new LabelWidget(CSSStyles.instance.multiAccountTableTitle));
        label3.setGravity(Gravity.RIGHT);
        label3.setHeight(HEADER_HEIGHT / 2);
        label3.setTop(HEADER_HEIGHT / 2);
        label3.setText(StringLiterals.instance.ACCOUNT_SWITCH_HEADER_ACCOUNT_ID.toString().toUpperCase());


        // The detail sub-layout starts out of layout and with the open-account background;
        // updateDisplay swaps this style for each account.
        detaillayout = (StyleableContainerWidget) addWidget(new StyleableContainerWidget(CSSStyles.instance.multiAccountRowBackgroundOpen));
        detaillayout.setLayout(Layout.BASIC_LAYOUT);
        detaillayout.setPadding(new Rect(10,6,10,6));
        detaillayout.setIncludeInLayout(false);

        // The arrow is pinned to the right edge and centred vertically; rightLabels keeps its
        // width plus 10 free.
        ImageWidget arrow = (ImageWidget)detaillayout.addWidget(new ImageWidget(CSSStyles.instance.generalArrow))
                .setRight(0)
                .setVerticalCenter(0);

        // The left column stacks the account type above the open date, and its right edge is inset
        // by a third of activityWidth.
        ContainerWidget leftLabels = (ContainerWidget)detaillayout.addWidget(new ContainerWidget());
        leftLabels.setLayout(Layout.VERTICAL_LAYOUT);
        leftLabels.setLeft(0);
        leftLabels.setRight(activityWidth / 3);

        titleLabel = (LabelWidget)leftLabels.addWidget(new LabelWidget(CSSStyles.instance.multiAccountRowLabelBold));
        dateLabel = (LabelWidget)leftLabels.addWidget(new LabelWidget(CSSStyles.instance.multiAccountRowLabelBold));

        // Alias or description between the columns, 100 from the left and 105 from the right, cut
        // with an ellipsis when it is too long.
        accountDesc = (LabelWidget)detaillayout.addWidget(new LabelWidget(CSSStyles.instance.multiAccountRowLabelBold));
        accountDesc.setVerticalCenter(0);
        accountDesc.setLeft(100);
        accountDesc.setRight(105);
        accountDesc.setGravity(Gravity.CENTER_VERTICAL);
        accountDesc.setEllipsize(TextUtils.TruncateAt.END);

        // The right column uses the left column's right value as its left inset and stops short of
        // the arrow.
        ContainerWidget rightLabels = (ContainerWidget)detaillayout.addWidget(new ContainerWidget());
        rightLabels.setVerticalCenter(0);
        rightLabels.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        rightLabels.setLayout(Layout.BASIC_LAYOUT);
        rightLabels.setLeft(leftLabels.getRight());
        rightLabels.setRight(arrow.getWidth() + 10);

        // Pencil button placed 60 from the column's right edge, with 10 padding on all sides.
        editAliasButton = (ImageButtonWidget)rightLabels.addWidget(new ImageButtonWidget());
        editAliasButton.getStyle().setBackgroundImageResource(CSSStates.normal, R.drawable.pencil_icon);
        editAliasButton.setPadding(new Rect(10, 10, 10, 10));
        editAliasButton.setRight(60);

        // Single-line id at the right edge, truncated with an ellipsis.
        accountId = (LabelWidget)rightLabels.addWidget(new LabelWidget(CSSStyles.instance.multiAccountRowLabelBold));
        accountId.setTop(4);
        accountId.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        accountId.setLines(1);
        accountId.setEllipsize(TextUtils.TruncateAt.END);
        accountId.setRight(0);

        refreshBackground();
    }

    /**
     * Binds the pencil click to editAliasClicked by naming that method as a string, so renaming
     * the method must be matched here and in deactivate.
     */
    @Override
    public void activate() {
        super.activate();
        editAliasButton.click.connectObject(this, "editAliasClicked");
    }

    /**
     * Unbinds the same handler so an inactive row no longer dispatches edit events.
     */
    @Override
    public void deactivate() {
        super.deactivate();

        editAliasButton.click.disconnectObject(this, "editAliasClicked");
    }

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

    /**
     * Rows never show a selection widget.
     */
    @Override
    protected boolean displaySelectionWidget() {
        return false;
    }

    /**
     * Shows the header sub-layout only for HEADER cells and the detail sub-layout for every other
     * type. The model must not be null, since getType is called on it.
     */
    public void setModel(MultiAccountSelectionFragment.MultiAccountCellObject model) {
        this.model = model;

        if (model.getType() == MultiAccountSelectionFragment.MultiAccountCellObjectType.HEADER){
            headerLayout.setIncludeInLayout(true);
            headerTitle.setText(model.getTitle().toUpperCase());
            detaillayout.setIncludeInLayout(false);
        }
        else{
            headerLayout.setIncludeInLayout(false);
            detaillayout.setIncludeInLayout(true);


        }

        updateDisplay();
    }

    /**
     * Fills the detail labels only for PROTO cells; other types only trigger the layout refresh,
     * and a null model does nothing.
     */
    private void updateDisplay(){
        if (this.model != null) {
            if (this.model.getType() == MultiAccountSelectionFragment.MultiAccountCellObjectType.PROTO) {
                TradingAccountDetailsProto proto = this.model.getProto();


                // Open and closed accounts get different row backgrounds.
                detaillayout.setStyle(proto.isOpen ? CSSStyles.instance.multiAccountRowBackgroundOpen :
                        CSSStyles.instance.multiAccountRowBackgroundClosed);

                // The live and demo colours depend on whether the partners app is running; each
                // branch picks a fixed RGB value.
                int liveColor;
                if(AppModel.instance.isPartnersApp()){
                    liveColor = Color.rgb(86,36,132);
                }else {

                    liveColor = Color.rgb(251, 240, 56);
                }
                int demoColor;
                if(AppModel.instance.isPartnersApp()) {
                    demoColor= Color.rgb(125,119,119);
                } else {
                    demoColor=  Color.rgb(39, 190, 218);
                }

                // CONTRA gets its own fixed colour. Joint, company, trust and partnership types
                // use the live colour, and any other type falls back to live or demo according to
                // isLive.
                if (proto.accountType == AccountTypeProto.CONTRA) {
                    titleLabel.setText(StringLiterals.instance.CONTRA);
                    titleLabel.getStyle().setTextColor(CSSStates.normal, Color.rgb(128, 47, 123));
                } else if(proto.accountType == AccountTypeProto.JOINT) {
                    titleLabel.setText(StringLiterals.instance.ACCOUNT_TYPE_JOINT);
                    titleLabel.getStyle().setTextColor(CSSStates.normal, liveColor);
                } else if(proto.accountType == AccountTypeProto.COMPANY) {
                    titleLabel.setText(StringLiterals.instance.ACCOUNT_TYPE_COMPANY);
                    titleLabel.getStyle().setTextColor(CSSStates.normal, liveColor);
                } else if(proto.accountType == AccountTypeProto.TRUST_INDIVIDUAL) {
                    titleLabel.setText(StringLiterals.instance.ACCOUNT_TYPE_INDIVIDUAL);
                    titleLabel.getStyle().setTextColor(CSSStates.normal, liveColor);
                } else if(proto.accountType == AccountTypeProto.TRUST_CORPORATE) {
                    titleLabel.setText(StringLiterals.instance.ACCOUNT_TYPE_CORPORATE);
                    titleLabel.getStyle().setTextColor(CSSStates.normal, liveColor);
                } else if(proto.accountType == AccountTypeProto.PARTNERSHIP) {
                    titleLabel.setText(StringLiterals.instance.ACCOUNT_TYPE_PARTNERSHIP);
                    titleLabel.getStyle().setTextColor(CSSStates.normal, liveColor);
                } else {
                    if (proto.isLive) {
                        titleLabel.setText(StringLiterals.instance.LIVE);
                        titleLabel.getStyle().setTextColor(CSSStates.normal, liveColor);
                    } else {
                        titleLabel.setText(StringLiterals.instance.DEMO);
                        titleLabel.getStyle().setTextColor(CSSStates.normal, demoColor);
                    }
                }

                // Decodes the proto's open date, then formats it with dot dividers.
                Date date = DateTimeUtils.decodeDate(proto.openDate);
                dateLabel.setText(DateTimeUtils.getDateLongYearStringDotDivider(date));
                // A non-null alias is shown in place of the account description.
                accountDesc.setText(proto.alias != null ? proto.alias : proto.accountDesc);
                // Wraps the id in parentheses with a trailing space, so id 12345 shows as "(12345)
                // ".
                accountId.setText("(" + proto.accountId + ") ");
            }

            invalidateLayout(true);
        }
    }

    /**
     * Only requests a layout pass; the constructor calls it once at the end.
     */
    private void refreshBackground() {
        invalidateLayout(true);
    }

    public MultiAccountSelectionFragment.MultiAccountCellObject getModel() {
        return model;
    }

    /**
     * Only PROTO rows dispatch. The event carries the account id, the text currently shown in
     * accountDesc (alias or description) and a true flag.
     */
    public void editAliasClicked(ClickEvent event) {
        Log.i("", "editAliasClicked");
        if (model.getType() == MultiAccountSelectionFragment.MultiAccountCellObjectType.PROTO) {
            EventDispatcher.instance.dispatch(
                    EditAliasClickedEvent.create(model.getProto().accountId, accountDesc.getText(), true));
        }
    }

    /**
     * Only logs the call and changes no widget state.
     */
    public void cancelEditing(){
        Log.i("", "cancelEditing");
    }
}
