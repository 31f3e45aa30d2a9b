/*
 * Binds a list of trading accounts to AppSwitchCell rows, one row per account. Each row gets the
 * shared click listener, its position, the account's display name and whether its exchange
 * classification is unconfirmed. A row's separator shows only where an account whose trading type
 * matches the current build is followed by one whose type does not. The separator check reads the
 * next element of the same list, so it depends on the order of that list.
 */
package com.bralatro.android.adapters;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.bralatro.android.buildfeatures.BuildConfigProvider;
import com.bralatro.android.controls.AppSwitchCell;
import com.bralatro.android.interfaces.IItemClickCallBack;
import com.bralatro.iphone.api.protos.attributes.NonSelectableAccountReasonTypeProto;
import com.bralatro.iphone.api.protos.attributes.TradingAccountDetailsProto;

import java.util.List;

public class AccountSwitchAdapter
    extends ArrayAdapter<TradingAccountDetailsProto>
{
    /**
     * May be null; each cell receives it as it is.
     */
    @Nullable
    private IItemClickCallBack itemClickListener;

    /**
     * The same list handed to ArrayAdapter, so both see the same elements.
     */
    @NonNull
    private List<TradingAccountDetailsProto> data;

    public AccountSwitchAdapter(final Context context, final int id, @NonNull final List<TradingAccountDetailsProto> list)
    {
        super(context, id, list);
        this.data = list;
    }

    public void setItemClickListener( @Nullable final IItemClickCallBack itemClickListener )
    {
        this.itemClickListener = itemClickListener;
    }

    @NonNull
    public View getView(final int position, final View convertView, @NonNull final ViewGroup parent)
    {
        View result = convertView;;

        if(result == null)
        {
            // Recycled views are cast to AppSwitchCell below, so only this adapter's own cells can
            // be passed back in.
            result = new AppSwitchCell(getContext(), null);
        }

        final TradingAccountDetailsProto account = data.get(position);
        final AppSwitchCell appSwitcher = (AppSwitchCell) result;
        // Listener and position are set again on every bind, because a recycled cell may last have
        // shown another position.
        appSwitcher.setListener(itemClickListener);
        appSwitcher.setPosition(position);

        // Requires a non-null accountId.
        appSwitcher.update(account, account.accountId.toString(), getAccountDisplayName(account), isAccountClassificationUnconfirmed(account));

        appSwitcher.updateSeparatorVisibility(visibilityOfSeparator(account, position) ? View.VISIBLE : View.GONE);

        return result;
    }

    /**
     * Falls back from alias to accountDesc to "-", so the result is never null.
     */
    public static String getAccountDisplayName(final TradingAccountDetailsProto account)
    {
        if(account.alias != null)
        {
            return account.alias;
        }

        if(account.accountDesc != null)
        {
            return account.accountDesc;
        }

        return "-";
    }

    private static boolean isAccountClassificationUnconfirmed(final TradingAccountDetailsProto account)
    {
        return account.reasonType != null && account.reasonType == NonSelectableAccountReasonTypeProto.EXCHANGE_CLASSIFICATION_NOT_CONFIRMED;
    }

    private boolean visibilityOfSeparator(final TradingAccountDetailsProto item, final int itemPosition)
    {
        // Example with the build's type A and types [A, A, B]: row 1 shows a separator, row 0 does
        // not (next is A), row 2 does not (its own type is B).
        return BuildConfigProvider.instance.getConfig().isTradeTypeEqualCurrentBuildType(item.tradingType)
            && isNextItemTradeTypeNotCurrentBuildType(item, itemPosition);
    }

    private boolean isNextItemTradeTypeNotCurrentBuildType(final TradingAccountDetailsProto item, final int itemPosition)
    {
        final TradingAccountDetailsProto nextItem = getNextPositions(itemPosition);
        if (nextItem != null)
        {
            return ! BuildConfigProvider.instance.getConfig().isTradeTypeEqualCurrentBuildType(nextItem.tradingType);
        }
        // The last account has no next item, so it never shows a separator.
        return false;
    }

    private TradingAccountDetailsProto getNextPositions(final int itemPosition)
    {
        final int nextPosition = itemPosition + 1;
        // Returns null when the position is the last one or beyond.
        if (data.size() > nextPosition)
        {
            return data.get(nextPosition);
        }
        return null;
    }
}
