/*
 * Helpers for news items: formatting a display date, filtering by content type and optionally by
 * product, and splitting a headline into a title and a description. A headline whose prefix is in
 * capitals, followed by a dash and then mixed-case text, becomes a title and a description; any
 * other headline goes entirely into the description with an empty title.
 */
package com.bralatro.android.mvp.customhome.controls;

import android.support.annotation.NonNull;

import com.bralatro.android.model.ProductCode;
import com.bralatro.android.model.product.NewsModel;
import com.bralatro.iphone.api.protos.attributes.ContentTypeProto;
import com.bralatro.iphone.utils.LocaleUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class NewsAndInsightsHelper {

    private static final String NEWS_DISPLAY_DATE_FORMAT = "dd/MM/yy HH:mm";

    public String getNewsDisplayDate(Date date) {
        // A new formatter is built on each call with the app's chosen locale, giving for example
        // "05/03/21 14:07".
        return new SimpleDateFormat(NEWS_DISPLAY_DATE_FORMAT,
                LocaleUtils.instance.getValidApplicationLocale()).format(date);
    }

    @NonNull
    public List<NewsModel> filterNewsListFor(@NonNull List<NewsModel> newsModels, @NonNull ContentTypeProto contentType) {

        List<NewsModel> filteredModels = new ArrayList<>();

        for (NewsModel model : newsModels) {
            if (model.getType() == contentType){
                filteredModels.add(model);
            }
        }
        return filteredModels;
    }

    @NonNull
    public List<NewsModel> filterNewsListFor(@NonNull List<NewsModel> newsModels, @NonNull ContentTypeProto contentType, @NonNull List<ProductCode> productCodes) {

        List<NewsModel> filteredModels = new ArrayList<>();

        for (NewsModel model : newsModels) {
            // Keeps an item only if it shares at least one code with productCodes, so an empty
            // productCodes list matches nothing.
            if (model.getType() == contentType && !Collections.disjoint(model.getProducts(), productCodes)){
                filteredModels.add(model);
            }
        }
        return filteredModels;
    }

    public static class NewsTitleAndDescription {

        private String title;
        private String description;

        NewsTitleAndDescription(String title, String description) {
            this.title = title;
            this.description = description;
        }

        public String getTitle() {
            return title;
        }

        public String getDescription() {
            return description;
        }
    }

    @NonNull
    public NewsTitleAndDescription getTitleAndDescription(@NonNull NewsModel newsModel) {

        String header = newsModel.getHeadline();
        String headerUpperCase = header.toUpperCase();
        // A headline that is all capitals (or has no letters) has no mixed-case part to split off,
        // so it all goes into the description.
        if(header.equals(headerUpperCase)) {
            return new NewsTitleAndDescription("", header);
        }

        int firstDifferentChar = findFirstDifferentCharacter(header, headerUpperCase);
        if(firstDifferentChar == -1) {
            return new NewsTitleAndDescription("", header);
        }

        // This is the capitalised prefix. For "MARKET UPDATE - Stocks rise" the first change is at
        // index 17 ('t'), giving "MARKET UPDATE - S".
        String title = header.substring(0, firstDifferentChar);

        // In the example the dash is at index 14, so the title is "MARKET UPDATE" and the
        // description is "Stocks rise".
        int separatorIndex = title.lastIndexOf("-");

        // A missing dash (-1) or one within the first four characters gives no title, and the
        // whole headline is used.
        if(separatorIndex <= 3) {
            return new NewsTitleAndDescription("", header);
        }

        title = header.substring(0, separatorIndex).trim();
        String description = header.substring(separatorIndex + 1, header.length()).trim();

        return new NewsTitleAndDescription(title, description);
    }

    /**
     * Compares position by position over the length of input and returns -1 when every character
     * matches the same position in the uppercase form.
     */
    private int findFirstDifferentCharacter(String input, String inputUpperCase) {
        for (int i = 0; i < input.length(); i++) {
            char firstChar = input.charAt(i);
            char secondChar = inputUpperCase.charAt(i);
            if (firstChar != secondChar) {
                return i;
            }
        }

        return -1;
    }
}
