/*
 * Keeps a singleton list of named custom servers, each a URL and port pair, stored in two
 * SharedPreferences files keyed by server name, plus a third file remembering which URL and port
 * pair is selected. init must run before getInstance, which otherwise returns null. Editing works
 * in steps: setItemToEdit loads a server into the edit fields and records its index, the setters
 * change those fields, and save or addServer deletes the old entry, writes the new one and reloads
 * both in-memory lists from storage.
 */
package com.bralatro.android.controls;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Pair;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CustomServersModel {
    /**
     * Preferences file mapping each server name to its URL; the ports file below uses the same
     * names as keys.
     */
    private static final String FILE_KEY_URL =
            "cmc_android_app.CustomServersModel.videoId";
    private static final String FILE_KEY_PORTS =
            "cmc_android_app.CustomServersModel.ports";
    private static final String FILE_KEY_SELECTED_URL_PORT =
            "cmc_android_app.CustomServersModel.selected";

    private static final String PORT = "PORT";
    private static final String URL = "URL";

    /**
     * Index of the server being edited, or -1 when none; addServer deletes this entry before
     * writing, so an edit that changes the name replaces the old entry instead of leaving it.
     */
    private int editItemIndex = -1;


    private static CustomServersModel instance;
    /**
     * Parallel to serverNames: position i of this list holds the URL (first) and port (second) of
     * the server named at position i of serverNames.
     */
    List<Pair<String, String>> serverList;
    List<String> serverNames;


    private String currentlyEditedName = "";
    private String currentlyEditedUrl = "";
    private String currentlyEditedPort = "";

    private Context context;

    private CustomServersModel(Context context) {
        this.context = context;
        loadLocalySavedServers();
    }


    public int getEditItemIndex() {
        return editItemIndex;
    }

    /**
     * Finds the first list entry whose URL and port both equal the stored selection, or returns -1
     * when nothing is stored or nothing matches.
     */
    public int getHighlihtedListIndex(List<Pair<String, String>> list) {


        SharedPreferences prefs = getSharedPreferencesFor(FILE_KEY_SELECTED_URL_PORT);
        String url = prefs.getString(URL, null);
        String port = prefs.getString(PORT, null);

        if (url != null && port != null) {
            for (int i = 0; i < list.size(); i++) {
                Pair<String, String> item = list.get(i);
                if (url.equals(item.first) && port.equals(item.second)) {
                    return i;
                }
            }

        }

        return -1;
    }

    public void setHighlihtedListIndex(String url, String port) {
        SharedPreferences prefs = getSharedPreferencesFor(FILE_KEY_SELECTED_URL_PORT);
        // commit writes synchronously, so the selection is on disk before this method returns.
        prefs.edit()
                .putString(URL, url)
                .putString(PORT, port)
                .commit();
    }

    public static void init(Context context) {
        instance = new CustomServersModel(context.getApplicationContext());
    }

    public static CustomServersModel getInstance() {
        return instance;
    }

    public List<Pair<String, String>> getServerList() {
        return serverList;
    }


    /**
     * A negative index is ignored, which lets addServer pass -1 when no edit is in progress.
     */
    public void deleteServerAtIndex(int index) {
        if (index < 0) return;

        String key = serverNames.get(index);
        SharedPreferences serversPrefs = getSharedPreferencesFor(FILE_KEY_URL);
        SharedPreferences portsPrefs = getSharedPreferencesFor(FILE_KEY_PORTS);
        serversPrefs.edit().remove(key).commit();
        portsPrefs.edit().remove(key).commit();

        serverList.remove(index);
        serverNames.remove(index);
    }

    /**
     * Because the key is the name, adding a name that already exists overwrites that server's URL
     * and port instead of creating a second entry.
     */
    public void addServer(String name, String url, String port) {
        deleteServerAtIndex(editItemIndex);
        editItemIndex = -1;

        SharedPreferences serversPrefs = getSharedPreferencesFor(FILE_KEY_URL);
        SharedPreferences portsprefs = getSharedPreferencesFor(FILE_KEY_PORTS);
        serversPrefs.edit().putString(name, url).commit();
        portsprefs.edit().putString(name, port).commit();

        // Rebuilding both lists from the preferences keeps names and pairs aligned after the
        // change.
        loadLocalySavedServers();
    }

    public void save(){
        addServer(currentlyEditedName, currentlyEditedUrl, currentlyEditedPort);
    }

    /**
     * @return succesfulness of action
     */
    public boolean setItemToEdit(int index) {
        // The index is kept so the following save or addServer can remove this entry before
        // storing the edited one.
        editItemIndex = index;
        Pair<String, String> item = serverList.get(index);

        if (item == null) return false;

        currentlyEditedPort = item.second;
        currentlyEditedUrl = item.first;
        currentlyEditedName = serverNames.get(index);
        return true;
    }

    public void setCurrentlyEditedPort(String port) {
        currentlyEditedPort = port;
    }

    public String getCurrentlyEditedPort() {
        return currentlyEditedPort;
    }

    public List<String> getServerNames() {
        return serverNames;
    }

    public String getCurrentlyEditedUrl() {
        return currentlyEditedUrl;
    }

    public void setCurrentlyEditedUrl(String currentlyEditedUrl) {
        this.currentlyEditedUrl = currentlyEditedUrl;
    }

    public String getCurrentlyEditedName() {
        return currentlyEditedName;
    }

    public void setCurrentlyEditedName(String currentlyEditedName) {
        this.currentlyEditedName = currentlyEditedName;
    }

    private SharedPreferences getSharedPreferencesFor(String file) {
        return context.getSharedPreferences(file, Context.MODE_PRIVATE);
    }

    /**
     * The order of servers follows the iteration order of the map returned by getAll. A name with
     * no stored port gets an empty port string.
     */
    private void loadLocalySavedServers() {
        SharedPreferences FX3URLsPreferences = getSharedPreferencesFor(FILE_KEY_URL);
        SharedPreferences FX3PortsPreferences = getSharedPreferencesFor(FILE_KEY_PORTS);
        Map<String, ?> FX3OrderMap = FX3URLsPreferences.getAll();
        serverList = new ArrayList<>();
        serverNames = new ArrayList<>();

        for (Map.Entry<String, ?> entry : FX3OrderMap.entrySet()) {
            Pair<String, String> pair = new Pair<String, String>(
                    entry.getValue().toString(),
                    FX3PortsPreferences.getString(entry.getKey(), "")
                    );
            serverList.add(pair);
            serverNames.add(entry.getKey());
        }
    }

}
