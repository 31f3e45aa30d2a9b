/*
 * Main menu model whose live flag is set to false and published when it is built.
 */
package com.bralatro.android.view.model;

public class MainMenuViewModel extends MainMenuViewModelBase {
    public MainMenuViewModel() {
        setIsLive(false);
    }
}
