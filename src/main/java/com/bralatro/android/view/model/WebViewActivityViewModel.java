/*
 * Holds what a web view screen shows: a page link, a title and two menu display flags. It sends no
 * events, so changes reach readers only through the getters. Each setter returns this so calls
 * chain, as in setTitle(t).setDisplayMenu(true).
 */
package com.bralatro.android.view.model;

public class WebViewActivityViewModel extends FragmentModel {
    private String webPageLinkToShow;
    private String title;
    /**
     * Both menu flags default to false until their setters are called.
     */
    private boolean displayMenu;
    private boolean displayMenuButton;

    public WebViewActivityViewModel setId(String id) { this.id = id; return this; }

    public String getWebPageLinkToShow() {
        return webPageLinkToShow;
    }


    public WebViewActivityViewModel setWebPageLinkToShow(final String webPageLinkToShow) {
        this.webPageLinkToShow = webPageLinkToShow; return this; }


    public String getTitle() {
        return title;
    }


    public WebViewActivityViewModel setTitle(final String title) { this.title = title; return this; }

    public boolean getDisplayMenu() {
        return displayMenu;
    }

    public WebViewActivityViewModel setDisplayMenu(final boolean displayMenu) {
        this.displayMenu = displayMenu; return this;
    }

    public boolean getDisplayMenuButton() {
        return displayMenuButton;
    }

    public WebViewActivityViewModel setDisplayMenuButton(boolean displayMenuButton) {
        this.displayMenuButton = displayMenuButton;
        return this;
    }
}
