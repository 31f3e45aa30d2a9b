/*
 * Holds one content item built from a ContentDataProto: content ID, status, version, headline,
 * publish date, type, subtype and related product codes. createFrom passes a fresh instance to
 * updateFrom, which also reuses the content ID as the inherited id. The body does not come from
 * the proto. It arrives through setContentBody, which rewrites the text for display by dropping
 * empty pre blocks, flattening line breaks in text that does not look preformatted, replacing long
 * separator runs with <hr/> and trimming whitespace after a '>' marker. Display dates and raw body
 * bytes are set separately and are not derived here.
 */
package com.bralatro.android.model.product;

import android.annotation.SuppressLint;

import com.bralatro.android.base.model.AModelObject;
import com.bralatro.android.model.ProductCode;
import com.bralatro.iphone.api.protos.attributes.ContentDataProto;
import com.bralatro.iphone.api.protos.attributes.ContentMetaDataProto;
import com.bralatro.iphone.api.protos.attributes.ContentStatusProto;
import com.bralatro.iphone.api.protos.attributes.ContentSubTypeProto;
import com.bralatro.iphone.api.protos.attributes.ContentTypeProto;
import com.bralatro.iphone.api.protos.attributes.ProductCodeProto;
import com.bralatro.legacy.DateTimeTranslators;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class NewsModel extends AModelObject {

    protected String contentID;
    protected String headline;
    protected String displayDate;
    protected String displaySimpleDate;
    protected Date publishDate;
    protected String contentBody;
    protected byte[] contentBodyBytes;
    protected Integer version;
    protected ContentStatusProto status;
    /**
     * type, subType and products stay null until updateFrom runs. products also stays null when
     * the proto has no metadata.
     */
    protected ContentTypeProto type = null;
    protected ContentSubTypeProto subType = null;
    protected List<ProductCode> products = null;

    public NewsModel setId(String id) {
        this.id = id;
        return this;
    }

    public String getContentID() {
        return contentID;
    }

    public ContentStatusProto getStatus() {
        return status;
    }

    public Integer getVersion() {
        return version;
    }

    public String getHeadline() {
        return headline;
    }

    public NewsModel setHeadline(String headline) {
        this.headline = headline;
        return this;
    }

    public Date getPublishDate() {
        return publishDate;
    }

    public NewsModel setDisplayDate(String displayDate) {
        this.displayDate = displayDate;
        return this;
    }

    public String getDisplayDate() {
        return displayDate;
    }

    public ContentTypeProto getType() {
        return type;
    }

    public NewsModel setDisplaySimpleDate(String displaySimpleDate) {
        this.displaySimpleDate = displaySimpleDate;
        return this;
    }

    public String getDisplaySimpleDate() {
        return displaySimpleDate;
    }

    public String getContentBody() {
        return contentBody;
    }

    public ContentSubTypeProto getSubType() {
        return subType;
    }

    public List<ProductCode> getProducts() {
        return products;
    }

    /**
     * Replaces every occurrence of find in the buffer in place, restarting each search at the
     * position of the last replacement. With ignoreCase, the buffer is lowercased in the default
     * locale before every search but find is not, so find must already be lowercase to match.
     */
    @SuppressLint("DefaultLocale")
    private void replaceAll(StringBuffer str, String find, String replace, boolean ignoreCase) {
        int start = 0;
        for (; ; ) {
            int index = ignoreCase ? str.toString().toLowerCase().indexOf(find, start) : str.indexOf(find, start);
            if (index == -1) break;
            start = index;
            str.replace(index, index + find.length(), replace);
        }
    }

    /**
     * Clears the body first, so a null argument leaves contentBody null rather than keeping the
     * old text.
     */
    public NewsModel setContentBody(String contentBody) {
        // eliminate line splitting in ordinary text by scanning it
        this.contentBody = null;
        if (contentBody != null) {
            StringBuffer buffer = new StringBuffer(contentBody);
            // drop empty <pre></pre> blocks in front of paragraphs
            replaceAll(buffer, "<pre></pre><p>", "<p>", true);
            // unless the text looks preformatted, turn line breaks into spaces
            if (!contentBody.contains("       ")) {
                replaceAll(buffer, "\n", " ", false);
                replaceAll(buffer, "\r", " ", false);
            }
            // replace very long runs of *--------* with <hr/>
            String[] line = {"---", "***", "===", "___", "^^^", ">  "};
            // Markers are handled one after another, each scanning the whole buffer from the
            // start. An exception while handling one marker ends that marker's scan, and the loop
            // moves on to the next marker.
            for (String str : line)
                try {
                    int start = 0;
                    int index = 0;
                    int length = 0;
                    do {
                        index = buffer.indexOf(str, start);
                        if (index != -1) {
                            char lastch = str.charAt(str.length() - 1);
                            length = str.length();
                            // for ">  " drop the whitespace following the marker
                            if (lastch == ' ') {
                                // This step moves index onto the marker's second space and deletes
                                // it plus all whitespace after it. For "a>   b", the marker is
                                // found at 1, index becomes 3, the scan counts two whitespace
                                // characters, and delete(3, 5) leaves "a> b".
                                length--;
                                index += length;
                                length = 1;
                                int scan = index + 1;
                                // If the marker ends the buffer, charAt(scan) reads past the end
                                // and throws; the catch below then stops this marker's scan.
                                do {
                                    char ch = buffer.charAt(scan);
                                    if (ch != lastch && !Character.isWhitespace(ch) && !Character.isSpaceChar(ch)) break;
                                    scan++;
                                    length++;
                                } while (scan < buffer.length());
                                start = index + length - 1;
                                buffer.delete(index, start + 1);
                            } else {
                                // measure the run, including a preceding '<' and a trailing '>'
                                int scan = index + length;
                                if (index > 0 && buffer.charAt(index - 1) == '<') {
                                    length++;
                                    index--;
                                }
                                // The run counts every following copy of the marker's character
                                // plus any whitespace, so spaces and line breaks between dashes
                                // add to its length. A marker at the very end of the buffer makes
                                // charAt throw here.
                                do {
                                    char ch = buffer.charAt(scan);
                                    if (ch != lastch && !Character.isWhitespace(ch) && !Character.isSpaceChar(ch)) break;
                                    scan++;
                                    length++;
                                } while (scan < buffer.length());
                                start = index + length - 1;
                                // For "x<----------->y", the first "---" is found at 2 and the
                                // preceding '<' moves index to 1. Eight more dashes bring length
                                // to 12, and the trailing '>' extends start to 13, so replace(1,
                                // 14, "<hr/>") gives "x<hr/>y". Runs of 10 characters or fewer
                                // stay as they are, and the search resumes at their last
                                // character.
                                if (length > 10) {
                                    if (start < buffer.length() - 1 && buffer.charAt(start + 1) == '>')
                                        start++;
                                    buffer.replace(index, start + 1, "<hr/>");
                                    // The search resumes right after the inserted tag, so later
                                    // matches are looked for in the remaining text.
                                    start = index + "<hr/>".length();
                                }
                            }
                        }
                    }
                    while (index != -1);
                } catch (Exception e) {
                    // The buffer keeps every edit made before the exception, and those edits end
                    // up in contentBody.
                    e.printStackTrace();
                }
            this.contentBody = buffer.toString();
        }
        return this;
    }

    public NewsModel setContentBodyBytes(byte[] contentBodyBytes) {
        this.contentBodyBytes = contentBodyBytes;
        return this;
    }

    public byte[] getContentBodyBytes() {
        return contentBodyBytes;
    }

    public static NewsModel createFrom(ContentDataProto proto) {
        NewsModel m = new NewsModel();
        return m.updateFrom(proto);
    }

    /**
     * Sets the identifiers and content fields but leaves contentBody, contentBodyBytes and the
     * display dates untouched; those come only through their setters.
     */
    public NewsModel updateFrom(ContentDataProto proto) {

        this.contentID = proto.contentID;
        // The content ID doubles as the model id, so two items with the same content ID share an
        // id.
        setId(contentID);
        this.status = proto.contentStatus;
        this.version = proto.contentVersion;
        this.headline = proto.headline;
        this.publishDate = DateTimeTranslators.decodeDate(proto.publishDate);

        // if there is insight data, override the content type
        ContentMetaDataProto metaData = proto.contentMetaData;
        if (metaData != null) {
            // subType is replaced only by a non-null value, so on a reused instance an earlier
            // subtype survives and still forces INSIGHTS on the next line.
            if (metaData.contentSubType != null) subType = metaData.contentSubType;
            type = subType != null ? ContentTypeProto.INSIGHTS : metaData.contentType;

            // Built anew from productKeys on each update that has metadata, which requires
            // productKeys to be non-null. Without metadata the earlier list, or null, is kept.
            products = new ArrayList<ProductCode>(metaData.productKeys.size());
            for (ProductCodeProto code : metaData.productKeys) {
                products.add(ProductCode.createFrom(code));
            }
        }
        else{
        	// Without metadata the item counts as plain news, though subType keeps any value set
        	// by an earlier update.
        	type = ContentTypeProto.NEWS;
        }
        return this;
    }
}
