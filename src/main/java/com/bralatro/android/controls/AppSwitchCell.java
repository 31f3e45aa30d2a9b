/*
 * Shows one trading account as a selectable row in an account switcher, built from an inflated
 * layout inside a RelativeLayout. The constructor wires the pencil icon and the row layout to one
 * click listener. update() copies an account's type, trading type, open and live flags, nickname
 * and number into labels, colours and icons, then sets the enabled state. Callers should call
 * setListener and setPosition before the user can tap the row, because both click handlers read
 * those fields and report the position and the enabled flag back. isLive() and getTradingType()
 * return values stored by the last update() call.
 */
package com.bralatro.android.controls;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bralatro.android.R;
import com.bralatro.android.buildfeatures.BuildConfigProvider;
import com.bralatro.android.buildfeatures.IBuildConfigProvider;
import com.bralatro.android.interfaces.IItemClickCallBack;
import com.bralatro.android.model.AppModel;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.util.ViewHelper;
import com.bralatro.iphone.api.protos.attributes.TradingAccountDetailsProto;
import com.bralatro.iphone.api.protos.attributes.TradingTypeProto;

public class AppSwitchCell extends RelativeLayout
{
    private ImageView icon;
    private TextView separator;
    private TextView accountType;
    private TextView accountName;
    private TextView accountId;
    private TextView appFlavor;
    private ImageView pencilIcon;
    /**
     * Copied from the account on each update(); false until the first call.
     */
    private boolean isLive;

    /**
     * Index reported back to the listener on every click, so the listener can tell which row was
     * tapped.
     */
    private int position;
    private IItemClickCallBack itemClickListener;
    private LinearLayout cellLayout;
    /**
     * The negation of the suspended flag from the last update(); it is passed to the listener with
     * each click.
     */
    private boolean accountEnabled;
    /**
     * Stored in setAccountIcon for any trading type, even one with no matching icon; null before
     * the first update().
     */
    private TradingTypeProto tradingType;

    public AppSwitchCell(Context context, AttributeSet attrs)
    {
        super(context, attrs);

        // Passing this cell as the root attaches the inflated children to it, which lets the
        // findViewById calls below find them.
        LayoutInflater.from(context).inflate(R.layout.account_switch_cell, this);
        cellLayout = findViewById(R.id.account_switch_layout);
        accountType = findViewById(R.id.accountTypeLabel);
        appFlavor = findViewById(R.id.appFlavor);
        accountName = findViewById(R.id.accountName);
        accountId = findViewById(R.id.accountId);
        pencilIcon = findViewById(R.id.pencilIcon);
        icon = findViewById(R.id.icon);
        separator = findViewById(R.id.separator);

        // The separator text is set once here; callers only change its visibility afterwards,
        // through updateSeparatorVisibility.
        separator.setText(StringLiterals.instance.LOGINv2_SELECTACCT_GROUP_ALTERNATE_APP.toString());

        pencilIcon.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The pencil click passes the pencil view as the source, while a row click passes
                // the whole cell, so the listener can tell the two apart by the view.
                itemClickListener.onItemClick(v, position, accountEnabled);
            }
        });

        cellLayout.setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                itemClickListener.onItemClick(AppSwitchCell.this, position, accountEnabled);
            }
        });
    }

    public boolean isLive()
    {
        return isLive;
    }

    public void setListener(IItemClickCallBack listener)
    {
        this.itemClickListener = listener;
    }

    public void setPosition(int position)
    {
        this.position = position;
    }

    public TradingTypeProto getTradingType()
    {
        return tradingType;
    }

    /**
     * setAccountIcon runs first in the sequence, so tradingType is stored before anything else,
     * and setEnabledState runs last so its alpha and background apply after the content is bound.
     */
    public void update(TradingAccountDetailsProto account, String accountNumberSansTradingType,
        String nickname, boolean isSuspended)
    {

        setAccountTypeStyles(account, accountType);
        setAccountIcon(account, icon);

        // An open account gets colour C7; a closed account gets the closed-account colour.
        cellLayout.setBackgroundColor(account.isOpen ?
            ContextCompat.getColor(getContext(), R.color.C7) :
            ContextCompat.getColor(getContext(), R.color.multiaccount_closed_color));

        isLive = account.isLive;

        String productType = getProductTypeString(account.tradingType);

        ViewHelper.setTextValue(appFlavor, productType);

        ViewHelper.setTextValue(accountName, nickname);

        ViewHelper.setTextValue(accountId, accountNumberSansTradingType);

        // The edit pencil appears only while AppModel reports a logged-in session.
        ViewHelper.setViewToVisibility(pencilIcon, AppModel.instance.isLoggedIn() ? VISIBLE : GONE);

        // A suspended account is drawn at 40% alpha but still takes clicks; the listener receives
        // false as its enabled flag.
        setEnabledState(!isSuspended);
    }

    private String getProductTypeString(TradingTypeProto type)
    {
        // CFD and SB map to localized product labels; any other value falls through to a fixed
        // English string.
        switch (type)
        {
            case CFD:
                return StringLiterals.instance.LOGINv2_SELECTACCT_PRODUCT_CFD.toString();

            case SB:
                return StringLiterals.instance.LOGINv2_SELECTACCT_PRODUCT_SB.toString();

            default:
                return "Invalid Trade type";
        }
    }

    private void setAccountIcon(TradingAccountDetailsProto account, ImageView icon)
    {
        tradingType = account.tradingType;
        // Only CFD and SB set a background; for any other trading type the icon keeps whatever
        // background it already had.
        switch (account.tradingType)
        {
            case CFD:
                icon.setBackgroundResource(getCFDTradeTypeIconId());
                break;

            case SB:
                icon.setBackgroundResource(R.drawable.switch_account_icon_sb);
                break;
        }
    }

    private int getCFDTradeTypeIconId()
    {
        // The brand-partners config uses the general app icon instead of the CFD switch-account
        // icon.
        return BuildConfigProvider.instance.getConfig().isBrandPartners() ? R.drawable.icon : R.drawable.switch_account_icon_cfd;
    }

    private void setAccountTypeStyles(TradingAccountDetailsProto account, TextView accountTypeLabel)
    {
        // One colour, picked by build flavor, is shared by the JOINT, COMPANY, TRUST_INDIVIDUAL,
        // TRUST_CORPORATE and PARTNERSHIP labels; CONTRA has its own colour.
        int brandPartnersAccountColor =  BuildConfigProvider.instance.isBuildFlavorPartners() ?
                ContextCompat.getColor(getContext(), R.color.live_partners_account_color) :
                ContextCompat.getColor(getContext(), R.color.live_account_color);

        switch (account.accountType)
        {

            case CONTRA:
                ViewHelper.setTextValue(accountTypeLabel, StringLiterals.instance.LOGINv2_SELECTACCT_TYPE_CONTRA.toString());
                accountTypeLabel.setTextColor(ContextCompat.getColor(getContext(), R.color.contra_account_color));
                break;

            case JOINT:
                ViewHelper.setTextValue(accountTypeLabel, StringLiterals.instance.LOGINv2_SELECTACCT_TYPE_JOINT.toString());
                accountTypeLabel.setTextColor(brandPartnersAccountColor);
                break;

            case COMPANY:
                ViewHelper.setTextValue(accountTypeLabel, StringLiterals.instance.LOGINv2_SELECTACCT_TYPE_COMPANY.toString());
                accountTypeLabel.setTextColor(brandPartnersAccountColor);
                break;

            case TRUST_INDIVIDUAL:
                ViewHelper.setTextValue(accountTypeLabel, StringLiterals.instance.LOGINv2_SELECTACCT_GROUP_INDIVIDUAL.toString());
                accountTypeLabel.setTextColor(brandPartnersAccountColor);
                break;

            case TRUST_CORPORATE:
                ViewHelper.setTextValue(accountTypeLabel, StringLiterals.instance.LOGINv2_SELECTACCT_GROUP_CORPORATE.toString());
                accountTypeLabel.setTextColor(brandPartnersAccountColor);
                break;

            case PARTNERSHIP:
                ViewHelper.setTextValue(accountTypeLabel, StringLiterals.instance.LOGINv2_SELECTACCT_TYPE_PARTNERSHIP.toString());
                accountTypeLabel.setTextColor(brandPartnersAccountColor);
                break;

            // Types without their own case are labelled only by the live flag: LIVE or DEMO, each
            // with a partner or standard colour.
            default:

                // Here the flavor is read by comparing getBuildFlavor() with Partners, not through
                // the isBuildFlavorPartners() call used above.
                boolean isBuildFlavorPartners = BuildConfigProvider.instance.getBuildFlavor() == IBuildConfigProvider.BuildFlavor.Partners;

                if (account.isLive)
                {
                    ViewHelper.setTextValue(accountTypeLabel, StringLiterals.instance.LIVE.toString());
                    accountTypeLabel.setTextColor(isBuildFlavorPartners ?
                            ContextCompat.getColor(getContext(), R.color.live_partners_account_color) :
                            ContextCompat.getColor(getContext(), R.color.live_account_color));
                }
                else
                {
                    int color = isBuildFlavorPartners ?
                            ContextCompat.getColor(getContext(), R.color.demo_partners_account_color) :
                            ContextCompat.getColor(getContext(), R.color.demo_account_color);

                    ViewHelper.setTextValue(accountTypeLabel, StringLiterals.instance.DEMO.toString());
                    accountTypeLabel.setTextColor(color);
                }

                break;
        }
    }

    public void updateSeparatorVisibility(int visibility)
    {
        separator.setVisibility(visibility);
    }

    private void setEnabledState(boolean enabled)
    {
        accountEnabled = enabled;
        // Every update resets the outer background to cmc_background; the open or closed colour is
        // set on the inner cellLayout.
        setBackgroundColor(ContextCompat.getColor(getContext(), R.color.cmc_background));
        cellLayout.setAlpha(enabled ? 1 : 0.4f);
        // After the row alpha is set, the pencil's own alpha is reset to 1.
        pencilIcon.setAlpha(1.0f);
    }
}
