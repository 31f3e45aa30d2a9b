/*
 * Shows a loading screen with an animation, a stage label, a logo and a version label, and on
 * request a dialog for picking the server to connect to. onCreate builds the widget tree and
 * connects two ports of the shared loading view model to handleChangeValue and displayDialog by
 * method name. The animation runs only between activate and deactivate. The dialog merges the
 * model's servers with locally stored custom servers, and choosing, adding or editing a server
 * first clears the stored username and partner ID.
 */
package com.bralatro.android.fragments;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Pair;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.bralatro.android.activities.registerandconnect.ServerItemActionActivity;
import com.bralatro.android.controls.CustomServersModel;
import com.bralatro.android.events.base.EventDispatcher;
import com.bralatro.android.events.connection.SelectConnectionSelectorServerEvent;
import com.bralatro.android.events.settings.SettingsSaveQueryEvent;
import com.bralatro.android.model.AppModel;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.view.model.InitialLoadingActivityViewModel;
import com.bralatro.android.widget.ContainerWidget;
import com.bralatro.android.widget.Layout;
import com.bralatro.android.widget.StyleableContainerWidget;
import com.bralatro.android.widgets.BlackBackgroundWidget;
import com.bralatro.android.widgets.ImageWidget;
import com.bralatro.android.widgets.LabelWidget;
import com.bralatro.android.widgets.LoadingAnimationWidget;
import com.bralatro.android.widgets.styles.CSSStyles;

import java.util.ArrayList;
import java.util.List;

/**
 * This fragment shows the loading screen and the server selection dialog
 * 
 *
 */
public class InitialLoadingFragment extends BaseFragment<InitialLoadingActivityViewModel> {
	
	/**
	 * This label displays the version number
	 */
	private LabelWidget version = null;
	
	/**
	 * This is the loading animation
	 */
    private LoadingAnimationWidget animation = null;
    
    private InitialLoadingActivityViewModel.DisplayDialogChangedEvent savedEvent = null;

	 /**
	 * This label displays the loading stage
	 */
    private LabelWidget title = null;
    
    public InitialLoadingFragment() {
    	// The model comes from the app-wide singleton, so every instance of this fragment shares
    	// one view model, and it is already set when onCreate connects its ports.
    	model = getModel();
    }
    
    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
    	super.onActivityCreated(savedInstanceState);
    }
    
    @Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		// The menu is turned off for the loading screen; the returned view is the content widget
		// set in onCreate, which the fragment lifecycle runs before onCreateView.
		disableMenu();
	    return getContentView();
	}
    
    public static InitialLoadingActivityViewModel getModel() {
    	return AppModel.instance.initialLoadingActivityViewModel;
    }
    
    @Override
    public void onCreate(final Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
    	
		BlackBackgroundWidget background = new BlackBackgroundWidget();
		
		ContainerWidget logoContainer = (ContainerWidget) background.addWidget(new StyleableContainerWidget());
		logoContainer.setLayout(Layout.VERTICAL_LAYOUT);
		logoContainer.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		logoContainer.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		logoContainer.setGravity(Gravity.CENTER_HORIZONTAL);
		logoContainer.setVerticalCenter(0);
		
		animation = logoContainer.addWidget(new LoadingAnimationWidget());
		animation.setBottom(20);
		
		title = logoContainer.addWidget(new LabelWidget(CSSStyles.instance.loadingInfos));
        // Placeholder text shown until the first stage change reaches handleChangeValue.
        title.setText(StringLiterals.instance.APPLICATION_CONNECTING);
        title.setGravity(Gravity.CENTER_HORIZONTAL);
        title.setBottom(20);
        
		logoContainer.addWidget(new ImageWidget(CSSStyles.instance.cmcLoadingLogo));
		
		version = logoContainer.addWidget(new LabelWidget(CSSStyles.instance.loadingVersion));
		version.setTop(20);
		// The label joins the version caption and the shortened version from getVersionNumber with
		// a single space.
		version.setText(StringLiterals.instance.APPLICATION_VERSION + " " + getVersionNumber());
		
		setContentWidget(background);
		// Ports are bound by method name, so renaming handleChangeValue or displayDialog silently
		// cuts the link; binding comes last because handleChangeValue writes to title, which must
		// exist by then.
		connectObject(model.loadingStageChangedPort, "handleChangeValue");
		connectObject(model.displayDialogChangedPort, "displayDialog");
    }
    
	private String getVersionNumber() {
		String version = "";
		if(appModel != null && appModel.clientAppVersion != null) {
			if(!appModel.clientAppVersion.contains("-")) {
				// The dot is escaped because split takes a regular expression.
				String[] versionNumbers =  appModel.clientAppVersion.split("\\.");
				if(versionNumbers.length >= 2) { 
					final String major = versionNumbers[0];
					final String minor = versionNumbers[1];
					String revision   = null;
					if(versionNumbers.length >= 3) {
						revision = versionNumbers[2];
					}
					
				    if(revision != null && !revision.equals("0")) {
				    	version = String.format("%s.%s.%s", major, minor, revision);	
				    }
				    else {
				    	version = String.format("%s.%s", major, minor);
				    }
				}
				else {
					version = appModel.clientAppVersion;
				}
			}
			else {//in case of a pre-version
				version = appModel.clientAppVersion;
			}
			
		}
		return version;
	}
	
    @Override
    protected void activate() {
    	super.activate();
    	// Guards against activation before onCreate has created the animation widget.
    	if(animation != null) {
    		animation.startAnimating();
    	}
    }
    
    @Override
    protected void deactivate() {
    	super.deactivate();
    	if(animation != null) {
    		animation.stopAnimating(false);
    	}
    }
    
    /**
     * The text comes from the model, not from the event, so the label shows the stage current when
     * the event is handled; gravity is set again after each text change.
     */
    public void handleChangeValue(final InitialLoadingActivityViewModel.LoadingStageChangedEvent e) {
    	title.setText(model.getLoadingStage());
    	title.setGravity(Gravity.CENTER_HORIZONTAL);
    }
    
    public void displayDialog(final InitialLoadingActivityViewModel.DisplayDialogChangedEvent e) {
    	// Only a true value opens the dialog; a false value is ignored.
    	if(e.value) {
    		// Copies let the local servers be appended without altering the model's lists. Address
    		// pairs and display names are built as parallel lists, so row i in items is meant to
    		// match serverList entry i.
    		final List<Pair<String, String>> serverList = new ArrayList<Pair<String,String>>(model.getServerList());
    		List<String> serverNames = new ArrayList<String>(model.getServerName());
    		
    		//We add local list
    		CustomServersModel.init(getActivity());
    		final List<Pair<String, String>> localServerList = CustomServersModel.getInstance().getServerList();
    		serverList.addAll(localServerList);
    		
    		// Model servers take rows 0 to originalServersEndIndex - 1 and custom servers follow;
    		// with 3 model servers and 2 custom ones, rows 3 and 4 are editable and map to custom
    		// indices 0 and 1.
    		final int originalServersEndIndex = serverNames.size(); //To know the index of the first local server
    		serverNames.addAll(CustomServersModel.getInstance().getServerNames());
    		final String[] items = serverNames.toArray(new String[serverNames.size()]);

    		// The preselected row is the custom model's remembered choice when it finds that
    		// choice in the merged list, otherwise the model's selected index, otherwise the first
    		// row.
    		int highlightedIndex = CustomServersModel.getInstance().getHighlihtedListIndex(serverList);
    		if(highlightedIndex < 0) { //If the user has not recently selected a server from the custom servers list
				highlightedIndex = model.getSelectedIndex();
				if(highlightedIndex < 0) {
					highlightedIndex = 0;
				}
			}

    		// The dialog is not cancelable at first, so the user must pick or add a server unless
    		// the OK button below is enabled.
    		final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity()).
    				setTitle("Select a server").
    				setCancelable(false).
    				setSingleChoiceItems(items, highlightedIndex, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(final DialogInterface dialog, final int item) {
						// Credentials are cleared and the dialog closed before the chosen pair is
						// remembered for highlighting and dispatched as the selected server.
						resetUsernameAndPartnerId();
						dialog.dismiss();
						final Pair<String, String> server = serverList.get(item);
						CustomServersModel.getInstance().setHighlihtedListIndex(server.first, server.second);
						EventDispatcher.instance.dispatch(SelectConnectionSelectorServerEvent.create(server.first, server.second));
					}
				});
    		
    		// When enabled, the dialog becomes cancelable and gains a button that dispatches the
    		// selection event with no server given.
    		if(model.getDisplayOkButton())
    		{
    			builder.setCancelable(true)
    				.setNegativeButton(StringLiterals.instance.DIALOG_OK.toString(), new DialogInterface.OnClickListener() {
    					@Override
						public void onClick(final DialogInterface dialog, final int which)
    					{
    						EventDispatcher.instance.dispatch(SelectConnectionSelectorServerEvent.create());
    					}
    				});
    		}

    		// Clears the credentials and closes the dialog before opening ServerItemActionActivity
    		// to enter a new server.
    		builder.setPositiveButton("Add server",
					new DialogInterface.OnClickListener() {
						public void onClick(final DialogInterface dialog, final int which) {
							resetUsernameAndPartnerId();
							dialog.dismiss();
							final Intent intent = new Intent(getActivity(), ServerItemActionActivity.class);
							startActivity(intent);
						}
					});

    		final AlertDialog alertDialog = builder.create();
    		// The long-press listener is attached once the dialog is showing, when its list view
    		// exists.
    		alertDialog.setOnShowListener(new DialogInterface.OnShowListener(){
				@Override
				public void onShow(final DialogInterface dialog) {
					final ListView lv = alertDialog.getListView();
					lv.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
						@Override
						public boolean onItemLongClick(final AdapterView<?> parent, final View view, final int position, final long id) {
							// Only rows at or past the first custom row can be edited; the
							// position is shifted to an index into the custom list before the
							// editor opens. Returning true consumes the long press, so it does not
							// also count as a click that selects the row.
							if(position >= originalServersEndIndex) { //If the server selected is a local server
								resetUsernameAndPartnerId();
								CustomServersModel.getInstance().setItemToEdit(position - originalServersEndIndex);
								final Intent intent = new Intent(getActivity(), ServerItemActionActivity.class);
								startActivity(intent);
							}
							else {
								Toast.makeText(getActivity(), "This is a default server you cannot edit it!", Toast.LENGTH_LONG).show();
							}
							return true;
						}
					});
				}
			});

    		
    		alertDialog.show();
    	}
    }
    
    /**
     * Clears the stored username, its authenticated flag and the partner ID, then dispatches a
     * forced local settings save query so the cleared values are saved before another server is
     * used.
     */
    protected void resetUsernameAndPartnerId(){
    	appModel.setUsername("");
    	appModel.setUsernameAuthenticated(false);
    	appModel.setPartnerId("");
    	EventDispatcher.instance.dispatch(SettingsSaveQueryEvent.createForForceLocalSave());
    }
}
