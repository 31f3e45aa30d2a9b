/*
 * Shows the startup loading screen and, when the shared view model asks for it, a server picker
 * dialog. The fragment takes its model from the app-wide AppModel and subscribes in onCreate to
 * the model's loading-stage and show-dialog ports. It then updates the logo view's text or builds
 * the dialog in response. The dialog merges the model's built-in servers with the user's custom
 * servers. Picking one dispatches a server-selection event, while adding a server or long-pressing
 * a custom one opens the server edit activity; switching server or editing clears the stored
 * username and partner id and requests a forced local settings save.
 */
package com.bralatro.android.fragments;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.util.Pair;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Toast;

import com.bralatro.android.R;
import com.bralatro.android.activities.registerandconnect.ServerItemActionActivity;
import com.bralatro.android.controls.CustomServersModel;
import com.bralatro.android.events.base.EventDispatcher;
import com.bralatro.android.events.connection.SelectConnectionSelectorServerEvent;
import com.bralatro.android.events.settings.SettingsSaveQueryEvent;
import com.bralatro.android.model.AppModel;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.util.ViewHelper;
import com.bralatro.android.view.model.InitialLoadingActivityViewModel;
import com.bralatro.android.widgets.CMCLogoLoadingView;

import java.util.ArrayList;
import java.util.List;

public class InitialLoadingNonWidgetFragment
        extends BaseFragment<InitialLoadingActivityViewModel>
{
    /**
     * Set in onCreateView; handleChangeValue writes the current loading stage into its launching
     * text, so stage events must arrive after the view has been inflated.
     */
    private CMCLogoLoadingView cmcLogoLoading;


    public InitialLoadingNonWidgetFragment()
    {
        // Reads the shared view model from the AppModel singleton at construction, so every
        // instance of this fragment observes the same model object.
        model = getModel();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        super.onCreateView(inflater, container, savedInstanceState);

        disableMenu();

        View v = inflater.inflate(R.layout.initial_loading_layout, container, false);

        cmcLogoLoading = (CMCLogoLoadingView) v.findViewById(R.id.cmc_logo_loading);

        return v;
    }

    public static InitialLoadingActivityViewModel getModel() { return AppModel.instance.initialLoadingActivityViewModel; }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // Handlers are named by string, so renaming handleChangeValue or displayDialog requires
        // updating these strings as well.
        connectObject(model.loadingStageChangedPort, "handleChangeValue");
        connectObject(model.displayDialogChangedPort, "displayDialog");
    }

    public void handleChangeValue(InitialLoadingActivityViewModel.LoadingStageChangedEvent v)
    {
        // The event's payload is not used; the text is read back from the model, so the model must
        // already hold the new stage when the event fires.
        ViewHelper.setTextValue(cmcLogoLoading.getLaunching_text(), model.getLoadingStage());
        cmcLogoLoading.getLaunching_text().setGravity(Gravity.CENTER_HORIZONTAL);
    }

    public void displayDialog(InitialLoadingActivityViewModel.DisplayDialogChangedEvent e)
    {
        // A false value does nothing here; this handler never dismisses a dialog that is already
        // showing.
        if (e.value)
        {

            // Copies keep the appended custom servers out of the model's own lists. Pairs and
            // names are matched by position, so both model lists must have the same order and
            // length.
            final List<Pair<String,String>> serverList = new ArrayList<Pair<String,String>>(model.getServerList());

            final List<String> serverNameList = new ArrayList<String>(model.getServerName());


	        CustomServersModel.init(getActivity());
	        // Custom pairs are appended after the built-in ones, in the same order as the custom
	        // names appended below, so a dialog row index maps to the same server in both lists.
	        serverList.addAll(CustomServersModel.getInstance().getServerList());

	        // Save the end index of the original servers list
	        final int originalServersEndIndex = serverNameList.size();

	        serverNameList.addAll(CustomServersModel.getInstance().getServerNames());

            final String[] serverName = serverNameList.toArray(new String[serverNameList.size()]);
	        // The custom model's highlight is used first. If it is negative, the model's selected
	        // index is used, and if that is also negative, the first row is used. E.g. -1 then 2
	        // gives row 2; -1 then -1 gives row 0.
	        int hightlight = CustomServersModel.getInstance().getHighlihtedListIndex(serverList);
            if (hightlight < 0)
            {
                hightlight = model.getSelectedIndex();
                if (hightlight < 0) hightlight = 0;
            }
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

	        // Not cancelable by default, so the user must pick or add a server unless the OK
	        // button below is enabled.
	        builder
                    .setTitle("Select a server")
                    .setCancelable(false)
                    .setSingleChoiceItems(serverName, hightlight, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // If this is different than the current selection then log out the user
                            if (model.getSelectedIndex() != which)
                                resetUsernameAndPartnerId();
                            dialog.dismiss();
                            final Pair<String, String> p = serverList.get(which);
	                        // Stores the chosen pair in the custom model, which
	                        // getHighlihtedListIndex consults the next time this dialog is built.
	                        CustomServersModel.getInstance().setHighlihtedListIndex(p.first, p.second);
	                        EventDispatcher.instance.dispatch(SelectConnectionSelectorServerEvent.create(p.first, p.second));
                        }
                    }
            );
            
            // Only when the model allows it, the dialog becomes dismissible and gets an OK button
            // that dispatches a selection event created with no server.
            if (model.getDisplayOkButton())
            {
                builder.setCancelable(true)
                        .setNegativeButton(StringLiterals.instance.DIALOG_OK.toString(), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
	                            EventDispatcher.instance.dispatch(SelectConnectionSelectorServerEvent.create());
                            }
                        });
            }

            builder.setPositiveButton("Add server", new DialogInterface.OnClickListener()
            {
	            @Override
	            public void onClick(DialogInterface dialog, int which)
	            {
                    // Credentials are cleared before the server editor opens, as when switching to
                    // a different server.
                    resetUsernameAndPartnerId();
                    dialog.dismiss();
                    Intent myIntent = new Intent(getActivity(), ServerItemActionActivity.class);
                    startActivity(myIntent);
	            }
            });

	        final AlertDialog alertDialog = builder.create();
	        // The long-press listener is attached from the show callback, once the dialog has
	        // built its list view.
	        alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
		        @Override
		        public void onShow(DialogInterface dialog)
		        {
			        alertDialog.getListView().setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

				        @Override
				        public boolean onItemLongClick(AdapterView<?> arg0, View arg1, int position, long id) {
							// Only custom rows can be edited. With 3 built-in servers, a long
							// press on position 4 selects custom item 4 - 3 = 1 for editing, while
							// positions 0 to 2 show the toast.
							if(position >= originalServersEndIndex)
							{
                                resetUsernameAndPartnerId();
								CustomServersModel.getInstance().setItemToEdit(position - originalServersEndIndex);
		                        Intent myIntent = new Intent(getActivity(), ServerItemActionActivity.class);
		                        startActivity(myIntent);
							}
							else
							{
								Toast.makeText(getActivity(), "This is a default server you cannot edit it!", Toast.LENGTH_LONG).show();
							}
							// Returning true consumes the long press, so the row's normal click,
							// which would select the server, does not also fire.
							return true;
				        }
			        });
		        }
	        });


	        alertDialog.show();
        }
    }

    /**
     * Clears the signed-in identity held in the app model, then dispatches a forced local settings
     * save request.
     */
    protected void resetUsernameAndPartnerId()
    {
        appModel.setUsername("");
        appModel.setUsernameAuthenticated(false);

        appModel.setPartnerId("");
        EventDispatcher.instance.dispatch(SettingsSaveQueryEvent.createForForceLocalSave());
    }
}
