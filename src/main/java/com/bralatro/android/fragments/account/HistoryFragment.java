/*
 * Shows the account's history events in a list, lets the user re-sort them by a header column, and
 * exports the history as an HTML table attached to an email. The fragment keeps its own list,
 * historyEventList, which is handed to the adapter; historyUpdated refills it from the account
 * model whenever the model's history port fires, and sortHistory reorders it. Event-bus
 * subscriptions and the port connection are made in onResume and dropped in onPause, so history
 * updates, mail requests and sort requests are only handled while the fragment is resumed. On
 * tablets a row tap opens a detail dialog chosen by the event's popover type, and the mail item is
 * left out of the options menu.
 */
package com.bralatro.android.fragments.account;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewCompat;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bralatro.android.R;
import com.bralatro.android.adapters.HistoryListAdapter;
import com.bralatro.android.base.ports.ISlot;
import com.bralatro.android.buildfeatures.BuildConfigProvider;
import com.bralatro.android.controls.HistoryFilterColumn;
import com.bralatro.android.controls.HistoryHeaderFilterControl;
import com.bralatro.android.controls.HistoryHeaderTabletControl;
import com.bralatro.android.fragments.dialogs.HistoryEventBuySellInfoDialog;
import com.bralatro.android.fragments.dialogs.HistoryEventGsloPremiumInfoDialog;
import com.bralatro.android.fragments.dialogs.HistoryEventHoldingCostInfoDialog;
import com.bralatro.android.fragments.dialogs.HistoryEventMarketDataChargeInfoDialog;
import com.bralatro.android.fragments.dialogs.HistoryEventPaymentInfoDialog;
import com.bralatro.android.model.AppModel;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.model.account.AccountModel;
import com.bralatro.android.model.account.HistoryEvent;
import com.bralatro.android.mvp.common.GlobalEventBus.GlobalEvent;
import com.bralatro.android.mvp.common.GlobalEventBus.GlobalEventBus;
import com.bralatro.android.mvp.common.GlobalEventBus.GlobalEventType;
import com.bralatro.android.util.ViewHelper;
import com.bralatro.android.util.extensions.view.ActivityExtensionsKt;
import com.bralatro.android.util.extensions.view.AndroidPermission;
import com.bralatro.android.util.helpers.DialogActivityHelper;
import com.bralatro.android.util.helpers.HistoryHelper;
import com.bralatro.files.FileUtilsKt;
import com.bralatro.iphone.transport.utils.messagetranslators.attributes.DateTimeUtils;
import com.bralatro.iphone.utils.NullsafeComparator;
import com.bralatro.iphone.utils.NumberUtils;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import org.jetbrains.anko.design.DesignSnackbarKt;

public class HistoryFragment extends Fragment {
    /**
     * Request code sent with requestPermissions and checked again in onRequestPermissionsResult,
     * so only the answer to this storage request leads to composing the email.
     */
    private static final int MY_PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE = 1001;
    /**
     * The list passed to the adapter; historyUpdated clears and refills it in place rather than
     * reassigning it, and sortHistory reverses it in place.
     */
    List<HistoryEvent> historyEventList = new ArrayList<HistoryEvent>();
    private HistoryListAdapter adapter;
    private ListView listView;
    private View header;
    /**
     * Column the list is currently considered sorted by; sortHistory compares the requested column
     * with it to decide between a fresh ascending sort and a reversal.
     */
    private HistoryFilterColumn column;

    /**
     * Runs the permission check and export whenever a MailButtonClicked event arrives on the
     * global bus, including the one onOptionsItemSelected sends.
     */
    private Consumer<GlobalEvent> mailButtonClickAction = new Consumer<GlobalEvent>() {
        @Override
        public void accept(GlobalEvent globalEvent) {
            createEmail();
        }
    };

    /**
     * The event data must be the HistoryFilterColumn to sort by; a payload of another type fails
     * the cast, and a null payload is ignored by sortHistory.
     */
    private Consumer<GlobalEvent> historySortAction = new Consumer<GlobalEvent>() {
        @Override
        public void accept(GlobalEvent globalEvent) {
            HistoryFilterColumn selectedFilterColumn = (HistoryFilterColumn)globalEvent.getData();
            sortHistory(selectedFilterColumn);

        }
    };

    /**
     * Holds both bus subscriptions made in onResume; clear() in onPause disposes them and leaves
     * the container usable for the next resume.
     */
    private CompositeDisposable mailButtonClickSubscription = new CompositeDisposable();

    /**
     * Receives history change notifications from the account model only while connected, between
     * onResume and onPause.
     */
    private ISlot<AccountModel.HistoryValuesChangedEvent> historyChangedSlot = new ISlot<AccountModel.HistoryValuesChangedEvent>() {
        @Override
        public void receive(AccountModel.HistoryValuesChangedEvent value) {
            historyUpdated(value);
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this, onCreateOptionsMenu is not called and the mail action never appears on
        // phones.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // initialise main view

        View v = inflater.inflate(R.layout.history_view, container, false);
        this.listView = (ListView) v.findViewById(R.id.list_view);

        // The list shows this message instead of rows while the adapter has no items.
        TextView emptyView = (TextView) v.findViewById(R.id.history_view_empty_view);
        ViewHelper.setTextValue(emptyView, StringLiterals.instance.ACCOUNT_EMPTY_MESSAGE_HISTORY.toString());
        listView.setEmptyView(emptyView);

        // Row taps open detail dialogs only on tablets; on phones the rows get no click listener.
        if (BuildConfigProvider.instance.isTablet()) {
            listView.setOnItemClickListener(new ListView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    HistoryEvent event = adapter.getItem(position);
                    showHistoryInfoPopup(event);
                }
            });
        }
        ViewCompat.setNestedScrollingEnabled(listView, true);
        FrameLayout frame = (FrameLayout) v.findViewById(R.id.header_frame);

        header = HistoryHeaderFactory.create(getActivity());
        frame.addView(header);
        // Reset on every view creation, so sortHistory treats DATETIME as already applied: a first
        // DATETIME request reverses the current order instead of sorting.
        column = HistoryFilterColumn.DATETIME;

        return v;
    }

    /**
     * Maps the event to a popover type through HistoryHelper and shows the matching dialog in the
     * child fragment manager, all under one tag; a type with no case here shows nothing.
     */
    private void showHistoryInfoPopup(HistoryEvent event) {
        HistoryHelper.HistoryPopoverType historyPopoverType = HistoryHelper.getHistoryPopoverTypeFor(event);
        switch (historyPopoverType) {
            case CarryCostDetails:
                HistoryEventHoldingCostInfoDialog dialog = new HistoryEventHoldingCostInfoDialog();
                dialog.setHistoryEvent(event);
                dialog.show(getChildFragmentManager(), "history_event_info_dialog");
                break;
            case MarketChargeDetails:
                HistoryEventMarketDataChargeInfoDialog dataDialog = new HistoryEventMarketDataChargeInfoDialog();
                dataDialog.setHistoryEvent(event);
                dataDialog.show(getChildFragmentManager(), "history_event_info_dialog");
                break;
            case PaymentDataDetails:
                HistoryEventPaymentInfoDialog paymentDialog = new HistoryEventPaymentInfoDialog();
                paymentDialog.setHistoryEvent(event);
                paymentDialog.show(getChildFragmentManager(), "history_event_info_dialog");
                break;
            case GsloPremiumDetails:
                HistoryEventGsloPremiumInfoDialog gsloPremiumDialog = new HistoryEventGsloPremiumInfoDialog();
                gsloPremiumDialog.setHistoryEvent(event);
                gsloPremiumDialog.show(getChildFragmentManager(), "history_event_info_dialog");
                break;
            case BuySellInfoDetails:
                HistoryEventBuySellInfoDialog buySellInfoDialog = new HistoryEventBuySellInfoDialog();
                buySellInfoDialog.setHistoryEvent(event);
                buySellInfoDialog.show(getChildFragmentManager(), "history_event_info_dialog");
                break;
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Built here, after onCreateView has set listView; on a new fragment historyEventList is
        // still empty until historyUpdated runs.
        adapter = new HistoryListAdapter(getActivity(), 0, historyEventList);
        listView.setAdapter(adapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Added on every resume and cleared on every pause, so each resumed period holds exactly
        // one pair of subscriptions.
        mailButtonClickSubscription.addAll(
                GlobalEventBus.instance.subscribe(mailButtonClickAction,GlobalEventType.MailButtonClicked)
                ,GlobalEventBus.instance.subscribe(historySortAction,GlobalEventType.SortHistoryToColumn)
        );
        // History changes that arrive while the fragment is paused are not applied to the list.
        AppModel.instance.account.historyValuesChangedPort.connect(historyChangedSlot);
    }

    @Override
    public void onPause() {
        super.onPause();
        AppModel.instance.account.historyValuesChangedPort.disconnect(historyChangedSlot);
        mailButtonClickSubscription.clear();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Tablets get no mail menu item.
        if(BuildConfigProvider.instance.isTablet()) {
           return;
        }else {
            inflater.inflate(R.menu.menu_history, menu);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_mail:
                // Goes through the global bus rather than calling createEmail directly, so the
                // click only reaches mailButtonClickAction while this fragment is subscribed.
                GlobalEventBus.instance.send(new GlobalEvent(GlobalEventType.MailButtonClicked));
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Ignores the event payload and re-reads the whole history from the account model; a null
     * history leaves the list empty. The previous sort order is lost but column keeps its value,
     * so asking for that same column next reverses the freshly loaded order instead of sorting it.
     */
    public void historyUpdated(AccountModel.HistoryValuesChangedEvent value) {
        historyEventList.clear();
        if (AppModel.instance.account.getHistoryValues() != null) {
            historyEventList.addAll(AppModel.instance.account.getHistoryValues());
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Entry point for header views; any view that is not a HistoryHeaderFilterControl is ignored.
     */
    public void sortHistory(View view) {
        if (view instanceof HistoryHeaderFilterControl)
            sortHistory(((HistoryHeaderFilterControl)view).getColumn());
    }

    /**
     * A new column sorts ascending by it, the current column again reverses the list, so repeated
     * taps toggle direction. Example: with column DATETIME, tapping BALANCE sorts by balance
     * ascending, tapping BALANCE again gives descending, tapping DATETIME then sorts by time
     * ascending.
     */
    public void sortHistory(final HistoryFilterColumn selectedFilteredColumn) {

        if(selectedFilteredColumn == null)
            return;

        if (column != selectedFilteredColumn) {
            // first sort by ascending
            column = selectedFilteredColumn;

            // The comparator switches on the chosen column for each comparison; event time uses
            // plain compareTo, so both times must be non-null, while the other columns go through
            // NullsafeComparator.
            adapter.sort(new Comparator<HistoryEvent>() {
                @Override
                public int compare(HistoryEvent lhs, HistoryEvent rhs) {
                    switch (selectedFilteredColumn) {
                        case DATETIME:
                            return lhs.getEventTime().compareTo(rhs.getEventTime());
                        case PRODUCT_NAME:
                            return NullsafeComparator.stringCompareTo(lhs.getProductName(), rhs.getProductName());
                        case ORDER_NO:
                            return NullsafeComparator.stringCompareTo(lhs.getOrderId(), rhs.getOrderId());
                        case PRICE_AMOUNT:
                            return NullsafeComparator.bigDecimalCompareTo(lhs.getPrice(), rhs.getPrice());
                        case PRICE_BOUNDARY:
                            return NullsafeComparator.bigDecimalCompareTo(lhs.getBoundaryPrice(), rhs.getBoundaryPrice());
                        case AMOUNT_PNL:
                            // AMOUNT_PNL orders by the event's order amount.
                            return NullsafeComparator.bigDecimalCompareTo(lhs.getOrderAmount(), rhs.getOrderAmount());
                        case BALANCE:
                            return NullsafeComparator.bigDecimalCompareTo(lhs.getAccountBalance(), rhs.getAccountBalance());
                    }
                    // Any column without a case falls back to event time order.
                    return lhs.getEventTime().compareTo(rhs.getEventTime());
                }
            });
        } else {
            // Reversing in place turns ascending into descending and back on each repeat of the
            // same column.
            Collections.reverse(historyEventList);
        }

        // Refreshes the rows and marks the selected column in the header.
        adapter.notifyDataSetChanged();
        ((HistoryHeaderTabletControl)header).setCurrentFilteredColumn(selectedFilteredColumn);
    }

    /**
     * Builds an HTML document: a style block, a header row of localized titles, then one row per
     * event read straight from the account model, so the export follows model order, not the
     * on-screen sort. Rows 0, 2, 4 and so on get the alt background class.
     */
    private String createAccountHistoryEmailBody() {

        int rowId = 0;
        StringBuffer builder = new StringBuffer();
        builder.append("<meta http-equiv='Content-type' content='text/html;charset=UTF-8' />");
        builder.append("<style type='text/css'>");
        builder.append("table, td, th\t{font-size:10px;font-family:helvetica,arial;}");
        builder.append("table \t{width:100%%;border-collapse:collapse;border-color:gray;}");
        builder.append("th\t{background-color:#1A89A9;color:white;font-size:12px;padding:5px;text-align:left;font-weight:Bold;}");
        builder.append("td\t{padding:8px;width:100px;}");
        builder.append("tr.alt\t{background-color:#E7E8EA;}");
        builder.append("</style>");
        builder.append(
                "<div style=\"font-size:8px;font-family:helvetica,arial;color:black;\"><table border='1'><tr><th>" + StringLiterals.instance.ACCOUNT_HISTORY_EMAIL_DATE
                        + "</th><th>" + StringLiterals.instance.ACCOUNT_HISTORY_EMAIL_PRODUCT_NAME
                        + "</th><th style='width:150px;'>" + StringLiterals.instance.ACCOUNT_HISTORY_EMAIL_TYPE
                        + "</th><th style='width:230px;'>" + StringLiterals.instance.ACCOUNT_HISTORY_EMAIL_ACTIVITY
                        + "</th><th style='width:90px;'>" + StringLiterals.instance.ACCOUNT_HISTORY_EMAIL_AMOUNT
                        + "</th><th style='width:90px;'>" + StringLiterals.instance.ACCOUNT_HISTORY_EMAIL_BALANCE + "</th></tr>");
        List<HistoryEvent> historyValues = AppModel.instance.account.getHistoryValues();
        // A null history gives a table with only the header row.
        for (HistoryEvent accountHistoryEvent : historyValues != null ? historyValues : Collections.<HistoryEvent>emptyList()) {
            String rowType = rowId % 2 == 0 ? "<tr class='alt'>" : "<tr>";
            builder.append(rowType);
            builder.append("<td>");
            builder.append(DateTimeUtils.getDateLongYearTimeh24String(accountHistoryEvent.getEventTime()));
            builder.append("</td>");
            builder.append("<td>");
            if (accountHistoryEvent.getProductName() != null) {

                // The product name account, in any letter case, is replaced by its localized
                // label; a null name leaves the cell empty.
                if (accountHistoryEvent.getProductName()
                        .equalsIgnoreCase("account")) {
                    builder.append(StringLiterals.instance.ACCOUNT_HISTORY_PRODUCT_ACCOUNT);
                } else {
                    builder.append(accountHistoryEvent.getProductName());
                }

            }
            builder.append("</td>");
            builder.append("<td style='width:150px;'>");
            builder.append(HistoryHelper.eventNameFromEvent(accountHistoryEvent));
            builder.append("</td>");
            builder.append("<td style='width:230px;'>");
            // Joins the event's activity lines with line breaks, none after the last; getEvents
            // must not return null.
            for(Iterator<String> iterator = accountHistoryEvent.getEvents().iterator(); iterator.hasNext();) {
                String mEvent = iterator.next();
                builder.append(mEvent);

                if(iterator.hasNext()) {
                    builder.append("<br/>");
                }
            }
            builder.append("</td>");
            builder.append("<td style='text-align:right;width:90px;'>");
            // A null amount or balance leaves an empty cell rather than a formatted zero.
            if (accountHistoryEvent.getOrderAmount() != null) {
                builder.append(NumberUtils.instance.cashFromNumber(accountHistoryEvent.getOrderAmount()));
            }
            builder.append("</td>");
            builder.append("<td style='text-align:right;width:90px;'>");
            if (accountHistoryEvent.getAccountBalance() != null) {
                builder.append(NumberUtils.instance.cashFromNumber(accountHistoryEvent.getAccountBalance()));
            }
            builder.append("</td>");
            builder.append("</tr>");
            rowId++;
        }
        builder.append("</table>");
        builder.append("</div>");
        return builder.toString();
    }

    /**
     * When write permission is missing it only asks for it; composing then continues from
     * onRequestPermissionsResult if the user grants it.
     */
    public void createEmail() {

        if (!ActivityExtensionsKt.isPermissionGranted(getActivity(), AndroidPermission.WRITE_EXTERNAL_STORAGE)) {
            requestPermissions(new String[] {android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, MY_PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE);
        } else {
            composeEmail();
        }
    }

    private void composeEmail() {

        // Requires external storage to be mounted; otherwise a long snackbar is shown on the
        // activity's content view and nothing is written.
        if (!isExternalStorageWritable()) {
            String message = "!!External Storage unavailable. Can't share";
            DesignSnackbarKt.longSnackbar(getActivity().findViewById(android.R.id.content), message);
        } else {

            String fileName = StringLiterals.instance.EMAIL_ATTACHMENT_ACCOUNT_HISTORY.toString();

            // Writes the HTML body to a file, then passes it to the email helper as an attachment
            // with the localized subject and body text.
            File file = createFile(fileName);
            FileUtilsKt.writeFile(file, createAccountHistoryEmailBody());

            DialogActivityHelper.instance.composeEmail(
                getActivity(), null,
                StringLiterals.instance.EMAIL_SBJ_ACCOUNT_HISTORY.toString(),
                StringLiterals.instance.EMAIL_BODY_HISTORY.toString(),
                true,
                null,
                file
            );
        }
    }

    private File createFile(@NonNull String fileName) {
        // The folder sits in the app cache directory and is named after the package with each dot
        // replaced by an underscore.
        File root = FileUtilsKt.createFolder(getContext().getCacheDir() + File.separator + getContext().getPackageName().replaceAll("\\.", "_"));
        return new File(root, fileName);
    }

    /* Checks if external storage is available for read and write */
    private boolean isExternalStorageWritable() {
        // Only the MEDIA_MOUNTED state counts as writable; read-only, removed or unmounted states
        // return false.
        String state = Environment.getExternalStorageState();
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            return true;
        }
        return false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

        if (requestCode == MY_PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE) {

            // An empty result array, as when the request is interrupted, does nothing, and a
            // denial also just stops without a message.
            if (grantResults.length > 0) {
                boolean hasWriteExternalStoragePermission = grantResults[0] == PackageManager.PERMISSION_GRANTED;

                if (hasWriteExternalStoragePermission) {
                    composeEmail();
                }
            }
        }
    }
}
